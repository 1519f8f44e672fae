/*
 * Checks the hand codes HandEvaluator.evaluate returns, which index PokerConstants' handNames and
 * payouts, and the static heldMask that each call leaves behind. The hands are built from flat
 * suit, rank pairs by hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HandEvaluatorTest {

    /** Five cards from suit, rank pairs; ranks run 0 (two) to 12 (ace). */
    private static int[][] hand(int... suitRank) {
        // Card i takes argument 2i as its suit and 2i+1 as its rank, so ten ints are needed; fewer
        // throw ArrayIndexOutOfBoundsException.
        int[][] cards = new int[5][];
        for (int i = 0; i < 5; i++)
            cards[i] = new int[] {suitRank[2 * i], suitRank[2 * i + 1]};
        return cards;
    }

    @Test
    public void eachMadeHandGetsItsCode() {
        assertEquals(0, HandEvaluator.evaluate(hand(0, 0, 1, 3, 2, 5, 3, 9, 0, 11)));
        assertEquals(1, HandEvaluator.evaluate(hand(0, 9, 1, 9, 2, 5, 3, 2, 0, 11)));
        assertEquals(2, HandEvaluator.evaluate(hand(0, 1, 1, 1, 2, 5, 3, 5, 0, 7)));
        assertEquals(3, HandEvaluator.evaluate(hand(0, 4, 1, 4, 2, 4, 3, 9, 0, 11)));
        assertEquals(4, HandEvaluator.evaluate(hand(0, 2, 1, 3, 2, 4, 3, 5, 0, 6)));
        // An ace (12) with two through five (0 to 3) still scores a straight, so the ace also
        // plays low.
        assertEquals(4, HandEvaluator.evaluate(hand(0, 12, 1, 0, 2, 1, 3, 2, 0, 3)));
        assertEquals(5, HandEvaluator.evaluate(hand(2, 0, 2, 3, 2, 5, 2, 9, 2, 11)));
        assertEquals(6, HandEvaluator.evaluate(hand(0, 4, 1, 4, 2, 4, 3, 9, 0, 9)));
        assertEquals(7, HandEvaluator.evaluate(hand(0, 4, 1, 4, 2, 4, 3, 4, 0, 11)));
        assertEquals(8, HandEvaluator.evaluate(hand(1, 3, 1, 4, 1, 5, 1, 6, 1, 7)));
        assertEquals(9, HandEvaluator.evaluate(hand(3, 12, 3, 11, 3, 10, 3, 9, 3, 8)));
    }

    @Test
    public void lowPairScoresNothing() {
        // Rank 8 is the ten: a pair of tens gets 0, while the pair of jacks (rank 9) above gets 1.
        assertEquals(0, HandEvaluator.evaluate(hand(0, 8, 1, 8, 2, 5, 3, 2, 0, 11)));
    }

    @Test
    public void heldMaskMarksTheCardsOfTheHand() {
        HandEvaluator.evaluate(hand(0, 2, 1, 10, 2, 5, 3, 10, 0, 11));
        assertArrayEquals(new boolean[] {false, true, false, true, false}, HandEvaluator.heldMask);
        // heldMask is overwritten by each call. For this full house it marks all five cards,
        // whereas the pair of queens above marks only positions 1 and 3.
        HandEvaluator.evaluate(hand(0, 4, 1, 9, 2, 4, 3, 9, 0, 4));
        assertArrayEquals(new boolean[] {true, true, true, true, true}, HandEvaluator.heldMask);
    }
}
