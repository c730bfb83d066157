/*
 * Drives the two-player 78 mode (PlayingMode78) under Robolectric: the player against one computer
 * seat, fifteen cards each, over two rounds whose targets 8 and 7 swap seats. The tests cover
 * trick rules, the card exchanges between rounds, the result payout and the in-game menu. Static
 * helpers are shared with PlayOnTableTest: seedTasks makes the game the running task, run advances
 * only the main looper, and open builds a game and waits out its countdown, boot and deal. The
 * static fields built and controller keep the last game, so stopCountdown can cancel its real
 * Timer and tests can pause and resume it. playToResult plays a whole game by reacting to whatever
 * is showing. In gameState, playedCards is the player's hand and hand is the computer's.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayingMode78Test {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void screenAndTasks() {
        GameConfig.init();
        // The boot amount in the fresh config is zeroed before any test builds a game.
        GameConfig.getInstance().bootAmount = 0;
        seedTasks();
    }

    private static PlayingMode78 built;
    private static ActivityController<PlayingMode78> controller;

    @After
    public void stopCountdown() {
        if (built != null && built.countdownTimer != null) built.countdownTimer.cancel(); // a real Timer would tick into the next test
    }

    static void seedTasks() {
        Application app = RuntimeEnvironment.getApplication();
        // The game asks whether it is the app's top task before the computer's card flies in.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, PlayingMode78.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    static void run(long ms) {
        // Unlike the 2-3-5 test's run, this never sleeps, so the countdown's Timer thread makes no
        // progress during it.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Builds the game and runs it past its countdown (a real Timer thread), the boot and the deal. */
    static PlayingMode78 open(Intent intent) throws Exception {
        PlayingMode78 game = built = (controller = Robolectric.buildActivity(PlayingMode78.class, intent).setup()).get();
        // Starting the countdown at zero leaves one tick of the real Timer.
        game.countdownSeconds = 0;
        run(1000);
        // Polls in real time, at most 500 × 20 ms = 10 s, until the Timer thread brings
        // countdownSeconds below zero.
        for (int i = 0; i < 500 && game.countdownSeconds >= 0; i++) Thread.sleep(20);
        // 6 s of looper time for the boot to be taken and the cards dealt.
        run(6000);
        return game;
    }

    static Intent game78() {
        return new Intent(RuntimeEnvironment.getApplication(), PlayingMode78.class).putExtra("mode", 78);
    }

    static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Unlike the 2-3-5 test's dialog helper, any showing dialog counts, whatever activity
        // showed it.
        return d != null && d.isShowing() ? d : null;
    }

    static int live(List<String> cards) {
        int n = 0;
        // N-50-0 marks a slot whose card was played.
        for (String c : cards) if (!c.equals("N-50-0")) n++;
        return n;
    }

    /** Taps an enabled card of the player's hand twice (pick, then throw); false if none is playable. */
    static boolean playOne(PlayingMode78 game) {
        for (int i = 0; i < 15; i++) {
            View card = game.bottomHandCards[i];
            // Enabled leaves out cards the follow-suit rule forbids, and the marker check skips
            // played slots.
            if (card.isEnabled() && card.getVisibility() == View.VISIBLE && !game.gameState.playedCards.get(i).equals("N-50-0")) {
                card.performClick();
                // 1100 ms of looper time pass between the pick tap and the throw tap.
                run(1100);
                card.performClick();
                return true;
            }
        }
        // False when no slot passes those checks.
        return false;
    }

    /** Plays on (trump, tricks, card swaps, continue) until the last scoreboard shows; returns it. */
    static Dialog playToResult(PlayingMode78 game) {
        // At most 400 steps of 1100 ms each.
        for (int step = 0; step < 400; step++) {
            run(1100);
            Dialog d = shownDialog();
            // Only the scoreboard has a Next Game button. Its continue button is hidden on the
            // last scoreboard, which ends the loop.
            if (d != null && d.findViewById(R.id.btnNewGame) != null) {
                if (d.findViewById(R.id.imgContinue).getVisibility() != View.VISIBLE) return d;
                d.findViewById(R.id.imgContinue).performClick();
            } else if (d != null && d.findViewById(R.id.main_frm_withdraw) != null) {
                // The withdraw frame marks the card-exchange dialog between rounds.
                withdrawOne(game);
            } else if (game.cardHolder.getVisibility() == View.VISIBLE) {
                // A visible card holder means trump is still to be named, and btn_char names it.
                game.findViewById(R.id.btn_char).performClick();
            } else {
                playOne(game);
            }
        }
        // Fails the test when 400 steps pass without the final result.
        throw new AssertionError("no result screen");
    }

    /** In the withdraw dialog: takes the first face-down card, or gives the first card not just taken. */
    static void withdrawOne(PlayingMode78 game) {
        // rightHand holds the computer's cards face down in the exchange dialog, and the first
        // enabled, visible one is drawn.
        for (int i = 0; i < 15; i++)
            if (game.rightHand[i].isEnabled() && game.rightHand[i].getVisibility() == View.VISIBLE) {
                game.rightHand[i].performClick();
                // 2100 ms let the draw finish before the next step.
                run(2100);
                return;
            }
        // With nothing left to draw, the player gives the first enabled card whose name differs
        // from cardNames' first entry, the card just taken.
        for (int i = 0; i < game.gameState.wonCards.size(); i++)
            if (game.bottomCardImages[i].isEnabled() && game.bottomCardImages[i].getVisibility() == View.VISIBLE
                    && !game.gameState.wonCards.get(i).equals(game.cardNames.get(0))) {
                game.bottomCardImages[i].performClick();
                run(2100);
                return;
            }
    }

    @Test
    public void playButtonOpensTheTableStakesTheBootAndDealsFifteenEach() throws Exception {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        run(1500);
        // DashBoard's second play button starts mode 78.
        board.findViewById(R.id.play_now_2).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayingMode78.class.getName(), started.getComponent().getClassName());
        assertEquals(78, started.getIntExtra("mode", 0));

        long chips = PreferenceManager.getChips();
        PlayingMode78 game = open(started);
        // currentBet is static and is read after the boot has been taken.
        int bet = PlayingMode78.currentBet;
        assertTrue(bet > 0);
        assertEquals(chips - bet, PreferenceManager.getChips());
        // The pot shows two bets, one per seat.
        assertEquals(GameConfig.getInstance().numberFormat.format(2 * bet), PlayingMode78.chipsText.getText().toString());

        HashSet<String> all = new HashSet<>(game.gameState.playedCards);
        all.addAll(game.gameState.hand);
        assertEquals(15, game.gameState.playedCards.size());
        assertEquals(15, game.gameState.hand.size());
        // Thirty distinct cards across two fifteen-card hands mean no card was dealt twice.
        assertEquals(30, all.size());
        assertEquals(PreferenceManager.getUserName(), game.bottomUserName2.getText().toString());
        assertFalse(game.leftUserName.getText().toString().isEmpty());
        assertNotNull(game.avatarImage.getDrawable());
        // The magic box timer reads as minutes and seconds under one minute.
        assertTrue(game.magicTimeText.getText().toString().matches("00:[0-5][0-9]"));
        assertEquals("02:00", game.countLabels[1].getText().toString());
        assertEquals("100 Chips", game.coinTexts[0].getText().toString());
    }

    @Test
    public void playerPicksTrumpThenATrickGoesToItsWinnerOnTheRightCount() throws Exception {
        PlayingMode78 game = open(game78());
        // open leaves the trump picker showing for round one.
        assertEquals(View.VISIBLE, game.cardHolder.getVisibility());
        game.findViewById(R.id.btn_kali).performClick();
        run(3000);
        // btn_kali names K, stored both as playerSuit and as placeholder.
        assertEquals('K', game.playerSuit);
        assertEquals('K', game.gameState.placeholder);
        assertEquals(R.drawable.hukam_4, shadowOf(game.cardImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, game.cardHolder.getVisibility());
        // In round one the player's label shows 0/8 and the computer's 0/7.
        assertEquals("0/8", game.bottomNameText2.getText().toString());
        assertEquals("0/7", game.bottomText.getText().toString());

        assertTrue(playOne(game));
        run(400);
        String mine = game.gameState.pendingCards.get(0);
        // After the throw the player has fourteen live cards; once the computer answers it has
        // fourteen too.
        assertEquals(14, live(game.gameState.playedCards));
        // Waits up to 40 × 50 ms for the computer's answer.
        for (int i = 0; i < 40 && game.gameState.pendingCards.get(1).equals("N"); i++) run(50);
        String answer = game.gameState.pendingCards.get(1);
        assertEquals(14, live(game.gameState.hand));
        run(3000);
        // turn is 0 after the trick exactly when the player won and leads next.
        boolean iWon = game.gameState.turn == 0;
        boolean trumpOnly = mine.startsWith("K") != answer.startsWith("K");
        int rank0 = Integer.parseInt(mine.split("-")[1]), rank1 = Integer.parseInt(answer.split("-")[1]);
        // Expected winner: when just one card is trump, its owner. Otherwise the player wins if
        // the computer did not follow the player's suit or the player's rank is higher. For
        // example, K-9 beats L-15 by trump and F-12 beats F-10 by rank.
        boolean expected = trumpOnly ? mine.startsWith("K") : !mine.startsWith(answer.substring(0, 1)) || rank0 > rank1;
        assertEquals(mine + " vs " + answer, expected, iWon);
        // The winner's won count becomes 1 on its own label.
        assertEquals(iWon ? "1/8" : "0/8", game.bottomNameText2.getText().toString());
        assertEquals(iWon ? "0/7" : "1/7", game.bottomText.getText().toString());
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static void click(PlayingMode78 game, int id) {
        run(1100);
        game.findViewById(id).performClick();
    }

    @Test
    public void aWholeGamePlaysTwoRoundsWithRolesSwappedAndEndsOnTheResultScreen() throws Exception {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        run(1500);
        board.findViewById(R.id.play_now_2).performClick();
        PlayingMode78 game = open(shadowOf(app).getNextStartedActivity());
        // btn_char names trump for the player in round one.
        game.findViewById(R.id.btn_char).performClick();
        Dialog round1 = null;
        // Plays until the first dialog with a Next Game button, the round-one scoreboard.
        for (int i = 0; i < 100 && ((round1 = shownDialog()) == null || round1.findViewById(R.id.btnNewGame) == null); i++) {
            run(1100);
            playOne(game);
        }
        // targetCounts holds tricks made, and the two seats' tricks add up to the fifteen cards
        // each hand held.
        assertEquals(15, game.gameState.targetCounts[0][0] + game.gameState.targetCounts[0][1]);
        assertEquals("8", text(round1, R.id.txtReqP_Btm));
        assertEquals("7", text(round1, R.id.txtReqP_Lft));
        assertEquals(View.VISIBLE, round1.findViewById(R.id.imgContinue).getVisibility());
        round1.findViewById(R.id.imgContinue).performClick();

        // Round 2: the computer chooses trump from its own hand and must make 8.
        for (int i = 0; i < 40 && game.playerSuit == 'N'; i++) run(250);
        // Counts the computer's cards per suit letter, indexed by char code. Its trump must have
        // at least as many cards as every other suit.
        int[] suits = new int[128];
        for (String card : game.gameState.hand) suits[card.charAt(0)]++;
        for (char suit : new char[] {'K', 'L', 'F', 'S'}) assertTrue(suits[game.playerSuit] >= suits[suit]);
        assertEquals(View.INVISIBLE, game.cardHolder.getVisibility());
        // The targets have swapped: the player needs 7 and the computer 8.
        assertEquals("0/7", game.bottomNameText2.getText().toString());
        assertEquals("0/8", game.bottomText.getText().toString());

        Dialog result = playToResult(game);
        // roundIndex stays 1, the second round, on the result screen.
        assertEquals(1, game.roundIndex);
        assertEquals(15, game.gameState.targetCounts[1][0] + game.gameState.targetCounts[1][1]);
        assertEquals(app.getString(R.string.back_to_lobby), text(result, R.id.btnnextRound));
        assertEquals(app.getString(R.string.next_game), text(result, R.id.btnNewGame));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btnNewGame).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.btnScoreVideoCollect78).getVisibility());
        Spanned offer = (Spanned) ((TextView) result.findViewById(R.id.video_textAdVideo)).getText();
        // The offer text's coin placeholder is where its ImageSpan begins.
        assertEquals(offer.toString().indexOf("[img src=coin/]"), offer.getSpanStart(offer.getSpans(0, offer.length(), ImageSpan.class)[0]));

        // The video offer's reward comes back through DashBoard to this screen.
        long chips = PreferenceManager.getChips();
        result.findViewById(R.id.btnScoreVideoCollect78).performClick();
        run(1000);
        // The video offer adds 500 chips.
        assertEquals(chips + 500, PreferenceManager.getChips());

        result.findViewById(R.id.btnnextRound).performClick();
        // Back to Lobby finishes the game activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void menuOpensWhatEachItemSaysAndExitReturnsToDashBoard() throws Exception {
        // Built without open, so no countdown or deal is awaited; the menu answers before any
        // deal.
        PlayingMode78 game = built = Robolectric.buildActivity(PlayingMode78.class, game78()).setup().get();
        click(game, R.id.img_setting);
        assertEquals(View.VISIBLE, game.backMenuFrame.getVisibility());
        click(game, R.id.table_info_iocn);
        // Table info shows the static current bet, formatted the way MessageFormat formats a
        // number.
        assertEquals(View.VISIBLE, game.findViewById(R.id.llTableInfo).getVisibility());
        assertEquals(java.text.MessageFormat.format("{0}", PlayingMode78.currentBet),
                ((TextView) game.findViewById(R.id.tvBootAmtGti)).getText().toString());
        click(game, R.id.help_icon);
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpInfo.class.getName(), help.getComponent().getClassName());
        // The extra reads false despite the true default, so DATA was sent as false.
        assertFalse(help.getBooleanExtra("DATA", true));

        boolean sound = PreferenceManager.isSound(), vibrate = PreferenceManager.isVibrate();
        click(game, R.id.sound_check);
        click(game, R.id.vibrate_check);
        assertEquals(!sound, PreferenceManager.isSound());
        assertEquals(!vibrate, PreferenceManager.isVibrate());
        assertEquals(sound ? R.drawable.icnsoundoff : R.drawable.icnsoundon, shadowOf(game.soundIcon.getDrawable()).getCreatedFromResId());

        click(game, R.id.bottom_profile_linear);
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(New_Profile_screen.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("playing", false));

        click(game, R.id.pot_text);
        // Before the magic timer runs out, tapping the pot shows a popup and starts no activity.
        assertEquals(View.VISIBLE, game.magicPopup.getVisibility());
        // 60 s of looper time run the magic timer out.
        run(60000);
        click(game, R.id.pot_text);
        Intent magic = shadowOf(app).getNextStartedActivity();
        assertEquals(Magic_bonus.class.getName(), magic.getComponent().getClassName());
        // Magic_bonus is asked to collect 100.
        assertEquals(100L, magic.getLongExtra("collect", 0));

        click(game, R.id.exit_icon);
        // button1 confirms the exit dialog.
        shownDialog().findViewById(R.id.button1).performClick();
        assertEquals(DashBoard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void trumpBeatsTheLedSuitTheHigherLedCardWinsAndAnotherSuitLoses() {
        PlayingMode78 game = built = Robolectric.buildActivity(PlayingMode78.class, game78()).setup().get();
        // playerSuit is the trump, S in this test.
        game.playerSuit = 'S';
        String[][] tricks = {
                // my card, computer's card, who led, who wins
                {"F-9-0", "F-12-0", "1", "1"},
                {"S-8-0", "F-14-0", "1", "0"},
                {"L-14-0", "F-8-0", "1", "1"},
                {"K-13-0", "K-11-0", "0", "0"},
                {"S-9-0", "S-16-0", "0", "1"},
        };
        for (String[] t : tricks) {
            game.gameState.pendingCards.set(0, t[0]);
            game.gameState.pendingCards.set(1, t[1]);
            // turn names the leader before decideTrickWinner and the winner after it.
            game.gameState.turn = Integer.parseInt(t[2]);
            game.decideTrickWinner();
            assertEquals(Arrays.toString(t), Integer.parseInt(t[3]), game.gameState.turn);
        }
        // filledCounts tallies tricks won per seat: rows two and four for the player, rows one,
        // three and five for the computer.
        assertEquals(2, game.filledCounts[0]);
        assertEquals(3, game.filledCounts[1]);
    }

    @Test
    public void whenTheComputerLeadsOnlyTheLedSuitIsPlayableIfHeld() throws Exception {
        PlayingMode78 game = open(game78());
        game.findViewById(R.id.btn_char).performClick();
        run(3000);
        // Setting turn to 1 and calling advanceTurn makes the computer lead.
        game.gameState.turn = 1;
        game.advanceTurn();
        run(2500);
        String suit = game.gameState.pendingCards.get(1).substring(0, 1);
        boolean held = false;
        for (String card : game.gameState.playedCards) held |= card.startsWith(suit);
        for (int i = 0; i < 15; i++) {
            String card = game.gameState.playedCards.get(i);
            // Each card must be enabled exactly when the player holds no card of the led suit or
            // it is of that suit.
            assertEquals(card + " on " + suit, !held || card.startsWith(suit), game.bottomHandCards[i].isEnabled());
        }
    }

    @Test
    public void overAndUnderMadeTricksAreSettledBySwappingCards() throws Exception {
        PlayingMode78 game = open(game78());
        game.findViewById(R.id.btn_char).performClick();
        run(3000);
        BoardState board = game.gameState;
        // The game is set to its second round before ModeCheckRunnable runs, with round 0's
        // targets and tricks seeded below.
        game.roundIndex = 1;

        // I made 6 of 8 and the computer 9 of 7: it takes two of my cards and gives two of its own.
        ArrayList<String> mine = new ArrayList<>(board.playedCards), its = new ArrayList<>(board.hand);
        // currentCounts holds targets and targetCounts tricks made, so the player made 6 of 8 and
        // the computer 9 of 7, each two off.
        board.currentCounts[0] = new int[] {8, 7, 0};
        board.targetCounts[0] = new int[] {6, 9, 0};
        // The runnable is run directly, and 8 s of looper time let its exchanges finish.
        new ModeCheckRunnable(game).run();
        run(8000);
        // (It takes at random from my hand, so its second take may be the card it just gave.)
        ArrayList<String> taken = new ArrayList<>(mine);
        // taken is what left the player's hand and given is what left the computer's. Since a take
        // may return a card just given, only their sizes are compared, not set at two.
        taken.removeAll(board.playedCards);
        ArrayList<String> given = new ArrayList<>(its);
        given.removeAll(board.hand);
        assertFalse(taken.isEmpty());
        assertEquals(taken.size(), given.size());
        assertTrue(board.hand.containsAll(taken));
        assertTrue(board.playedCards.containsAll(given));
        for (String card : given) assertFalse(card.startsWith("S"));
        HashSet<String> all = new HashSet<>(board.playedCards);
        all.addAll(board.hand);
        // There are still thirty distinct cards between the two hands.
        assertEquals(30, all.size());

        // I made 9 of 8 and the computer 6 of 7: I take one face-down card and give one back in its slot.
        board.currentCounts[0] = new int[] {8, 7, 0};
        // Now the player made 9 of 8 and the computer 6 of 7, so one card moves each way.
        board.targetCounts[0] = new int[] {9, 6, 0};
        new ModeCheckRunnable(game).run();
        run(1100);
        // The player's side of the exchange runs in the withdraw dialog.
        assertNotNull(shownDialog().findViewById(R.id.main_frm_withdraw));
        int slot = 0;
        while (!game.rightHand[slot].isEnabled()) slot++;
        // pick is the computer's card in the first enabled face-down slot, the one withdrawOne
        // draws first.
        String pick = board.hand.get(slot);
        withdrawOne(game);
        withdrawOne(game);
        // cardNames' second entry is expected to be the given card, which now fills the drawn
        // card's slot in the computer's hand.
        String give = game.cardNames.get(1);
        assertTrue(board.playedCards.contains(pick));
        assertFalse(board.playedCards.contains(give));
        assertEquals(give, board.hand.get(slot));
        // One exchange squares a one-trick gap, so the withdraw dialog is gone.
        assertFalse(shownDialog() != null && shownDialog().findViewById(R.id.main_frm_withdraw) != null);
    }

    @Test
    public void theSecondRoundsResultPaysTwiceTheBetForAWinAndTheBetForATie() throws Exception {
        PlayingMode78 game = open(game78());
        game.findViewById(R.id.btn_char).performClick();
        run(3000);
        // A bet of 1000 makes each payout a round number: two bets for a win, one for a tie.
        PlayingMode78.currentBet = 1000;
        game.roundIndex = 1;
        int[][] made = {{9, 8}, {6, 7}, {7, 8}};      // over both rounds: 17-13 win, 13-17 loss, 15-15 tie
        long[] paid = {2000, 0, 1000};
        for (int i = 0; i < 3; i++) {
            // Each round's tricks add up to fifteen: the player made made[i][k] and the computer
            // the rest. In the tie, 7 + 8 = 15 for each seat.
            game.gameState.targetCounts[0] = new int[] {made[i][0], 15 - made[i][0], 0};
            game.gameState.targetCounts[1] = new int[] {made[i][1], 15 - made[i][1], 0};
            long chips = PreferenceManager.getChips();
            // endRound(true) at round index 1 shows the result screen and pays out.
            game.endRound(true);
            assertEquals(chips + paid[i], PreferenceManager.getChips());
            Dialog result = shownDialog();
            // The player's crown shows on a win or a tie, and the computer's on a loss or a tie.
            assertEquals(paid[i] > 0, result.findViewById(R.id.imgWinCrownBTM).getVisibility() == View.VISIBLE);
            assertEquals(paid[i] < 2000, result.findViewById(R.id.imgWinCrownLFT).getVisibility() == View.VISIBLE);
        }
        // Leaving and coming back to the result screen pays nothing again.
        long chips = PreferenceManager.getChips();
        // Pausing and resuming replays the lifecycle over the open result screen.
        controller.pause().resume();
        assertEquals(chips, PreferenceManager.getChips());
        // Next game settles the bet and starts the five-second countdown of a new game.
        shownDialog().findViewById(R.id.btnNewGame).performClick();
        run(1100);
        // Next Game goes back to the first round and starts the countdown.
        assertEquals(0, game.roundIndex);
        assertTrue(game.messageText.getText().toString().startsWith("New round will start in"));
        assertTrue(game.countdownSeconds > 0);
        controller.pause().resume();
        // A second pause and resume does not bring the result screen back.
        assertFalse(shownDialog() != null && shownDialog().findViewById(R.id.btnNewGame) != null);
    }
}
