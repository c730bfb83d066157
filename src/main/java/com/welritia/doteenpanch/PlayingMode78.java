package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout.LayoutParams;
import android.graphics.drawable.Drawable;
import java.io.File;
import java.text.MessageFormat;
import java.util.TimerTask;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.TranslateAnimation;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import utils.DebugLog;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.RotateAnimation;
import android.view.WindowManager;
import org.json.JSONException;

/**
 * Serves as its own View.OnClickListener and CompoundButton.OnCheckedChangeListener: onClick tells
 * controls apart by comparing the tapped view with its fields, and onCheckedChanged handles the
 * sound and vibration boxes. Fields are declared in several groups through the class, and many are
 * assigned only when a view is looked up, so their use depends on initViews, bindViews or
 * showWithdrawDialog having run first.
 */
public class PlayingMode78 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Boot bet of the game in progress, shared statically. updateBalanceViews fills it from
     * config.bootAmount or picks one, collectBootAmount subtracts it from the stored chips, and
     * showScoreboard pays back twice it on a final win or once on a tie.
     */
    public static int currentBet;
    /**
     * Pot label in the top bar. After the boot chips land it shows twice currentBet
     * (animateChips), and resetGame clears it.
     */
    public static TextView chipsText;
    public static TextView turnText;
    public static Handler gameHandler;
    ImageView actionButton;
    LinearLayout.LayoutParams cardLayoutParams;
    TextView messageText;
    AnimationDrawable chipsAnimation;
    TextView chipsView;
    ImageView cardOverlay;
    LinearLayout bottomUserLinear;
    TextView selectionText;
    ImageView leftCardTurn;
    TextView hintText;
    TextView infoText;
    AudioManager soundManager;
    ImageView rightCardTurn;
    ImageView previousButton;
    TextView defeatText;
    ImageView vibrateIcon;
    FrameLayout backgroundFrame;
    TextView betAmountText;
    TextView titleText;
    ImageView soundIcon;
    FrameLayout magicBoxFrame;
    TextView soundText;
    /**
     * Board model for the game: the user's cards (playedCards), the opponent's cards (hand), the
     * two table slots in pendingCards, card code and image tables, whose turn it is and the
     * per-round count rows. Created in onCreate and read or changed by many game methods here.
     */
    BoardState gameState;
    LinearLayout leftUserLinear;
    TextView vibrateText;
    /**
     * Shared GameState instance; this class takes the dialog typeface from it and bumps its
     * counters gamesPlayed, exitCount and completedGames.
     */
    GameState gameStats;
    LinearLayout exitLayout;
    LinearLayout tableInfoLayout;
    TextView roundLabelView;
    TextView topUserName;
    FrameLayout betFrame;
    LinearLayout helpLayout1;
    TextView nextRoundButton;
    TextView dealerNameText;
    FrameLayout helpFrame;
    LinearLayout helpLayout2;
    TextView helpText;
    Timer gameTimer;
    LinearLayout helpLayout3;
    LinearLayout helpLayout4;
    FrameLayout backMenuFrame;
    LinearLayout statsPanel;
    LinearLayout topCardLinear;
    FrameLayout topFrame;
    ImageView bottomRoundImage;
    LinearLayout bottomCardLinear;
    LinearLayout cardsLayout;
    FrameLayout tableFrame;
    ImageView bottomCard;
    LinearLayout bottomRoundLayout;
    LinearLayout leftRoundLayout;
    FrameLayout roundButtonsFrame;
    ImageView centerCard;
    ImageView[] rightHand;
    FrameLayout holderFrame;
    ImageView bottomHandCard;
    FrameLayout betContainer;
    FrameLayout buttonLayout;
    FrameLayout collectFrame;
    FrameLayout bottomExtraFrame;
    LinearLayout tableLayout;
    TextView dealerTotalText;
    LinearLayout firstRowFirstLayout;
    TextView bottomText;
    LinearLayout firstRowSecondLayout;
    CheckBox soundCheckBox;
    ImageView chipIcon;
    LinearLayout firstRowThirdLayout;
    CheckBox vibrateCheckBox;
    ImageView leftRoundImage;
    LinearLayout secondRowFirstLayout;
    ImageView leftCard;
    LinearLayout secondRowSecondLayout;
    ImageView tableInfoIcon;
    FrameLayout leftExtraFrame;
    LinearLayout secondRowThirdLayout;
    ImageView closeMenu;
    LinearLayout thirdRowFirstLayout;
    ImageView rightCard;
    LinearLayout thirdRowSecondLayout;
    TextView bottomUserName;
    LinearLayout thirdRowThirdLayout;
    TextView bottomTricksText;
    FrameLayout winBottomFrame;
    LinearLayout fourthRowFirstLayout;
    TextView leftTricksText;
    FrameLayout winLeftFrame;
    LinearLayout fourthRowSecondLayout;
    FrameLayout headerFrame;
    TextView handCountText;
    boolean cardsDealt;
    LinearLayout fourthRowThirdLayout;
    ImageView nextButton;
    FrameLayout bottomProfileFrame;
    ImageView cardBack;
    ImageView backImage;
    ImageView bottomCardTurn;
    /**
     * Y-axis spin for the suit icon, built in showHukamResult. resetGame and onRoundResult call
     * cancel on it, so they need showHukamResult to have run earlier in the same game.
     */
    ObjectAnimator pulseAnimator;
    ImageView iconImage;
    ImageView potRing;
    TextView leftUserName;
    ImageView helpArrow;
    ImageView menuBackImage;
    FrameLayout leftProfileFrame;
    ImageView settingsButton;
    ImageView backCardView;
    ImageView infoButton;
    ImageView bottomWinCrownImage;
    ImageView tableIcon;
    ImageView leftWinCrownImage;
    int selectedPositionLeft;
    ImageView dealerIcon;
    ImageView closeScoreImage;
    TextView helpText2;
    TextView continueText;
    Dialog settingsDialog;
    int selectedPositionRight;
    TextView handScoreText;
    Dialog scoreDialog;
    int scalingFactor;
    TextView defeatLeftText;
    private CountDownTimer countDownTimer;
    Dialog helpDialog;
    int cardWidth;
    /**
     * Scale animation loaded in initViews and set to repeat forever; showResultIndicator runs it
     * on the progress ring of the seat that must move and clears it from both rings first.
     */
    Animation cardAnimation;
    RoundedImageView bottomUserImage;
    LinearLayout bootValueFrame;
    Dialog confirmDialog;
    int chipScaling;
    Animation menuOpenAnimation;
    RoundedImageView leftUserImage;
    TextView bootValueText;
    int chipSize;
    Animation menuCloseAnimation;
    int bootAmount;
    int chipHeight;
    CircularImageView bottomAvatar;
    TextView pointsTitleText;
    int chipWidth;
    CircularImageView rightUserPicture;
    TextView bottomNameText;
    TextView requiredPointBottom;
    FrameLayout tableInfoFrame;
    CircularImageView avatarImage;
    TextView leftNameText;
    TextView requiredPointLeft;
    ImageView deckImage;
    ImageView bottomUserBootAmount;
    ImageView leftUserBootAmount;
    ImageView pileImage;
    ImageView bottomThrowCard;
    TextView bottomScoreText;
    TextView leftScoreText;
    ImageView leftHandImage;
    ImageView rightThrowCard;
    TextView bottomTotalText;
    TextView leftTotalText;
    ImageView rightHandImage;
    ImageView topThrowCard;
    TextView roundNumberText;
    TextView bottomRoundText;
    ImageView bottomHandImage;
    TextView timerText;
    TextView leftRoundText;
    /**
     * Copied from GameConfig once, when the activity object is built; the pixel arithmetic in this
     * class uses these copies, while scaleX, scaleWidth and scaleByFactor read GameConfig
     * directly.
     */
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    public ArrayList<String> cards = new ArrayList<>();
    /**
     * Starts at 3, but onCreate sets it to 2 before any round; onRoundResult, updateScoreTexts and
     * showScoreboard use it as the number of rounds in one game.
     */
    int playerCount = 3;
    /**
     * Shared by both listeners in animateCardFlight to count finished flight steps; it goes back
     * to 0 when the sequence stops.
     */
    int animationCount = 0;
    int handSize = 15;
    boolean isMenuOpen = false;
    boolean isScoreShown = false;
    boolean isTurnActive = false;
    /**
     * Set by showScoreboard on a final win or tie and cleared on a loss. It decides whether
     * closeResultDialog adds or subtracts bonusIndex and which arg2 the dashboard receives on
     * exit.
     */
    boolean hasSelection = false;
    int bottomScore = 0;
    int leftScore = 0;
    GameConfig gameConfig = GameConfig.getInstance();
    int maxRounds = 5;
    String[] playerNames = new String[5];
    String[] playerImages = new String[5];
    String selectedCard = "";
    int dealerIndex = 0;
    int turnIndex = 0;
    /**
     * Zero-based round in play. onRoundResult increments it, resetGame zeroes it, and
     * saveRoundState writes the count row it selects. Even rounds let the user choose the suit;
     * odd rounds take it from the opponent's cards (toggleTurn).
     */
    int roundIndex = 0;
    int[] requiredPoints = new int[3];
    int[] madePoints = new int[3];
    int[] winCounts = {0, 0};
    int bottomTricks = 0;
    int leftTricks = 0;
    int rightTricks = 0;
    Dialog exitDialog = null;
    int[] tablePosition = new int[2];
    /**
     * Horizontal positions filled by computeLayoutSizes: a start at about a fifth of the screen
     * width, then steps of card width / 1.8.
     */
    int[] cardIndexes;
    int bottomWidth;
    /**
     * Seat code for the user, 1 after the constructor; showResultIndicator and animateCardFlight
     * compare their argument against it.
     */
    int dealIndex;
    /**
     * Round whose counts the scoreboard currently shows; the next and previous buttons in
     * showScoreboard move it one round at a time.
     */
    int displayedRound;
    boolean isAnimating;
    ImageView[] chipImages;
    /**
     * True between onResume and onPause. isGameInForeground returns it, and animateChips starts
     * its animator only while it holds, so a paused screen still applies results but skips
     * animations.
     */
    boolean isActive;
    boolean isCollecting;
    FrameLayout[] potFrames;
    TextView[] countLabels;
    TextView[] coinTexts;
    /**
     * Shared debounce clock for onClick, cardClickListener2, handleCardTap, processTurn and
     * onCardClicked. Each compares SystemClock.elapsedRealtime() against it and several reset it,
     * so a tap on one control can block another for one or two seconds.
     */
    private long lastClickTime;
    private boolean isFinishingGame;
    ArrayList<Integer> selectedCards;
    JSONArray roundHistory;

    /**
     * Only plain values, arrays and listener lambdas are made here, because views and services
     * exist only after onCreate; the lambdas read soundManager and the views when they run, not
     * when they are created.
     */
    public PlayingMode78() {
        opponentIndexes = new ArrayList<>();
        userInfo = new HashMap<>();
        cardIndexes = new int[10];
        // An alpha of 150 out of 255 makes this grey about 59% opaque; enabledColor is fully
        // transparent.
        disabledColor = Color.argb(150, 77, 77, 77);
        enabledColor = Color.argb(0, 0, 0, 0);
        bottomWidth = 0;
        // Seat code 1 marks the user's side in showResultIndicator and animateCardFlight.
        dealIndex = 1;
        // Seat code 2 marks the opponent: showResultIndicator lights the left progress ring for
        // it, and animateCardFlight starts with the sideways flight.
        missedCode = 2;
        displayedRound = 0;
        isAnimating = false;
        chipImages = new ImageView[10];
        isActive = true;
        // 'N' means no suit has been chosen yet; showHukamResult shows the suit picker while it
        // holds this value, and resetGame and onRoundResult put it back.
        playerSuit = 'N';
        // The per-hand view arrays hold 15 slots, matching the 15 cards dealCards gives each side.
        bottomHandCards = new ImageView[15];
        leftRoundImages = new ImageView[15];
        rightHand = new ImageView[15];
        cardOverlays = new ImageView[15];
        bottomRoundImages = new ImageView[15];
        // One more slot than a hand, so showWithdrawDialog has a spare slot 15 for the card taken
        // from the opponent.
        bottomCardImages = new ImageView[16];
        dealtCardIds = new ArrayList<>();
        isCollecting = false;
        // Four pots, matching the four entries of potDurations and potChips.
        potFrames = new FrameLayout[4];
        potRings = new ImageView[4];
        potGlows = new ImageView[4];
        countLabels = new TextView[4];
        coinTexts = new TextView[4];
        lineImages = new ImageView[3];
        // Countdown per pot in milliseconds: one, two, three and five minutes, which formatTime
        // shows as 01:00, 02:00, 03:00 and 05:00.
        potDurations = new int[]{60000, 120000, 180000, 300000};
        // Each pot value is twice the one before it; collectIndex starts at the first entry.
        potChips = new int[]{100, 200, 400, 800};
        // initMagicPots starts the first pot countdown only while this is true.
        magicTimerRunning = true;
        collectIndex = 0;
        lastClickTime = 0L;
        // Chips a watched video adds.
        pendingChips = 500;
        // Bottom hand cards use this listener, which has no debounce of its own; handleCardTap
        // applies a one-second gap only to the tap that throws a card.
        cardClickListener = view -> handleCardTap(view);
        // Ignores taps that come within two seconds of the previous one.
        cardClickListener2 = view -> {
            try {
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                    return;
                }
                soundManager.playButtonClick();
                lastClickTime = SystemClock.elapsedRealtime();
                onCardClicked(view);
            } catch (Exception ignored) {}
        };
        isFinishingGame = false;
        selectedCards = new ArrayList<>();
        roundHistory = null;
    }

    /**
     * Decides whether play animates: the first entry from getRunningTasks must belong to this
     * package, and the activity must be between onResume and onPause. When it is false,
     * processDrawnCard, processSelectedCard and moveCardToTarget apply their results at once with
     * no animation.
     */
    private boolean isGameInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List <ActivityManager.RunningTaskInfo> activityStack = activityManager.getRunningTasks(Integer.MAX_VALUE);

        // Assuming top activity (currently in foreground) is the first
        if (activityStack.get(0).topActivity.getPackageName()
                .equalsIgnoreCase(getPackageName())) {
            // Returns isActive rather than true, so a paused activity counts as not in the
            // foreground even while its task is on top.
            return isActive;
        }
        return false;
    }

    private void showExitDialog() {

        // Any earlier exit dialog is dismissed and dropped first, so only one instance is ever
        // shown; both branches end with exitDialog set to null.
        if (exitDialog != null && exitDialog.isShowing()) {
            if (exitDialog.isShowing())
                exitDialog.dismiss();
            exitDialog = null;
        } else if (exitDialog != null) {
            if (exitDialog.isShowing())
                exitDialog.dismiss();
            exitDialog = null;
        }

        exitDialog = new Dialog(this, R.style.Theme_Transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog);
        exitDialog.setCancelable(false);

        TextView txtTitle = exitDialog.findViewById(R.id.tvTitle);
        txtTitle.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), GameConfig.scaleWidth(20), GameConfig.scaleHeight(20));

        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaledWidth(36));
        txtTitle.setTypeface(gameStats.typeface, Typeface.BOLD);
        txtTitle.setText(R.string.exit_game);

        View line = exitDialog.findViewById(R.id.line);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineParams.height = GameConfig.scaleHeight(4);
        lineParams.width = GameConfig.scaleWidth(600);

        final TextView tvMessage = exitDialog.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(gameStats.typeface, Typeface.BOLD);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(32));

        Button btnYes = exitDialog.findViewById(R.id.button1);
        btnYes.setTypeface(gameStats.typeface, Typeface.BOLD);
        btnYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaledWidth(24));
        btnYes.setText(R.string.yes);
        btnYes.setBackgroundResource(R.drawable.red_button);

        Button btnNo = exitDialog.findViewById(R.id.button2);
        btnNo.setTypeface(gameStats.typeface, Typeface.BOLD);
        btnNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaledWidth(24));
        btnNo.setText(R.string.no);
        btnNo.setBackgroundResource(R.drawable.btn_collect_chips_green);

        LinearLayout.LayoutParams btnParamYes = (LinearLayout.LayoutParams) btnYes.getLayoutParams();
        btnParamYes.height = GameConfig.scaledHeight(60);
        btnParamYes.width = GameConfig.scaledWidth(150);

        LinearLayout.LayoutParams mesg = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
        mesg.topMargin = GameConfig.scaledHeight(30);

        LinearLayout.LayoutParams buttons = (LinearLayout.LayoutParams) exitDialog.findViewById(R.id.llButtons).getLayoutParams();
        buttons.topMargin = GameConfig.scaledHeight(30);

        LinearLayout.LayoutParams btnParamNo = (LinearLayout.LayoutParams) btnNo.getLayoutParams();
        btnParamNo.height = GameConfig.scaledHeight(60);
        btnParamNo.width = GameConfig.scaledWidth(150);

        tvMessage.setText(R.string.sure_quit_game);

        // Quit path: clears the game mode and the stored pot index, reports the game to
        // DashBoard.uiHandler with a message whose what is 8888, then starts DashBoard; finish()
        // runs both at the start and again at the end of this listener.
        btnYes.setOnClickListener(view -> {

            Log.e("avyu78","avyu78");
            soundManager.playButtonClick();
            exitDialog.dismiss();
            gameConfig.gameMode = 0;
            finish();
            PreferenceManager.setMagicTimer(0);

            if (DashBoard.uiHandler != null) {
                Message m1 = new Message();
                m1.what = 8888;
                // When the bet was deducted, arg1 is currentBet if no win chips are stored, otherwise win chips
                // minus currentBet (500 stored and a bet of 200 gives 300). Otherwise arg1
                // is always 0.
                if (chipsDeducted) {
                    if (PreferenceManager.getWinChips() == 0)
                        m1.arg1 = currentBet;
                    else if (PreferenceManager.getWinChips() != 0)
                        m1.arg1 = PreferenceManager.getWinChips() - currentBet;

                } else
                    m1.arg1 = 0;
                // arg2 is 0 when hasSelection is set (showScoreboard sets it on a final win or
                // tie) and 100 otherwise.
                if (hasSelection)
                    m1.arg2 = 0;
                else if (!hasSelection)
                    m1.arg2 = 100;
                // exitCount grows only when a dashboard handler exists to receive the message.
                gameStats.exitCount += 1;
                DashBoard.uiHandler.sendMessage(m1);
            }
            startActivity(new Intent(PlayingMode78.this, DashBoard.class));
            finish();
        });

        btnNo.setOnClickListener(view -> {
            soundManager.playButtonClick();
            exitDialog.dismiss();

        });

        // The dialog is shown only while the activity is not finishing and the dialog has a
        // window.
        if (!isFinishing() && exitDialog.getWindow() != null) {
            GameConfig.showDialog(exitDialog, this);
        }
    }

    /**
     * Sizes and places the scoreboard dialog's views; bindViews must run first because each field
     * used here is taken from confirmDialog2. scaleWidth scales by screen height (value ×
     * screenHeight / 720) while scaleX scales by width, so sizes mix both screen axes.
     */
    private void layoutViews() {

        LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams) topFrame.getLayoutParams();
        frame.gravity = Gravity.TOP | Gravity.CENTER;
        frame.topMargin = scaleWidth(20);

        FrameLayout.LayoutParams line = (FrameLayout.LayoutParams) lineView1.getLayoutParams();
        line.gravity = Gravity.BOTTOM | Gravity.CENTER;
        line.width = scaleX(880);
        line.height = scaleWidth(8);

        // This assignment replaces the 20 set above, so the top frame ends with scaleWidth(10),
        // for example 15 px on a 1080-pixel-high screen.
        frame.topMargin = scaleWidth(10);

        FrameLayout.LayoutParams tableLayoutParams1 = (FrameLayout.LayoutParams) tableLayout.getLayoutParams();
        tableLayoutParams1.gravity = Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams textView = (FrameLayout.LayoutParams) titleText2.getLayoutParams();
        textView.gravity = Gravity.BOTTOM|Gravity.CENTER;
        textView.topMargin = scaleWidth(20);

        LinearLayout.LayoutParams tableFrameLayoutParams0 = (LinearLayout.LayoutParams) tableFrame.getLayoutParams();
        tableFrameLayoutParams0.gravity = Gravity.TOP | Gravity.CENTER;
        tableFrameLayoutParams0.topMargin = scaleWidth(40);
        // The score table is 911 × 415 base units; on a 1280 × 720 screen that is exactly 911 px
        // wide and 415 px high.
        tableFrameLayoutParams0.height = (int) (scaleWidth(415));
        tableFrameLayoutParams0.width = (int) (scaleX(911));

        FrameLayout.LayoutParams bottomProfileLinearLayoutParams0 = (FrameLayout.LayoutParams) bottomUserImage.getLayoutParams();
        bottomProfileLinearLayoutParams0.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bottomProfileLinearLayoutParams0.height = scaleWidth(114);
        bottomProfileLinearLayoutParams0.width = scaleX(114);

        FrameLayout.LayoutParams backCardViewLayoutParams = (FrameLayout.LayoutParams) backCardView.getLayoutParams();
        backCardViewLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // scaleByFactor(64, 64, 64) gives 64 on a 1280-wide screen and 96 on a 1920-wide one.
        backCardViewLayoutParams.height = scaleByFactor(64, 64, 64);
        backCardViewLayoutParams.width = scaleX(64);

        FrameLayout.LayoutParams bottomWinCrownImageParams = (FrameLayout.LayoutParams) bottomWinCrownImage.getLayoutParams();
        bottomWinCrownImageParams.gravity = Gravity.END | Gravity.TOP;
        // On a 1920-wide screen scaleByFactor(62, 64, 62) works out as 1920 × 64 / 1280 = 96, then
        // 96 × 62 / 64 = 93, then 62 × 93 / 62 = 93.
        bottomWinCrownImageParams.height = scaleByFactor(62, 64, 62);
        bottomWinCrownImageParams.width = scaleX(64);

        FrameLayout.LayoutParams leftWinCrownImageParams = (FrameLayout.LayoutParams) leftWinCrownImage.getLayoutParams();
        leftWinCrownImageParams.gravity = Gravity.END | Gravity.TOP;
        leftWinCrownImageParams.height = scaleByFactor(62, 64, 62);
        leftWinCrownImageParams.width = scaleX(64);

        // Both crowns start hidden; showScoreboard reveals the winner's crown, or both on a tie,
        // only when the final round ends.
        bottomWinCrownImage.setVisibility(View.GONE);
        leftWinCrownImage.setVisibility(View.GONE);

        FrameLayout.LayoutParams leftProfileLinear0 = (FrameLayout.LayoutParams) leftUserImage.getLayoutParams();
        leftProfileLinear0.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        leftProfileLinear0.height = scaleWidth(114);
        leftProfileLinear0.width = scaleX(114);

        LinearLayout.LayoutParams bottomName = (LinearLayout.LayoutParams) bottomNameText.getLayoutParams();
        bottomName.gravity = Gravity.CENTER;
        bottomName.topMargin = scaleWidth(10);

        LinearLayout.LayoutParams leftName = (LinearLayout.LayoutParams) leftNameText.getLayoutParams();
        leftName.gravity = Gravity.CENTER;
        leftName.topMargin = scaleWidth(10);

        // The close icon is an 80-unit square at the top end corner; its width follows screen
        // width and its height screen height.
        FrameLayout.LayoutParams closeScore = (FrameLayout.LayoutParams) closeScoreImage.getLayoutParams();
        closeScore.gravity = Gravity.END| Gravity.TOP;
        closeScore.width = scaleX(80);
        closeScore.height = scaleWidth(80);
        leftName.topMargin = scaleWidth(10);
        leftName.rightMargin = scaleWidth(10);

        FrameLayout.LayoutParams cont = (FrameLayout.LayoutParams) continueText.getLayoutParams();
        cont.gravity = Gravity.END| Gravity.CENTER_VERTICAL;
        cont.width = scaleX(196);
        cont.height = scaleWidth(75);
        leftName.rightMargin = scaleWidth(10);

        // The score grid is four rows of three cells. The first cell of each row gets a 55-unit
        // left margin, every cell is 260 units wide, and the heights are 180 or 205 for the first
        // row, 84 for the second and 60 for the last two.
        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) firstRowFirstLayout.getLayoutParams();
        l1.gravity = Gravity.CENTER_VERTICAL;
        l1.height = scaleWidth(180);
        l1.width = scaleX(260);
        l1.leftMargin = scaleX(55);

        LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) firstRowSecondLayout.getLayoutParams();
        l2.gravity = Gravity.CENTER_VERTICAL;
        l2.height = scaleWidth(205);
        l2.width = scaleX(260);

        LinearLayout.LayoutParams l3 = (LinearLayout.LayoutParams) firstRowThirdLayout.getLayoutParams();
        l3.gravity = Gravity.CENTER_VERTICAL;
        l3.height = scaleWidth(205);
        l3.width = scaleX(260);

        LinearLayout.LayoutParams l4 = (LinearLayout.LayoutParams) secondRowFirstLayout.getLayoutParams();
        l4.gravity = Gravity.CENTER_VERTICAL;
        l4.height = scaleWidth(84);
        l4.width = scaleX(260);
        l4.leftMargin = scaleX(55);

        LinearLayout.LayoutParams l5 = (LinearLayout.LayoutParams) secondRowSecondLayout.getLayoutParams();
        l5.gravity = Gravity.CENTER_VERTICAL;
        l5.height = scaleWidth(84);
        l5.width = scaleX(260);

        LinearLayout.LayoutParams l6 = (LinearLayout.LayoutParams) secondRowThirdLayout.getLayoutParams();
        l6.gravity = Gravity.CENTER_VERTICAL;
        l6.height = scaleWidth(84);
        l6.width = scaleX(260);

        LinearLayout.LayoutParams l7 = (LinearLayout.LayoutParams) thirdRowFirstLayout.getLayoutParams();
        l7.gravity = Gravity.CENTER_VERTICAL;
        l7.height = scaleWidth(60);
        l7.width = scaleX(260);
        l7.leftMargin = scaleX(55);

        LinearLayout.LayoutParams l8 = (LinearLayout.LayoutParams) thirdRowSecondLayout.getLayoutParams();
        l8.gravity = Gravity.CENTER_VERTICAL;
        l8.height = scaleWidth(60);
        l8.width = scaleX(260);

        LinearLayout.LayoutParams l9 = (LinearLayout.LayoutParams) thirdRowThirdLayout.getLayoutParams();
        l9.gravity = Gravity.CENTER_VERTICAL;
        l9.height = scaleWidth(60);
        l9.width = scaleX(260);

        LinearLayout.LayoutParams l10 = (LinearLayout.LayoutParams) fourthRowFirstLayout.getLayoutParams();
        l10.gravity = Gravity.CENTER_VERTICAL;
        l10.height = scaleWidth(60);
        l10.width = scaleX(260);
        l10.leftMargin = scaleX(55);

        LinearLayout.LayoutParams l11 = (LinearLayout.LayoutParams) fourthRowSecondLayout.getLayoutParams();
        l11.gravity = Gravity.CENTER_VERTICAL;
        l11.height = scaleWidth(60);
        l11.width = scaleX(260);

        LinearLayout.LayoutParams l12 = (LinearLayout.LayoutParams) fourthRowThirdLayout.getLayoutParams();
        l12.gravity = Gravity.CENTER_VERTICAL;
        l12.height = scaleWidth(60);
        l12.width = scaleX(260);

        LinearLayout.LayoutParams frame2 = (LinearLayout.LayoutParams) roundButtonsFrame.getLayoutParams();
        frame2.gravity = Gravity.CENTER_HORIZONTAL;
        frame2.topMargin = scaleWidth(20);

        LinearLayout.LayoutParams t1 = (LinearLayout.LayoutParams) roundLabelView.getLayoutParams();
        t1.gravity = Gravity.CENTER_VERTICAL;
        t1.leftMargin = scaleX(30);
        t1.rightMargin = scaleX(30);

        // The two bottom buttons (next round and new game) share the same 230 × 75 size with
        // 25-unit margins on their outer sides.
        LinearLayout.LayoutParams b1 = (LinearLayout.LayoutParams) nextRoundButton.getLayoutParams();
        b1.gravity = Gravity.CENTER|Gravity.CENTER;
        b1.width = scaleX(230);
        b1.height = scaleWidth(75);
        b1.rightMargin = scaleX(25);

        LinearLayout.LayoutParams b2 = (LinearLayout.LayoutParams) helpText.getLayoutParams();
        b2.gravity = Gravity.CENTER| Gravity.CENTER;
        b2.width = scaleX(230);
        b2.height = scaleWidth(75);
        b2.leftMargin = scaleX(25);
    }
    ImageView mainImage, cardImage, bootIcon;
    public static TextView balanceText;
    TextView betLabel, bottomNameText2, bottomUserName2;
    ImageView firstCardView;
    FrameLayout cardHolder;
    ImageView buttonK, buttonS, backgroundCardView, bottomIcon, backImage2;
    ImageView exitIcon;
    TextView messageText2;
    LinearLayout helpLayout;
    CheckBox vibrateCheck, soundCheck;
    ImageView[] leftRoundImages, bottomRoundImages;
    ImageView arrowLeft, accentImage;
    FontLoader fonts;
    LinearLayout leftUserCardLayout, bottomUserCardLayout;
    ImageView[] cardOverlays, bottomHandCards;
    int disabledColor;
    private View.OnClickListener cardClickListener;
    GameConfig config = GameConfig.getInstance();

    /**
     * Looks up the table views, sizes them from screenWidth and screenHeight against a 1280 × 720
     * base, builds the card, round-marker and chip image views in code, and wires their clicks.
     * fonts must be set before the call, and it ends by calling setupLayout, which in turn fills
     * balances and player names.
     */
    private void initViews() {

        holderFrame = (FrameLayout) findViewById(R.id.activity_playing_);
        holderFrame.setOnClickListener(this);

        betFrame = (FrameLayout) findViewById(R.id.main_mode_Frame);
        mainImage = (ImageView) findViewById(R.id.selected_hukam);

        actionButton = (ImageView) findViewById(R.id.scorebord_selection);
        cardImage = (ImageView) findViewById(R.id.hukum_icon);
        cardImage.setOnClickListener(this);
        // The suit icon stays empty and hidden until showHukamResult sets it.
        cardImage.setImageResource(0);
        cardImage.setVisibility(View.GONE);

        bootValueFrame = (LinearLayout) findViewById(R.id.boot_value_frame);
        bootIcon = (ImageView) findViewById(R.id.boot_icon);
        bootValueText = (TextView) findViewById(R.id.boot_value_text);
        bootValueFrame.setVisibility(View.GONE);

        centerCard = (ImageView) findViewById(R.id.user_crd_play);
        firstCardView = (ImageView) findViewById(R.id.leftuser_crd_play);
        avatarImage = (CircularImageView) findViewById(R.id.user_pro_left);
        rightUserPicture = (CircularImageView) findViewById(R.id.user_pro_right);
        bottomAvatar = (CircularImageView) findViewById(R.id.user_pro_bottom);
        iconImage = (ImageView) findViewById(R.id.img_setting);
        chipIcon = (ImageView) findViewById(R.id.img_coin);
        betContainer = (FrameLayout) findViewById(R.id.frm_coins_bkg);
        betLabel = (TextView) findViewById(R.id.img_btn_round);
        messageText = (TextView) findViewById(R.id.message_text);
        messageText.setVisibility(View.GONE);
        balanceText = (TextView) findViewById(R.id.img_btn_chips);
        chipsText = (TextView) findViewById(R.id.txt_coin);

        bottomText = (TextView) findViewById(R.id.user_score_left);
        betAmountText = (TextView) findViewById(R.id.user_card_top);
        leftUserName = (TextView) findViewById(R.id.left_user_name);
        bottomNameText2 = (TextView) findViewById(R.id.user_score_bottom);
        bottomUserName2 = (TextView) findViewById(R.id.bottom_user_name);

        backMenuFrame = (FrameLayout) findViewById(R.id.back_menu_frame);

        // The two trick counters start blank; toggleTurn writes "made/required" into them once
        // cards are dealt.
        bottomNameText2.setText("");
        bottomText.setText("");
        betAmountText.setText("");
        iconImage.setOnClickListener(this);

        closeMenu = (ImageView) findViewById(R.id.close_menu);
        exitIcon = (ImageView) findViewById(R.id.exit_icon);
        infoText = (TextView) findViewById(R.id.exit_text);
        tableInfoIcon = (ImageView) findViewById(R.id.table_info_iocn);
        messageText2 = (TextView) findViewById(R.id.table_info_text);
        soundIcon = (ImageView) findViewById(R.id.sound_icon);
        vibrateIcon = (ImageView) findViewById(R.id.vibrate_icon);
        cardBack = (ImageView) findViewById(R.id.help_icon);
        helpText2 = (TextView) findViewById(R.id.help_text);
        helpArrow = (ImageView) findViewById(R.id.help_arrow);
        helpArrow.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams helpIconParams = (LayoutParams) cardBack
                .getLayoutParams();
        // Each menu icon is a 77-unit square: the width scales linearly with screen width, the
        // height through scaleByFactor's integer steps.
        helpIconParams.width = scaleSize(77, GameConfig.screenWidth);
        helpIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams exitIconParams = (LayoutParams) exitIcon
                .getLayoutParams();
        exitIconParams.width = scaleSize(77, GameConfig.screenWidth);
        exitIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams tableInfoIconParams = (LayoutParams) tableInfoIcon
                .getLayoutParams();
        tableInfoIconParams.width = scaleSize(77, GameConfig.screenWidth);
        tableInfoIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams vibrateIconParams = (LayoutParams) vibrateIcon
                .getLayoutParams();
        vibrateIconParams.width = scaleSize(77, GameConfig.screenWidth);
        vibrateIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams soundIconParams = (LayoutParams) soundIcon
                .getLayoutParams();
        soundIconParams.width = scaleSize(77, GameConfig.screenWidth);
        soundIconParams.height = scaleByFactor(77, 77, 77);



        vibrateText = (TextView) findViewById(R.id.vibrate_text);
        vibrateCheck = (CheckBox) findViewById(R.id.vibrate_check);
        soundText = (TextView) findViewById(R.id.sound_text);
        soundCheck = (CheckBox) findViewById(R.id.sound_check);

        tableInfoLayout = (LinearLayout) findViewById(R.id.tableinfo_layout);
        helpLayout = (LinearLayout) findViewById(R.id.help_layout);
        exitLayout = (LinearLayout) findViewById(R.id.exit_layout);

        closeMenu.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        infoText.setOnClickListener(this);
        messageText2.setOnClickListener(this);
        tableInfoIcon.setOnClickListener(this);
        helpArrow.setOnClickListener(this);
        cardBack.setOnClickListener(this);
        helpText2.setOnClickListener(this);
        balanceText.setOnClickListener(this);

        // setChecked runs before setOnCheckedChangeListener, so restoring the saved states does
        // not call onCheckedChanged, which would flip the stored preferences.
        vibrateCheck.setChecked(PreferenceManager.isVibrate());
        if (PreferenceManager.isVibrate()) {
            vibrateIcon.setImageResource(R.drawable.icnvibrationon);
        } else if (!PreferenceManager.isVibrate()) {
            vibrateIcon.setImageResource(R.drawable.icnvibrationoff);
        }
        soundCheck.setChecked(PreferenceManager.isSound());

        if (PreferenceManager.isSound()) {
            soundIcon.setImageResource(R.drawable.icnsoundon);
        } else if (!PreferenceManager.isSound()) {
            soundIcon.setImageResource(R.drawable.icnsoundoff);
        }
        vibrateCheck.setOnCheckedChangeListener(this);
        soundCheck.setOnCheckedChangeListener(this);

        bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
        leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);

        // Boot icons are 48 units square (48 px at 1280 wide), start at half the screen height,
        // and sit 10 px in from the left and right edges; animateCardsOut flies them inward.
        int cardSize = screenWidth * 48/1280;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomUserBootAmount
                .getLayoutParams();
        params.width = cardSize;
        params.height = cardSize;
        params.leftMargin = 10;
        params.topMargin = screenHeight / 2;

        bottomUserBootAmount.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) leftUserBootAmount.getLayoutParams();
        params.width = cardSize;
        params.height = cardSize;
        params.gravity = Gravity.END;
        params.rightMargin = 10;
        params.topMargin = screenHeight / 2;

        leftUserBootAmount.setLayoutParams(params);

        // Hidden until animateCardsOut shows them for their flight.
        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        leftUserBootAmount.setVisibility(View.INVISIBLE);

        // Animation
        menuOpenAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_in_right);
        menuCloseAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_in_left);
        cardAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.profile_progress_ring_scale);
        // The second call replaces the first, so the ring animation repeats until
        // showResultIndicator clears it.
        cardAnimation.setRepeatCount(1);
        cardAnimation.setRepeatCount(Animation.INFINITE);

        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) centerCard
                .getLayoutParams();
        // Table cards are 108 × 145 base units, 108 × 145 px at 1280 wide; the opponent's table
        // card sits 200 units in from the left.
        int cardWidth = screenWidth * 108 / 1280;
        int cardHeight = cardWidth * 145 / 108;
        cardParams.width = cardWidth;
        cardParams.height = cardHeight;


        FrameLayout.LayoutParams crParams = (FrameLayout.LayoutParams) firstCardView
                .getLayoutParams();
        int crWidth = screenWidth * 108 / 1280;
        int crHeight = crWidth * 145 / 108;
        crParams.width = crWidth;
        crParams.height = crHeight;
        crParams.leftMargin = screenWidth * 200 / 1280;

        try {
            // Sizing of the scoreboard button and suit icons is wrapped so a layout-params cast
            // failure only prints a line instead of stopping setup.
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
            int bWidth = screenWidth * 86 / 1280;
            int bHeight = 86 * bWidth / 86;
            buttonParams.width = bWidth;
            buttonParams.height = bHeight;
            buttonParams.rightMargin = (screenWidth * 20) / 1280;
            buttonParams.gravity = Gravity.END | Gravity.TOP;


            FrameLayout.LayoutParams mImageParams = (FrameLayout.LayoutParams) mainImage.getLayoutParams();
            int mIWidth = screenWidth * 80 / 1280;
            int mIHeight = 80 * mIWidth / 80;
            mImageParams.width = mIWidth;
            mImageParams.height = mIHeight;
            mImageParams.gravity = Gravity.END | Gravity.TOP;

            FrameLayout.LayoutParams nImageParams = (FrameLayout.LayoutParams) cardImage.getLayoutParams();
            int nIWidth = screenWidth * 80 / 1280;
            int nIHeight = 80 * nIWidth / 80;
            nImageParams.width = nIWidth;
            nImageParams.height = nIHeight;
            nImageParams.gravity = Gravity.END | Gravity.TOP;
        } catch (Exception e) {
            System.out.println("errororororor,,,,,,,,,333,,,,,,,,,,,,,,, "+e);
        }

        cardImage.setImageResource(0);
        actionButton.setOnClickListener(this);
        // The scoreboard button starts disabled under the grey filter; toggleTurn and advanceTurn
        // enable it.
        actionButton.setEnabled(false);
        actionButton.setColorFilter(disabledColor);

        leftUserCardLayout = (LinearLayout) findViewById(R.id.left_user_card_linear);
        cardsLayout = (LinearLayout) findViewById(R.id.top_user_card_linear);
        bottomUserCardLayout = (LinearLayout) findViewById(R.id.bottom_user_card_linear);
        leftRoundLayout = (LinearLayout) findViewById(R.id.left_round_linear);
        bottomRoundLayout = (LinearLayout) findViewById(R.id.bottom_round_linear);

        leftUserCardLayout.setOnClickListener(this);
        bottomUserCardLayout.setOnClickListener(this);

        leftUserCardLayout.bringToFront();
        cardsLayout.bringToFront();
        bottomUserCardLayout.bringToFront();

        leftCardTurn = (ImageView) findViewById(R.id.left_card_turn);
        rightCardTurn = (ImageView) findViewById(R.id.right_card_turn);
        bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);

        // Face-down cards for the opponent's pile are 60 × 88 base units, created here once and
        // shown later.
        int layoutWidth = screenWidth * 60 / 1280;
        int layoutHeight = layoutWidth * 88 / 60;

        cardLayoutParams = new LayoutParams(layoutWidth,
                layoutHeight);

        for (int i = 0; i < 15; i++) {
            if (i == 0) {
                cardLayoutParams = new LayoutParams(layoutWidth,
                        layoutHeight);
            } else {
                cardLayoutParams = new LayoutParams(layoutWidth,
                        layoutHeight);
                // Each back card overlaps the previous one by all but one pixel, so 15 stacked
                // cards span the card width plus 14 px, e.g. 74 px at 1280 wide.
                cardLayoutParams.leftMargin = -layoutWidth + 1;
            }
            cardOverlays[i] = new ImageView(getApplicationContext());
            cardOverlays[i].setLayoutParams(cardLayoutParams);
            cardOverlays[i].setImageResource(R.drawable.back_card);
            cardsLayout.addView(cardOverlays[i]);
            cardOverlays[i].setVisibility(View.GONE);
        }

        // Round markers are 20-unit squares; each after the first sits half a marker width (10 px
        // at 1280 wide) from the previous one.
        layoutWidth = screenWidth * 20 / 1280;
        layoutHeight = layoutWidth * 20 / 20;

        cardLayoutParams = new LayoutParams(layoutWidth,
                layoutHeight);

        for (int i = 0; i < 15; i++) {
            if (i == 0) {
                cardLayoutParams = new LayoutParams(layoutWidth,
                        layoutHeight);
            } else {
                cardLayoutParams = new LayoutParams(layoutWidth,
                        layoutHeight);
                cardLayoutParams.leftMargin = layoutWidth / 2;
            }
            leftRoundImages[i] = new ImageView(getApplicationContext());
            bottomRoundImages[i] = new ImageView(getApplicationContext());
            leftRoundImages[i].setLayoutParams(cardLayoutParams);
            bottomRoundImages[i].setLayoutParams(cardLayoutParams);
            leftRoundLayout.addView(leftRoundImages[i]);
            bottomRoundLayout.addView(bottomRoundImages[i]);
            leftRoundImages[i].setVisibility(View.GONE);
            bottomRoundImages[i].setVisibility(View.GONE);
        }

        // User's Hand Cards
        layoutWidth = screenWidth * 132 / 1280;
        layoutHeight = layoutWidth * 182 / 132;

        for (int i = 0; i < 15; i++) {
            if (i == 0) {
                cardLayoutParams = new LayoutParams(layoutWidth,
                        layoutHeight);
            } else {
                cardLayoutParams = new LayoutParams(layoutWidth,
                        layoutHeight);
                cardLayoutParams.leftMargin = -(layoutWidth / 2);
            }
            bottomHandCards[i] = new ImageView(getApplicationContext());
            cardLayoutParams.gravity = Gravity.BOTTOM;
            bottomHandCards[i].setLayoutParams(cardLayoutParams);
            bottomUserCardLayout.addView(bottomHandCards[i]);
            // Taps on the hand cards go to cardClickListener, which calls handleCardTap.
            bottomHandCards[i].setOnClickListener(cardClickListener);
            bottomHandCards[i].setVisibility(View.GONE);
        }

        // The hand row is 235/720 of the screen height with a negative bottom margin of 45/720, so
        // on a 720-high screen it is 235 px high and 45 px of it lies below the screen edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, screenHeight * 235 / 720,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        );
        layoutParams.bottomMargin = -(screenHeight * 45) / 720;
        bottomUserCardLayout.setLayoutParams(layoutParams);

        layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.START);
        // The left hand row starts 120/720 of the height from the top and stays hidden.
        layoutParams.topMargin = screenHeight * 120 / 720;
        leftUserCardLayout.setLayoutParams(layoutParams);
        leftUserCardLayout.setVisibility(View.GONE);

        layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        // The stacked back cards sit vertically centred and shifted 20 units past the left edge.
        layoutParams.leftMargin = -(screenWidth * 20 / 1280);
        cardsLayout.setLayoutParams(layoutParams);

        layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.BOTTOM);
        layoutParams.topMargin = screenHeight * 10 / 720;
        bottomRoundLayout.setLayoutParams(layoutParams);

        layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = screenHeight * 10 / 720;
        leftRoundLayout.setLayoutParams(layoutParams);

        // Menu labels are 170 × 78 units and share their row by weight 1.
        int tWidth = screenWidth * 170 / 1280;
        int tHeight = screenHeight * 78 / 720;

        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                tWidth, tHeight, 1.0f);
        infoText.setLayoutParams(infoParams);
        messageText2.setLayoutParams(infoParams);
        helpText2.setLayoutParams(infoParams);

        int lWidth = screenWidth * 350 / 1280;

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(lWidth,
                LayoutParams.WRAP_CONTENT, 1.0f);
        tableInfoLayout.setLayoutParams(layoutParams2);
        helpLayout.setLayoutParams(layoutParams2);
        exitLayout.setLayoutParams(layoutParams2);

        int sWidth = screenWidth * 150 / 1280;
        int sHeight = screenHeight * 78 / 720;

        LinearLayout.LayoutParams soundParams = new LinearLayout.LayoutParams(
                sWidth, sHeight, 1.0f);
        soundText.setLayoutParams(soundParams);
        vibrateText.setLayoutParams(soundParams);

        // The round banner spans the full width and 125/720 of the height, 125 px on a 720-high
        // screen.
        int rHeight = screenHeight * 125 / 720;

        FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, rHeight, Gravity.CENTER);
        messageText.setLayoutParams(resultParams);

        // The boot value frame is 239 × 47 units placed at 804 units from the left and 107 from
        // the top.
        tWidth = screenWidth * 239/1280;
        tHeight = tWidth * 47 / 239;

        layoutParams = new FrameLayout.LayoutParams(tWidth, tHeight,
                Gravity.START | Gravity.TOP);
        layoutParams.leftMargin = screenWidth * 804/1280;
        layoutParams.topMargin = screenHeight * 107/720;
        bootValueFrame.setLayoutParams(layoutParams);

        tWidth = screenWidth * 48/1280;
        tHeight = tWidth * 44 / 48;

        LinearLayout.LayoutParams bootParams = new LinearLayout.LayoutParams(tWidth,
                tHeight);
        bootIcon.setLayoutParams(bootParams);

        magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
        // Ten chip images are created hidden inside the magic box frame; collectBootAmount flies
        // the first seven.
        for (int i = 0; i < chipImages.length; i++) {
            chipImages[i] = new ImageView(getApplicationContext());
            chipImages[i].setImageResource(R.drawable.coin_icon);
            magicBoxFrame.addView(chipImages[i]);
            chipImages[i].setVisibility(View.GONE);
        }

        arrowLeft = (ImageView) findViewById(R.id.middle_card);
        accentImage = (ImageView) findViewById(R.id.middle_card2);

        arrowLeft.setVisibility(View.GONE);
        accentImage.setVisibility(View.GONE);

        rightCard = (ImageView) findViewById(R.id.right_card);
        leftCard = (ImageView) findViewById(R.id.left_card);
        bottomCard = (ImageView) findViewById(R.id.bottom_card);

        // The two dealing images share one layout-params object, centred: on a 1280 × 720 screen
        // they are 110 × 168 at left 585 and top (720 − 168) / 2 + 168 − 84 = 360.
        layoutWidth = (screenWidth * 110) / 1280;
        layoutHeight = (layoutWidth * 168) / 110;

        int centerX = screenWidth / 2 - layoutWidth / 2;
        int centerY = (screenHeight - layoutHeight) / 2 + layoutHeight - layoutHeight / 2;

        layoutParams = new FrameLayout.LayoutParams(layoutWidth,
                layoutHeight);
        layoutParams = new FrameLayout.LayoutParams(layoutWidth,
                layoutHeight);
        layoutParams.leftMargin = centerX;
        layoutParams.topMargin = centerY;
        arrowLeft.setLayoutParams(layoutParams);
        accentImage.setLayoutParams(layoutParams);

        // Menu texts use the loaded typeface at config.scaleDimension(30).
        soundText.setTypeface(fonts.typeface);
        vibrateText.setTypeface(fonts.typeface);
        helpText2.setTypeface(fonts.typeface);
        infoText.setTypeface(fonts.typeface);
        messageText2.setTypeface(fonts.typeface);

        soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        helpText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));
        messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30));

        // Lays out the top bar and player frames; it ends by filling the balance and loading
        // players.
        setupLayout();

        // The suit picker covers the whole screen and stays invisible until toggleTurn or
        // showHukamResult shows it.
        cardHolder = (FrameLayout) findViewById(R.id.hukamSelectionMainFrm);
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cardHolder.setLayoutParams(layoutParams);
        cardHolder.setVisibility(View.INVISIBLE);

        balanceText.setEnabled(true);
        iconImage.setEnabled(true);

        titleText = (TextView) findViewById(R.id.txt_titlehukam);
        titleText.setTypeface(fonts.typeface);
        backImage2 = (ImageView) findViewById(R.id.line_top);
        bottomIcon = (ImageView) findViewById(R.id.line_bottom);
        buttonK = (ImageView) findViewById(R.id.btn_kali);
        buttonS = (ImageView) findViewById(R.id.btn_char);
        backgroundCardView = (ImageView) findViewById(R.id.btn_fully);
        backImage = (ImageView) findViewById(R.id.btn_lal);
        FrameLayout mainFrame= (FrameLayout) findViewById(R.id.bkgfrm);
        // The picker frame comes out 743 × 348 at 1280 wide: scaleByFactor(348, 743, 348) gives
        // 348, and 743 × 348 / 348 = 743 becomes the width.
        int layoutW = scaleByFactor(348, 743, 348);
        int layoutH = 743 * layoutW / 348;
        layoutParams = new FrameLayout.LayoutParams(layoutH, layoutW);
        layoutParams.gravity=Gravity.CENTER;
        mainFrame.setLayoutParams(layoutParams);

        mainFrame = (FrameLayout) findViewById(R.id.ftop_line);
        // Same pattern for the two divider frames: 743 wide and 2 high at 1280 wide; both stay
        // hidden.
        int lW = scaleByFactor(2, 743, 2);
        int lH = 743 * lW / 2;
        layoutParams = new FrameLayout.LayoutParams(lH, lW);
        layoutParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        mainFrame.setLayoutParams(layoutParams);
        mainFrame.setVisibility(View.GONE);

        mainFrame = (FrameLayout) findViewById(R.id.fbottom_line);
        lW = scaleByFactor(2, 743, 2);
        lH = 743 * lW / 2;
        layoutParams = new FrameLayout.LayoutParams(lH, lW);
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        mainFrame.setLayoutParams(layoutParams);
        mainFrame.setVisibility(View.GONE);

        FrameLayout.LayoutParams linelayoutparams = (FrameLayout.LayoutParams) backImage2.getLayoutParams();
        // The top divider is 8/720 of the height thick and 345 / 8 times as long, i.e. 345 × 8 px
        // on a 720-high screen.
        int lineW = screenHeight * 8 / 720;
        int lineH = lineW * 345 / 8;
        linelayoutparams.width = lineH;
        linelayoutparams.height = lineW;
        linelayoutparams.setMargins(0, scaleByFactor(20, 8, 345), 0, 0);

        linelayoutparams = (FrameLayout.LayoutParams) bottomIcon.getLayoutParams();
        lineW = screenHeight * 2 / 720;
        lineH = lineW * 345 / 2;
        linelayoutparams.width = lineH;
        linelayoutparams.height = lineW;

        bottomIcon.setVisibility(View.GONE);


        LinearLayout.LayoutParams imageparams = (LinearLayout.LayoutParams) backImage.getLayoutParams();
        // The four suit buttons are squares with side screenHeight × 107 / 720 (107 px at 720
        // high); all but buttonS get a 15-unit right gap.
        int imageW = screenHeight * 107 / 720;
        int imageH = 107 * imageW / 107;
        imageparams.width = imageH;
        imageparams.height = imageW;
        imageparams.setMargins(0, 0, (screenWidth * 15) / 1280, 0);

        imageparams = (LinearLayout.LayoutParams) backgroundCardView.getLayoutParams();
        imageW = screenHeight * 107 / 720;
        imageH = 107 * imageW / 107;
        imageparams.width = imageH;
        imageparams.height = imageW;
        imageparams.setMargins(0, 0, (screenWidth * 15) / 1280, 0);

        imageparams = (LinearLayout.LayoutParams) buttonK.getLayoutParams();
        imageW = screenHeight * 107 / 720;
        imageH = 107 * imageW / 107;
        imageparams.width = imageH;
        imageparams.height = imageW;
        imageparams.setMargins(0, 0, (screenWidth * 15) / 1280, 0);

        imageparams = (LinearLayout.LayoutParams) buttonS.getLayoutParams();
        imageW = screenHeight * 107 / 720;
        imageH = 107 * imageW / 107;
        imageparams.width = imageH;
        imageparams.height = imageW;

        // The four suit buttons all report to onClick, which maps each to its suit letter.
        backImage.setOnClickListener(this);
        buttonK.setOnClickListener(this);
        buttonS.setOnClickListener(this);
        backgroundCardView.setOnClickListener(this);

    }
	public static TextView trumpText;
	Timer countdownTimer;
	ImageView playerCardImage;
	ImageView trumpImage;
	ImageView potGlow;
	TextView magicTimeText;
	FrameLayout magicPopup;
	ImageView arrowImage;

	/**
	 * Two working slots for the withdraw exchange: index 0 holds the card taken from the
	 * opponent's row and index 1 the card picked from the user's row. showWithdrawDialog adds the
	 * entries and setPlayedCard writes them.
	 */
	public ArrayList<String> cardNames = new ArrayList<>();

	/**
	 * collectBootAmount uses this for the final-round banner and resetGame for the rows it clears;
	 * onRoundResult ends the game by playerCount instead.
	 */
	int roundCount = 3;
	int cardCount = 15;
	/**
	 * Set once collectBootAmount has taken the bet from the stored chips; the exit dialog and
	 * onRoundResult report chip values to the dashboard only when it is set.
	 */
	boolean chipsDeducted = false;
	boolean resultShowing = false;
	boolean roundOver = false;
	int countdownSeconds = 5;
	String[] splitParts = new String[5];
	String[] currentParts = new String[5];
	String lastCard = "";
	/**
	 * 0 while no hand card is picked, 1 after the first tap in handleCardTap; a throw sets it back
	 * to 0.
	 */
	int flipState = 0;
	/**
	 * Pending count consumed one unit at a time by tryAdvanceTurn, each unit starting
	 * animateCardsToCorner(1).
	 */
	int[] scores = { 0, 0 };
	/**
	 * Counter shared by the branches of decideTrickWinner; each branch that picks a winner sets it
	 * back to 0.
	 */
	int matchCount = 0;
	/**
	 * Withdraw mode set by showWithdrawDialog; 1 means the user picks from the opponent's row,
	 * which changes the prompt text and lets setPlayedCard and onCardClicked write into the
	 * opponent's hand.
	 */
	int lastTapIndex = 0;
	HashMap<String, String> playerInfo;
	int enabledColor;
	ImageView[] leftCardImages;
	ImageView[] bottomCardImages;
	boolean magicPotActive;
	ImageView[] potGlows;
	ImageView[] potRings;
	ImageView[] lineImages;
	int[] potDurations;
	int[] potChips;
	boolean magicTimerRunning;
	/**
	 * Zeroed by resetGame.
	 */
	int trickIndex;
	/**
	 * Shuffled indexes 0 to avatarIds.length − 1; entry 0 selects the opponent's name and id from
	 * leader.json and the opponent's avatar.
	 */
	ArrayList<Integer> opponentIndexes;

	// Flies the boot chips to the pot, deducts the bet and announces the round
	private void collectBootAmount() {
		// Counts the game as played before the chips fly, and the stored play count is bumped
		// below; dealCards reads that count.
		gameStats.gamesPlayed++;
		soundManager.playChipsSound();
		SlideAnimations chipAnimation = new SlideAnimations();
		// Seven chip animations are requested, one per chip image flown below.
		chipAnimation.allocate(7);
		int chipSize = screenWidth * 48 / 1280;
		// All seven chips share one layout-params object placed at the screen centre, the start of
		// every flight.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipSize, chipSize);
		params.leftMargin = screenWidth / 2;
		params.topMargin = screenHeight / 2;
		for (int i = 0; i < 7; i++) {
			chipImages[i].setLayoutParams(params);
		}
		PreferenceManager.setGetGamePlayCount(PreferenceManager.getGamePlayCount() + 1);
		// Flights run from the centre to the chip icon; the cast to View picks the getViewY
		// overload that sums layout offsets, matching getAbsoluteLeft, rather than the on-screen
		// one.
		chipAnimation.prepare(screenWidth / 2, getAbsoluteLeft(chipIcon), screenHeight / 2, getViewY((View) chipIcon));
		for (int i = 0; i < 7; i++) {
			chipImages[i].setVisibility(View.VISIBLE);
			chipImages[i].startAnimation(chipAnimation.animations[i]);
			int index = i;
			chipAnimation.animations[i].setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					PlayingMode78.this.chipImages[index].setVisibility(View.GONE);
					int chipIndex = index;
					// The first chip to land drives the pot labels: config.pendingBet becomes
					// currentBet, bootValueText counts up to twice the bet (0 to 1000 for a 500
					// bet), and chipsText ends on twice the bet too.
					if (chipIndex == 0) {
						PlayingMode78 mode = PlayingMode78.this;
						mode.animateCounter((mode.config.pendingBet = PlayingMode78.currentBet) * 2);
						PlayingMode78 activity = PlayingMode78.this;
						int bet = PlayingMode78.currentBet;
						activity.animateChips(bet, bet);
					} else if (chipIndex == 6 && PlayingMode78.this.chipIcon.getAnimation() != null) {
						PlayingMode78.this.chipIcon.clearAnimation();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {}

				@Override
				public void onAnimationStart(Animation animation) {}
			});
		}
		arrowLeft.setVisibility(View.GONE);
		accentImage.setVisibility(View.GONE);
		try {
			// chipsDeducted is set only after the deduction succeeds, so a failure here leaves
			// later exit reports at 0.
			PreferenceManager.setChips(PreferenceManager.getChips() - currentBet);
			if (PreferenceManager.getChips() < 10000L) {
				balanceText.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
			} else {
				balanceText.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
			}
			chipsDeducted = true;
		} catch (Exception e) {}
		// Timeline after the chips start: 1 s later the round banner appears, 1 s after that
		// ModeHideRunnable runs, and 2 s after the banner dealCards deals.
		new Handler().postDelayed(() -> runOnUiThread(() -> {
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(MessageFormat.format("Round {0}", Integer.valueOf(roundIndex + 1)));
			betLabel.setVisibility(View.VISIBLE);
			betLabel.setText(MessageFormat.format("Round : {0}", Integer.valueOf(roundIndex + 1)));
			// With roundCount 3 this shows the final-round text when roundIndex is 2.
			if (roundIndex == roundCount - 1) {
				messageText.setText(com.welritia.doteenpanch.R.string.final_round);
				betLabel.setVisibility(View.VISIBLE);
				betLabel.setText(com.welritia.doteenpanch.R.string.final_round);
			}
			new Handler().postDelayed(new ModeHideRunnable(this), 1000L);
			new Handler().postDelayed(() -> {
				PlayingMode78 mode = this;
				runOnUiThread(() -> mode.dealCards());
			}, 2000L);
		}), 1000L);
	}

	// Lays out the magic pot views and restores their collected state
	private void initMagicPots() {
		// onCreate stores 0 as the magic timer before this runs, so play starts at the first pot.
		collectIndex = PreferenceManager.getMagicTimer();
		collectFrame = (FrameLayout) findViewById(com.welritia.doteenpanch.R.id.pot_text);
		(magicPopup = (FrameLayout) findViewById(com.welritia.doteenpanch.R.id.magic_popup)).setVisibility(View.INVISIBLE);
		potRing = (ImageView) findViewById(com.welritia.doteenpanch.R.id.pot_ring);
		potGlow = (ImageView) findViewById(com.welritia.doteenpanch.R.id.pot_green_glow);
		magicTimeText = (TextView) findViewById(com.welritia.doteenpanch.R.id.magic_time);
		int pot = 0;
		for (int i = 0; i < 4; i++) {
			// Pot views are looked up by names ending in the pot index, so the layout must define
			// pot_green_glow0–3, pot_ring0–3, magic_time0–3, txt_coin0–3 and pot_text0–3, plus
			// line00–line02.
			int glowId = getResources().getIdentifier("pot_green_glow" + i, "id", getPackageName());
			potGlows[i] = (ImageView) findViewById(glowId);
			potGlows[i].setVisibility(View.INVISIBLE);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) potGlows[i].getLayoutParams();
			layoutParams.width = GameConfig.scaleWidth(89);
			layoutParams.height = scaleByFactor(43, 89, 43);
			layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
			layoutParams.topMargin = scaleByFactor(4, 89, 43);
			layoutParams.rightMargin = GameConfig.scaleWidth(4);
			int ringId = getResources().getIdentifier("pot_ring" + i, "id", getPackageName());
			potRings[i] = (ImageView) findViewById(ringId);
			potRings[i].setVisibility(View.INVISIBLE);
			FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) potRings[i].getLayoutParams();
			layoutParams1.width = GameConfig.scaleWidth(56);
			layoutParams1.height = scaleByFactor(56, 56, 56);
			layoutParams1.gravity = Gravity.START;
			int timeId = getResources().getIdentifier("magic_time" + i, "id", getPackageName());
			countLabels[i] = (TextView) findViewById(timeId);
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) countLabels[i].getLayoutParams();
			layoutParams2.gravity = Gravity.CENTER;
			layoutParams2.leftMargin = GameConfig.scaleWidth(20);
			layoutParams2.topMargin = GameConfig.scaleHeight(3);
			countLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(20.0F));
			countLabels[i].setTypeface(fonts.typeface);
			int coinId = getResources().getIdentifier("txt_coin" + i, "id", getPackageName());
			coinTexts[i] = (TextView) findViewById(coinId);
			LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) coinTexts[i].getLayoutParams();
			layoutParams3.gravity = Gravity.CENTER_VERTICAL;
			layoutParams3.leftMargin = GameConfig.scaleWidth(30);
			layoutParams3.topMargin = GameConfig.scaleHeight(5);
			coinTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0F));
			coinTexts[i].setTypeface(fonts.typeface);
			// Each pot label names its reward, e.g. "100 Chips" for the first pot.
			coinTexts[i].setText(MessageFormat.format("{0} Chips", Integer.valueOf(potChips[i])));
			int frameId = getResources().getIdentifier("pot_text" + i, "id", getPackageName());
			potFrames[i] = (FrameLayout) findViewById(frameId);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameConfig.scaleWidth(130), scaleByFactor(56, 130, 56));
			potFrames[i].setLayoutParams(params);
			// Only three divider lines exist, one between each pair of the four pots.
			if (i < 3) {
				int lineId = getResources().getIdentifier("line0" + i, "id", getPackageName());
				lineImages[i] = (ImageView) findViewById(lineId);
				LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) lineImages[i].getLayoutParams();
				layoutParams4.gravity = Gravity.CENTER_HORIZONTAL;
				layoutParams4.width = GameConfig.scaleWidth(285);
				layoutParams4.height = scaleByFactor(3, 285, 3);
				layoutParams4.topMargin = GameConfig.scaleHeight(3);
			}
		}
		int i = 0;
		while (true) {
			// The loop runs over countLabels, so potDurations must be at least as long.
			TextView[] timeTexts = countLabels;
			if (i >= timeTexts.length) {
				break;
			}
			timeTexts[i].setText("" + formatTime(potDurations[i]));
			i++;
		}
		// The collect button is 201 × 86 units at the top end; its ring and glow are sized against
		// it below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameConfig.scaleWidth(201), scaleByFactor(86, 201, 86));
		params.gravity = Gravity.TOP | Gravity.END;
		collectFrame.setLayoutParams(params);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) potRing.getLayoutParams();
		layoutParams.width = GameConfig.scaleWidth(87);
		layoutParams.height = scaleByFactor(86, 87, 86);
		layoutParams.gravity = Gravity.START;
		FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) potGlow.getLayoutParams();
		layoutParams1.width = GameConfig.scaleWidth(139);
		layoutParams1.height = scaleByFactor(68, 139, 68);
		layoutParams1.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
		layoutParams1.topMargin = scaleByFactor(4, 139, 67);
		layoutParams1.rightMargin = GameConfig.scaleWidth(4);
		FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) magicTimeText.getLayoutParams();
		layoutParams2.gravity = Gravity.CENTER;
		layoutParams2.leftMargin = GameConfig.scaleWidth(30);
		layoutParams2.topMargin = GameConfig.scaleHeight(4);
		magicTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0F));
		magicTimeText.setTypeface(fonts.typeface);
		// The pot popup is 336 × 280 units, placed 78 units in from the right.
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(GameConfig.scaleWidth(336), scaleByFactor(280, 336, 280), Gravity.TOP | Gravity.RIGHT);
		params1.rightMargin = GameConfig.scaleWidth(78);
		params1.topMargin = scaleByFactor(110, 336, 395);
		magicPopup.setLayoutParams(params1);
		magicPopup.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), 0, 0);
		// Both the collect frame and its glow open the pot popup or, when ready, the collect
		// screen through onClick.
		collectFrame.setOnClickListener(this);
		potGlow.setOnClickListener(this);
		// Pots with index below collectIndex show as collected. That needs collectIndex of at
		// most 4, and a running timer needs it below potDurations.length.
		if (collectIndex != 0) {
			for (; pot < collectIndex; pot++) {
				coinTexts[pot].setText(com.welritia.doteenpanch.R.string.collected);
			}
		}
		// The countdown length is the duration of the pot at collectIndex.
		if (magicTimerRunning) {
			startCollectTimer((long) potDurations[collectIndex]);
		}
	}

	// Counts down once per second before the next round starts
	private void startNewRoundCountdown() {
		// Any countdown still running is cancelled first, so only one timer ever updates the
		// banner.
		Timer timer = countdownTimer;
		if (timer != null) {
			timer.cancel();
			countdownTimer = null;
		}
		messageText.bringToFront();
		messageText.setVisibility(View.VISIBLE);
		// countdownSeconds is reset here, so every countdown starts from five seconds.
		countdownSeconds = 5;
		messageText.setText(MessageFormat.format("New round will start in {0}", Integer.valueOf(countdownSeconds)));
		(countdownTimer = new Timer()).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				PlayingMode78 mode = PlayingMode78.this;
				mode.countdownSeconds--;
				mode.runOnUiThread(() -> {
					PlayingMode78 activity = PlayingMode78.this;
					if (activity.countdownSeconds < 0) {
						activity.messageText.setVisibility(View.GONE);
						PlayingMode78.this.animateCardsOut();
						Timer runningTimer = PlayingMode78.this.countdownTimer;
						if (runningTimer != null) {
							runningTimer.cancel();
							PlayingMode78.this.countdownTimer = null;
						}
					} else {
						activity.messageText.setVisibility(View.VISIBLE);
						PlayingMode78 current = PlayingMode78.this;
						current.messageText.setText(MessageFormat.format("New round will start in {0}", Integer.valueOf(current.countdownSeconds)));
					}
				});
			}
		}, 0L, 1000L);
	}

	/**
	 * Shown when the balance cannot cover a bet; only the free-chips button and the close icon
	 * appear, since the buy and third buttons are hidden below.
	 */
	private void showOutOfChipsDialog() {
		Dialog dialog = new Dialog(this, com.welritia.doteenpanch.R.style.Theme_Transparent);
		dialog.setContentView(com.welritia.doteenpanch.R.layout.activity_dialog_threebutton);
		dialog.setCancelable(false);
		TextView titleText = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_title1);
		titleText.setTypeface(fonts.typeface);
		TextView messageView = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_message1);
		messageView.setTypeface(fonts.typeface);
		TextView freeChipsButton = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_btn11);
		TextView buyChipsButton = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_btn21);
		TextView thirdButton = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_btn31);
		ImageView closeButton = (ImageView) dialog.findViewById(com.welritia.doteenpanch.R.id.closeimg);
		closeButton.setVisibility(View.VISIBLE);
		freeChipsButton.setTypeface(fonts.typeface);
		buyChipsButton.setTypeface(fonts.typeface);
		thirdButton.setVisibility(View.GONE);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
		freeChipsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
		buyChipsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_frame11)
				.getLayoutParams();
		layoutParams.height = GameConfig.scaleHeight(360);
		layoutParams.width = GameConfig.scaleWidth(600);
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_line1)
				.getLayoutParams();
		layoutParams1.height = GameConfig.scaleHeight(2);
		layoutParams1.width = GameConfig.scaleWidth(400);
		((FrameLayout.LayoutParams) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_linear1).getLayoutParams()).bottomMargin = GameConfig.scaleHeight(30);
		layoutParams1.bottomMargin = GameConfig.scaleHeight(10);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) freeChipsButton.getLayoutParams();
		layoutParams2.width = GameConfig.scaleWidth(152);
		layoutParams2.height = GameConfig.scaleHeight(60);
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) buyChipsButton.getLayoutParams();
		layoutParams3.width = GameConfig.scaleWidth(200);
		layoutParams3.height = GameConfig.scaleHeight(65);
		FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
		layoutParams4.width = GameConfig.scaleWidth(70);
		layoutParams4.height = GameConfig.scaleHeight(70);
		layoutParams4.gravity = Gravity.TOP | Gravity.END;
		((LinearLayout.LayoutParams) titleText.getLayoutParams()).topMargin = GameConfig.scaleHeight(30);
		freeChipsButton.setText(com.welritia.doteenpanch.R.string.free_chip);
		freeChipsButton.setVisibility(View.VISIBLE);
		buyChipsButton.setText(com.welritia.doteenpanch.R.string.buy_chip);
		buyChipsButton.setVisibility(View.GONE);
		titleText.setText(com.welritia.doteenpanch.R.string.out_of_chip);
		messageView.setText(com.welritia.doteenpanch.R.string.dont_enough_chip_play_game);
		messageView.setPadding(50, 0, 50, 0);
		// Free chips: the screen closes and the dashboard handler gets a message whose what is
		// 2999.
		freeChipsButton.setOnClickListener(v -> {
			soundManager.playButtonClick();
			dialog.dismiss();
			finish();
			Message message = new Message();
			message.what = 2999;
			Handler handler = DashBoard.uiHandler;
			if (handler != null) {
				handler.sendMessage(message);
			}
		});
		buyChipsButton.setOnClickListener(v -> {
			soundManager.playButtonClick();
			startActivity(new Intent(getApplicationContext(), BuyChips.class));
			dialog.dismiss();
			finish();
		});
		// Closing only dismisses the dialog; the game screen stays as it is.
		closeButton.setOnClickListener(v -> {
			soundManager.playButtonClick();
			dialog.dismiss();
		});
		// The dialog is not shown once the activity is finishing.
		if (!isFinishing()) {
			GameConfig.showDialog(dialog, this);
		}
	}

	// Settles the result and either restarts or returns to the dashboard
	private void closeResultDialog() {
		soundManager.playButtonClick();
		roundOver = false;
		// bonusIndex is added to total winnings on a win and subtracted on a loss.
		if (hasSelection) {
			PreferenceManager.setWinChips(PreferenceManager.getWinChips() + bonusIndex);
		} else {
			PreferenceManager.setWinChips(PreferenceManager.getWinChips() - bonusIndex);
		}
		// Clears both game-end flags, so onResume no longer reopens the scoreboard.
		resultShowing = false;
		gameEnded = false;
		confirmDialog2.dismiss();
		// A stored pendingBet (set by collectBootAmount) means replay at the same bet if the
		// balance covers it; otherwise the screen closes and the dashboard gets message 7000. With
		// no stored bet a balance of 100 is enough to restart, the smallest boot
		// updateBalanceViews can pick.
		int pendingBet = config.pendingBet;
		if (pendingBet != 0) {
			if (pendingBet <= PreferenceManager.getChips()) {
				resetGame();
			} else {
				config.pendingBet = 0;
				finish();
				Message message = new Message();
				message.what = 7000;
				Handler handler = DashBoard.uiHandler;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} else if (100L <= PreferenceManager.getChips()) {
			resetGame();
		} else {
			config.pendingBet = 0;
			finish();
			Message message = new Message();
			message.what = 7000;
			Handler handler = DashBoard.uiHandler;
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * Fills the scoreboard pictures, so bindViews must run first. The user's comes from the saved
	 * picture path: the profile drawable when no path is stored, robo when the file is missing or
	 * loading throws, and unchanged after an OutOfMemoryError. The opponent's is config.avatarIds
	 * at the first shuffled index, and any failure is only printed.
	 */
	private void loadPlayerImages() {
		loadUserImage: {
			if (PreferenceManager.getUserPicture().equals("")) {
				bottomUserImage.setImageResource(PreferenceManager.getProfilePic());
			} else {
				try {
					if (!new File(PreferenceManager.getUserPicture()).exists()) {
						bottomUserImage.setImageResource(com.welritia.doteenpanch.R.drawable.robo);
						break loadUserImage;
					}
					try {
						Drawable drawable = Drawable.createFromPath(PreferenceManager.getUserPicture());
						bottomUserImage.setImageDrawable(drawable);
						break loadUserImage;
					} catch (OutOfMemoryError e) {}
				} catch (Exception e) {
					bottomUserImage.setImageResource(com.welritia.doteenpanch.R.drawable.robo);
					break loadUserImage;
				}
			}
		}
		Exception error;
		try {
			leftUserImage.setImageResource(config.avatarIds[opponentIndexes.get(0).intValue()]);
			return;
		} catch (Exception e) {
			error = e;
		}
		error.printStackTrace();
	}

	// Decides who takes the trick: trump cards first, then the led suit, higher value wins
	final void decideTrickWinner() {
		try {
			// winner receives advanceTurn's return value: 10 when seat 0 (the user) wins and 0
			// when seat 1 wins. It also stays 0 when two cards tie on value, and advanceTurn is
			// then not called.
			int winner = 0;
			// String.contains searches the whole code, so "S-12-0" counts for playerSuit 'S'.
			for (int i = 0; i < gameState.pendingCards.size(); i++) {
				if (gameState.pendingCards.get(i).contains(String.valueOf(playerSuit))) {
					matchCount++;
				}
			}
			// Both cards carry the suit: the larger number after the first "-" wins, e.g. "S-12-0"
			// over "S-9-0" because 12 > 9.
			if (matchCount == 2) {
				for (int i = 0; i < gameState.pendingCards.size(); i++) {
					String[] parts = splitParts = gameState.pendingCards.get(i).split("-");
					gameState.counts[i] = Integer.parseInt(parts[1]);
				}
				winner = gameState.counts[0] > gameState.counts[1] ? advanceTurn(0) : gameState.counts[0] < gameState.counts[1] ? advanceTurn(1) : 0;
				matchCount = 0;
			} else if (matchCount == 1) {
				// Only one card carries the suit, so that card wins whatever its value.
				winner = gameState.pendingCards.get(0).contains(String.valueOf(playerSuit)) ? advanceTurn(0) : gameState.pendingCards.get(1).contains(String.valueOf(playerSuit)) ? advanceTurn(1) : 0;
				matchCount = 0;
			} else if (matchCount == 0) {
				// Neither carries the suit: the card of the seat in gameState.turn sets the suit
				// to follow, and a card of another suit loses.
				currentParts = gameState.pendingCards.get(gameState.turn).split("-");
				for (int i = 0; i < gameState.pendingCards.size(); i++) {
					if (gameState.pendingCards.get(i).contains(currentParts[0])) {
						matchCount++;
					}
				}
				if (matchCount == 2) {
					for (int i = 0; i < gameState.pendingCards.size(); i++) {
						String[] parts = splitParts = gameState.pendingCards.get(i).split("-");
						gameState.counts[i] = Integer.parseInt(parts[1]);
					}
					winner = gameState.counts[0] > gameState.counts[1] ? advanceTurn(0) : gameState.counts[0] < gameState.counts[1] ? advanceTurn(1) : 0;
					matchCount = 0;
				} else if (matchCount == 1) {
					winner = gameState.pendingCards.get(0).contains(currentParts[0]) ? advanceTurn(0) : gameState.pendingCards.get(1).contains(currentParts[0]) ? advanceTurn(1) : 0;
					matchCount = 0;
				}
			}
			// The table cards fly to the winner first; 500 ms later the trick counts are copied
			// into gameState.scores and saved for the round, and after another 500 ms
			// ModeDelayedRunnable runs with the winner code.
			moveCardToTarget(winner);
			int trickWinner = winner;
			new Handler().postDelayed(() -> {
				int[] tricks = gameState.scores;
				int[] counts = filledCounts;
				tricks[0] = counts[0];
				tricks[1] = counts[1];
				saveRoundState();
				try {
					new Handler().postDelayed(new ModeDelayedRunnable(this, trickWinner), 500L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, 500L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a looping six-frame animation from drawables chips_1 to chips_6 at 300 ms each (1.8 s
	 * per cycle); start is posted so it runs after the view is laid out.
	 */
	private void startChipsAnimation() {
		chipsAnimation = new AnimationDrawable();
		for (int frame = 1; frame <= 6; frame++) {
			chipsAnimation.addFrame(getResources()
					.getDrawable(getResources().getIdentifier("chips_" + frame, "drawable", getPackageName())), 300);
		}
		chipsAnimation.setOneShot(false);
		chipsView.setBackground(chipsAnimation);
		chipsView.post(() -> chipsAnimation.start());
	}

	/**
	 * Hands the move to the seat in gameState.turn: seat 0 lights the user's ring and enables
	 * their cards; seat 1 lights the opponent's ring, locks the user's cards and lets the opponent
	 * play a card.
	 */
	final void advanceTurn() {
		actionButton.setEnabled(true);
		actionButton.setColorFilter(enabledColor);
		int turn = gameState.turn;
		if (turn == 0) {
			showResultIndicator(1);
		} else if (turn == 1) {
			showResultIndicator(2);
			disableAllCards();
			processSelectedCard();
		}
	}

	// Clears the board and all scores, then schedules the next game
	private void resetGame() {
		// Hides both progress rings before the board is cleared.
		showResultIndicator(0);
		this.trickIndex = 0;
		// Both table slots go back to "N", the value that processTurn, processDrawnCard and
		// onRoundResult read as no card played.
		gameState.pendingCards.set(0, "N");
		gameState.pendingCards.set(1, "N");
		BoardState state = gameState;
		String[] deck = state.cardCodes;
		// Entries 1 and 9 are put back to their default codes because sortCardList rewrites them
		// with the chosen suit letter.
		deck[1] = "K-16-0";
		deck[9] = "L-15-0";
		state.playedCards.clear();
		gameState.hand.clear();
		gameState.tableCards.clear();
		BoardState board = gameState;
		board.placeholder = 'N';
		playerSuit = 'N';
		board.label = "N";
		int[] tricks = board.scores;
		tricks[0] = 0;
		tricks[1] = 0;
		tricks[2] = 0;
		int[] counts = filledCounts;
		counts[0] = 0;
		counts[1] = 0;
		counts[2] = 0;
		actionButton.setEnabled(false);
		actionButton.setColorFilter(disabledColor);
		chipsText.setText("");
		bottomNameText2.setText("");
		bottomText.setText("");
		for (int i = 0; i < 15; i++) {
			bottomRoundImages[i].setVisibility(View.GONE);
			leftRoundImages[i].setVisibility(View.GONE);
		}
		// Restores every hand card's layout, undoing any slot changed by layoutCardSlot.
		layoutCardViews();
		int i = 0;
		while (true) {
			BoardState current = gameState;
			int[] targets = current.cardImages;
			if (i >= targets.length) {
				break;
			}
			// dealCards zeroes each dealt entry of cardImages, so the defaults are copied back to
			// make all cards drawable again.
			targets[i] = current.defaultCardImages[i];
			i++;
		}
		pulseAnimator.cancel();
		cardImage.setImageResource(0);
		int round = 0;
		try {
			// Clears the count rows of roundCount rounds; if the arrays are shorter the method
			// stops here without scheduling the next game.
			for (; round < roundCount; round++) {
				for (int player = 0; player < 2; player++) {
					gameState.targetCounts[round][player] = 0;
					gameState.currentCounts[round][player] = 0;
				}
			}
		} catch (Exception e) {
			System.out.println("dnchjdncdjc " + e);
			return;
		}
		try {
			roundIndex = 0;
			// One second later the balance and bet are refreshed when no bet is stored, or the
			// out-of-chips dialog opens when the stored bet exceeds the balance; either way the
			// countdown starts and the game begins again from animateCardsOut.
			new Handler().postDelayed(() -> runOnUiThread(() -> {
				if (config.pendingBet == 0) {
					updateBalanceViews();
				} else if (PreferenceManager.getChips() < config.pendingBet) {
					showOutOfChipsDialog();
				}
				startNewRoundCountdown();
			}), 1000L);
		} catch (Exception e) {}
	}
	int cardIndex = 0;
	/**
	 * Tricks each seat must make this round, 8 and 7, set by toggleTurn; index 2 stays unused by
	 * these two seats.
	 */
	int[] handCounts = new int[3];
	int turnCounter;
	ImageView infoImage;
	/**
	 * Tricks each seat has made this round, bumped by updateProgress and copied into
	 * gameState.scores after each trick.
	 */
	int[] filledCounts = new int[3];
	/**
	 * Exchanges still to be made in the withdraw dialog; onCardClicked counts it down and closes
	 * the dialog at 0.
	 */
	int pendingCount = 0;
	/**
	 * Index of the pot whose countdown is running, 0 to 3; message 1067 advances it and wraps it
	 * back to 0 after the fourth pot.
	 */
	int collectIndex;
	/**
	 * Slot positions that match cardNames: index 0 is the opponent-row slot of the taken card,
	 * index 1 the user-row slot of the picked card.
	 */
	int[] frameSizes = new int[2];
	Dialog exitDialog2;
	Dialog confirmDialog2;
	HashMap<String, String> userInfo;
	int ringRadius;
	int firstRadius;
	int secondRadius;
	int centerRadius;
	int missedCode;
	char playerSuit;
	/**
	 * Receives pot and video messages sent from outside this activity; created in
	 * createMessageHandler and cleared in onDestroy.
	 */
	public static Handler messageHandler;
	JSONArray jsonAnswers;
	int pendingChips;
	int cardsPerHand = 15;
	boolean isPaused2 = false;
	boolean videoLoaded;
	/**
	 * Starts a round after dealing. Even rounds make the user seat 0 with 8 tricks required
	 * against 7, show the suit picker and lock the balance and settings buttons; odd rounds swap
	 * to 7 against 8, give the opponent the turn and take playerSuit from the opponent's cards.
	 * Only the first 10 markers are touched, enough for the 8 shown.
	 */
	private void toggleTurn() {
		int[] turnStates = {0, 1};
		int turnIndex = 0;

		if (roundIndex % 2 == 0) {
			turnIndex = 0;
			actionButton.setEnabled(false);
			actionButton.setColorFilter(disabledColor);
		}
		if (roundIndex % 2 != 0) {
			turnIndex = 1;
			actionButton.setEnabled(true);
			actionButton.setColorFilter(enabledColor);
		}
		if (turnStates[turnIndex] == 0) {
			// The user's required count comes first, e.g. "0/8" for the user and "0/7" for the
			// opponent.
			handCounts[0] = 8;
			handCounts[1] = 7;

			bottomNameText2.setText(MessageFormat.format("{0}/{1}", filledCounts[0], handCounts[0]));
			bottomText.setText(MessageFormat.format("{0}/{1}", filledCounts[1], handCounts[1]));
			gameState.turn = 0;

			for (int j = 0; j < 10; j++) {
				bottomRoundImages[j].setVisibility(View.GONE);
				leftRoundImages[j].setVisibility(View.GONE);
				if (j < handCounts[0]) {
					bottomRoundImages[j].setImageResource(R.drawable.round_yellow);
					bottomRoundImages[j].setVisibility(View.VISIBLE);
				}

				if (j < handCounts[1]) {
					leftRoundImages[j].setImageResource(R.drawable.round_yellow);
					leftRoundImages[j].setVisibility(View.VISIBLE);
				}
			}

			// Saves the required counts for this round so the scoreboard can show them.
			saveRoundState();
			// The user now picks a suit; showHukamResult runs from the suit buttons in onClick.
			cardHolder.setVisibility(View.VISIBLE);
			balanceText.setEnabled(false);
			iconImage.setEnabled(false);
		}

		if (turnStates[turnIndex] == 1) {
			handCounts[1] = 8;
			handCounts[0] = 7;

			bottomNameText2.setText(MessageFormat.format("{0}/{1}", filledCounts[0], handCounts[0]));
			bottomText.setText(MessageFormat.format("{0}/{1}", filledCounts[1], handCounts[1]));
			gameState.turn = 1;

			for (int i = 0; i < 10; i++) {
				bottomRoundImages[i].setVisibility(View.GONE);
				leftRoundImages[i].setVisibility(View.GONE);
				if (i < handCounts[0]) {
					bottomRoundImages[i].setImageResource(R.drawable.round_yellow);
					bottomRoundImages[i].setVisibility(View.VISIBLE);
				}

				if (i < handCounts[1]) {
					leftRoundImages[i].setImageResource(R.drawable.round_yellow);
					leftRoundImages[i].setVisibility(View.VISIBLE);
				}
			}
			// The opponent's suit is the letter most frequent in its cards, K first on ties.
			playerSuit = dominantSuitOf(gameState.hand);
			saveRoundState();
			showHukamResult();
		}
	}

	/**
	 * Shows the ring and glow of the current pot only; the other three are hidden on every call,
	 * which startCollectTimer makes each second.
	 */
	private void highlightPot() {
		for (int i = 0; i < 4; i++) {
			if (i == collectIndex) {
				potRings[collectIndex].setVisibility(View.VISIBLE);
				potGlows[collectIndex].setVisibility(View.VISIBLE);
			} else {
				potRings[i].setVisibility(View.INVISIBLE);
				potGlows[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Flies both boot icons toward the centre line before the pot is filled: at 1280 × 720 the
	 * icon is 48 px, centerX = 616 and centerY = 360, so each moves 606 px sideways and 0 px
	 * vertically, the right one leftward and the left one rightward, over 700 ms.
	 */
	private void animateCardsOut() {
		bottomUserBootAmount.setVisibility(View.VISIBLE);
		leftUserBootAmount.setVisibility(View.VISIBLE);
		int cardWidth = screenWidth * 48 / 1280;
		int cardHeight = cardWidth * 48 / 48;
		int centerX = screenWidth / 2 - cardWidth / 2;
		int centerY = (screenHeight - cardHeight) / 2 + cardHeight - cardHeight / 2;
		firstCardView.getLeft();
		firstCardView.getTop();

		TranslateAnimation leftAnimation = new TranslateAnimation(0.0F, (float) (10 - centerX), 0.0F, (float) (centerY - screenHeight / 2));
		leftAnimation.setDuration(700L);
		leftAnimation.setFillAfter(false);

		TranslateAnimation rightAnimation = new TranslateAnimation(0.0F, (float) (centerX - 10), 0.0F, (float) (centerY - screenHeight / 2));
		rightAnimation.setDuration(700L);
		rightAnimation.setFillAfter(false);
		leftUserBootAmount.startAnimation(leftAnimation);
		bottomUserBootAmount.startAnimation(rightAnimation);

		leftAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottomUserBootAmount.setVisibility(View.INVISIBLE);
				leftUserBootAmount.setVisibility(View.INVISIBLE);
				collectBootAmount();
				bootValueFrame.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	/**
	 * Hides the opponent row in the withdraw dialog to a single back card and locks the user's
	 * row, then 800 ms later shows and unlocks every back card so the user can pick one.
	 */
	private void showCardBacks() {
		for (int i = 0; i < gameState.playedCards.size(); i++) {
			bottomCardImages[i].setEnabled(false);
			bottomCardImages[i].setColorFilter(disabledColor);
			rightHand[i].setEnabled(false);
			rightHand[i].setColorFilter(disabledColor);
			rightHand[i].setImageResource(R.drawable.back_card);

			if (i == 0) {
				rightHand[i].setVisibility(View.VISIBLE);
			} else {
				rightHand[i].setVisibility(View.GONE);
			}
		}

		new Handler().postDelayed(() -> {
			for (int k = 0; k < gameState.playedCards.size(); k++) {
				rightHand[k].setVisibility(View.VISIBLE);
				rightHand[k].setEnabled(true);
				rightHand[k].setColorFilter(enabledColor);
			}
		}, 800L);

		// The prompt names the opponent only in withdraw mode 1.
		if (lastTapIndex == 1) {
			selectionText.setText(MessageFormat.format("Select a card from {0}'\'s cards to withdraw card", leftUserName.getText()));
		}
	}

	/**
	 * Re-sorts the user's cards and redraws each slot. sortCardList leaves out "N-50-0" entries,
	 * so afterwards playedCards holds only live cards and just its first size() slots are shown.
	 */
	final void refreshCardImages() {

		gameState.playedCards = sortCardList(gameState.playedCards);

		for (int j = 0; j < gameState.playedCards.size(); j++) {

			for (int k = 0; k < gameState.cardCodes.length; k++) {
				if (gameState.playedCards.get(j).contains(gameState.cardCodes[k])) {
					splitParts = gameState.playedCards.get(j).split("-");
					// The two codes containing "15" and "16" use their own images before any suit
					// check.
					if (gameState.playedCards.get(j).contains("15")) {
						bottomHandCards[j].setImageResource(R.drawable.card_hukum_l_15);
					} else if (gameState.playedCards.get(j).contains("16")) {
						bottomHandCards[j].setImageResource(R.drawable.card_hukum_k_16);
					} else if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
						bottomHandCards[j].setImageResource(gameState.hukumCardImages[k]);
					} else {
						bottomHandCards[j].setImageResource(gameState.defaultCardImages[k]);
					}
				}
			}
		}
		// This pass only logs the opponent's cards and changes no view.
		for (int j = 0; j < gameState.hand.size(); j++) {
			for (int k = 0; k < gameState.cardCodes.length; k++) {
				if (gameState.hand.get(j).contains(gameState.cardCodes[k])) {
					splitParts = gameState.hand.get(j).split("-");

					if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
						System.out.println("rrrrrrrrrrrrrrrrrrr" + j + "..hukam selected..." + k + "...." + splitParts[0] +
								"................" + gameState.playedCards.get(j));
					} else {
                        System.out.println("rand11111111111111om" + j + "..." + k + "...." + gameState.defaultCardImages[k] +
								"................" + gameState.playedCards.get(j));

					}
				}
			}
		}
        System.out.println("rand11111111111111om" + gameState.playedCards);
        System.out.println("rand11111111111111om" + gameState.hand);
        System.out.println("rand11111111111111om" + gameState.trickCards);
		// Shows as many hand slots and back cards as the user has live cards.
		for (int j = 0; j < gameState.playedCards.size(); j++) {
			System.out.println("visisiivbiblitytytyr .... " + j);
			bottomHandCards[j].setVisibility(View.VISIBLE);
			cardOverlays[j].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Plays the opponent card chosen by gameState.helper.pickCard(). The card must be in hand; the
	 * search stops at hand.size() when no entry matches, and hand.get would then fail.
	 */
	final void processDrawnCard() {
		String card = gameState.helper.pickCard();
		// Ends at hand.size() when no card in the hand matches
		int handIndex = 0;
		while (handIndex < gameState.hand.size() && !gameState.hand.get(handIndex).contains(card)) {
			handIndex++;
		}

		int k = 0;
		while (k < gameState.cardCodes.length) {
			if (card.contains(gameState.cardCodes[k])) {
				System.out.println("card is gone or not ... " + handIndex);
				// On screen the card flies first; off screen it is placed on the table at once,
				// its slot in hand becomes "N-50-0", and it fills table slot 1.
				if (isGameInForeground()) {
					playCardWithDelay(handIndex, k, card);
				} else {
					if (card.contains(String.valueOf(playerSuit))) {
						firstCardView.setImageResource(gameState.hukumCardImages[k]);
					} else {
						firstCardView.setImageResource(gameState.defaultCardImages[k]);
					}
					gameState.tableCards.add(gameState.hand.get(handIndex));
					gameState.pendingCards.set(1, gameState.hand.get(handIndex));
					gameState.hand.set(handIndex, "N-50-0");
				}

				break;
			}
			k++;
		}

		// One second later the trick is settled if both table slots now hold cards.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("utterererere ... " + gameState.pendingCards);
				if (!gameState.pendingCards.get(0).contains("N") && !gameState.pendingCards.get(1).contains("N")) {
					showResultIndicator(0);

					System.out.println("utterere        counter1");

					decideTrickWinner();
				}
			}
		}, 1000L);
	}

	/**
	 * Plays the opponent card that gameState.helper.findCardIn picks from its cards; the same
	 * search rules as processDrawnCard apply.
	 */
	private void processSelectedCard() {
		String card = gameState.helper.findCardIn(gameState.hand, 78);

		// Ends at hand.size() when no card in the hand matches
		int handIndex = 0;
		while (handIndex < gameState.hand.size() && !gameState.hand.get(handIndex).contains(card)) {
			handIndex++;
		}

		int k = 0;
		while (k < gameState.cardCodes.length) {
			if (card.contains(gameState.cardCodes[k])) {
				if (isGameInForeground()) {
					playCardWithDelay(handIndex, k, card);
				} else {
					if (card.contains(String.valueOf(playerSuit))) {
						firstCardView.setImageResource(gameState.hukumCardImages[k]);
					} else {
						firstCardView.setImageResource(gameState.defaultCardImages[k]);
					}
					gameState.tableCards.add(gameState.hand.get(handIndex));
					gameState.pendingCards.set(1, gameState.hand.get(handIndex));
					gameState.hand.set(handIndex, "N-50-0");
				}
				break;
			}
			k++;
		}

		// One second later the user gets the move, with only cards of the led suit enabled when
		// the user holds any.
		new Handler().postDelayed(() -> {
			showResultIndicator(1);

			updateCardEnabled(0, gameState.suitOf(gameState.pendingCards.get(1)));
		}, 1000L);
	}

	/**
	 * Loads leader.json, picks a random opponent and fills both players' names and pictures; any
	 * failure, such as a JSON entry missing for the chosen index, is only printed.
	 */
	private void setupPlayers() {
		try {
			jsonAnswers = new JSONArray(readLeaderJson());
			int playersIndex = 0;
			while (playersIndex < config.avatarIds.length) {

				opponentIndexes.add(playersIndex);
				playersIndex++;
			}

			// The list holds 0 to avatarIds.length − 1 in random order; only entry 0 is used, so
			// leader.json needs at least that many entries.
			Collections.shuffle(opponentIndexes);
			Collections.shuffle(opponentIndexes);
			bottomUserName2.setText(MessageFormat.format("{0}", PreferenceManager.firstNameWithInitial(PreferenceManager.getUserName())));
			userInfo.put("bottom_user_name", PreferenceManager.getUserName());
			userInfo.put("bottom_user_id", PreferenceManager.getId());

			if (PreferenceManager.getUserPicture().equals("")) {
				bottomAvatar.setImageResource(PreferenceManager.getProfilePic());
			} else if (PreferenceManager.getUserPicture().equals("")) {
				bottomAvatar.setImageResource(PreferenceManager.getProfilePic());
			} else {

				try {
					File file = new File(PreferenceManager.getUserPicture());
					if (file.exists()) {
						try {
							Drawable d = Drawable.createFromPath(PreferenceManager.getUserPicture());
							bottomAvatar.setImageDrawable(d);
						} catch (OutOfMemoryError e) {
						}
					} else {
						bottomAvatar.setImageResource(R.drawable.robo);
					}
				} catch (Exception e) {
					bottomAvatar.setImageResource(R.drawable.robo);
				}
			}

			// The opponent's name comes from the "un" field and its id from "_id" of the chosen
			// JSON entry.
			leftUserName.setText(MessageFormat.format("{0}", jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("un")));
			userInfo.put("left_user_name", jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("un"));
			userInfo.put("left_user_id", jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("_id"));

			avatarImage.setImageResource(config.avatarIds[opponentIndexes.get(0)]);
			// Copies the opponent seat code into the shared config.
			config.missedCode = missedCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates messageHandler on the UI thread. It handles message 1067 (a pot collected) and three
	 * video messages; every other code is ignored.
	 */
	private void createMessageHandler() {
		messageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				try {
					if (msg.what == 1067) {
						for (int j = 0; j < countLabels.length; j++) {
							countLabels[j].setText("" + formatTime(potDurations[j]));
						}

						// Pot collected: the current pot is marked collected, its pulse stops, and
						// its chips go to config.coins, e.g. 800 for the fourth pot.
						coinTexts[collectIndex].setText(R.string.collected);
				        if (collectFrame.getAnimation() != null) {
					        collectFrame.clearAnimation();
				        }
						config.coins += potChips[collectIndex];
						collectIndex = collectIndex + 1;

						// After the fourth pot the index wraps to 0 and all four labels return to
						// their durations and "<chips> Coins" texts, e.g. "100 Coins".
						if (PlayingMode78.this.collectIndex >= 4) {
							PlayingMode78.this.collectIndex = 0;

							int index = 0;
							while (index < 4) {
								PlayingMode78.this.countLabels[index].setText("" + PlayingMode78.this.formatTime(PlayingMode78.this.potDurations[index]));
								PlayingMode78.this.coinTexts[index].setText("" + PlayingMode78.this.potChips[index] + " Coins");

								index++;
							}
						}

						// The new pot index is stored and its countdown starts, so collecting the
						// third pot starts the five-minute one.
						PreferenceManager.setMagicTimer(collectIndex);
						startCollectTimer((long) potDurations[collectIndex]);
						DebugLog.print(":<<<<<< print magic time 11111" + collectIndex);
					} else {
						// Video ready: the video button and its hint appear only if the scoreboard
						// is showing.
						if (msg.what == 3333378) {
							Log.e("load", "watchvideoloaded78");
							videoLoaded = true;
							if (confirmDialog2 != null && confirmDialog2.isShowing()) {
								chipsView.setVisibility(View.VISIBLE);
								hintText.setVisibility(View.VISIBLE);
							}
						} else if (msg.what == 33333785) {
							Log.e("load", "watchvideo78complete");
							videoLoaded = false;
							// Video finished: pendingChips (500) are added to the stored chips and
							// a claim message is shown.
							addChips(pendingChips);
							GameConfig.showMessage(PlayingMode78.this, pendingChips + " " + "Chips Added", "Claim", 0);
						} else if (msg.what == 333337858) {
							Log.e("notCompletevideo78", "avyu");
							chipsView.setVisibility(View.GONE);
							hintText.setVisibility(View.GONE);
						}

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Returning false lets Handler continue to its own handleMessage as well.
				return false;
			}
		});
	}

	/**
	 * Uses the legacy NetworkInfo check; true only when an active network reports connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo networkInfo = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * True when exactly one user slot is not "N-50-0"; processTurn then plays that card
	 * automatically and handleCardTap ignores taps.
	 */
	private boolean hasSingleActiveCard() {
		boolean isSingle = false;
		int activeCount = 0;
		int i = 0;
		while (i < gameState.playedCards.size()) {
			if (!gameState.playedCards.get(i).equals("N-50-0")) {
				activeCount++;
			}
			i++;
		}

		if (activeCount == 1) {
			isSingle = true;
		}

		return isSingle;
	}

	/**
	 * Reads the whole asset into memory, assuming available() reports the full size; returns null
	 * on an IOException.
	 */
	private String readLeaderJson() {
		try {
			InputStream ins = getAssets().open("tutorial/leader.json");
			int size = ins.available();
			byte[] buffer = new byte[size];
			ins.read(buffer);
			ins.close();
			return new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Gives every hand slot fresh 132 × 182-unit params with half-card overlap and bottom gravity,
	 * undoing layoutCardSlot's change to a single slot.
	 */
	private void layoutCardViews() {
		int cardWidth = screenWidth * 132 / 1280;
		int cardHeight = cardWidth * 182 / 132;

		int i = 0;
		while (i < 15) {
			if (i == 0) {
				cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
			} else {
				cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
				cardLayoutParams.leftMargin = -(cardWidth / 2);
			}

			// Cards of the row align on their bottom edge.
			cardLayoutParams.gravity = Gravity.BOTTOM;
			bottomHandCards[i].setLayoutParams(cardLayoutParams);
			i++;
		}
	}

	/**
	 * Precomputes flight and layout distances. At 1280 × 720: card 132 × 182, ringRadius = 132 /
	 * 1.5 = 88, firstRadius = 360 − 1.33 × 132 ≈ 184, secondRadius = (1280 − 182) − 88 = 1010, and
	 * centerRadius equals firstRadius.
	 */
	private void computeLayoutSizes() {
		int cardWidth = screenWidth * 132 / 1280;
		int cardHeight = cardWidth * 182 / 132;
		bottomWidth = screenWidth * 59 / 1280;
		int bottomheight = bottomWidth * 49 / 59;
		double cardSize = (double) cardWidth;
		ringRadius = (int) (cardSize / 1.5);
		firstRadius = (int) ((double) (screenHeight / 2) - 1.33 * cardSize);
		secondRadius = (int) ((double) (screenWidth - cardHeight) - cardSize / 1.5);
		centerRadius = firstRadius;
		int frame = screenWidth / 2;
		int frame1 = screenHeight / 2;
		int halfCard = cardWidth / 2;
		int halfWidth = screenWidth / 2;
		int cardFifth = cardHeight / 5;
		// cardIndexes[0] is screenWidth / 5.3 (241 at 1280 wide) and each later entry adds i × 132
		// / 1.8, so entry 1 is 314.
		cardIndexes[0] = (int) ((double) screenWidth / 5.3);

		for (int i = 1; i < cardIndexes.length; i++) {
			double cardCount = (double) i;
			cardIndexes[i] = (int) ((double) cardIndexes[0] + cardCount * (cardSize / 1.8));

		}
	}

	/**
	 * Writes this round's row: targetCounts gets the tricks made (gameState.scores) and
	 * currentCounts the tricks required (handCounts). An out-of-range roundIndex is only printed.
	 */
	private void saveRoundState() {
		try {
			gameState.targetCounts[roundIndex][0] = gameState.scores[0];
			gameState.targetCounts[roundIndex][1] = gameState.scores[1];
			gameState.currentCounts[roundIndex][0] = handCounts[0];
			gameState.currentCounts[roundIndex][1] = handCounts[1];
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    int enableTurns;
    ArrayList<Integer> dealtCardIds;
    ImageView bottomProgressRing;
    ImageView leftProgressRing;
    FrameLayout topFrame2;
    /**
     * True between endRound and the scoreboard being closed; onResume reopens the scoreboard while
     * it is set.
     */
    boolean gameEnded = false;
    /**
     * Chip amount of the final result, currentBet for a win, loss or tie; closeResultDialog adds
     * or subtracts it from the stored winnings, and the game-end report sends it as arg1.
     */
    int bonusIndex = 0;
    Dialog exitDialog3;
    ImageView buttonL, buttonR;
    FrameLayout bottomProfileLinear;
    FrameLayout leftProfileLinear;
    TextView bottomTricksText1;
    TextView titleText2;
    TextView infoText2;
    TextView[] scoreTexts;
    private TextView bootAmountValue;
    private TextView coinsText;
    private TextView bestTimeText;

    /**
     * Lays out the top bar, both player frames and their counters, then fills the balance and bet
     * (updateBalanceViews) and loads the players (setupPlayers); initViews calls it once.
     */
    private void setupLayout() {

        LinearLayout.LayoutParams layoutParams;
        int width, height;

        width = screenWidth * 485 / 1280;
        height = width * 86 / 485;
        // table board
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        betFrame.setLayoutParams(frameLayoutParams);

        topFrame2 = (FrameLayout) findViewById(R.id.top_Frame);

        frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        frameLayoutParams.topMargin = 20 * screenHeight / 720;
        frameLayoutParams.rightMargin = 20 * screenWidth / 1280;
        frameLayoutParams.leftMargin = 20 * screenWidth / 1280;
        topFrame2.setLayoutParams(frameLayoutParams);

        // icon image
        layoutParams = (LinearLayout.LayoutParams) iconImage.getLayoutParams();
        width = screenWidth * 84 / 1280;
        // The settings icon is 84 units wide with height 84 × 83 / 74, e.g. 94 px at 1280 wide.
        height = width * 83 / 74;
        layoutParams.width = width;
        layoutParams.height = height;

        // balance text of top section
        layoutParams = (LinearLayout.LayoutParams) balanceText.getLayoutParams();
        width = screenWidth * 263 / 1280;
        height = width * 85 / 263;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = 20 * screenWidth / 1280;

        // bet label
        layoutParams = (LinearLayout.LayoutParams) betLabel.getLayoutParams();
        width = screenWidth * 204 / 1280;
        height = width * 65 / 204;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = 10 * screenWidth / 1280;
        betLabel.setVisibility(View.GONE);

        // bet container of top section
        layoutParams = (LinearLayout.LayoutParams) betContainer.getLayoutParams();
        width = screenWidth * 204 / 1280;
        height = width * 65 / 204;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = 10 * screenWidth / 1280;
        layoutParams.rightMargin = 10 * screenWidth / 1280;

        //chip of bet label
        frameLayoutParams = (FrameLayout.LayoutParams) chipIcon.getLayoutParams();
        width = screenWidth * 48 / 1280;
        height = width * 48 / 48;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        frameLayoutParams.leftMargin = 10 * screenWidth / 1280;

        //text of bet label
        chipsText.setPadding(GameConfig.scaleWidth(20), 0, 0, 0);
        frameLayoutParams = (FrameLayout.LayoutParams) chipsText.getLayoutParams();
        frameLayoutParams.gravity = Gravity.CENTER;

        // left user profile
        leftProfileLinear = (FrameLayout) findViewById(R.id.left_profile_linear);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        leftProfileLinear.setLayoutParams(layoutParams);

        // left user 1
        leftUserLinear = (LinearLayout) findViewById(R.id.left_user_linear);
        frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END);
        // The opponent frame sits at the end side 50 units in; the user frame below mirrors it at
        // the start side.
        frameLayoutParams.rightMargin = (70 - 20) * screenWidth / 1280;
        leftUserLinear.setLayoutParams(frameLayoutParams);

        // extra frame of left user
        leftExtraFrame = (FrameLayout) findViewById(R.id.left_extra_frm);
        frameLayoutParams = (FrameLayout.LayoutParams) leftExtraFrame.getLayoutParams();
        width = screenWidth * 200 / 1280;
        height = width * 200 / 200;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.CENTER;

        // The ring size is 160 units shrunk by 1.1, e.g. 160 / 1.1 = 145 px at 1280 wide; this new
        // params object replaces the 150-unit values set just before, so the ring ends 145 px
        // square and centred.
        double dhgt = (double) ((screenWidth * 160) / 1280);
        width = (int) ((double) dhgt) * 160 / 160;
        width = (int) (double) (width / 1.1);
        FrameLayout.LayoutParams progressRingParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
        leftProgressRing = (ImageView) findViewById(R.id.left_user_progress_ring);
        frameLayoutParams = (FrameLayout.LayoutParams) leftProgressRing.getLayoutParams();
        width = screenWidth * 150 / 1280;
        height = width * 150 / 150;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.CENTER;
        leftProgressRing.setLayoutParams(progressRingParams);

        //avatar image of left user
        frameLayoutParams = (FrameLayout.LayoutParams) avatarImage.getLayoutParams();
        width = screenWidth * 150 / 1280;
        height = width * 150 / 150;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.CENTER;

        frameLayoutParams = (FrameLayout.LayoutParams) bottomText.getLayoutParams();
        width = screenWidth * 70 / 1280;
        height = width * 70 / 70;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.topMargin = 30 * screenHeight / 720;

        frameLayoutParams = (FrameLayout.LayoutParams) betAmountText.getLayoutParams();
        width = screenWidth * 30 / 1280;
        height = width * 30 / 30;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        frameLayoutParams.leftMargin = 7 * screenWidth / 1280;

        // Shows cardsPerHand (15) in a counter that is then hidden.
        betAmountText.setText(MessageFormat.format("{0}", cardsPerHand));

        cardsLayout.bringToFront();

        betAmountText.bringToFront();

        betAmountText.setVisibility(View.GONE);

        // text of left user name
        layoutParams = (LinearLayout.LayoutParams) leftUserName.getLayoutParams();
        layoutParams.topMargin = -(20 * screenHeight) / 720;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        // bottom user profile
        bottomProfileLinear = (FrameLayout) findViewById(R.id.bottom_profile_linear);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER;
        bottomProfileLinear.setLayoutParams(layoutParams);
        bottomProfileLinear.setOnClickListener(this);


        // bottom user 1
        bottomUserLinear = (LinearLayout) findViewById(R.id.bottom_user_linear);
        frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START);
        frameLayoutParams.leftMargin = 50 * screenWidth / 1280;
        bottomUserLinear.setLayoutParams(frameLayoutParams);

        // extra frame of bottom user
        bottomExtraFrame = (FrameLayout) findViewById(R.id.bottom_extra_frm);
        frameLayoutParams = (FrameLayout.LayoutParams) bottomExtraFrame.getLayoutParams();
        width = screenWidth * 200 / 1280;
        height = width * 200 / 200;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.CENTER;

        dhgt = (double) ((screenWidth * 160) / 1280);
        width = (int) ((double) dhgt) * 160 / 160;
        width = (int) (double) (width / 1.1);
        progressRingParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
        bottomProgressRing = (ImageView) findViewById(R.id.bottom_user_progress_ring);
        frameLayoutParams = (FrameLayout.LayoutParams) bottomProgressRing.getLayoutParams();
        width = screenWidth * 150 / 1280;
        height = width * 150 / 150;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.CENTER;
        bottomProgressRing.setLayoutParams(progressRingParams);

        //avatar image of bottom user
        frameLayoutParams = (FrameLayout.LayoutParams) bottomAvatar.getLayoutParams();
        width = screenWidth * 150 / 1280;
        height = width * 150 / 150;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.gravity = Gravity.CENTER;
        // The user's avatar loads from the saved path, and an OutOfMemoryError leaves it
        // unchanged; a path that fails to decode yields a null drawable here.
        if (PreferenceManager.getUserPicture().equals("")) {
            bottomAvatar.setImageResource(PreferenceManager.getProfilePic());
        } else {
            try {
                Drawable roundedBitmap = Drawable.createFromPath(PreferenceManager.getUserPicture());
                bottomAvatar.setImageDrawable(roundedBitmap);
            } catch (java.lang.OutOfMemoryError exception) {
                // the avatar is left unchanged when the image does not fit in memory
            }
        }

        //name text of bottom user
        frameLayoutParams = (FrameLayout.LayoutParams) bottomNameText2.getLayoutParams();
        width = screenWidth * 70 / 1280;
        height = width * 70 / 70;
        frameLayoutParams.width = width;
        frameLayoutParams.height = height;
        frameLayoutParams.topMargin = 30 * screenHeight / 720;

        // text of bottom user name
        layoutParams = (LinearLayout.LayoutParams) bottomUserName2.getLayoutParams();
        layoutParams.topMargin = -(20 * screenHeight) / 720;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        // Order matters: the balance and bet are filled before the players are loaded.
        updateBalanceViews();
        setupPlayers();
    }

    /**
     * Refreshes the balance and fixes the bet: below 10000 chips the balance uses
     * config.numberFormat, from 10000 up config.formatChips. When no boot is configured, one is
     * chosen from a tenth of the balance, or the out-of-chips dialog opens when fewer than 100
     * chips remain.
     */
    private void updateBalanceViews() {
        balanceText.setTypeface(fonts.typeface);
        betLabel.setTypeface(fonts.typeface);
        chipsText.setTypeface(fonts.typeface);
        chipsText.setText("0");
        if (PreferenceManager.getChips() < 10000) {
            balanceText.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
        } else {
            balanceText.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
        }
        // A non-zero config.bootAmount is kept as the bet; collectBootAmount and closeResultDialog
        // depend on it staying the same between games.
        currentBet = config.bootAmount;
        if (currentBet == 0) {
            if (100 <= PreferenceManager.getChips()) {
                // The band comes from a tenth of the balance and the index is 0, 1 or 2 at random;
                // with 3000 chips the tenth is 300, so the bet is 100, 250 or 500.
                long balance = PreferenceManager.getChips() / 10;
                int index = (int) (Math.random() * 3);

                if (balance >= 100 && balance <= 500) {
                    int[] boot = {100, 250, 500};
                    currentBet = boot[index];
                } else if (balance > 500 && balance <= 1500) {
                    int[] boot = {500, 1000, 1500};
                    currentBet = boot[index];
                } else if (balance > 1500 && balance <= 5000) {
                    int[] boot = {1500, 3250, 5000};
                    currentBet = boot[index];
                } else if (balance > 5000 && balance <= 25000) {
                    int[] boot = {5000, 15000, 25000};
                    currentBet = boot[index];
                } else if (balance > 25000 && balance <= 150000) {
                    int[] boot = {25000, 87500, 150000};
                    currentBet = boot[index];
                } else if (balance > 150000 && balance <= 1500000) {
                    int[] boot = {150000, 825000, 1500000};
                    currentBet = boot[index];
                } else if (balance > 1500000 && balance <= 10000000) {
                    int[] boot = {1500000, 5750000, 10000000};
                    currentBet = boot[index];
                } else if (balance > 10000000 && balance <= 100000000) {
                    int[] boot = {10000000, 55000000, 100000000};
                    currentBet = boot[index];
                } else if (PreferenceManager.getChips() >= 500) {
                    currentBet = 500;
                } else if (PreferenceManager.getChips() >= 100) {
                    currentBet = 100;
                }
                config.bootAmount = currentBet;
            } else {
                // Fewer than 100 chips with no configured boot leaves the bet at 0 and opens the
                // out-of-chips dialog.
                showOutOfChipsDialog();
            }
        }

        leftUserName.setTypeface(fonts.typeface);
        bottomUserName2.setTypeface(fonts.typeface);
        bottomText.setTypeface(fonts.typeface);
        messageText.setTypeface(fonts.typeface);
        bottomNameText2.setTypeface(fonts.typeface);
        bottomUserName2.setText(PreferenceManager.getUserName());
        // text sizes
        betAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(10));
        bottomUserName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));
        balanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));
        betLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(25));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));
        leftUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(25));
    }

    /**
     * Styles the scoreboard texts, so bindViews must run first; the player names are copied from
     * the table labels at the end.
     */
    private void applyTextStyles() {
        titleText2.setTypeface(fonts.typeface);
        titleText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(60));

        roundNumberText.setTypeface(fonts.typeface);
        roundNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(25));

        bottomNameText.setTypeface(fonts.typeface);
        bottomNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        leftNameText.setTypeface(fonts.typeface);
        leftNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        pointsTitleText.setTypeface(fonts.typeface);
        pointsTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        handScoreText.setTypeface(fonts.typeface);
        handScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        handCountText.setTypeface(fonts.typeface);
        handCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(20));

        defeatText.setTypeface(fonts.typeface);
        defeatText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        bottomTricksText.setTypeface(fonts.typeface);
        bottomTricksText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        bottomTricksText1.setTypeface(fonts.typeface);
        bottomTricksText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        leftTricksText.setTypeface(fonts.typeface);
        leftTricksText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        dealerTotalText.setTypeface(fonts.typeface);
        dealerTotalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        requiredPointBottom.setTypeface(fonts.typeface);
        requiredPointBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        requiredPointLeft.setTypeface(fonts.typeface);
        requiredPointLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        dealerNameText.setTypeface(fonts.typeface);
        dealerNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        defeatLeftText.setTypeface(fonts.typeface);
        defeatLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(35));

        roundLabelView.setTypeface(fonts.typeface);
        roundLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(45));

        nextRoundButton.setTypeface(fonts.typeface);
        nextRoundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        helpText.setTypeface(fonts.typeface);
        helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledTextSize(30));

        bottomNameText.setText(MessageFormat.format("{0}", bottomUserName2.getText()));
        leftNameText.setText(MessageFormat.format("{0}", leftUserName.getText()));
    }


    /**
     * Shows the chosen suit: with no choice yet ('N') the picker opens, otherwise the suit icon
     * appears and gameState.placeholder takes the letter. The dealing flight runs, and 2 s later
     * ModeCheckRunnable runs on the UI thread.
     */
    private void showHukamResult() {
        if (playerSuit == 'N') {
            cardHolder.setVisibility(View.VISIBLE);
            balanceText.setEnabled(false);
            iconImage.setEnabled(false);
        }

        // Each suit letter maps to its own icon: S to hukam_1, L to hukam_2, K to hukam_4 and F to
        // hukam_3.
        if (playerSuit == 'S') {
            cardImage.setImageResource(R.drawable.hukam_1);
        } else if (playerSuit == 'L') {
            cardImage.setImageResource(R.drawable.hukam_2);
        } else if (playerSuit == 'K') {
            cardImage.setImageResource(R.drawable.hukam_4);
        } else if (playerSuit == 'F') {
            cardImage.setImageResource(R.drawable.hukam_3);
        }

        cardImage.setVisibility(View.VISIBLE);
        // rotator 360 ani
        pulseAnimator = ObjectAnimator.ofFloat(cardImage, "rotationY", 0.0f, 360f);
        pulseAnimator.setDuration(3600);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setInterpolator(new LinearInterpolator());

        // sortCardList and setCardImage read placeholder to relabel and draw the suit's cards.
        gameState.placeholder = playerSuit;

        // Starts the flight with the user's seat code (1).
        animateCardFlight(1);

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> runOnUiThread(new ModeCheckRunnable(this)), 2000);
    }

    /**
     * Returns scaled value for given constant number according to screen width.
     */
    private int scaleX(int baseValue) {
        // For example, scaleX(880) is 1320 on a 1920-wide screen.
        return GameConfig.screenWidth * baseValue / 1280;
    }

    /**
     * Resets one hand slot to 132 × 182 units with half-card overlap, but without the bottom
     * gravity layoutCardViews gives the others, so the picked slot alone differs from its
     * neighbours.
     */
    private void layoutCardSlot(int index) {
        int cardWidth = (132 * screenWidth) / 1280;
        int cardHeight = cardWidth * 182 / 132;

        if (index == 0) {
            cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        } else {
            cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            cardLayoutParams.leftMargin = -(cardWidth / 2);
        }

        bottomHandCards[index].setLayoutParams(cardLayoutParams);

    }

    /**
     * Vibrates for the given milliseconds; showResultIndicator calls it with 500 when vibration is
     * on.
     */
    private void vibrate2(int milliseconds) {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        v.vibrate(milliseconds);
    }

    /**
     * Deals 30 random cards, the first 15 to the shown hand and the rest to the other hand.
     */
    private void dealCards() {

        // Needs at least 30 non-zero entries in gameState.cardImages, because each already-dealt
        // pick is retried for the same slot until an undealt card is found.
        int totalCards = 30;

        for (int i = 0; i >= 0 && i < totalCards; i++) {
            // Picks any entry at random; a zero entry means the card was already dealt in this
            // round.
            int randomIndex = (int) (Math.random() * gameState.cardImages.length);
            if (gameState.cardImages[randomIndex] != 0) {
                dealtCardIds.add(gameState.cardImages[randomIndex]);

                if (i >= 0 && i < 15) {
                    bottomHandCards[i].setImageResource(gameState.cardImages[randomIndex]);
                    bottomHandCards[i].setVisibility(View.VISIBLE);
                    bottomHandCards[i].setEnabled(false);

                    // The first 15 cards go to the user: their images and codes are set, but the
                    // slots stay disabled until a turn indicator enables them.
                    gameState.playedCards.add(gameState.cardCodes[randomIndex]);
                    System.out.println("..........!!!....." + gameState.playedCards);

                } else if (i >= 15 && i < 30) {
                    try {
                        // Cards 15 to 29 become the opponent's codes in gameState.hand.
                        gameState.hand.add(gameState.cardCodes[randomIndex]);

                    } catch (Exception e) {

                    }
                }

                // marks the card as dealt
                gameState.cardImages[randomIndex] = 0;

            } else {

                // already dealt, draw again for this slot
                i--;
            }
        }

        // While the stored play count is below 5, the user's lowest card and the opponent's
        // highest are exchanged three times (pickLowestCard, pickHighestCard, swapCardId); only
        // the code lists change, not the images already set.
        if (PreferenceManager.getGamePlayCount() < 5) {
            swapCardId(gameState.pickLowestCard(gameState.playedCards), gameState.pickHighestCard(gameState.hand));
            swapCardId(gameState.pickLowestCard(gameState.playedCards), gameState.pickHighestCard(gameState.hand));
            swapCardId(gameState.pickLowestCard(gameState.playedCards), gameState.pickHighestCard(gameState.hand));
        }

        // The second loop hides slots 7 to 14 again, so after both loops only slots 0 to 6 and
        // their back cards are visible.
        for (int i = 0; i < 15; i++) {
            cardOverlays[i].setVisibility(View.VISIBLE);
            bottomHandCards[i].setVisibility(View.VISIBLE);
        }
        for (int i = 7; i < 15; i++) {
            cardOverlays[i].setVisibility(View.GONE);
            bottomHandCards[i].setVisibility(View.GONE);
        }

        // Starts the round: required counts, turn and suit choice.
        toggleTurn();
    }

    /**
     * Returns {@code false} if every position holds an "N" card in both hands; otherwise {@code true}
     */
    final boolean isAllMatched() {
        boolean flag = false;
        int matchedCardsCount = 0;
        for (int i = 0; i < gameState.playedCards.size(); i++) {
            // Reads hand at the same positions, so hand must be at least as long as playedCards.
            if (gameState.playedCards.get(i).contains("N") && gameState.hand.get(i).contains("N")) {
                matchedCardsCount++;
            }
        }
        if (gameState.playedCards.size() != matchedCardsCount) {
            flag = true;
        }
        return flag;
    }

    /**
     * Works through pending actions one per call: first a unit of scores[0]
     * (animateCardsToCorner), then a stored lastResult[0] that opens the withdraw dialog for that
     * many exchanges. Returns true when one was started; with none left it returns false and
     * advanceTurn runs 800 ms later.
     */
    final boolean tryAdvanceTurn() {
        if (scores[0] != 0) {
            if (scores[0] > 0) {
                animateCardsToCorner(1);
                scores[0] = scores[0] - 1;
                return true;
            }
        }

        // lastResult[0] becomes pendingCount before it is cleared, so the dialog knows how many
        // exchanges to take.
        if (gameState.lastResult[0] != 0) {
            pendingCount = gameState.lastResult[0];
            showWithdrawDialog(1);
            gameState.lastResult[0] = 0;
            return true;
        }

        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> runOnUiThread(this::advanceTurn), 800);
        return false;
    }


    /**
     * Setups text views , layout params,images for the displaying of game info.
     */
    private void setupGtiViews() {
        // Styles the table-info panel with 28-unit bold text and keeps its value fields (boot
        // amount, table name, game mode) for onClick to fill; the panel starts invisible.
        ImageView imageView;
        TextView textView;
        imageView = (ImageView) findViewById(R.id.ivLineGti);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParams).bottomMargin = GameConfig.scaleHeight(15);
        imageView.setLayoutParams(layoutParams);


        textView = (TextView) findViewById(R.id.tvTitleGti);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        textView.setPadding(0, scaleWidth(6), 0, scaleWidth(6));
        textView.setTypeface(gameStats.typeface, Typeface.BOLD);
        textView = (TextView) findViewById(R.id.tvBootAmtGtiText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        textView.setPadding(0, scaleWidth(6), 0, scaleWidth(6));
        textView.setTypeface(gameStats.typeface, Typeface.BOLD);
        bootAmountValue = (TextView) findViewById(R.id.tvBootAmtGti);
        bootAmountValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        bootAmountValue.setPadding(0, scaleWidth(6), 0, scaleWidth(6));
        bootAmountValue.setTypeface(gameStats.typeface, Typeface.BOLD);
        textView = (TextView) findViewById(R.id.tvTableNameGtiText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        textView.setPadding(0, scaleWidth(6), 0, scaleWidth(6));
        textView.setTypeface(gameStats.typeface, Typeface.BOLD);
        coinsText = (TextView) findViewById(R.id.tvTableNameGti);
        coinsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        coinsText.setPadding(0, scaleWidth(6), 0, 0);
        coinsText.setTypeface(gameStats.typeface, Typeface.BOLD);
        textView = (TextView) findViewById(R.id.tvMinChipsGtiText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        textView.setPadding(0, scaleWidth(6), 0, scaleWidth(6));
        textView.setTypeface(gameStats.typeface, Typeface.BOLD);
        bestTimeText = (TextView) findViewById(R.id.tvMinChipsGti);
        bestTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        bestTimeText.setPadding(0, scaleWidth(6), 0, 0);
        bestTimeText.setTypeface(gameStats.typeface, Typeface.BOLD);
        textView = (TextView) findViewById(R.id.tvPointsTextGti);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        textView.setPadding(0, scaleWidth(6), 0, scaleWidth(6));
        textView.setTypeface(gameStats.typeface, Typeface.BOLD);
        textView = (TextView) findViewById(R.id.tvPointsGti);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleX(28));
        textView.setVisibility(View.GONE);
        textView.setPadding(0, scaleWidth(6), 0, 0);
        textView.setTypeface(gameStats.typeface, Typeface.BOLD);
        statsPanel = (LinearLayout) findViewById(R.id.llTableInfo);
        statsPanel.setVisibility(View.INVISIBLE);


        statsPanel.setPadding(scaleX(60), 0, scaleX(60), 0);


    }
    TextView coinsView;
    ImageView iconImage2;
    boolean isBusy = false;
    boolean scoreboardFlag = false;
    String lastPlayedKey = "";
    int firstX = 0;

    /**
     * Greys out and disables the user's live slots; only the first playedCards.size() slots are
     * touched.
     */
    final void disableAllCards() {
        for (int i = 0; i < gameState.playedCards.size(); i++) {
            bottomHandCards[i].setEnabled(false);
            bottomHandCards[i].setColorFilter(disabledColor);
        }
    }

    @Override
    public void onBackPressed() {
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
        // Any click on the background, or any click while the pot popup or info panel is open,
        // closes both popups before the debounce below is checked.
        if (holderFrame == v || magicPopup.getVisibility() == View.VISIBLE || statsPanel.getVisibility() == View.VISIBLE) {
            magicPopup.setVisibility(View.INVISIBLE);
            statsPanel.setVisibility(View.INVISIBLE);
        }

        // Clicks within one second of the previous handled click are ignored; the time is stored
        // only after this check passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        // This check stands apart from the chain below, so the scoreboard button opens the
        // scoreboard as a non-final view.
        if (v == actionButton) {
            soundManager.playButtonClick();
            showScoreboard(false);
        }

        // Settings icon and close arrow open and close the side menu, disabling the settings icon
        // while it is open.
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
        } else if (v == helpArrow || v == helpText2 || v == cardBack) {
            soundManager.playButtonClick();

            Intent intent = new Intent(getApplicationContext(), HelpInfo.class);
            intent.putExtra("DATA", false);
            startActivity(intent);
            backMenuFrame.setVisibility(View.GONE);
            backMenuFrame.startAnimation(menuCloseAnimation);
            setSubmitEnabled(true);
        } else if (v == messageText2 || v == tableInfoIcon) {
            // Table info (stats) shown for 4 seconds
            soundManager.playButtonClick();

            // The info panel is filled with the table name, bet and game mode and hides itself
            // after 4 s if still shown.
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
            // The balance opens the chip shop with a right-to-left slide.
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
        } else if (v == collectFrame || v == potGlow) {
            // The pot opens the collect screen only when its label shows exactly "Collect" (set by
            // startCollectTimer's onFinish); otherwise it shows the popup for 4 s.
            soundManager.playButtonClick();

            if (magicPopup.getVisibility() == View.VISIBLE) {
                magicPopup.setVisibility(View.INVISIBLE);
            }
            DebugLog.print("<<<<< print magic time :"
                    + magicTimeText.getText().toString());
            if (magicTimeText.getText().equals("Collect")) {

                magicPopup.setVisibility(View.INVISIBLE);
                // collectIndex must be a valid index into potChips. The value is sent as a long
                // extra named "collect".
                long collectValue = potChips[collectIndex];
                Intent intent2 = new Intent(getApplicationContext(),
                        Magic_bonus.class);
                intent2.putExtra("collect", collectValue);
                startActivity(intent2);
            } else {

                magicPopup.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    public void run() {

                        runOnUiThread(new Runnable() {

                            public void run() {
                                if (magicPopup.getVisibility() == View.VISIBLE) {
                                    magicPopup.setVisibility(View.INVISIBLE);
                                }
                            }
                        });

                    }
                }, 4000);

            }
        }
    }

    /**
     * Builds the screen in a fixed order: services and models first, then layout sizes, views, the
     * info panel, the pots and the message handler; the countdown to the first game starts 800 ms
     * later.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag value 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status
        // bar.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_playing_mode78);
        if (GameConfig.screenHeight == 0 || GameConfig.screenWidth == 0) {
            balanceText = (TextView) findViewById(R.id.txtTrump);
        }
        // Marks the reward video as ready when the dashboard's ad is already loaded.
        if (isNetworkAvailable()) {
            if (DashBoard.mRewardedVideoAd != null && !DashBoard.mRewardedVideoAd.isLoaded()) {
                Log.e("load", "LoadRequest78");

            } else if (DashBoard.mRewardedVideoAd != null && DashBoard.mRewardedVideoAd.isLoaded()) {
                videoLoaded = true;
            }
        }

        // Resets the stored pot index so initMagicPots starts from the first pot.
        PreferenceManager.setMagicTimer(0);
        fonts = new FontLoader(getAssets());
        soundManager = AudioManager.getInstance(getApplicationContext());
        gameState = new BoardState();
        gameStats = GameState.getInstance();
        gameState.getClass();
        // Two seats and two rounds per game in this mode.
        playerCount = 2;
        config.gameMode = 78;
        // Stored winnings start at 0 for this session; closeResultDialog adds or subtracts
        // bonusIndex from here.
        PreferenceManager.setWinChips(0);
        // Layout sizes are computed before initViews so later flights can use them.
        computeLayoutSizes();
        try {
            initViews();
            setupGtiViews();
            initMagicPots();
            createMessageHandler();
            // Any exception during setup is swallowed, so a failed lookup leaves the screen partly
            // built without a crash here.
            new Handler().postDelayed(() -> runOnUiThread(() -> startNewRoundCountdown()), 800);
        } catch (Exception ignored) {
        }

        // The two table slots must exist before any code sets index 0 or 1, so they are added here
        // as "N", meaning empty.
        gameState.pendingCards.add("N");
        gameState.pendingCards.add("N");
        GameState.inGame = true;

    }

    /**
     * Stops the pot and round countdowns and drops pending handler messages, so no timer touches
     * the views after the activity is destroyed.
     */
    protected void onDestroy() {
        messageHandler.removeCallbacksAndMessages(null);
        if (collectTimer != null) {
            collectTimer.cancel();
            collectTimer = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Marks the screen as not active, so isGameInForeground returns false and moves apply without
     * animation.
     */
    protected void onPause() {
        super.onPause();
        isPaused2 = false;
        isActive = false;
    }

    protected void onResume() {
        super.onResume();
        isActive = true;

        if (!(PreferenceManager.getChips() < 10000)) {
            balanceText.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
        } else {
            balanceText.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
        }

        // Restores the suit picker and closes exitDialog2 when the isBusy flag is set.
        if (isBusy) {
            exitDialog2.dismiss();
            cardHolder.setVisibility(View.VISIBLE);
            balanceText.setEnabled(false);
            iconImage.setEnabled(false);
        }
        // Layout sizes are recomputed on every return to the screen.
        computeLayoutSizes();

        // A finished game whose scoreboard is no longer showing shows it again on return, using
        // the saved scoreboardFlag.
        if (gameEnded && !confirmDialog2.isShowing()) {
            // confirmDialog2 exists whenever gameEnded is set, because endRound builds it in
            // showScoreboard.
            confirmDialog2.dismiss();
            showScoreboard(scoreboardFlag);
        }
    }

    /**
     * Re-enables every live hand slot and clears its filter, but only for seat 0; other values do
     * nothing.
     */
    private void enableCards(int num) {
        for (int i = 0; i < gameState.playedCards.size(); i++) {
            if (num == 0) {
                bottomHandCards[i].setEnabled(true);
                bottomHandCards[i].setColorFilter(enabledColor);
            }
        }
    }

    /**
     * Adds to the stored chips; the balance label is refreshed later, for example in onResume.
     */
    private void addChips(int value) {
        Log.e("load", "Chipsadded78");
        PreferenceManager.setChips(PreferenceManager.getChips() + value);
    }

    /**
     * Counts bootValueText from 0 up to value over 500 ms; MessageFormat groups digits by locale,
     * so 1000 shows as " 1,000" in English.
     */
    private void animateCounter(int value) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, value);
        animator.setDuration(500);

        animator.addUpdateListener(animation -> bootValueText.setText(MessageFormat.format(" {0}", animation.getAnimatedValue())));

        animator.start();


        new Handler().postDelayed(() -> runOnUiThread(() -> {

        }), 600);
    }

    /**
     * Handles the user's move when cards may need to be played without a tap. With one live card
     * left, code 10 (what advanceTurn(0) returns) throws it with the usual animation, while any
     * other code lets the opponent play and then plays the user's last card. With more cards left,
     * a non-10 code lets the opponent play while any card remains.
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
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        disableAllCards();
                        soundManager.playThrow();

                        // The thrown card keeps its normal colour while every other slot is greyed
                        // out.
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

                        int idx = index;
                        int j = i;
                        // 300 ms after the throw starts, the card appears in the centre, its code
                        // goes to tableCards, it fills table slot 0, and its hand slot becomes
                        // "N-50-0".
                        new Handler().postDelayed(() -> {
                            System.out.println(".................."
                                    + gameState.playedCards.get(idx) + "........"
                                    + gameState.cardCodes[j] + "........" + idx
                                    + "....length " + j);
                            splitParts = gameState.playedCards.get(idx).split("-");
                            if (splitParts[0].equalsIgnoreCase(String
                                    .valueOf(playerSuit))) {
                                centerCard
                                        .setImageResource(gameState.hukumCardImages[j]);
                            } else {
                                centerCard
                                        .setImageResource(gameState.defaultCardImages[j]);
                            }
                            gameState.tableCards.add(gameState.cardCodes[j]);
                            gameState.pendingCards.set(0,
                                    gameState.playedCards.get(idx));

                            // Slot 0 is made INVISIBLE so it keeps its space at the start of the
                            // row, while later slots are removed from the layout with GONE.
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

                                // If the opponent has not played yet, its ring lights and
                                // ModeUpdateRunnable runs 1 s later; if both slots are full,
                                // ModeStartRunnable runs after 500 ms.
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

                            flipState = 0;

                        }, 300);

                    }
                }
            } else {

                // Other codes: the opponent plays, then the user's last card is thrown through
                // onCardClicked.
                disableAllCards();

                processSelectedCard();
                onCardClicked(index);

            }

        } else {
            if (code != 10 && isAllMatched()) {

                disableAllCards();
                processSelectedCard();
            }

        }
    }

    /**
     * Moves the turn marker: both rings are cleared and hidden, then the seat code picks which one
     * spins. Code 1 enables the user's cards and vibrates for 500 ms if allowed; code 2 locks the
     * user's cards; code 0 leaves both hidden.
     */
    final void showResultIndicator(int code) {

        if (bottomProgressRing.getAnimation() != null)
            bottomProgressRing.clearAnimation();

        if (leftProgressRing.getAnimation() != null)
            leftProgressRing.clearAnimation();

        bottomProgressRing.setVisibility(View.INVISIBLE);
        leftProgressRing.setVisibility(View.INVISIBLE);

        if (code == dealIndex) {
            enableCards(0);
            if (hasSingleActiveCard()) {
                for (int i = 0; i < gameState.playedCards.size(); i++) {
                    bottomHandCards[i].setEnabled(true);
                }
            }
            bottomProgressRing.setVisibility(View.VISIBLE);
            bottomProgressRing.startAnimation(cardAnimation);


            if (PreferenceManager.isVibrate())
                vibrate2(500);
        } else if (code == missedCode) {
            disableAllCards();
            leftProgressRing.setVisibility(View.VISIBLE);
            leftProgressRing.startAnimation(cardAnimation);
        }

        if (code == 0) {
            bottomProgressRing.setVisibility(View.INVISIBLE);
            leftProgressRing.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For code 1, picks a random position of the user's cards and animates every slot holding that
     * code toward the back-card pile: a half-size shrink and a move to overlay 5, offset by
     * 35/1280 of the width and 40/720 of the height, over 1 s. ChipFlyListener gets the slot, the
     * opponent's lowest card outside the suit and the picked code.
     */
    private void animateCardsToCorner(int code) {
        double r = Math.random();
        double random = gameState.playedCards.size();
        r = r * random;
        int pickNext = (int) r;

        if (code == 1) {
            String key = gameState.playedCards.get(pickNext);
            // The opponent's lowest card that is not of playerSuit is found before any animation
            // starts.
            String myKey = gameState.lowestNotOfSuit(gameState.hand,
                    String.valueOf(playerSuit));

            for (int i = 0; i < gameState.playedCards.size(); i++) {
                if (gameState.playedCards.get(i).equals(key)) {
                    ScaleAnimation scaleAnim = new ScaleAnimation(1F, 0.5F,
                            1F, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    scaleAnim.setDuration(1000);
                    scaleAnim.setFillAfter(false);

                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(scaleAnim);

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
     * Records a trick for the seat, makes it the seat to move and lights its marker. Returns 10
     * for seat 0 and 0 for seat 1, the codes moveCardToTarget expects; seat 0's ring lights only
     * while isAllMatched still finds cards.
     */
    private int advanceTurn(int seat) {
        if (seat == 0) {
            updateProgress(seat);
            gameState.turn = 0;
            if (isAllMatched()) {
                showResultIndicator(1);

            }
            return 10;
        } else if (seat == 1) {
            updateProgress(seat);
            gameState.turn = 1;
            showResultIndicator(2);
            return 0;
        }

        return 10;

    }

    /**
     * Despite its name it scales by screen height: value × screenHeight / 720, e.g. 30 for 20 on a
     * 1080-high screen.
     */
    private int scaleWidth(int value) {
        return GameConfig.screenHeight * value / 720;

    }

    /**
     * Marks the seat's next marker, red while made tricks are below the required count and green
     * afterwards, then updates both "made/required" labels. With 8 required, tricks 1 to 8 turn
     * markers 0 to 7 red and a ninth turns marker 8 green; 15 markers exist.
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
        bottomNameText2
                .setText(MessageFormat.format("{0}/{1}", filledCounts[0], handCounts[0]));
        bottomText
                .setText(MessageFormat.format("{0}/{1}", filledCounts[1], handCounts[1]));
    }

    /**
     * Pads values below 10 with a leading zero: 7 becomes "07" and 12 stays "12".
     */
    private String padTwoDigits(long value) {
        return value < 10 ? "0" + value : "" + value;
    }


    /**
     * Animates chipsText between the two values over 500 ms, but only while the screen is active;
     * 600 ms later it shows twice currentBet anyway, formatted by config.numberFormat below 10000
     * and config.formatChips from 10000.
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
            if (currentBet * 2 < 10000) {

                chipsText.setText(String.format("%s", config.numberFormat.format(currentBet * 2)));
            } else
                chipsText.setText(String.format("%s", config.formatChips(currentBet * 2)));

        }), 600);

    }

    /**
     * Sums getLeft up the parent chain until the parent is the root view, giving the layout offset
     * from the root rather than the screen position.
     */
    private int getAbsoluteLeft(View v) {
        return v.getParent() == v.getRootView() ? v.getLeft()
                : getAbsoluteLeft((View) v.getParent()) + v.getLeft();
    }

    /**
     * Converts milliseconds to mm:ss by whole seconds: 300000 gives 300 s, 5 min and 0 s, so
     * "05:00"; 59999 gives "00:59".
     */
    private String formatTime(long ms) {

        long totalSeconds = ms / 1000;
        long mins = totalSeconds / 60;
        long secs = totalSeconds % 60;
        return padTwoDigits(mins) + ":" + padTwoDigits(secs);
    }

    /**
     * Handles a tap on a hand card in two steps: the first tap shows the card's select image; a
     * second tap on the same card throws it. A tap on another card restores the previous card's
     * image and picks the new one. Taps do nothing while only one live card remains.
     */
    private void handleCardTap(View cardView) {
        for (int i = 0; i < bottomHandCards.length; i++) {

            if (cardView == bottomHandCards[i]) {

                if (!hasSingleActiveCard()) {
                    layoutCardViews();
                    // All slots get their standard layout, then the tapped one is reset without
                    // bottom gravity.
                    layoutCardSlot(i);
                    for (int j = 0; j < gameState.cardCodes.length; j++) {

                        if (gameState.playedCards.get(i).contains(
                                gameState.cardCodes[j])) {

                            if (flipState == 0) {

                                flipState++;
                                lastPlayedKey = gameState.playedCards.get(i);
                                showPickedCard(i, j);
                            } else {

                                // Second tap on the picked card throws it, as long as a second has
                                // passed since the last accepted tap.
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

                                    // The card shrinks and flies toward the centre card over 300
                                    // ms.
                                    animateHandCard(i);

                                    int idx = i;
                                    int m = j;
                                    // After 300 ms the card is placed in the centre and moved to
                                    // the table; its hand slot becomes "N-50-0".
                                    new Handler().postDelayed(() -> {
                                        System.out.println(".................."
                                                + gameState.playedCards.get(idx) + "........"
                                                + gameState.cardCodes[m] + "........" + idx
                                                + "....length " + m);

                                        splitParts = gameState.playedCards.get(idx).split("-");
                                        if (splitParts[0].equalsIgnoreCase(String
                                                .valueOf(playerSuit))) {
                                            centerCard
                                                    .setImageResource(gameState.hukumCardImages[m]);
                                        } else {
                                            centerCard
                                                    .setImageResource(gameState.defaultCardImages[m]);
                                        }
                                        gameState.tableCards.add(gameState.cardCodes[m]);
                                        gameState.pendingCards.set(0,
                                                gameState.playedCards.get(idx));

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

                                            // If the opponent has not played yet, its ring lights
                                            // and ModeRefreshRunnable runs 1 s later; if both
                                            // slots are full, ModeResumeRunnable runs after 500
                                            // ms.
                                            if (gameState.pendingCards.get(1)
                                                    .equals("N")) {

                                                showResultIndicator(2);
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
                                    // A different card was tapped: the previously picked slot gets
                                    // its normal image back before the new one is picked.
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

	/**
	 * Throws the user's card at the given slot without a tap, for processTurn's last-card case; it
	 * honours the one-second gap, and 300 ms later places the card on the table and schedules
	 * ModeRestartRunnable 500 ms after that.
	 */
	private void onCardClicked(final int cardPosition) {
		selectedCard = gameState.playedCards.get(cardPosition);
			for (int codeIndex = 0; codeIndex < gameState.cardCodes.length;
				 codeIndex++) {
				if (gameState.playedCards.get(cardPosition).contains(gameState.cardCodes[codeIndex]) && selectedCard
						.equals(gameState.playedCards.get(cardPosition))) {
					if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
						return;
					}
					lastClickTime = SystemClock.elapsedRealtime();
					disableAllCards();
					soundManager.playThrow();
					bottomHandCards[cardPosition].setColorFilter(enabledColor);
					splitParts =
							gameState.playedCards.get(cardPosition).split("-");
					if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
						bottomHandCards[cardPosition].setImageResource(
								gameState.hukumCardImages[codeIndex]);
					} else {
						bottomHandCards[cardPosition].setImageResource(
								gameState.defaultCardImages[codeIndex]);
					}
					animateHandCard(cardPosition);
					final int playedCodeIndex = codeIndex;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							System.out.println(".................." + gameState.playedCards.get(cardPosition)
									+ "........" + gameState.cardCodes[playedCodeIndex] + "........" + cardPosition + "...." +
									"length " + playedCodeIndex);
							splitParts =
									gameState.playedCards.get(cardPosition).split("-");
							if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
								centerCard.setImageResource(
										gameState.hukumCardImages[playedCodeIndex]);
							} else {
								centerCard.setImageResource(
										gameState.defaultCardImages[playedCodeIndex]);
							}
							gameState.tableCards.add(gameState.cardCodes[playedCodeIndex]);
							gameState.pendingCards.set(0, gameState.playedCards.get(cardPosition));
							if (cardPosition == 0) {
								bottomHandCards[cardPosition].setVisibility(View.INVISIBLE);
							} else {
								bottomHandCards[cardPosition].setVisibility(View.GONE);
							}
							try {
								gameState.playedCards.set(cardPosition, "N-50-0");
							} catch (Exception e) {
							}
							try {
								new Handler().postDelayed(new ModeRestartRunnable
										(PlayingMode78.this), 500);
							} catch (Exception e) {
							}
							flipState = 0;
						}
					}, 300);
				}
			}
	}

	/**
	 * Plays the dealing flight with the two middle images: a short drop toward the user's side and
	 * a quarter turn toward the opponent's side, 100 ms each. Starting from the user's code, the
	 * steps alternate until the 15th ends: 8 drops and 7 sideways flights.
	 */
	void animateCardFlight(int target) {
		setCardsVisible(false);

		computeLayoutSizes();
		int a = screenWidth;
		int b = screenHeight;
		// At 1280 × 720: card 130 × 178, turnCounter = 720 − 178 + 25 = 567, cardStartX = 640 − 65
		// = 575, cardCenterY = 360 − 89 = 271, so the drop is 567 − 271 = 296 px.
		int o = (a * 130 / 1280);
		int p = o * 178 / 130;
		turnCounter = b - p + p / 7;
		cardStartX = a / 2 - o / 2;
		cardCenterY = b / 2 - p / 2;
		float g = turnCounter - cardCenterY;
		final TranslateAnimation ti = new TranslateAnimation(0.0f, 0.0f, 0.0f, g);
		ti.setDuration(100);
		ti.setFillAfter(false);

		double AngleDegree = o;
		AngleDegree = AngleDegree / 1.2;
		// liftOffset is minus the card width / 1.2, e.g. −108 for a 130-px card.
		int ff = (int) -AngleDegree;
		liftOffset = ff;

		float hh = ff - cardCenterY;
		int aa = GameConfig.screenWidth / 2;
		liftOffset = ff;

		TranslateAnimation cc = new TranslateAnimation(0, 0f, 0.0f, hh);
		cc.setDuration(100);
		cc.setFillAfter(false);

		final AnimationSet animSet1 = new AnimationSet(true);
		final RotateAnimation rotate = new RotateAnimation(0.0f, 90f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation
				.RELATIVE_TO_SELF, 0.5f);
		rotate.setStartOffset(50);
		rotate.setDuration(100);
		animSet1.addAnimation(rotate);

		// Sideways target from computeLayoutSizes: at 1280 × 720 the move is 1010 − 575 = 435 px
		// across and 184 − 271 = −87 px down.
		float kk = secondRadius - cardStartX;
		float zz = centerRadius - cardCenterY;
		final TranslateAnimation move23 = new TranslateAnimation(0.0f, kk, 0.0f, zz);
		move23.setDuration(100);
		animSet1.addAnimation(move23);
		animSet1.setFillAfter(false);

		arrowLeft.bringToFront();
		if (arrowLeft.getAnimation() != null) {
			arrowLeft.clearAnimation();
		}
		arrowLeft.setAnimation(null);
		arrowLeft.setVisibility(View.VISIBLE);
		accentImage.setVisibility(View.VISIBLE);

		// Code 1 starts with the drop and code 2 with the sideways flight; each step's listener
		// starts the other until the count limit is reached.
		if (target == dealIndex) {
			soundManager.playDealtCard();
			arrowLeft.startAnimation(ti);
		} else if (target == missedCode) {
			soundManager.playDealtCard();
			arrowLeft.startAnimation(animSet1);
		}
		// stopAnimating ends the sequence at once when set; otherwise the step count decides.
		ti.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation arg0) {
				if (arrowLeft.getAnimation() != null) {
					arrowLeft.clearAnimation();
				}
				animationCount++;
				if (stopAnimating == false) {
					if (animationCount >= 15) {
						if (arrowLeft.getAnimation() != null) {
							arrowLeft.clearAnimation();
						}
						arrowLeft.setVisibility(View.GONE);
						accentImage.setVisibility(View.GONE);
						animationCount = 0;
					} else {
						soundManager.playDealtCard();
						arrowLeft.startAnimation(animSet1);
					}
				} else {
					animationCount = 0;
					if (arrowLeft.getAnimation() != null) {
						arrowLeft.clearAnimation();
					}
					arrowLeft.setVisibility(View.GONE);
					accentImage.setVisibility(View.GONE);
				}

			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
				System.out.println("animation cards bottom");

			}
		});
		animSet1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation arg0) {
				if (arrowLeft.getAnimation() != null) {
					arrowLeft.clearAnimation();
				}
				animationCount++;
				if (stopAnimating == false) {
					if (animationCount >= 40) {
						if (arrowLeft.getAnimation() != null) {
							arrowLeft.clearAnimation();
						}
						arrowLeft.setVisibility(View.GONE);
						accentImage.setVisibility(View.GONE);
						animationCount = 0;
					} else {
						soundManager.playDealtCard();
						arrowLeft.startAnimation(ti);
					}
				} else {
					animationCount = 0;
					if (arrowLeft.getAnimation() != null) {
						arrowLeft.clearAnimation();
					}
					arrowLeft.setVisibility(View.GONE);
					accentImage.setVisibility(View.GONE);
				}
			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
				DebugLog.print("animation cards right");
			}
		});
	}

	int cardStartX;
	int cardCenterY;
	int liftOffset;
	ImageView cardBack2;

	/**
	 * Returns the letter most common in the list. Each code counts toward the first of K, L, F, S
	 * it contains, so "N-50-0" counts toward none.
	 */
	private char dominantSuitOf(ArrayList<String> suits) {
		int k = 0, l = 0, f = 0, s = 0;
		for (int x = 0; x < suits.size(); x++) {
			if (suits.get(x).contains("K")) {
				k++;
			} else if (suits.get(x).contains("L")) {
				l++;
			} else if (suits.get(x).contains("F")) {
				f++;
			} else if (suits.get(x).contains("S")) {
				s++;
			}
		}
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		arrayList.add(k);
		arrayList.add(l);
		arrayList.add(f);
		arrayList.add(s);
		// A strict maximum wins first; on ties K beats L, L beats S and S beats F. Counts K 3, L
		// 3, F 2, S 1 give 'K', and an empty list also gives 'K'.
		if (k > l && k > f && k > s) {
			return 'K';
		} else if (l > k && l > f && l > s) {
			return 'L';
		} else if (s > k && s > l && s > f) {
			return 'S';
		} else if (f > k && f > l && f > s) {
			return 'F';
		} else if (k >= l && k >= f && k >= s) {
			return 'K';
		} else if (l >= k && l >= f && l >= s) {
			return 'L';
		} else if (s >= k && s >= l && s >= f) {
			return 'S';
		} else {
			return 'F';
		}
	}

	// Top offset of the view summed over its parents up to the root view.
	private int getViewY(View view) {
		if ((view.getParent() != view.getRootView()))
			return view.getTop() + getViewY((View) view.getParent());
		else
			return view.getTop();

	}

	/**
	 * Clears any running animation on the three turn cards before showing or hiding them together.
	 */
	private void setCardsVisible(boolean visible) {
		if (leftCardTurn.getAnimation() != null) {
			leftCardTurn.clearAnimation();
		}
		if (bottomCardTurn.getAnimation() != null) {
			bottomCardTurn.clearAnimation();
		}
		if (rightCardTurn.getAnimation() != null) {
			rightCardTurn.clearAnimation();
		}
		if (visible) {
			leftCardTurn.setVisibility(View.VISIBLE);
			bottomCardTurn.setVisibility(View.VISIBLE);
			rightCardTurn.setVisibility(View.VISIBLE);
		} else {
			leftCardTurn.setVisibility(View.GONE);
			bottomCardTurn.setVisibility(View.GONE);
			rightCardTurn.setVisibility(View.GONE);

		}
	}

	/**
	 * Flies a user card in the withdraw dialog to the opponent slot over 1 s. At the end it shows
	 * that slot, re-sorts the user's cards, rebuilds wonCards from them, redraws the row, hides
	 * the spare slot 15 and, 800 ms later, resets the opponent row with showCardBacks.
	 */
	private void animateSlotToTable(final int index, final int slot) {
		final float getleft = (float) getViewX(rightHand[slot]) - getViewX(bottomCardImages[index]);
		float gettop = (float) getViewY(rightHand[slot]) - getViewY(bottomCardImages[index]);
		TranslateAnimation tg = new TranslateAnimation(0.0f, getleft, 0.0f, gettop);
		tg.setDuration(1000);
		tg.setFillAfter(false);
		bottomCardImages[index].startAnimation(tg);
		bottomCardImages[index].setColorFilter(enabledColor);

		tg.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation paramAnonymousAnimation) {
				rightHand[slot].setVisibility(View.VISIBLE);
				// sortCardList leaves out "N-50-0" entries, so this rebuild can make the row
				// shorter.
				gameState.playedCards = sortCardList(gameState.playedCards);
				gameState.wonCards.clear();
				for (int i = 0; i < gameState.playedCards.size(); i++) {
					gameState.wonCards.add(gameState.playedCards.get(i));
					for (int j = 0; j < gameState.cardCodes.length; j++) {
						if (gameState.playedCards.get(i).contains(gameState.cardCodes[j])) {
							splitParts =
									gameState.playedCards.get(i).split("-");
							if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {

								bottomCardImages[i].setImageResource(
										gameState.hukumCardImages[j]);
								bottomCardImages[i].setVisibility(View
										.VISIBLE);

							} else {

								bottomCardImages[i].setImageResource(
										gameState.defaultCardImages[j]);
								bottomCardImages[i].setVisibility(View
										.VISIBLE);

							}

						}
					}
				}

				bottomCardImages[15].setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						showCardBacks();
					}
				}, 800);
			}

			public void onAnimationRepeat(
					Animation paramAnonymousAnimation) {
			}

			public void onAnimationStart(
					Animation paramAnonymousAnimation) {
			}
		});
	}

	/**
	 * Fills the scoreboard for one round or, when displayedRound equals playerCount, the game
	 * totals. Required counts come from currentCounts, tricks made from targetCounts, and the
	 * difference is made minus required, shown with "+" when positive.
	 */
	private void updateScoreTexts(int roundNumber) {

		// The next button is enabled whenever the shown round is not the current one.
		if (roundIndex != displayedRound) {
			nextButton.setEnabled(true);

		}
		if (displayedRound != playerCount) {
			roundLabelView.setText(MessageFormat.format("Round {0}", new Object[]
					{Integer.valueOf(displayedRound + 1)}));
			requiredPointBottom.setText(MessageFormat.format("{0}", gameState
					.currentCounts[roundNumber][0]));
			requiredPointLeft.setText(MessageFormat.format("{0}", gameState.currentCounts
					[roundNumber][1]));
			bottomTricksText.setText(MessageFormat.format("{0}", gameState.targetCounts
					[roundNumber][0]));
			leftTricksText.setText(MessageFormat.format("{0}", gameState.targetCounts[roundNumber]
					[1]));
			// Per-round difference: made 9 against required 7 shows "+2", made 6 against 8 shows
			// "-2", and equal counts show "0".
			if (gameState.currentCounts[roundNumber + 1 - 1][0] == gameState.targetCounts[roundNumber
					+ 1 - 1][0]) {
				dealerNameText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][0] - gameState.currentCounts[roundNumber][0])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][0] > gameState.targetCounts
					[roundNumber + 1 - 1][0]) {
				dealerNameText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][0] - gameState.currentCounts[roundNumber][0])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][0] < gameState.targetCounts
					[roundNumber + 1 - 1][0]) {
				dealerNameText.setText(MessageFormat.format("+{0}", String.valueOf(gameState.targetCounts
						[roundNumber][0] - gameState.currentCounts[roundNumber][0])));
			}

			if (gameState.currentCounts[roundNumber + 1 - 1][1] == gameState.targetCounts[roundNumber
					+ 1 - 1][1]) {
				defeatLeftText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][1] - gameState.currentCounts[roundNumber][1])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][1] > gameState.targetCounts
					[roundNumber + 1 - 1][1]) {
				defeatLeftText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][1] - gameState.currentCounts[roundNumber][1])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][1] < gameState.targetCounts
					[roundNumber + 1 - 1][1]) {
				defeatLeftText.setText(MessageFormat.format("+{0}", String.valueOf(gameState.targetCounts
						[roundNumber][1] - gameState.currentCounts[roundNumber][1])));
			}
		} else {
			// Totals: with two rounds the required counts are 8 and 7 per side (toggleTurn), so
			// currentTotal and currentHandWins are 15 each, matching the constant below.
			int total = 0, currentTotal = 0, currentHandWins = 0, handWins = 0;
			roundLabelView.setText(R.string.final_score);
			for (int j = 0; j < playerCount; j++) {
				total = total + gameState.targetCounts[j][0];
				handWins = handWins + gameState.targetCounts[j][1];

				currentTotal = currentTotal + gameState.currentCounts[j][0];
				currentHandWins = currentHandWins + gameState.currentCounts[j][1];
			}
			requiredPointBottom.setText(MessageFormat.format("{0}", currentTotal));
			requiredPointLeft.setText(MessageFormat.format("{0}", currentHandWins));
			bottomTricksText.setText(MessageFormat.format("{0}", total));
			leftTricksText.setText(MessageFormat.format("{0}", handWins));

			// Made 12 in all shows "-3" and made 18 shows "+3"; exactly 15 shows "0".
			if (total == 15) {
				dealerNameText.setText(MessageFormat.format("{0}", (currentTotal - total)));
			} else if (15 > total) {
				dealerNameText.setText(MessageFormat.format("{0}", (total - currentTotal)));
			} else if (15 < total) {
				dealerNameText.setText(MessageFormat.format("+{0}", (total - currentTotal)));
			}

			if (15 == handWins) {
				defeatLeftText.setText(MessageFormat.format("{0}", (currentHandWins - handWins)));
			} else if (15 > handWins) {
				defeatLeftText.setText(MessageFormat.format("{0}", (handWins - currentHandWins)));
			} else if (15 < handWins) {
				defeatLeftText.setText(MessageFormat.format("+{0}", (handWins - currentHandWins)));
			}


		}
	}

	/**
	 * Redraws one hand slot with the image at code index i, using the suit image when the card's
	 * letter equals playerSuit.
	 */
	private void setCardImage(int cardPosition, int i) {
		splitParts =
				gameState.playedCards.get(cardPosition).split("-");
		if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
			bottomHandCards[cardPosition].setImageResource(
					gameState.hukumCardImages[i]);
		} else {
			bottomHandCards[cardPosition].setImageResource(
					gameState.defaultCardImages[i]);
		}
	}

	/**
	 * Stores the chosen suit letter; showHukamResult reads it right after.
	 */
	private void setDominantSuit(char suit) {
		playerSuit = suit;
	}
	ImageView leftDeck;
	private CountDownTimer collectTimer;

	/**
	 * Replaces any running pot countdown. Each second the pot label and current pot label show the
	 * time left and the pot marker refreshes; at the end the label reads "Collect", collectReady
	 * is set and the collect button pulses until message 1067 arrives.
	 */
	private void startCollectTimer(final long duration) {
		try {
			if (collectTimer != null) {
				collectTimer.cancel();
				collectTimer = null;
			}
			collectTimer = new CountDownTimer(duration, 1000) {
				@Override
				public void onFinish() {
					magicTimeText.setText(R.string.Collect);
					magicTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(26));
					// The pulse scales between full and 80% size every 500 ms and reverses
					// forever.
					collectReady = true;
					ScaleAnimation fadeIn1 = new ScaleAnimation(
							1.0f, 0.8f,
							1.0f, 0.8f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					fadeIn1.setDuration(500);
					fadeIn1.setRepeatMode(Animation.REVERSE);
					fadeIn1.setRepeatCount(Animation.INFINITE);
					collectFrame.startAnimation(fadeIn1);
					if (collectTimer != null) {
						collectTimer.cancel();
						collectTimer = null;
					}
				}

				@Override
				public void onTick(long millisUntilFinished) {
					magicTimeText.setText("" + formatTime(millisUntilFinished));
					magicTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30));
					countLabels[collectIndex].setText(formatTime(millisUntilFinished));
					highlightPot();
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	int collectedCount;
	/**
	 * Flies one opponent back card from the pile to the opponent's table card, growing it 1.7
	 * times over 300 ms, and plays the throw sound.
	 */
	private void collectCard(int paramNumber, int paramNumber2) {
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(300);
		scale.setFillAfter(false);

		AnimationSet scaleRotate = new AnimationSet(true);
		scaleRotate.addAnimation(scale);
		// The target is offset by 20/1280 of the width and 27/720 of the height from the back
		// card's position.
		float getleft = (float) getViewX(firstCardView) -
				((float) getViewX(cardOverlays[paramNumber]) - 20 * screenWidth / 1280);
		float gettop = (float) getViewY(firstCardView) -
				((float) getViewY(cardOverlays[paramNumber]) - 27 * screenHeight / 720);
		TranslateAnimation tg = new TranslateAnimation(0.0f, getleft, 0.0f, gettop);
		tg.setDuration(300);
		scaleRotate.addAnimation(tg);
		scaleRotate.setFillAfter(false);
		soundManager.playThrow();
		cardOverlays[paramNumber].startAnimation(scaleRotate);
		// The index hidden at the end is the count captured before this flight, not paramNumber,
		// so back cards disappear in order 0, 1, 2 and the count stops rising at 14.
		int cardCount = collectedCount;
		if (cardCount < 14)
			collectedCount += 1;
		scaleRotate.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation paramAnonymousAnimation) {
				if (cardCount == 0) {
					cardOverlays[cardCount].setVisibility(View.INVISIBLE);
					return;
				}
				cardOverlays[cardCount].setVisibility(View.GONE);
			}

			public void onAnimationRepeat(
					Animation paramAnonymousAnimation) {
			}

			public void onAnimationStart(Animation paramAnonymousAnimation) {
			}
		});
	}

	/**
	 * Clears both table slots, locks the user's cards and flies both table cards to the winner's
	 * ring over 400 ms: code 10 to the user's ring, 0 to the opponent's. When the flight ends, or
	 * at once when off screen, the images clear and the winner's ring lights.
	 */
	private void moveCardToTarget(int paramNumber) {
		gameState.pendingCards.set(0, "N");
		gameState.pendingCards.set(1, "N");
		disableAllCards();
		soundManager.playHathComing();
		int lef = firstCardView.getLeft();
		int top = firstCardView.getTop();

		int modx = ringRadius - firstCardView.getLeft();
		int mody = ringRadius - firstCardView.getLeft();
		// Codes other than 10 and 0 keep the fallback target computed above from ringRadius and
		// the card's left edge.
		if (paramNumber == 10) {
			modx = getViewX(bottomProgressRing);
			mody = getViewY(bottomProgressRing);
		} else if (paramNumber == 0) {
			modx = getViewX(leftProgressRing);
			mody = getViewY(leftProgressRing);
		}

		float getleft = modx - getViewX(firstCardView);
		float gettop = mody - getViewY(firstCardView);

		TranslateAnimation tg = new TranslateAnimation(0, getleft, 0, gettop);
		tg.setDuration(400);
		tg.setFillAfter(false);

		// The user's table card travels to the same target as the opponent's, measured from its
		// own position.
		float bettotalNumber = modx - getViewX(centerCard);
		float getCardLeft = mody - getViewY(centerCard);
		TranslateAnimation ghotiAnima =
				new TranslateAnimation(0, bettotalNumber, 0, getCardLeft);
		ghotiAnima.setDuration(400);
		ghotiAnima.setFillAfter(false);

		if (isGameInForeground() == true) {
			firstCardView.startAnimation(tg);
			centerCard.startAnimation(ghotiAnima);
			tg.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation paramAnonymousAnimation) {
					firstCardView.setImageResource(0);
					centerCard.setImageResource(0);
					if (paramNumber == 10) {

						showResultIndicator(1);
					} else if (paramNumber == 0) {

						showResultIndicator(2);
					}
				}

				public void onAnimationRepeat(
						Animation paramAnonymousAnimation) {
				}

				public void onAnimationStart(
						Animation paramAnonymousAnimation) {
					// When isAllMatched finds no cards left, the scoreboard button is disabled as
					// the flight starts.
					if (isAllMatched() == false) {
						actionButton.setEnabled(false);
					}
				}
			});
		} else {
			firstCardView.setImageResource(0);
			centerCard.setImageResource(0);
			if (paramNumber == 10) {

				showResultIndicator(1);
			} else if (paramNumber == 0) {

				showResultIndicator(2);
			}
		}
	}
				/**
				 * Throws a hand card toward the centre card: it shrinks to 80% while moving over
				 * 300 ms, aimed at the centre card less 10/1280 of the width and 25/720 of the
				 * height.
				 */
				private void animateHandCard(int index) {
					ScaleAnimation scale = new ScaleAnimation(1.f, 0.8f, 1.f, 0.8f, ScaleAnimation
							.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
					scale.setDuration(300);
					scale.setFillAfter(false);

					RotateAnimation rotate = new RotateAnimation(0.0f, 180f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation
							.RELATIVE_TO_SELF, 0.5f);
					rotate.setStartOffset(50);
					rotate.setDuration(300);
					AnimationSet animSet1 = new AnimationSet(true);
					animSet1.addAnimation(scale);

							float getleft = ((float) getViewX(centerCard) -
									((float) getViewX(bottomHandCards[index]) + 10 * screenWidth / 1280));
							float gettop = ((float) getViewY(centerCard) -
									((float) getViewY(bottomHandCards[index]) + 25 * screenHeight / 720));
							TranslateAnimation ti = new TranslateAnimation(0, getleft, 0, gettop);
							ti.setDuration(300);
							animSet1.addAnimation(ti);
							animSet1.setFillAfter(false);

							bottomHandCards[index].startAnimation(animSet1);

				}

	boolean collectReady;

	boolean stopAnimating;
    FrameLayout topFrame3;
    TextView txtPlaying;
    ImageView imgCardStand;
    ImageView upperCenterCard;
    TextView tvMeScore, tvRightScore;
    FrameLayout lowerCenterCard;
    ImageView placementCtr;
    String lastPlayedCard = "";
    int[] playerPoints = {0, 0, 0};
    private View.OnClickListener cardClickListener2;


    /**
     * Flies an opponent card in the withdraw dialog to the user's row slot over 1 s; when it lands
     * the source is removed, the target slot shows, and the prompt asks the user to pick a card to
     * give.
     */
    private void animateCardMove(final int fromIndex, final int toIndex)
    {
        float deltaX = getViewX(bottomCardImages[toIndex]) - getViewX(rightHand[fromIndex]);
        float deltaY = getViewY(bottomCardImages[toIndex]) - getViewY(rightHand[fromIndex]);
        TranslateAnimation fromX = new TranslateAnimation(0, deltaX, 0, deltaY);
        fromX.setDuration(1000);
        fromX.setFillAfter(false);
        rightHand[fromIndex].startAnimation(fromX);
        rightHand[fromIndex].setColorFilter(enabledColor);
        fromX.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                rightHand[fromIndex].setVisibility(View.GONE);
                bottomCardImages[toIndex].setVisibility(View.VISIBLE);
                selectionText.setText(R.string.select_card_from_your_card_to_give_card);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

    }

    /**
     * Remembers the picked slot and code index so handleCardTap can restore them, and shows the
     * card's select image.
     */
    private void showPickedCard(int slot, int cardPos)
    {
        firstX = slot;
        cardIndex = cardPos;
        bottomHandCards[slot].setImageResource(gameState.selectCardImages[cardPos]);
    }

    /**
     * Exchanges two codes between the hands: each user entry equal to oldId becomes newId, and
     * each opponent entry equal to newId becomes oldId.
     */
    private void swapCardId(String oldId, String newId)
    {
        int i;
        for (i = 0; i < gameState.playedCards.size(); i++)
        {
            if (gameState.playedCards.get(i).equals(oldId))
            {
                gameState.playedCards.set(i, newId);

            }
        }
        for (i = 0; i < gameState.hand.size(); i++)
        {
            if (gameState.hand.get(i).equals(newId))
            {
                gameState.hand.set(i, oldId);
            }
        }
    }

    // Groups the cards by suit (S, F, L, K), each suit ordered by descending value
    private ArrayList<String> sortCardList(ArrayList<String> list)
    {
        int i5;
        ArrayList<Integer> numbers;
        ArrayList<String> sorted = new ArrayList<String>();
        int i4;
        // First the two special codes containing "15" and "16" are relabelled with placeholder's
        // letter, e.g. "L-15-0" becomes "S-15-0" when placeholder is 'S'; cardCodes entries 9 and
        // 1 are rewritten with them, and the same is done in place in gameState.hand.
        for (i4 = 0; i4 < list.size(); i4++)
        {
            if (list.get(i4).contains("15"))
            {
                gameState.cardCodes[9] = gameState.placeholder + "-15-0";
                list.set(i4, gameState.cardCodes[9]);
            } else if (list.get(i4).contains("16"))
            {
                gameState.cardCodes[1] = gameState.placeholder + "-16-0";
                list.set(i4, gameState.cardCodes[1]);
            }
        }
        for (i4 = 0; i4 < gameState.hand.size(); i4++)
        {
            if (gameState.hand.get(i4).contains("15"))
            {
                gameState.cardCodes[9] = gameState.placeholder + "-15-0";
                gameState.hand.set(i4, gameState.cardCodes[9]);
            } else if (gameState.hand.get(i4).contains("16"))
            {
                gameState.cardCodes[1] = gameState.placeholder + "-16-0";
                gameState.hand.set(i4, gameState.cardCodes[1]);
            }
        }
        try
        {
            // The result is built suit by suit in the order S, F, L, K; codes starting with any
            // other letter, such as "N-50-0", are left out, so the result can be shorter than the
            // input.
            Collections.sort(list);
            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("S"))
                {
                    // A code becomes one number by removing "-" and the letter: "S-12-0" gives 120
                    // and "S-9-1" gives 91, so sorting in reverse puts S-12-0 before S-9-1.
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                // Three digits are split as two plus one ("120" back to "S-12-0"), two digits as
                // one plus one ("91" back to "S-9-1").
                if (x.length() == 3)
                {
                    sorted.add("S-" + x.substring(0, 2) + "-" + x.charAt(2));
                } else
                {
                    sorted.add("S-" + x.charAt(0) + "-" + x.charAt(1));
                }
            }   // separate them by "-"

            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("F"))
                {
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                if (x.length() == 3)
                {
                    sorted.add("F-" + x.substring(0, 2) + "-" + x.charAt(2));
                } else
                {
                    sorted.add("F-" + x.charAt(0) + "-" + x.charAt(1));
                }
            }   // separate them by "-"

            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("L"))
                {
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                if (x.length() == 3)
                    sorted.add("L-" + x.substring(0, 2) + "-" + x.charAt(2));
                else
                    sorted.add("L-" + x.charAt(0) + "-" + x.charAt(1));

            }   // separate them by "-"

            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("K"))
                {
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                if (x.length() == 3)
                    sorted.add("K-" + x.substring(0, 2) + "-" + x.charAt(2));
                else
                    sorted.add("K-" + x.charAt(0) + "-" + x.charAt(1));

            }   // separate them by "-"
        } catch (Exception e)
        {
            System.out.println("right11     " + e);
        }

        // A parse failure is printed and the partly built list is returned.
        return sorted;
    }


    /**
     * Makes the user follow suit: all live slots are enabled, then those whose code lacks the suit
     * are greyed and disabled. With suit "K" and cards K-14-0 and S-9-0 only the first stays
     * playable; if none has the suit, all are re-enabled.
     */
    private void updateCardEnabled(int playerIndex, String suit)
    {
        int i;
        for (i = 0; i < gameState.playedCards.size(); i++)
        {
            if (playerIndex == 0)
            {
                bottomHandCards[i].setEnabled(true);
            }
        }
        int enabledCount = 0;
        for (i = 0; i < gameState.playedCards.size(); i++)
        {
            if (playerIndex == 0)
            {
                if (!gameState.playedCards.get(i).contains(String.valueOf(suit)))
                {
                    bottomHandCards[i].setEnabled(false);
                    bottomHandCards[i].setColorFilter(disabledColor);
                } else
                {
                    enabledCount++;
                }

            }

        }
        if (enabledCount == 0)
        {
            enableCards(playerIndex);
        }
    }


    /**
     * Closes the scoreboard. With roundOver set, the next round starts or, after the last round,
     * the game ends and the dashboard is told; without it, play resumes where it stopped. The
     * parameter hides the field of the same name.
     */
    private void onRoundResult(boolean roundOver)
    {

        if (roundOver)
        {
            confirmDialog2.dismiss();
            gameEnded = false;
            // After round 0 roundIndex becomes 1, still below playerCount 2, so a second round
            // follows; after round 1 it becomes 2 and the game ends.
            roundIndex++;
            soundManager.playButtonClick();
            if (roundIndex < playerCount)
            {
                showResultIndicator(0);
                isPaused2 = false;
                gameState.pendingCards.set(0, "N");
                gameState.pendingCards.set(1, "N");
                // Entries 1 and 9 get back the default codes sortCardList rewrote.
                gameState.cardCodes[1] = "K-16-0";
                gameState.cardCodes[9] = "L-15-0";

                collectedCount = 0;


                gameState.playedCards.clear();
                gameState.hand.clear();
                gameState.tableCards.clear();
                gameState.placeholder = 'N';
                playerSuit = 'N';
                gameState.label = "N";
                gameState.scores[0] = 0;
                gameState.scores[1] = 0;
                gameState.scores[2] = 0;
                filledCounts[0] = 0;
                filledCounts[1] = 0;
                filledCounts[2] = 0;

                actionButton.setEnabled(false);
                actionButton.setColorFilter(disabledColor);
                bottomNameText2.setText("");
                bottomText.setText("");
                for (int i = 0; i < 15; i++)
                {
                    bottomRoundImages[i].setVisibility(View.GONE);
                    leftRoundImages[i].setVisibility(View.GONE);
                }

                // Unlike resetGame, this path deals without collectBootAmount, so no new bet is
                // taken between rounds.
                layoutCardViews();

                for (int i = 0; i < gameState.cardImages.length; i++)
                {
                    gameState.cardImages[i] = gameState.defaultCardImages[i];

                }
                pulseAnimator.cancel();
                cardImage.setImageResource(0);

                try
                {
                    // One second later the round banner shows, "final round" when roundIndex
                    // equals playerCount − 1.
                    new Handler().postDelayed(() ->
                    {

                        runOnUiThread(() ->
                        {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(MessageFormat.format("Round {0}", roundIndex + 1));

                            betLabel.setVisibility(View.VISIBLE);
                            betLabel.setText(MessageFormat.format("Round : {0}", roundIndex + 1));
                            if (roundIndex == playerCount - 1)
                            {
                                messageText.setText(R.string.final_round);
                                betLabel.setVisibility(View.VISIBLE);
                                betLabel.setText(R.string.final_round);
                            }
                            // 1.2 s after the banner it hides and the dealing flight starts;
                            // dealCards runs 3 s after the banner.
                            new Handler().postDelayed(() ->

                                    runOnUiThread(() ->
                                    {
                                        messageText.setVisibility(View.INVISIBLE);
                                        animateCardFlight(dealIndex);

                                    }), 1200);
                            new Handler().postDelayed(() -> runOnUiThread(this::dealCards), 3000);

                        });
                    }, 1000);

                } catch (Exception ignored)
                {
                }

            }

            else
            {
                // Game over: the mode is cleared, the screen closes, and the dashboard gets
                // message 8888.
                gameEnded = false;
                config.gameMode = 0;
                finish();

                if (DashBoard.uiHandler != null)
                {
                    Message msg = new Message();
                    msg.what = 8888;
                    // arg1 carries bonusIndex only when the bet was deducted. arg2 is 0 when
                    // hasSelection is set and 100 otherwise.
                    if (chipsDeducted)
                    {
                        msg.arg1 = bonusIndex;
                    } else
                    {
                        msg.arg1 = 0;
                    }
                    if (hasSelection)
                    {
                        msg.arg2 = 0;
                    } else if (!hasSelection)
                    {

                        msg.arg2 = 100;
                    }

                    DashBoard.uiHandler.sendMessage(msg);
                }

            }
        }
        else if (!roundOver)
        {
            // Resuming: if neither seat has played, the user's ring lights; if only the opponent
            // has, the ring lights and the user must follow the led suit.
            gameEnded = false;
            soundManager.playButtonClick();
            confirmDialog2.dismiss();
            if (gameState.pendingCards.get(0).equals("N") && gameState.pendingCards.get(1).equals("N"))
            {
                showResultIndicator(1);
            } else if (gameState.pendingCards.get(0).equals("N") && !gameState.pendingCards.get(1).equals("N"))
            {
                showResultIndicator(1);
                updateCardEnabled(0, gameState.suitOf(gameState.pendingCards.get(1)));
            }
        }
    }


    /**
     * Screen position from getLocationOnScreen, unlike getAbsoluteLeft, which sums layout offsets.
     */
    int getViewX(ImageView viewId)
    {
        int[] xy ={0,0};
        viewId.getLocationOnScreen(xy);
        int bottomCardX = xy[0];
        return bottomCardX;
    }


    /**
     * Screen y position; this overload is chosen for ImageView arguments, while a View cast picks
     * the layout-offset version.
     */
    int getViewY(ImageView viewId)
    {
        int[] xy ={0,0};
        viewId.getLocationOnScreen(xy);
        int bottomCardY= xy[1];
        return bottomCardY;
    }

    /**
     * Plays the opponent's card at cardSlot: a back card flies first, then 300 ms later the face
     * image at cardPos appears, the code goes to tableCards and table slot 1, and the hand slot
     * becomes "N-50-0".
     */
    private void playCardWithDelay(final int cardSlot, final int cardPos, String cardCode)
    {
        collectCard(cardSlot, cardPos);
        new Handler().postDelayed(() ->
        {
            if (cardCode.contains(String.valueOf(playerSuit)))
            {

                firstCardView.setImageResource(gameState.hukumCardImages[cardPos]);
            } else
            {
                firstCardView.setImageResource(gameState.defaultCardImages[cardPos]);
            }
            gameState.tableCards.add(gameState.hand.get(cardSlot));

            gameState.pendingCards.set(1, gameState.hand.get(cardSlot));
            System.out.println("////// errorororor .." + gameState.hand.get(cardSlot) + "....." + cardSlot + "...");
            gameState.hand.set(cardSlot, "N-50-0");

            System.out.println("////// card is gone or not  .. 000     " + gameState.hand + "..............." + cardSlot);


        }, 300);
    }


    /**
     * Handles taps in the withdraw dialog. A tap on the opponent row (mode 1) takes that card into
     * the user's row; a later tap on the user's row gives a card back, and after the last exchange
     * the dialog closes.
     */
    private void onCardClicked(final View view)
    {
        int index;
        for (index = 0; index < bottomHandCards.length; index++)
        {

            // Top card row click
            if ((lastTapIndex == 1) && (view == rightHand[index]))
            {
                // Every opponent card is locked as soon as one is taken, so only one can be taken
                // per exchange.
                for (int i = 0; i < gameState.playedCards.size(); i++)
                {
                    rightHand[i].setEnabled(false);
                    rightHand[i].setColorFilter(disabledColor);
                }

                rightHand[index].setVisibility(View.GONE);
                gameState.hand.get(index);
                setCardImage(gameState.hand.get(index), 1, index);
                gameState.wonCards.add(gameState.hand.get(index));

                bottomCardImages[15].setVisibility(View.VISIBLE);

                // The taken card joins wonCards, which is sorted; the slot where it lands is
                // hidden until the flight arrives, and targetSlot is the last entry containing it.
                gameState.wonCards = sortCardList(gameState.wonCards);

                int targetSlot = 0;

                for (int i = 0; i < gameState.wonCards.size(); i++)
                {
                    for (int l = 0; l < gameState.cardCodes.length; l++)
                    {
                        if (gameState.wonCards.get(i).contains(gameState.cardCodes[l]))
                        {
                            splitParts = gameState.wonCards.get(i).split("-");
                            if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit)))
                            {
                                bottomCardImages[i].setImageResource(gameState.hukumCardImages[l]);
                            } else
                            {
                                bottomCardImages[i].setImageResource(gameState.defaultCardImages[l]);
                            }
                        }
                    }

                    if (gameState.wonCards.get(i).contains(gameState.hand.get(index)))
                    {
                        bottomCardImages[i].setVisibility(View.GONE);
                        targetSlot = i;
                    }

                }

                // Slot 0 of cardNames records the taken card and its slot and unlocks the user's
                // row.
                setPlayedCard(0, gameState.hand.get(index), index);
                animateCardMove(index, targetSlot);
            }
        }

        for (index = 0; index < gameState.wonCards.size(); index++)
        {

            if (view == bottomCardImages[index])
            {
                // Slot 1 records the card picked to give; it is drawn in the opponent slot
                // recorded in frameSizes[0].
                setPlayedCard(1, gameState.wonCards.get(index), index);
                cardNames.set(1, gameState.wonCards.get(index));

                frameSizes[1] = index;
                setCardImage(cardNames.get(1), 1, frameSizes[0]);
                rightHand[frameSizes[0]].setVisibility(View.GONE);

                // The first user entry equal to the given card is replaced by the taken card, so
                // the user's list gains the taken card and loses the given one.
                for (int i = 0; i < gameState.hand.size(); i++)
                {
                    if (gameState.playedCards.get(i).equals(cardNames.get(1)))
                    {
                        gameState.playedCards.set(i, cardNames.get(0));
                        break;
                    }

                }
                // Only in withdraw mode 1 is the picked card written into hand at slot frameSizes[0].
                if (lastTapIndex == 1)
                {
                    gameState.hand.set(frameSizes[0], cardNames.get(1));
                }

                // The given card flies to opponent slot 3.
                animateSlotToTable(index, 3);

                // One second later the exchange count drops; at 0 the dialog closes, the hand is
                // redrawn and tryAdvanceTurn runs. A true result keeps the dialog row locked.
                new Handler().postDelayed(() ->
                {
                    pendingCount--;
                    if (pendingCount <= 0)
                    {
                        exitDialog3.dismiss();
                        refreshCardImages();


                        boolean gameOver = tryAdvanceTurn();
                        if (gameOver)
                        {
                            for (int i = 0; i < gameState.playedCards.size(); i++)
                            {
                                bottomCardImages[i].setEnabled(false);
                                bottomCardImages[i].setColorFilter(disabledColor);
                            }
                        }
                    }


                }, 1000);


            }
        }


    }

    /**
     * Builds the exchange dialog: the opponent's cards face down on top, the user's face up below
     * with a spare slot 15, names and pictures for both sides. withdrawMode becomes lastTapIndex,
     * and mode 1 loads the opponent's picture and name.
     */
    public void showWithdrawDialog(int withdrawMode)
    {

        lastTapIndex = withdrawMode;

        exitDialog3 = new Dialog(this, R.style.Theme_Transparent);
        exitDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog3.setContentView(R.layout.withdraw_card);
        FrameLayout mainFrm = exitDialog3.findViewById(R.id.main_frm_withdraw);
        mainFrm.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CircularImageView userImage1 = exitDialog3.findViewById(R.id.user_image1);
        CircularImageView userImage = exitDialog3.findViewById(R.id.user_image2);


        LinearLayout.LayoutParams userImage1Params = (LinearLayout.LayoutParams) userImage1.getLayoutParams();
        // Both pictures are 176-unit squares, 176 px at 1280 wide.
        int size1 = screenWidth * (176) / 1280;
        int newSize11 = size1 * (176) / 176;
        userImage1Params.width = (size1);
        userImage1Params.height = (newSize11);

        LinearLayout.LayoutParams userImage2Params = (LinearLayout.LayoutParams) userImage.getLayoutParams();
        int size2 = screenWidth * (176) / 1280;
        int newSize12 = size2 * (176) / 176;
        userImage2Params.width = (size2);
        userImage2Params.height = (newSize12);


        if (PreferenceManager.getUserPicture().equals(""))
        {
            userImage.setImageResource(PreferenceManager.getProfilePic());
        } else
        {
            try
            {
                Drawable image = Drawable.createFromPath(PreferenceManager.getUserPicture());
                userImage.setImageDrawable(image);
            } catch (OutOfMemoryError e)
            {
            }
        }

        if (withdrawMode == 1)
        {
            try
            {
                userImage1.setImageResource(config.avatarIds[opponentIndexes.get(0)]);
            } catch (Exception e)
            {

            }
        }

        topFrame3 = exitDialog3.findViewById(R.id.frm_top);

        LinearLayout.LayoutParams topFrameParams = (LinearLayout.LayoutParams) topFrame3.getLayoutParams();

        // The top and bottom rows are 990 × 205 units, 990 × 205 px at 1280 wide.
        int topWidth = (screenWidth * (990)) / 1280;
        int topHeight = topWidth * (205) / 990;
        topFrameParams.width = topWidth;
        topFrameParams.height = topHeight;
        topFrameParams.leftMargin = screenWidth * (25) / 1280;

        FrameLayout bottomFrame = exitDialog3.findViewById(R.id.frm_bottom);
        LinearLayout.LayoutParams bottomFrameParams = (LinearLayout.LayoutParams) bottomFrame.getLayoutParams();
        int bottomWidth = (screenWidth * (990)) / 1280;
        int bottomHeight = bottomWidth * (205) / 990;
        bottomFrameParams.width = (bottomWidth);
        bottomFrameParams.height = (bottomHeight);
        bottomFrameParams.leftMargin = (screenWidth * (35) / 1280);


        LinearLayout centerImage = exitDialog3.findViewById(R.id.cen_Layout);
        LinearLayout.LayoutParams centerImageParams = (LinearLayout.LayoutParams) centerImage.getLayoutParams();
        centerImageParams.width = (screenWidth * (176)) / 1280;
        centerImageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout centerImage1 = exitDialog3.findViewById(R.id.center_L_Layout);
        LinearLayout.LayoutParams centerImage1Params = (LinearLayout.LayoutParams) centerImage1.getLayoutParams();
        int centerHeight = (screenWidth * (990)) / 1280 * (150) / 990;
        centerImage1Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        centerImage1Params.height = (centerHeight);

        LinearLayout centerBottom = exitDialog3.findViewById(R.id.ctr_bottom);
        LinearLayout.LayoutParams centerBottomParams = (LinearLayout.LayoutParams) centerBottom.getLayoutParams();
        int centerBottomWidth = (screenWidth * (990)) / 1280;
        int centerBottomHeight = centerBottomWidth * (150) / 990;
        centerBottomParams.width = (centerBottomWidth);
        centerBottomParams.gravity = Gravity.BOTTOM;
        centerBottomParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        centerBottomParams.leftMargin = (screenWidth * (35) / 1280);


        turnText = exitDialog3.findViewById(R.id.turn_txt);
        selectionText = exitDialog3.findViewById(R.id.selection_txt);


        LinearLayout.LayoutParams turnTextParams = (LinearLayout.LayoutParams) turnText.getLayoutParams();

        turnTextParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams selectionTextParams = (LinearLayout.LayoutParams) selectionText.getLayoutParams();
        selectionTextParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;


        topCardLinear = exitDialog3.findViewById(R.id.top_user_card_linear);
        bottomCardLinear = exitDialog3.findViewById(R.id.bottom_user_card_linear);
        topUserName = exitDialog3.findViewById(R.id.user_name);
        bottomUserName = exitDialog3.findViewById(R.id.btm_user_name);
        turnText = exitDialog3.findViewById(R.id.turn_txt);
        selectionText = exitDialog3.findViewById(R.id.selection_txt);


        turnText.setTypeface(fonts.typeface);
        selectionText.setTypeface(fonts.typeface);
        topUserName.setTypeface(fonts.typeface);
        bottomUserName.setTypeface(fonts.typeface);


        if (withdrawMode == 1)
        {
            try

            {
                String p1 = jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("un").toString();
                selectionText.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", p1));
                topUserName.setText("" + p1);


            } catch (JSONException e1)
            {
                e1.printStackTrace();
            }


        }

        bottomUserName.setText(MessageFormat.format("{0}", PreferenceManager.getUserName()));

        selectionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(35.0F));
        turnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(35.0F));
        topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30.0F));
        bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleDimension(30.0F));

        topCardLinear.setOnClickListener(this);
        bottomCardLinear.setOnClickListener(this);
        topCardLinear.bringToFront();
        bottomCardLinear.bringToFront();

        // Entries 0 and 1 are the two slots setPlayedCard writes; they are added here before any
        // exchange.
        cardNames.add(" ");
        cardNames.add(" ");
        int cardWidth = (screenWidth * (119)) / 1280;
        int newHeight = cardWidth * (180) / 119;

        // Rows use 119 × 180-unit cards overlapping by half; the 15 opponent slots start face down
        // and take the user's listener.
        for (int i = 0; i < 15; i++)
        {
            LinearLayout.LayoutParams btnSlotsParams;
            if (i == 0)
            {
                btnSlotsParams = new LinearLayout.LayoutParams(cardWidth, newHeight);
            } else
            {
                btnSlotsParams = new LinearLayout.LayoutParams(cardWidth, newHeight);
                btnSlotsParams.leftMargin = -(cardWidth / 2);
            }


            rightHand[i] = new ImageView(getApplicationContext());

            rightHand[i].setLayoutParams(btnSlotsParams);
            rightHand[i].setImageResource(R.drawable.back_card);
            topCardLinear.addView(rightHand[i]);
            rightHand[i].setOnClickListener(cardClickListener2);
            rightHand[i].setVisibility(View.VISIBLE);

            bottomCardImages[i] = new ImageView(getApplicationContext());
            bottomCardImages[i].setLayoutParams(btnSlotsParams);
            bottomCardImages[i].setImageResource(R.drawable.back_card);
            bottomCardLinear.addView(bottomCardImages[i]);
            bottomCardImages[i].setOnClickListener(cardClickListener2);
            bottomCardImages[i].setVisibility(View.VISIBLE);


            // Each user slot is drawn from playedCards entries 0 to 14.
            setCardImage(gameState.playedCards.get(i), 0, i);


        }

        // Spare slot 15 holds the card taken from the opponent until the row is re-sorted.
        LinearLayout.LayoutParams btnSlotsParams = new LinearLayout.LayoutParams(cardWidth, newHeight);

        btnSlotsParams.leftMargin = -(cardWidth / 2);
        bottomCardImages[15] = new ImageView(getApplicationContext());
        bottomCardImages[15].setLayoutParams(btnSlotsParams);
        bottomCardLinear.addView(bottomCardImages[15]);
        bottomCardImages[15].setOnClickListener(cardClickListener2);
        bottomCardImages[15].setVisibility(View.VISIBLE);


        // wonCards starts as a copy of the user's cards, and the user's row stays locked until an
        // opponent card is taken.
        gameState.wonCards.clear();
        for (int i = 0; i < gameState.playedCards.size(); i++)
        {
            bottomCardImages[i].setEnabled(false);
            bottomCardImages[i].setColorFilter(disabledColor);
            gameState.wonCards.add(gameState.playedCards.get(i));
        }


        // The dialog cannot be cancelled, so exchanges must finish; the window is made not
        // focusable while shown so the activity's system UI flags can be copied first, then focus
        // is restored.
        exitDialog3.setCancelable(false);
        if (!isFinishing() && exitDialog3.getWindow() != null)
        {
            exitDialog3.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.showDialog(exitDialog3, this);
            exitDialog3.getWindow().getDecorView().setSystemUiVisibility(PlayingMode78.this.getWindow().getDecorView().getSystemUiVisibility());
            exitDialog3.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    /**
     * Only the settings icon is affected.
     */
    private void setSubmitEnabled(boolean enabled)
    {
        iconImage.setEnabled(enabled);
    }
    ImageView lineView1;
    ObjectAnimator scaleAnimator;
    TextView statusText;
    String lastResult = "";
    private boolean congratulated;

    /**
     * Draws a card by code into the opponent slot (seat 1) or the user slot (seat 0), matching
     * cardCodes entries that contain both the suit letter and the rank digits. The suit image is
     * used when the suit contains placeholder's letter, and if several codes match, the last in
     * cardCodes sets the image.
     */
    private void setCardImage(String identifier, int seat, int handIndex) {
        String suit = gameState.suitOf(identifier);
        int rank = gameState.rankOf(identifier);
        for (int k = 0; k < gameState.defaultCardImages.length; k++) {
            if (gameState.cardCodes[k].contains(suit)) {
                if (gameState.cardCodes[k].contains(String.valueOf(rank))) {
                    if (seat == 1) {
                        if (suit.contains(String.valueOf(gameState.placeholder))) {
                            rightHand[handIndex].setImageResource(gameState.hukumCardImages[k]);
                        } else {
                            rightHand[handIndex].setImageResource(gameState.defaultCardImages[k]);
                        }
                    }
                    if (seat == 0) {
                        if (suit.contains(String.valueOf(gameState.placeholder))) {
                            bottomCardImages[handIndex].setImageResource(gameState.hukumCardImages[k]);
                        } else {
                            bottomCardImages[handIndex].setImageResource(gameState.defaultCardImages[k]);
                        }
                    }

                }
            }
        }
    }

    // Round over: marks the game as ended so onResume shows the scoreboard again, then shows it.
    void endRound(boolean gameOver) {
        gameEnded = true;
        scoreboardFlag = gameOver;
        showScoreboard(gameOver);
    }

    /**
     * Builds and shows the scoreboard for roundIndex. On the final round of a finished game it
     * settles chips, crowns the winner and switches to the totals view. Close, continue and
     * next-round all lead to onRoundResult; the new-game button leads to closeResultDialog.
     */
    private void showScoreboard(final boolean gameOver) {
        if (confirmDialog2 != null) {
            if (confirmDialog2.isShowing()) {
                confirmDialog2.dismiss();
            }
        }
        confirmDialog2 = new Dialog(PlayingMode78.this,
                R.style.Theme_Transparent);
        confirmDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog2.setContentView(R.layout.scoreboard_new78);

        // setCancelable(false) further down replaces this before the dialog is shown.
        confirmDialog2.setCancelable(true);


        // The board opens on the current round; the next and previous buttons move from there.
        displayedRound = roundIndex;

        // A finished game first asks PreferenceManager to show an interstitial ad.
        if (gameOver) {
            PreferenceManager.showInterstitialAd();
        }

        bindViews(gameOver);
        loadPlayerImages();

        layoutViews();

        applyTextStyles();

        int round = roundIndex;

        // Round numbers outside 0 to playerCount − 1 skip the per-round fill.
        if (round >= 0 && round < playerCount) {
            try {
                updateScoreTexts(displayedRound);
            } catch (Exception e) {
                // TODO: handle exception
            }
        }

        // The next button is off while the current round is shown, but stays on after the final
        // round of a finished game so the totals can be reached.
        if (roundIndex == displayedRound) {
            nextButton.setEnabled(false);
        }
        if (roundIndex == playerCount - 1 && gameOver) {
            nextButton.setEnabled(true);
        }
        // The video button shows the dashboard's reward video when loaded; the reward arrives
        // later as message 33333785.
        chipsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (DashBoard.mRewardedVideoAd != null) {
                    if (DashBoard.mRewardedVideoAd.isLoaded()) {
                        GameConfig.isVideoFor78 = true;
                        DashBoard.mRewardedVideoAd.show();
                        GameConfig.getInstance().logEvent("Result", "Screen Video");

                    }
                }

            }
        });
        closeScoreImage.setOnClickListener(v -> onRoundResult(gameOver));
        // Each step forward redraws the board for the next round, up to playerCount, which shows
        // the totals.
        nextButton.setOnClickListener(v -> {
            soundManager.playButtonClick();
            int T = displayedRound;
            if (T < playerCount) {
                T = T + 1;
                try {
                    displayedRound = T;
                    updateScoreTexts(T);
                } catch (Exception e) {
                    // TODO: handle exception
                }

            }
            if (roundIndex == displayedRound) {
                nextButton.setEnabled(false);
            }
            if (roundIndex == playerCount - 1 && gameOver) {
                nextButton.setEnabled(true);
            }
        });

        // Steps back one round, stopping at round 0.
        previousButton.setOnClickListener(v -> {
            soundManager.playButtonClick();
            int T = displayedRound;
            if (T > 0) {
                T = T - 1;
                try {
                    displayedRound = T;
                    updateScoreTexts(T);
                } catch (Exception e) {
                    // TODO: handle exception
                }

            }
        });
        continueText.setOnClickListener(v -> onRoundResult(gameOver));

        helpText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chipsView.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);

                closeResultDialog();

            }
        });
        nextRoundButton.setOnClickListener(v -> onRoundResult(gameOver));
        // scoreT adds the user's tricks over the rounds and scoreC the opponent's.
        int scoreT = 0, scoreC = 0;
        for (int F = 0; F < playerCount; F++) {
            scoreT = scoreT + gameState.targetCounts[F][0];
            scoreC = scoreC + gameState.targetCounts[F][1];
        }
        // The second round's board shows the better-luck text, which the win or tie texts below
        // replace.
        if (roundIndex == 1) {
            roundNumberText.setText(getResources().getString(R.string.better_luck));
            roundNumberText.setVisibility(View.VISIBLE);
        }

        // Final win: twice the bet is paid back, so with a 500 bet taken at the start the user
        // gets 1000 back and gains 500 net; win counters rise and the user's crown and cells turn
        // green.
        if ((playerCount - 1) == roundIndex && scoreT > scoreC && gameOver) {
            PreferenceManager.setChips(PreferenceManager.getChips() + currentBet * 2);
            PreferenceManager.set78QuestWonCount(PreferenceManager.get78QuestWonCount() + 1);
            PreferenceManager.setSetWon78(PreferenceManager.getSetWon78() + 1);
            roundNumberText.setText("Congratulation");
            roundNumberText.setVisibility(View.VISIBLE);
            congratulated = true;
            bottomWinCrownImage.setVisibility(View.VISIBLE);
            firstRowSecondLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowSecondLayout.setBackgroundResource(R.drawable.bggreen1);
            soundManager.playWin();
            hasSelection = true;
            bonusIndex = currentBet;

        } else if ((playerCount - 1) == roundIndex && scoreT < scoreC && gameOver) {
            // Final loss: nothing is paid back, so the bet taken at the start is lost; only the
            // opponent's crown shows.
            leftWinCrownImage.setVisibility(View.VISIBLE);
            firstRowThirdLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowThirdLayout.setBackgroundResource(R.drawable.bggreen1);
            soundManager.playLose();
            hasSelection = false;
            bonusIndex = currentBet;

        } else if ((playerCount - 1) == roundIndex && scoreT == scoreC && gameOver) {
            // Final tie: the bet is paid back once, so the net change is 0, and both crowns show.
            PreferenceManager.setChips(PreferenceManager.getChips() + currentBet);
            PreferenceManager.set78QuestWonCount(PreferenceManager.get78QuestWonCount() + 1);
            PreferenceManager.setSetWon78(PreferenceManager.getSetWon78() + 1);
            roundNumberText.setText("Congratulation");
            roundNumberText.setVisibility(View.VISIBLE);
            firstRowSecondLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowSecondLayout.setBackgroundResource(R.drawable.bggreen1);
            congratulated = true;
            bottomWinCrownImage.setVisibility(View.VISIBLE);
            leftWinCrownImage.setVisibility(View.VISIBLE);
            firstRowThirdLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowThirdLayout.setBackgroundResource(R.drawable.bggreen1);
            soundManager.playWin();
            hasSelection = true;
            bonusIndex = currentBet;

        }

        if (gameOver) {
            if ((playerCount - 1) == roundIndex) {
                try {

                    // Advances displayedRound to playerCount, so updateScoreTexts shows the
                    // totals, then sizes the crown frames and pictures for the final layout.
                    updateScoreTexts(++displayedRound);

                    backCardView.setVisibility(View.GONE);
                    winBottomFrame = (FrameLayout) confirmDialog2.findViewById(R.id.frm1WinBTM);
                    winLeftFrame = (FrameLayout) confirmDialog2.findViewById(R.id.frm1WinLFT);

                    LinearLayout.LayoutParams bottomWinParams = (LinearLayout.LayoutParams) winBottomFrame.getLayoutParams();
                    bottomWinParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    bottomWinParams.height = scaleByFactor(134, 164, 134);
                    bottomWinParams.width = scaleX(164);

                    LinearLayout.LayoutParams leftWinParams = (LinearLayout.LayoutParams) winLeftFrame.getLayoutParams();
                    leftWinParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    leftWinParams.height = scaleByFactor(134, 164, 134);
                    leftWinParams.width = scaleX(164);

                    FrameLayout.LayoutParams bottomUserParams = (FrameLayout.LayoutParams) bottomUserImage.getLayoutParams();
                    bottomUserParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    bottomUserParams.height = scaleByFactor(114, 114, 114);
                    bottomUserParams.width = scaleX(114);
                    bottomUserImage.setPadding(scaleX(30), scaleByFactor(30, 114, 114), scaleX(30), 0);

                    FrameLayout.LayoutParams leftUserParams = (FrameLayout.LayoutParams) leftUserImage.getLayoutParams();
                    leftUserParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    leftUserParams.height = scaleByFactor(114, 114, 114);
                    leftUserParams.width = scaleX(114);
                    leftUserImage.setPadding(scaleX(30), scaleByFactor(30, 114, 114), scaleX(30), 0);

                    gameStats.completedGames++;
                } catch (Exception e) {
                    // TODO: handle exception
                }

            }
        }
        // No back-button close once shown; the buttons bound above are the way out.
        confirmDialog2.setCancelable(false);

        // Not focusable while shown so the system UI flags can be copied without the bars appearing
        confirmDialog2.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        GameConfig.showDialog(confirmDialog2, PlayingMode78.this);
        confirmDialog2.getWindow().getDecorView()
                .setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        confirmDialog2.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


        // After a win or tie the rate dialog may open once the shared counter passes 3, unless the
        // user chose never to rate; the flag is cleared for the next board.
        if (congratulated) {
            if (gameStats.rateDialogCounter > 3) {
                if (!PreferenceManager.isRateUsNeverClick()) {
                    gameStats.rateDialogCounter = 0;
                    GameConfig.showRateDialog(PlayingMode78.this, "Result screen");
                }
            }
        }
        congratulated = false;


    }  // end showScoreBoard

    /**
     * Stores a card name in the given slot; slot 1 also redraws the matching hand card.
     *
     * @param i     The slot to set.
     * @param name  The name of the card.
     * @param index The index stored for the slot.
     */
    private void setPlayedCard(int i, String name, int index) {
        // Slot 0 records the taken card and unlocks the user's row so a card can be given back.
        if (i == 0) {
            cardNames.set(0, name);
            frameSizes[0] = index;
            System.out.println("..-----------------" + cardNames);
            for (int j = 0; j < gameState.playedCards.size(); j++) {
                bottomCardImages[j].setEnabled(true);
                bottomCardImages[j].setColorFilter(enabledColor);
            }

        }
        if (i == 1) {
            cardNames.set(1, name);
            frameSizes[1] = index;
            setCardImage(cardNames.get(1), 1, frameSizes[0]);
            if (lastTapIndex == 1) {
                gameState.hand.set(frameSizes[0], cardNames.get(1));
            }
        }

    }


    /**
     * Linear width scaling against 1280: scaleSize(77, 1920) is 115.
     */
    public int scaleSize(int dp, int oldWidth) {
        return ((oldWidth * dp) / 1280);
    }

    /**
     * Binds the scoreboard dialog views and sets up its buttons for the current game state.
     *
     * @param gameOver Boolean stating whether the game is finished or not.
     */
    private void bindViews(boolean gameOver) {
        bottomUserImage = (RoundedImageView) confirmDialog2.findViewById(R.id.userBtm);
        leftUserImage = (RoundedImageView) confirmDialog2.findViewById(R.id.userLft);

        backgroundFrame = (FrameLayout) confirmDialog2.findViewById(R.id.bkg_frame);

        topFrame = (FrameLayout) confirmDialog2
                .findViewById(R.id.frmTop);
        tableFrame = (FrameLayout) confirmDialog2.findViewById(R.id.frame_table);
        roundButtonsFrame = (FrameLayout) confirmDialog2
                .findViewById(R.id.frame_RoundBTNs);
        buttonLayout = (FrameLayout) confirmDialog2
                .findViewById(R.id.btnLayout);
        titleText2 = (TextView) confirmDialog2
                .findViewById(R.id.title);
        roundNumberText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrump);
        roundNumberText.setVisibility(View.GONE);
        bottomNameText = (TextView) confirmDialog2
                .findViewById(R.id.nameBtm);
        leftNameText = (TextView) confirmDialog2
                .findViewById(R.id.nameLft);
        pointsTitleText = (TextView) confirmDialog2
                .findViewById(R.id.txtTricksMade);
        bottomTricksText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickBtm);
        bottomTricksText1 = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickBtm1);
        leftTricksText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickLft);
        dealerTotalText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickLft1);
        handScoreText = (TextView) confirmDialog2
                .findViewById(R.id.txtReqPoint);
        handCountText = (TextView) confirmDialog2
                .findViewById(R.id.txtReqPointMSG);
        requiredPointBottom = (TextView) confirmDialog2
                .findViewById(R.id.txtReqP_Btm);
        requiredPointLeft = (TextView) confirmDialog2
                .findViewById(R.id.txtReqP_Lft);
        defeatText = (TextView) confirmDialog2
                .findViewById(R.id.txtDef);
        dealerNameText = (TextView) confirmDialog2
                .findViewById(R.id.txtDefBTM);
        defeatLeftText = (TextView) confirmDialog2
                .findViewById(R.id.txtDefLFT);
        roundLabelView = (TextView) confirmDialog2
                .findViewById(R.id.txtRoundNo);
        nextRoundButton = (TextView) confirmDialog2
                .findViewById(R.id.btnnextRound);
        helpText = (TextView) confirmDialog2
                .findViewById(R.id.btnNewGame);
        lineView1 = (ImageView) confirmDialog2
                .findViewById(R.id.line1);
        closeScoreImage = (ImageView) confirmDialog2
                .findViewById(R.id.imgclosescore);

        continueText = (TextView) confirmDialog2.findViewById(R.id.imgContinue);

        trumpImage = (ImageView) confirmDialog2
                .findViewById(R.id.imgTrump);
        trumpImage.setVisibility(View.GONE);
        previousButton = (ImageView) confirmDialog2
                .findViewById(R.id.btnPre);
        nextButton = (ImageView) confirmDialog2
                .findViewById(R.id.btnNext);
        backCardView = (ImageView) confirmDialog2
                .findViewById(R.id.tagYou);
        bottomWinCrownImage = (ImageView) confirmDialog2
                .findViewById(R.id.imgWinCrownBTM);

        leftWinCrownImage = (ImageView) confirmDialog2.findViewById(R.id.imgWinCrownLFT);

        continueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0F));
        continueText.setTypeface(fonts.typeface);

        firstRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_1_1);
        firstRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_1_2);
        firstRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_1_3);
        secondRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_2_1);
        secondRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_2_2);
        secondRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_2_3);
        thirdRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_3_1);
        thirdRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_3_2);
        thirdRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_3_3);
        fourthRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_4_1);
        fourthRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_4_2);
        fourthRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_4_3);
        tableLayout = (LinearLayout) confirmDialog2.findViewById(R.id.lin_Lay_table);


        hintText = (TextView) confirmDialog2.findViewById(R.id.video_textAdVideo);

        // The hint text's "###" is replaced with 500, the same amount pendingChips adds after a
        // watched video.
        hintText.setText(getResources().getString(R.string.earn_chips_150).replace("###", "500"));
        chipsView = (TextView) confirmDialog2.findViewById(R.id.btnScoreVideoCollect78);
        handCountText.setVisibility(View.GONE);

        bottomTricksText1.setVisibility(View.GONE);

        dealerTotalText.setVisibility(View.GONE);

        // Buttons follow the game state: after the final round of a finished game, "back to lobby"
        // and "next game" show, plus the video button when loaded and enabled; otherwise only
        // continue (finished round) or the close icon (mid-round) is offered.
        if (gameOver) {


            if (roundIndex == playerCount - 1) {

                nextRoundButton.setText(R.string.back_to_lobby);
                helpText.setText(R.string.next_game);

                helpText.setVisibility(View.VISIBLE);


                // The video button appears only when a video is loaded and
                // config.resultVideoEnabled is set; its frames start after layout.
                if (videoLoaded && config.resultVideoEnabled) {
                    Log.e("load", "Video Load and visibility");
                    chipsView.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    chipsView.post(this::startChipsAnimation);

                }
                continueText.setVisibility(View.GONE);

            } else {

                nextRoundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0F));

                helpText.setVisibility(View.GONE);
                nextRoundButton.setVisibility(View.GONE);
                continueText.setVisibility(View.VISIBLE);

            }

        } else if (!gameOver) {
            // A mid-round board hides the round buttons and offers only the close icon.
            nextRoundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0F));
            helpText.setVisibility(View.GONE);

            nextRoundButton.setVisibility(View.GONE);
            closeScoreImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scales a value by the screen width against a 1280 base, rounding as integers.
     *
     * @param value         The pixel value that should be scaled.
     * @param heightDefault The reference size used in the intermediate step.
     * @param dpFactor      The factor used in the intermediate step.
     */
    public int scaleByFactor(int value, int heightDefault, int dpFactor) {

        // Integer steps from left to right: on a 1920-wide screen scaleByFactor(62, 64, 62) gives
        // 1920 × 64 / 1280 = 96, then 96 × 62 / 64 = 93, then 62 × 93 / 62 = 93.
        return value * ((((GameConfig.screenWidth * heightDefault) / 1280) * dpFactor) / heightDefault) / dpFactor;

    }
}
