/*
 * Command listener that passes every command and its screen straight to MenuCanvas.handleCommand,
 * so the menu canvas handles its own commands.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class ForwardingCommandListener implements CommandListener {

    public final MenuCanvas target;

    public ForwardingCommandListener(MenuCanvas target) {
        this.target = target;
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        this.target.handleCommand(command, displayable);
    }
}
