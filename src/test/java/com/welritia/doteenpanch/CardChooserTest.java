/*
 * Checks which card a computer seat plays against a lead. BoardState is given the trump in
 * placeholder, the lead plus two "N" entries in pendingCards and the hand in discardPile, and the
 * helper then chooses for seat 0.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** A computer seat answering a lead (CardChooser on the table's BoardState). */
public class CardChooserTest {

    static String answer(char trump, String lead, String... hand) {
        BoardState board = new BoardState(null);
        board.placeholder = trump;
        board.pendingCards.addAll(Arrays.asList(lead, "N", "N"));
        board.discardPile = new ArrayList<>(Arrays.asList(hand));
        return board.helper.chooseCard(0);
    }

    @Test
    public void secondSeatFollowsSuitElseTrumpsElseThrowsItsLowest() {
        assertEquals("L-12-0", answer('K', "L-9-0", "S-14-0", "L-12-0", "F-8-0"));
        assertEquals("K-8-0", answer('K', "L-9-0", "S-14-0", "K-8-0", "F-9-0"));
        assertEquals("F-8-0", answer('K', "L-9-0", "S-14-0", "F-8-0", "S-10-0"));
    }
}
