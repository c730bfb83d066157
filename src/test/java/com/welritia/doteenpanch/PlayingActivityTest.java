/*
 * Drives the 2-3-5 three-seat card table (Playing_Activity) under Robolectric, from opening it
 * through DashBoard to the final payout. Along the way it covers trump choice, tricks, scoreboards
 * and the card exchanges between rounds. Helpers share the fields pa and server: open builds a
 * table at a chosen round index, dealt waits for the deal and can put chosen hands in place, and
 * playRound taps a card whenever it is the player's turn until the scoreboard appears. Time moves
 * through run, which advances the main looper in 100 ms steps and also sleeps in real time while
 * the round's Timer exists. Cards are strings such as K-16-0, suit letter first then rank, and
 * N-50-0 marks a hand slot whose card has been played. Per-seat arrays are ordered bottom (the
 * player) 0, left 1, right 2.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertArrayEquals;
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
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import gameserver.GameServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The 2-3-5 table (Playing_Activity) as DashBoard opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayingActivityTest {
    /**
     * Hands to deal by hand. STRONG holds the K cards from 16 down to 8 plus L-15 and L-14, and
     * with K as trump the seat holding it takes every trick. STRONG, MID and LOW together are the
     * thirty distinct cards of the deck: eight K, eight L, seven F and seven S.
     */
    static final List<String> STRONG = Arrays.asList("K-16-0", "L-15-0", "K-14-0", "K-13-0", "K-12-0", "K-11-0", "K-10-0", "K-9-0", "K-8-0", "L-14-0");
    static final List<String> MID = Arrays.asList("L-13-0", "L-12-0", "L-11-0", "L-10-0", "L-9-0", "F-14-0", "F-13-0", "F-12-0", "F-11-0", "F-10-0");
    static final List<String> LOW = Arrays.asList("L-8-0", "F-9-0", "F-8-0", "S-14-0", "S-13-0", "S-12-0", "S-11-0", "S-10-0", "S-9-0", "S-8-0");

    /**
     * pa and server hold the current test's table and game server, so tearDown can stop whatever
     * the test started.
     */
    Application app;
    Playing_Activity pa;
    GameServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GameConfig.screenWidth = 1280;
        GameConfig.screenHeight = 720;
        // The game asks whether it is the top task before each computer move.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, Playing_Activity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        AudioManager.instance = null;
        // Two seconds of looper time drain the work posted during setup before a test begins.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        if (pa != null && pa.roundTimer != null) pa.roundTimer.cancel(); // a real Timer would tick into the next test
        Playing_Activity.messageHandler = null; // the table's static handler outlives this test's table
    }

    DashBoard dashBoard() throws Exception {
        // DashBoard talks to a local GameServer, and its base URL goes into GameConfig before the
        // dashboard is built.
        server = GameServer.start();
        GameConfig.serverUrl = server.baseUrl();
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        // 2000 ms of looper time, in twenty 100 ms steps, let the dashboard finish its startup
        // before a test taps it.
        run(2000);
        return board;
    }

    Playing_Activity open(int round) {
        // A table built earlier in the same test has its round timer cancelled first, so the
        // earlier Timer thread stops ticking.
        if (pa != null && pa.roundTimer != null) pa.roundTimer.cancel();
        pa = Robolectric.buildActivity(Playing_Activity.class,
                new Intent(app, Playing_Activity.class).putExtra("mode", 235)).setup().get();
        pa.countdownSeconds = 0; // the round countdown ticks on a real Timer: start at its last tick
        // currentIndex picks the round (0, 1 or 2), which the tests use to decide who names trump
        // and which target each seat gets.
        pa.currentIndex = round;
        return pa;
    }

    /** Runs the main looper's clock on; waits in real time while the round countdown's Timer runs. */
    void run(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            // The loop moves in 100 ms steps, so run(250) runs three steps, 300 ms, and run(100)
            // runs one. While a round timer exists each step also sleeps 100 ms of real time so
            // the Timer thread can tick, which makes run(61000) take about a minute of wall time.
            Thread.sleep(pa != null && pa.roundTimer != null ? 100 : 1);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs until the hands are dealt; with hands given, they replace the dealt ones (bottom, left, right). */
    void dealt(List<String> bottom, List<String> left, List<String> right) throws Exception {
        // The deal fills playedCards (bottom), discardPile (left) and trickCards (right). The wait
        // ends once the right seat's list holds ten, after at most 300 steps of 100 ms.
        for (int i = 0; i < 300 && pa.gameState2.trickCards.size() < 10; i++) run(100);
        assertEquals(10, pa.gameState2.playedCards.size());
        if (bottom != null) {
            set(pa.gameState2.playedCards, bottom);
            set(pa.gameState2.discardPile, left);
            set(pa.gameState2.trickCards, right);
        }
        // One more step lets the table act on the hands now in place.
        run(100);
    }

    static void set(ArrayList<String> list, List<String> cards) {
        // Clearing and refilling keeps the list object the table already holds.
        list.clear();
        list.addAll(cards);
    }

    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // Dialog contexts can be wrapped. Unwrapping up to the table tells the table's dialogs
        // apart from ones shown by other activities, such as DashBoard.
        Context c = d.getContext();
        while (c instanceof ContextWrapper && c != pa) c = ((ContextWrapper) c).getBaseContext();
        return c == pa ? d : null; // only the table's own dialogs
    }

    boolean myTurn() {
        // The bottom seat's progress ring marks the player's turn, but while a table dialog is up
        // no card is played.
        return pa.bottomProgressRing.getVisibility() == View.VISIBLE && dialog() == null;
    }

    /** Taps a card twice (select, then throw), the way the player plays one. */
    void throwCard(int slot) throws Exception {
        // 1100 ms of looper time pass before the first tap, and 400 ms after the throw.
        run(1100);
        pa.bottomCardViews[slot].performClick();
        pa.bottomCardViews[slot].performClick();
        run(400);
    }

    /** The player throws the first card the table lets them tap. */
    void playOne() throws Exception {
        for (int a = 0; a < pa.gameState2.playedCards.size(); a++) {
            View v = pa.bottomCardViews[a];
            // Disabled cards are the ones the follow-suit rule forbids, and N-50-0 slots are
            // already played.
            if (v.isEnabled() && v.isShown() && !pa.gameState2.playedCards.get(a).equals("N-50-0")) {
                throwCard(a);
                return;
            }
        }
    }

    /** Plays until the round's scoreboard shows. */
    void playRound() throws Exception {
        // At most 400 steps of 500 ms, about 200 s of looper time, pass before a missing
        // scoreboard fails the test.
        for (int i = 0; i < 400 && dialog() == null; i++) {
            if (myTurn()) playOne();
            run(500);
        }
        assertNotNull("scoreboard", dialog());
    }

    int tricks() {
        // Each finished trick raises exactly one seat's count, so the sum is the number of tricks
        // played so far.
        return pa.cardCounts[0] + pa.cardCounts[1] + pa.cardCounts[2];
    }

    static int count(List<String> hand, String suit) {
        int n = 0;
        // Only the first letter, the suit, is compared.
        for (String c : hand) if (c.startsWith(suit)) n++;
        return n;
    }

    String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void tableOpensFromDashBoardWithBootPotDealAndSeats() throws Exception {
        DashBoard board = dashBoard();
        // DashBoard's first play button starts the 2-3-5 table with mode 235.
        board.findViewById(R.id.play_now_1).performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(Playing_Activity.class.getName(), start.getComponent().getClassName());
        assertEquals(235, start.getIntExtra("mode", 0));
        long chips = PreferenceManager.getChips();
        pa = Robolectric.buildActivity(Playing_Activity.class, start).setup().get();

        assertFalse(((TextView) pa.findViewById(R.id.left_user_name)).getText().toString().isEmpty());
        assertFalse(((TextView) pa.findViewById(R.id.rigth_user_name)).getText().toString().isEmpty());
        assertEquals(PreferenceManager.getUserName(), ((TextView) pa.findViewById(R.id.bottom_user_name)).getText().toString());
        for (int id : new int[]{R.id.user_pro_left, R.id.user_pro_right, R.id.user_pro_bottom})
            assertNotNull(((ImageView) pa.findViewById(id)).getDrawable());

        // After 1500 ms the countdown before the first deal is showing.
        run(1500);
        assertTrue(pa.infoText.getText().toString().startsWith("New round will start in"));
        dealt(null, null, null);
        // adThreshold acts as the boot here. The player's balance drops by it, and the pot shows
        // three of it, one from each seat.
        int boot = Playing_Activity.adThreshold;
        assertTrue(boot > 0);
        assertEquals(chips - boot, PreferenceManager.getChips());
        assertEquals(pa.config.numberFormat.format(3 * boot), pa.coinText.getText().toString());
        List<String> all = new ArrayList<>(pa.gameState2.playedCards);
        all.addAll(pa.gameState2.discardPile);
        all.addAll(pa.gameState2.trickCards);
        // The three hands together form a set of thirty, so no card was dealt twice.
        assertEquals(30, new java.util.HashSet<>(all).size());
        assertEquals(View.VISIBLE, pa.bottomCardViews[4].getVisibility());
    }

    @Test
    public void trumpChosenByThePlayerAndByAComputerSeat() throws Exception {
        open(0);
        // The bottom gets MID, the left STRONG and the right LOW. In round 0 the player names
        // trump, so the trump picker (dealerFrame) is showing.
        dealt(MID, STRONG, LOW);
        assertEquals(View.VISIBLE, pa.dealerFrame.getVisibility());
        run(1100);
        pa.findViewById(R.id.btn_lal).performClick();
        run(2500);
        assertEquals(View.INVISIBLE, pa.dealerFrame.getVisibility());
        assertEquals(View.VISIBLE, pa.findViewById(R.id.hukum_icon).getVisibility());
        // btn_lal names L as trump, and placeholder holds the trump letter.
        assertEquals('L', pa.gameState2.placeholder);
        // The two top cards belong to the trump suit: the left seat's K-16 is now L-16.
        assertTrue(pa.gameState2.discardPile.contains("L-16-0"));

        // Round 2: the left seat names trump from its own hand: its longest suit.
        open(1);
        dealt(null, null, null);
        char trump = pa.gameState2.placeholder;
        assertTrue("KLFS".indexOf(trump) >= 0);
        assertFalse(pa.dealerFrame.getVisibility() == View.VISIBLE);
        // Ties are allowed: the named suit only needs at least as many cards in the left hand as
        // every other suit.
        for (String suit : new String[]{"K", "L", "F", "S"})
            assertTrue(count(pa.gameState2.discardPile, String.valueOf(trump)) >= count(pa.gameState2.discardPile, suit));
    }

    @Test
    public void aTrickIsAnsweredWonAndCounted() throws Exception {
        open(0);
        dealt(null, null, null);
        run(1100);
        // btn_kali names K as trump.
        pa.findViewById(R.id.btn_kali).performClick();
        // Waits up to 20 steps of 500 ms for the player's turn.
        for (int i = 0; i < 20 && !myTurn(); i++) run(500);
        assertTrue(myTurn());
        playOne();
        for (int i = 0; i < 40 && tricks() == 0; i++) run(250);
        assertEquals(1, tricks());
        // Exactly one seat's count is 1 after the first trick, and that seat's index picks its
        // label.
        int winner = pa.cardCounts[0] == 1 ? 0 : pa.cardCounts[1] == 1 ? 1 : 2;
        TextView[] labels = {pa.betLabelOne, pa.counterText1, pa.counterText2};
        // Labels read won/target, so after one trick the winner's label shows 1 over its target
        // from cardScores.
        assertEquals("1/" + pa.cardScores[winner], labels[winner].getText().toString());
        // One slot of the player's hand now holds the N-50-0 left by the thrown card.
        assertEquals(1, Collections.frequency(pa.gameState2.playedCards, "N-50-0"));
        // The winner leads the next trick.
        run(3000);
        // A computer seat that leads shows as a card in its pendingCards entry, which is N while
        // it has none.
        if (winner == 0) assertTrue(myTurn());
        else assertFalse(pa.gameState2.pendingCards.get(winner).equals("N"));
    }

    @Test
    public void roundEndsOnTheScoreboardAndTheNextRoundSettlesOverAndUnderTricks() throws Exception {
        open(0);
        // With STRONG in the bottom hand and K as trump, the player takes all ten tricks.
        dealt(STRONG, MID, LOW);
        run(1100);
        pa.findViewById(R.id.btn_kali).performClick();
        playRound();
        Dialog board = dialog();
        // The scoreboard shows the bottom's 10 tricks against its target of 5 and the left's 0
        // against 3.
        assertEquals("10", text(board, R.id.txtTrickBtm));
        assertEquals("5", text(board, R.id.txtReqP_Btm));
        assertEquals("0", text(board, R.id.txtTrickLft));
        assertEquals("3", text(board, R.id.txtReqP_Lft));
        board.findViewById(R.id.imgContinue).performClick();
        // Continue moves the table to round index 1.
        assertEquals(1, pa.currentIndex);

        // Round 2: the bottom made 5 over, left 3 under, right 2 under, so the player draws
        // 3 cards from the left and 2 from the right, giving one of their own each time.
        for (int i = 0; i < 100 && dialog() == null; i++) run(200);
        // An exchange counts when the player's hand differs after a draw and a give. Five are
        // expected: three owed by the left seat and two by the right.
        int exchanges = 0;
        for (int i = 0; i < 20 && dialog() != null; i++) {
            ArrayList<String> before = new ArrayList<>(pa.gameState2.playedCards);
            run(2100);
            pa.backCardViews[i % 5].performClick(); // a face-down card not drawn before
            run(1500);
            for (int k = 0; k < pa.gameState2.wonCards.size(); k++)
                if (pa.tableCards[k].isEnabled() && !pa.gameState2.wonCards.get(k).equals(pa.cardList.get(0))) {
                    run(2100);
                    pa.tableCards[k].performClick(); // one of the player's own cards goes back
                    break;
                }
            run(3000);
            if (!before.equals(pa.gameState2.playedCards)) exchanges++;
        }
        assertEquals(5, exchanges);
        assertEquals(10, pa.gameState2.playedCards.size());
        // Each run(250) is three 100 ms steps, so this waits up to 40 × 300 ms for the left seat's
        // lead.
        for (int i = 0; i < 40 && pa.gameState2.pendingCards.get(1).equals("N"); i++) run(250);
        assertFalse(pa.gameState2.pendingCards.get(1).equals("N")); // the left seat leads round 2
    }

    /** The final round, after two rounds whose tricks (bottom, left, right) each made their targets. */
    void finalRound(int bottom, int left, int right) throws Exception {
        // Round index 2 is the last. targetCounts holds tricks made and currentCounts the targets,
        // as the settlement tests use them, so setting both equal for rounds 0 and 1 means each
        // seat exactly met its target.
        open(2);
        for (int r = 0; r < 2; r++) {
            pa.gameState2.targetCounts[r] = new int[]{bottom, left, right};
            pa.gameState2.currentCounts[r] = new int[]{bottom, left, right};
        }
        dealt(null, null, null);
        playRound();
    }

    @Test
    public void gameEndPaysChipsOffersTheVideoAndNextGame() throws Exception {
        DashBoard board = dashBoard();
        // The bottom made ten in each earlier round, 20 against at most 10 for the left after the
        // last round, so it wins the game.
        finalRound(10, 0, 0);
        int boot = Playing_Activity.adThreshold;
        // Expected balance: the starting 10000, less the boot, plus the pot of three boots. A boot
        // of 100 would give 10000 − 100 + 300 = 10200.
        long chips = 10000 - boot + 3 * boot;
        assertEquals(chips, PreferenceManager.getChips());
        // The game counts one 2-3-5 win.
        assertEquals(1, PreferenceManager.get235Won());
        assertTrue(shadowOf(AudioManager.soundPool).wasResourcePlayed(R.raw.win_sound));
        Dialog result = pa.dialog;
        assertEquals("Congratulation", text(result, R.id.txtTrump));
        assertEquals("Back to Lobby", text(result, R.id.btnnextRound));
        assertEquals("Next Game", text(result, R.id.btnNewGame));
        Spanned offer = (Spanned) ((TextView) result.findViewById(R.id.video_textAdVideo)).getText();
        // The offer text carries a coin placeholder, and its ImageSpan must begin exactly where
        // that placeholder sits.
        assertEquals(offer.toString().indexOf("[img src=coin/]"), offer.getSpanStart(offer.getSpans(0, offer.length(), ImageSpan.class)[0]));

        // The video offer: the ad stand-in rewards it, and DashBoard hands the reward to this table.
        View video = result.findViewById(R.id.btnScoreVideoCollect);
        assertTrue(video.isShown());
        video.performClick();
        run(500);
        // The rewarded video adds 500 chips.
        assertEquals(chips + 500, PreferenceManager.getChips());

        result.findViewById(R.id.btnNewGame).performClick();
        // Next Game records the win as two boots: the pot of three less the player's own.
        assertEquals(2 * boot, PreferenceManager.getWinChips());
        assertEquals(0, pa.currentIndex);
        run(2000);
        dealt(null, null, null); // a new game: its boot is collected and the cards dealt again
        // The new game's boot comes off a balance that already includes the video reward.
        assertEquals(chips + 500 - boot, PreferenceManager.getChips());
    }

    @Test
    public void aLostGameLeadsToLostRewardWhoseVideoPaysAndCloseReturnsToDashBoard() throws Exception {
        DashBoard board = dashBoard();
        // The left seat made ten in each earlier round, so the player loses and nothing is paid
        // beyond the boot already taken.
        finalRound(0, 10, 0);
        int boot = Playing_Activity.adThreshold;
        assertEquals(10000 - boot, PreferenceManager.getChips());
        run(3000);
        assertTrue(shadowOf(AudioManager.soundPool).wasResourcePlayed(R.raw.lose_sound));
        // On a lost game, Back to Lobby finishes the table and opens LostRewardActivity.
        pa.dialog.findViewById(R.id.btnnextRound).performClick();
        assertTrue(pa.isFinishing());
        Intent next = shadowOf(pa).getNextStartedActivity();
        assertEquals(LostRewardActivity.class.getName(), next.getComponent().getClassName());

        LostRewardActivity lost = Robolectric.buildActivity(LostRewardActivity.class, next).setup().get();
        assertEquals("Lost of Chips", ((TextView) lost.findViewById(R.id.title_txt)).getText().toString());
        // The lost amount is the boot, formatted the way MessageFormat formats a number.
        assertEquals(java.text.MessageFormat.format("{0}", boot), ((TextView) lost.findViewById(R.id.total_no_chip)).getText().toString());
        lost.findViewById(R.id.btn_watch_video).performClick();
        run(500);
        // The video reward amount is the dashboard's videoRewardChips.
        assertEquals(10000 - boot + board.videoRewardChips, PreferenceManager.getChips());
        lost.findViewById(R.id.close).performClick();
        assertEquals(DashBoard.class.getName(), shadowOf(lost).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lost.isFinishing());
    }

    @Test
    public void inGameMenu() throws Exception {
        DashBoard board = dashBoard();
        open(0);
        run(1100);
        pa.findViewById(R.id.img_setting).performClick();
        // The settings icon opens the in-game menu frame.
        assertEquals(View.VISIBLE, pa.findViewById(R.id.back_menu_frame).getVisibility());

        boolean sound = PreferenceManager.isSound(), vibrate = PreferenceManager.isVibrate();
        pa.findViewById(R.id.sound_check).performClick();
        pa.findViewById(R.id.vibrate_check).performClick();
        assertEquals(!sound, PreferenceManager.isSound());
        assertEquals(!vibrate, PreferenceManager.isVibrate());
        // After the toggle, the icon shows the new state: the off icon if sound had been on.
        assertEquals(sound ? R.drawable.icnsoundoff : R.drawable.icnsoundon,
                shadowOf(((ImageView) pa.findViewById(R.id.sound_icon)).getDrawable()).getCreatedFromResId());

        run(1100);
        pa.findViewById(R.id.help_icon).performClick();
        Intent help = shadowOf(pa).getNextStartedActivity();
        assertEquals(HelpInfo.class.getName(), help.getComponent().getClassName());
        // The extra reads false even though the default passed is true, which proves HelpInfo was
        // sent DATA set to false.
        assertFalse(help.getBooleanExtra("DATA", true));
        run(1100);
        pa.findViewById(R.id.bottom_profile_linear).performClick();
        Intent profile = shadowOf(pa).getNextStartedActivity();
        assertEquals(New_Profile_screen.class.getName(), profile.getComponent().getClassName());
        // The false default proves the profile screen was sent playing set to true.
        assertTrue(profile.getBooleanExtra("playing", false));

        // The magic box: after its first timer (1 min) it reads Collect and opens Magic_bonus.
        run(61000);
        assertEquals("Collect", ((TextView) pa.findViewById(R.id.magic_time)).getText().toString());
        pa.findViewById(R.id.pot_text).performClick();
        Intent magic = shadowOf(pa).getNextStartedActivity();
        assertEquals(Magic_bonus.class.getName(), magic.getComponent().getClassName());
        // Magic_bonus receives the amount to collect, 100.
        assertEquals(100L, magic.getLongExtra("collect", 0));
        int coins = pa.config.coins;
        Playing_Activity.messageHandler.sendEmptyMessage(1067); // what Magic_bonus sends once collected
        run(100);
        // The table adds 100 to the config's coins and labels the box as collected.
        assertEquals(coins + 100, pa.config.coins);
        assertEquals(app.getString(R.string.collected), pa.coinTexts[0].getText().toString());

        // Back opens the menu; its exit asks, and yes leaves for DashBoard counting the game as left.
        pa.findViewById(R.id.close_menu).performClick();
        run(1100);
        pa.onBackPressed();
        // Back with no menu showing opens the menu instead of leaving the table.
        assertEquals(View.VISIBLE, pa.findViewById(R.id.back_menu_frame).getVisibility());
        pa.findViewById(R.id.exit_icon).performClick();
        Dialog exit = dialog();
        assertEquals(app.getString(R.string.sure_quit_game), text(exit, R.id.tvMessage));
        int exits = GameState.getInstance().exitCount;
        exit.findViewById(R.id.button1).performClick();
        assertTrue(pa.isFinishing());
        // Leaving mid-game raises GameState's exitCount by one.
        assertEquals(exits + 1, GameState.getInstance().exitCount);
        assertEquals(DashBoard.class.getName(), shadowOf(pa).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the rules the game rests on ----

    /** Winner of a trick led by the left seat (trump K) once the player adds their card. */
    int trick(String leftLead, String right, String mine) throws Exception {
        // The player holds L-14, S-14, L-13 and K-9, so every card the callers throw is in hand.
        open(0);
        dealt(Arrays.asList("L-14-0", "S-14-0", "L-13-0", "K-9-0", "F-14-0", "F-13-0", "F-12-0", "F-11-0", "F-10-0", "F-9-0"),
                Arrays.asList("K-16-0", "L-15-0", "K-14-0", "K-13-0", "K-12-0", "K-11-0", "K-10-0", "K-8-0", "L-12-0", "L-11-0"),
                Arrays.asList("L-10-0", "L-9-0", "L-8-0", "F-8-0", "S-13-0", "S-12-0", "S-11-0", "S-10-0", "S-9-0", "S-8-0"));
        run(1100);
        pa.findViewById(R.id.btn_kali).performClick();
        for (int i = 0; i < 20 && !myTurn(); i++) run(500);
        // What the table shows for the left and right seats is overwritten, and turn becomes 1, so
        // the trick counts as led by the left before the player throws.
        pa.gameState2.pendingCards.set(1, leftLead);
        pa.gameState2.pendingCards.set(2, right);
        pa.gameState2.turn = 1;
        // The chosen card's slot is found by value in the player's hand.
        throwCard(pa.gameState2.playedCards.indexOf(mine));
        run(600);
        assertEquals(1, tricks());
        // The seat whose count became 1 won.
        return pa.cardCounts[0] == 1 ? 0 : pa.cardCounts[1] == 1 ? 1 : 2;
    }

    @Test
    public void trickGoesToTheHighestCardOfTheLedSuitUnlessTrumped() throws Exception {
        // Left leads L-9, right plays L-12 and the player L-14: the highest card of the led suit
        // wins, seat 0.
        assertEquals(0, trick("L-9-0", "L-12-0", "L-14-0"));
        assertEquals(2, trick("L-9-0", "L-12-0", "S-14-0")); // another suit never wins
        assertEquals(2, trick("L-14-0", "K-8-0", "L-13-0")); // a trump beats the led suit
        assertEquals(0, trick("L-14-0", "K-8-0", "K-9-0"));  // the higher trump wins
    }

    @Test
    public void playerMustFollowTheLedSuitWhenAble() throws Exception {
        open(1); // round 2: the left seat leads
        dealt(null, null, null);
        for (int i = 0; i < 40 && !myTurn(); i++) run(250);
        assertTrue(myTurn());
        // suitOf reads the led suit from the left seat's card on the table.
        String led = pa.gameState2.suitOf(pa.gameState2.pendingCards.get(1));
        boolean holds = false;
        for (String c : pa.gameState2.playedCards) holds |= c.contains(led);
        // Each slot must be enabled exactly when the player holds no led-suit card or that card is
        // of the led suit. The card string is the failure message.
        for (int a = 0; a < 10; a++)
            assertEquals(pa.gameState2.playedCards.get(a), !holds || pa.gameState2.playedCards.get(a).contains(led), pa.bottomCardViews[a].isEnabled());
    }

    @Test
    public void theLastTrickLedByTheLeftSeatTakesOneCardFromEachSeat() throws Exception {
        open(0);
        dealt(MID, STRONG, LOW); // the left seat trumps the first trick and leads every later one
        run(1100);
        pa.findViewById(R.id.btn_kali).performClick();
        playRound();
        // All ten tricks went to the left seat.
        assertEquals(10, pa.cardCounts[1]);
        // After the last trick all thirty cards lie in tableCards and none is an N-50-0 marker, so
        // the final trick took one real card from each seat.
        assertEquals(30, pa.gameState2.tableCards.size());
        assertFalse(pa.gameState2.tableCards.contains("N-50-0"));
    }

    @Test
    public void targetsRotateFiveThreeTwoAndTheNextRoundSettlesShortAgainstOver() throws Exception {
        // Targets by round index, ordered bottom, left, right. Each later round passes each target
        // on from bottom to left, left to right and right to bottom.
        int[][] targets = {{5, 3, 2}, {2, 5, 3}, {3, 2, 5}};
        for (int round = 0; round < 3; round++) {
            open(round);
            dealt(null, null, null);
            assertArrayEquals(targets[round], pa.cardScores);
            assertEquals("0/" + targets[round][0], pa.betLabelOne.getText().toString());
        }

        // Round 1 ended bottom 3 of 5 (2 short), left 6 of 3 (3 over), right 1 of 2 (1 short): the
        // left draws 2 of the player's cards and gives its lowest for each; left and right square theirs apart.
        List<String> high = Arrays.asList("K-16-0", "L-15-0", "K-14-0", "L-14-0", "F-14-0", "S-14-0", "K-13-0", "L-13-0", "F-13-0", "S-13-0");
        List<String> low = Arrays.asList("L-8-0", "F-8-0", "S-8-0", "K-8-0", "L-9-0", "F-9-0", "S-9-0", "K-9-0", "L-10-0", "F-10-0");
        List<String> rest = Arrays.asList("K-12-0", "L-12-0", "F-12-0", "S-12-0", "K-11-0", "L-11-0", "F-11-0", "S-11-0", "K-10-0", "S-10-0");
        open(1);
        // Made 3, 6 and 1 against targets 5, 3 and 2.
        pa.gameState2.targetCounts[0] = new int[]{3, 6, 1};
        pa.gameState2.currentCounts[0] = new int[]{5, 3, 2};
        dealt(high, low, rest);
        // 15 s of looper time let the exchange finish, with real time passing too while the round
        // timer runs.
        run(15000);
        // Each draw leaves the player's card in the slot of the card the left gave (its lead lies on the table);
        // the draw is face down, so the second may take back the card the left gave first.
        int drawn = 0, back = 0, fromLeft = 0;
        for (int i = 0; i < 10; i++) {
            // Where a left slot is empty, its card is the one the left led, shown in pendingCards.
            String c = pa.gameState2.discardPile.get(i).equals("N-50-0") ? pa.gameState2.pendingCards.get(1) : pa.gameState2.discardPile.get(i);
            // A left slot whose card changed counts as a draw. If the new card is one of the
            // left's own LOW cards, that draw took back a card it had given.
            if (!c.equals(low.get(i))) { drawn++; if (low.contains(c)) back++; }
        }
        for (String c : pa.gameState2.playedCards) if (low.contains(c)) fromLeft++;
        assertEquals(2, drawn);
        // Each of the two draws cost the left one LOW card, which now sits in the player's hand or
        // was drawn back.
        assertEquals(2, fromLeft + back);
        assertEquals(10, pa.gameState2.playedCards.size());
        // The right seat's hand holds only its own cards, so no exchange touched it.
        for (String c : pa.gameState2.trickCards) assertTrue(c, c.equals("N-50-0") || rest.contains(c));
    }

    @Test
    public void resultPaysThreeBootsForAWinHalfThatForATwoWayTieOneForAThreeWayTieAndNothingForALoss() throws Exception {
        DashBoard board = dashBoard();
        open(2);
        run(100);
        int boot = Playing_Activity.adThreshold;
        // Tricks per seat over the game: the left wins; a three-way tie; bottom and left tie; the
        // bottom wins.
        int[][] totals = {{9, 12, 9}, {10, 10, 10}, {12, 12, 6}, {12, 9, 9}};
        // Payouts in the same order: nothing, one boot, three boots halved with integer division
        // (a boot of 25 pays 37), and three boots.
        int[] paid = {0, boot, 3 * boot / 2, 3 * boot};
        for (int k = 0; k < totals.length; k++) {
            long chips = PreferenceManager.getChips();
            // Only round 0 holds tricks, so the game totals are those of totals[k].
            pa.gameState2.targetCounts = new int[][]{totals[k], {0, 0, 0}, {0, 0, 0}};
            // The game-end scoreboard is called directly, without playing the game.
            pa.showScoreboard(true);
            assertEquals(chips + paid[k], PreferenceManager.getChips());
            // adRewarded is false after the losing case, which comes first, and true after each
            // paying one.
            assertEquals(k > 0, pa.adRewarded);
        }
        assertTrue(shadowOf(AudioManager.soundPool).wasResourcePlayed(R.raw.win_sound));
        // A won game's Back to Lobby goes by Banner_activity, whose close opens DashBoard.
        pa.dialog.findViewById(R.id.btnnextRound).performClick();
        Intent banner = shadowOf(pa).getNextStartedActivity();
        assertEquals(Banner_activity.class.getName(), banner.getComponent().getClassName());
        Banner_activity shown = Robolectric.buildActivity(Banner_activity.class, banner).setup().get();
        shown.findViewById(R.id.imgclose).performClick();
        // Banner_activity's close opens DashBoard.
        assertEquals(DashBoard.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }
}
