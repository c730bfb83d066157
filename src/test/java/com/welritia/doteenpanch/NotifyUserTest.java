package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /** Delivers the alarm broadcast and returns the notifications posted so far. */
    private List<Notification> receive(String what) {
        new NotifyUser().onReceive(app, new Intent(app, NotifyUser.class).putExtra("for", what));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void dashBoardSchedulesTheDailyAndQuestAlarms() {
        PreferenceManager.preferences.edit().putBoolean("QUEST_NOTI", true).commit();
        GameConfig.init();
        Robolectric.buildActivity(DashBoard.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        java.util.Set<String> kinds = new java.util.HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotifyUser.class.getName(), intent.getComponent().getClassName());
            kinds.add(intent.getStringExtra("for"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("DailyBonus2hour", "Quest")), kinds);
    }

    @Test
    public void dailyBonusNotificationWhenTheGameWasNotOpenedToday() {
        PreferenceManager.setDate(today);
        assertTrue(receive("DailyBonus2hour").isEmpty());

        PreferenceManager.setDate(today == 1 ? 2 : today - 1);
        List<Notification> posted = receive("DailyBonus2hour");
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.daily_noti), text(posted.get(0)));
        assertTrue(PreferenceManager.getDailyNotiCount() >= 1);
    }

    @Test
    public void questNotificationOnlyWhileNotificationsAreOn() {
        PreferenceManager.preferences.edit().putBoolean("QUEST_NOTI", true).commit();
        PreferenceManager.setNotification(false);
        assertTrue(receive("Quest").isEmpty());

        PreferenceManager.setNotification(true);
        List<Notification> posted = receive("Quest");
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.quest_noti), text(posted.get(0)));
    }
}
