/*
 * Handles alarm broadcasts and may post one of two notifications that open Welritia_Splash when
 * tapped. The "for" extra picks the path: "DailyBonus2hour" posts a daily-bonus notice, and
 * "Quest" or "Achivement" posts a quest notice. Every decision reads shared state through
 * PreferenceManager's static getters: the notification switch, the stored date, the collect date
 * and the quest switch. The daily path also writes a counter back. Both paths post with
 * notification id 0 on one channel, and a notice goes out only while no process of this app is in
 * the foreground.
 */
package utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.welritia.doteenpanch.Welritia_Splash;
import com.welritia.doteenpanch.PreferenceManager;
import com.welritia.doteenpanch.R;

import java.util.Calendar;
import java.util.List;

/**
 * Receiver for alarm broadcasts. Intents whose "for" extra is "DailyBonus2hour" take the
 * daily-bonus path, and all others take the second branch.
 */
public class NotifyUser extends BroadcastReceiver {

  /**
   * Log tag used by every Log.e call in onReceive.
   */
  String tag = NotifyUser.class.getSimpleName();

  /**
   * Both notification paths create and post on this one channel, so they share its importance and
   * user settings.
   */
  String channelId = "daily_bonus_1"; // The id of the channel.
  String channelName = "notify_daily_bonus";


  // Returns true if a process of this app is running with foreground importance
  private boolean isAppInForeground(Context context) {
    // Uses the application context, so the package name matches what is compared against the
    // process names below.
    Context context1 = context.getApplicationContext();
    ActivityManager am = (ActivityManager) context1.getSystemService(Context.ACTIVITY_SERVICE);
    // Lists the running processes the platform is willing to report.
    List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
    // If no process list is reported, the app counts as background, so notifications are not
    // suppressed.
    if (appProcesses == null) {
      return false;
    }
    // Returns at the first entry that is both foreground and this package, and otherwise scans
    // every entry.
    for (int i = 0; i < appProcesses.size(); i++) {
      // Process names are compared case-insensitively against this app's own package.
      if (appProcesses.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
          && appProcesses.get(i).processName.equalsIgnoreCase(context1.getPackageName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Works out whether a notice is due from today's day of month, the stored preferences and the
   * intent extra, then builds and posts it with id 0.
   */
  @Override public void onReceive(Context context, Intent intent) {

    Log.e(tag, "onReceive: working ");

    int gmonth;
    Calendar c = Calendar.getInstance();
    // Day of month, from 1 to 31, is compared with PreferenceManager.getDate() to tell whether the
    // stored date is today.
    gmonth = c.get(Calendar.DAY_OF_MONTH);


    // From here on, every resource lookup, system service and PendingIntent uses the application
    // context.
    context = context.getApplicationContext();

    // Read once per broadcast; when it is false, neither path posts anything.
    boolean is_game_on = PreferenceManager.isNotification();


    // Decoded on every broadcast, even when no notification is posted in the end.
    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),
        R.drawable.game_icon);


    Log.e(tag, "onReceive: _LOG NOTIFICATION . . 1 "+gmonth);



    // The constant is the receiver of equals, so a missing "for" extra gives false and falls to
    // the quest branch instead of throwing.
    if ("DailyBonus2hour".equals(intent.getStringExtra("for"))) {


      Log.e(tag, "onReceive: _LOG NOTIFICATION . . 2 "+ PreferenceManager.getDate());
      // When today matches the stored date, nothing happens. For example, stored 15 on the 15th
      // posts nothing, and stored 14 on the 15th goes on.
      if (gmonth != PreferenceManager.getDate()) {


        Log.e(tag, "onReceive: _LOG NOTIFICATION . . 3");


        Log.e(tag, "onReceive: RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR NNNNNNNNNNNNNNNNNNNN");

        NotificationManager notif =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notify = new Notification();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;


        PreferenceManager.isSetDbCollected();

        // Collect date minus stored date, both read as plain ints. For example, 20 - 18 = 2
        // qualifies and 3 does not. Because of day <= 1, zero and negative gaps also qualify.
        int day = PreferenceManager.getCollectDbDate() - PreferenceManager.getDate();

        DebugLog.print(">>>>>>> is_game_on = helllo o o noti ELSE " + day);


        // Posts only when the app is in the background, notifications are switched on, and the gap
        // is at most 1 or exactly 2, 5 or 10.
        if (!isAppInForeground(context) && is_game_on && (day <= 1 || day == 2 || day == 5 || day == 10)) {
          DebugLog.print(">>>>>>>>>>>>   noti avyu..........");
          Intent intent1 = new Intent(context, Welritia_Splash.class);
          intent1.putExtra("msg", context.getResources().getString(R.string.daily_noti));
          intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // Request code 0 keeps this PendingIntent apart from the quest one, which uses request
          // code 2.
          PendingIntent pendingIntent =
              PendingIntent.getActivity(context, 0, intent1, 0);

          String title = context.getResources().getString(com.wang.avi.R.string.app_name);


          Notification.Builder builder;
          // From Android O onward, a notification must name a channel, so the channel is created
          // and attached. Older builders take no channel.
          if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationChannel mChannel = null;
            // Create a notification channel
            mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            builder = new Notification.Builder(context, channelId);
            notif.createNotificationChannel(mChannel);
            builder.setChannelId(channelId); // Channel id

          } else {

            builder = new Notification.Builder(context);
          }


          // Hour of day from 0 to 23. Each branch sets the same fields: large and small icon,
          // title, the daily_noti text, and the tap intent.
          int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
          if (hours == 13 || hours == 21) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
              builder.setLargeIcon(largeIcon)
                  .setSmallIcon(R.drawable.game_icon)
                  .setContentTitle(title)
                  .setContentText(context.getResources().getString(R.string.daily_noti) )
                  .setContentIntent(pendingIntent);
            } else {
              builder.setLargeIcon(largeIcon)
                  .setSmallIcon(R.drawable.game_icon)
                  .setContentTitle(title)
                  .setContentText(context.getResources().getString(R.string.daily_noti) )
                  .setContentIntent(pendingIntent);
            }

          } else {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
              builder.setLargeIcon(largeIcon)
                  .setSmallIcon(R.drawable.game_icon)
                  .setContentTitle(title)
                  .setContentText(context.getResources().getString(R.string.daily_noti) )
                  .setContentIntent(pendingIntent);
            } else {
              builder.setLargeIcon(largeIcon)
                  .setSmallIcon(R.drawable.game_icon)
                  .setContentTitle(title)
                  .setContentText(context.getResources().getString(R.string.daily_noti) )
                  .setContentIntent(pendingIntent);
            }
          }

          // Adds the default sound and vibration, and auto-cancel so the notice clears when
          // tapped.
          Notification notify2 = builder.build();

          notify2.defaults |= Notification.DEFAULT_SOUND;
          notify2.defaults |= Notification.DEFAULT_VIBRATE;
          notify2.flags |= Notification.FLAG_AUTO_CANCEL;
          // Id 0 means a notice already shown with that id, from either path, is replaced rather
          // than stacked.
          notif.notify(0, notify2);

          // Counts each daily post in preferences.
          int previousCount = PreferenceManager.getDailyNotiCount();
          PreferenceManager.setDailyNotiCount(previousCount + 1);


          // A second build from the same builder, posted below under id 0 as well, so it replaces
          // the notice above and raises the counter once more.
          Notification notify1 = builder.build();


          notify1.defaults |= Notification.DEFAULT_SOUND;
          notify1.defaults |= Notification.DEFAULT_VIBRATE;
          notify1.flags |= Notification.FLAG_AUTO_CANCEL;
          int lastDay= PreferenceManager.getCollectDbDate();
          int todaySDay= PreferenceManager.getDate();

          Log.e(tag, "onReceive: _DAY FOR BONUS  fjnv  lastDay   "+lastDay +" ...   todaySDay "+todaySDay );

          // This is the negated gap from above. For example, lastDay 20 and today 18 give -2 <= 2,
          // so it posts, while lastDay 10 and today 13 give 3 and it does not.
          if(todaySDay - lastDay <= 2) {

            notif.notify(0, notify1);

            PreferenceManager.setDailyNotiCount(PreferenceManager.getDailyNotiCount() + 1);

          }

        }


        // Only logs; posts nothing.
        if (isAppInForeground(context) || !is_game_on) {
          DebugLog.print(">>>>>>>>>>>>   noti no .avyu..===========.");

        }

      }

    } else {

      // Needs the app in the background, notifications on, "for" equal to exactly "Quest" or
      // "Achivement" (case-sensitive), and the quest switch on.
      if (!isAppInForeground(context) &&
          is_game_on &&
          (
              (intent.hasExtra("for") &&
                  ((intent.getStringExtra("for").equals("Quest")) || intent.getStringExtra("for")
                      .equals("Achivement")))
          )

          && PreferenceManager.isQuestNoti()) {


        NotificationManager notif =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notify = new Notification();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;


        Intent intent1 = new Intent(context, Welritia_Splash.class);
        intent1.putExtra("msg", "Quest");
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 2 keeps this PendingIntent, with its "Quest" msg extra, separate from the
        // daily one with request code 0.
        PendingIntent pendingIntent =
            PendingIntent.getActivity(context, 2, intent1, 0);

        String title = context.getResources().getString(com.wang.avi.R.string.app_name);


        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

          NotificationChannel mChannel = null;
          // Create a notification channel
          mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
          builder = new Notification.Builder(context, channelId);
          notif.createNotificationChannel(mChannel);
          builder.setChannelId(channelId); // Channel id

        } else {

          builder = new Notification.Builder(context);
        }

        int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // The setContentText calls below replace this text with the quest_noti string, because the
        // later builder call wins.
        builder.setLargeIcon(largeIcon)
            .setSmallIcon(R.drawable.game_icon)
            .setContentTitle(title)
            .setContentText("You have unlocked new Quest. Lets Claim your bonus")
            .setContentIntent(pendingIntent);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
          builder.setLargeIcon(largeIcon)
              .setSmallIcon(R.drawable.game_icon)
              .setContentTitle(title)
              .setContentText(context.getResources().getString(R.string.quest_noti) )
              .setContentIntent(pendingIntent);
        } else {
          builder.setLargeIcon(largeIcon)
              .setSmallIcon(R.drawable.game_icon)
              .setContentTitle(title)
              .setContentText(context.getResources().getString(R.string.quest_noti) )
              .setContentIntent(pendingIntent);
        }

        Notification notify1 = builder.build();

        notify1.defaults |= Notification.DEFAULT_SOUND;
        notify1.defaults |= Notification.DEFAULT_VIBRATE;
        notify1.flags |= Notification.FLAG_AUTO_CANCEL;

        // Shares id 0 with the daily path, so a quest notice replaces a daily one that is still
        // showing, and the reverse.
        notif.notify(0, notify1);
      }
    }
  }
}
