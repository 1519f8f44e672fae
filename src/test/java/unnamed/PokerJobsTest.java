/*
 * Starts the MIDlet under MicroEmulator's headless host, as the README does, and drives each job
 * through the emulator's DisplayAccess with the commands shown on the current screen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test gets a fresh MIDlet from start and drives it only through the current screen's
 * commands and the game canvas's keys. It then reads PokerMidlet's fields directly to check the
 * result.
 */
public class PokerJobsTest {

    /** Seeds for newGame's deal: the first five cards of PAYING hold a pair of jacks or better,
     * and neither five-card half of LOSING scores. */
    private static final long PAYING = 3, LOSING = 1;

    /**
     * The MIDlet under test; tests read its fields and sometimes set random, credits or level.
     */
    private PokerMidlet game;
    private DisplayAccess display;

    @Before
    public void start() throws Exception {
        // Record stores are kept in memory rather than on disk. The system class loader is used so
        // that the loaded MIDlet can be cast to the test's PokerMidlet.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "com.solrerix.j2me.games.poker.Poker"});
        game = (PokerMidlet) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Startup may finish after main returns, so the test waits for the menu canvas before
        // pressing anything.
        waitFor(() -> display.getCurrent() == game.menuCanvas);
    }

    private List<String> labels() throws Exception {
        List<String> labels = new ArrayList<String>();
        for (Object command : commands())
            labels.add(((Command) command).getLabel());
        return labels;
    }

    private List<?> commands() throws Exception {
        // getCommands is not public on the emulator's Displayable, so it is reached by reflection
        // and made accessible.
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        // The list is copied, so a handler that adds or removes commands cannot disturb a loop
        // over it.
        return new ArrayList<Object>((List<?>) getCommands.invoke(display.getCurrent()));
    }

    private void press(String label) throws Exception {
        for (Object command : commands())
            if (((Command) command).getLabel().equals(label)) {
                // The first command with an exactly matching label is fired as if chosen on the
                // current screen, and idle then waits for it to be handled.
                display.commandAction((Command) command, display.getCurrent());
                idle();
                return;
            }
        // The failure message lists the labels on screen, showing what could have been pressed.
        throw new AssertionError(label + " not in " + labels());
    }

    private void key(int gameAction) throws InterruptedException {
        // The game action is turned into the game canvas's own key code, so UP or FIRE maps to
        // whatever key that canvas assigns.
        display.keyPressed(game.gameCanvas.getKeyCode(gameAction));
        idle();
    }

    /** Waits until the emulator's event queue has run what the last command or key posted. */
    private void idle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // callSerially queues the latch behind earlier events; if it is not counted down within
        // five seconds, the test fails.
        game.display.callSerially(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, then asserts the condition one last
        // time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    private void singlePlayer(long seed) throws Exception {
        game.random = new Random(seed);
        press("Single player");
    }

    private void deal() throws Exception {
        press("Deal");
        // Dealing runs on dealThread, which the event-queue wait in press does not cover, so the
        // test also waits for that thread to end.
        waitFor(() -> !game.dealThread.isAlive());
    }

    @Test
    public void startShowsMenuWithItsCommands() throws Exception {
        assertEquals(java.util.Arrays.asList("Exit", "Single player", "Multi player", "View Rules",
                "About", "Level"), labels());
    }

    @Test
    public void singlePlayerOpensTheTable() throws Exception {
        press("Single player");
        assertSame(game.gameCanvas, display.getCurrent());
        // A new table starts with 100 credits and a bet of 5.
        assertEquals(100, game.credits);
        assertEquals(5, game.bet);
        assertEquals(java.util.Arrays.asList("Deal", "Quit"), labels());
    }

    @Test
    public void upAndDownMoveCreditsIntoTheBet() throws Exception {
        press("Single player");
        key(Canvas.UP);
        assertEquals(6, game.bet);
        assertEquals(99, game.credits);
        for (int i = 0; i < 8; i++)
            key(Canvas.DOWN);
        // Eight DOWNs from a bet of 6 return only five credits, taking credits from 99 to 104. The
        // bet therefore stops at 1, and the last three presses change nothing.
        assertEquals(1, game.bet);
        assertEquals(104, game.credits);
    }

    @Test
    public void dealRevealsAndPreHoldsAPayingHand() throws Exception {
        singlePlayer(PAYING);
        deal();
        assertEquals(1, game.state);
        assertEquals(5, game.hand.length);
        for (int i = 0; i < 5; i++) {
            assertTrue(game.revealed[i]);
            // Each hold flag equals the heldMask from evaluating the dealt hand, so a paying hand
            // comes pre-held.
            assertEquals(HandEvaluator.heldMask[i], game.held[i]);
        }
        assertEquals(1, game.gameCanvas.servedIndex);
        key(Canvas.UP);
        // Once cards are dealt, UP no longer changes the bet.
        assertEquals(5, game.bet);
    }

    @Test
    public void pointerWrapsAndFireTogglesHold() throws Exception {
        singlePlayer(LOSING);
        deal();
        key(Canvas.LEFT);
        // The pointer starts on card 0, so LEFT wraps to card 4 at x 84, and RIGHT wraps back to
        // card 0 at x 12.
        assertEquals(4, game.pointerIndex);
        assertEquals(84, game.pointerX);
        key(Canvas.RIGHT);
        assertEquals(0, game.pointerIndex);
        assertEquals(12, game.pointerX);
        key(Canvas.FIRE);
        assertTrue(game.held[0]);
        key(Canvas.FIRE);
        assertFalse(game.held[0]);
    }

    @Test
    public void secondDealKeepsHeldCardsAndPays() throws Exception {
        singlePlayer(PAYING);
        deal();
        int[][] first = game.hand;
        boolean[] held = game.held.clone();
        deal();
        for (int i = 0; i < 5; i++)
            if (held[i])
                assertArrayEquals(first[i], game.hand[i]);
        int code = HandEvaluator.evaluate(game.hand);
        // State 4 follows a hand that scores nothing, and state 3 follows one that pays.
        assertEquals(code == 0 ? 4 : 3, game.state);
        assertEquals(PokerConstants.handNames[code], game.resultText);
        // The win is the bet times the payout: a pair (code 1) at a bet of 5 leaves 100 + 5 × 2 =
        // 110 credits.
        assertEquals(100 + 5 * PokerConstants.payouts[code], game.credits);
        assertEquals(java.util.Arrays.asList("Play", "Quit"), labels());
    }

    @Test
    public void theDecksFirstCardIsDealtAndNoCardTwice() throws Exception {
        singlePlayer(LOSING);
        deal();
        boolean firstCard = false;
        for (int[] card : game.hand)
            firstCard |= card[0] == 0 && card[1] == 0;
        assertTrue(firstCard);
        press("Quit");
        // At level 1 this seed redraws on both Deals, and the second Deal keeps pre-held cards
        // that came from the first Deal's redraw.
        game.level = 1;
        singlePlayer(1097);
        deal();
        deal();
        for (int i = 0; i < 5; i++)
            for (int j = i + 1; j < 5; j++)
                assertFalse(java.util.Arrays.equals(game.hand[i], game.hand[j]));
    }

    @Test
    public void playTakesTheBetAndBustedPlayStartsOver() throws Exception {
        singlePlayer(LOSING);
        deal();
        deal();
        // A losing round leaves credits at 100; the bet only leaves credits when Play starts the
        // next round, taking 100 to 95.
        assertEquals(100, game.credits);
        // Reseeding before Play makes the next round deal from LOSING again, so that round scores
        // nothing.
        game.random = new Random(LOSING);
        press("Play");
        assertEquals(0, game.state);
        assertEquals(95, game.credits);
        assertEquals(5, game.bet);
        assertEquals(java.util.Arrays.asList("Deal", "Quit"), labels());
        deal();
        deal();
        game.credits = 3;
        game.random = new Random(LOSING);
        press("Play");
        // With only 3 credits, the bet of 5 is cut to 3 and credits drop to 0.
        assertEquals(3, game.bet);
        assertEquals(0, game.credits);
        deal();
        deal();
        // Losing with no credits left gives state 5, and Play from there starts over at 100
        // credits.
        assertEquals(5, game.state);
        press("Play");
        assertEquals(0, game.state);
        assertEquals(100, game.credits);
    }

    @Test
    public void quitReturnsToMenuAndExitDestroys() throws Exception {
        press("Single player");
        press("Quit");
        assertSame(game.menuCanvas, display.getCurrent());
        // Exit ends the MIDlet, so its event queue runs nothing more and press could not wait on it.
        display.commandAction(game.exitCommand, game.menuCanvas);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != game);
    }

    @Test
    public void rulesAndMultiPlayerShowAMessage() throws Exception {
        press("View Rules");
        assertEquals("Rules:", display.getCurrent().getTitle());
        press("Ok");
        assertSame(game.menuCanvas, display.getCurrent());
        press("Multi player");
        assertEquals("Message:", display.getCurrent().getTitle());
        press("Ok");
        assertSame(game.menuCanvas, display.getCurrent());
    }

    @Test
    public void aboutShowsSplashUntilOk() throws Exception {
        press("About");
        // This screen's command is labelled OK, unlike Ok on the message screens; press needs the
        // exact label.
        assertTrue(display.getCurrent() instanceof SplashCanvas);
        press("OK");
        assertSame(game.menuCanvas, display.getCurrent());
    }

    @Test
    public void levelFormSavesOrKeepsTheLevel() throws Exception {
        game.level = 2;
        press("Level");
        // The form is polled for rather than assumed to be current once press returns.
        waitFor(() -> display.getCurrent() instanceof Form);
        assertEquals("Game level", display.getCurrent().getTitle());
        ChoiceGroup choice = (ChoiceGroup) ((Form) display.getCurrent()).get(0);
        assertEquals(2, choice.getSelectedIndex());
        choice.setSelectedIndex(1, true);
        press("Save");
        assertSame(game.menuCanvas, display.getCurrent());
        // Save stores the chosen index as the level.
        assertEquals(1, game.level);
        press("Level");
        waitFor(() -> display.getCurrent() instanceof Form);
        ((ChoiceGroup) ((Form) display.getCurrent()).get(0)).setSelectedIndex(0, true);
        press("Back");
        // Back leaves the level as it was, even though another choice was selected.
        assertEquals(1, game.level);
        singlePlayer(PAYING);
        deal();
        // At level 1 the PAYING deal leaves drawCount at 1.
        assertEquals(1, game.drawCount);
    }
}
