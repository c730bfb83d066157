package com.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by DashBoard; it only watches for the app's task being swiped away from the recent apps list, and then
 * stops itself. It is not restarted if the system kills it.
 */
public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }
}
