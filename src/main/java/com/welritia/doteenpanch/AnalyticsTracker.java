package com.welritia.doteenpanch;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Persistent list of the dates the player opened the game. DashBoard adds today's date (day,
 * month, year and day of year as decimal strings) and reads the list back to tell whether today
 * was seen before.
 */
public class AnalyticsTracker {

    private static final String DATES_KEY = "dates";
    private final SharedPreferences preferences;

    public AnalyticsTracker(Context context) {
        preferences = context.getSharedPreferences("AnalyticsTracker", Context.MODE_PRIVATE);
    }

    // Every stored date, oldest first
    public ArrayList<HashMap<String, String>> getDates() {
        ArrayList<HashMap<String, String>> dates = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray stored = new JSONArray(preferences.getString(DATES_KEY, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject object = stored.getJSONObject(i);
                HashMap<String, String> date = new HashMap<String, String>();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    date.put(key, object.getString(key));
                }
                dates.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    // Appends one date to the stored list
    public synchronized void addDate(HashMap<String, String> date) {
        try {
            JSONArray stored = new JSONArray(preferences.getString(DATES_KEY, "[]"));
            stored.put(new JSONObject(date));
            preferences.edit().putString(DATES_KEY, stored.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
