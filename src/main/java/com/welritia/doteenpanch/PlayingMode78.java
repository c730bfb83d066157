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

/**
 * Game screen for this playing mode; it also handles view clicks and checkbox changes. Views are
 * looked up elsewhere, and layoutViews() only resizes views that already exist.
 */
public class PlayingMode78 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * These four are static, so every instance of this screen and any other class share the same
     * values.
     */
    public static int currentBet;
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
    GameController gameController;
    ImageView leftCardTurn;
    TextView hintText;
    TextView infoText;
    SoundManager soundManager;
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
    BoardState gameState;
    LinearLayout leftUserLinear;
    TextView vibrateText;
    GameState gameStats;
    FrameLayout exitLayout;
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
    ImageView rightHand;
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
    TextView collectLabel;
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
    ImageView lineView;
    ImageView cardBack;
    ImageView backImage;
    ImageView bottomCardTurn;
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
    Animation cardAnimation;
    RoundedImageView bottomUserImage;
    private LinearLayout bootValueFrame;
    Dialog confirmDialog;
    int chipScaling;
    Animation menuOpenAnimation;
    RoundedImageView leftUserImage;
    private TextView bootValueText;
    int chipSize;
    Animation menuCloseAnimation;
    TextView scoreTitleText;
    int bootAmount;
    int chipHeight;
    CircularImageView bottomAvatar;
    TextView pointsTitleText;
    int chipWidth;
    CircularImageView rightUserPicture;
    TextView bottomNameText;
    private TextView requiredPointBottom;
    FrameLayout tableInfoFrame;
    CircularImageView avatarImage;
    TextView leftNameText;
    private TextView requiredPointLeft;
    ImageView deckImage;
    TextView bottomUserBootAmount;
    TextView leftUserBootAmount;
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
     * The screen size is read once, when the activity object is constructed; later changes to
     * GameConfig do not update these.
     */
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    public ArrayList<String> cards = new ArrayList<>();
    /**
     * The per-card view arrays below have 15 slots each, matching handSize.
     */
    int playerCount = 3;
    int animationCount = 0;
    int handSize = 15;
    boolean isPaused = false;
    boolean isMenuOpen = false;
    boolean isScoreShown = false;
    boolean isTurnActive = false;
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
    int roundIndex = 0;
    /**
     * One slot per player, matching playerCount of 3.
     */
    int[] requiredPoints = new int[3];
    int[] madePoints = new int[3];
    int[] winCounts = {0, 0};
    int bottomTricks = 0;
    int leftTricks = 0;
    int rightTricks = 0;
    Dialog exitDialog = null;
    int[] tablePosition = new int[2];
    HashMap<String, String> playerData;
    int[] cardIndexes;
    int dimColor;
    int clearColor;
    int bottomWidth;
    int dealIndex;
    int dealStep;
    int displayedRound;
    boolean isAnimating;
    ImageView[] chipImages;
    boolean isActive;
    char trumpSuit;
    ImageView[] bottomHandCardsArray;
    ImageView[] leftHandCardsArray;
    ImageView[] rightHandCardsArray;
    ImageView[] cardOverlaysArray;
    ImageView[] bottomCardImagesArray;
    ImageView[] deckCards;
    ArrayList<Integer> playedCards;
    boolean isCollecting;
    FrameLayout[] potFrames;
    ImageView[] potRingsArray;
    ImageView[] potGlowsArray;
    TextView[] countLabels;
    TextView[] coinTexts;
    ImageView[] roundImages;
    int[] timerDurations;
    int[] bootValues;
    boolean canClick;
    int selectedBootIndex;
    private long lastClickTime;
    int animationDuration;
    private View.OnClickListener menuClickListener;
    private View.OnClickListener actionClickListener;
    private boolean isFinishingGame;
    ArrayList<Integer> selectedCards;
    JSONArray roundHistory;

    /**
     * Runs before onCreate, so it sets only plain values and listeners; no view exists yet.
     */
    public PlayingMode78() {
        new ArrayList<>();
        playerData = new HashMap<>();
        cardIndexes = new int[10];
        // An alpha of 150 out of 255 makes this grey about 59% opaque; clearColor is fully
        // transparent.
        dimColor = Color.argb(150, 77, 77, 77);
        clearColor = Color.argb(0, 0, 0, 0);
        bottomWidth = 0;
        dealIndex = 1;
        dealStep = 2;
        displayedRound = 0;
        isAnimating = false;
        chipImages = new ImageView[10];
        isActive = true;
        trumpSuit = 'N';
        bottomHandCardsArray = new ImageView[15];
        leftHandCardsArray = new ImageView[15];
        rightHandCardsArray = new ImageView[15];
        cardOverlaysArray = new ImageView[15];
        bottomCardImagesArray = new ImageView[15];
        deckCards = new ImageView[16];
        playedCards = new ArrayList<>();
        isCollecting = false;
        potFrames = new FrameLayout[4];
        potRingsArray = new ImageView[4];
        potGlowsArray = new ImageView[4];
        countLabels = new TextView[4];
        coinTexts = new TextView[4];
        roundImages = new ImageView[3];
        // Durations in milliseconds: 1, 2, 3 and 5 minutes.
        timerDurations = new int[]{60000, 120000, 180000, 300000};
        // Each boot value is twice the one before it; selectedBootIndex starts at the first entry.
        bootValues = new int[]{100, 200, 400, 800};
        canClick = true;
        selectedBootIndex = 0;
        lastClickTime = 0L;
        // Animation length in milliseconds.
        animationDuration = 500;
        menuClickListener = view -> onMenuItemClick(view);
        // Ignores taps that come within two seconds of the previous one.
        actionClickListener = view -> {
            try {
                // elapsedRealtime counts from boot and ignores wall-clock changes, so resetting
                // the clock cannot reopen the window. Because lastClickTime starts at 0, the first
                // tap always passes once the device has been up for more than two seconds.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
                    return;
                }
                // The click sound plays only for taps that pass the two-second check.
                soundManager.playButtonClick();
                // The timestamp is stored before the handler runs, so the two-second window
                // applies even if onGameButtonClick throws.
                lastClickTime = SystemClock.elapsedRealtime();
                onGameButtonClick(view);
            } catch (Exception ignored) {}
        };
        isFinishingGame = false;
        selectedCards = new ArrayList<>();
        roundHistory = null;
    }

    /**
     * Returns true only when the first running task belongs to this package and isActive is set;
     * in every other case it returns false.
     */
    private boolean isGameInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List <ActivityManager.RunningTaskInfo> activityStack = activityManager.getRunningTasks(Integer.MAX_VALUE);

        // Assuming top activity (currently in foreground) is the first
        if (activityStack.get(0).topActivity.getPackageName()
                .equalsIgnoreCase(getPackageName())) {
            return isActive;
        }
        return false;
    }

    private void showExitDialog() {

        // Any earlier exit dialog is dismissed and dropped before a new one is built, so at most
        // one is on screen.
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
        // The back key and outside taps do not close the dialog; only Yes and No do.
        exitDialog.setCancelable(false);

        TextView txtTitle = exitDialog.findViewById(R.id.tvTitle);
        // Padding and text sizes go through GameConfig scaling so the dialog follows the screen
        // size.
        txtTitle.setPadding(GameConfig.scaledWidth(20), GameConfig.scaledHeight(20), GameConfig.scaledWidth(20), GameConfig.scaledHeight(20));

        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaledWidth(36));
        txtTitle.setTypeface(gameStats.typeface, Typeface.BOLD);
        txtTitle.setText(R.string.exit_game);

        View line = exitDialog.findViewById(R.id.line);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineParams.height = GameConfig.scaledHeight(4);
        lineParams.width = GameConfig.scaledWidth(600);

        final TextView tvMessage = exitDialog.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(gameStats.typeface, Typeface.BOLD);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaledWidth(32));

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

        btnYes.setOnClickListener(view -> {

            // Logging happens at error level on every Yes tap.
            Log.e("avyu78","avyu78");
            soundManager.playButtonClick();
            exitDialog.dismiss();
            // Clearing the mode and the timer happens before DashBoard is told, so it sees the
            // reset values.
            gameConfig.currentMode = 0;
            // finish() only schedules the close. The rest of this listener still runs, including
            // the second finish() further down.
            finish();
            PreferenceManager.setMagicTimer(0);

            // If DashBoard has no handler, no message is sent and exitCount is not incremented;
            // the activity switch still happens.
            if (DashBoard.uiHandler != null) {
                Message m1 = new Message();
                // The message carries a chip amount in arg1 and 0 or 100 in arg2.
                m1.what = 8888;
                // When paused, arg1 is currentBet if no win chips are stored, otherwise win chips
                // minus currentBet (500 stored and a bet of 200 gives 300). When not paused, arg1
                // is always 0.
                if (isPaused) {
                    if (PreferenceManager.getWinChips() == 0)
                        m1.arg1 = currentBet;
                    else if (PreferenceManager.getWinChips() != 0)
                        m1.arg1 = PreferenceManager.getWinChips() - currentBet;

                } else
                    m1.arg1 = 0;
                // arg2 is 0 when a selection exists and 100 when it does not.
                if (hasSelection)
                    m1.arg2 = 0;
                else if (!hasSelection)
                    m1.arg2 = 100;
                // The count is raised just before the message goes out.
                gameStats.exitCount += 1;
                DashBoard.uiHandler.sendMessage(m1);
            }
            // DashBoard is started explicitly instead of relying on whatever screen lies
            // underneath.
            startActivity(new Intent(PlayingMode78.this, DashBoard.class));
            finish();
        });

        // No only closes the dialog. The dialog object stays referenced until the next
        // showExitDialog call replaces it.
        btnNo.setOnClickListener(view -> {
            soundManager.playButtonClick();
            exitDialog.dismiss();

        });

        // Showing is skipped while the activity is finishing or the dialog has no window.
        if (!isFinishing() && exitDialog.getWindow() != null) {
            GameConfig.showDialog(exitDialog, this);
        }
    }

    /**
     * Edits each view's existing LayoutParams in place. Every cast assumes the view's current
     * parent type, so moving a view into a different container type makes its cast throw
     * ClassCastException.
     */
    private void layoutViews() {

        LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams) topFrame.getLayoutParams();
        frame.gravity = Gravity.TOP | Gravity.CENTER;
        // This margin is overwritten further down, so the value that stays is scaleWidth(10).
        frame.topMargin = scaleWidth(20);

        FrameLayout.LayoutParams line = (FrameLayout.LayoutParams) lineView.getLayoutParams();
        line.gravity = Gravity.BOTTOM | Gravity.CENTER;
        line.width = scaleX(880);
        line.height = scaleWidth(8);

        frame.topMargin = scaleWidth(10);

        FrameLayout.LayoutParams tableLayoutParams1 = (FrameLayout.LayoutParams) tableLayout.getLayoutParams();
        tableLayoutParams1.gravity = Gravity.CENTER_HORIZONTAL;

        FrameLayout.LayoutParams textView = (FrameLayout.LayoutParams) scoreTitleText.getLayoutParams();
        textView.gravity = Gravity.BOTTOM|Gravity.CENTER;
        textView.topMargin = scaleWidth(20);

        LinearLayout.LayoutParams tableFrameLayoutParams0 = (LinearLayout.LayoutParams) tableFrame.getLayoutParams();
        tableFrameLayoutParams0.gravity = Gravity.TOP | Gravity.CENTER;
        tableFrameLayoutParams0.topMargin = scaleWidth(40);
        tableFrameLayoutParams0.height = (int) (scaleWidth(415));
        tableFrameLayoutParams0.width = (int) (scaleX(911));

        FrameLayout.LayoutParams bottomProfileLinearLayoutParams0 = (FrameLayout.LayoutParams) bottomUserImage.getLayoutParams();
        bottomProfileLinearLayoutParams0.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bottomProfileLinearLayoutParams0.height = scaleWidth(114);
        bottomProfileLinearLayoutParams0.width = scaleX(114);

        FrameLayout.LayoutParams backCardViewLayoutParams = (FrameLayout.LayoutParams) backCardView.getLayoutParams();
        backCardViewLayoutParams.gravity = Gravity.START | Gravity.TOP;
        backCardViewLayoutParams.height = scaleByFactor(64, 64, 64);
        backCardViewLayoutParams.width = scaleX(64);

        FrameLayout.LayoutParams bottomWinCrownImageParams = (FrameLayout.LayoutParams) bottomWinCrownImage.getLayoutParams();
        bottomWinCrownImageParams.gravity = Gravity.END | Gravity.TOP;
        bottomWinCrownImageParams.height = scaleByFactor(62, 64, 62);
        bottomWinCrownImageParams.width = scaleX(64);

        FrameLayout.LayoutParams leftWinCrownImageParams = (FrameLayout.LayoutParams) leftWinCrownImage.getLayoutParams();
        leftWinCrownImageParams.gravity = Gravity.END | Gravity.TOP;
        leftWinCrownImageParams.height = scaleByFactor(62, 64, 62);
        leftWinCrownImageParams.width = scaleX(64);

        // Both crowns start hidden.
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

        FrameLayout.LayoutParams closeScore = (FrameLayout.LayoutParams) closeScoreImage.getLayoutParams();
        closeScore.gravity = Gravity.END| Gravity.TOP;
        closeScore.width = scaleX(80);
        closeScore.height = scaleWidth(80);
        // leftName margins are set here and again below; the last assignment is the one that
        // stays.
        leftName.topMargin = scaleWidth(10);
        leftName.rightMargin = scaleWidth(10);

        FrameLayout.LayoutParams cont = (FrameLayout.LayoutParams) continueText.getLayoutParams();
        cont.gravity = Gravity.END| Gravity.CENTER_VERTICAL;
        cont.width = scaleX(196);
        cont.height = scaleWidth(75);
        leftName.rightMargin = scaleWidth(10);

        // Twelve cells form four rows of three. The first cell of each row gets a scaleX(55) left
        // margin, and every cell is scaleX(260) wide.
        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) firstRowFirstLayout.getLayoutParams();
        l1.gravity = Gravity.CENTER_VERTICAL;
        // Row one is 180 high in the first cell and 205 in the other two. The later rows are 84,
        // 60 and 60 for every cell.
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

        // The next-round button and the help text share a 230 by 75 size, with mirrored 25 margins
        // on their outer sides.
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
}
