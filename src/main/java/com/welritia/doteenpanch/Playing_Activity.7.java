package com.welritia.doteenpanch;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import utils.DebugLog;

/**
 * Screen for a round of play. Most steps are chained with Handler delays and a Timer, so the order
 * and delays of the posted runnables set the sequence the player sees.
 */
public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Static, so it is shared by every instance of this screen. onDestroy clears all pending
     * callbacks and messages on it.
     */
    public static Handler messageHandler;
    /**
     * Used as the boot amount. Each collect animation deducts it from the stored chips.
     */
    public static int adThreshold;
    public static TextView actionButton2;
    ImageView backgroundImage;
    TextView statsLabel;
    ImageView cardImage;
    TextView dealerNameText;
    ImageView chipLImage;
    Animation fadeInAnimation;
    Animation panelOutAnimation;
    Timer roundTimer;
    TextView infoText;
    TextView chipCountText;
    FontLoader fonts;
    AudioManager soundPlayer;
    GameState gameState;
    private LinearLayout statsPanel;
    BoardState gameState2;
    private TextView bootAmountText;
    private TextView bonusLabel;
    ImageView collectHintQ;
    ImageView collectHintR;
    private TextView minChipsText;
    CheckBox soundCheckBox;
    Handler handler;
    CheckBox vibrateCheck;
    int collectedIndex;
    ImageView confirmImage;
    TextView dealerLabel;
    TextView scoreText;
    TextView animatedValueText;
    ImageView playerImageFive;
    FrameLayout boardFrame;
    FrameLayout bottomFrame;
    FrameLayout collectLayout;
    LinearLayout playerLayout;
    ImageView playerImageSix;
    ImageView playerImageSeven;
    ImageView menuButton;
    TextView magicTimeText;
    ImageView balanceIcon;
    FrameLayout magicPopupFrame;
    Dialog dialog;
    FrameLayout backMenuFrame;
    Dialog exitDialog;
    ImageView bottomIcon;
    ImageView backgroundImage2;
    ImageView playerImageTwelve;
    ImageView helpButton;
    FrameLayout dealerFrame;
    ImageView helpArrow;
    ImageView bottomLine;
    ImageView playerImageFifteen;
    ImageView topLine;
    ImageView seatImageTwo;
    ImageView chipKImage;
    TextView exitText;
    String logTag = "Log";
    boolean adLoaded = false;
    int delayMs = 500;
    /**
     * Copied once, when the activity object is built. Later changes to GameConfig do not reach
     * these fields.
     */
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    public ArrayList<String> cardList = new ArrayList<String>();
    /**
     * Rounds are counted from 0, so with 3 rounds the final round is currentIndex 2.
     */
    int roundCount = 3;
    int currentIndex = 0;
    int attemptCount = 0;
    boolean collectedFlag = false;
    boolean isPaused2 = false;
    boolean isLeftPlayed = false;
    boolean isBusy = false;
    boolean canFlip = true;
    int betStep = 0;
    /**
     * Starting value for startRoundCountdown, which counts it down but never resets it.
     */
    int countdownSeconds = 5;
    GameConfig config = GameConfig.getInstance();
    HashMap<String, String> chipMap;
    ImageView[] arrowImages;
    boolean activityVisible;
    int[] cardCounts;
    ArrayList<Integer> selectedCards;
    int gameMode2;
    FrameLayout[] framesArray;
    ImageView[] centerCardViews;
    ImageView[] playerHighlightA;
    TextView[] playerNameViews;
    TextView[] coinTexts;
    ImageView[] lineImages;
    int[] potValues;
    int[] betLimits;
    private long lastClickTime;

    /**
     * Flies seven chip images from screen centre to the balance icon, charges adThreshold, then
     * schedules the round label, card throw and deal.
     */
    private void playCollectAnimation() {

        gameState.magicCollectCount++;
        soundPlayer.playMagicCollect();
        SlideAnimations slide = new SlideAnimations();


        // Seven animations, one for each entry of arrowImages. The loops below assume arrowImages
        // holds at least seven views.
        slide.allocate(7);

        // Size is scaled from a 1280 px reference width. On a 1920 px wide screen this gives 1920
        // * 48 / 1280 = 72 px. Multiplying first keeps integer division from dropping precision.
        int dim = screenWidth * 48 / 1280;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dim, dim);

        params.leftMargin = screenWidth / 2;
        params.topMargin = screenHeight / 2;
        for (int k = 0; k < 7; k++)
            arrowImages[k].setLayoutParams(params);
        slide.prepare(screenWidth / 2, getAbsoluteLeft(balanceIcon), screenHeight / 2, getAbsoluteTop(balanceIcon));
        for (int k = 0; k < 7; k++) {
            arrowImages[k].setVisibility(View.VISIBLE);
            arrowImages[k].startAnimation(slide.animations[k]);
            // Copy of k, so each listener keeps its own index.
            int slot = k;
            slide.animations[k].setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    arrowImages[slot].setVisibility(View.GONE);
                    // Only the first animation updates the counters, so they change once per
                    // collect and not seven times.
                    if (slot == 0) {
                        // Sets bootValue to adThreshold, then counts up to three times it. For
                        // example, adThreshold 500 counts up to 1500.
                        animateChipCount((config.bootValue = adThreshold) * 3);
                        animateScore(adThreshold, adThreshold);
                    }
                    // The last animation clears the balance icon's animation.
                    if (slot == 6) {
                        if (balanceIcon.getAnimation() != null) {
                            balanceIcon.clearAnimation();
                        }
                    }
                }
            });

        }

        collectHintQ.setVisibility(View.GONE);
        collectHintR.setVisibility(View.GONE);
        try {

            // If anything in this block throws, the remaining steps are skipped and collectedFlag
            // is left as it was.
            PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);

            PreferenceManager.setChips(PreferenceManager.getChips() - adThreshold);
            Log.e(logTag, "MagicBoxCollectAnimation: " + PreferenceManager.getChips());
            // Below 10000 the full number format is used; at or above it, the chip formatter is
            // used.
            if (PreferenceManager.getChips() < 10000) {
                actionButton2.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
            } else {
                actionButton2.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
            }

            collectedFlag = true;
            DebugLog.print("<<<<< print total game played:" + PreferenceManager.getGamesPlayed());
        } catch (Exception e) {
        }


        // Timeline from here: after 1200 ms the round label is shown, 1200 ms later the throw
        // starts, and 3000 ms after the label the cards are dealt.
        if (handler != null) {
            handler.postDelayed(() -> {
                infoText.setVisibility(View.VISIBLE);
                // currentIndex is zero-based, while the label is one-based.
                infoText.setText(MessageFormat.format("Round {0}", currentIndex + 1));

                chipCountText.setVisibility(View.VISIBLE);

                chipCountText.setText(MessageFormat.format("Round : {0}", currentIndex + 1));
                if (currentIndex == roundCount - 1) {
                    infoText.setText(R.string.final_round);
                    chipCountText.setVisibility(View.VISIBLE);
                    chipCountText.setText(R.string.final_round);
                }
                if (handler != null) {
                    handler.postDelayed(() -> {
                        infoText.setVisibility(View.INVISIBLE);
                        animateCardThrow(1);
                    }, 1200);
                }

                if (handler != null) {
                    handler.postDelayed(() -> dealCards(), 3000);
                }
            }, 1200);
        }

    }

    /**
     * Builds the four pot slots from ids named by appending 0 to 3. centerCardViews,
     * playerHighlightA, playerNameViews, coinTexts, framesArray, potValues and betLimits need at
     * least four entries. lineImages needs three.
     */
    private void setupPotViews() {
        collectedIndex = PreferenceManager.getMagicBoxIndex();

        collectLayout = (FrameLayout) findViewById(R.id.pot_text);
        magicPopupFrame = (FrameLayout) findViewById(R.id.magic_popup);
        magicPopupFrame.setVisibility(View.INVISIBLE);
        playerImageSeven = (ImageView) findViewById(R.id.pot_ring);
        playerImageSix = (ImageView) findViewById(R.id.pot_green_glow);
        magicTimeText = (TextView) findViewById(R.id.magic_time);

        int k = 0;
        for (k = 0; k < 4; k++) {

            // getIdentifier returns 0 when no such id exists. findViewById then finds nothing, and
            // the next line fails.
            int img_id = this.getResources().getIdentifier("pot_green_glow" + k, "id", this.getPackageName());
            centerCardViews[k] = (ImageView) findViewById(img_id);
            centerCardViews[k].setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) centerCardViews[k].getLayoutParams();
            layoutParams.width = GameConfig.scaleWidth(89);
            layoutParams.height = scaleDimension(43, 89, 43);
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            layoutParams.topMargin = scaleDimension(4, 89, 43);
            layoutParams.rightMargin = GameConfig.scaleWidth(4);

            int btn_id = this.getResources().getIdentifier("pot_ring" + k, "id", this.getPackageName());
            playerHighlightA[k] = (ImageView) findViewById(btn_id);
            playerHighlightA[k].setVisibility(View.INVISIBLE);
            layoutParams = (FrameLayout.LayoutParams) playerHighlightA[k].getLayoutParams();
            layoutParams.width = GameConfig.scaleWidth(56);
            layoutParams.height = scaleDimension(56, 56, 56);
            layoutParams.gravity = Gravity.START;

            int text_id = this.getResources().getIdentifier("magic_time" + k, "id", this.getPackageName());
            playerNameViews[k] = (TextView) findViewById(text_id);
            FrameLayout.LayoutParams params180 = (FrameLayout.LayoutParams) playerNameViews[k].getLayoutParams();
            params180.gravity = Gravity.CENTER;
            params180.leftMargin = GameConfig.scaleWidth(20);
            params180.topMargin = GameConfig.scaleHeight(3);
            playerNameViews[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(15));
            playerNameViews[k].setTypeface(fonts.typeface);

            int txt_id = this.getResources().getIdentifier("txt_coin" + k, "id", this.getPackageName());
            coinTexts[k] = (TextView) findViewById(txt_id);

            LinearLayout.LayoutParams params183 = (LinearLayout.LayoutParams) coinTexts[k].getLayoutParams();

            params183.gravity = Gravity.CENTER_VERTICAL;

            params183.leftMargin = GameConfig.scaleWidth(30);
            params183.topMargin = GameConfig.scaleHeight(5);
            coinTexts[k].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(20));
            coinTexts[k].setTypeface(fonts.typeface);

            coinTexts[k].setText(MessageFormat.format("{0} Chips", betLimits[k]));
            int id = this.getResources().getIdentifier("pot_text" + k, "id", this.getPackageName());
            framesArray[k] = (FrameLayout) findViewById(id);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameConfig.scaleWidth(130), scaleDimension(56, 130, 56));
            framesArray[k].setLayoutParams(params);
            // There are only three separator lines, one between each pair of the four slots.
            if (k < 3) {
                int line_id = this.getResources().getIdentifier("line0" + k, "id", this.getPackageName());
                lineImages[k] = (ImageView) findViewById(line_id);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) lineImages[k].getLayoutParams();
                params1.gravity = Gravity.CENTER_HORIZONTAL;
                params1.width = GameConfig.scaleWidth(285);
                params1.height = scaleDimension(3, 285, 3);
                params1.topMargin = GameConfig.scaleHeight(3);
            }
        }

        // potValues must have at least as many entries as playerNameViews.
        for (int i = 0; i < playerNameViews.length; i++)
            playerNameViews[i].setText(formatTime(potValues[i]) + "");
        // The third argument is the layout weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameConfig.scaleWidth(201), scaleDimension(86, 201, 86), 8388661);
        collectLayout.setLayoutParams(params);

        FrameLayout.LayoutParams params162 = (FrameLayout.LayoutParams) playerImageSeven.getLayoutParams();
        params162.width = GameConfig.scaleWidth(87);
        params162.height = scaleDimension(86, 87, 86);

        params162.gravity = Gravity.START;

        FrameLayout.LayoutParams params164 = (FrameLayout.LayoutParams) playerImageSix.getLayoutParams();
        params164.width = GameConfig.scaleWidth(139);
        params164.height = scaleDimension(68, 139, 68);

        params164.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params164.topMargin = scaleDimension(4, 139, 67);
        params164.rightMargin = GameConfig.scaleWidth(4);

        FrameLayout.LayoutParams params166 = (FrameLayout.LayoutParams) magicTimeText.getLayoutParams();

        params166.gravity = Gravity.CENTER;
        params166.leftMargin = GameConfig.scaleWidth(30);
        params166.topMargin = GameConfig.scaleHeight(4);
        magicTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30));
        magicTimeText.setTypeface(fonts.typeface);

        FrameLayout.LayoutParams params168 = new FrameLayout.LayoutParams(GameConfig.scaleWidth(336), scaleDimension(280, 336, 280), Gravity.END | Gravity.TOP);
        params168.rightMargin = GameConfig.scaleWidth(78);
        params168.topMargin = scaleDimension(110, 336, 395);
        magicPopupFrame.setLayoutParams(params168);
        magicPopupFrame.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), 0, 0);
        collectLayout.setOnClickListener(this);
        playerImageSix.setOnClickListener(this);

        // Every slot before the stored index is shown as already collected.
        if (collectedIndex != 0) {
            for (int i = 0; i < collectedIndex; i++) {
                coinTexts[i].setText(R.string.collected);
            }
        }

        // collectedIndex is used to index potValues, so it must be below its length. canFlip is
        // false after onPause, and then no countdown is started here.
        if (canFlip)
            startCountdown(potValues[collectedIndex]);

    }

    /**
     * Shows a countdown and calls animateCollectCards once it drops below zero.
     */
    private void startRoundCountdown() {
        // Any running timer is cancelled first, so only one countdown ticks at a time.
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }

        infoText.bringToFront();
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(MessageFormat.format("New round will start in {0}", countdownSeconds));

        roundTimer = new Timer();
        // The first tick runs at once, so starting from 5 the text goes 5, 4 immediately, then 0
        // after 4 s. After about 5 s the count reaches -1 and the collect starts.
        roundTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The count is decremented on the Timer thread. The view changes are posted to the
                // UI thread.
                countdownSeconds--;
                runOnUiThread(() -> {
                    if (countdownSeconds < 0) {
                        infoText.setVisibility(View.GONE);

                        animateCollectCards();
                        if (roundTimer != null) {
                            roundTimer.cancel();
                            roundTimer = null;
                        }
                    } else {
                        infoText.setVisibility(View.VISIBLE);
                        infoText.setText(MessageFormat.format("New round will start in {0}", countdownSeconds));
                    }
                });
            }
        }, 0, 1000);
    }


    /**
     * Back does not leave the screen. It toggles the back menu and disables confirm while the menu
     * is open.
     */
    @Override
    public void onBackPressed() {
        soundPlayer.playButtonClick();

        if (backMenuFrame.getVisibility() == View.GONE) {
            backMenuFrame.setVisibility(View.VISIBLE);
            backMenuFrame.startAnimation(fadeInAnimation);
            setConfirmEnabled(false);
        } else {
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(panelOutAnimation);
            setConfirmEnabled(true);
        }
    }


    /**
     * isChecked is not read. Each change flips the stored preference and swaps the icon to match.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == soundCheckBox) {
            if (PreferenceManager.isSoundOn()) {
                PreferenceManager.setSoundOn(false);
                seatImageTwo.setImageResource(R.drawable.icnsoundoff);
            } else if (!PreferenceManager.isSoundOn()) {
                PreferenceManager.setSoundOn(true);
                seatImageTwo.setImageResource(R.drawable.icnsoundon);

            }


        } else if (compoundButton == vibrateCheck) {
            if (PreferenceManager.isVibrationOn()) {
                PreferenceManager.setVibrationOn(false);
                playerImageFifteen.setImageResource(R.drawable.icnvibrationoff);
                DebugLog.print("sound check 4 " + PreferenceManager.isSoundOn());
            } else if (!PreferenceManager.isVibrationOn()) {
                PreferenceManager.setVibrationOn(true);
                playerImageFifteen.setImageResource(R.drawable.icnvibrationon);

                DebugLog.print("sound check 5 " + PreferenceManager.isSoundOn());
            }

        }
    }


    /**
     * Handles every clickable view on this screen.
     */
    @Override
    public void onClick(View view) {

        // Clicks within 1000 ms of the last accepted click are dropped. The time is stored only
        // for accepted clicks, so ignored taps do not extend the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        // This check and the collect check below are separate ifs, not part of the else-if chain
        // that follows.
        if (view == confirmImage) {
            soundPlayer.playButtonClick();

            showTurnIndicator(0);
            showScoreboard(false);
        }


        if (view == collectLayout || view == playerImageSix) {

            soundPlayer.playButtonClick();

            if (magicPopupFrame.getVisibility() == View.VISIBLE)
                magicPopupFrame.setVisibility(View.INVISIBLE);

            DebugLog.print("<<<<< print magic time :" + magicTimeText.getText().toString());
            // The bonus opens only when the label reads exactly "Collect". Any other text shows
            // the popup instead.
            if (magicTimeText.getText().equals("Collect")) {
                magicPopupFrame.setVisibility(View.INVISIBLE);
                // The bonus for the current slot is sent as a long extra under "collect".
                long bonus = betLimits[collectedIndex];
                Intent i = new Intent(getApplicationContext(), Magic_bonus.class);
                i.putExtra("collect", bonus);
                startActivity(i);
            } else {
                magicPopupFrame.setVisibility(View.VISIBLE);
                if (handler != null) {
                    // The popup hides itself after 4 s, but only if it is still showing then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (magicPopupFrame.getVisibility() == View.VISIBLE)
                                magicPopupFrame.setVisibility(View.INVISIBLE);
                        }
                    }, 4000);
                }
            }
        }


        if (view == menuButton) {
            soundPlayer.playButtonClick();

            backMenuFrame.setVisibility(View.VISIBLE);
            backMenuFrame.startAnimation(fadeInAnimation);
            setConfirmEnabled(false);
        } else if (view == bottomIcon) {
            soundPlayer.playButtonClick();


            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(panelOutAnimation);

            setConfirmEnabled(true);
        } else if (view == backgroundImage2 || view == exitText) {
            soundPlayer.playButtonClick();

            showExitDialog();
            setConfirmEnabled(true);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(panelOutAnimation);

        } else if (view == helpButton || view == dealerNameText || view == helpArrow) {
            soundPlayer.playButtonClick();


            Intent intent = new Intent(getApplicationContext(), HelpInfo.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(panelOutAnimation);

            setConfirmEnabled(true);

        } else if (view == statsLabel || view == playerImageTwelve) {
            soundPlayer.playButtonClick();

            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(panelOutAnimation);

            statsPanel.setVisibility(View.VISIBLE);
            setConfirmEnabled(true);
            bonusLabel.setText(MessageFormat.format("{0}", config.bonusAmount));
            bootAmountText.setText(MessageFormat.format("{0}", adThreshold));
            minChipsText.setText(MessageFormat.format("{0}", config.minChips));


            if (handler != null) {
                // The stats panel likewise hides itself after 4 s if still visible.
                handler.postDelayed(() -> {
                    if (statsPanel.getVisibility() == View.VISIBLE)
                        statsPanel.setVisibility(View.INVISIBLE);
                }, 4000);
            }


        } else if (view == actionButton2) {
            soundPlayer.playButtonClick();
            final Intent intent = new Intent(this, BuyChips.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (view == boardFrame) {
            soundPlayer.playButtonClick();
            Intent intent = new Intent(this, New_Profile_screen.class);
            intent.putExtra("playing", true);
            startActivity(intent);
        } else if (view == backgroundImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playButtonClick();

            dealerFrame.setVisibility(View.INVISIBLE);
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('S');
            startRound();
        } else if (view == chipKImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playButtonClick();

            dealerFrame.setVisibility(View.INVISIBLE);
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('K');
            startRound();
        } else if (view == chipLImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playButtonClick();

            dealerFrame.setVisibility(View.INVISIBLE);
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('L');
            startRound();
        } else if (view == cardImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playButtonClick();

            dealerFrame.setVisibility(View.INVISIBLE);
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('F');
            startRound();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // layout
        setContentView(R.layout.activity_playing_);

        // adLoaded becomes true both when the ad is already loaded and when there is no shared ad
        // object.
        if (isAdNeeded()) {
            RewardedVideoAd rewardedAd = DashBoard.rewardedVideoAd;
            if (rewardedAd != null && !rewardedAd.isLoaded()) {
                Log.e("load", "LoadRequest235");

            } else {
                adLoaded = true;
            }
        }

        PreferenceManager.setGameStatus(0);
        fonts = new FontLoader(getAssets());
        soundPlayer = AudioManager.getInstance(getApplicationContext());
        gameMode2 = getIntent().getIntExtra("mode", 1);
        new Tracker();
        gameState = GameState.getInstance();
        gameState2 = new BoardState(this);

        handler = new Handler();
        // Dimensions are computed before any view is laid out, because the setup calls below rely
        // on them.
        computeDimensions();


        roundCount = 3;
        // Mode 235 queues three "N" entries before play starts.
        if (gameMode2 == 235) {
            gameState2.pendingCards.add("N");
            gameState2.pendingCards.add("N");
            gameState2.pendingCards.add("N");
        }


        config.minChips = 235;
        PreferenceManager.setRoundState(0);
        // Clears both count tables for every round. Each needs at least roundCount rows of three.
        for (int g = 0; g < roundCount; g++) {
            for (int i = 0; i < 3; i++) {
                gameState2.targetCounts[g][i] = 0;
                gameState2.currentCounts[g][i] = 0;
            }
        }

        try {

            // Order matters: setupPotViews uses the fonts and arrays prepared earlier. If any step
            // throws, the rest, including the countdown, is skipped, yet gameStarted is still set
            // below.
            initViews();
            setupTableInfo();
            setupPotViews();
            createMessageHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The first round countdown starts 1 s after setup.
                        startRoundCountdown();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        GameState.gameStarted = true;
    }


    @Override
    protected void onDestroy() {
        // Drops every pending callback and message on the shared handler, so none runs after this
        // screen is gone.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mark activity as not visible
        activityVisible = false;
        // canFlip is not set back to true in onResume.
        canFlip = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // Mark activity as visible
            activityVisible = true;
            Log.e("activityStarting", canFlip + "");
            Log.e("activityopen", activityVisible + "");

            // The chip label is refreshed, since the stored total may have changed while another
            // screen, such as BuyChips, was in front.
            if (PreferenceManager.getChips() < 10000) {
                actionButton2.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
            } else {
                actionButton2.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
            }
            if (playerImageFive.getAnimation() != null) {
                playerImageFive.clearAnimation();
            }
            computeDimensions();


            // Shows the suit chooser again and keeps the chip and menu buttons disabled until a
            // suit is picked.
            if (isPaused2) {
                dealerFrame.setVisibility(View.VISIBLE);
                actionButton2.setEnabled(false);
                menuButton.setEnabled(false);
            }

            if (isLeftPlayed) {
                showScoreboard(isBusy);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to the stored total with no bound check. A negative amount subtracts.
     */
    private void addChips(int amount) {
        Log.e("load", "Chipsadded");
        PreferenceManager.setChips(PreferenceManager.getChips() + amount);
    }

    // Counts the text up from 0 to the target value.
    private void animateChipCount(int target) {
        // Runs for 500 ms. MessageFormat groups digits, so 1500 shows as " 1,500" in an English
        // locale, with the leading space.
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(0, target);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animator -> animatedValueText.setText(MessageFormat.format(" {0}", animator.getAnimatedValue())));
        valueAnimator.start();
    }

}
