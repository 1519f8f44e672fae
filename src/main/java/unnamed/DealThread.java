/*
 * Reveals the dealt cards one at a time on its own thread and then advances the round. After the
 * first deal it enters holding (state 1) and pre-holds the cards of any paying hand. After the
 * draw it clears the holds, shows Play and settles.
 */
package unnamed;

public class DealThread extends Thread implements PokerConstants {

    public PokerMidlet game;

    /** Creates a new instance of DealThread */
    public DealThread(PokerMidlet game)
    {
        this.game = game;
    }

    public final void run()
    {
        for (int i = 0; i < 5; i++) {
            game.gameCanvas.repaint();
            // Only hidden cards pause for 350 ms; computeHand left held cards face up.
            if (!game.revealed[i]) {
                pauseFor(350);
            }
            game.revealed[i] = true;
            game.gameCanvas.repaint();
        }
        game.dealing = false;
        if (game.state == 0) {
            game.state = 1;
            game.addGameCommands();
            game.gameCanvas.repaint();
            int handResult = HandEvaluator.evaluate(game.hand);
            if (handResult > 0) {
                for (int index = 0; index < 5; index++) {
                    // heldMask was filled by the evaluate call just above.
                    game.held[index] = HandEvaluator.heldMask[index];
                }
                game.gameCanvas.servedIndex = handResult;
                game.gameCanvas.repaint();
            }
        } else if (game.state == 1) {
            game.state = 2;
            game.clearHolds();
            game.addPlayCommands();
            game.gameCanvas.repaint();
            game.settle();
        }
    }

    private final void pauseFor(long millis)
    {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException x) {
        }
    }
}
