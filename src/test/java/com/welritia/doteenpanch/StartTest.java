/*
 * Robolectric tests of app start through Welritia_Splash on a 1280x720 landscape screen. In the
 * first test a local GameServer serves as GameConfig.serverUrl. That test expects the splash to
 * open DashBoard after its background read, store a video reward of 500 and a timer of 30, and
 * open nothing more in the next 2 s. It also expects DashBoard to show a Guest profile with 10,000
 * chips. The second test runs offline and expects DashBoard only after 450 to 550 ms, an empty
 * offerJson, and again no second start.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {

    @Test
    public void launcherReadsServerConfigAndOpensDashBoard() throws Exception {
        GameServer server = GameServer.start();
        GameConfig.serverUrl = server.baseUrl();
        // The finally block stops the server even when an assertion fails.
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Robolectric.buildActivity(Welritia_Splash.class, launch).setup();

            // The config is read on a background thread; its onPostExecute opens DashBoard.
            Intent next = null;
            // Polls up to 250 times, 20 ms apart, about 5 s of real time. The sleep gives the
            // background thread time, and the idle runs what it posted to the main looper.
            for (int i = 0; i < 250 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
            assertEquals(500, PreferenceManager.getVReward());
            assertEquals(30, PreferenceManager.getVTimer());
            // The splash's timed path finds DashBoard open and opens no second one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(shadowOf(app).getNextStartedActivity());

            DashBoard board = Robolectric.buildActivity(DashBoard.class, next).setup().get();
            assertEquals("Guest", ((TextView) board.findViewById(R.id.profile_name)).getText().toString());
            assertEquals("10,000", ((TextView) board.findViewById(R.id.chips_text)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineTheLauncherOpensDashBoardAfterHalfASecond() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Welritia_Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertNull(shadowOf(app).getNextStartedActivity());
        // At 450 ms nothing had started and at 550 ms DashBoard has, so the offline delay falls
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DashBoard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", GameConfig.getInstance().offerJson);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
