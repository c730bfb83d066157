/*
 * Holds one game's board state: card lists, per-round count tables, flags for four seats, and
 * parallel tables of card drawables and card codes. Cards are strings such as "K-14-0", whose
 * first dash field is the suit and second the rank. rankOf parses that rank, and every picking
 * method compares cards by it, with suits matched by substring. The picking methods search the
 * list passed to them rather than the fields, while containsCard reads tableCards. A CardChooser
 * is built on this object during field initialisation.
 */
package com.welritia.doteenpanch;

import java.util.ArrayList;
import java.util.Collections;

public class BoardState {

    public String label;
    /**
     * CardChooser receives this while field initialisers are still running, so every field declared
     * below is still null or zero at that moment.
     */
    public CardChooser helper = new CardChooser(this);

    public int turn = 0;
    int[] scores = new int[3];
    public ArrayList<String> hand = new ArrayList<>();
    public ArrayList<String> playedCards = new ArrayList<>();
    public ArrayList<String> discardPile = new ArrayList<>();
    public ArrayList<String> trickCards = new ArrayList<>();
    public ArrayList<String> tableCards = new ArrayList<>();
    public ArrayList<String> pendingCards = new ArrayList<>();
    public ArrayList<String> wonCards = new ArrayList<>();
    /**
     * Two entries; ModeCheckRunnable writes the pending count into lastResult[0].
     */
    int[] lastResult = new int[]{0, 0};
    /**
     * Parallel to cardCodes: both hold 30 entries, so index i of this array is the drawable for
     * cardCodes[i]. Unlike defaultCardImages, this field is not final and can be reassigned.
     */
    int[] cardImages = {R.drawable.card_k_1, R.drawable.card_k_16, R.drawable.card_k_8,
            R.drawable.card_k_9, R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13,

            R.drawable.card_l_1, R.drawable.card_l_15, R.drawable.card_l_8, R.drawable.card_l_9,
            R.drawable.card_l_10, R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13,

            R.drawable.card_f_1, R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10,
            R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_c_1,

            R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11,
            R.drawable.card_c_12, R.drawable.card_c_13};

    /**
     * Same 30-entry order as cardImages, taken from the hukum image set.
     */
    int[] hukumCardImages = {R.drawable.card_hukum_k_1, R.drawable.card_hukum_k_16, R.drawable.card_hukum_k_8,
            R.drawable.card_hukum_k_9, R.drawable.card_hukum_k_10, R.drawable.card_hukum_k_11, R.drawable.card_hukum_k_12, R.drawable.card_hukum_k_13,

            R.drawable.card_hukum_l_1, R.drawable.card_hukum_l_15, R.drawable.card_hukum_l_8, R.drawable.card_hukum_l_9,
            R.drawable.card_hukum_l_10, R.drawable.card_hukum_l_11, R.drawable.card_hukum_l_12, R.drawable.card_hukum_l_13,

            R.drawable.card_hukum_f_1, R.drawable.card_hukum_f_8, R.drawable.card_hukum_f_9, R.drawable.card_hukum_f_10,
            R.drawable.card_hukum_f_11, R.drawable.card_hukum_f_12, R.drawable.card_hukum_f_13, R.drawable.card_hukum_c_1,

            R.drawable.card_hukum_c_8, R.drawable.card_hukum_c_9, R.drawable.card_hukum_c_10, R.drawable.card_hukum_c_11,
            R.drawable.card_hukum_c_12, R.drawable.card_hukum_c_13};

    /**
     * Starts with the same entries as cardImages; the reference is final, though its elements can
     * still be changed.
     */
    final int[] defaultCardImages = {R.drawable.card_k_1, R.drawable.card_k_16, R.drawable.card_k_8,
            R.drawable.card_k_9, R.drawable.card_k_10, R.drawable.card_k_11, R.drawable.card_k_12, R.drawable.card_k_13,

            R.drawable.card_l_1, R.drawable.card_l_15, R.drawable.card_l_8, R.drawable.card_l_9,
            R.drawable.card_l_10, R.drawable.card_l_11, R.drawable.card_l_12, R.drawable.card_l_13,

            R.drawable.card_f_1, R.drawable.card_f_8, R.drawable.card_f_9, R.drawable.card_f_10,
            R.drawable.card_f_11, R.drawable.card_f_12, R.drawable.card_f_13, R.drawable.card_c_1,

            R.drawable.card_c_8, R.drawable.card_c_9, R.drawable.card_c_10, R.drawable.card_c_11,
            R.drawable.card_c_12, R.drawable.card_c_13};

    /**
     * Same 30-entry order as cardImages, taken from the select image set.
     */
    int[] selectCardImages = {R.drawable.card_select_k_1, R.drawable.card_select_k_16, R.drawable.card_select_k_8,
            R.drawable.card_select_k_9, R.drawable.card_select_k_10, R.drawable.card_select_k_11, R.drawable.card_select_k_12, R.drawable.card_select_k_13,

            R.drawable.card_select_l_1, R.drawable.card_select_l_15, R.drawable.card_select_l_8, R.drawable.card_select_l_9,
            R.drawable.card_select_l_10, R.drawable.card_select_l_11, R.drawable.card_select_l_12, R.drawable.card_select_l_13,

            R.drawable.card_select_f_1, R.drawable.card_select_f_8, R.drawable.card_select_f_9, R.drawable.card_select_f_10,
            R.drawable.card_select_f_11, R.drawable.card_select_f_12, R.drawable.card_select_f_13, R.drawable.card_select_c_1,

            R.drawable.card_select_c_8, R.drawable.card_select_c_9, R.drawable.card_select_c_10, R.drawable.card_select_c_11,
            R.drawable.card_select_c_12, R.drawable.card_select_c_13};

    // Card codes in the form SUIT-RANK-0
    String[] cardCodes = {"K-14-0", "K-16-0",
            "K-8-0", "K-9-0", "K-10-0", "K-11-0", "K-12-0", "K-13-0",

            "L-14-0", "L-15-0", "L-8-0", "L-9-0", "L-10-0", "L-11-0", "L-12-0", "L-13-0",

            "F-14-0", "F-8-0", "F-9-0", "F-10-0", "F-11-0", "F-12-0", "F-13-0", "S-14-0",

            "S-8-0", "S-9-0", "S-10-0", "S-11-0", "S-12-0", "S-13-0"};

    /**
     * Three rows of three; ModeCheckRunnable compares columns 0 and 1 of row roundIndex - 1
     * against currentCounts.
     */
    int[][] targetCounts = new int[3][3];

    /**
     * Compared entry by entry with targetCounts; when both compared columns match, the turn
     * advances.
     */
    int[][] currentCounts = new int[3][3];

    public int[] counts = new int[3];

    /**
     * Suit letter that fallbackCard avoids; its default 'N' matches none of the suits in
     * cardCodes.
     */
    public char placeholder = 'N';

    /**
     * Four entries, indexed 0 to 3, unlike the three-entry count arrays.
     */
    public boolean[] passedFlags = new boolean[]{false, false, false, false};
    public boolean[] doneFlags = new boolean[]{false, false, false, false};

    Playing_Activity activity;

    /**
     * Field initialisers, including the CardChooser, run before this assignment, so activity is
     * still null while they run.
     */
    public BoardState(Playing_Activity ctx) {

        this.activity = ctx;
    }

    /**
     * Returns the text before the first dash, e.g. "K" for "K-14-0", and prints a debug line on
     * every call.
     */
    public String suitOf(String card) {
        String[] parts = card.split("-");
        System.out.println("//////---22--game ......................... " + parts[0] + " .... " + card);
        return parts[0];
    }

    /**
     * Picks from a copy, so the caller's list keeps its order. Because the loop starts at the
     * first card's rank and uses >=, the first card always qualifies and replaces the initial "N";
     * on ties the later card wins. For "K-9-0", "L-13-0", "F-13-0" it returns "F-13-0".
     */
    public String pickHighestCard(ArrayList<String> hand) {
        ArrayList<String> clone = new ArrayList<>();
        for (int i = 0; i < hand.size(); i++)
            clone.add(hand.get(i));
        if (clone.size() == 0)
            return findLowestCard(hand);
        int highestRank = rankOf(clone.get(0));
        String highestCard = "N";
        for (int i = 0; i < clone.size(); i++) {
            if (rankOf(clone.get(i)) >= highestRank) {
                highestRank = rankOf(clone.get(i));
                highestCard = clone.get(i);
            }
        }
        return highestCard;
    }

    /**
     * Shuffles the caller's list in place first, so the caller's order is lost and, among cards of
     * equal lowest rank, the one returned is random. Strict < keeps the first lowest card seen
     * after the shuffle.
     */
    public String pickLowestCard(ArrayList<String> hand) {
        Collections.shuffle(hand);
        int lowestRank = rankOf(hand.get(0));
        String lowestCard = hand.get(0);
        for (int i = 0; i < hand.size(); i++) {
            if (rankOf(hand.get(i)) < lowestRank) {
                lowestRank = rankOf(hand.get(i));
                lowestCard = hand.get(i);
            }
        }
        return lowestCard;
    }

    /**
     * A card matches when its code contains the suit string anywhere. With no match it falls back
     * to pickLowestCard on the whole hand, which also shuffles hand. Example: hand "K-9-0",
     * "L-8-0", "K-11-0" with suit "K" gives "K-9-0".
     */
    public String lowestOfSuit(ArrayList<String> hand, String suit) {
        ArrayList<String> suitCards = new ArrayList<>();
        String ch = suit;
        for (int i = 0; i < hand.size(); i++) {
            String c = hand.get(i);
            if (c.contains(ch)) suitCards.add(c);
        }
        if (suitCards.size() == 0) {
            return pickLowestCard(hand);
        }
        String lowCard = suitCards.get(0);
        int lowRank = rankOf(lowCard);
        for (int i = 0; i < suitCards.size(); i++) {
            String c = suitCards.get(i);
            int r = rankOf(c);
            if (r < lowRank) {
                lowRank = r;
                lowCard = c;
            }
        }
        return lowCard;
    }

    /**
     * Mirrors lowestOfSuit, but ties go to the later card. With no card of the suit it returns the
     * hand's lowest card through findLowestCard, without shuffling.
     */
    public String highestOfSuit(ArrayList<String> hand, String suit) {
        ArrayList<String> suitCards = new ArrayList<>();
        for (int i = 0; i < hand.size(); i++) {
            String c = hand.get(i);
            if (c.contains(suit)) suitCards.add(c);
        }
        if (suitCards.size() == 0) {
            return findLowestCard(hand);
        }
        int highRank = rankOf(suitCards.get(0));
        String highCard = "N";
        for (int i = 0; i < suitCards.size(); i++) {
            String c = suitCards.get(i);
            if (rankOf(c) >= highRank) {
                highRank = rankOf(c);
                highCard = c;
            }
        }
        return highCard;
    }

    /**
     * Returns the lowest card whose code lacks the suit string, or the lowest of the whole hand if
     * every card has it. Both paths use pickLowestCard, so in the fallback case the caller's hand
     * gets shuffled; otherwise only the new filtered list is.
     */
    public String lowestNotOfSuit(ArrayList<String> hand, String suit) {
        ArrayList<String> not = new ArrayList<>();
        String suitS = suit;
        for (int i = 0; i < hand.size(); i++) {
            String c = hand.get(i);
            if (!c.contains(suitS)) not.add(c);
        }
        if (not.size() == 0) {
            return pickLowestCard(hand);
        }
        return pickLowestCard(not);
    }

    /*
     * Find the smallest card in hand (lowest rank).
     */
    public String findLowestCard(ArrayList<String> hand) {
        // Requires at least one card, since get(0) throws IndexOutOfBoundsException on an empty
        // list. Ties keep the earliest card, and the list is not reordered.
        int min = rankOf(hand.get(0));
        String card = hand.get(0);
        for (int i = 0; i < hand.size(); i++) {
            if (rankOf(hand.get(i)) < min) {
                min = rankOf(hand.get(i));
                card = hand.get(i);
            }
        }
        return card;
    }

    /**
     * The card a seat throws when it can neither beat the trick nor follow suit: the lowest card
     * not of the placeholder suit, else the lowest card. Played slots ("N-50-0") are skipped and
     * the list keeps its order, since its indexes match the hand views.
     */
    public String fallbackCard(ArrayList<String> hand) {
        ArrayList<String> cards = new ArrayList<>();
        ArrayList<String> plain = new ArrayList<>();
        for (int i = 0; i < hand.size(); i++) {
            String c = hand.get(i);
            // Example: with placeholder 'K', the hand "N-50-0", "K-8-0", "L-12-0" skips the first
            // slot and gives "L-12-0". With the hand "N-50-0", "K-8-0", plain is empty, so "K-8-0"
            // is returned.
            if (c.startsWith("N")) continue;
            cards.add(c);
            if (!c.contains(String.valueOf(placeholder))) plain.add(c);
        }
        if (plain.size() > 0)
            return findLowestCard(plain);
        return findLowestCard(cards);
    }

    /**
     * Builds "suit-rank" and returns true as soon as any tableCards entry contains it as a
     * substring; containsCard("K", "14") is true when "K-14-0" is on the table. An empty
     * tableCards gives false.
     */
    public boolean containsCard(String suit, String rank) {
        int i = 0;
        String card = suit + "-" + rank;
        while (i < tableCards.size()) {
            if ((tableCards.get(i).contains(card)))
                return true;
            else i = i + 1;
        }
        return false;
    }

    /**
     * The rank is the second dash field parsed as an integer: "L-15-0" gives 15, and a played slot
     * "N-50-0" gives 50. A bare "N" has no second field, so it is mapped to 2. Any other text
     * without a numeric second field throws.
     */
    public int rankOf(String card) {
        // Handle placeholder card explicitly
        if (card.equals("N"))
            return 2;

        return Integer.parseInt(card.split("-")[1]);
    }

    /**
     * Leaves activity null; the CardChooser and all other fields are still initialised.
     */
    public BoardState() {
    }
}
