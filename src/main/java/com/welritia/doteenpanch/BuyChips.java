/*
 * Shows a full-screen chip store with five paid items and a restore tile, and sells them through
 * two billing paths. Every size is a 1280x720 design value scaled to the screen. onCreate binds
 * and sizes the views, then binds a wallet billing service whose connection callback fills in
 * store prices. In parallel it sets up an IabHelper that checks owned items and runs purchase
 * flows. The arrays skus, chipAmounts, prices, grantsAdRemoval, priceButtons and packBackgrounds
 * share one index, and index 4 is the ad-removal item, which is never consumed. A successful
 * purchase credits chips or the ad-removal flag through PreferenceManager, then consumes chip
 * packs.
 */
package com.welritia.doteenpanch;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import iab.billing.util.IabHelper;
import iab.billing.util.IabResult;
import iab.billing.util.Inventory;
import iab.billing.util.Purchase;

import com.appcoins.billing.AppcoinsBilling;
import com.appcoins.migrator.BillingUtils;
import com.appcoins.sdk.billing.WalletBinderUtil;
import com.appcoins.sdk.billing.helpers.AppcoinsBillingStubHelper;

import java.util.ArrayList;

import org.json.JSONObject;

import utils.DebugLog;

/**
 * The activity is also the click listener for all six price buttons and pack backgrounds, so
 * onClick tells taps apart by comparing the view against those two arrays.
 */
public class BuyChips extends BaseActivity implements View.OnClickListener {
	FrameLayout pack1Frame, pack2Frame, pack3Frame, pack4Frame, pack5Frame, pack6Frame, mainFrame;
	TextView titleView, pack1Title, pack2Title, pack3Title, pack4Title, pack5Title, pack6Title,
	pack1Subtitle, pack2Subtitle, pack3Subtitle, pack4Subtitle, pack5Subtitle, pack6Subtitle,
	chipsText;
	ImageView pack1Icon, pack2Icon, pack3Icon, pack4Icon, pack5Icon, pack6Icon,closeButton, lineView, chipsIcon;
	ServiceConnection serviceConnection;
	AppcoinsBilling billingService;
	FontLoader fontLoader;
	AudioManager soundPlayer;
	LinearLayout myChipsLayout;
	private Dialog purchaseDialog;

	/**
	 * Six view ids: the first five map to the sellable skus by index, and the sixth is the restore
	 * tile.
	 */
	int[] buyButtonIds = { R.id.txt_btn_buy1, R.id.txt_btn_buy2, 
			R.id.txt_btn_buy3, R.id.txt_btn_buy4, R.id.txt_btn_buy5, R.id.txt_btn_buy6};
	/**
	 * Chips credited for each sku index; index 4 credits 0 because that item only grants ad
	 * removal.
	 */
	int[] chipAmounts = { 750000, 250000, 100000, 25000, 0};
	/**
	 * Price labels shown on the buttons; loadSkuDetails overwrites an entry when the store returns
	 * a price for the matching sku.
	 */
	String[] prices = { "$9.99", "$4.99", "$2.99", "$0.99", "$2.99" };
	String[] basePrices = { "9.99", "4.99", "2.99", "0.99", "2.99" };
	/**
	 * The order is significant: index 0 is the largest pack (750000 chips), and index 4 is the
	 * ad-removal item that onClick, queryListener and purchaseListener single out.
	 */
	String [] skus={"doteenpanchchipspack4", "doteenpanchchipspack3", "doteenpanchchipspack2", "doteenpanchchipspack1","doteenpanchremoveads"};
	/**
	 * A value of 1 tells showPurchaseSuccess to set the ad-removal preference; only index 4 has
	 * it.
	 */
	int [] grantsAdRemoval = { 0, 0, 0, 0, 1 };
	IabHelper billingHelper;
	/**
	 * Set when the ad-removal tile is tapped and cleared on the failure path in purchaseListener
	 * when ad removal is still not owned.
	 */
	boolean removeAdsPending=false;
	Dialog alertDialog;
	/**
	 * Updated by selectPack with the index of the last successful purchase.
	 */
	int selectedIndex = -1;
	/**
	 * Set in onClick to the chip amount of the tapped pack; at index 4 it becomes 0.
	 */
	int selectedChips = 100;

	GameConfig screenScaler = GameConfig.getInstance();
	/**
	 * Filled by layoutViews from buyButtonIds; indices 0 to 4 are buy buttons and index 5 is
	 * restore.
	 */
	TextView[] priceButtons = new TextView[6];
	ImageView[] packBackgrounds = new ImageView[6];

	/**
	 * Read from GameConfig when the activity is constructed; every layout value below is scaled
	 * against a 1280 by 720 design.
	 */
	final int screenWidth = GameConfig.screenWidth;
	final int screenHeight = GameConfig.screenHeight;
	String [] indexStrings;
	String [] defaultPrices;
	/**
	 * Replaced with the service's reply in loadSkuDetails.
	 */
	Bundle skuDetailsBundle = new Bundle();

	/**
	 * Must run after setContentView and after fontLoader and soundPlayer are assigned, because it
	 * reads fontLoader.typeface and the close listener plays a sound.
	 */
	private void bindViews() {
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		titleView = (TextView) findViewById(R.id.title);
		closeButton = (ImageView) findViewById(R.id.close);
		lineView = (ImageView) findViewById(R.id.line);
		chipsText = (TextView) findViewById(R.id.chips_text);
		myChipsLayout = (LinearLayout) findViewById(R.id.my_chips_linear);
		chipsIcon = (ImageView) findViewById(R.id.chips_icon);

		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(45f));
		chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(35f));

		titleView.setTypeface(fontLoader.typeface);
		chipsText.setTypeface(fontLoader.typeface);

		// Shows the balance in abbreviated form; onResume later replaces it with the full
		// numberFormat form.
		chipsText.setText(String.format("%s", PreferenceManager.formatChipsAbbreviated(PreferenceManager
				.getChips())));

		pack1Frame = (FrameLayout) findViewById(R.id.frm_1);
		packBackgrounds[0]=(ImageView) findViewById(R.id.imgbg);
		pack1Title = (TextView) findViewById(R.id.txt_title1);
		pack1Subtitle = (TextView) findViewById(R.id.txt_title10);
		pack1Icon = (ImageView) findViewById(R.id.imgchips1);

		pack2Frame = (FrameLayout) findViewById(R.id.frm_2);
		packBackgrounds[1]=(ImageView) findViewById(R.id.imgbg2);
		pack2Title = (TextView) findViewById(R.id.txt_title2);
		pack2Subtitle = (TextView) findViewById(R.id.txt_title20);
		pack2Icon = (ImageView) findViewById(R.id.imgchips2);

		pack3Frame = (FrameLayout) findViewById(R.id.frm_3);
		packBackgrounds[2]=(ImageView) findViewById(R.id.imgbg3);
		pack3Title = (TextView) findViewById(R.id.txt_title3);
		pack3Subtitle = (TextView) findViewById(R.id.txt_title30);
		pack3Icon = (ImageView) findViewById(R.id.imgchips3);

		pack4Frame = (FrameLayout) findViewById(R.id.frm_4);
		packBackgrounds[3]=(ImageView) findViewById(R.id.imgbg4);
		pack4Title = (TextView) findViewById(R.id.txt_title4);
		pack4Subtitle = (TextView) findViewById(R.id.txt_title40);
		pack4Icon = (ImageView) findViewById(R.id.imgchips4);

		pack5Frame = (FrameLayout) findViewById(R.id.frm_5);
		packBackgrounds[4]=(ImageView) findViewById(R.id.imgbg5);
		pack5Title = (TextView) findViewById(R.id.txt_title5);
		pack5Subtitle = (TextView) findViewById(R.id.txt_title50);
		pack5Icon = (ImageView) findViewById(R.id.imgchips5);

		pack6Frame = (FrameLayout) findViewById(R.id.frm_6);
		packBackgrounds[5]=(ImageView) findViewById(R.id.imgbg6);
		pack6Title = (TextView) findViewById(R.id.txt_title6);
		pack6Subtitle = (TextView) findViewById(R.id.txt_title60);
		pack6Icon = (ImageView) findViewById(R.id.imgchips6);

		// layoutViews reads every pack view found above, so it has to come after those lookups.
		layoutViews();

		closeButton.setOnClickListener(v -> {
			soundPlayer.playButtonClick();
			finish();
		});
		// Five entries, one per sellable sku, in the same order as skus.
		indexStrings   = new String[5];
		defaultPrices  = new String[5];
		indexStrings[0] = "0"; indexStrings[1] = "1"; indexStrings[2] = "2"; indexStrings[3] = "3";indexStrings[4] = "4";
		// The defaults are copies of basePrices, so they stay the same when prices is overwritten
		// with store values.
		defaultPrices[0] = basePrices[0]; defaultPrices[1] = basePrices[1]; defaultPrices[2] = basePrices[2]; defaultPrices[3] = basePrices[3];
		defaultPrices[4] = basePrices[4];
	}

	/**
	 * Each size is design pixels times screenWidth/1280, and heights come from the scaled width so
	 * the aspect ratio holds. For example, at a screen width of 1920 the close button is
	 * 84*1920/1280 = 126 wide and 83*126/84 = 124 high after integer division.
	 */
	private void layoutViews() {

		// close
		int width = 84 * screenWidth / 1280;
		int height = 83 * width / 84;
		FrameLayout.LayoutParams close_params = new FrameLayout.LayoutParams(
				width, height, Gravity.TOP | Gravity.END);
		close_params.rightMargin = 18 * screenWidth / 1280;
		close_params.topMargin = 14 * screenHeight / 720;
		closeButton.setLayoutParams(close_params);

		// title
		FrameLayout.LayoutParams title_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
				| Gravity.TOP);
		title_params.topMargin = 10 * screenHeight / 720;
		titleView.setLayoutParams(title_params);

		// chip icon
		width = 30 * screenWidth / 1280;
		// The icon is square: at a width of 1280 it is 30 by 30, and its right margin is half its
		// width.
		height = 30 * width / 30;
		LinearLayout.LayoutParams chipsIcon_params = new LinearLayout.LayoutParams(
				width, height);
		chipsIcon_params.rightMargin = width / 2;
		chipsIcon.setLayoutParams(chipsIcon_params);

		// chips linear
		FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
				| Gravity.TOP);
		layout_params.topMargin = 15 * screenHeight / 720;
		myChipsLayout.setLayoutParams(layout_params);

		// line
		width = (850 * screenWidth) / 1280;
		// The line keeps the design ratio of 850:8, so at a screen width of 1920 it is 1275 wide
		// and 12 high.
		height = 8 * width / 850;
		FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
				width, height, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		lineParams.topMargin = 4 * screenHeight / 710;
		lineView.setLayoutParams(lineParams);

		// Sets up the five purchasable items. The button and the background both get this activity
		// as their listener, so a tap on either reaches the same branch in onClick.
		for(int index =0; index<5; index++){
			priceButtons[index]=(TextView)findViewById(buyButtonIds[index]);

			LinearLayout.LayoutParams priceParams = (LinearLayout.LayoutParams) priceButtons[index].getLayoutParams();

			// At a width of 1920 a price button is 294 by 112 (75*294/196 = 112.5, truncated).
			width = 196 * screenWidth / 1280;
			height = 75 * width / 196;
			priceParams.width=width;
			priceParams.height=height;
			priceParams.gravity= Gravity.CENTER_HORIZONTAL;
			priceParams.topMargin=20 * screenHeight / 720;

			priceButtons[index].setText(String.format("%s", prices[index]));
			priceButtons[index].setOnClickListener(this);
			packBackgrounds[index].setOnClickListener(this);
			priceButtons[index].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
			priceButtons[index].setTypeface(fontLoader.typeface);
		}
		// The sixth button is the restore tile; it shows a string resource instead of a price and
		// is handled separately in onClick.
		priceButtons[5]=(TextView)findViewById(buyButtonIds[5]);

		LinearLayout.LayoutParams priceParams = (LinearLayout.LayoutParams) priceButtons[5].getLayoutParams();

		width = 196 * screenWidth / 1280;
		height = 75 * width / 196;
		priceParams.width=width;
		priceParams.height=height;
		priceParams.gravity= Gravity.CENTER_HORIZONTAL;
		priceParams.topMargin=20 * screenHeight / 720;

		priceButtons[5].setText(R.string.restore);
		priceButtons[5].setOnClickListener(this);
		packBackgrounds[5].setOnClickListener(this);
		priceButtons[5].setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
		priceButtons[5].setTypeface(fontLoader.typeface);


		// All six pack frames are 275 design pixels wide; only some get side margins to space the
		// columns.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pack1Frame.getLayoutParams();
		params.width=275 * screenWidth / 1280;

		FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) packBackgrounds[0].getLayoutParams();
		width = 221 * screenWidth / 1280;
		// Pack backgrounds keep the 221:252 design ratio, so at a width of 1280 each is 221 by
		// 252.
		height = 252 * width / 221;
		params1.width = width;
		params1.height = height;
		params1.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams title2_params = (LinearLayout.LayoutParams) pack1Title
				.getLayoutParams();
		title2_params.gravity = Gravity.CENTER_HORIZONTAL;
		title2_params.topMargin = 55 * screenHeight / 720;

		LinearLayout.LayoutParams subtitle_params = (LinearLayout.LayoutParams) pack1Subtitle
				.getLayoutParams();
		subtitle_params.gravity = Gravity.CENTER_HORIZONTAL;
		subtitle_params.topMargin = 7 * screenHeight / 720;

		LinearLayout.LayoutParams icon_params = (LinearLayout.LayoutParams) pack1Icon
				.getLayoutParams();
		width = 125 * screenWidth / 1280;
		height = 82 * width / 131;
		icon_params.width = width;
		icon_params.height = height;
		icon_params.gravity = Gravity.CENTER_HORIZONTAL;
		icon_params.topMargin = 20 * screenHeight / 720;


		// Second
		params = (LinearLayout.LayoutParams) pack2Frame
				.getLayoutParams();
		params.width = 275 * screenWidth / 1280;
		params.leftMargin = 20 * screenWidth / 1280;
		params.rightMargin = 20 * screenWidth / 1280;


		FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) packBackgrounds[1]
				.getLayoutParams();
		width = 221 * screenWidth / 1280;
		height = 252 * width / 221;
		params2.width = width;
		params2.height = height;
		params2.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams title3_params = (LinearLayout.LayoutParams) pack2Title
				.getLayoutParams();
		title3_params.gravity = Gravity.CENTER_HORIZONTAL;
		title3_params.topMargin = 55 * screenHeight / 720;

		LinearLayout.LayoutParams subtitle2_params = (LinearLayout.LayoutParams) pack2Subtitle
				.getLayoutParams();
		subtitle2_params.gravity = Gravity.CENTER_HORIZONTAL;
		subtitle2_params.topMargin = 7 * screenHeight / 720;

		LinearLayout.LayoutParams icon1_params = (LinearLayout.LayoutParams) pack2Icon
				.getLayoutParams();
		width = 131 * screenWidth / 1280;
		height = 90 * width / 131;
		icon1_params.width = width;
		icon1_params.height = height;
		icon1_params.gravity = Gravity.CENTER_HORIZONTAL;
		icon1_params.topMargin = 10 * screenHeight / 720;

		// third

		params = (LinearLayout.LayoutParams) pack3Frame
				.getLayoutParams();
		params.width = 275 * screenWidth / 1280;


		FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) packBackgrounds[2]
				.getLayoutParams();
		width = 221 * screenWidth / 1280;
		height = 252 * width / 221;
		params3.width = width;
		params3.height = height;
		params3.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams title4_params = (LinearLayout.LayoutParams) pack3Title
				.getLayoutParams();
		title4_params.gravity = Gravity.CENTER_HORIZONTAL;
		title4_params.topMargin = 55 * screenHeight / 720;

		LinearLayout.LayoutParams subtitle3_params = (LinearLayout.LayoutParams) pack3Subtitle
				.getLayoutParams();
		subtitle3_params.gravity = Gravity.CENTER_HORIZONTAL;
		subtitle3_params.topMargin = 7 * screenHeight / 720;

		LinearLayout.LayoutParams icon2_params = (LinearLayout.LayoutParams) pack3Icon
				.getLayoutParams();
		width = 131 * screenWidth / 1280;
		height = 90 * width / 131;
		icon2_params.width = width;
		icon2_params.height = height;
		icon2_params.gravity = Gravity.CENTER_HORIZONTAL;
		icon2_params.topMargin = 10 * screenHeight / 720;


		// fourth

		params = (LinearLayout.LayoutParams) pack4Frame
				.getLayoutParams();
		params.width = 275 * screenWidth / 1280;


		FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) packBackgrounds[3]
				.getLayoutParams();
		width = 221 * screenWidth / 1280;
		height = 252 * width / 221;
		params4.width = width;
		params4.height = height;
		params4.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams title5_params = (LinearLayout.LayoutParams) pack4Title
				.getLayoutParams();
		title5_params.gravity = Gravity.CENTER_HORIZONTAL;
		title5_params.topMargin = 50 * screenHeight / 720;

		LinearLayout.LayoutParams subtitle4_params = (LinearLayout.LayoutParams) pack4Subtitle
				.getLayoutParams();
		subtitle4_params.gravity = Gravity.CENTER_HORIZONTAL;
		subtitle4_params.topMargin = 7 * screenHeight / 720;

		LinearLayout.LayoutParams icon3_params = (LinearLayout.LayoutParams) pack4Icon
				.getLayoutParams();
		width = 131 * screenWidth / 1280;
		height = 90 * width / 131;
		icon3_params.width = width;
		icon3_params.height = height;
		icon3_params.gravity = Gravity.CENTER_HORIZONTAL;
		icon3_params.topMargin = 10 * screenHeight / 720;

		//fifth

		params = (LinearLayout.LayoutParams) pack5Frame
				.getLayoutParams();
		params.width = 275 * screenWidth / 1280;
		params.leftMargin = 20 * screenWidth / 1280;


		//sixth

		params = (LinearLayout.LayoutParams) pack6Frame
				.getLayoutParams();
		params.width = 275 * screenWidth / 1280;
		params.leftMargin = 20 * screenWidth / 1280;

		FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) packBackgrounds[4]
				.getLayoutParams();
		width = 221 * screenWidth / 1280;
		height = 252 * width / 221;
		params5.width = width;
		params5.height = height;
		params5.gravity = Gravity.CENTER;

		FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) packBackgrounds[5]
				.getLayoutParams();
		width = 221 * screenWidth / 1280;
		height = 252 * width / 221;
		params6.width = width;
		params6.height = height;
		params6.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams title6_params = (LinearLayout.LayoutParams) pack5Title
				.getLayoutParams();
		title6_params.gravity = Gravity.CENTER_HORIZONTAL;
		title6_params.topMargin = 50 * screenHeight / 720;

		LinearLayout.LayoutParams subtitle5_params = (LinearLayout.LayoutParams) pack5Subtitle
				.getLayoutParams();
		subtitle5_params.gravity = Gravity.CENTER_HORIZONTAL;
		subtitle5_params.topMargin = 7 * screenHeight / 720;

		LinearLayout.LayoutParams title7_params = (LinearLayout.LayoutParams) pack6Title
				.getLayoutParams();
		title7_params.gravity = Gravity.CENTER_HORIZONTAL;
		title7_params.topMargin = 50 * screenHeight / 720;

		// pack5Icon sits in a FrameLayout while the other icons sit in LinearLayouts, so the cast
		// must match the parent in the layout XML or it throws ClassCastException.
		FrameLayout.LayoutParams icon4_params = (FrameLayout.LayoutParams) pack5Icon
				.getLayoutParams();
		width = 60 * screenWidth / 1280;
		height = 60 * width / 60;
		icon4_params.width = width;
		icon4_params.height = height;
		icon4_params.gravity = Gravity.CENTER_HORIZONTAL;
		icon4_params.topMargin = 15 * screenHeight / 720;

		LinearLayout.LayoutParams icon5_params = (LinearLayout.LayoutParams) pack6Icon
				.getLayoutParams();
		width = 80 * screenWidth / 1280;
		height = 60 * width / 60;
		icon5_params.width = width;
		icon5_params.height = height;
		icon5_params.gravity = Gravity.CENTER_HORIZONTAL;
		icon5_params.topMargin = 11 * screenHeight / 720;

		// This runs after the loop, so the 45 design-pixel top margin overrides the 20 set there
		// and only affects the ad-removal button.
		LinearLayout.LayoutParams price_params = (LinearLayout.LayoutParams) priceButtons[4]
				.getLayoutParams();
		width = 196 * screenWidth / 1280;
		height = 75 * width / 196;
		price_params.width = width;
		price_params.height = height;
		price_params.topMargin = 45 * screenHeight / 720;
		price_params.gravity = Gravity.CENTER_HORIZONTAL;


		// Titles show the chip amounts formatted with the shared numberFormat; the last two tiles
		// get fixed labels.
		pack1Title.setText(String.format("%s", screenScaler.numberFormat.format(chipAmounts[0])));
		pack2Title.setText(String.format("%s", screenScaler.numberFormat.format(chipAmounts[1])));
		pack3Title.setText(String.format("%s", screenScaler.numberFormat.format(chipAmounts[2])));
		pack4Title.setText(String.format("%s", screenScaler.numberFormat.format(chipAmounts[3])));
		pack5Title.setText("RemoveAd");
		pack6Title.setText("Restore");

		// Only the first five subtitles are hidden; pack6Subtitle keeps its layout visibility.
		pack1Subtitle.setVisibility(View.GONE);
		pack2Subtitle.setVisibility(View.GONE);
		pack3Subtitle.setVisibility(View.GONE);
		pack4Subtitle.setVisibility(View.GONE);
		pack5Subtitle.setVisibility(View.GONE);

		pack1Title.setTypeface(fontLoader.typeface);
		pack2Title.setTypeface(fontLoader.typeface);
		pack3Title.setTypeface(fontLoader.typeface);
		pack4Title.setTypeface(fontLoader.typeface);
		pack5Title.setTypeface(fontLoader.typeface);
		pack6Title.setTypeface(fontLoader.typeface);
		pack1Subtitle.setTypeface(fontLoader.typeface);
		pack2Subtitle.setTypeface(fontLoader.typeface);
		pack3Subtitle.setTypeface(fontLoader.typeface);
		pack4Subtitle.setTypeface(fontLoader.typeface);
		pack5Subtitle.setTypeface(fontLoader.typeface);
		pack1Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
		pack2Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
		pack3Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
		pack4Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
		pack5Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
		pack6Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
	}

	private void setUpHandler() {
		Handler uiHandler = new Handler(msg -> false);
	}

	/**
	 * Must run before setUpBilling, which passes serviceConnection to bindService; a null
	 * connection there would break the bind.
	 */
	private void createServiceConnection() {
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// Wraps the raw binder so that loadSkuDetails can call getSkuDetails on it.
				billingService = AppcoinsBillingStubHelper.Stub
						.asInterface(service);

				DebugLog.print("Service Connected");
				DebugLog.print("SKU onServiceConnected");
				ArrayList<String> skuList = new ArrayList<>();
				// Sku ids are lowercased for the query; loadSkuDetails matches the results back
				// with equalsIgnoreCase, so case does not matter.
				for (String product : skus) {
					skuList.add(product.toLowerCase());
				}

				Bundle querySkus = new Bundle();
				querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

				// Without a network no query is made, and the buttons keep the prices set in
				// layoutViews.
				if (isNetworkAvailable()) {

					loadSkuDetails(querySkus);
				}

				DebugLog.print("SKU onServiceConnected1111");


			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				DebugLog.print("SKU onServiceDisconnected");
				// Clearing this also decides onDestroy's choice: it only unbinds when
				// billingService is non-null.
				billingService = null;
			}
		};
	}
	/**
	 * Starts two independent asynchronous setups: the wallet service bind, which reports through
	 * serviceConnection, and IabHelper, which reports to the lambda below and then queries
	 * inventory.
	 */
	private void setUpBilling() {
		Intent iapIntent = new Intent(BillingUtils.getBillingServiceActionProxy());
		iapIntent.setPackage(BillingUtils.getBillingServicePackageProxy());
		WalletBinderUtil.bindService(this, iapIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);

		String base64EncodedPublicKey = ""+ getResources().getString(R.string.LicenseKey);
		billingHelper = new IabHelper(this, base64EncodedPublicKey);
		billingHelper.enableDebugLogging(true);
		// On a failed setup the error is shown and no inventory query runs. An exception from
		// queryInventoryAsync is caught and reported with a generic message instead.
		billingHelper.startSetup(result -> {
			if (!result.isSuccess()) {
				showError("Problem setting up in-app billing: "
						+ String.valueOf(result));

				return;
			}
			try {

				billingHelper.queryInventoryAsync(queryListener);
			} catch (Exception error) {
				showError("Problem setting up In-App Billing");
			}
		});
	}
	/**
	 * Handles items that are already owned. It credits nothing and only consumes chip packs, so a
	 * pack left unconsumed by an earlier session can be bought again.
	 */
	IabHelper.QueryInventoryFinishedListener queryListener =  new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				showError("Failed to query inventory: " + result);
				return;
			}

			// consume any owned chip pack; the remove-ads item stays owned
			for (String product : skus) {
				if (inventory.hasPurchase(product)) {
					if (!product.equals(skus[4])) {
						billingHelper.consumeAsync(inventory.getPurchase(product),
								consumeListener);
					}
					// Stops at the first owned sku in skus order. For example, if both index 0 and
					// index 3 are owned, only index 0 is consumed in this query. An owned
					// ad-removal item also ends the loop without a consume.
					return;
				}
			}
		}
	};

	/**
	 * Chips are credited in purchaseListener before consumption starts, so a failed consume shows
	 * an error but does not take back the credited chips.
	 */
	IabHelper.OnConsumeFinishedListener consumeListener = (purchase, result) -> {
        if (result.isSuccess()) {
            DebugLog.print("consume success");
        } else {
            showError("Error while consuming: " + String.valueOf(result));
        }
    };


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// IabHelper gets the result first, since the purchase flow launched with request code
		// 10001 returns here; only results it does not handle reach super.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Indices 0 to 4 launch a purchase through IabHelper, and index 5 runs the local restore
	 * check; a view that is in neither array does nothing.
	 */
	@Override
	public void onClick(final View view) {
		for(int index=0;index<5;index++){
			if(view == priceButtons[index]||view == packBackgrounds[index]){
				soundPlayer.playButtonClick();
				String sku = skus[index];
				// Recorded before the network check, so it changes even when no purchase is
				// started.
				selectedChips = chipAmounts[index];
				DebugLog.print("puchase    sku "+sku+"..... chips ... "+selectedChips);
				try {
					if(isNetworkAvailable()){

						// If billing setup never created the helper, the tap plays the click sound
						// and does nothing else.
						if (billingHelper != null)
						{
							if(sku.equals("doteenpanchremoveads")){
								// The pending flag is set before the owned check, so it is also
								// set when the purchase flow is not launched.
								removeAdsPending = true;
								// Repeat ad-removal purchases are blocked only by the local
								// preference, not by a store query.
								if(PreferenceManager.isRemoveAdPurchased()){
									showDialog("You have Already Purcahse this Package.\n Please Press Restore button.","Already Purchase");
								}else{
									billingHelper.launchPurchaseFlow(BuyChips.this, sku,
											10001, purchaseListener);
								}

							}else{
								DebugLog.print("puchase    sku  succeessssss..... chips ... 2222 10001");
								billingHelper.launchPurchaseFlow(BuyChips.this, sku,
										10001, purchaseListener);
							}
						}

					}else{
						showDialog("No network is available.\n Please check your network connections.", "No Internet");
					}
				}  catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		// Restore needs a network connection but asks no store: it decides only from the local
		// ad-removal preference and writes the restored or nothing-to-restore flag to match.
		if(view == priceButtons[5]||view == packBackgrounds[5]){
			soundPlayer.playButtonClick();
			if(isNetworkAvailable()){
				if(PreferenceManager.isRemoveAdPurchased()){
					showDialog("Remove Ads Successfully", "Restore");
					PreferenceManager.setAdsRestored(true);
					PreferenceManager.setRemoveAdPurchased(true);
				}else{
					showDialog("You have not purchased any Pack", "Restore");
					PreferenceManager.setNothingToRestore(true);
				}
			}else{
				showDialog("No network is available.\n Please check your network connections.", "No Internet");

			}
		}
	}

	/**
	 * The order matters: the layout must be set before bindViews looks up views, fontLoader and
	 * soundPlayer must exist before bindViews uses them, and the connection must be created before
	 * setUpBilling binds with it.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.buy_chips);
		fontLoader = new FontLoader(getAssets());
		soundPlayer = AudioManager.getInstance(getApplicationContext());

		int iWidth = getResources().getDisplayMetrics().widthPixels;
		int iHeight = getResources().getDisplayMetrics().heightPixels;

		bindViews();
		setUpHandler();
		// Billing setup failures are caught so the store screen still shows, with the default
		// prices.
		try {
			createServiceConnection();
			setUpBilling();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}
	/**
	 * Disposes the helper, unbinds the wallet service only if it ever connected, then drops the
	 * drawables of the header views. Each stage is wrapped so that a failure in one does not stop
	 * the cleanup that follows.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {

			if (billingHelper != null)
				billingHelper.dispose();
			if (billingService != null) {

				BillingUtils.unbindServiceProxyWallet(this, serviceConnection);
			}
			billingHelper = null;
			try {
				// A resource id of 0 clears the image or background, so those bitmaps are no
				// longer referenced by the views.
				closeButton.setImageResource(0);
				lineView.setBackgroundResource(0);
				chipsIcon.setBackgroundResource(0);
			} catch (Exception e) {

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		try {
			onTrimMemory(80);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the balance when the screen returns, now in the full numberFormat form rather
		// than the abbreviated form set in bindViews.
		chipsText.setText(String.format("%s", screenScaler.numberFormat.format(PreferenceManager
				.getChips())));

	}
	@Override
	public void onStop() {
		super.onStop();
		try {
			onTrimMemory(20);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	/**
	 * Handles the result of every purchase flow launched from onClick. On success it credits by
	 * matching the returned sku against skus; on failure it shows the failure dialog.
	 */
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		int failureCount;
		@Override
		public void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {

			DebugLog.print("puchase    sku  succeessssss..... chips ... 1");
			if (result.isFailure()) {
				DebugLog.print("puchase  sku  succeessssss..... chips ... 4");
				if(failureCount == 7){
					showError("There is some problem purchasing this pack");
					return;
				}
				// Both branches show the same failure dialog. The first also clears
				// removeAdsPending when the ad-removal item is still not owned locally.
				if(removeAdsPending && !PreferenceManager.isRemoveAdPurchased()){
					showFailureDialog();
					removeAdsPending = false;
				}else{
					showFailureDialog();
				}

				return;
			} else {
				DebugLog.print("puchase    sku  succeessssss..... chips ... 1111111");
				// The purchased sku is matched case-insensitively to find its index. For example,
				// doteenpanchchipspack2 matches index 2, so 100000 chips are added and the
				// purchase is then consumed.
				for (int i = 0; i < skus.length; i++)
				{
					DebugLog.print("puchase    sku  succeessssss..... chips ... 5 "+i);
					String product = skus[i];
					if (purchase.getSku().equalsIgnoreCase(
							product)) {
						DebugLog.print("puchase    sku  succeessssss..... chips ... xyz  "+i+"..."+chipAmounts[i]+"..."+grantsAdRemoval[i]);
						// Credits chips and flags before consumption starts, so the reward does
						// not depend on the consume succeeding.
						selectPack(i);
						// Index 4 is left owned so the store keeps reporting ad removal; all other
						// packs are consumed so they can be bought again.
						if(i != 4){
							DebugLog.print("value not consume  if ... "+i);
							billingHelper.consumeAsync(
									purchase, consumeListener);
						}else{
							DebugLog.print("value not consume  else ... "+i);
						}

					}
				}
				return;
			}

		}
	};
	/**
	 * Updates the preferences on the calling thread first, then builds the dialog on the UI
	 * thread. For index 4 the chip total rises by 0 and the ad-removal flag is set, with no dialog
	 * shown.
	 */
	private void showPurchaseSuccess(int index) {

		int bGrantAdRemoval = grantsAdRemoval[index];
		int currentChips = chipAmounts[index];
		long chips = PreferenceManager.getChips();
		// The stored balance is read and written back as a long, so large totals are not cut to
		// int.
		PreferenceManager.setChips(chips + currentChips);
		if (bGrantAdRemoval == 1) {
			PreferenceManager.setRemoveAdPurchased(true);
		}
		runOnUiThread(() -> {
			if(index != 4){
				// An open success dialog is cancelled first, so only one is ever shown from this
				// field.
				if (purchaseDialog != null && purchaseDialog.isShowing()) {
					purchaseDialog.cancel();
					purchaseDialog = null;

				}
				purchaseDialog = new Dialog(BuyChips.this, R.style.Theme_Transparent);

				purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				purchaseDialog.setContentView(R.layout.dialog);
				TextView tvTitle = (TextView) purchaseDialog.findViewById(R.id.tvTitle);
				tvTitle.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), GameConfig.scaleWidth(20), GameConfig.scaleHeight(20));
				tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
				tvTitle.setTypeface(screenScaler.typeface);
				tvTitle.setText(R.string.purchase_success);
				LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) purchaseDialog.findViewById(R.id.line)
					.getLayoutParams();
				lineParams.height = GameConfig.scaledHeight(4);
				lineParams.width = GameConfig.scaledWidth(600);
				TextView tvMessage = (TextView) purchaseDialog.findViewById(R.id.tvMessage);
				tvMessage.setTypeface(screenScaler.typeface);
				tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaledWidth(32));

				Button button1 = (Button) purchaseDialog.findViewById(R.id.button1);
				button1.setTypeface(screenScaler.typeface);
				button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
				button1.setText(R.string.ok);

				Button button2 = (Button) purchaseDialog.findViewById(R.id.button2);
				button2.setVisibility(View.GONE);

				LinearLayout.LayoutParams button1Params = (LinearLayout.LayoutParams) button1.getLayoutParams();
				button1Params.height = GameConfig.scaleHeight(60);
				button1Params.width = GameConfig.scaleWidth(120);

				LinearLayout.LayoutParams tvMessageParams = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
				tvMessageParams.topMargin = GameConfig.scaleHeight(30);

				View llButtons = purchaseDialog.findViewById(R.id.llButtons);
				LinearLayout.LayoutParams llButtonsParams = (LinearLayout.LayoutParams) llButtons.getLayoutParams();
				llButtonsParams.topMargin = GameConfig.scaleHeight(30);

				LinearLayout.LayoutParams button2Params = (LinearLayout.LayoutParams) button2.getLayoutParams();
				button2Params.height = GameConfig.scaleHeight(60);
				button2Params.width = GameConfig.scaleWidth(120);

				// The message uses chipAmounts for the same index that was credited above, so the
				// dialog and the balance agree.
				tvMessage.setText(String.format("%s Chips added in your account.", screenScaler.numberFormat.format(chipAmounts[index])));

				button1.setOnClickListener(v -> {

					soundPlayer.playButtonClick();
					purchaseDialog.dismiss();

				});

				// The window is made non-focusable while it is shown, then gets the activity's
				// system UI visibility and becomes focusable again. This keeps the full-screen
				// flags in effect while the dialog is up.
				if (!isFinishing()) {
					if (purchaseDialog.getWindow() != null) {
						purchaseDialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					}

				}
				GameConfig.showDialog(purchaseDialog, this);
				purchaseDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
				purchaseDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

			}

		});
	}
	/**
	 * Counts only an active network that reports itself as connected; a null network info means
	 * offline. Purchases, restore and price loading each check this first.
	 */
	protected boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Replaces any dialog already showing with a new one that has a single OK button; the second
	 * button is hidden.
	 */
	private void showDialog(String message, String title) {
		if ((alertDialog != null) && alertDialog.isShowing()) {
			alertDialog.dismiss();

		}

		alertDialog = new Dialog(this,R.style.Theme_Transparent);

		alertDialog.setContentView(R.layout.activity_dialog);

		TextView dialogTitleTv = (TextView) alertDialog.findViewById(R.id.dialog_title);
		dialogTitleTv.setTypeface(fontLoader.typeface);

		TextView dialogMessageTv = (TextView) alertDialog.findViewById(R.id.dialog_message);
		dialogMessageTv.setTypeface(fontLoader.typeface);

		TextView dialogBtn1 = (TextView) alertDialog.findViewById(R.id.dialog_btn1);
		TextView dialogBtn2 = (TextView) alertDialog.findViewById(R.id.dialog_btn2);

		dialogBtn1.setTypeface(fontLoader.typeface);
		dialogBtn2.setTypeface(fontLoader.typeface);

		dialogBtn1.setText(R.string.ok);
		dialogBtn2.setText(R.string.later);

		dialogBtn2.setVisibility(View.GONE);

		dialogMessageTv.setText(String.format("%s", message));
		dialogTitleTv.setText(String.format("%s", title));

		dialogTitleTv.setTextSize(0,scaleWidth(36, GameConfig.screenWidth));
		dialogMessageTv.setTextSize(0,scaleWidth(30, GameConfig.screenWidth));
		dialogBtn1.setTextSize(0,scaleWidth(24, GameConfig.screenWidth));
		dialogBtn2.setTextSize(0,scaleWidth(24, GameConfig.screenWidth));

		View dialogFrame = alertDialog.findViewById(R.id.dialog_frame1);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialogFrame.getLayoutParams();

		params.height = scaleHeight(360, GameConfig.screenHeight);
		// With scaleWidth and scaleHeight at a 1920 by 1080 screen, the dialog frame becomes 900
		// by 540.
		params.width = scaleWidth(600, GameConfig.screenWidth);

		View dialogLine = alertDialog.findViewById(R.id.dialog_line);

		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) dialogLine.getLayoutParams();
		lineParams.height = scaleHeight(8, GameConfig.screenHeight);
		lineParams.width = scaleWidth(400, GameConfig.screenWidth);

		params = (FrameLayout.LayoutParams) dialogMessageTv.getLayoutParams();
		params.rightMargin = scaleWidth(20, GameConfig.screenWidth);
		params.leftMargin = scaleWidth(20, GameConfig.screenWidth);

		View dialogLinear = alertDialog.findViewById(R.id.dialog_linear);

		params = (FrameLayout.LayoutParams) dialogLinear.getLayoutParams();
		params.bottomMargin = scaleHeight(30, GameConfig.screenHeight);

		LinearLayout.LayoutParams btn1Params = (LinearLayout.LayoutParams) dialogBtn1.getLayoutParams();
		btn1Params.width = scaleWidth(152, GameConfig.screenWidth);
		btn1Params.height = scaleHeight(60, GameConfig.screenHeight);

		LinearLayout.LayoutParams btn2Params = (LinearLayout.LayoutParams) dialogBtn2.getLayoutParams();
		btn2Params.width = scaleWidth(152, GameConfig.screenWidth);
		btn2Params.height = scaleHeight(60, GameConfig.screenHeight);
		btn2Params.leftMargin = scaleWidth(30, GameConfig.screenWidth);

		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) dialogTitleTv.getLayoutParams();
		titleParams.topMargin = scaleHeight(30, GameConfig.screenHeight);

		dialogBtn1.setOnClickListener(v -> {
            soundPlayer.playButtonClick();
            alertDialog.dismiss();

        });



		// Uses the same non-focusable show sequence as showPurchaseSuccess, so the dialog does not
		// drop the activity's full-screen system UI.
		alertDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

		GameConfig.showDialog(alertDialog, this);
		alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
		alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

	}
	/**
	 * Multiplies before dividing so that integer division loses less. For example, scaleWidth(152,
	 * 1920) = 291840/1280 = 228.
	 */
	public int scaleWidth(final int value, final int baseWidth)
	{
		return baseWidth * value / 1280;
	}
	/**
	 * Keeps the last purchased index and hands off to the success handler, which credits and shows
	 * the dialog.
	 */
	private void selectPack(final int index) {
		selectedIndex = index;
		showPurchaseSuccess(index);


	}
	/**
	 * Builds a dialog that cannot be cancelled and that only the close icon dismisses. Its action
	 * button is hidden, so the finish-and-message handler attached to it only runs if that
	 * visibility changes.
	 */
	private void showPurchaseFailure()
	{
		Dialog dialog = new Dialog(BuyChips.this,
				R.style.Theme_Transparent);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alert_dialog1);

		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		FrameLayout mainFrame = (FrameLayout) dialog.findViewById(R.id.main_frame);
		LinearLayout mainLinear = (LinearLayout) dialog.findViewById(R.id.main_linear);
		TextView titleTv = (TextView) dialog.findViewById(R.id.title);

		ImageView popupImage;

		ImageView lineImage = (ImageView) dialog.findViewById(R.id.line);
		TextView messageTv = (TextView) dialog.findViewById(R.id.message);
		Button button1 = (Button) dialog.findViewById(R.id.button1);

		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		popupImage = (ImageView) dialog.findViewById(R.id.popup);

		close.setVisibility(View.VISIBLE);

		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(40f));
		messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenScaler.scaleTextSize(30f));

		titleTv.setTypeface(fontLoader.typeface);
		messageTv.setTypeface(fontLoader.typeface);
		button1.setTypeface(fontLoader.typeface);

		titleTv.setText(R.string.purchase_fail);
		button1.setText(R.string.free_chip);
		button1.setVisibility(View.GONE);
		messageTv.setText("Your chips could not be added.\nPlease try again");

		// The factors cancel, so the frame fills the whole screen.
		int width=GameConfig.screenWidth * 1280 / 1280;
		int height=GameConfig.screenHeight * 720 / 720;
		FrameLayout.LayoutParams main_frame_params = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
		mainFrame.setLayoutParams(main_frame_params);

		FrameLayout.LayoutParams popup_param = new FrameLayout.LayoutParams(GameConfig.scaleWidth(600), GameConfig.scaleHeight(320), Gravity.CENTER);
		popupImage.setLayoutParams(popup_param);





		width=GameConfig.screenWidth * 650 / 1280;
		FrameLayout.LayoutParams main_linear_params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		mainLinear.setLayoutParams(main_linear_params);

		width=GameConfig.screenWidth * 160 / 1280;
		height = width * 6 / 160;

		LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(width, height);
		// These margins are raw pixels of 15 and are not scaled with the screen, unlike the other
		// sizes here.
		line_params.bottomMargin = line_params.topMargin = 15;
		lineImage.setLayoutParams(line_params);

		LinearLayout.LayoutParams message_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		message_params.topMargin = message_params.bottomMargin = GameConfig.screenHeight * 15 /720;
		messageTv.setLayoutParams(message_params);

		width=GameConfig.screenWidth * 177 / 1280;
		height = width * 77/ 177;
		LinearLayout.LayoutParams button1_params = new LinearLayout.LayoutParams(width, height);
		button1_params.topMargin = height / 5;
		button1.setLayoutParams(button1_params);

		width=GameConfig.screenWidth * 80 / 1280;
		height=width * 80 / 80;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.gravity = Gravity.TOP | Gravity.END;
		close.setLayoutParams(params);

		// Closes the store before posting to the dashboard handler; the post is skipped when that
		// static handler is null.
		button1.setOnClickListener(v -> {
			if (soundPlayer != null)
				soundPlayer.playButtonClick();

			finish();
			// message code the dashboard handler reacts to
			Message message1 = new Message();
			message1.what = 2999;
			if (DashBoard.uiHandler != null)
				DashBoard.uiHandler.sendMessage(message1);

		});
		close.setOnClickListener(v -> {
            if (soundPlayer != null)
                soundPlayer.playButtonClick();

            dialog.dismiss();
        });


		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		GameConfig.showDialog(dialog, this);
		dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

	}
	/**
	 * All billing errors go through here, so the user sees them in a plain system alert prefixed
	 * with Error:.
	 */
	void showError(final String message) {
		showAlert("Error: " + message);
	}
	void showAlert(final String message) {
		android.app.AlertDialog.Builder bld = new android.app.AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", (dialog, which) -> dialog.dismiss());
		bld.create().show();
	}
	/**
	 * Posts to the UI thread because it updates priceButtons. The getSkuDetails binder call itself
	 * runs on that thread.
	 */
	private void loadSkuDetails( final Bundle querySkus) {
		runOnUiThread(() -> {
            DebugLog.print("Service Connected111  ");
            try {
                skuDetailsBundle = billingService.getSkuDetails(
                        3, getPackageName(), "inapp", querySkus);

                int response = skuDetailsBundle.getInt("RESPONSE_CODE");
                DebugLog.print("Service Connected111  "+response);
                // Only a response code of 0 is handled; any other reply leaves every button at its
                // current price.
                if (response == 0) {
                    ArrayList<String> purchaseDataList = skuDetailsBundle
                            .getStringArrayList("DETAILS_LIST");

                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);

                        JSONObject skuInfo = new JSONObject(purchaseData);
                        DebugLog.print("SKU DETAIL:::" + skuInfo.toString());
                        String price = skuInfo.getString("price");

                        String productId = skuInfo.getString("productId");
                        DebugLog.print("Service Connected  " + skus.length);
                        // The matched index k selects both the prices entry and the priceButtons
                        // entry, so a store product is shown on the button of the same sku.
                        // Product ids not in skus are ignored.
                        for (int k = 0; k < skus.length; k++) {
                            DebugLog.print("Service Connected 333 " + skus.length);
                            if (productId
                                    .equalsIgnoreCase(skus[k])) {
                                prices[k] = price;
                                DebugLog.print("price val ..... " + prices[k]);
                                priceButtons[k].setText(String.format("%s",prices[k]));
                                break;
                            }
                        }

                    }
                    DebugLog.print("SKU onServiceConnected22222");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



        });
	}
	/**
	 * Scales against the 720-pixel design height. For example, scaleHeight(360, 1080) = 388800/720
	 * = 540.
	 */
	public int scaleHeight(final int value, final int baseHeight)
	{
		return baseHeight * value / 720;
	}
	/**
	 * purchaseListener uses this entry point for both failure branches.
	 */
	void showFailureDialog() {
		showPurchaseFailure();

	}


}
