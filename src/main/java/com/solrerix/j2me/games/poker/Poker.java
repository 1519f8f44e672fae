/*
 * Subclass of PokerMidlet that adds nothing, so it runs that MIDlet unchanged.
 */
package com.solrerix.j2me.games.poker;

import unnamed.PokerMidlet;

public class Poker extends PokerMidlet {

}
