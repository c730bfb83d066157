/*
 * Credits a bonus of chips passed in the intent's "collect" extra, either at once or doubled after
 * a rewarded video, and animates ten coins flying to the chip counter before closing. A tap on the
 * plain collect button adds the amount to the stored chips, refreshes the counter and sends
 * message 1067 to any live Playing_Activity or PlayingMode78 handler. It then starts the coin
 * flight that ends in finish and an interstitial ad. A tap on the 2x button only shows the video.
 * The doubled credit runs later, when message 22222 reaches the static handler; other code can
 * also post 2009 to close and 511243 to unlock the buttons.
 */
package com.welritia.doteenpanch;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;

public class Magic_bonus extends BaseActivity implements View.OnClickListener 
{
    ImageView closeButton,chipIcon;
    ImageView chipIcon2;
    TextView titleText ,chipsText,collectButton ,doubleCollectButton,orText;
    GameConfig gameConfig= GameConfig.getInstance();
    AudioManager sfxPlayer;
    TextView chipButton;
    /**
     * Ten coin views, created and hidden in initViews and reused by both flights; the stagger and
     * the last-coin check depend on this length.
     */
    ImageView [] coinViews = new ImageView[10];
    ConstraintLayout mainLayout;
    /**
     * Read from the "collect" extra in onCreate, defaulting to 0 when absent; the 2x path credits
     * twice this.
     */
    long collectAmount;
    GameState gameState= GameState.getInstance();
    /**
     * Static so other classes can post messages here; it is null until initHandler runs in
     * onCreate and is replaced each time an instance is created.
     */
    public static Handler handler=null;
    /**
     * Set by either collect button so chips are credited once. Message 511243 clears it, and so
     * does a 2x tap that cannot show the video yet.
     */
    private boolean collecting=false;
    /**
     * Four Bezier control points: a button's position, two fixed scaled points, and chipIcon2's
     * position. Each flight rebuilds the array, and the update listeners read the field on every
     * frame.
     */
    Point[] coinPath;


    private void initViews(){
        chipIcon =(ImageView)findViewById(R.id.chip_icn);
        chipIcon2 =(ImageView)findViewById(R.id.chip_icn2);

        closeButton = (ImageView) findViewById(R.id.close);
        titleText = (TextView) findViewById(R.id.title_txt);
        chipsText = (TextView) findViewById(R.id.chips_txt);
        doubleCollectButton = (TextView) findViewById(R.id.btn2xMagiccollect);
        collectButton = (TextView) findViewById(R.id.btn_collect);
        orText = (TextView) findViewById(R.id.txtOR);
        collectButton.setEnabled(true);
        doubleCollectButton.setEnabled(true);

        chipButton = (TextView) findViewById(R.id.chip_btn);
        chipButton.setTypeface(gameState.typeface);


        closeButton.setOnClickListener(this);
        doubleCollectButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        {
            // Below 10,000 chips the counter shows the full number through numberFormat; from
            // 10,000 up it uses formatChips. The updates after a credit switch at 1,000,000
            // instead.
            if (PreferenceManager.getChips() < 10000){
                chipButton.setText(String.format("%s", gameConfig.numberFormat.format(PreferenceManager.getChips())));

            }else{
                chipButton.setText(String.format("%s", gameConfig.formatChips(PreferenceManager.getChips())));

            }
        }

        titleText.setTypeface(gameConfig.typeface);
        chipsText.setTypeface(gameConfig.typeface);
        collectButton.setTypeface(gameConfig.typeface);
        doubleCollectButton.setTypeface(gameConfig.typeface);


        mainLayout = (ConstraintLayout) findViewById(R.id.main_bg);
        {
            // Labels carry the plain amount and its double, so collect 500 gives "500" and "1000";
            // collectAmount must already be set, which is why onCreate reads the extra before
            // calling initViews.
            collectButton.setText("" +collectAmount);
            doubleCollectButton.setText("" +(collectAmount * 2));
        }
        for (int i = 0; i < coinViews.length; i++) {
            coinViews[i] = new ImageView(getApplicationContext());
            // Coins are added to main_bg only if that layout exists, but are hidden either way
            // until their animation starts.
            if (mainLayout != null) mainLayout.addView(coinViews[i]);
            coinViews[i].setVisibility(View.GONE);
        }
        for (int i = 0; i< coinViews.length; i++) {

            // Side scales from 50 px on a 1280-wide screen with integer math: 1920 gives 75, and
            // 720 gives 28 (36000/1280 truncated).
            int size = 50 * GameConfig.screenWidth/1280;
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size,size);
            coinViews[i].setLayoutParams(layoutParams);
        }
    }
    private void initHandler() {
        // The callback returns false for every message, so the Handler's own handleMessage still
        // runs after it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 2009) {
                    finish();
                }else if (msg.what == 22222) {
                    //Animation 2x
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("2xhandler","2xhandler");
                            flyCoinsToDouble();
                            sfxPlayer.playMagicCollect();
                            PreferenceManager.setChips(PreferenceManager.getChips()+(collectAmount*2));
                            {
                                // The counter keeps the full formatted number below 1,000,000
                                // chips and switches to formatChips from there.
                                if (PreferenceManager.getChips() <  (1*1000*1000) ){
                                    chipButton.setText("" + gameConfig.numberFormat.format(PreferenceManager.getChips()));

                                }else{
                                    chipButton.setText("" + gameConfig.formatChips(PreferenceManager.getChips()));

                                }
                            }
                            // Each play screen whose static handler is set gets its own 1067
                            // message carrying the credited amount as a string; both get one when
                            // both are set.
                            if (Playing_Activity.messageHandler != null) {
                                Log.e("handler235", "?????????????         " + Playing_Activity.messageHandler);
                                Message msg = new Message();
                                msg.what = 1067;
                                msg.obj = String.valueOf(collectAmount * 2);
                                Playing_Activity.messageHandler.sendMessage(msg);
                            }
                            if(PlayingMode78.messageHandler!=null)
                            {
                                Log.e("handler78","???????        "+PlayingMode78.messageHandler);
                                Message msg = new Message();
                                msg.what=1067;
                                msg.obj=String.valueOf(collectAmount * 2);
                                PlayingMode78.messageHandler.sendMessage(msg);
                            }
                            doubleCollectButton.setEnabled(false);
                        }

                    },1000);

                }else if (msg.what == 511243){
                    // Clears the lock so either collect button can be tapped again.
                    collecting=false;
                }
                return false;
            }
        });
    }

    /**
     * A close tap always finishes, even during a flight. A tap on either collect button while
     * collecting is true falls through every branch and does nothing.
     */
    public void onClick(View view) {
        if (view == closeButton) {
            finish();
        }else if (view == collectButton && !collecting) {
            collecting=true;
            sfxPlayer.playMagicCollect();
            GameConfig.getInstance().logEvent("Magic", "Normal Collect");
            //Animation 1x
            flyCoinsToCollect();

            // Chips are stored here, before the coin flight starts its 2.4-second run to finish.
            PreferenceManager.setChips(PreferenceManager.getChips()+collectAmount);
            {
                if (PreferenceManager.getChips() <  (1*1000*1000) ){
                    chipButton.setText("" + gameConfig.numberFormat.format(PreferenceManager.getChips()));

                }else{
                    chipButton.setText("" + gameConfig.formatChips(PreferenceManager.getChips()));

                }
            }
            if (Playing_Activity.messageHandler != null) {
                Log.e("handler235", "?????????????         " + Playing_Activity.messageHandler);
                Message msg = new Message();
                msg.what = 1067;
                msg.obj = String.valueOf(collectAmount);
                Playing_Activity.messageHandler.sendMessage(msg);
            }
            if(PlayingMode78.messageHandler!=null)
            {
                Log.e("handler78","???????        "+PlayingMode78.messageHandler);
                Message msg = new Message();
                msg.what=1067;
                msg.obj=String.valueOf(collectAmount);
                PlayingMode78.messageHandler.sendMessage(msg);
            }
            collectButton.setEnabled(false);
        }else {
            // collecting is set before the network and load checks and reset on each path that
            // cannot show the video, so only a shown video keeps the buttons locked until 22222 or
            // 511243 arrives.
            if (view == doubleCollectButton && !collecting) {
                collecting=true;

                if (isNetworkAvailable()){
                    // Set once a network is found, ahead of the check on whether the video has
                    // loaded.
                    GameConfig.isVideo2xMagicBonus = true;
                    if (DashBoard.mRewardedVideoAd != null && DashBoard.mRewardedVideoAd.isLoaded()){
                        DashBoard.mRewardedVideoAd.show();
                        GameConfig.getInstance().logEvent("Magic", "Video Collect");
                    }
                    else {
                        GameConfig.showMessage(this,"Video Loading process is running...","Please wait",Toast.LENGTH_SHORT);
                        collecting=false;
                        // When the ad has not loaded, a new load is requested with the
                        // video_ads_id ad unit.
                        if (DashBoard.mRewardedVideoAd != null)
                            DashBoard.mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                    }
                }else{
                    GameConfig.showMessage(this,"No network is available.\n Please check your network connections.","No Internet Available",Toast.LENGTH_SHORT);
                    collecting=false;
                }
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_bonus);
        sfxPlayer = AudioManager.getInstance(getApplicationContext());
        // Read before initViews, which writes the button labels from it.
        collectAmount= getIntent().getLongExtra("collect", 0);
        initViews();
        initHandler();
        // The 2x button and the "or" text are made visible only when magicVideoEnabled; otherwise
        // they keep the visibility the layout gives them.
        if (gameConfig.magicVideoEnabled) {
            doubleCollectButton.setVisibility(View.VISIBLE);
            orText.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Only the active network is checked, and it must be connected; no active network gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void flyCoinsToCollect() {
        // The start point is the collect button's position relative to the root view and the end
        // is chipIcon2's; the middle two points are fixed scaled coordinates that shape the arc.
        coinPath = new Point[]{
                new Point(getAbsoluteLeft(collectButton) + GameConfig.scaleWidth(0), getAbsoluteTop(collectButton) + GameConfig.scaleHeight(0)),
                new Point(GameConfig.scaleWidth(50), GameConfig.scaleHeight(540)),
                new Point(GameConfig.scaleWidth(0), GameConfig.scaleHeight(360)),
                new Point(getAbsoluteLeft(chipIcon2), getAbsoluteTop(chipIcon2))
        };
        for (int i = 0; i < coinViews.length; i++) {
            final int index = i;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            coinViews[index].setImageResource(R.drawable.coin_icon);
            valueAnimator.setDuration(1000);
            // Coin i starts i*100 ms late and runs 1000 ms, so coin 0 spans 0 to 1000 ms and coin
            // 9 spans 900 to 1900 ms.
            valueAnimator.setStartDelay(i * 100);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float t = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    // t runs from 0 to 1 and both axes use the same curve parameter, so each coin
                    // moves from the start point to the end point as a translation from its own
                    // layout position.
                    coinViews[index].setTranslationX(interpolateBezier(coinPath[0].x, coinPath[1].x, coinPath[2].x, coinPath[3].x, t));
                    coinViews[index].setTranslationY(interpolateBezier(coinPath[0].y, coinPath[1].y, coinPath[2].y, coinPath[3].y, t));
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                // Only the last coin's end posts the finish and interstitial call 500 ms later,
                // at about 2.4 s.
                public void onAnimationEnd(Animator animator) {
                    // Only a view Animation on the coin is cleared here; the ValueAnimator driving
                    // it is separate.
                    if (coinViews[index] != null && coinViews[index].getAnimation() != null) {
                        coinViews[index].clearAnimation();
                    }
                    coinViews[index].setVisibility(View.GONE);
                    if (index == coinViews.length - 1)
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                            PreferenceManager.showInterstitialAd();
                        }
                    }, 500);
                }

                public void onAnimationStart(Animator animator) {
                    coinViews[index].setVisibility(View.VISIBLE);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Sums getLeft up the parent chain, stopping at the child of the root view. A view at 20
     * inside a parent at 100 that sits directly under the root gives 120; each parent must be a
     * View.
     */
    private int getAbsoluteLeft(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getLeft();
        }
        return view.getLeft() + getAbsoluteLeft((View) view.getParent());
    }

    /**
     * Same walk as getAbsoluteLeft but with getTop, giving the top edge relative to the root view.
     */
    private int getAbsoluteTop(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        }
        return view.getTop() + getAbsoluteTop((View) view.getParent());
    }

    // Point on a cubic Bezier curve at t (de Casteljau)
    float interpolateBezier(float p0, float p1, float p2, float p3, float t) {
        // t of 0 gives p0 and t of 1 gives p3. For 0, 0, 0, 8 at t 0.5: a is 0, a2 is 0, b2 is 2,
        // and the result is 1, matching 8 times 0.5 cubed.
        float t2 = 1.0f - t;
        float a = (t2 * p1) + (t * p2);
        float a2 = (((t2 * p0) + (t * p1)) * t2) + (t * a);
        float b2 = (a * t2) + (((t2 * p2) + (p3 * t)) * t);
        return (a2 * t2) + (t * b2);
    }


    private void flyCoinsToDouble() {
        // Same flight as the 1x one, but it starts at the 2x button and the first middle point
        // sits at scaled y 100 instead of 540.
        coinPath = new Point[]{
                new Point(getAbsoluteLeft(doubleCollectButton) + GameConfig.scaleWidth(0), getAbsoluteTop(doubleCollectButton) + GameConfig.scaleHeight(0)),
                new Point(GameConfig.scaleWidth(50), GameConfig.scaleHeight(100)),
                new Point(GameConfig.scaleWidth(0), GameConfig.scaleHeight(360)),
                new Point(getAbsoluteLeft(chipIcon2), getAbsoluteTop(chipIcon2))
        };
        for (int i = 0; i < coinViews.length; i++) {
            final int index = i;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            coinViews[index].setImageResource(R.drawable.coin_icon);
            valueAnimator.setDuration(1000);
            valueAnimator.setStartDelay(i * 100);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float t = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    coinViews[index].setTranslationX(interpolateBezier(coinPath[0].x, coinPath[1].x, coinPath[2].x, coinPath[3].x, t));
                    coinViews[index].setTranslationY(interpolateBezier(coinPath[0].y, coinPath[1].y, coinPath[2].y, coinPath[3].y, t));
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    if (coinViews[index] != null && coinViews[index].getAnimation() != null) {
                        coinViews[index].clearAnimation();
                    }
                    coinViews[index].setVisibility(View.GONE);
                    // Every coin's end posts a finish 500 ms later, with no interstitial. The
                    // first comes 1500 ms after the flight starts, which is itself one second
                    // after message 22222.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 500);
                }

                public void onAnimationStart(Animator animator) {
                    coinViews[index].setVisibility(View.VISIBLE);
                }
            });
            valueAnimator.start();
        }
    }
}
