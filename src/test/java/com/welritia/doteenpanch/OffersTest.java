/*
 * Runs the local GameServer for each test, points GameConfig.serverUrl at it and checks the offer
 * screens against its replies. await() pumps the main looper in short steps until a condition
 * holds, because fetches finish on other threads and post back. next() takes the next started
 * intent off Robolectric's queue. The tests follow the splash's offer fetch to DashBoard's
 * more-games panel and WebActivity, the banner's display and click tracking requests, and
 * Banner_activity closing when it has no banners or no data.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.PicassoProvider;

import gameserver.GameServer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game server's offers: "more games" (WebActivity) and the banner screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class OffersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server per test, stopped in stopServer.
     */
    private GameServer server;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start();
        // The URL is set before any activity is built, so their requests reach this server.
        GameConfig.serverUrl = server.baseUrl();
        GameConfig.init();
        // A device creates the manifest's providers with the app; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    private static void await(BooleanSupplier condition) throws Exception {
        // At most 250 rounds of 20 ms, about five seconds of real time; the final assert then
        // fails the test if the condition never came true.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so each call gives the next one,
        // or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void moreGamesFromTheSplashOfferOpenTheStorePageOfATile() throws Exception {
        Robolectric.buildActivity(Welritia_Splash.class).setup();
        GameConfig config = GameConfig.getInstance();
        Intent[] dash = new Intent[1];
        // The one-slot array lets the lambda keep the first non-null intent the splash starts,
        // while polling goes on until the offer JSON also holds "moreGames".
        await(() -> (dash[0] = dash[0] != null ? dash[0] : next()) != null && config.offerJson.contains("moreGames"));
        // DashBoard is built from the splash's own intent.
        DashBoard board = Robolectric.buildActivity(DashBoard.class, dash[0]).setup().get();
        View panel = board.findViewById(R.id.html_lin);
        // The panel turns visible only once the offer data has been processed on the main looper.
        await(() -> panel.getVisibility() == View.VISIBLE);

        board.findViewById(R.id.html_bk).performClick();
        Intent more = next();
        assertEquals(WebActivity.class.getName(), more.getComponent().getClassName());
        // The server's offer holds a single tile, so each list has one entry: its image URL and
        // its package name.
        assertEquals(Arrays.asList(server.baseUrl() + "/images/placeholder.png"), more.getStringArrayListExtra("pic"));
        assertEquals(Arrays.asList("com.example.placeholdergame"), more.getStringArrayListExtra("pack"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, more).setup().get();
        ViewGroup grid = web.findViewById(R.id.recycler);
        assertEquals(1, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.img_app).performClick();
        assertEquals("market://details?id=com.example.placeholdergame", next().getDataString());
        web.findViewById(R.id.close).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void bannerCountsDisplayAndClickOpensTheStoreAndCloseOpensDashBoard() throws Exception {
        // The banner follows a game started from DashBoard, which set up the image loader.
        Robolectric.buildActivity(DashBoard.class).setup();
        // Drops the intent DashBoard started on setup, if any, so later next() calls return the
        // banner's intents.
        next();
        // gameData is fetched synchronously from the server's offline-game endpoint before the
        // banner screen reads it.
        GameConfig.getInstance().gameData = Welritia_Splash.fetchUrlContent(server.baseUrl() + "/offlinegame?det=android&game_name=doteenpanch");
        Activity banner = Robolectric.buildActivity(Banner_activity.class).setup().get();
        // Showing the banner sends one tracking request ending in action=display.
        await(() -> server.trackRequests().size() == 1);
        assertTrue(server.trackRequests().get(0).endsWith("action=display"));

        banner.findViewById(R.id.banner_Image).performClick();
        // A banner click opens the https store page and sends a second tracking request ending in
        // action=click.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.placeholdergame", next().getDataString());
        await(() -> server.trackRequests().size() == 2);
        assertTrue(server.trackRequests().get(1).endsWith("action=click"));

        banner.findViewById(R.id.imgclose).performClick();
        // Closing the banner starts DashBoard.
        assertEquals(DashBoard.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void bannerScreenClosesWithNoBannersOrNoConfig() {
        // Two cases: a config whose banner array is empty, and no config data at all; in each,
        // Banner_activity must already be finishing right after setup.
        for (String data : new String[]{"{\"game\":{\"banner\":[]}}", ""}) {
            GameConfig.getInstance().gameData = data;
            assertTrue(Robolectric.buildActivity(Banner_activity.class).setup().get().isFinishing());
        }
        // Neither case sends a tracking request.
        assertTrue(server.trackRequests().isEmpty());
    }
}
