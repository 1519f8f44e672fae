/*
 * Level chooser reached from the menu. show makes this empty canvas current, and its paint builds
 * a Form with an exclusive choice of Normal, Hard and Very Hard, preselected from game.level, then
 * switches the display to it. Save stores the chosen index, 0 to 2, in game.level, which
 * PokerMidlet.computeHand uses as its redraw limit. Save and Back both return through returnTo.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

public class LevelCanvas extends Canvas implements CommandListener, ScreenReturn {
    
    /**
     * Static and set by show, which must run before paint calls showLevelForm.
     */
    public static Display display;
    public static ScreenReturn returnTo;
    public PokerMidlet game;
    public Form levelForm;
    public final static String[] levelNames = {"Normal", "Hard", "Very Hard"}; 
    public Command backCommand = new Command("Back", Command.BACK, 1);
    public Command saveCommand = new Command("Save", Command.OK, 1);
    public ChoiceGroup levelChoice = new ChoiceGroup("Choose:", Choice.EXCLUSIVE, levelNames, null);
    
    private final void showLevelForm(int level) {
        levelForm = new Form("Game level");
        // level must be 0 to 2, the choice's indices, or setSelectedIndex throws
        // IndexOutOfBoundsException.
        levelChoice.setSelectedIndex(level, true);
        levelForm.append(levelChoice);
        levelForm.addCommand(saveCommand);
        levelForm.addCommand(backCommand);
        levelForm.setCommandListener(this);
        display.setCurrent(levelForm);
    }
    public LevelCanvas(PokerMidlet game) {
        this.game = game;
    }
    
    public final void resume() {
    }
    
    public final void paint(Graphics g) {
        showLevelForm(game.level);
    }
    
    public final void show(Display display, ScreenReturn returnTo)
    {
        LevelCanvas.display = display;
        LevelCanvas.returnTo = returnTo;
        display.setCurrent(this);
        setCommandListener(this);
    }
    
    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == saveCommand) {
            game.level = levelChoice.getSelectedIndex();
            returnTo.resume();
        }
        else
            returnTo.resume();
    }
    
    
}
