package com.welritia.doteenpanch;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import java.text.MessageFormat;
import java.util.HashMap;

public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so the chosen boot amount is shared by every instance and outlives this activity.
     */
    public static int adThreshold;
    public static TextView actionButton2;
    public static TextView coinText;
    ImageView backgroundImage;
    int leftBootTopMargin;
    int rightBootTopMargin;
    int leftBootLeftMargin;
    int bottomBootLeftMargin;
    TextView footerText;
    CircularImageView leftProfileImage;
    TextView leftTitleLabel;
    CircularImageView rightProfileImage;
    TextView bottomNameText;
    CircularImageView bottomProfileImage;
    TextView labelTwo;
    TextView counterText1;
    TextView bottomNameText2;
    TextView chipCountText;
    TextView counterText2;
    TextView resultLabelTwo;
    FontLoader fonts;
    TextView betLabelOne;
    TextView betLabelTwo;
    TextView hintLabelOne;
    TextView bottomTricksCountText;
    ImageView doubleImage;
    TextView bottomValueText;
    TextView bottomScoreLabel;
    ImageView player3Indicator;
    TextView bottomNameText3;
    TextView centerScoreLabel;
    BoardState gameState2;
    ImageView bottomProgressRing;
    TextView leftCountLabel;
    TextView rightCountLabel;
    TextView resultLabelOne;
    TextView hiddenTipLabel;
    TextView bottomCountLabel;
    TextView centerCountLabel;
    TextView centerBonusLabel;
    TextView defeatText;
    TextView bottomBonusLabel;
    FrameLayout cardsLayer;
    TextView centerTimeLabel;
    TextView centerRankLabel;
    TextView dealerLabel;
    TextView centerTitleLabel;
    TextView balanceLabel;
    TextView bottomTitleLabel;
    TextView bottomHintLabel;
    LinearLayout leftUserLayout;
    FrameLayout boardFrame;
    FrameLayout bottomExtraFrame;
    FrameLayout overlayFrame;
    FrameLayout leftExtraFrame;
    FrameLayout leftProfileLayout;
    FrameLayout bannerFrame;
    LinearLayout bottomBar2;
    LinearLayout bottomLayout;
    ImageView menuButton;
    ImageView balanceIcon;
    FrameLayout balanceLayout;
    FrameLayout bottomLayout2;
    FrameLayout infoFrame;
    ImageView bottomIcon;
    int gapOffset;
    int cardMarginLeft;
    /**
     * Copied from GameConfig when the instance is created; later changes to GameConfig's sizes are
     * not seen here.
     */
    final int screenWidth  = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    int currentIndex = 0;
    GameConfig config = GameConfig.getInstance();
    HashMap<String, String> chipMap;
    ImageView[] arrowImages;
    boolean activityVisible;
    int[] chipValues;
    int cellHeight;     // board cell height (px)
    int[] cardScores;

    /**
     * Sizes are scaled from a 1280x720 reference layout. Besides locals, this sets cellHeight,
     * gapOffset, the boot margins, cardMarginLeft and chipValues, which must already be allocated
     * with at least one entry.
     */
    private void computeDimensions() {
        // Board dimensions
        int boardHeight = screenWidth * 132 / 1280;
        int cardHeight  = boardHeight * 182 / 132;
        // The assignment inside the expression stores cellHeight in the field before cellWidth is
        // derived from it.
        int cellWidth   = (cellHeight = screenWidth * 59 / 1280) * 49 / 59;
        int perSide     = (gapOffset = (int) (boardHeight / 1.5));

        // screenHeight / 2 is integer-divided before the double subtraction. At 1080 high with
        // boardHeight 198 this is 540 - 263.34, stored as 276. It turns negative once 1.33 *
        // boardHeight exceeds half the height.
        int initialPadding = leftBootTopMargin = (int) (screenHeight / 2 - 1.33 * boardHeight);
        leftBootLeftMargin   = perSide;

        // At 1080 high with boardHeight 198: 1080 - 263.34 gives 816.
        bottomBootLeftMargin = (int) (screenHeight - 1.33 * boardHeight);

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        int halfBoard = boardHeight / 2;
        int halfWidth = screenWidth / 2;

        // At 1920 wide: 1920 - 273 - 132.0 gives 1515.
        cardMarginLeft  = (int) (screenWidth - cardHeight - boardHeight / 1.5);
        rightBootTopMargin = initialPadding;

        int rightCenterX = screenWidth / 2;
        int rightCenterY = screenHeight / 2;
        int chipCols = cardHeight / 5;

        // chipValues
        chipValues[0] = (int) (screenWidth / 5.3);
        for (int i = 1; i < chipValues.length; i++) {
            chipValues[i] = (int) (chipValues[0] + i * (boardHeight / 1.8));
        }
    }

    /**
     * Seeds row currentIndex with three values each. gameState2 must be set, currentIndex must be
     * a valid row, and scores, cardScores and each row need at least three entries.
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

    private void applyLayoutParams() {
        // At 1920 wide: 865 x 128 px, keeping the 577:86 aspect.
        int cardsW = screenWidth * 577 / 1280;
        int cardsH = cardsW * 86 / 577;
        FrameLayout.LayoutParams cards = new FrameLayout.LayoutParams(cardsW, cardsH, Gravity.CENTER);
        cardsLayer.setLayoutParams(cards);

        bottomLayout2 = (FrameLayout) findViewById(R.id.top_Frame);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(-1, -2, Gravity.TOP);
        top.topMargin = screenHeight * 20 / 720;
        top.rightMargin = top.leftMargin = screenWidth * 20 / 1280;
        bottomLayout2.setLayoutParams(top);

        // The params object returned here is edited in place; no setLayoutParams call follows for
        // it.
        LinearLayout.LayoutParams menu =
                (LinearLayout.LayoutParams) menuButton.getLayoutParams();
        int menuW = screenWidth * 84 / 1280;
        // Height is 83/74 of the width, so the button is slightly taller than wide.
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
        // chipH becomes the width and chipW the height. At 1920 wide the box is 306 x 102.
        int chipH = screenWidth * 204  / 1280;
        int chipW = chipH * 68 / 203;
        chip.width = chipH;
        chip.height = chipW;
        // The view is sized but hidden, so it takes no space in the row.
        chipCountText.setVisibility(View.GONE);
        LinearLayout.LayoutParams balance = (LinearLayout.LayoutParams)
                balanceLayout.getLayoutParams();
        int balanceH = screenWidth * 204  / 1280;
        // balanceW becomes the height (65/204 of the width), as with the chip box above.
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
        // At 1920 wide, progressH is 240 and r is 218, giving a square ring slightly inside the
        // 300 px extra frame.
        int r = (int) (progressH / 1.1);
        FrameLayout.LayoutParams ring = new FrameLayout.LayoutParams(r, r, Gravity.CENTER);

        doubleImage = (ImageView) findViewById(R.id.left_user_progress_ring);
        FrameLayout.LayoutParams ringImage = (FrameLayout.LayoutParams) doubleImage.getLayoutParams();
        int ringImageW = screenWidth * 110 / 1280;
        int ringImageH = ringImageW * 110 / 150;
        ringImage.width = ringImageW;
        ringImage.height = ringImageH;
        ringImage.gravity = Gravity.CENTER;

        // This replaces the params object edited just above. The ring is therefore laid out r x r
        // and centered, and the 110/150 sizing does not apply.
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
        // A negative margin pulls the label up to overlap the frame above. At 1080 high that is
        // -51 px.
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
        // A new params object is made for each ring so that no two views share one instance.
        ring = new FrameLayout.LayoutParams(r, r, Gravity.CENTER);

        player3Indicator = (ImageView) findViewById(R.id.right_user_progress_ring);
        photo = (FrameLayout.LayoutParams) player3Indicator.getLayoutParams();
        photoW = screenWidth * 110 / 1280;
        photoH = photoW * 110 / 150;
        photo.width = photoW;
        photo.height = photoH;
        photo.gravity = Gravity.CENTER;

        // As with the left ring, this replaces the edited params, so the size is r x r.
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
        // Weight 1 shares the row's spare space with the left profile frame, which has the same
        // weight.
        LinearLayout.LayoutParams board = new LinearLayout.LayoutParams(-2, -2, 1);
        board.gravity = Gravity.CENTER;
        boardFrame.setLayoutParams(board);
        boardFrame.setOnClickListener(this);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_user_linear);
        // Anchored to the bottom-left. The top margin has effect only if the parent is shorter
        // than the content.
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

        // Replaces the edited params, so the bottom ring is also r x r.
        bottomProgressRing.setLayoutParams(ring);

        photo = (FrameLayout.LayoutParams)
                bottomProfileImage.getLayoutParams();
        photoW = screenWidth * 125 / 1280;
        photoH = photoW * 125 / 150;
        photo.width = photoW;
        photo.height = photoH;
        photo.gravity = Gravity.CENTER;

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

        // Runs last, so the boot amount and balance text are set after all sizes are fixed.
        setupBalanceViews();
    }

    private void setupBalanceViews() {
        coinText.setTypeface(fonts.typeface);
        chipCountText.setTypeface(fonts.typeface);
        actionButton2.setTypeface(fonts.typeface);
        // The left padding keeps the text clear of the icon in the balance box.
        actionButton2.setPadding(GameConfig.scaledSize(20), 0, 0, 0);
        actionButton2.setText("0");
        // numberFormat groups the chip count; formatting a String with "{0}" leaves it as it is.
        coinText.setText(MessageFormat.format("{0}", config.numberFormat.format(PreferenceManager.getChips())));
        adThreshold = config.bootAmount;
        // A boot amount of 0 means none was chosen yet. With at least 100 chips one is picked from
        // a bracket of chips/10; otherwise the player is sent back, and the styling below still
        // runs after that call.
        if (adThreshold == 0) {
            if (100L <= PreferenceManager.getChips()) {
                long num = PreferenceManager.getChips()/10;
                // Math.random() is in [0, 1), so range is 0, 1 or 2 and picks the low, middle or
                // high value of the matched bracket.
                int range = (int) (Math.random() * (3));
                // Brackets are keyed on a tenth of the balance. For example, 8,000 chips gives num
                // 800, which lands in 500–1500 and yields 500, 1000 or 1500.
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
                    adThreshold = 500;
                } else if (PreferenceManager.getChips() >= 100L) {
                    adThreshold = 100;
                }

                // Storing the pick means the next call sees a non-zero boot amount and skips the
                // draw.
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
        bottomNameText3.setText(PreferenceManager.getUserName());
        bottomNameText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        chipCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
        hintLabelOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        bottomValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
        actionButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0f));
    }


    /**
     * Applies the shared typeface and scaled pixel sizes to the remaining labels, and hides
     * hiddenTipLabel, bottomTricksCountText, centerScoreLabel and rightCountLabel.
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
        resultLabelOne.setTypeface(fonts.typeface);
        resultLabelOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30.0f));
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
        // These copy whatever text the source views hold right now. The user name appears only if
        // setupBalanceViews has already run.
        bottomNameText.setText(MessageFormat.format("{0}", bottomNameText3.getText()));
        labelTwo.setText(MessageFormat.format("{0}", hintLabelOne.getText()));
        bottomNameText2.setText(MessageFormat.format("{0}", bottomValueText.getText()));
    }

}
