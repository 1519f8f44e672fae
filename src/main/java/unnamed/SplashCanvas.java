/*
 * About screen: paints a logo centred on white and offers a single OK command. show stores the
 * screen to return to in a static field and makes this canvas current and its own listener, so any
 * command calls returnTo.resume().
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas implements CommandListener, ScreenReturn {

    public static ScreenReturn returnTo;
    public final static Command[] okCommands =
    {
        new Command("OK", Command.STOP, 2),};

    /** Creates a new instance of SplashCanvas */
    public SplashCanvas(PokerMidlet game) {
        for (int index = 0; index < SplashCanvas.okCommands.length; ++index) {
            addCommand(SplashCanvas.okCommands[index]);
        }
        // In effect only until show runs, which installs this canvas as the listener.
        setCommandListener(new ReturnCommandListener(this));
    }

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, PokerMidlet.screenWidth, PokerMidlet.screenHeight);
        try {
            Image img = Image.createImage("/images/solrerix.png");
            // Centres a fixed 100 by 79 area; a 176 by 208 screen puts it at x 38, y 64.
            int x = (getWidth() - 100) / 2;
            int y = (getHeight() - 79) / 2;
            g.drawImage(img, x, y, 0);
        } catch (Exception e) {
        }
    }

    public final void resume() {
    }

    public final void show(Display display, ScreenReturn returnTo) {
        SplashCanvas.returnTo = returnTo;
        display.setCurrent(this);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        returnTo.resume();
    }
}
