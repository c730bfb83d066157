/*
 * Runs the launch screen: it records the screen size and device id in GameConfig, fetches the game
 * settings and offer data, and then opens DashBoard. Three paths can start DashBoard: LoginTask
 * when its fetch ends, a 500 ms timer when offline, and a 1000 ms timer that first checks the
 * preference flag and a list of installed packages. The timer path and LoginTask check
 * isFinishing, so whichever runs first wins and the later one returns. computeScreenSize replaces
 * the measured sizes with a landscape width and a 16:9 height, which the other screens use to
 * scale their layouts.
 */
package com.welritia.doteenpanch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import utils.DebugLog;

public class Welritia_Splash extends BaseActivity {

    GameConfig gameState;
    String logTag = Welritia_Splash.class.getName();
    /**
     * Package names checked by hasBlockedAppInstalled; any one of them present stops the timed
     * path from opening DashBoard.
     */
    String[] blockedPackages = new String[]{
            "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch",
            "com.appcoins.billing.InAppBillingService.LACK",
            "com.appcoins.billing.InAppBillingService.LOCK",
            "com.appcoins.billing.InAppBillingService.CRAC",
            "com.appcoins.billing.InAppBillingService.CRAC.LuckyApp",
            "com.appcoins.billing.InAppBillingService.COIN.LuckyApp",
            "com.appcoins.billing.InAppBillingService.COIN",
    };

    // Checks every listed patcher package and reports whether any of them is installed
    private boolean hasBlockedAppInstalled() {
        boolean installed = false;
        // Checks every entry without stopping at the first match; the result is the same either
        // way.
        for (String packages : blockedPackages) {
            if (isPackageInstalled(packages)) {
                installed = true;
            }
        }
        return installed;
    }


    /**
     * True only when there is an active network that reports itself connected; with no active
     * network the result is false.
     */
    protected boolean isNetworkAvailable() {
        boolean connected = false;
        ConnectivityManager connect = null;
        connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connect.getActiveNetworkInfo();
        connected = networkInfo != null && networkInfo.isConnected();
        return connected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // If the splash is started again inside a task that already has activities, it closes at
        // once instead of repeating the start-up.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welritia__splash);
        gameState = GameConfig.getInstance();
        AudioManager.getInstance(getApplicationContext());

        final Context customContext = getApplicationContext();
        //============================= get the size of screen ============================
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        // These raw values are swapped to landscape below and then overwritten again by
        // computeScreenSize.
        GameConfig.screenHeight = metrics.heightPixels;
        GameConfig.screenWidth = metrics.widthPixels;
        // The device's ANDROID_ID is kept in shared state for use by other code.
        gameState.deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Online: LoginTask fetches the game data and opens DashBoard when it finishes, on success
        // or failure.
        if (PreferenceManager.isNetworkConnected(this)) {
            DebugLog.print("????????Login 0");
            new LoginTask(Welritia_Splash.this)
                    .execute(GameConfig.serverUrl + "/offlinegame?det=android&game_name=doteenpanch");

        } else {
            // Offline: DashBoard opens after half a second. By the time the 1000 ms check runs,
            // the activity is finishing and that check returns.
            Handler han = new Handler();
            han.postDelayed(new Runnable() {
                @Override
                public void run() {

                    DebugLog.print("????????Login 1");
                    Intent i = new Intent(Welritia_Splash.this, DashBoard.class);
                    startActivity(i);
                    finish();

                }
            }, 500);
        }

        Log.e(logTag, "onCreate: continue ");
        // Forces landscape order: on a 1080x2400 portrait reading, width becomes 2400 and height
        // 1080.
        if (GameConfig.screenHeight > GameConfig.screenWidth) {
            GameConfig.screenWidth = metrics.heightPixels;
            GameConfig.screenHeight = metrics.widthPixels;
        }
        // The same URL is fetched a second time. offerJson stays "" when offline or when the
        // fetch fails.
        if (isNetworkAvailable()) {
            try {

                new UrlFetchTask().execute(GameConfig.serverUrl + "/offlinegame?det=android&game_name=doteenpanch");

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            gameState.offerJson = "";
        }
        // Replaces the screen sizes set above with the landscape width and a height derived from
        // it.
        computeScreenSize(this);

        Log.e(logTag, "onCreate: handler ");
        // Timed path: after one second, DashBoard opens at once if the preference flag is set;
        // otherwise the blocked-package check runs first.
        Handler han = new Handler();
        han.postDelayed(() -> {
            if (isFinishing()) return; // DashBoard is open already
            if (PreferenceManager.isLuckyPay()) {
                startActivity(new Intent(getApplicationContext(), DashBoard.class));
                finish();

            } else {
                // If a listed package is installed, this path starts nothing; only the login or
                // offline path can then move on.
                if (!hasBlockedAppInstalled()) {

                    Handler han2 = new Handler();
                    han2.postDelayed(() -> {
                        if (isFinishing()) return;
                        Intent i = new Intent(Welritia_Splash.this, DashBoard.class);
                        startActivity(i);
                        finish();

                    }, 800);
                }
            }
        }, 1000);

    }


    /**
     * getApplicationInfo throws when the package is not installed; the empty catch turns that, and
     * any other error, into false.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean found = false;
        try {
            if (getPackageManager().getApplicationInfo(packageName, 0) != null) {
                found = true;
            }
        } catch (Exception e) {
        }
        return found;
    }

    /**
     * Empty, so the back key cannot leave the splash while start-up is running.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Returns the response body as one string, "" on any exception, and a fixed text when the
     * entity stream is null. Runs a blocking request, so it is called from UrlFetchTask's
     * background thread.
     */
    public static String fetchUrlContent(String url) {
        String content = "";
        try {

            HttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(new HttpGet(url));
            InputStream is = response.getEntity().getContent();

            if (is != null) {

                content = readStream(is);
            } else {
                content = "Did not work!";
            }

        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        return content;
    }

    private static String readStream(InputStream is) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;

        // readLine drops the line breaks, so a body of "a\nb" comes back as "ab".
        while ((line = br.readLine()) != null) {

            sb.append(line);
        }

        is.close();
        return sb.toString();
    }

    // Reads the display size in landscape and derives 16:9 heights from the widths
    public void computeScreenSize(Context context) {

        GameConfig.displayHeight = context.getResources().getDisplayMetrics().heightPixels;

        GameConfig.screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        GameConfig.displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        GameConfig.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // A portrait reading is swapped so the width is always the longer side.
        if (GameConfig.displayHeight > GameConfig.displayWidth) {
            GameConfig.displayWidth = context.getResources().getDisplayMetrics().heightPixels;
            GameConfig.screenWidth = context.getResources().getDisplayMetrics().heightPixels;
            GameConfig.displayHeight = context.getResources().getDisplayMetrics().widthPixels;
            GameConfig.screenHeight = context.getResources().getDisplayMetrics().widthPixels;
        }
        // Both heights are derived from the width at 16:9, not measured: a 2400-wide screen gets
        // 2400*0.5625 = 1350, even if the panel is only 1080 tall.
        GameConfig.displayHeight = (int) (GameConfig.displayWidth * 0.5625);
        GameConfig.screenHeight = (int) (GameConfig.screenWidth * 0.5625);

    }

    @SuppressLint("StaticFieldLeak")
    private class LoginTask extends AsyncTask<String, Void, String> {
        /**
         * Held weakly so a pending task does not keep a closed splash screen in memory.
         */
        private WeakReference<Welritia_Splash> activityReference;

        LoginTask(Welritia_Splash context) {
            activityReference = new WeakReference<>(context);
        }


        // Loads the game settings and stores them in the preferences
        @Override
        protected String doInBackground(String... args) {
            DebugLog.print("????????Login 3");
            HttpClient client = null;

            HttpResponse response = null;
            InputStream is = null;
            String result = "";
            try {
                DebugLog.print("????????Login 4");
                client = new DefaultHttpClient();
                // args[0] is the game-data URL passed by onCreate.
                response = client.execute(new HttpGet(args[0]));

                is = response.getEntity().getContent();

                if (is != null) {
                    DebugLog.print("????????Login ");
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    is.close();
                    result = sb.toString();
                }
                // The raw body is stored before it is parsed, so Banner_activity later reads
                // whatever text arrived, even text that fails to parse here.
                activityReference.get().gameState.gameData = result;


                JSONObject jsonObject = new JSONObject(result);
                // The settings are stored only when the "game" object has a "version" key.
                if (jsonObject.getJSONObject("game").has("version") == true) {
                    Log.e("LoginTest", " LoginUrl111111 : ");
                    // getDouble means an integer version of 2 is saved as "2.0".
                    PreferenceManager.setVersionText(String.valueOf(jsonObject.getJSONObject("game").getDouble("version")));
                    PreferenceManager.setFdownload(jsonObject.getJSONObject("game").getInt("fdownload"));
                    Log.e("Log", "doInBackground: " + jsonObject.getJSONObject("game").getString("video_reward"));
                    // Both reward values arrive as strings; a non-numeric value throws, which the
                    // catch below swallows, and the settings after it are not stored.
                    PreferenceManager.setVReward(Integer.parseInt(jsonObject.getJSONObject("game").getString("video_reward")));
                    final int addTimer = Integer.parseInt(jsonObject.getJSONObject("game").getString("ads_video_timer"));
                    Log.e("ADDDTIMER", "doInBackground: " + addTimer);
                    PreferenceManager.setVTimer(addTimer);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is returned even when parsing failed, and onPostExecute opens DashBoard
            // either way.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e(logTag, "onPostExecute: complete start dashboard ");
            if (activityReference.get().isFinishing()) return; // a timed path opened it first
            Intent i = new Intent(Welritia_Splash.this, DashBoard.class);
            activityReference.get().startActivity(i);
            activityReference.get().finish();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class UrlFetchTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {

            return fetchUrlContent(url[0]);
        }

        /**
         * Stores the fetched text as the offer data; it is "" when the fetch failed.
         */
        protected void onPostExecute(String content) {
            try {

                gameState.offerJson = content;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
