package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;

import utils.DebugLog;

public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler messageHandler;
    public static int adThreshold;
    public static TextView coinText;
    public static TextView chipsLabel;
    ImageView topRightIcon, topMenuIcon, eyeIcon, leftLetterCard, bootAmountImage, musicButton, arrowImageUp, arrowImageDown, bottomCardTurn, arrowImageLeft, arrowImageRight, rightMoveImage;
    ImageView backgroundImage, menuButton, musicImage, balanceIcon, coverImage, chipsIcon, emojiImage, confirmImage, closeImageView, boxImage, playerImageFive, helpButton, playerImageSix, playerImageTwelve;
    ImageView helpArrow, helpCoverImage, chatImage, exitIcon, lineTwo, cover, backgroundImage2, bottomCardImage, rightCardImage, doubleImage, progressImage, lastCardImage;
    ImageView cornerIconRightOne, cornerIconRightTwo, cornerIconRightThree, cornerIconLeft, logoIcon, topProfileIcon, topChatProfileIcon, topEmojiIcon, chatCountIcon;
    TextView footerText, centerCountLabel, dealerNameText, balanceLabel, titleText, btmUserNameTxt, bottomNameText, infoText, bottomNameText2, bottomNameText3, quitLabel, counterText2, animatedValueText, counterText1, playerLabelThree, hintLabelOne;
    TextView betLabelOne, betLabelTwo, chipCountText, skipCheckLabel, resultLabelOne, resultLabelTwo, hintLabelTwo, leftCountLabel, centerScoreLabel, leftBonusLabel, seatLabelOne, seatLabelTwo, exitText, btmUserScoreTxt;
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
    SoundPlayer soundPlayer;
    private CountDownTimer countDownTimer;
    GameUtils gameUtils;
    GameState gameState;
    LinearLayout.LayoutParams cardLayoutParams;
    CheckBox soundCheckBox, vibrateCheck;
    Handler handler;
    ObjectAnimator glowAnimator;
    AnimationDrawable chipsAnimation;
    int leftBootLeftMargin, leftBootTopMargin, bottomBootLeftMargin, bottomBootTopMargin, chipIndex, dealerBetAmount, bonusAmount, offsetY, offsetY2, gapOffset;
    boolean isPaused, isRunning;
    Dialog infoDialog, dialog;
    String logTag = "Log";
    boolean isStopped = false;
    int delayMs = 500;
    /**
     * Screen sizes are read from GameConfig once, when the activity object is created.
     */
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    public ArrayList<String> playedCardList = new ArrayList<>();
    int roundCount = 3;
    int currentIndex = 0, attemptCount = 0;
    boolean collectedFlag = false, isPaused2 = false, isLeftPlayed = false, isBusy = false, canFlip = true, adRewarded = false;
    int betStep = 0, turnCount = 0;
    Dialog exitDialog = null;
    int countdownSeconds = 5;
    int secondsElapsed = 0;
    GameConfig config = GameConfig.getInstance();
    HashMap<String, String> chipMap = new HashMap<>();
    ImageView[] cardViews = new ImageView[10];
    boolean activityVisible = true;
    int currentLevel = 1, selectedLevel = 0;
    int[] leftPosition = {0, 0};
    int[] rightPosition = {0, 0};
    /**
     * Alpha 150 gives the dimming tint. clearColor is fully transparent.
     */
    int colorFilter = Color.argb(150, 77, 77, 77);
    int clearColor = Color.argb(0, 0, 0, 0);
    int[] cardValues = new int[10];
    int cardCount = 0, tricksCount = 0;
    boolean isDealt = false;
    char trumpSuit = 'N';
    String[] cardParts = new String[5], currentParts = new String[5];
    String lastCard = "";
    int bottomScore = 0, leftScore = 0, rightScore = 0;
    int[] targetTricks = new int[3];
    int[] cardCounts = new int[3];
    int matchCount = 0, handCount = 0;
    ImageView[] bottomHandCards = new ImageView[15], leftHandCards = new ImageView[15], rightHandCards = new ImageView[15];
    ImageView[] chipImagesOne = new ImageView[10], bottomRoundCards = new ImageView[10], chipImagesThree = new ImageView[10];
    ImageView[] leftBackCards = new ImageView[15], rightBackCards = new ImageView[15];
    ArrayList<Integer> cardOrder = new ArrayList<>();
    int selectedCard = 0;
    FrameLayout[] framesArray = new FrameLayout[4];
    ImageView[] playerHighlightA = new ImageView[4];
    ImageView[] centerCardViews = new ImageView[4];
    TextView[] playerNameViews = new TextView[4];
    TextView[] coinTexts = new TextView[4];
    ImageView[] lineImages = new ImageView[3];
    int[] potValues = {60000, 120000, 180000, 300000};
    int[] betLimits = {100, 200, 400, 800};
    int[] pairValues = new int[2];
    private long lastClickTime = 0L;
    private View.OnClickListener cardClickListener = view -> handleCardClick(view);
    // Ignores clicks that come less than two seconds after the previous one.
    private View.OnClickListener cardClickListener2 = view -> {
        try {
            // lastClickTime is updated only when a click passes, so clicks ignored inside the 2000
            // ms window do not extend it.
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
    ArrayList<Integer> playerIndexes = new ArrayList<>();
    private boolean isReconnecting = false;
    JSONArray pendingCardsJson = null;


    /**
     * Finishes this screen and sends message 7000 to the dashboard handler. If that handler is
     * null, the message is not sent at all.
     */
    private void exitToDashboard() {
        finish();
        // 7000 is the message code DashBoard.uiHandler receives when this screen closes.
        Message message = new Message();
        message.what = 7000;
        Handler dashboardHandler = DashBoard.uiHandler;
        if (dashboardHandler != null) {
            dashboardHandler.sendMessage(message);
        }
    }

    /**
     * betStep is added to the win chips when adRewarded is set and subtracted otherwise. Play then
     * continues only if chips cover the boot amount, or at least 100 chips when no boot is set.
     * Otherwise bootAmount is cleared and the activity leaves for the dashboard. dialog must be
     * non-null here.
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
        // A boot amount of 0 means no boot is set, so the 100-chip floor below applies instead.
        if (config.bootAmount != 0) {
            if (config.bootAmount <= PreferenceManager.getChips()) {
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
     * An empty stored path uses the profile picture resource. A path whose file is missing, or any
     * exception, shows R.drawable.robo. An OutOfMemoryError while decoding leaves the previous
     * image in place.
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
        // config.avatarImages. Otherwise both opponent avatars may stay unchanged.
        try {
            // Each avatar is looked up by a player index stored in playerIndexes.
            avatarTwo.setImageResource(config.avatarImages[playerIndexes.get(0)]);
            avatarThree.setImageResource(config.avatarImages[playerIndexes.get(1)]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // Picks the trick winner: trump cards decide first, otherwise the suit of the leading card.
    private void computeNextTurn() {
        try {
            for (int k = 0; k < gameState.pendingCards.size(); k++) {
                if (gameState.pendingCards.get(k).contains(String.valueOf(trumpSuit))) {
                    matchCount++;
                }
            }
            // With three trumps, the strictly highest rank wins. For ranks 12, 14 and 9 the winner
            // is index 1. If the top two ranks are equal, no branch matches and turnCount keeps
            // its previous value.
            if (matchCount == 3) {
                for (int k = 0; k < gameState.pendingCards.size(); k++) {
                    cardParts = gameState.pendingCards.get(k).split("-");
                    gameState.counts[k] = Integer.parseInt(cardParts[1]);
                }
                if (gameState.counts[0] > gameState.counts[1] && gameState.counts[2] < gameState.counts[0]) {
                    // rotateLayers receives the winning position, and its result becomes the next
                    // turn.
                    turnCount = rotateLayers(0);
                } else if (gameState.counts[1] > gameState.counts[2] && gameState.counts[0] < gameState.counts[1]) {
                    turnCount = rotateLayers(1);
                } else if (gameState.counts[2] > gameState.counts[0] && gameState.counts[1] < gameState.counts[2]) {
                    turnCount = rotateLayers(2);
                }
                matchCount = 0;
            } else if (matchCount == 2) {
                for (int k = 0; k < gameState.pendingCards.size(); k++) {
                    cardParts = gameState.pendingCards.get(k).split("-");
                    gameState.counts[k] = Integer.parseInt(cardParts[1]);
                }
                if (gameState.counts[0] > gameState.counts[1] && gameState.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(0);
                } else if (gameState.counts[1] > gameState.counts[2] && gameState.pendingCards.get(2).contains(String.valueOf(trumpSuit)) && gameState.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(1);
                } else if (gameState.counts[2] > gameState.counts[0] && gameState.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState.pendingCards.get(2).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(2);
                } else if (gameState.counts[0] < gameState.counts[1] && gameState.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(1);
                } else if (gameState.counts[1] < gameState.counts[2] && gameState.pendingCards.get(2).contains(String.valueOf(trumpSuit)) && gameState.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(2);
                } else if (gameState.counts[2] < gameState.counts[0] && gameState.pendingCards.get(0).contains(String.valueOf(trumpSuit)) && gameState.pendingCards.get(2).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(0);
                }
                matchCount = 0;
            } else if (matchCount == 1) {
                if (gameState.pendingCards.get(0).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(0);
                } else if (gameState.pendingCards.get(1).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(1);
                } else if (gameState.pendingCards.get(2).contains(String.valueOf(trumpSuit))) {
                    turnCount = rotateLayers(2);
                }
                matchCount = 0;
            } else if (matchCount == 0) {
                // The leading card's parts are kept in currentParts for the suit comparisons
                // below.
                currentParts = gameState.pendingCards.get(gameState.turn).split("-");
                for (int k = 0; k < gameState.pendingCards.size(); k++) {
                    // This is a substring test on the suit part, not an exact comparison of the
                    // first field.
                    if (gameState.pendingCards.get(k).contains(currentParts[0])) {
                        matchCount++;
                    }
                }
                if (matchCount == 3) {
                    for (int k = 0; k < gameState.pendingCards.size(); k++) {
                        cardParts = gameState.pendingCards.get(k).split("-");
                        gameState.counts[k] = Integer.parseInt(cardParts[1]);
                    }
                    if (gameState.counts[0] > gameState.counts[1] && gameState.counts[2] < gameState.counts[0]) {
                        turnCount = rotateLayers(0);
                    } else if (gameState.counts[1] > gameState.counts[2] && gameState.counts[0] < gameState.counts[1]) {
                        turnCount = rotateLayers(1);
                    } else if (gameState.counts[2] > gameState.counts[0] && gameState.counts[1] < gameState.counts[2]) {
                        turnCount = rotateLayers(2);
                    }
                    matchCount = 0;
                } else if (matchCount == 2) {
                    // Only cards that follow the lead suit get their counts refreshed. Others keep
                    // stale values, but the contains checks below keep them from deciding.
                    for (int k = 0; k < gameState.pendingCards.size(); k++) {
                        if (gameState.pendingCards.get(k).contains(currentParts[0])) {
                            cardParts = gameState.pendingCards.get(k).split("-");
                            gameState.counts[k] = Integer.parseInt(cardParts[1]);
                        }
                    }
                    if (gameState.counts[0] > gameState.counts[1] && gameState.pendingCards.get(0).contains(currentParts[0]) && gameState.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(0);
                    } else if (gameState.counts[1] > gameState.counts[2] && gameState.pendingCards.get(2).contains(currentParts[0]) && gameState.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(1);
                    } else if (gameState.counts[2] > gameState.counts[0] && gameState.pendingCards.get(0).contains(currentParts[0]) && gameState.pendingCards.get(2).contains(currentParts[0])) {
                        turnCount = rotateLayers(2);
                    } else if (gameState.counts[0] < gameState.counts[1] && gameState.pendingCards.get(0).contains(currentParts[0]) && gameState.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(1);
                    } else if (gameState.counts[1] < gameState.counts[2] && gameState.pendingCards.get(2).contains(currentParts[0]) && gameState.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(2);
                    } else if (gameState.counts[2] < gameState.counts[0] && gameState.pendingCards.get(0).contains(currentParts[0]) && gameState.pendingCards.get(2).contains(currentParts[0])) {
                        turnCount = rotateLayers(0);
                    }
                    matchCount = 0;
                } else if (matchCount == 1) {
                    if (gameState.pendingCards.get(0).contains(currentParts[0])) {
                        turnCount = rotateLayers(0);
                    } else if (gameState.pendingCards.get(1).contains(currentParts[0])) {
                        turnCount = rotateLayers(1);
                    } else if (gameState.pendingCards.get(2).contains(currentParts[0])) {
                        turnCount = rotateLayers(2);
                    }
                    matchCount = 0;
                }
            }
            // This copy is final so the delayed lambdas below can capture it.
            int finalNext_turn = turnCount;
            DebugLog.print("finalNext_turn  ....    " + finalNext_turn);
            animateCardsAway(finalNext_turn);
            DebugLog.print("in side handler.......ear_Utteear_Utte...........");
            // The steps run 500 ms apart: cards animate away, trick counts are copied into scores,
            // the last card is handled, and with no cards left the round ends. That is 1.5 s in
            // total. Each post checks handler again, so once it is null the remaining steps are
            // not scheduled.
            if (handler != null){
                handler.postDelayed(() -> {
                    gameState.scores[0] = cardCounts[0];
                    gameState.scores[1] = cardCounts[1];
                    gameState.scores[2] = cardCounts[2];
                    copyDefaultPositions();
                    DebugLog.print("......btm......" + gameState.scores[0] + " .... left ..." + gameState.scores[1] + ",,...rigt" + gameState.scores[2]);
                    DebugLog.print("in side handler.......ear_Utteear_Utte..........1111.");
                    if (handler != null){
                        handler.postDelayed(() -> {
                            handleLastCard(finalNext_turn);
                            if (!hasCardsLeft()) {
                                showTurnIndicator(0);
                                isBusy = true;
                                // Chips are refreshed before the end-of-round runnable runs 500 ms
                                // later.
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
     * Builds a looping animation from drawables chips_1 to chips_6 at 300 ms each, so one cycle
     * takes 1.8 s.
     */
    private void startChipsAnimation() {
        chipsAnimation = new AnimationDrawable();
        for (int k = 1; k <= 6; k++) {
            // Each frame is looked up by name at runtime, so all six drawables must exist in the
            // package.
            chipsAnimation.addFrame(getResources().getDrawable(getResources().getIdentifier("chips_" + k, "drawable", getPackageName())), 300);
        }
        chipsAnimation.setOneShot(false);
        adText.setBackground(chipsAnimation);
        // start is posted to the view's queue so it runs after the view has its background and is
        // attached.
        adText.post(() -> chipsAnimation.start());
    }


    /**
     * Animations are cleared before hiding, so the arrows stop animating rather than just becoming
     * invisible.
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
     * Turn 0 only moves the indicator to 1. Turns 1 and 2 move it to turn + 1, disable the card
     * views and call getStartingCard with turn - 1. Any other turn value does nothing.
     */
    private void advanceTurnStage() {
        int currentTurn = gameState.turn;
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
     * Clears per-round state and, after 1 s, either refreshes balances or leaves for the dashboard
     * before collecting cards again.
     */
    private void resetRound() {
        showTurnIndicator(0);
        gameState.cardCodes[9] = "K-16-0";
        gameState.cardCodes[9] = "L-15-0";
        // "N" fills the three trick slots, matching the 'N' used for trumpSuit and placeholder
        // below.
        gameState.pendingCards.set(0, "N");
        gameState.pendingCards.set(1, "N");
        gameState.pendingCards.set(2, "N");
        DebugLog.print("////// uttarCards 7 .." + gameState.pendingCards);
        // Confirm stays disabled until a new round enables it.
        this.confirmImage.setEnabled(false);
        // This grey tint at alpha 150 of 255 dims the confirm button while it is disabled.
        this.confirmImage.setColorFilter(this.colorFilter);
        this.gameState.playedCards.clear();
        this.gameState.discardPile.clear();
        this.gameState.trickCards.clear();
        this.gameState.tableCards.clear();
        this.gameState.placeholder = 'N';
        this.trumpSuit = 'N';
        this.gameState.label = "N";
        this.countdownSeconds = 0;
        int[] iArr = this.gameState.scores;
        iArr[0] = 0;
        iArr[1] = 0;
        iArr[2] = 0;
        int[] iArr2 = this.cardCounts;
        iArr2[0] = 0;
        iArr2[1] = 0;
        iArr2[2] = 0;
        counterText1.setText("");
        bottomNameText2.setText("");
        counterText2.setText("");
        coinText.setText("");
        // The 10 matches the length of the three chip and round-card arrays.
        for (int i = 0; i < 10; i++) {
            bottomRoundCards[i].setVisibility(View.INVISIBLE);
            chipImagesOne[i].setVisibility(View.INVISIBLE);
            chipImagesThree[i].setVisibility(View.INVISIBLE);
        }
        layoutBottomCards();
        // Restores every card image from defaultCardImages, which must be at least as long as
        // cardImages.
        for (int i2 = 0; i2 < this.gameState.cardImages.length; i2++) {
            GameState gameState = this.gameState;
            gameState.cardImages[i2] = gameState.defaultCardImages[i2];
        }
        this.glowAnimator.cancel();
        this.emojiImage.setImageResource(0);
        // Only the first roundCount rows (3) of targetCounts and currentCounts are cleared, three
        // columns each.
        for (int i3 = 0; i3 < this.roundCount; i3++) {
            for (int i4 = 0; i4 < 3; i4++) {
                GameState gameState2 = this.gameState;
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
                        // With no boot amount the balance views are rebuilt. With a boot the
                        // player cannot cover, the activity exits. The last two lines run in every
                        // case.
                        if (Playing_Activity.this.config.bootAmount == 0) {
                            Playing_Activity.this.setupBalanceViews();
                        } else if (PreferenceManager.getChips() < Playing_Activity.this.config.bootAmount) {
                            Playing_Activity.this.exitToDashboard();
                        }
                        Playing_Activity.this.infoText.setVisibility(View.GONE);
                        Playing_Activity.this.animateCollectCards();
                    }
                }, 1000L);
            }
        } catch (Exception e) {
        }
    }
}
