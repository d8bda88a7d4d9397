/*
 * Runs the game as a MIDlet: the first startApp builds the Display handle, the Gamescreen canvas
 * and the Back and Submit commands, and every startApp shows the canvas. showHelp and showTop
 * replace the canvas with a freshly built instructions form or name form, whose commands come back
 * to commandAction, which returns to the canvas. Because those forms reuse back and submit,
 * startApp must run before either is shown. exit stores the ranking through the Gamescreen before
 * the MIDlet ends.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class BonBonn2 extends MIDlet implements CommandListener {
    Display display;
    Command mainpg;
    Command help;
    Command exit;
    Command resume;
    Command pause;
    Command back;
    Command ranking;
    Command submit;
    Gamescreen gamescreen;
    /**
     * Kept per instance so a second startApp after a pause keeps the existing screen instead of
     * rebuilding it, while a new instance sets up its own.
     */
    private boolean started = false;
    Form instructionForm;
    Form topForm;
    TextField username;

    public BonBonn2() {
    }

    public void startApp() {
        if (!started) {
            //get the handle to use Display object
            display = Display.getDisplay(this);
            gamescreen = new Gamescreen(display,this);
            back = new Command("Back",Command.BACK, 1);
            submit = new Command("Submit", Command.BACK, 1);
            started = true;
        }
        //display the MainScreen
        display.setCurrent(gamescreen);
    }

    public void commandAction(Command c, Displayable d) {
        // Commands are matched by reference, so only the instances made in startApp are
        // recognised.
        if (c == back) {
            instructionForm = null;
            gamescreen.resume();
            display.setCurrent(gamescreen);
        } else if (c == submit) {
            // An empty name leaves the form on screen and changes nothing.
            if (username.size() == 0) return;
            topForm = null;
            // The text field caps input at 10 characters, so no longer name reaches updateRank.
            gamescreen.updateRank(username.getString());
            // The state is set before the canvas is shown again, so its first repaint already sees
            // STATE_SHOWSCORE.
            Gamescreen.gamestate = Gamescreen.STATE_SHOWSCORE;
            display.setCurrent(gamescreen);
        }
    }

    public void showHelp() {
        instructionForm = new Form("Instructions");
        instructionForm.append("Up/Down or 2/8: Move up and down\n\nRight or 6: Move forward faster\n\nAction/1/3/5: Jump\n\nYou must help Bon Bonn to collect as many Special Marbles as possible!\n\n(C) 2003 Example Studio. Powered by Sample Engine.");
        instructionForm.addCommand(back);
        instructionForm.setCommandListener(this);
        display.setCurrent(instructionForm);
    }

    public void showTop() {
        System.out.println("show top");
        topForm = new Form("High Scores");
        username = new TextField("Enter Your Name :","",10,TextField.ANY);
        topForm.append(username);
        topForm.addCommand(submit);
        topForm.setCommandListener(this);
        display.setCurrent(topForm);
    }

    public void exit() {
        // Saving comes before destroyApp, since notifyDestroyed ends the MIDlet.
        gamescreen.saveRank();
        destroyApp(true);
    }

    protected void destroyApp (boolean unconditional) {
        display.setCurrent(null);
        notifyDestroyed();
    }

    protected void pauseApp () {
    }

    public void enterName () {
        showTop();
    }
}
