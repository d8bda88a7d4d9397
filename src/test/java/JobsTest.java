/*
 * Covers each job of Gamescreen on one MIDlet started once for the class with its repaint thread
 * stopped. Before each test, Game.title resets the title page and fixes the random source, so
 * every frame is stepped by Game.frames and spawns nothing unasked. Tests press keys, paint frames
 * and then read or set Gamescreen's private fields through Game's reflection helpers. The topics
 * are loading, the help form, the score table, playing and levelling up, losing, name entry and
 * ranking, and each collision handler.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class JobsTest {
    /**
     * The values Bon.type takes in these tests for its moods and actions.
     */
    private static final int JUMPING = 1, HIT = 3, HAPPY = 4, BITE = 5, NOENERGY = 7, EAT = 8;
    /**
     * JUnit runs startMidlet before making any instance, so Game.screen is already set when this
     * field is read.
     */
    private final Gamescreen s = Game.screen;
    private Bon bon;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Game.start(false);
    }

    @Before
    public void toTitle() throws Exception {
        Game.title();
        bon = (Bon) Game.get("bon");
    }

    @Test
    public void startShowsSplashThenLoadsTitleAndRanking() throws Exception {
        // Two records put in the store before the loading frames; the second is a counts row read
        // as 1 to 6, one count per colour.
        s.rank.addData("Zed", 1);
        s.rank.addData("010203040506", 4);
        Gamescreen.gamestate = Gamescreen.STATE_BEFORE_LOADING;
        Game.frames(1);
        assertEquals(0x1341AD, Game.pixel(0, 127));
        assertEquals(Gamescreen.STATE_LOADING, Gamescreen.gamestate);
        Game.frames(1);
        assertEquals(Gamescreen.STATE_FRONT_PAGE, Gamescreen.gamestate);
        assertEquals("Zed", s.rankName[0]);
        // Only one name was added, so the second slot keeps the default name.
        assertEquals("aaa", s.rankName[1]);
        int[] counts = {s.RankSpink[0], s.RankSblue[0], s.RankSyellow[0],
                        s.RankPink[0], s.RankGreen[0], s.RankBlue[0]};
        assertEquals("[1, 2, 3, 4, 5, 6]", Arrays.toString(counts));
    }

    @Test
    public void helpShowsInstructionsAndBackReturns() throws Exception {
        s.keyPressed(Canvas.KEY_NUM2);
        Form help = (Form) Game.waitFor(Form.class);
        assertEquals("Instructions", help.getTitle());
        Game.midlet.commandAction(Game.midlet.back, help);
        assertSame(s, Game.waitFor(Gamescreen.class));
        assertNull(Game.midlet.instructionForm);
    }

    @Test
    public void highScoresShowTheTableUntilAKey() {
        s.keyPressed(Canvas.KEY_NUM3);
        assertEquals(Gamescreen.STATE_SHOWSCORE, Gamescreen.gamestate);
        Game.frames(1);
        assertEquals(0x1341AD, Game.pixel(0, 127));
        s.keyPressed(Canvas.KEY_NUM9);
        assertEquals(Gamescreen.STATE_FRONT_PAGE, Gamescreen.gamestate);
    }

    @Test
    public void playMovesJumpsAndCollectsMarbles() throws Exception {
        s.keyPressed(Canvas.KEY_NUM1);
        assertEquals(Gamescreen.STATE_RUNNING, Gamescreen.gamestate);
        s.keyPressed(Canvas.KEY_NUM2);
        Game.frames(12);
        // Twelve frames of intro ignore key 2, so the dolphin stays at its start height of 60.
        assertEquals("no move during the intro", 60, bon.y);
        // The level's first marble, a pink one, drifts into the dolphin at its start height.
        for (int i = 0; i < 100 && bon.pink == 0; i++) {
            Game.frames(1);
        }
        assertEquals(1, bon.pink);
        assertEquals(100, Game.num("score"));
        for (int i = 0; i < 12; i++) {
            s.keyPressed(Canvas.KEY_NUM2);
            Game.frames(1);
        }
        // Twelve presses of key 2 move the dolphin up from 60 to 30, and twelve of key 8 then take
        // it down to 85.
        assertEquals(30, bon.y);
        for (int i = 0; i < 12; i++) {
            s.keyPressed(Canvas.KEY_NUM8);
            Game.frames(1);
        }
        assertEquals(85, bon.y);
        s.keyReleased(Canvas.KEY_NUM8);
        s.keyPressed(Canvas.KEY_NUM5);
        Game.frames(1);
        // A jump raises the river speed from 4 to 7 while height goes negative, and eight more
        // frames land it with both restored.
        assertEquals(7, Game.num("riverSpeed"));
        assertTrue(bon.height < 0);
        Game.frames(8);
        assertEquals(0, bon.type);
        assertEquals(0, bon.height);
        assertEquals(4, Game.num("riverSpeed"));
        assertEquals(85, bon.y);

        // A jump cut short by key 6 or a bite gives back its extra river speed.
        s.keyPressed(Canvas.KEY_NUM5);
        Game.frames(1);
        s.keyPressed(Canvas.KEY_NUM6);
        assertEquals(4, Game.num("riverSpeed"));
        s.keyReleased(Canvas.KEY_NUM6);
        s.keyPressed(Canvas.KEY_NUM5);
        Game.frames(1);
        assertEquals(7, Game.num("riverSpeed"));
        ((Crocodile) Game.get("croco")).start(40, bon.y + 30, true);
        Game.frames(1);
        assertEquals(BITE, bon.type);
        assertEquals(4, Game.num("riverSpeed"));
        assertEquals(0, Game.num("timer"));
    }

    @Test
    public void winningALevelLeadsToTheNextAndLevelFourToTheTitle() throws Exception {
        s.keyPressed(Canvas.KEY_NUM1);
        for (int level = 1; level <= 4; level++) {
            assertEquals(Gamescreen.STATE_RUNNING, Gamescreen.gamestate);
            // Each pass gives Bon exactly the level's target counts and sets the clock to 1, so
            // three frames end the level as a win. Eighteen frames of the win screen then let key
            // 5 continue.
            assertEquals(level, Game.num("level"));
            bon.blue = Game.num("blue");
            bon.pink = Game.num("pink");
            bon.green = Game.num("green");
            Game.set("time", 1);
            Game.frames(3);
            assertEquals(Gamescreen.STATE_SHOWWIN, Gamescreen.gamestate);
            Game.frames(18);
            s.keyPressed(Canvas.KEY_NUM5);
        }
        // After level four, key 5 leads to the title page rather than a fifth level.
        assertEquals(0x1041AD, Game.pixel(0, 127));
        assertEquals(Gamescreen.STATE_FRONT_PAGE, Gamescreen.gamestate);
    }

    @Test
    public void timeOutWithMarblesMissingReplaysTheLevel() throws Exception {
        s.keyPressed(Canvas.KEY_NUM1);
        Game.frames(12);
        // No marbles are collected, so running out of time loses the level with energy left, and
        // key 5 restarts level 1 with its clock back at 90.
        Game.set("time", 1);
        Game.frames(3);
        assertEquals(Gamescreen.STATE_GAMEOVER, Gamescreen.gamestate);
        assertTrue(bon.energy > 0);
        Game.frames(12);
        s.keyPressed(Canvas.KEY_NUM5);
        assertEquals(Gamescreen.STATE_RUNNING, Gamescreen.gamestate);
        assertEquals(1, Game.num("level"));
        assertEquals(90, Game.num("time"));
        assertEquals(0, Game.num("levelFlag"));
    }

    @Test
    public void outOfEnergyBelowTheTopThreeReturnsToTheTitle() throws Exception {
        // The single title frame clears this leftover, so the game ends with nothing and ranks
        // below A, B and C.
        bon.spink = 2; // an earlier game's special marbles, cleared by the title page
        Game.frames(1);
        runOutOfEnergy();
        s.keyPressed(Canvas.KEY_NUM5);
        assertEquals(Gamescreen.STATE_FRONT_PAGE, Gamescreen.gamestate);
        assertNull(Game.midlet.topForm);
    }

    @Test
    public void nameEntryNeedsANameAndPlacesItInTheTable() throws Exception {
        // Two lifetime blue marbles beat B and C, who have nothing, so this game earns the name
        // form.
        bon.totalBlue = 2;
        runOutOfEnergy();
        s.keyPressed(Canvas.KEY_NUM5);
        Form form = (Form) Game.waitFor(Form.class);
        assertSame(Game.midlet.topForm, form);

        // With the name field still empty, submitting leaves the form up, the table unchanged and
        // the state at game over.
        Game.midlet.commandAction(Game.midlet.submit, form);
        assertNotNull(Game.midlet.topForm);
        assertEquals("B", s.rankName[1]);
        assertEquals(Gamescreen.STATE_GAMEOVER, Gamescreen.gamestate);

        Game.midlet.username.setString("Ann");
        Game.midlet.commandAction(Game.midlet.submit, form);
        // Ann ranks below A, who has a special marble, and above B, pushing C out of the three
        // places.
        assertEquals("[A, Ann, B]", Arrays.toString(s.rankName));
        assertEquals(Gamescreen.STATE_SHOWSCORE, Gamescreen.gamestate);
        assertSame(s, Game.waitFor(Gamescreen.class));
    }

    /** A table of A (one special marble), B and C (nothing), then a level lost to a rock. */
    private void runOutOfEnergy() throws Exception {
        s.rankName = new String[] {"A", "B", "C"};
        // Each row keeps two digits per colour: the first entry holds the special counts and the
        // second the normal ones, so 10000 is one special pink.
        s.rankScore = new int[][] {{10000, 0, 0}, {0, 0, 0}, {0, 0, 0}};
        s.keyPressed(Canvas.KEY_NUM1);
        Game.frames(12);
        bon.energy = 1;
        ((Rock[]) Game.get("rocks"))[0].start(40, bon.y + 40, true);
        for (int i = 0; i < 30 && Gamescreen.gamestate == Gamescreen.STATE_RUNNING; i++) {
            Game.frames(1);
        }
        assertEquals(Gamescreen.STATE_GAMEOVER, Gamescreen.gamestate);
        assertEquals(0, bon.energy);
        Game.frames(12);
    }

    @Test
    public void rankingOrdersBySpecialMarblesThenNormalOnesAndShiftsDown() {
        s.rankName = new String[] {"A", "B", "C"};
        // A: two special pink; B: one special pink and five pink; C: nothing.
        s.rankScore = new int[][] {{20000, 0, 0}, {10000, 50000, 0}, {0, 0, 0}};
        bon.spink = 1;
        bon.totalBlue = 6;
        s.updateRank("X");
        assertEquals("[A, X, B]", Arrays.toString(s.rankName));
        // X has one special pink like B but six blue against five pink, and lands between A and B,
        // pushing C out.
        assertEquals("[020000000000, 010000000006, 010000050000]", Arrays.toString(s.rankingScore));

        bon.spink = 0;
        bon.sblue = 3;
        bon.totalBlue = 0;
        s.updateRank("Y");
        // Three special blue put Y above A's two special pink, so the table shifts down and B
        // drops out.
        assertEquals("[Y, A, X]", Arrays.toString(s.rankName));
        assertEquals("[000300000000, 020000000000, 010000000006]", Arrays.toString(s.rankingScore));

        bon.sblue = 0;
        bon.spink = 1;
        bon.totalBlue = 6;
        s.updateRank("Z");
        assertEquals("a full tie stays out", "[Y, A, X]", Arrays.toString(s.rankName));
    }

    @Test
    public void rocksLemonsAndTheCrocodileCostEnergy() throws Exception {
        Game.set("level", 3);
        // Moving to the next level refills the bar to 40, which the rock checks count from.
        s.levelup();
        Rock rock = ((Rock[]) Game.get("rocks"))[0];
        rock.start(40, bon.y + 40, true);
        s.hitRock();
        s.hitRock();
        // Each call while touching costs one, so two calls take 40 to 38.
        assertEquals("a rock costs one a frame while touching", 38, bon.energy);
        assertEquals(HIT, bon.type);
        bon.type = JUMPING;
        s.hitRock();
        assertEquals("a jump clears it", 38, bon.energy);
        bon.type = 0;
        bon.energy = 0;
        s.hitRock();
        assertEquals(NOENERGY, bon.type);
        // Removing the rock keeps it out of the lemon and crocodile checks that follow.
        rock.setExit(false);

        Lemon lemon = ((Lemon[]) Game.get("lem"))[0];
        // A lemon takes 40 down to 34 but leaves 5 as it is, and at zero energy it leaves the
        // dolphin out of energy; it is eaten every time.
        int[] energyBefore = {40, 5, 0};
        int[] energyAfter = {34, 5, 0};
        int[] typeAfter = {HIT, HIT, NOENERGY};
        for (int i = 0; i < 3; i++) {
            bon.energy = energyBefore[i];
            bon.type = 0;
            lemon.exist = true;
            lemon.x = 40;
            lemon.y = bon.y + 45;
            s.hitLemon();
            assertEquals(energyAfter[i], bon.energy);
            assertEquals(typeAfter[i], bon.type);
            assertFalse(lemon.exist);
        }

        Crocodile croco = (Crocodile) Game.get("croco");
        bon.energy = 40;
        bon.type = 0;
        croco.start(40, bon.y + 30, true);
        s.biteBon();
        assertTrue(croco.killing);
        assertEquals(BITE, bon.type);
        // The bite itself only sets the state; the two points of energy go when the crocodile is
        // painted.
        s.paintCroco(Game.g);
        assertEquals(38, bon.energy);
        // Moved out of reach, the crocodile stops its bite on the next check.
        croco.x = 100;
        s.biteBon();
        assertFalse(croco.killing);
    }

    @Test
    public void strawberriesRefillOnlyUpToTheFullBar() throws Exception {
        Strawberry berry = ((Strawberry[]) Game.get("stra"))[0];
        // A berry adds 10, so 30 becomes 40, while 31 would pass 40 and stays at 31; either way it
        // is eaten.
        int[] energyBefore = {30, 31};
        int[] energyAfter = {40, 31};
        for (int i = 0; i < 2; i++) {
            bon.energy = energyBefore[i];
            bon.type = 0;
            berry.exist = true;
            berry.x = 40;
            berry.y = bon.y + 45;
            s.hitStrawberry();
            assertEquals(energyAfter[i], bon.energy);
            assertEquals(EAT, bon.type);
            assertFalse(berry.exist);
        }
    }

    @Test
    public void marblesScoreUpToTheLevelTargetWhileTotalsCountOn() throws Exception {
        Marble marble = ((Marble[]) Game.get("mar"))[0];
        // Level 1 asks for two blue marbles; the second pass has the target met, the third
        // has the lifetime total at its cap, and the fourth is jumped over.
        int[] blueBefore = {0, 2, 2};
        int[] totalBefore = {0, 5, 99};
        int[] blueAfter = {1, 2, 2};
        int[] totalAfter = {1, 6, 99};
        for (int i = 0; i < 3; i++) {
            bon.blue = blueBefore[i];
            bon.totalBlue = totalBefore[i];
            bon.type = 0;
            marble.start(40, bon.y + 35, 0, true);
            s.getMarble();
            assertEquals(blueAfter[i], bon.blue);
            assertEquals(totalAfter[i], bon.totalBlue);
            // The score rises to 100 on the first pass only; once the level target of two is met,
            // further blue marbles add to the total but not to the score.
            assertEquals(100, Game.num("score"));
            assertEquals(HAPPY, bon.type);
            assertFalse(marble.here);
        }
        bon.type = JUMPING;
        marble.start(40, bon.y + 35, 0, true);
        s.getMarble();
        // A jumping dolphin passes over the marble, which stays in play.
        assertTrue(marble.here);

        Marble special = ((Marble[]) Game.get("smar"))[0];
        bon.type = 0;
        bon.syellow = 99;
        special.start(40, bon.y + 35, 2, true);
        s.getSMarble();
        // The yellow special adds 500 on top of the earlier 100 even with its count held at the
        // cap of 99.
        assertEquals("specials always score", 600, Game.num("score"));
        assertEquals(99, bon.syellow);
    }
}
