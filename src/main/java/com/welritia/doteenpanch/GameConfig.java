/*
 * Holds app-wide game settings, counters, keys and lookup tables in one lazily created object,
 * plus static flags and sizes that are read without it. The int scalers map lengths from a 1280 by
 * 720 reference layout to displayWidth and displayHeight. Those sizes stay 0 until init or other
 * code fills them, so they must be set before any sizing. formatChips turns chip counts into
 * grouped or suffixed text, and logEvent forwards analytics through appHelper, which has to be
 * assigned first. The dialog helpers build message and rate dialogs and show or dismiss them only
 * while the host activity is alive.
 */
package com.welritia.doteenpanch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class GameConfig
{

    private static GameConfig instance;
    public static boolean isPaused = false;
    public static boolean isAppInForeground;
    public static boolean isFirstLaunch;
    /** Base address of the game server (config and tracking). */
    public static String serverUrl = "https://games.example:3501";
    /**
     * Analytics bridge used by logEvent; no code in this class assigns it, so it has to be set
     * from outside before any event is logged.
     */
    public AppHelper appHelper;
    public boolean isDialogShowing=false;
    public boolean isMusicOn;
    public static int displayWidth;
    public static int displayHeight;
    public static boolean isRateShown=false;
    public int cardWidth = 235;
    /**
     * Latest dialog built by showMessageDialog, shared statically; a newer message replaces it and
     * dismissDialog clears it, so an older message dialog is no longer reachable through this
     * field.
     */
    public static Dialog currentDialog;

    public String dateSuffix = "_date";
    public String monthSuffix = "_month";
    public String yearSuffix = "_year";
    public String daySuffix = "_day";
    public int offsetX = 0;
    public long lastRewardTime;
    public String defaultRank = "Fish";
    public String idSuffix = "_id";
    public String imageKey = "image";
    public String nameKey = "name";
    public String chipsKey = "chips";
    public String bootValueKey = "boot_value";
    public String playedKey = "played";
    public String winKey = "win";
    public String bigWonKey = "big_won";
    public String played78Key = "played_78";
    public String win78Key = "win_78";
    public String bigWon78Key = "big_won_78";
    public int chipCount;
    public int levelIndex;
    public int rankIndex;
    public int gameStatus;
    public int selectedIndex;
    public BaseActivity sessionInfo;
    public boolean isSoundOn;
    /**
     * Drawable ids of the avatar images in the order u1, u2 and so on, so index 0 is u1.
     */
    public int[] avatarIds = new int[]{R.drawable.u1, R.drawable.u2, R.drawable.u3, R.drawable.u4, R.drawable.u5, R.drawable.u6, R.drawable.u7, R.drawable.u8, R.drawable.u9, R.drawable.u10, R.drawable.u11, R.drawable.u12, R.drawable.u13, R.drawable.u14, R.drawable.u15, R.drawable.u16, R.drawable.u17, R.drawable.u18, R.drawable.u19, R.drawable.u20, R.drawable.u21, R.drawable.u22, R.drawable.u23, R.drawable.u24, R.drawable.u25, R.drawable.u26, R.drawable.u27, R.drawable.u28, R.drawable.u29, R.drawable.u30, R.drawable.u31, R.drawable.u32, R.drawable.u33, R.drawable.u34, R.drawable.u35, R.drawable.u36, R.drawable.u37, R.drawable.u38, R.drawable.u39, R.drawable.u40, R.drawable.u41, R.drawable.u42, R.drawable.u43, R.drawable.u44, R.drawable.u45, R.drawable.u46, R.drawable.u47, R.drawable.u48, R.drawable.u49, R.drawable.u50, R.drawable.u51, R.drawable.u52, R.drawable.u53, R.drawable.u54, R.drawable.u55, R.drawable.u56, R.drawable.u57, R.drawable.u58, R.drawable.u59, R.drawable.u60, R.drawable.u61, R.drawable.u62, R.drawable.u63, R.drawable.u64, R.drawable.u65, R.drawable.u66, R.drawable.u67, R.drawable.u68, R.drawable.u69, R.drawable.u70, R.drawable.u71, R.drawable.u72, R.drawable.u73, R.drawable.u74, R.drawable.u75, R.drawable.u76, R.drawable.u77, R.drawable.u78, R.drawable.u79, R.drawable.u80, R.drawable.u81, R.drawable.u82, R.drawable.u83, R.drawable.u84, R.drawable.u85, R.drawable.u86, R.drawable.u87, R.drawable.u88, R.drawable.u89, R.drawable.u90, R.drawable.u91, R.drawable.u92, R.drawable.u93, R.drawable.u94, R.drawable.u95, R.drawable.u96, R.drawable.u97, R.drawable.u98, R.drawable.u99, R.drawable.u100, R.drawable.u101, R.drawable.u102, R.drawable.u103, R.drawable.u104, R.drawable.u105, R.drawable.u106, R.drawable.u107, R.drawable.u108, R.drawable.u109, R.drawable.u110, R.drawable.u111, R.drawable.u112, R.drawable.u113, R.drawable.u114, R.drawable.u115, R.drawable.u116, R.drawable.u117, R.drawable.u118, R.drawable.u118};

    /**
     * Groups digits in threes and prints no fraction, using the default locale's separator, so
     * 99999 prints as 99,999 where the comma is used; formatChips uses it for counts below 100000.
     */
    public NumberFormat numberFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");


    public String[] rankNames = new String[]{"Fish", "Rookie", "Talented", "Big Dog", "Expert", "Master", "Star", "Pro"};
    /**
     * Eight rank thresholds kept as digit strings, rising from 500 to 100000, so they must be
     * parsed before any numeric comparison.
     */
    public String[] rankThresholds = new String[]{"500", "1000", "2500", "5000", "10000", "25000", "50000", "100000"};
    public String[] gameNames = new String[]{"Messaging", "Gmail", "Hangouts", "Messenger", "Snapchat", "Instagram", "hike messenger", "facebook"};
    public String currentTaskId = "";
	public boolean isVibrating;
    public static String questKey = "quest";
    public static String taskIdKey = "task_id";
    public static String taskNameKey = "task_name";
    public static String taskCompleteKey = "task_complete";
    public static String arrayRewardKey = "array_reward";
    public static String arrayTimeKey = "array_time";


    /**
     * Creates the object on the first call and returns that same object afterwards, so every
     * instance field here is shared across the app.
     */
    public static GameConfig getInstance()
    {
        if (instance == null)
            createInstance();
        return instance;
    }

    private static void createInstance()
    {
        if (instance == null) instance = new GameConfig();
    }

/**
 * Scales against a 1280-pixel reference, e.g. displayHeight 1080 and val 64 give 54.0;
 * returns 0 until displayHeight is set.
 */
public float scaleDimension(float val)
{
    float result = 0.0f;
    result = (displayHeight * val) / 1280.0f;

    return result;
}

    // Text sizes are called for under these names too.
    public float scaleTextSize(float val) { return scaleDimension(val); }
    public float scaledTextSize(float val) { return scaleDimension(val); }
    public float scaleFont(float val) { return scaleDimension(val); }
    /**
     * The int forms delegate to scaleWidth and scaleHeight, whose integer division drops any
     * fraction, unlike the float scaler above.
     */
    public static int scaledWidth(int val) { return scaleWidth(val); }
    public static int scaledHeight(int val) { return scaleHeight(val); }
    public static void showMessage(Activity activity, String message, String title, int isDailyBonus) { showMessageDialog(activity, message, title, isDailyBonus); }

    public static long startTime;
    public String userName="";
    public String lastMessage="";
    public int retryCount= 0;
    public Typeface typeface;
    public int playedCount;
    public int score;
    public static boolean shouldShowRate;

    /**
     * Maps a length from a 720-pixel reference height with int arithmetic: displayHeight 1080 and
     * val 60 give 90, while displayHeight 1000 and val 8 give 11 after 11.1 is truncated; it
     * returns 0 until displayHeight is set.
     */
    public static int scaleHeight(int val)
    {
        int result = 0;
        result = (displayHeight * val) / 720;

        return result;
    }

    /**
     * Returns the decimal digits of the value, with a leading minus sign for negatives and no
     * grouping, e.g. 1500 becomes "1500".
     */
    public String toText(long abc)
    {
        String result="";
        result=""+abc;

        return result;
    }

    /**
     * Scales against a 1280 reference width, e.g. displayWidth 1920 and val 600 give 900; the
     * result is 0 until displayWidth is set.
     */
    public static int scaleWidth(int val)
    {
        int result = 0;
        // The product is taken in int before dividing, so the fraction is dropped, e.g.
        // displayWidth 1000 and val 30 give 23 rather than 23.4.
        result = (displayWidth * val) / 1280;
		
        return result;
    }

    /**
     * Sends an analytics event named after itemName, with currentTaskId as item id and the name
     * and category as item parameters.
     */
    public void logEvent(String itemName, String itemCategory)
    {
        Bundle params = new Bundle();
        try
        {
            params.putString(FirebaseAnalytics.Param.ITEM_ID, ""+currentTaskId);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory);
           
			// Spaces become underscores in the event name, so "Daily Bonus" is sent as
			// Daily_Bonus. If appHelper was never assigned or itemName is null, the call throws,
			// the catch below only prints the trace, and the event is dropped.
			appHelper.logEvent(params, itemName.replaceAll(" ", "_"));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Formats a chip count for display. Below 100000 it is digit-grouped; otherwise it is divided
     * down to the largest of k, M, B or T not above it and shown with at most one decimal.
     */
    public String formatChips(long chips)
    {

        String result="";
        try
        {

            Log.e("TAG", "numDifferentiation: _CHIPS FORMAT CHECK >>>>   "+chips );

            // Negative counts also take this branch, so they are grouped rather than suffixed.
            if(chips<100000)
            {
                Log.e("TAG", "numDifferentiation: low chip < 100000 " );
               return numberFormat.format(chips);
            }

            else {
                // floorEntry picks the largest threshold not above chips; chips is at least 100000
                // here, so the 1000 entry always matches and e is never null.
                NavigableMap<Long, String> suffixes = new TreeMap<Long, String>();
                suffixes.put(1_000L, "k");
                suffixes.put(1_000_000L, "M");
                suffixes.put(1_000_000_000L, "B");
                suffixes.put(1_000_000_000_000L, "T");
                Map.Entry<Long, String> e = suffixes.floorEntry(chips);
                Long divideBy = e.getKey();
                String suffix = e.getValue();
                // value in tenths of the suffix unit
                long truncated = chips / (divideBy/10);
                // A tenths digit is shown only when truncated is under 100 and not a multiple of
                // ten. For example, 1_500_000 gives 15 and "1.5M", 2_000_000 gives 20 and "2M",
                // and 123_456 gives 1234 and "123k" with the fraction dropped.
                boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
                Log.e("TAG", "numDifferentiation: truncated "+truncated+" suffix "+suffix+" final " +
                        ""+ ((hasDecimal ? String.valueOf((double)truncated / 10d) : String.valueOf(truncated / 10))) + suffix);
                return (hasDecimal ? String.valueOf((double)truncated / 10d) : String.valueOf(truncated / 10)) + suffix;
            }

        }catch (Exception e)
        {

            e.printStackTrace();
            // If any step throws, the plain digits are returned; result is reached only on this
            // path because both branches above return directly.
            result=chips+"";
        }

        return result;
    }

    /**
     * Builds and shows a one-button message dialog from activity_dialog with the loaded font and
     * scaled sizes, and stores it in currentDialog. When isDailyBonus is 1, OK first opens the
     * rate dialog unless the player has chosen never to rate.
     */
    public static void showMessageDialog(final Activity activity, String message, String title,
                                         final int isDailyBonus)
    {
        // The font is read from assets again on every call, since FontLoader loads it in its
        // constructor.
        FontLoader fontLoader = new FontLoader(activity.getAssets());
        currentDialog = new Dialog(activity, R.style.Theme_Transparent);
        currentDialog.setContentView(R.layout.activity_dialog);

        TextView tVTitle = (TextView) currentDialog.findViewById(R.id.dialog_title);
        tVTitle.setTypeface(fontLoader.typeface);

        TextView tVMessage = (TextView) currentDialog.findViewById(R.id.dialog_message);
        tVMessage.setTypeface(fontLoader.typeface);

        TextView okButton = (TextView) currentDialog.findViewById(R.id.dialog_btn1);
        TextView laterButton = (TextView) currentDialog.findViewById(R.id.dialog_btn2);
        okButton.setTypeface(fontLoader.typeface);
        laterButton.setTypeface(fontLoader.typeface);

        okButton.setText(R.string.ok);
        laterButton.setText(R.string.later);
        // Only the OK button is shown; the later button stays in the layout but takes no space.
        laterButton.setVisibility(View.GONE);
        tVMessage.setText(String.format("%s", message));
        tVTitle.setText(String.format("%s", title));
        // Text sizes are raw pixels scaled by width, e.g. the title gets 54 px when displayWidth
        // is 1920.
        tVTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(36));
        tVMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        laterButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) currentDialog.findViewById(R.id.dialog_frame1).getLayoutParams();
        // The frame is 360 reference pixels high and 600 wide, e.g. 540 by 900 on a 1920 by 1080
        // display.
        params.height = scaleHeight(480 - 120);
        params.width = scaleWidth(600);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) currentDialog.findViewById(R.id.dialog_line).getLayoutParams();
        params1.height = scaleHeight(8);
        params1.width = scaleWidth(400);

        params = (FrameLayout.LayoutParams) tVMessage.getLayoutParams();
        params.rightMargin = scaleWidth(20);
        params.leftMargin = scaleWidth(20);

        params = (FrameLayout.LayoutParams) currentDialog.findViewById(R.id.dialog_linear).getLayoutParams();
        params.bottomMargin = scaleHeight(30);


        params1 = (LinearLayout.LayoutParams) okButton.getLayoutParams();
        params1.width = scaleWidth(152);
        params1.height = scaleHeight(60);

        params1 = (LinearLayout.LayoutParams) laterButton.getLayoutParams();
        params1.width = scaleWidth(152);
        params1.height = scaleHeight(60);
        params1.leftMargin = scaleWidth(30);

        params1 = (LinearLayout.LayoutParams) tVTitle.getLayoutParams();
        params1.topMargin = scaleHeight(30);

        // The click handler captures this local instead of reading currentDialog, so OK still
        // dismisses its own dialog after a later message has replaced the static field.
        final Dialog dialog = currentDialog;
        okButton.setOnClickListener(view -> {
            AudioManager.instance.playButtonClick();
            // The rate dialog opens before this one is dismissed, and Daily Bonus becomes the
            // event name of its analytics calls.
            if (isDailyBonus == 1) {
                if (!PreferenceManager.isRateUsNeverClick()) {
                    showRateDialog(activity,"Daily Bonus");
                }
            }
            dialog.dismiss();
        });

        // showDialog repeats these flag and visibility steps internally. These outer steps still
        // run when showDialog does not show the dialog.
        currentDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        showDialog(currentDialog,activity);
        currentDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        currentDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Dismisses and forgets currentDialog only when it is showing; a dialog that exists but is
     * hidden stays referenced.
     */
    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    // Shows the dialog only while its host activity is alive, keeping the activity's system UI flags
    public static void showDialog(Dialog dialog,Activity activity) {

        try {
                // The dialog's base context is cast to Activity; if it is not one, the cast
                // throws, the outer catch prints it, and the dialog is not shown.
                Context currentContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
                // Showing is skipped when the host is finishing or destroyed, or when the dialog
                // is already showing, so a repeated call has no effect.
                if ((!((Activity) currentContext).isFinishing()) &&
                        (!((Activity) currentContext).isDestroyed()) &&
                (!dialog.isShowing())) {
                try {
                    if (dialog.getWindow() != null) {

                        // The window shows without focus first and is made focusable only after it
                        // has taken the activity's system UI visibility.
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                         dialog.show();
                        dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Dismisses the dialog only while its host activity is alive
    public static void dismissDialogSafely(Dialog dialog) {
        try {
            // The host is the dialog's base context; when that is not an Activity, the else branch
            // below dismisses on isShowing alone.
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            final Activity hostActivity = (baseContext instanceof Activity) ? (Activity) baseContext : null;

            if (hostActivity != null) {
                // Activity.isDestroyed exists only from API 17, so older versions check
                // isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!hostActivity.isFinishing() &&
                            !hostActivity.isDestroyed() &&
                            dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (!hostActivity.isFinishing() &&
                            dialog.isShowing()) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the rate dialog. The from argument names the screen that asked for it and
     * becomes the event name of the analytics calls made by its buttons.
     */
    public static void showRateDialog(final Activity activity, String from) {
        final Dialog rateDialog = new Dialog(activity, R.style.Theme_Transparent);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.rate_us_new);
        // Not cancelable, so the back key and outside taps do not close it; the three buttons here
        // dismiss it.
        rateDialog.setCancelable(false);
        rateDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        final Button updateButton = (Button) rateDialog.findViewById(R.id.btnRateUs);
        final Button laterButton = (Button) rateDialog.findViewById(R.id.btnNever);
        final Button closeButton = (Button) rateDialog.findViewById(R.id.btnClose);

        // The never button is set visible only after the player has once chosen to rate; otherwise
        // it keeps its visibility from the layout.
        if (PreferenceManager.isRateUsClick()) {
            laterButton.setVisibility(View.VISIBLE);
        }

        laterButton.setOnClickListener(v -> {
            GameConfig.getInstance().logEvent("" + from, "Rate Never");
            AudioManager.instance.playButtonClick();
            dismissDialogSafely(rateDialog);
            // Storing the never choice stops showMessageDialog's daily bonus path from opening
            // this dialog again.
            PreferenceManager.setRateUsNeverClick(true);
            updateButton.setText("Rate Us");
        });

        closeButton.setOnClickListener(v -> {
            AudioManager.instance.playButtonClick();
            dismissDialogSafely(rateDialog);
        });

        updateButton.setOnClickListener(v -> {
            GameConfig.getInstance().logEvent("" + from, "Rate Now");
            AudioManager.instance.playButtonClick();
            // Opens the store listing for this app's own package through a view intent, then
            // dismisses and records that the player chose to rate.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + activity.getApplicationContext().getPackageName())));
            rateDialog.dismiss();
            PreferenceManager.setRateUsClick(true);
            updateButton.setText("Rate Us");
        });

        // The activity is checked here, and showDialog checks it again before showing.
        if (!activity.isFinishing()) {
            if (rateDialog.getWindow() != null) {
                showDialog(rateDialog, activity);
            }
        }
    }

    public static int screenWidth;
    public static int screenHeight;
    // Which screen asked for the rewarded video that DashBoard's listener credits.
    public static boolean isVideo2xClaim;
    public static boolean isVideo2xDailyBonus;
    public static boolean isVideo2xMagicBonus;
    public static boolean isVideoFor235;
    public static boolean isVideoFor78;
    public boolean resultVideoEnabled;
    public boolean magicVideoEnabled;
    public boolean dailyBonusVideoEnabled;
    public boolean dashboardVideoEnabled;
    public String labelKey = "label";
    public long chips;
    public long totalChips;
    public static long lastChips;
    public int day;
    public int month;
    public int year;
    public int dayOfYear;
    public int dbCount;
    public int bonusDay;
    public int adCounter;
    public int bootAmount;
    public int bootValue;
    public int bonusAmount;
    public int minChips;
    public int coins;
    public int pendingBet;
    public int gameMode;
    public int playState;
    public int leftPlayerSeat;
    public int rightPlayerSeat;
    public int missedCode;
    public int selectedMode;
    public String selectedChipName = "";
    public String tableName = "";
    public String tableType = "";
    public String deviceId = "";
    public String gameData = "";
    public String offerJson = "";
    public long tableAmount;
    public String tableDetail = "";
    public String tableNote = "";

    /**
     * Fills the screen sizes without a Context, as Welritia_Splash.computeScreenSize does: width is
     * the longer side and height is 9/16 of it.
     */
    public static void init() {
        android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        displayWidth = screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        // Height is derived, not measured: a 2400 by 1080 device gives displayWidth 2400 and
        // displayHeight (int)(2400 * 0.5625) = 1350.
        displayHeight = screenHeight = (int) (screenWidth * 0.5625);
    }
}
