/*
 * Labels and pay table shared by PokerMidlet, GameCanvas and DealThread. rankSymbols is indexed by
 * card rank 0 to 12, and handNames and payouts by HandEvaluator's codes 0 to 9; the payouts are
 * the multipliers listed in MenuCanvas's rules text.
 */
package unnamed;

public interface PokerConstants {

    public final static String[] rankSymbols =
    {
        "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"
    };
    public final static String[] handNames =
    {
        "Nothing", "Pair", "Two Pair", "Three Of Kind", "Straight", "Flush", "Full House",
        "Four Of Kind", "Straight Flush", "Royal Flush"
    };
    public final static int[] payouts = {0, 2, 4, 6, 10, 15, 20, 30, 50, 100};
}
