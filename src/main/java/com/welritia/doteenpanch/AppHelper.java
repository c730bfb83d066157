/*
 * Wraps Firebase Analytics in a singleton built from the first Context passed to getInstance.
 * Later calls ignore their Context and return that same object. logEvent forwards a bundle under
 * an event name only once the analytics handle is set.
 */
package com.welritia.doteenpanch;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AppHelper
{

    private static AppHelper instance;
    private FirebaseAnalytics firebaseAnalytics;

    private AppHelper(Context context)
    {
        this.initAnalytics(context);
    }

    public static AppHelper getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AppHelper(context);
        }
        return instance;
    }

    private void initAnalytics(Context context)
    {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private boolean isReady()
    {
        return firebaseAnalytics != null;
    }

    public void logEvent(Bundle bundle, String event)
    {
        if (isReady())
        {
            firebaseAnalytics.logEvent(event, bundle);
        }
    }
}
