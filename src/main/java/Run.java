/*
 * Repaints the canvas's top-left 128 by 128 area about every 200 ms while stop is 0; an
 * interrupted sleep ends the loop.
 */
import javax.microedition.lcdui.Canvas;

public class Run implements Runnable {
    Canvas mainscreen;
    volatile int stop=0;
    int sleepTime=1000;
    public Run (Canvas c) {
        mainscreen=c;
    }
    public void run(){
        while (true) {
            if (stop==0) {
                try{
                    Thread.sleep(200);
                } catch (Exception e) {
                    break;
                }
                mainscreen.repaint(0,0,128,128);
            }
        }
    }
}
