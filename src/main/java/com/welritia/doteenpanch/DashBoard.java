/*
 * Runs the game's main dashboard screen. It lays out the profile, chip counter, play buttons and
 * side menus, scaling each size from a 1280 by 720 design, and routes taps to the game, store,
 * quest, settings, share and rating screens. onCreate reads remote config, sets up ads, the image
 * loader, billing and reminder alarms, restarts the timed chip pot and resets daily quest
 * baselines on a new day; onResume redraws profile and chips and decides whether to open the daily
 * bonus. The rewarded-video listener and the static uiHandler act as a hub for other screens, and
 * static GameConfig flags choose which screen receives a finished video.
 */
package com.welritia.doteenpanch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Process;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import com.appcoins.billing.AppcoinsBilling;
import com.appcoins.migrator.BillingUtils;
import com.appcoins.sdk.billing.WalletBinderUtil;
import com.appcoins.sdk.billing.helpers.AppcoinsBillingStubHelper;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.service.OnClearFromRecentService;

import animation.tween.FloatTween;
import animation.tween.IntTween;
import iab.billing.util.IabHelper;
import lib.effects.particles.ParticleEmitter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.DebugLog;
import utils.MagicTextView;
import utils.NotifyUser;

/**
 * One onClick method serves every view registered with setOnClickListener(this); it finds the
 * tapped view by comparing references, so each view a branch tests must be registered in initViews
 * or initBottomRightLayout to be reached.
 */
public class DashBoard extends BaseActivity implements View.OnClickListener {

    private final String logTag = "Log";
    /**
     * Ten chip images are created in initViews and added hidden to magicFrame. animateFlyingChips
     * moves all of them from the pot to the chip counter, and each one is hidden again when its
     * slide ends.
     */
    ImageView[] flyingChips = new ImageView[10];
    public static boolean dashboardActive;
    /**
     * Static so other activities can post codes to the dashboard. It is created in initHandler on
     * the main thread and replaced each time a new DashBoard runs onCreate, so senders reach the
     * most recently created dashboard.
     */
    public static Handler uiHandler;
    /**
     * Shared static rewarded-video instance. It stays null when the device was offline when the
     * first dashboard was created, so each use checks it first. The playing screens learn about
     * its load and close results through their own static handlers.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    static CircularImageView profileImage;

    /**
     * rewardVideoReady turns true only in onRewardedVideoAdLoaded and false on the later ad
     * events. rewardVideoCompleted is set by onRewardedVideoCompleted and read and cleared by
     * onRewardedVideoAdClosed to decide whether a reward is granted.
     */
    public static boolean rewardVideoReady = false;
    public static boolean rewardVideoCompleted = false;
    AnimationDrawable chipsAnimation;
    /**
     * Pot wait in seconds and pot reward in chips, indexed together by gameState.potLevel, which
     * runs 0 to 3. Level 0 waits 120 s and pays 100 chips; level 3 waits 960 s and pays 1000.
     * After level 3 the level wraps back to 0.
     */
    int[] potTimes = new int[]{120, 240, 480, 960};
    int[] potRewards = new int[]{100, 200, 400, 1000};
    /**
     * Chips granted for a completed dashboard video when no other screen claimed it. It starts at
     * 500 and is replaced by game.video_reward whenever loadOfferData parses offer JSON.
     */
    int videoRewardChips = 500;
    /**
     * True only from the end of the pot countdown until the next accepted tap on the pot; onClick
     * ignores taps on the pot while it is false.
     */
    boolean potReady = false;
    /**
     * Set when the first-run tutorial opens HowToPlay. onResume reads it on return to show the
     * profile tooltip and finish the first-run step.
     */
    boolean tutorialPending = false;
    LinearLayout topMenuRight;
    LinearLayout playButtonLayout;
    LinearLayout potLayout;
    /**
     * Built in onCreate as a 40 px downward bounce lasting 500 ms each way, repeating forever in
     * reverse mode.
     */
    TranslateAnimation bounceAnimation;
    private Animation shakeAnimation;
    private Animation pulseAnimation;
    /**
     * Shared configuration holder. Besides remote-config flags it carries the current date fields,
     * the typeface, the offer JSON and the text scaling used across this screen.
     */
    GameConfig gameConfig = GameConfig.getInstance();
    ImageView leaderButton;
    ImageView questButton;
    ImageView achievementButton;
    ImageView howToPlayButton;
    ImageView settingButton;
    ImageView potImage;
    TextView profileName;
    TextView videoAdText;
    TextView chipsText;
    private TextView videoText;
    TextView purchaseText;
    TextView storeText;
    TextView watchVideoText;
    TextView watchVideoButton;
    TextView proTooltip;
    /**
     * Created in initBillingConnection. initBilling binds the wallet billing service with it, so
     * it must exist before that call, and onDestroy unbinds it.
     */
    ServiceConnection billingConnection;
    private Dialog tutorialDialog;
    /**
     * Single reusable info dialog. Besides plain messages it marks a pending video request: while
     * it is showing, the ad listener dismisses it and shows the video as soon as one loads, or
     * replaces it with a not-ready message when loading fails.
     */
    Dialog messageDialog;
    /**
     * Holds the current update dialog so a second call to showUpdateDialog can dismiss the first
     * one.
     */
    public Dialog updateDialog = null;
    LinearLayout offerwallLinear;
    ImageView removeAdsBackground;
    ImageView removeAdsIcon;
    ImageView shareBackground;
    ImageView shareIcon;
    ImageView rateBackground;
    ImageView rateIcon;
    ImageView offerwallBackground;
    ImageView offerwallImage;
    TextView removeAdsText;
    TextView shareText;
    TextView getChipsText;
    TextView rateLabel;
    FrameLayout rewardVideoFrame;
    FrameLayout mainFrame;
    FrameLayout profileFrame;
    FrameLayout chipsFrame;
    FrameLayout magicFrame;
    /**
     * Pot countdown. potSecondsLeft mirrors the seconds still to wait and is lowered by one on
     * each tick.
     */
    private CountDownTimer potCountdown;
    int potSecondsLeft = 0;
    ImageView selectTableButton;
    Dialog exitDialog = null;
    /**
     * Acquired in onCreate without a timeout and released in onDestroy.
     */
    private WakeLock wakeLock;
    ImageView playNowButton1;
    ImageView playNowButton2;
    GameState gameState;
    private Dialog purchaseFailDialog;
    /**
     * Image addresses and package names of the more-games list, kept index-aligned by
     * loadOfferData and handed to WebActivity when the more-games panel is tapped.
     */
    ArrayList<String> moreGamesImages = new ArrayList<String>();
    ArrayList<String> moreGamesPackages = new ArrayList<String>();
    LinearLayout htmlPanel;
    LinearLayout bottomRightLinear;
    ImageView htmlBackground;
    ImageView htmlIcon;
    DisplayImageOptions displayOptions;
    FrameLayout offerwallFrame;
    FrameLayout rateFrame;
    FrameLayout shareFrame;
    FrameLayout removeAdsFrame;
    FrameLayout winLossFrame;
    FrameLayout dialogFrame1;
    FrameLayout dialogFrame2;
    FrameLayout videoAdFrame;
    Timer playTimer;
    /**
     * Remote config parameter names. Each is read with defaults in initRemoteConfig and again
     * after fetchAndActivate completes.
     */
    private String resultVideoEvent = "Result_Watch_Video";
    private String magicVideoEvent = "Magic_Box_Video";
    private String dailyBonusVideoEvent = "Daily_Bonus_Video";
    private String dashboardVideoEvent = "Dashboard_Watch_Video";
    private String videoRewardChipEvent = "Video_Reward_Chip";
    private String adsVideoTimerKey = "Ads_Video_Timer";
    private String adsPerKey = "Ads_Per";
    private String normalUpdateKey = "Normal_Update";
    private String forceUpdateKey = "Force_Update";
    private ImageView videoIcon;
    private ImageView videoChip1;
    private ImageView videoChip2;
    private ImageView videoIconCircle;
    /**
     * When true, scheduleNotifications only logs and sets no alarms.
     */
    boolean alarmsDisabled = false;
    /**
     * Seconds left before the free-chips video button is enabled again; lowered once per second by
     * freeChipsTimer.
     */
    int freeChipsCountdown;
    Timer freeChipsTimer;
    /**
     * Set while the watch-again popup is open; the ad close callback skips opening another popup
     * while it is true.
     */
    boolean rewardPopupShowing = false;
    FontLoader fonts;
    /**
     * Pot screen position and chip counter target position, recomputed at the start of each
     * flying-chips animation.
     */
    int potX;
    int potY;
    int chipsX;
    int chipsY;

    /**
     * Product ids known to the billing code. The remove-ads id is the one bought from the
     * dashboard, while the inventory query treats ownership of any id in productIds as a purchase.
     */
    String removeAdsProductId = "doteenpanchremoveads";
    String[] productIds = new String[]{
            "doteenpanchchipspack2",
            "doteenpanchchipspack1",
            "doteenpanchremoveads"
    };
    /**
     * Last response bundle from getSkuDetails, replaced on each query.
     */
    Bundle skuDetailsBundle = new Bundle();
    /**
     * Holds the date records returned by tracker.getDates() in onCreate; isDateBehind scans these
     * for today's date.
     */
    ArrayList<HashMap<String, String>> leaderboardEntries = new ArrayList<HashMap<String, String>>();
    AnalyticsTracker tracker;
    DailyQuestManager quests;
    LifetimeQuestManager achievements;
    private AppcoinsBilling billingService;
    private IabHelper billingHelper;
    AudioManager clickSound;
    TextView rateTooltipText;
    FrameLayout rateTooltipFrame;
    /**
     * Created while the activity is constructed, on the main thread, so posts to it run there;
     * startPlayTimer relies on this to change playSeconds only on that thread.
     */
    private Handler mainHandler = new Handler();
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Called when queryInventoryAsync finishes. A failed query goes to billingError. Otherwise the
     * first id in productIds that the inventory owns sets both purchase flags and logs one event,
     * then the loop returns, so the event is logged at most once per query. Exceptions raised
     * while reading the inventory are printed and ignored.
     */
    IabHelper.QueryInventoryFinishedListener inventoryListener = (result, inventory) -> {
        if (result != null && result.isFailure()) {
            billingError("Failed to query inventory: " + result);
        } else {
            try {
                for (String productId : productIds) {
                    if (inventory.hasPurchase(productId)) {
                        PreferenceManager.setPurchased(true);
                        PreferenceManager.setRemoveAdPurchased1(true);
                        gameConfig.logEvent("Remove ads", "purchase pack.");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * A failed purchase flow opens the purchase-failed dialog.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = (result, info) -> {
        if (result.isFailure()) {
            showPurchaseFailDialog();
        } else {
            info.getSku().equalsIgnoreCase(removeAdsProductId);
        }
    };
    /**
     * Set when the player picks a share target. onResume clears it and stops the play timer that
     * was started for the share.
     */
    private boolean returnFromShare = false;
    /**
     * Time of the last accepted guarded tap, from SystemClock.elapsedRealtime. It is shared across
     * buttons, so a guarded tap on one button blocks guarded taps on any other for 1000 ms.
     * Buttons without the guard never update it.
     */
    private long lastClickTime = 0;

    @SuppressLint({"WakelockTimeout", "InvalidWakeLockTag"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is created without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dash_board);

        //Remote Config Initialization
        initRemoteConfig();

        // The tracker's stored dates are loaded once here. isDateBehind compares against this
        // snapshot, so a date added later by trackToday only counts after the next onCreate.
        tracker = new AnalyticsTracker(getApplicationContext());
        leaderboardEntries = tracker.getDates();

        //Initialization
        fonts = new FontLoader(getAssets());
        clickSound = AudioManager.getInstance(getApplicationContext());
        gameState = GameState.getInstance();
        // The typeface loaded by FontLoader is copied to both gameState and gameConfig, so dialogs
        // that read either object use the same font.
        gameState.typeface = fonts.typeface;
        gameConfig.typeface = gameState.typeface;
        // The quest managers must exist before scheduleNotifications runs later in onCreate, since
        // it checks every daily and lifetime quest for a claim.
        quests = new DailyQuestManager(DashBoard.this);
        achievements = new LifetimeQuestManager(DashBoard.this);

        // The ad SDK, the rewarded video and PreferenceManager.initInterstitialAd run only when a
        // network is present at launch. mRewardedVideoAd can therefore still be null later, and the click
        // handlers check it before use.
        if (isOnline()) {
            MobileAds.initialize(getApplicationContext());
            initRewardedVideo();
            PreferenceManager.initInterstitialAd((Context) this);
        }

        if (isOnline()) {
            // Loading, failure and empty-address images all use the same placeholder, with caching
            // in memory and on disk. The loader and displayOptions are set up only when online at
            // start; offline, displayOptions stays null.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheOnDisk(true);
            builder.cacheInMemory(true);
            builder.showImageOnFail(R.drawable.spoff);
            builder.showImageOnLoading(R.drawable.spoff);
            builder.showImageForEmptyUri(R.drawable.spoff);
            builder.cacheInMemory(true);
            displayOptions = builder.build();

            ImageLoaderConfiguration.Builder imageConfigBuilder = new ImageLoaderConfiguration.Builder(
                    getApplicationContext());
            imageConfigBuilder.defaultDisplayImageOptions(displayOptions);
            // A weak-reference memory cache lets the garbage collector drop cached bitmaps when
            // memory is short.
            imageConfigBuilder.memoryCache(new WeakMemoryCache());
            ImageLoaderConfiguration imageConfig = imageConfigBuilder.build();

            ImageLoader.getInstance().init(imageConfig);
        }
        // initViews needs fonts and gameState already set, because it applies their typefaces and
        // calls initProfileLayout, which records the screen size that later scaling helpers read.
        initViews();

        //Reward Video Tooltip Enable/ Disable(From Firebase)
        if (gameConfig.dashboardVideoEnabled) {
            // dashboardVideoEnabled here is the value initRemoteConfig read from defaults or
            // earlier activated values; a fetched value arrives later and only affects later
            // checks. The ### placeholder in the earn-chips text is replaced with 500.
            rewardVideoFrame.setVisibility(View.VISIBLE);
            videoAdText.setText(getResources().getString(R.string.earn_chips_150).replace("###", "500"));
        }

        if (isNetworkConnected()) {
            // Loading starts only when an ad instance exists and nothing is loaded yet; after an
            // offline start there is no instance and nothing happens.
            if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                Log.e("DashboardLoad", "Dashboardvodeioload");
                mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
            } else {
                Log.e("Dashboardload", "Loaded ");
            }
        }

        try {
            // Starts OnClearFromRecentService, relaxes the main-thread StrictMode policy to allow
            // everything, and takes a wake lock. If any step throws, the exception is printed and
            // the remaining steps are skipped.
            startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // A partial wake lock with ON_AFTER_RELEASE, acquired without a timeout, so it is held
            // until onDestroy releases it.
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, "");
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Endless pulse applied to the pot when its countdown finishes, marking it ready to tap.
        pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);
        bounceAnimation = new TranslateAnimation(0, 0, 0, 40);
        bounceAnimation.setDuration(500);
        bounceAnimation.setRepeatCount(Animation.INFINITE);
        bounceAnimation.setRepeatMode(Animation.REVERSE);

        // Binds and sizes the rate, share, remove-ads and offerwall buttons and sends their taps
        // to onClick.
        initBottomRightLayout();

        // PotPanel Here
        potSecondsLeft = potTimes[gameState.potLevel];
        startPotTimer();

        // Activity Dates and Daily Bonus Dialog
        Calendar calendar = Calendar.getInstance();
        int mDate = calendar.get(Calendar.DAY_OF_MONTH);
        int mYear = calendar.get(Calendar.YEAR);
        gameConfig.dbCount = PreferenceManager.getDbCount();
        // Date fields kept on gameConfig: day is the day of month, month is 1-based because
        // Calendar months start at 0, and dayOfYear starts at 1. The daily reset below, onResume,
        // trackToday and the rate tooltip read them.
        gameConfig.day = calendar.get(Calendar.DAY_OF_MONTH);
        gameConfig.month = calendar.get(Calendar.MONTH) + 1;
        gameConfig.year = calendar.get(Calendar.YEAR);
        gameConfig.dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

        // On the first launch the install day of month and year are stored once; a stored 0 means
        // they were never recorded.
        if (PreferenceManager.getInstallDay() == 0) {
            PreferenceManager.setInstallDay(mDate);
            PreferenceManager.setInstallYear(mYear);
        }

        // Runs when the day of month differs from the stored one: today's baselines take the
        // current totals of games won, mode 78 wins and shares, and today's claim counts return to
        // 0.
        if (gameConfig.day != PreferenceManager.getDate()) {
            PreferenceManager.setDate(gameConfig.day);
            Log.e("come ", "..............." + gameConfig.day);
            PreferenceManager.setQuestWonToday(PreferenceManager.getQuestWonGame());
            PreferenceManager.set78QuestWonTodayCount(PreferenceManager.get78QuestWonCount());
            PreferenceManager.setQuestShareToday(PreferenceManager.getQuestShare());
            PreferenceManager.setQuestWonClaimToday(0);
            PreferenceManager.set78QuestWonClaimCountToday(0);
            PreferenceManager.setQuestShareClaimToday(0);
        }

        //Initialise Handler(UI), Billing Listener And Check Version Update
        try {
            // Called in this order because initBilling binds with the connection that
            // initBillingConnection creates. If any call throws, the calls after it are skipped
            // and the exception is dropped without a message.
            initHandler();
            initBillingConnection();
            initBilling();
            checkVersionUpdate();
            scheduleNotifications();
        } catch (Exception e) {
        }

        // First-run work: the leaderboard is built on a background thread and two profile
        // preferences are set, before any tutorial flags change.
        if (PreferenceManager.getFirstTime() == 0) {
            new LeaderboardTask().execute();
            PreferenceManager.setGetMark(0);
            PreferenceManager.setSetPicInAvatar(true);
        }

        // Without a network the more-games panel is hidden from the start.
        if (!isOnline())
            htmlPanel.setVisibility(View.GONE);

        //Initialise Coins Animation And Rate Us Tooltip
        videoAdFrame.post(this::startChipsAnimation);
        // Root frame whose first layout pass triggers the rate tooltip check.
        FrameLayout mainView = (FrameLayout) findViewById(R.id.main_frame);

        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first call, so the rate tooltip task runs
                // once, after the views have been laid out.
                mainView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                new RateTooltipTask(DashBoard.this).execute();
            }
        });
    }

    //Initialise Handler(UI)
    @SuppressLint("HandlerLeak")
    private void initHandler() {

        // The callback runs on the main looper because the Handler is created on the main thread
        // without an explicit looper; returning false lets the Handler's own handleMessage run
        // too. Codes: 20433 shows claimed chips, 98258 and 95860 start the 235 or mode 78 game,
        // 5005 reschedules alarms, 8888 counts an open, 8008 opens rating, 2014 shows the daily
        // reward, 7117 records today, 7000 shows out-of-chips, 201558 grants video chips.
        uiHandler = new Handler(msg -> {
            Log.e(logTag, "initHandler: msg.what " + msg.what);
            if (msg.what == 20433) {
                // msg.obj must be the text of a whole number; a parse failure is printed and no
                // message appears. Example: "1000" is shown through formatChips followed by "
                // Chips Added".
                String chips = msg.obj.toString();
                Log.e("Doublechips ", "111111111: " + chips);
                try {
                    Log.e("Doublechips ", "111111111: " + chips);

                    GameConfig.showMessage(DashBoard.this, gameConfig.formatChips((long) Integer.parseInt(chips)) + " Chips Added", "Claimed", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (msg.what == 98258) {
                // The dashboard finishes first. With at least 100 chips the mode 235 game starts
                // in a new, cleared task with the current balance saved as its starting chips;
                // otherwise the out-of-chips dialog is requested.
                finish();
                if ((PreferenceManager.getChips()) >= 100) {
                    PreferenceManager.setStartingGameChips(PreferenceManager.getChips());
                    Intent activityChange = new Intent(getApplicationContext(), Playing_Activity.class);
                    activityChange.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activityChange.putExtra("mode", 235);
                    startActivity(activityChange);
                    overridePendingTransition(R.anim.actanim, R.anim.none);
                } else {
                    showNoChipsDialog();
                }
            } else if (msg.what == 95860) {
                // Same rule as the 235 case, but starts PlayingMode78 with mode 78.
                finish();
                if ((PreferenceManager.getChips()) >= 100) {
                    PreferenceManager.setStartingGameChips(PreferenceManager.getChips());
                    Intent activityChange = new Intent(getApplicationContext(), PlayingMode78.class);
                    activityChange.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activityChange.putExtra("mode", 78);
                    startActivity(activityChange);
                    overridePendingTransition(R.anim.actanim, R.anim.none);
                } else {
                    showNoChipsDialog();
                }
            } else if (msg.what == 5005) {
                scheduleNotifications();
            } else if (msg.what == 8888) {
                // The open counter only grows while it is zero or more; a non-zero arg1 also
                // resets gameConfig.adCounter to 0.
                if (PreferenceManager.getOpenCounter() >= 0)
                    PreferenceManager.setOpenCounter(PreferenceManager.getOpenCounter() + 1);

                if (msg.arg1 != 0) {
                    gameConfig.adCounter = 0;
                }
            }
            if (msg.what == 8008) {

                // The rating screen opens only when online; offline, a no-network message is
                // shown.
                if (isOnline()) {
                    startActivity(new Intent(getApplicationContext(),
                            ActivityRateUs.class));
                    overridePendingTransition(R.anim.from_toptobottom, R.anim.none);
                } else//net not available
                    showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
            }
            if (msg.what == 2014) {
                try {
                    // arg1 carries the collected chips and arg2 the bonus day, both passed to
                    // showMessage for the daily reward text.
                    long chips = (long) msg.arg1;
                    int day = msg.arg2;
                    GameConfig.showMessage(DashBoard.this, " You have collected " + chips + " Chips.\n Come Back Tomorrow for More..!", "Daily Rewards", day);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (msg.what == 7117) {
                // Records today's date on a background thread through trackToday.
                new StatsUploadTask().execute();
            }

            // 7000 shows the out-of-chips dialog; 201558 grants videoRewardChips and shows the
            // reward message.
            if (msg.what == 7000) {
                showNoChipsDialog();
            } else if (msg.what == 201558) {
                rewardChips(videoRewardChips);
            }
            return false;
        });

    }

    //Initialise Asynctask For Create Leaderboard Objects
    @SuppressLint("StaticFieldLeak")
    class LeaderboardTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // buildLeaderboard runs on the AsyncTask background thread, off the main thread.
            buildLeaderboard();
            return null;
        }
    }

    /**
     * Records today's date through trackToday on a background thread; started by handler message
     * 7117.
     */
    @SuppressLint("StaticFieldLeak")
    class StatsUploadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... arg0) {
            trackToday();
            return null;
        }
    }

    //Initialise Billing Listener
    private void initBilling() {
        // Binds the wallet billing service with an explicit package through billingConnection,
        // whose onServiceConnected then queries SKU details. Separately, IabHelper starts with the
        // license key from resources; only a successful setup goes on to query owned purchases
        // through inventoryListener, and setup or query errors go to billingError.
        Intent serviceIntent = new Intent(BillingUtils.getBillingServiceActionProxy());
        serviceIntent.setPackage(BillingUtils.getBillingServicePackageProxy());
        WalletBinderUtil.bindService(this, serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
        String licenseKey = getResources().getString(R.string.LicenseKey);
        billingHelper = new IabHelper(this, licenseKey);
        billingHelper.enableDebugLogging(true);
        billingHelper.startSetup(result -> {
            if (!result.isSuccess()) {
                billingError("Problem setting up in-app billing: " + result);
                return;
            }
            try {
                billingHelper.queryInventoryAsync(inventoryListener);
            } catch (Exception e) {
                billingError("Problem setting up In-App Billing");
            }
        });
    }

    //Initialise Leaderboard
    private void buildLeaderboard() {
        // Reads the bundled leaderboard JSON and builds one map per entry under the gameConfig
        // keys, copying the HP, HW and BHW fields into both the plain and the 78 keys, then builds
        // the player's own map from preferences with every count at 0. A null or malformed asset
        // ends in the catch and is printed.
        try {
            JSONArray json = new JSONArray(loadLeaderboardJSONFromAsset());
            for (int i = 0; i < json.length(); i++) {
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put(gameConfig.idSuffix, json.getJSONObject(i).getString("_id"));
                map1.put(gameConfig.nameKey, json.getJSONObject(i).getString("un"));
                map1.put(gameConfig.imageKey, json.getJSONObject(i).getString("pp"));
                map1.put(gameConfig.chipsKey, json.getJSONObject(i).getString("chip"));
                map1.put(gameConfig.playedKey, json.getJSONObject(i).getString("HP"));
                map1.put(gameConfig.winKey, json.getJSONObject(i).getString("HW"));
                map1.put(gameConfig.bigWonKey, json.getJSONObject(i).getString("BHW"));
                map1.put(gameConfig.played78Key, json.getJSONObject(i).getString("HP"));
                map1.put(gameConfig.win78Key, json.getJSONObject(i).getString("HW"));
                map1.put(gameConfig.bigWon78Key, json.getJSONObject(i).getString("BHW"));
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(gameConfig.idSuffix, PreferenceManager.getId());
            map.put(gameConfig.nameKey, PreferenceManager.getUserName());
            map.put(gameConfig.imageKey, PreferenceManager.getUserPicture());
            map.put(gameConfig.chipsKey, "" + PreferenceManager.getChips());
            map.put(gameConfig.playedKey, "0");
            map.put(gameConfig.winKey, "0");
            map.put(gameConfig.bigWonKey, "0");
            map.put(gameConfig.played78Key, "0");
            map.put(gameConfig.win78Key, "0");
            map.put(gameConfig.bigWon78Key, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Store Today's Date
    private void trackToday() {
        // Stores day, month, year and day of year as strings under the same four keys that
        // isDateBehind parses back.
        try {
            HashMap<String, String> dateMap = new HashMap<String, String>();
            dateMap.put(gameConfig.daySuffix, "" + gameConfig.day);
            dateMap.put(gameConfig.monthSuffix, "" + gameConfig.month);
            dateMap.put(gameConfig.yearSuffix, "" + gameConfig.year);
            dateMap.put(gameConfig.dateSuffix, "" + gameConfig.dayOfYear);
            tracker.addDate(dateMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Check Network Connection
    private boolean isNetworkConnected() {
        // Same check as isOnline: true only when there is an active network and it reports
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    //Load Leaderboard From Asset
    private String loadLeaderboardJSONFromAsset() {
        // Reads the whole asset into a buffer sized by available() using one read, then decodes it
        // as UTF-8 on KitKat and later or with the default charset before that. Returns null on
        // IOException.
        String json = null;
        try {
            InputStream is = getAssets().open("tutorial/leader.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                json = new String(buffer, StandardCharsets.UTF_8);
            else
                json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    //Initialise Firebase Remote Configurations
    private void initRemoteConfig() {
        // Defaults from the XML resource are set first so the reads below return usable values
        // before any fetch completes.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        gameConfig.resultVideoEnabled = remoteConfig.getBoolean(resultVideoEvent);
        gameConfig.magicVideoEnabled = remoteConfig.getBoolean(magicVideoEvent);
        gameConfig.dailyBonusVideoEnabled = remoteConfig.getBoolean(dailyBonusVideoEvent);
        gameConfig.dashboardVideoEnabled = remoteConfig.getBoolean(dashboardVideoEvent);
        // Ads_Per is cast to int and divided by 10 with integer division, e.g. 50 gives 5 and 45
        // gives 4. Ads_Video_Timer must be the text of a whole number because it goes through
        // Integer.parseInt.
        PreferenceManager.setVReward((int) remoteConfig.getValue(videoRewardChipEvent).asLong());
        PreferenceManager.setVTimer(Integer.parseInt(remoteConfig.getValue(adsVideoTimerKey).asString()));
        PreferenceManager.setAdsPer((int) remoteConfig.getLong(adsPerKey) / 10);
        // The normal-update version is stored as the text of a double, e.g. 1.5 becomes "1.5".
        PreferenceManager.setVersionText(String.valueOf(remoteConfig.getDouble(normalUpdateKey)));
        PreferenceManager.setFdownload((int) remoteConfig.getLong(forceUpdateKey));

        DebugLog.print("Firebase remote >> " + gameConfig.resultVideoEnabled);

        // The listener is registered with the activity, so the Tasks API drops it if the activity
        // stops first. It re-reads every value whether or not the fetch succeeded, so on failure
        // the values already active are applied again.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.e("", "Config params updated: " + updated);
                }
                gameConfig.resultVideoEnabled = remoteConfig.getBoolean(resultVideoEvent);
                gameConfig.magicVideoEnabled = remoteConfig.getBoolean(magicVideoEvent);
                gameConfig.dailyBonusVideoEnabled = remoteConfig.getBoolean(dailyBonusVideoEvent);
                gameConfig.dashboardVideoEnabled = remoteConfig.getBoolean(dashboardVideoEvent);
                PreferenceManager.setVReward((int) remoteConfig.getValue(videoRewardChipEvent).asLong());
                PreferenceManager.setVTimer(Integer.parseInt(remoteConfig.getValue(adsVideoTimerKey).asString()));
                PreferenceManager.setAdsPer((int) remoteConfig.getLong(adsPerKey) / 10);
                PreferenceManager.setVersionText(String.valueOf(remoteConfig.getDouble(normalUpdateKey)));
                PreferenceManager.setFdownload((int) remoteConfig.getLong(forceUpdateKey));
                DebugLog.print("Firebase remote after >> " + gameConfig.resultVideoEnabled);
            }
        });
    }

    //Loading Offer Data
    private void loadOfferData() {
        // Parses gameConfig.offerJson when it is non-empty: game.video_reward replaces
        // videoRewardChips and game.ads_video_timer replaces the stored video timer. An empty
        // moreGames array hides the panel; otherwise the background and icon images load and the
        // game lists are rebuilt. Any exception is printed and leaves whatever was already set in
        // place. Runs on every onResume.
        try {
            DebugLog.print("<<<<<< setoffer 1111");
            if (gameConfig.offerJson.length() > 0) {
                DebugLog.print("<<<<<< setoffer 2222");
                JSONObject obj = new JSONObject(gameConfig.offerJson);
                JSONObject jGame = obj.getJSONObject("game");
                DebugLog.print("<<<<<< setoffer 3333");
                videoRewardChips = Integer.parseInt(jGame.getString("video_reward"));
                PreferenceManager.setVTimer(jGame.getInt("ads_video_timer"));
                if (obj.getJSONObject("game").getJSONArray("moreGames").length() == 0) {
                    htmlPanel.setVisibility(View.GONE);
                } else {

                    DebugLog.print("<<<<<< setoffer 4444");
                    String bk = jGame.getString("cpath");
                    String ic = jGame.getString("ipath");
                    JSONArray jGames = jGame.getJSONArray("moreGames");

                    DebugLog.print("<<<<<< setoffer 5555");

                    // When the background or icon address differs from the stored one, the stored
                    // address's image is evicted from both memory and disk caches so a stale
                    // picture is not reused.
                    if (!PreferenceManager.getBkImagePath().equals(bk)) {
                        MemoryCacheUtils.removeFromCache(PreferenceManager.getBkImagePath(), ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(PreferenceManager.getBkImagePath(), ImageLoader.getInstance().getDiskCache());
                    }
                    if (!PreferenceManager.getUpImagePath().equals(ic)) {
                        MemoryCacheUtils.removeFromCache(PreferenceManager.getUpImagePath(), ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(PreferenceManager.getUpImagePath(), ImageLoader.getInstance().getDiskCache());
                    }

                    // Each of the two image loads sets panel visibility on its own, so the panel
                    // ends in the state set by the load that finishes last; a failure of either
                    // one hides it.
                    ImageLoader.getInstance().displayImage(bk, htmlBackground, displayOptions, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                            htmlPanel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                            htmlPanel.setVisibility(View.GONE);
                        }
                    });
                    ImageLoader.getInstance().displayImage(ic, htmlIcon, displayOptions, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                            htmlPanel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                            htmlPanel.setVisibility(View.GONE);
                        }
                    });

                    // Both lists are cleared before refilling, so repeated resumes do not add
                    // duplicate entries.
                    moreGamesImages.clear();
                    moreGamesPackages.clear();
                    for (int m = 0; m < jGames.length(); m++) {
                        moreGamesImages.add("" + jGames.getJSONObject(m).getString("i"));
                        moreGamesPackages.add("" + jGames.getJSONObject(m).getString("pn"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored name, cutting names of six or more characters to their first five plus
     * "...", e.g. "Player1" becomes "Playe...", and sets the name and chip text to 35 scaled
     * units.
     */
    private void updateProfileName() {
        profileName.setText(PreferenceManager.getUserName());
        DebugLog.print("rate us ..100000000.." + profileName.getText().length() + "      " + gameConfig.formatChips(5000000L));

        if (profileName.getText().length() >= 6) {
            DebugLog.print("rate us ....vdjvndjnvjd   " + profileName.getText().length());
            profileName.setText(String.format("%s...", PreferenceManager.getUserName().substring(0, 5)));
            DebugLog.print("rate us ...frgrgrgr   ." + profileName.getText());

        }
        profileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(35f));
        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(35f));
        PreferenceManager.setChips(PreferenceManager.getChips());
    }

    //Adding Timer For Playing Mode
    private void startPlayTimer() {
        // Counts whole seconds in gameState.playSeconds, reset to 0 here. The Timer thread only
        // posts increments to mainHandler, so the counter changes on the main thread; the first
        // tick comes after 1 ms, then every 1000 ms until stopPlayTimer.
        playTimer = new Timer();

        gameState.playSeconds = 0;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(() -> gameState.playSeconds++);
            }
        };
        playTimer.schedule(timerTask, 1, 1000);
    }

    private void startFreeChipsTimer() {
        //Free Chips Timer
        freeChipsCountdown = PreferenceManager.getVTimer();
        String.format("%02d", 1);
        if (freeChipsTimer != null) {
            freeChipsTimer.cancel();
            freeChipsTimer = null;
        }
        runOnUiThread(() -> {
            videoAdFrame.setEnabled(false);
            videoIconCircle.setEnabled(false);
            videoChip1.setEnabled(false);
            videoChip2.setEnabled(false);
            videoText.setEnabled(false);
            videoAdFrame.setAlpha(0.7f);
            videoText.setText("00:00");
        });
        freeChipsTimer = new Timer();
        // Ticks every 1000 ms starting at once on the Timer thread, which only lowers the counter;
        // display work is posted to the UI thread. Because the first tick runs immediately, a 125
        // s timer first shows 02:04.
        freeChipsTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (freeChipsCountdown > 0) freeChipsCountdown--;
                runOnUiThread(() -> {
                    // At 0 the button is restored with the Free Chips label and the timer cancels
                    // itself, so the count never goes below 0.
                    if (freeChipsCountdown <= 0) {
                        freeChipsCountdown = 0;
                        runOnUiThread(() -> {
                            videoAdFrame.setEnabled(true);
                            videoIconCircle.setEnabled(true);
                            videoChip1.setEnabled(true);
                            videoChip2.setEnabled(true);
                            videoText.setEnabled(true);
                            videoAdFrame.setAlpha(1.0f);
                            videoText.setText("Free Chips");
                        });
                        if (freeChipsTimer != null) {
                            freeChipsTimer.cancel();
                            freeChipsTimer = null;
                        }
                    } else {
                        // Whole seconds to mm:ss, e.g. 125 gives 02:05 and 59 gives 00:59.
                        int minutes = freeChipsCountdown / 60;
                        int sec = freeChipsCountdown % 60;
                        String time = String.format("%02d:%02d", minutes, sec);
                        videoText.setText("" + time);
                    }
                });
            }
        }, 0, 1000);
    }

    //Stop Playing Timer
    private void stopPlayTimer() {
        // Safe to call when no play timer was started; cancel stops future ticks and purge removes
        // cancelled tasks from the queue.
        if (playTimer != null) {
            playTimer.cancel();
            playTimer.purge();
        }
    }

    //Initialise Reward Video Listener
    private void initRewardedVideo() {
        try {
            // Uses the shared static ad instance with one listener. Besides the dashboard's own
            // reward, it relays results to the quest, daily bonus, magic bonus and both playing
            // screens through their static handlers, choosing the target by the static GameConfig
            // isVideo flags. Setup errors are printed.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    Log.e(logTag, "RewardVideo \u2192 onRewarded \u2192 " + rewardItem);
                    rewardVideoReady = false;
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Log.e(logTag, "RewardVideo \u2192 onRewardedVideoAdClosed");
                    rewardVideoReady = false;
                    // The free-chips countdown restarts here even though onRewardedVideoCompleted
                    // already started it, so its full length runs from the moment the ad is
                    // dismissed; the next ad also starts loading.
                    startFreeChipsTimer();
                    Log.e(logTag, "<<<< onRewardedVideoAdClosed");
                    Log.e("OnRewaRD", "closed: ");
                    mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());

                    // A completed video rewards one target, checked in this order: quest double
                    // claim, daily bonus double, magic bonus double, mode 235 game, mode 78 game.
                    // With none set, the dashboard grants videoRewardChips and opens the
                    // watch-again popup unless one is already open. A target whose handler is null
                    // gets no message.
                    if (rewardVideoCompleted) {
                        if (GameConfig.isVideo2xClaim) {
                            Log.e("Doublechips", " isvedio2xClaim 11111");
                            Message msg = new Message();
                            msg.obj = GameConfig.isVideo2xClaim;
                            msg.what = 20433;
                            if (QuestAdapter.handler != null) QuestAdapter.handler.sendMessage(msg);
                            GameConfig.isVideo2xClaim = false;
                        } else if (GameConfig.isVideo2xDailyBonus) {
                            Log.e("Doublechips", " isvedio2xDailyBonus 11111");

                            if (DailyBonus3.handler != null) {
                                Message msg = new Message();
                                msg.what = 2022243;
                                DailyBonus3.handler.sendMessage(msg);
                            }
                            GameConfig.isVideo2xDailyBonus = false;
                        } else if (GameConfig.isVideo2xMagicBonus) {
                            Log.e("magic2xclaim", "isvedio2XmagicBonus 22222222");

                            if (Magic_bonus.handler != null) {
                                Message msg = new Message();
                                msg.what = 22222;
                                Magic_bonus.handler.sendMessage(msg);
                            }
                            GameConfig.isVideo2xMagicBonus = false;
                        } else if (GameConfig.isVideoFor235) {
                            Log.e("load", "watchvideocompletehandler");
                            if (Playing_Activity.messageHandler != null) {
                                Message msg = new Message();
                                msg.what = 333335;
                                Playing_Activity.messageHandler.sendMessage(msg);
                            }
                            GameConfig.isVideoFor235 = false;
                        } else if (GameConfig.isVideoFor78) {
                            Log.e("load", "watchvideocompletehandler");
                            if (PlayingMode78.messageHandler != null) {
                                Message msg = new Message();
                                msg.what = 33333785;
                                PlayingMode78.messageHandler.sendMessage(msg);
                            }
                            GameConfig.isVideoFor78 = false;
                        } else {
                            rewardChips(videoRewardChips);
                            Log.e("Doublechips", " GiveVideoChips 11111");
                            if (!rewardPopupShowing)
                                showRewardPopup();
                        }
                        rewardVideoCompleted = false;
                    } else {
                        Log.e("notCompletevideo78", "else" + GameConfig.isVideoFor78);
                        Log.e("notCompletevideo235", "else" + GameConfig.isVideoFor235);

                        // Closed before completion: each playing screen whose flag is set gets its
                        // not-completed code, and the magic bonus gets its failure code when its
                        // flag and handler are both set.
                        if (GameConfig.isVideoFor78) {
                            Log.e("notCompletevideo78", "else after");
                            if (PlayingMode78.messageHandler != null) {
                                Message msg = new Message();
                                msg.what = 333337858;
                                PlayingMode78.messageHandler.sendMessage(msg);
                            }
                            GameConfig.isVideoFor78 = false;

                        }
                        if (GameConfig.isVideoFor235) {
                            Log.e("notCompletevideo235", "else after");
                            if (Playing_Activity.messageHandler != null) {
                                Message msg = new Message();
                                msg.what = 331212221;
                                Playing_Activity.messageHandler.sendMessage(msg);
                            }
                            GameConfig.isVideoFor235 = false;

                        }

                        if (GameConfig.isVideo2xMagicBonus && Magic_bonus.handler != null) {
                            Message msg = new Message();
                            msg.what = 511243;
                            Magic_bonus.handler.sendMessage(msg);
                        }
                        GameConfig.isVideo2xMagicBonus = false;
                    }
                    // All five target flags are cleared at the end of every close, completed or
                    // not, so none carries over to the next video.
                    GameConfig.isVideo2xMagicBonus = false;
                    GameConfig.isVideo2xDailyBonus = false;
                    GameConfig.isVideo2xClaim = false;
                    GameConfig.isVideoFor235 = false;
                    GameConfig.isVideoFor78 = false;
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    Log.e(logTag, "RewardVideo \u2192 onRewardedVideoAdFailedToLoad \u2192 " + i);
                    // A showing messageDialog means a tap is waiting for the video; it is swapped
                    // for a not-ready message.
                    if (messageDialog != null && messageDialog.isShowing()) {
                        messageDialog.dismiss();
                        GameConfig.showMessage(DashBoard.this, "Please wait.\n Video is not ready.", "Alert", 0);
                    }
                    // A reload is tried only while rewardVideoReady is still true and no ad is
                    // loaded.
                    if (rewardVideoReady && mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    Log.e(logTag, "RewardVideo \u2192 onRewardedVideoAdLeftApplication");
                    rewardVideoReady = false;
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    // A showing messageDialog means a tap is waiting, so it is dismissed and the
                    // video is shown at once.
                    rewardVideoReady = true;
                    Log.e(logTag, "RewardVideo \u2192 onRewardedVideoAdLoaded");
                    if (messageDialog != null && messageDialog.isShowing()) {
                        messageDialog.dismiss();
                        mRewardedVideoAd.show();
                    }
                    // The magic bonus screen shows a "Please wait" message while waiting. The video
                    // is shown directly and that message is dismissed.
                    if (GameConfig.isVideo2xMagicBonus) {
                        GameConfig.dismissDialog();
                        mRewardedVideoAd.show();
                    }
                    // Both playing screens are told an ad is ready whenever their handler exists,
                    // whoever requested the load.
                    if (Playing_Activity.messageHandler != null) {
                        Message msg = new Message();
                        msg.what = 33333;
                        Playing_Activity.messageHandler.sendMessage(msg);
                    }

                    if (PlayingMode78.messageHandler != null) {
                        Message msg = new Message();
                        msg.what = 3333378;
                        PlayingMode78.messageHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    Log.e(logTag, "RewardVideo \u2192 onRewardedVideoAdOpened");
                    rewardVideoReady = false;
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Log.e(logTag, "RewardVideo \u2192 onRewardedVideoCompleted");
                    // Marks the reward as earned for the close callback, starts loading the next
                    // ad when none is loaded, and starts the free-chips countdown.
                    rewardVideoCompleted = true;
                    rewardVideoReady = false;
                    Log.e(logTag, "claiam1111: " + GameConfig.isVideo2xClaim);
                    rewardVideoReady = false;
                    if (mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                    }
                    startFreeChipsTimer();
                    rewardVideoReady = false;
                }

                @Override
                public void onRewardedVideoStarted() {
                    Log.e(logTag, "RewardVideo \u2192 onRewardedVideoStarted");
                    rewardVideoReady = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Initialise Profile Layout
    @SuppressWarnings("deprecation")
    private void initProfileLayout() {
        // Stores the display size in GameConfig.screenWidth and screenHeight, which
        // scaledRatioSize and the message dialog read, and sizes the top bar from the 1280 by 720
        // design. Example on a 1920 by 1080 screen: the profile frame is 1920*240/1280 = 360 px
        // wide and 360*80/240 = 120 px tall, 30 px from the left and top.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        GameConfig.screenWidth = w;
        GameConfig.screenHeight = h;
        FrameLayout.LayoutParams profileParam = new FrameLayout.LayoutParams(w * 240 / 1280, w * 240 / 1280 * 80 / 240);
        profileParam.leftMargin = w * 20 / 1280;
        profileParam.topMargin = h * 20 / 720;
        profileFrame.setLayoutParams(profileParam);

        FrameLayout.LayoutParams chipsTextLayout = new FrameLayout.LayoutParams(w * 240 / 1280, w * 240 / 1280 * 80 / 240);
        chipsTextLayout.leftMargin = w * 280 / 1280;
        chipsTextLayout.topMargin = h * 20 / 720;
        chipsText.setLayoutParams(chipsTextLayout);
        chipsText.setTypeface(fonts.typeface);
        chipsText.setOnClickListener(this);
        // Balances under 10000 use numberFormat and larger ones the shorter formatChips form;
        // onResume, collectPotChips and rewardChips apply the same rule.
        if (PreferenceManager.getChips() < 10000)
            chipsText.setText(String.format("%s", gameConfig.numberFormat.format(PreferenceManager.getChips())));
        else chipsText.setText(String.format("%s", gameConfig.formatChips(PreferenceManager.getChips())));
        chipsText.setPadding(GameConfig.scaleWidth(20), 0, 0, 0);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) profileImage.getLayoutParams();
        layoutParams.width = w * 56 / 1280;
        layoutParams.height = layoutParams.width * 56 / 56;
        layoutParams.leftMargin = w * 15 / 1280;
        // An empty stored picture path falls back to the built-in avatar resource; a path is
        // decoded with Drawable.createFromPath, and running out of memory leaves the image
        // unchanged.
        if (PreferenceManager.getUserPicture().equals("")) {
            profileImage.setImageResource(PreferenceManager.getProfilePic());
        } else {
            try {
                Drawable dr = Drawable.createFromPath(PreferenceManager.getUserPicture());
                profileImage.setImageDrawable(dr);
            } catch (OutOfMemoryError e) {
            }
        }
        // Top menu icons are square at 85/1280 of the screen width, e.g. 1920*85/1280 = 127 px
        // after integer division.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) leaderButton.getLayoutParams();
        lParams.width = w * 85 / 1280;
        lParams.height = lParams.width * 85 / 85;
        lParams.rightMargin = GameConfig.scaleWidth(10);
        LinearLayout.LayoutParams lParams1 = (LinearLayout.LayoutParams) questButton.getLayoutParams();
        lParams1.width = w * 85 / 1280;
        lParams1.height = lParams1.width * 85 / 85;
        lParams1.rightMargin = GameConfig.scaleWidth(10);
        lParams1.topMargin = GameConfig.scaleWidth(7);
        LinearLayout.LayoutParams lParams2 = (LinearLayout.LayoutParams) achievementButton.getLayoutParams();
        lParams2.width = w * 85 / 1280;
        lParams2.height = lParams2.width * 85 / 85;
        lParams2.rightMargin = GameConfig.scaleWidth(10);
        lParams2.topMargin = GameConfig.scaleWidth(7);
        LinearLayout.LayoutParams lParams3 = (LinearLayout.LayoutParams) howToPlayButton.getLayoutParams();
        lParams3.width = w * 85 / 1280;
        lParams3.height = lParams3.width * 85 / 85;
        lParams3.rightMargin = GameConfig.scaleWidth(10);
        lParams3.topMargin = GameConfig.scaleWidth(7);
        LinearLayout.LayoutParams lParams4 = (LinearLayout.LayoutParams) settingButton.getLayoutParams();
        lParams4.width = w * 85 / 1280;
        lParams4.height = lParams4.width * 85 / 85;
        lParams4.rightMargin = GameConfig.scaleWidth(10);
        lParams4.topMargin = GameConfig.scaleWidth(7);
        //Play Now Panel
        LinearLayout.LayoutParams lParams5 = (LinearLayout.LayoutParams) playNowButton1.getLayoutParams();
        // Play buttons keep a 450 by 314 ratio; on a 1920 px screen they are 675 px wide and
        // 675*314/450 = 471 px tall.
        lParams5.width = w * 450 / 1280;
        lParams5.height = lParams5.width * 314 / 450;
        LinearLayout.LayoutParams lParams6 = (LinearLayout.LayoutParams) playNowButton2.getLayoutParams();
        lParams6.width = w * 450 / 1280;
        lParams6.height = lParams6.width * 314 / 450;
        LinearLayout.LayoutParams lParams7 = (LinearLayout.LayoutParams) selectTableButton.getLayoutParams();
        lParams7.width = w * 450 / 1280;
        lParams7.height = lParams7.width * 314 / 450;

        FrameLayout.LayoutParams chipsLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        chipsLayout.leftMargin = w * 10 / 1280;

        LinearLayout.LayoutParams lParams11 = new LinearLayout.LayoutParams(w * 114 / 1280, w * 114 / 1280 * 127 / 114);
        lParams11.rightMargin = w * 14 / 1280;

        LinearLayout.LayoutParams lParams12 = new LinearLayout.LayoutParams(w * 114 / 1280, w * 114 / 1280 * 127 / 114);
        lParams12.rightMargin = w * 14 / 1280;

        // The video icon and its label share one params object, 160/1280 of the width with a 160
        // by 46 ratio, pinned bottom-centre.
        FrameLayout.LayoutParams lParam1 = new FrameLayout.LayoutParams(w * 160 / 1280, w * 160 / 1280 * 46 / 160);
        lParam1.gravity = Gravity.BOTTOM | Gravity.CENTER;
        videoIcon.setLayoutParams(lParam1);
        videoText.setLayoutParams(lParam1);
        FrameLayout.LayoutParams lParam2 = new FrameLayout.LayoutParams(w * 160 / 1280, w * 160 / 1280 * 132 / 160);
        videoIconCircle.setLayoutParams(lParam2);
        FrameLayout.LayoutParams lParam3 = new FrameLayout.LayoutParams(w * 45 / 1280, w * 45 / 1280);
        // Each video chip is 45/1280 of the width and moved by a quarter of its size, one by right
        // and bottom margins and the other by left and top margins, so the two overlap diagonally
        // around the centre.
        lParam3.rightMargin = w * 45 / 1280 / 4;
        lParam3.bottomMargin = w * 45 / 1280 / 4;
        lParam3.gravity = Gravity.CENTER;
        videoChip1.setLayoutParams(lParam3);
        FrameLayout.LayoutParams lParam4 = new FrameLayout.LayoutParams(w * 45 / 1280, w * 45 / 1280);
        lParam4.leftMargin = w * 45 / 1280 / 4;
        lParam4.topMargin = w * 45 / 1280 / 4;
        lParam4.gravity = Gravity.CENTER;
        videoChip2.setLayoutParams(lParam4);

        LinearLayout potLayoutView = (LinearLayout) findViewById(R.id.layout_Pot);
        FrameLayout.LayoutParams pParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        pParam.leftMargin = w * 20 / 1280;
        pParam.bottomMargin = w * 20 / 720;
        potLayoutView.setLayoutParams(pParam);
        LinearLayout.LayoutParams potParam = new LinearLayout.LayoutParams(w * 55 / 1280, w * 55 / 1280 * 55 / 55);
        potImage.setLayoutParams(potParam);
        FrameLayout.LayoutParams profileName1 = (FrameLayout.LayoutParams) profileName.getLayoutParams();
        profileName1.leftMargin = w * 25 / 1280;
        profileName1.gravity = Gravity.CENTER;

        updateProfileName();
    }

    /**
     * The billing helper gets the first chance at every result; only results it does not handle
     * reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        int BILLING_REQUEST_CODE = 6018;
        int QUEST_REQUEST_CODE = 9009;

        if (requestCode != BILLING_REQUEST_CODE && requestCode == QUEST_REQUEST_CODE
                && resultCode == RESULT_OK && data != null) {
            data.getExtras();
        }
    }

    //Exit Dialog
    private void showExitDialog() {
        // Any earlier exit dialog is dismissed and dropped before a new one is built, so
        // exitDialog holds at most one.
        if (exitDialog != null && exitDialog.isShowing()) {// Dismiss Any
            // Previous Dialog
            if (exitDialog.isShowing())
                exitDialog.dismiss();
            exitDialog = null;
        } else {
            if (exitDialog != null) {
                if (exitDialog.isShowing())
                    exitDialog.dismiss();
                exitDialog = null;
            }
        }
        exitDialog = new Dialog(this, R.style.Theme_Transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.alert_dilogue_show);
        exitDialog.setCancelable(true);

        exitDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView title = (TextView) exitDialog.findViewById(R.id.title);
        TextView message = (TextView) exitDialog.findViewById(R.id.message);
        Button button1 = (Button) exitDialog.findViewById(R.id.button1);
        Button button2 = (Button) exitDialog.findViewById(R.id.button2);
        title.setTypeface(gameState.typeface);
        message.setTypeface(gameState.typeface, Typeface.BOLD);
        button1.setTypeface(gameState.typeface, Typeface.BOLD);
        button2.setTypeface(gameState.typeface, Typeface.BOLD);

        title.setText("Exit Game");
        button2.setVisibility(View.VISIBLE);
        message.setText("Are you sure, want to quit game?");
        button1.setText("Yes");
        button2.setText("No");
        button2.setBackgroundResource(R.drawable.btn_collect_chips_green);
        button1.setBackgroundResource(R.drawable.red_button);

        // Yes finishes the activity and then ends the whole process, not just this screen.
        button1.setOnClickListener(v -> {
            clickSound.playButtonClick();
            exitDialog.dismiss();
            finish();
            Process.killProcess(Process.myPid());
            System.exit(0);
        });

        button2.setOnClickListener(v -> {
            clickSound.playButtonClick();
            exitDialog.dismiss();
        });

        Log.e("NATIVEADS", "NNNNNN11111>>>>>>>>>>>>>>>>: " + PreferenceManager.isPurchased());
        // A native ad is requested unless the remove-ad claim flag is set; its template stays
        // hidden until an ad arrives.
        if (!PreferenceManager.isGetRemoveAdClaim()) {
            //admob native ads
            Log.e("NATIVEADS", "NNNNNN>>>>>>>>>>>>>>>>: " + !PreferenceManager.isPurchased());
            TemplateView template = (TemplateView) exitDialog.findViewById(R.id.my_template);
            template.setVisibility(View.GONE);
            template.setStyles(new com.google.android.ads.nativetemplates.NativeTemplateStyle.Builder().build());
            ImageView img_back = (ImageView) exitDialog.findViewById(R.id.img_back);
            new AdLoader.Builder(this, getApplicationContext().getResources().getString(R.string.native_ads_id))
                    .forUnifiedNativeAd(unifiedNativeAd -> {
                        // The back image grows to 620/720 of the screen height only when an ad
                        // arrives, and the ad is shown only if the dialog is still open.
                        img_back.getLayoutParams().height = GameConfig.screenHeight * 620 / 720;
                        img_back.requestLayout();
                        if (exitDialog != null && exitDialog.isShowing()) {
                            Log.e("EXITCONFORM", "ExitConfirm: ");
                            template.setVisibility(View.VISIBLE);
                            template.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .build().loadAd(new AdRequest.Builder().build());
        }

        GameConfig.showDialog(exitDialog, this);

        // The window is made non-focusable, given the activity's system UI visibility, and then
        // made focusable again, so opening the dialog keeps the activity's fullscreen system UI
        // state.
        if (!isFinishing() && exitDialog.getWindow() != null) {
            exitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        GameConfig.showDialog(exitDialog, this);
        exitDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit confirmation instead of closing the dashboard.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wake lock taken in onCreate and unbinds the wallet billing service,
        // printing any unbind error.
        wakeLock.release();
        if (billingConnection != null) {
            try {
                BillingUtils.unbindServiceProxyWallet(this, billingConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Read Chips After A Short Delay
    private void readChipsDelayed() {
        new Handler().postDelayed(() -> runOnUiThread(() -> {
            long previousChips = gameState.chips;
        }), 600);
    }

    //Initialise Billing Service
    private void initBillingConnection() {
        billingConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // On connection the binder becomes billingService, and the product ids,
                // lower-cased, go to querySkuDetails as ITEM_ID_LIST. Disconnection sets
                // billingService to null.
                billingService = AppcoinsBillingStubHelper.Stub.asInterface(service);
                ArrayList<String> skuList = new ArrayList<String>();
                for (String productId : productIds) {
                    skuList.add(productId.toLowerCase());
                }
                Bundle querySku = new Bundle();
                querySku.putStringArrayList("ITEM_ID_LIST", skuList);
                querySkuDetails(querySku);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }
        };
    }

    //Animation For Open POT
    private void openPotAnimation() {
        // Three timed steps on uiHandler after a tap on a ready pot: at 800 ms the pulse stops and
        // chips for the current level are collected, at 1900 ms the chip counter shakes, and at
        // 2600 ms the level advances and the next countdown starts. Collection comes before the
        // level change, so a tap at level 1 pays 200 chips and then waits 480 s.
        uiHandler.postDelayed(() -> {
            if (potImage.getAnimation() != null) potImage.clearAnimation();
            collectPotChips();
        }, 800);

        uiHandler.postDelayed(() -> {
            shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);
            chipsText.startAnimation(shakeAnimation);
            readChipsDelayed();
        }, 1900);

        uiHandler.postDelayed(() -> {
            // Pre-increment then wrap: level 3 becomes 4 and is reset to 0, giving the cycle 0, 1,
            // 2, 3, 0.
            if (++gameState.potLevel > 3) gameState.potLevel = 0;
            potSecondsLeft = potTimes[gameState.potLevel];
            startPotTimer();
            if (chipsText.getAnimation() != null) chipsText.clearAnimation();
        }, 2600);

    }

    //Adding Timer For Trigger POT
    private void startPotTimer() {
        // Cancels any running countdown and clears the pot animation before starting a new one, so
        // only one countdown ticks at a time; potReady stays false until onFinish. Exceptions are
        // printed.
        try {
            if (potCountdown != null) {
                potCountdown.cancel();
                potCountdown = null;
            }
            if (potImage.getAnimation() != null) potImage.clearAnimation();
            // Milliseconds from the remaining seconds, e.g. 120 s gives 120000 ms with a tick
            // every second.
            int finalTime = potSecondsLeft * 1000;
            potReady = false;
            potCountdown = new CountDownTimer(finalTime, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Ticks lower the remaining seconds but never below 0; onFinish sets them to 0
                    // either way.
                    if (potSecondsLeft > 0) potSecondsLeft--;
                    runOnUiThread(() -> {
                        int secondsLeft = potSecondsLeft;
                    });
                }

                public void onFinish() {
                    potSecondsLeft = 0;
                    DebugLog.print("logggggggggggggg  ...   5");

                    // The pot starts pulsing and becomes tappable.
                    potImage.startAnimation(pulseAnimation);
                    potReady = true;
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // Guarded branches return when less than 1000 ms have passed since the last accepted
        // guarded tap, then record the new time before acting.
        if (view == playNowButton1) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
            // A game needs at least 100 chips; the balance at that moment is saved as the starting
            // chips and the table type is set to Private before the game opens.
            if (PreferenceManager.getChips() >= 100) {
                gameConfig.tableType = "Private";
                PreferenceManager.setStartingGameChips(PreferenceManager.getChips());
                Intent goToKindanting = new Intent(DashBoard.this, Playing_Activity.class);
                goToKindanting.putExtra("mode", 235);
                startActivity(goToKindanting);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            } else showNoChipsDialog();
        } else if (view == playNowButton2) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
            if (PreferenceManager.getChips() >= 100) {
                gameConfig.tableType = "Private";
                PreferenceManager.setStartingGameChips(PreferenceManager.getChips());
                Intent goToKindanting = new Intent(DashBoard.this, PlayingMode78.class);
                goToKindanting.putExtra("mode", 78);
                startActivity(goToKindanting);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            } else showNoChipsDialog();

        } else if (view == selectTableButton) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
            Intent goToPlayOnTable = new Intent(DashBoard.this, PlayOnTable.class);
            startActivity(goToPlayOnTable);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == settingButton) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
            Intent goToSetting = new Intent(DashBoard.this, SettingScreen.class);
            startActivity(goToSetting);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == chipsText) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            } else {
                lastClickTime = SystemClock.elapsedRealtime();
                clickSound.playButtonClick();
                Intent goToBuyChips = new Intent(DashBoard.this, BuyChips.class);
                startActivity(goToBuyChips);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            }
        } else if (view == leaderButton) {
            clickSound.playButtonClick();
            // Offline, only a no-network message appears; online, this branch does nothing beyond
            // the click sound.
            if (!isOnline()) {
                showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
            }
        } else if (view == achievementButton) {
            clickSound.playButtonClick();
            Intent toQuest = new Intent(getApplication(), ActivityQuestAchivement.class);
            // Both buttons open the same screen; questKey is false from the achievement button and
            // true from the quest button.
            toQuest.putExtra(GameConfig.questKey, false);
            startActivity(toQuest);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == questButton) {
            clickSound.playButtonClick();
            Intent toQuest = new Intent(getApplication(), ActivityQuestAchivement.class);
            toQuest.putExtra(GameConfig.questKey, true);
            startActivity(toQuest);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == howToPlayButton) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
            Intent goToHowToPlay = new Intent(DashBoard.this, HowToPlay.class);
            goToHowToPlay.putExtra("isFirstTime", false);
            goToHowToPlay.putExtra("playcheck", "notplay");
            startActivity(goToHowToPlay);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);

        } else if (view == profileFrame || view == profileImage || view == profileName) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
            Intent proImage = new Intent(getApplicationContext(), New_Profile_screen.class);
            proImage.putExtra("MyProfile", true);
            proImage.putExtra("playing", false);
            startActivity(proImage);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == shareIcon || view == shareBackground || view == shareText) {

            clickSound.playButtonClick();
            if (isOnline()) shareApp();
            else {
                showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
            }
        } else if (view == rateIcon || view == rateBackground || view == rateLabel) {
            clickSound.playButtonClick();
            // Online, opens this app's store page through an ACTION_VIEW intent; offline, a
            // no-network message is shown.
            if (isOnline())
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welritia.doteenpanch")));
            else//net not available
                showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
        } else if (view == removeAdsBackground || view == removeAdsIcon || view == removeAdsText) {
            clickSound.playButtonClick();
            try {
                if (isOnline()) {
                    // An already-bought remove-ads pack shows a restore message; otherwise the
                    // purchase flow starts with request code 10001 and purchaseListener. Errors
                    // are printed.
                    if (PreferenceManager.isRemoveAdPurchased1()) {
                        showMessageDialog("You have Already Purcahse this Package.\n Please Press Restore button.", "Already Purchase");
                    } else
                        billingHelper.launchPurchaseFlow(DashBoard.this, removeAdsProductId, 10001, purchaseListener);
                } else {
                    showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view == offerwallBackground || view == offerwallImage || view == getChipsText) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
        } else if (view == videoAdFrame || view == videoIcon || view == videoText || view == videoChip2 || view == videoChip1 || view == videoIconCircle) {
            clickSound.playButtonClick();
            // A loaded video is shown at once. Otherwise the loading message goes up, and the ad
            // listener treats that open messageDialog as a waiting request, showing the video when
            // it loads.
            if (isOnline()) {
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    Log.e(logTag, "onClick: reward video ad is loaded ");
                    mRewardedVideoAd.show();
                    GameConfig.getInstance().logEvent("Dashboard", "Screen Video");
                } else {
                    showMessageDialog("Video Loading process is running...", "Please wait");
                    if (mRewardedVideoAd != null) {
                        Log.e(logTag, "onClick: reward video load ad ");
                        mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                    }
                }
            } else {
                showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
            }
        } else if (view == potImage) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Only a ready pot reacts: particles play, readiness and the pulse are cleared at once
            // so a second tap does nothing, and the timed collection starts.
            if (potReady) {
                showPotParticles();
                potReady = false;
                if (potImage.getAnimation() != null) potImage.clearAnimation();
                openPotAnimation();
            }
        }
    }

    //Show Dialog If Not Enough Chips
    private void showNoChipsDialog() {
        // The dialog cannot be cancelled by back; only the Buy Chips button and the close image
        // are active, since the first button is hidden and the third removed.
        final Dialog dialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.activity_dialog_threebutton);
        dialog.setCancelable(false);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title1);
        dialog_title.setTypeface(fonts.typeface);

        TextView dialog_message = (TextView) dialog.findViewById(R.id.dialog_message1);
        dialog_message.setTypeface(fonts.typeface);

        TextView dialog_btn1 = (TextView) dialog.findViewById(R.id.dialog_btn11);
        TextView dialog_btn2 = (TextView) dialog.findViewById(R.id.dialog_btn21);
        TextView dialog_btn3 = (TextView) dialog.findViewById(R.id.dialog_btn31);
        final ImageView cancelImg = (ImageView) dialog.findViewById(R.id.closeimg);
        cancelImg.setVisibility(View.VISIBLE);
        dialog_btn1.setTypeface(fonts.typeface);
        dialog_btn2.setTypeface(fonts.typeface);
        dialog_btn3.setVisibility(View.GONE);

        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
        dialog_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
        dialog_btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
        dialog_btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));

        FrameLayout.LayoutParams lParam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.dialog_frame11).getLayoutParams();
        lParam.height = GameConfig.scaleHeight(360);
        lParam.width = GameConfig.scaleWidth(600);

        LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.dialog_line1).getLayoutParams();
        llParam.height = GameConfig.scaleHeight(2);
        llParam.width = GameConfig.scaleWidth(400);
        FrameLayout.LayoutParams lMessage = (FrameLayout.LayoutParams) dialog.findViewById(R.id.dialog_linear1).getLayoutParams();
        lMessage.bottomMargin = GameConfig.scaleHeight(30);

        llParam.bottomMargin = GameConfig.scaleHeight(10);
        LinearLayout.LayoutParams lbuttons = (LinearLayout.LayoutParams) dialog_btn1.getLayoutParams();
        lbuttons.width = GameConfig.scaleWidth(152);
        lbuttons.height = GameConfig.scaleHeight(60);
        LinearLayout.LayoutParams lbutton2 = (LinearLayout.LayoutParams) dialog_btn2.getLayoutParams();
        lbutton2.width = GameConfig.scaleWidth(200);
        lbutton2.height = GameConfig.scaleHeight(65);

        FrameLayout.LayoutParams lcloseImg = (FrameLayout.LayoutParams) cancelImg.getLayoutParams();
        lcloseImg.width = GameConfig.scaleWidth(70);
        lcloseImg.height = GameConfig.scaleHeight(70);
        lcloseImg.gravity = Gravity.TOP | Gravity.END;
        LinearLayout.LayoutParams ltitle = (LinearLayout.LayoutParams) dialog_title.getLayoutParams();
        ltitle.topMargin = GameConfig.scaleHeight(30);

        dialog_btn1.setText(R.string.free_chip);
        dialog_btn2.setText(R.string.buy_chip);
        dialog_btn1.setVisibility(View.GONE);
        dialog_btn2.setBackgroundResource(R.drawable.btn_collect_chips_green);
        dialog_title.setText(R.string.out_of_chip);
        dialog_message.setText(R.string.dont_enough_chip_play_table);
        dialog_message.setPadding(50, 0, 50, 0);

        dialog_btn2.setOnClickListener(v -> {
            clickSound.playButtonClick();
            startActivity(new Intent(getApplicationContext(), BuyChips.class));
            dialog.dismiss();
            // Buy Chips opens the store and also finishes the dashboard.
            finish();
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        });

        cancelImg.setOnClickListener(v -> {
            clickSound.playButtonClick();
            dialog.dismiss();
            int selectedButton = gameState.selectedButton;
        });

        // The window is made non-focusable, shown, given the activity's system UI visibility and
        // made focusable again, so the dialog keeps the fullscreen state; nothing is shown when
        // the activity is finishing.
        if (!isFinishing() && dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.showDialog(dialog, DashBoard.this);
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void startChipsAnimation() {
        // Six frames, looked up by the names chips_1 to chips_6, each last 300 ms, so one loop
        // takes 1800 ms and repeats. The drawable becomes the video button background and is
        // started from a later post on that view's queue.
        chipsAnimation = new AnimationDrawable();
        for (int i = 1; i <= 6; i++) {
            int id = getResources().getIdentifier("chips_" + i, "drawable", getPackageName());
            Drawable frame = getResources().getDrawable(id);
            chipsAnimation.addFrame(frame, 300);
        }
        chipsAnimation.setOneShot(false);
        videoAdFrame.setBackground(chipsAnimation);
        videoAdFrame.post(() -> {
            chipsAnimation.start();
        });
    }

    // Pot open particle effect
    private void showPotParticles() {
        // A burst of 4 dust particles at the pot, with an int tween from 255 to 0 between 750 and
        // 1250 ms and a float tween from 0.5 to 1.5 over 1250 ms. After 150 ms two emitters add 10
        // coin particles each, spinning, fading out over 250 ms.
        ParticleEmitter ps = new ParticleEmitter(DashBoard.this, 4, R.drawable.dust, 1000L);
        ps.setSpeedRange(-0.025f, 0.025f, -0.06f, -0.08f);
        ps.setAcceleration(1e-05f, 30);
        ps.setRotationRange(0, 360);
        ps.addModifier(new IntTween(255, 0, 750L, 1250L));
        ps.addModifier(new FloatTween(0.5f, 1.5f, 0L, 1250L));
        ps.emit(potImage, 4);

        new Handler().postDelayed(() -> runOnUiThread(() -> {
            ParticleEmitter pss = new ParticleEmitter(this, 10, R.drawable.coin_icon, 1000L);
            pss.setSpeedRange(-0.2f, 0.2f, -0.2f, 0.04f);
            pss.setAcceleration(6e-05f, 90);
            pss.setRotationRange(0, 360);
            pss.setRotationSpeed(150.0f);
            pss.setFadeOut(250L);
            pss.addModifier(new FloatTween(0.0f, 0.75f, 0L, 750L));
            pss.emit(potImage, 10);

            ParticleEmitter psss = new ParticleEmitter(this, 10, R.drawable.coin_icon, 1000L);
            psss.setSpeedRange(-0.2f, 0.2f, -0.2f, 0.04f);
            psss.setAcceleration(6e-05f, 90);
            psss.setRotationRange(0, 360);
            psss.setRotationSpeed(150.0f);
            psss.setFadeOut(250L);
            psss.addModifier(new FloatTween(0.0f, 0.75f, 0L, 750L));
            psss.emit(potImage, 10);
        }), 150);

    }

    //Run Animation Chips From POT to wallet
    private void animateFlyingChips() {
        // Puts every chip at the pot's on-screen position, sized 45 scaled px, and slides it to
        // the chip counter's absolute position plus 15 and 25 scaled px. SlideAnimations supplies
        // one animation per chip, and each chip hides when its own slide ends.
        clickSound.playChips();
        potX = getScreenX(potImage);
        potY = getScreenY(potImage);
        chipsX = getAbsoluteLeft(chipsText);
        chipsY = getAbsoluteTop(chipsText);
        chipsX = chipsX + GameConfig.scaleWidth(15);
        chipsY = chipsY + GameConfig.scaleWidth(25);
        for (ImageView flyingChip : flyingChips) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(GameConfig.scaleWidth(45), GameConfig.scaleWidth(45));
            param.leftMargin = potX;
            param.topMargin = potY;
            flyingChip.setLayoutParams(param);

        }
        SlideAnimations sa = new SlideAnimations();
        sa.allocate(flyingChips.length);
        sa.prepare(potX, chipsX, potY, chipsY);

        for (int k = 0; k < flyingChips.length; k++) {

            flyingChips[k].setVisibility(View.VISIBLE);
            flyingChips[k].startAnimation(sa.animations[k]);
            final int j = k;
            sa.animations[k].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    flyingChips[j].setVisibility(View.GONE);
                    int length = flyingChips.length;
                }
            });
        }

    }

    //Initialise Right Bottom Layout
    private void initBottomRightLayout() {
        // Finds the bottom-right buttons, registers every background, icon and label with onClick
        // except the remove-ads label, then sizes them.
        bottomRightLinear = (LinearLayout) findViewById(R.id.bottom_right_linear);
        offerwallLinear = (LinearLayout) findViewById(R.id.lin_right_offerwall);

        rateFrame = (FrameLayout) findViewById(R.id.rate_frame);
        shareFrame = (FrameLayout) findViewById(R.id.share_frame);
        removeAdsFrame = (FrameLayout) findViewById(R.id.removead_frame);
        offerwallFrame = (FrameLayout) findViewById(R.id.offerwall_frame);

        rateBackground = (ImageView) findViewById(R.id.rate_bg);
        shareBackground = (ImageView) findViewById(R.id.share_bg);
        removeAdsBackground = (ImageView) findViewById(R.id.removead_bg);
        offerwallBackground = (ImageView) findViewById(R.id.offerwall_bg);

        rateIcon = (ImageView) findViewById(R.id.rate_icn);
        shareIcon = (ImageView) findViewById(R.id.share_icn);
        removeAdsIcon = (ImageView) findViewById(R.id.removead_icn);
        offerwallImage = (ImageView) findViewById(R.id.offerwall_img);

        removeAdsText = (TextView) findViewById(R.id.removead_text);
        shareText = (TextView) findViewById(R.id.share_text);
        getChipsText = (TextView) findViewById(R.id.getchips_text);
        rateLabel = (TextView) findViewById(R.id.rate_text1);

        rateBackground.setOnClickListener(this);
        shareBackground.setOnClickListener(this);
        removeAdsBackground.setOnClickListener(this);
        offerwallBackground.setOnClickListener(this);

        rateIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        removeAdsIcon.setOnClickListener(this);
        offerwallImage.setOnClickListener(this);
        shareText.setOnClickListener(this);
        getChipsText.setOnClickListener(this);
        rateLabel.setOnClickListener(this);

        updateBottomLayout();

    }

    //Update Bottom Layout
    private void updateBottomLayout() {
        // Sizes the row from scaled widths: rate, share and remove-ads frames share one params
        // object of 120 by 125, the offerwall frame is 155 by 145, and the backgrounds and icons
        // share one 120 square params object.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomRightLinear.getLayoutParams();
        layoutParams.leftMargin = GameConfig.scaleWidth(12);
        layoutParams.bottomMargin = GameConfig.scaleWidth(10);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rateFrame.getLayoutParams();
        layoutParams1.height = GameConfig.scaleWidth(125);
        layoutParams1.width = GameConfig.scaleWidth(120);
        layoutParams1.rightMargin = GameConfig.scaleWidth(10);
        // Sharing one params instance means any later change to it affects every view that
        // received it.
        shareFrame.setLayoutParams(layoutParams1);
        removeAdsFrame.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) offerwallFrame.getLayoutParams();
        layoutParams2.height = GameConfig.scaleWidth(145);
        layoutParams2.width = GameConfig.scaleWidth(155);

        FrameLayout.LayoutParams lParams3 = (FrameLayout.LayoutParams) rateBackground.getLayoutParams();
        lParams3.width = lParams3.height = GameConfig.scaleWidth(120);
        shareBackground.setLayoutParams(lParams3);
        removeAdsBackground.setLayoutParams(lParams3);
        rateIcon.setLayoutParams(lParams3);
        shareIcon.setLayoutParams(lParams3);
        removeAdsIcon.setLayoutParams(lParams3);

        FrameLayout.LayoutParams lParams4 = (FrameLayout.LayoutParams) offerwallImage.getLayoutParams();
        lParams4.width = lParams4.height = GameConfig.scaleWidth(140);
        FrameLayout.LayoutParams lParams5 = (FrameLayout.LayoutParams) offerwallBackground.getLayoutParams();
        lParams5.width = lParams5.height = GameConfig.scaleWidth(135);

        FrameLayout.LayoutParams lParams6 = (FrameLayout.LayoutParams) removeAdsText.getLayoutParams();
        // Negative bottom margins let the labels sit 5 scaled px below their frames' lower edge.
        lParams6.bottomMargin = -GameConfig.scaleWidth(5);
        FrameLayout.LayoutParams lParams7 = (FrameLayout.LayoutParams) shareText.getLayoutParams();
        lParams7.bottomMargin = -GameConfig.scaleWidth(5);
        FrameLayout.LayoutParams lParams8 = (FrameLayout.LayoutParams) getChipsText.getLayoutParams();
        lParams8.topMargin = GameConfig.scaleWidth(10);
        FrameLayout.LayoutParams lParams9 = (FrameLayout.LayoutParams) rateLabel.getLayoutParams();
        lParams9.bottomMargin = -GameConfig.scaleWidth(5);

        removeAdsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(20f));
        shareText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(20f));
        getChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(20f));
        rateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(20f));

        removeAdsText.setTypeface(fonts.typeface, Typeface.BOLD);
        shareText.setTypeface(fonts.typeface, Typeface.BOLD);
        getChipsText.setTypeface(fonts.typeface, Typeface.BOLD);
        rateLabel.setTypeface(fonts.typeface, Typeface.BOLD);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        // Logs an exit event when the exit count reached 2 and notifications are off, then resets
        // the count.
        if (gameState.exitCount == 2 && !PreferenceManager.isNotification()) {
            gameState.exitCount = 0;
            gameConfig.logEvent("Playing Exit", "Playing Exit");
        }

        if (GameState.needsRefresh) {
            GameState.needsRefresh = false;
        }

        // Once the player has rated, the rate tooltip is hidden on each return.
        if (PreferenceManager.isRateUsFlag()) {
            rateTooltipFrame.setVisibility(View.INVISIBLE);
        }

        // Offer data is parsed again on each resume so a newly received offer JSON shows without
        // restarting.
        loadOfferData();

        // Finishes the first-run step after returning from HowToPlay: the tooltip shows while the
        // flag is still 0, then the flag becomes 1.
        if (PreferenceManager.getFirstTime() == 0 && tutorialPending) {
            showProfileTooltip();
            PreferenceManager.setFirstTime(1);
            tutorialPending = false;
        }

        // Picture, name and balance are redrawn on each resume, since other screens may have
        // changed them.
        if (PreferenceManager.getUserPicture().equals("")) {
            profileImage.setImageResource(PreferenceManager.getProfilePic());
        } else {
            try {
                Drawable dr = Drawable.createFromPath(PreferenceManager.getUserPicture());
                profileImage.setImageDrawable(dr);
            } catch (OutOfMemoryError e) {
            }
        }
        profileName.setText(PreferenceManager.getUserName());
        if (profileName.getText().length() >= 6) {
            profileName.setText(String.format("%s...", PreferenceManager.getUserName().substring(0, 5)));
        }
        if (PreferenceManager.getChips() < 10000)
            chipsText.setText(String.format("%s", gameConfig.numberFormat.format(PreferenceManager.getChips())));
        else chipsText.setText(String.format("%s", gameConfig.formatChips(PreferenceManager.getChips())));
        // Balances with more than five digits, 100000 or more, shrink the chip text to 28 scaled
        // units instead of 35.
        if (String.valueOf(PreferenceManager.getChips()).length() > 5) {
            chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(28f));
        }
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app has posted once the dashboard is visible; errors
            // are dropped.
            notificationManager.cancelAll();
            if (returnFromShare) {
                returnFromShare = false;
                stopPlayTimer();
            }
        } catch (Exception e) {
        }
        // Bonus rules: on the very first run, the last bonus day is 0, so today is recorded as already
        // collected and no bonus opens that day. On a new day, when isDateBehind is false, a fresh
        // bonus opens (0). On the same day with the bonus still uncollected, the pending bonus
        // reopens (1).
        boolean dateBehind = isDateBehind();
        if (PreferenceManager.getDbDate() == 0) {
            PreferenceManager.setDbDate(gameConfig.day);
            PreferenceManager.setSetDbCollected(true);
        }
        if (gameConfig.day != PreferenceManager.getDbDate() && !dateBehind) {
            startDailyBonus(0);
        } else if (!PreferenceManager.isSetDbCollected()) {
            startDailyBonus(1);
        }
    }

    private void checkVersionUpdate() {
        // Compares versions as integers with dots removed: a stored "1.5" gives 15 and an
        // installed "1.4" gives 14, so the update dialog opens, forced when getFdownload returns
        // 1. Otherwise the first-run tutorial prompt opens. Missing package info skips both.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String nVersionName = pInfo != null ? pInfo.versionName : null;
        if (nVersionName != null) {
            int playStore = Integer.parseInt(PreferenceManager.getVersion().replace(".", ""));
            int gameAsset = Integer.parseInt(nVersionName.replace(".", ""));
            if (playStore > gameAsset) {
                showUpdateDialog(PreferenceManager.getFdownload() == 1);
            } else {
                if (PreferenceManager.getFirstTime() == 0 && PreferenceManager.getFirstTime() == 0) {
                    showTutorialDialog("Tutorial", "Would you like to check How to play");
                }
            }
        }

    }

    //Update Dialog
    private void showUpdateDialog(final boolean isForceUpdate) {
        // Any earlier update dialog is dismissed and dropped, so updateDialog holds at most one;
        // the new one cannot be cancelled by back.
        if (updateDialog != null && updateDialog.isShowing()) {// Dismiss
            // Previous
            // Dialog
            if (updateDialog.isShowing())
                updateDialog.dismiss();

            updateDialog = null;
        } else {
            if (updateDialog != null) {
                if (updateDialog.isShowing())
                    updateDialog.dismiss();

                updateDialog = null;
            }
        }
        updateDialog = new Dialog(this, R.style.Theme_Transparent);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.alert_dilogue_show);
        updateDialog.setCancelable(false);

        TextView title = (TextView) updateDialog.findViewById(R.id.title);
        TextView message = (TextView) updateDialog.findViewById(R.id.message);
        TextView button1 = (TextView) updateDialog.findViewById(R.id.button1);
        TextView button2 = (TextView) updateDialog.findViewById(R.id.button2);
        button2.setVisibility(View.VISIBLE);

        // The forced update hides the Cancel button, so Update is the only way out of the dialog.
        if (isForceUpdate) {

            title.setText("Mandatory Update");
            button2.setVisibility(View.GONE);
            message.setText("A mandatory updated version of this app is available.Please, update app to new version to continue.");
            button1.setText("Update");
            button1.setBackground(getResources().getDrawable(R.drawable.btn_collect_chips_green));
        } else {
            title.setText("Update Available");
            button2.setVisibility(View.VISIBLE);
            message.setText("An updated version of this app is available.\n Would you like to update?");
            button1.setText("Update");
            button2.setText("Cancel");

            button1.setBackground(getResources().getDrawable(R.drawable.btn_collect_chips_green));
            button2.setBackground(getResources().getDrawable(R.drawable.red_button));
        }

        // Update opens the store page through the market scheme, falls back to the web store page
        // when no app handles that, and then ends the process in both modes.
        button1.setOnClickListener(v -> {
            clickSound.playButtonClick();
            updateDialog.dismiss();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
            finish();
            Process.killProcess(Process.myPid());
            System.exit(0);
        });
        // Cancel closes the dialog and, on the first run, offers the tutorial that the version
        // check would otherwise have shown.
        button2.setOnClickListener(v -> {
            clickSound.playButtonClick();
            updateDialog.dismiss();

            if (PreferenceManager.getFirstTime() == 0) {
                showTutorialDialog("Tutorial", "Would you like to check How to play");
            }
        });

        Log.e("NATIVEADS", "NNNNNN11111>>>>>>>>>>>>>>>>: ");

        if (!isFinishing() && updateDialog.getWindow() != null) {
            updateDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        GameConfig.showDialog(updateDialog, this);
        updateDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        updateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        GameConfig.showDialog(updateDialog, this);

    }

    private void initViews() {
        rewardVideoFrame = (FrameLayout) findViewById(R.id.RewardvideoDashboard);
        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        videoAdText = (TextView) findViewById(R.id.video_textAdVideo);
        profileFrame = (FrameLayout) findViewById(R.id.profile_frame);
        profileName = (TextView) findViewById(R.id.profile_name);
        profileImage = (CircularImageView) findViewById(R.id.profile_image);
        chipsFrame = (FrameLayout) findViewById(R.id.chips_frame);
        magicFrame = (FrameLayout) findViewById(R.id.Da_magicFrm);
        topMenuRight = (LinearLayout) findViewById(R.id.top_menu_right);

        leaderButton = (ImageView) findViewById(R.id.leader_btn);
        questButton = (ImageView) findViewById(R.id.quest_btn);
        achievementButton = (ImageView) findViewById(R.id.achivment_btn);
        howToPlayButton = (ImageView) findViewById(R.id.how2play_btn);
        settingButton = (ImageView) findViewById(R.id.setting_btn);
        playButtonLayout = (LinearLayout) findViewById(R.id.hsl_btn_layout);
        chipsText = (TextView) findViewById(R.id.chips_text);

        playNowButton1 = (ImageView) findViewById(R.id.play_now_1);
        playNowButton2 = (ImageView) findViewById(R.id.play_now_2);
        selectTableButton = (ImageView) findViewById(R.id.select_table);

        proTooltip = (TextView) findViewById(R.id.proToolTip);
        // The avatar tooltip is sized and worded here but stays hidden until showProfileTooltip.
        proTooltip.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));
        proTooltip.setTypeface(gameState.typeface);

        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) proTooltip.getLayoutParams();
        lParams.width = GameConfig.scaleWidth(260);
        lParams.height = GameConfig.scaleHeight(120);
        lParams.leftMargin = GameConfig.scaleWidth(30);
        lParams.topMargin = GameConfig.scaleHeight(110);
        proTooltip.setText("Change your Avatar\nfrom here");

        profileFrame.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        profileName.setOnClickListener(this);
        leaderButton.setOnClickListener(this);
        achievementButton.setOnClickListener(this);
        questButton.setOnClickListener(this);

        howToPlayButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        playNowButton1.setOnClickListener(this);
        playNowButton2.setOnClickListener(this);
        selectTableButton.setOnClickListener(this);
        videoAdText.setOnClickListener(this);

        profileName.setTypeface(fonts.typeface);
        potLayout = (LinearLayout) findViewById(R.id.layout_Pot);
        potImage = (ImageView) findViewById(R.id.pot);

        videoAdFrame = (FrameLayout) findViewById(R.id.videoAdframe);
        videoIcon = (ImageView) findViewById(R.id.video_icon);
        videoText = (TextView) findViewById(R.id.video_text);
        videoChip1 = (ImageView) findViewById(R.id.video_chip1);
        videoChip2 = (ImageView) findViewById(R.id.video_chip2);
        videoIconCircle = (ImageView) findViewById(R.id.video_iconcircle);

        videoIcon.setOnClickListener(this);
        videoChip1.setOnClickListener(this);
        videoChip2.setOnClickListener(this);
        videoIconCircle.setOnClickListener(this);
        videoAdFrame.setOnClickListener(this);
        videoText.setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoAdFrame.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.rightMargin = GameConfig.scaleWidth(35);
        layoutParams.bottomMargin = GameConfig.scaleWidth(35);
        videoText.setTypeface(fonts.typeface);

        potImage.setOnClickListener(this);
        potLayout.setOnClickListener(this);

        // Ten small chip images are added hidden to magicFrame at 31 scaled px square;
        // animateFlyingChips later resizes them to 45 before sliding.
        for (int i = 0; i < flyingChips.length; i++) {
            flyingChips[i] = new ImageView(getApplicationContext());
            flyingChips[i].setImageResource(R.drawable.small_chips);

            FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(GameConfig.scaleWidth(31), GameConfig.scaleWidth(31));
            magicFrame.addView(flyingChips[i]);
            flyingChips[i].setLayoutParams(lParam);
            flyingChips[i].setVisibility(View.GONE);
        }
        magicFrame.setVisibility(View.VISIBLE);

        // initProfileLayout stores GameConfig.screenWidth, which scaledRatioSize below depends on,
        // so it must run before those sizes are computed.
        initProfileLayout();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        winLossFrame = (FrameLayout) findViewById(R.id.main_fram_winLoss);
        dialogFrame1 = (FrameLayout) findViewById(R.id.dialog_frame1);
        dialogFrame2 = (FrameLayout) findViewById(R.id.dialog_frame2nd);
        ImageView imgLine1 = (ImageView) findViewById(R.id.imgLine1);
        ImageView imgLine2 = (ImageView) findViewById(R.id.imgLine2);
        watchVideoText = (TextView) findViewById(R.id.txtwatchvedio);
        purchaseText = (TextView) findViewById(R.id.txtPurchase);
        storeText = (TextView) findViewById(R.id.txtstore);
        ImageView imgWatchVideo = (ImageView) findViewById(R.id.imgwatchvideo);
        ImageView imgfreeChip = (ImageView) findViewById(R.id.imgfreechips);
        ImageView imgStore = (ImageView) findViewById(R.id.imgstore);
        watchVideoButton = (TextView) findViewById(R.id.btnwatchvideo);
        TextView freeChipsbutton = (TextView) findViewById(R.id.btnfreechips);
        TextView storeButton = (TextView) findViewById(R.id.btnstore);

        FrameLayout.LayoutParams lParam1 = (FrameLayout.LayoutParams) dialogFrame1.getLayoutParams();
        // scaledRatioSize(644, 710, 644) on a 1920 px screen gives 1920*710/1280 = 1065, then
        // 1065*644/710 = 966, then 644*966/644 = 966 px.
        lParam1.height = scaledRatioSize(644, 710, 644);
        lParam1.width = scaledWidth(1280, w);
        lParam1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams lParam2 = (FrameLayout.LayoutParams) dialogFrame2.getLayoutParams();
        lParam2.height = scaledRatioSize(700, 700, 510);
        lParam2.width = scaledWidth(1280, w);
        lParam2.topMargin = scaledRatioSize(70, 700, 510);
        lParam2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        LinearLayout.LayoutParams lLineParam1 = (LinearLayout.LayoutParams) imgLine1.getLayoutParams();
        lLineParam1.width = scaledWidth(24, w);
        lLineParam1.height = scaledRatioSize(257, 24, 257);
        lLineParam1.leftMargin = scaledWidth(40, w);
        lLineParam1.rightMargin = scaledWidth(40, w);

        LinearLayout.LayoutParams lLineParam2 = (LinearLayout.LayoutParams) imgLine2.getLayoutParams();
        lLineParam2.width = scaledWidth(24, w);
        lLineParam2.height = scaledRatioSize(257, 24, 257);
        lLineParam2.leftMargin = scaledWidth(70, w);
        lLineParam2.rightMargin = scaledWidth(70, w);

        LinearLayout.LayoutParams lParam3 = (LinearLayout.LayoutParams) imgWatchVideo.getLayoutParams();
        lParam3.width = scaledWidth(180, w);
        lParam3.height = scaledRatioSize(180, 180, 180);
        lParam3.topMargin = scaledRatioSize(45, 180, 180);

        LinearLayout.LayoutParams lParam4 = (LinearLayout.LayoutParams) imgStore.getLayoutParams();
        lParam4.width = scaledWidth(180, w);
        lParam4.height = scaledRatioSize(180, 180, 180);
        lParam4.topMargin = scaledRatioSize(45, 180, 180);

        LinearLayout.LayoutParams lParam5 = (LinearLayout.LayoutParams) imgfreeChip.getLayoutParams();
        lParam5.width = scaledWidth(180, w);
        lParam5.height = scaledRatioSize(180, 180, 180);
        lParam5.topMargin = scaledRatioSize(45, 180, 180);

        LinearLayout.LayoutParams lButton1 = (LinearLayout.LayoutParams) watchVideoButton.getLayoutParams();
        lButton1.width = scaledWidth(196, w);
        lButton1.height = scaledRatioSize(75, 196, 75);
        lButton1.topMargin = scaledRatioSize(35, 196, 75);

        LinearLayout.LayoutParams lButton2 = (LinearLayout.LayoutParams) storeButton.getLayoutParams();
        lButton2.width = scaledWidth(196, w);
        lButton2.height = scaledRatioSize(75, 196, 75);
        lButton2.topMargin = scaledRatioSize(35, 196, 75);

        LinearLayout.LayoutParams lButton3 = (LinearLayout.LayoutParams) freeChipsbutton.getLayoutParams();
        lButton3.width = scaledWidth(196, w);
        lButton3.height = scaledRatioSize(75, 196, 75);
        lButton3.topMargin = scaledRatioSize(35, 196, 75);

        freeChipsbutton.setTypeface(fonts.typeface);
        freeChipsbutton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(30f));
        storeButton.setTypeface(fonts.typeface);
        storeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(30f));

        watchVideoButton.setTypeface(fonts.typeface);
        watchVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(30f));

        watchVideoText.setTypeface(fonts.typeface);
        storeText.setTypeface(fonts.typeface);
        purchaseText.setTypeface(fonts.typeface);

        watchVideoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(45f));
        storeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(45f));
        purchaseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.scaleTextSize(45f));

        winLossFrame.setVisibility(View.GONE);
        freeChipsbutton.setOnClickListener(v -> {
            // The free-chips button only plays the click sound, behind the shared 1000 ms guard.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            clickSound.playButtonClick();
        });
        storeButton.setOnClickListener(v -> {
            // The store opens only when online; offline, a no-network message is shown.
            if (isOnline()) {
                clickSound.playButtonClick();
                startActivity(new Intent(getApplicationContext(), BuyChips.class));
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            } else
                showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
        });

        htmlPanel = (LinearLayout) findViewById(R.id.html_lin);
        htmlBackground = (ImageView) findViewById(R.id.html_bk);
        htmlIcon = (ImageView) findViewById(R.id.html_icn);

        FrameLayout.LayoutParams lParamHtmlBk = (FrameLayout.LayoutParams) htmlBackground.getLayoutParams();
        lParamHtmlBk.width = GameConfig.scaleWidth(450);
        lParamHtmlBk.topMargin = GameConfig.scaleHeight(10);
        lParamHtmlBk.gravity = Gravity.CENTER_HORIZONTAL;
        // The panel background is 450 scaled px wide with its height from scaledRatioSize at a 450
        // by 314 ratio; the icon uses the same height.
        lParamHtmlBk.height = scaledRatioSize(314, 450, 314);

        FrameLayout.LayoutParams lParamHtmlIcn = (FrameLayout.LayoutParams) htmlIcon.getLayoutParams();
        lParamHtmlIcn.width = GameConfig.scaleWidth(314);
        lParamHtmlIcn.gravity = Gravity.CENTER_HORIZONTAL;
        lParamHtmlIcn.height = scaledRatioSize(314, 450, 314);

        rateTooltipFrame = (FrameLayout) findViewById(R.id.tooltip_rate);
        rateTooltipText = (TextView) findViewById(R.id.txt_tooltip_rate);
        rateTooltipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));
        rateTooltipText.setTypeface(gameState.typeface);

        FrameLayout.LayoutParams lParafl = new FrameLayout.LayoutParams(GameConfig.scaleWidth(295), GameConfig.scaleHeight(100));
        lParafl.gravity = Gravity.BOTTOM;
        lParafl.leftMargin = GameConfig.scaleWidth(130);
        lParafl.bottomMargin = GameConfig.scaleHeight(125);
        // The rate tooltip sits at the bottom, 130 scaled px from the left and 125 above the
        // bottom, and is hidden or shown by RateTooltipTask and onResume.
        rateTooltipFrame.setLayoutParams(lParafl);
        // A tap on the rate tooltip opens the rating screen (handler message 8008).
        rateTooltipFrame.setOnClickListener(v -> uiHandler.sendEmptyMessage(8008));

        FrameLayout.LayoutParams lParamtx = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lParamtx.gravity = Gravity.CENTER;
        lParamtx.bottomMargin = GameConfig.scaleWidth(5);
        rateTooltipText.setLayoutParams(lParamtx);

        htmlBackground.setOnClickListener(v -> {
            // WebActivity opens with the more-games lists only when online and offer JSON has been
            // received; an empty offerJson ignores the tap.
            if (isOnline()) {
                if (!gameConfig.offerJson.equals("")) {
                    try {
                        clickSound.playButtonClick();

                        Intent intent = new Intent(DashBoard.this, WebActivity.class);
                        intent.putExtra("pic", moreGamesImages);
                        intent.putExtra("pack", moreGamesPackages);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else
                showMessageDialog("No network is available.\n Please check your network connections.", "No Internet Available");
        });
    }

    //Load Chips in chips Panel
    private void collectPotChips() {
        // Starts the flying chips, then adds the reward for the current level to the stored
        // balance and redraws the counter. The balance is read back after saving so
        // gameState.chips matches what was stored.
        animateFlyingChips();
        potReady = false;
        gameState.chips = PreferenceManager.getChips() + potRewards[gameState.potLevel];
        PreferenceManager.setChips(gameState.chips);
        gameState.chips = PreferenceManager.getChips();
        if (PreferenceManager.getChips() < 10000)
            chipsText.setText(String.format("%s", gameConfig.numberFormat.format(PreferenceManager.getChips())));
        else chipsText.setText(String.format("%s", gameConfig.formatChips(PreferenceManager.getChips())));
    }

    //Utility Function For flying chips
    private int getAbsoluteLeft(View v) {
        // Sums getLeft of the view and each ancestor until the parent is the root view, giving the
        // offset inside the root; e.g. a view at 10 inside a parent at 200 gives 210.
        return v.getParent() == v.getRootView() ? (int) (v.getLeft()) : (int) (v.getLeft() + getAbsoluteLeft((View) v.getParent()));
    }

    //Utility Function
    private int getAbsoluteTop(View v) {
        // Same walk as getAbsoluteLeft, summing getTop values.
        return v.getParent() == v.getRootView() ? (int) (v.getTop()) : (int) (v.getTop() + getAbsoluteTop((View) v.getParent()));
    }

    //Utility Function
    private int getScreenX(ImageView v) {
        int[] location = new int[2];
        // Position in screen pixels from getLocationOnScreen, unlike the root-relative offsets
        // above.
        v.getLocationOnScreen(location);
        return location[0];
    }

    //Utility Function
    private int getScreenY(ImageView v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    public int scaledWidth(int size, int screenWidth) {
        // Scales a 1280-wide design size with integer division; e.g. 600 on a 1920 px screen gives
        // 900.
        return screenWidth * size / 1280;
    }

    public int scaledHeight(int size, int screenHeight) {
        // Scales a 720-tall design size; e.g. 360 on a 1080 px screen gives 540.
        return screenHeight * size / 720;
    }

    public int scaledRatioSize(int size, int baseWidth, int baseHeight) {
        // Mathematically equal to size*screenWidth/1280, with the base sizes cancelling; they only
        // change where integer division truncates. Example: (70, 700, 510) on 1920 px gives 1050,
        // then 765, then 70*765/510 = 105, the same as 1920*70/1280.
        return size * (GameConfig.screenWidth * baseWidth / 1280 * baseHeight / baseWidth) / baseHeight;
    }

    //Utility Function
    private boolean isDateBehind() {
        // Returns true when the current year is before the stored install year, or the same year
        // with dayOfYear below the stored install day, or when today's day, month, year and day of
        // year all match one record loaded from the tracker. Each record must hold parseable
        // numbers under the four date keys.
        if (gameConfig.year < PreferenceManager.getInstallYear())
            return true;
        else if (gameConfig.year == PreferenceManager.getInstallYear() && gameConfig.dayOfYear < PreferenceManager.getInstallDay())
            return true;

        if (leaderboardEntries.size() > 0) {
            for (int i = 0; i < leaderboardEntries.size(); i++) {
                if (gameConfig.day == Integer.parseInt(leaderboardEntries.get(i).get(gameConfig.daySuffix)) &&
                        gameConfig.month == Integer.parseInt(leaderboardEntries.get(i).get(gameConfig.monthSuffix)) &&
                        gameConfig.year == Integer.parseInt(leaderboardEntries.get(i).get(gameConfig.yearSuffix)) && gameConfig.dayOfYear ==
                        Integer.parseInt(leaderboardEntries.get(i).get(gameConfig.dateSuffix)))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //Share Function
    private void shareApp() {
        // Shares a plain-text invite; the send intent is reused as the launch intent once a target
        // is chosen.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Join me on 235 The Bridge Offline http://bit.ly/2lLlQJN");

        PackageManager pm = getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);

        List<ResolveInfo> filteredList = new ArrayList<ResolveInfo>();

        for (final ResolveInfo app : activityList) {
            String activityName = app.loadLabel(getPackageManager()).toString();
            // Only share targets whose label matches an entry of gameConfig.gameNames, ignoring
            // case, are offered.
            for (int i = 0; i < gameConfig.gameNames.length; i++)
                if (gameConfig.gameNames[i].equalsIgnoreCase(activityName)) {
                    filteredList.add(app);
                    break;
                }
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share Via...");
        // The chooser lists only the filtered targets through ShareAdapter; with no matching app
        // the list is empty.
        final ShareAdapter shareAdapter = new ShareAdapter(this, R.layout.adaptershareintent, filteredList.toArray());
        builder.setAdapter(shareAdapter, (dialog, item) -> {
            // Picking a target marks a share in progress and starts counting play seconds, then
            // launches the chosen app with request code 5 and adds one to the share quest count.
            // The count rises as soon as a target is picked.
            final ResolveInfo info = (ResolveInfo) shareAdapter.getItem(item);
            String name = info.activityInfo.loadLabel(getPackageManager()).toString();
            try {
                returnFromShare = true;
                startPlayTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.setPackage(info.activityInfo.packageName);
            startActivityForResult(intent, 5);
            PreferenceManager.setQuestShare(PreferenceManager.getQuestShare() + 1);
        });
        // The chooser is shown only while the activity is not finishing.
        if (!isFinishing()) {
            GameConfig.showDialog(builder.create(), DashBoard.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad is paused only when online and an instance exists.
        if (isOnline())
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.pause(this);
            }
    }

    protected boolean isOnline() {
        // True only when there is an active network and it reports connected; a connected network
        // does not prove internet access.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    //Tutorial Dialog
    private void showTutorialDialog(String title, String message) {
        // Any earlier tutorial dialog is dismissed and dropped, so tutorialDialog holds at most
        // one.
        if (tutorialDialog != null && tutorialDialog.isShowing()) {// Dismiss
            // Previous
            // Dialog
            if (tutorialDialog.isShowing())
                tutorialDialog.dismiss();

            tutorialDialog = null;
        } else {
            if (tutorialDialog != null) {
                if (tutorialDialog.isShowing())
                    tutorialDialog.dismiss();

                tutorialDialog = null;
            }
        }

        tutorialDialog = new Dialog(this, R.style.Theme_Transparent);
        tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tutorialDialog.setContentView(R.layout.dialog);

        TextView gameTextView1 = (TextView) tutorialDialog.findViewById(R.id.tvTitle);
        gameTextView1.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), GameConfig.scaleWidth(20), GameConfig.scaleHeight(20));
        gameTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
        gameTextView1.setTypeface(gameConfig.typeface, Typeface.BOLD);
        gameTextView1.setText(title);

        LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams) tutorialDialog.findViewById(R.id.line).getLayoutParams();
        llParam.height = GameConfig.scaleHeight(4);
        llParam.width = GameConfig.scaleWidth(600);

        TextView gameTextView2 = (TextView) tutorialDialog.findViewById(R.id.tvMessage);
        gameTextView2.setTypeface(gameState.typeface, Typeface.BOLD);

        gameTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(32));

        Button button1 = (Button) tutorialDialog.findViewById(R.id.button1);
        button1.setTypeface(gameState.typeface, Typeface.BOLD);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
        button1.setText(R.string.ok);
        button1.setBackgroundResource(R.drawable.btn_collect_chips_green);

        Button button2 = (Button) tutorialDialog.findViewById(R.id.button2);
        button2.setVisibility(View.GONE);
        button2.setTypeface(gameConfig.typeface, Typeface.BOLD);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));

        LinearLayout.LayoutParams lbuttons = (LinearLayout.LayoutParams) button1.getLayoutParams();
        lbuttons.height = GameConfig.scaleHeight(60);
        lbuttons.width = GameConfig.scaleWidth(120);

        LinearLayout.LayoutParams lMessage = (LinearLayout.LayoutParams) gameTextView2.getLayoutParams();
        lMessage.topMargin = GameConfig.scaleHeight(30);

        LinearLayout.LayoutParams lButtonLayout = (LinearLayout.LayoutParams) tutorialDialog.findViewById(R.id.llButtons).getLayoutParams();
        lButtonLayout.topMargin = GameConfig.scaleHeight(30);

        gameTextView2.setText(message);
        // On the first run the title and message passed in are replaced by the tutorial strings,
        // and a second button offering to skip is shown.
        if (PreferenceManager.getFirstTime() == 0) {
            gameTextView2.setText(R.string.would_u_like_how_play);
            gameTextView1.setText(R.string.tutorial);
            button1.setBackgroundResource(R.drawable.btn_collect_chips_green);
            button1.setText(R.string.yes_sure);
            button2.setText(R.string.no_i_am_expert);
            button2.setBackgroundResource(R.drawable.red_button);
            button2.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lButtonParams = (LinearLayout.LayoutParams) button1.getLayoutParams();
            lButtonParams.height = GameConfig.scaleHeight(60);
            lButtonParams.width = GameConfig.scaleWidth(220);
            lButtonParams.topMargin = 0;

            LinearLayout.LayoutParams lButtonParams1 = (LinearLayout.LayoutParams) button2.getLayoutParams();
            lButtonParams1.height = GameConfig.scaleHeight(60);
            lButtonParams1.width = GameConfig.scaleWidth(225);
            lButtonParams1.topMargin = 0;
            lButtonParams1.leftMargin = GameConfig.scaleWidth(20);
        }

        button1.setOnClickListener(v -> {
            clickSound.playButtonClick();
            tutorialDialog.dismiss();
            // Yes opens HowToPlay and sets tutorialPending, leaving the first-run flag at 0 so
            // onResume can show the avatar tooltip on return.
            if (PreferenceManager.getFirstTime() == 0) {
                tutorialPending = true;
                PreferenceManager.setGoogleSignIn(Boolean.valueOf(false));
                startActivity(new Intent(getApplication(), HowToPlay.class));
                overridePendingTransition(R.anim.actanim, R.anim.none);
            }
        });

        button2.setOnClickListener(v -> {
            clickSound.playButtonClick();
            tutorialDialog.dismiss();

            // No shows the avatar tooltip at once and marks the first run as done.
            if (PreferenceManager.getFirstTime() == 0) {
                showProfileTooltip();
                PreferenceManager.setFirstTime(1);
            }

        });

        if (!isFinishing() && tutorialDialog.getWindow() != null) {
            tutorialDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.showDialog(tutorialDialog, DashBoard.this);
            tutorialDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            tutorialDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void showProfileTooltip() {

        // Acts only while the first-run flag is still 0, so callers show the tooltip before
        // setting the flag to 1, as both callers do.
        if (PreferenceManager.getFirstTime() != 0)
            return;

        // After 500 ms the tooltip appears and bobs 20 scaled px up and back, 800 ms each way;
        // after another 7000 ms it is hidden if its animation is still attached.
        new Handler().postDelayed(() -> {
            proTooltip.setVisibility(View.VISIBLE);
            TranslateAnimation t = new TranslateAnimation(0, 0, 0, -GameConfig.scaleHeight(20));
            t.setDuration(800);
            t.setFillAfter(true);
            t.setRepeatMode(Animation.REVERSE);
            t.setRepeatCount(Animation.INFINITE);
            proTooltip.startAnimation(t);
            new Handler().postDelayed(() -> {
                if (proTooltip.getAnimation() != null) {
                    proTooltip.clearAnimation();
                    proTooltip.setVisibility(View.GONE);
                }
            }, 7000);
        }, 500);

    }

    //Dialog For Failed Purchase
    void showPurchaseFailDialog() {
        // Any earlier purchase-failed dialog is dismissed and dropped, so at most one is kept.
        if (purchaseFailDialog != null && purchaseFailDialog.isShowing()) {// Dismiss
            // Previous
            // Dialog
            if (purchaseFailDialog.isShowing())
                purchaseFailDialog.dismiss();

            purchaseFailDialog = null;
        } else {
            if (purchaseFailDialog != null) {
                if (purchaseFailDialog.isShowing())
                    purchaseFailDialog.dismiss();

                purchaseFailDialog = null;
            }
        }
        purchaseFailDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
        purchaseFailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseFailDialog.setContentView(R.layout.dialog);

        TextView gameTextView1 = (TextView) purchaseFailDialog.findViewById(R.id.tvTitle);
        gameTextView1.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), GameConfig.scaleWidth(20), GameConfig.scaleHeight(20));
        gameTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
        gameTextView1.setTypeface(gameState.typeface);
        gameTextView1.setText(R.string.purchase_fail);

        LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams) purchaseFailDialog.findViewById(R.id.line).getLayoutParams();
        llParam.height = GameConfig.scaleHeight(4);
        llParam.width = GameConfig.scaleWidth(600);

        TextView gameTextView2 = (TextView) purchaseFailDialog.findViewById(R.id.tvMessage);
        gameTextView2.setTypeface(gameState.typeface);

        gameTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(32));

        Button button1 = (Button) purchaseFailDialog.findViewById(R.id.button1);
        button1.setTypeface(gameState.typeface);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
        button1.setText(R.string.free_chip);
        button1.setBackgroundResource(R.drawable.btn_collect_chips_green);
        // Only the Cancel button is shown; the first button is configured but hidden.
        button1.setVisibility(View.GONE);

        Button button2 = (Button) purchaseFailDialog.findViewById(R.id.button2);
        button2.setVisibility(View.VISIBLE);
        button2.setText(R.string.cancel);
        button2.setBackgroundResource(R.drawable.red_button);
        button2.setTypeface(gameState.typeface);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));

        LinearLayout.LayoutParams lbuttons = (LinearLayout.LayoutParams) button1.getLayoutParams();
        lbuttons.height = GameConfig.scaleHeight(50);
        lbuttons.width = GameConfig.scaleWidth(160);

        LinearLayout.LayoutParams lMessage = (LinearLayout.LayoutParams) gameTextView2.getLayoutParams();
        lMessage.topMargin = GameConfig.scaleHeight(30);

        LinearLayout.LayoutParams lButtonLayout = (LinearLayout.LayoutParams) purchaseFailDialog.findViewById(R.id.llButtons).getLayoutParams();
        lButtonLayout.topMargin = GameConfig.scaleHeight(30);

        LinearLayout.LayoutParams lButtonParams = (LinearLayout.LayoutParams) button2.getLayoutParams();
        lButtonParams.height = GameConfig.scaleHeight(50);
        lButtonParams.width = GameConfig.scaleWidth(160);
        lButtonParams.leftMargin = GameConfig.scaleWidth(0);

        gameTextView2.setText(R.string.purchasing_this_pack);

        button2.setOnClickListener(v -> {
            clickSound.playButtonClick();
            purchaseFailDialog.dismiss();
        });

        if (!isFinishing() && purchaseFailDialog.getWindow() != null) {
            purchaseFailDialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.showDialog(purchaseFailDialog, DashBoard.this);
            purchaseFailDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            purchaseFailDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    //AlertDialog (built but not shown)
    void alert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNeutralButton("OK", (dialog, which) -> {
            clickSound.playButtonClick();
            dialog.dismiss();
        });
    }

    private void showMessageDialog(String message, String title) {
        // A showing message dialog is dismissed before the new one replaces it, so messageDialog
        // always refers to the latest.
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();

        messageDialog = new Dialog(DashBoard.this, R.style.Theme_Transparent);
        messageDialog.setContentView(R.layout.activity_dialog);

        TextView dialog_title = (TextView) messageDialog.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(fonts.typeface);

        TextView dialog_message = (TextView) messageDialog.findViewById(R.id.dialog_message);
        dialog_message.setTypeface(gameState.typeface);

        TextView dialog_btn1 = (TextView) messageDialog.findViewById(R.id.dialog_btn1);
        TextView dialog_btn2 = (TextView) messageDialog.findViewById(R.id.dialog_btn2);
        dialog_btn1.setTypeface(fonts.typeface);
        dialog_btn2.setTypeface(fonts.typeface);
        dialog_btn1.setText(R.string.ok);
        dialog_btn2.setText(R.string.later);
        dialog_btn2.setVisibility(View.GONE);

        dialog_message.setText(String.format("%s", message));
        dialog_title.setText(String.format("%s", title));

        // Sizes come from scaledWidth and scaledHeight with the screen size stored by
        // initProfileLayout, so this dialog needs that call to have run.
        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(36, GameConfig.screenWidth));
        dialog_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(30, GameConfig.screenWidth));
        dialog_btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(24, GameConfig.screenWidth));
        dialog_btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledWidth(24, GameConfig.screenWidth));

        FrameLayout.LayoutParams lParam = (FrameLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_frame1).getLayoutParams();
        lParam.height = scaledHeight(360, GameConfig.screenHeight);
        lParam.width = scaledWidth(600, GameConfig.screenWidth);

        LinearLayout.LayoutParams llParam = (LinearLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_line).getLayoutParams();
        llParam.height = scaledHeight(8, GameConfig.screenHeight);
        llParam.width = scaledWidth(400, GameConfig.screenWidth);

        FrameLayout.LayoutParams lMessage = (FrameLayout.LayoutParams) dialog_message.getLayoutParams();
        lMessage.rightMargin = scaledWidth(20, GameConfig.screenWidth);
        lMessage.leftMargin = scaledWidth(20, GameConfig.screenWidth);

        FrameLayout.LayoutParams lbuttonLinear = (FrameLayout.LayoutParams) messageDialog.findViewById(R.id.dialog_linear).getLayoutParams();
        lbuttonLinear.bottomMargin = scaledHeight(30, GameConfig.screenHeight);

        LinearLayout.LayoutParams lbutton1 = (LinearLayout.LayoutParams) dialog_btn1.getLayoutParams();
        lbutton1.width = scaledWidth(152, GameConfig.screenWidth);
        lbutton1.height = scaledHeight(60, GameConfig.screenHeight);

        LinearLayout.LayoutParams lbutton2 = (LinearLayout.LayoutParams) dialog_btn2.getLayoutParams();
        lbutton2.width = scaledWidth(152, GameConfig.screenWidth);
        lbutton2.height = scaledHeight(60, GameConfig.screenHeight);
        lbutton2.leftMargin = scaledWidth(30, GameConfig.screenWidth);

        LinearLayout.LayoutParams lTitle = (LinearLayout.LayoutParams) dialog_title.getLayoutParams();
        lTitle.topMargin = scaledHeight(30, GameConfig.screenHeight);

        dialog_btn1.setOnClickListener(v -> {
            clickSound.playButtonClick();
            messageDialog.dismiss();
        });

        // System UI visibility is copied and focus restored before showing, so the dialog opens
        // with the activity's fullscreen state; nothing is shown while the activity is finishing.
        if (!isFinishing() && messageDialog.getWindow() != null) {
            messageDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            messageDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            messageDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.showDialog(messageDialog, DashBoard.this);
        }
    }

    //IN App Billing For Purchase Remove Ads,chips
    private void querySkuDetails(Bundle querySku) {
        // Calls getSkuDetails with API version 3 and type inapp on the UI thread. A RESPONSE_CODE
        // of 0 means success in the in-app billing protocol, after which each DETAILS_LIST entry
        // is parsed as JSON and its productId is matched against productIds ignoring case. Errors
        // are printed.
        runOnUiThread(() -> {
            try {
                skuDetailsBundle = billingService.getSkuDetails(3, getPackageName(), "inapp", querySku);

                int responseCode = skuDetailsBundle.getInt("RESPONSE_CODE");
                if (responseCode == 0) {
                    ArrayList<String> responseList = skuDetailsBundle.getStringArrayList("DETAILS_LIST");

                    for (int i = 0; i < responseList.size(); i++) {
                        JSONObject object = new JSONObject(responseList.get(i));
                        String productId = object.getString("productId");
                        for (String product : productIds) {
                            if (productId.equalsIgnoreCase(product)) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //App Bill Error Message
    void billingError(String message) {
        // Prefixes the text with "Error: " and passes it to alert.
        alert("Error: " + message);
    }

    //Add Reward Chips And Show Message
    private void rewardChips(int videoRewardChips) {
        // Adds to the stored balance first, then on the UI thread redraws the counter with the
        // under-10000 rule and shows the reward message. Example: 500 chips on 9800 gives 10300,
        // drawn in the formatChips form.
        PreferenceManager.setChips(PreferenceManager.getChips() + videoRewardChips);
        Log.e("FREECHIPSPOPUP", "ffffffffffffffferrrrr11111 ");

        runOnUiThread(() -> {
            Log.e("FREECHIPSPOPUP", "ffffffffffffffferrrrr22222 " + PreferenceManager.getChips());

            if (PreferenceManager.getChips() < 10000)
                chipsText.setText(String.format("%s", gameConfig.numberFormat.format(PreferenceManager.getChips())));
            else chipsText.setText(String.format("%s", gameConfig.formatChips(PreferenceManager.getChips())));
            showMessageDialog(videoRewardChips + " Chips Rewarded!\n Watch Again & Get More Rewards!!", "Reward Bonus");
        });
    }

    //Show Reward Dialog and ask user to watch again
    public void showRewardPopup() {
        // Sets rewardPopupShowing, which stops the close callback opening a second popup; the
        // close button clears it. Any showing messageDialog is dismissed first, and the amount
        // shown comes from PreferenceManager.getVReward.
        rewardPopupShowing = true;
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();
        Log.e("OnRewaRD", "Rewared_video_popup 1: " + isFinishing());
        String.valueOf(PreferenceManager.getChips());
        Log.e("OnRewaRD", "Rewared_video_popup 2: " + isFinishing());
        final Dialog popupDialog = new Dialog(this, R.style.Theme_Transparent);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.watch_vedio_popup);
        popupDialog.setCancelable(true);
        Log.e("OnRewaRD", "Rewared_video_popup 3: " + isFinishing());
        popupDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView watchVideoBtn = (ImageView) popupDialog.findViewById(R.id.btn_watch_video);
        MagicTextView rewardTxt = (MagicTextView) popupDialog.findViewById(R.id.rewardtxt);
        String chipsValue = String.valueOf(PreferenceManager.getVReward());
        rewardTxt.setText("" + chipsValue);
        Log.e(logTag, "Rewared_video_popup: " + chipsValue);
        ImageView closeBtn = (ImageView) popupDialog.findViewById(R.id.btn_close);

        // Watch again shows a loaded video at once; otherwise a new load starts, and offline a
        // no-network message appears.
        watchVideoBtn.setOnClickListener(v -> {
            clickSound.playButtonClick();

            if (isOnline()) {
                if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    gameConfig.logEvent("Dashboard", "Screen Video");

                } else {
                    mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                }
            } else
                GameConfig.showMessage(DashBoard.this, "No network is available. \nPlease check your network connections.", "No Internet Available", 0);
        });

        closeBtn.setOnClickListener(v -> {
            clickSound.playButtonClick();
            rewardPopupShowing = false;
            GameConfig.dismissDialogSafely(popupDialog);
        });

        if (!isFinishing())
            GameConfig.showDialog(popupDialog, DashBoard.this);
    }

    public void scheduleNotifications() {
        Log.e(logTag, "AdClose: entered " + alarmsDisabled);
        if (!alarmsDisabled) {
            // Sets a bonus reminder two hours ahead. After 22:00 the hour wraps to the next day:
            // at 23:10, hour 25-24 = 1 is set and a day added, giving 01:10 tomorrow. At 22:10
            // hour 24 is set, which the lenient Calendar rolls to 00:10 tomorrow.
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            if (calendar.get(Calendar.HOUR_OF_DAY) > 22) {
                calendar.set(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY) + 2) - 24);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 2);
            Intent intent = new Intent(getApplicationContext(), NotifyUser.class);
            intent.putExtra("for", "DailyBonus2hour");
            // Request code 14 identifies the bonus reminder and 15 the quest reminder. A
            // FLAG_NO_CREATE lookup returns non-null only when a matching PendingIntent already
            // exists, and then the old alarm is cancelled before the new one is registered.
            PendingIntent pi1to1 = PendingIntent.getBroadcast(getApplicationContext(), 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 14, intent, PendingIntent.FLAG_NO_CREATE);

            if (sender != null) {
                alarmManager.cancel(pi1to1);
            }
            pi1to1 = PendingIntent.getBroadcast(getApplicationContext(), 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 0, pi1to1);

            // Each flag says that a quest (an achievement) is finished and waits to be claimed.
            boolean questClaimable = false, achivementClaimable = false;
            // OR over every daily and every lifetime quest: one claimable quest is enough to set
            // each flag, and both flags are saved before deciding on the quest reminder.
            for (int i = 0; i < quests.dailyQuests.length(); i++) questClaimable |= quests.isClaimable(i);
            for (int i = 0; i < achievements.lifetimeQuests.length(); i++) achivementClaimable |= achievements.isClaimable(i);
            PreferenceManager.setQuestNoti(questClaimable);
            PreferenceManager.setAchivementNoti(achivementClaimable);
            if (PreferenceManager.isQuestNoti() || PreferenceManager.isAchivementNoti()) { // quest reminder
                alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // The quest reminder goes one hour ahead; at 23:xx the hour becomes 24, which the
                // lenient Calendar rolls to midnight of the next day.
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                if (calendar.get(Calendar.HOUR_OF_DAY) > 23)
                    calendar.set(Calendar.HOUR_OF_DAY, (calendar.get(Calendar.HOUR_OF_DAY) + 1) - 24);
                else
                    calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
                intent = new Intent(getApplicationContext(), NotifyUser.class);
                intent.putExtra("for", "Quest");
                pi1to1 = PendingIntent.getBroadcast(getApplicationContext(), 15, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                sender = PendingIntent.getBroadcast(getApplicationContext(), 15, intent, PendingIntent.FLAG_NO_CREATE);

                if (sender != null) {
                    alarmManager.cancel(pi1to1);
                }
                pi1to1 = PendingIntent.getBroadcast(getApplicationContext(), 15, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 0, pi1to1);
            }
        } else Log.e(logTag, "AdClose: else entered ");
    }

    private void startDailyBonus(int i) {
        // Mode 0 opens the daily bonus with no pending chips; mode 1 passes the stored pending
        // chips as the PendingChips extra.
        int pendingChips;
        Log.e(logTag, "startDailyBonus: daily reward ... 433323 " + i);
        pendingChips = 0;
        if (i == 0) {
            Log.e(logTag, "startDailyBonus: daily reward ... 433323 " + i);
        } else if (i == 1) {
            Log.e(logTag, "startDailyBonus: daily reward ... 433323 " + i);
            pendingChips = PreferenceManager.getPendingChips();
        }

        Intent in = new Intent(getApplicationContext(), DailyBonus3.class);
        in.putExtra("PendingChips", pendingChips);
        startActivity(in);
    }

    // Shows the rate-us tooltip a week after install unless already rated
    public static class RateTooltipTask extends AsyncTask<String, Void, String> {
        /**
         * Holds the dashboard weakly so the task does not keep a finished activity alive.
         */
        private WeakReference<DashBoard> activityReference;

        RateTooltipTask(DashBoard board) {
            activityReference = new WeakReference<>(board);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after the empty background step. Shows the tooltip when not
            // yet rated and the day of month is at least 7 past the stored install day, e.g.
            // installed on the 3rd, shown from the 10th; otherwise it is hidden.
            if (!PreferenceManager.isRateUsFlag() && activityReference.get().gameConfig.day - PreferenceManager.getInstallDay() >= 7) {
                activityReference.get().rateTooltipFrame.setVisibility(View.VISIBLE);
            } else {
                activityReference.get().rateTooltipFrame.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

    /**
     * Runs Welritia_Splash.fetchUrlContent off the main thread for the address the caller passes
     * to execute.
     */
    public static class SplashFetchTask extends AsyncTask<String, Void, String> {
        SplashFetchTask(Activity activity) {
            new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] must be supplied. fetchUrlContent runs off the main thread.
            return Welritia_Splash.fetchUrlContent(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }
}
