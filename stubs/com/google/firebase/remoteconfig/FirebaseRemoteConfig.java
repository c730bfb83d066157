// Stand-in for Firebase Remote Config's FirebaseRemoteConfig, written from this app's calls.
// The values are the defaults read from the XML resource handed to setDefaults (a <defaultsMap> of <entry><key/><value/>);
// fetch-and-activate reaches no server, so it completes on the main looper with no new values activated.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            FirebaseApp.getInstance();
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(int xmlResId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText().trim();
                    else if (tag.equals("value")) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry")) {
                        if (key != null) defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read remote config defaults", e);
        }
        synchronized (values) {
            values.clear();
            values.putAll(defaults);
        }
    }

    public boolean getBoolean(String key) {
        return TRUE.matcher(getValue(key).asString()).matches();
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getValue(key).asString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public Value getValue(String key) {
        synchronized (values) {
            String v = values.get(key);
            return new Value(v == null ? "" : v);
        }
    }

    /** Nothing is fetched, so nothing new is activated (result false). */
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        task.setResult(false);
        return task;
    }

    public static class Value {
        private final String text;

        Value(String text) {
            this.text = text;
        }

        public String asString() {
            return text;
        }

        /**
         * A value that does not parse as a long gives 0 here, whereas Firebase's
         * FirebaseRemoteConfigValue.asLong throws IllegalArgumentException.
         */
        public long asLong() {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
    }
}
