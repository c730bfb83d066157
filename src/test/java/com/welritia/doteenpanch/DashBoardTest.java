/*
 * Drives DashBoard in a 1280x720 dp landscape configuration. The tests cover the daily bonus
 * start, the update and tutorial dialogs, each menu button and the screen it starts, the
 * one-second tap debounce, share, rate, remove ads, offline handling, the video reward and its
 * countdown, the pot, the exit dialog, and the messages sent through DashBoard's static uiHandler.
 * Started screens are read back through the shadow application, and dialogs through the latest
 * dialog shown.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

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
public class DashBoardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DashBoard> controller;
    private DashBoard board;

    /** Builds DashBoard as the splash opens it (first run unless told otherwise) and runs the clock past the debounce. */
    private DashBoard open(boolean firstRun) {
        GameConfig.init();
        // Clearing offerJson and resetting potLevel makes each open start from the same state,
        // whatever an earlier open left in these shared objects.
        GameConfig.getInstance().offerJson = "";
        GameState.getInstance().potLevel = 0;
        // Otherwise 1 is stored, the value the tutorial test finds once its dialog has closed.
        if (!firstRun) PreferenceManager.setFirstTime(1);
        controller = Robolectric.buildActivity(DashBoard.class).setup();
        board = controller.get();
        idle(2000);
        return board;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        board.findViewById(id).performClick();
        // 1100 ms, just over one second, so the next tap in the same test is not swallowed by the
        // debounce.
        idle(1100);
    }

    private Intent next() {
        // Each call removes the intent it returns, so null means no screen was started since the
        // previous call.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so only a dialog still showing is returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void remoteConfigDefaultsApplyAndReachTheDailyBonus() {
        open(false);
        GameConfig config = GameConfig.getInstance();
        assertTrue(config.dashboardVideoEnabled && config.magicVideoEnabled && config.dailyBonusVideoEnabled);
        assertEquals(500, PreferenceManager.getVReward());
        assertEquals(300, PreferenceManager.getVTimer());
        assertEquals(View.VISIBLE, board.findViewById(R.id.RewardvideoDashboard).getVisibility());

        // A bonus screen built directly, without DashBoard's intent, is also checked for the
        // doubled-collect button.
        DailyBonus3 bonus = Robolectric.buildActivity(DailyBonus3.class).setup().get();
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.btn2xcollect).getVisibility());
    }

    @Test
    public void dailyBonusOpensOnANewDayOnly() {
        open(false);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // A non-first-run open stores today's day of month and the collected flag, and starts no
        // bonus screen.
        assertEquals(today, PreferenceManager.getDbDate());
        assertTrue(PreferenceManager.isSetDbCollected());
        assertNull(next());

        // Any day other than today: on the 1st it stores 2, otherwise the day before, so the 15th
        // gives 14.
        PreferenceManager.setDbDate(today == 1 ? 2 : today - 1);
        // Pausing and resuming makes DashBoard check the stored day again, and this time it finds
        // a different one.
        controller.pause().resume();
        Intent bonus = next();
        assertEquals(DailyBonus3.class.getName(), bonus.getComponent().getClassName());
        // The default of -1 shows that the extra is present and holds 0.
        assertEquals(0, bonus.getIntExtra("PendingChips", -1));
        // The day after install DailyBonus3 opens on the streak slot it stored.
        Robolectric.buildActivity(DailyBonus3.class, bonus).setup();
    }

    @Test
    public void aDayAlreadyTrackedOpensNoBonus() throws Exception {
        open(false);
        // Message 7117 leads to today being stored in AnalyticsTracker; the loop waits up to ten
        // seconds, in 20 ms steps, until a date appears.
        DashBoard.uiHandler.sendEmptyMessage(7117);
        idle(10);
        for (int i = 0; i < 500 && new AnalyticsTracker(app).getDates().isEmpty(); i++) Thread.sleep(20);
        assertEquals(1, new AnalyticsTracker(app).getDates().size());

        // The next DashBoard reads the tracked dates: today was seen, so a changed bonus day opens nothing.
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        open(false);
        assertNull(next());
    }

    @Test
    public void updateDialogForAnOlderAppThenTutorial() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Reported as the installed version name for the first open, which then shows the update
        // dialog checked below.
        info.versionName = "0.9";
        open(true);
        Dialog update = dialog();
        assertEquals("Update Available", text(update, R.id.title));
        assertEquals(View.VISIBLE, update.findViewById(R.id.button2).getVisibility());
        // Update ends the process (System.exit), so only Cancel is clicked: the first-run tutorial follows.
        update.findViewById(R.id.button2).performClick();
        assertFalse(update.isShowing());
        assertEquals(board.getString(R.string.tutorial), text(dialog(), R.id.tvTitle));
    }

    @Test
    public void tutorialYesOpensHowToPlayAndNoShowsTheProfileTooltip() {
        open(true);
        // Yes starts HowToPlay; back from it, after 600 ms, the profile tooltip shows and the
        // first-run flag is 1.
        dialog().findViewById(R.id.button1).performClick();
        assertEquals(HowToPlay.class.getName(), next().getComponent().getClassName());
        controller.pause().resume();
        idle(600);
        assertEquals(View.VISIBLE, board.findViewById(R.id.proToolTip).getVisibility());
        assertEquals(1, PreferenceManager.getFirstTime());

        // Set back to 0 so that the second open shows the tutorial again.
        PreferenceManager.setFirstTime(0);
        open(true);
        Dialog tutorial = dialog();
        tutorial.findViewById(R.id.button2).performClick();
        assertFalse(tutorial.isShowing());
        assertNull(next());
        assertEquals(1, PreferenceManager.getFirstTime());
    }

    @Test
    public void playButtonsOpenTheirGameOrTheNoChipsDialog() {
        open(false);
        click(R.id.play_now_1);
        Intent game = next();
        assertEquals(Playing_Activity.class.getName(), game.getComponent().getClassName());
        // The first play button sends mode 235 to Playing_Activity, and the second sends mode 78
        // to PlayingMode78.
        assertEquals(235, game.getIntExtra("mode", 0));
        click(R.id.play_now_2);
        game = next();
        assertEquals(PlayingMode78.class.getName(), game.getComponent().getClassName());
        assertEquals(78, game.getIntExtra("mode", 0));

        // With a balance of 99 no game starts; the out-of-chips dialog's button opens BuyChips and
        // also finishes DashBoard.
        PreferenceManager.setChips(99);
        click(R.id.play_now_1);
        assertNull(next());
        Dialog noChips = dialog();
        assertEquals(board.getString(R.string.out_of_chip), text(noChips, R.id.dialog_title1));
        noChips.findViewById(R.id.dialog_btn21).performClick();
        assertEquals(BuyChips.class.getName(), next().getComponent().getClassName());
        assertTrue(board.isFinishing());
    }

    @Test
    public void debouncedButtonsIgnoreASecondTapWithinOneSecond() {
        open(false);
        // Two taps with no idle between them: only the first screen starts, and the second tap is
        // dropped.
        board.findViewById(R.id.select_table).performClick();
        board.findViewById(R.id.setting_btn).performClick();
        assertEquals(PlayOnTable.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        open(false);
        // ids and screens are parallel arrays, so the i-th button must start the i-th screen;
        // click idles past the debounce after each tap.
        int[] ids = {R.id.select_table, R.id.setting_btn, R.id.how2play_btn, R.id.profile_name, R.id.chips_text,
                R.id.quest_btn, R.id.achivment_btn};
        Class<?>[] screens = {PlayOnTable.class, SettingScreen.class, HowToPlay.class, New_Profile_screen.class,
                BuyChips.class, ActivityQuestAchivement.class, ActivityQuestAchivement.class};
        Intent[] started = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            started[i] = next();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // Indexes 2 and 3 are the how-to-play and profile buttons.
        assertEquals("notplay", started[2].getStringExtra("playcheck"));
        assertTrue(started[3].getBooleanExtra("MyProfile", false));
        // ActivityQuestAchivement reads the extra DashBoard writes: quests, then achievements.
        assertTrue(started[5].getBooleanExtra(GameConfig.questKey, false));
        // The defaults, false for the quest check and true here, are the opposite of the expected
        // values, so each check fails if the extra is missing.
        assertFalse(started[6].getBooleanExtra(GameConfig.questKey, true));
    }

    @Test
    public void settingTogglesChangeAndKeepThePreferences() {
        // The checks compare against the values read before the clicks, so they hold whichever way
        // each flag started.
        boolean sound = PreferenceManager.isSound(), vibrate = PreferenceManager.isVibrate(), notify = PreferenceManager.isNotification();
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        settings.findViewById(R.id.sound_toggle).performClick();
        settings.findViewById(R.id.vibration_toggle).performClick();
        settings.findViewById(R.id.notification_toggle).performClick();
        assertEquals(!sound, PreferenceManager.isSound());
        assertEquals(!vibrate, PreferenceManager.isVibrate());
        assertEquals(!notify, PreferenceManager.isNotification());
        // A second screen built afresh shows the stored sound value, so the change outlived the
        // first screen.
        SettingScreen again = Robolectric.buildActivity(SettingScreen.class).setup().get();
        assertEquals(!sound, ((CompoundButton) again.findViewById(R.id.sound_toggle)).isChecked());
        again.findViewById(R.id.close_btn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void shareListsConfiguredTargetsAndSendsTheText() throws Exception {
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Compose");
        // A compose activity that accepts plain-text sends is registered with a label, giving the
        // share chooser one target to list.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gmail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gmail, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.google.android.gm").applicationInfo.nonLocalizedLabel = "Gmail";
        open(false);
        click(R.id.share_icn);
        ListView list = ((android.app.AlertDialog) dialog()).getListView();
        // Exactly one row, because only the registered activity matches.
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the row starts a send aimed at that package with the invitation text, and
        // counts one share for the quest.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent shared = next();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.google.android.gm", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me on"));
        assertEquals(1, PreferenceManager.getQuestShare());
        assertEquals("text/plain", shared.getType());
    }

    @Test
    public void rateOpensTheStoreAndRemoveAdsShowsThePurchaseFailure() {
        open(false);
        click(R.id.rate_icn);
        // Rate starts a view of the store page for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.welritia.doteenpanch", next().getDataString());
        click(R.id.removead_icn);
        // The purchase does not complete, so remove ads shows the failure and the flag stays
        // false.
        assertEquals(board.getString(R.string.purchase_fail), text(dialog(), R.id.tvTitle));
        assertFalse(PreferenceManager.isRemoveAdPurchased1());
    }

    @Test
    public void offlineMenuActionsOnlyTellTheNetworkIsDown() {
        open(false);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network from this point on; each of the five buttons then shows only the
        // no-internet dialog and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.share_icn, R.id.rate_icn, R.id.removead_icn, R.id.video_icon, R.id.leader_btn}) {
            click(id);
            assertNull(next());
            Dialog message = dialog();
            assertEquals("No Internet Available", text(message, R.id.dialog_title));
            // The message stays up until OK.
            message.findViewById(R.id.dialog_btn1).performClick();
            assertFalse(message.isShowing());
        }
    }

    @Test
    public void dashboardVideoPaysTheRewardAndStartsTheFreeChipsTimer() throws Exception {
        open(false);
        click(R.id.video_icon);
        Spanned offer = (Spanned) ((TextView) board.findViewById(R.id.video_textAdVideo)).getText();
        // The image span starts where the placeholder token sits in the offer text, so the token
        // is drawn as the coin image.
        assertEquals(offer.toString().indexOf("[img src=coin/]"), offer.getSpanStart(offer.getSpans(0, offer.length(), ImageSpan.class)[0]));
        // 10000 plus the video reward of 500.
        assertEquals(10500, PreferenceManager.getChips());
        Dialog popup = dialog();
        assertEquals("500", text(popup, R.id.rewardtxt));
        assertFalse(board.findViewById(R.id.videoAdframe).isEnabled());
        String time = "";
        // Polled up to 500 times, 20 ms apart, with posted work run each time; a 300-second
        // countdown reads 05:00 and then 04:59 and lower, which the pattern accepts.
        for (int i = 0; i < 500 && !time.matches("0[45]:\\d\\d"); i++) {
            Thread.sleep(20);
            idle(0);
            time = ((TextView) board.findViewById(R.id.video_text)).getText().toString();
        }
        assertTrue(time, time.matches("0[45]:\\d\\d"));
        popup.findViewById(R.id.btn_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void readyPotPaysItsChipsAndRestartsAtTheNextLevel() {
        open(false);
        click(R.id.pot);
        // Just after opening at level 0 the pot is not ready, so the first tap pays nothing.
        assertEquals(10000, PreferenceManager.getChips());
        // Two minutes of looper time make the pot ready; the next tap pays 100 and moves to level
        // 1.
        idle(120_000);
        click(R.id.pot);
        idle(2000);
        assertEquals(10100, PreferenceManager.getChips());
        assertEquals(1, GameState.getInstance().potLevel);
        // The new countdown starts near 240 seconds; the range allows for the 3.1 seconds idled
        // after the tap (1100 ms in click plus 2000), which gives about 236.9.
        assertTrue(board.potSecondsLeft > 230 && board.potSecondsLeft <= 240);
        assertFalse(board.potReady);
    }

    @Test
    public void backOpensTheExitDialogAndNoClosesIt() {
        open(false);
        board.onBackPressed();
        Dialog exit = dialog();
        assertEquals("Exit Game", text(exit, R.id.title));
        // button2 closes the exit dialog and leaves DashBoard running.
        exit.findViewById(R.id.button2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(board.isFinishing());
    }

    @Test
    public void handlerMessagesFromOtherScreens() {
        open(false);
        // Message 2014 with arg1 500 shows the Daily Rewards dialog, which is kept in
        // GameConfig.currentDialog.
        Message.obtain(DashBoard.uiHandler, 2014, 500, 0).sendToTarget();
        idle(10);
        assertEquals("Daily Rewards", text(GameConfig.currentDialog, R.id.dialog_title));
        Message.obtain(DashBoard.uiHandler, 20433, "1000").sendToTarget();
        idle(10);
        // The "1000" sent as the message object is shown with a thousands separator.
        assertEquals("1,000 Chips Added", text(GameConfig.currentDialog, R.id.dialog_message));
        // 7000 shows the out-of-chips dialog, and 8008 starts ActivityRateUs.
        DashBoard.uiHandler.sendEmptyMessage(7000);
        idle(10);
        assertEquals(board.getString(R.string.out_of_chip), text(dialog(), R.id.dialog_title1));
        DashBoard.uiHandler.sendEmptyMessage(8008);
        idle(10);
        assertEquals(ActivityRateUs.class.getName(), next().getComponent().getClassName());
    }
}
