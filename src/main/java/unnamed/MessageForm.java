/*
 * Text screen whose title is the given title followed by a colon, with one Ok command. show stores
 * the display and the screen to go back to, then resume makes the form current.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class MessageForm extends Form implements CommandListener, ScreenReturn
{

    /**
     * Both fields are static, so the latest show call decides where every open MessageForm
     * returns.
     */
    public static Display display;
    public static ScreenReturn returnTo;
    public final static Command okCommand = new Command("Ok", Command.OK, 1);

    /** Creates a new instance of MessageForm */
    public MessageForm(String msgString, String formTitle)
    {
        super(formTitle + ":");
        addCommand(okCommand);
        append(msgString);
    }

    public final void show(Display display, ScreenReturn returnTo)
    {
        MessageForm.display = display;
        MessageForm.returnTo = returnTo;
        resume();
    }

    public final void resume()
    {
        display.setCurrent(this);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // Any command returns, not only Ok.
        returnTo.resume();
    }
}
