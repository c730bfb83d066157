/*
 * Application subclass that opens one private SharedPreferences file at startup and serves it
 * through static getters and setters: settings, chip balances, quest and achievement counters,
 * purchase flags and rate-us state. It also holds the one interstitial ad plus helpers for
 * formatting numbers and names and for checking network state. onCreate assigns the static
 * preferences and editor fields, so every static accessor needs it to have run first. A getter and
 * its setter are linked only by the same key string and value type. Every setter commits at once,
 * most through the shared editor and a few through a fresh editor from edit().
 */
package com.welritia.doteenpanch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import androidx.multidex.MultiDex;

import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import utils.DebugLog;

public class PreferenceManager extends Application {
    /**
     * Null until onCreate opens the "DoTeenPanchCardGame" file in private mode, so a getter called
     * earlier throws NullPointerException.
     */
    static SharedPreferences preferences;
    /**
     * One editor shared by most setters; each setter commits right after its put, so no change is
     * left pending between calls.
     */
    static SharedPreferences.Editor editor;

    /**
     * Resolved when the class loads; onCreate later attaches the AppHelper to it.
     */
    static GameConfig helper = GameConfig.getInstance();
    /**
     * Stays null until initInterstitialAd runs; the load and show helpers check for null, so calls
     * made before then do nothing.
     */
    public static InterstitialAd interstitialAd;

    public PreferenceManager() {
        new ArrayList<String>();
    }

    public static void setMagicTimer(int MagicTimer) {
        editor.putInt("MAGIC_TIMER", MagicTimer).commit();
    }

    public static void setOpenCounter(int value) {
        editor.putInt("openCounter", value).commit();
    }

    /**
     * Quest state is kept as separate int counters for today's progress, today's claims and
     * lifetime claims; each key, including spellings such as "calim", must match exactly between
     * getter and setter or the stored value is never found.
     */
    public static int getQuestShareToday() {
        return PreferenceManager.preferences.getInt("quest_share_today", 0);
    }

    public static int getQuestWhistWonClaimLife() {
        return PreferenceManager.preferences.getInt("quest_whistwon_calim_life", 0);
    }

    /**
     * Uses a new editor from edit() rather than the shared one; commit still writes synchronously
     * before returning.
     */
    public static void setAdsPer(int Value) {
        PreferenceManager.preferences.edit().putInt("ads_per", Value).commit();
    }

    public static void setGetMark(int value) {
        editor.putInt("get_mark", value).commit();
    }

    public static void setVReward(int value) {
        PreferenceManager.preferences.edit().putInt("v_reward", value).commit();
    }

    public static void setVTimer(int value) {
        PreferenceManager.preferences.edit().putInt("v_timer", value).commit();
    }

    public static boolean isGetRemoveAdClaim() {
        return PreferenceManager.preferences.getBoolean("get_remove_ad_claim", false);
    }

    public static boolean isSound() {
        // Sound defaults to on and vibration (below) to off when nothing has been stored.
        return PreferenceManager.preferences.getBoolean("SOUND", true);
    }

    public static String getUserName() {
        // Returns "Guest" until setUserName stores a name.
        return PreferenceManager.preferences.getString("USER_NAME", "Guest");
    }

    public static String getUserPicture() {
        return PreferenceManager.preferences.getString("USER_PICTURE", "");
    }

    public static boolean isVibrate() {
        return PreferenceManager.preferences.getBoolean("VIBRATE", false);
    }

    public static int getWinChips() {
        return PreferenceManager.preferences.getInt("WIN_CHIPS", 0);
    }

    public static String getVersion() {
        // Returns "2.0" until setVersionText has stored a value.
        return PreferenceManager.preferences.getString("Version", "2.0");
    }

    public static int getFdownload() {
        return PreferenceManager.preferences.getInt("fdownload", 0);
    }

    public static boolean isLuckyPay() {
        return PreferenceManager.preferences.getBoolean("lucky_pay", false);
    }

    public static boolean isRemoveAdPurchased() {
        return PreferenceManager.preferences.getBoolean("removeAdPurchased", false);
    }

    public static boolean isRemoveAdPurchased1() {
        return PreferenceManager.preferences.getBoolean("removeAdPurchased1", false);
    }

    public static String getBkImagePath() {
        return PreferenceManager.preferences.getString("BKImagePath", "");
    }

    public static int getMagicTimer() {
        return PreferenceManager.preferences.getInt("MAGIC_TIMER", 0);
    }

    public static int getOpenCounter() {
        return PreferenceManager.preferences.getInt("openCounter", 0);
    }

    public static boolean isRateUsClick() {
        return PreferenceManager.preferences.getBoolean("RateUs_Click", false);
    }

    public static boolean isRateUsNeverClick() {
        return PreferenceManager.preferences.getBoolean("RateUs_Never_Click", false);
    }

    public static String getUpImagePath() {
        return PreferenceManager.preferences.getString("UPImagePath", "");
    }

    public static int getGamePlayCount() {
        return PreferenceManager.preferences.getInt("GetGamePlayCount", 0);
    }

    /**
     * The Boolean wrapper is unboxed inside putBoolean, so passing null throws
     * NullPointerException.
     */
    public static void setGoogleSignIn(Boolean google_sing_in) {
        editor.putBoolean("google_sing_in", google_sing_in);
        editor.commit();
    }

    public static int get78Played() {
        return PreferenceManager.preferences.getInt("78_played", 0);
    }

    public static void setChips(long CHIPS) {
        // Chips are stored with putLong and read back with getLong (default 10000);
        // SharedPreferences throws ClassCastException if a key is read as a different type, so
        // both sides must stay long.
        editor.putLong("CHIPS", CHIPS).commit();
    }

    public static int getGetMark() {
        return PreferenceManager.preferences.getInt("get_mark", 0);
    }

    public static void setUserName(String value) {
        editor.putString("USER_NAME", value).commit();
    }

    public static boolean isSetPicInAvatar() {
        return PreferenceManager.preferences.getBoolean("set_picinavatar", false);
    }

    public static void setUserPicture(String value) {
        // Writes the value to standard output before storing it.
        System.out.println("nishshjajshaj  USER_PICTURE   ........... " + value);
        editor.putString("USER_PICTURE", value).commit();
    }

    public static int getVReward() {
        // Defaults are 500 for the video reward and 60 for the video timer.
        return PreferenceManager.preferences.getInt("v_reward", 500);
    }

    public static int getCollectDbDate() {
        return PreferenceManager.preferences.getInt("COLLECT_DB_DATE", 0);
    }

    public static int getVTimer() {
        return PreferenceManager.preferences.getInt("v_timer", 60);
    }

    public static void setSound(boolean SOUND) {
        editor.putBoolean("SOUND", SOUND).commit();
    }

    public static int get235Won() {
        return PreferenceManager.preferences.getInt("235_won", 0);
    }

    public static void setVibrate(boolean VIBRATE) {
        editor.putBoolean("VIBRATE", VIBRATE).commit();
    }

    public static int getSetWon78() {
        return PreferenceManager.preferences.getInt("set_won_78", 0);
    }

    public static void setDailyNotiCount(int Daily_Noti_Count) {
        editor.putInt("daily_noti_count", Daily_Noti_Count).commit();
    }

    public static boolean isAdd() {
        return PreferenceManager.preferences.getBoolean("Add", true);
    }

    public static void setDate(int DATE) {
        editor.putInt("DATE", DATE).commit();
    }

    public static int getProfilePic() {
        // Stores a drawable resource id as an int and falls back to R.drawable.robo when none is
        // saved.
        return PreferenceManager.preferences.getInt("profilepic", R.drawable.robo);
    }

    public static boolean isPushNotifications() {
        return PreferenceManager.preferences.getBoolean("PushNotifications", true);
    }

    public static int getDailyNotiCount() {
        return PreferenceManager.preferences.getInt("daily_noti_count", 0);
    }

    public static void setRateUsNeverClick(boolean flag) {
        PreferenceManager.preferences.edit().putBoolean("RateUs_Never_Click", flag).commit();
    }

    public static void loadInterstitialAd() {
        // Requests a new ad only when there is no remove-ad claim, the ad object exists and
        // nothing is loaded yet, so repeated calls do not stack requests.
        if (!isGetRemoveAdClaim() && PreferenceManager.interstitialAd != null && !PreferenceManager.interstitialAd.isLoaded()) {
            PreferenceManager.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showInterstitialAd() {
        // Shows a ready ad; if none is ready it starts a load so a later call can show one. With
        // the claim set or no ad object, nothing happens.
        if (!isGetRemoveAdClaim() && PreferenceManager.interstitialAd != null && PreferenceManager.interstitialAd.isLoaded()) {
            PreferenceManager.interstitialAd.show();
        } else if (!isGetRemoveAdClaim() && PreferenceManager.interstitialAd != null) {
            loadInterstitialAd();
        }
    }

    public static void setSetPicInAvatar(boolean value) {
        editor.putBoolean("set_picinavatar", value).commit();
    }

    public static String getId() {
        // Falls back to the fixed default string when no ID has been stored.
        return PreferenceManager.preferences.getString("ID", "ifjaffiggb7777");
    }

    public static int getInstallDay() {
        return PreferenceManager.preferences.getInt("INSTALL_DAY", 0);
    }

    public static int getInstallYear() {
        return PreferenceManager.preferences.getInt("INSTALL_YEAR", 0);
    }

    public static boolean isAchivementNoti() {
        return PreferenceManager.preferences.getBoolean("ACHIVEMENT_NOTI", false);
    }

    public static boolean isPurchased() {
        return PreferenceManager.preferences.getBoolean("PURCHASED", false);
    }

    public static void setQuestShare(int value) {
        editor.putInt("quest_share", value).commit();
    }

    public static boolean isRateUsFlag() {
        return PreferenceManager.preferences.getBoolean("IsRateUs", false);
    }

    public static boolean isNotification() {
        return PreferenceManager.preferences.getBoolean("Notification", true);
    }

    public static int getPendingChips() {
        return PreferenceManager.preferences.getInt("PendingChips", 0);
    }

    public static void setQuestWonClaimToday(int value) {
        editor.putInt("quest_won_calim_today", value).commit();
    }

    public static void setQuestWonGame(int value) {
        editor.putInt("quest_wongame", value).commit();
    }

    public static void setQuestWonToday(int value) {
        editor.putInt("quest_won_today", value).commit();
    }

    public static void setWinChips(int value) {
        editor.putInt("WIN_CHIPS", value).commit();
    }

    public static void setFdownload(int value) {
        PreferenceManager.preferences.edit().putInt("fdownload", value).commit();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install has to run here, after super has set the base context, so secondary dex
        // files are available before onCreate and any class inside them is loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The wallet context and the POA setup run before super.onCreate and before preferences
        // are opened, so neither may touch the static accessors.
        setApplicationContextSDK();
        launchPOA();
        super.onCreate();
        // From here on the static accessors work; the editor is created once and reused by the
        // setters.
        preferences = getSharedPreferences("DoTeenPanchCardGame", MODE_PRIVATE);
        editor = preferences.edit();
        FirebaseApp.a(this);
        // AppHelper is attached only after preferences exist, so it can read them during its own
        // setup.
        helper.appHelper = AppHelper.getInstance(this);
    }

    public static int getQuestShareClaimToday() {
        return PreferenceManager.preferences.getInt("quest_share_calim_today", 0);
    }

    public static int getQuestShare() {
        return PreferenceManager.preferences.getInt("quest_share", 0);
    }

    public static void setGetGamePlayCount(int GetGamePlayCount) {
        editor.putInt("GetGamePlayCount", GetGamePlayCount).commit();
    }

    public static void set78Played(int value) {
        editor.putInt("78_played", value).commit();
    }

    public static int getQuestWonClaimLife() {
        return PreferenceManager.preferences.getInt("quest_won_calim_life", 0);
    }

    public static int getQuestWonClaimToday() {
        return PreferenceManager.preferences.getInt("quest_won_calim_today", 0);
    }

    public static int getQuestWonGame() {
        return PreferenceManager.preferences.getInt("quest_wongame", 0);
    }

    public static int getQuestWonToday() {
        return PreferenceManager.preferences.getInt("quest_won_today", 0);
    }

    public static void set235Won(int value) {
        editor.putInt("235_won", value).commit();
    }

    public static void setSetWon78(int value) {
        editor.putInt("set_won_78", value).commit();
    }

    public static void setProfilePic(int profilepic) {
        editor.putInt("profilepic", profilepic).commit();
    }

    public static void setPurchased(boolean PURCHASED) {
        editor.putBoolean("PURCHASED", PURCHASED).commit();
    }

    /**
     * Stored as a long, like CHIPS, so it must also be read with getLong.
     */
    public static void setStartingGameChips(long psc) {
        editor.putLong("StartingGameChips", psc).commit();
    }

    public static void setVersionText(String version) {
        PreferenceManager.preferences.edit().putString("Version", version).commit();
    }

    public static int getDbCount() {
        return PreferenceManager.preferences.getInt("DB_COUNT", 0);
    }

    public static void setDbDate(int DB_DATE) {
        editor.putInt("DB_DATE", DB_DATE).commit();
    }

    public static int getDbDate() {
        return PreferenceManager.preferences.getInt("DB_DATE", 0);
    }

    public static boolean isSetDbCollected() {
        return PreferenceManager.preferences.getBoolean("SetDBcollected", false);
    }

    public static void setRateUsClick(boolean flag) {
        PreferenceManager.preferences.edit().putBoolean("RateUs_Click", flag).commit();
    }

    public static int getDate() {
        return PreferenceManager.preferences.getInt("DATE", 0);
    }

    public static int getFirstTime() {
        return PreferenceManager.preferences.getInt("FIRST_TIME", 0);
    }

    public static void setPendingChips(int PendingChips) {
        editor.putInt("PendingChips", PendingChips).commit();
    }

    public static void setQuestRemoveAdsClaimLife(int value) {
        editor.putInt("quest_removeads_calim_life", value).commit();
    }

    public static void setQuestRemoveAds(int value) {
        editor.putInt("quest_RemoveAds", value).commit();
    }

    public static void setQuestShareClaimLife(int value) {
        editor.putInt("quest_share_calim_life", value).commit();
    }

    public static void setQuestShareClaimToday(int value) {
        editor.putInt("quest_share_calim_today", value).commit();
    }

    public static boolean isQuestNoti() {
        return PreferenceManager.preferences.getBoolean("QUEST_NOTI", false);
    }

    public static void setQuestNoti(boolean QUEST_NOTI) {
        editor.putBoolean("QUEST_NOTI", QUEST_NOTI).commit();
    }

    public static void setAchivementNoti(boolean ACHIVEMENT_NOTI) {
        editor.putBoolean("ACHIVEMENT_NOTI", ACHIVEMENT_NOTI).commit();
    }

    public static void setQuestShareToday(int value) {
        editor.putInt("quest_share_today", value).commit();
    }

    public static void setQuestWhistWonClaimLife(int value) {
        editor.putInt("quest_whistwon_calim_life", value).commit();
    }

    public static void setQuestWonClaimLife(int value) {
        editor.putInt("quest_won_calim_life", value).commit();
    }

    public static boolean isPack499Enabled() {
        // Each pack flag defaults to true, so a pack counts as enabled unless false has been
        // stored for it.
        return PreferenceManager.preferences.getBoolean("pack_4.99", true);
    }

    public static boolean isPack099Enabled() {
        return PreferenceManager.preferences.getBoolean("pack_0.99", true);
    }

    public static boolean isPack999Enabled() {
        return PreferenceManager.preferences.getBoolean("pack_9.99", true);
    }

    public static boolean isPack299Enabled() {
        return PreferenceManager.preferences.getBoolean("pack_2.99", true);
    }

    public static int getQuestShareClaimLife() {
        return PreferenceManager.preferences.getInt("quest_share_calim_life", 0);
    }

    public static String formatWithSeparators(String value) {
        // A null input or the literal text "null" gives "0"; any other non-numeric text makes
        // Long.parseLong throw NumberFormatException.
        if (value == null || value.equals("null")) {
            return "0";
        }
        // Uses US grouping regardless of device locale, e.g. "1234567" becomes "1,234,567".
        return NumberFormat.getNumberInstance(Locale.US).format(Long.parseLong(value));
    }

    public static String firstNameWithInitial(String fullName) {
        // Splits on runs of whitespace: "Red Fox" gives "Red F.", "Red Fox Den" also gives "Red
        // F." because words after the second are dropped, and a single word is returned unchanged.
        String[] arr = fullName.split("\\s+");
        if (arr.length >= 2) {
            return arr[0] + " " + arr[1].charAt(0) + ".";
        }
        return arr[0];
    }

    public static void setRateUsFlag(boolean IsRateUs) {
        editor.putBoolean("IsRateUs", IsRateUs).commit();
    }

    public static void setCollectDbDate(int COLLECT_DB_DATE) {
        editor.putInt("COLLECT_DB_DATE", COLLECT_DB_DATE).commit();
    }

    public static void setDbCount(int DB_COUNT) {
        editor.putInt("DB_COUNT", DB_COUNT).commit();
    }

    public static void setDbCollectDay(int DB_COLLECT_DAY) {
        editor.putInt("DB_COLLECT_DAY", DB_COLLECT_DAY).commit();
    }

    public static int getDbCollectDay() {
        return PreferenceManager.preferences.getInt("DB_COLLECT_DAY", 0);
    }

    /**
     * Despite the parameter name, the value is the purchase flag; isLifetimeSixthUnlocked is true
     * when either this flag or the "1" variant is set.
     */
    public static void setRemoveAdPurchased(boolean DB_COLLECT_DAY) {
        editor.putBoolean("removeAdPurchased", DB_COLLECT_DAY).commit();
    }

    public static void setRemoveAdPurchased1(boolean DB_COLLECT_DAY) {
        editor.putBoolean("removeAdPurchased1", DB_COLLECT_DAY).commit();
    }

    public static void setFirstTime(int FIRST_TIME) {
        editor.putInt("FIRST_TIME", FIRST_TIME).commit();
    }

    public static void setInstallDay(int INSTALL_DAY) {
        editor.putInt("INSTALL_DAY", INSTALL_DAY).commit();
    }

    public static void setInstallYear(int INSTALL_YEAR) {
        editor.putInt("INSTALL_YEAR", INSTALL_YEAR).commit();
    }

    public static void setAdd(boolean Add) {
        editor.putBoolean("Add", Add).commit();
    }

    public static void set78QuestWonTodayCount(int value) {
        editor.putInt("78QuestWonTodayCount", value).commit();
    }

    public static void setNotification(boolean Notification) {
        editor.putBoolean("Notification", Notification).commit();
    }

    public static void setGetRemoveAdClaim(boolean isRemovePurchase) {
        editor.putBoolean("get_remove_ad_claim", isRemovePurchase).commit();
    }

    /**
     * Numbers of at least a billion get a " B" suffix, at least a million get " M", and anything
     * smaller, including negatives, uses the separator format.
     */
    public static String formatChipsAbbreviated(long n) {
        try {
            String suffix;
            double factor;
            if (n >= 1_000_000_000) {
                factor = 1_000_000_000d;
                suffix = " B";
            } else if (n >= 1_000_000) {
                factor = 1_000_000d;
                suffix = " M";
            } else {
                // E.g. 999999 becomes "999,999".
                return formatWithSeparators(String.valueOf(n));
            }

            double value = (double) n / factor;
            // scaled % 10 is zero only when value is a whole number: 3,000,000,000 gives value
            // 3.0, scaled 30.0, and returns "3.0 B", while 2,456,000 gives 2.456, scaled 24.56, so
            // it takes the rounding branch.
            double scaled = value * 10.0;

            if (scaled % 10.0 == 0) {
                return (scaled / 10) + suffix;  // 1.0 B, 2.0 M
            } else {
                return roundTwoDecimals(value) + suffix;  // 2.4 M, 3.5 B
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when the block above throws; the plain digits are returned without
        // grouping.
        return String.valueOf(n);
    }

    public static int get78QuestWonTodayCount() {
        return PreferenceManager.preferences.getInt("78QuestWonTodayCount", 0);
    }

    public static long getChips() {
        // A fresh install starts with 10000 chips until setChips stores a balance.
        return PreferenceManager.preferences.getLong("CHIPS", 10000);
    }

    public static void set78QuestWonCount(int value) {
        editor.putInt("78QuestWonCount", value).commit();
    }

    public static int get78QuestWonCount() {
        return PreferenceManager.preferences.getInt("78QuestWonCount", 0);
    }

    public static double roundTwoDecimals(double d) {
        // US symbols make the decimal point a '.', so Double.valueOf can parse the result on any
        // device locale. "###.##" keeps at most two decimals and drops trailing zeros: 2.456
        // becomes "2.46" and 3.0 becomes "3", which parses back to 3.0. DecimalFormat rounds
        // half-even by default, so 2.125 becomes 2.12.
        DecimalFormat twoDForm = new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(twoDForm.format(d));
    }

    public static void initInterstitialAd(Context context) {
        // Creates the ad for this context, sets its unit id from a string resource, starts the
        // first load, then attaches the listener.
        PreferenceManager.interstitialAd = new InterstitialAd(context);
        PreferenceManager.interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ads_id));
        loadInterstitialAd();
        PreferenceManager.interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
                // A failed load is only logged; the next attempt happens when showInterstitialAd
                // or onAdClosed calls loadInterstitialAd.
                DebugLog.print("<<<<< ad onAdFailedToLoad:" + errorCode);
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
                // Reloads right after a close so the next show has an ad ready, then posts message
                // code 1066 to the quest screen's handler if that handler is set.
                PreferenceManager.loadInterstitialAd();
                if (ActivityQuestAchivement.messageHandler != null) {
                    Message message = new Message();
                    message.what = 1066;
                    ActivityQuestAchivement.messageHandler.sendMessage(message);
                }
            }
        });
    }

    public static void setSetDbCollected(boolean SetDBcollected) {
        editor.putBoolean("SetDBcollected", SetDBcollected).commit();
    }

    public static void set78QuestWonClaimCountToday(int value) {
        editor.putInt("78QuestWonClaimCountToday", value).commit();
    }

    public static int get78QuestWonClaimCountToday() {
        return PreferenceManager.preferences.getInt("78QuestWonClaimCountToday", 0);
    }

    public static boolean isNetworkConnected(Activity context) {
        // Returns false when the service is missing or no network info is available, and true as
        // soon as any listed network reports connected.
        ConnectivityManager val = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (val != null) {
            NetworkInfo netInfo[] = val.getAllNetworkInfo();
            if (netInfo != null)
                for (NetworkInfo ni : netInfo) {
                    if (ni.isConnected()) return true;
                }
        }
        return false;
    }

    public void launchPOA() {
        InitialSetup.startPOA(this, getApplicationContext());
    }

    public void setApplicationContextSDK() {
        WalletUtils.setContext(getApplicationContext());
    }

    // The "Remove Ads" achievement opens once the remove-ads product is bought (in the store or from the menu).
    public static boolean isLifetimeSixthUnlocked() {
        return isRemoveAdPurchased() || isRemoveAdPurchased1();
    }

    public static int getQuestRemoveAdsClaimLife() {
        // The lifetime achievement flags and counters below default to 0 or false, so an unclaimed
        // achievement needs no stored entry.
        return PreferenceManager.preferences.getInt("quest_removeads_calim_life", 0);
    }

    public static boolean isLifetimeSeventhClaimed() {
        return PreferenceManager.preferences.getBoolean("lifetime_seventh_claimed", false);
    }

    public static boolean isLifetimeEighthClaimed() {
        return PreferenceManager.preferences.getBoolean("lifetime_eighth_claimed", false);
    }

    public static boolean isLifetimeNinthClaimed() {
        return PreferenceManager.preferences.getBoolean("lifetime_ninth_claimed", false);
    }

    public static boolean isLifetimeTenthClaimed() {
        return PreferenceManager.preferences.getBoolean("lifetime_tenth_claimed", false);
    }

    public static void setLifetimeSeventhClaimed(boolean value) {
        editor.putBoolean("lifetime_seventh_claimed", value).commit();
    }

    public static void setLifetimeEighthClaimed(boolean value) {
        editor.putBoolean("lifetime_eighth_claimed", value).commit();
    }

    public static void setLifetimeNinthClaimed(boolean value) {
        editor.putBoolean("lifetime_ninth_claimed", value).commit();
    }

    public static void setLifetimeTenthClaimed(boolean value) {
        editor.putBoolean("lifetime_tenth_claimed", value).commit();
    }

    public static void setAdsRestored(boolean value) {
        // The restore-result flags are write-only in this class; whatever code reads them must use
        // the same keys.
        editor.putBoolean("ads_restored", value).commit();
    }

    public static void setNothingToRestore(boolean value) {
        editor.putBoolean("nothing_to_restore", value).commit();
    }

    public static void setBonusState(int value) {
        editor.putInt("bonus_state", value).commit();
    }

    public static int getPromptCount() {
        // Starts at 0 and changes only through setPromptCount.
        return PreferenceManager.preferences.getInt("prompt_count", 0);
    }

    public static void setPromptCount(int value) {
        editor.putInt("prompt_count", value).commit();
    }

    public static void setGameStatus(int value) {
        // Game status and round state are plain ints whose meaning is set by the callers.
        editor.putInt("game_status", value).commit();
    }

    public static void setRoundState(int value) {
        editor.putInt("round_state", value).commit();
    }

    // End-of-hand bookkeeping: every stat is already committed by its own setter.
    public static void updateStats() {
    }
}
