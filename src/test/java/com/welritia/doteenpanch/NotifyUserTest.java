/*
 * Tests the NotifyUser alarm receiver and the alarms DashBoard schedules for it. receive() makes
 * the game's process look backgrounded, calls onReceive directly and reads back every notification
 * posted. dashBoardAlarms() opens DashBoard and maps each scheduled alarm's intent by its "for"
 * extra. Each test first sets PreferenceManager values, then checks which alarms exist, and
 * whether a notification is posted, what it says and which screen it opens.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import utils.NotifyUser;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class NotifyUserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Day of the month, read once when the test instance is made, for comparing with the stored
     * date.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /** Delivers the alarm broadcast and returns the notifications posted so far. */
    private List<Notification> receive(String what) {
        // The "for" extra names which kind of reminder the receiver handles.
        return receive(new Intent(app, NotifyUser.class).putExtra("for", what));
    }

    /** Delivers it while the game's process is in the background. */
    private List<Notification> receive(Intent intent) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // The only running process listed is this package at IMPORTANCE_CACHED, which puts the
        // game in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        // The receiver is called directly with the intent instead of through a broadcast.
        new NotifyUser().onReceive(app, intent);
        // getAllNotifications lists everything posted so far in the test, not only by this call,
        // so later counts include earlier posts.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification notification) {
        // The notification's body text.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Opens DashBoard and returns its alarms' intents by their "for" extra. */
    private java.util.Map<String, Intent> dashBoardAlarms() {
        GameConfig.init();
        Robolectric.buildActivity(DashBoard.class).setup();
        java.util.Map<String, Intent> kinds = new java.util.HashMap<>();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Every scheduled alarm must target NotifyUser; keyed by "for", two alarms of one kind
        // would keep only the last.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotifyUser.class.getName(), intent.getComponent().getClassName());
            kinds.put(intent.getStringExtra("for"), intent);
        }
        return kinds;
    }

    @Test
    public void questAlarmOnlyWithAQuestToClaimAndItsNotificationOpensTheSplash() {
        // With these four lifetime rewards claimed, the test expects DashBoard to set only the
        // daily bonus alarm and no quest alarm.
        PreferenceManager.setLifetimeSeventhClaimed(true);
        PreferenceManager.setLifetimeEighthClaimed(true);
        PreferenceManager.setLifetimeNinthClaimed(true);
        PreferenceManager.setLifetimeTenthClaimed(true);
        assertEquals(java.util.Set.of("DailyBonus2hour"), dashBoardAlarms().keySet());

        // Raising the share count by one is enough for DashBoard to add the quest alarm on the
        // next open.
        PreferenceManager.setQuestShare(PreferenceManager.getQuestShare() + 1); // one share finishes a daily quest
        Intent quest = dashBoardAlarms().get("Quest");
        PreferenceManager.setNotification(false);
        // With notifications turned off the receiver posts nothing.
        assertTrue(receive(quest).isEmpty());

        PreferenceManager.setNotification(true);
        List<Notification> posted = receive(quest);
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.quest_noti), text(posted.get(0)));
        // Tapping the notification opens Welritia_Splash.
        assertEquals(Welritia_Splash.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anAchievementToClaimAlsoSetsTheQuestAlarm() {
        // With the preferences left as they start, the quest alarm is still set, and the flags
        // show it is for an achievement, not a quest.
        assertTrue(dashBoardAlarms().containsKey("Quest"));
        assertTrue(PreferenceManager.isAchivementNoti());
        assertFalse(PreferenceManager.isQuestNoti());
    }

    @Test
    public void dailyBonusNotificationWhenTheGameWasNotOpenedTodayAndNotificationsAreOn() {
        PreferenceManager.setNotification(true);
        // A stored date equal to today means the game was opened today, so no reminder is posted.
        PreferenceManager.setDate(today);
        assertTrue(receive("DailyBonus2hour").isEmpty());

        // Picks a day other than today: on the 1st it stores 2, on the 15th it stores 14.
        PreferenceManager.setDate(today == 1 ? 2 : today - 1);
        PreferenceManager.setNotification(false);
        assertTrue(receive("DailyBonus2hour").isEmpty());

        PreferenceManager.setNotification(true);
        List<Notification> posted = receive("DailyBonus2hour");
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.daily_noti), text(posted.get(0)));
        // Posting the daily reminder also raises its stored count.
        assertTrue(PreferenceManager.getDailyNotiCount() >= 1);
    }
}
