/*
 * Shows a rate-the-app popup whose rows act as a single-choice picker. Tapping a row reveals that
 * row's filled stars, hides those of every other row, and records whether submit should open the
 * store page or an email chooser. onCreate reads the screen width, binds views and listeners in
 * initViews, then resizes everything in layoutViews, so scale() and the view fields are ready
 * before any click arrives. onClick handles every clickable view and tells them apart by
 * reference. Submit does nothing until a row is chosen; after that it sets the rate-us flag in
 * PreferenceManager and closes the activity.
 */
package com.welritia.doteenpanch;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Rating popup with five clickable rows. Rows of 3 to 5 stars send the user to the store page on
 * submit, and rows of 1 or 2 open a feedback email. Sizes are given in 1280-wide design units and
 * scaled at runtime.
 */
public class ActivityRateUs extends BaseActivity implements View.OnClickListener {

	// Rateus Activity
	FrameLayout popupFrame;
	/**
	 * Every view field below is assigned in initViews from activity_rateus. The star fields follow
	 * the pattern star<position><row>: starTwoFour is the second filled star of the four-star row,
	 * and the show/hide helpers group them by that row suffix.
	 */
	TextView titleText;
	TextView rateUsText;
	Button closeButton;
	ImageView divider;
	TextView labelFive;
	TextView labelFour;
	TextView labelThree;
	TextView labelTwo;
	TextView labelOne;
	ImageView starOneFive;
	ImageView starTwoFive;
	ImageView starThreeFive;
	ImageView starFourFive;
	ImageView starFiveFive;
	ImageView starOneFour;
	ImageView starTwoFour;
	ImageView starThreeFour;
	ImageView starFourFour;
	ImageView starOneThree;
	ImageView starTwoThree;
	ImageView starThreeThree;
	ImageView starOneTwo;
	ImageView starTwoTwo;
	ImageView starOneOne;
	/**
	 * Whole-row containers that are clickable; onClick compares its argument against these
	 * references to decide which rating was picked.
	 */
	LinearLayout fiveStarLayout;
	LinearLayout fourStarLayout;
	LinearLayout threeStarLayout;
	LinearLayout twoStarLayout;
	LinearLayout oneStarLayout;
	Button submitButton;
	Button feedbackButton;

	/**
	 * Obtained when the object is constructed, before onCreate runs. It is used only in
	 * applyTextStyles, for text sizes and the shared typeface; layoutViews calls the static
	 * GameConfig methods instead.
	 */
	GameConfig scaler = GameConfig.getInstance();
	/**
	 * Rewritten on every row tap and read only by the submit branch. Tapping five stars and then
	 * two stars leaves it false, so submit then opens the email chooser instead of the store page.
	 */
	private boolean showStore = false;
	/**
	 * Gates submit. It stays false until any row is tapped, and nothing in this class sets it back
	 * to false afterwards.
	 */
	boolean ratingChosen = false;
	
	/**
	 * Screen width, captured once in onCreate. scale() multiplies by this value, so every scale()
	 * call returns 0 until it is set.
	 */
	int baseWidth;
	/**
	 * Plays the click sound. onCreate assigns it before initViews registers the listeners, so
	 * onClick never sees it unset.
	 */
	AudioManager clickHelper;

	/**
	 * Order matters here. baseWidth must hold the screen width before layoutViews calls scale(),
	 * and initViews must assign the view fields that layoutViews and applyTextStyles dereference.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rateus);
		baseWidth=GameConfig.screenWidth;
		 int baseHeight=GameConfig.screenHeight;
		clickHelper=AudioManager.getInstance(getApplicationContext());
		initViews();
		layoutViews();
	}

	
	/**
	 * Binds every view field and registers this activity as the click listener for close, the five
	 * rows, submit and feedback. Text styling runs last because it needs the label and button
	 * fields already assigned.
	 */
	private void initViews() {

		titleText = (TextView) findViewById(R.id.tv_tittle);
		closeButton = (Button) findViewById(R.id.btn_close);
		divider=(ImageView) findViewById(R.id.line);
		closeButton.setOnClickListener(this);
		rateUsText = (TextView) findViewById(R.id.tv_rateus_text);
		labelFive = (TextView) findViewById(R.id.tv_text5);
		labelFour = (TextView) findViewById(R.id.tv_text4);
		labelThree = (TextView) findViewById(R.id.tv_text3);
		labelTwo = (TextView) findViewById(R.id.tv_text2);
		labelOne = (TextView) findViewById(R.id.tv_text1);
		starOneFive = (ImageView) findViewById(R.id.iv_star_one_five);
		starTwoFive = (ImageView) findViewById(R.id.iv_star_two_five);
		starThreeFive = (ImageView) findViewById(R.id.iv_star_three_five);
		starFourFive = (ImageView) findViewById(R.id.iv_star_four_five);
		starFiveFive = (ImageView) findViewById(R.id.iv_star_five_five);
		starOneFour = (ImageView) findViewById(R.id.iv_star_one_four);
		starTwoFour = (ImageView) findViewById(R.id.iv_star_two_four);
		starThreeFour = (ImageView) findViewById(R.id.iv_star_three_four);
		starFourFour = (ImageView) findViewById(R.id.iv_star_four_four);
		starOneThree = (ImageView) findViewById(R.id.iv_star_one_three);
		starTwoThree = (ImageView) findViewById(R.id.iv_star_two_three);
		starThreeThree = (ImageView) findViewById(R.id.iv_star_three_three);
		starOneTwo = (ImageView) findViewById(R.id.iv_star_one_two);
		starTwoTwo = (ImageView) findViewById(R.id.iv_star_two_two);
		starOneOne = (ImageView) findViewById(R.id.iv_star_one_one);
		fiveStarLayout = (LinearLayout) findViewById(R.id.lnr_five_star);
		fourStarLayout = (LinearLayout) findViewById(R.id.lnr_four_star);
		threeStarLayout = (LinearLayout) findViewById(R.id.lnr_three_star);
		twoStarLayout = (LinearLayout) findViewById(R.id.lnr_two_star);
		oneStarLayout = (LinearLayout) findViewById(R.id.lnr_one_star);
		// A tap anywhere in a row selects that rating, not only a tap on a single star.
		fiveStarLayout.setOnClickListener(this);
		fourStarLayout.setOnClickListener(this);
		threeStarLayout.setOnClickListener(this);
		twoStarLayout.setOnClickListener(this);
		oneStarLayout.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		feedbackButton = (Button) findViewById(R.id.btn_feedback);
		submitButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		applyTextStyles();
	}
	/**
	 * Replaces the XML sizes with sizes derived from the current screen. Each cast assumes the
	 * view's parent type in activity_rateus; moving a view under a different parent without
	 * changing its cast throws ClassCastException. This runs in onCreate, before the first layout
	 * pass, so editing the params objects in place is enough.
	 */
	@SuppressLint("WrongViewCast")
	private void layoutViews() {
		
		// popup frame scaling
		popupFrame=(FrameLayout)findViewById(R.id.frm_popup);
		// The only height-based scaling in the method; every other height here comes from the
		// width-based scale().
		popupFrame.setPadding(0, GameConfig.scaleHeight(50), 0, 0); 
		int popupWidth = GameConfig.scaleWidth(664);
		// The height follows the screen width rather than the screen height, so a taller screen
		// does not make the popup taller.
		int popupHeight = scale(644);
		FrameLayout.LayoutParams popupParams = (FrameLayout.LayoutParams) popupFrame.getLayoutParams();
		popupParams.width = popupWidth;
		popupParams.height = popupHeight;

				// Title section scaling
				int titleHeight = scale(78);
				FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleText
						.getLayoutParams();
				titleParams.height = titleHeight;
				
				int closeWidth = GameConfig.scaleWidth(70);
				int closeHeight = scale(70);
				FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton
						.getLayoutParams();
				closeParams.height = closeHeight;
				closeParams.width = closeWidth;
				// In a FrameLayout, END follows the layout direction, so in a right-to-left locale
				// the button moves to the top-left corner.
				closeParams.gravity = Gravity.TOP | Gravity.END;
				// topMargin uses width-based scale(), while the width above uses
				// GameConfig.scaleWidth(). Both are scaled from the 1280 design width.
				closeParams.topMargin=scale(40);
				closeParams.leftMargin=GameConfig.scaleWidth(50);

				int midleLayoutWidth = GameConfig.scaleWidth(805);
				FrameLayout.LayoutParams midleLayoutParams = (FrameLayout.LayoutParams) findViewById(
						R.id.lnr_middle).getLayoutParams();
				midleLayoutParams.width = midleLayoutWidth;
				midleLayoutParams.topMargin=scale(108);

				
				FrameLayout.LayoutParams dividerParams = (FrameLayout.LayoutParams) findViewById(
						R.id.line).getLayoutParams();
				// Integer truncation affects thin lines. At baseWidth 1920, scale(3) is 5760/1280
				// = 4 (4.5 rounded down). At width 400 it is 1200/1280 = 0, and the divider gets
				// zero height.
				dividerParams.height = scale(3);
				dividerParams.width=GameConfig.scaleWidth(564);
				dividerParams.topMargin=scale(70);
				LinearLayout.LayoutParams rateUsTextParams = (LinearLayout.LayoutParams) rateUsText
						.getLayoutParams();
				rateUsTextParams.topMargin=scale(10);
				
				
				int lnrStarListWidth = GameConfig.scaleWidth(550);
				// In design units the list height equals five rows of 60, so the rows fill it
				// exactly. At baseWidth 1920, scale(300) = 450 and 5 × scale(60) = 5 × 90 = 450,
				// so the two still match after scaling.
				int lnrStarListHeight = scale(300);
				LinearLayout.LayoutParams lnrStarListParams = (LinearLayout.LayoutParams) findViewById(
						R.id.lnr_star_list).getLayoutParams();
				lnrStarListParams.width = lnrStarListWidth;
				lnrStarListParams.height = lnrStarListHeight;
				lnrStarListParams.topMargin=scale(15);
				
				int lnrStarLayoutHeight = scale(60);
				LinearLayout.LayoutParams lnrlayoutparams = (LinearLayout.LayoutParams) findViewById(
						R.id.lnr_five_star).getLayoutParams();
				lnrlayoutparams.height = lnrStarLayoutHeight;
				
				LinearLayout.LayoutParams lnrlayoutFourStarparams = (LinearLayout.LayoutParams) findViewById(
						R.id.lnr_four_star).getLayoutParams();
				lnrlayoutFourStarparams.height = lnrStarLayoutHeight;
				
				LinearLayout.LayoutParams lnrlayoutThreeStarparams = (LinearLayout.LayoutParams) findViewById(
						R.id.lnr_three_star).getLayoutParams();
				lnrlayoutThreeStarparams.height = lnrStarLayoutHeight;
				
				LinearLayout.LayoutParams lnrlayoutTwoStarparams = (LinearLayout.LayoutParams) findViewById(
						R.id.lnr_two_star).getLayoutParams();
				lnrlayoutTwoStarparams.height = lnrStarLayoutHeight;
				
				LinearLayout.LayoutParams lnrlayoutOneStarparams = (LinearLayout.LayoutParams) findViewById(
						R.id.lnr_one_star).getLayoutParams();
				lnrlayoutOneStarparams.height = lnrStarLayoutHeight;
				
				//labels
				int labelFiveWidth = GameConfig.scaleWidth(198);
				LinearLayout.LayoutParams labelFiveLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.tv_text5).getLayoutParams();
				labelFiveLayoutParams.width = labelFiveWidth;
				
				LinearLayout.LayoutParams labelFourLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.tv_text4).getLayoutParams();
				labelFourLayoutParams.width = labelFiveWidth;
				
				LinearLayout.LayoutParams labelThreeLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.tv_text3).getLayoutParams();
				labelThreeLayoutParams.width = labelFiveWidth;
				
				LinearLayout.LayoutParams labelTwoLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.tv_text2).getLayoutParams();
				labelTwoLayoutParams.width = labelFiveWidth;
				
				LinearLayout.LayoutParams labelOneLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.tv_text1).getLayoutParams();
				labelOneLayoutParams.width = labelFiveWidth;
				
				//stars bg
				int lnrStarBgHeight = scale(56);
				int lnrStarFiveBgWidth = GameConfig.scaleWidth(352);				
				LinearLayout.LayoutParams lnrStarFiveBgParams = (LinearLayout.LayoutParams) findViewById(R.id.lnr_five_start_bg).getLayoutParams();
				lnrStarFiveBgParams.height = lnrStarBgHeight;
				lnrStarFiveBgParams.width = lnrStarFiveBgWidth;
				
				int lnrStarFourBgWidth = GameConfig.scaleWidth(283);		
				LinearLayout.LayoutParams lnrStarFourBgParams = (LinearLayout.LayoutParams) findViewById(R.id.lnr_four_start_bg).getLayoutParams();
				lnrStarFourBgParams.height = lnrStarBgHeight;
				lnrStarFourBgParams.width = lnrStarFourBgWidth;
				
				int lnrStarThreeBgWidth = GameConfig.scaleWidth(208);		
				LinearLayout.LayoutParams lnrStarThreeBgParams = (LinearLayout.LayoutParams) findViewById(R.id.lnr_three_start_bg).getLayoutParams();
				lnrStarThreeBgParams.height = lnrStarBgHeight;
				lnrStarThreeBgParams.width = lnrStarThreeBgWidth;
												
				int lnrStarTwoBgWidth = GameConfig.scaleWidth(146);		
				LinearLayout.LayoutParams lnrStarTwoBgParams = (LinearLayout.LayoutParams) findViewById(R.id.lnr_two_start_bg).getLayoutParams();
				lnrStarTwoBgParams.height = lnrStarBgHeight;
				lnrStarTwoBgParams.width = lnrStarTwoBgWidth;
				
				int lnrStarOneBgWidth = GameConfig.scaleWidth(77);		
				LinearLayout.LayoutParams lnrStarOneBgParams = (LinearLayout.LayoutParams) findViewById(R.id.lnr_one_start_bg).getLayoutParams();
				lnrStarOneBgParams.height = lnrStarBgHeight;
				lnrStarOneBgParams.width = lnrStarOneBgWidth;
				
				//star bg 
				int ivStarBgWidth = GameConfig.scaleWidth(38);
				int ivStarBgHeight = scale(37);
				LinearLayout.LayoutParams ivStarBgParams = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_one_five).getLayoutParams();
				ivStarBgParams.height =ivStarBgHeight;
				ivStarBgParams.width = ivStarBgWidth;
				ivStarBgParams.leftMargin=GameConfig.scaleWidth(20);
				
				LinearLayout.LayoutParams ivStarBgParamsone = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_two_five).getLayoutParams();
				ivStarBgParamsone.height =ivStarBgHeight;
				ivStarBgParamsone.width = ivStarBgWidth;
				ivStarBgParamsone.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams ivStarBgParamstwo = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_three_five).getLayoutParams();
				ivStarBgParamstwo.height =ivStarBgHeight;
				ivStarBgParamstwo.width = ivStarBgWidth;
				ivStarBgParamstwo.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams ivStarBgParamsthree = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_four_five).getLayoutParams();
				ivStarBgParamsthree.height =ivStarBgHeight;
				ivStarBgParamsthree.width = ivStarBgWidth;
				ivStarBgParamsthree.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams ivStarBgParamsfour = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_five_five).getLayoutParams();
				ivStarBgParamsfour.height =ivStarBgHeight;
				ivStarBgParamsfour.width = ivStarBgWidth;
				ivStarBgParamsfour.leftMargin=GameConfig.scaleWidth(30);
				
				// Four-star row, with the same first-slot margin of 20 and 30 for the rest.
				LinearLayout.LayoutParams starBgParams16 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_one_four).getLayoutParams();
				starBgParams16.height = ivStarBgHeight;
				starBgParams16.width = ivStarBgWidth;
				starBgParams16.leftMargin=GameConfig.scaleWidth(20);
				
				LinearLayout.LayoutParams starBgParams17 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_two_four).getLayoutParams();
				starBgParams17.height = ivStarBgHeight;
				starBgParams17.width = ivStarBgWidth;
				starBgParams17.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams starBgParams18 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_three_four).getLayoutParams();
				starBgParams18.height = ivStarBgHeight;
				starBgParams18.width = ivStarBgWidth;
				starBgParams18.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams starBgParams19 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_four_four).getLayoutParams();
				starBgParams19.height = ivStarBgHeight;
				starBgParams19.width = ivStarBgWidth;
				starBgParams19.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams starBgParams20 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_one_three).getLayoutParams();
				starBgParams20.height = ivStarBgHeight;
				starBgParams20.width = ivStarBgWidth;
				starBgParams20.leftMargin=GameConfig.scaleWidth(20);
				
				LinearLayout.LayoutParams starBgParams21 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_two_three).getLayoutParams();
				starBgParams21.height = ivStarBgHeight;
				starBgParams21.width = ivStarBgWidth;
				starBgParams21.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams starBgParams22 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_three_three).getLayoutParams();
				starBgParams22.height = ivStarBgHeight;
				starBgParams22.width = ivStarBgWidth;
				starBgParams22.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams starBgParams23 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_one_two).getLayoutParams();
				starBgParams23.height = ivStarBgHeight;
				starBgParams23.width = ivStarBgWidth;
				starBgParams23.leftMargin=GameConfig.scaleWidth(20);
				
				LinearLayout.LayoutParams starBgParams24 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_two_two).getLayoutParams();
				starBgParams24.height = ivStarBgHeight;
				starBgParams24.width = ivStarBgWidth;
				starBgParams24.leftMargin=GameConfig.scaleWidth(30);
				
				LinearLayout.LayoutParams starBgParams25 = (LinearLayout.LayoutParams) findViewById(R.id.iv_star_bg_one_one).getLayoutParams();
				starBgParams25.height = ivStarBgHeight;
				starBgParams25.width = ivStarBgWidth;
				starBgParams25.leftMargin=GameConfig.scaleWidth(20);
				
				//stars yellow
				int starWidth = GameConfig.scaleWidth(34);
				int starHeight =scale(33);
				// These are the fifteen views that the show/hide helpers toggle when a row is
				// tapped.
				FrameLayout.LayoutParams starParams = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_one_five).getLayoutParams();
				starParams.height = starHeight;
				starParams.width = starWidth;
				
				FrameLayout.LayoutParams star11 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_two_five).getLayoutParams();
				star11.height = starHeight;
				star11.width = starWidth;
				
				FrameLayout.LayoutParams star12 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_three_five).getLayoutParams();
				star12.height = starHeight;
				star12.width = starWidth;
				
				FrameLayout.LayoutParams star13 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_four_five).getLayoutParams();
				star13.height = starHeight;
				star13.width = starWidth;
				
				FrameLayout.LayoutParams star14 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_five_five).getLayoutParams();
				star14.height = starHeight;
				star14.width = starWidth;
				
				FrameLayout.LayoutParams starParams15 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_one_four).getLayoutParams();
				starParams15.height = starHeight;
				starParams15.width = starWidth;
				
				FrameLayout.LayoutParams starParams16 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_two_four).getLayoutParams();
				starParams16.height = starHeight;
				starParams16.width = starWidth;
				
				FrameLayout.LayoutParams starParams17 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_three_four).getLayoutParams();
				starParams17.height = starHeight;
				starParams17.width = starWidth;
				
				FrameLayout.LayoutParams starParams18 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_four_four).getLayoutParams();
				starParams18.height = starHeight;
				starParams18.width = starWidth;
				
				
				FrameLayout.LayoutParams starParams19 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_one_three).getLayoutParams();
				starParams19.height = starHeight;
				starParams19.width = starWidth;
				
				FrameLayout.LayoutParams starParams20 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_two_three).getLayoutParams();
				starParams20.height = starHeight;
				starParams20.width = starWidth;
				
				FrameLayout.LayoutParams starParams21 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_three_three).getLayoutParams();
				starParams21.height = starHeight;
				starParams21.width = starWidth;
				
				FrameLayout.LayoutParams starParams22 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_one_two).getLayoutParams();
				starParams22.height = starHeight;
				starParams22.width = starWidth;
				
				FrameLayout.LayoutParams starParams23 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_two_two).getLayoutParams();
				starParams23.height = starHeight;
				starParams23.width = starWidth;
				
				FrameLayout.LayoutParams starParams24 = (FrameLayout.LayoutParams) findViewById(R.id.iv_star_one_one).getLayoutParams();
				starParams24.height = starHeight;
				starParams24.width = starWidth;
				
				// Buttons////////////
				int btnWidth = GameConfig.scaleWidth(180);
				int btnHeight = scale(70);
				LinearLayout.LayoutParams submitParams = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
				submitParams.width = btnWidth;
				submitParams.height = btnHeight;
				submitParams.topMargin=scale(30);
				
				int feedbackbtnWidth = GameConfig.scaleWidth(180);
				int feebackbtnHeight = scale(70);
				LinearLayout.LayoutParams feedbackParams = (LinearLayout.LayoutParams) feedbackButton.getLayoutParams();
				feedbackParams.width = feedbackbtnWidth;
				feedbackParams.height = feebackbtnHeight;
				feedbackParams.topMargin=scale(30);
				feedbackParams.rightMargin=scale(30);
				
				LinearLayout.LayoutParams btnlayoutparams = (LinearLayout.LayoutParams) findViewById(
						R.id.lnr_btn).getLayoutParams();
				btnlayoutparams.topMargin=scale(15);
				
	}

	/**
	 * Sizes are passed as COMPLEX_UNIT_PX, so the values scaleTextSize returns are used as raw
	 * pixels and are not multiplied again by density or by the user's font scale. The title is 40
	 * design units, the subtitle 28, and each label and both buttons 32; every one of them gets
	 * the shared typeface in bold.
	 */
	private void applyTextStyles() {
		

		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleTextSize(40));
		titleText.setTypeface(scaler.typeface, Typeface.BOLD);

		rateUsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleTextSize(28));
		rateUsText.setTypeface(scaler.typeface, Typeface.BOLD);
		
		labelFive.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleTextSize(32));
		labelFive.setTypeface(scaler.typeface, Typeface.BOLD);

		labelFour.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleTextSize(32));				
		labelFour.setTypeface(scaler.typeface, Typeface.BOLD);		

		labelThree.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleTextSize(32));				
		labelThree.setTypeface(scaler.typeface, Typeface.BOLD);
		
		labelTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleTextSize(32));				
		labelTwo.setTypeface(scaler.typeface, Typeface.BOLD);
		
		labelOne.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				scaler.scaleTextSize(32));				
		labelOne.setTypeface(scaler.typeface, Typeface.BOLD);
		
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(32));		
		feedbackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaleTextSize(32));
		
		submitButton.setTypeface(scaler.typeface, Typeface.BOLD);
		feedbackButton.setTypeface(scaler.typeface, Typeface.BOLD);

	}
	/**
	 * The helpers use GONE rather than INVISIBLE, so a hidden filled star takes no space in its
	 * parent.
	 */
	private void hideStarOneOne() {
		starOneOne.setVisibility(View.GONE);

	}
	private void showStarOneOne() {
		starOneOne.setVisibility(View.VISIBLE);

	}
	/**
	 * Toggles the five filled stars of the five-star row. It pairs with showFiveStars, and onClick
	 * calls one of them on every row tap.
	 */
	private void hideFiveStars() {
		starOneFive.setVisibility(View.GONE);
		starTwoFive.setVisibility(View.GONE);
		starThreeFive.setVisibility(View.GONE);
		starFourFive.setVisibility(View.GONE);
		starFiveFive.setVisibility(View.GONE);

	}
	private void showFiveStars() {
		starOneFive.setVisibility(View.VISIBLE);
		starTwoFive.setVisibility(View.VISIBLE);
		starThreeFive.setVisibility(View.VISIBLE);
		starFourFive.setVisibility(View.VISIBLE);
		starFiveFive.setVisibility(View.VISIBLE);

	}
	/**
	 * Toggles the two filled stars of the two-star row.
	 */
	private void hideTwoStarOneTwo() {
		starOneTwo.setVisibility(View.GONE);
		starTwoTwo.setVisibility(View.GONE);
	}
	private void showTwoStarOneTwo() {
		starOneTwo.setVisibility(View.VISIBLE);
		starTwoTwo.setVisibility(View.VISIBLE);
	}

	private void hideFourStars() {
		starOneFour.setVisibility(View.GONE);
		starTwoFour.setVisibility(View.GONE);
		starThreeFour.setVisibility(View.GONE);
		starFourFour.setVisibility(View.GONE);
		
	}
	private void showFourStars() {
		starOneFour.setVisibility(View.VISIBLE);
		starTwoFour.setVisibility(View.VISIBLE);
		starThreeFour.setVisibility(View.VISIBLE);
		starFourFour.setVisibility(View.VISIBLE);
		
	}
	private void hideThreeStars() {
		starOneThree.setVisibility(View.GONE);
		starTwoThree.setVisibility(View.GONE);
		starThreeThree.setVisibility(View.GONE);
		
	}
	private void showThreeStars() {
		starOneThree.setVisibility(View.VISIBLE);
		starTwoThree.setVisibility(View.VISIBLE);
		starThreeThree.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Back closes the popup like the close button, but without the click sound, and leaves the
	 * rate-us flag and the prompt count unchanged.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Row taps change only star visibility and the two flags. The activity is left only through
	 * submit after a choice, feedback, close, or back.
	 */
	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			clickHelper.playButtonClick();
			finish();
		} else if (v == fiveStarLayout) {
			showFiveStars();
			hideFourStars();
			hideThreeStars();
			hideTwoStarOneTwo();
			hideStarOneOne();
			showStore=true;
			ratingChosen = true;
			clickHelper.playButtonClick();
		} else if (v == fourStarLayout) {
			hideFiveStars();
			showFourStars();
			hideThreeStars();
			hideTwoStarOneTwo();
			hideStarOneOne();
			showStore=true;
			ratingChosen = true;
			clickHelper.playButtonClick();
		} else if (v == threeStarLayout) {
			hideFiveStars();
			hideFourStars();
			showThreeStars();
			hideTwoStarOneTwo();
			hideStarOneOne();
			showStore=true;
			ratingChosen = true;
			clickHelper.playButtonClick();
		} else if (v == twoStarLayout) {
			hideFiveStars();
			hideFourStars();
			hideThreeStars();
			showTwoStarOneTwo();
			hideStarOneOne();
			// The two lowest rows clear showStore, so submit takes the email branch; ratingChosen
			// is still set so that submit is allowed.
			showStore=false;
			ratingChosen = true;
			clickHelper.playButtonClick();
		} else if (v == oneStarLayout) {
			clickHelper.playButtonClick();
			hideFiveStars();
			hideFourStars();
			hideThreeStars();
			hideTwoStarOneTwo();
			showStarOneOne();
			ratingChosen = true;
			showStore=false;
		} else if (v == submitButton) {
			if (ratingChosen) { 
				if (showStore) {
					clickHelper.playButtonClick();
					// The details URL is built at runtime from getPackageName(), so it names
					// whatever package this app is installed as. ACTION_VIEW opens it in any app
					// that handles the link.
					String appStoreUrl = "https://play.google.com/store/apps/details?id="
							+ getApplicationContext().getPackageName();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(appStoreUrl)));
					PreferenceManager.setPromptCount(PreferenceManager.getPromptCount()+1);
				} else {
					clickHelper.playButtonClick();
					// The message/rfc822 type limits the chooser to apps that accept email
					// content. If no activity is found, the catch shows a long toast instead.
					try {
								Intent emailIntent = new Intent(Intent.ACTION_SEND);
	
								emailIntent.putExtra(Intent.EXTRA_EMAIL,
										new String[] { "feedback@mail.example" });
								emailIntent.putExtra(Intent.EXTRA_SUBJECT,
										"235 The Bridge Offline Feedback(Android V3.0)");
								emailIntent.putExtra(Intent.EXTRA_TEXT, "");
								emailIntent.setType("message/rfc822");
								// createChooser makes the picker appear even when the user has set
								// a default email app.
								startActivity(Intent.createChooser(emailIntent,
										"Choose an Email client :"));
								// The count is incremented only after startActivity returns; an
								// ActivityNotFoundException jumps past this line into the catch.
								PreferenceManager.setPromptCount(PreferenceManager.getPromptCount()+1);
					} catch (ActivityNotFoundException e) {
								Toast.makeText(getApplicationContext(),
										"There no app installed to perform this action.",
										Toast.LENGTH_LONG).show();
								e.printStackTrace();
					}
				}
				// Reached after either branch, including after the toast in the catch. The rate-us
				// flag is set and the popup closes even when no email app was opened.
				PreferenceManager.setRateUsFlag(true);
				finish();
			}
		}else if (v == feedbackButton) {
			// Works without a chosen row, and never sets the rate-us flag; only the submit branch
			// does that.
			clickHelper.playButtonClick();
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					"235 The Bridge Offline Feedback(Android V3.0)");
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent,
					"Choose an Email client :"));
			PreferenceManager.setPromptCount(PreferenceManager.getPromptCount()+1);
			PreferenceManager.setPromptCount(0);
			finish();
		}
	}
	
	/**
	 * Only calls through to the superclass; nothing is released here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * scaled values according to current phone resolution & design width.
	 */
	private int scale(int designValue){
		// Multiplying before dividing keeps integer precision, because dividing first would drop
		// to 0 for any designValue under 1280. For example, baseWidth 1920 and scale(644) give
		// 1920*644/1280 = 966. If baseWidth is still 0, every result is 0.
		int curentScale = baseWidth*designValue/1280;
		return curentScale;
	}
	
	/**
	 * showStore and ratingChosen are not saved anywhere. A recreated activity starts with both
	 * false, and submit does nothing until a row is tapped again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Nothing is re-measured on resume, so sizes stay as computed from the width read in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
}
