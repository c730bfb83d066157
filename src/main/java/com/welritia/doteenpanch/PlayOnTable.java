/*
 * Lets the player pick a game mode (235 or 78) and then an entry from a grid of tables, and
 * launches Playing_Activity for 235 or PlayingMode78 for 78. onCreate sizes the views from the
 * screen dimensions, fills chipItems from displayConfig's rankThresholds and rankNames, and
 * attaches ChipAdapter to the grid. Each row tap goes through onChipSelected, which compares the
 * entry's threshold with PreferenceManager.getChips() and either stores the choice in the shared
 * GameConfig and starts the game or shows an out-of-chips dialog. selectedMode is the state shared
 * between the radio-button handler and onChipSelected, and both row taps and close taps are
 * throttled to one per second.
 */
package com.welritia.doteenpanch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayOnTable extends BaseActivity implements View.OnClickListener {

	// Widget declarations
	FrameLayout mainFrame;
	FrameLayout backgroundFrame;
	TextView titleText;
	TextView modeText;
	TextView text235;
	TextView text78;
	ImageView closeButton;
	ImageView tableImage;
	GridView chipsList;
	RadioButton mode235Button;
	RadioButton mode78Button;

	// Utilities
	FontLoader typefaces;
	AudioManager soundPlayer;
	int screenWidth;
	int screenHeight;

	// Data
	ArrayList<HashMap<String, String>> chipItems = new ArrayList<HashMap<String, String>>();
	/**
	 * Only 235 and 78 are ever assigned; with any other value, onChipSelected writes the config
	 * but starts no activity.
	 */
	int selectedMode = 235;
	GameConfig displayConfig = GameConfig.getInstance();
	ArrayList<HashMap<String, String>> tableItems = new ArrayList<HashMap<String, String>>();

	/**
	 * Holds the elapsedRealtime of the last accepted row tap; 0 means no tap has been accepted
	 * yet.
	 */
	private long lastItemClickTime = 0;

	/**
	 * Throttle timestamp for onClick, updated by mode-button taps as well as close taps.
	 */
	private long lastClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.play_on_table1);

		typefaces = new FontLoader(getAssets());
		soundPlayer = AudioManager.getInstance(getApplicationContext());

		// Copied here before bindViews because applyLayoutParams reads screenWidth and
		// screenHeight.
		screenWidth = GameConfig.screenWidth;
		screenHeight = GameConfig.screenHeight;

		bindViews();
		// onChipSelected indexes chipItems by grid position, so this list must be filled before
		// any row can be tapped.
		populateChips();

		// Matches the radio buttons to the selectedMode of 235 that bindViews has already set.
		mode78Button.setChecked(false);
		mode235Button.setChecked(true);

		chipsList.setAdapter(new ChipAdapter(tableItems));
	}

	/**
	 * Rows are read straight from displayConfig by position; the constructor argument is not
	 * stored.
	 */
	private class ChipAdapter extends BaseAdapter {

		ChipAdapter(ArrayList<HashMap<String, String>> tableItems) {
		}

		public int getCount() {
			// getView indexes rankThresholds with the same positions, so that array must be at
			// least as long as rankNames.
			return displayConfig.rankNames.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			ImageView iconBuy;
			TextView chipsGetText;
			TextView originalPriceText;
			ImageView glow;
			TextView roundNoText;
			Button priceButton;
			FrameLayout main_layout;
			FrameLayout offerBox;
			FrameLayout headerFrame;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			// Sizes are set only when a new row is inflated; text and click listeners are set for
			// every position.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.table_selection_list_item, parent, false);
				viewHolder = new ViewHolder();

				viewHolder.iconBuy = (ImageView) convertView.findViewById(R.id.icon_buy);
				viewHolder.glow = (ImageView) convertView.findViewById(R.id.glow);
				viewHolder.chipsGetText = (TextView) convertView.findViewById(R.id.chips_get);
				viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.original_price);
				viewHolder.roundNoText = (TextView) convertView.findViewById(R.id.txtRoundNo);
				viewHolder.priceButton = (Button) convertView.findViewById(R.id.price);
				viewHolder.offerBox = (FrameLayout) convertView.findViewById(R.id.offer_box);
				viewHolder.main_layout = (FrameLayout) convertView.findViewById(R.id.main_rel);
				viewHolder.headerFrame = (FrameLayout) convertView.findViewById(R.id.fram_header);

				// scaleByWidth(225, 200, 225) scales the height by the same width ratio as
				// scaleWidth(200), so the box keeps its 200:225 shape; at 1920 wide it gives 337.
				FrameLayout.LayoutParams offerParams = new FrameLayout.LayoutParams(
						GameConfig.scaleWidth(200), scaleByWidth(225, 200, 225));
				offerParams.leftMargin = offerParams.rightMargin = GameConfig.scaleWidth(5);
				offerParams.topMargin = scaleByWidth(8, 200, 225);
				viewHolder.offerBox.setLayoutParams(offerParams);

				FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(
						GameConfig.scaleWidth(200), scaleByWidth(225, 200, 225));
				viewHolder.headerFrame.setLayoutParams(headerParams);

				FrameLayout.LayoutParams priceBtnParams = (FrameLayout.LayoutParams) viewHolder.priceButton.getLayoutParams();
				priceBtnParams.width = GameConfig.scaleWidth(150);
				priceBtnParams.height = scaleByWidth(49, 134, 49);
				// At a 1280-wide screen this yields 200; at 1920 wide the steps give 208, then 73,
				// then 200*73/49 = 297.
				priceBtnParams.topMargin = scaleByWidth(200, 139, 49);
				priceBtnParams.gravity = Gravity.CENTER_HORIZONTAL;
				viewHolder.priceButton.setPadding(0, 0, 0, GameConfig.scaleHeight(8));

				FrameLayout.LayoutParams glowParams = (FrameLayout.LayoutParams) viewHolder.glow.getLayoutParams();
				glowParams.width = GameConfig.scaleWidth(152);
				glowParams.height = scaleByWidth(3, 152, 3);
				glowParams.gravity = Gravity.CENTER_HORIZONTAL
						| Gravity.TOP;
				glowParams.topMargin = scaleByWidth(45, 220, 245);

				FrameLayout.LayoutParams originalPriceParams = (FrameLayout.LayoutParams) viewHolder.originalPriceText.getLayoutParams();
				originalPriceParams.topMargin = scaleByWidth(150, 200, 225);
				originalPriceParams.gravity = Gravity.CENTER_HORIZONTAL;

				FrameLayout.LayoutParams roundNoParams = (FrameLayout.LayoutParams) viewHolder.roundNoText.getLayoutParams();
				roundNoParams.topMargin = scaleByWidth(55, 220, 245);
				roundNoParams.gravity = Gravity.CENTER_HORIZONTAL;

				viewHolder.iconBuy.setImageResource(R.drawable.icon_buy5);

				viewHolder.chipsGetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(25.0F));
				viewHolder.originalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(25.0F));
				viewHolder.roundNoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(20.0F));
				viewHolder.priceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(30.0F));

				viewHolder.chipsGetText.setTypeface(typefaces.typeface);
				viewHolder.originalPriceText.setTypeface(typefaces.typeface);
				viewHolder.roundNoText.setTypeface(typefaces.typeface);
				viewHolder.priceButton.setTypeface(typefaces.typeface);

				FrameLayout.LayoutParams chipsTextParams = (FrameLayout.LayoutParams) viewHolder.chipsGetText.getLayoutParams();
				chipsTextParams.topMargin = GameConfig.scaleHeight(8);
				chipsTextParams.gravity = Gravity.CENTER_HORIZONTAL;

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Formatting a single String argument with "{0}" yields the name unchanged.
			viewHolder.chipsGetText.setText(MessageFormat.format("{0}", displayConfig.rankNames[position]));
			// The threshold string must parse as an int, or Integer.parseInt throws
			// NumberFormatException while the row is drawn.
			viewHolder.originalPriceText.setText(displayConfig.numberFormat.format(Integer.parseInt(displayConfig.rankThresholds[position])));
			// Listeners are set on every bind, so a recycled row always reports its current
			// position rather than the one it was inflated for.
			viewHolder.priceButton.setOnClickListener(v -> onChipSelected(position));
			viewHolder.main_layout.setOnClickListener(v -> onChipSelected(position));
			return convertView;
		}
	}

	private void onChipSelected(int position) {
		long currentTime = SystemClock.elapsedRealtime();
		// Taps within 1000 ms of the last accepted tap are dropped, e.g. an accepted tap at 5000
		// ms blocks a tap at 5600 ms.
		if (currentTime - lastItemClickTime < 1000) {
			return;
		}
		lastItemClickTime = SystemClock.elapsedRealtime();

		soundPlayer.playButtonClick();
		// An entry is playable when its threshold is at most the current chip count; equality is
		// allowed.
		if (Integer.valueOf(chipItems.get(position).get(displayConfig.bootValueKey)) <= PreferenceManager.getChips()) {
			// The choice goes into the shared GameConfig instance, and the intent carries the mode
			// and boot value as extras.
			displayConfig.selectedMode = selectedMode;
			displayConfig.bootValue = Integer.valueOf(chipItems.get(position).get(displayConfig.bootValueKey));
			displayConfig.bootAmount = displayConfig.bootValue;
			displayConfig.selectedChipName = chipItems.get(position).get(displayConfig.labelKey);
			
			if (selectedMode == 235) {

			    // The chip count at game start is saved before the game activity is launched.
			    PreferenceManager.setStartingGameChips(PreferenceManager.getChips());

				Intent gameIntent = new Intent(getApplicationContext(), Playing_Activity.class);
				gameIntent.putExtra("mode", selectedMode);
				gameIntent.putExtra("bootval", displayConfig.bootValue);
				startActivity(gameIntent);
				// finish() closes this screen, so going back from the game does not return here.
				finish();
			} else if (selectedMode == 78) {

			    PreferenceManager.setStartingGameChips(PreferenceManager.getChips());

				Intent gameIntent = new Intent(getApplicationContext(), PlayingMode78.class);
				gameIntent.putExtra("mode", selectedMode);
				gameIntent.putExtra("bootval", displayConfig.bootValue);
				startActivity(gameIntent);
				finish();
			}
		} else {
			showOutOfChipsDialog();
		}
	}

	private void showOutOfChipsDialog() {
		// setCancelable(false) means the back key and outside touches do not close it; only the
		// close image and the buy button dismiss it.
		final Dialog alertDialog = new Dialog(this, R.style.Theme_Transparent);
		alertDialog.setContentView(R.layout.activity_dialog_threebutton);
		alertDialog.setCancelable(false);
		TextView titleView = (TextView) alertDialog.findViewById(R.id.dialog_title1);
		titleView.setTypeface(typefaces.typeface);
		TextView messageView = (TextView) alertDialog.findViewById(R.id.dialog_message1);
		messageView.setTypeface(typefaces.typeface);
		TextView freeButton = (TextView) alertDialog.findViewById(R.id.dialog_btn11);
		TextView buyButton = (TextView) alertDialog.findViewById(R.id.dialog_btn21);
		TextView thirdButton = (TextView) alertDialog.findViewById(R.id.dialog_btn31);
		ImageView closeButton = (ImageView) alertDialog.findViewById(R.id.closeimg);
		closeButton.setVisibility(View.VISIBLE);
		freeButton.setTypeface(typefaces.typeface);
		buyButton.setTypeface(typefaces.typeface);
		// Of the three buttons in the layout, the third is hidden here and the first is hidden
		// below, leaving only buy and close visible.
		thirdButton.setVisibility(View.GONE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
		freeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
		buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));

		View dialogFrame = alertDialog.findViewById(R.id.dialog_frame11);
		FrameLayout.LayoutParams dialogFrameParams = (FrameLayout.LayoutParams) dialogFrame.getLayoutParams();
		dialogFrameParams.height = GameConfig.scaleHeight(360);
		dialogFrameParams.width = GameConfig.scaleWidth(700);

		View dialogLine = alertDialog.findViewById(R.id.dialog_line1);
		LinearLayout.LayoutParams dialogLineParams = (LinearLayout.LayoutParams) dialogLine.getLayoutParams();
		dialogLineParams.height = GameConfig.scaleHeight(2);
		dialogLineParams.width = GameConfig.scaleWidth(400);

		View dialogLinear = alertDialog.findViewById(R.id.dialog_linear1);
		FrameLayout.LayoutParams dialogLinearParams = (FrameLayout.LayoutParams) dialogLinear.getLayoutParams();
		dialogLinearParams.bottomMargin = GameConfig.scaleHeight(30);

		dialogLineParams.bottomMargin = GameConfig.scaleHeight(10);

		LinearLayout.LayoutParams btn1Params = (LinearLayout.LayoutParams) freeButton.getLayoutParams();
		btn1Params.width = GameConfig.scaleWidth(200);
		btn1Params.height = GameConfig.scaleHeight(65);

		LinearLayout.LayoutParams btn2Params = (LinearLayout.LayoutParams) buyButton.getLayoutParams();
		btn2Params.width = GameConfig.scaleWidth(200);
		btn2Params.height = GameConfig.scaleHeight(65);

		FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
		closeParams.width = GameConfig.scaleWidth(70);
		closeParams.height = GameConfig.scaleHeight(70);
		closeParams.gravity = Gravity.TOP
				| Gravity.END;

		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
		titleParams.topMargin = GameConfig.scaleHeight(30);

		freeButton.setText(R.string.free_chip);
		freeButton.setVisibility(View.GONE);
		buyButton.setText(R.string.buy_chip);
		buyButton.setBackgroundResource(R.drawable.btn_collect_chips_green);
		titleView.setText(R.string.out_of_chip);
		messageView.setText(R.string.dont_enough_chip_play_game);
		// The side padding is 50 raw pixels and is not scaled with the screen.
		messageView.setPadding(50, 0, 50, 0);

		// Closes the dialog and this screen, then posts what = 2999 to DashBoard.uiHandler when
		// that handler is not null.
		freeButton.setOnClickListener(v -> {
			soundPlayer.playButtonClick();
			alertDialog.dismiss();
			finish();
			Message msg = new Message();
			msg.what = 2999;
			Handler handler = DashBoard.uiHandler;
			if (handler != null) {
				handler.sendMessage(msg);
			}
		});

		// Opens BuyChips and finishes this screen, so returning from the store does not land back
		// on this screen.
		buyButton.setOnClickListener(v -> {
			soundPlayer.playButtonClick();
			startActivity(new Intent(getApplicationContext(), BuyChips.class));
			alertDialog.dismiss();
			finish();
		});

		closeButton.setOnClickListener(v -> {
			soundPlayer.playButtonClick();
			alertDialog.dismiss();
		});

		// The dialog is shown only while the activity is not finishing.
		if (!isFinishing()) {
			if (alertDialog.getWindow() != null) {
				// The window is made unfocusable before showing so the dialog can copy the
				// activity's system UI visibility before it takes focus; clearing the flag
				// afterwards lets it receive input.
				alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				GameConfig.showDialog(alertDialog, this);
				alertDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
				alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			}
		}
	}

	/**
	 * Clearing first keeps repeated calls from adding duplicates. Each entry maps bootValueKey to
	 * the threshold string and labelKey to the name at the same index, so rankThresholds must be
	 * at least as long as rankNames.
	 */
	private void populateChips() {
		chipItems.clear();
		for (int i = 0; i < displayConfig.rankNames.length; i++) {
			HashMap<String, String> item = new HashMap<>();
			item.put(displayConfig.bootValueKey, displayConfig.rankThresholds[i]);
			item.put(displayConfig.labelKey, displayConfig.rankNames[i]);
			chipItems.add(item);
		}
	}

	private void applyTextStyles() {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(40.0F));
		modeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(30.0F));
		text78.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(25.0F));
		text235.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayConfig.scaleFont(25.0F));

		titleText.setTypeface(typefaces.typeface);
		modeText.setTypeface(typefaces.typeface);
		text235.setTypeface(typefaces.typeface);
		text78.setTypeface(typefaces.typeface);
	}

	/**
	 * Keeps the two radio buttons mutually exclusive by hand; any other mode value leaves them
	 * unchanged.
	 */
	private void updateModeSelection() {
		if (selectedMode == 235) {
			mode78Button.setChecked(false);
			mode235Button.setChecked(true);
		} else if (selectedMode == 78) {
			mode78Button.setChecked(true);
			mode235Button.setChecked(false);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Mode taps are handled before the throttle, so they are never dropped. They still update
	 * lastClickTime, so a mode tap at 10000 ms causes a close tap at 10500 ms to be ignored.
	 */
	public void onClick(View v) {
		if (v == mode235Button) {
			soundPlayer.playButtonClick();
			selectedMode = 235;
			updateModeSelection();
		} else if (v == mode78Button) {
			soundPlayer.playButtonClick();
			selectedMode = 78;
			updateModeSelection();
		}

		// Prevent rapid successive clicks
		long currentTime = SystemClock.elapsedRealtime();
		if (currentTime - lastClickTime < 1000) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		if (v == closeButton) {
			soundPlayer.playButtonClick();
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * The result works out to about baseSize * screenWidth / 1280, with each integer division
	 * truncating. For example, (30, 33, 30) at 1920 wide gives 49, then 44, then 44.
	 */
	public int scaleByWidth(int baseSize, int baseWidth, int baseHeight) {
		int referenceWidth = GameConfig.screenWidth * baseWidth / 1280;
		int referenceHeight = referenceWidth * baseHeight / baseWidth;
		return baseSize * referenceHeight / baseHeight;
	}

	/**
	 * Styles and layout are applied only after every view is found, and applyLayoutParams depends
	 * on the screen size that onCreate has already copied.
	 */
	private void bindViews() {
		mainFrame = (FrameLayout) findViewById(R.id.main_frame);
		backgroundFrame = (FrameLayout) findViewById(R.id.bkg_p);
		titleText = (TextView) findViewById(R.id.title);
		modeText = (TextView) findViewById(R.id.ModeText);
		text235 = (TextView) findViewById(R.id.txt235);
		text78 = (TextView) findViewById(R.id.txt78);
		closeButton = (ImageView) findViewById(R.id.close);
		chipsList = (GridView) findViewById(R.id.chips_list);
		tableImage = (ImageView) findViewById(R.id.img1);
		mode235Button = (RadioButton) findViewById(R.id.mode235);
		mode78Button = (RadioButton) findViewById(R.id.mode78);

		mode235Button.setOnClickListener(this);
		mode78Button.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		applyTextStyles();
		applyLayoutParams();

		// Resets the mode to 235 so it matches the radio state that onCreate sets afterwards.
		selectedMode = 235;
	}

	private void applyLayoutParams() {
		// Close button layout
		int closeButtonWidth = screenWidth * 84 / 1280;
		int closeButtonHeight = closeButtonWidth * 83 / 84;
		FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
				closeButtonWidth, closeButtonHeight, Gravity.TOP
				| Gravity.END);
		closeParams.rightMargin = screenWidth * 18 / 1280;
		closeParams.topMargin = screenHeight * 14 / 720;
		closeButton.setLayoutParams(closeParams);

		LinearLayout.LayoutParams chipsParams = (LinearLayout.LayoutParams) chipsList.getLayoutParams();
		chipsParams.width = GameConfig.scaleWidth(1100);
		chipsParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// A negative top margin of 5/720 of the screen height moves the grid up, e.g. by 5 px on a
		// 720-high screen.
		chipsParams.topMargin = -(screenHeight * 5 / 720);

		LinearLayout.LayoutParams tableImageParams = (LinearLayout.LayoutParams) tableImage.getLayoutParams();
		tableImageParams.width = GameConfig.scaleWidth(3);
		// The height follows the 3:44 shape of the width set just above, scaled by screen width.
		tableImageParams.height = scaleByWidth(44, 3, 44);
		tableImageParams.leftMargin = tableImageParams.rightMargin = GameConfig.scaleWidth(15);
		tableImageParams.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams bkgParams = (LinearLayout.LayoutParams) backgroundFrame.getLayoutParams();
		bkgParams.width = GameConfig.scaleWidth(1077);
		// Keeps the 1077:64 shape of the background strip across screen widths.
		bkgParams.height = scaleByWidth(64, 1077, 64);
		bkgParams.topMargin = GameConfig.scaleHeight(10);
		bkgParams.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout.LayoutParams modeParams235 = (LinearLayout.LayoutParams) mode235Button.getLayoutParams();
		modeParams235.width = GameConfig.scaleWidth(33);
		modeParams235.height = scaleByWidth(30, 33, 30);
		modeParams235.leftMargin = modeParams235.rightMargin = GameConfig.scaleWidth(15);
		modeParams235.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams modeParams78 = (LinearLayout.LayoutParams) mode78Button.getLayoutParams();
		modeParams78.width = GameConfig.scaleWidth(33);
		modeParams78.height = scaleByWidth(30, 33, 30);
		modeParams78.leftMargin = modeParams78.rightMargin = GameConfig.scaleWidth(15);
		modeParams78.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams text235Params = (LinearLayout.LayoutParams) text235.getLayoutParams();
		text235Params.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams text78Params = (LinearLayout.LayoutParams) text78.getLayoutParams();
		text78Params.gravity = Gravity.CENTER;
	}
}
