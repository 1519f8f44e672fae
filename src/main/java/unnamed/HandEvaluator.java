/*
 * Scores five [suit, rank] cards into a code from 0 (nothing) to 9 (top straight flush) and, as a
 * side effect, marks in heldMask the cards that form the hand. evaluate resets the static state,
 * then scoreHand runs the checks in increasing code order, so a later match overwrites handRank.
 * The codes are 1 for a pair of rank 9 to 12, 2 two pair, 3 three of a kind, 4 straight, 5 flush,
 * 6 full house, 7 four of a kind and 8 straight flush. All state is static and each call replaces
 * it.
 */
package unnamed;

public class HandEvaluator
{
    // while set, countRank does not mark cards as held
    public static boolean countingSuits = false;
    public static boolean[] heldMask = new boolean[] {false, false, false, false, false};
    public static int handRank;


    public static int evaluate(int[][] cards)
    {
        int[] cardSuits = new int[5];
        int[] cardRanks = new int[5];

        for (int i = 0; i < 5; i++) {
            cardSuits[i] = cards[i][0];
            cardRanks[i] = cards[i][1];
        }

        handRank = 0;
        countingSuits = false;
        for (int i = 0; i < heldMask.length; i ++)
            heldMask[i] = false;
        scoreHand(cardSuits, cardRanks);

        return handRank;
    }

    private static void scoreHand(int[] suits, int[] ranks)
    {
        checkJacksOrBetter(ranks);
        checkTwoPair(ranks);
        checkThreeOfKind(ranks);
        checkStraight(ranks);

        // Without this, suits seen twice or more would mark those cards as held.
        countingSuits = true;
        checkFlush(suits);
        countingSuits = false;

        checkFullHouse(ranks);
        checkFourOfKind(ranks);
        checkStraightFlush(ranks, suits);

        //special case for straightFlush starting at 10
        int lowest = ranks[0];
        for (int i = 1; i < 5; i++)
            if (ranks[i] < lowest)
                lowest = ranks[i];
        // A straight flush whose lowest rank is 8 runs 8 to 12, the top five ranks.
        if (handRank == 8 && lowest == 8)
            handRank = 9;
    }

    private static void checkJacksOrBetter(int[] ranks)
    {
        for (int i = 0; i < 5; i ++)
            if (ranks[i] > 8 && countRank(ranks, ranks[i]) > 1)
            {
                handRank = 1;
                break;
            }
    }

    private static void checkTwoPair(int[] ranks)
    {
        for (int i = 0; i < 5; i++) {
            // Stops at the first paired rank and scores only if a different rank is also paired,
            // so ranks 3,3,7,7,9 give 2. A low pair still gets marked in heldMask here even when
            // the code stays 0.
            if (countRank(ranks, ranks[i]) > 1) {
                for (int j = 0; j < 5; j++) {
                    if (countRank(ranks, ranks[j]) > 1 && ranks[j] != ranks[i]) {
                        handRank = 2;
                        return;
                    }
                }
                return;
            }
        }
    }

    private static void checkThreeOfKind(int[] ranks)
    {
        for (int i = 0; i < 5; i ++)
            if (countRank(ranks, ranks[i]) > 2)
            {
                handRank = 3;
                break;
            }
    }

    private static void checkStraight(int[] ranks)
    {
        int start = 12;
        for (int i = 0; i < 5; i++) {
            if (ranks[i] < start) start = ranks[i];
        }
        // A run of five needs a lowest rank of 8 or less, and each next rank must appear exactly
        // once, so 4,5,6,7,8 counts 5 and scores 4. An ace (12) also ends the run 0,1,2,3 as the
        // low straight.
        if (start < 9) {
            int count = 0;
            for (int i = 0; i < 5; i++) {
                if (countRank(ranks, start) == 1) {
                    count++;
                    start++;
                } else
                        break;
            }
            if (count == 4 && start == 4 && countRank(ranks, 12) == 1)
                count++;
            if (count == 5) {
                handRank = 4;
                for (int i = 0; i < heldMask.length; i ++)
                    heldMask[i] = true;
            }
        }
    }


    private static void checkFlush(int[] suits)
    {
        for (int i = 0; i < 5; i ++)
            if (countRank(suits, suits[i]) == 5)
            {
                handRank = 5;
                for (int j = 0; j < heldMask.length; j++)
                    heldMask[j] = true;
                break;
            }
    }

    private static void checkFullHouse(int[] ranks)
    {
        int threeIndex = -1;

        for (int i = 0; i < 5; i ++)
            if (countRank(ranks, ranks[i]) == 3)
            {
                threeIndex = i;
                break;
            }

        if (threeIndex == -1)
            return;

        for (int i = 0; i < 5; i ++)
            if (i != threeIndex && countRank(ranks, ranks[i]) == 2)
            {
                handRank = 6;
                for (int j = 0; j < heldMask.length; j++)
                    heldMask[j] = true;
                break;
            }

    }

    private static void checkFourOfKind(int[] ranks)
    {
        for (int i = 0; i < 5; i ++)
            if (countRank(ranks, ranks[i]) > 3)
            {
                handRank = 7;
                break;
            }
    }

    private static void checkStraightFlush(int[] ranks, int[] suits)
    {
        // Only a flush is retested: checkStraight sets 4 on a straight, which then becomes 8, and
        // otherwise the flush stays 5.
        if (handRank == 5)
        {
            checkStraight(ranks);
            if (handRank == 4)
                handRank = 8;
        }
    }

    public static int countRank(int[] cards, int rank)
    {
        int counter = 0;
        for (int i = 0; i < cards.length; i++)
        {
            if (cards[i] == rank)
                counter++;
        }
        // Marks positions only for five-long arrays while not counting suits, so PokerMidlet's
        // ten- and 52-long index arrays leave heldMask untouched.
        if (counter >= 2 && cards.length == 5 && !countingSuits) {
            for (int i = 0; i < cards.length; i ++)
                if (cards[i] == rank)
                    heldMask[i] = true;
        }
        return counter;
    }
}
