package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import java.text.MessageFormat;
import java.util.ArrayList;

public class PlayingMode78 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    int enableTurns;
    ImageView backCardView;
    ImageView cardBack;
    TextView betAmountText;
    ArrayList<Integer> dealtCardIds;
    TextView messageText;
    TextView topUserName;
    TextView requiredPointBottom;
    TextView requiredPointLeft;
    ImageView backImage2;
    ImageView bottomProgressRing;
    ImageView leftProgressRing;
    TextView defeatText;
    public static TextView balanceText, chipsText;
    TextView defeatLeftText;
    LinearLayout cardsLayout;
    TextView bottomNameText;
    FrameLayout topFrame2;
    TextView betLabel;
    ImageView chipIcon;
    TextView leftNameText;
    ImageView iconImage;
    TextView bottomNameText2;
    TextView leftTricksText;
    LinearLayout.LayoutParams cardLayoutParams;
    LinearLayout bottomUserLinear;
    boolean gameEnded = false;
    /**
     * Number of cards in the shown hand; dealCards fills 15 slots.
     */
    int cardsPerHand = 15;

    int[] cardIndexes;
    ImageView[] bottomHandCards;
    ImageView[] cardOverlays;
    int bonusIndex = 0;
    /**
     * Captured once when the activity object is built. A later change to GameConfig.screenWidth is
     * not seen here, while scaleX reads it on every call.
     */
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    FrameLayout cardHolder;
    /**
     * Static, so the bet is shared by every instance of this class and outlives the activity.
     */
    public static int currentBet;
    int turnCounter;
    int turnIndex;
    GameConfig config = GameConfig.getInstance();
    /**
     * Hukam of the game: <b>S</b>, <b>L</b>, <b>K</b> or <b>F</b>, or <b>N</b> when none is chosen yet.
     */
    char flipState;
    Dialog confirmDialog;
    Dialog exitDialog2;
    Dialog exitDialog3;
    FontLoader fonts;
    public ArrayList<String> cardNames = new ArrayList<String>();
    BoardState gameState;
    String[] currentParts = new String[5];
    ImageView buttonL, buttonR, buttonS, buttonK, cardImage;
    TextView infoText;
    CircularImageView avatarImage;
    CircularImageView bottomAvatar;

    /**
     * Index 0 counts corner animations still to run; tryAdvanceTurn uses one per call.
     */
    int[] scores = {0, 0};
    TextView dealerNameText;
    int pendingCount = 0;

    TextView roundLabelView, roundNumberText;
    TextView dealerTotalText;
    FrameLayout betContainer;
    TextView nextRoundButton;
    ObjectAnimator pulseAnimator;
    ImageView soundIcon;
    GameState gameStats;
    TextView pointsTitleText;
    TextView handScoreText;
    LinearLayout leftUserLinear;
    FrameLayout leftExtraFrame;
    FrameLayout bottomProfileLinear;
    FrameLayout bottomExtraFrame;
    FrameLayout leftProfileLinear;
    TextView bottomTricksText;
    TextView bottomTricksText1;
    TextView bottomUserName2;
    TextView handCountText;
    TextView helpText;
    TextView titleText2;
    FrameLayout betFrame;
    TextView infoText2;
    TextView leftUserName;
    TextView[] scoreTexts;
    private LinearLayout statsPanel;
    private TextView bootAmountValue;
    private TextView coinsText;
    private TextView bestTimeText;

    private void setupLayout() {

        LinearLayout.LayoutParams layoutParams;
        int width, height;

        // Sizes are given for a 1280 x 720 design and scaled by the real screen. At 1920 wide the
        // board is 727 x 128.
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
        chipsText.setPadding(GameConfig.scaledPadding(20), 0, 0, 0);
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

        double dhgt = (double) ((screenWidth * 160) / 1280);
        width = (int) ((double) dhgt) * 160 / 160;
        width = (int) (double) (width / 1.1);
        // The ring's final size comes from these params: 160/1280 of the width divided by 1.1,
        // which is 145 px at 1280. They replace the params edited just below when set on the view.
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

        frameLayoutParams = (FrameLayout.LayoutParams) topUserName.getLayoutParams();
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

        // The hand size is written into the badge even though the badge is hidden right after.
        betAmountText.setText(MessageFormat.format("{0}", cardsPerHand));

        cardsLayout.bringToFront();

        betAmountText.bringToFront();

        betAmountText.setVisibility(View.GONE);

        // text of left user name
        layoutParams = (LinearLayout.LayoutParams) leftUserName.getLayoutParams();
        // A negative top margin pulls the name up over the avatar frame by 20/720 of the screen
        // height.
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
        // An empty stored path means no custom picture, so the built-in avatar resource is used.
        if (PreferenceManager.getAvatarPath().equals("")) {
            bottomAvatar.setImageResource(PreferenceManager.getAvatarResId());
        } else {
            try {
                Drawable roundedBitmap = Drawable.createFromPath(PreferenceManager.getAvatarPath());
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

        // Runs last because both calls use views looked up and sized above.
        updateBalanceViews();
        setupPlayers();
    }

    private void updateBalanceViews() {
        balanceText.setTypeface(fonts.typeface);
        betLabel.setTypeface(fonts.typeface);
        chipsText.setTypeface(fonts.typeface);
        chipsText.setText("0");
        // Balances below 10000 show the full number. Larger ones use the shorter formatAmount
        // form.
        if (PreferenceManager.getChips() < 10000) {
            balanceText.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
        } else {
            balanceText.setText(String.format("%s", config.formatAmount(PreferenceManager.getChips())));
        }
        // The random boot is chosen only when the config holds zero. It is written back at the end
        // of this block, so later calls keep the same boot.
        currentBet = config.bootAmount;
        if (currentBet == 0) {
            if (100 <= PreferenceManager.getChips()) {
                // Tiers are picked from a tenth of the chips. For example, 8000 chips gives 800,
                // which falls in 500 to 1500, so the boot is 500, 1000 or 1500.
                long balance = PreferenceManager.getChips() / 10;
                // Math.random() is below 1, so the index is 0, 1 or 2, always inside the
                // three-entry tier arrays.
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
                // Under 100 chips no boot is chosen: currentBet stays 0 and config.bootAmount is
                // left unchanged.
                showOutOfChipsDialog();
            }
        }

        leftUserName.setTypeface(fonts.typeface);
        bottomUserName2.setTypeface(fonts.typeface);
        topUserName.setTypeface(fonts.typeface);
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

        // Copies whatever the source views hold now. The bottom name is set in updateBalanceViews,
        // so run that first or the label stays stale.
        bottomNameText.setText(MessageFormat.format("{0}", bottomUserName2.getText()));
        leftNameText.setText(MessageFormat.format("{0}", leftUserName.getText()));
    }


    private void showHukamResult() {
        // With no hukam chosen yet, the card holder is shown and the top balance and icon are
        // disabled so they cannot be tapped during the pick.
        if (flipState == 'N') {
            cardHolder.setVisibility(View.VISIBLE);
            balanceText.setEnabled(false);
            iconImage.setEnabled(false);
        }

        // The drawables are not in suit order: K uses hukam_4 and F uses hukam_3.
        if (flipState == 'S') {
            cardImage.setImageResource(R.drawable.hukam_1);
        } else if (flipState == 'L') {
            cardImage.setImageResource(R.drawable.hukam_2);
        } else if (flipState == 'K') {
            cardImage.setImageResource(R.drawable.hukam_4);
        } else if (flipState == 'F') {
            cardImage.setImageResource(R.drawable.hukam_3);
        }

        cardImage.setVisibility(View.VISIBLE);
        // rotator 360 ani
        pulseAnimator = ObjectAnimator.ofFloat(cardImage, "rotationY", 0.0f, 360f);
        pulseAnimator.setDuration(3600);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setInterpolator(new LinearInterpolator());

        // The board state must receive the hukam before the card flight and the delayed mode check
        // read it.
        gameState.placeholder = flipState;

        animateCardFlight(1);

        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one. The runnable is still sent through runOnUiThread.
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> runOnUiThread(new ModeCheckRunnable(this)), 2000);
    }

    /**
     * Returns scaled value for given constant number according to screen width.
     */
    private int scaleX(int baseValue) {
        // Scales a design value for a 1280-wide screen. For example, scaleX(28) on a 1920-wide
        // screen gives 42. Multiplying before dividing keeps precision in integer math.
        return GameConfig.screenWidth * baseValue / 1280;
    }

    private void layoutCardSlot(int index) {
        // The card is 132 by 182 at a 1280-wide design. At 1280 px it is 132 x 182, and each card
        // after the first overlaps the previous one by 66 px.
        int cardWidth = (132 * screenWidth) / 1280;
        int cardHeight = cardWidth * 182 / 132;

        if (index == 0) {
            cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        } else {
            cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
            // A negative margin of half a card width makes the hand overlap. The first card keeps
            // zero so the row starts flush.
            cardLayoutParams.leftMargin = -(cardWidth / 2);
        }

        bottomHandCards[index].setLayoutParams(cardLayoutParams);

    }

    private void vibrate2(int milliseconds) {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        v.vibrate(milliseconds);
    }

    /**
     * Deals 30 random cards, the first 15 to the shown hand and the rest to the other hand.
     */
    private void dealCards() {

        int totalCards = 30;

        // Each pass keeps drawing until it hits a card not yet dealt. cardImages must hold at
        // least 30 non-zero entries, or this loop never finishes. Draws 0 to 14 go to the shown
        // hand and playedCards; draws 15 to 29 go to gameState.hand. All 30 image ids go to
        // dealtCardIds.
        for (int i = 0; i >= 0 && i < totalCards; i++) {
            int randomIndex = (int) (Math.random() * gameState.cardImages.length);
            if (gameState.cardImages[randomIndex] != 0) {
                dealtCardIds.add(gameState.cardImages[randomIndex]);

                if (i >= 0 && i < 15) {
                    bottomHandCards[i].setImageResource(gameState.cardImages[randomIndex]);
                    bottomHandCards[i].setVisibility(View.VISIBLE);
                    bottomHandCards[i].setEnabled(false);

                    gameState.playedCards.add(gameState.cardCodes[randomIndex]);
                    System.out.println("..........!!!....." + gameState.playedCards);

                } else if (i >= 15 && i < 30) {
                    try {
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

        // For the first five plays, three swaps are made between pickLowestCard of the shown hand
        // and pickHighestCard of the other hand. These run after both hands are full, since the
        // picks read the completed lists.
        if (PreferenceManager.getPlayCount() < 5) {
            swapCardId(gameState.pickLowestCard(gameState.playedCards), gameState.pickHighestCard(gameState.hand));
            swapCardId(gameState.pickLowestCard(gameState.playedCards), gameState.pickHighestCard(gameState.hand));
            swapCardId(gameState.pickLowestCard(gameState.playedCards), gameState.pickHighestCard(gameState.hand));
        }

        // All 15 slots are made visible first, then slots 7 to 14 are hidden again, so only the
        // first seven shown cards appear on screen.
        for (int i = 0; i < 15; i++) {
            cardOverlays[i].setVisibility(View.VISIBLE);
            bottomHandCards[i].setVisibility(View.VISIBLE);
        }
        for (int i = 7; i < 15; i++) {
            cardOverlays[i].setVisibility(View.GONE);
            bottomHandCards[i].setVisibility(View.GONE);
        }

        toggleTurn();
    }

    /**
     * Returns {@code false} if every position holds an "N" card in both hands; otherwise {@code true}
     */
    final boolean isAllMatched() {
        boolean flag = false;
        int matchedCardsCount = 0;
        // Compares the two hands position by position, so hand must be at least as long as
        // playedCards. With an empty playedCards the count and size are both zero, and the result
        // is false.
        for (int i = 0; i < gameState.playedCards.size(); i++) {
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
     * Pending work is handled in a fixed order, one step per call: first a positive scores[0], one
     * animation at a time, then a non-zero lastResult[0]. Returns false only when both are used
     * up.
     */
    final boolean tryAdvanceTurn() {
        if (scores[0] != 0) {
            if (scores[0] > 0) {
                animateCardsToCorner(1);
                // Decreasing after starting the animation means a value of 3 gives three calls
                // that return true before the next check is reached. A negative value is skipped,
                // not consumed.
                scores[0] = scores[0] - 1;
                return true;
            }
        }

        if (gameState.lastResult[0] != 0) {
            // The value is copied to pendingCount before it is cleared, so the withdraw dialog
            // still sees it and the next call moves on.
            pendingCount = gameState.lastResult[0];
            showWithdrawDialog(1);
            gameState.lastResult[0] = 0;
            return true;
        }

        Handler mHandler = new Handler();
        // Nothing is pending, so the player's action is re-enabled after a short pause instead of
        // at once.
        mHandler.postDelayed(() -> runOnUiThread(this::enableAction), 800);
        return false;
    }


    /**
     * Setups text views , layout params,images for the displaying of game info.
     */
    private void setupGtiViews() {
        ImageView imageView;
        TextView textView;
        imageView = (ImageView) findViewById(R.id.ivLineGti);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParams).bottomMargin = GameConfig.scaledMargin(15);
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
        // Hidden at first while still taking space in the layout.
        statsPanel.setVisibility(View.INVISIBLE);


        statsPanel.setPadding(scaleX(60), 0, scaleX(60), 0);


    }

}
