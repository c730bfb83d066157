/*
 * Robolectric tests of the rewarded-video buttons and chip payouts on the magic bonus, lost
 * reward, quest and daily bonus screens. Before each test a local GameServer is started and set as
 * GameConfig.serverUrl. DashBoard is then built, and any activities it started are cleared so each
 * test sees only its own. The screens are built straight from intents carrying the extras the
 * games pass, and each payout is checked against a starting balance of 10,000 chips. After each
 * test, 5 s of looper time run before the server stops.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VideoRewardTest {
    private GameServer server;
    private DashBoard board;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = GameServer.start();
        GameConfig.serverUrl = server.baseUrl();
        GameConfig.init();
        SystemClock.sleep(2000);
        // DashBoard loads the rewarded video and hears how each one ends.
        board = Robolectric.buildActivity(DashBoard.class).setup().get();
        runFor(100);
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stop() {
        // Five seconds of looper time let delayed work from the test, such as coin flights and
        // finishes, run while the server still answers.
        runFor(5000);
        server.stop();
    }

    private void runFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setClass points the intent at the screen being built, so callers pass only extras.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    private Magic_bonus openMagic() {
        // As the games open it: the slot's bonus as a long extra.
        return open(Magic_bonus.class, new Intent().putExtra("collect", 500L));
    }

    private LostRewardActivity openLost() {
        // Chips travels as a string and BootValue as an int.
        return open(LostRewardActivity.class, new Intent().putExtra("Chips", "300").putExtra("BootValue", 300));
    }

    private ActivityQuestAchivement openQuests() {
        PreferenceManager.setQuestWonGame(1);
        ActivityQuestAchivement quests = open(ActivityQuestAchivement.class, new Intent().putExtra(GameConfig.questKey, true));
        GridView grid = quests.findViewById(R.id.questdata);
        // A GridView creates its row views only during layout, so without this measure and layout
        // getChildAt(0) would give null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1280, 720);
        return quests;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the title of the most recent dialog, failing first if that dialog is not showing.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return text(dialog.getWindow().getDecorView(), R.id.dialog_title);
    }

    @Test
    public void magicCollectPaysWithTheCoinFlightAndCloses() {
        Magic_bonus magic = openMagic();
        assertEquals("500", text(magic.getWindow().getDecorView(), R.id.btn_collect));
        magic.findViewById(R.id.btn_collect).performClick();
        // The balance is the 10,000 starting chips plus the 500 bonus, and the chip button shows
        // the sum with a grouping comma.
        assertEquals(10500, PreferenceManager.getChips());
        assertEquals("10,500", text(magic.getWindow().getDecorView(), R.id.chip_btn));
        runFor(2500);
        // Each of the ten coins flew along its path to the chip icon and landed.
        ViewGroup main = magic.findViewById(R.id.main_bg);
        View chipIcon = magic.findViewById(R.id.chip_icn2);
        // The last child of main_bg is taken as the last coin added for the flight.
        View coin = main.getChildAt(main.getChildCount() - 1);
        assertEquals(View.GONE, coin.getVisibility());
        // The coin ends at the icon's left plus its parent's left, which is the icon's position
        // one layout level up, with no tolerance.
        assertEquals(chipIcon.getLeft() + ((View) chipIcon.getParent()).getLeft(), coin.getTranslationX(), 0);
        assertTrue(magic.isFinishing());
    }

    @Test
    public void magicWatchedVideoPaysDouble() {
        Magic_bonus magic = openMagic();
        assertEquals(View.VISIBLE, magic.findViewById(R.id.btn2xMagiccollect).getVisibility());
        magic.findViewById(R.id.btn2xMagiccollect).performClick();
        runFor(1500);
        // A watched video doubles the bonus: 10,000 + 2 × 500 = 11,000.
        assertEquals(11000, PreferenceManager.getChips());
        runFor(3000);
        assertTrue(magic.isFinishing());
    }

    @Test
    public void magicCollectFreesUpAfterAnUnfinishedVideo() {
        RewardedVideoAd real = DashBoard.mRewardedVideoAd;
        // DashBoard's listener is read from the real ad by reflection, so the fake below can call
        // it directly.
        RewardedVideoAdListener dashBoard = ReflectionHelpers.getField(real, "listener");
        // The player closes this video before its end.
        DashBoard.mRewardedVideoAd = new RewardedVideoAd() {
            @Override
            public boolean isLoaded() {
                return true;
            }

            @Override
            public void show() {
                // Opened and then closed with no reward callback between, as when a video is left
                // early.
                dashBoard.onRewardedVideoAdOpened();
                dashBoard.onRewardedVideoAdClosed();
            }
        };
        Magic_bonus magic = openMagic();
        magic.findViewById(R.id.btn2xMagiccollect).performClick();
        runFor(1500);
        // The unfinished video pays no chips, and the plain collect afterwards still pays the
        // single 500.
        assertEquals(10000, PreferenceManager.getChips());
        magic.findViewById(R.id.btn_collect).performClick();
        assertEquals(10500, PreferenceManager.getChips());
        DashBoard.mRewardedVideoAd = real;
    }

    @Test
    public void lostRewardShowsTheLossAndItsVideoPaysTheVideoReward() {
        LostRewardActivity lost = openLost();
        View root = lost.getWindow().getDecorView();
        assertEquals("Lost of Chips", text(root, R.id.title_txt));
        assertEquals("300", text(root, R.id.total_no_chip));
        TextView reward = root.findViewById(R.id.rewardtxt);
        assertEquals("Watch a video and get " + PreferenceManager.getVReward() + " free chips [img src=coin/]",
                reward.getText().toString());
        // The tag stays in the text but carries exactly one ImageSpan.
        assertEquals(1, ((Spanned) reward.getText()).getSpans(0, reward.length(), ImageSpan.class).length);

        lost.findViewById(R.id.btn_watch_video).performClick();
        runFor(100);
        // The lost-reward video pays DashBoard's videoRewardChips, not the 300 that were lost.
        assertEquals(10000 + board.videoRewardChips, PreferenceManager.getChips());

        lost.findViewById(R.id.close).performClick();
        assertTrue(lost.isFinishing());
        assertEquals(DashBoard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questTwiceClaimPaysDoubleToTheRow() {
        ActivityQuestAchivement quests = openQuests();
        GridView grid = quests.findViewById(R.id.questdata);
        View row = grid.getChildAt(0);
        assertEquals("500", text(row, R.id.chips));
        row.findViewById(R.id.btn2xclaim).performClick();
        // While the video plays the list binds another row.
        View other = grid.getAdapter().getView(1, null, grid);
        String otherTitle = text(other, R.id.taskname);
        runFor(100);
        // The balance is 10,000 + 2 × 500, paid from the claimed row.
        assertEquals(11000, PreferenceManager.getChips());
        // The claimed row shows its next level; the row bound later keeps its own.
        assertEquals("Won 0 Of 3", text(row, R.id.tvcomplete));
        assertEquals(otherTitle, text(other, R.id.taskname));
        assertTrue(quests.isFinishing());
    }

    @Test
    public void withoutNetworkEachVideoButtonSaysSoAndTheMagicCollectStillPays() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clearing the active network and marking the default network inactive together make each
        // video button see no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false);

        open(DailyBonus3.class, new Intent().putExtra("PendingChips", 0)).findViewById(R.id.btn2xcollect).performClick();
        assertEquals("No Internet Available", dialogTitle());
        Magic_bonus magic = openMagic();
        magic.findViewById(R.id.btn2xMagiccollect).performClick();
        assertEquals("No Internet Available", dialogTitle());
        openLost().findViewById(R.id.btn_watch_video).performClick();
        assertEquals("No Internet Available", dialogTitle());
        View row = ((GridView) openQuests().findViewById(R.id.questdata)).getChildAt(0);
        row.findViewById(R.id.btn2xclaim).performClick();
        assertEquals("No Internet Available", dialogTitle());
        runFor(1000);
        // One second later none of the four video buttons has paid anything.
        assertEquals(10000, PreferenceManager.getChips());
        magic.findViewById(R.id.btn_collect).performClick();
        assertEquals(10500, PreferenceManager.getChips());
    }
}
