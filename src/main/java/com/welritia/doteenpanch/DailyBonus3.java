/*
 * Runs a seven-day daily chip bonus screen. onCreate works out today's slot from the stored streak
 * count and the last collect day, sizes seven reward cards from a 1280x720 reference, and marks
 * earlier days collected, today as today and the next day as tomorrow. A collect tap, or a 2022243
 * message on the static handler (which doubles the reward first), goes through collectReward. That
 * method advances and saves the streak, adds the chips, plays coin, dust and count-up animations,
 * notifies DashBoard.uiHandler and finishes the screen 1800 ms later. The double-collect button
 * only starts DashBoard's rewarded video, and onDestroy cancels the count-up timer and drops
 * drawables.
 */
package com.welritia.doteenpanch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.effects.particles.ParticleEmitter;
import animation.tween.IntTween;
import animation.tween.FloatTween;

import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * State lives in fields: onCreate fills the seven-slot view arrays, then sets rewardDay,
 * selectedIndex and baseReward, which the click, message and animation methods read without
 * checks.
 */
public class DailyBonus3 extends BaseActivity implements View.OnClickListener {

    /**
     * Shared singleton; this class writes bonusDay, totalChips and sessionInfo into it and reads
     * dayOfYear, typeface, number formatters and the video flag from it.
     */
    GameConfig config = GameConfig.getInstance();
    private Animation shakeAnimation;
    private Animation freeChipAnimation;
    /**
     * Created with the activity so clearBackgrounds always has an instance to cancel;
     * startCountdown cancels and replaces it.
     */
    Timer countdownTimer = new Timer();
    /**
     * Next chip total the count-up will display; seeded by startCountdown and then advanced only
     * on the timer thread.
     */
    private long countdownValue;
    AudioManager rewardAdManager;
    FontLoader fontLoader;
    /**
     * 0-based streak slot read once in onCreate (a stored 7 becomes 6); it bounds the loop in
     * updateRewardUi, sets how many coin bursts playDustAnimation fires, and its parity becomes
     * arg2 of the DashBoard message.
     */
    int rewardDay;
    /**
     * elapsedRealtime of the last accepted collect; it starts at 0, so the first collect passes
     * the one-second gate.
     */
    private long lastClickTime;
    /**
     * Chips credited by collectReward, parsed from chipAmounts[selectedIndex]; the 2022243 message
     * doubles it in place before collecting, so the doubled value is both credited and sent to
     * DashBoard.
     */
    private long baseReward;
    /**
     * Always set equal to rewardDay in onCreate; indexes today's card in every per-day array.
     */
    int selectedIndex;
    /**
     * Static so it can be reached as DailyBonus3.handler; createHandler assigns it, and
     * collectReward posts its delayed clean-up and finish on it, so it must exist before any
     * collect.
     */
    public static Handler handler;
    LinearLayout buttonLayout, lineLayout1, mainLayout;
    ImageView coinImage1;
    TextView coinText1;
    /**
     * The seven-element arrays hold one view per day card, index 0 for day one through 6 for day
     * seven, all filled by findViews.
     */
    LinearLayout[] rewardLayouts = new LinearLayout[7];
    FrameLayout[] innerFrames = new FrameLayout[7];
    TextView[] congratsTexts = new TextView[7];
    ImageView[] middleMainImages = new ImageView[7];
    TextView[] innerChipTexts = new TextView[7];
    ImageView[] middleChipImages = new ImageView[7];
    ImageView[] todayImages = new ImageView[7];
    TextView[] dayTexts = new TextView[7];
    /**
     * Ten coin images that onCreate adds to today's frame and animateCoins flies toward the chip
     * button.
     */
    ImageView[] coinIcons = new ImageView[10];
    LinearLayout centerLayout;
    LinearLayout youWinLayout;
    TextView titleText;
    TextView youWinTitle, chipText;
    ImageView titleLine;
    Button chipButton;
    TextView collectButton;
    TextView youWinChips;
    TextView orText;
    TextView doubleCollectButton;
    /**
     * Reward per day slot: index 3 gives "1000" chips. Entries are parsed with Long.parseLong, so
     * they must stay plain digits, and the seven entries match the seven cards.
     */
    String[] chipAmounts = {"100", "250", "500", "1000", "1500", "2000", "2500"};
    /**
     * Set by updateRewardUi to today's amount string.
     */
    String selectedAmount = null;

    /**
     * Empty body ignores the back key, so within this class the screen closes through the delayed
     * finish in collectReward.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Credits today's reward once. It saves the advanced streak and dates, starts the count-up,
     * schedules clearing the shake at 1500 ms and finish at 1800 ms, and tells DashBoard the
     * amount. It needs handler and the views from onCreate.
     */
    private void collectReward() {
        // A second call within 1000 ms returns early, which also covers a collect tap followed
        // quickly by the doubling message.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;

        lastClickTime = SystemClock.elapsedRealtime();
        // Disabling both buttons blocks further taps while the animations run and the screen is
        // about to finish.
        collectButton.setEnabled(false);
        doubleCollectButton.setEnabled(false);

        playDustAnimation();

        // Calculate next day
        config.bonusDay++;
        // Slot 6 (day seven) advances to 7 and wraps to 0, so the streak restarts on day one after
        // the seventh collect.
        if (config.bonusDay > 6) {
            config.bonusDay = 0;
        }

        PreferenceManager.setDbCount(config.bonusDay);
        // Stamps today's date as the collect date, next to the day-of-year and day-of-month values
        // saved below.
        PreferenceManager.setCollectDbDate(PreferenceManager.getDate());
        rewardAdManager.playButtonClick();

        // Read before the credit so the count-up starts from the old balance.
        long startingChips = PreferenceManager.getChips();
        // Four count-up ticks cover the reward: 500 gives a step of 125, and a doubled 5000 gives
        // 1250.
        long step = baseReward / 4;

        // Add reward
        config.totalChips = PreferenceManager.getChips() + baseReward;
        // config.totalChips is also the ceiling the count-up compares against.
        PreferenceManager.setChips(config.totalChips);

        // Save progress
        PreferenceManager.setDbCount(config.bonusDay);
        // This day of year is what onCreate compares with the next time the screen opens to decide
        // whether the streak continues.
        PreferenceManager.setDbCollectDay(config.dayOfYear);
        PreferenceManager.setSetDbCollected(true);
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        PreferenceManager.setBonusState(0);

        // Called after totalChips is updated, because the timer task reads it as the upper bound.
        startCountdown(startingChips, step);

        // Stops the chip button's shake, started 150 ms into playDustAnimation, before the screen
        // closes.
        handler.postDelayed(() -> {
            if (chipButton.getAnimation() != null)
                chipButton.clearAnimation();
        }, 1500);

        // With a 300 ms delay and four 100 ms steps, the count-up reaches the new total at about
        // 700 ms, well before this finish.
        handler.postDelayed(this::finish, 1800);

        // Only sent when DashBoard has a handler; arg1 carries the credited chips, which fit an
        // int since the largest doubled amount is 5000.
        if (DashBoard.uiHandler != null) {
            Message msg = new Message();
            msg.arg1 = (int) baseReward;
            // rewardDay is the slot before the increment above: slot 2 sends 1, slot 3 sends 0.
            msg.arg2 = (rewardDay % 2 == 0) ? 1 : 0;
            msg.what = 2014;
            DashBoard.uiHandler.sendMessage(msg);
        }
    }

    /**
     * Sizes and styles the coin-and-amount row whose text updateRewardUi fills with today's
     * amount.
     */
    private void setupCollectLayout() {
        buttonLayout = (LinearLayout) findViewById(R.id.btnLay);
        lineLayout1 = (LinearLayout) findViewById(R.id.linLay1);
        coinImage1 = (ImageView) findViewById(R.id.imgCoin1);
        coinText1 = (TextView) findViewById(R.id.txtCoin1);

        // The casts assume the parent layout types in daily_bonus_new; a different parent type
        // throws ClassCastException.
        FrameLayout.LayoutParams bottomLayPara = (FrameLayout.LayoutParams) buttonLayout
                .getLayoutParams();
        // Sizes here use GameConfig.scaleHeight and scaleWidth, not this class's own scaleHeight
        // and scaleWidth.
        bottomLayPara.bottomMargin = GameConfig.scaledHeight(10);

        LinearLayout.LayoutParams coinImage1Para = (LinearLayout.LayoutParams) coinImage1
                .getLayoutParams();
        coinImage1Para.height = GameConfig.scaledHeight(22);
        coinImage1Para.width = GameConfig.scaledWidth(21);
        coinImage1Para.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams coinText1Para = (LinearLayout.LayoutParams) coinText1
                .getLayoutParams();
        coinText1Para.leftMargin = GameConfig.scaledWidth(10);
        coinText1Para.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParam.leftMargin = GameConfig.scaledWidth(35);
        linearLayoutParam.rightMargin = GameConfig.scaledWidth(35);
        linearLayoutParam.topMargin = GameConfig.scaledHeight(20);
        linearLayoutParam.gravity = Gravity.CENTER_VERTICAL;
        // Text size is in raw pixels, scaled from the screen width.
        coinText1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameConfig.scaledWidth(30));
        coinText1.setTypeface(config.typeface);
    }

    /**
     * Clears today's floating chip, fires a dust burst from it, starts the flying coins, and 150
     * ms later shakes the chip button and sprays coin particles from today's chip.
     */
    private void playDustAnimation() {

        // Stops the looping freeChipAnimation started in updateRewardUi and hides the chip so the
        // dust replaces it.
        if (middleChipImages[selectedIndex].getAnimation() != null) {
            middleChipImages[selectedIndex].clearAnimation();
            middleChipImages[selectedIndex].setVisibility(View.INVISIBLE);
        }

        // Four dust particles from the ParticleEmitter library, with tweens named for alpha (255
        // to 0) and scale (0.5 to 1.5).
        ParticleEmitter emitter3 = new ParticleEmitter(this, 4, R.drawable.dust,
                1000L);
        emitter3.setSpeedRange(-0.025f, 0.025f, -0.06f, -0.08f);
        emitter3.setAcceleration(0.00001f, 30);
        emitter3.setRotationRange(0, 360);
        IntTween alphaAnimation = new IntTween(255, 0, 750L, 1250L);
        emitter3.addModifier(alphaAnimation);
        FloatTween scaleAnimation = new FloatTween(0.5f, 1.5f, 0L, 1250L);
        emitter3.addModifier(scaleAnimation);
        emitter3.emit(middleChipImages[selectedIndex], 4);

        animateCoins();

        // The 150 ms delay lets the dust and coin flight start before the button shakes.
        new Handler().postDelayed(() -> runOnUiThread(() -> {
            chipButton.startAnimation(shakeAnimation);
            // One ten-coin burst per rewardDay: slot 0 fires none and slot 6 fires six, so later
            // days look bigger.
            for (int i = 0; i < rewardDay; i++) {
                ParticleEmitter starEmitter = new ParticleEmitter(this, 10, R.drawable.coin_icon, 1000L);
                starEmitter.setSpeedRange(-0.2F, 0.2F, -0.2F, 0.04F);
                starEmitter.setAcceleration(0.00006F, 90);
                starEmitter.setRotationRange(0, 360);
                starEmitter.setRotationSpeed(150);
                starEmitter.setFadeOut(250L);
                starEmitter.addModifier(new FloatTween(0.0F, 0.75F, 0L, 750L));
                starEmitter.emit(middleChipImages[selectedIndex], 10);
            }
        }), 150L);
    }

    /**
     * Binds every per-day view into the arrays and applies fonts and sizes. onCreate,
     * updateRewardUi and clearBackgrounds index these arrays, so this must run first.
     */
    private void findViews() {

        centerLayout = (LinearLayout) findViewById(R.id.lnMaincenter);
        rewardLayouts[0] = (LinearLayout) findViewById(R.id.lnfrmreward1);
        rewardLayouts[1] = (LinearLayout) findViewById(R.id.lnfrmreward2);
        rewardLayouts[2] = (LinearLayout) findViewById(R.id.lnfrmreward3);
        rewardLayouts[3] = (LinearLayout) findViewById(R.id.lnfrmreward4);
        rewardLayouts[4] = (LinearLayout) findViewById(R.id.lnfrmreward5);
        rewardLayouts[5] = (LinearLayout) findViewById(R.id.lnfrmreward6);
        rewardLayouts[6] = (LinearLayout) findViewById(R.id.lnfrmreward7);

        innerFrames[0] = (FrameLayout) findViewById(R.id.frmInner1);
        innerFrames[1] = (FrameLayout) findViewById(R.id.frmInner2);
        innerFrames[2] = (FrameLayout) findViewById(R.id.frmInner3);
        innerFrames[3] = (FrameLayout) findViewById(R.id.frmInner4);
        innerFrames[4] = (FrameLayout) findViewById(R.id.frmInner5);
        innerFrames[5] = (FrameLayout) findViewById(R.id.frmInner6);
        innerFrames[6] = (FrameLayout) findViewById(R.id.frmInner7);

        congratsTexts[0] = (TextView) findViewById(R.id.tvCongras1);
        congratsTexts[1] = (TextView) findViewById(R.id.tvCongras2);
        congratsTexts[2] = (TextView) findViewById(R.id.tvCongras3);
        congratsTexts[3] = (TextView) findViewById(R.id.tvCongras4);
        congratsTexts[4] = (TextView) findViewById(R.id.tvCongras5);
        congratsTexts[5] = (TextView) findViewById(R.id.tvCongras6);
        congratsTexts[6] = (TextView) findViewById(R.id.tvCongras7);

        innerChipTexts[0] = (TextView) findViewById(R.id.tvinnerchip1);
        innerChipTexts[1] = (TextView) findViewById(R.id.tvinnerchip2);
        innerChipTexts[2] = (TextView) findViewById(R.id.tvinnerchip3);
        innerChipTexts[3] = (TextView) findViewById(R.id.tvinnerchip4);
        innerChipTexts[4] = (TextView) findViewById(R.id.tvinnerchip5);
        innerChipTexts[5] = (TextView) findViewById(R.id.tvinnerchip6);
        innerChipTexts[6] = (TextView) findViewById(R.id.tvinnerchip7);

        middleChipImages[0] = (ImageView) findViewById(R.id.ivmiddlechip1);
        middleChipImages[1] = (ImageView) findViewById(R.id.ivmiddlechip2);
        middleChipImages[2] = (ImageView) findViewById(R.id.ivmiddlechip3);
        middleChipImages[3] = (ImageView) findViewById(R.id.ivmiddlechip4);
        middleChipImages[4] = (ImageView) findViewById(R.id.ivmiddlechip5);
        middleChipImages[5] = (ImageView) findViewById(R.id.ivmiddlechip6);
        middleChipImages[6] = (ImageView) findViewById(R.id.ivmiddlechip7);

        middleMainImages[0] = (ImageView) findViewById(R.id.ivmiddlemain1);
        middleMainImages[1] = (ImageView) findViewById(R.id.ivmiddlemain2);
        middleMainImages[2] = (ImageView) findViewById(R.id.ivmiddlemain3);
        middleMainImages[3] = (ImageView) findViewById(R.id.ivmiddlemain4);
        middleMainImages[4] = (ImageView) findViewById(R.id.ivmiddlemain5);
        middleMainImages[5] = (ImageView) findViewById(R.id.ivmiddlemain6);
        middleMainImages[6] = (ImageView) findViewById(R.id.ivmiddlemain7);

        todayImages[0] = (ImageView) findViewById(R.id.ivtoday1);
        todayImages[1] = (ImageView) findViewById(R.id.ivtoday2);
        todayImages[2] = (ImageView) findViewById(R.id.ivtoday3);
        todayImages[3] = (ImageView) findViewById(R.id.ivtoday4);
        todayImages[4] = (ImageView) findViewById(R.id.ivtoday5);
        todayImages[5] = (ImageView) findViewById(R.id.ivtoday6);
        todayImages[6] = (ImageView) findViewById(R.id.ivtoday7);

        dayTexts[0] = (TextView) findViewById(R.id.tvday1);
        dayTexts[1] = (TextView) findViewById(R.id.tvday2);
        dayTexts[2] = (TextView) findViewById(R.id.tvday3);
        dayTexts[3] = (TextView) findViewById(R.id.tvday4);
        dayTexts[4] = (TextView) findViewById(R.id.tvday5);
        dayTexts[5] = (TextView) findViewById(R.id.tvday6);
        dayTexts[6] = (TextView) findViewById(R.id.tvday7);

        titleText = (TextView) findViewById(R.id.tvTittle);
        // Pixel size from the width scale: on a 1920-wide screen, 40 becomes 60 px.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));
        titleText.setTypeface(fontLoader.typeface);
        titleLine = (ImageView) findViewById(R.id.ivlinetittle);

        // Runs over the seven chipAmounts entries, the same count as the view arrays.
        for (int i = 0; i < chipAmounts.length; i++) {

            dayTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
            dayTexts[i].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);

            congratsTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(17));
            congratsTexts[i].setTypeface(fontLoader.typeface, Typeface.BOLD_ITALIC);
            // All congratulation labels start hidden; updateRewardUi shows only today's.
            congratsTexts[i].setVisibility(View.INVISIBLE);

            innerChipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
            innerChipTexts[i].setTypeface(fontLoader.typeface);

            // Labels each card with its amount, such as "250 Chips" on the second card.
            innerChipTexts[i].setText(String.format("%s Chips", chipAmounts[i]));
            // The today markers start hidden and nothing in this class shows them again.
            todayImages[i].setVisibility(View.INVISIBLE);

        }

        mainLayout = (LinearLayout) findViewById(R.id.linearMAin);
        chipButton = (Button) findViewById(R.id.btnchip);
        chipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
        chipButton.setTypeface(fontLoader.typeface);
        youWinLayout = (LinearLayout) findViewById(R.id.lnYouWin);
        youWinTitle = (TextView) findViewById(R.id.tvyouwintittle);
        youWinTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        youWinTitle.setTypeface(fontLoader.typeface);
        youWinTitle.setVisibility(View.GONE);
        youWinChips = (TextView) findViewById(R.id.tvyouwinchip);
        youWinChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        youWinChips.setTypeface(fontLoader.typeface, Typeface.BOLD);
        chipText = (TextView) findViewById(R.id.tvchiptext);
        chipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        chipText.setTypeface(fontLoader.typeface);
        collectButton = (TextView) findViewById(R.id.btncollect);
        collectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        collectButton.setTypeface(fontLoader.typeface);
        // Both buttons route to onClick, which tells them apart by identity.
        collectButton.setOnClickListener(this);
        doubleCollectButton = (TextView) findViewById(R.id.btn2xcollect);
        doubleCollectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        doubleCollectButton.setTypeface(fontLoader.typeface);
        doubleCollectButton.setOnClickListener(this);
        orText = (TextView) findViewById(R.id.txtOR);

    }

    /**
     * Builds the static handler that collects a doubled reward on message 2022243.
     */
    private void createHandler() {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                // Message 2022243 doubles the reward before collecting it
                if (message.what == 2022243) {
                    // Collects 50 ms after the message instead of inside handleMessage.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Doubling happens before collectReward reads baseReward, so a
                            // 500-chip day credits 1000 and counts up in steps of 250.
                            baseReward = baseReward * 2;
                            collectReward();
                        }
                    }, 50);
                }
                // Returning false leaves the message marked as not handled by this callback.
                return false;
            }
        });
    }

    /**
     * Sets sizes and margins on every card, in reference pixels converted by
     * scaleWidth/scaleHeight. It edits each view's existing params in onCreate, before the first
     * layout pass, so they take effect without requestLayout. Each cast must match the view's
     * parent type.
     */
    @SuppressLint("WrongViewCast")
    private void applyLayoutParams() {
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.linearMAin).getLayoutParams();
        // On a 1080-high screen, 90 becomes 135 px.
        frameLayoutParams.topMargin = scaleHeight(90);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter).getLayoutParams();
        linearLayoutParams.topMargin = scaleHeight(10);

        LinearLayout.LayoutParams linearLayoutParams2 = (LinearLayout.LayoutParams) findViewById(R.id.lnMaincenter2).getLayoutParams();
        linearLayoutParams2.topMargin = scaleHeight(10);

        LinearLayout.LayoutParams frmDayParams = (LinearLayout.LayoutParams) findViewById(R.id.frmInner1).getLayoutParams();
        frmDayParams.topMargin = scaleHeight(10);
        frmDayParams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams frmDayParams2 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner2).getLayoutParams();
        frmDayParams2.topMargin = scaleHeight(10);
        frmDayParams2.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams frmDayParams3 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner3).getLayoutParams();
        frmDayParams3.topMargin = scaleHeight(10);
        frmDayParams3.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams frmDayParams4 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner4).getLayoutParams();
        frmDayParams4.topMargin = scaleHeight(10);
        frmDayParams4.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams frmDayParams5 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner5).getLayoutParams();
        frmDayParams5.topMargin = scaleHeight(10);
        frmDayParams5.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams frmDayParams6 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner6).getLayoutParams();
        frmDayParams6.topMargin = scaleHeight(10);
        frmDayParams6.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams frmDayParams7 = (LinearLayout.LayoutParams) findViewById(R.id.frmInner7).getLayoutParams();
        frmDayParams7.topMargin = scaleHeight(10);
        frmDayParams7.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams rborder1 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward1).getLayoutParams();
        rborder1.leftMargin = scaleWidth(20);

        LinearLayout.LayoutParams rborder2 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward2).getLayoutParams();
        rborder2.leftMargin = scaleWidth(20);

        LinearLayout.LayoutParams rborder3 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward3).getLayoutParams();
        rborder3.leftMargin = scaleWidth(20);

        LinearLayout.LayoutParams rborder4 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward4).getLayoutParams();
        rborder4.leftMargin = scaleWidth(20);

        LinearLayout.LayoutParams rborder5 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward5).getLayoutParams();
        rborder5.leftMargin = scaleWidth(20);

        LinearLayout.LayoutParams rborder6 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward6).getLayoutParams();
        rborder6.leftMargin = scaleWidth(20);

        LinearLayout.LayoutParams rborder7 = (LinearLayout.LayoutParams) findViewById(R.id.lnfrmreward7).getLayoutParams();
        rborder7.leftMargin = scaleWidth(20);

        // Card backgrounds are 200x210 reference pixels, which becomes 300x315 on a 1920x1080
        // screen.
        FrameLayout.LayoutParams frmparainner1 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain1).getLayoutParams();
        frmparainner1.width = scaleWidth(200);
        frmparainner1.height = scaleHeight(210);
        frmparainner1.topMargin = scaleHeight(10);

        FrameLayout.LayoutParams frmparainner2 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain2).getLayoutParams();
        frmparainner2.width = scaleWidth(200);
        frmparainner2.height = scaleHeight(210);
        frmparainner2.topMargin = scaleHeight(10);

        FrameLayout.LayoutParams frmparainner3 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain3).getLayoutParams();
        frmparainner3.width = scaleWidth(200);
        frmparainner3.height = scaleHeight(210);
        frmparainner3.topMargin = scaleHeight(10);

        FrameLayout.LayoutParams frmparainner4 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain4).getLayoutParams();
        frmparainner4.width = scaleWidth(200);
        frmparainner4.height = scaleHeight(210);
        frmparainner4.topMargin = scaleHeight(10);

        FrameLayout.LayoutParams frmparainner5 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain5).getLayoutParams();
        frmparainner5.width = scaleWidth(200);
        frmparainner5.height = scaleHeight(210);
        frmparainner5.topMargin = scaleHeight(10);

        FrameLayout.LayoutParams frmparainner6 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain6).getLayoutParams();
        frmparainner6.width = scaleWidth(200);
        frmparainner6.height = scaleHeight(210);
        frmparainner6.topMargin = scaleHeight(10);

        FrameLayout.LayoutParams frmparainner7 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlemain7).getLayoutParams();
        frmparainner7.width = scaleWidth(200);
        frmparainner7.height = scaleHeight(210);
        frmparainner7.topMargin = scaleHeight(10);

        FrameLayout.LayoutParams tvday1 = (FrameLayout.LayoutParams) findViewById(R.id.tvday1).getLayoutParams();
        tvday1.width = scaleWidth(142);
        tvday1.topMargin = scaleHeight(20);
        tvday1.leftMargin = scaleWidth(6);


        FrameLayout.LayoutParams tvday2 = (FrameLayout.LayoutParams) findViewById(R.id.tvday2).getLayoutParams();
        tvday2.width = scaleWidth(142);
        tvday2.topMargin = scaleHeight(20);
        tvday2.leftMargin = scaleWidth(8);

        FrameLayout.LayoutParams tvday3 = (FrameLayout.LayoutParams) findViewById(R.id.tvday3).getLayoutParams();
        tvday3.width = scaleWidth(142);
        tvday3.topMargin = scaleHeight(20);
        tvday3.leftMargin = scaleWidth(8);

        FrameLayout.LayoutParams tvday4 = (FrameLayout.LayoutParams) findViewById(R.id.tvday4).getLayoutParams();
        tvday4.width = scaleWidth(142);
        tvday4.topMargin = scaleHeight(20);
        tvday4.leftMargin = scaleWidth(8);

        FrameLayout.LayoutParams tvday5 = (FrameLayout.LayoutParams) findViewById(R.id.tvday5).getLayoutParams();
        tvday5.width = scaleWidth(142);
        tvday5.topMargin = scaleHeight(20);
        tvday5.leftMargin = scaleWidth(8);

        FrameLayout.LayoutParams tvday6 = (FrameLayout.LayoutParams) findViewById(R.id.tvday6).getLayoutParams();
        tvday6.width = scaleWidth(142);
        tvday6.topMargin = scaleHeight(20);
        tvday6.leftMargin = scaleWidth(8);

        FrameLayout.LayoutParams tvday7 = (FrameLayout.LayoutParams) findViewById(R.id.tvday7).getLayoutParams();
        tvday7.width = scaleWidth(142);
        tvday7.topMargin = scaleHeight(20);
        tvday7.leftMargin = scaleWidth(12);

        FrameLayout.LayoutParams congraParams1 = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras1).getLayoutParams();
        congraParams1.topMargin = scaleHeight(150);
        congraParams1.leftMargin = scaleWidth(10);
        congraParams1.width = scaleWidth(142);

        FrameLayout.LayoutParams congraParams2 = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras2).getLayoutParams();
        congraParams2.topMargin = scaleHeight(150);
        congraParams2.leftMargin = scaleWidth(15);
        congraParams2.width = scaleWidth(142);

        FrameLayout.LayoutParams congraParams3 = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras3).getLayoutParams();
        congraParams3.topMargin = scaleHeight(150);
        congraParams3.leftMargin = scaleWidth(15);
        congraParams3.width = scaleWidth(142);

        FrameLayout.LayoutParams congraParams4 = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras4).getLayoutParams();
        congraParams4.topMargin = scaleHeight(150);
        congraParams4.leftMargin = scaleWidth(15);
        congraParams4.width = scaleWidth(142);

        FrameLayout.LayoutParams congraParams5 = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras5).getLayoutParams();
        congraParams5.topMargin = scaleHeight(150);
        congraParams5.leftMargin = scaleWidth(15);
        congraParams5.width = scaleWidth(142);

        FrameLayout.LayoutParams congraParams6 = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras6).getLayoutParams();
        congraParams6.topMargin = scaleHeight(150);
        congraParams6.leftMargin = scaleWidth(15);
        congraParams6.width = scaleWidth(142);

        FrameLayout.LayoutParams congraParams7 = (FrameLayout.LayoutParams) findViewById(R.id.tvCongras7).getLayoutParams();
        congraParams7.topMargin = scaleHeight(150);
        congraParams7.leftMargin = scaleWidth(20);
        congraParams7.width = scaleWidth(142);

        FrameLayout.LayoutParams chipParams1 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip1).getLayoutParams();
        chipParams1.width = scaleWidth(130);
        chipParams1.height = scaleHeight(76);
        chipParams1.leftMargin = scaleWidth(18);
        chipParams1.topMargin = scaleHeight(70);


        FrameLayout.LayoutParams chipParams2 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip2).getLayoutParams();
        chipParams2.width = scaleWidth(130);
        chipParams2.height = scaleHeight(76);
        chipParams2.leftMargin = scaleWidth(18);
        chipParams2.topMargin = scaleHeight(70);

        FrameLayout.LayoutParams chipParams3 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip3).getLayoutParams();
        chipParams3.width = scaleWidth(130);
        chipParams3.height = scaleHeight(76);
        chipParams3.leftMargin = scaleWidth(18);
        chipParams3.topMargin = scaleHeight(70);

        FrameLayout.LayoutParams chipParams4 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip4).getLayoutParams();
        chipParams4.width = scaleWidth(130);
        chipParams4.height = scaleHeight(76);
        chipParams4.leftMargin = scaleWidth(20);
        chipParams4.topMargin = scaleHeight(70);

        FrameLayout.LayoutParams chipParams5 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip5).getLayoutParams();
        chipParams5.width = scaleWidth(130);
        chipParams5.height = scaleHeight(76);
        chipParams5.leftMargin = scaleWidth(20);
        chipParams5.topMargin = scaleHeight(70);

        FrameLayout.LayoutParams chipParams6 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip6).getLayoutParams();
        chipParams6.width = scaleWidth(130);
        chipParams6.height = scaleHeight(76);
        chipParams6.leftMargin = scaleWidth(20);
        chipParams6.topMargin = scaleHeight(70);

        FrameLayout.LayoutParams chipParams7 = (FrameLayout.LayoutParams) findViewById(R.id.ivmiddlechip7).getLayoutParams();
        chipParams7.width = scaleWidth(130);
        chipParams7.height = scaleHeight(76);
        chipParams7.leftMargin = scaleWidth(25);
        chipParams7.topMargin = scaleHeight(70);

        FrameLayout.LayoutParams innerParams1 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip1).getLayoutParams();
        innerParams1.width = scaleWidth(126);
        innerParams1.height = scaleHeight(29);
        innerParams1.leftMargin = scaleWidth(25);
        innerParams1.bottomMargin = scaleHeight(10);
        innerParams1.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams innerParams2 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip2).getLayoutParams();
        innerParams2.width = scaleWidth(126);
        innerParams2.height = scaleHeight(29);
        innerParams2.leftMargin = scaleWidth(25);
        innerParams2.bottomMargin = scaleHeight(10);
        innerParams2.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams innerParams3 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip3).getLayoutParams();
        innerParams3.width = scaleWidth(126);
        innerParams3.height = scaleHeight(29);
        innerParams3.leftMargin = scaleWidth(25);
        innerParams3.bottomMargin = scaleHeight(10);
        innerParams3.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams innerParams4 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip4).getLayoutParams();
        innerParams4.width = scaleWidth(126);
        innerParams4.height = scaleHeight(29);
        innerParams4.leftMargin = scaleWidth(25);
        innerParams4.bottomMargin = scaleHeight(10);
        innerParams4.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams innerParams5 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip5).getLayoutParams();
        innerParams5.width = scaleWidth(126);
        innerParams5.height = scaleHeight(29);
        innerParams5.leftMargin = scaleWidth(25);
        innerParams5.bottomMargin = scaleHeight(10);
        innerParams5.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams innerParams6 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip6).getLayoutParams();
        innerParams6.width = scaleWidth(126);
        innerParams6.height = scaleHeight(29);
        innerParams6.leftMargin = scaleWidth(25);
        innerParams6.bottomMargin = scaleHeight(10);
        innerParams6.gravity = Gravity.BOTTOM;

        FrameLayout.LayoutParams innerParams7 = (FrameLayout.LayoutParams) findViewById(R.id.tvinnerchip7).getLayoutParams();
        innerParams7.width = scaleWidth(126);
        innerParams7.height = scaleHeight(29);
        innerParams7.leftMargin = scaleWidth(30);
        innerParams7.bottomMargin = scaleHeight(10);
        innerParams7.gravity = Gravity.BOTTOM;

        // Width and height both use scaleWidth so the marker stays square whatever the aspect
        // ratio.
        FrameLayout.LayoutParams todayParams1 = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday1).getLayoutParams();
        todayParams1.width = scaleWidth(57);
        todayParams1.height = scaleWidth(57);
        todayParams1.topMargin = scaleHeight(11);

        FrameLayout.LayoutParams todayParams2 = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday2).getLayoutParams();
        todayParams2.width = scaleWidth(57);
        todayParams2.height = scaleWidth(57);
        todayParams2.topMargin = scaleHeight(11);

        FrameLayout.LayoutParams todayParams3 = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday3).getLayoutParams();
        todayParams3.width = scaleWidth(57);
        todayParams3.height = scaleWidth(57);
        todayParams3.topMargin = scaleHeight(11);

        FrameLayout.LayoutParams todayParams4 = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday4).getLayoutParams();
        todayParams4.width = scaleWidth(57);
        todayParams4.height = scaleWidth(57);
        todayParams4.topMargin = scaleHeight(11);

        FrameLayout.LayoutParams todayParams5 = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday5).getLayoutParams();
        todayParams5.width = scaleWidth(57);
        todayParams5.height = scaleWidth(57);
        todayParams5.topMargin = scaleHeight(11);

        FrameLayout.LayoutParams todayParams6 = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday6).getLayoutParams();
        todayParams6.width = scaleWidth(57);
        todayParams6.height = scaleWidth(57);
        todayParams6.topMargin = scaleHeight(11);

        FrameLayout.LayoutParams todayParams7 = (FrameLayout.LayoutParams) findViewById(R.id.ivtoday7).getLayoutParams();
        todayParams7.width = scaleWidth(57);
        todayParams7.height = scaleWidth(57);
        todayParams7.topMargin = scaleHeight(11);

        FrameLayout.LayoutParams tvTittle = (FrameLayout.LayoutParams) findViewById(R.id.tvTittle).getLayoutParams();
        tvTittle.topMargin = scaleHeight(40);

        FrameLayout.LayoutParams rclinetittle = (FrameLayout.LayoutParams) findViewById(R.id.ivlinetittle).getLayoutParams();
        rclinetittle.topMargin = scaleHeight(95);
        // An 850-wide reference divider spans most of the 1280-wide reference screen.
        rclinetittle.width = scaleWidth(850);
        rclinetittle.height = scaleHeight(8);

        FrameLayout.LayoutParams btnchip = (FrameLayout.LayoutParams) findViewById(R.id.btnchip).getLayoutParams();
        btnchip.width = scaleWidth(244);
        btnchip.height = scaleHeight(85);
        btnchip.topMargin = scaleHeight(10);
        btnchip.leftMargin = scaleWidth(20);

        FrameLayout.LayoutParams youWin = (FrameLayout.LayoutParams) findViewById(R.id.lnYouWin).getLayoutParams();
        youWin.bottomMargin = scaleHeight(90);

        LinearLayout.LayoutParams botton6 = (LinearLayout.LayoutParams) findViewById(R.id.btncollect).getLayoutParams();
        botton6.height = scaleHeight(126);
        botton6.width = scaleWidth(270);

        LinearLayout.LayoutParams botton7 = (LinearLayout.LayoutParams) findViewById(R.id.btn2xcollect).getLayoutParams();
        botton7.height = scaleHeight(126);
        botton7.width = scaleWidth(270);

    }

    /**
     * Maps a length on the 1280-wide reference to this screen with integer division, which
     * truncates: on a 1000-wide screen 57 becomes 57000/1280 = 44.
     */
    public int scaleWidth(int original) {
        int result;
        result = (GameConfig.screenWidth * original)
                / 1280;
        return result;
    }

    /**
     * Same mapping against the 720-high reference: on 1080 pixels 210 becomes 315, and on 600
     * pixels 76 becomes 63 (63.3 truncated).
     */
    public int scaleHeight(int original) {
        int result;
        result = (GameConfig.screenHeight * original)
                / 720;
        return result;
    }



    /**
     * Flies the ten coin images from today's chip toward the chip button and hides each as its
     * animation ends. The offsets come from on-screen positions, so the views must already be laid
     * out when a collect happens.
     */
    private void animateCoins() {
        rewardAdManager.playMagicCollect();

        // Offset from today's chip to the chip button, adjusted by 40 and 65 reference pixels.
        // With a 1280-wide screen, the button at left 100 and the chip at left 600, endX = 100 -
        // (600 - 40) = -460. Float division keeps fractions.
        float endX = getViewLeft(chipButton) - (getViewLeft(middleChipImages[selectedIndex]) - GameConfig.screenWidth * 40 / 1280f);
        float endY = getViewTop(chipButton) - (getViewTop(middleChipImages[selectedIndex]) - GameConfig.screenHeight * 65 / 720f);

        System.out.println("ANIMATION TESTING . . . . . " + endX + " . . "+endY);

        SlideAnimations coinAnimations = new SlideAnimations();
        // Sized from coinIcons.length so animations[i] exists for every coin in the loop.
        coinAnimations.allocate(coinIcons.length);
        coinAnimations.prepare(0.0F, endX, 0.0F, endY);

        for (int i = 0; i < coinIcons.length; i++) {
            coinIcons[i].setVisibility(View.VISIBLE);
            coinIcons[i].startAnimation(coinAnimations.animations[i]);

            // A copy that is effectively final, which Java needs so the anonymous listener can
            // capture the loop index.
            int animationIndex = i;
            coinAnimations.animations[i].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides each coin when it lands so no coins stay stacked over the button.
                    coinIcons[animationIndex].setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Run from onDestroy: removes background drawables from every card and button, stops remaining
     * animations and cancels the count-up timer.
     */
    private void clearBackgrounds() {
        for (int i = 0; i < 7; i++) {
            middleChipImages[i].setBackgroundResource(0);
            todayImages[i].setBackgroundResource(0);
            middleMainImages[i].setBackgroundResource(0);
            innerChipTexts[i].setBackgroundResource(0);
        }

        titleLine.setBackgroundResource(0);
        chipButton.setBackgroundResource(0);
        collectButton.setBackgroundResource(0);
        doubleCollectButton.setBackgroundResource(0);

        // Uses selectedIndex from onCreate, so it assumes onCreate finished.
        if (middleChipImages[selectedIndex].getAnimation() != null) {
            middleChipImages[selectedIndex].clearAnimation();
        }
        if (chipButton.getAnimation() != null) {
            chipButton.clearAnimation();
        }
        // Cancelling stops the periodic task, which would otherwise keep posting text updates to
        // this activity after it finishes.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Absolute X in screen pixels, including the window's offset.
     */
    private int getViewLeft(View view) {
        int left;
        int[] points = new int[2];
        view.getLocationOnScreen(points);
        left = points[0];
        return left;
    }

    /**
     * Absolute Y in screen pixels, including the status bar and the window's offset.
     */
    private int getViewTop(View view) {
        int top;
        int[] points = new int[2];
        view.getLocationOnScreen(points);
        top = points[1];
        return top;
    }

    /**
     * Fills the labels for today's reward, and on every card up to today marks the state. Cards
     * after today keep their layout text.
     */
    @SuppressLint("DefaultLocale")
    private void updateRewardUi() {
        youWinChips.setText(String.format(" %s", chipAmounts[selectedIndex]));
        collectButton.setText(String.format(" %s", chipAmounts[selectedIndex]));
        // The double-collect label shows twice today's chips, such as " 1000" for a 500-chip day.
        doubleCollectButton.setText(" " + baseReward * 2);
        youWinChips.setVisibility(View.GONE);

        // Runs from 0 to rewardDay inclusive, and selectedIndex equals rewardDay, so only the last
        // pass takes the today branch. For rewardDay 2, cards 0 and 1 become collected, card 2
        // today and card 3 tomorrow.
        for (int i = 0; i <= rewardDay; i++) {
            if (i == selectedIndex) {
                dayTexts[i].setText(R.string.today);
                // On day seven the "tomorrow" label wraps to card 0, overwriting the "collected"
                // text set on the first pass, which matches collectReward's wrap to slot 0.
                if (i == 6) {
                    dayTexts[0].setText(R.string.tomorrow);
                } else {
                    dayTexts[i + 1].setText(R.string.tomorrow);
                }

                // Today's chip loops freeChipAnimation until playDustAnimation clears it.
                middleChipImages[i].startAnimation(freeChipAnimation);
                String amount = chipAmounts[i];
                selectedAmount = amount;
                coinText1.setText(String.format("%s", amount));
                congratsTexts[i].setVisibility(View.VISIBLE);

                // Today's card uses end-specific backgrounds for the first and seventh slots and a
                // shared one for the middle slots.
                if (i == 0) {
                    middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2);
                } else if (i == 6) {
                    middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2_5);
                } else {
                    middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
                }

                innerChipTexts[i].setBackgroundResource(R.drawable.d_bkgchips_select);
            } else {
                if (i == 0) {
                    middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2);
                } else {
                    middleMainImages[i].setBackgroundResource(R.drawable.dailyrewardbk2234);
                }
                dayTexts[i].setText(R.string.collected);
                // Dims collected cards to 60% opacity; today's card stays fully opaque.
                rewardLayouts[i].setAlpha(.6f);
                innerChipTexts[i].setBackgroundResource(R.drawable.d_bkgchips_select);
            }
        }
    }

    /**
     * Builds the screen in a fixed order. findViews binds the arrays and setupCollectLayout binds
     * coinText1 before updateRewardUi writes to them, and createHandler runs before any click can
     * reach collectReward.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.daily_bonus_new);

        fontLoader = new FontLoader(getAssets());
        rewardAdManager = AudioManager.getInstance(getApplicationContext());
        freeChipAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.freechipanim22);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_anim);

        // applyLayoutParams looks up its views again by id, so it doesn't depend on findViews, but
        // both need setContentView first.
        findViews();
        applyLayoutParams();
        setupCollectLayout();
        createHandler();

        // The double-collect button and the "or" text are shown only when dailyBonusVideoEnabled is
        // set.
        if (config.dailyBonusVideoEnabled) {
            doubleCollectButton.setVisibility(View.VISIBLE);
            orText.setVisibility(View.VISIBLE);
        }

        // A missed day (allowing for the turn of the year) restarts the streak
        int lastDay = PreferenceManager.getDbCollectDay();
        // Only a gap of exactly one day, or day 365 or 366 followed by day 1, keeps the count.
        // lastDay 100 with today 101 keeps it, while today 102, or today 100 again, resets it. A
        // stored 0 skips the check.
        if (lastDay != 0 && config.dayOfYear - lastDay != 1
                && !(config.dayOfYear == 1 && lastDay == 365)
                && !(config.dayOfYear == 1 && lastDay == 366)) {
            config.bonusDay = 0;
            PreferenceManager.setDbCount(0);
        }

        rewardDay = PreferenceManager.getDbCount();
        // A stored 7 would index past the seven amounts, so it is clamped to day seven (slot 6).
        if (rewardDay == 7) {
            rewardDay = 6;
            config.bonusDay = 6;
        }
        config.bonusDay = rewardDay;

        selectedIndex = rewardDay;
        // Today's reward, such as slot 3 giving 1000 chips.
        baseReward = Long.parseLong(chipAmounts[selectedIndex]);

        for (int i = 0; i < coinIcons.length; i++) {
            coinIcons[i] = new ImageView(getApplicationContext());
            coinIcons[i].setImageResource(R.drawable.coin_icon);
            // All ten coins are children of today's frame, hidden until animateCoins shows them.
            innerFrames[selectedIndex].addView(coinIcons[i]);
            coinIcons[i].setVisibility(View.GONE);
        }

        // Coins are 48 reference pixels square: 72 px on a 1920-wide screen.
        int coinSize = (GameConfig.screenWidth * 48) / 1280;
        FrameLayout.LayoutParams coinParams = new FrameLayout.LayoutParams(coinSize, coinSize);
        // Starting position is the chip button's screen position at this point in onCreate, and
        // all ten coins share this one params object.
        coinParams.leftMargin = getViewLeft(chipButton);
        coinParams.topMargin = getViewTop(chipButton);

        for (ImageView coinIcon : coinIcons) {
            coinIcon.setLayoutParams(coinParams);
        }

        // Runs last because it needs selectedIndex, baseReward, the arrays and coinText1 set
        // above.
        updateRewardUi();
    }

    /**
     * Normal collect credits at once. The double button only starts DashBoard's rewarded video
     * when online and loaded; crediting in this class for that path comes through the 2022243
     * message on handler.
     */
    @Override
    public void onClick(View v) {
        if (v == collectButton) {
            // Logs the stored day count before collectReward advances it.
            GameConfig.getInstance().logEvent("daily Bonus", "Day" + PreferenceManager.getDbCount() + "Normal Collect");
            collectReward();
        } else if (v == doubleCollectButton) {
            if (isNetworkAvailable()) {
                if (DashBoard.mRewardedVideoAd != null && DashBoard.mRewardedVideoAd.isLoaded()) {
                    // Raises the shared GameConfig.isVideo2xDailyBonus flag before showing the
                    // video.
                    GameConfig.isVideo2xDailyBonus = true;
                    DashBoard.mRewardedVideoAd.show();
                    GameConfig.getInstance().logEvent("daily Bonus", "Day" + PreferenceManager.getDbCount() + "Video Collect");
                } else {
                    GameConfig.showMessageDialog(DailyBonus3.this, "Video Loading process is running...", "Please wait", 0);
                    // Starts loading when the ad object exists but isn't ready, so a later tap can
                    // show it.
                    if (DashBoard.mRewardedVideoAd != null) {
                        DashBoard.mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                    }
                }
            } else {
                GameConfig.showMessageDialog(DailyBonus3.this,
                        "No network is available.\n Please check your network connections.",
                        "No Internet Available", 0);
            }
        }
    }

    /**
     * super.onDestroy runs first, then the timer, animations and drawables held by this screen are
     * released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearBackgrounds();
    }

    @Override
    protected void onResume() {
        // Reloads the balance from storage each time the screen returns to the front.
        super.onResume();
        config.totalChips = PreferenceManager.getChips();

        // Balances below 10000 show through numberFormat; larger ones use formatChips.
        if (PreferenceManager.getChips() < 10000) {
            chipButton.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
        } else {
            chipButton.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
        }

        // config.sessionInfo points to this screen while it is in front.
        config.sessionInfo = this;
    }

    /**
     * True only when an active network exists and reports connected; no active network gives
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Counts the chip button up from startingValue by step every 100 ms after a 300 ms delay.
     * Starting at 1000 with step 125 and total 1500, it shows 1000, 1125, 1250, 1375, 1500, and
     * from then on the stored balance. The timer keeps running until cancelled, here or in
     * clearBackgrounds.
     */
    private void startCountdown(final long startingValue, final long step) {
        countdownValue = startingValue;

        // Cancels any earlier count-up so two timers never write the same button.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        countdownTimer = new Timer();
        try {
            countdownTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Copies the value before the increment so each posted UI update shows its own
                    // number even if the UI thread runs it late.
                    final long shown = countdownValue;
                    runOnUiThread(() -> {
                        // totalChips is the ceiling; once the count passes it, the button shows
                        // the stored balance.
                        if (shown <= config.totalChips) {
                            chipButton.setText(String.format("%s", config.formatChips(shown)));
                        } else {
                            chipButton.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
                        }
                    });
                    // Only the timer thread advances countdownValue after the seed.
                    countdownValue += step;
                }
            }, 300, 100);
        } catch (Exception e) {
            // If scheduling fails the chip button is hidden and blanked, and the timer cancelled,
            // so no partial count stays on screen.
            e.printStackTrace();
            chipButton.setVisibility(View.GONE);
            chipButton.setText("");
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
        }
    }
}
