/*
 * Robolectric tests, on a 1280x720 landscape screen, of the rating screen that is reached from
 * DashBoard's rate tooltip. openFromTooltip builds DashBoard and clicks the tooltip. It then
 * checks that the activity started is ActivityRateUs and builds that screen from the same intent,
 * keeping DashBoard in board for later checks. One test picks five stars and then four, sees a
 * Play Store view intent and the screen finish, and then resumes DashBoard to find the tooltip
 * hidden. The other picks two stars and sees a mail chooser. Both expect the rate-us flag to be
 * set.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RateUsTest {
    private ActivityController<DashBoard> board;

    @Before
    public void sizes() {
        GameConfig.init();
    }

    /**
     * Runs the main looper twenty times with 10 ms sleeps between runs, about 200 ms of real time,
     * so that results posted from other threads can arrive and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private ActivityRateUs openFromTooltip() throws InterruptedException {
        board = Robolectric.buildActivity(DashBoard.class).setup();
        idle();
        board.get().findViewById(R.id.tooltip_rate).performClick();
        idle();
        Intent next = shadowOf(board.get()).getNextStartedActivity();
        assertEquals(ActivityRateUs.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityRateUs.class, next).setup().get();
    }

    @Test
    public void highRatingOpensTheStoreAndStopsTheTooltip() throws Exception {
        // Installed long enough ago for the rate tooltip to show.
        PreferenceManager.setInstallDay(-30);
        ActivityRateUs rate = openFromTooltip();
        // Waits at most 50 rounds of idle, roughly 10 s of real time, before the visibility is
        // asserted.
        for (int i = 0; i < 50 && board.get().findViewById(R.id.tooltip_rate).getVisibility() != View.VISIBLE; i++) idle(); // its task runs on a background thread
        assertEquals(View.VISIBLE, board.get().findViewById(R.id.tooltip_rate).getVisibility());

        View submit = rate.findViewById(R.id.btn_submit);
        // With no star chosen, submit neither finishes the screen nor starts anything.
        submit.performClick();
        assertFalse(rate.isFinishing());
        assertNull(shadowOf(rate).getNextStartedActivity());

        rate.findViewById(R.id.lnr_five_star).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.iv_star_five_five).getVisibility());
        // Choosing four after five hides the fifth star of the five-star row and shows the fourth
        // star of the four-star row.
        rate.findViewById(R.id.lnr_four_star).performClick();
        assertEquals(View.GONE, rate.findViewById(R.id.iv_star_five_five).getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.iv_star_four_four).getVisibility());
        submit.performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + rate.getPackageName(), store.getDataString());
        assertTrue(rate.isFinishing());
        assertTrue(PreferenceManager.isRateUsFlag());

        // Taking DashBoard through pause and resume, with the rate flag now set, leaves the
        // tooltip INVISIBLE.
        board.pause().resume();
        assertEquals(View.INVISIBLE, board.get().findViewById(R.id.tooltip_rate).getVisibility());
    }

    @Test
    public void lowRatingOpensTheFeedbackMailChooser() throws Exception {
        ActivityRateUs rate = openFromTooltip();
        rate.findViewById(R.id.lnr_two_star).performClick();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.iv_star_two_two).getVisibility());
        rate.findViewById(R.id.btn_submit).performClick();
        Intent chooser = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits inside the chooser under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(PreferenceManager.isRateUsFlag());
    }
}
