/*
 * Runs a small scrolling river game on a fixed 128 by 128 full-screen canvas, driven by a state
 * machine in gamestate that paint advances frame by frame and keyPressed changes on input. While
 * the state is STATE_RUNNING, each paint call scrolls rocks, marbles, special marbles, thrown
 * fruit, a fish and a crocodile left by riverSpeed, tests each against the player's hitbox,
 * updates energy, score and the countdown, and draws the status bars. Nearly all game data lives
 * in static fields that these methods share, so begin and levelup must reset it before each level
 * and toMain before each new game. A Run object on its own thread is started by the constructor
 * and is paused or resumed through its stop field. High scores come from a Ranking object as three
 * names and three twelve-digit strings, are decoded into per-colour counts for comparison and
 * display, and are written back by saveRank.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Full-screen canvas that both draws every frame in paint and reacts to keys in keyPressed and
 * keyReleased, with all sizes worked out for a 128 by 128 display rather than the real canvas
 * size.
 */
public final class Gamescreen
    extends FullCanvas
{
    // game menu states
    public static final int STATE_BEFORE_LOADING = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FRONT_PAGE = 2;
    public static final int STATE_LEVEL_PAGE = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_SHOWWIN = 5;
    public static final int STATE_GAMEOVER = 6;
    public static final int STATE_RANKING = 7;
    public static final int STATE_HELP = 8;
    /**
     * TESTING and TESTING2 are accepted by both paint and keyPressed, but neither method draws or
     * does anything for them.
     */
    public static final int TESTING = 9;
    public static final int TESTING2 = 13;
    public static final int STATE_EXIT = 10;
    public static final int STATE_SHOWSCORE = 11;
    public static final int STATE_BEFORE_EXIT = 12;
    // Variables for this class
    public static int gamestate = STATE_BEFORE_LOADING;
    /**
     * Fixed screen size used for every clip reset, every full-screen fill and the spawn and wrap
     * limits, so a different display would need these changed rather than the canvas size read.
     */
    private static final int ScreenHeight = 128;
    private static final int ScreenWidth = 128;
    private static Image load;
    private static Image rock;
    private static Image title;
    private static Image mb;
    private static Image loadTitle;
    /**
     * The constructor first loads loading-screen pictures into bgImg, bonImg1 and bonImg2 for
     * paintLoad, and loading() later replaces them with the game's background and player sprite
     * strips.
     */
    private static Image bgImg;
    private static Image treeImg;
    private static Image waveImg;
    private static Image bonImg1;
    private static Image bonImg2;
    private static Image crocodileImg;
    private static Image dumImg1;
    private static Image marbleImg;
    private static Image fishImg;
    private static Image lemonImg;
    private static Image strawImg;

    private static Image specialMarbleImg;

    private static Image sbballImg;
    private static Image dolphineImg;
    private static Image flagImg;
    private static Image hpImg;
    private static Image levelImg;
    /**
     * Three jump frames; paintBon picks one from the jump timer, frames 0 to 3 showing the first,
     * 4 to 7 the second and 8 the last.
     */
    private static Image[] bonJump = new Image[3];
    private static Image[] lose = new Image[2];
    private static Image[] marble = new Image[6];
    private static Image[] win = new Image[2];
    private static Image[] text = new Image[9];
    private static Image winBg;
    /**
     * At class set-up these values size the object pools declared below (12 rocks, 12 marbles, 3
     * special marbles, 10 strawberries, 10 lemons); levelup then overwrites them with per-level
     * limits that stay within those sizes, so the loops use only the first slots of each pool.
     */
    private static int maxRock = 12;
    private static int maxMarble = 12;
    private static int maxSMarble = 3;
    private static int maxStrawberry = 10;
    private static int maxLemon = 10;
    /**
     * croWidth and croHeight are declared before croco, so the Crocodile constructor receives 32
     * and 20; they also form the crocodile's hitbox in biteBon.
     */
    private static int croHeight = 20;
    private static int croWidth = 32;
    private static int marHeight = 14;
    private static int marWidth = 14;
    private static int sbWidth = 6;
    private static int sbHeight = 6;
    private static int rockHeight = 18;
    private static int rockWidth = 28;
    private static int bgWidth = 35;
    private static int bgHeight = 31;
    private static int waveWidth = 9;
    private static int waveHeight = 5;
    private static int treeWidth = 8;
    private static int treeHeight = 20;
    /**
     * Count of fruit thrown this level, which paintDum also uses as the index of the next pool
     * slot to fill, so a slot is never reused before begin sets these back to zero.
     */
    private static int totalStrawberry = 0;
    private static int totalLemon = 0;
    private static int strawberryWidth = 10;
    private static int strawberryHeight = 10;
    private static int lemonWidth = 10;
    private static int lemonHeight = 10;
    private static int fishFlag = 0;
    private static int eatFlag = 0;
    /**
     * Single crocodile reused for the whole game; here marks it as on screen and killing marks
     * that it is biting.
     */
    private static Crocodile croco = new Crocodile(croWidth,
                                                   croHeight);

    /**
     * Spawn point of each rock slot as {x, y}; setRock and makeRock always put slot i back at row
     * i, and the seven rows cover the largest per-level rock count of six.
     */
    private static int[][] rockXY = {
        {ScreenWidth, 65}, {192, 105},
        {250, 120}, {192, 85}, {192, 65},
        {300, 120}, {222, 120}};

    /**
     * Spawn points of the ordinary marble slots, indexed by slot the same way as rockXY; the six
     * rows match the largest per-level marble count.
     */
    private static int[][] marbleXY = {{ScreenWidth, 85},
                                       {ScreenWidth + 2, 105},
                                       {ScreenWidth, 120},
                                       {250, 65},
                                       {192, 85},
                                       {192, 120}};

    /**
     * Colour of each marble slot, one row per level chosen by realLevel - 1 and one column per
     * slot; 0 counts as blue, 1 as pink and 2 as green in getMarble. Row lengths 4, 6, 12 and 9
     * are at least the per-level counts 4, 6, 6 and 5.
     */
    private static int[][] marbleType = {{1, 0, 1, 2},
                                         {0, 1, 2, 0, 2, 1},
                                         {0, 1, 0, 2, 1, 0,
                                         2, 0, 1, 2, 2, 1},
                                         {2, 1, 2, 0, 1, 0,
                                         2, 1, 0}};

    /**
     * Six candidate spawn points for special marbles; setSMarble picks one at random per slot,
     * while makeSMarble places slot i at row i.
     */
    private static int[][] smarbleXY = {{ScreenWidth, 65},
                                        {ScreenWidth + 128, 85},
                                        {ScreenWidth + 102, 120},
                                        {ScreenWidth + 2, 105},
                                        {250, 65},
                                        {300, 120}};

    /**
     * Special marble colours; getSMarble counts 0 as spink, 1 as sblue and 2 as syellow.
     */
    private static int[] smarbleType = {0, 1, 2};

    /**
     * Pools are allocated once here and recycled; begin only clears their here and exist flags, so
     * per-object state other than position and flags carries over between levels.
     */
    private static Rock[] rocks = new Rock[maxRock];
    private static Marble[] mar = new Marble[maxMarble];
    private static Strawberry[] stra = new Strawberry[maxStrawberry];
    private static Lemon[] lem = new Lemon[maxLemon];
    private static Marble[] smar = new Marble[maxSMarble];

    private static fish fishobj = new fish();
    /**
     * Number of special marble slots released this level; makeSMarble also uses it as the index of
     * the next slot, so each slot is released at most once per level.
     */
    private static int totalSMarble = 1;
    /**
     * The player; bon.type holds one of the state values just below and bon.face one of the
     * direction values, and bon also keeps energy and the per-level and lifetime colour counts
     * used for winning and ranking.
     */
    private static Bon bon = new Bon();
    // state of bon
    private static final int RUNNING = 0;
    private static final int JUMPING = 1;
    private static final int STOP = 2;
    private static final int HIT = 3;
    private static final int HAPPY = 4;
    private static final int BITE = 5;
    private static final int LOOKBACK = 6;
    private static final int NOENERGY = 7;
    private static final int EAT = 8;

    // direction of bon
    private static final int FACE_UP = 0;
    /**
     * Values for bon.face, read by playerAction each frame; keyReleased sets FACE_STOP, so moving
     * or escaping lasts only while a key is held.
     */
    private static final int FACE_DOWN = 1;
    private static final int FACE_LEFT = 2;
    private static final int FACE_RIGHT = 3;
    private static final int FACE_STOP = 4;
    private static final int FACE_ESCAPE = 5;
    //bon's width and height
    private static int dolphinHeight = 15;
    /**
     * The player's body hitbox used in every isTouch test: 43 wide starting at offX, and 15 high
     * at bon.y + 35 for pickups and the crocodile, or 5 high at bon.y + 45 for rocks and fruit.
     */
    private static int dolphinWidth = 43;
   //control for the display process of bon
    private static int energyFlag = 0;
    /**
     * energyFlag and energytimer drive the out-of-energy animation in paintBon, and begin resets
     * both so a new level does not start part-way through it.
     */
    private static int energytimer = 0;
    /**
     * timeFlag moves the dolphin on the position bar; runTime counts every third frame of play and
     * runTimeTimer counts frames, and levelup resets all three.
     */
    private static int timeFlag = 0;
    private static int runTime = 0;
    private static int runTimeTimer = 0;
    /**
     * Index into a fruit's movePath while it is in the air; even indices are x and odd indices y,
     * so it advances by 2 per frame.
     */
    private static int throwTimer = 0;
    /**
     * level counts the level being played; begin sets realLevel to level + 1 and then increments
     * level, so both are equal afterwards, e.g. level 2 becomes realLevel 3 and level 3. realLevel
     * picks the marble colour row and the background cell.
     */
    private static int level = 1;
    private static int realLevel = 1;
    /**
     * Earns 100 for each ordinary marble while that colour's quota is still open and 500 for each
     * special marble.
     */
    private static int score = 0;
    private static int collectMar = 0;
    /**
     * Seconds-style countdown set by levelup and decremented every third running frame; checkWin
     * decides the level once it reaches 0.
     */
    private static int time = 0;
    /**
     * offX is the player's fixed horizontal position, since the river scrolls instead of the
     * player moving; offY is the starting height given to bon.setup.
     */
    private static int offX = 30;
    private static int offY = 60;
    private static int seaHeight = 63;
    /**
     * Frame counter of the current jump; paintBon sets it to -1 on the last jump frame so its own
     * increment leaves it at 0 for the next jump.
     */
    private static int timer = 0;
    private static int runFlag = 0;
    private static int happyFlag = 0;
    private static int lookTimer = 0;
    private static int winFlag = 0;
    private static int loseFlag = 0;
    private static int levelFlag = 0;
    private static int waveFlag = 0;
    private static int dumRunFlag = 0;
    /**
     * Distance scrolled this level, grown by riverSpeed in paintRock; marbles, special marbles,
     * rocks and the fish neither move nor spawn until it passes ScreenWidth (128), which gives a
     * short empty stretch at the start.
     */
    private static int over = 0;
    /**
     * Pixels every scrolling object moves per frame, set per level by levelup; a jump adds 3 for
     * its duration.
     */
    private static int riverSpeed = 2;

    private static int addSpeed = 0;
    private static int decSpeed = 0;
    /**
     * Each spawn timer accumulates scrolled distance, and the matching make method releases an
     * object once it passes its threshold (50 for rocks, 200 for marbles, 100 for special
     * marbles).
     */
    private static int rockTimer = 0;
    private static int marbleTimer = 0;
    private static int sMarbleTimer = 0;
    /**
     * Highest present slot index found by checkMarbleHere and checkRockHere, or -1 when none is
     * present.
     */
    private static int marAt = 0;
    private static int rockAt = 0;

    /**
     * Per-level quotas of blue, pink and green marbles required to win, set by levelup and drawn
     * as empty cells in the marble bar.
     */
    private static int pink = 0;
    private static int green = 0;
    private static int blue = 0;
    /**
     * BgX2 is passed to paintBG as the horizontal scroll of shore and waves; paint wraps it back
     * to 0 at 128.
     */
    private static int BgX1 = 0;
    private static int BgX2 = 0;
    /**
     * The fruit thrower, placed at x = offX and y = seaHeight - 25, which is 38.
     */
    private static Dum dum = new Dum(offX, seaHeight - 25);
    /**
     * Step of the thrower's bobbing cycle; paintDum maps steps 0 to 7 to the offsets 0, -4, -8,
     * -4, 0, 8, 12, 8 in dumDx.
     */
    private static int dumAction = 0;
    private static int dumDx = 0;
    /**
     * Crocodile animation phase: 0 and 1 alternate its swimming frames, and 2 is set after a bite
     * has taken energy and shows the retreat frame.
     */
    private static int croFlag = 0;

    /**
     * Cell sizes inside the sprite strips; paint methods clip to one cell and shift the strip left
     * by whole cells to choose a frame.
     */
    private static int bonImg2Width = 43;
    private static int bonImg2Height = 45;
    private static int bonImg1Width = 43;
    private static int bonImg1Height = 48;
    private static int crocodileWidth = 32;
    private static int crocodileHeight = 20;
    private static int dumWidth = 31;
    private static int dumHeight = 20;
    private static int fishWidth = 14;
    private static int fishHeight = 9;
    private static int marbleWidth = 14;
    private static int marbleHeight = 13;

    private static int sballWidth = 14;
    private static int sballHeight = 13;

    private static int choose = 0;
    /**
     * Six-digit strings built by convertScore, two zero-padded digits per colour, that insertRank
     * parses into a new ranking entry.
     */
    private String specialScore = "";
    private String marbleScore = "";
    /**
     * Frames the crocodile has spent in its retreat phase; paintCroco returns croFlag to 0 when it
     * reaches 10.
     */
    private static int crocoCount = 0;

    private static int rankNoWidth = 10;
    private static int rankNoHeight = 12;
    private Image rankNo;
    private Image specialImg;
    private Image ssballImg;
    private Image rankLog;
    /**
     * Two frames alternated beside the player on every frame the crocodile is on screen.
     */
    private Image[] joy = new Image[2];
    private static int joyFlag = 0;

    /**
     * runner runs on thread; pause and resume only set its stop field.
     */
    Run runner;
    Thread thread;
    Random rnd;
    MIDlet midlet;
    /**
     * True while play is running, which makes the left soft key read Pause; keyPressed flips it
     * each time it calls pause or resume.
     */
    private boolean PAUSE = true;

    /**
     * Ranking storage holds three names and three score strings; rankScore[i][0] keeps entry i's
     * special counts and rankScore[i][1] its marble counts as six-digit numbers, and the Rank
     * arrays below hold the same counts split per colour by convertRankScore.
     */
    Ranking rank = new Ranking();
    String[] rankName = new String[3];
    String[] rankingScore = new String[3];
    int[][] rankScore = new int[3][3];
    int[] RankSpink = new int[3];
    int[] RankSblue = new int[3];
    int[] RankSyellow = new int[3];
    int[] RankPink = new int[3];
    int[] RankGreen = new int[3];
    int[] RankBlue = new int[3];

    /**
     * Starts the Run thread first, then sets up the random source, puts the player at its start
     * point and loads the three loading-screen pictures. An exception from any image load skips
     * the rest of the try block, including the loops that fill every pool slot.
     */
    public Gamescreen(Display display, MIDlet m) {
        runner = new Run(this);

        thread = new Thread(runner);
        thread.start();

        rnd = new Random();
        midlet = m;
        gamestate = STATE_BEFORE_LOADING;
        bon.setup(offX, offY, RUNNING);
        try {
            // These images are drawn by paintLoad on the first paint; loading() later replaces
            // them in the same fields.
            bgImg = Image.createImage("/loading/loadinggr.png");
            bonImg1 = Image.createImage("/loading/loadingmbounce.png");
            bonImg2 = Image.createImage("/loading/loadingtitle.png");

            // Each pool is filled up to its full allocated size here, so later levels can use any
            // slot up to their per-level limit.
            for (int i = 0; i < maxMarble; i++) {
                mar[i] = new Marble(marWidth, marHeight);
            }

            for (int i = 0; i < maxRock; i++) {
                rocks[i] = new Rock(rockWidth, rockHeight);
            }

            for (int i = 0; i < maxStrawberry; i++) {
                stra[i] = new Strawberry(offX, offY);
            }

            for (int i = 0; i < maxLemon; i++) {
                lem[i] = new Lemon(offX, offY);
            }

            for (int i = 0; i < maxSMarble; i++) {
                smar[i] = new Marble(marWidth, marHeight);
            }

        } catch (Exception et) {

        }
    }

    /**
     * Sets the stop field on the Run object; keyPressed calls this and resume alternately from the
     * left soft key.
     */
    void pause() {
        runner.stop = 1;
    }

    void resume() {
        runner.stop = 0;
    }

//  ranking
    private void getRank() {
        // Records 0 to 2 are names and records 3 to 5 are twelve-digit score strings; characters 0
        // to 5 hold the special counts and 6 to 11 the marble counts, two digits per colour. For
        // example "031200020305" gives 31200 and 20305, since leading zeros drop out. A shorter or
        // non-digit string makes substring or parseInt throw.
        String[] data = rank.getData();

        for (int i = 0; i < 3; i++) {
            rankName[i] = data[i];
            rankScore[i][0] = Integer.parseInt( (data[i + 3]).substring(0, 6));
            rankScore[i][1] = Integer.parseInt( (data[i + 3]).substring(6, 12));
            System.out.println("rankScore " + i + " " + rankScore[i][0] + " " +
                               rankScore[i][1]);
            System.out.println("rankScore " + data[i + 3]);
        }
    }

    /**
     * Writes the names to records 1 to 3 and the score strings to records 4 to 6, then calls
     * rank.exit(); rankingScore must already be rebuilt by convertScore2Rank for the saved scores
     * to match the names.
     */
    void saveRank() {
        for (int i = 0; i < 3; i++) {
            rank.addData(rankName[i], i + 1);
        }

        for (int i = 0; i < 3; i++) {
            System.out.println("save " + rankingScore[i]);
            rank.addData("" + rankingScore[i], i + 4);
        }

        rank.exit();
    }

    /**
     * Compares the finished game with each ranked entry from the top: more special marbles beats
     * an entry, and a tie is broken by more ordinary marbles. The first entry beaten takes the new
     * name and the rest shift down. For example, with 5 specials against entries holding 7, 4 and
     * 4, the player goes in at position 1.
     */
    public void updateRank(String name) {
        // Decodes the stored scores first so the comparisons below use current per-colour counts.
        convertRankScore();

        int specials = bon.spink + bon.sblue + bon.syellow;
        int marbles = bon.totalPink + bon.totalGreen + bon.totalBlue;

        for (int i = 0; i < 3; i++) {
            int rankSpecials = RankSpink[i] + RankSblue[i] + RankSyellow[i];
            int rankMarbles = RankPink[i] + RankGreen[i] + RankBlue[i];
            // An equal total of specials with equal or fewer marbles does not count as beating an
            // entry, so an exact tie keeps the older entry above.
            if (specials > rankSpecials) {
                System.out.println("update rank");
                insertRank(name, i);
                break;
            } else if (specials == rankSpecials) {
                if (marbles > rankMarbles) {
                    System.out.println("update rank");
                    insertRank(name, i);
                    break;
                }

            }
        }
    }

    /**
     * Shifts entries below position down by one, dropping the last, then stores the player's
     * encoded counts in position and rebuilds the saved score strings.
     */
    private void insertRank(String name, int position) {
        convertScore();

        // Runs from the bottom upward so each entry is copied before it is overwritten.
        for (int j = 2; j > position; j--) {
            rankName[j] = rankName[j - 1];
            rankScore[j][0] = rankScore[j - 1][0];
            rankScore[j][1] = rankScore[j - 1][1];

        }
        rankName[position] = name;
        // parseInt drops leading zeros, e.g. "031200" becomes 31200, which convertRankScore still
        // splits back into 03, 12 and 00 because it reads digits by place value.
        rankScore[position][0] = Integer.parseInt(specialScore);
        rankScore[position][1] = Integer.parseInt(marbleScore);
        System.out.println("inset");
        convertScore2Rank();

    }

    /**
     * Runs the same comparison as updateRank without changing the table; keyPressed uses it to
     * decide whether the midlet should ask for a name. The score parameter plays no part in the
     * test.
     */
    private boolean checkRank(int score) {
        convertRankScore();

        int specials = bon.spink + bon.sblue + bon.syellow;
        int marbles = bon.totalPink + bon.totalGreen + bon.totalBlue;

        for (int i = 0; i < 3; i++) {
            int rankSpecials = RankSpink[i] + RankSblue[i] + RankSyellow[i];
            int rankMarbles = RankPink[i] + RankGreen[i] + RankBlue[i];
            if (specials > rankSpecials) {
                return true;
            } else if (specials == rankSpecials) {
                if (marbles > rankMarbles) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes each lifetime count as two zero-padded digits; getMarble and getSMarble cap these
     * counts at 99, so two digits always suffice. For example spink 3, sblue 12 and syellow 0 give
     * specialScore "031200".
     */
    private void convertScore() {
        String spink = "";
        String sblue = "";
        String syellow = "";
        String pink = "";
        String green = "";
        String blue = "";

        if (bon.spink < 10) {
            spink = "0" + bon.spink;
        } else {
            spink = "" + bon.spink;
        }

        if (bon.sblue < 10) {
            sblue = "0" + bon.sblue;
        } else {
            sblue = "" + bon.sblue;
        }

        if (bon.syellow < 10) {
            syellow = "0" + bon.syellow;
        } else {
            syellow = "" + bon.syellow;
        }
        if (bon.totalPink < 10) {
            pink = "0" + bon.totalPink;
        } else {
            pink = "" + bon.totalPink;
        }
        if (bon.totalGreen < 10) {
            green = "0" + bon.totalGreen;
        } else {
            green = "" + bon.totalGreen;
        }
        if (bon.totalBlue < 10) {
            blue = "0" + bon.totalBlue;
        } else {
            blue = "" + bon.totalBlue;
        }

        specialScore = spink.concat(sblue).concat(syellow);
        marbleScore = pink.concat(green).concat(blue);
    }

    /**
     * Rebuilds each entry's twelve-digit saved string from the decoded per-colour counts, padding
     * every count to two digits in the order spink, sblue, syellow, pink, green, blue.
     */
    private void convertScore2Rank() {
        String spink[] = new String[3];
        String sblue[] = new String[3];
        String syellow[] = new String[3];
        String pink[] = new String[3];
        String green[] = new String[3];
        String blue[] = new String[3];
        convertRankScore();

        for (int i = 0; i < 3; i++) {
            if (RankSpink[i] < 10) {
                spink[i] = "0" + RankSpink[i];
            } else {
                spink[i] = "" + RankSpink[i];
            }

            if (RankSblue[i] < 10) {
                sblue[i] = "0" + RankSblue[i];
            } else {
                sblue[i] = "" + RankSblue[i];
            }

            if (RankSyellow[i] < 10) {
                syellow[i] = "0" + RankSyellow[i];
            } else {
                syellow[i] = "" + RankSyellow[i];
            }
            if (RankPink[i] < 10) {
                pink[i] = "0" + RankPink[i];
            } else {
                pink[i] = "" + RankPink[i];
            }
            if (RankGreen[i] < 10) {
                green[i] = "0" + RankGreen[i];
            } else {
                green[i] = "" + RankGreen[i];
            }
            if (RankBlue[i] < 10) {
                blue[i] = "0" + RankBlue[i];
            } else {
                blue[i] = "" + RankBlue[i];
            }

            // Specials come first and ordinary marbles second, matching the split that getRank
            // reads back.
            rankingScore[i] = spink[i].concat(sblue[i]).concat(syellow[i]).
                concat(pink[i]).concat(green[i]).concat(blue[i]);
        }
    }

    /**
     * Splits each six-digit number into three two-digit counts by place value. For example 31200
     * gives spink (0 * 10 + 3) = 3, sblue (1 * 10 + 2) = 12 and syellow (0 * 10 + 0) = 0; the
     * marble half is split the same way into pink, green and blue.
     */
    public void convertRankScore() {
        for (int i = 0; i < 3; i++) {
            RankSpink[i] = (rankScore[i][0] / 100000 % 10) * 10 +
                (rankScore[i][0] / 10000 % 10);
            RankSblue[i] = (rankScore[i][0] / 1000 % 10) * 10 +
                (rankScore[i][0] / 100 % 10);
            RankSyellow[i] = (rankScore[i][0] / 10 % 10) * 10 +
                (rankScore[i][0] % 10);
            RankPink[i] = (rankScore[i][1] / 100000 % 10) * 10 +
                (rankScore[i][1] / 10000 % 10);
            RankGreen[i] = (rankScore[i][1] / 1000 % 10) * 10 +
                (rankScore[i][1] / 100 % 10);
            RankBlue[i] = (rankScore[i][1] / 10 % 10) * 10 +
                (rankScore[i][1] % 10);
        }
    }

    /**
     * Full reset for a new game: level 0 so begin's increment starts at level 1, full energy of 40
     * (the HP bar's full length) and all lifetime colour counts cleared. paint calls it on every
     * front-page frame, so play always starts fresh.
     */
    public void toMain() {
        level = 0;
        score = 0;
        bon.energy = 40;
        bon.totalPink = 0;
        bon.totalBlue = 0;
        bon.totalGreen = 0;
        bon.spink = 0;
        bon.sblue = 0;
        bon.syellow = 0;
        begin();

    }

    /**
     * Prepares the next level: moves the player to its start, clears counters and per-level colour
     * counts, increments level, loads that level's settings and pool positions, then clears every
     * object flag so the level begins empty and fills through the spawn timers.
     */
    public void begin() {
        bon.x = offX;
        bon.y = offY;

        energyFlag = 0;
        energytimer = 0;
        fishobj.exist = false;
        collectMar = 0;
        timer = 0;
        rockTimer = 0;
        marbleTimer = 0;
        happyFlag = 0;
        winFlag = 0;
        loseFlag = 0;
        runFlag = 0;
        // Computed before the increment, so realLevel equals the new level when levelup and
        // setMarble read it.
        realLevel = level + 1;
        level++;
        time = 0;
        bon.pink = 0;
        bon.green = 0;
        bon.blue = 0;
        bon.setup(offX, offY, RUNNING);
        levelup();
        setRock();
        setMarble();
        setSMarble();

        BgX2 = 0;
        BgX1 = 0;
        totalSMarble = 0;
        over = 0;
        totalStrawberry = 0;
        totalLemon = 0;
        // These loops clear each whole pool, not just the current level's slots, so objects left
        // by a longer earlier level cannot reappear.
        for (int i = 0; i < 10; i++) {
            stra[i].exist = false;
        }
        for (int i = 0; i < 10; i++) {
            lem[i].exist = false;
        }
        for (int i = 0; i < 12; i++) {
            rocks[i].here = false;
        }
        for (int i = 0; i < 12; i++) {
            mar[i].here = false;
        }

        for (int i = 0; i < 3; i++) {
            smar[i].here = false;
        }

        croco.here = false;
        dum.throwing = false;
        bon.type = RUNNING;
    }

    /**
     * Loads speed, pool limits, countdown and colour quotas for levels 1 to 4; any other level
     * keeps the previous values. Level 2 has no rocks, and level 1 has no lemons, so the thrower
     * throws none there.
     */
    public void levelup() {

        switch (level) {

            case 1:
                riverSpeed = 4;
                maxRock = 3;
                maxMarble = 4;
                maxSMarble = 3;
                maxStrawberry = 7;
                maxLemon = 0;
                time = 90;
                pink = 2;
                green = 2;
                blue = 2;
                break;
            case 2:
                riverSpeed = 8;
                maxRock = 0;
                maxSMarble = 1;
                maxMarble = 6;
                maxStrawberry = 5;
                maxLemon = 7;
                time = 120;
                pink = 4;
                green = 4;
                blue = 4;
                break;
            case 3:
                riverSpeed = 6;
                maxRock = 6;
                maxMarble = 6;
                maxStrawberry = 3;
                maxSMarble = 2;
                maxLemon = 6;
                time = 150;
                pink = 4;
                green = 4;
                blue = 4;
                break;
            case 4:
                riverSpeed = 8;
                maxRock = 4;
                maxMarble = 5;
                maxSMarble = 3;
                maxStrawberry = 6;
                maxLemon = 10;
                time = 180;
                pink = 3;
                green = 3;
                blue = 3;
                break;
            default:
                break;

        }
        // The progress counters are reset here as well, so the position bar starts at zero for
        // every level.
        runTime = 0;
        timeFlag = 0;
        runTimeTimer = 0;
    }

    /**
     * Copies the first maxRock rows of rockXY into the rock slots, x then y, and starts slot 0
     * there; with maxRock 0, as on level 2, nothing is positioned or started.
     */
    public void setRock() {

        if (maxRock != 0) {
            for (int i = 0; i < maxRock; i++) {
                for (int j = 0; j < 2; j++) {
                    if (j == 0) {
                        rocks[i].x = rockXY[i][j];
                    } else {
                        rocks[i].y = rockXY[i][j];
                    }
                }
            }
            rocks[0].start(rocks[0].x, rocks[0].y, true);
        }
    }

    /**
     * Positions each marble slot from marbleXY and takes its colour from this level's row of
     * marbleType, then starts slot 0.
     */
    public void setMarble() {

        for (int i = 0; i < maxMarble; i++) {
            for (int j = 0; j < 2; j++) {
                if (j == 0) {
                    mar[i].x = marbleXY[i][j];
                } else {
                    mar[i].y = marbleXY[i][j];
                }

            }
            // realLevel must be 1 to 4 here, since marbleType has four rows.
            mar[i].type = marbleType[realLevel - 1][i];
        }
        mar[0].start(mar[0].x, mar[0].y, mar[0].type, true);
    }

    /**
     * Gives each special marble slot a random colour (0 to 2) and a random spawn point from the
     * six in smarbleXY, then starts slot 0.
     */
    public void setSMarble() {

        for (int i = 0; i < maxSMarble; i++) {
            int type = getRand(3);
            int position = getRand(6);

            for (int j = 0; j < 2; j++) {
                if (j == 0) {
                    smar[i].x = smarbleXY[position][j];
                } else {
                    smar[i].y = smarbleXY[position][j];
                }

            }
            smar[i].type = smarbleType[type];

        }
        smar[0].start(smar[0].x, smar[0].y, smar[0].type, true);
    }

    /**
     * nextInt can be negative, so the remainder lies in -(x - 1) to x - 1 and abs folds it to 0 to
     * x - 1; for example nextInt -7 with x 3 gives -1 and then 1. x must be positive, as % by 0
     * throws.
     */
    private int getRand(int x) {
        return Math.abs(rnd.nextInt() % x);
    }

    /*******show marbles ***************************/
    public void paintMarble(Graphics g) {
        // Moves and draws each present marble, freeing it once fully off the left edge; spawning
        // waits until over passes 128.
        for (int i = 0; i < maxMarble; i++) {

            if (mar[i].here && (over > ScreenWidth)) {
                mar[i].x = mar[i].x - riverSpeed;
                g.setClip(mar[i].x, mar[i].y, marbleWidth, marbleHeight);
                // The sprite strip is clipped to one 14-pixel cell and shifted left by width times
                // type to pick a frame. For example, type 2 draws the image 28 pixels left so the
                // third cell shows.
                g.drawImage(marbleImg, mar[i].x - marbleWidth * mar[i].type,
                            mar[i].y, Graphics.LEFT | Graphics.TOP);
                g.setClip(0, 0, ScreenWidth, ScreenHeight);
                // -marbleWidth lets the marble slide fully out of view before its slot is freed.
                if (mar[i].x < -marbleWidth) {
                    mar[i].here = false;
                }
            }
            // This runs inside the loop, so the timer grows by maxMarble * riverSpeed per frame;
            // on level 1 that is 4 * 4 = 16, passing 200 after 13 frames.
            if (over > ScreenWidth) {
                marbleTimer = marbleTimer + riverSpeed;
                makeMarble(200);
            }
        }
    }

    // special marbles
    public void paintSMarble(Graphics g) {
        // Same move, draw and free steps as paintMarble, using the special marble strip with the
        // same cell stepping by type.
        for (int i = 0; i < maxSMarble; i++) {

            if (smar[i].here && (over > ScreenWidth)) {
                smar[i].x = smar[i].x - riverSpeed;
                g.setClip(smar[i].x, smar[i].y, marbleWidth, marbleHeight);
                g.drawImage(specialMarbleImg,
                            smar[i].x - marbleWidth * smar[i].type,
                            smar[i].y, Graphics.LEFT | Graphics.TOP);
                g.setClip(0, 0, ScreenWidth, ScreenHeight);
                if (smar[i].x < -marbleWidth) {
                    smar[i].here = false;
                }
            }
        }
        // Outside the loop, so the timer grows by riverSpeed once per frame; on level 1 at speed 4
        // it passes 100 after 26 frames.
        if (over > ScreenWidth) {
            sMarbleTimer = sMarbleTimer + riverSpeed;
            makeSMarble(100);
        }
    }

    /**
     * Releases the next unused special marble slot in order, once per level each, placing it at
     * the smarbleXY row of its own index; its colour stays the one setSMarble chose.
     */
    public void makeSMarble(int t) {
        if ( (sMarbleTimer > t) && (totalSMarble < maxSMarble)) {
            sMarbleTimer = 0;
            totalSMarble++;
            smar[totalSMarble - 1].here = true;
            smar[totalSMarble - 1].x = smarbleXY[totalSMarble - 1][0];
            smar[totalSMarble - 1].y = smarbleXY[totalSMarble - 1][1];
        }
    }

    /**
     * Picks the slot for the next marble. It returns -1 when every active slot is present; when
     * the highest present slot is the last, it returns the first free one, and otherwise the slot
     * just after the highest present one, which is 0 when none is present.
     */
    public int checkMarbleHere() {
        int n = 0;
        marAt = -1;
        for (int i = 0; i < maxMarble; i++) {
            if (mar[i].here) {
                marAt = i;
                n++;
            }
        }

        // For example with 4 slots and only slots 0 and 3 present, marAt is 3, the last index, so
        // the scan returns 1; with slots 0 and 1 present it returns 2.
        if (n != maxMarble) {
            if (marAt == maxMarble - 1) {
                for (int i = 0; i < maxMarble; i++) {
                    if (mar[i].here == false) {
                        return i;
                    }
                }
                return 0;
            } else if (marAt < maxMarble - 1) {
                marAt++;
                return marAt;
            } else {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Places a marble at its slot's spawn point once the timer passes t.
     */
    public void makeMarble(int t) {
        if (marbleTimer > t) {
            int x = checkMarbleHere();
            if (x != -1) {
                mar[x].here = true;
                mar[x].x = marbleXY[x][0];
                mar[x].y = marbleXY[x][1];
                // The timer is reset only when a slot was found, so with every slot full it keeps
                // growing and a marble appears on the first frame a slot frees up.
                marbleTimer = 0;
            }
        }
    }

    /*********show rocks*******************/
    public void paintRock(Graphics g) {
        // Moves and draws each present rock and frees it once it is off screen; it also advances
        // over, which gates all scrolling, so it must run every frame even when a level has no
        // rocks.
        for (int i = 0; i < maxRock; i++) {

            if (rocks[i].here && (over > ScreenWidth)) {
                rocks[i].x = rocks[i].x - riverSpeed;
                g.drawImage(rock, rocks[i].x, rocks[i].y, Graphics.LEFT | Graphics.TOP);
                if (rocks[i].x < -rockWidth) {
                    rocks[i].here = false;
                }
            }
            if (over > ScreenWidth) {
                rockTimer = rockTimer + riverSpeed;
                makeRock(50);
            }
        }
        // Grows even while the gate is closed; this is what eventually passes 128 and opens it.
        over = over + riverSpeed;
    }

    /**
     * Places a rock at its slot's spawn point once the timer passes t, resetting the timer only
     * when a slot was found.
     */
    public void makeRock(int t) {
        if (rockTimer > t) {
            int x = checkRockHere();
            if (x != -1) {
                rocks[x].here = true;
                rocks[x].x = rockXY[x][0];
                rocks[x].y = rockXY[x][1];
                rockTimer = 0;
            }
        }
    }

    /**
     * Scans the rock pool, leaving the highest present index in rockAt, and returns -1 when every
     * active slot is present, otherwise a slot index for makeRock.
     */
    public int checkRockHere() {
        int n = 0;
        rockAt = -1;
        for (int i = 0; i < maxRock; i++) {
            if (rocks[i].here) {
                rockAt = i;
                n++;
            }
        }

        if (n != maxRock) {
            if (rockAt == maxRock - 1) {
                for (int i = 0; i < maxRock; i++) {
                    if (rocks[i].here == false) {
                        return i;
                    }
                }
                return 0;
            } else if (rockAt < maxMarble - 1) {
                rockAt++;
                return rockAt;
            } else {
                return 0;
            }
        }
        return -1;
    }

    /**
     * Collects any marble overlapping the player's body while it is not jumping, so a jump carries
     * the player over marbles.
     */
    public void getMarble() {
        for (int i = 0; i < maxMarble; i++) {
            if (mar[i].here) {
                // Body box against a 14 by 14 marble; for example with bon.y 60 the body covers y
                // 95 to 109, which overlaps a marble at y 105 covering 105 to 118.
                if (isTouch(offX, bon.y + 35, dolphinWidth, dolphinHeight, mar[i].x, mar[i].y, marWidth, marHeight)) {
                    if (bon.type != JUMPING) {
                        bon.type = HAPPY;
                        mar[i].here = false;
                        if (mar[i].type == 0) {
                            // Score and the per-level count rise only until the quota is met,
                            // while the lifetime total keeps counting up to 99 for the ranking's
                            // two-digit fields.
                            if (bon.blue < blue) {
                                bon.blue++;
                                score += 100;
                            }
                            if (bon.totalBlue < 99) {
                                bon.totalBlue++;
                            }
                        } else if (mar[i].type == 1) {
                            if (bon.pink < pink) {
                                bon.pink++;
                                score += 100;
                            }
                            if (bon.totalPink < 99) {
                                bon.totalPink++;
                            }

                        } else if (mar[i].type == 2) {
                            if (bon.green < green) {
                                bon.green++;
                                score += 100;
                            }
                            if (bon.totalGreen < 99) {
                                bon.totalGreen++;
                            }

                        }

                    }
                }
            }
        }
    }

    //get special marbles
    public void getSMarble() {
        // Collects overlapping special marbles when not jumping; each gives 500 points even after
        // its colour count reaches the 99 cap.
        for (int i = 0; i < maxSMarble; i++) {
            if (smar[i].here) {
                if (isTouch(offX, bon.y + 35, dolphinWidth, dolphinHeight, smar[i].x, smar[i].y, marWidth, marHeight)) {
                    if (bon.type != JUMPING) {
                        bon.type = HAPPY;
                        smar[i].here = false;
                        if (smar[i].type == 0) {
                            if (bon.spink < 99) {
                                bon.spink++;
                            }
                            score += 500;
                        } else if (smar[i].type == 1) {
                            if (bon.sblue < 99) {
                                bon.sblue++;
                            }
                            score += 500;

                        } else if (smar[i].type == 2) {
                            if (bon.syellow < 99) {
                                bon.syellow++;
                            }
                            score += 500;
                        }

                    }
                }
            }
        }
    }

    /**
     * Each frame the lower body band overlaps a rock takes 1 energy; the rock stays present, so
     * one rock can take several points as it passes. At 0 energy the player switches to NOENERGY,
     * which ends the game through paintBon.
     */
    public void hitRock() {
        for (int i = 0; i < maxRock; i++) {
            if (rocks[i].here) {
                // Uses a 5-pixel band 45 below bon.y, so only the lower edge of the sprite
                // collides with rocks.
                if (isTouch(offX, bon.y + 45, dolphinWidth, dolphinHeight - 10, rocks[i].x, rocks[i].y, rockWidth,
                            rockHeight)) {
                    if (bon.type != JUMPING) {
                        bon.type = HIT;
                        if (bon.energy >= 1) {
                            bon.energy = bon.energy - 1;
                        } else {
                            if (bon.energy < 1) {
                                bon.type = NOENERGY;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Eats an overlapping strawberry when not jumping, removing it and restoring energy.
     */
    public void hitStrawberry() {
        for (int i = 0; i < maxStrawberry; i++) {
            if (stra[i].exist) {
                if (isTouch(offX, bon.y + 45, dolphinWidth, dolphinHeight - 10, stra[i].x, stra[i].y,
                            strawberryWidth + 2, strawberryHeight + 2)) {
                    if (bon.type != JUMPING) {
                        bon.type = EAT;
                        stra[i].exist = false;
                        // Adds 10 only at 30 or below, so energy never passes the full 40; for
                        // example 30 becomes 40 while 31 is left unchanged.
                        if (bon.energy <= 30) {
                            bon.energy = bon.energy + 10;
                        } else {
                            if (bon.energy <= 0) {
                                bon.type = NOENERGY;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes 6 energy for an overlapping lemon when not jumping and removes the lemon; with 1 to 5
     * energy left nothing is taken, and only at 0 does the player switch to NOENERGY.
     */
    public void hitLemon() {
        for (int i = 0; i < maxLemon; i++) {
            if (lem[i].exist) {
                if (isTouch(offX, bon.y + 45, dolphinWidth, dolphinHeight - 10, lem[i].x, lem[i].y, lemonWidth,
                            lemonHeight)) {
                    if (bon.type != JUMPING) {
                        bon.type = HIT;
                        lem[i].exist = false;
                        if (bon.energy >= 6) {
                            bon.energy = bon.energy - 6;
                        } else {
                            if (bon.energy <= 0) {
                                bon.type = NOENERGY;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Axis-aligned rectangle overlap with strict comparisons, so boxes that only share an edge do
     * not touch; for example p at x 30 with width 43 ends at 73, and q starting at x 73 fails 73 >
     * 73.
     */
    private boolean isTouch(int px, int py, int pw, int ph, int qx, int qy, int qw, int qh) {
        boolean flag = false;
        if ((px < qx + qw) && ((px + pw) > qx)) {
            if ((py < qy + qh) && ((py + ph) > qy)) {
                flag = true;
            }
        }
        return flag;
    }

    //show crocodiles

    public void paintCroco(Graphics g) {
        // Keeps the crocodile 30 below the player's y, and once it drifts off the left past -32
        // hides it and parks it at -32, where it reappears when seeCrocodile next shows it.
        croco.y = bon.y + 30;
        if (croco.x < -croWidth) {
            croco.here = false;
            croco.x = -croWidth;
            croco.y = bon.y + 30;
        }
        if (croco.here) {

            // Alternates the two joy frames on successive frames while the crocodile is present.
            g.drawImage(joy[joyFlag], bon.x + dolphinWidth, bon.y - 1, Graphics.LEFT | Graphics.TOP);
            if (joyFlag == 0) {
                joyFlag = 1;
            } else {
                joyFlag = 0;
            }

            // While not biting, alternates two swim frames and creeps right by 1 pixel per frame
            // toward the player.
            if (!croco.killing) {
                if (croFlag == 0) {
                    g.setClip(croco.x, croco.y, crocodileWidth, crocodileHeight);
                    g.drawImage(crocodileImg, croco.x, croco.y, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, ScreenWidth, ScreenHeight);
                    croFlag = 1;
                } else {
                    g.setClip(croco.x, croco.y, crocodileWidth, crocodileHeight);
                    g.drawImage(crocodileImg, croco.x - crocodileWidth, croco.y, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, ScreenWidth, ScreenHeight);
                    croFlag = 0;
                }
            } else {
                // Biting shows the third strip cell; once energy has been taken, croFlag 2 shows
                // the fourth cell and steps 1 pixel left per frame, counting frames in crocoCount.
                if ( (croFlag == 0) || (croFlag == 1)) {
                    g.setClip(croco.x, croco.y, crocodileWidth, crocodileHeight);
                    g.drawImage(crocodileImg, croco.x - crocodileWidth * 2, croco.y, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, ScreenWidth, ScreenHeight);
                    if (bon.energy >= 2) {
                        croco.x++;
                    }
                } else if (croFlag == 2) {
                    if (crocoCount >= 10) {
                        croFlag = 0;
                        crocoCount = -1;
                    }
                    g.setClip(croco.x, croco.y, crocodileWidth, crocodileHeight);
                    g.drawImage(crocodileImg, croco.x - crocodileWidth * 3, croco.y, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, ScreenWidth, ScreenHeight);
                    croco.x--;
                    crocoCount++;
                }
                // Every biting frame with energy 2 to 40 takes 2 energy, so from full energy 40
                // the bite empties it in 20 frames, after which NOENERGY is set.
                if (bon.energy >= 2 && bon.energy <= 40) {
                    bon.energy = bon.energy - 2;
                    croFlag = 2;
                } else if (bon.energy <= 0) {
                    bon.type = NOENERGY;
                }
            }
            if (!croco.killing) {
                croco.x = croco.x + 1;
            }

        }

    }

    /**
     * Runs after paintCroco each frame; overlap between crocodile and body starts a bite and
     * interrupts any jump, and no overlap ends the bite.
     */
    public void biteBon() {
        if (croco.here) {
            if (isTouch(offX, bon.y + 35, dolphinWidth, dolphinHeight, croco.x, croco.y, croWidth, croHeight)) {
                croco.killing = true;
                // Must run before bon.type becomes BITE, because cutJump acts only while the type
                // is still JUMPING.
                cutJump();
                bon.type = BITE;
            } else {
                croco.killing = false;
            }
        }
    }

    /**
     * When a bite or key 6 cuts a started jump short, undoes its +3 river speed, timer and height
     * as the jump's end does.
     */
    private void cutJump() {
        // A timer above 0 means the first jump frame has already added 3 to riverSpeed; at 0
        // nothing was added, so nothing is taken back.
        if (bon.type == JUMPING && timer > 0) {
            riverSpeed -= 3;
            timer = 0;
            bon.height = 0;
        }
    }

    /**
     * Draws the player for one frame according to bon.type and steps that state's animation; most
     * short states return to RUNNING by themselves after their frames.
     */
    public void paintBon(Graphics g) {

        // EAT is a separate if, so on the call where it ends the RUNNING branch below also draws,
        // and no frame is left blank.
        if (bon.type == EAT) {
            if (eatFlag < 2) {
                    g.setClip(offX, bon.y, bonImg2Width, bonImg2Height);
                    g.drawImage(bonImg2, offX - bonImg2Width * 4, bon.y, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, ScreenWidth, ScreenHeight);
                eatFlag++;
            } else
            {
                bon.type = RUNNING;
                eatFlag = 0;
            }
        }
        if (bon.type == RUNNING) {
            if (runFlag == 0) {
                g.setClip(offX, bon.y, bonImg1Width, bonImg1Height);
                g.drawImage(bonImg1, offX, bon.y, Graphics.LEFT | Graphics.TOP);
                g.setClip(0, 0, ScreenWidth, ScreenHeight);
                runFlag = 1;
            } else if (runFlag == 1) {
                g.setClip(offX, bon.y, bonImg1Width, bonImg1Height);
                g.drawImage(bonImg1, offX - bonImg1Width, bon.y, Graphics.LEFT | Graphics.TOP);
                g.setClip(0, 0, ScreenWidth, ScreenHeight);
                runFlag = 0;
            }
        } else if (bon.type == JUMPING) {
            // A jump lasts 9 frames, timer 0 to 8; bon.jumpHeight sets the vertical offset added
            // to bon.y when drawing.
            bon.jumpHeight(timer);
            if (timer < 4) {
                if (timer == 0) {
                    // This +3 is undone by the -3 at the end of the jump, or where a bite or key
                    // 6 cuts the jump short.
                    riverSpeed += 3;
                }
                g.drawImage(bonJump[0], offX, bon.y + bon.height, Graphics.LEFT | Graphics.TOP);
            } else if (timer < 8) {
                g.drawImage(bonJump[1], offX, bon.y + bon.height, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(bonJump[2], offX, bon.y + bon.height, Graphics.LEFT | Graphics.TOP);
                timer = -1;
                bon.type = RUNNING;
                bon.height = 0;
                riverSpeed -= 3;
            }
            timer++;
            // While a jump is in the air the crocodile is pushed back 3 pixels on every second
            // frame.
            if (croco.here) {
                if (timer % 2 == 0) {
                    croco.x = croco.x - 3;
                }

            }
        } else if (bon.type == HIT) {
            // HIT and BITE each show one frame and then return to RUNNING, so repeated contact
            // shows the hit frame again on the next frame.
            g.setClip(offX, bon.y, bonImg2Width, bonImg2Height);
            g.drawImage(bonImg2, offX - bonImg2Width * 3, bon.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, ScreenWidth, ScreenHeight);
            bon.type = RUNNING;
        } else if (bon.type == HAPPY) {

            // HAPPY shows two cells over two frames before running resumes.
            if (happyFlag == 0) {
                g.setClip(offX, bon.y, bonImg2Width, bonImg2Height);
                g.drawImage(bonImg2, offX, bon.y, Graphics.LEFT | Graphics.TOP);
                g.setClip(0, 0, ScreenWidth, ScreenHeight);
                happyFlag = 1;
            } else if (happyFlag == 1) {
                g.setClip(offX, bon.y, bonImg2Width, bonImg2Height);
                g.drawImage(bonImg2, offX - bonImg2Width, bon.y, Graphics.LEFT | Graphics.TOP);
                g.setClip(0, 0, ScreenWidth, ScreenHeight);
                happyFlag = 0;
                bon.type = RUNNING;
            }

        } else if (bon.type == BITE) {
            g.setClip(offX, bon.y, bonImg2Width, bonImg2Height);
            g.drawImage(bonImg2, offX - bonImg2Width * 2, bon.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, ScreenWidth, ScreenHeight);
            bon.type = RUNNING;

        } else if (bon.type == LOOKBACK) {
            // LOOKBACK holds the third cell for 4 frames, counted by lookTimer.
            g.setClip(offX, bon.y, bonImg1Width, bonImg1Height);
            g.drawImage(bonImg1, offX - bonImg1Width * 2, bon.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, ScreenWidth, ScreenHeight);
            lookTimer++;
            if (lookTimer == 4) {
                lookTimer = 0;
                bon.type = RUNNING;
            }
        } else if (bon.type == NOENERGY) {
            // Steps through cells 3 to 6 of the strip as energyFlag goes from 0 up to 3.
            g.setClip(offX, bon.y, bonImg1Width, bonImg1Height);
            g.drawImage(bonImg1, offX - bonImg1Width * (3 + energyFlag), bon.y, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, ScreenWidth, ScreenHeight);
            // energytimer 1 to 3 selects flag 1, 4 to 7 flag 2 and 8 to 11 flag 3; the 12th
            // NOENERGY frame moves the game to STATE_GAMEOVER.
            energytimer++;
            if (energytimer < 4) {
                energyFlag = 1;
            } else if (energytimer < 8) {
                energyFlag = 2;
            } else if (energytimer < 12) {
                energyFlag = 3;
            } else if (energytimer < 16) {
                gamestate = STATE_GAMEOVER;
            }

        }
    }

    /**
     * Random top-left point that keeps an object of objectSize inside the screen width, with y
     * from 0 to 64 (128 - 63 - 1).
     */
    private int[] getPosition(int objectSize) {
        int xRange = ScreenWidth - objectSize;
        int yRange = ScreenHeight - seaHeight;
        int[] result = {
            0, 0};
        result[0] = getRand(xRange);
        result[1] = getRand(yRange);
        return result;
    }

    /**
     * Draws 0 to 3 and returns true for odd values, giving even odds.
     */
    private boolean getExit() {
        boolean exit = false;
        int flag = getRand(4);
        if (flag % 2 == 0)
            exit = false;
        else
            exit = true;
        return exit;
    }

    /**
     * Loads every game image once from STATE_LOADING; a failure stops the remaining loads and is
     * only printed, leaving the later image fields as they were.
     */
    public void loading() {

        try {

            rock = Image.createImage("/rock/rock.png");
            title = Image.createImage("/title/title.png");
            bgImg = Image.createImage("/bg/bg.png");
            treeImg = Image.createImage("/bg/shore.png");
            waveImg = Image.createImage("/bg/wave.png");
            bonImg1 = Image.createImage("/bonbonn1.png");
            bonImg2 = Image.createImage("/bonbonn2.png");
            crocodileImg = Image.createImage("/crocodile.png");
            dumImg1 = Image.createImage("/dumdumm.png");
            marbleImg = Image.createImage("/ball.png");
            fishImg = Image.createImage("/fish.png");
            lemonImg = Image.createImage("/lemon.png");
            strawImg = Image.createImage("/strawberry.png");

            specialMarbleImg = Image.createImage("/sball.png");

            sbballImg = Image.createImage("/sbball.png");
            dolphineImg = Image.createImage("/statusbar2/dauphin.png");
            flagImg = Image.createImage("/statusbar2/flag.png");
            hpImg = Image.createImage("/statusbar2/hp.png");
            win[1] = Image.createImage("/win/win02.png");
            for (int i = 0; i < 2; i++) {
                joy[i] = Image.createImage("/joy0" + (i + 1) + ".png");
            }
            for (int i = 0; i < 3; i++) {
                bonJump[i] = Image.createImage("/bonbonn/jump/jump0" +
                    (i + 1) + ".png");
            }

            rankNo = Image.createImage("/ranking/rankingno.png");
            specialImg = Image.createImage("/ranking/specialtext.png");
            ssballImg = Image.createImage("/ssball.png");
            winBg = Image.createImage("/wingr.png");
        } catch (Exception et) {
            System.out.println("hello there is a null pointer");
        }

    }

    /**
     * Final win screen, drawn only after level 4 is completed.
     */
    public void paintWin(Graphics g) {
        g.setColor(0x1041AD);
        g.fillRect(0, 0, ScreenWidth, ScreenHeight);
        g.drawImage(winBg, 25, 18, Graphics.LEFT | Graphics.TOP);
        g.drawImage(win[1], 23, 87, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Fills the whole screen, so it covers the game scene already drawn earlier in the same paint
     * call.
     */
    public void paintLose(Graphics g) {
        g.setColor(0x1041AD);
        g.fillRect(0, 0, ScreenWidth, ScreenHeight);
        g.setColor(255, 255, 255);

        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                               Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.drawString("Game Over ", 64, 50, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Draws the three pictures the constructor loaded; paint shows this once before the heavy
     * loading step runs on the next call.
     */
    public void paintLoad(Graphics g) {
        g.setColor(0x1341AD);
        g.fillRect(0, 0, ScreenWidth, ScreenHeight);
        g.drawImage(bonImg2, 18, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(bgImg, 25, 35, Graphics.LEFT | Graphics.TOP);
        g.drawImage(bonImg1, 26, 116, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Decides the level only once time reaches 0: every quota met means a win, anything missing
     * means game over. Before that it returns false and leaves the state alone; on level 1, time
     * 90 runs out after 270 frames.
     */
    public boolean checkWin() {
        if (bon.blue >= blue && bon.pink >= pink && bon.green >= green
            && time <= 0) {
            gamestate = STATE_SHOWWIN;
            return true;
        } else if (time <= 0) {
            gamestate = STATE_GAMEOVER;
        }
        return false;
    }

    /**
     * While no crocodile is present and the level is not 2, may bring one in and make the player
     * look back.
     */
    public void seeCrocodile() {
        if (!croco.here && level != 2) {
            // getRand(100) gives 0 to 99, and only 0 and 99 leave remainder 0, so the chance is 2
            // in 100 per frame.
            if ( (getRand(100) % 99) == 0) {
                bon.type = LOOKBACK;
                croco.here = true;
            }

        }
    }

    /**
     * Draws sky, the background strip, shore trees and waves; skyX takes no part in the drawing,
     * and waveX scrolls the tiles.
     */
    public void paintBG(Graphics g, int skyX, int waveX) {
        // For 128 pixels this gives (3 + 1) * 2 + 3 = 11 background tiles and (16 + 1) * 2 = 34
        // tree tiles, and 34 * 8 = 272 pixels still cover the screen at the largest offset of 127.
        int amount = ( (ScreenWidth / bgWidth + 1) * 2) + 3;
        int am2 = (ScreenWidth / treeWidth + 1) * 2;
        g.setColor(0xACD9FE);
        g.fillRect(0, 0, ScreenWidth, ScreenHeight);

        for (int i = 0; i < amount; i++) {
            // The clip window sits at tile i - 1 while the strip is shifted by realLevel tiles, so
            // the visible cell is realLevel - 1; level 1 shows cell 0 and level 3 shows cell 2.
            g.setClip( (bgWidth * i - bgWidth - waveX), 0, bgWidth, bgHeight);
            g.drawImage(bgImg,
                        (bgWidth * i - (bgWidth * realLevel) - waveX), 0, Graphics.LEFT | Graphics.TOP);
        }

        for (int i = 0; i < am2; i++) {
            g.setClip(treeWidth * i - waveX, 30, treeWidth, treeHeight);
            g.drawImage(treeImg, treeWidth * i - waveX, 30, Graphics.LEFT | Graphics.TOP);
        }
        g.setClip(0, 0, ScreenWidth, ScreenHeight);
        paintWave(g);
        g.setClip(0, 0, ScreenWidth, ScreenHeight);
    }

    /**
     * Animates the thrower, moves thrown fruit that is already floating, and runs one throw at a
     * time from start to landing.
     */
    public void paintDum(Graphics g) {
        switch (dumAction) {
            case 0:
                dumDx = 0;
                break;
            case 1:
                dumDx = -4;
                break;
            case 2:
                dumDx = -8;
                break;
            case 3:
                dumDx = -4;
                break;
            case 4:
                dumDx = 0;
                break;
            case 5:
                dumDx = 8;
                break;
            case 6:
                dumDx = 12;
                break;
            case 7:
                dumDx = 8;
                break;
            case 8:
                dumDx = 0;
                break;
            default:
                break;
        }
        // Steps 0 to 7 repeat, so the offset pattern has period 8.
        if (dumAction < 7) {
            dumAction++;
        } else {
            dumAction = 0;
        }

        // The thrower alternates between its two strip cells on successive frames.
        if (dumRunFlag == 0) {
            g.setClip(bon.x + 20 + dumDx, 22,
                      dumWidth, dumHeight);
            g.drawImage(dumImg1, bon.x + 20 + dumDx,
                        22, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, ScreenWidth, ScreenHeight);
            dumRunFlag = 1;
        } else if (dumRunFlag == 1) {
            g.setClip(bon.x + 20 + dumDx, 22,
                      dumWidth, dumHeight);
            g.drawImage(dumImg1, bon.x + 20 - dumWidth + dumDx,
                        22, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, ScreenWidth, ScreenHeight);

            dumRunFlag = 0;
        }
        // Floating fruit drifts with the river and is dropped once its x goes below 0.
        for (int i = 0; i < maxStrawberry; i++) {
            if (stra[i].exist) {
                stra[i].x = stra[i].x - riverSpeed;

                g.drawImage(strawImg, stra[i].x, stra[i].y, Graphics.LEFT | Graphics.TOP);
                if (stra[i].x < 0) {
                    stra[i].exist = false;
                }

            }
        }
        for (int i = 0; i < maxLemon; i++) {
            if (lem[i].exist) {
                lem[i].x = lem[i].x - riverSpeed;

                g.drawImage(lemonImg, lem[i].x, lem[i].y, Graphics.LEFT | Graphics.TOP);
                if (lem[i].x < 0) {
                    lem[i].exist = false;
                }

            }
        }

        // A throw starts only on a frame with no sideways bob and only while the pool has room:
        // totalStrawberry + 1 < maxStrawberry means at most 6 strawberries on level 1 (limit 7),
        // and a lemon limit of 0 allows none.
        if (!dum.throwing) {
            if (dum.throwThing()) {
                if (dumDx == 0) {
                    if (dum.type == 0) {
                        if (totalStrawberry + 1 < maxStrawberry) {
                            dum.throwing = true;
                        } else {
                            dum.throwing = false;
                        }
                    } else if (dum.type == 1) {
                        if (totalLemon + 1 < maxLemon) {
                            dum.throwing = true;
                        } else {
                            dum.throwing = false;
                        }
                    }

                }
            }
        } else if (dum.throwing) {
            // A fruit in the air is drawn at point throwTimer of the chosen path, using the next
            // unused pool slot's path table.
            if (dum.type == 0) {
                g.drawImage(strawImg,
                            stra[totalStrawberry].movePath[dum.whichPath][
                            throwTimer],
                            stra[totalStrawberry].movePath[dum.whichPath][
                            throwTimer + 1], Graphics.LEFT | Graphics.TOP);

            } else if (dum.type == 1) {
                g.drawImage(lemonImg,
                            lem[totalLemon].movePath[dum.whichPath][
                            throwTimer],
                            lem[totalLemon].movePath[dum.whichPath][
                            throwTimer + 1], Graphics.LEFT | Graphics.TOP);
            }
            // Path 0 ends at index 12 (7 points), path 1 at 8 (5 points) and path 2 at 6 (4
            // points); at the end the slot becomes a floating object at the last point and the
            // count moves on to the next slot.
            if (dum.whichPath == 0) {
                if (throwTimer < 12) {
                    throwTimer += 2;
                } else {
                    if (dum.type == 0) {
                        stra[totalStrawberry].exist = true;
                        stra[totalStrawberry].x = stra[totalStrawberry].movePath[
                            dum.whichPath][throwTimer];
                        stra[totalStrawberry].y = stra[totalStrawberry].
                            movePath[dum.whichPath][throwTimer + 1];
                        totalStrawberry++;
                    } else if (dum.type == 1) {
                        lem[totalLemon].exist = true;
                        lem[totalLemon].x = lem[totalLemon].movePath[
                            dum.whichPath][throwTimer];
                        lem[totalLemon].y = lem[totalLemon].movePath[
                            dum.whichPath][throwTimer + 1];
                        totalLemon++;

                    }
                    dum.throwing = false;
                    throwTimer = 0;
                }
            } else if (dum.whichPath == 1) {
                if (throwTimer < 8) {
                    throwTimer += 2;
                } else {
                    if (dum.type == 0) {
                        stra[totalStrawberry].exist = true;
                        stra[totalStrawberry].x = stra[totalStrawberry].movePath[
                            dum.whichPath][throwTimer];
                        stra[totalStrawberry].y = stra[totalStrawberry].
                            movePath[dum.whichPath][throwTimer + 1];
                        totalStrawberry++;
                    } else if (dum.type == 1) {
                        lem[totalLemon].exist = true;
                        lem[totalLemon].x = lem[totalLemon].movePath[
                            dum.whichPath][throwTimer];
                        lem[totalLemon].y = lem[totalLemon].movePath[
                            dum.whichPath][throwTimer + 1];
                        totalLemon++;
                    }

                    dum.throwing = false;
                    throwTimer = 0;
                }
            } else if (dum.whichPath == 2) {
                if (throwTimer < 6) {
                    throwTimer += 2;
                } else {
                    if (dum.type == 0) {

                        stra[totalStrawberry].exist = true;
                        stra[totalStrawberry].x = stra[totalStrawberry].movePath[
                            dum.whichPath][throwTimer];
                        stra[totalStrawberry].y = stra[totalStrawberry].
                            movePath[dum.whichPath][throwTimer + 1];

                        totalStrawberry++;
                    } else if (dum.type == 1) {
                        lem[totalLemon].exist = true;
                        lem[totalLemon].x = lem[totalLemon].movePath[
                            dum.whichPath][throwTimer];
                        lem[totalLemon].y = lem[totalLemon].movePath[
                            dum.whichPath][throwTimer + 1];
                        totalLemon++;

                    }

                    dum.throwing = false;
                    throwTimer = 0;
                }
            }

        }
    }

    /**
     * Draws the sea as two staggered grids of small wave tiles and alternates the stagger to make
     * the water ripple.
     */
    public void paintWave(Graphics g) {
        int x1 = 0, y1 = 56, x2 = 13, y2 = y1 + 16;
        int dx2 = 13, dy2 = 16;

        // the sea area below the shore is 77 pixels high
        int rows = 77 / dy2 + 1;
        // rows is 77 / 16 + 1 = 5 and columns is 128 / 13 = 9, with one extra column drawn in the
        // loop.
        int columns = ScreenWidth / dx2;

        // Frames 1 and 2 use the starting layout and every third frame swaps the two grids' x,
        // after which waveFlag is reset to 0 and incremented to 1, repeating the three-frame
        // cycle.
        if (waveFlag == 0) {
            x1 = 0;
            y1 = 56;
            x2 = dx2;
            y2 = y1 + dy2;
        } else if (waveFlag % 3 == 0) {
            x2 = 0;
            y1 = 56;
            x1 = dx2;
            y2 = y1 + dy2;
            waveFlag = 0;
        }

        // Each row pair is 32 pixels apart and the second grid is offset by 13 across and 16 down,
        // giving a checkerboard pattern.
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < columns + 1; i++) {
                g.setClip(x1 + dx2 * i * 2, y1 + dy2 * j * 2, waveWidth, waveHeight);
                g.drawImage(waveImg, x1 + dx2 * i * 2, y1 + dy2 * j * 2, Graphics.LEFT | Graphics.TOP);

                g.setClip(x2 + dx2 * i * 2, y2 + dy2 * j * 2, waveWidth, waveHeight);
                g.drawImage(waveImg, x2 + dx2 * i * 2, y2 + dy2 * j * 2, Graphics.LEFT | Graphics.TOP);
            }
        }

        waveFlag++;
    }

    /**
     * Draws a 40-pixel red track with a yellow fill whose length equals energy, so energy 25 fills
     * from x 10 to 35.
     */
    public void paintHPBar(Graphics g) {
        g.setColor(255, 0, 0);
        g.drawLine(10, 12, 10 + 40, 12);
        g.setColor(208, 0, 0);
        g.drawLine(10, 13, 10 + 40, 13);

        g.setColor(246, 255, 3);
        g.drawLine(10, 12, 10 + bon.energy, 12);
        g.setColor(239, 198, 5);
        g.drawLine(10, 13, 10 + bon.energy, 13);

        g.drawImage(hpImg, 0, 11, Graphics.LEFT | Graphics.TOP);

    }

    /**
     * Caps progress at 30 so the dolphin icon stops at x 90, just before the flag at 92; paint's
     * timing makes timeFlag reach 30 as the countdown ends on every level.
     */
    public void paintPositionBar(Graphics g, int flag) {
        if (flag >= 30) {
            flag = 30;
        }
        g.setColor(230, 157, 254);
        g.drawLine(7, 6, 7 + 90, 6);
        g.setColor(161, 31, 203);
        g.drawLine(7, 7, 7 + 90, 7);

        g.setColor(212, 210, 252);
        // The lighter overlay grows to flag * 3 pixels, the same position as the dolphin icon.
        g.drawLine(7, 6, flag * 3, 6);
        g.setColor(148, 165, 253);
        g.drawLine(7, 7, flag * 3, 7);
        g.drawImage(dolphineImg, flag * 3, 2, Graphics.LEFT | Graphics.TOP);
        g.drawImage(flagImg, 92, 0, Graphics.LEFT | Graphics.TOP);

    }

    /**
     * Draws one row per colour right-aligned from the screen edge: first the quota as empty cells,
     * then the collected count as filled cells over them. Blue uses strip cells 1 and 0 on the top
     * row, green cells 5 and 4 in the middle and pink cells 3 and 2 at the bottom.
     */
    public void paintMarbleBar(Graphics g) {
        for (int i = 0; i < blue; i++) {
            g.setClip(ScreenWidth - sbWidth * (i + 1), 1, sbWidth, sbHeight);
            g.drawImage(sbballImg, ScreenWidth - sbWidth * (i + 1) - sbWidth, 1, Graphics.LEFT | Graphics.TOP);

        }
        // Caps bon.blue at its quota so the filled cells never outnumber the empty ones drawn
        // above.
        if (bon.blue != 0) {
            if (bon.blue > blue) {
                bon.blue = blue;
            }
            for (int i = 0; i < bon.blue; i++) {
                g.setClip(ScreenWidth - sbWidth * (i + 1), 1, sbWidth, sbHeight);
                g.drawImage(sbballImg, ScreenWidth - sbWidth * (i + 1), 1, Graphics.LEFT | Graphics.TOP);

            }
        }

        // The pink row sits two cells down at y 13, below green at y 7.
        for (int i = 0; i < pink; i++) {
            g.setClip(ScreenWidth - sbWidth * (i + 1), 1 + sbHeight * 2, sbWidth, sbHeight);
            g.drawImage(sbballImg, ScreenWidth - sbWidth * (i + 1) - sbWidth * 3, 1 +
                        sbHeight * 2, Graphics.LEFT | Graphics.TOP);

        }
        if (bon.pink != 0) {
            if (bon.pink > pink) {
                bon.pink = pink;
            }
            for (int i = 0; i < bon.pink; i++) {
                g.setClip(ScreenWidth - sbWidth * (i + 1), 1 + sbHeight * 2, sbWidth, sbHeight);
                g.drawImage(sbballImg,
                            ScreenWidth - sbWidth * (i + 1) - sbWidth * 2, 1 + sbHeight * 2, Graphics.LEFT | Graphics.TOP);

            }
        }

        for (int i = 0; i < green; i++) {
            g.setClip(ScreenWidth - sbWidth * (i + 1), 1 + sbHeight, sbWidth, sbHeight);
            g.drawImage(sbballImg, ScreenWidth - sbWidth * (i + 1) - sbWidth * 5, 1 +
                        sbHeight, Graphics.LEFT | Graphics.TOP);

        }
        if (bon.green != 0) {
            if (bon.green > green) {
                bon.pink = green;
            }
            for (int i = 0; i < bon.green; i++) {
                g.setClip(ScreenWidth - sbWidth * (i + 1), 1 + sbHeight, sbWidth, sbHeight);
                g.drawImage(sbballImg, ScreenWidth - sbWidth * (i + 1) -
                            sbWidth * 4, 1 + sbHeight, Graphics.LEFT | Graphics.TOP);

            }
        }
        g.setClip(0, 0, ScreenWidth, ScreenHeight);
    }

    /**
     * Draws a soft-key label: flag 1 puts Quit at the bottom right for the right key, and flag 2
     * puts Pause or Resume at the bottom left for the left key, following PAUSE.
     */
    public void paintButton(Graphics g, int flag) {
        if (flag == 1) {
            g.setColor(0xD92684);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                                   Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("Quit", ScreenWidth, 115, Graphics.RIGHT | Graphics.TOP);
        } else if (flag == 2) {
            g.setColor(0xD92684);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                                   Font.STYLE_PLAIN, Font.SIZE_SMALL));
            if (PAUSE) {
                g.drawString("Pause", 0, 115, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("Resume", 0, 115, Graphics.LEFT | Graphics.TOP);
            }
        }
        g.setClip(0, 0, ScreenWidth, ScreenHeight);
    }

    /**
     * The fish appears only on levels 2 and 4; while present it swims left 2 pixels per frame with
     * two alternating frames and is removed past -14.
     */
    public void paintFish(Graphics g) {
        if (level == 2 || level == 4) {
            if (fishobj.exist) {
                if (fishFlag == 0) {
                    g.setClip(fishobj.x, fishobj.y, fishWidth, fishHeight);
                    g.drawImage(fishImg, fishobj.x, fishobj.y, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, ScreenWidth, ScreenHeight);
                    fishFlag = 1;
                } else if (fishFlag == 1) {
                    g.setClip(fishobj.x, fishobj.y, fishWidth, fishHeight);
                    g.drawImage(fishImg, fishobj.x - fishWidth, fishobj.y, Graphics.LEFT | Graphics.TOP);
                    g.setClip(0, 0, ScreenWidth, ScreenHeight);
                    fishFlag = 0;
                }
                fishobj.x = fishobj.x - 2;
                if (fishobj.x < -fishWidth) {
                    fishobj.exist = false;
                }

            } else {
                // getRand(200) gives 0 to 199, of which 0, 49, 98, 147 and 196 pass, a 1 in 40
                // chance per frame once the scroll gate is open.
                if (getRand(200) % 49 == 0) {
                    if (over > ScreenWidth) {
                        System.out.println("i am fishing ar");
                        fishobj.getPosition();
                        fishobj.exist = true;
                    }
                }
            }
        }
    }

    /**
     * Pulls the player 4 pixels per frame toward a fish's height while the fish is within 100
     * pixels ahead of the sprite's right edge; with bon.x at 30 that window is x 74 to 172.
     */
    public void attractFish() {
        if (bon.type != JUMPING) {
            if (fishobj.exist) {
                if ((bon.x + bonImg1Width) <
                    fishobj.x &&
                    (bon.x + bonImg1Width + 100) >
                    fishobj.x) {
                    // Compares the fish's y with bon.y + 33, the top of the body hitbox region.
                    if ( (bon.y + bonImg1Height - dolphinHeight) > fishobj.y) {
                        bon.y = bon.y - 4;

                    } else if ( (bon.y + bonImg1Height - dolphinHeight) <
                               fishobj.y) {
                        bon.y = bon.y + 4;
                    }

                }

            }
        }
    }

    /**
     * Shows the three ranking rows 40 pixels apart: rank number, name, then marble counts (blue,
     * pink, green) on the upper line and special counts (pink, blue, yellow) on the lower line,
     * each padded to two digits from the Rank arrays.
     */
    public void paintShowScore(Graphics g) {
        g.setColor(0x1341AD);
        g.fillRect(0, 0, ScreenWidth, ScreenHeight);

        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                               Font.STYLE_BOLD, Font.SIZE_SMALL));

        for (int i = 0; i < 3; i++) {

            // Clips to one 10-pixel cell and shifts the strip by i cells to show the rank number.
            g.setClip(1, 10 + i * 40, rankNoWidth, rankNoHeight);
            g.drawImage(rankNo, 1 - rankNoWidth * i, 10 + i * 40, Graphics.LEFT | Graphics.TOP);
            g.setClip(0, 0, ScreenWidth, ScreenHeight);

            g.setColor(255, 255, 255);
            g.drawString(rankName[i], 11, 10 + i * 40, Graphics.LEFT | Graphics.TOP);

            g.drawImage(specialImg, 10, 25 + 40 * i, Graphics.LEFT | Graphics.TOP);
            for (int j = 0; j < 3; j++) {
                g.setColor(255, 255, 255);
                g.fillRect(58, 23 + i * 40, 62, 2);

                g.setClip(55 + j * 22, 15 + 40 * i, sbWidth, sbHeight);
                // Selects strip cells 0, 2 and 4 for the three marble colours, matching the filled
                // cells used in the marble bar.
                g.drawImage(sbballImg, 55 + j * 22 - sbWidth * (j * 2),
                            15 + 40 * i, Graphics.LEFT | Graphics.TOP);

                g.setClip(0, 0, ScreenWidth, ScreenHeight);
                g.setClip(55 + j * 22, 28 + 40 * i, sbWidth, sbHeight);
                g.drawImage(ssballImg, 55 + j * 22 - sbWidth * j,
                            28 + 40 * i, Graphics.LEFT | Graphics.TOP);

                g.setClip(0, 0, ScreenWidth, ScreenHeight);

            }

            g.setColor(255, 255, 255);
            if ( (RankBlue[i]) < 10) {
                g.drawString("0" + RankBlue[i], 64, 12 + i * 40, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("" + RankBlue[i], 64, 12 + i * 40, Graphics.LEFT | Graphics.TOP);
            }

            if ( (RankPink[i]) < 10) {
                g.drawString("0" + RankPink[i], 85, 12 + i * 40, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("" + RankPink[i], 85, 12 + i * 40, Graphics.LEFT | Graphics.TOP);
            }

            if ( (RankGreen[i]) < 10) {
                g.drawString("0" + RankGreen[i], 107, 12 + i * 40, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("" + RankGreen[i], 107, 12 + i * 40, Graphics.LEFT | Graphics.TOP);
            }

            if ( (RankSpink[i]) < 10) {
                g.drawString("0" + RankSpink[i], 64, 27 + i * 40, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("" + RankSpink[i], 64, 27 + i * 40, Graphics.LEFT | Graphics.TOP);
            }

            if ( (RankSblue[i]) < 10) {
                g.drawString("0" + RankSblue[i], 85, 27 + i * 40, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("" + RankSblue[i], 85, 27 + i * 40, Graphics.LEFT | Graphics.TOP);
            }

            if ( (RankSyellow[i]) < 10) {
                g.drawString("0" + RankSyellow[i], 107, 27 + i * 40, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("" + RankSyellow[i], 107, 27 + i * 40, Graphics.LEFT | Graphics.TOP);
            }
        }

    }

    /**
     * Draws one frame for the current state and for some states also moves the state on, so the
     * order of steps inside each case sets when a change takes effect.
     */
    public void paint(Graphics g) {

        switch (gamestate) {

            // Draws the loading screen and moves on, so the loading work in the next case runs
            // only after this picture has been shown.
            case STATE_BEFORE_LOADING:
                paintLoad(g);
                gamestate = STATE_LOADING;

                break;

            // levelup runs with level still at its starting value of 1, so the first pool set-up
            // uses level 1 settings; the ranking is read and its save strings built before the
            // front page.
            case STATE_LOADING:
                loading();
                levelup();
                setRock();
                setSMarble();
                setMarble();
                getRank();
                convertScore2Rank();

                gamestate = STATE_FRONT_PAGE;
                break;

            // toMain runs on every front-page frame, so leaving play through Quit or game over
            // always leads to a fresh game.
            case STATE_FRONT_PAGE:

                toMain();
                g.drawImage(title, 0, 0, Graphics.LEFT | Graphics.TOP);

                break;

            case STATE_LEVEL_PAGE:

                break;

            // Order matters: background first, then movement, spawns and objects with their
            // collision tests, then fruit, crocodile, status bars and the player on top; biteBon
            // and checkWin run last on the frame's final positions.
            case STATE_RUNNING:
                paintBG(g, BgX1, BgX2);
                playerAction();
                seeCrocodile();
                paintFish(g);
                paintMarble(g);
                paintSMarble(g);
                paintRock(g);
                hitRock();
                getMarble();
                getSMarble();
                hitStrawberry();
                hitLemon();
                paintDum(g);
                paintCroco(g);
                paintMarbleBar(g);
                paintHPBar(g);
                paintPositionBar(g, timeFlag);
                attractFish();
                paintBon(g);
                // BgX2 scrolls shore and waves by 1 per frame, plus one more in playerAction while
                // escaping.
                BgX2++;
                runTimeTimer++;
                // The countdown falls once every 3 frames, so level 1's 90 lasts 270 frames.
                if ( (runTimeTimer % 3) == 0) {
                    runTime++;
                    time--;
                }
                // The bar advances every 3, 4, 5 or 6 countdown steps on levels 1 to 4; dividing
                // time 90, 120, 150 or 180 by those gives 30 steps each, so the dolphin reaches
                // the flag as time runs out.
                if (level == 1 && (runTime % 3) == 0 && (runTimeTimer % 3) == 0) {
                    timeFlag++;
                } else if (level == 2 && (runTime % 4) == 0 && (runTimeTimer % 3) == 0) {
                    timeFlag++;
                } else if (level == 3 && (runTime % 5) == 0 && (runTimeTimer % 3) == 0) {
                    timeFlag++;
                } else if (level == 4 && (runTime % 6) == 0 && (runTimeTimer % 3) == 0) {
                    timeFlag++;
                }

                if (BgX1 >= 5) {
                    BgX2++;
                    BgX1 = 0;
                }
                if (BgX2 >= ScreenWidth) {
                    BgX2 = 0;
                }
                if (BgX1 >= ScreenWidth) {
                    BgX1 = 0;
                }
                biteBon();
                checkWin();

                // For the first 12 frames of a level shows its number, then the goal, then the
                // start message, 4 frames each; keyPressed ignores movement and jumps until
                // levelFlag reaches 12.
                if (levelFlag < 12) {
                    g.setColor(0x1341AD);

                    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                                           Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    if (levelFlag < 4) {
                        g.drawString("LEVEL " + level, 64, 50, Graphics.TOP | Graphics.HCENTER);
                    } else if (levelFlag < 8) {
                        g.drawString("Collect All Marbles!", 64, 50, Graphics.TOP | Graphics.HCENTER);

                    } else {
                        g.drawString("Go !", 64, 50, Graphics.TOP | Graphics.HCENTER);
                    }
                    levelFlag++;
                }
                paintButton(g, 1);
                paintButton(g, 2);
                break;

            // For 12 frames keeps drawing the scene with a two-part message, 6 frames each; the
            // next 6 frames draw the final win screen only after level 4, and after 18 frames
            // nothing more is drawn until a key is pressed.
            case STATE_SHOWWIN:
                if (winFlag < 12) {
                    paintBG(g, BgX1, BgX2);
                    paintMarble(g);
                    paintSMarble(g);
                    paintRock(g);
                    paintCroco(g);
                    paintMarbleBar(g);
                    paintHPBar(g);
                    paintPositionBar(g, timeFlag);
                    paintDum(g);
                    paintBon(g);

                    g.setColor(0x1341AD);
                    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                                           Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    if (winFlag < 6) {
                        g.drawString("Well Done !", 64, 50, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawString("Level Completed !", 64, 50, Graphics.TOP | Graphics.HCENTER);
                    }
                    winFlag++;
                } else if (winFlag < 18) {
                    if (level >= 4) {
                        paintWin(g);
                    }

                    winFlag++;
                }
                break;

            // Keeps drawing the scene for 12 frames; with energy left the level ended on time with
            // marbles missing, otherwise the game over screen is drawn over everything.
            case STATE_GAMEOVER:
                if (loseFlag < 12) {

                    paintBG(g, BgX1, BgX2);
                    paintMarble(g);
                    paintSMarble(g);
                    paintRock(g);
                    paintCroco(g);
                    paintMarbleBar(g);
                    paintHPBar(g);
                    paintPositionBar(g, timeFlag);
                    paintDum(g);
                    paintBon(g);

                    g.setColor(0x1341AD);
                    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                                           Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    if (bon.energy > 0) {
                        System.out.println("energy " + bon.energy);
                        if (loseFlag < 6) {
                            g.drawString("Missing Marbles...", 64, 50, Graphics.TOP | Graphics.HCENTER);
                        } else {
                            g.drawString("Please Try Again!", 64, 50, Graphics.TOP | Graphics.HCENTER);
                        }
                    } else {
                        paintLose(g);
                    }

                    loseFlag++;
                }

                break;
            case STATE_RANKING:
                break;
            case STATE_HELP:
                break;
            case TESTING2:
            case TESTING:
                break;
            case STATE_EXIT:
                ( (BonBonn2) midlet).exit();
                break;
            // Shows the wait message for one frame before the exit state calls the midlet's exit
            // on the next paint.
            case STATE_BEFORE_EXIT:
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, ScreenWidth, ScreenHeight);
                g.setColor(0x000000);
                g.drawString("Please wait .......", 15, 60, Graphics.LEFT | Graphics.TOP);
                gamestate = STATE_EXIT;

                break;

            case STATE_SHOWSCORE:
                paintShowScore(g);
                break;

            default:
                break;
        }
    }

    /**
     * Handles a key press according to the current state; in most states any key acts, while
     * loading and exit states ignore keys.
     */
    public void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);

        switch (gamestate) {
            case STATE_BEFORE_EXIT:
                break;

            case STATE_BEFORE_LOADING:
                break;

            case STATE_LOADING:
                break;

            // Keys 1 to 4 on the front page start play, ask the midlet for help, show the scores
            // or begin exiting.
            case STATE_FRONT_PAGE:

                if (keyCode == Canvas.KEY_NUM1) {
                    gamestate = STATE_RUNNING;
                } else if (keyCode == Canvas.KEY_NUM2) {
                    ( (BonBonn2) midlet).showHelp();
                } else if (keyCode == Canvas.KEY_NUM3) {
                    gamestate = STATE_SHOWSCORE;
                } else if (keyCode == Canvas.KEY_NUM4) {
                    gamestate = STATE_BEFORE_EXIT;
                }

                break;

            case STATE_LEVEL_PAGE:

                break;

            case STATE_RUNNING:
                // Play keys count only when not in mid-jump, after the level intro and with energy
                // left: fire, 5, 1 or 3 jump, up or 2 and down or 8 move, and right or 6 escapes
                // from the crocodile.
                if (bon.type != JUMPING) {
                    if (levelFlag >= 12 && bon.energy > 0) {
                        if (action == Canvas.FIRE || keyCode ==
                            Canvas.KEY_NUM5
                            || keyCode == Canvas.KEY_NUM1
                            || keyCode == Canvas.KEY_NUM3) {
                            bon.type = JUMPING;
                        } else if (action ==
                                   Canvas.UP || keyCode == Canvas.KEY_NUM2) {
                            bon.type = RUNNING;
                            bon.face = FACE_UP;
                        }

                        else if (action == Canvas.DOWN ||
                                 keyCode == Canvas.KEY_NUM8) {
                            bon.type = RUNNING;
                            bon.face = FACE_DOWN;
                        }

                        else if (action == Canvas.RIGHT ||
                                 keyCode == Canvas.KEY_NUM6) {
                            bon.type = RUNNING;
                            bon.face = FACE_ESCAPE;

                        }
                    }
                }
                if (keyCode == -7) //right soft key: Quit
                {
                    gamestate = STATE_FRONT_PAGE;
                } else if (keyCode == -6) //left soft key: Pause / Resume
                {
                    System.out.println("pause");
                    if (PAUSE) {
                        pause();
                        PAUSE = false;
                    } else {
                        resume();
                        PAUSE = true;
                    }

                } else {
                    // Key 6 is handled outside the guard above, so it always cuts a jump short and
                    // starts escaping; cutJump runs before bon.type changes so it can still see
                    // the jump.
                    if (keyCode == Canvas.KEY_NUM6) {
                        cutJump();
                        bon.type = RUNNING;
                        bon.face = FACE_ESCAPE;

                    }
                }
                break;
            // Any key after a win starts the next level below level 4, or returns to the front
            // page after level 4, where toMain resets the game.
            case STATE_SHOWWIN:
                if (level < 4) {
                    winFlag = 0;
                    gamestate = STATE_RUNNING;
                    levelFlag = 0;
                    begin();
                    System.out.println(" in this part");
                } else {
                    winFlag = 0;
                    gamestate = STATE_FRONT_PAGE;
                    levelFlag = 0;

                }

                break;

            // With energy left the same level is replayed: level is decremented because begin
            // increments it, so level 3 becomes 2 and then 3 again.
            case STATE_GAMEOVER:
                if (bon.energy > 0) {
                    gamestate = STATE_RUNNING;
                    levelFlag = 0;
                    loseFlag = 0;
                    level--;
                    begin();
                } else {

                    // Out of energy, a place in the ranking hands over to the midlet to ask for a
                    // name, and gamestate is left unchanged here; otherwise play returns to the
                    // front page.
                    if (checkRank(score)) {
                        ( (BonBonn2) midlet).enterName();
                        loseFlag = 0;
                        levelFlag = 0;

                    } else {
                        gamestate = STATE_FRONT_PAGE;
                        loseFlag = 0;
                    }

                }
                break;
            case STATE_RANKING:
                break;
            case STATE_HELP:
                break;
            case TESTING2:
            case TESTING:

                break;
            case STATE_EXIT:
                break;

            // Any key leaves the score table for the front page.
            case STATE_SHOWSCORE:
                gamestate = STATE_FRONT_PAGE;
                loseFlag = 0;

                break;

            default:
                break;

        }

    }

    /**
     * Releasing any key during play stops up, down and escape movement, since playerAction moves
     * only for FACE_UP, FACE_DOWN and FACE_ESCAPE.
     */
    public void keyReleased(int keyCode) {

        if (gamestate == STATE_RUNNING) {
            bon.face = FACE_STOP;
        }

    }

    /**
     * Applies the held direction once per frame while running.
     */
    public void playerAction() {
        if (gamestate == STATE_RUNNING) {
            if ( (bon.type == RUNNING) && (bon.face == FACE_UP)) {
                // Moves 5 pixels at a time, so from offY 60 the player can rise to 30 and sink to
                // 85 (80 is below 82, giving one more step).
                if (bon.y > 30) {
                    bon.y = bon.y - 5;
                }
            } else if ( (bon.type == RUNNING) && (bon.face == FACE_DOWN)) {
                if (bon.y < 68 + 14) {
                    bon.y = bon.y + 5;
                }
            } else if ( (bon.type == RUNNING) && (bon.face == FACE_ESCAPE)) {
                // Escaping pushes the crocodile back 4 pixels, ends its bite and scrolls the
                // background an extra pixel each frame the key is held.
                addSpeed += 2;
                croco.x = croco.x - 4;
                croco.killing = false;
                BgX2++;
            }

        }

    }

}
