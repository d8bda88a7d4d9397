/*
 * Exercises the exit key on a title page stepped frame by frame. It records marble counts on Bon,
 * ranks them under "Max" and presses key 4. It then checks three things: the exit state and its
 * first painted frame, that the MIDlet has ended, and that the saved ranking holds Max's row.
 * Starting the MIDlet again must show a new Gamescreen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class ExitTest {
    @Test
    public void exitShowsWaitSavesTheTableAndEndsTheMidlet() throws Exception {
        Game.start(false);
        Game.title();
        Gamescreen s = Game.screen;
        Bon bon = (Bon) Game.get("bon");
        bon.spink = 12;
        bon.sblue = 3;
        bon.totalPink = 45;
        bon.totalGreen = 6;
        bon.totalBlue = 99;
        s.updateRank("Max");

        s.keyPressed(Canvas.KEY_NUM4);
        // The first frame after key 4 paints the wait screen, whose top-left pixel is expected to
        // be white.
        Game.frames(1);
        assertEquals(0xFFFFFF, Game.pixel(0, 0));
        assertEquals(Gamescreen.STATE_EXIT, Gamescreen.gamestate);
        Game.frames(1);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof BonBonn2);

        String[] saved = new Ranking().getData();
        // The counts string gives two digits per colour: 12 and 03 are the special pink and blue
        // counts, 00 the special yellow, then 45, 06 and 99 the lifetime pink, green and blue
        // totals.
        assertEquals("[Max, aaa, aaa, 120300450699, 000000000000, 000000000000]",
                     java.util.Arrays.toString(saved));

        // A new instance started in the same VM sets itself up and shows its own screen.
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        Game.midlet = (BonBonn2) MIDletBridge.getCurrentMIDlet();
        assertNotSame(s, Game.waitFor(Gamescreen.class));
        assertTrue(Display.getDisplay(Game.midlet).getCurrent() instanceof Gamescreen);
    }
}
