/*
 * Runs a game with the repaint thread left going and uses real delays instead of stepped frames.
 * Left soft key -6 freezes runTimeTimer and a second press resumes it. Right soft key -7 quits to
 * the title page, which must still hold after the loop keeps painting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest {
    @Test
    public void softKeysPauseResumeAndQuitWhileTheRepaintLoopRuns() throws Exception {
        Game.start(true);
        Gamescreen s = Game.screen;
        s.keyPressed(Canvas.KEY_NUM1);
        Thread.sleep(1000);
        s.keyPressed(-6);
        Thread.sleep(400);
        int paused = Game.num("runTimeTimer");
        assertTrue(paused > 0);
        Thread.sleep(1000);
        // A second of pause must leave the timer exactly where it stopped.
        assertEquals(paused, Game.num("runTimeTimer"));
        s.keyPressed(-6);
        Thread.sleep(1000);
        assertTrue(Game.num("runTimeTimer") > paused);
        s.keyPressed(-7);
        assertEquals(Gamescreen.STATE_FRONT_PAGE, Gamescreen.gamestate);
        Thread.sleep(400);
        assertEquals(Gamescreen.STATE_FRONT_PAGE, Gamescreen.gamestate);
    }
}
