import java.lang.reflect.Field;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts BonBonn2 once per JVM in MicroEmulator's headless host and lets tests drive its
 * Gamescreen: key presses, frames painted off-screen, and its private state read by reflection.
 */
class Game {
    static BonBonn2 midlet;
    static Gamescreen screen;
    static Image image;
    static Graphics g;

    /** With keepRepaints false the Run thread is interrupted, so tests step the frames. */
    static void start(boolean keepRepaints) throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "BonBonn2"});
        midlet = (BonBonn2) MIDletBridge.getCurrentMIDlet();
        screen = (Gamescreen) waitFor(Gamescreen.class);
        for (int i = 0; i < 250 && Gamescreen.gamestate != Gamescreen.STATE_FRONT_PAGE; i++) {
            Thread.sleep(20);
        }
        image = Image.createImage(128, 128);
        g = image.getGraphics();
        if (!keepRepaints) {
            screen.thread.interrupt();
            screen.thread.join(5000);
            waitFor(Gamescreen.class);
        }
    }

    /** A fresh title page with a random source that never spawns a crocodile, fish or throw. */
    static void title() throws Exception {
        Gamescreen.gamestate = Gamescreen.STATE_FRONT_PAGE;
        frames(1);
        set("levelFlag", 0);
        Random one = new Random() {
            public int nextInt() {
                return 1;
            }
        };
        screen.rnd = one;
        ((Dum) get("dum")).rnd = one;
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            screen.paint(g);
        }
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static Displayable waitFor(Class<?> type) throws InterruptedException {
        Displayable d = null;
        for (int i = 0; i < 250 && !type.isInstance(d); i++) {
            Thread.sleep(20);
            d = Display.getDisplay(midlet).getCurrent();
        }
        // Let the repaint that showing a screen queues finish before the test paints again.
        Thread.sleep(100);
        if (screen != null) {
            screen.serviceRepaints();
        }
        return d;
    }

    static Object get(String name) throws Exception {
        return field(name).get(screen);
    }

    static int num(String name) throws Exception {
        return ((Integer) get(name)).intValue();
    }

    static void set(String name, Object value) throws Exception {
        field(name).set(screen, value);
    }

    private static Field field(String name) throws Exception {
        Field f = Gamescreen.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
