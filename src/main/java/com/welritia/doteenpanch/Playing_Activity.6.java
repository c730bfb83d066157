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
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

import utils.DebugLog;

public class Playing_Activity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * These are public static fields, so other classes can reach these views. They keep pointing
	 * at this activity's views until reassigned.
	 */
	public static TextView coinText;
	public static TextView actionButton2;

	private View.OnClickListener cardClickListener;
	GameConfig config = GameConfig.getInstance();

	/**
	 * Until assigned, these margins are 0, and the right boot-amount icon is placed using
	 * gapOffset and offsetY2.
	 */
	int gapOffset, offsetY2;
	int bottomBootLeftMargin;
	int leftBootLeftMargin;

	int bottomBootTopMargin;
	int leftBootTopMargin;

	int gameMode2;

	/**
	 * These are captured once, when the activity object is created. A later change to GameConfig's
	 * sizes is not seen by this instance.
	 */
	final int screenWidth = GameConfig.screenWidth;
	final int screenHeight = GameConfig.screenHeight;

	ImageView emojiImage;
	ImageView coverImage, bottomLine;

	boolean activityVisible;

	ImageView collectHintQ, middleCard2;

	int colorFilter;
	FrameLayout backMenuFrame, magicBoxFrame;
	TextView betLabelOne, counterText2, counterText1, chipCountText,
			animatedValueText;
	TextView bottomNameText3, bottomValueText, hintLabelOne;
	TextView chipsLabel;
	TextView infoText, exitText;

	FrameLayout playingFrame, cardsLayer, dealerFrame;
	ImageView cardA, cardB, cardC, confirmImage, bottomCardTurn, chipLImage,
			cardImage, backgroundImage, chipKImage, selectedHukamImage;
	LinearLayout panelLayout, bottomCardLayout, rightCardLayout, leftCardLayout,
			bottomRoundLayout, infoLayout, musicLayout;

	ImageView[] arrowImages;

	ImageView[] chipImagesThree;
	ImageView[] chipImagesOne;
	ImageView[] bottomRoundCards;
	ImageView[] rightCards;
	ImageView[] leftCards;

	ImageView[] tableCards;
	ImageView[] bottomCardViews;

	LinearLayout.LayoutParams cardLayoutParams;
	CircularImageView leftProfileImage, rightProfileImage,
			bottomProfileImage;
	ImageView helpArrow, balanceIcon;
	ImageView rightCardBack, leftCardBack, arrowImageLeft, arrowImageDown,
			arrowImageUp;

	ImageView bottomIcon;
	TextView dealerNameText, statsLabel, skipLabel, quitLabel;
	ImageView menuButton, backgroundImage2, playerImageTwelve, helpButton,
			playerImageFifteen, seatImageTwo;
	CheckBox vibrateCheck, soundCheckBox;
	LinearLayout playerLayoutTwo, contentLayout, playerLayoutFour;
	FrameLayout balanceLayout;

	ImageView chatImage, bottomBootAmount, collectCardA, bootIcon;

	Animation fadeInAnimation;
	Animation panelOutAnimation;
	Animation ringAnimation;

	FontLoader fonts;

	/**
	 * Looks up the playing-screen views and sizes them against a 1280x720 design grid. Before this
	 * runs, fonts must be set, arrowImages must be allocated, and the boot-amount margin fields
	 * must be computed; margins left unset stay at 0.
	 */
	private void initViews() {

		playingFrame = (FrameLayout) findViewById(R.id.activity_playing_);
		playingFrame.setOnClickListener(this);
		cardsLayer = (FrameLayout) findViewById(R.id.main_mode_Frame);
		selectedHukamImage = (ImageView) findViewById(R.id.selected_hukam);
		confirmImage = (ImageView) findViewById(R.id.scorebord_selection);
		emojiImage = (ImageView) findViewById(R.id.hukum_icon);
		emojiImage.setOnClickListener(this);

		// The hukum icon starts with no image and takes no space until a hukam is shown.
		emojiImage.setImageResource(0);
		emojiImage.setVisibility(View.GONE);

		chipCountText = (TextView) findViewById(R.id.img_btn_round);
		panelLayout = (LinearLayout) findViewById(R.id.boot_value_frame);
		bootIcon = (ImageView) findViewById(R.id.boot_icon);
		animatedValueText = (TextView) findViewById(R.id.boot_value_text);

		panelLayout.setVisibility(View.GONE);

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

		// These params are changed in place without setLayoutParams; the new size is picked up
		// when the view is next measured.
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

		// The sound state is shown through the background, while vibration uses the image
		// resource.
		if (PreferenceManager.isSound()) {

			seatImageTwo
					.setBackgroundResource(R.drawable.icnsoundon);
		} else {

			seatImageTwo
					.setBackgroundResource(R.drawable.icnsoundoff);
		}

		if (PreferenceManager.isVibrate()) {

			playerImageFifteen.setImageResource(R.drawable.icnvibrationon);
		} else {
			playerImageFifteen
					.setImageResource(R.drawable.icnvibrationoff);
		}

		// The checked state is set before the listeners are attached, so restoring the saved
		// preferences does not fire onCheckedChanged.
		soundCheckBox.setChecked(PreferenceManager.isSound());
		vibrateCheck.setChecked(PreferenceManager.isVibrate());

		vibrateCheck.setOnCheckedChangeListener(this);
		// With the click listener cleared, a toggle is reported only through the checked-change
		// callback.
		vibrateCheck.setOnClickListener(null);

		soundCheckBox.setOnClickListener(null);
		soundCheckBox.setOnCheckedChangeListener(this);

		actionButton2.setOnClickListener(this);

		bottomBootAmount = (ImageView) findViewById(R.id.bottom_user_boot_amount);
		collectCardA = (ImageView) findViewById(R.id.left_user_boot_amount);
		chatImage = (ImageView) findViewById(R.id.right_user_boot_amount);

		// Boot-amount icons are square, 48/1280 of the screen width; 1920 px gives 72 px.
		int btpSize = (screenWidth * 48) / 1280;

		FrameLayout.LayoutParams btpLayoutParams = (FrameLayout.LayoutParams) bottomBootAmount
				.getLayoutParams();
		btpLayoutParams.width = btpSize;
		btpLayoutParams.height = btpSize;
		// These margins come from fields that must be set before initViews runs, otherwise the
		// icons sit at the frame's top-left.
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

		// INVISIBLE keeps the icons' space in layout, so showing them later does not shift
		// neighbours.
		bottomBootAmount.setVisibility(View.INVISIBLE);
		collectCardA.setVisibility(View.INVISIBLE);
		chatImage.setVisibility(View.INVISIBLE);

		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_in_right);
		panelOutAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_in_left);
		ringAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.profile_progress_ring_scale);
		// Only the last repeat count takes effect, so the ring animation keeps repeating until it
		// is cancelled or cleared.
		ringAnimation.setRepeatCount(1);
		ringAnimation.setRepeatCount(Animation.INFINITE);

		FrameLayout.LayoutParams playerCardLayoutParams;
		playerCardLayoutParams = (FrameLayout.LayoutParams) cardA
				.getLayoutParams();
		// Cards keep a 108:145 ratio. At a 1920 px width, this gives 162 px wide and 23490 / 108 =
		// 217 px high, since integer division drops the fraction.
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
		// Only the right player's card is shifted, 210/1280 of the width from the left edge.
		playerCardLayoutParams.leftMargin = (screenWidth * 210) / 1280;

		playerCardLayoutParams = (FrameLayout.LayoutParams) cardC
				.getLayoutParams();
		int cardWidth2 = (screenWidth * 108) / 1280;
		int cardHeight2 = (cardWidth2 * 145) / 108;
		playerCardLayoutParams.width = cardWidth2;
		playerCardLayoutParams.height = cardHeight2;
		// The bottom card sits 110/720 of the height below the top; 1080 px gives 165 px.
		playerCardLayoutParams.topMargin = (screenHeight * 110) / 720;
		playerCardLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		// A view whose parent uses a different LayoutParams type throws here. The exception is
		// only logged, and any sizes after the failing cast stay unset.
		try {
			LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) confirmImage.getLayoutParams();
			int confirmButtonSize = (screenWidth * 86) / 1280;
			// Multiplying and dividing by the same number leaves the size unchanged, so the button
			// stays square.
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
		// The hukum icon is blanked whether or not the sizing above succeeded.
		emojiImage.setImageResource(0);

		confirmImage.setOnClickListener(this);
		// The confirm button starts disabled and tinted until a choice makes it usable.
		confirmImage.setEnabled(false);
		confirmImage.setColorFilter(colorFilter);

		// Field names and layout ids do not line up here. Go by the id to know which seat or round
		// row each layout is.
		bottomCardLayout = (LinearLayout) findViewById(R.id.left_user_card_linear);
		rightCardLayout = (LinearLayout) findViewById(R.id.bottom_user_card_linear);
		leftCardLayout = (LinearLayout) findViewById(R.id.right_user_card_linear);
		bottomRoundLayout = (LinearLayout) findViewById(R.id.left_round_linear);
		infoLayout = (LinearLayout) findViewById(R.id.bottom_round_linear);
		musicLayout = (LinearLayout) findViewById(R.id.right_round_linear);

		// The message strip spans the full width and is 125/720 of the height, centred in its
		// frame.
		int tbHeight = (screenHeight * 125)/720;

		FrameLayout.LayoutParams tbLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				tbHeight,
				Gravity.CENTER);
		infoText.setLayoutParams(tbLayoutParams);
		// fonts must be non-null here, or setting the typeface throws.
		infoText.setTypeface(fonts.typeface);
		infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(30f));


		bottomCardLayout.setOnClickListener(this);
		rightCardLayout.setOnClickListener(this);
		leftCardLayout.setOnClickListener(this);

		// Raising the hand layouts keeps them drawn above, and touched before, their siblings in
		// the parent.
		bottomCardLayout.bringToFront();
		rightCardLayout.bringToFront();
		leftCardLayout.bringToFront();

		arrowImageUp = (ImageView) findViewById(R.id.left_card_turn);
		arrowImageDown = (ImageView) findViewById(R.id.right_card_turn);
		bottomCardTurn = (ImageView) findViewById(R.id.bottom_card_turn);

		// The hand, chip and bottom-card views are only built when gameMode2 is 235. leftCards,
		// rightCards, chipImagesOne, chipImagesThree, bottomRoundCards and bottomCardViews must
		// already be allocated with at least ten slots, or the loops below throw.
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
					// Cards after the first overlap their neighbour by half a width. At a 1920 px
					// width, each card is 60x87 with a -30 left margin. One params object is
					// shared by the left and right card at the same index.
					cardLayoutParams.leftMargin = -(cardWidth3 / 2);
				}
				leftCards[i] = new ImageView(getApplicationContext());
				rightCards[i] = new ImageView(getApplicationContext());
				leftCards[i].setLayoutParams(cardLayoutParams);
				rightCards[i].setLayoutParams(cardLayoutParams);
				leftCards[i].setImageResource(R.drawable.back_card);
				rightCards[i].setImageResource(R.drawable.back_card);
				bottomCardLayout.addView(leftCards[i]);
				// Left-hand cards go into the layout with the left_user id, and right-hand cards
				// into the layout with the right_user id. The ids, not the field names, decide the
				// seat.
				leftCardLayout.addView(rightCards[i]);

				// The listener's value is read now, so cardClickListener must be assigned before
				// initViews runs. Assigning it later does not reach these views.
				leftCards[i].setOnClickListener(cardClickListener);
				rightCards[i].setOnClickListener(cardClickListener);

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
					// Round markers are spaced apart by a positive half-size margin rather than
					// overlapping. At a 1920 px width, each is 30 px with a 15 px gap.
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

				// GONE leaves the round markers out of layout until a round is recorded.
				chipImagesOne[i].setVisibility(View.GONE);
				chipImagesThree[i].setVisibility(View.GONE);
				bottomRoundCards[i].setVisibility(View.GONE);
			}

			int LongCardWidth = (screenWidth * 132) / 1280;
			int LongCardHeight = (LongCardWidth * 182) / 132;

			for (int i = 0; i < 10; i++) {
				if (i == 0) {
					cardLayoutParams = new LinearLayout.LayoutParams(
							LongCardWidth, LongCardHeight);
				} else {
					cardLayoutParams = new LinearLayout.LayoutParams(
							LongCardWidth, LongCardHeight);
					// The bottom hand overlaps by half a card. At a 1920 px width, each card is
					// 198x273 with a -99 left margin.
					cardLayoutParams.leftMargin = -(LongCardWidth / 2);
				}
				bottomCardViews[i] = new ImageView(getApplicationContext());
				// Gravity is set after the params are chosen, so all ten cards align to the bottom
				// of the row.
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
			// The negative bottom margin pushes the bottom hand partly off the screen edge. On a
			// 720 px screen, the row is 235 px tall with 45 px hidden.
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

		int dotWidth = (screenWidth * 170) / 1280;
		int dotHeight = (screenHeight * 78) / 720;

		LinearLayout.LayoutParams child3LayoutParams = new LinearLayout.LayoutParams(
				dotWidth, dotHeight, 1.0f);
		exitText.setLayoutParams(child3LayoutParams);
		statsLabel.setLayoutParams(child3LayoutParams);
		dealerNameText.setLayoutParams(child3LayoutParams);

		// Help layout
		int helpWidth = (screenWidth * 350) / 1280;

		// The three menu rows share one 350/1280-wide params object.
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
		// The boot panel is placed at 804/1280 across and 107/720 down, keeping a 239:47 aspect.
		coverLayoutParams.leftMargin = (screenWidth * 804) / 1280;
		coverLayoutParams.topMargin = (screenHeight * 107) / 720;
		panelLayout.setLayoutParams(coverLayoutParams);

		int iconWidth = (screenWidth * 48) / 1280;
		int iconHeight = (iconWidth * 44) / 48;
		LinearLayout.LayoutParams coinLayoutParams = new LinearLayout.LayoutParams(
				iconWidth, iconHeight);
		bootIcon.setLayoutParams(coinLayoutParams);

		magicBoxFrame = (FrameLayout) findViewById(R.id.magic_box_frame);
		// One coin icon is created per slot of arrowImages. All start hidden in magicBoxFrame.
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

		int rightCardBackWidth = (screenWidth * 110) / 1280;
		int rightCardBackHeight = (rightCardBackWidth * 168) / 110;
		// This centres the card horizontally. At a 1920 px width, the card is 165x252, and the
		// left margin is 960 - 82 = 878.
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
		// With a 1080 px screen height and a 252 px card, this is 414 + 252 - 126 = 540, so the
		// card's top edge sits at the vertical middle of the screen and the card hangs below it.
		rightViewParams.topMargin = resultOfRightCardHeight;

		// Both middle cards share one params object, so they occupy the same spot.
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

		applyLayoutParams();

		dealerFrame = (FrameLayout) findViewById(R.id.hukamSelectionMainFrm);
		FrameLayout.LayoutParams hukamSelectionMainLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		dealerFrame.setLayoutParams(hukamSelectionMainLayoutParams);
		// INVISIBLE keeps the selection frame laid out at full size while it is hidden.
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
		int bkgHeight = scaleDimension(348, 743, 348);
		// The background keeps a 743:348 aspect, with its width derived from the scaled height.
		int bkgWidth = (bkgHeight * 743) / 348;

		FrameLayout.LayoutParams bkgFrmLayoutParams = new FrameLayout.LayoutParams(
				bkgWidth, bkgHeight);
		bkgFrmLayoutParams.gravity = Gravity.CENTER;
		bkgFrm.setLayoutParams(bkgFrmLayoutParams);

		FrameLayout topLineFrm = (FrameLayout) findViewById(R.id.ftop_line);
		int topLineHeight = scaleDimension(2, 743, 2);
		// The line keeps a 743:2 aspect; a 2 px height gives 743 px of width.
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
		// The top line keeps a 345:8 aspect, derived from its scaled height.
		coverParams.width = (coverHight * 345) / 8;
		coverParams.height = coverHight;
		coverParams.setMargins(0, scaleDimension(20, 345, 8), 0, 0);

		FrameLayout.LayoutParams bottomLineParams = (FrameLayout.LayoutParams) bottomLine
				.getLayoutParams();
		// At a 720 px height, the line is 2 px tall and 345 px wide; at a 360 px height, it is 1
		// px tall and 172 px wide.
		int bottomLineHight = (screenHeight * 2) / 720;

		bottomLineParams.width = (bottomLineHight * 345) / 2;
		bottomLineParams.height = bottomLineHight;
		bottomLine.setVisibility(View.GONE);

		LinearLayout.LayoutParams lalParams = (LinearLayout.LayoutParams) chipLImage
				.getLayoutParams();
		int lalSize = (screenHeight * 107) / 720;
		// The same number above and below leaves lalSize unchanged, making the button square at
		// 107/720 of the screen height.
		lalParams.width = (lalSize * 107) / 107;
		lalParams.height = lalSize;
		// The first three selection buttons get a 15/1280 right-margin gap; cardImage gets none
		// here.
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

		chipLImage.setOnClickListener(this);
		chipKImage.setOnClickListener(this);
		cardImage.setOnClickListener(this);
		backgroundImage.setOnClickListener(this);
	}
}
