package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import java.text.MessageFormat;
import java.util.ArrayList;

import utils.DebugLog;

/**
 * Two-seat table for game mode 78: seat 0 is the bottom hand and seat 1 the left hand. Card keys
 * are split on "-", and the first part is the suit. "N-50-0" marks an empty hand slot.
 */
public class PlayingMode78 extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public static TextView chipsText;
    public static TextView balanceText;
    public static int currentBet;
    public static Handler messageHandler;
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    FontLoader fonts;
    BoardState gameState;
    GameState gameStats;
    SoundPlayer soundManager;
    Animation menuOpenAnimation;
    Animation menuCloseAnimation;
    Animation cardAnimation;
    TextView helpText2;
    TextView titleText;
    CircularImageView avatarImage;
    ImageView actionButton;
    ImageView helpArrow;
    ImageView tableInfoIcon;
    ImageView iconImage;
    ImageView backImage;
    FrameLayout backMenuFrame;
    TextView hintText;
    TextView infoText;
    ImageView closeMenu;
    CheckBox soundCheck;
    ImageView soundIcon;
    CheckBox vibrateCheck;
    ImageView vibrateIcon;
    ImageView exitIcon;
    FrameLayout holderFrame;
    private LinearLayout statsPanel;
    TextView coinsView;
    TextView bootValueText;
    private TextView bestTimeText;
    FrameLayout cardHolder;
    ImageView cardBack;
    ImageView backCardView;
    ImageView playerTurnIndicator;
    ImageView playedCardView;
    ImageView centerCard;
    ImageView accentImage;
    ImageView buttonS;
    ImageView buttonK;
    ImageView backgroundCardView;
    FrameLayout bottomProfileLinear;
    ImageView arrowLeft;
    ImageView iconImage2;
    FrameLayout collectFrame;
    ImageView collectIcon;
    TextView messageText2;
    TextView collectLabel;
    FrameLayout collectPopup;
    TextView bottomText;
    TextView bottomNameText2;
    Dialog exitDialog2;
    Dialog confirmDialog;
    Dialog exitDialog3;
    Dialog confirmDialog2;
    ObjectAnimator pulseAnimator;
    int turnCounter;
    int collectIndex;
    int enabledColor;
    int disabledColor;
    public ArrayList<String> cardNames = new ArrayList<>();
    int playerCount = 3;
    int roundIndex = 0;
    int cardsPerHand = 15;
    boolean isPaused = false;
    boolean isBusy = false;
    boolean gameEnded = false;
    boolean scoreboardFlag = false;
    int bonusIndex = 0;
    GameConfig config = GameConfig.getInstance();
    String[] splitParts = new String[5];
    String lastPlayedKey = "";
    int flipState = 0;
    int firstX = 0, cardIndex = 0;
    int[] handCounts = new int[3];
    int[] filledCounts = new int[3];
    int[] scores = {0, 0};
    int matchCount = 0;
    int lastTapIndex = 0;
    int[] frameSizes = new int[2];
    int dealIndex;
    int missedCode;
    boolean isActive;
    /**
     * Compared case-insensitively with the suit part of a card key. A match draws the card from
     * hukumCardImages instead of defaultCardImages.
     */
    char playerSuit;
    ImageView[] cardOverlays;
    ImageView[] bottomHandCards;
    ImageView[] leftRoundImages;
    ImageView[] bottomRoundImages;
    boolean videoLoaded;
    FrameLayout[] potFrames;
    TextView[] countLabels;
    int[] coinCounts;
    boolean isPaused2;
    private TextView coinsText, bootAmountValue;
    private long lastClickTime;

    /**
     * Walks playedCards.size(), so bottomHandCards must have at least as many entries as there are
     * hand slots.
     */
    final void disableAllCards() {
        for (int i = 0; i < gameState.playedCards.size(); i++) {
            bottomHandCards[i].setEnabled(false);
            bottomHandCards[i].setColorFilter(disabledColor);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key toggles the in-game menu. Submitting stays disabled while the menu is open.
        soundManager.playButtonClick();
        if (backMenuFrame.getVisibility() == View.GONE) {
            backMenuFrame.setVisibility(View.VISIBLE);
            backMenuFrame.startAnimation(menuOpenAnimation);
            setSubmitEnabled(false);
        } else {
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuCloseAnimation);
            setSubmitEnabled(true);

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each call flips the stored preference without reading isChecked, so the box and the
        // preference must start in agreement or they stay inverted.
        if (buttonView == soundCheck) {
            if (PreferenceManager.isSound()) {
                PreferenceManager.setSound(false);
                soundIcon.setImageResource(R.drawable.icnsoundoff);
            } else if (!PreferenceManager.isSound()) {
                PreferenceManager.setSound(true);
                soundIcon.setImageResource(R.drawable.icnsoundon);

            }
        } else if (buttonView == vibrateCheck) {
            if (PreferenceManager.isVibrate()) {
                PreferenceManager.setVibrate(false);
                vibrateIcon.setImageResource(R.drawable.icnvibrationoff);
            }
            else if (!PreferenceManager.isVibrate()) {
                PreferenceManager.setVibrate(true);
                vibrateIcon.setImageResource(R.drawable.icnvibrationon);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Open popups are closed before the debounce check, so any tap dismisses them even within
        // the one-second window.
        if (holderFrame == v || collectPopup.getVisibility() == View.VISIBLE || statsPanel.getVisibility() == View.VISIBLE) {
            collectPopup.setVisibility(View.INVISIBLE);
            statsPanel.setVisibility(View.INVISIBLE);
        }

        // All buttons share one debounce. A second tap within 1000 ms of the last accepted tap is
        // ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        if (v == actionButton) {
            soundManager.playButtonClick();
            showScoreboard(false);
        }

        if (v == iconImage) {
            soundManager.playButtonClick();
            backMenuFrame.setVisibility(View.VISIBLE);
            backMenuFrame.startAnimation(menuOpenAnimation);
            setSubmitEnabled(false);
        } else if (v == closeMenu) {
            soundManager.playButtonClick();
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuCloseAnimation);
            setSubmitEnabled(true);
        } else if (v == exitIcon || v == infoText) {
            soundManager.playButtonClick();

            showExitDialog();
            setSubmitEnabled(true);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuCloseAnimation);
        } else if (v == helpArrow || v == helpText2 || v == tableInfoIcon) {
            soundManager.playButtonClick();

            Intent intent = new Intent(getApplicationContext(), HelpInfo.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuCloseAnimation);
            setSubmitEnabled(true);
        } else if (v == messageText2 || v == cardBack) {
            // Table info (stats) shown for 4 seconds
            soundManager.playButtonClick();

            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuCloseAnimation);

            statsPanel.setVisibility(View.VISIBLE);
            setSubmitEnabled(true);

            coinsText.setText(MessageFormat.format("{0}", config.tableName));
            bootAmountValue.setText(MessageFormat.format("{0}", currentBet));
            bestTimeText.setText(MessageFormat.format("{0}", config.gameMode));

            new Handler().postDelayed(() -> {
                if (statsPanel.getVisibility() == View.VISIBLE) {
                    statsPanel.setVisibility(View.INVISIBLE);
                }
            }, 4000);
        } else if (v == balanceText) {
            soundManager.playButtonClick();
            Intent intent = new Intent(this, BuyChips.class);
            startActivity(intent);
            overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (v == bottomProfileLinear) {
            soundManager.playButtonClick();

            Intent profileIntent = new Intent(PlayingMode78.this,
                    New_Profile_screen.class);

            profileIntent.putExtra("playing", true);
            startActivity(profileIntent);
        } else if (v == buttonS) {
            // Picking a suit hides the chooser and re-enables the balance and menu views that
            // onResume disables while isBusy is set.
            lastClickTime = SystemClock.elapsedRealtime();
            soundManager.playButtonClick();

            cardHolder.setVisibility(View.INVISIBLE);
            balanceText.setEnabled(true);
            iconImage.setEnabled(true);
            setDominantSuit('S');
            showHukamResult();
        } else if (v == buttonK) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundManager.playButtonClick();

            cardHolder.setVisibility(View.INVISIBLE);
            balanceText.setEnabled(true);
            iconImage.setEnabled(true);
            setDominantSuit('K');
            showHukamResult();
        } else if (v == backImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundManager.playButtonClick();

            cardHolder.setVisibility(View.INVISIBLE);
            balanceText.setEnabled(true);
            iconImage.setEnabled(true);
            setDominantSuit('L');
            showHukamResult();
        } else if (v == backgroundCardView) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundManager.playButtonClick();

            cardHolder.setVisibility(View.INVISIBLE);
            balanceText.setEnabled(true);
            iconImage.setEnabled(true);
            setDominantSuit('F');
            showHukamResult();
        } else if (v == collectFrame || v == collectIcon) {
            soundManager.playButtonClick();

            if (collectPopup.getVisibility() == View.VISIBLE) {
                collectPopup.setVisibility(View.INVISIBLE);
            }
            DebugLog.print("<<<<< print magic time :"
                    + collectLabel.getText().toString());
            // Only a label of exactly "Collect" opens the bonus screen. Any other label shows the
            // popup for 4 seconds.
            if (collectLabel.getText().equals("Collect")) {

                collectPopup.setVisibility(View.INVISIBLE);
                // collectIndex must be a valid index into coinCounts. The value is sent as a long
                // extra named "collect".
                long collectValue = coinCounts[collectIndex];
                Intent intent2 = new Intent(getApplicationContext(),
                        Magic_bonus.class);
                intent2.putExtra("collect", collectValue);
                startActivity(intent2);
            } else {

                collectPopup.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    public void run() {

                        runOnUiThread(new Runnable() {

                            public void run() {
                                if (collectPopup.getVisibility() == View.VISIBLE) {
                                    collectPopup.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                    }
                }, 4000);

            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_playing_mode78);
        if (GameConfig.screenHeight == 0 || GameConfig.screenWidth == 0) {
            balanceText = (TextView) findViewById(R.id.txtTrump);
        }
        if (isNetworkAvailable()) {
            if (DashBoard.rewardedVideoAd != null && !DashBoard.rewardedVideoAd.isLoaded()) {
                Log.e("load", "LoadRequest78");

            } else if (DashBoard.rewardedVideoAd != null && DashBoard.rewardedVideoAd.isLoaded()) {
                videoLoaded = true;
            }
        }

        PreferenceManager.setMagicTimer(0);
        fonts = new FontLoader(getAssets());
        soundManager = SoundPlayer.getInstance(getApplicationContext());
        new ModeInitializer();
        gameState = new BoardState();
        gameStats = GameState.getInstance();
        gameState.getClass();
        // Overrides the field default of 3. This mode always seats two players.
        playerCount = 2;
        config.gameMode = 78;
        PreferenceManager.setWinChips(0);
        computeLayoutSizes();
        // An exception anywhere in view setup is swallowed. In that case the countdown below is
        // never scheduled.
        try {
            initViews();
            setupGtiViews();
            bindViews();
            createMessageHandler();
            // The countdown starts 800 ms after setup, on the UI thread.
            new Handler().postDelayed(() -> runOnUiThread(() -> startCountdown()), 800);
        } catch (Exception ignored) {
        }

        // Two pending-play slots, with "N" meaning nothing played yet. Slot 0 receives this seat's
        // thrown card, and slot 1 is checked to decide whether the trick is complete.
        gameState.pendingCards.add("N");
        gameState.pendingCards.add("N");
        GameState.inGame = true;

    }

    protected void onDestroy() {
        // messageHandler is static, so queued messages are dropped here to keep them from reaching
        // a destroyed activity.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        isPaused2 = false;
        isActive = false;
    }

    protected void onResume() {
        super.onResume();
        isActive = true;

        // Balances of 10000 or more use formatChips. Smaller balances use numberFormat.
        if (!(PreferenceManager.getChips() < 10000)) {
            balanceText.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
        } else {
            balanceText.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
        }

        // If the suit choice was still open when the activity left the foreground, the chooser is
        // shown again. Balance and menu stay disabled until a suit is picked.
        if (isBusy) {
            exitDialog2.dismiss();
            cardHolder.setVisibility(View.VISIBLE);
            balanceText.setEnabled(false);
            iconImage.setEnabled(false);
        }
        computeLayoutSizes();

        // A finished game shows its scoreboard again on return, using the saved scoreboardFlag.
        if (gameEnded) {
            confirmDialog.dismiss();
            showScoreboard(scoreboardFlag);
        }
    }

    private void enableCards(int num) {
        for (int i = 0; i < gameState.playedCards.size(); i++) {
            // Only num == 0 enables anything. Any other value leaves the cards as they are.
            if (num == 0) {
                bottomHandCards[i].setEnabled(true);
                bottomHandCards[i].setColorFilter(enabledColor);
            }
        }
    }

    private void addChips(int value) {
        Log.e("load", "Chipsadded78");
        PreferenceManager.setChips(PreferenceManager.getChips() + value);
    }

    private void animateCounter(int value) {
        ValueAnimator animator = new ValueAnimator();
        // Counts from 0 up to value over 500 ms in bootValueText.
        animator.setObjectValues(0, value);
        animator.setDuration(500);

        animator.addUpdateListener(animation -> bootValueText.setText(MessageFormat.format(" {0}", animation.getAnimatedValue())));

        animator.start();


        new Handler().postDelayed(() -> runOnUiThread(() -> {

        }), 600);
    }

    /**
     * With only one live card left, code 10 throws it automatically. Any other code routes it
     * through processSelectedCard and onCardClicked. With several live cards, play only proceeds
     * when the code is not 10 and isAllMatched holds.
     */
    final void processTurn(int code) {
        if (hasSingleActiveCard()) {
            int index = 0;
            // "N-50-0" marks an empty hand slot
            for (int i = 0; i < gameState.playedCards.size(); i++) {
                if (!gameState.playedCards.get(i).equals("N-50-0"))
                    index = i;
            }


            if (code == 10) {
                lastPlayedKey = gameState.playedCards.get(index);

                for (int i = 0; i < gameState.cardCodes.length; i++) {

                    if (gameState.playedCards.get(index).contains(
                            gameState.cardCodes[i])
                            && lastPlayedKey.equals(gameState.playedCards
                            .get(index))) {
                        // Shares the tap debounce, so an auto-throw within 1000 ms of a tap is
                        // skipped.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        disableAllCards();
                        soundManager.playThrow();

                        // The thrown card is the only one left uncoloured by the disabled filter.
                        bottomHandCards[index].setColorFilter(enabledColor);

                        splitParts = gameState.playedCards.get(index).split(
                                "-");
                        if (splitParts[0].equalsIgnoreCase(String
                                .valueOf(playerSuit))) {
                            bottomHandCards[index]
                                    .setImageResource(gameState.hukumCardImages[i]);
                        } else {
                            bottomHandCards[index]
                                    .setImageResource(gameState.defaultCardImages[i]);
                        }

                        animateHandCard(index);

                        // Copies of the loop variables, because the delayed lambda can only
                        // capture effectively final locals.
                        int idx = index;
                        int j = i;
                        new Handler().postDelayed(() -> {
                            System.out.println(".................."
                                    + gameState.playedCards.get(idx) + "........"
                                    + gameState.cardCodes[j] + "........" + idx
                                    + "....length " + j);
                            splitParts = gameState.playedCards.get(idx).split("-");
                            if (splitParts[0].equalsIgnoreCase(String
                                    .valueOf(playerSuit))) {
                                playedCardView
                                        .setImageResource(gameState.hukumCardImages[j]);
                            } else {
                                playedCardView
                                        .setImageResource(gameState.defaultCardImages[j]);
                            }
                            // The card code goes to the table and the full key to pending slot 0
                            // before the hand slot is cleared. The key must be read first.
                            gameState.tableCards.add(gameState.cardCodes[j]);
                            gameState.pendingCards.set(0,
                                    gameState.playedCards.get(idx));

                            // Slot 0 is made INVISIBLE so it keeps its layout space. Other slots
                            // use GONE, which collapses the row.
                            if (idx == 0)
                                bottomHandCards[idx]
                                        .setVisibility(View.INVISIBLE);
                            else
                                bottomHandCards[idx].setVisibility(View.GONE);

                            try {
                                gameState.playedCards
                                        .set(idx, "N-50-0");
                            } catch (Exception e) {

                            }


                            try {

                                // If the other seat has not played, its turn indicator is shown
                                // and ModeUpdateRunnable runs after 1 s. If both pending slots are
                                // filled, ModeStartRunnable runs after 500 ms.
                                if (gameState.pendingCards.get(1)
                                        .equals("N")) {

                                    showResultIndicator(2);
                                    new Handler().postDelayed(new ModeUpdateRunnable(this), 1000);

                                } else if (!gameState.pendingCards.get(1)
                                        .equals("N")
                                        && !gameState.pendingCards.get(0)
                                        .equals("N")) {
                                    new Handler().postDelayed(new ModeStartRunnable(this), 500);

                                }
                            } catch (Exception e) {

                            }

                            // Clears the pick state so the next tap selects rather than throws.
                            flipState = 0;

                        }, 300);

                    }
                }
            } else {

                disableAllCards();

                processSelectedCard();
                onCardClicked(index);

            }

        } else {
            // Code 10 with several live cards does nothing. The player must pick by tapping.
            if (code != 10 && isAllMatched()) {

                disableAllCards();
                processSelectedCard();
            }

        }
    }

    /**
     * dealIndex lights this seat's indicator and enables its cards. missedCode lights the other
     * seat's indicator and disables them. Code 0 always ends with both indicators hidden.
     */
    final void showResultIndicator(int code) {

        if (playerTurnIndicator.getAnimation() != null)
            playerTurnIndicator.clearAnimation();

        if (backCardView.getAnimation() != null)
            backCardView.clearAnimation();

        playerTurnIndicator.setVisibility(View.INVISIBLE);
        backCardView.setVisibility(View.INVISIBLE);

        if (code == dealIndex) {
            enableCards(0);
            // With one live card left, every slot is enabled, including empty ones.
            if (hasSingleActiveCard()) {
                for (int i = 0; i < gameState.playedCards.size(); i++) {
                    bottomHandCards[i].setEnabled(true);
                }
            }
            playerTurnIndicator.setVisibility(View.VISIBLE);
            playerTurnIndicator.startAnimation(cardAnimation);


            if (PreferenceManager.isVibrate())
                vibrate2(500);
        } else if (code == missedCode) {
            disableAllCards();
            backCardView.setVisibility(View.VISIBLE);
            backCardView.startAnimation(cardAnimation);
        }

        // Runs after the branches above, so code 0 hides both indicators even when dealIndex or
        // missedCode is 0.
        if (code == 0) {
            playerTurnIndicator.setVisibility(View.INVISIBLE);
            backCardView.setVisibility(View.INVISIBLE);
        }
    }

    private void animateCardsToCorner(int code) {
        // Math.random() is below 1, so pickNext falls in [0, size). Example: size 5 with r = 0.93
        // gives 4.65, which is index 4.
        double r = Math.random();
        double random = gameState.playedCards.size();
        r = r * random;
        int pickNext = (int) r;

        if (code == 1) {
            // Fails when playedCards is empty, since pickNext is then 0.
            String key = gameState.playedCards.get(pickNext);
            String myKey = gameState.lowestNotOfSuit(gameState.hand,
                    String.valueOf(playerSuit));

            // Every slot holding the picked key is animated, so duplicate keys each fly.
            for (int i = 0; i < gameState.playedCards.size(); i++) {
                if (gameState.playedCards.get(i).equals(key)) {
                    ScaleAnimation scaleAnim = new ScaleAnimation(1F, 0.5F,
                            1F, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    scaleAnim.setDuration(1000);
                    scaleAnim.setFillAfter(false);

                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(scaleAnim);

                    // The offsets are scaled from a 1280x720 layout using integer division. On a
                    // 1920-wide screen, 35 * 1920 / 1280 gives 52. cardOverlays needs at least six
                    // entries.
                    float fromX = getViewX(cardOverlays[5])
                            - (getViewX(bottomHandCards[i]) + screenWidth * 35 / 1280);
                    float fromY = getViewY(cardOverlays[5])
                            - (getViewY(bottomHandCards[i]) + screenHeight * 40 / 720);

                    TranslateAnimation anim = new TranslateAnimation(0, fromX,
                            0, fromY);
                    anim.setDuration(1000);

                    animationSet.addAnimation(anim);
                    animationSet.setFillAfter(false);
                    bottomHandCards[i].startAnimation(animationSet);
                    animationSet
                            .setAnimationListener(new ChipFlyListener(this, i, myKey, key));

                }
            }

        }

    }

    /**
     * Seat 0 returns 10, which processTurn treats as an auto-throw. Seat 1 returns 0. Any other
     * seat returns 10 without updating progress or currentSeat.
     */
    private int advanceTurn(int seat) {
        if (seat == 0) {
            updateProgress(seat);
            gameState.currentSeat = 0;
            if (isAllMatched()) {
                showResultIndicator(1);

            }
            return 10;
        } else if (seat == 1) {
            updateProgress(seat);
            gameState.currentSeat = 1;
            showResultIndicator(2);
            return 0;
        }

        return 10;

    }

    private int scaleWidth(int value) {
        // Scales by height against a 720 reference. Example: a height of 1080 with value 40 gives
        // 60.
        return GameConfig.screenHeight * value / 720;

    }

    /**
     * Marks the seat's next round image red while it is within handCounts. Past that, it is green
     * and made visible. filledCounts[seat] must stay below the image array length.
     */
    private void updateProgress(int seat) {
        if (seat == 0) {
            if (filledCounts[seat] < handCounts[seat]) {
                bottomRoundImages[filledCounts[seat]]
                        .setImageResource(R.drawable.round_red);
                filledCounts[seat]++;
            } else if (filledCounts[seat] >= handCounts[seat]) {
                bottomRoundImages[filledCounts[seat]]
                        .setImageResource(R.drawable.round_green);
                bottomRoundImages[filledCounts[seat]].setVisibility(View.VISIBLE);
                filledCounts[seat]++;
            }
        } else if (seat == 1) {
            if (filledCounts[seat] < handCounts[seat]) {
                leftRoundImages[filledCounts[seat]]
                        .setImageResource(R.drawable.round_red);
                filledCounts[seat]++;
            } else if (filledCounts[seat] >= handCounts[seat]) {
                leftRoundImages[filledCounts[seat]]
                        .setImageResource(R.drawable.round_green);
                leftRoundImages[filledCounts[seat]].setVisibility(View.VISIBLE);
                filledCounts[seat]++;
            }
        }
        // Shows progress as filled/total per seat, for example "3/5".
        bottomText
                .setText(MessageFormat.format("{0}/{1}", filledCounts[0], handCounts[0]));
        bottomNameText2
                .setText(MessageFormat.format("{0}/{1}", filledCounts[1], handCounts[1]));
    }

    /**
     * Example: 7 gives "07" and 12 gives "12".
     */
    private String padTwoDigits(long value) {
        return value < 10 ? "0" + value : "" + value;
    }


    /**
     * The counter only runs while the activity is active. After 600 ms, which is past the 500 ms
     * animation, the text is set to currentBet * 2, so it ends there even if upward differs.
     */
    private void animateChips(int current, int upward) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(current, upward);
        animator.setDuration(500);

        animator.addUpdateListener(animation -> chipsText.setText(MessageFormat.format(" {0}", animation.getAnimatedValue())));
        if (isActive) {
            animator.start();
        }
        new Handler().postDelayed(() -> runOnUiThread(() -> {
            // A doubled bet below 10000 uses numberFormat, otherwise formatChips. Example: a bet
            // of 6000 doubles to 12000 and uses formatChips.
            if (currentBet * 2 < 10000) {

                chipsText.setText(String.format("%s", config.numberFormat.format(currentBet * 2)));
            } else
                chipsText.setText(String.format("%s", config.formatChips(currentBet * 2)));

        }), 600);

    }

    /**
     * Sums getLeft() up the parent chain until the parent is the root view.
     */
    private int getAbsoluteLeft(View v) {
        return v.getParent() == v.getRootView() ? v.getLeft()
                : getAbsoluteLeft((View) v.getParent()) + v.getLeft();
    }

    /**
     * Minutes are not capped. Example: 125000 ms gives "02:05", and 6000000 ms gives "100:00".
     */
    private String formatTime(long ms) {

        long totalSeconds = ms / 1000;
        long mins = totalSeconds / 60;
        long secs = totalSeconds % 60;
        return padTwoDigits(mins) + ":" + padTwoDigits(secs);
    }

    /**
     * Tap-to-select, tap-again-to-throw. This handles only hands with more than one live card. A
     * single live card is played through processTurn.
     */
    private void handleCardTap(View cardView) {
        for (int i = 0; i < bottomHandCards.length; i++) {

            if (cardView == bottomHandCards[i]) {

                if (!hasSingleActiveCard()) {
                    layoutCardViews();
                    layoutCardSlot(i);
                    for (int j = 0; j < gameState.cardCodes.length; j++) {

                        if (gameState.playedCards.get(i).contains(
                                gameState.cardCodes[j])) {

                            // First tap: remembers the key and raises the card.
                            if (flipState == 0) {

                                flipState++;
                                lastPlayedKey = gameState.playedCards.get(i);
                                showPickedCard(i, j);
                            } else {

                                // A second tap on the same card throws it, subject to the shared
                                // 1000 ms debounce.
                                if (lastPlayedKey.equals(gameState.playedCards
                                        .get(i))) {
                                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                        return;
                                    }
                                    lastClickTime = SystemClock.elapsedRealtime();
                                    disableAllCards();
                                    soundManager.playThrow();
                                    bottomHandCards[i].setColorFilter(enabledColor);

                                    splitParts = gameState.playedCards.get(i).split("-");
                                    if (splitParts[0].equalsIgnoreCase(String
                                            .valueOf(playerSuit))) {
                                        bottomHandCards[i]
                                                .setImageResource(gameState.hukumCardImages[j]);
                                    } else {
                                        bottomHandCards[i]
                                                .setImageResource(gameState.defaultCardImages[j]);
                                    }

                                    animateHandCard(i);

                                    int idx = i;
                                    int m = j;
                                    new Handler().postDelayed(() -> {
                                        System.out.println(".................."
                                                + gameState.playedCards.get(idx) + "........"
                                                + gameState.cardCodes[m] + "........" + idx
                                                + "....length " + m);

                                        splitParts = gameState.playedCards.get(idx).split("-");
                                        if (splitParts[0].equalsIgnoreCase(String
                                                .valueOf(playerSuit))) {
                                            playedCardView
                                                    .setImageResource(gameState.hukumCardImages[m]);
                                        } else {
                                            playedCardView
                                                    .setImageResource(gameState.defaultCardImages[m]);
                                        }
                                        gameState.tableCards.add(gameState.cardCodes[m]);
                                        gameState.pendingCards.set(0,
                                                gameState.playedCards.get(idx));

                                        // Same visibility rule as processTurn: slot 0 keeps its
                                        // space, other slots collapse.
                                        if (idx == 0)
                                            bottomHandCards[idx]
                                                    .setVisibility(View.INVISIBLE);
                                        else
                                            bottomHandCards[idx].setVisibility(View.GONE);

                                        try {
                                            gameState.playedCards
                                                    .set(idx, "N-50-0");
                                        } catch (Exception e) {

                                        }


                                        try {

                                            if (gameState.pendingCards.get(1)
                                                    .equals("N")) {

                                                showResultIndicator(2);
                                                // Same rule as processTurn. If the other seat has
                                                // not played, ModeRefreshRunnable runs after 1 s. If
                                                // both pending slots are filled, ModeResumeRunnable
                                                // runs after 500 ms.
                                                new Handler().postDelayed(new ModeRefreshRunnable(this), 1000);

                                            } else if (!gameState.pendingCards.get(1)
                                                    .equals("N")
                                                    && !gameState.pendingCards.get(0)
                                                    .equals("N")) {
                                                new Handler().postDelayed(new ModeResumeRunnable(this), 500);

                                            }
                                        } catch (Exception e) {

                                        }

                                        flipState = 0;

                                    }, 300);
                                }


                                else {
                                    // Tapping a different card first restores the previously
                                    // raised one, then selects the new card. flipState stays 1, so
                                    // the next tap on it throws.
                                    setCardImage(firstX, cardIndex);
                                    flipState = 1;
                                    lastPlayedKey = gameState.playedCards.get(i);
                                    showPickedCard(i, j);
                                }
                            }

                        }

                    }

                }
            }
        }
    }


}
