/*
 * Checks the quest and achievement screens as opened from DashBoard. Each test builds DashBoard,
 * clicks the quest or achievement button and builds ActivityQuestAchivement from the started
 * intent. Rows are taken straight from the grid's adapter, and their claim buttons are clicked.
 * The tests check chip payouts, the move to the next quest level, that an achievement can be
 * claimed only once, and that the Remove Ads row opens only once its purchase flag is set.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class QuestScreenTest {
    private DashBoard board;

    @Before
    public void openDashBoard() {
        GameConfig.init();
        board = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(1100);
    }

    /**
     * Clicks a dashboard button, builds the quest screen from the intent it started, then idles
     * the main looper so work posted during setup has run before rows are read. Each call builds a
     * fresh screen from the current stored state.
     */
    private ActivityQuestAchivement open(int buttonId) {
        board.findViewById(buttonId).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        ActivityQuestAchivement screen = Robolectric.buildActivity(ActivityQuestAchivement.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Asks the grid's adapter for the row at a position, passing no view to reuse, rather than
     * reading a laid-out child of the grid.
     */
    private static View row(ActivityQuestAchivement screen, int position) {
        GridView grid = screen.findViewById(R.id.questdata);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedQuestClaimPaysMovesToNextLevelAndDashBoardSaysChipsAdded() {
        // One won game exactly meets the first level's target of 1, so row 0 reads 1 of 1 and can
        // be claimed for 500.
        PreferenceManager.setQuestWonGame(1);
        // The balance before claiming, so the payout can be checked as a difference.
        long chips = PreferenceManager.getChips();
        ActivityQuestAchivement screen = open(R.id.quest_btn);
        assertEquals(screen.getString(R.string.quest), ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        View won = row(screen, 0);
        assertEquals("Win 2-3-5 Games", text(won, R.id.taskname));
        assertEquals("Won 1 Of 1", text(won, R.id.tvcomplete));
        assertEquals("500", text(won, R.id.chips));
        assertTrue(won.findViewById(R.id.btnclaim).isEnabled());
        // Nothing won at 7-8 yet: that row's claim is off.
        assertFalse(row(screen, 1).findViewById(R.id.btnclaim).isEnabled());

        // The claim adds 500 chips, moves quest 0 to target 3, updates this same row view to 0 of
        // 3, finishes the screen and leaves a dialog announcing the chips.
        won.findViewById(R.id.btnclaim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chips + 500, PreferenceManager.getChips());
        // A new QuestData built on DashBoard reads the level from stored state, independent of the
        // quest screen.
        assertEquals(3, new QuestData(board).getTarget(0));
        assertEquals("Won 0 Of 3", text(won, R.id.tvcomplete));
        assertTrue(screen.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("500 Chips Added", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void oneOffAchievementPaysOnceAndRemoveAdsTurnsAdsOff() {
        long chips = PreferenceManager.getChips();
        ActivityQuestAchivement screen = open(R.id.achivment_btn);
        assertEquals(screen.getString(R.string.achivement), ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // Row 7 is Rate the Game, and its claim pays 1000 chips.
        View rate = row(screen, 7);
        assertEquals("Rate the Game", text(rate, R.id.taskname));
        rate.findViewById(R.id.btnclaim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chips + 1000, PreferenceManager.getChips());

        // Reopened, the row can't be claimed again; Remove Ads waits for its purchase.
        screen = open(R.id.achivment_btn);
        assertFalse(row(screen, 7).findViewById(R.id.btnclaim).isEnabled());
        assertFalse(row(screen, 6).findViewById(R.id.btnclaim).isEnabled());

        // Setting the purchase flag and then reopening the screen is what makes row 6 claimable.
        PreferenceManager.setRemoveAdPurchased1(true);
        screen = open(R.id.achivment_btn);
        View removeAds = row(screen, 6);
        assertTrue(removeAds.findViewById(R.id.btnclaim).isEnabled());
        assertTrue(PreferenceManager.interstitialAd.isLoaded());
        SystemClock.sleep(1100);
        removeAds.findViewById(R.id.btnclaim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The claim sets the stored Remove Ads claim flag and at once disables the same row's
        // button.
        assertTrue(PreferenceManager.isGetRemoveAdClaim());
        // The claim's interstitial is no longer shown.
        assertTrue(PreferenceManager.interstitialAd.isLoaded());
        assertFalse(removeAds.findViewById(R.id.btnclaim).isEnabled());
    }
}
