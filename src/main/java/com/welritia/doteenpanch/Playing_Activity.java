/*
 * Plays one three-seat trick game, the player against two computer seats, from boot collection
 * through three rounds to a payout. onCreate sizes and binds the views, then animateCollectCards,
 * playCollectAnimation, dealCards, setupRound and startRound follow one another through delayed
 * posts and animation listeners. Each trick fills gameState2.pendingCards (bottom, left, right;
 * "N" while unplayed) through handleCardClick for the player and the computer-seat methods, and
 * computeNextTurn then scores it and sets up the next lead. From round two, startRound first
 * settles seats that missed their targets through processNextScore. Scoreboard buttons call
 * onRoundResult or settleRound to continue, restart or report to DashBoard.
 */
package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

import utils.DebugLog;

/**
 * Game table screen. It sets up rounds with per-seat targets, lays out and paints cards, loads
 * opponents, and owns a static handler for timer and reward-ad messages.
 *
 * Screen for a round of play. Most steps are chained with Handler delays and a Timer, so the order
 * and delays of the posted runnables set the sequence the player sees.
 *
 * Game screen for a three-seat trick game: the player's hand in bottomCardViews, the left seat in
 * leftCards and the right seat in rightCards. pendingCards holds the current trick: slot 0 is the
 * bottom card, 1 the left card, 2 the right card, with "N" for a seat that has not played yet.
 *
 * Game table screen that also hosts the card-withdraw dialog and the score summary.
 *
 * Game screen; handles the scoreboard dialog, card picks and card sizing.
 */
public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Public and static, so code without a reference to this screen can post to it.
     * createMessageHandler builds it, and onDestroy only clears its queue, so the field still
     * refers to the last screen's handler afterwards.
     */
    public static Handler messageHandler;
    /**
     * Boot for the current game. setupBalanceViews copies config.bootAmount here or, when that is
     * 0, picks a value from the chip balance; playCollectAnimation deducts it and showScoreboard
     * pays multiples of it, e.g. 3 × 500 = 1500 chips for a sole win on a 500 boot.
     */
    public static int adThreshold;
    /**
     * Public and static chip label. setupBalanceViews writes the balance here, then
     * playCollectAnimation and animateScore reuse it to show the pot, which is three boots.
     */
    public static TextView coinText;
    /**
     * Title of the trump-selection frame; only its typeface is set in this class.
     */
    public static TextView chipsLabel;
    ImageView topRightIcon, topMenuIcon, eyeIcon, leftLetterCard, bootAmountImage, musicButton, arrowImageUp, arrowImageDown, bottomCardTurn, arrowImageLeft, arrowImageRight, rightMoveImage;
    ImageView backgroundImage, menuButton, musicImage, balanceIcon, coverImage, chipsIcon, emojiImage, confirmImage, closeImageView, boxImage, playerImageFive, helpButton, playerImageSix, playerImageTwelve;
    ImageView helpArrow, helpCoverImage, chatImage, exitIcon, lineTwo, cover, backgroundImage2, bottomCardImage, rightCardImage, doubleImage, progressImage, lastCardImage;
    ImageView cornerIconRightOne, cornerIconRightTwo, cornerIconRightThree, cornerIconLeft, logoIcon, topProfileIcon, topChatProfileIcon, topEmojiIcon, chatCountIcon;
    TextView footerText, centerCountLabel, dealerNameText, balanceLabel, titleText, btmUserNameTxt, bottomNameText, infoText, bottomNameText2, bottomNameText3, quitLabel, counterText2, animatedValueText, counterText1, playerLabelThree, hintLabelOne;
    TextView betLabelOne, betLabelTwo, chipCountText, skipCheckLabel, resultLabelTwo, hintLabelTwo, leftCountLabel, centerScoreLabel, leftBonusLabel, seatLabelOne, seatLabelTwo, exitText, btmUserScoreTxt;
    TextView centerTitleLabel, centerRankLabel, bigRankLabel, centerTimeLabel, bigRankNoDotLabel, skipLabel, bottomValueText, rightTricksCountText, playerTotalText, bootValueText, chatLabelText, helpText1, helpText2, titleLabel, adText, trustedText, defeatText;
    private TextView tvUserName, tvAmount, btmUserNameTxt2;
    LinearLayout layoutRow1Col1, mainLayout, leftPlayerLayout, rightPlayerLayout, centerFrame, hintLayout, leftPlayerCardsLayout, rightPlayerCardsLayout, playerLayoutTwo, emojiLayout, bottomUserCardLayout, infoLayout, bottomBar2, bottomLayout;
    LinearLayout layoutRow1Col2, centerLayout, layoutRow1Col3, cenLayout, layoutRow1Col4, layoutRow2Col1, layoutRow2Col2, layoutRow3Col1, layoutRow3Col2, layoutRow3Col3, layoutRow3Col4, layoutRow4Col1, layoutRow4Col2, layoutRow4Col3, layoutRow4Col4, buttonsRow, helpDialogLayout, splashLayout;
    private LinearLayout bottomRoundLayout;
    FrameLayout buttonsFrame, playerFrameOne, playerFrameTwo, playerFrameThree, playerFrameFour, playerFrameFive, playerFrameSix, collectLayout, playerFrameSeven, topCollectLayout, backCardsLayout, bottomFrame;
    FrameLayout bottomWinFrame, cardsLayer, magicBoxFrame, bannerFrame, popupFrame, backMenuFrame, exitFrame, boardLayout, statsLayer, boardFrame, overlayFrame;
    Timer gameTimer;
    Animation glowAnim2, fadeUpAnim, centerPieceAnim;
    CircularImageView leftAvatar, rightAvatar, bottomAvatar;
    RoundedImageView bigAvatar, avatarTwo, avatarThree;
    FontLoader fonts;
    AudioManager soundPlayer;
    private CountDownTimer countDownTimer;
    GameState gameState;
    LinearLayout.LayoutParams cardLayoutParams;
    CheckBox soundCheckBox, vibrateCheck;
    Handler handler;
    ObjectAnimator glowAnimator;
    AnimationDrawable chipsAnimation;
    /**
     * Pixel positions set by computeDimensions for the left, right and bottom boot spots, with
     * gapOffset and offsetY2 as the right seat's spot. initViews places the boot chips there, and
     * animateCollectCards, animateCardThrow and animateCardsAway use them as flight ends, so
     * computeDimensions must run before any of these. dealerBetAmount, bonusAmount and offsetY are
     * written by animateCardThrow instead.
     */
    int leftBootLeftMargin, leftBootTopMargin, bottomBootLeftMargin, bottomBootTopMargin, chipIndex, dealerBetAmount, bonusAmount, offsetY, offsetY2, gapOffset;
    /**
     * isPaused is set only by a winning or drawn final result in showScoreboard, where it gates
     * the rate dialog, and is cleared at the end of that method.
     */
    boolean isPaused, isRunning;
    Dialog infoDialog, dialog;
    String logTag = "Log";
    boolean isStopped = false;
    /**
     * Also the number of chips granted when message 333335 arrives.
     */
    int delayMs = 500;
    /**
     * Captured from GameConfig when the screen is constructed; sizes throughout are scaled from a
     * 1280 × 720 design against these two values.
     */
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    /**
     * After showWithdrawDialog it holds at least two entries: index 0 is the card taken from the
     * opponent, index 1 the card given back. Each dialog call appends two more blanks, but only
     * indexes 0 and 1 are read or written.
     */
    public ArrayList<String> cardList = new ArrayList<>();
    /**
     * Rounds per game; onCreate sets it to 3 again, and it bounds currentIndex, the rows of the
     * round records and the round loops in resetRound and showScoreboard.
     */
    int roundCount = 3;
    /**
     * currentIndex is the 0-based round being played; attemptCount is the round the scoreboard is
     * showing and can run ahead to roundCount for the totals page.
     */
    int currentIndex = 0, attemptCount = 0;
    /**
     * collectedFlag turns true once playCollectAnimation has taken the boot; adRewarded is true
     * after a winning or drawn final result; isPaused2 keeps the trump chooser up across onResume;
     * canFlip lets setupPotViews start the pot timer and is cleared by onPause.
     */
    boolean collectedFlag = false, isPaused2 = false, isLeftPlayed = false, isBusy = false, canFlip = true, adRewarded = false;
    /**
     * betStep is the chip amount settled by settleRound and sent to DashBoard after the final
     * round; turnCount holds the code rotateLayers returns for the trick winner: 10 bottom, 0
     * left, 1 right.
     */
    int betStep = 0, turnCount = 0;
    Dialog exitDialog = null;
    /**
     * Seconds shown on the "New round will start in" banner. startRoundCountdown counts it down
     * from 5 on a Timer thread; resetRound sets it to 0.
     */
    int countdownSeconds = 5;
    int secondsElapsed = 0;
    /**
     * Shared GameConfig singleton; bootAmount, minChips, coins and the seat numbers written here
     * persist beyond this screen.
     */
    GameConfig config = GameConfig.getInstance();
    /**
     * User names and ids of the bottom, left and right seats, filled by loadPlayers.
     */
    HashMap<String, String> chipMap = new HashMap<>();
    /**
     * Ten coin images added to magicBoxFrame in initViews; playCollectAnimation animates the first
     * seven.
     */
    ImageView[] arrowImages = new ImageView[10];
    boolean activityVisible = true;
    int currentLevel = 1, selectedLevel = 0;
    /**
     * Card exchanges between the left and right seats, set by startRound's settlement and consumed
     * by processNextScore, index 0 first. Each value is twice the smaller of the two seats'
     * misses.
     */
    int[] doubleScores = {0, 0};
    /**
     * How many random bottom-hand cards go to the left (index 0) or right (index 1) seat; each
     * processNextScore call moves one card and lowers the count by one.
     */
    int[] betPair = {0, 0};
    /**
     * Alpha 150 gives the dimming tint. selectedColor is fully transparent.
     */
    int colorFilter = Color.argb(150, 77, 77, 77);
    int selectedColor = Color.argb(0, 0, 0, 0);
    /**
     * Horizontal positions filled by computeDimensions: the first at screenWidth / 5.3, the rest
     * spaced boardHeight / 1.8 apart.
     */
    int[] chipValues = new int[10];
    int cardCount = 0, tricksCount = 0;
    boolean isDealt = false;
    /**
     * Trump suit letter. 'N' means none chosen yet; 'S', 'L', 'K' and 'F' each select a hukam icon
     * in startRound and the trump card images throughout.
     */
    char trumpSuit = 'N';
    /**
     * Scratch results of split("-") shared by many methods and posted runnables; each reader uses
     * its parts right after splitting, because another caller may overwrite them.
     */
    String[] cardParts = new String[5], currentParts = new String[5];
    /**
     * Code of the bottom card currently selected. handleCardClick throws a card only when the
     * second tap lands on a card equal to this value.
     */
    String lastCard = "";
    int bottomScore = 0, leftScore = 0, rightScore = 0;
    /**
     * Trick targets per seat for the round (bottom, left, right), always some order of 5, 3 and 2,
     * set by setupRound.
     */
    int[] cardScores = new int[3];
    /**
     * Tricks each seat has taken this round; markProgress increments it and uses it as the index
     * of the next marker to colour.
     */
    int[] cardCounts = new int[3];
    /**
     * Counter reused by computeNextTurn; every branch that reads it resets it to 0 afterwards.
     */
    int matchCount = 0, handCount = 0;
    /**
     * Hand views for the bottom, left and right seats. In mode 235 initViews fills indexes 0 to 9,
     * and index k of each game list matches view k of the same seat.
     */
    ImageView[] bottomCardViews = new ImageView[15], leftCards = new ImageView[15], rightCards = new ImageView[15];
    /**
     * Round marker dots: chipImagesOne for the left seat, bottomRoundCards for the bottom seat and
     * chipImagesThree for the right seat, matching markProgress's seats 1, 0 and 2.
     */
    ImageView[] chipImagesOne = new ImageView[10], bottomRoundCards = new ImageView[10], chipImagesThree = new ImageView[10];
    /**
     * Rows of the withdraw dialog built in showWithdrawDialog: backCardViews holds the opponent's
     * cards face down on top, tableCards the player's hand below plus an extra slot 10 for the
     * incoming card.
     */
    ImageView[] backCardViews = new ImageView[15], tableCards = new ImageView[15];
    /**
     * Every image drawn by dealCards is appended here; nothing in this class clears it between
     * games.
     */
    ArrayList<Integer> selectedCards = new ArrayList<>();
    int selectedCard = 0;
    /**
     * Four pot slots; index k pairs with potValues[k] for its countdown and betLimits[k] for its
     * reward.
     */
    FrameLayout[] framesArray = new FrameLayout[4];
    ImageView[] playerHighlightA = new ImageView[4];
    ImageView[] centerCardViews = new ImageView[4];
    TextView[] playerNameViews = new TextView[4];
    TextView[] coinTexts = new TextView[4];
    ImageView[] lineImages = new ImageView[3];
    /**
     * Countdown length in milliseconds for each pot slot; formatTime shows 60000 as "01:00" and
     * 300000 as "05:00".
     */
    int[] potValues = {60000, 120000, 180000, 300000};
    /**
     * Reward per pot slot, shown as "<n> Chips" and added to config.coins when message 1067
     * arrives for that slot.
     */
    int[] betLimits = {100, 200, 400, 800};
    /**
     * Index 0 is the top-row slot the withdrawn card came from; index 1 is the index in wonCards
     * of the card given in its place.
     */
    int[] pairValues = new int[2];
    /**
     * Shared by onClick (1 second gap), handleCardClick (1 second) and cardClickListener2 (2
     * seconds), so a tap through one path also delays the others.
     */
    private long lastClickTime = 0L;
    /**
     * Attached to every hand view built in initViews; handleCardClick reacts only to bottom-hand
     * views.
     */
    private View.OnClickListener cardClickListener = view -> handleCardClick(view);
    // Ignores clicks that come less than two seconds after the previous one.
    private View.OnClickListener cardClickListener2 = view -> {
        try {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                return;
            }
            soundPlayer.playButtonClick();
            lastClickTime = SystemClock.elapsedRealtime();
            onCardClick(view);
        } catch (Exception ex) {
            DebugLog.print("ggggggg   ........... " + ex);
        }
    };
    /**
     * Shuffled indexes 0 to config.avatarIds.length − 1. Entries 0 and 1 pick the left and right
     * opponents' record in pendingJson and their avatar, so the JSON must hold at least as many
     * records as there are avatars.
     */
    ArrayList<Integer> playerIndexes = new ArrayList<>();
    private boolean isReconnecting = false;
    /**
     * Parsed contents of tutorial/leader.json; loadPlayers and showWithdrawDialog read each
     * opponent's "un" field from it.
     */
    JSONArray pendingJson = null;
    public static TextView actionButton2;
    ImageView bottomIcon;
    CircularImageView leftProfileImage;
    CircularImageView rightProfileImage;
    CircularImageView bottomProfileImage;
    /**
     * Per-game card state. As dealCards fills it, playedCards is the bottom hand, discardPile the
     * left hand and trickCards the right hand; tableCards collects cards played so far and
     * pendingCards holds the current trick.
     */
    BoardState gameState2;
    ImageView leftIcon;
    ImageView rightIcon;
    ObjectAnimator cardAnimator;
    ImageView bottomBootAmount;
    ImageView collectCardA;
    /**
     * Pot slot (0 to 3) that is counting down; stored with PreferenceManager.setMagicTimer so a
     * later screen resumes from it.
     */
    int collectedIndex;
    LinearLayout panelLayout;
    FrameLayout dealerFrame;
    /**
     * Played-card images on the table: cardA for the left seat, cardB for the right seat and cardC
     * for the bottom seat, as bound in initViews.
     */
    ImageView cardA;
    FrameLayout coinFrame;
    ImageView bottomBar;
    ImageView collectHintImage;
    boolean adLoaded = false;
    /**
     * Opponent in the withdraw dialog, set by showWithdrawDialog: 1 for the left seat
     * (discardPile), 2 for the right seat (trickCards).
     */
    int gameMode;
    int rightBootTopMargin;
    TextView leftTitleLabel;
    TextView labelTwo;
    TextView bottomTricksCountText;
    TextView bottomScoreLabel;
    ImageView player3Indicator;
    ImageView bottomProgressRing;
    TextView rightCountLabel;
    TextView hiddenTipLabel;
    TextView bottomCountLabel;
    TextView centerBonusLabel;
    TextView bottomBonusLabel;
    TextView dealerLabel;
    TextView bottomTitleLabel;
    TextView bottomHintLabel;
    LinearLayout leftUserLayout;
    FrameLayout bottomExtraFrame;
    FrameLayout leftExtraFrame;
    FrameLayout leftProfileLayout;
    FrameLayout balanceLayout;
    FrameLayout bottomLayout2;
    FrameLayout infoFrame;
    int cardMarginLeft;
    int cellHeight;
    ImageView cardB;
    ImageView cardC;
    private LinearLayout statsPanel;
    private TextView bootAmountText;
    private TextView bonusLabel;
    private TextView minChipsText;
    int lastScore = 0;
    /**
     * Leg limit for animateCardsToTable; a value of 2 runs three legs before processNextScore
     * continues.
     */
    int animLimit;
    Dialog confirmDialog = null;
    int betConst = 0;
    int winningConstant = 0;

	/**
	 * Game mode from the intent extra "mode". Only 235 makes initViews build the hand and marker
	 * views; dealCards also has a separate split for 78.
	 */
	int gameMode2;
	ImageView bottomLine;

	ImageView collectHintQ, middleCard2;

	FrameLayout playingFrame;
	ImageView chipLImage, cardImage, chipKImage, selectedHukamImage;
	LinearLayout bottomCardLayout, rightCardLayout, leftCardLayout, musicLayout;
	ImageView rightCardBack, leftCardBack;
	TextView statsLabel;
	ImageView playerImageFifteen, seatImageTwo;
	LinearLayout contentLayout, playerLayoutFour;

	ImageView bootIcon;

	Animation fadeInAnimation;
	Animation panelOutAnimation;
	Animation ringAnimation;
    Timer roundTimer;
    TextView scoreText;
    LinearLayout playerLayout;
    ImageView playerImageSeven;
    TextView magicTimeText;
    FrameLayout magicPopupFrame;
    ImageView topLine;
	/**
	 * Legs of the deal animation played so far; the chain in animateCardThrow stops and resets it
	 * at 15.
	 */
	int animationCount;
	/**
	 * When set, the deal chain stops at the end of the current leg instead of starting the next.
	 */
	boolean isFinished;
	String[] parts;
    boolean stateFlag;
    ImageView cardBackView;
    boolean collectReady;
    int pendingCode;
    /**
     * Legs run so far by animateCardsToTable; reset together with animLimit when the chain ends.
     */
    int animIndex;
    /**
     * pendingCol and dealerScore hold the image index and slot of the selected bottom card,
     * written by selectCard and used by setCardImage to restore its normal face.
     */
    int pendingCol;
    int dealerScore;
    /**
     * 0 while no bottom card is selected, 1 once a first tap has selected one; reset to 0 after
     * each throw.
     */
    int pendingIndex;
    FrameLayout headerLayout;
    TextView actionButton;
    ImageView bottomWinCrown;
    ImageView closeScoreImage;
    TextView statusText;
    LinearLayout boardLayout1;
    ImageView attemptImage;
    int rightBootLeftMargin;

    ImageView continueButton;
    ImageView topCardImage;
    boolean statusFlag = false;
    boolean firstFlag = false;
    boolean secondFlag = false;
    ImageView potImage;
    ImageView cardBackImage;
    FrameLayout backgroundFrame;
    FrameLayout playerFrameEleven;
    ImageView chipImage;


    /**
     * Closes this screen and, if the dashboard handler exists, sends it message 7000; finish()
     * only schedules the close, so the message is still sent.
     */
    private void exitToDashboard() {
        finish();
        Message message = new Message();
        message.what = 7000;
        Handler dashboardHandler = DashBoard.uiHandler;
        if (dashboardHandler != null) {
            dashboardHandler.sendMessage(message);
        }
    }

    /**
     * Handler for the scoreboard's "Next Game" button. It moves betStep into the win-chip tally
     * (added after a win or draw, subtracted otherwise), then restarts through resetRound if the
     * balance still covers the boot, or leaves for the dashboard with message 7000. With a 500
     * boot and 400 chips it leaves.
     */
    private void settleRound() {
        soundPlayer.playButtonClick();
        isBusy = false;
        if (adRewarded) {
            PreferenceManager.setWinChips(PreferenceManager.getWinChips() + betStep);
        } else {
            PreferenceManager.setWinChips(PreferenceManager.getWinChips() - betStep);
        }
        isLeftPlayed = false;
        dialog.dismiss();
        DebugLog.print("boot chips ...... " + config.bootAmount + "..... " + adThreshold);
        // A fixed boot must be covered by the balance; with no fixed boot the floor is 100 chips,
        // the smallest boot setupBalanceViews can pick.
        if (config.bootAmount != 0) {
            if (config.bootAmount <= PreferenceManager.getChips()) {
                adRewarded = false;
                resetRound();
            } else {
                // Clearing the boot makes the next game choose its boot again.
                config.bootAmount = 0;
                finish();
                Message message = new Message();
                message.what = 7000;
                Handler dashboardHandler = DashBoard.uiHandler;
                if (dashboardHandler != null) {
                    dashboardHandler.sendMessage(message);
                }
            }
        } else if (100L <= PreferenceManager.getChips()) {
            adRewarded = false;
            resetRound();
        } else {
            config.bootAmount = 0;
            finish();
            Message message = new Message();
            message.what = 7000;
            Handler dashboardHandler = DashBoard.uiHandler;
            if (dashboardHandler != null) {
                dashboardHandler.sendMessage(message);
            }
        }
    }


    /**
     * Fills the scoreboard avatars. The player's image comes from the saved picture path when one
     * is stored and the file exists, the robo image when the file is missing or reading throws,
     * and the stock profile picture when no path is stored; an OutOfMemoryError leaves the
     * previous image.
     */
    private void refreshAvatars() {
        if (PreferenceManager.getUserPicture().equals("")) {
            bigAvatar.setImageResource(PreferenceManager.getProfilePic());
        } else {
            try {
                if (!new File(PreferenceManager.getUserPicture()).exists()) {
                    bigAvatar.setImageResource(R.drawable.robo);
                } else {
                    try {
                        Drawable d = Drawable.createFromPath(PreferenceManager.getUserPicture());
                        bigAvatar.setImageDrawable(d);
                    } catch (OutOfMemoryError e) {
                    }
                }
            } catch (Exception e) {
                bigAvatar.setImageResource(R.drawable.robo);
            }
        }
        // Needs at least two entries in playerIndexes, each a valid index into
        // config.avatarIds. Otherwise both opponent avatars may stay unchanged.
        try {
            avatarTwo.setImageResource(config.avatarIds[playerIndexes.get(0)]);
            avatarThree.setImageResource(config.avatarIds[playerIndexes.get(1)]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // Picks the trick winner: trump cards decide first, otherwise the suit of the leading card.
    private void computeNextTurn() {
        try {
            // Counts trick cards whose code contains the trump letter; codes take the form
            // suit-rank-digit, as in "K-16-0", so the letter marks the suit.
            for (int k = 0; k < gameState2.pendingCards.size(); k++) {
                if (gameState2.pendingCards.get(k).contains(String.valueOf(trumpSuit))) {
                    matchCount++;
                }
            }
            // All three are trump: the highest rank wins. With ranks 12, 9 and 5, seat 0 (bottom)
            // wins. When two ranks tie for highest no branch fires and turnCount keeps its
            // previous value.
            if (matchCount == 3) {
                for (int k = 0; k < gameState2.pendingCards.size(); k++) {
                    cardParts = gameState2.pendingCards.get(k).split("-");
                    gameState2.counts[k] = Integer.parseInt(cardParts[1]);
                }
                if (gameState2.counts[0] > gameState2.counts[1] && gameState2.counts[2] < gameState2.counts[0]) {
                    turnCount = rotateLayers(0);
                } else if (gameState2.counts[1] > gameState2.counts[2] && gameState2.counts[0] < gameState2.counts[1]) {
                    turnCount = rotateLayers(1);
                } else if (gameState2.counts[2] > gameState2.counts[0] && gameState2.counts[1] < gameState2.counts[2]) {
                    turnCount = rotateLayers(2);
                }
                matchCount = 0;
            } else if (matchCount == 2) {
                // Two trumps: each test compares a pair only when both of its cards contain trump,
                // so the plain card never wins. With trump K and "K-12-0", "K-9-0", "S-14-0", 12 >
                // 9 and seat 0 wins.
                for (int k = 0; k < gameState2.pendingCards.size(); k++) {
                    cardParts = gameState2.pendingCards.get(k).split("-");
                    gameState2.counts[k] = Integer.parseInt(cardParts[1]);
                }
                if (gameState2.counts[0] > gameState2.counts[1] && gameState2.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState2.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(0);
                } else if (gameState2.counts[1] > gameState2.counts[2] && gameState2.pendingCards.get(2).contains(String.valueOf(trumpSuit)) && gameState2.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(1);
                } else if (gameState2.counts[2] > gameState2.counts[0] && gameState2.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState2.pendingCards.get(2).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(2);
                } else if (gameState2.counts[0] < gameState2.counts[1] && gameState2.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState2.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(1);
                } else if (gameState2.counts[1] < gameState2.counts[2] && gameState2.pendingCards.get(2).contains(String.valueOf(trumpSuit)) && gameState2.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(2);
                } else if (gameState2.counts[2] < gameState2.counts[0] && gameState2.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState2.pendingCards.get(2).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(0);
                }
                matchCount = 0;
            } else if (matchCount == 1) {
                // One trump: that card wins outright, whatever the ranks.
                if (gameState2.pendingCards.get(0).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(0);
                } else if (gameState2.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(1);
                } else if (gameState2.pendingCards.get(2).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(2);
                }
                matchCount = 0;
            } else if (matchCount == 0) {
                // No trump: the lead is the card of the seat in gameState2.turn, set by setupRound
                // or rotateLayers, and its suit letter decides; only cards containing that letter
                // can win.
                currentParts = gameState2.pendingCards.get(gameState2.turn).split("-");
                for (int k = 0; k < gameState2.pendingCards.size(); k++) {
                    if (gameState2.pendingCards.get(k).contains(currentParts[0])) {
                        matchCount++;
                    }
                }
                // All three followed the lead suit: same highest-rank rule as with three trumps.
                if (matchCount == 3) {
                    for (int k = 0; k < gameState2.pendingCards.size(); k++) {
                        cardParts = gameState2.pendingCards.get(k).split("-");
                        gameState2.counts[k] = Integer.parseInt(cardParts[1]);
                    }
                    if (gameState2.counts[0] > gameState2.counts[1] && gameState2.counts[2] < gameState2.counts[0]) {
                        turnCount = rotateLayers(0);
                    } else if (gameState2.counts[1] > gameState2.counts[2] && gameState2.counts[0] < gameState2.counts[1]) {
                        turnCount = rotateLayers(1);
                    } else if (gameState2.counts[2] > gameState2.counts[0] && gameState2.counts[1] < gameState2.counts[2]) {
                        turnCount = rotateLayers(2);
                    }
                    matchCount = 0;
                } else if (matchCount == 2) {
                    // Only cards of the lead suit get fresh counts here; the pair tests below
                    // compare two cards only when both contain the lead suit.
                    for (int k = 0; k < gameState2.pendingCards.size(); k++) {
                        if (gameState2.pendingCards.get(k).contains(currentParts[0])) {
                            cardParts = gameState2.pendingCards.get(k).split("-");
                            gameState2.counts[k] = Integer.parseInt(cardParts[1]);
                        }
                    }
                    if (gameState2.counts[0] > gameState2.counts[1] && gameState2.pendingCards.get(0).contains(currentParts[0]) && gameState2.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(0);
                    } else if (gameState2.counts[1] > gameState2.counts[2] && gameState2.pendingCards.get(2).contains(currentParts[0]) && gameState2.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(1);
                    } else if (gameState2.counts[2] > gameState2.counts[0] && gameState2.pendingCards.get(0).contains(currentParts[0]) && gameState2.pendingCards.get(2).contains(currentParts[0])) {
                        turnCount = rotateLayers(2);
                    } else if (gameState2.counts[0] < gameState2.counts[1] && gameState2.pendingCards.get(0).contains(currentParts[0]) && gameState2.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(1);
                    } else if (gameState2.counts[1] < gameState2.counts[2] && gameState2.pendingCards.get(2).contains(currentParts[0]) && gameState2.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(2);
                    } else if (gameState2.counts[2] < gameState2.counts[0] && gameState2.pendingCards.get(0).contains(currentParts[0]) && gameState2.pendingCards.get(2).contains(currentParts[0])) {
                        turnCount = rotateLayers(0);
                    }
                    matchCount = 0;
                } else if (matchCount == 1) {
                    // Only the lead card is of its suit, so the leader wins.
                    if (gameState2.pendingCards.get(0).contains(currentParts[0])) {
                        turnCount = rotateLayers(0);
                    } else if (gameState2.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(1);
                    } else if (gameState2.pendingCards.get(2).contains(currentParts[0])) {
                        turnCount = rotateLayers(2);
                    }
                    matchCount = 0;
                }
            }
            // Effectively final copy for the lambdas below, which run after turnCount may have
            // been reassigned.
            int finalNext_turn = turnCount;
            DebugLog.print("finalNext_turn  ....    " + finalNext_turn);
            // Clears the trick slots and sweeps the three played cards toward the winner before
            // the delayed steps run.
            animateCardsAway(finalNext_turn);
            DebugLog.print("in side handler.......ear_Utteear_Utte...........");
            if (handler != null){
                // Timeline after the sweep: at 500 ms the trick counts go into the round record,
                // at 1000 ms handleLastCard continues with the winner, and if no cards remain
                // ActivityRunnable is posted 500 ms later.
                handler.postDelayed(() -> {
                    // scores mirror cardCounts so copyDefaultPositions can store them; in the
                    // round record the targetCounts row receives these tricks taken and
                    // currentCounts the targets.
                    gameState2.scores[0] = cardCounts[0];
                    gameState2.scores[1] = cardCounts[1];
                    gameState2.scores[2] = cardCounts[2];
                    copyDefaultPositions();
                    DebugLog.print("......btm......" + gameState2.scores[0] + " .... left ..." + gameState2.scores[1] + ",,...rigt" + gameState2.scores[2]);
                    DebugLog.print("in side handler.......ear_Utteear_Utte..........1111.");
                    if (handler != null){
                        handler.postDelayed(() -> {
                            // The winner code drives who plays next: 10 lets the bottom player
                            // lead, 0 and 1 make the left or right seat lead through
                            // getStartingCard.
                            handleLastCard(finalNext_turn);
                            if (!hasCardsLeft()) {
                                showTurnIndicator(0);
                                // isBusy is what onResume later passes to showScoreboard.
                                isBusy = true;
                                // Refreshes stored stats through PreferenceManager.updateStats
                                // before the round-end step.
                                refreshChips();
                                if (handler != null){
                                    handler.postDelayed(new ActivityRunnable(this), 500L);
                                }
                            }
                        }, 500L);
                    }
                }, 500L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looping six-frame chip animation (drawables chips_1 to chips_6, 300 ms each) behind the
     * video offer button; started through post so it begins once the view is attached.
     */
    private void startChipsAnimation() {
        chipsAnimation = new AnimationDrawable();
        for (int k = 1; k <= 6; k++) {
            chipsAnimation.addFrame(getResources().getDrawable(getResources().getIdentifier("chips_" + k, "drawable", getPackageName())), 300);
        }
        chipsAnimation.setOneShot(false);
        adText.setBackground(chipsAnimation);
        adText.post(() -> chipsAnimation.start());
    }


    /**
     * Stops and hides the three turn arrows before a deal animation.
     */
    private void hideArrowImages() {
        if (bottomCardTurn.getAnimation() != null) {
            bottomCardTurn.clearAnimation();
        }
        if (arrowImageUp.getAnimation() != null) {
            arrowImageUp.clearAnimation();
        }
        if (arrowImageDown.getAnimation() != null) {
            arrowImageDown.clearAnimation();
        }
        bottomCardTurn.setVisibility(View.GONE);
        arrowImageUp.setVisibility(View.GONE);
        arrowImageDown.setVisibility(View.GONE);
    }

    /**
     * Hands the lead to the seat in gameState2.turn: 0 shows the bottom ring and enables the hand,
     * 1 makes the left seat lead with getStartingCard(0), 2 makes the right seat lead with
     * getStartingCard(1). showTurnIndicator takes the seat plus one.
     */
    private void advanceTurnStage() {
        int currentTurn = gameState2.turn;
        if (currentTurn == 0) {
            showTurnIndicator(1);
        } else if (currentTurn == 1) {
            showTurnIndicator(2);
            disableCardViews();
            getStartingCard(0);
        } else if (currentTurn == 2) {
            showTurnIndicator(3);
            disableCardViews();
            getStartingCard(1);
        }
    }

    /**
     * Restarts a full game after "Next Game": clears all three hands, the trick and both counters,
     * restores the deck images dealCards zeroed, zeroes the round records and sets currentIndex
     * back to 0. One second later it rechecks the boot and starts the boot-collect animation
     * again.
     */
    private void resetRound() {
        showTurnIndicator(0);
        // sortCards rewrites these two entries to the trump suit each round; putting back "K-16-0"
        // and "L-15-0" restores the deck for the next deal.
        gameState2.cardCodes[1] = "K-16-0";
        gameState2.cardCodes[9] = "L-15-0";
        gameState2.pendingCards.set(0, "N");
        gameState2.pendingCards.set(1, "N");
        gameState2.pendingCards.set(2, "N");
        DebugLog.print("////// uttarCards 7 .." + gameState2.pendingCards);
        // The scoreboard button stays disabled until setupRound enables it from the second round
        // on.
        this.confirmImage.setEnabled(false);
        this.confirmImage.setColorFilter(this.colorFilter);
        this.gameState2.playedCards.clear();
        this.gameState2.discardPile.clear();
        this.gameState2.trickCards.clear();
        this.gameState2.tableCards.clear();
        this.gameState2.placeholder = 'N';
        this.trumpSuit = 'N';
        this.gameState2.label = "N";
        this.countdownSeconds = 0;
        gameState2.scores[0] = 0;
        gameState2.scores[1] = 0;
        gameState2.scores[2] = 0;
        cardCounts[0] = 0;
        cardCounts[1] = 0;
        cardCounts[2] = 0;
        counterText1.setText("");
        bottomNameText2.setText("");
        counterText2.setText("");
        coinText.setText("");
        for (int i = 0; i < 10; i++) {
            bottomRoundCards[i].setVisibility(View.INVISIBLE);
            chipImagesOne[i].setVisibility(View.INVISIBLE);
            chipImagesThree[i].setVisibility(View.INVISIBLE);
        }
        layoutBottomCards();
        // dealCards sets each drawn entry of cardImages to 0; copying defaultCardImages back makes
        // every card drawable again.
        for (int i = 0; i < gameState2.cardImages.length; i++) {
            gameState2.cardImages[i] = gameState2.defaultCardImages[i];
        }
        // glowAnimator is created by startRound, so this call assumes a round has already started
        // in this screen.
        this.glowAnimator.cancel();
        this.emojiImage.setImageResource(0);
        for (int i3 = 0; i3 < this.roundCount; i3++) {
            for (int i4 = 0; i4 < 3; i4++) {
                gameState2.targetCounts[i3][i4] = 0;
                gameState2.currentCounts[i3][i4] = 0;
            }
        }
        try {
            this.currentIndex = 0;
            if (this.handler != null) {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no fixed boot, setupBalanceViews picks a new one from the current
                        // balance; with a fixed boot the player must still afford it or is sent to
                        // the dashboard.
                        if (Playing_Activity.this.config.bootAmount == 0) {
                            Playing_Activity.this.setupBalanceViews();
                        } else if (PreferenceManager.getChips() < Playing_Activity.this.config.bootAmount) {
                            Playing_Activity.this.exitToDashboard();
                        }
                        Playing_Activity.this.infoText.setVisibility(View.GONE);
                        // Begins the next game's sequence: boot chips fly in, then
                        // playCollectAnimation deducts the boot and deals.
                        Playing_Activity.this.animateCollectCards();
                    }
                }, 1000L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the round's targets and leader, then starts play. The phase is currentIndex mod 3:
     * phase 0 gives bottom 5, left 3, right 2 and lets the player pick trump; phase 1 gives left
     * 5, right 3, bottom 2 with trump from the left hand; phase 2 gives right 5, bottom 3, left 2
     * with trump from the right hand. Over three rounds each seat's targets add up to 10.
     */
    private void setupRound() {
        final int[] roundPlan = {0, 1, 2};
        int planIndex = 0;
        // map the round index to a phase (0, 1, 2)
        if (currentIndex == 0 || currentIndex == 3 || currentIndex == 6) planIndex = 0;
        else if (currentIndex == 1 || currentIndex == 4 || currentIndex == 7) planIndex = 1;
        else if (currentIndex == 2 || currentIndex == 5 || currentIndex == 8) planIndex = 2;

        DebugLog.print("xxxjxjxjxjxjxj : " + currentIndex);
        // The scoreboard button stays disabled in the first round, when no earlier round exists to
        // show.
        if (currentIndex == 0) {
            confirmImage.setEnabled(false);
            confirmImage.setColorFilter(colorFilter);
        } else {
            confirmImage.setEnabled(true);
            confirmImage.setColorFilter(selectedColor);
        }

        final int currentPlan = roundPlan[planIndex];

        // configure targets for that phase
        if (currentPlan == 0) {
            cardScores[0] = 5;
            cardScores[1] = 3;
            cardScores[2] = 2;
            betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
            counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
            counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
            // The seat with target 5 leads the first trick.
            gameState2.turn = 0;
            // Shows one yellow marker per target trick for each seat; since targets are at most 5,
            // markers 5 to 9 stay hidden.
            for (int k = 0; k < 10; k++) {
                // hide all markers, then show one per target
                bottomRoundCards[k].setVisibility(View.GONE);
                chipImagesOne[k].setVisibility(View.GONE);
                chipImagesThree[k].setVisibility(View.GONE);

                if (k < cardScores[0]) {
                    bottomRoundCards[k].setImageResource(R.drawable.round_yellow);
                    bottomRoundCards[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[1]) {
                    chipImagesOne[k].setImageResource(R.drawable.round_yellow);
                    chipImagesOne[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[2]) {
                    chipImagesThree[k].setImageResource(R.drawable.round_yellow);
                    chipImagesThree[k].setVisibility(View.VISIBLE);
                }
            }

            DebugLog.print("random number ...." + currentPlan + "...." + cardScores[0] + "...." + cardScores[1] + "...." + cardScores[2]);
            copyDefaultPositions();
            // Phase 0 stops here: the trump chooser stays up, and onClick calls startRound after a
            // suit button. isPaused2 makes onResume show the chooser again; the menu and chip
            // buttons stay disabled meanwhile.
            dealerFrame.setVisibility(View.VISIBLE);
            isPaused2 = true;
            actionButton2.setEnabled(false);
            menuButton.setEnabled(false);

        } else if (currentPlan == 1) {
            cardScores[1] = 5;
            cardScores[2] = 3;
            cardScores[0] = 2;
            betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
            counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
            counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
            gameState2.turn = 1;
            for (int k = 0; k < 10; k++) {
                bottomRoundCards[k].setVisibility(View.GONE);
                chipImagesOne[k].setVisibility(View.GONE);
                chipImagesThree[k].setVisibility(View.GONE);

                if (k < cardScores[0]) {
                    bottomRoundCards[k].setImageResource(R.drawable.round_yellow);
                    bottomRoundCards[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[1]) {
                    chipImagesOne[k].setImageResource(R.drawable.round_yellow);
                    chipImagesOne[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[2]) {
                    chipImagesThree[k].setImageResource(R.drawable.round_yellow);
                    chipImagesThree[k].setVisibility(View.VISIBLE);
                }
            }

            DebugLog.print("random number ...." + currentPlan + "...." + cardScores[0] + "...." + cardScores[1] + "...." + cardScores[2]);
            // The trump is the suit most often found in the left hand, chosen without asking the
            // player.
            trumpSuit = pickDominantSuit(gameState2.discardPile);
            copyDefaultPositions();
            startRound();

        } else if (currentPlan == 2) {
            cardScores[2] = 5;
            cardScores[0] = 3;
            cardScores[1] = 2;
            betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
            counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
            counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
            gameState2.turn = 2;
            for (int k = 0; k < 10; k++) {
                bottomRoundCards[k].setVisibility(View.GONE);
                chipImagesOne[k].setVisibility(View.GONE);
                chipImagesThree[k].setVisibility(View.GONE);

                if (k < cardScores[0]) {
                    bottomRoundCards[k].setImageResource(R.drawable.round_yellow);
                    bottomRoundCards[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[1]) {
                    chipImagesOne[k].setImageResource(R.drawable.round_yellow);
                    chipImagesOne[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[2]) {
                    chipImagesThree[k].setImageResource(R.drawable.round_yellow);
                    chipImagesThree[k].setVisibility(View.VISIBLE);
                }
            }

            DebugLog.print("random number ...." + currentPlan + "...." + cardScores[0] + "...." + cardScores[1] + "...." + cardScores[2]);
            // The trump is the suit most often found in the right hand.
            trumpSuit = pickDominantSuit(gameState2.trickCards);
            copyDefaultPositions();
            startRound();
        }
    }


    /**
     * Shows the ring and glow only on pot slot collectedIndex and hides the other three;
     * startCountdown calls this on every tick.
     */
    private void highlightSelectedPlayer()
    {
        for(int slot=0;slot<4;slot++)
        {
            if(slot==collectedIndex)
            {
                playerHighlightA[collectedIndex].setVisibility(View.VISIBLE);
                centerCardViews[collectedIndex].setVisibility(View.VISIBLE);
            }
            else
            {
                playerHighlightA[slot].setVisibility(View.INVISIBLE);
                centerCardViews[slot].setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Starts a game: the left, right and bottom boot chips fly to the screen centre in 700 ms.
     * Only the left chip's listener continues, hiding all three and calling playCollectAnimation.
     * panelLayout is shown and hidden again within that callback, so it stays hidden.
     */
    private void animateCollectCards() {
        bottomBootAmount.setVisibility(View.VISIBLE);
        collectCardA.setVisibility(View.VISIBLE);
        chatImage.setVisibility(View.VISIBLE);
        int imageViewWidth = (screenWidth * 48) / 1280;
        int imageViewHeight = (imageViewWidth * 48) / 48;
        // screen centre that the three images fly to
        final int targetX = screenWidth / 2 - imageViewWidth / 2;
        // Centres the chip vertically: with height 720 and a 48 px chip, (720 − 48) / 2 + 48 − 24
        // = 360.
        final int targetY = (screenHeight - imageViewHeight) / 2 + imageViewHeight - imageViewHeight / 2;
        cardA.getLeft();
        cardA.getTop();
        // TranslateAnimation deltas are relative to each view's own place, so each delta subtracts
        // the margin initViews gave that chip.
        float dx1 = targetX - leftBootLeftMargin;
        float dy1 = targetY - leftBootTopMargin;
        TranslateAnimation t1 = new TranslateAnimation(0f, dx1, 0f, dy1);
        long duration = 700;
        t1.setDuration(duration);
        t1.setFillAfter(false);
        float dx2 = targetX - gapOffset;
        float dy2 = targetY - offsetY2;
        TranslateAnimation t2 = new TranslateAnimation(0f, dx2, 0f, dy2);
        t2.setDuration(duration);
        t2.setFillAfter(false);
        float dx3 = targetX - bottomBootLeftMargin;
        float dy3 = targetY - bottomBootTopMargin;
        TranslateAnimation t3 = new TranslateAnimation(0f, dx3, 0f, dy3);
        t3.setDuration(duration);
        t3.setFillAfter(false);
        collectCardA.startAnimation(t1);
        chatImage.startAnimation(t2);
        bottomBootAmount.startAnimation(t3);
        t1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                bottomBootAmount.setVisibility(View.INVISIBLE);
                collectCardA.setVisibility(View.INVISIBLE);
                chatImage.setVisibility(View.INVISIBLE);
                panelLayout.setVisibility(View.VISIBLE);
                // Deducts the boot and schedules the round banner and the deal.
                playCollectAnimation();
                panelLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Prepares the next pick in the withdraw dialog after a card was given. The bottom row is
     * dimmed and disabled, the top row turns face down with only its first card shown, and 800 ms
     * later every top card is shown and enabled again. The prompt names the opponent chosen by
     * gameMode.
     */
    private void resetCardsForSelection() {
        for (int k = 0; k < gameState2.playedCards.size(); k++) {

            tableCards[k].setEnabled(false);
            tableCards[k].setColorFilter(colorFilter);

            backCardViews[k].setEnabled(false);
            backCardViews[k].setColorFilter(colorFilter);
            backCardViews[k].setImageResource(R.drawable.back_card);
            if (k != 0)
            {
                backCardViews[k].setVisibility(View.GONE);
            } else
            {
                backCardViews[k].setVisibility(View.VISIBLE);
            }
        }

        if (handler != null) {
            handler.postDelayed(() -> {
                for (int k1 = 0; k1 < gameState2.playedCards.size(); k1++) {
                    backCardViews[k1].setVisibility(View.VISIBLE);
                    backCardViews[k1].setEnabled(true);
                    backCardViews[k1].setColorFilter(selectedColor);
                }
            }, 800);
        }

        if (gameMode == 1)
        {
            balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", hintLabelOne.getText()));
        }
        else if (gameMode == 2)
        {
            balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", bottomValueText.getText()));
        }
    }
    /**
     * Sorts the bottom hand with sortCards and repaints each card: ranks 15 and 16 use fixed hukum
     * images, trump cards hukumCardImages, all others defaultCardImages. It then shows the first
     * playedCards.size() views of all three hands, bringing back the five that dealCards hid.
     */
    final void refreshCardImages() {
        // sortCards returns a new list, which replaces playedCards; see sortCards for the codes it
        // leaves out.
        gameState2.playedCards = sortCards(gameState2.playedCards);
        for (int j = 0; j < gameState2.playedCards.size(); j++) {
            for (int i = 0; i < gameState2.cardCodes.length; i++) {
                // Matching is by substring, so the image index comes from whichever cardCodes
                // entry the hand string contains.
                if (gameState2.playedCards.get(j).contains(gameState2.cardCodes[i])) {
                    cardParts = gameState2.playedCards.get(j).split("-");
                    // Codes with "15" or "16" anywhere take the fixed images before the trump
                    // test.
                    if (gameState2.playedCards.get(j).contains("15"))
                    {
                        DebugLog.print("rrrrrrrrrrrrrjdgngjdrrrrrr" + j + "..hukam selected.." + i + "...." + cardParts[0] + "................"+ gameState2.playedCards.get(j));
                        bottomCardViews[j].setImageResource(R.drawable.card_hukum_l_15);
                    } else if (gameState2.playedCards.get(j).contains("16"))
                    {
                        bottomCardViews[j].setImageResource(R.drawable.card_hukum_k_16);
                    } else if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit)))
                    {
                        bottomCardViews[j].setImageResource(gameState2.hukumCardImages[i]);
                    } else
                    {
                        bottomCardViews[j].setImageResource(gameState2.defaultCardImages[i]);
                    }
                }
            }
        }
        for (int j = 0; j < gameState2.discardPile.size(); j++) {
            for (int i = 0; i < gameState2.cardCodes.length; i++) {
                if (gameState2.discardPile.get(j).contains(gameState2.cardCodes[i])) {
                    cardParts = gameState2.discardPile.get(j).split("-");
                    cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit));
                }
            }
        }
        for (int j = 0; j < gameState2.trickCards.size(); j++) {
            for (int i = 0; i < gameState2.cardCodes.length; i++) {
                if (gameState2.trickCards.get(j).contains(gameState2.cardCodes[i])) {
                    cardParts = gameState2.trickCards.get(j).split("-");
                    cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit));
                }
            }
        }
        for (int j = 0; j < gameState2.playedCards.size(); j++) {
            bottomCardViews[j].setVisibility(View.VISIBLE);
            leftCards[j].setVisibility(View.VISIBLE);
            rightCards[j].setVisibility(View.VISIBLE);
        }
    }
    /**
     * Picks the two opponents and names all three seats. The player's picture follows the same
     * rules as refreshAvatars; the opponents' names and ids come from the leader.json records at
     * playerIndexes 0 and 1, their avatars from config.avatarIds at the same indexes. A
     * JSONException stops the method wherever it occurs.
     */
    private void loadPlayers()
    {
        try {
            pendingJson = new JSONArray(readLeaderJson());
            for (int i = 0; i < config.avatarIds.length; i++) {
                playerIndexes.add(i);
            }
            Collections.shuffle(playerIndexes);
            Collections.shuffle(playerIndexes);
            // setupBalanceViews later replaces this text with the full user name.
            bottomNameText3.setText(MessageFormat.format("{0}", PreferenceManager.firstNameWithInitial(PreferenceManager.getUserName())));
            chipMap.put("bottom_user_name",PreferenceManager.getUserName());
            chipMap.put("bottom_user_id",PreferenceManager.getId());
            if (PreferenceManager.getUserPicture().equals("")){
                bottomProfileImage.setImageResource(PreferenceManager.getProfilePic());
            } else {
                if (PreferenceManager.getUserPicture().equals("")) {
                    bottomProfileImage.setImageResource(PreferenceManager.getProfilePic());
                } else {
                    try {
                        if (new File(PreferenceManager.getUserPicture()).exists()) {
                            try {
                                Drawable drawable = Drawable.createFromPath(PreferenceManager.getUserPicture());
                                bottomProfileImage.setImageDrawable(drawable);
                            } catch (OutOfMemoryError ignored) {
                            }
                        } else {
                            bottomProfileImage.setImageResource(R.drawable.robo);
                        }
                    } catch (Exception e) {
                        bottomProfileImage.setImageResource(R.drawable.robo);
                    }
                }
            }
            hintLabelOne.setText(MessageFormat.format("{0}", pendingJson.getJSONObject(playerIndexes.get(0)).getString("un")));
            chipMap.put("left_user_name",pendingJson.getJSONObject(playerIndexes.get(0)).getString("un"));
            chipMap.put("left_user_id",pendingJson.getJSONObject(playerIndexes.get(0)).getString("_id"));
            leftProfileImage.setImageResource(config.avatarIds[playerIndexes.get(0)]);
            // Seat numbers 2 and 3 for the left and right opponents, stored on the shared config.
            config.leftPlayerSeat = 2;
            bottomValueText.setText(MessageFormat.format("{0}", pendingJson.getJSONObject(playerIndexes.get(1)).getString("un")));
            chipMap.put("right_user_name",pendingJson.getJSONObject(playerIndexes.get(1)).getString("un"));
            chipMap.put("right_user_id",pendingJson.getJSONObject(playerIndexes.get(1)).getString("_id"));
            rightProfileImage.setImageResource(config.avatarIds[playerIndexes.get(1)]);
            config.rightPlayerSeat = 3;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds messageHandler. Code 1067 marks the current pot slot collected: it stops the timer,
     * adds that slot's betLimits coins, moves to the next slot (wrapping from 3 to 0 and resetting
     * all labels), saves the slot and starts its countdown. The other codes report on a rewarded
     * video: 333335 completed, 331212221 not completed, 33333 loaded.
     */
    private void createMessageHandler() {
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == 1067)
                {

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    for (int j = 0; j < playerNameViews.length; j++) {
                        playerNameViews[j].setText(""+formatTime(potValues[j]));

                    }
                    // Labels the slot being collected before the index moves on.
                    coinTexts[collectedIndex].setText(R.string.collected);
                    if (collectLayout.getAnimation() != null) {
                        collectLayout.clearAnimation();
                    }
                    config.coins += betLimits[collectedIndex];
                    // Example: collecting slot 3 sets collectedIndex to 4, which wraps to 0, so
                    // the next countdown is potValues[0], one minute.
                    collectedIndex++;

                    // after the last slot, start over and reset every slot's texts
                    if (collectedIndex >= 4) {
                        collectedIndex = 0;

                        for (int j = 0; j < 4; j++) {
                            playerNameViews[j].setText(""+formatTime(potValues[j]));
                            coinTexts[j].setText(betLimits[j] + " Coins");
                        }

                    }

                    DebugLog.print("<<<<<< print magic time:"+collectedIndex);

                    PreferenceManager.setMagicTimer(collectedIndex);
                    startCountdown(potValues[collectedIndex]);
                }
                else if (msg.what == 333335) {
                    // A completed reward video adds delayMs chips (500) and shows a claim message.
                    Log.e("load", "CompeteResponceWatchvideo");
                    adLoaded = false;
                    addChips(delayMs);
                    GameConfig.showMessage(Playing_Activity.this, delayMs + " Chips Added", "Claim", 0);

                } else if (msg.what == 331212221) {
                    Log.e("notCompletevideo235", "avyu");
                    adText.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);

                } else if (msg.what == 33333) {
                    // The offer appears at once only if the scoreboard dialog is open;
                    // bindScoreboardViews shows it for later dialogs while adLoaded is true.
                    Log.e("load", "LoadRequestloadedComePlayingActivity"+adText);
                    adLoaded = true;
                    if (dialog != null && dialog.isShowing()) {
                        adText.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;
            }
        });
    }
    /**
     * True only when an active network exists and reports connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * True when exactly one bottom slot holds a card; played slots become "N-50-0", and a slot
     * counts as held when its code has no N. With ten slots, nine of them "N-50-0", it returns
     * true.
     */
    private boolean hasOneRemainingCard() {
        boolean b = false;
        int count = 0;
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            if (!gameState2.playedCards.get(i).contains("N")) {
                count++;
            }
        }
        if (count == 1) {
            b = true;
        }
        return b;
    }

    /**
     * Reads tutorial/leader.json into one UTF-8 string, sizing the buffer with available();
     * returns null when an IOException occurs.
     */
    private String readLeaderJson() {
        String str = null;
        try {
            InputStream inputStream = getAssets().open("tutorial/leader.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            str = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Resets the ten bottom-hand slots to 132/1280 of the width with a 182:132 height and
     * half-width overlap, aligned to the bottom; at 1280 wide each card is 132 × 182 with a −66 px
     * margin. setupCardLayout builds the tapped card's params without Gravity.BOTTOM, and calling
     * this first returns every card to the common line.
     */
    private void layoutBottomCards() {
        int imageViewWidth = (screenWidth * 132) / 1280;
        int imageViewHeight = (imageViewWidth * 182) / 132;
        for (int k = 0; k < 10; k++) {
            if (k == 0) {
                cardLayoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
            } else {
                // cards after the first overlap the previous one by half a width
                cardLayoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
                cardLayoutParams.leftMargin = -(imageViewWidth / 2);
            }
            cardLayoutParams.gravity = Gravity.BOTTOM;
            bottomCardViews[k].setLayoutParams(cardLayoutParams);
        }
    }

    /**
     * Derives the table geometry from the screen size. At 1280 × 720: boardHeight 132, cardHeight
     * 182, cellHeight 59, left boot spot (88, 184), right boot spot (1010, 184), bottom boot spot
     * (574, 544) and chipValues[0] 241.
     */
    private void computeDimensions() {
        // Board dimensions
        int boardHeight = screenWidth * 132 / 1280;
        int cardHeight  = boardHeight * 182 / 132;
        // Assigns cellHeight in passing; cellWidth is 49 at 1280 wide.
        int cellWidth   = (cellHeight = screenWidth * 59 / 1280) * 49 / 59;
        // gapOffset first gets 88 here (132 / 1.5) and is overwritten later with the right seat's
        // x; perSide keeps the 88 for the left seat.
        int perSide     = (gapOffset = (int) (boardHeight / 1.5));

        // 1.33 × 132 = 175.56, so at 720 high the top margin is (int) (360 − 175.56) = 184.
        int initialPadding = leftBootTopMargin = (int) (screenHeight / 2 - 1.33 * boardHeight);
        leftBootLeftMargin   = perSide;

        // Holds a vertical value (544 at 720 high) only until it is copied to bottomBootTopMargin
        // below; those two steps must stay in this order.
        bottomBootLeftMargin = (int) (screenHeight - 1.33 * boardHeight);

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        int halfBoard = boardHeight / 2;
        int halfWidth = screenWidth / 2;

        // At 1280 wide, 1280 − 182 − 88 = 1010 px from the left.
        cardMarginLeft  = (int) (screenWidth - cardHeight - boardHeight / 1.5);
        rightBootTopMargin = initialPadding;
        rightBootLeftMargin = gapOffset = cardMarginLeft;
        offsetY2 = rightBootTopMargin;
        bottomBootTopMargin = bottomBootLeftMargin;
        bottomBootLeftMargin = centerX - halfBoard;

        int rightCenterX = screenWidth / 2;
        int rightCenterY = screenHeight / 2;
        int chipCols = cardHeight / 5;

        // chipValues
        chipValues[0] = (int) (screenWidth / 5.3);
        // Example at 1280 × 720: chipValues[1] = (int) (241 + 73.33) = 314.
        for (int i = 1; i < chipValues.length; i++) {
            chipValues[i] = (int) (chipValues[0] + i * (boardHeight / 1.8));
        }
    }

    /**
     * Stores the record for round currentIndex: targetCounts gets the tricks taken (scores) and
     * currentCounts gets the targets (cardScores). startRound and updateScoreTexts read the two
     * rows in that sense.
     */
    private void copyDefaultPositions() {
        BoardState gs2 = gameState2;

        gs2.targetCounts[currentIndex][0] = gs2.scores[0];
        gs2.targetCounts[currentIndex][1] = gs2.scores[1];
        gs2.targetCounts[currentIndex][2] = gs2.scores[2];

        gs2.currentCounts[currentIndex][0] = cardScores[0];
        gs2.currentCounts[currentIndex][1] = cardScores[1];
        gs2.currentCounts[currentIndex][2] = cardScores[2];
    }

    /**
     * Sizes the main table views from the 1280 × 720 design. It also loads the opponents midway
     * and ends with setupBalanceViews, so both run once during initViews.
     */
    private void applyLayoutParams() {
        int cardsW = screenWidth * 577 / 1280;
        int cardsH = cardsW * 86 / 577;
        FrameLayout.LayoutParams cards = new FrameLayout.LayoutParams(cardsW, cardsH, Gravity.CENTER);
        cardsLayer.setLayoutParams(cards);

        bottomLayout2 = (FrameLayout) findViewById(R.id.top_Frame);
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(-1, -2, Gravity.TOP);
        top.topMargin = screenHeight * 20 / 720;
        top.rightMargin = top.leftMargin = screenWidth * 20 / 1280;
        bottomLayout2.setLayoutParams(top);

        LinearLayout.LayoutParams menu =
                (LinearLayout.LayoutParams) menuButton.getLayoutParams();
        int menuW = screenWidth * 84 / 1280;
        int menuH = menuW * 83 / 74;
        menu.width = menuW;
        menu.height = menuH;

        LinearLayout.LayoutParams coin =
                (LinearLayout.LayoutParams) coinText.getLayoutParams();
        int coinW = screenWidth * 263 / 1280;
        int coinH = coinW * 85 / 263;
        coin.width = coinW;
        coin.height = coinH;
        coin.leftMargin = screenWidth * 20 / 1280;

        LinearLayout.LayoutParams chip = (LinearLayout.LayoutParams) chipCountText.getLayoutParams();
        int chipH = screenWidth * 204  / 1280;
        int chipW = chipH * 68 / 203;
        // chipH is used as the width and chipW as the height: 204 × 68 at 1280 wide.
        chip.width = chipH;
        chip.height = chipW;
        chipCountText.setVisibility(View.GONE);
        LinearLayout.LayoutParams balance = (LinearLayout.LayoutParams)
                balanceLayout.getLayoutParams();
        int balanceH = screenWidth * 204  / 1280;
        int balanceW = balanceH * 65 / 204;
        balance.width = balanceH;
        balance.height = balanceW;
        balance.gravity = Gravity.CENTER_VERTICAL;
        balance.leftMargin = screenWidth * 10 / 1280;
        balance.rightMargin = screenWidth * 10 / 1280;

        FrameLayout.LayoutParams photo =
                (FrameLayout.LayoutParams) balanceIcon.getLayoutParams();
        int photoW = screenWidth * 48 / 1280;
        int photoH = photoW * 48 / 48;
        photo.width = photoW;
        photo.height = photoH;
        photo.gravity = Gravity.CENTER_VERTICAL;
        photo.leftMargin = screenWidth * 10 / 1280;

        FrameLayout.LayoutParams text = (FrameLayout.LayoutParams) actionButton2.getLayoutParams();
        text.gravity = Gravity.CENTER;

        leftProfileLayout = (FrameLayout) findViewById(R.id.left_profile_linear);
        LinearLayout.LayoutParams leftProfile = new LinearLayout.LayoutParams(-2, -2, 1);
        leftProfile.gravity = Gravity.CENTER_HORIZONTAL;
        leftProfileLayout.setLayoutParams(leftProfile);

        leftUserLayout = (LinearLayout) findViewById(R.id.left_user_linear);
        FrameLayout.LayoutParams leftUser = new FrameLayout.LayoutParams(screenWidth * 310 / 1280, -2, Gravity.START);
        leftUser.topMargin = screenHeight * 110 / 720;
        leftUser.leftMargin = screenWidth * 52 / 1280;
        leftUserLayout.setLayoutParams(leftUser);

        leftExtraFrame = (FrameLayout) findViewById(R.id.left_extra_frm);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) leftExtraFrame.getLayoutParams();
        int frameW = screenWidth * 200 / 1280;
        int frameH = frameW * 200 / 200;
        frame.width = frameW;
        frame.height = frameH;
        frame.gravity = Gravity.CENTER;

        int progressW = screenWidth * 160 / 1280;
        int progressH = progressW * 160 / 160;
        // Ring size at 1280 wide: 160 / 1.1 = 145.45, so r is 145.
        int r = (int) (progressH / 1.1);
        FrameLayout.LayoutParams ring = new FrameLayout.LayoutParams(r, r, Gravity.CENTER);

        doubleImage = (ImageView) findViewById(R.id.left_user_progress_ring);
        FrameLayout.LayoutParams ringImage = (FrameLayout.LayoutParams) doubleImage.getLayoutParams();
        int ringImageW = screenWidth * 110 / 1280;
        int ringImageH = ringImageW * 110 / 150;
        ringImage.width = ringImageW;
        ringImage.height = ringImageH;
        ringImage.gravity = Gravity.CENTER;

        // The view ends up with the new r × r centred params; the sizes written to ringImage just
        // above went to the params object this replaces.
        doubleImage.setLayoutParams(ring);

        FrameLayout.LayoutParams profile = (FrameLayout.LayoutParams) leftProfileImage.getLayoutParams();
        int profileW = screenWidth * 125 / 1280;
        int profileH = profileW * 125 / 150;
        profile.width = profileW;
        profile.height = profileH;
        profile.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams label = (FrameLayout.LayoutParams) counterText1.getLayoutParams();
        int labelW = screenWidth * 60 / 1280;
        int labelH = labelW * 65 / 70;
        label.width = labelW;
        label.height = labelH;
        label.topMargin = screenHeight * 35 / 720;

        LinearLayout.LayoutParams label2 = (LinearLayout.LayoutParams) hintLabelOne.getLayoutParams();
        label2.topMargin = -(screenHeight * 34 / 720);
        label2.gravity = Gravity.CENTER_HORIZONTAL;

        overlayFrame = (FrameLayout) findViewById(R.id.right_profile_linear);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER;
        overlayFrame.setLayoutParams(layoutParams);

        bottomBar2 = (LinearLayout) findViewById(R.id.right_user_linear);
        FrameLayout.LayoutParams user = new FrameLayout.LayoutParams(screenWidth * 310 / 1280, -2, Gravity.END);
        user.topMargin = screenHeight * 110 / 720;
        user.rightMargin = screenWidth * 80 / 1280;
        bottomBar2.setLayoutParams(user);

        bannerFrame = (FrameLayout) findViewById(R.id.right_extra_frm);
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams)
                bannerFrame.getLayoutParams();
        int bannerW = screenWidth * 200 / 1280;
        int bannerH = bannerW * 200 / 200;
        banner.width = bannerW;
        banner.height = bannerH;
        banner.gravity = Gravity.CENTER;

        progressW = screenWidth * 160 / 1280;
        progressH = progressW * 160 / 160;
        r = (int) (progressH / 1.1);
        ring = new FrameLayout.LayoutParams(r, r, Gravity.CENTER);

        player3Indicator = (ImageView) findViewById(R.id.right_user_progress_ring);
        photo = (FrameLayout.LayoutParams) player3Indicator.getLayoutParams();
        photoW = screenWidth * 110 / 1280;
        photoH = photoW * 110 / 150;
        photo.width = photoW;
        photo.height = photoH;
        photo.gravity = Gravity.CENTER;

        player3Indicator.setLayoutParams(ring);

        photo = (FrameLayout.LayoutParams) rightProfileImage.getLayoutParams();
        photoW = screenWidth * 125 / 1280;
        photoH = photoW * 125 / 150;
        photo.width = photoW;
        photo.height = photoH;
        photo.gravity = Gravity.CENTER;

        label = (FrameLayout.LayoutParams) counterText2.getLayoutParams();
        labelW = screenWidth * 60 / 1280;
        labelH = labelW * 65 / 70;
        label.width = labelW;
        label.height = labelH;
        label.topMargin = screenHeight * 35 / 720;

        LinearLayout.LayoutParams arrow5 = (LinearLayout.LayoutParams) bottomValueText.getLayoutParams();
        arrow5.topMargin = -(screenHeight * 20 / 720);
        arrow5.gravity = Gravity.CENTER_HORIZONTAL;

        boardFrame = (FrameLayout) findViewById(R.id.bottom_profile_linear);
        LinearLayout.LayoutParams board = new LinearLayout.LayoutParams(-2, -2, 1);
        board.gravity = Gravity.CENTER;
        boardFrame.setLayoutParams(board);
        boardFrame.setOnClickListener(this);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_user_linear);
        FrameLayout.LayoutParams bUser = new FrameLayout.LayoutParams(screenWidth * 260 / 1280, -2, Gravity.START | Gravity.BOTTOM);
        bUser.topMargin = screenHeight * 130 / 720;
        bUser.leftMargin = screenWidth * 60 / 1280;
        bUser.bottomMargin = screenHeight * 17 / 720;
        bottomLayout.setLayoutParams(bUser);

        bottomExtraFrame = (FrameLayout) findViewById(R.id.bottom_extra_frm);
        FrameLayout.LayoutParams pFrame = (FrameLayout.LayoutParams)
                bottomExtraFrame.getLayoutParams();
        int pFrameW = screenWidth * 200 / 1280;
        int pFrameH = pFrameW * 200 / 200;
        pFrame.width = pFrameW;
        pFrame.height = pFrameH;
        pFrame.gravity = Gravity.CENTER;

        progressW = screenWidth * 160 / 1280;
        progressH = progressW * 160 / 160;
        r = (int) (progressH / 1.1);
        ring = new FrameLayout.LayoutParams(r, r, Gravity.CENTER);

        bottomProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
        photo = (FrameLayout.LayoutParams) bottomProgressRing.getLayoutParams();
        photoW = screenWidth * 110 / 1280;
        photoH = photoW * 110 / 150;
        photo.width = photoW;
        photo.height = photoH;
        photo.gravity = Gravity.CENTER;

        bottomProgressRing.setLayoutParams(ring);

        photo = (FrameLayout.LayoutParams)
                bottomProfileImage.getLayoutParams();
        photoW = screenWidth * 125 / 1280;
        photoH = photoW * 125 / 150;
        photo.width = photoW;
        photo.height = photoH;
        photo.gravity = Gravity.CENTER;

        // Opponent names and avatars are set here, before setupBalanceViews styles the name
        // labels.
        loadPlayers();

        label = (FrameLayout.LayoutParams) betLabelOne.getLayoutParams();
        labelW = screenWidth * 60 / 1280;
        labelH = labelW * 65 / 70;
        label.width = labelW;
        label.height = labelH;
        label.topMargin = screenHeight * 40 / 720;

        LinearLayout.LayoutParams name = (LinearLayout.LayoutParams) bottomNameText3.getLayoutParams();
        name.topMargin = -(screenHeight * 20 / 720);
        name.gravity = Gravity.CENTER_HORIZONTAL;

        setupBalanceViews();
    }

    /**
     * Styles the seat name and score labels and shows the balance. When config.bootAmount is 0 it
     * picks a boot from the tier of chips / 10: 8000 chips give 800, in the 500 to 1500 tier, so
     * the boot is 500, 1000 or 1500 at random. Below 100 chips the player is sent to the
     * dashboard.
     */
    private void setupBalanceViews() {
        coinText.setTypeface(fonts.typeface);
        chipCountText.setTypeface(fonts.typeface);
        actionButton2.setTypeface(fonts.typeface);
        actionButton2.setPadding(GameConfig.scaleWidth(20), 0, 0, 0);
        actionButton2.setText("0");
        coinText.setText(MessageFormat.format("{0}", config.numberFormat.format(PreferenceManager.getChips())));
        adThreshold = config.bootAmount;
        if (adThreshold == 0) {
            if (100L <= PreferenceManager.getChips()) {
                long num = PreferenceManager.getChips()/10;
                // Random index 0, 1 or 2 into the chosen tier.
                int range = (int) (Math.random() * (3));
                if (num >= 100L && num <= 500L) {
                int[] values = {100,250,500};
                adThreshold = values[range];
                } else if (num > 500L && num <= 1500L) {
                    int[] values = {500,1000,1500};
                    adThreshold = values[range];
                }else if (num > 1500L && num <= 5000L) {
                    int[] values = {1500,3250,5000};
                    adThreshold = values[range];
                }else if (num > 5000L && num <= 25000L) {
                    int[] values = {5000,15000,25000};
                    adThreshold = values[range];
                }else if (num > 25000L && num <= 150000L) {
                    int[] values = {25000,87500,150000};
                    adThreshold = values[range];
                }else if (num > 150000L && num <= 1500000L) {
                    int[] values = {150000,825000,1500000};
                    adThreshold = values[range];
                }else if (num > 1500000L && num <= 10000000L) {
                    int[] values = {1500000,5750000,10000000};
                    adThreshold = values[range];
                }else if (num > 10000000L && num <= 100000000L) {
                    int[] values = {10000000,55000000,100000000};
                    adThreshold = values[range];
                } else if (PreferenceManager.getChips() >= 500L) {
                    // Reached when chips / 10 is below 100 or above 100 000 000: 500 if the
                    // balance is at least 500, else 100. For 150 chips, chips / 10 = 15 fits no
                    // tier and the boot is 100.
                    adThreshold = 500;
                } else if (PreferenceManager.getChips() >= 100L) {
                    adThreshold = 100;
                }

                // Stored on config so later rounds and the stats panel use the same boot.
                config.bootAmount = adThreshold;
            } else {
                exitToDashboard();
            }
        }
        hintLabelOne.setTypeface(fonts.typeface);
        bottomValueText.setTypeface(fonts.typeface);
        bottomNameText3.setTypeface(fonts.typeface);
        counterText1.setTypeface(fonts.typeface);
        counterText2.setTypeface(fonts.typeface);
        betLabelOne.setTypeface(fonts.typeface);
        // Replaces the shortened name loadPlayers wrote with the full user name.
        bottomNameText3.setText(PreferenceManager.getUserName());
        bottomNameText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        chipCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        hintLabelOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        bottomValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        actionButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
    }


    /**
     * Styles the scoreboard labels, hides the ones not used, and copies the three seat names from
     * the table's name labels.
     */
    private void setupTextStyles() {
        footerText.setTypeface(fonts.typeface);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(60.0f));
        leftTitleLabel.setTypeface(fonts.typeface);
        leftTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        bottomNameText.setTypeface(fonts.typeface);
        bottomNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        labelTwo.setTypeface(fonts.typeface);
        labelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        bottomNameText2.setTypeface(fonts.typeface);
        bottomNameText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        resultLabelTwo.setTypeface(fonts.typeface);
        resultLabelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        leftBonusLabel.setTypeface(fonts.typeface);
        leftBonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30.0f));
        hiddenTipLabel.setTypeface(fonts.typeface);
        hiddenTipLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(20.0f));
        defeatText.setTypeface(fonts.typeface);
        defeatText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        hiddenTipLabel.setVisibility(View.GONE);
        betLabelTwo.setTypeface(fonts.typeface);
        betLabelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        bottomTricksCountText.setTypeface(fonts.typeface);
        bottomTricksCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        bottomScoreLabel.setTypeface(fonts.typeface);
        bottomScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        centerScoreLabel.setTypeface(fonts.typeface);
        centerScoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        leftCountLabel.setTypeface(fonts.typeface);
        leftCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        rightCountLabel.setTypeface(fonts.typeface);
        rightCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        bottomTricksCountText.setVisibility(View.GONE);
        centerScoreLabel.setVisibility(View.GONE);
        rightCountLabel.setVisibility(View.GONE);
        bottomCountLabel.setTypeface(fonts.typeface);
        bottomCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        centerCountLabel.setTypeface(fonts.typeface);
        centerCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        centerBonusLabel.setTypeface(fonts.typeface);
        centerBonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        bottomBonusLabel.setTypeface(fonts.typeface);
        bottomBonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        centerTimeLabel.setTypeface(fonts.typeface);
        centerTimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        centerRankLabel.setTypeface(fonts.typeface);
        centerRankLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(35.0f));
        centerTitleLabel.setTypeface(fonts.typeface);
        centerTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(45.0f));
        bottomTitleLabel.setTypeface(fonts.typeface);
        bottomTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        bottomHintLabel.setTypeface(fonts.typeface);
        bottomHintLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        bottomNameText.setText(MessageFormat.format("{0}", bottomNameText3.getText()));
        labelTwo.setText(MessageFormat.format("{0}", hintLabelOne.getText()));
        bottomNameText2.setText(MessageFormat.format("{0}", bottomValueText.getText()));
    }


    /**
     * Shows the trump icon and creates its spin animator, stores the trump as
     * gameState2.placeholder and plays the deal animation. Two seconds later it repaints the hands
     * and, from the second round on, settles the previous round before play begins.
     */
    private void startRound() {
        // Without a trump the chooser stays up and the menu and chip buttons stay disabled.
        if (trumpSuit == 'N') {
            dealerFrame.setVisibility(View.VISIBLE);
            actionButton2.setEnabled(false);
            menuButton.setEnabled(false);
        }
        char c = trumpSuit;
        if (c == 'S') {
            emojiImage.setImageResource(R.drawable.hukam_1);

        } else if (c == 'L') {
            emojiImage.setImageResource(R.drawable.hukam_2);

        } else if (c == 'K') {
            emojiImage.setImageResource(R.drawable.hukam_4);

        } else if (c == 'F') {
            emojiImage.setImageResource(R.drawable.hukam_3);

        }
        emojiImage.setVisibility(View.VISIBLE);
        // Created anew each round; resetRound and onRoundResult cancel it, so they rely on a round
        // having started first.
        glowAnimator = ObjectAnimator.ofFloat(emojiImage, "rotationY",
                new float[]{0.0F, 360.0F});
        glowAnimator.setDuration(3600L);
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glowAnimator.setInterpolator(new LinearInterpolator());
        // sortCards reads placeholder to rewrite ranks 15 and 16 into the trump suit.
        gameState2.placeholder = trumpSuit;
        animateCardThrow(1);
        Runnable scoreRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    refreshCardImages();
                    // Round 1 has nothing to settle and goes straight to the first lead; later
                    // rounds compare the previous round's targets (currentCounts) with its tricks
                    // taken (targetCounts).
                    if (currentIndex > 0 && currentIndex < roundCount) {
                        // all three counts of the previous round match: nothing to settle
                        if (gameState2.currentCounts[currentIndex - 1][0] == gameState2.targetCounts
                                [currentIndex - 1][0]
                                && gameState2.currentCounts[currentIndex - 1][1] == gameState2.
                                targetCounts[currentIndex - 1][1]
                                && gameState2.currentCounts[currentIndex - 1][2] == gameState2.
                                targetCounts[currentIndex - 1][2]) {
                            advanceTurnStage();
                        } else {
                            // Bottom fell short of its target while left took more than its own:
                            // bottom gives left the smaller of the two misses as random cards.
                            // Example: bottom target 5 took 3 (−2), left target 3 took 6 (+3), so
                            // betPair[0] = 2.
                            if (gameState2.currentCounts[currentIndex - 1][0] > gameState2.targetCounts
                                    [currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][1] < gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                // Both diffs are tricks taken minus target, so this one is
                                // negative and the other positive.
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2
                                        .currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2
                                        .currentCounts[currentIndex - 1][1];
                                if (secondDiff == Math.abs(firstDiff)) {
                                    betPair[0] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score---cardFrmBtm-00-- .22.." +
                                            " equals " + betPair[0]);
                                } else if (secondDiff > Math.abs(firstDiff)) {
                                    betPair[0] = Math.abs(firstDiff);

                                    DebugLog.print("need to comp1111111111lete score----cardFrmBtm-00-" +
                                            " .22.. >>>> " + betPair[0]);
                                } else if (secondDiff < Math.abs(firstDiff)) {
                                    betPair[0] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score--cardFrmBtm---0-" +
                                            " .22..<<<<< " + betPair[0]);
                                }
                            }
                            // Bottom took more than its target while left fell short: bottom may
                            // withdraw cards from left through the dialog. Example: bottom target
                            // 2 took 4 (+2), left target 5 took 2 (−3), so lastResult[0] = 2.
                            if (gameState2.currentCounts[currentIndex - 1][0] < gameState2
                                    .targetCounts[currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][1] > gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                lastScore = 0;
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2
                                        .currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2
                                        .currentCounts[currentIndex - 1][1];
                                if (firstDiff == Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[0] = lastScore;

                                    DebugLog.print("need to comp1111111111lete score---gam---" +
                                            " .22.. equals " + (gameState2.lastResult[0]));
                                }
                                if (firstDiff > Math.abs(secondDiff)) {
                                    lastScore = Math.abs(secondDiff);
                                    gameState2.lastResult[0] = lastScore;

                                    DebugLog.print("need to comp1111111111lete score--gam----" +
                                            " .22.. >>>> " + (gameState2.lastResult[0]));
                                }
                                if (firstDiff < Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[0] = lastScore;

                                    DebugLog.print("need to comp1111111111lete score--gam----" +
                                            " .22.. <<<< " + (gameState2.lastResult[0]));
                                }
                                DebugLog.print("need to comp1111111111lete score------" +
                                        " .22.. "
                                        + (gameState2.currentCounts[currentIndex - 1][0]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][0] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][1] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][1] + "....." +
                                        "////////////////......" + lastScore);
                            }
                            // Same as the left case with the right seat: betPair[1] random cards
                            // go from bottom to the right.
                            if (gameState2.currentCounts[currentIndex - 1][0] > gameState2
                                    .targetCounts[currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][2] < gameState2
                                    .targetCounts[currentIndex - 1][2]) {
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2.
                                        currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2.
                                        currentCounts[currentIndex - 1][2];
                                if (secondDiff == Math.abs(firstDiff)) {
                                    betPair[1] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score----cardFrmBtm-11-" +
                                            " .22.. equals " + betPair[1]);
                                } else if (secondDiff > Math.abs(firstDiff)) {
                                    betPair[1] = Math.abs(firstDiff);

                                    DebugLog.print("need to comp1111111111lete score---cardFrmBtm-11--" +
                                            " .22.. >>>> " + betPair[1]);
                                } else if (secondDiff < Math.abs(firstDiff)) {
                                    betPair[1] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score---cardFrmBtm11---" +
                                            " .22.. <<< " + betPair[1]);
                                }
                            }
                            // Bottom over, right under: lastResult[1] withdrawals from the right
                            // seat.
                            if (gameState2.currentCounts[currentIndex - 1][0] < gameState2
                                    .targetCounts[currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][2] > gameState2
                                    .targetCounts[currentIndex - 1][2]) {
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2
                                        .currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2
                                        .currentCounts[currentIndex - 1][2];
                                if (firstDiff == Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[1] = lastScore;
                                }
                                if (firstDiff > Math.abs(secondDiff)) {
                                    lastScore = Math.abs(secondDiff);
                                    gameState2.lastResult[1] = lastScore;
                                }
                                if (firstDiff < Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[1] = lastScore;
                                }
                                DebugLog.print("need to comp22222222222222lete score------" +
                                        " ..33. "
                                        + (gameState2.currentCounts[currentIndex - 1][0]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][0] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][2] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][2] + "....." +
                                        "////////////////......" + lastScore);
                            }
                            // Right fell short while left took more: a left–right exchange,
                            // doubled for the animation. Example: left target 2 took 4 (+2), right
                            // target 5 took 4 (−1), so doubleScores[0] = 2.
                            if (gameState2.currentCounts[currentIndex - 1][2] > gameState2
                                    .targetCounts[currentIndex - 1][2]
                                    && gameState2.currentCounts[currentIndex - 1][1] < gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                DebugLog.print("need to complete score"
                                        + " ..44. "
                                        + (gameState2.currentCounts[currentIndex - 1][2]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][2] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][1] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][1]);
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2.
                                        currentCounts[currentIndex - 1][1];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2.
                                        currentCounts[currentIndex - 1][2];
                                if (firstDiff == Math.abs(secondDiff)) {
                                    doubleScores[0] = Math.abs(firstDiff) * 2;
                                }
                                if (firstDiff > Math.abs(secondDiff)) {
                                    doubleScores[0] = Math.abs(secondDiff) * 2;
                                }
                                if (firstDiff < Math.abs(secondDiff)) {
                                    doubleScores[0] = Math.abs(firstDiff) * 2;
                                }
                            }
                            // Left fell short while right took more: doubleScores[1], whose
                            // animation starts from the right hand.
                            if (gameState2.currentCounts[currentIndex - 1][2] < gameState2
                                    .targetCounts[currentIndex - 1][2]
                                    && gameState2.currentCounts[currentIndex - 1][1] > gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                DebugLog.print("need to complete score"
                                        + "---------- ..44. "
                                        + (gameState2.currentCounts[currentIndex - 1][2]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][2] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][1] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][1]);
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2.
                                        currentCounts[currentIndex - 1][1];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2.
                                        currentCounts[currentIndex - 1][2];
                                if (Math.abs(firstDiff) == secondDiff) {
                                    doubleScores[1] = Math.abs(firstDiff) * 2;
                                }
                                if (Math.abs(firstDiff) > Math.abs(secondDiff)) {
                                    doubleScores[1] = Math.abs(secondDiff) * 2;
                                }
                                if (Math.abs(firstDiff) < Math.abs(secondDiff)) {
                                    doubleScores[1] = Math.abs(firstDiff) * 2;
                                }
                            }
                            // Locks the bottom hand, then one second later processNextScore runs
                            // the queued settlements one at a time.
                            disableCardViews();
                            DebugLog.print("need to complete score---------11111");
                            if (handler != null) {
                                Runnable processRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        processNextScore();
                                    }
                                };
                                handler.postDelayed(processRunnable, 1000);
                            }
                        }
                    } else {
                        // Also taken when currentIndex is 0, so the first round starts play
                        // straight away.
                        advanceTurnStage();
                    }
                } catch (Exception e) {
                    DebugLog.print("errorororor " + e);
                }
            }

        };
        if (handler != null) {
            // Two seconds leave time for the deal animation before the hands are repainted.
            handler.postDelayed(scoreRunnable, 2000);
        }
    }

    private void vibrate3() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    /**
     * Runs the next pending settlement in fixed order: left/right exchange, right/left exchange,
     * gifts to left, gifts to right, withdrawals from left, withdrawals from right. Each call
     * starts one step and returns true; with nothing left it schedules advanceTurnStage after 800
     * ms and returns false. Each gift call moves one card, so betPair[0] = 2 takes two calls.
     */
    final boolean processNextScore() {
        int[] doubles = doubleScores;
        if (doubles[0] != 0) {
            animLimit = doubles[0];
            // animateCardsToTable calls back here when its legs are done.
            animateCardsToTable(1);
            doubleScores[0] = 0;
            return true;
        }
        int[] doublesNext = doubleScores;
        if (doublesNext[1] != 0) {
            animLimit = doublesNext[1];
            animateCardsToTable(2);
            doubleScores[1] = 0;
            return true;
        }
        int[] pairs = betPair;
        if (pairs[0] != 0 && pairs[0] > 0) {
            revealRandomCard(1);
            int[] pairsLeft = betPair;
            pairsLeft[0] = pairsLeft[0] - 1;
            return true;
        }
        int[] pairsNext = betPair;
        if (pairsNext[1] != 0 && pairsNext[1] > 0) {
            revealRandomCard(2);
            betPair[1] = betPair[1] - 1;
            return true;
        }
        int[] results = gameState2.lastResult;
        if (results[0] != 0) {
            lastScore = results[0];
            // lastScore is the number of cards the player may withdraw; onCardClick lowers it per
            // exchange and calls back here at 0.
            showWithdrawDialog(1);
            gameState2.lastResult[0] = 0;
            return true;
        }
        int[] resultsNext = gameState2.lastResult;
        if (resultsNext[1] != 0) {
            lastScore = resultsNext[1];
            showWithdrawDialog(2);
            gameState2.lastResult[1] = 0;
            return true;
        }
        if (handler != null) {
            Runnable advanceRunnable = new Runnable() {
                @Override
                public void run() {
                    DebugLog.print("need to complete score---------11111");

                    advanceTurnStage();
                }
            };
            handler.postDelayed(advanceRunnable, 800);
        }
        return false;
    }

    /**
     * Styles the table-info panel (boot, table name, minimum chips) that the menu opens; the panel
     * starts hidden.
     */
    private void setupTableInfo() {
        // table information

        ImageView gtiLine = (ImageView) findViewById(R.id.ivLineGti);
        LinearLayout.LayoutParams layParams30 = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layParams30.bottomMargin = GameConfig.scaleWidth(15);
        gtiLine.setLayoutParams(layParams30);
        TextView tableInfoText = (TextView) findViewById(R.id.tvTitleGti);
        tableInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tableInfoText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        tableInfoText.setTypeface(gameState.typeface, Typeface.BOLD);
        //boot amount
        TextView bootAmtText = (TextView) findViewById(R.id.tvBootAmtGtiText);
        bootAmtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        bootAmtText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        bootAmtText.setTypeface(gameState.typeface, Typeface.BOLD);
        bootAmountText = (TextView) findViewById(R.id.tvBootAmtGti);
        bootAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        bootAmountText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        bootAmountText.setTypeface(gameState.typeface, Typeface.BOLD);
        //table name
        TextView tableNameText = (TextView) findViewById(R.id.tvTableNameGtiText);
        tableNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tableNameText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        tableNameText.setTypeface(gameState.typeface, Typeface.BOLD);
        bonusLabel = (TextView) findViewById(R.id.tvTableNameGti);
        bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        bonusLabel.setPadding(0, scaleToDesignHeight(6), 0, 0);

        bonusLabel.setTypeface(gameState.typeface, Typeface.BOLD);
        //min chips
        TextView minChipsText = (TextView) findViewById(R.id.tvMinChipsGtiText);
        minChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        minChipsText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        minChipsText.setTypeface(gameState.typeface, Typeface.BOLD);
        this.minChipsText = (TextView) findViewById(R.id.tvMinChipsGti);
        this.minChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        this.minChipsText.setPadding(0, scaleToDesignHeight(6), 0, 0);

        this.minChipsText.setTypeface(gameState.typeface, Typeface.BOLD);
        //points
        TextView tablePointText = (TextView) findViewById(R.id.tvPointsTextGti);
        tablePointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tablePointText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        tablePointText.setTypeface(gameState.typeface, Typeface.BOLD);
        TextView pointText = (TextView) findViewById(R.id.tvPointsGti);
        pointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        pointText.setVisibility(View.GONE);
        pointText.setPadding(0, scaleToDesignHeight(6), 0, 0);

        pointText.setTypeface(gameState.typeface, Typeface.BOLD);
        statsPanel = (LinearLayout) findViewById(R.id.llTableInfo);
        statsPanel.setVisibility(View.INVISIBLE);
        statsPanel.setPadding(scaleWidth(60), 0, scaleWidth(60), 0);


    }

    /**
     * Disables and dims every bottom slot up to the hand size.
     */
    private void disableCardViews() {
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            bottomCardViews[i].setEnabled(false);
            bottomCardViews[i].setColorFilter(colorFilter);
        }
    }

    /**
     * Records a trick for seat i and makes it lead: markProgress adds its marker, gameState2.turn
     * is set, its ring shows, and the played cards are restacked so the winner's is on top.
     * Returns the sweep code: seat 0 gives 10, seat 1 gives 0, seat 2 gives 1; any other value
     * gives 10 without recording anything.
     */
    private int rotateLayers(int i) {
        if (i == 0) {
            markProgress(i);
            gameState2.turn = 0;
            showTurnIndicator(1);
            // bringToFront puts each view on top in turn, so the last call (cardC, the bottom
            // card) ends topmost.
            cardA.bringToFront();
            cardB.bringToFront();
            cardC.bringToFront();
            return 10;
        } else if (i == 1) {
            markProgress(i);
            gameState2.turn = 1;
            showTurnIndicator(2);
            cardB.bringToFront();
            cardC.bringToFront();
            cardA.bringToFront();
            return 0;
        } else if (i != 2) {
            return 10;
        } else {
            markProgress(i);
            gameState2.turn = 2;
            showTurnIndicator(3);
            cardC.bringToFront();
            cardA.bringToFront();
            cardB.bringToFront();
            return 1;
        }
    }

    /**
     * Builds the quit confirmation. Yes clears the play state and pot slot, closes this screen,
     * reports to DashBoard with message 8888 and opens DashBoard; No only closes the dialog.
     */
    private void showExitDialog() {
        // Any previous dialog is dismissed and dropped first, so only one is kept.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
            confirmDialog = null;
        } else if (confirmDialog != null) {
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
            confirmDialog = null;
        }
        confirmDialog = new Dialog(this, R.style.Theme_Transparent);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog);
        confirmDialog.setCancelable(false);

        TextView tvTitle = confirmDialog.findViewById(R.id.tvTitle);
        tvTitle.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), GameConfig.scaleWidth(20), GameConfig.scaleHeight(20));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
        tvTitle.setTypeface(gameState.typeface, Typeface.BOLD);
        tvTitle.setText(R.string.exit_game);

        View line = confirmDialog.findViewById(R.id.line);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineParams.height = GameConfig.scaleHeight(4);
        lineParams.width = GameConfig.scaleWidth(600);

        TextView tvMessage = confirmDialog.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(gameState.typeface, Typeface.BOLD);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(32));
        Button yesButton = confirmDialog.findViewById(R.id.button1);
        yesButton.setTypeface(gameState.typeface, Typeface.BOLD);
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
        yesButton.setText(R.string.yes);
        yesButton.setBackgroundResource(R.drawable.red_button);
        Button noButton = confirmDialog.findViewById(R.id.button2);
        noButton.setTypeface(gameState.typeface, Typeface.BOLD);
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
        noButton.setText(R.string.no);
        noButton.setBackgroundResource(R.drawable.btn_collect_chips_green);
        LinearLayout.LayoutParams paramsYes = (LinearLayout.LayoutParams)
                yesButton.getLayoutParams();
        paramsYes.height = GameConfig.scaleHeight(60);
        paramsYes.width = GameConfig.scaleWidth(150);
        LinearLayout.LayoutParams paramsMsg = (LinearLayout.LayoutParams)
                tvMessage.getLayoutParams();
        paramsMsg.topMargin = GameConfig.scaleHeight(30);
        LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams)
                confirmDialog.findViewById(R.id.llButtons).getLayoutParams();
        paramsLL.topMargin = GameConfig.scaleHeight(30);
        LinearLayout.LayoutParams paramsNo = (LinearLayout.LayoutParams)
                noButton.getLayoutParams();
        paramsNo.height = GameConfig.scaleHeight(60);
        paramsNo.width = GameConfig.scaleWidth(150);
        tvMessage.setText(R.string.sure_quit_game);
        yesButton.setOnClickListener(view -> {
            soundPlayer.playButtonClick();
            confirmDialog.dismiss();
            config.playState = 0;
            // Resets the stored pot slot, so the next screen starts the pot from its first slot.
            PreferenceManager.setMagicTimer(0);
            finish();
            if (DashBoard.uiHandler != null) {
                Log.e("INTRESTIALADS ", "IntrestialAds: 111111111>>>>");
                // Tell the dashboard about the chips won and whether to show an ad
                Message msg = new Message();
                msg.what = 8888;
                // collectedFlag is true once the boot was taken; arg1 is then the boot when no
                // chips were won, or win chips minus the boot, e.g. 1500 − 500 = 1000.
                if (collectedFlag) {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 2222222222>>>>");
                    if (PreferenceManager.getWinChips() == 0) {
                        Log.e("INTRESTIALADS ", "IntrestialAds: 333333333>>>>");
                        msg.arg1 = adThreshold;
                    } else if (PreferenceManager.getWinChips() != 0) {
                        Log.e("INTRESTIALADS ", "IntrestialAds: 444444444>>>>");
                        msg.arg1 = PreferenceManager.getWinChips() - adThreshold;

                    }
                } else {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 55555555>>>>");
                    msg.arg1 = 0;
                }
                // arg2 is 0 after a winning or drawn final result and 100 otherwise.
                if (adRewarded) {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 66666666>>>>");
                    msg.arg2 = 0;
                } else if (!adRewarded) {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 7777777>>>>");
                    msg.arg2 = 100;
                }
                Log.e("INTRESTIALADS ", "IntrestialAds: 88888888>>>>");
                // Counts quits on the shared GameState.
                gameState.exitCount++;
                DashBoard.uiHandler.sendMessage(msg);
                Log.e("INTRESTIALADS ", "IntrestialAds: 9999999999>>>>");
            }
            // After finishing, DashBoard is started explicitly as well.
            Intent intent = new Intent(this, DashBoard.class);
            startActivity(intent);
            finish();
        });
        noButton.setOnClickListener(view -> {
            soundPlayer.playButtonClick();
            confirmDialog.dismiss();
        });
        if (!isFinishing()) {
            if (confirmDialog.getWindow() != null) {
                // Show without focus first so the dialog keeps the activity's system UI visibility
                confirmDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                GameConfig.showDialog(confirmDialog, Playing_Activity.this);
                confirmDialog.getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility());
                confirmDialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        GameConfig.showDialog(confirmDialog, Playing_Activity.this);
    }

    /**
     * True only when the top task's top activity belongs to this package and onPause has not
     * cleared activityVisible. Card-playing methods use it to choose the animated path or a plain
     * 300 ms update.
     */
    private boolean isAppOnTop() {
        @SuppressLint("WrongConstant") ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName componentName =
                am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
        return componentName.getPackageName().equalsIgnoreCase(getPackageName()) && activityVisible;
    }

	/**
	 * Binds and sizes the table views. It reads the boot margins, so computeDimensions must run
	 * first, and midway it calls applyLayoutParams, which loads the players and shows the balance.
	 */
	private void initViews() {

		playingFrame = (FrameLayout) findViewById(R.id.activity_playing_);
		playingFrame.setOnClickListener(this);
		cardsLayer = (FrameLayout) findViewById(R.id.main_mode_Frame);
		selectedHukamImage = (ImageView) findViewById(R.id.selected_hukam);
		confirmImage = (ImageView) findViewById(R.id.scorebord_selection);
		emojiImage = (ImageView) findViewById(R.id.hukum_icon);
		emojiImage.setOnClickListener(this);

		emojiImage.setImageResource(0);
		emojiImage.setVisibility(View.GONE);

		chipCountText = (TextView) findViewById(R.id.img_btn_round);
		panelLayout = (LinearLayout) findViewById(R.id.boot_value_frame);
		bootIcon = (ImageView) findViewById(R.id.boot_icon);
		animatedValueText = (TextView) findViewById(R.id.boot_value_text);

		panelLayout.setVisibility(View.GONE);

		// cardC is the bottom player's table card, cardA the left's and cardB the right's.
		cardC = (ImageView) findViewById(R.id.user_crd_play);
		cardA = (ImageView) findViewById(R.id.leftuser_crd_play);
		cardB = (ImageView) findViewById(R.id.rightuser_crd_play);

		leftProfileImage = (CircularImageView) findViewById(R.id.user_pro_left);
		rightProfileImage = (CircularImageView) findViewById(R.id.user_pro_right);
		bottomProfileImage = (CircularImageView) findViewById(R.id.user_pro_bottom);

		menuButton = (ImageView) findViewById(R.id.img_setting);
		balanceIcon = (ImageView) findViewById(R.id.img_coin);
		balanceLayout = (FrameLayout) findViewById(R.id.frm_coins_bkg);
		actionButton2 = (TextView) findViewById(R.id.img_btn_chips);
		coinText = (TextView) findViewById(R.id.txt_coin);

		counterText1 = (TextView) findViewById(R.id.user_score_left);
		hintLabelOne = (TextView) findViewById(R.id.left_user_name);

		counterText2 = (TextView) findViewById(R.id.user_score_right);
		bottomValueText = (TextView) findViewById(R.id.rigth_user_name);

		betLabelOne = (TextView) findViewById(R.id.user_score_bottom);
		bottomNameText3 = (TextView) findViewById(R.id.bottom_user_name);

		backMenuFrame = (FrameLayout) findViewById(R.id.back_menu_frame);

		betLabelOne.setText("");
		counterText1.setText("");
		counterText2.setText("");
		counterText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25f));
		counterText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25f));
		betLabelOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25f));

		menuButton.setOnClickListener(this);

		bottomIcon = (ImageView) findViewById(R.id.close_menu);
		backgroundImage2 = (ImageView) findViewById(R.id.exit_icon);
		exitText = (TextView) findViewById(R.id.exit_text);
		playerImageTwelve = (ImageView) findViewById(R.id.table_info_iocn);
		seatImageTwo = (ImageView) findViewById(R.id.sound_icon);
		playerImageFifteen = (ImageView) findViewById(R.id.vibrate_icon);
		statsLabel = (TextView) findViewById(R.id.table_info_text);
		helpButton = (ImageView) findViewById(R.id.help_icon);
		dealerNameText = (TextView) findViewById(R.id.help_text);
		helpArrow = (ImageView) findViewById(R.id.help_arrow);
		helpArrow.setVisibility(View.INVISIBLE);

		// Menu icons are 77/1280 of the width square; scaleDimension(77, 77, 77) yields the same
		// width-based value.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helpButton.getLayoutParams();
		layoutParams.width = scaleToDesignWidth(77,GameConfig.screenWidth);
		layoutParams.height = scaleDimension(77,77,77);

		LinearLayout.LayoutParams backmenuLayoutParams = (LinearLayout.LayoutParams) backgroundImage2.getLayoutParams();
		backmenuLayoutParams.width = scaleToDesignWidth(77,GameConfig.screenWidth);
		backmenuLayoutParams.height = scaleDimension(77,77,77);

		LinearLayout.LayoutParams infoLayoutParams = (LinearLayout.LayoutParams) playerImageTwelve.getLayoutParams();
		infoLayoutParams.width = scaleToDesignWidth(77,GameConfig.screenWidth);
		infoLayoutParams.height = scaleDimension(77,77,77);

		LinearLayout.LayoutParams vibrateLicon = (LinearLayout.LayoutParams) playerImageFifteen.getLayoutParams();
		vibrateLicon.width = scaleToDesignWidth(77,GameConfig.screenWidth);
		vibrateLicon.height = scaleDimension(77,77,77);


		LinearLayout.LayoutParams soundLicon = (LinearLayout.LayoutParams) seatImageTwo.getLayoutParams();
		soundLicon.width = scaleToDesignWidth(77,GameConfig.screenWidth);
		soundLicon.height = scaleDimension(77,77,77);



		quitLabel = (TextView) findViewById(R.id.vibrate_text);
		vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);
		skipLabel = (TextView) findViewById(R.id.sound_text);
		soundCheckBox = (CheckBox) findViewById(R.id.sound_check);
		playerLayoutTwo = (LinearLayout) findViewById(R.id.tableinfo_layout);
		contentLayout = (LinearLayout) findViewById(R.id.help_layout);
		playerLayoutFour = (LinearLayout) findViewById(R.id.exit_layout);
		infoText = (TextView) findViewById(R.id.message_text);
		infoText.setVisibility(View.GONE);

		bottomIcon.setOnClickListener(this);
		backgroundImage2.setOnClickListener(this);
		exitText.setOnClickListener(this);
		statsLabel.setOnClickListener(this);
		playerImageTwelve.setOnClickListener(this);
		helpArrow.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		dealerNameText.setOnClickListener(this);

		// The sound and vibration states are shown through the image resource.
		if (PreferenceManager.isSound()) {

			seatImageTwo
					.setImageResource(R.drawable.icnsoundon);
		} else {

			seatImageTwo
					.setImageResource(R.drawable.icnsoundoff);
		}

		if (PreferenceManager.isVibrate()) {

			playerImageFifteen.setImageResource(R.drawable.icnvibrationon);
		} else {
			playerImageFifteen
					.setImageResource(R.drawable.icnvibrationoff);
		}

		soundCheckBox.setChecked(PreferenceManager.isSound());
		vibrateCheck.setChecked(PreferenceManager.isVibrate());

		// The listener is attached after setChecked, so restoring the stored state does not flip
		// it.
		vibrateCheck.setOnCheckedChangeListener(this);
		vibrateCheck.setOnClickListener(null);

		soundCheckBox.setOnClickListener(null);
		soundCheckBox.setOnCheckedChangeListener(this);

		actionButton2.setOnClickListener(this);

		bottomBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
		collectCardA = (ImageView) findViewById(R.id.left_user_boot_amount);
		chatImage = (ImageView) findViewById(R.id.right_user_boot_amount);

		int btpSize = (screenWidth * 48) / 1280;

		FrameLayout.LayoutParams btpLayoutParams = (FrameLayout.LayoutParams) bottomBootAmount
				.getLayoutParams();
		btpLayoutParams.width = btpSize;
		btpLayoutParams.height = btpSize;
		// Boot chips start at the spots computed by computeDimensions; animateCollectCards assumes
		// these margins.
		btpLayoutParams.leftMargin = bottomBootLeftMargin;
		btpLayoutParams.topMargin = bottomBootTopMargin;
		bottomBootAmount.setLayoutParams(btpLayoutParams);

		FrameLayout.LayoutParams ltpLayoutParams = (FrameLayout.LayoutParams) collectCardA
				.getLayoutParams();
		ltpLayoutParams.width = btpSize;
		ltpLayoutParams.height = btpSize;
		ltpLayoutParams.leftMargin = leftBootLeftMargin;
		ltpLayoutParams.topMargin = leftBootTopMargin;
		collectCardA.setLayoutParams(ltpLayoutParams);

		FrameLayout.LayoutParams rbtpLayoutParams = (FrameLayout.LayoutParams) chatImage
				.getLayoutParams();
		rbtpLayoutParams.width = btpSize;
		rbtpLayoutParams.height = btpSize;
		rbtpLayoutParams.leftMargin = gapOffset;
		rbtpLayoutParams.topMargin = offsetY2;
		chatImage.setLayoutParams(rbtpLayoutParams);

		// Hidden until animateCollectCards shows them.
		bottomBootAmount.setVisibility(View.INVISIBLE);
		collectCardA.setVisibility(View.INVISIBLE);
		chatImage.setVisibility(View.INVISIBLE);

		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_right);
		panelOutAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_left);
		ringAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.profile_progress_ring_scale);
		// The second call overrides the first, so the ring pulses until cleared.
		ringAnimation.setRepeatCount(1);
		ringAnimation.setRepeatCount(Animation.INFINITE);

		// Played-card images are 108/1280 of the width with a 145:108 height; at 1280 wide, 108 ×
		// 145.
		FrameLayout.LayoutParams playerCardLayoutParams;
		playerCardLayoutParams = (FrameLayout.LayoutParams) cardA
				.getLayoutParams();
		int cardWidth = (screenWidth * 108) / 1280;
		int cardHeight = (cardWidth * 145) / 108;
		playerCardLayoutParams.width = cardWidth;
		playerCardLayoutParams.height = cardHeight;

		playerCardLayoutParams = (FrameLayout.LayoutParams) cardB
				.getLayoutParams();
		int cardWidth1 = (screenWidth * 108) / 1280;
		int cardHeight1 = (cardWidth1 * 145) / 108;
		playerCardLayoutParams.width = cardWidth1;
		playerCardLayoutParams.height = cardHeight1;
		// The right seat's card is offset 210/1280 of the width; the bottom's sits 110/720 down,
		// centred.
		playerCardLayoutParams.leftMargin = (screenWidth * 210) / 1280;

		playerCardLayoutParams = (FrameLayout.LayoutParams) cardC
				.getLayoutParams();
		int cardWidth2 = (screenWidth * 108) / 1280;
		int cardHeight2 = (cardWidth2 * 145) / 108;
		playerCardLayoutParams.width = cardWidth2;
		playerCardLayoutParams.height = cardHeight2;
		playerCardLayoutParams.topMargin = (screenHeight * 110) / 720;
		playerCardLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		try {
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) confirmImage.getLayoutParams();
			int confirmButtonSize = (screenWidth * 86) / 1280;
			int confirmButtonHeight = (confirmButtonSize * 86) / 86;
			lParams.width = confirmButtonSize;
			lParams.height = confirmButtonHeight;
			lParams.rightMargin = (screenWidth * 20) / 1280;
			lParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

			playerCardLayoutParams = (FrameLayout.LayoutParams) selectedHukamImage
					.getLayoutParams();
			int HukmBackWidth = (screenWidth * 80) / 1280;
			int HukmBackHeight = (HukmBackWidth * 80) / 80;
			playerCardLayoutParams.width = HukmBackWidth;
			playerCardLayoutParams.height = HukmBackHeight;
			playerCardLayoutParams.gravity = Gravity.END | Gravity.TOP;

			playerCardLayoutParams = (FrameLayout.LayoutParams) emojiImage
					.getLayoutParams();
			int HukmWidth = (screenWidth * 80) / 1280;
			int HukmHeight = (HukmWidth * 80) / 80;
			playerCardLayoutParams.width = HukmWidth;
			playerCardLayoutParams.height = HukmHeight;
			playerCardLayoutParams.gravity = Gravity.END | Gravity.TOP;
		} catch (Exception e) {
			DebugLog.print("errororororor,,,,,,,,,333,,,,,,,,,,,,,,, " + e);
		}
		emojiImage.setImageResource(0);

		confirmImage.setOnClickListener(this);
		// The scoreboard button starts disabled and dimmed; setupRound enables it from round 2.
		confirmImage.setEnabled(false);
		confirmImage.setColorFilter(colorFilter);

		// The ids cross the field names: bottomCardLayout holds the left hand, rightCardLayout the
		// bottom hand and leftCardLayout the right hand; bottomRoundLayout holds the left markers,
		// infoLayout the bottom markers and musicLayout the right markers.
		bottomCardLayout = (LinearLayout) findViewById(R.id.left_user_card_linear);
		rightCardLayout = (LinearLayout) findViewById(R.id.bottom_user_card_linear);
		leftCardLayout = (LinearLayout) findViewById(R.id.right_user_card_linear);
		bottomRoundLayout = (LinearLayout) findViewById(R.id.left_round_linear);
		infoLayout = (LinearLayout) findViewById(R.id.bottom_round_linear);
		musicLayout = (LinearLayout) findViewById(R.id.right_round_linear);

		// Banner height is 125/720 of the screen, across the full width.
		int tbHeight = (screenHeight * 125)/720;

		FrameLayout.LayoutParams tbLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				tbHeight,
				Gravity.CENTER);
		infoText.setLayoutParams(tbLayoutParams);
		infoText.setTypeface(fonts.typeface);
		infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30f));


		bottomCardLayout.setOnClickListener(this);
		rightCardLayout.setOnClickListener(this);
		leftCardLayout.setOnClickListener(this);

		bottomCardLayout.bringToFront();
		rightCardLayout.bringToFront();
		leftCardLayout.bringToFront();

		arrowImageUp = (ImageView) findViewById(R.id.left_card_turn);
		arrowImageDown = (ImageView) findViewById(R.id.right_card_turn);
		bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);

		// Only mode 235 builds hand and marker views; in any other mode those arrays stay null
		// here.
		if (gameMode2 == 235) {
			int cardWidth3 = (screenWidth * 40) / 1280;
			int cardHeight3 = (cardWidth3 * 58) / 40;
			cardLayoutParams = new LinearLayout.LayoutParams(cardWidth3,
					cardHeight3);
			for (int i = 0; i < 10; i++) {
				if (i == 0) {
					cardLayoutParams = new LinearLayout.LayoutParams(
							cardWidth3, cardHeight3);
				} else {
					cardLayoutParams = new LinearLayout.LayoutParams(
							cardWidth3, cardHeight3);
					// Opponent cards are 40/1280 wide with a 58:40 height, overlapping by half
					// their width.
					cardLayoutParams.leftMargin = -(cardWidth3 / 2);
				}
				// leftCards go into the left layout and rightCards into the right one, whatever
				// those layout fields are called.
				leftCards[i] = new ImageView(getApplicationContext());
				rightCards[i] = new ImageView(getApplicationContext());
				leftCards[i].setLayoutParams(cardLayoutParams);
				rightCards[i].setLayoutParams(cardLayoutParams);
				leftCards[i].setImageResource(R.drawable.back_card);
				rightCards[i].setImageResource(R.drawable.back_card);
				bottomCardLayout.addView(leftCards[i]);
				leftCardLayout.addView(rightCards[i]);

				leftCards[i].setOnClickListener(cardClickListener);
				rightCards[i].setOnClickListener(cardClickListener);

				// Hidden until dealCards shows the dealt ones.
				leftCards[i].setVisibility(View.INVISIBLE);
				rightCards[i].setVisibility(View.INVISIBLE);
			}

			int coinSize = (screenWidth * 20) / 1280;
			int coinSizeHeight = (coinSize * 20) / 20;
			cardLayoutParams = new LinearLayout.LayoutParams(coinSize,
					coinSizeHeight);
			for (int i = 0; i < 10; i++) {
				if (i == 0) {
					cardLayoutParams = new LinearLayout.LayoutParams(coinSize,
							coinSizeHeight);
				} else {
					cardLayoutParams = new LinearLayout.LayoutParams(coinSize,
							coinSizeHeight);
					// A positive margin: markers sit half a marker apart instead of overlapping.
					cardLayoutParams.leftMargin = coinSize / 2;
				}
				chipImagesOne[i] = new ImageView(getApplicationContext());
				chipImagesThree[i] = new ImageView(getApplicationContext());
				bottomRoundCards[i] = new ImageView(getApplicationContext());
				chipImagesOne[i].setLayoutParams(cardLayoutParams);
				chipImagesThree[i].setLayoutParams(cardLayoutParams);
				bottomRoundCards[i].setLayoutParams(cardLayoutParams);
				bottomRoundLayout.addView(chipImagesOne[i]);
				musicLayout.addView(chipImagesThree[i]);
				infoLayout.addView(bottomRoundCards[i]);

				chipImagesOne[i].setVisibility(View.GONE);
				chipImagesThree[i].setVisibility(View.GONE);
				bottomRoundCards[i].setVisibility(View.GONE);
			}

			int LongCardWidth = (screenWidth * 132) / 1280;
			int LongCardHeight = (LongCardWidth * 182) / 132;

			// Bottom cards get the same size and overlap that layoutBottomCards restores later.
			for (int i = 0; i < 10; i++) {
				if (i == 0) {
					cardLayoutParams = new LinearLayout.LayoutParams(
							LongCardWidth, LongCardHeight);
				} else {
					cardLayoutParams = new LinearLayout.LayoutParams(
							LongCardWidth, LongCardHeight);
					cardLayoutParams.leftMargin = -(LongCardWidth / 2);
				}
				bottomCardViews[i] = new ImageView(getApplicationContext());
				cardLayoutParams.gravity = Gravity.BOTTOM;
				bottomCardViews[i].setLayoutParams(cardLayoutParams);
				bottomCardViews[i].setImageResource(R.drawable.back_card);
				rightCardLayout.addView(bottomCardViews[i]);
				bottomCardViews[i].setOnClickListener(cardClickListener);
				bottomCardViews[i].setVisibility(View.INVISIBLE);
			}

			playerCardLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, (screenHeight * 235) / 720,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// The negative margin lets the bottom hand hang 45/720 of the height below the screen
			// edge.
			playerCardLayoutParams.bottomMargin = -(screenHeight * 45) / 720;
			rightCardLayout.setLayoutParams(playerCardLayoutParams);

			playerCardLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);
			playerCardLayoutParams.topMargin = (screenHeight * 10) / 720;
			bottomCardLayout.setLayoutParams(playerCardLayoutParams);

			playerCardLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);
			playerCardLayoutParams.topMargin = (screenHeight * 10) / 720;
			leftCardLayout.setLayoutParams(playerCardLayoutParams);

			playerCardLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.START | Gravity.BOTTOM);
			playerCardLayoutParams.topMargin = (screenHeight * 10) / 720;
			infoLayout.setLayoutParams(playerCardLayoutParams);

			playerCardLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);
			playerCardLayoutParams.topMargin = (screenHeight * 10) / 720;
			bottomRoundLayout.setLayoutParams(playerCardLayoutParams);

			playerCardLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);
			playerCardLayoutParams.topMargin = (screenHeight * 10) / 720;
			musicLayout.setLayoutParams(playerCardLayoutParams);

		}

		// Menu row entries share one weighted params object, 170/1280 by 78/720.
		int dotWidth = (screenWidth * 170) / 1280;
		int dotHeight = (screenHeight * 78) / 720;

		LinearLayout.LayoutParams child3LayoutParams = new LinearLayout.LayoutParams(
				dotWidth, dotHeight, 1.0f);
		exitText.setLayoutParams(child3LayoutParams);
		statsLabel.setLayoutParams(child3LayoutParams);
		dealerNameText.setLayoutParams(child3LayoutParams);

		// Help layout
		int helpWidth = (screenWidth * 350) / 1280;

		LinearLayout.LayoutParams help1LayoutParams = new LinearLayout.LayoutParams(
				helpWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		playerLayoutTwo.setLayoutParams(help1LayoutParams);
		contentLayout.setLayoutParams(help1LayoutParams);
		playerLayoutFour.setLayoutParams(help1LayoutParams);

		int sWidth = (screenWidth * 150) / 1280;
		int sHeight = (screenHeight * 78) / 720;
		LinearLayout.LayoutParams helpLayoutParams = new LinearLayout.LayoutParams(
				sWidth, sHeight, 1.0f);
		skipLabel.setLayoutParams(helpLayoutParams);
		quitLabel.setLayoutParams(helpLayoutParams);

		int coverWidth = (screenWidth * 239) / 1280;
		int coverHeight = (coverWidth * 47) / 239;
		FrameLayout.LayoutParams coverLayoutParams = new FrameLayout.LayoutParams(
				coverWidth, coverHeight, Gravity.START | Gravity.TOP);
		coverLayoutParams.leftMargin = (screenWidth * 804) / 1280;
		coverLayoutParams.topMargin = (screenHeight * 107) / 720;
		panelLayout.setLayoutParams(coverLayoutParams);

		int iconWidth = (screenWidth * 48) / 1280;
		int iconHeight = (iconWidth * 44) / 48;
		LinearLayout.LayoutParams coinLayoutParams = new LinearLayout.LayoutParams(
				iconWidth, iconHeight);
		bootIcon.setLayoutParams(coinLayoutParams);

		// Ten hidden coin images for playCollectAnimation.
		magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
		for (int i = 0; i < arrowImages.length; i++) {
			arrowImages[i] = new ImageView(getApplicationContext());
			arrowImages[i].setImageResource(R.drawable.coin_icon);
			magicBoxFrame.addView(arrowImages[i]);
			arrowImages[i].setVisibility(View.GONE);
		}

		collectHintQ = (ImageView) findViewById(R.id.middle_card);
		middleCard2 = (ImageView) findViewById(R.id.middle_card2);
		collectHintQ.setVisibility(View.GONE);
		middleCard2.setVisibility(View.GONE);

		rightCardBack = (ImageView) findViewById(R.id.right_card);
		leftCardBack = (ImageView) findViewById(R.id.left_card);
		arrowImageLeft = (ImageView) findViewById(R.id.bottom_card);

		// The centre card in the deal animation: 110/1280 wide with a 168:110 height, placed in
		// the screen centre.
		int rightCardBackWidth = (screenWidth * 110) / 1280;
		int rightCardBackHeight = (rightCardBackWidth * 168) / 110;
		// At 1280 wide, 640 − 55 = 585 px from the left.
		int resultOfRightCardWidth = screenWidth / 2
				- rightCardBackWidth / 2;

		FrameLayout.LayoutParams rightCardLayoutParams = new FrameLayout.LayoutParams(
				rightCardBackWidth, rightCardBackHeight);

		// vertically centred on the screen
		int resultOfRightCardHeight = (screenHeight - rightCardBackHeight) / 2
				+ rightCardBackHeight
				- rightCardBackHeight / 2;

		FrameLayout.LayoutParams rightViewParams = new FrameLayout.LayoutParams(
				rightCardBackWidth, rightCardBackHeight);
		rightViewParams.leftMargin = resultOfRightCardWidth;
		rightViewParams.topMargin = resultOfRightCardHeight;

		collectHintQ.setLayoutParams(rightViewParams);
		middleCard2.setLayoutParams(rightViewParams);

		quitLabel.setTypeface(fonts.typeface);
		skipLabel.setTypeface(fonts.typeface);
		dealerNameText.setTypeface(fonts.typeface);
		exitText.setTypeface(fonts.typeface);
		statsLabel.setTypeface(fonts.typeface);

		quitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30f));
		skipLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30f));
		dealerNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				config.scaleTextSize(30f));
		exitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30f));
		statsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30f));

		// Called after the main views are bound, since it sizes menuButton, coinText, the profile
		// images and the score labels.
		applyLayoutParams();

		// Trump chooser overlay covering the whole screen, hidden until setupRound's phase 0 shows
		// it.
		dealerFrame = (FrameLayout) findViewById(R.id.hukamSelectionMainFrm);
		FrameLayout.LayoutParams hukamSelectionMainLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		dealerFrame.setLayoutParams(hukamSelectionMainLayoutParams);
		dealerFrame.setVisibility(View.INVISIBLE);

		chipsLabel = (TextView) findViewById(R.id.txt_titlehukam);
		chipsLabel.setTypeface(fonts.typeface);

		coverImage = (ImageView) findViewById(R.id.line_top);
		bottomLine = (ImageView) findViewById(R.id.line_bottom);
		chipKImage = (ImageView) findViewById(R.id.btn_kali);
		cardImage = (ImageView) findViewById(R.id.btn_char);
		backgroundImage = (ImageView) findViewById(R.id.btn_fully);
		chipLImage = (ImageView) findViewById(R.id.btn_lal);

		FrameLayout bkgFrm = (FrameLayout) findViewById(R.id.bkgfrm);
		// scaleDimension(348, 743, 348) is about 348 × width / 1280; at 1280 wide the frame is 743
		// × 348.
		int bkgHeight = scaleDimension(348, 743, 348);
		int bkgWidth = (bkgHeight * 743) / 348;

		FrameLayout.LayoutParams bkgFrmLayoutParams = new FrameLayout.LayoutParams(
				bkgWidth, bkgHeight);
		bkgFrmLayoutParams.gravity = Gravity.CENTER;
		bkgFrm.setLayoutParams(bkgFrmLayoutParams);

		FrameLayout topLineFrm = (FrameLayout) findViewById(R.id.ftop_line);
		int topLineHeight = scaleDimension(2, 743, 2);
		// At 1280 wide the line is 2 high and 743 wide; both lines are then hidden.
		int topLineWeight = (topLineHeight * 743) / 2;

		FrameLayout.LayoutParams topLineFrmLayoutParams = new FrameLayout.LayoutParams(
				topLineWeight, topLineHeight);
		topLineFrmLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		topLineFrm.setLayoutParams(topLineFrmLayoutParams);
		topLineFrm.setVisibility(View.GONE);

		FrameLayout botLineFrm = (FrameLayout) findViewById(R.id.fbottom_line);
		int botLineHeight = scaleDimension(2, 743, 2);
		int botLineWeight = (botLineHeight * 743) / 2;
		FrameLayout.LayoutParams botLineFrmLayoutParams = new FrameLayout.LayoutParams(
				botLineWeight, botLineHeight);
		botLineFrmLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		botLineFrm.setLayoutParams(botLineFrmLayoutParams);
		botLineFrm.setVisibility(View.GONE);

		FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverImage
				.getLayoutParams();
		int coverHight = scaleDimension(8, 743, 8);
		coverParams.width = (coverHight * 345) / 8;
		coverParams.height = coverHight;
		coverParams.setMargins(0, scaleDimension(20, 345, 8), 0, 0);

		FrameLayout.LayoutParams bottomLineParams = (FrameLayout.LayoutParams) bottomLine
				.getLayoutParams();
		int bottomLineHight = (screenHeight * 2) / 720;

		bottomLineParams.width = (bottomLineHight * 345) / 2;
		bottomLineParams.height = bottomLineHight;
		bottomLine.setVisibility(View.GONE);

		LinearLayout.LayoutParams lalParams = (LinearLayout.LayoutParams) chipLImage
				.getLayoutParams();
		// The four suit buttons are 107/720 of the height square with 15/1280 gaps.
		int lalSize = (screenHeight * 107) / 720;
		lalParams.width = (lalSize * 107) / 107;
		lalParams.height = lalSize;
		lalParams.setMargins(0, 0, (screenWidth * 15) / 1280, 0);

		LinearLayout.LayoutParams fullyParams = (LinearLayout.LayoutParams) backgroundImage
				.getLayoutParams();
		int fullySize = (screenHeight * 107) / 720;
		fullyParams.width = (fullySize * 107) / 107;
		fullyParams.height = fullySize;
		fullyParams.setMargins(0, 0, (screenWidth * 15) / 1280, 0);

		LinearLayout.LayoutParams kaliParams = (LinearLayout.LayoutParams) chipKImage
				.getLayoutParams();
		int kaliSize = (screenHeight * 107) / 720;
		kaliParams.width = (kaliSize * 107) / 107;
		kaliParams.height = kaliSize;
		kaliParams.setMargins(0, 0, (screenWidth * 15) / 1280, 0);

		LinearLayout.LayoutParams charParams = (LinearLayout.LayoutParams) cardImage
				.getLayoutParams();
		int charSize = (screenHeight * 107) / 720;
		charParams.width = (charSize * 107) / 107;
		charParams.height = charSize;

		// Suit buttons; onClick maps backgroundImage to 'S', chipKImage to 'K', chipLImage to 'L'
		// and cardImage to 'F'.
		chipLImage.setOnClickListener(this);
		chipKImage.setOnClickListener(this);
		cardImage.setOnClickListener(this);
		backgroundImage.setOnClickListener(this);
	}

    /**
     * Runs once the boot chips reach the centre. Seven coins fly from the centre toward the
     * balance icon, the boot is deducted, and the round banner and deal follow: banner at 1.2 s,
     * deal animation at 2.4 s and dealCards at 4.2 s.
     */
    private void playCollectAnimation() {

        // Each boot collection counts toward the rate-dialog threshold in showScoreboard.
        gameState.rateUsCounter++;
        soundPlayer.playMagicCollect();
        SlideAnimations slide = new SlideAnimations();


        slide.allocate(7);

        int dim = screenWidth * 48 / 1280;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dim, dim);

        // All seven coins share one params object starting at the screen centre.
        params.leftMargin = screenWidth / 2;
        params.topMargin = screenHeight / 2;
        for (int k = 0; k < 7; k++)
            arrowImages[k].setLayoutParams(params);
        // SlideAnimations gets the screen centre and the balance icon's position inside the root
        // view, from getAbsoluteLeft and getAbsoluteTop.
        slide.prepare(screenWidth / 2, getAbsoluteLeft(balanceIcon), screenHeight / 2, getAbsoluteTop(balanceIcon));
        for (int k = 0; k < 7; k++) {
            arrowImages[k].setVisibility(View.VISIBLE);
            arrowImages[k].startAnimation(slide.animations[k]);
            // Effectively final copy so each listener knows its own coin.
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
                    if (slot == 0) {
                        // The first coin to land sets config.bootValue to the boot and counts the
                        // pot label up to three boots, e.g. 1500 for a 500 boot.
                        animateChipCount((config.bootValue = adThreshold) * 3);
                        animateScore(adThreshold, adThreshold);
                    }
                    // The last coin clears any animation left on the balance icon.
                    if (slot == 6) {
                        if (balanceIcon.getAnimation() != null) {
                            balanceIcon.clearAnimation();
                        }
                    }
                }
            });

        }

        collectHintQ.setVisibility(View.GONE);
        middleCard2.setVisibility(View.GONE);
        try {

            PreferenceManager.setGetGamePlayCount(PreferenceManager.getGamePlayCount() + 1);

            // The boot leaves the balance here; collectedFlag then tells the quit and final-result
            // paths that it was taken.
            PreferenceManager.setChips(PreferenceManager.getChips() - adThreshold);
            Log.e(logTag, "MagicBoxCollectAnimation: " + PreferenceManager.getChips());
            // Below 10 000 the full number is shown; larger balances use the compact formatChips
            // form.
            if (PreferenceManager.getChips() < 10000) {
                actionButton2.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
            } else {
                actionButton2.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
            }

            collectedFlag = true;
            DebugLog.print("<<<<< print total game played:" + PreferenceManager.getGamePlayCount());
        } catch (Exception e) {
        }


        if (handler != null) {
            handler.postDelayed(() -> {
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(MessageFormat.format("Round {0}", currentIndex + 1));

                chipCountText.setVisibility(View.VISIBLE);

                chipCountText.setText(MessageFormat.format("Round : {0}", currentIndex + 1));
                // The last round (index roundCount − 1) shows the final-round text instead of a
                // number.
                if (currentIndex == roundCount - 1) {
                    infoText.setText(R.string.final_round);
                    chipCountText.setVisibility(View.VISIBLE);
                    chipCountText.setText(R.string.final_round);
                }
                if (handler != null) {
                    // 1.2 s after the banner, itself 1.2 s after the coins, the banner hides and
                    // the deal animation starts.
                    handler.postDelayed(() -> {
                        infoText.setVisibility(View.INVISIBLE);
                        animateCardThrow(1);
                    }, 1200);
                }

                if (handler != null) {
                    // dealCards runs 3 s after the banner appears, 1.8 s into the deal animation.
                    handler.postDelayed(() -> dealCards(), 3000);
                }
            }, 1200);
        }

    }

    /**
     * Builds the four pot slots and restores the slot stored by setMagicTimer. Slots before the
     * stored one are labelled collected, and the current slot's countdown starts if canFlip
     * allows.
     */
    private void setupPotViews() {
        collectedIndex = PreferenceManager.getMagicTimer();

        collectLayout = (FrameLayout) findViewById(R.id.pot_text);
        magicPopupFrame = (FrameLayout) findViewById(R.id.magic_popup);
        magicPopupFrame.setVisibility(View.INVISIBLE);
        playerImageSeven = (ImageView) findViewById(R.id.pot_ring);
        playerImageSix = (ImageView) findViewById(R.id.pot_green_glow);
        magicTimeText = (TextView) findViewById(R.id.magic_time);

        int k = 0;
        for (k = 0; k < 4; k++) {

            // Ids are resolved by name at run time, so the layout must define pot_green_glow0 to
            // pot_green_glow3 and the other numbered ids used below.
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
            // Only three divider lines exist, between the four slots.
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

        for (int i = 0; i < playerNameViews.length; i++)
            playerNameViews[i].setText(formatTime(potValues[i]) + "");
        // Anchored to the top end of its row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameConfig.scaleWidth(201), scaleDimension(86, 201, 86));
        params.gravity = Gravity.TOP | Gravity.END;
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
        magicTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        magicTimeText.setTypeface(fonts.typeface);

        FrameLayout.LayoutParams params168 = new FrameLayout.LayoutParams(GameConfig.scaleWidth(336), scaleDimension(280, 336, 280), Gravity.END | Gravity.TOP);
        params168.rightMargin = GameConfig.scaleWidth(78);
        params168.topMargin = scaleDimension(110, 336, 395);
        magicPopupFrame.setLayoutParams(params168);
        magicPopupFrame.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), 0, 0);
        collectLayout.setOnClickListener(this);
        playerImageSix.setOnClickListener(this);

        // Slots before collectedIndex were collected earlier.
        if (collectedIndex != 0) {
            for (int i = 0; i < collectedIndex; i++) {
                coinTexts[i].setText(R.string.collected);
            }
        }

        // canFlip is true from construction until onPause, so this starts the timer from onCreate.
        if (canFlip)
            startCountdown(potValues[collectedIndex]);

    }

    /**
     * Shows "New round will start in N" and counts down each second on a Timer thread, updating
     * the text on the UI thread; once the count drops below zero the banner hides and
     * animateCollectCards starts the game. From 5 the first tick runs at once, so 4 shows almost
     * immediately and the game starts about 5 s later.
     */
    private void startRoundCountdown() {
        // Any earlier countdown is cancelled so only one timer runs.
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }

        infoText.bringToFront();
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(MessageFormat.format("New round will start in {0}", countdownSeconds));

        roundTimer = new Timer();
        roundTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Decremented on the Timer thread and read on the UI thread.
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
     * Back toggles the menu panel instead of leaving; the menu button is disabled while the panel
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
     * Ignores isChecked and flips the stored preference, so the checkbox and the setting stay in
     * step only while each change fires once.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == soundCheckBox) {
            if (PreferenceManager.isSound()) {
                PreferenceManager.setSound(false);
                seatImageTwo.setImageResource(R.drawable.icnsoundoff);
            } else if (!PreferenceManager.isSound()) {
                PreferenceManager.setSound(true);
                seatImageTwo.setImageResource(R.drawable.icnsoundon);

            }


        } else if (compoundButton == vibrateCheck) {
            if (PreferenceManager.isVibrate()) {
                PreferenceManager.setVibrate(false);
                playerImageFifteen.setImageResource(R.drawable.icnvibrationoff);
                DebugLog.print("sound check 4 " + PreferenceManager.isSound());
            } else if (!PreferenceManager.isVibrate()) {
                PreferenceManager.setVibrate(true);
                playerImageFifteen.setImageResource(R.drawable.icnvibrationon);

                DebugLog.print("sound check 5 " + PreferenceManager.isSound());
            }

        }
    }


    /**
     * Handles every view registered with this listener. Clicks within 1 s of the last one are
     * dropped, using the same timestamp as the card taps.
     */
    @Override
    public void onClick(View view) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        // Opens the scoreboard mid-game with false, which shows the close button and pays nothing.
        if (view == confirmImage) {
            soundPlayer.playButtonClick();

            showTurnIndicator(0);
            showScoreboard(false);
        }


        // The pot: when the timer label reads "Collect", the current slot's betLimits value goes
        // to Magic_bonus as the "collect" extra; otherwise a popup shows for 4 s.
        if (view == collectLayout || view == playerImageSix) {

            soundPlayer.playButtonClick();

            if (magicPopupFrame.getVisibility() == View.VISIBLE)
                magicPopupFrame.setVisibility(View.INVISIBLE);

            DebugLog.print("<<<<< print magic time :" + magicTimeText.getText().toString());
            // Compares the label with the literal "Collect"; startCountdown's onFinish writes
            // R.string.Collect, so the two must match.
            if (magicTimeText.getText().equals("Collect")) {
                magicPopupFrame.setVisibility(View.INVISIBLE);
                long bonus = betLimits[collectedIndex];
                Intent i = new Intent(getApplicationContext(), Magic_bonus.class);
                i.putExtra("collect", bonus);
                startActivity(i);
            } else {
                magicPopupFrame.setVisibility(View.VISIBLE);
                if (handler != null) {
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


        // The menu button opens the side panel and disables itself until the panel closes.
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

            // Exit goes through the confirmation dialog.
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

            // Shows the table info for 4 s with the bonus, boot and minimum chips.
            statsPanel.setVisibility(View.VISIBLE);
            setConfirmEnabled(true);
            bonusLabel.setText(MessageFormat.format("{0}", config.bonusAmount));
            bootAmountText.setText(MessageFormat.format("{0}", adThreshold));
            minChipsText.setText(MessageFormat.format("{0}", config.minChips));


            if (handler != null) {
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
            isPaused2 = false;
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('S');
            startRound();
        } else if (view == chipKImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playButtonClick();

            dealerFrame.setVisibility(View.INVISIBLE);
            isPaused2 = false;
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('K');
            startRound();
        } else if (view == chipLImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playButtonClick();

            dealerFrame.setVisibility(View.INVISIBLE);
            isPaused2 = false;
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('L');
            startRound();
        } else if (view == cardImage) {
            lastClickTime = SystemClock.elapsedRealtime();
            soundPlayer.playButtonClick();

            dealerFrame.setVisibility(View.INVISIBLE);
            isPaused2 = false;
            actionButton2.setEnabled(true);
            menuButton.setEnabled(true);
            setTrumpSuit('F');
            startRound();
        }

    }

    /**
     * Order matters: computeDimensions before initViews (which reads the boot margins), the three
     * "N" trick slots before any play, the round records zeroed, then views, table info, pot and
     * message handler, and one second later the round countdown. A failure during view setup is
     * only logged, and the countdown is then not scheduled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // layout
        setContentView(R.layout.activity_playing_);

        // adLoaded ends true when ads are needed and either no rewarded ad object exists or it is
        // already loaded; the video button still checks that the ad is loaded.
        if (isAdNeeded()) {
            RewardedVideoAd rewardedAd = DashBoard.mRewardedVideoAd;
            if (rewardedAd != null && !rewardedAd.isLoaded()) {
                Log.e("load", "LoadRequest235");

            } else {
                adLoaded = true;
            }
        }

        PreferenceManager.setGameStatus(0);
        fonts = new FontLoader(getAssets());
        soundPlayer = AudioManager.getInstance(getApplicationContext());
        // Defaults to 1 when the intent has no "mode" extra.
        gameMode2 = getIntent().getIntExtra("mode", 1);
        new CardChooser();
        gameState = GameState.getInstance();
        // Fresh per-game state for this screen; GameState above is a shared singleton.
        gameState2 = new BoardState(this);

        // Main-thread handler for the delayed steps; onDestroy clears its queue.
        handler = new Handler();
        computeDimensions();


        roundCount = 3;
        // pendingCards gets its three "N" slots only in mode 235; every later get(0) to get(2)
        // relies on them.
        if (gameMode2 == 235) {
            gameState2.pendingCards.add("N");
            gameState2.pendingCards.add("N");
            gameState2.pendingCards.add("N");
        }


        // Shown as the minimum chips in the table-info panel.
        config.minChips = 235;
        PreferenceManager.setRoundState(0);
        // Zeroes the round records for the three rounds.
        for (int g = 0; g < roundCount; g++) {
            for (int i = 0; i < 3; i++) {
                gameState2.targetCounts[g][i] = 0;
                gameState2.currentCounts[g][i] = 0;
            }
        }

        try {

            initViews();
            setupTableInfo();
            setupPotViews();
            createMessageHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRoundCountdown();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A static flag on GameState marks a game as started.
        GameState.gameStarted = true;
    }


    /**
     * Stops the static handler's queue, the main handler's delayed steps and both timers.
     * Runnables posted through new Handler() instances elsewhere are not on these queues.
     */
    @Override
    protected void onDestroy() {
        // Assumes createMessageHandler has run.
        messageHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }
        super.onDestroy();
    }

    /**
     * activityVisible false makes isAppOnTop false, so computer seats play without animation until
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Mark activity as not visible
        activityVisible = false;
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

            // Refreshes the chip button, since screens such as BuyChips opened from here may
            // change the balance.
            if (PreferenceManager.getChips() < 10000) {
                actionButton2.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
            } else {
                actionButton2.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
            }
            // Recomputes the boot positions from the sizes captured at construction.
            computeDimensions();


            // Brings back the trump chooser if the player left before picking a suit.
            if (isPaused2) {
                dealerFrame.setVisibility(View.VISIBLE);
                actionButton2.setEnabled(false);
                menuButton.setEnabled(false);
            }

            // Reopens the scoreboard with isBusy when isLeftPlayed is set.
            if (isLeftPlayed) {
                showScoreboard(isBusy);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to the stored balance only; the chip label is refreshed elsewhere.
     */
    private void addChips(int amount) {
        Log.e("load", "Chipsadded");
        PreferenceManager.setChips(PreferenceManager.getChips() + amount);
    }

    // Counts the text up from 0 to the target value.
    private void animateChipCount(int target) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(0, target);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animator -> animatedValueText.setText(MessageFormat.format(" {0}", animator.getAnimatedValue())));
        valueAnimator.start();
    }
	/**
	 * Continues after a trick. With one bottom card left it plays it automatically: as the lead
	 * when the bottom seat won (code 10), or after the winning opponent leads through
	 * getStartingCard. With more cards, a winning opponent leads; when the bottom seat won nothing
	 * is called and the ring from animateCardsAway waits for a tap.
	 */
	private void handleLastCard(int selectedIndex) {

			// passLastCount counts played slots ("N-50-0"); throwAt ends at the last slot still
			// holding a card.
			int passLastCount = 0;
			int throwAt = 0;

			for (int i = 0; i < gameState2.playedCards.size(); i++) {
				if (gameState2.playedCards.get(i).equals("N-50-0")) {
					passLastCount++;
				} else {
					throwAt = i;
				}
			}

			// Example: ten slots with nine "N-50-0" leave exactly one card, at throwAt.
			if (gameState2.playedCards.size() - passLastCount == 1) {

				// Disable all bottom card views
				for (int i = 0; i < gameState2.playedCards.size(); i++) {
					bottomCardViews[i].setEnabled(false);
				}

				// Setting lastCard first lets the equality tests here and in throwCardAt accept
				// this card.
				lastCard = gameState2.playedCards.get(throwAt);
				Log.e(logTag,"LastCardAutoThrow: turn " + selectedIndex);

				if (selectedIndex == 10) {

					for (int j = 0; j < gameState2.cardCodes.length; j++) {

						if (gameState2.playedCards.get(throwAt).contains(gameState2.cardCodes[j])
								&& lastCard.equals(gameState2.playedCards.get(throwAt))) {

							soundPlayer.playThrow();

							parts = gameState2.playedCards.get(throwAt).split("-");

							if (parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
								bottomCardViews[throwAt].setImageResource(gameState2.hukumCardImages[j]);
							} else {
								bottomCardViews[throwAt].setImageResource(gameState2.defaultCardImages[j]);
							}

							// Animates the card toward cardC; the state changes follow 300 ms
							// later, when the animation ends.
							animateCardToPile(throwAt);

							int finalThrowAt = throwAt;
							int finalJ = j;
							if (handler != null) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {

										parts = gameState2.playedCards.get(finalThrowAt).split("-");

										Log.e(logTag, "run: last card enter cond ");
										if (parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
											cardC.setImageResource(gameState2.hukumCardImages[finalJ]);
										} else {
											cardC.setImageResource(gameState2.defaultCardImages[finalJ]);
										}

										DebugLog.print("counter of screennnnsnsns ... 4");
										// Records the play: tableCards gets the card, trick slot 0
										// is filled, the view is hidden and the hand slot becomes
										// "N-50-0".
										gameState2.tableCards.add(gameState2.cardCodes[finalJ]);
										gameState2.pendingCards.set(0, gameState2.playedCards.get(finalThrowAt));
										DebugLog.print("UTTAR CARD BOTTOM ... " + gameState2.pendingCards);

										// Slot 0 has no negative margin, so INVISIBLE keeps its
										// space; later slots collapse with GONE.
										if (finalThrowAt == 0) {
											bottomCardViews[finalThrowAt].setVisibility(View.INVISIBLE);
										} else {
											bottomCardViews[finalThrowAt].setVisibility(View.GONE);
										}

										try {
											gameState2.playedCards.set(finalThrowAt, "N-50-0");
										} catch (Exception e1) {
											DebugLog.print("NULL POINTER EXCEPTION   rrrr.............." + e1);
										}

										try {

											// After the bottom lead: both opponents empty means
											// left plays next; all three filled resolves the
											// trick; left empty with right filled lets left
											// complete it.
											if (gameState2.pendingCards.get(1).equals("N") &&
													gameState2.pendingCards.get(2).equals("N")) {

												showTurnIndicator(2);
												if (handler != null) {
													// Posted on a new Handler rather than handler.
													new Handler().postDelayed(() -> {
														Log.e(logTag, "run: last get 1st card");
														pickNextCard(0);
													}, 800);
												}

											} else if (!gameState2.pendingCards.get(1).equals("N") &&
													!gameState2.pendingCards.get(2).equals("N") &&
													!gameState2.pendingCards.get(0).equals("N")) {

												if (handler != null) {
													handler.postDelayed(() -> {

														Log.e(logTag, "run: last show winner of round");

														showTurnIndicator(0);

														DebugLog.print("utterererere ... 1...." +
																gameState2.pendingCards.get(0).contains("N") + "..." +
																gameState2.pendingCards.get(1).contains("N") + "..." +
																gameState2.pendingCards.get(2).contains("N"));

														computeNextTurn();
													}, 500);
												}

											} else if (gameState2.pendingCards.get(1).equals("N") &&
													!gameState2.pendingCards.get(2).equals("N")) {

												showTurnIndicator(2);
												if (handler != null) {
													handler.postDelayed(() -> {

														Log.e(logTag, "run: last get 2nd card");
														getSecondCard(0);

													}, 800);
												}
											}

										} catch (Exception e) {
										}
										pendingIndex = 0;
									}
								}, 300);
							}
						}
					}
					// The lead path ends here; the code below serves an opponent lead.
					return;
				}

				// getStartingCard queues the opponent's 300 ms update before throwCardAt queues
				// its own 300 ms step, so the opponent's slot is usually filled when the throw
				// checks the trick.
				getStartingCard(selectedIndex);
				throwCardAt(throwAt);

			} else {
				// Bottom won with more cards left: nothing happens here; the player leads by
				// tapping.
				if (selectedIndex != 10) {

					if (hasCardsLeft()) {
						disableCardViews();
						DebugLog.print("in side handler..................");
						getStartingCard(selectedIndex);
					}
				}
			}
	}
	/**
	 * Plays the bottom card at finalThrowAt when it equals lastCard: face image, fly-in to the
	 * table, then after 300 ms the same bookkeeping as a tapped throw, followed by the checks
	 * below.
	 */
	private void throwCardAt(int finalThrowAt) {
		for ( int j = 0; j < gameState2.cardCodes.length; j++ ) {
			if ( gameState2.playedCards.get(finalThrowAt).contains(gameState2.cardCodes[j]) && lastCard.equals(gameState2.playedCards.get(finalThrowAt)) ) {

				soundPlayer.playThrow();

				parts = gameState2.playedCards.get(finalThrowAt).split("-");

				if(parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))){
					bottomCardViews[finalThrowAt].setImageResource(gameState2.hukumCardImages[j]);
				}else{
					bottomCardViews[finalThrowAt].setImageResource(gameState2.defaultCardImages[j]);
				}

				animateCardToPile(finalThrowAt);

				int finalThrowAt1 = finalThrowAt;
				int finalJ = j;
				if(handler != null){
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {

							parts = gameState2.playedCards.get(finalThrowAt1).split("-");

							if(parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))){
								cardC.setImageResource(gameState2.hukumCardImages[finalJ]);
							}else{
								cardC.setImageResource(gameState2.defaultCardImages[finalJ]);
							}

							DebugLog.print("counter of screennnnsnsns ... 4");
							// Same recording as a tapped throw: table list, trick slot 0, hidden
							// view and "N-50-0" slot.
							gameState2.tableCards.add(gameState2.cardCodes[finalJ]);
							gameState2.pendingCards.set(0, gameState2.playedCards.get(finalThrowAt1));
							DebugLog.print("UTTAR CARD BOTTOM ... "+gameState2.pendingCards);

							if(finalThrowAt1 == 0){
								bottomCardViews[finalThrowAt1].setVisibility(View.INVISIBLE);
							}else{
								bottomCardViews[finalThrowAt1].setVisibility(View.GONE);
							}
							try{
								gameState2.playedCards.set(finalThrowAt1, "N-50-0");
							}catch(Exception e){
								DebugLog.print("NULL POINTER EXCEPTION   rrrr.............."+e);
							}
							// With the left seat empty, pickNextCard runs at 600 ms and brings in
							// the right seat itself. An empty right seat is already being played
							// by the lead chain, so only the turn check of getSecondCard(2) is
							// scheduled at 800 ms. Otherwise computeNextTurn follows at 1000 ms.
							// The delays count from this runnable, which itself runs 300 ms after
							// the throw.
							try{


								if (gameState2.pendingCards.get(1).equals("N")) {
									showTurnIndicator(2);
									if(handler != null){
										new Handler().postDelayed(() -> {
											Log.e(logTag, "run: last get 1st card");
											pickNextCard(0);
											Log.e(logTag, "run: last 1st "+gameState2.pendingCards.toString());
										}, 600);
									}
								}
								if (gameState2.pendingCards.get(2).equals("N")){
									showTurnIndicator(2);
									if(handler != null){
										handler.postDelayed(() -> {
											Log.e(logTag, "run: last get 2nd card");
											getSecondCard(2);
											Log.e(logTag, "run: last 2nd "+gameState2.pendingCards.toString());
										}, 800);
									}
								}
								Log.e(logTag, "run: last uttar card "+gameState2.pendingCards.toString());
								if(!gameState2.pendingCards.get(2).equals("N") && handler != null){
									handler.postDelayed(() -> {
										showTurnIndicator(0);
										DebugLog.print("utterererere ... 1...."+gameState2.pendingCards.get(0).contains("N")+"..."+gameState2.pendingCards.get(1).contains("N")+"..."+gameState2.pendingCards.get(2).contains("N"));
										computeNextTurn();
									}, 1000);
								}
							}catch (Exception e){

							}
							pendingIndex = 0;
						}
					}, 300);
				}
			}
		}
	}

	/**
	 * Moves the turn ring: 1 bottom (enables the hand, vibrates if allowed), 2 left, 3 right, 0
	 * none. All rings are cleared first, so at most one shows.
	 */
	private void showTurnIndicator(int turnIndex) {

		if (bottomProgressRing.getAnimation() != null)
			bottomProgressRing.clearAnimation();
		
		if(doubleImage.getAnimation() != null)
			doubleImage.clearAnimation();
		
		if(player3Indicator.getAnimation() != null)
			player3Indicator.clearAnimation();
		
		bottomProgressRing.setVisibility(View.INVISIBLE);
		doubleImage.setVisibility(View.INVISIBLE);
		player3Indicator.setVisibility(View.INVISIBLE);

		if (turnIndex == 1) {

			// Enables every bottom slot; a follow-suit filter, when needed, is applied afterwards
			// by highlightMatchingCards.
			enableCards(0);

			// With one card left every slot is enabled, so the last card can be tapped whatever
			// its suit.
			if (hasOneRemainingCard()) {
				for (int x = 0; x < gameState2.playedCards.size(); x++) {
					bottomCardViews[x].setEnabled(true);
				}
			}

			bottomProgressRing.setVisibility(View.VISIBLE);
			bottomProgressRing.startAnimation(ringAnimation);
			if(PreferenceManager.isVibrate())
				vibrate3();

		} else if (turnIndex == 2) {

			// Opponent turns lock the bottom hand.
			disableCardViews();
			doubleImage.setVisibility(View.VISIBLE);
			doubleImage.startAnimation(ringAnimation);

		} else if (turnIndex == 3) {

			disableCardViews();
			player3Indicator.setVisibility(View.VISIBLE);
			player3Indicator.startAnimation(ringAnimation);
		}

		if (turnIndex == 0) {

			bottomProgressRing.setVisibility(View.INVISIBLE);
			doubleImage.setVisibility(View.INVISIBLE);
			player3Indicator.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Deals 30 distinct cards by drawing random indexes into cardImages and zeroing each drawn
	 * entry; a zero draw repeats the same position. In mode 235 positions 0–9 go to the bottom
	 * hand (face up but disabled), 10–19 to the left and 20–29 to the right. cardImages must hold
	 * at least 30 non-zero entries or the loop cannot finish.
	 */
	final void dealCards() {
		for (int i = 0; i < 30; i++) {
			while (true) {
				int index = (int) (Math.random() * gameState2.cardImages.length);
				if (gameState2.cardImages[index] != 0) {

					selectedCards.add(gameState2.cardImages[index]);

					// game mode codes: 235 deals to three players, 78 to two
					if (gameMode2 == 235) {
						if (i >= 0 && i < 10) {
							bottomCardViews[i].setImageResource(gameState2.cardImages[index]);
							bottomCardViews[i].setVisibility(View.VISIBLE);
							bottomCardViews[i].setEnabled(false);
							// Parallel lists: playedCards[k] is the code shown on
							// bottomCardViews[k].
							gameState2.playedCards.add(gameState2.cardCodes[index]);
						} else {
							try {
								if (i >= 10 && i < 20) {
									// getSlotOffset(i, 101) maps deal positions 10–19 to hand
									// slots 0–9, e.g. 13 to 3.
									leftCards[getSlotOffset(i, 101)].setVisibility(View.VISIBLE);
									gameState2.discardPile.add(gameState2.cardCodes[index]);
								} else if (i >= 20 && i < 30) {
									// getSlotOffset(i, 110) maps positions 20–29 to slots 0–9.
									rightCards[getSlotOffset(i, 110)].setVisibility(View.VISIBLE);
									gameState2.trickCards.add(gameState2.cardCodes[index]);
								}
							} catch (Exception ignore) {
							}
						}

					}else if(gameMode2 == 78){

						if(i >= 0 && i<15) {

							bottomCardViews[i].setImageResource(gameState2.cardImages[index]);
							gameState2.playedCards.add(gameState2.cardCodes[index]);

						}else if(i >= 15 && i<30)  {

							try {
								leftCards[getSlotOffset(i, 101)].setImageResource(gameState2.cardImages[index]);
								gameState2.discardPile.add(gameState2.cardCodes[index]);
							} catch (Exception ignore) {
							}
						}
					}

					gameState2.cardImages[index] = 0;
					break;
				} else {
					// i-- followed by break makes the for loop's i++ retry the same deal position.
					i--;
					break;
				}
			}
		}

		// For a player's first five games, the bottom hand's lowest card is traded for the left's
		// highest twice and for the right's highest once.
		if (PreferenceManager.getGamePlayCount() < 5) {

			swapCardName(1, gameState2.pickLowestCard(gameState2.playedCards), gameState2.pickHighestCard(gameState2.discardPile));
			swapCardName(1, gameState2.pickLowestCard(gameState2.playedCards), gameState2.pickHighestCard(gameState2.discardPile));
			swapCardName(2, gameState2.pickLowestCard(gameState2.playedCards), gameState2.pickHighestCard(gameState2.trickCards));
		}

		// Only the first five cards of each hand stay visible while trump is chosen;
		// refreshCardImages shows the rest once the round starts.
		for (int i = 5; i < 10; i ++) {

			leftCards[i].setVisibility(View.GONE);
			bottomCardViews[i].setVisibility(View.GONE);
			rightCards[i].setVisibility(View.GONE);
		}
		// setupRound then sets targets and trump from these hands.
		setupRound();
	}

	/**
	 * True while any slot index still holds a card in any hand. A slot counts as empty when all
	 * three codes at that index contain "N"; discardPile and trickCards must be at least as long
	 * as playedCards.
	 */
	private boolean hasCardsLeft() {

		int passCount = 0;
		boolean hasCards = false;

		for (int i = 0; i < gameState2.playedCards.size(); i++) {
			if (gameState2.playedCards.get(i).contains("N") && gameState2.discardPile.get(i).contains("N")
					&& gameState2.trickCards.get(i).contains("N")) {
				passCount++;
			}
		}

		if (gameState2.playedCards.size() == passCount) {
			hasCards = false;
		} else {
			hasCards = true;
		}

		return hasCards;
	}
	/**
	 * Plays the deal effect with collectHintQ: a card drops to the bottom, swings left rotated
	 * −90°, swings right rotated +90°, and repeats in that cycle. Each leg lasts 100 ms and its
	 * listener starts the next; after 15 legs (five per seat) the centre cards hide. turn picks
	 * the first leg: 1 bottom, 2 left, 3 right.
	 */
	void animateCardThrow(int turn) {

		hideArrowImages();

		// Recomputes the boot positions the left and right legs aim at.
		computeDimensions();

		int cardW = screenWidth * 130 / 1280;
		int cardH = cardW * 178 / 130;

		int cardX = screenWidth / 2 - cardW / 2;
		// At 1280 × 720 the card is 130 × 178, bottomY is 720 − 178 + 25 = 567 and offsetY is 360
		// − 89 = 271, so the bottom leg moves 296 px down.
		int bottomY = screenHeight - cardH + cardH / 7;

		dealerBetAmount = cardX;
		bonusAmount = bottomY;
		offsetY = screenHeight / 2 - cardH / 2;

		TranslateAnimation translatePlayer2 = new TranslateAnimation(0, 0, 0, bonusAmount - offsetY);
		translatePlayer2.setDuration(100);
		translatePlayer2.setFillAfter(false);

		AnimationSet animationSet = new AnimationSet(true);

		// rotate animation
		RotateAnimation ra1 = new RotateAnimation(0, -90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ra1.setStartOffset(50);
		ra1.setDuration(100);
		animationSet.addAnimation(ra1);

		// translate animation
		TranslateAnimation translatePlayer3 = new TranslateAnimation(0, leftBootLeftMargin - dealerBetAmount, 0, leftBootTopMargin - offsetY);
		translatePlayer3.setDuration(100);
		animationSet.addAnimation(translatePlayer3);

		animationSet.setFillAfter(false);

		AnimationSet animationSet1 = new AnimationSet(true);

		// rotate animation
		RotateAnimation ra2 = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ra2.setStartOffset(50);
		ra2.setDuration(100);
		animationSet1.addAnimation(ra2);

		// translate animation
		TranslateAnimation translatePlayer4 = new TranslateAnimation(0, gapOffset - dealerBetAmount, 0, offsetY2 - offsetY);
		translatePlayer4.setDuration(100);
		animationSet1.addAnimation(translatePlayer4);

		animationSet1.setFillAfter(false);

		collectHintQ.bringToFront();

		if(collectHintQ.getAnimation() != null)
			collectHintQ.clearAnimation();

		collectHintQ.setAnimation(null);

		collectHintQ.setVisibility(View.VISIBLE);
		middleCard2.setVisibility(View.VISIBLE);
        if (turn == 1) {
			soundPlayer.playDealtCard();
            collectHintQ.startAnimation(translatePlayer2);
        } else if (turn == 2) {
			soundPlayer.playDealtCard();
            collectHintQ.startAnimation(animationSet);

        } else if (turn == 3) {
			soundPlayer.playDealtCard();
            collectHintQ.startAnimation(animationSet1);
        }

		translatePlayer2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(collectHintQ.getAnimation() != null)
					collectHintQ.clearAnimation();

				// One counter shared by all three listeners; every leg adds one.
				animationCount++;

				if(!isFinished) {
					if (animationCount >= 15) {
						if(collectHintQ.getAnimation() != null)
							collectHintQ.clearAnimation();

						collectHintQ.setVisibility(View.GONE);
						middleCard2.setVisibility(View.GONE);

						animationCount = 0;

					} else {
						soundPlayer.playDealtCard();
						collectHintQ.startAnimation(animationSet);
					}
				}else{
					animationCount =0;
					if(collectHintQ.getAnimation() != null)
						collectHintQ.clearAnimation();

					collectHintQ.setVisibility(View.GONE);
					middleCard2.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});


		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(collectHintQ.getAnimation() != null)
					collectHintQ.clearAnimation();

				animationCount++;

				if(!isFinished){
					if (animationCount >= 15) {
						if(collectHintQ.getAnimation() != null)
							collectHintQ.clearAnimation();

						collectHintQ.setVisibility(View.GONE);
						middleCard2.setVisibility(View.GONE);

						animationCount = 0;

					} else {
						soundPlayer.playDealtCard();
						collectHintQ.startAnimation(animationSet1);
					}
				}else{
					animationCount =0;
					if(collectHintQ.getAnimation() != null)
						collectHintQ.clearAnimation();

					collectHintQ.setVisibility(View.GONE);
					middleCard2.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

		animationSet1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(collectHintQ.getAnimation() != null)
					collectHintQ.clearAnimation();

				animationCount++;

				if(!isFinished) {
					if (animationCount >= 15) {
						if(collectHintQ.getAnimation() != null)
							collectHintQ.clearAnimation();

						collectHintQ.setVisibility(View.GONE);
						middleCard2.setVisibility(View.GONE);

						animationCount = 0;

					} else {
						soundPlayer.playDealtCard();
						collectHintQ.startAnimation(translatePlayer2);
					}
				}else{
					animationCount =0;
					if(collectHintQ.getAnimation() != null)
						collectHintQ.clearAnimation();

					collectHintQ.setVisibility(View.GONE);
					middleCard2.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

	}

    /**
     * Taps on hand cards. Only bottom-hand views react, and only while more than one bottom card
     * remains, since handleLastCard plays the last one. The first tap selects a card, a second tap
     * on the same card throws it, and a tap on another card moves the selection.
     */
    private void handleCardClick(View v) {
        // count slots already emptied ("N-50-0")
        int lastCardCount = 0;
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            if (gameState2.playedCards.get(i).equals("N-50-0")) {
                lastCardCount++;
            }
        }
        Log.e(logTag, "On_Click_Card_EventFunction: lastcard " + lastCardCount);
        for (int a = 0; a < bottomCardViews.length; a++) {
            if (v == bottomCardViews[a]) {
                // With exactly one card left, taps are ignored here.
                if ((gameState2.playedCards.size() - lastCardCount) != 1) {
                    layoutBottomCards();
                    // setupCardLayout rebuilds the tapped card's params without bottom gravity,
                    // after layoutBottomCards reset them all.
                    setupCardLayout(a);
                    for (int b = 0; b < gameState2.cardCodes.length; b++) {
                        if (gameState2.playedCards.get(a).contains(gameState2.cardCodes[b])) {
                            // First tap: remember the card and show its highlighted face through
                            // selectCard.
                            if (pendingIndex == 0) {
                                pendingIndex++;
                                lastCard = gameState2.playedCards.get(a);
                                selectCard(a, b);
                            } else if (lastCard.equals(gameState2.playedCards.get(a))) {
                                // A second debounce for the throw itself, against the shared click
                                // timestamp.
                                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();
                                // The hand stays locked until a bottom turn ring enables it again.
                                disableCardViews();
                                soundPlayer.playThrow();
                                bottomCardViews[a].setColorFilter(selectedColor);
                                cardParts = gameState2.playedCards.get(a).split("-");
                                if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                    bottomCardViews[a].setImageResource(gameState2.hukumCardImages[b]);
                                } else {
                                    bottomCardViews[a].setImageResource(gameState2.defaultCardImages[b]);
                                }
                                // State changes wait 300 ms for the fly-in to end.
                                animateCardToPile(a);
                                if (handler != null) {
                                    final int slot = a;
                                    final int code = b;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            cardParts = gameState2.playedCards.get(slot).split("-");
                                            if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                                cardC.setImageResource(gameState2.hukumCardImages[code]);
                                            } else {
                                                cardC.setImageResource(gameState2.defaultCardImages[code]);
                                            }
                                            DebugLog.print("counter of screennnnsnsns ... 4");

                                            gameState2.tableCards.add(gameState2.cardCodes[code]);
                                            gameState2.pendingCards.set(0, gameState2.playedCards.get(slot));
                                            DebugLog.print("UTTAR CARD BOTTOM ... " + gameState2.pendingCards);

                                            // Same space rule as the other throw paths: slot 0
                                            // keeps its space, later slots collapse.
                                            if (slot == 0) {
                                                bottomCardViews[slot].setVisibility(View.INVISIBLE);
                                            } else {
                                                bottomCardViews[slot].setVisibility(View.GONE);
                                            }

                                            try {
                                                gameState2.playedCards.set(slot, "N-50-0");

                                            } catch (Exception e) {
                                                DebugLog.print("NULL POINTER EXCEPTION   rrrr.............." + e);
                                            }
                                            try {

                                                Log.e(logTag, "run: " + gameState2.pendingCards.toString());
                                                // After the throw: both opponents empty means bottom
                                                // led, so left follows after 1 s and pickNextCard
                                                // then brings in the right seat; all three filled
                                                // resolves the trick after 500 ms; left empty with
                                                // right filled lets left complete it after 1 s.
                                                if (gameState2.pendingCards.get(1).equals("N") && gameState2.pendingCards.get(2).equals("N")) {
                                                    showTurnIndicator(2);
                                                    if (handler != null) {
                                                        new Handler().postDelayed(() -> {
                                                            Log.e(logTag, "run: get 1st card");
                                                            pickNextCard(0);
                                                        }, 1000);
                                                    }

                                                } else if (!(gameState2.pendingCards.get(1).equals("N")) && !(gameState2.pendingCards.get(2).equals("N")) && !(gameState2.pendingCards.get(0).equals("N"))) {
                                                    if (handler != null) {
                                                        handler.postDelayed(() -> {
                                                            Log.e(logTag, "run: show winner of round");
                                                            showTurnIndicator(0);
                                                            DebugLog.print("utterererere ... 1...." + gameState2.pendingCards.get(0).contains("N") + "..." + gameState2.pendingCards.get(1).contains("N") + "..." + gameState2.pendingCards.get(2).contains("N"));
                                                            computeNextTurn();
                                                        }, 500);
                                                    }

                                                } else if (gameState2.pendingCards.get(1).equals("N") && !(gameState2.pendingCards.get(2).equals("N"))) {
                                                    showTurnIndicator(2);
                                                    if (handler != null) {
                                                        handler.postDelayed(() -> {
                                                            Log.e(logTag, "run: get 2nd card");
                                                            getSecondCard(0);
                                                        }, 1000);
                                                    }

                                                }
                                                DebugLog.print("counter of screennnnsnsns ... 6");

                                            } catch (Exception e) {

                                            }
                                            // Clears the selection so the next tap selects again.
                                            pendingIndex = 0;

                                        }
                                    }, 300);

                                }

                            } else {
                                // Another card was tapped while one is selected. The old highlight
                                // is undone through dealerScore and pendingCol before the new card
                                // is selected.
                                setCardImage(dealerScore, pendingCol);
                                // The newly tapped card becomes the selection.
                                pendingIndex = 1;
                                lastCard = gameState2.playedCards.get(a);
                                selectCard(a, b);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums getLeft up the parent chain to the root view, giving the x offset inside the window
     * content; transforms such as translation are not included.
     */
    private int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Animates a card back and forth between leftCards[9] and rightCards[0] to show a left–right
     * exchange. Each leg runs while animIndex ≤ animLimit and its end starts the opposite leg; the
     * first call past the limit resets both counters and calls processNextScore. With animLimit 2
     * three legs run: left, right, left.
     */
    private void animateCardsToTable(int t) {
        if (t == 1) {
            TranslateAnimation ta = new TranslateAnimation(0, getScreenX(rightCards[0]) - getScreenX(leftCards[9]), 0, getScreenY(rightCards[0]) - getScreenY(leftCards[9]));
            ta.setDuration(1000);
            if (animIndex <= animLimit) {
                animIndex++;
                leftCards[9].startAnimation(ta);
            } else {
                animIndex = 0;
                animLimit = 0;
                processNextScore();
            }

            ta.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    animateCardsToTable(2);
                }
            });

        } else if (t == 2) {
            TranslateAnimation ta = new TranslateAnimation(0, getScreenX(leftCards[9]) - getScreenX(rightCards[0]), 0, getScreenY(leftCards[9]) - getScreenY(rightCards[0]));
            ta.setDuration(1000);

            if (animIndex <= animLimit) {
                animIndex++;
                rightCards[0].startAnimation(ta);
            } else {
                animIndex = 0;
                animLimit = 0;
                processNextScore();
            }

            ta.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateCardsToTable(1);

                }
            });

        }
    }

    private int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());

    }

    /**
     * Moves a left-hand card onto the left table spot (cardA) while growing 1.7×, over about 300
     * ms, with a throw sound.
     */
    private void highlightCard(int index) {
        //Cards scales to this width

        float toXScale = 1.7f;
        //Cards scales to this height
        float toYScale = 1.7f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(

                1.0f, toXScale,//Start and end values for the X axis scaling
                1.0f, toYScale,//Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f,//Pivoting on X axis is central
                Animation.RELATIVE_TO_SELF, 0.5f);
        //Pivoting on Y axis is central
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(false);


        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);


        float toXDelta = getScreenX(cardA) - ((getScreenX(leftCards[index])) - ((screenWidth * 20 / 1280)));
        //Cards moves at this height
        float toYDelta = getScreenY(cardA) - ((getScreenY(leftCards[index])) - ((screenHeight * 27 / 720)));
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, toXDelta,//Start and end values for the X axis translation
                0, toYDelta);//Start and end values for the Y axis translation
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);
        set.setFillAfter(false);
        soundPlayer.playThrow();
        leftCards[index].startAnimation(set);

    }

    /**
     * An opponent leads. user 0: the left seat plays helper.findCardIn(discardPile, 0), and 1 s
     * later the right seat follows through pickNextCard(1). user 1: the right seat plays from
     * trickCards, and 1 s later the bottom ring shows with the hand limited to the right card's
     * suit.
     */
    private void getStartingCard(int user) {
        DebugLog.print("........getGameStartingCard ..user.." + user);
        if (user == 0) {
            String value = gameState2.helper.findCardIn(gameState2.discardPile, 0);
            DebugLog.print("........value ...." + value);
            int index;
            // index is the first left-hand slot whose code contains the chosen value; a match must
            // exist, since the later get(index) needs a valid slot.
            for (index = 0; index < gameState2.discardPile.size(); index++) {
                if (gameState2.discardPile.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    // On screen, the card is animated and recorded after 300 ms; otherwise only
                    // the 300 ms update runs, without animation.
                    if (isAppOnTop()) {
                        DebugLog.print("////// errorororor .    first      .. . . . .");

                        showLeftCardOnScreen(index, a, value);
                    } else {
                        DebugLog.print("////// errorororor .    first      .. . . . .else ");
                        if (handler != null) {
                            final int codeIdx = a;
                            final int listIdx = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardA.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardA.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.discardPile.get(listIdx));
                                gameState2.pendingCards.set(1, gameState2.discardPile.get(listIdx));
                                DebugLog.print("UTTAR CARD LEFT ... " + gameState2.pendingCards);

                                DebugLog.print("////// errorororor .." + gameState2.discardPile.get(listIdx) + "....." + listIdx + "...");

                                DebugLog.print("......btm.. VISIBILITI 3 " + gameState2.discardPile.get(listIdx));

                                gameState2.discardPile.set(listIdx, "N-50-0");
                                if (listIdx == 0) {
                                    leftCards[listIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    leftCards[listIdx].setVisibility(View.GONE);
                                }

                            }, 300);
                        }
                    }
                    // Stops at the first code the chosen value contains.
                    break;
                }
            }

            if (handler != null) {
                handler.postDelayed(() -> {
                    showTurnIndicator(3);
                    pickNextCard(1);
                }, 1000);
            }


        } else if (user == 1) {
            String value = gameState2.helper.findCardIn(gameState2.trickCards, 1);
            int index;
            for (index = 0; index < gameState2.trickCards.size(); index++) {
                if (gameState2.trickCards.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    if (isAppOnTop()) {
                        DebugLog.print("////// errorororor .    first      .. . . . .");

                        showRightCardOnScreen(index, a, value);
                    } else {
                        DebugLog.print("////// errorororor .    first      .. . . . .else ");
                        if (handler != null) {
                            final int codeIdx = a;
                            final int listIdx = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardB.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardB.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.trickCards.get(listIdx));
                                gameState2.pendingCards.set(2, gameState2.trickCards.get(listIdx));
                                DebugLog.print("UTTAR CARD RIGHT ... " + gameState2.pendingCards);

                                DebugLog.print("////// errorororor .." + gameState2.trickCards.get(listIdx) + "....." + listIdx + "...");
                                gameState2.trickCards.set(listIdx, "N-50-0");
                                if (listIdx == 0) {
                                    rightCards[listIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    rightCards[listIdx].setVisibility(View.GONE);
                                }

                            }, 300);
                        }
                    }
                    break;
                }
            }
            // By the time this runs the right card is in trick slot 2, so the follow-suit filter
            // can read its suit.
            if (handler != null) {
                handler.postDelayed(() -> {
                    showTurnIndicator(1);
                    highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(2)));
                }, 1000);
            }
        }
    }

    private void pickNextCard(int user) {
        if (user == 0) {
            String value = gameState2.helper.chooseCard(0);
            DebugLog.print("........value ...." + value);
            int index;
            for (index = 0; index < gameState2.discardPile.size(); index++) {
                if (gameState2.discardPile.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    if (isAppOnTop()) {
                        showLeftCardOnScreen(index, a, value);
                    } else {
                        if (handler != null) {
                            final int codeIdx = a;
                            final int slot = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardA.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardA.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.discardPile.get(slot));
                                gameState2.pendingCards.set(1, gameState2.discardPile.get(slot));
                                DebugLog.print("////// errorororor .." + gameState2.discardPile.get(slot) + "....." + slot + "...");

                                DebugLog.print("......btm.. VISIBILITI 3 " + gameState2.discardPile.get(slot));
                                DebugLog.print("////// uttarCards 3 .." + gameState2.pendingCards);
                                gameState2.discardPile.set(slot, "N-50-0");
                                if (slot == 0) {
                                    leftCards[slot].setVisibility(View.INVISIBLE);
                                } else {
                                    leftCards[slot].setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    }
                    break;
                }
            }
            DebugLog.print("......btm.. VISIBILITI 3  FLAG 1");

        } else if (user == 1) {

            String value = gameState2.helper.chooseCard(1);
            DebugLog.print("////// errorororor contain cardrdsrsdrdsrdsrds .." + value);
            int index;
            for (index = 0; index < gameState2.trickCards.size(); index++) {
                if (gameState2.trickCards.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    if (isAppOnTop()) {
                        showRightCardOnScreen(index, a, value);
                    } else {
                        if (handler != null) {
                            final int codeIdx = a;
                            final int slot = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardB.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardB.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.trickCards.get(slot));
                                gameState2.pendingCards.set(2, gameState2.trickCards.get(slot));
                                DebugLog.print("////// uttarCards 4 .." + gameState2.pendingCards);
                                gameState2.trickCards.set(slot, "N-50-0");
                                if (slot == 0) {
                                    rightCards[slot].setVisibility(View.INVISIBLE);
                                } else {
                                    rightCards[slot].setVisibility(View.GONE);
                                }

                            }, 300);
                        }
                    }
                    break;
                }
            }
            if (handler != null) {
                handler.postDelayed(() -> {
                    showTurnIndicator(1);
                    highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(1)));
                    DebugLog.print("Game uttercard change " + gameState2.pendingCards.get(1));
                }, 600);
            }
        }
        // This check runs right after the calls above, and chooseCard has already written this
        // pick into pendingCards. Slot 2 still reads "N" after the left seat's pick, or when
        // chooseCard(1) found no card; getSecondCard(1) then plays the right seat.
        if (gameState2.pendingCards.get(2).equals("N")) {
            showTurnIndicator(3);
            if (handler != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSecondCard(1);
                    }
                }, 1000);
            }

        }
    }

    private int scaleWidth(int x) {
        return GameConfig.screenWidth * (x) / 1280;
    }

    int getScreenY(ImageView cardA2) {
        int[] location = new int[2];
        cardA2.getLocationOnScreen(location);
        return location[1];

    }

    private void enableCards(int index) {
        for (int a = 0; a < gameState2.playedCards.size(); a++) {
            if (index == 0) {
                bottomCardViews[a].setEnabled(true);
                bottomCardViews[a].setColorFilter(selectedColor);
            }
        }
    }

    private void animateScore(int fromScore, int toScore) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(fromScore, toScore);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener((ValueAnimator valueAnimator1) -> {
            coinText.setText(MessageFormat.format(" {0}", valueAnimator1.getAnimatedValue()));
        });
        if (activityVisible) {
            valueAnimator.start();
        }
        handler.postDelayed(() -> {
            if (adThreshold * 3 < 10000) {
                coinText.setText(String.format("%s", config.numberFormat.format(adThreshold * 3)));
            } else {
                coinText.setText(String.format("%s", config.formatChips((long) (adThreshold * 3))));
            }
        }, 600);
    }

    private void animateCardToPile(int slot) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.8f,//Start and end values for the X axis scaling
                1.0f, 0.8f,//Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f,//Pivoting on X axis is central
                Animation.RELATIVE_TO_SELF, 0.5f);//Pivoting on Y axis is central
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(false);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setStartOffset(50);
        rotateAnimation.setDuration(300);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        float toXDelta = getScreenX(cardC) - ((getScreenX(bottomCardViews[slot])) + (screenWidth * 10 / 1280));
        float toYDelta = getScreenY(cardC) - ((getScreenY(bottomCardViews[slot])) + (screenHeight * 25 / 720));

        TranslateAnimation translateAnimation = new TranslateAnimation(0, toXDelta, 0, toYDelta);
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);


        set.setFillAfter(false);
        bottomCardViews[slot].startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {


            }
        });
    }

    private void startCountdown(long timeInMillis) {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(timeInMillis, 1000) {
                @Override
                public void onFinish() {
                    magicTimeText.setText(R.string.Collect);
                    magicTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(26.0f));
                    collectReady = true;
                    ScaleAnimation scaleAnimation = new ScaleAnimation(
                            1.0f, 0.8f,//Start and end values for the X axis scaling
                            1.0f, 0.8f,//Start and end values for the Y axis scaling
                            Animation.RELATIVE_TO_SELF, 0.5f,//Pivoting on X axis is central
                            Animation.RELATIVE_TO_SELF, 0.5f);//Pivoting on Y axis is central
                    scaleAnimation.setDuration(500);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);
                    scaleAnimation.setRepeatCount(Animation.INFINITE);
                    collectLayout.startAnimation(scaleAnimation);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                }

                @Override
                public void onTick(long millisUntilFinished) {
                    magicTimeText.setText("" + formatTime(millisUntilFinished));
                    playerNameViews[collectedIndex].setText(formatTime(millisUntilFinished));
                    highlightSelectedPlayer();

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCardImage(String cardCode, int cardTypeFlag, int slotIndex) {
        String suitAbbr = gameState2.suitOf(cardCode);
        int cardValue = gameState2.rankOf(cardCode);
        for (int i = 0; i < gameState2.defaultCardImages.length; i++) {
            if (gameState2.cardCodes[i].contains(suitAbbr) && gameState2.cardCodes[i].contains(String.valueOf(cardValue))) {
                if (cardTypeFlag == 1) {
                    if (suitAbbr.contains(String.valueOf(gameState2.placeholder))) {
                        backCardViews[slotIndex].setImageResource(gameState2.hukumCardImages[i]);
                    } else {
                        backCardViews[slotIndex].setImageResource(gameState2.defaultCardImages[i]);
                    }
                }
                if (cardTypeFlag == 0) {
                    if (suitAbbr.contains(String.valueOf(gameState2.placeholder))) {
                        tableCards[slotIndex].setImageResource(gameState2.hukumCardImages[i]);
                    } else {
                        tableCards[slotIndex].setImageResource(gameState2.defaultCardImages[i]);
                    }
                }
            }
        }
    }

    private void setTrumpSuit(char suit) {
        trumpSuit = suit;
    }

    private void selectCard(int slot, int imageIndex) {
        dealerScore = slot;
        pendingCol = imageIndex;
        bottomCardViews[slot].setImageResource(gameState2.selectCardImages[imageIndex]);
    }



    private void swapCardName(int flag, String original, String replacement) {
        if (flag == 1) {
            for (int i = 0; i < gameState2.playedCards.size(); i++) {
                if (gameState2.playedCards.get(i).equals(original)) {
                    gameState2.playedCards.set(i, replacement);
                }
            }
            for (int i = 0; i < gameState2.discardPile.size(); i++) {
                if (gameState2.discardPile.get(i).equals(replacement)) {
                    gameState2.discardPile.set(i, original);
                }
            }
        } else if (flag == 2) {
            for (int i = 0; i < gameState2.playedCards.size(); i++) {
                if (gameState2.playedCards.get(i).equals(original)) {
                    gameState2.playedCards.set(i, replacement);
                }
            }
            for (int i = 0; i < gameState2.trickCards.size(); i++) {
                if (gameState2.trickCards.get(i).equals(replacement)) {
                    gameState2.trickCards.set(i, original);
                }
            }
        }
    }

    private void layoutViews() {
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        headerParams.topMargin = scaleToDesignHeight(20);


        FrameLayout.LayoutParams bottomBarParams = (FrameLayout.LayoutParams) this.bottomBar.getLayoutParams();
        bottomBarParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int bottomBarWidth = this.scaleWidth(880);
        int bottomBarHeight = this.scaleToDesignHeight(8);
        bottomBarParams.width = bottomBarWidth;
        bottomBarParams.height = bottomBarHeight;
        headerParams.topMargin = scaleToDesignHeight(10);
        FrameLayout.LayoutParams closeScoreParams = (FrameLayout.LayoutParams) closeScoreImage.getLayoutParams();
        closeScoreParams.gravity = Gravity.END | Gravity.TOP;
        int closeScoreWidth = scaleWidth(80);
        int closeScoreHeight = scaleToDesignHeight(80);
        closeScoreParams.width = closeScoreWidth;
        closeScoreParams.height = closeScoreHeight;
        headerParams.topMargin = scaleToDesignHeight(10);
        headerParams.rightMargin = scaleToDesignHeight(10);
        FrameLayout.LayoutParams centerFrameParams = (FrameLayout.LayoutParams) centerFrame.getLayoutParams();
        centerFrameParams.gravity = Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) footerText.getLayoutParams();
        footerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        footerParams.topMargin = scaleToDesignHeight(20);
        LinearLayout.LayoutParams boardParams = (LinearLayout.LayoutParams) boardLayout.getLayoutParams();
        boardParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        boardParams.topMargin = scaleToDesignHeight(40);
        boardParams.height = scaleToDesignHeight(400);
        boardParams.width = scaleWidth(1140);
        FrameLayout.LayoutParams bigAvatarParams = (FrameLayout.LayoutParams) bigAvatar.getLayoutParams();
        bigAvatarParams.gravity = Gravity.CENTER;
        bigAvatarParams.height = (int) scaleToDesignHeight(114);
        bigAvatarParams.width = (int) scaleWidth(114);
        FrameLayout.LayoutParams actionButtonParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        actionButtonParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        int actionButtonWidth = scaleWidth(196);
        int actionButtonHeight = scaleToDesignHeight(75);
        actionButtonParams.width = actionButtonWidth;
        actionButtonParams.height = actionButtonHeight;
        LinearLayout.LayoutParams buttonsFrameParams = (LinearLayout.LayoutParams) buttonsFrame.getLayoutParams();
        buttonsFrameParams.gravity = Gravity.CENTER_HORIZONTAL;
        // This margin uses GameConfig.scaleWidth, a different helper from the rest of this
        // method.
        buttonsFrameParams.topMargin = GameConfig.scaleWidth(50);

        FrameLayout.LayoutParams avatarTwoParams = (FrameLayout.LayoutParams) avatarTwo.getLayoutParams();
        avatarTwoParams.gravity = Gravity.CENTER;
        avatarTwoParams.height = (int) scaleToDesignHeight(114);
        avatarTwoParams.width = (int) scaleWidth(114);

        FrameLayout.LayoutParams avatarThreeParams = (FrameLayout.LayoutParams) avatarThree.getLayoutParams();
        avatarThreeParams.gravity = Gravity.CENTER;
        avatarThreeParams.height = (int) scaleToDesignHeight(114);
        avatarThreeParams.width = (int) scaleWidth(114);


        LinearLayout.LayoutParams bottomNameParams = (LinearLayout.LayoutParams) bottomNameText.getLayoutParams();
        bottomNameParams.gravity = Gravity.CENTER;
        bottomNameParams.topMargin = scaleToDesignHeight(10);
        LinearLayout.LayoutParams labelTwoParams = (LinearLayout.LayoutParams) labelTwo.getLayoutParams();
        labelTwoParams.gravity = Gravity.CENTER;
        labelTwoParams.topMargin = scaleToDesignHeight(10);
        LinearLayout.LayoutParams bottomNameParams2 = (LinearLayout.LayoutParams) bottomNameText2.getLayoutParams();
        bottomNameParams2.gravity = Gravity.CENTER;
        bottomNameParams2.topMargin = scaleToDesignHeight(10);
        LinearLayout.LayoutParams layoutRow1Col1Params = (LinearLayout.LayoutParams) layoutRow1Col1.getLayoutParams();
        layoutRow1Col1Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col1Params.height = (int) scaleToDesignHeight(180);
        layoutRow1Col1Params.width = (int) scaleWidth(260);
        layoutRow1Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams layoutRow1Col2Params = (LinearLayout.LayoutParams) layoutRow1Col2.getLayoutParams();
        layoutRow1Col2Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col2Params.height = (int) scaleToDesignHeight(205);
        layoutRow1Col2Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams layoutRow1Col3Params = (LinearLayout.LayoutParams) layoutRow1Col3.getLayoutParams();
        layoutRow1Col3Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col3Params.height = (int) scaleToDesignHeight(205);
        layoutRow1Col3Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams layoutRow1Col4Params = (LinearLayout.LayoutParams) layoutRow1Col4.getLayoutParams();
        layoutRow1Col4Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col4Params.height = (int) scaleToDesignHeight(205);
        layoutRow1Col4Params.width = (int) scaleWidth(260);

        LinearLayout.LayoutParams layoutRow2Col1Params = (LinearLayout.LayoutParams) layoutRow2Col1.getLayoutParams();
        layoutRow2Col1Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow2Col1Params.height = (int) scaleToDesignHeight(60);
        layoutRow2Col1Params.width = (int) scaleWidth(260);
        layoutRow2Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams layoutRow2Col2Params = (LinearLayout.LayoutParams) layoutRow2Col2.getLayoutParams();
        layoutRow2Col2Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow2Col2Params.height = (int) scaleToDesignHeight(60);
        layoutRow2Col2Params.width = (int) scaleWidth(260);

        LinearLayout.LayoutParams cenLayoutParams = (LinearLayout.LayoutParams) cenLayout.getLayoutParams();
        cenLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        cenLayoutParams.height = (int) scaleToDesignHeight(60);
        cenLayoutParams.width = (int) scaleWidth(260);


        LinearLayout.LayoutParams centerLayoutParams = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
        centerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        centerLayoutParams.height = (int) scaleToDesignHeight(60);
        centerLayoutParams.width = (int) scaleWidth(260);


        LinearLayout.LayoutParams row3Col1Params = (LinearLayout.LayoutParams) layoutRow3Col1.getLayoutParams();
        row3Col1Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col1Params.height = (int) scaleToDesignHeight(60);
        row3Col1Params.width = (int) scaleWidth(260);
        row3Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams row3Col2Params = (LinearLayout.LayoutParams) layoutRow3Col2.getLayoutParams();
        row3Col2Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col2Params.height = (int) scaleToDesignHeight(60);
        row3Col2Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row3Col3Params = (LinearLayout.LayoutParams) layoutRow3Col3.getLayoutParams();
        row3Col3Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col3Params.height = (int) scaleToDesignHeight(60);
        row3Col3Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row3Col4Params = (LinearLayout.LayoutParams) layoutRow3Col4.getLayoutParams();
        row3Col4Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col4Params.height = (int) scaleToDesignHeight(60);
        row3Col4Params.width = (int) scaleWidth(260);


        LinearLayout.LayoutParams row4Col1Params = (LinearLayout.LayoutParams) layoutRow4Col1.getLayoutParams();
        row4Col1Params.gravity = Gravity.CENTER_VERTICAL;
        row4Col1Params.topMargin = scaleToDesignHeight(10);
        row4Col1Params.height = (int) scaleToDesignHeight(60);
        row4Col1Params.width = (int) scaleWidth(260);
        row4Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams row4Col2Params = (LinearLayout.LayoutParams) layoutRow4Col2.getLayoutParams();
        row4Col2Params.gravity = Gravity.CENTER_VERTICAL;
        row4Col2Params.topMargin = scaleToDesignHeight(10);
        row4Col2Params.height = (int) scaleToDesignHeight(60);
        row4Col2Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row4Col3Params = (LinearLayout.LayoutParams) layoutRow4Col3.getLayoutParams();
        row4Col3Params.gravity = Gravity.CENTER_VERTICAL;
        row4Col3Params.topMargin = scaleToDesignHeight(10);
        row4Col3Params.height = (int) scaleToDesignHeight(60);
        row4Col3Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row4Col4Params = (LinearLayout.LayoutParams) layoutRow4Col4.getLayoutParams();
        row4Col4Params.gravity = Gravity.CENTER_VERTICAL;
        row4Col4Params.topMargin = scaleToDesignHeight(10);
        row4Col4Params.height = (int) scaleToDesignHeight(60);
        row4Col4Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams centerTitleParams = (LinearLayout.LayoutParams) centerTitleLabel.getLayoutParams();
        centerTitleParams.gravity = Gravity.CENTER_VERTICAL;
        centerTitleParams.leftMargin = scaleWidth(30);
        centerTitleParams.rightMargin = scaleWidth(30);
        LinearLayout.LayoutParams bottomTitleParams = (LinearLayout.LayoutParams) bottomTitleLabel.getLayoutParams();
        bottomTitleParams.gravity = Gravity.CENTER;
        int bottomTitleWidth = scaleWidth(230);
        int bottomTitleHeight = scaleToDesignHeight(75);
        bottomTitleParams.width = bottomTitleWidth;
        bottomTitleParams.height = bottomTitleHeight;
        bottomTitleParams.rightMargin = scaleWidth(25);
        LinearLayout.LayoutParams bottomHintParams = (LinearLayout.LayoutParams) bottomHintLabel.getLayoutParams();
        bottomHintParams.gravity = Gravity.CENTER;
        int bottomHintWidth = scaleWidth(230);
        int bottomHintHeight = scaleToDesignHeight(75);
        bottomHintParams.width = bottomHintWidth;
        bottomHintParams.height = bottomHintHeight;
        bottomHintParams.leftMargin = scaleWidth(25);
        FrameLayout.LayoutParams cornerLeftParams = (FrameLayout.LayoutParams) cornerIconLeft.getLayoutParams();
        cornerLeftParams.gravity = Gravity.TOP | Gravity.START;
        cornerLeftParams.height = (int) scaleDimension(64, 64, 64);
        cornerLeftParams.width = (int) scaleWidth(64);

        FrameLayout.LayoutParams cornerRightWinParams = (FrameLayout.LayoutParams) bottomWinCrown.getLayoutParams();
        cornerRightWinParams.gravity = Gravity.TOP | Gravity.END;
        cornerRightWinParams.height = (int) scaleDimension(62, 64, 62);
        cornerRightWinParams.width = (int) scaleWidth(64);

        FrameLayout.LayoutParams cornerRightTwoParams = (FrameLayout.LayoutParams) cornerIconRightTwo.getLayoutParams();
        cornerRightTwoParams.gravity = Gravity.TOP | Gravity.END;
        cornerRightTwoParams.height = (int) scaleDimension(62, 64, 62);
        cornerRightTwoParams.width = (int) scaleWidth(64);

        FrameLayout.LayoutParams cornerRightThreeParams = (FrameLayout.LayoutParams) cornerIconRightThree.getLayoutParams();
        cornerRightThreeParams.gravity = Gravity.TOP | Gravity.END;
        cornerRightThreeParams.height = (int) scaleDimension(62, 64, 62);
        cornerRightThreeParams.width = (int) scaleWidth(64);


    }


    private ArrayList<String> sortCards(ArrayList<String> beforeList) {


        for (int m = 0; m < beforeList.size(); m++) {

            if (beforeList.get(m).contains("15")) {
                gameState2.cardCodes[9] = gameState2.placeholder + "-15-" + 0;
                beforeList.set(m, gameState2.cardCodes[9]);
            } else if (beforeList.get(m).contains("16")) {
                gameState2.cardCodes[1] = gameState2.placeholder + "-16-" + 0;
                beforeList.set(m, gameState2.cardCodes[1]);
            }

        }
        for (int m = 0; m < gameState2.discardPile.size(); m++) {

            if (gameState2.discardPile.get(m).contains("15")) {
                gameState2.cardCodes[9] = gameState2.placeholder + "-15-" + 0;
                gameState2.discardPile.set(m, gameState2.cardCodes[9]);
            } else if (gameState2.discardPile.get(m).contains("16")) {
                gameState2.cardCodes[1] = gameState2.placeholder + "-16-" + 0;
                gameState2.discardPile.set(m, gameState2.cardCodes[1]);
            }

        }
        for (int m = 0; m < gameState2.trickCards.size(); m++) {

            if (gameState2.trickCards.get(m).contains("15")) {
                gameState2.cardCodes[9] = gameState2.placeholder + "-15-" + 0;
                gameState2.trickCards.set(m, gameState2.cardCodes[9]);
            } else if (gameState2.trickCards.get(m).contains("16")) {
                gameState2.cardCodes[1] = gameState2.placeholder + "-16-" + 0;
                gameState2.trickCards.set(m, gameState2.cardCodes[1]);
            }

        }

        ArrayList<String> sorted = new ArrayList<>();
        try {
            Collections.sort(beforeList);


            ArrayList<Integer> list = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("S")) {
                    list.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("S", "")));
                }
            }

            Collections.sort(list);
            Collections.reverse(list);

            for (int i = 0; i < list.size(); i++) {
                String cardStr = String.valueOf(list.get(i));
                String formatted;
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("S-" + formatted);
            }


            ArrayList<Integer> list2 = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("F")) {
                    list2.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("F", "")));
                }
            }

            Collections.sort(list2);
            Collections.reverse(list2);

            for (int i = 0; i < list2.size(); i++) {
                String cardStr = String.valueOf(list2.get(i));
                String formatted;
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("F-" + formatted);
            }


            ArrayList<Integer> list3 = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("L")) {
                    list3.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("L", "")));
                }
            }

            Collections.sort(list3);
            Collections.reverse(list3);

            for (int i = 0; i < list3.size(); i++) {
                String cardStr = String.valueOf(list3.get(i));
                String formatted;
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("L-" + formatted);
            }


            ArrayList<Integer> list4 = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("K")) {
                    list4.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("K", "")));
                }
            }

            Collections.sort(list4);
            Collections.reverse(list4);

            for (int i = 0; i < list4.size(); i++) {
                String cardStr = String.valueOf(list4.get(i));
                String formatted;
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("K-" + formatted);
            }


        } catch (Exception e) {

        }
        return sorted;
    }

    private void setCardImage(int slot, int cardNumber) {
        cardParts = gameState2.playedCards.get(slot).split("-");
        if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
            bottomCardViews[slot].setImageResource(gameState2.hukumCardImages[cardNumber]);
        } else {
            bottomCardViews[slot].setImageResource(gameState2.defaultCardImages[cardNumber]);
        }
    }

    /**
     * For slot 0, places the card helper chooses from discardPile on cardA and fills pendingCards
     * slot 1. For slot 1, places a card from trickCards on cardB and fills pendingCards slot
     * 2. Any other slot only schedules the turn check.
     */
    private void getSecondCard(int slot) {
        try {
            DebugLog.print("uttercard ...get2ndCard...." + gameState2.pendingCards);
            DebugLog.print("uttercard ...get2ndCard  after getcard...." + gameState2.pendingCards);
            DebugLog.print("......btm.. VISIBILITI 3  FLAG 3");
            if (slot == 0) {


                String card1 = gameState2.helper.selectCard(0);

                String cardStr = card1;

                int discardIndex;

                DebugLog.print("////// errorororor " + gameState2.discardPile);
                for (discardIndex = 0; discardIndex < gameState2.discardPile.size(); discardIndex++) {

                    DebugLog.print("////// errorororor " + gameState2.discardPile.get(discardIndex) + "...." + cardStr);
                    if (gameState2.discardPile.get(discardIndex).contains(cardStr)) {
                        break;
                    }
                }
                for (int i = 0; i < gameState2.cardCodes.length; i++) {
                    if (cardStr.contains(gameState2.cardCodes[i])) {
                        if (isAppOnTop()) {
                            showLeftCardOnScreen(discardIndex, i, cardStr);
                        } else if (handler != null) {
                            int cIdx = i;
                            int dIdx = discardIndex;
                            handler.postDelayed(() -> {
                                if (cardStr.contains(String.valueOf(trumpSuit))) {
                                    cardA.setImageResource(gameState2.hukumCardImages[cIdx]);
                                } else {
                                    cardA.setImageResource(gameState2.defaultCardImages[cIdx]);
                                }
                                gameState2.tableCards.add(gameState2.discardPile.get(dIdx));
                                gameState2.pendingCards.set(1, gameState2.discardPile.get(dIdx));
                                DebugLog.print("////// uttarCards 5 .." + gameState2.pendingCards);

                                DebugLog.print("////// errorororor .." + gameState2.discardPile.get(dIdx) + "....." + dIdx + "...");
                                gameState2.discardPile.set(dIdx, "N-" + 50 + "-0");

                                // Hide the played card from the hand
                                if (dIdx == 0) {
                                    leftCards[dIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    leftCards[dIdx].setVisibility(View.GONE);
                                }


                            }, 300);


                        }
                        break;
                    }
                }
            } else if (slot == 1) {
                DebugLog.print("......btm.. VISIBILITI 3  FLAG 4");

                Log.e(logTag, "get2ndCard: ////// uttarCards final  .." + gameState2.pendingCards);

                String card2 = gameState2.helper.selectCard(1);
                String cardStr = card2;

                int trickIndex;

                DebugLog.print("////// errorororor " + gameState2.trickCards);
                for (trickIndex = 0; trickIndex < gameState2.trickCards.size(); trickIndex++) {

                    DebugLog.print("////// errorororor " + gameState2.trickCards.get(trickIndex) + "...." + cardStr);
                    if (gameState2.trickCards.get(trickIndex).contains(cardStr)) {
                        break;
                    }
                }
                for (int i = 0; i < gameState2.cardCodes.length; i++) {
                    if (cardStr.contains(gameState2.cardCodes[i])) {
                        if (isAppOnTop()) {
                            showRightCardOnScreen(trickIndex, i, cardStr);
                        } else if (handler != null) {
                            int cIdx = i;
                            int tIdx = trickIndex;
                            handler.postDelayed(() -> {
                                if (cardStr.contains(String.valueOf(trumpSuit))) {
                                    cardB.setImageResource(gameState2.hukumCardImages[cIdx]);
                                } else {
                                    cardB.setImageResource(gameState2.defaultCardImages[cIdx]);
                                }
                                gameState2.tableCards.add(gameState2.trickCards.get(tIdx));
                                gameState2.pendingCards.set(2, gameState2.trickCards.get(tIdx));
                                DebugLog.print("////// uttarCards 6 .." + gameState2.pendingCards);
                                DebugLog.print("////// errorororor .." + gameState2.trickCards.get(tIdx) + "....." + tIdx + "...");
                                gameState2.trickCards.set(tIdx, "N-" + 50 + "-0");

                                // Hide the played card from the hand
                                if (tIdx == 0) {
                                    rightCards[tIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    rightCards[tIdx].setVisibility(View.GONE);
                                }


                            }, 300);
                        }
                        break;
                    }
                }
            }
            // Delayed action after brief pause to continue game flow
            if (handler != null) {
                handler.postDelayed(() -> {
                    Log.e(logTag, "get2ndCard: in side handler..................");
                    Log.e(logTag, "utterererere ... " + gameState2.pendingCards);
                    Log.e(logTag, "utterererere ... " + gameState2.pendingCards.get(0).contains("N") + "..." + gameState2.pendingCards.get(1).contains("N") + "..." + gameState2.pendingCards.get(2).contains("N"));
                    // Continue once all three played slots hold a card
                    if (!(gameState2.pendingCards.get(0).contains("N") || gameState2.pendingCards.get(1).contains("N") || gameState2.pendingCards.get(2).contains("N"))) {
                        showTurnIndicator(0);
                        Log.e(logTag, "utterere      counter1");
                        computeNextTurn();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            DebugLog.print("////// errorororor " + e);
        }
    }

    private void markProgress(int player) {
        if (player == 0) {
            if (cardCounts[player] < cardScores[player]) {
                bottomRoundCards[cardCounts[player]].setImageResource(R.drawable.round_red);
                cardCounts[player]++;
            } else if (cardCounts[player] >= cardScores[player]) {
                bottomRoundCards[cardCounts[player]].setImageResource(R.drawable.round_green);
                bottomRoundCards[cardCounts[player]].setVisibility(View.VISIBLE);
                cardCounts[player]++;
            }
        } else if (player == 1) {
            if (cardCounts[player] < cardScores[player]) {
                chipImagesOne[cardCounts[player]].setImageResource(R.drawable.round_red);
                cardCounts[player]++;
            } else if (cardCounts[player] >= cardScores[player]) {
                chipImagesOne[cardCounts[player]].setImageResource(R.drawable.round_green);
                chipImagesOne[cardCounts[player]].setVisibility(View.VISIBLE);
                cardCounts[player]++;
            }
        } else if (player == 2) {
            if (cardCounts[player] < cardScores[player]) {
                chipImagesThree[cardCounts[player]].setImageResource(R.drawable.round_red);
                cardCounts[player]++;
            } else if (cardCounts[player] >= cardScores[player]) {
                chipImagesThree[cardCounts[player]].setImageResource(R.drawable.round_green);
                chipImagesThree[cardCounts[player]].setVisibility(View.VISIBLE);
                cardCounts[player]++;
            }
        }
        betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
        counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
        counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
    }

    private void setConfirmEnabled(boolean enabled) {
        menuButton.setEnabled(enabled);
    }

    public int scaleToDesignWidth(int value, int referenceWidth) {
        return referenceWidth * value / 1280;
    }

    int getScreenX(ImageView view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position[0];
    }

    private void highlightMatchingCards(int player, String suit) {
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            if (player == 0) {
                bottomCardViews[i].setEnabled(true);
            }
        }
        int matchCount2 = 0;
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            if (player == 0) {
                if (!gameState2.playedCards.get(i).contains(String.valueOf(suit))) {
                    bottomCardViews[i].setEnabled(false);
                    bottomCardViews[i].setColorFilter(colorFilter);
                } else {
                    matchCount2++;
                }
            }
        }
        if (matchCount2 == 0) {
            enableCards(player);
        }
    }

    private void animateCardsAway(int player) {
        gameState2.pendingCards.set(0, "N");
        gameState2.pendingCards.set(1, "N");
        gameState2.pendingCards.set(2, "N");
        DebugLog.print("////// uttarCards 1 .." + gameState2.pendingCards);

        disableCardViews();
        soundPlayer.playHathComing();

        cardA.getLeft();
        cardA.getTop();

        int targetX = leftBootLeftMargin - cardA.getLeft();
        int targetY = leftBootLeftMargin - cardA.getLeft();

        if (player == 1) {
            targetX = rightBootLeftMargin;
            targetY = rightBootTopMargin;
        } else if (player == 10) {
            targetX = bottomBootLeftMargin;
            targetY = bottomBootTopMargin;
        } else if (player == 0) {
            targetX = leftBootLeftMargin;
            targetY = leftBootTopMargin;
        }

        Animation animA = new TranslateAnimation(
                0.0f, targetX - getAbsoluteLeft(cardA),
                0.0f, targetY - getAbsoluteTop(cardA));
        animA.setDuration(400);
        animA.setFillAfter(false);

        Animation animB = new TranslateAnimation(
                0.0f, targetX - getAbsoluteLeft(cardB),
                0.0f, targetY - getAbsoluteTop(cardB));
        animB.setDuration(400);
        animB.setFillAfter(false);

        Animation animC = new TranslateAnimation(
                0.0f, targetX - getAbsoluteLeft(cardC),
                0.0f, targetY - getAbsoluteTop(cardC));
        animC.setDuration(400);
        animC.setFillAfter(false);

        if (isAppOnTop()) {
            cardA.startAnimation(animA);
            cardB.startAnimation(animB);
            cardC.startAnimation(animC);

            animA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DebugLog.print(" bobobobo : 1");
                    cardA.setImageResource(0);
                    cardB.setImageResource(0);
                    cardC.setImageResource(0);

                    if (player == 10) {
                        showTurnIndicator(1);
                    } else if (player == 0) {
                        showTurnIndicator(2);
                    } else if (player == 1) {
                        showTurnIndicator(3);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if (!hasCardsLeft()) {
                        confirmImage.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            DebugLog.print(" bobobobo : 2");
            cardA.setImageResource(0);
            cardB.setImageResource(0);
            cardC.setImageResource(0);

            if (player == 10) {
                showTurnIndicator(1);
            } else if (player == 0) {
                showTurnIndicator(2);
            } else if (player == 1) {
                showTurnIndicator(3);
            }
        }
    }

    private void animateCardToPile2(int cardIndex) {
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f, 1, 0.5f, 1, 0.5f);
        scaleAnim.setDuration(250);
        scaleAnim.setFillAfter(false);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);

        int deltaX = getScreenX(cardB)
                - (getScreenX(rightCards[cardIndex]) - (scaleToDesignWidth(20, screenWidth)));
        int deltaY = getScreenY(cardB)
                - (getScreenY(rightCards[cardIndex]) - (screenHeight * 27 / 720));

        Animation translate = new TranslateAnimation(
                0.0f, deltaX, 0.0f, deltaY);
        translate.setDuration(300);
        animSet.addAnimation(translate);
        animSet.setFillAfter(false);

        soundPlayer.playThrow();
        rightCards[cardIndex].startAnimation(animSet);
    }

    private void onRoundResult(boolean success) {

        if (success) {
            dialog.dismiss();
            isLeftPlayed = false;
            currentIndex++;
            soundPlayer.playButtonClick();
            if (currentIndex < roundCount) {
                showTurnIndicator(0);
                isBusy = false;

                gameState2.pendingCards.set(0, "N");
                gameState2.pendingCards.set(1, "N");
                gameState2.pendingCards.set(2, "N");
                DebugLog.print("////// uttarCards 8 .." + gameState2.pendingCards);

                // cardCodes is the array held by gameState2, so these writes change the shared
                // table.
                String[] cardCodes = gameState2.cardCodes;
                cardCodes[1] = "K-16-0";

                cardCodes[9] = "L-15-0";

                gameState2.playedCards.clear();
                gameState2.discardPile.clear();
                gameState2.trickCards.clear();
                gameState2.tableCards.clear();

                gameState2.placeholder = 'N';
                trumpSuit = 'N';
                gameState2.label = "N";

                gameState2.scores[0] = 0;
                gameState2.scores[1] = 0;
                gameState2.scores[2] = 0;
                cardCounts[0] = 0;
                cardCounts[1] = 0;
                cardCounts[2] = 0;
                counterText2.setText("");
                counterText1.setText("");
                betLabelOne.setText("");

                confirmImage.setEnabled(false);
                confirmImage.setColorFilter(colorFilter);

                for (int i = 0; i < 10; i++) {
                    bottomRoundCards[i].setVisibility(View.INVISIBLE);
                    chipImagesOne[i].setVisibility(View.INVISIBLE);
                    chipImagesThree[i].setVisibility(View.INVISIBLE);
                }

                layoutBottomCards();

                for (int i = 0; i < gameState2.cardImages.length; i++) {
                    gameState2.cardImages[i] = gameState2.defaultCardImages[i];
                }

                glowAnimator.cancel();
                emojiImage.setImageResource(0);

                try {
                    if (handler != null)
                        handler.postDelayed(() -> runOnUiThread(new RoundBannerTask(Playing_Activity.this)), 1000);

                } catch (Exception e) {
                }


            } else {
                isLeftPlayed = false;
                config.gameStatus = 0;
                finish();
                if (DashBoard.uiHandler != null) {
                    Message msg = new Message();
                    msg.what = 8888;
                    if (collectedFlag) {
                        msg.arg1 = betStep;

                        if (adRewarded) {
                            msg.arg2 = 0;
                        } else if (adRewarded == false) {
                            msg.arg2 = 100;
                        }
                    } else {
                        msg.arg1 = 0;
                    }
                    DashBoard.uiHandler.sendMessage(msg);
                }

            }

        } else if (!success) {
            isLeftPlayed = false;
            soundPlayer.playButtonClick();

            dialog.dismiss();
            if (gameState2.pendingCards.get(0).equals("N") && gameState2.pendingCards.get(1).equals("N")
                    && gameState2.pendingCards.get(2).equals("N")) {
                showTurnIndicator(1);
            } else if (gameState2.pendingCards.get(0).equals("N") && gameState2.pendingCards.get(1).equals("N")
                    && !gameState2.pendingCards.get(2).equals("N")) {
                showTurnIndicator(1);
                highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(2)));

            } else if (gameState2.pendingCards.get(0).equals("N") && !gameState2.pendingCards.get(1).equals("N")
                    && !gameState2.pendingCards.get(2).equals("N")) {

                showTurnIndicator(1);
                highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(1)));

            }
        }
    }



    private void revealRandomCard(int source) {

        int randomIndex = (int) (Math.random() * gameState2.playedCards.size());

        if (source == 1) {

            String revealedCard = gameState2.playedCards.get(randomIndex);
            String loserCard = gameState2.lowestNotOfSuit(gameState2.discardPile, String.valueOf(trumpSuit));

            for (int i = 0; i < gameState2.playedCards.size(); i++) {

                if (gameState2.playedCards.get(i).equals(revealedCard)) {

                    ScaleAnimation scaleAnim = new ScaleAnimation(
                            1.0f, 0.5f, 1.0f, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    scaleAnim.setDuration(1000);
                    scaleAnim.setFillAfter(false);

                    AnimationSet scale = new AnimationSet(true);
                    scale.addAnimation(scaleAnim);

                    int startX = getScreenX(bottomCardViews[i]) + scaleToDesignWidth(35, screenWidth);
                    int startY = getScreenY(bottomCardViews[i]) + screenHeight * 40 / 720;
                    int targetX = getScreenX(leftCards[5]);
                    int targetY = getScreenY(leftCards[5]);

                    Animation translate = new TranslateAnimation(
                            0.0f, targetX - startX,
                            0.0f, targetY - startY
                    );
                    translate.setDuration(1000);

                    scale.addAnimation(translate);
                    scale.setFillAfter(false);

                    bottomCardViews[i].startAnimation(scale);

                    scale.setAnimationListener(new CardMoveListener(this, i, loserCard, revealedCard));

                }
            }
        }

        else if (source == 2) {

            // Pick random card
            String revealedCard = gameState2.playedCards.get(randomIndex);
            String loserCard = gameState2.lowestNotOfSuit(gameState2.trickCards, String.valueOf(trumpSuit));

            for (int i = 0; i < gameState2.playedCards.size(); i++) {

                if (gameState2.playedCards.get(i).equals(revealedCard)) {

                    // ---------------- SCALE ANIMATION ----------------
                    ScaleAnimation scaleAnim = new ScaleAnimation(
                            1.0f, 0.5f, 1.0f, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    scaleAnim.setDuration(1000);
                    scaleAnim.setFillAfter(false);

                    AnimationSet scale = new AnimationSet(true);
                    scale.addAnimation(scaleAnim);

                    // ---------------- TRANSLATE ANIMATION ----------------
                    int startX = getScreenX(bottomCardViews[i]) + scaleToDesignWidth(35, screenWidth);
                    int startY = getScreenY(bottomCardViews[i]) + screenHeight * 40 / 720;
                    int targetX = getScreenX(rightCards[5]);
                    int targetY = getScreenY(rightCards[5]);

                    Animation translate = new TranslateAnimation(
                            0.0f, targetX - startX,
                            0.0f, targetY - startY
                    );
                    translate.setDuration(1000);

                    scale.addAnimation(translate);
                    scale.setFillAfter(false);

                    // Start animation
                    bottomCardViews[i].startAnimation(scale);

                    // ---------------- ANIMATION LISTENER ----------------
                    scale.setAnimationListener(new PileMoveListener(this, i, loserCard, revealedCard));
                }
            }
        }


    }

    private void animateCardToTable(final int cardIndex, int targetSlot) {

        // Calculate movement
        float deltaX = (float) getScreenX(backCardViews[targetSlot]) - (float) getScreenX(tableCards[cardIndex]);
        float deltaY = (float) getScreenY(backCardViews[targetSlot]) - (float) getScreenY(tableCards[cardIndex]);

        // Translation animation
        TranslateAnimation move = new TranslateAnimation(
                0.0f, deltaX,
                0.0f, deltaY);
        move.setDuration(1000);
        move.setFillAfter(false);
        tableCards[cardIndex].startAnimation(move);

        // Apply color filter
        tableCards[cardIndex].setColorFilter(selectedColor);

        // Animation listener
        move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // ----------- After animation ends ----------
                backCardViews[targetSlot].setVisibility(View.VISIBLE);

                gameState2.playedCards = sortCards(gameState2.playedCards);
                gameState2.wonCards.clear();
                for (int i = 0; i < gameState2.playedCards.size(); i++) {
                    gameState2.wonCards.add(gameState2.playedCards.get(i));
                    for (int j = 0; j < gameState2.cardCodes.length; j++) {
                        if (gameState2.playedCards.get(i).contains(gameState2.cardCodes[j])) {
                            cardParts = gameState2.playedCards.get(i).split("-");
                            if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                tableCards[i].setImageResource(gameState2.hukumCardImages[j]);
                                tableCards[i].setVisibility(View.VISIBLE);
                            } else {
                                tableCards[i].setImageResource(gameState2.defaultCardImages[j]);
                                tableCards[i].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                tableCards[10].setVisibility(View.GONE);

                // Delay before re-selection
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetCardsForSelection();
                        }
                    }, 800);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private int scaleToDesignHeight(int pixels) {
        return (GameConfig.screenHeight * pixels) / 720;
    }

    /* ---------------------------------------------------------
      CARD SELECTION HANDLING
    --------------------------------------------------------- */
    private void onCardClick(View view) {
        for (int i = 0; i < bottomCardViews.length; i++) {

            if (gameMode == 1) {

                if (view == backCardViews[i]) {

                    for (int k = 0; k < gameState2.playedCards.size(); k++) {
                        backCardViews[k].setEnabled(false);
                        backCardViews[k].setColorFilter(colorFilter);
                    }
                    backCardViews[i].setVisibility(View.GONE);

                    gameState2.discardPile.get(i);
                    updateCardImage(gameState2.discardPile.get(i), 1, i);

                    gameState2.wonCards.add(gameState2.discardPile.get(i));

                    tableCards[10].setVisibility(View.VISIBLE);

                    gameState2.wonCards = sortCards(gameState2.wonCards);
                    int selectedIndex = 0;
                    for (int j = 0; j < gameState2.wonCards.size(); j++) {
                        for (int k = 0; k < gameState2.cardCodes.length; k++) {
                            if (gameState2.wonCards.get(j).contains(gameState2.cardCodes[k])) {
                                cardParts = gameState2.wonCards.get(j).split("-");
                                if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                    tableCards[j].setImageResource(gameState2.hukumCardImages[k]);
                                } else {
                                    tableCards[j].setImageResource(gameState2.defaultCardImages[k]);
                                }
                            }
                        }

                        if (gameState2.wonCards.get(j).contains(gameState2.discardPile.get(i))) {
                            tableCards[j].setVisibility(View.GONE);
                            selectedIndex = j;
                        }
                    }
                    setPlayerCard(0, gameState2.discardPile.get(i), i);

                    animateWithdrawnCard(i, selectedIndex);
                }

            }
            if (gameMode == 2) {

                if (view == backCardViews[i]) {

                    for (int k = 0; k < gameState2.playedCards.size(); k++) {
                        backCardViews[k].setEnabled(false);
                        backCardViews[k].setColorFilter(colorFilter);
                    }
                    backCardViews[i].setVisibility(View.GONE);

                    gameState2.trickCards.get(i);
                    updateCardImage(gameState2.trickCards.get(i), 1, i);

                    gameState2.wonCards.add(gameState2.trickCards.get(i));

                    tableCards[10].setVisibility(View.VISIBLE);
                    gameState2.wonCards = sortCards(gameState2.wonCards);
                    int selectedIndex = 0;
                    for (int j = 0; j < gameState2.wonCards.size(); j++) {
                        for (int k = 0; k < gameState2.cardCodes.length; k++) {
                            if (gameState2.wonCards.get(j).contains(gameState2.cardCodes[k])) {
                                cardParts = gameState2.wonCards.get(j).split("-");
                                if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                    tableCards[j].setImageResource(gameState2.hukumCardImages[k]);
                                } else {
                                    tableCards[j].setImageResource(gameState2.defaultCardImages[k]);
                                }
                            }
                        }

                        if (gameState2.wonCards.get(j).contains(gameState2.trickCards.get(i))) {
                            tableCards[j].setVisibility(View.GONE);
                            selectedIndex = j;
                        }
                    }
                    setPlayerCard(0, gameState2.trickCards.get(i), i);

                    animateWithdrawnCard(i, selectedIndex);

                }
            }

        }
        for (int i = 0; i < gameState2.wonCards.size(); i++) {
            if (view == tableCards[i]) {

                setPlayerCard(1, gameState2.wonCards.get(i), i);
                cardList.set(1, gameState2.wonCards.get(i));
                pairValues[1] = i;

                updateCardImage(cardList.get(1), 1, pairValues[0]);
                backCardViews[pairValues[0]].setVisibility(View.GONE);

                for (int j = 0; j < gameState2.discardPile.size(); j++) {

                    if (gameState2.playedCards.get(j).equals(cardList.get(1))) {
                        gameState2.playedCards.set(j, cardList.get(0));
                        break;
                    }
                }

                if (gameMode == 1) {
                    gameState2.discardPile.set(pairValues[0], cardList.get(1));
                } else if (gameMode == 2) {
                    gameState2.trickCards.set(pairValues[0], cardList.get(1));
                }

                animateCardToTable(i, pairValues[0]);

                if (handler != null)
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            lastScore--;

                            if (lastScore <= 0) {
                                isRunning = false;
                                exitDialog.dismiss();
                                refreshCardImages();
                                if (processNextScore()) {
                                    for (int k = 0; k < gameState2.playedCards.size(); k++) {
                                        tableCards[k].setEnabled(false);
                                        tableCards[k].setColorFilter(colorFilter);
                                    }
                                }
                            }
                        }
                    }, 1000);
            }

        }

    }

    private char pickDominantSuit(ArrayList<String> pendingCards) {
        int cardKCount = 0;
        int cardLCount = 0;
        int cardFCount = 0;
        int cardSCount = 0;

        for (int i = 0; i < pendingCards.size(); i++) {
            if (pendingCards.get(i).contains("K")) {
                cardKCount++;
            } else if (pendingCards.get(i).contains("L")) {
                cardLCount++;
            } else if (pendingCards.get(i).contains("F")) {
                cardFCount++;
            } else if (pendingCards.get(i).contains("S")) {
                cardSCount++;
            }
        }
        ArrayList<Integer> CDS = new ArrayList<>();
        CDS.add(cardKCount);
        CDS.add(cardLCount);
        CDS.add(cardFCount);
        CDS.add(cardSCount);
        char hookham = 'F';
        if (cardKCount > cardLCount && cardKCount > cardFCount && cardKCount > cardSCount) {
            hookham = 'K';
        } else if (cardLCount > cardKCount && cardLCount > cardFCount && cardLCount > cardSCount) {
            hookham = 'L';
        }  else if (cardSCount > cardKCount && cardSCount > cardLCount && cardSCount > cardFCount) {
            hookham = 'S';
        } else if (cardFCount > cardKCount && cardFCount > cardLCount && cardFCount > cardSCount) {
            hookham = 'F';
        } else if (cardKCount >= cardLCount && cardKCount >= cardFCount && cardKCount >= cardSCount) {
            hookham = 'K';
        } else if (cardLCount >= cardKCount && cardLCount >= cardFCount && cardLCount >= cardSCount) {
            hookham = 'L';
        } else if (cardSCount >= cardKCount && cardSCount >= cardLCount && cardSCount >= cardFCount) {
            hookham = 'S';
        }
        return hookham;
    }

    // Moves a card from the top row of the withdraw dialog to a slot in the bottom row
    private void animateWithdrawnCard(final int fromIndex, final int toIndex) {
        float dx = getScreenX(tableCards[toIndex]) - getScreenX(backCardViews[fromIndex]);
        float dy = getScreenY(tableCards[toIndex]) - getScreenY(backCardViews[fromIndex]);
        TranslateAnimation animation = new TranslateAnimation(0, dx, 0, dy);
        animation.setDuration(1000);
        animation.setFillAfter(false);

        backCardViews[fromIndex].startAnimation(animation);
        backCardViews[fromIndex].setColorFilter(selectedColor);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                backCardViews[fromIndex].setVisibility(View.GONE);
                tableCards[toIndex].setVisibility(View.VISIBLE);
                balanceLabel.setText(R.string.select_card_from_your_card_to_give_card);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    public void showWithdrawDialog(final int cardIndex) {

        gameMode = cardIndex;
        exitDialog = new Dialog(this, R.style.Theme_Transparent);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.withdraw_card);


        FrameLayout withdrawFrm = (FrameLayout) exitDialog.findViewById(R.id.main_frm_withdraw);
        withdrawFrm.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        CircularImageView imgPlayer1 = (CircularImageView) exitDialog.findViewById(R.id.user_image1);
        CircularImageView imgPlayer2 = (CircularImageView) exitDialog.findViewById(R.id.user_image2);

        LinearLayout.LayoutParams imgPlayer1Params = (LinearLayout.LayoutParams) imgPlayer1
                .getLayoutParams();
        int width = screenWidth * 176 / 1280;
        int height = width * 176 / 176;
        imgPlayer1Params.width = width;
        imgPlayer1Params.height = height;

        LinearLayout.LayoutParams imgPlayer2Params = (LinearLayout.LayoutParams) imgPlayer2
                .getLayoutParams();
        int width2 = screenWidth * 176 / 1280;
        int height2 = width2 * 176 / 176;
        imgPlayer2Params.width = width2;
        imgPlayer2Params.height = height2;
        if (PreferenceManager.getUserPicture().equals(""))
            imgPlayer2.setImageResource(PreferenceManager.getProfilePic());
        else {
            try {
                imgPlayer2.setImageDrawable(Drawable.createFromPath(PreferenceManager.getUserPicture()));
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
            }
        }

        try {
            if (cardIndex == 1) {
                imgPlayer1.setImageResource(config.avatarIds[playerIndexes.get(0)]);

            } else if (cardIndex == 2) {
                imgPlayer1.setImageResource(config.avatarIds[playerIndexes.get(1)]);
            }
        } catch (Exception e) {

        }
        //################...  TOP FRAME look screen bottom .................. //
        FrameLayout topFrm = (FrameLayout) exitDialog.findViewById(R.id.frm_top);
        LinearLayout.LayoutParams topFrmPrams = (LinearLayout.LayoutParams) topFrm.getLayoutParams();
        int width1 = screenWidth * 690 / 1280;
        int height1 = width1 * 216 / 690;
        topFrmPrams.width = width1;
        topFrmPrams.height = height1;
        //##########################################################///

        //################...  bottom FRAME look screen bottom .................. //
        FrameLayout bottomFrm = (FrameLayout) exitDialog.findViewById(R.id.frm_bottom);
        LinearLayout.LayoutParams bottomFrmPrams = (LinearLayout.LayoutParams) bottomFrm.getLayoutParams();
        int widthbtm = screenWidth * 690 / 1280;
        int hieghtbtm = widthbtm * 216 / 690;
        bottomFrmPrams.width = widthbtm;
        bottomFrmPrams.height = hieghtbtm;
        //##############################################################///

        //################...  left LAYOUT  .................. //
        LinearLayout cenLayout = (LinearLayout) exitDialog.findViewById(R.id.cen_Layout);
        LinearLayout.LayoutParams cenLyoutParams = (LinearLayout.LayoutParams) cenLayout.getLayoutParams();
        cenLyoutParams.width = screenWidth * 176 / 1280;
        cenLyoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //###############################################################///
        //################...  center LAYOUT  .................. //
        LinearLayout centerLayout = (LinearLayout) exitDialog.findViewById(R.id.center_L_Layout);
        LinearLayout.LayoutParams centerLyoutParams = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();

        int widthc = screenWidth * 700 / 1280;
        int hieghtc = widthc * 150 / 700;
        centerLyoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        centerLyoutParams.height = hieghtc;

        //###############################################################///
        //################...  center bottom LAYOUT  .................. //
        LinearLayout bottomCLayout = (LinearLayout) exitDialog.findViewById(R.id.ctr_bottom);
        LinearLayout.LayoutParams bottomCLyoutParams = (LinearLayout.LayoutParams) bottomCLayout.getLayoutParams();
        bottomCLyoutParams.width = screenWidth * 720 / 1280;
        bottomCLyoutParams.gravity = Gravity.BOTTOM;
        bottomCLyoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomCLyoutParams.leftMargin = (screenWidth * 35 / 1280);
        //###############################################################///

        dealerLabel = (TextView) exitDialog.findViewById(R.id.turn_txt);
        balanceLabel = (TextView) exitDialog.findViewById(R.id.selection_txt);

        ((LinearLayout.LayoutParams) dealerLabel.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) balanceLabel.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        emojiLayout = (LinearLayout) exitDialog.findViewById(R.id.top_user_card_linear);
        bottomUserCardLayout = (LinearLayout) exitDialog.findViewById(R.id.bottom_user_card_linear);

        playerLabelThree = (TextView) exitDialog.findViewById(R.id.user_name);
        btmUserNameTxt = (TextView) exitDialog.findViewById(R.id.btm_user_name);
        dealerLabel = (TextView) exitDialog.findViewById(R.id.turn_txt);
        balanceLabel = (TextView) exitDialog.findViewById(R.id.selection_txt);

        dealerLabel = (TextView) exitDialog.findViewById(R.id.turn_txt);
        balanceLabel = (TextView) exitDialog.findViewById(R.id.selection_txt);
        playerLabelThree.setTypeface(fonts.typeface);
        btmUserNameTxt.setTypeface(fonts.typeface);
        dealerLabel.setTypeface(fonts.typeface);
        balanceLabel.setTypeface(fonts.typeface);

        if (cardIndex == 1) {
            try {
                String usernameJs = pendingJson.getJSONObject(playerIndexes.get(0)).getString("un").toString();
                balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", usernameJs));
                playerLabelThree.setText("" + usernameJs);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (cardIndex == 2) {
            try {
                String usernameJs = pendingJson.getJSONObject(playerIndexes.get(1)).getString("un").toString();
                balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", usernameJs));
                playerLabelThree.setText(usernameJs);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        btmUserNameTxt.setText(MessageFormat.format("{0}", PreferenceManager.getUserName()));


        balanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        dealerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        playerLabelThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        btmUserNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));




        emojiLayout.setOnClickListener(this);
        bottomUserCardLayout.setOnClickListener(this);

        emojiLayout.bringToFront();
        bottomUserCardLayout.bringToFront();

        cardList.add(" ");
        cardList.add(" ");
        int width4 = screenWidth*119/1280;
        int height4= width4*180/119;

        for (int i = 0; i < 10; i++) {
            LinearLayout.LayoutParams cardsParms;
            if (i == 0) {
                cardsParms = new LinearLayout.LayoutParams(width4, height4);

            } else {
                cardsParms = new LinearLayout.LayoutParams(width4, height4);
                cardsParms.leftMargin = -(width4/2);
            }
            backCardViews[i] = new ImageView(getApplicationContext());
            backCardViews[i].setLayoutParams(cardsParms);

            backCardViews[i].setImageResource(R.drawable.back_card);
            emojiLayout.addView(backCardViews[i]);
            backCardViews[i].setOnClickListener(cardClickListener2);
            backCardViews[i].setVisibility(View.VISIBLE);


            tableCards[i] = new ImageView(getApplicationContext());
            tableCards[i].setLayoutParams(cardsParms);
            tableCards[i].setImageResource(R.drawable.back_card);
            bottomUserCardLayout.addView(tableCards[i]);
            tableCards[i].setOnClickListener(cardClickListener2);
            tableCards[i].setVisibility(View.VISIBLE);
            updateCardImage(gameState2.playedCards.get(i), 0, i);

        }
        LinearLayout.LayoutParams cardsParms2 = new LinearLayout.LayoutParams(width4, height4);
        cardsParms2.leftMargin = -(width4/2);

        tableCards[10] = new ImageView(getApplicationContext());
        tableCards[10].setLayoutParams(cardsParms2);
        bottomUserCardLayout.addView(tableCards[10]);
        tableCards[10].setOnClickListener(cardClickListener2);
        tableCards[10].setVisibility(View.VISIBLE);

        gameState2.wonCards.clear();
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            tableCards[i].setEnabled(false);
            tableCards[i].setColorFilter(colorFilter);
            gameState2.wonCards.add(gameState2.playedCards.get(i));
        }

        exitDialog.setCancelable(false);

        if (!isFinishing()&&exitDialog.getWindow()!=null) {
            Window dialogFlags = exitDialog.getWindow();
            dialogFlags.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.showDialog(exitDialog, this);
            exitDialog.getWindow().getDecorView()
                    .setSystemUiVisibility(getWindow().getDecorView()
                            .getSystemUiVisibility());
            exitDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void showLeftCardOnScreen(final int clickedCardIndex, final int cardImage, final String throwdcard) {

        highlightCard(clickedCardIndex);
        DebugLog.print(" settingLeftCardOnScreen throwdcard >>  " + throwdcard);
        if (handler != null) {
            handler.postDelayed(() -> {
                {
                    DebugLog.print(" settingLeftCardOnScreen throwdcard after   >>  " + throwdcard);
                    if (throwdcard.contains(String.valueOf(trumpSuit))) {
                        cardA.setImageResource(gameState2.hukumCardImages[cardImage]);
                    } else {
                        cardA.setImageResource(gameState2.defaultCardImages[cardImage]);
                    }
                    gameState2.tableCards.add(gameState2.discardPile.get(clickedCardIndex));
                    gameState2.pendingCards.set(1, gameState2.discardPile.get(clickedCardIndex));
                    DebugLog.print("////// errorororor .." + gameState2.discardPile.get(clickedCardIndex) + "....." + clickedCardIndex + "...");
                    DebugLog.print("UTTAR CARD AFTER LEFT ... " + gameState2.pendingCards);
                    DebugLog.print("......btm.. VISIBILITI 3 " + gameState2.discardPile.get(clickedCardIndex));
                    gameState2.discardPile.set(clickedCardIndex, "N-50-0");
                    if (clickedCardIndex == 0) {
                        leftCards[clickedCardIndex].setVisibility(View.INVISIBLE);
                    } else {
                        leftCards[clickedCardIndex].setVisibility(View.GONE);
                    }

                }
            }, 300);
        }
    }

    private void showRightCardOnScreen(final int clickedCardIndex, final int cardImage, final String throwdcard) {

        animateCardToPile2(clickedCardIndex);
        DebugLog.print(" settingRightCardOnScreen throwdcard >>  " + throwdcard);

        if (handler != null) {
            handler.postDelayed(() -> {
                {
                    DebugLog.print(" settingRightCardOnScreen throwdcard after   >>  " + throwdcard);
                    if (throwdcard.contains(String.valueOf(trumpSuit))) {
                        cardB.setImageResource(gameState2.hukumCardImages[cardImage]);
                    } else {
                        cardB.setImageResource(gameState2.defaultCardImages[cardImage]);
                    }
                    gameState2.tableCards.add(gameState2.trickCards.get(clickedCardIndex));
                    gameState2.pendingCards.set(2, gameState2.trickCards.get(clickedCardIndex));
                    DebugLog.print("////// uttarCards 2 .." + gameState2.pendingCards);

                    gameState2.trickCards.set(clickedCardIndex, "N-50-0");

                    if (clickedCardIndex == 0) {
                        rightCards[clickedCardIndex].setVisibility(View.INVISIBLE);
                    } else {
                        rightCards[clickedCardIndex].setVisibility(View.GONE);
                    }

                }
            }, 300);
        }
    }

    private String formatTwoDigits(long value) {
        return value < 10 ? "0" + value : "" + value;
    }

    private void updateScoreTexts(int round) {
        if (!(currentIndex == attemptCount)) {
            continueButton.setEnabled(true);
        }
        if (!(attemptCount == roundCount)) {
            centerTitleLabel.setText(MessageFormat.format("Round {0}", attemptCount + 1));
            bottomCountLabel.setText(MessageFormat.format("{0}", gameState2.currentCounts[round][0]));
            centerCountLabel.setText(MessageFormat.format("{0}", gameState2.currentCounts[round][1]));
            centerBonusLabel.setText(MessageFormat.format("{0}", gameState2.currentCounts[round][2]));

            betLabelTwo.setText(MessageFormat.format("{0}", gameState2.targetCounts[round][0]));
            bottomScoreLabel.setText(MessageFormat.format("{0}", gameState2.targetCounts[round][1]));
            leftCountLabel.setText(MessageFormat.format("{0}", gameState2.targetCounts[round][2]));

            int[][] firstCounts;
            if (gameState2.currentCounts[round][0] == gameState2.targetCounts[round][0]) {
                bottomBonusLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][0] - gameState2.currentCounts[round][0])));
            } else {
                firstCounts = gameState2.currentCounts;
                if (firstCounts[round][0] > gameState2.targetCounts[round][0]) {
                    bottomBonusLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][0] - gameState2.currentCounts[round][0])));
                } else if (firstCounts[round][0] < gameState2.targetCounts[round][0]) {
                    bottomBonusLabel.setText(MessageFormat.format("+{0}", String.valueOf(gameState2.targetCounts[round][0] - gameState2.currentCounts[round][0])));
                }
            }

            if (gameState2.currentCounts[round][1] == gameState2.targetCounts[round][1]) {
                centerTimeLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][1] - gameState2.currentCounts[round][1])));
            } else {
                int[][] secondCounts = gameState2.currentCounts;
                if (secondCounts[round][1] > gameState2.targetCounts[round][1]) {
                    centerTimeLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][1] - gameState2.currentCounts[round][1])));
                } else if (secondCounts[round][1] < gameState2.targetCounts[round][1]) {
                    centerTimeLabel.setText(MessageFormat.format("+{0}", String.valueOf(gameState2.targetCounts[round][1] - gameState2.currentCounts[round][1])));
                }
            }

            if (gameState2.currentCounts[round][2] == gameState2.targetCounts[round][2]) {
                centerRankLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][2] - gameState2.currentCounts[round][2])));
            } else {
                int[][] thirdCounts = gameState2.currentCounts;
                if (thirdCounts[round][2] > gameState2.targetCounts[round][2]) {
                    centerRankLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][2] - gameState2.currentCounts[round][2])));
                } else if (thirdCounts[round][2] < gameState2.targetCounts[round][2]) {

                    centerRankLabel.setText(MessageFormat.format("+{0}", String.valueOf(gameState2.targetCounts[round][2] - gameState2.currentCounts[round][2])));

                }
            }

        } else {
            centerTitleLabel.setText(R.string.final_score);

            int cA = 0;
            int dC = 0;
            int pE = 0;

            int a = 0;
            int b = 0;
            int c = 0;

            for (int i = 0; i < roundCount; i++) {
                cA += gameState2.targetCounts[i][0];
                dC += gameState2.targetCounts[i][1];
                pE += gameState2.targetCounts[i][2];

                a += gameState2.currentCounts[i][0];
                b += gameState2.currentCounts[i][1];
                c += gameState2.currentCounts[i][2];

            }
            bottomCountLabel.setText(MessageFormat.format("{0}", a));
            centerCountLabel.setText(MessageFormat.format("{0}", b));
            centerBonusLabel.setText(MessageFormat.format("{0}", c));

            betLabelTwo.setText(MessageFormat.format("{0}", cA));
            bottomScoreLabel.setText(MessageFormat.format("{0}", dC));
            leftCountLabel.setText(MessageFormat.format("{0}", pE));

            if (cA == 10) {
                bottomBonusLabel.setText(MessageFormat.format("{0}", a - cA));
            } else if (10 > cA) {
                bottomBonusLabel.setText(MessageFormat.format("{0}", cA - a));
            } else if (10 < cA) {
                bottomBonusLabel.setText(MessageFormat.format("+{0}", cA - a));
            }

            if (10 == dC) {
                centerTimeLabel.setText(MessageFormat.format("{0}", b - dC));
            } else if (10 > dC) {
                centerTimeLabel.setText(MessageFormat.format("{0}", dC - b));
            } else if (10 < dC) {
                centerTimeLabel.setText(MessageFormat.format("+{0}", dC - b));
            }
            if (10 == pE) {
                centerRankLabel.setText(MessageFormat.format("{0}", c - pE));
            } else if (10 > pE) {
                centerRankLabel.setText(MessageFormat.format("{0}", pE - c));
            } else if (10 < pE) {
                centerRankLabel.setText(MessageFormat.format("+{0}", pE - c));
            }

        }

    }

    void showScoreboard(boolean z) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.dialog = new Dialog(this, R.style.Theme_Transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.scoreboard_new);
        dialog.setCancelable(true);
        attemptCount = currentIndex;

        if (z) {
            PreferenceManager.updateStats();
        }
        bindScoreboardViews(z);
        refreshAvatars();
        layoutViews();
        setupTextStyles();

        closeScoreImage.setOnClickListener(view -> onRoundResult(z));

        if (currentIndex >= 0 && currentIndex < roundCount) {
            try {
                updateScoreTexts(attemptCount);
            } catch (Exception unused) {
            }
        }

        if (currentIndex == attemptCount) {
            continueButton.setEnabled(false);
        }
        if (currentIndex == roundCount - 1 && z) {
            continueButton.setEnabled(true);
        }

        adText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (DashBoard.mRewardedVideoAd != null && DashBoard.mRewardedVideoAd.isLoaded()) {
                    Log.e(logTag, "onClick: show ad video ");
                    // isVideoFor235 is set before show(), and nothing happens unless the rewarded
                    // ad exists and is loaded.
                    GameConfig.isVideoFor235 = true;
                    DashBoard.mRewardedVideoAd.show();
                    GameConfig.getInstance().logEvent("Result", "Screen Video");
                }
            }
        });

        continueButton.setOnClickListener(view -> {
            soundPlayer.playButtonClick();

            if (attemptCount < roundCount) {
                try {
                    int i2 = attemptCount + 1;
                    attemptCount = i2;
                    if (i2 > 3) {
                        attemptCount = 3;
                    }
                    updateScoreTexts(attemptCount);

                } catch (Exception unused2) {
                }
            }
            if (currentIndex == attemptCount) {
                continueButton.setEnabled(false);
            }
            if (currentIndex == roundCount - 1 && z) {
                continueButton.setEnabled(true);
            }

        });

        lastCardImage.setOnClickListener(view -> {
            soundPlayer.playButtonClick();

            int i2 = attemptCount;
            if (i2 > 0) {
                try {
                    int i3 = i2 - 1;
                    attemptCount = i3;
                    updateScoreTexts(i3);
                } catch (Exception unused2) {
                }
            }
        });
        bottomHintLabel.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                adText.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                settleRound();
            }
        });

        bottomTitleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRoundResult(z);
                Intent intent = new Intent(Playing_Activity.this, Banner_activity.class);
                // A lost game (its boot gone) offers LostRewardActivity, with its video, on the way back instead.
                if (!adRewarded) intent = new Intent(Playing_Activity.this, LostRewardActivity.class).putExtra("Chips", String.valueOf(betStep)).putExtra("BootValue", adThreshold);
                startActivity(intent);
            }
        });

        actionButton.setOnClickListener(view -> onRoundResult(z));

        // Totals per player (bottom, left, right) over all rounds
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;

        for (int i5 = 0; i5 < roundCount; i5++) {
            i2 += gameState2.targetCounts[i5][0];
            i3 += gameState2.targetCounts[i5][1];
            i4 += gameState2.targetCounts[i5][2];
        }
        DebugLog.print("<<<<<< print round no:" + currentIndex);

        if (currentIndex == 2) {
            leftTitleLabel.setText(getResources().getString(R.string.better_luck));
            leftTitleLabel.setVisibility(View.VISIBLE);
        }

        if (roundCount - 1 == currentIndex && i2 > i3 && i2 > i4 && z) {
            PreferenceManager.setChips(PreferenceManager.getChips() + (adThreshold * 3));
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(View.VISIBLE);
            soundPlayer.playWin();
            this.adRewarded = true;
            this.betStep = adThreshold * 2;
        } else if (roundCount - 1 == currentIndex && i2 < i3 && i3 > i4 && z) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.postDelayed(() -> {
                    cornerIconRightTwo.setVisibility(View.VISIBLE);
                    soundPlayer.playLose();
                }, 3000L);
            }
            this.adRewarded = false;
            this.betStep = adThreshold;
        } else if (roundCount - 1 == currentIndex && i2 < i4 && i3 < i4 && z) {
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playLose();
            this.adRewarded = false;
            this.betStep = adThreshold;
        } else if (roundCount - 1 == currentIndex && i2 == i4 && i3 < i4 && i3 < i2 && z) {
            PreferenceManager.setChips(PreferenceManager.getChips() + ((adThreshold * 3) / 2));
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(View.VISIBLE);
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playWin();
            this.adRewarded = true;
            this.betStep = (adThreshold * 3) / 2;
        } else if (roundCount - 1 == currentIndex && i2 == i3 && i3 > i4 && i4 < i2 && z) {
            PreferenceManager.setChips(PreferenceManager.getChips() + ((adThreshold * 3) / 2));
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(View.VISIBLE);
            cornerIconRightTwo.setVisibility(View.VISIBLE);
            soundPlayer.playWin();
            this.adRewarded = true;
            this.betStep = (adThreshold * 3) / 2;
        } else if (roundCount - 1 == currentIndex && i4 == i3 && i3 > i2 && i4 > i2 && z) {
            cornerIconRightTwo.setVisibility(View.VISIBLE);
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playLose();
            this.adRewarded = false;
            this.betStep = adThreshold;
        } else if (roundCount - 1 == currentIndex && i4 == i3 && i3 == i2 && i4 == i2 && z) {
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.setChips(PreferenceManager.getChips() + adThreshold);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(View.VISIBLE);
            cornerIconRightTwo.setVisibility(View.VISIBLE);
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playLose();
            this.adRewarded = true;
            this.betStep = adThreshold;
        }

        if (z && roundCount - 1 == currentIndex) {
            try {
                updateScoreTexts(++this.attemptCount);
                this.cornerIconLeft.setVisibility(View.GONE);
                this.bottomWinFrame = (FrameLayout) this.dialog.findViewById(R.id.frm1WinBTM);
                this.bottomFrame = (FrameLayout) this.dialog.findViewById(R.id.frm1WinLFT);
                this.playerFrameEleven = (FrameLayout) this.dialog.findViewById(R.id.frm1WinRGT);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bottomWinFrame.getLayoutParams();
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                layoutParams.height = scaleDimension(134, 164, 134);
                layoutParams.width = scaleWidth(164);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) this.bottomFrame.getLayoutParams();
                layoutParams1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                layoutParams1.height = scaleDimension(134, 164, 134);
                layoutParams1.width = scaleWidth(164);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.playerFrameEleven.getLayoutParams();
                layoutParams2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                layoutParams2.height = scaleDimension(134, 164, 134);
                layoutParams2.width = scaleWidth(164);

                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) bigAvatar.getLayoutParams();
                layoutParams3.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams3.height = scaleDimension(114, 114, 114);
                layoutParams3.width = scaleWidth(114);

                bigAvatar.setPadding(scaleWidth(30), scaleDimension(30, 114, 114), scaleWidth(30), 0);

                FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) avatarTwo.getLayoutParams();
                layoutParams4.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams4.height = scaleDimension(114, 114, 114);
                layoutParams4.width = scaleWidth(114);
                avatarTwo.setPadding(scaleWidth(30), scaleDimension(30, 114, 114), scaleWidth(30), 0);

                FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) avatarThree.getLayoutParams();
                layoutParams5.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams5.height = scaleDimension(114, 114, 114);
                layoutParams5.width = scaleWidth(114);
                avatarThree.setPadding(scaleWidth(30), scaleDimension(30, 114, 114), scaleWidth(30), 0);
                gameState.gameCount++;
            } catch (Exception unused3) {
            }
        }
        dialog.setCancelable(false);
        if (!isFinishing() && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            GameConfig.showDialog(dialog, this);
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        if (this.isPaused && gameState.rateUsCounter > 3 && !PreferenceManager.isRateUsNeverClick()) {
            gameState.rateUsCounter = 0;
            GameConfig.showRateDialog(this, "Result screen");
        }
        this.isPaused = false;

    }

    private void setPlayerCard(int i, String str, int i2) {
        if (i == 0) {
            cardList.set(0, str);
            pairValues[0] = i2;
            DebugLog.print("..-----------------" + cardList);
            for (int i3 = 0; i3 < gameState2.playedCards.size(); i3++) {
                tableCards[i3].setEnabled(true);
                tableCards[i3].setColorFilter(selectedColor);
            }
        }
        if (i == 1) {
            cardList.set(1, str);
            pairValues[1] = i2;
            updateCardImage(cardList.get(1), 1, pairValues[0]);
            int i4 = gameMode;
            if (i4 == 1) {
                gameState2.discardPile.set(pairValues[0], cardList.get(1));
            } else if (i4 == 2) {
                gameState2.trickCards.set(pairValues[0], cardList.get(1));
            }
        }
    }

    public void refreshChips() {
        PreferenceManager.updateStats();
    }

    private void bindScoreboardViews(boolean z) {
        bigAvatar = (RoundedImageView) this.dialog.findViewById(R.id.userBtm);
        avatarTwo = (RoundedImageView) this.dialog.findViewById(R.id.userLft);
        avatarThree = (RoundedImageView) this.dialog.findViewById(R.id.userRgt);
        backgroundFrame = (FrameLayout) this.dialog.findViewById(R.id.bkg_frame);
        headerLayout = (FrameLayout) this.dialog.findViewById(R.id.frmTop);
        boardLayout = (FrameLayout) this.dialog.findViewById(R.id.frame_table);
        playerFrameFour = (FrameLayout) this.dialog.findViewById(R.id.frame_RoundBTNs);
        buttonsFrame = (FrameLayout) this.dialog.findViewById(R.id.btnLayout);
        footerText = (TextView) this.dialog.findViewById(R.id.title);
        leftTitleLabel = (TextView) this.dialog.findViewById(R.id.txtTrump);
        this.leftTitleLabel.setVisibility(View.GONE);
        bottomNameText = (TextView) this.dialog.findViewById(R.id.nameBtm);
        labelTwo = (TextView) this.dialog.findViewById(R.id.nameLft);
        bottomNameText2 = (TextView) this.dialog.findViewById(R.id.nameRgt);
        resultLabelTwo = (TextView) this.dialog.findViewById(R.id.txtTricksMade);
        betLabelTwo = (TextView) this.dialog.findViewById(R.id.txtTrickBtm);
        bottomTricksCountText = (TextView) this.dialog.findViewById(R.id.txtTrickBtm1);
        bottomScoreLabel = (TextView) this.dialog.findViewById(R.id.txtTrickLft);
        centerScoreLabel = (TextView) this.dialog.findViewById(R.id.txtTrickLft1);
        leftCountLabel = (TextView) this.dialog.findViewById(R.id.txtTrickRgt);
        rightCountLabel = (TextView) this.dialog.findViewById(R.id.txtTrickRgt1);
        leftBonusLabel = (TextView) this.dialog.findViewById(R.id.txtReqPoint);
        hiddenTipLabel = (TextView) this.dialog.findViewById(R.id.txtReqPointMSG);
        bottomCountLabel = (TextView) this.dialog.findViewById(R.id.txtReqP_Btm);
        centerCountLabel = (TextView) this.dialog.findViewById(R.id.txtReqP_Lft);
        centerBonusLabel = (TextView) this.dialog.findViewById(R.id.txtReqP_Rgt);
        defeatText = (TextView) this.dialog.findViewById(R.id.txtDef);
        bottomBonusLabel = (TextView) this.dialog.findViewById(R.id.txtDefBTM);
        centerTimeLabel = (TextView) this.dialog.findViewById(R.id.txtDefLFT);
        centerRankLabel = (TextView) this.dialog.findViewById(R.id.txtDefRGT);
        centerTitleLabel = (TextView) this.dialog.findViewById(R.id.txtRoundNo);
        bottomTitleLabel = (TextView) this.dialog.findViewById(R.id.btnnextRound);
        adText = (TextView) this.dialog.findViewById(R.id.btnScoreVideoCollect);
        bottomHintLabel = (TextView) this.dialog.findViewById(R.id.btnNewGame);
        cornerIconLeft = (ImageView) this.dialog.findViewById(R.id.tagYou);
        bottomWinCrown = (ImageView) this.dialog.findViewById(R.id.imgWinCrownBTM);
        cornerIconRightTwo = (ImageView) this.dialog.findViewById(R.id.imgWinCrownLFT);
        cornerIconRightThree = (ImageView) this.dialog.findViewById(R.id.imgWinCrownRGT);
        this.bottomWinCrown.setVisibility(View.GONE);
        this.cornerIconRightTwo.setVisibility(View.GONE);
        this.cornerIconRightThree.setVisibility(View.GONE);
        leftTitleLabel.setText(getResources().getString(R.string.better_luck_next_time));
        bottomBar = (ImageView) this.dialog.findViewById(R.id.line1);
        closeScoreImage = (ImageView) this.dialog.findViewById(R.id.imgclosescore);
        actionButton = (TextView) this.dialog.findViewById(R.id.imgContinue);
        potImage = (ImageView) this.dialog.findViewById(R.id.imgTrump);
        potImage.setVisibility(View.GONE);
        lastCardImage = (ImageView) this.dialog.findViewById(R.id.btnPre);
        continueButton = (ImageView) this.dialog.findViewById(R.id.btnNext);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(25.0f));
        actionButton.setTypeface(this.fonts.typeface);
        layoutRow1Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_1);
        layoutRow1Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_2);
        layoutRow1Col3 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_3);
        layoutRow1Col4 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_4);
        layoutRow2Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_1);
        layoutRow2Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_2);
        cenLayout = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_3);
        centerLayout = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_4);
        layoutRow3Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_1);
        layoutRow3Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_2);
        layoutRow3Col3 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_3);
        layoutRow3Col4 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_4);
        layoutRow4Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_1);
        layoutRow4Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_2);
        layoutRow4Col3 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_3);
        layoutRow4Col4 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_4);
        titleText = (TextView) this.dialog.findViewById(R.id.video_textAdVideo);
        titleText.setText(getResources().getString(R.string.earn_chips_150).replace("###", "500"));
        centerFrame = (LinearLayout) this.dialog.findViewById(R.id.lin_Lay_table);
        if (z) {
            if (currentIndex == roundCount - 1) {
                this.bottomTitleLabel.setText("Back to Lobby");
                this.bottomHintLabel.setText("Next Game");
                this.bottomHintLabel.setVisibility(View.VISIBLE);
                if (this.adLoaded && this.config.resultVideoEnabled) {
                    Log.e("load", "Video Load and visibility");
                    this.adText.setVisibility(View.VISIBLE);
                    this.titleText.setVisibility(View.VISIBLE);
                    this.adText.post(() -> startChipsAnimation());
                }
                this.actionButton.setVisibility(View.GONE);
            } else {
                this.bottomTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaledTextSize(25.0f));
                this.bottomHintLabel.setVisibility(View.GONE);
                this.bottomTitleLabel.setVisibility(View.GONE);
                this.actionButton.setVisibility(View.VISIBLE);
            }
        } else if (!z) {
            this.bottomTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.scaledTextSize(25.0f));
            this.bottomHintLabel.setVisibility(View.GONE);
            this.bottomTitleLabel.setVisibility(View.GONE);
            this.closeScoreImage.setVisibility(View.VISIBLE);
        }
    }

    private String formatTime(long j) {
        long j2 = (j / 1000) / 60;
        long j3 = (j / 1000) % 60;
        return formatTwoDigits(j2) + ":" + formatTwoDigits(j3);
    }

    // Scales a size from the 1280-wide reference layout to the current screen width
    public int scaleDimension(int i, int i2, int i3) {
        return (i * ((((GameConfig.screenWidth * i2) / 1280) * i3) / i2)) / i3;
    }

    private void setupCardLayout(int i) {
        int i2 = (this.screenWidth * 132) / 1280;
        int i3 = (i2 * 182) / 132;
        if (i == 0) {
            this.cardLayoutParams = new LinearLayout.LayoutParams(i2, i3);
        } else {
            this.cardLayoutParams = new LinearLayout.LayoutParams(i2, i3);
            LinearLayout.LayoutParams layoutParams = this.cardLayoutParams;
            layoutParams.leftMargin = -(i2 / 2);
        }
        this.bottomCardViews[i].setLayoutParams(this.cardLayoutParams);
    }

    private int getSlotOffset(int i, int i2) {
        if (i != 10 && i != 20) {
            return i2 == 101 ? i - 10 : i2 == 110 ? i - 20 : 1;
        }
        return 0;
    }

    // Rewarded videos are offered only while ads are on and their removal was not bought.
    boolean isAdNeeded() {
        return PreferenceManager.isAdd() && !PreferenceManager.isRemoveAdPurchased();
    }

}
