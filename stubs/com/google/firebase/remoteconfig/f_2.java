// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (obfuscated here as f_2), written from this app's calls.
// The values are the defaults read from the XML resource handed to `a(int)` (a <defaultsMap> of <entry><key/><value/>);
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

import c.b.a.a.f.h;

public class f_2 {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static f_2 instance;
    private final Map<String, String> values = new HashMap<>();

    private f_2() {
    }

    /** getInstance */
    public static synchronized f_2 f() {
        if (instance == null) {
            FirebaseApp.getInstance();
            instance = new f_2();
        }
        return instance;
    }

    /** setDefaults(xml resource id) */
    public void a(int xmlResId) {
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

    /** getBoolean */
    public boolean a(String key) {
        return TRUE.matcher(d(key).b()).matches();
    }

    /** getDouble */
    public double b(String key) {
        try {
            return Double.parseDouble(d(key).b());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** getLong */
    public long c(String key) {
        return d(key).c();
    }

    /** getValue */
    public Value d(String key) {
        synchronized (values) {
            String v = values.get(key);
            return new Value(v == null ? "" : v);
        }
    }

    /** fetchAndActivate: nothing is fetched, so nothing new is activated (result false). */
    public h<Boolean> c() {
        h<Boolean> task = new h<>();
        task.setResult(false);
        return task;
    }

    public static class Value {
        private final String text;

        Value(String text) {
            this.text = text;
        }

        /** asString */
        public String b() {
            return text;
        }

        /** asLong */
        public long c() {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
    }
}
