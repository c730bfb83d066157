/*
 * Runs DailyBonus3 against a local GameServer. Each test stores when the bonus was last collected
 * and at which streak slot, lets DashBoard open the bonus screen as it does on a new day, and then
 * checks the amount offered, the chips paid, the stored count and day, and the screen closing. The
 * server address is set in GameConfig before init.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;

import java.time.Duration;
import java.util.Calendar;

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
public class DailyBonusTest {
    private GameServer server;
    private ActivityController<DailyBonus3> bonus;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = GameServer.start();
        GameConfig.serverUrl = server.baseUrl();
        GameConfig.init();
        // A real two-second wait on the clock, unlike the looper idles used elsewhere in this
        // class.
        SystemClock.sleep(2000);
    }

    @After
    public void stop() {
        // Runs 100 ms of pending main-thread work before the screen is destroyed and the server
        // stopped.
        runFor(100);
        if (bonus != null) bonus.destroy();
        server.stop();
    }

    /** A bonus last collected daysAgo days ago at streak slot, then DashBoard opens DailyBonus3 as it does on a new day. */
    private DailyBonus3 openAfter(int daysAgo, int slot) {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // The day of month and the day of year both come from the same past date, so they stay
        // consistent across a month end.
        PreferenceManager.setDbDate(then.get(Calendar.DAY_OF_MONTH));
        PreferenceManager.setDbCollectDay(then.get(Calendar.DAY_OF_YEAR));
        PreferenceManager.setDbCount(slot);
        Robolectric.buildActivity(DashBoard.class).setup();
        // Consumes the intent DashBoard started, so the bonus screen is built from exactly the
        // extras DashBoard put in it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DailyBonus3.class.getName(), next.getComponent().getClassName());
        bonus = Robolectric.buildActivity(DailyBonus3.class, next).setup();
        return bonus.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void runFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void collectPaysTheDaysChipsStoresTheDayAndReturnsWithTheMessage() {
        DailyBonus3 screen = openAfter(1, 2);
        assertEquals(screen.getString(R.string.today), text(screen.getWindow().getDecorView(), R.id.tvday3));
        // Slot 2 collected yesterday makes today the third day, so tvday3 is marked and 500 chips
        // are offered.
        assertEquals(" 500", text(screen.getWindow().getDecorView(), R.id.btncollect));

        ViewGroup content = screen.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        screen.findViewById(R.id.btncollect).performClick();
        // Four dust particles over today's chip.
        assertEquals(shown + 4, content.getChildCount());
        // 10000 plus the 500 offered; the count moves from 2 to 3, and today's day numbers are
        // stored.
        assertEquals(10500, PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getDbCount());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), PreferenceManager.getDbCollectDay());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), PreferenceManager.getDbDate());
        // After two seconds the screen has closed by itself and the Daily Rewards dialog is
        // showing.
        runFor(2000);
        assertTrue(screen.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Daily Rewards", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
    }

    @Test
    public void aWatchedVideoPaysTheDoubledBonus() {
        DailyBonus3 screen = openAfter(1, 2);
        View twice = screen.findViewById(R.id.btn2xcollect);
        assertEquals(View.VISIBLE, twice.getVisibility());
        // Twice the single 500, so the balance becomes 11000 after the watched video.
        assertEquals(" 1000", text(screen.getWindow().getDecorView(), R.id.btn2xcollect));

        twice.performClick();
        runFor(2000);
        assertEquals(11000, PreferenceManager.getChips());
        assertEquals(3, PreferenceManager.getDbCount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStreakResetsAfterAMissedDayAndWrapsAfterItsLastSlot() {
        // A collect two days back breaks the streak: day one is marked and 100 is offered, even
        // though slot 4 was stored.
        DailyBonus3 screen = openAfter(2, 4);
        assertEquals(screen.getString(R.string.today), text(screen.getWindow().getDecorView(), R.id.tvday1));
        assertEquals(" 100", text(screen.getWindow().getDecorView(), R.id.btncollect));
        // Destroyed before the next openAfter replaces the bonus field, so the teardown destroys
        // only the second screen.
        bonus.destroy();

        screen = openAfter(1, 7);
        assertEquals(" 2500", text(screen.getWindow().getDecorView(), R.id.btncollect));
        screen.findViewById(R.id.btncollect).performClick();
        // 12500 shows that only this collect paid, since the first screen was destroyed without
        // collecting; after slot 7 the count goes back to 0.
        assertEquals(12500, PreferenceManager.getChips());
        assertEquals(0, PreferenceManager.getDbCount());
    }
}
