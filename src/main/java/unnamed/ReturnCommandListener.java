/*
 * Command listener whose constructor ignores its SplashCanvas argument; SplashCanvas.show later
 * replaces it by making the canvas itself the listener.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class ReturnCommandListener implements CommandListener {

    public ReturnCommandListener(SplashCanvas target) {
    }

    public final void commandAction(Command command, Displayable displayable) {
        commandAction(command, displayable);
    }
}
