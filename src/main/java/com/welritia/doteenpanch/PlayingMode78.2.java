package com.welritia.doteenpanch;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

/**
 * Activity screen whose initViews binds the table, menu and selection views, sends clicks and
 * checkbox changes to this class, and sizes everything from GameConfig.baseWidth and baseHeight.
 */
public class PlayingMode78 extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    FrameLayout holderFrame, betFrame, magicBoxFrame, backMenuFrame;
    ImageView mainImage, actionButton, cardImage, bootIcon;
    LinearLayout bootValueFrame;
    TextView bootValueText;
    /**
     * Static, so shared by every instance and rebound to the newest activity's views each time
     * initViews runs.
     */
    public static TextView balanceText, chipsText;
    TextView betLabel, betAmountText, bottomText, leftUserName, bottomNameText2, bottomUserName2;
    CircularImageView avatarImage, rightUserPicture, bottomAvatar;
    ImageView chipIcon, centerCard, firstCardView, iconImage, backImage;
    FrameLayout cardHolder;
    FrameLayout betContainer;
    TextView messageText;
    ImageView bottomCard, leftCard, rightCard;
    ImageView buttonK, buttonS, backgroundCardView, bottomIcon, backImage2;
    ImageView closeMenu, exitIcon;
    TextView infoText, messageText2, soundText, vibrateText, helpText2;
    ImageView tableInfoIcon, soundIcon, vibrateIcon, cardBack, helpArrow;
    LinearLayout tableInfoLayout, helpLayout, exitLayout;
    CheckBox vibrateCheck, soundCheck;
    SoundManager soundManager;
    ImageView[] leftRoundImages, bottomRoundImages;
    ImageView bottomUserBootAmount, leftUserBootAmount;
    ImageView[] chipImages;
    ImageView arrowLeft, accentImage;
    TextView titleText;
    FontLoader fonts;
    Animation menuOpenAnimation, menuCloseAnimation, cardAnimation;
    int[] cardIndexes;
    ImageView leftCardTurn, rightCardTurn, bottomCardTurn;
    LinearLayout leftUserCardLayout, cardsLayout, bottomUserCardLayout,
            leftRoundLayout, bottomRoundLayout;
    ImageView[] cardOverlays, bottomHandCards;

    LayoutParams cardLayoutParams;
    int disabledColor;
    private View.OnClickListener cardClickListener;

    /**
     * All sizes scale a 1280x720 design by these values using integer division, which truncates:
     * at 1920 wide a 108 px card becomes 162 px, and 162 * 145 / 108 gives 217 px tall.
     */
    final int screenWidth = GameConfig.baseWidth;
    final int screenHeight = GameConfig.baseHeight;
    GameConfig config = GameConfig.getConfig();

    /**
     * Binds and sizes every view on this screen and registers this activity as their click and
     * check listener. Views are hidden or disabled at the start and shown later as play requires.
     */
    private void initViews() {

        holderFrame = (FrameLayout) findViewById(R.id.activity_playing_);
        holderFrame.setOnClickListener(this);

        betFrame = (FrameLayout) findViewById(R.id.main_mode_Frame);
        mainImage = (ImageView) findViewById(R.id.selected_hukam);

        actionButton = (ImageView) findViewById(R.id.scorebord_selection);
        cardImage = (ImageView) findViewById(R.id.hukum_icon);
        cardImage.setOnClickListener(this);
        // Resource 0 clears any image set by the layout.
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
        // These params are changed in place with no setLayoutParams call, so the new size applies
        // on the next layout pass.
        helpIconParams.width = scaleSize(77, GameConfig.baseWidth);
        helpIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams exitIconParams = (LayoutParams) exitIcon
                .getLayoutParams();
        exitIconParams.width = scaleSize(77, GameConfig.baseWidth);
        exitIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams tableInfoIconParams = (LayoutParams) tableInfoIcon
                .getLayoutParams();
        tableInfoIconParams.width = scaleSize(77, GameConfig.baseWidth);
        tableInfoIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams vibrateIconParams = (LayoutParams) vibrateIcon
                .getLayoutParams();
        vibrateIconParams.width = scaleSize(77, GameConfig.baseWidth);
        vibrateIconParams.height = scaleByFactor(77, 77, 77);

        LayoutParams soundIconParams = (LayoutParams) soundIcon
                .getLayoutParams();
        soundIconParams.width = scaleSize(77, GameConfig.baseWidth);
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
        // Attached after setChecked so that restoring the saved preferences does not run
        // onCheckedChanged.
        vibrateCheck.setOnCheckedChangeListener(this);
        soundCheck.setOnCheckedChangeListener(this);

        bottomUserBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
        leftUserBootAmount = (ImageView) findViewById(R.id.left_user_boot_amount);

        // 48/1280 of the width, so 48 px square at 1280 wide.
        int cardSize = screenWidth * 48/1280;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomUserBootAmount
                .getLayoutParams();
        params.width = cardSize;
        params.height = cardSize;
        // Raw pixels, not scaled like the other sizes.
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

        // INVISIBLE rather than GONE, so they keep their place in the layout while hidden.
        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        leftUserBootAmount.setVisibility(View.INVISIBLE);

        // Animation
        menuOpenAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_in_right);
        menuCloseAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.slide_in_left);
        cardAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.profile_progress_ring_scale);
        cardAnimation.setRepeatCount(1);
        // Only the last call counts, so the animation repeats without end.
        cardAnimation.setRepeatCount(Animation.INFINITE);

        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) centerCard
                .getLayoutParams();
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

        // A ClassCastException here, raised when a view's parent is not the layout type it is cast
        // to, is printed and skips every sizing step after it in this block, including mainImage
        // and cardImage.
        try {
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
            int bWidth = screenWidth * 86 / 1280;
            // 86 * bWidth / 86 equals bWidth, so the button is square; the same holds for the 80
            // px images below.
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
        // The action button starts disabled and tinted with disabledColor.
        actionButton.setEnabled(false);
        actionButton.setColorFilter(disabledColor);

        leftUserCardLayout = (LinearLayout) findViewById(R.id.left_user_card_linear);
        cardsLayout = (LinearLayout) findViewById(R.id.top_user_card_linear);
        bottomUserCardLayout = (LinearLayout) findViewById(R.id.bottom_user_card_linear);
        leftRoundLayout = (LinearLayout) findViewById(R.id.left_round_linear);
        bottomRoundLayout = (LinearLayout) findViewById(R.id.bottom_round_linear);

        leftUserCardLayout.setOnClickListener(this);
        bottomUserCardLayout.setOnClickListener(this);

        // Each bringToFront puts its layout above the others, so the last call, the bottom user's
        // cards, ends up on top.
        leftUserCardLayout.bringToFront();
        cardsLayout.bringToFront();
        bottomUserCardLayout.bringToFront();

        leftCardTurn = (ImageView) findViewById(R.id.left_card_turn);
        rightCardTurn = (ImageView) findViewById(R.id.right_card_turn);
        bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);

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
                // Each card after the first sits on the previous one with only 1 px showing: at
                // 1280 wide a card is 60 px, the margin is -59, and all 15 span 60 + 14 = 74 px.
                cardLayoutParams.leftMargin = -layoutWidth + 1;
            }
            // cardOverlays, leftRoundImages, bottomRoundImages and bottomHandCards must already
            // hold at least 15 slots, and chipImages must be allocated; this method fills the
            // arrays but never creates them.
            cardOverlays[i] = new ImageView(getApplicationContext());
            cardOverlays[i].setLayoutParams(cardLayoutParams);
            cardOverlays[i].setImageResource(R.drawable.back_card);
            cardsLayout.addView(cardOverlays[i]);
            cardOverlays[i].setVisibility(View.GONE);
        }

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
                // Markers are spaced by half their width, giving 20 px markers with 10 px gaps at
                // 1280 wide.
                cardLayoutParams.leftMargin = layoutWidth / 2;
            }
            leftRoundImages[i] = new ImageView(getApplicationContext());
            bottomRoundImages[i] = new ImageView(getApplicationContext());
            // Each left and bottom marker pair shares one params object, so a later change to one
            // marker's params also applies to its partner.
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
                // Hand cards overlap by half a width: at 1280 wide each is 132x182 with margin
                // -66, so 15 cards span 132 + 14 * 66 = 1056 px.
                cardLayoutParams.leftMargin = -(layoutWidth / 2);
            }
            bottomHandCards[i] = new ImageView(getApplicationContext());
            cardLayoutParams.gravity = Gravity.BOTTOM;
            bottomHandCards[i].setLayoutParams(cardLayoutParams);
            bottomUserCardLayout.addView(bottomHandCards[i]);
            // The listener is read at this moment, so cardClickListener must be assigned before
            // initViews runs or these cards get none.
            bottomHandCards[i].setOnClickListener(cardClickListener);
            bottomHandCards[i].setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, screenHeight * 235 / 720,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        );
        // The negative bottom margin pushes the hand partly off the bottom edge: at 720 high the
        // strip is 235 px tall and 45 px of it lie below the screen.
        layoutParams.bottomMargin = -(screenHeight * 45) / 720;
        bottomUserCardLayout.setLayoutParams(layoutParams);

        layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.START);
        layoutParams.topMargin = screenHeight * 120 / 720;
        leftUserCardLayout.setLayoutParams(layoutParams);
        leftUserCardLayout.setVisibility(View.GONE);

        layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        // The negative margin shifts the stack past the left edge by 20/1280 of the width.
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

        int tWidth = screenWidth * 170 / 1280;
        int tHeight = screenHeight * 78 / 720;

        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                tWidth, tHeight, 1.0f);
        // One params object serves all three labels, each with weight 1, so editing it changes all
        // three.
        infoText.setLayoutParams(infoParams);
        messageText2.setLayoutParams(infoParams);
        helpText2.setLayoutParams(infoParams);

        int lWidth = screenWidth * 350 / 1280;

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(lWidth,
                LayoutParams.WRAP_CONTENT, 1.0f);
        // Shared by the three menu rows, like infoParams above.
        tableInfoLayout.setLayoutParams(layoutParams2);
        helpLayout.setLayoutParams(layoutParams2);
        exitLayout.setLayoutParams(layoutParams2);

        int sWidth = screenWidth * 150 / 1280;
        int sHeight = screenHeight * 78 / 720;

        LinearLayout.LayoutParams soundParams = new LinearLayout.LayoutParams(
                sWidth, sHeight, 1.0f);
        // Shared by both labels.
        soundText.setLayoutParams(soundParams);
        vibrateText.setLayoutParams(soundParams);

        int rHeight = screenHeight * 125 / 720;

        FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, rHeight, Gravity.CENTER);
        messageText.setLayoutParams(resultParams);

        tWidth = screenWidth * 239/1280;
        tHeight = tWidth * 47 / 239;

        layoutParams = new FrameLayout.LayoutParams(tWidth, tHeight,
                Gravity.START | Gravity.TOP);
        // Placed at 804/1280 of the width and 107/720 of the height, measured from the top-left.
        layoutParams.leftMargin = screenWidth * 804/1280;
        layoutParams.topMargin = screenHeight * 107/720;
        bootValueFrame.setLayoutParams(layoutParams);

        tWidth = screenWidth * 48/1280;
        tHeight = tWidth * 44 / 48;

        LinearLayout.LayoutParams bootParams = new LinearLayout.LayoutParams(tWidth,
                tHeight);
        bootIcon.setLayoutParams(bootParams);

        magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
        // The chip count follows chipImages.length. Chips are added without layout params, so the
        // frame's defaults apply until others are set.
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

        layoutWidth = (screenWidth * 110) / 1280;
        layoutHeight = (layoutWidth * 168) / 110;

        int centerX = screenWidth / 2 - layoutWidth / 2;
        // This puts the card's top edge at the vertical middle, not its centre: at 1280x720 the
        // card is 110x168, centerX is 640 - 55 = 585 and centerY is 276 + 168 - 84 = 360.
        int centerY = (screenHeight - layoutHeight) / 2 + layoutHeight - layoutHeight / 2;

        layoutParams = new FrameLayout.LayoutParams(layoutWidth,
                layoutHeight);
        layoutParams = new FrameLayout.LayoutParams(layoutWidth,
                layoutHeight);
        layoutParams.leftMargin = centerX;
        layoutParams.topMargin = centerY;
        // Both middle images share one params object, so changing the margins of one moves the
        // other too.
        arrowLeft.setLayoutParams(layoutParams);
        accentImage.setLayoutParams(layoutParams);

        soundText.setTypeface(fonts.typeface);
        vibrateText.setTypeface(fonts.typeface);
        helpText2.setTypeface(fonts.typeface);
        infoText.setTypeface(fonts.typeface);
        messageText2.setTypeface(fonts.typeface);

        // COMPLEX_UNIT_PX sets sizes in pixels, so the system font scale setting does not change
        // them.
        soundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));
        vibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));
        helpText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));
        messageText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));

        setupLayout();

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
        int layoutW = scaleByFactor(348, 743, 348);
        int layoutH = 743 * layoutW / 348;
        // FrameLayout.LayoutParams takes width then height, so the 743-based value is the width
        // and the 348-based one is the height: if layoutW comes out as 348, the frame is 743 wide
        // by 348 tall.
        layoutParams = new FrameLayout.LayoutParams(layoutH, layoutW);
        layoutParams.gravity=Gravity.CENTER;
        mainFrame.setLayoutParams(layoutParams);

        mainFrame = (FrameLayout) findViewById(R.id.ftop_line);
        int lW = scaleByFactor(2, 743, 2);
        int lH = 743 * lW / 2;
        // As above, lH is the width and lW the height: with lW of 2 the line is 743 wide and 2
        // tall.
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
        // lineW is used as the height and lineH as the width: at 720 high the top line is 345 wide
        // by 8 tall.
        int lineW = screenHeight * 8 / 720;
        int lineH = lineW * 345 / 8;
        linelayoutparams.width = lineH;
        linelayoutparams.height = lineW;
        linelayoutparams.setMargins(0, scaleByFactor(20, 8, 345), 0, 0);

        linelayoutparams = (FrameLayout.LayoutParams) bottomIcon.getLayoutParams();
        // At 720 high this line is 345 wide by 2 tall.
        lineW = screenHeight * 2 / 720;
        lineH = lineW * 345 / 2;
        linelayoutparams.width = lineH;
        linelayoutparams.height = lineW;

        bottomIcon.setVisibility(View.GONE);


        LinearLayout.LayoutParams imageparams = (LinearLayout.LayoutParams) backImage.getLayoutParams();
        // Square buttons 107/720 of the screen height, so 107 px at 720 high. Each gets a right
        // margin of 15/1280 of the width, except buttonS, which gets none.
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

        backImage.setOnClickListener(this);
        buttonK.setOnClickListener(this);
        buttonS.setOnClickListener(this);
        backgroundCardView.setOnClickListener(this);

    }

}
