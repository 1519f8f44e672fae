/*
 * Holds all poker state in public fields and runs the game from its commands, with each card a
 * [suit, rank] pair of suit 0 to 3 and rank 0 to 12. resetRound pre-draws ten distinct cards into
 * dealtStack and hides the hand. Play takes the bet out of credits. Deal builds the hand through
 * computeHand and starts a DealThread, which reveals the cards and moves state from 0 (betting) to
 * 1 (holding), or from 1 to 2 and then calls settle. settle scores the hand with HandEvaluator and
 * sets state 3 (scoring hand), 4 (nothing) or 5 (busted). GameCanvas paints and edits these same
 * fields.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class PokerMidlet extends MIDlet implements PokerConstants, CommandListener{

    public Command playCommand;
    public Command dealCommand;
    public Command exitCommand;
    public Command startCommand;
    public Command quitCommand;
    public Display display;
    public GameCanvas gameCanvas;
    public MenuCanvas menuCanvas;
    public Image heartImage;
    public Image spadeImage;
    public Image clubImage;
    public Image diamondImage;
    public Image cardBackImage;
    public Image pointerImage;
    public Image markerImage;
    public static int screenWidth;
    public static int screenHeight;
    public static int originX;
    public static int originY;
    public static int centerX;
    /** fontPlain and fontSmall are requested with identical arguments. */
    public final Font fontPlain = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public final Font fontBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public final Font fontSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int credits;
    public int bet;
    public int lastBet;
    /**
     * hand is null between resetRound and the next Deal, and GameCanvas draws card backs while it
     * is null.
     */
    public int[][] hand;
    public int[][] deck;
    public int[][] dealtStack;
    public Random random;
    public DealThread dealThread;
    public boolean[] revealed;
    public boolean[] held;
    public int pointerX;
    public int pointerIndex;
    public boolean dealing;
    public int state;
    public int lastPayout;
    public String resultText;
    public int cardIndex;
    public int[][] currentHand;
    public Image currentImage;
    public int level = 0;
    public int drawCount = 0;
    /**
     * Deck indices used this round: slots 0 to 9 come from dealHand, and each redraw in
     * dealNextCards adds ten more.
     */
    public int deckOrder[];

    /** Creates a new instance of PokerMIDlet */
    public PokerMidlet()
    {
        hand = new int[5][2];
        deck = new int[52][2];
        deckOrder = new int[52];
        dealtStack = new int[10][2];
        random = new Random();
        dealThread = new DealThread(this);
        revealed = new boolean[5];
        held = new boolean[5];
        display = Display.getDisplay(this);
        gameCanvas = new GameCanvas(this);
        screenWidth = gameCanvas.getWidth();
        screenHeight = gameCanvas.getHeight();
        // Centres a 96 by 100 layout box; a 176 by 208 screen gives originX 40, originY 54 and
        // centerX 88.
        originX = (screenWidth - 96) / 2;
        originY = (screenHeight - 100) / 2;
        centerX = screenWidth / 2;
        try {
            heartImage = Image.createImage("/images/heart.png");
            spadeImage = Image.createImage("/images/spade.png");
            clubImage = Image.createImage("/images/club.png");
            diamondImage = Image.createImage("/images/diamond.png");
            cardBackImage = Image.createImage("/images/cardback.png");
            pointerImage = Image.createImage("/images/pointer.png");
            markerImage = Image.createImage("/images/marker.png");
        } catch (IOException e) {
        }
        playCommand = new Command("Play", Command.SCREEN, 1);
        dealCommand = new Command("Deal", Command.SCREEN, 1);
        exitCommand = new Command("Exit", Command.EXIT, 1);
        startCommand = new Command("Start", Command.SCREEN, 1);
        quitCommand = new Command("Quit", Command.SCREEN, 1);
        // Built after exitCommand exists because the MenuCanvas constructor copies that command
        // into its first slot.
        menuCanvas = new MenuCanvas(this);
        newGame();
    }

    public final void startApp() throws MIDletStateChangeException
    {
        display.setCurrent(menuCanvas);
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean unconditional)
    {
    }

    public final void newGame()
    {
        credits = 100;
        bet = 5;
        lastBet = 5;
        int index = 0;
        // Fills the deck in suit-major order, so index = suit * 13 + rank; for example, index 14
        // is suit 1, rank 1.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 13; j++) {
                deck[index][0] = i;
                deck[index][1] = j;
                index++;
            }
        }
        resetRound();
    }

    private final void resetRound()
    {
        deckOrder = new int[52];
        for (int i = 0; i < 52; i++)
            deckOrder[i] = -1;
        dealHand();
        clearHolds();
        hand = null;
        dealing = false;
        pointerX = 12;
        pointerIndex = 0;
        lastPayout = 0;
        state = 0;
        // Restores the bet that settle saved in lastBet before it zeroed bet.
        bet = lastBet;
        resultText = "";
    }

    private final void dealHand()
    {
        int deckSize = deck.length;
        dealtStack = new int[10][2];
        int dealt[] = new int[10];
        for (int i = 0; i < 10; i++)
            dealt[i] = -1;
        // Each pass picks a random deck index and retries while that index is already in dealt.
        // countRank leaves heldMask alone here because the array is not five long.
        for (int i = 0; i < 10; i++) {
            do {
                this.cardIndex = Math.abs(random.nextInt()) % deckSize;
            } while (HandEvaluator.countRank(dealt, this.cardIndex) > 0);
            dealtStack[i][0] = deck[this.cardIndex][0];
            dealtStack[i][1] = deck[this.cardIndex][1];
            dealt[i] = this.cardIndex;
            deckOrder[i] = this.cardIndex;
        }
    }

    private final int[][] dealNextCards(int dealId)
    {
        int deckSize = deck.length;
        int dealt[][] = new int[10][2];
        for (int i = 0; i < 10; i++) {
            do {
                this.cardIndex = Math.abs(random.nextInt()) % deckSize;
            } while (HandEvaluator.countRank(deckOrder, this.cardIndex) > 0);
            dealt[i][0] = deck[this.cardIndex][0];
            dealt[i][1] = deck[this.cardIndex][1];
            // dealId 0 writes slots 10 to 19 and dealId 1 writes slots 20 to 29; the 52 slots
            // hold dealIds up to 3.
            deckOrder[i + ((dealId + 1) * 10)] = this.cardIndex;
        }
        return dealt;
    }

    public final void clearHolds()
    {
        for (int i = 0; i < 5; i++) {
            held[i] = false;
        }
        pointerX = 12;
        pointerIndex = 0;
    }

    private final int[][] computeHand()
    {
        currentHand = new int[5][2];
        for (int index = 0; index < 5; index++) {
            // A card that is not held is taken from the front of dealtStack, whose rows then shift
            // up by one, and it is hidden so that DealThread reveals it with a pause. A held card
            // keeps its place and stays face up.
            if (!held[index]) {
                currentHand[index][0] = dealtStack[0][0];
                currentHand[index][1] = dealtStack[0][1];
                for (int index2 = 1; index2 < 10; index2++) {
                    dealtStack[index2-1] = dealtStack[index2];
                }
                revealed[index] = false;
            } else {
                currentHand[index][0] = hand[index][0];
                currentHand[index][1] = hand[index][1];
                revealed[index] = true;
            }
        }
        // When level is above zero, a paying hand is drawn again from ten fresh cards, at most
        // level times per Deal. For example, level 2 allows two redraws, with drawCount going 0
        // and then 1. The second Deal (state 1) numbers its redraws after the first Deal's, so no
        // redraw overwrites the deck indices of cards still in the hand.
        if (drawCount < level) {
            if (HandEvaluator.evaluate(currentHand) > 0) {
                dealtStack = dealNextCards(state * level + drawCount);
                drawCount++;
                currentHand = computeHand();
            }
        }
        return currentHand;
    }

    public final void settle()
    {
        int result = HandEvaluator.evaluate(hand);
        resultText = handNames[result];
        state = result == 0 ? 4 : 3;
        lastPayout = payouts[result];
        // The bet was already taken out at Play, so a payout of 2 on a bet of 5 adds 10 credits.
        credits += bet * lastPayout;
        // With no credits left, state 5 paints Busted!, and the next Play calls newGame instead of
        // resetRound.
        if (credits < 1) {
            credits = 0;
            bet = 0;
            state = 5;
            addPlayCommands();
        }
        lastBet = bet;
        bet = 0;
        gameCanvas.repaint();
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == this.playCommand) {
            if (state == 5) {
                newGame();
            } else {
                resetRound();
                // If credits cannot cover the bet, everything left becomes the bet: credits 3 and
                // bet 5 give bet 3 and credits 0.
                if (credits - bet < 0) {
                    bet = credits;
                    credits = 0;
                } else {
                    credits -= bet;
                }
            }
            removePlayCommands();
            addGameCommands();
            gameCanvas.repaint();
        }
        if (command == this.dealCommand) {
            // Deal and Quit are removed while the cards are revealed, and DealThread adds commands
            // back once it finishes.
            removeGameCommands();
            try {
                drawCount = 0;
                hand = computeHand();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // DealThread clears dealing once all five cards are face up, and GameCanvas holds back
            // its banners and pointer until then.
            dealing = true;
            dealThread = new DealThread(this);
            dealThread.start();
        }
        if (command == this.exitCommand) {
            dealThread = null;
            destroyApp(false);
            notifyDestroyed();
        }
        if (command == this.startCommand) {
            removeMenuCommands();
            newGame();
            display.setCurrent(gameCanvas);
            addGameCommands();
        }
        if (command == this.quitCommand) {
            removeGameCommands();
            display.setCurrent(menuCanvas);
        }
    }

    private final void removeMenuCommands()
    {
        menuCanvas.removeCommand(this.startCommand);
        menuCanvas.removeCommand(this.exitCommand);
    }

    /**
     * Also makes the midlet the game canvas's command listener. Adding a command the canvas
     * already has does nothing, so repeated calls do not duplicate it.
     */
    public final void addGameCommands()
    {
        gameCanvas.addCommand(this.dealCommand);
        gameCanvas.addCommand(this.quitCommand);
        gameCanvas.setCommandListener(this);
    }

    private final void removeGameCommands()
    {
        gameCanvas.removeCommand(this.dealCommand);
        gameCanvas.removeCommand(this.quitCommand);
        gameCanvas.removeCommand(this.playCommand);
    }

    public final void addPlayCommands()
    {
        gameCanvas.addCommand(this.playCommand);
        gameCanvas.addCommand(this.quitCommand);
    }

    private final void removePlayCommands()
    {
        gameCanvas.removeCommand(this.playCommand);
        gameCanvas.removeCommand(this.quitCommand);
    }
}
