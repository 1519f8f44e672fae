/*
 * Main menu screen: paints a centred logo on white and offers six commands, which handleCommand
 * tells apart by object identity. Single player starts a game on the game canvas. Rules, Multi
 * player, About and Level open other screens and pass them this canvas as their ScreenReturn, so
 * those screens come back here by calling resume. Exit is passed on to PokerMidlet.commandAction.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas implements ScreenReturn {

    public PokerMidlet game;
    public Command menuCommands[] =
    {
        new Command("Exit", Command.EXIT, 1),
        new Command("Single player", Command.OK, 1),
        new Command("Multi player", Command.ITEM, 1),
        new Command("View Rules", Command.ITEM, 1),
        new Command("About", Command.ITEM, 1),
        new Command("Level", Command.ITEM, 1)
    };

    /** Creates a new instance of MenuCanvas */
    public MenuCanvas(PokerMidlet game)
    {
        this.game = game;
        // Swaps in the midlet's own Exit command so that the identity test in handleCommand and
        // the one in PokerMidlet.commandAction both match the same object.
        menuCommands[0] = game.exitCommand;
        setCommandListener(new ForwardingCommandListener(this));
        addCommand(menuCommands[0]);
        addCommand(menuCommands[1]);
        addCommand(menuCommands[2]);
        addCommand(menuCommands[3]);
        addCommand(menuCommands[4]);
        addCommand(menuCommands[5]);
    }

    public final void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, PokerMidlet.screenWidth, PokerMidlet.screenHeight);
        try {
            Image img = Image.createImage("/images/wgpoker.png");
            // Centres using fixed sizes of 100 by 87 pixels; on a 176 by 208 screen the image
            // lands at x 38, y 60.
            int x = (getWidth() - 100) / 2;
            int y = (getHeight() - 87) / 2;
            g.drawImage(img, x, y, 0);
        } catch (Exception e) {
        }
    }

    public final void resume()
    {
        game.display.setCurrent(this);
    }

    public final void handleCommand(Command command, Displayable displayable)
    {
        String rulesText = "100x Royal Flush\n" +
                "50x  Straight Flush\n" +
                "30x  Four Of Kind\n" +
                "20x  Full House\n" +
                "15x  Flush\n" +
                "10x  Straight\n" +
                "6x   Three Of Kind\n" +
                "4x   Two Pair\n" +
                "2x   Pair (J,Q,K,A)";
        if (command == this.menuCommands[0]) {
            game.commandAction(command, displayable);
            return;
        }
        // newGame resets credits to 100 and the bet to 5, and addGameCommands adds Deal and Quit
        // and makes the midlet the game canvas's listener.
        if (command == this.menuCommands[1]) {
            game.newGame();
            game.display.setCurrent(game.gameCanvas);
            game.addGameCommands();
            return;
        }
        if (command == this.menuCommands[2]) {
            MessageForm msgForm = new MessageForm("Under construction", "Message");
            msgForm.show(game.display, this);
            return;
        }
        if (command == this.menuCommands[3]) {
            MessageForm msgForm = new MessageForm(rulesText, "Rules");
            msgForm.show(game.display, this);
            return;
        }
        if (command == this.menuCommands[4]) {
            SplashCanvas spCanvas = new SplashCanvas(game);
            spCanvas.show(game.display, this);
            return;
        }
        // A fresh LevelCanvas is built each time, and it reads and writes game.level directly.
        if (command == this.menuCommands[5]) {
            LevelCanvas levelCanvas = new LevelCanvas(game);
            levelCanvas.show(game.display, this);
        }
    }
}
