/*
 * Shows the player's profile screen: name, profile picture, chip count and several game counters
 * read from PreferenceManager, with every size computed in pixels from a 1280x720 reference.
 * onCreate binds, styles and sizes the views, fills in the stats and chooses where the two
 * temporary photo files live. The change-picture button goes through a storage permission check on
 * API 23 and up, then opens a dialog offering gallery, camera or a built-in avatar. Gallery and
 * camera images end up in tempPhoto1 and are passed to the CropImage activity; the cropped path is
 * saved and shown both here and on DashBoard. The name can be edited inline with the toggle button
 * or the keyboard's done action.
 */
package com.welritia.doteenpanch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.siyamed.shapeimageview.CircularImageView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pub.devrel.easypermissions.a;

/**
 * Implements View.OnClickListener so that closeButton, changeProfileButton and changeNameButton
 * all call onClick, which tells them apart by comparing view identity.
 */
public class New_Profile_screen extends BaseActivity implements View.OnClickListener, a {
    EditText nameEdit;
	/**
	 * Shared GameConfig instance. Its typeface styles the dialogs and the name field, its
	 * scaleTextSize sizes text, and its numberFormat and formatChips format the chip count.
	 */
	GameConfig displayHelper = GameConfig.getInstance();

	AudioManager soundPlayer;
	/**
	 * Checked on each of the three paths that open the picture dialog: the granted branch of
	 * checkStoragePermission, onRequestPermissionsResult, and the pre-23 branch in onClick.
	 */
	boolean canShowDialog = true;
	/**
	 * Read from the launching intent's "playing" extra in onCreate. When it is true, bindViews
	 * hides both change buttons, so neither the picture nor the name can be edited.
	 */
	boolean playing = false;
	/**
	 * Holds the gallery copy and the camera's output, and is passed to the cropper. onCreate
	 * places it on external storage when that is mounted and in the app's files directory
	 * otherwise.
	 */
	private File tempPhoto1;
	/**
	 * Passed to CropImage as "image-path" in startCrop; no method in this class writes to it
	 * directly.
	 */
	private File tempPhoto;
	/**
	 * Created in onCreate before bindViews runs, because applyTextStyles reads tf.typeface for
	 * every label on the screen.
	 */
	FontLoader tf;

	// labels
	TextView title;
	TextView subTitle;
	TextView userName;
	TextView bidWhistGame;
	TextView bidWhistGameCom;
	TextView bidWhistGameGet;
	TextView whistGame;
	TextView whistGameCom;
	TextView whistGameGet;
	TextView bidWhistBoston;
	TextView bidWhistBostonCom;
	TextView bidWhistBostonGet;
	TextView whistBoston;
	TextView whistBostonCom;
	TextView whistBostonGet;
	TextView bidWhistTitle;
	TextView whistTitle;
	TextView txtChips;
	TextView txtChipsGet;
	TextView txtCountry;
	TextView txtCountryCom;
	TextView txtCountryGet;

	TextView bidWhistWin;
	TextView bidWhistWinCom;
	TextView bidWhistWinGet;
	TextView whistWin;
	TextView whistWinCom;
	TextView whistWinGet;
	TextView bidWhistSuccessRatio;
	TextView bidWhistSuccessRatioCom;
	TextView bidWhistSuccessRatioGet;
	TextView whistSuccessRatio;
	TextView whistSuccessRatioCom;
	TextView whistSuccessRatioGet;

	// buttons
	ImageView closeButton;
    CircularImageView userImage;


	ImageView changeNameButton;
	Button changeProfileButton;
	Animation clickAnimation;
	Dialog pictureDialog;

	LinearLayout detailsLayout;
	ImageView chipsIcon;
	FrameLayout userFrame;

	/**
	 * Request codes for startActivityForResult. onActivityResult branches on these values, so they
	 * must stay distinct from each other and from 16061, which it checks separately.
	 */
	private final int REQUEST_CODE_TAKE_PICTURE = 2;
	private final int REQUEST_CODE_GALLERY = 1;
	private final int REQUEST_CODE_CROP_IMAGE = 3;

	/**
	 * elapsedRealtime of the last click onClick accepted. onClick ignores any tap that comes less
	 * than 1000 ms after it.
	 */
	private long lastClickTime = 0;
	private Dialog avatarDialog;
	/**
	 * Request code that checkStoragePermission uses for the storage permission request;
	 * onRequestPermissionsResult acts only on this value.
	 */
	private final int PERMISSION_CAMERA = 4444;

	/**
	 * Builds a new three-button dialog on each call and first dismisses and drops any earlier one,
	 * so two never stack. Gallery and Camera start their activity and then dismiss the dialog;
	 * Avatar dismisses it before opening showAvatarDialog. Widths come from scale and heights from
	 * GameConfig.scaleHeight.
	 */
	private void showPictureDialog() {
		if (pictureDialog != null || (pictureDialog != null && pictureDialog.isShowing())) {
			if (pictureDialog.isShowing()) {
				pictureDialog.dismiss();
			}
			pictureDialog = null;
		}
		
		pictureDialog = new Dialog(New_Profile_screen.this, R.style.Theme_Transparent);
		pictureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the shared dialog layout; the lines below show its extra frame and third button
		// and hide tvTitle, so only tvTitle1 shows the heading.
		pictureDialog.setContentView(R.layout.dialog);

		FrameLayout frmExtra = (FrameLayout) pictureDialog.findViewById(R.id.frmExtra);
		frmExtra.setVisibility(View.VISIBLE);
		TextView tvTitle = (TextView) pictureDialog.findViewById(R.id.tvTitle);
		TextView tvTitle1 = (TextView) pictureDialog.findViewById(R.id.tvTitle1);
		tvTitle.setPadding(scale(20), GameConfig.scaleHeight(20), scale(20), GameConfig.scaleHeight(20));
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(36));
		tvTitle.setTypeface(displayHelper.typeface);
		tvTitle.setText("Profile Picture");
		tvTitle.setVisibility(View.GONE);

		tvTitle1.setPadding(scale(20), GameConfig.scaleHeight(20), scale(20), GameConfig.scaleHeight(20));
		tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(36));
		tvTitle1.setTypeface(displayHelper.typeface);
		tvTitle1.setText("Profile Picture");

        /* Write Close Button Code Here */
		ImageView cancel = (ImageView) pictureDialog.findViewById(R.id.dialog_close);
		// Pins the close icon to the top-right corner at 65 reference units. Tapping it only
		// dismisses the dialog and starts nothing.
		FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) pictureDialog.findViewById(R.id.dialog_close).getLayoutParams();
		param.topMargin = GameConfig.scaleHeight(5);
		param.rightMargin = GameConfig.scaleHeight(5);
		param.gravity = Gravity.RIGHT | Gravity.TOP;
        param.height= GameConfig.scaleHeight(65);
        param.width= scale(65);
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(arg0 -> pictureDialog.dismiss());

		// Set Line Layout Params.
		LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) pictureDialog.findViewById(R.id.line).getLayoutParams();
		lineParams.height = GameConfig.scaleHeight(4);
		lineParams.width = scale(600);

		TextView tvMessage = (TextView) pictureDialog.findViewById(R.id.tvMessage);
		tvMessage.setTypeface(displayHelper.typeface);
		tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(32));

		Button button1 = (Button) pictureDialog.findViewById(R.id.button1);
		button1.setTypeface(displayHelper.typeface);
		button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
		button1.setText("Gallery");
		button1.setBackgroundResource(R.drawable.btn_collect_chips_green);
		Button button2 = (Button) pictureDialog.findViewById(R.id.button2);

		button2.setBackgroundResource(R.drawable.btn_collect_chips_green);
		button2.setTypeface(displayHelper.typeface);
		button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
		button2.setText("Camera");

		Button button3 = (Button) pictureDialog.findViewById(R.id.button3);
		button3.setTypeface(displayHelper.typeface);
		button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(24));
		button3.setText("Avatar");
		button3.setVisibility(View.VISIBLE);
		button3.setBackgroundResource(R.drawable.btn_collect_chips_green);

		// Set Param of Button
		LinearLayout.LayoutParams paramBtn1 = (LinearLayout.LayoutParams) pictureDialog.findViewById(R.id.button1).getLayoutParams();
		paramBtn1.height = GameConfig.scaleHeight(60);
		paramBtn1.width = scale(150);

		LinearLayout.LayoutParams paramBtn2 = (LinearLayout.LayoutParams) pictureDialog.findViewById(R.id.button2).getLayoutParams();
		paramBtn2.height = GameConfig.scaleHeight(60);
		paramBtn2.width = scale(150);

		LinearLayout.LayoutParams paramButton3 = (LinearLayout.LayoutParams) pictureDialog.findViewById(R.id.button3).getLayoutParams();
		paramButton3.height = GameConfig.scaleHeight(60);
		paramButton3.width = scale(150);

		// Both the message and the button row get a 30-unit top margin; on a 1080-pixel-tall
		// screen that is 45 pixels if scaleHeight scales from 720.
		int margin = GameConfig.scaleHeight(30);
		LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) pictureDialog.findViewById(R.id.tvMessage).getLayoutParams();
		param5.topMargin = margin;

		int margin1 = GameConfig.scaleHeight(30);
		LinearLayout.LayoutParams param6 = (LinearLayout.LayoutParams) pictureDialog.findViewById(R.id.llButtons).getLayoutParams();
		param6.topMargin = margin1;
		tvMessage.setText("Select your profile picture.");

		/* Write Button Code Here */

		button1.setOnClickListener(arg0 -> {
            // Any exception from the click sound or the picker launch is swallowed silently. If it
            // happens before dismiss, the dialog stays open.
            try {
                soundPlayer.playButtonClick();
                pickFromGallery();
                pictureDialog.dismiss();
            } catch (Exception ex) {
            }
        });


		button2.setOnClickListener(v -> {
            // goToCamera catches its own launch failures, so dismiss normally runs even when no
            // camera app handles the intent.
            try {
                soundPlayer.playButtonClick();
                goToCamera();
                pictureDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

		button3.setOnClickListener(v -> {
            soundPlayer.playButtonClick();
            // The picture dialog is dismissed before showAvatarDialog builds its own, so only one
            // of the two dialogs is on screen.
            pictureDialog.dismiss();
            showAvatarDialog();
        });

		// The window is non-focusable while GameConfig.showDialog runs. The activity's system UI
		// visibility is then copied onto the dialog's decor view so the fullscreen look carries
		// over. Clearing the flag afterwards lets the buttons take input. The check skips all of
		// this once the activity is finishing, when showing a window would fail.
		if (!New_Profile_screen.this.isFinishing() && pictureDialog.getWindow() != null) {
			utils.DebugLog.print("RUNNING");
			pictureDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			GameConfig.showDialog(pictureDialog, this);
			pictureDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
			pictureDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	/**
	 * Looks up every view, then styles and sizes them, and only then attaches listeners.
	 * applyTextStyles and layoutViews dereference these fields, so the lookups must come first.
	 */
	private void bindViews() {
		// For View Binding
		closeButton = (ImageView) findViewById(R.id.close);
		chipsIcon = (ImageView) findViewById(R.id.chips_icon);
		title = (TextView) findViewById(R.id.title);
		subTitle = (TextView) findViewById(R.id.txtSubTitle);
		userImage = (CircularImageView) findViewById(R.id.user_image);
		bidWhistTitle = (TextView) findViewById(R.id.bid_whist_title);
		whistTitle = (TextView) findViewById(R.id.whist_title);
		userName = (TextView) findViewById(R.id.user_name);
		bidWhistGame = (TextView) findViewById(R.id.bid_whist_game);
		bidWhistGameCom = (TextView) findViewById(R.id.bid_whist_game_com);
		bidWhistGameGet = (TextView) findViewById(R.id.bid_whist_game_get);
		whistGame = (TextView) findViewById(R.id.whist_game);
		whistGameCom = (TextView) findViewById(R.id.whist_game_com);
		whistGameGet = (TextView) findViewById(R.id.whist_game_get);
		bidWhistWin = (TextView) findViewById(R.id.bid_whist_win);
		bidWhistWinCom = (TextView) findViewById(R.id.bid_whist_win_com);
		bidWhistWinGet = (TextView) findViewById(R.id.bid_whist_win_get);
		whistWin = (TextView) findViewById(R.id.whist_win);
		whistWinCom = (TextView) findViewById(R.id.whist_win_com);
		whistWinGet = (TextView) findViewById(R.id.whist_win_get);
		bidWhistBoston = (TextView) findViewById(R.id.bid_whist_boston);
		bidWhistBostonCom = (TextView) findViewById(R.id.bid_whist_boston_com);
		bidWhistBostonGet = (TextView) findViewById(R.id.bid_whist_boston_get);
		whistBoston = (TextView) findViewById(R.id.whist_boston);
		whistBostonCom = (TextView) findViewById(R.id.whist_boston_com);
		whistBostonGet = (TextView) findViewById(R.id.whist_boston_get);
		bidWhistSuccessRatio = (TextView) findViewById(R.id.bid_whist_success_ratio);
		bidWhistSuccessRatioCom = (TextView) findViewById(R.id.bid_whist_success_ratio_com);
		bidWhistSuccessRatioGet = (TextView) findViewById(R.id.bid_whist_success_ratio_get);
		whistSuccessRatio = (TextView) findViewById(R.id.whist_success_ratio);
		whistSuccessRatioCom = (TextView) findViewById(R.id.whist_success_ratio_com);
		whistSuccessRatioGet = (TextView) findViewById(R.id.whist_success_ratio_get);
		changeProfileButton = (Button) findViewById(R.id.change_profile);
		changeNameButton = (ImageView) findViewById(R.id.change_name);
		txtChips = (TextView) findViewById(R.id.txt_chips);
		txtChipsGet = (TextView) findViewById(R.id.txt_chips_get);
		txtCountry = (TextView) findViewById(R.id.txt_country);
		txtCountryCom = (TextView) findViewById(R.id.txt_country_com);
		txtCountryGet = (TextView) findViewById(R.id.txt_country_get);
		detailsLayout = (LinearLayout) findViewById(R.id.lin_datails1);
		// Loaded here but played only on closeButton, in onClick.
		clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);

		applyTextStyles();
		layoutViews();
		closeButton.setOnClickListener(this);
        changeProfileButton.setOnClickListener(this);
		changeNameButton.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.edit_name1);

		// Inline name editing from the keyboard. It applies the same emptiness rule as the
		// change-name button, but removes spaces first.
		nameEdit.setOnEditorActionListener((textView, actionId, event) -> {
            // Accepts a hardware Enter key, when event is non-null, or the soft keyboard's Done
            // action. Returning true consumes the event; any other action returns false and is
            // left to the default handling.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                // Every space is removed before the check. For example, "Ann Lee" becomes
                // "AnnLee", and "   " becomes empty and is rejected below.
                nameEdit.setText(nameEdit.getText().toString().replaceAll(" ", ""));

                // On empty input the edit field stays open and the stored name is unchanged; an
                // alert is shown and the keyboard is hidden.
                if (nameEdit.getText() == null || nameEdit.getText().equals(null) || nameEdit.getText().toString().equals("") || nameEdit.getText().toString().trim().isEmpty()) {
                    GameConfig.showMessageDialog(New_Profile_screen.this, "You Can't leave Empty Name", "Alert ", 0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
                } else {
                    // The label is filled from the value read back out of PreferenceManager, so it
                    // shows exactly what was stored.
                    PreferenceManager.setUserName("" + nameEdit.getText());
                    nameEdit.setVisibility(View.GONE);
                    userName.setText("" + PreferenceManager.getUserName());
                    userName.setVisibility(View.VISIBLE);
                    changeNameButton.setImageResource(R.drawable.edit_avatar);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });


		nameEdit.setTypeface(displayHelper.typeface);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(35f)));
		// Only visibility changes here. The click listeners stay attached, but views that are GONE
		// receive no taps.
		if (playing) {
			changeProfileButton.setVisibility(View.GONE);
			changeNameButton.setVisibility(View.GONE);

		}
	}

    /**
     * All sizes are pixels. Widths come from scale, against a 1280-wide reference, and heights are
     * screenHeight*n/720; for example, a 1080-pixel-tall screen gives lin_title a top margin of
     * 20*1080/720 = 30. Most params are fetched from the layout and changed in place, so each cast
     * must match the view's actual parent type, or it throws ClassCastException.
     */
    @SuppressLint("WrongViewCast")
    private void layoutViews() {
        // For View Layout Paramaters
        // close_button
        int buttonWidth = scale(84);
        // scaleRatio reads the display's own width. If both widths are 1920, the height comes out
        // at 124 while scale(84) gives a width of 126, so the button is slightly narrower in
        // height than in width.
        int buttonHeight = scaleRatio(83, 84, 83);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonWidth, buttonHeight, Gravity.RIGHT | Gravity.TOP);
        layoutParams.rightMargin = scale(18);
        layoutParams.topMargin = scaleRatio(14, 84, 83);
        closeButton.setLayoutParams(layoutParams);

        // title
        layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.lin_title).getLayoutParams();
        // The title row is pushed down by 20/720 of the screen height, and lin_btm below it by
        // 40/720.
        layoutParams.topMargin = GameConfig.screenHeight * 20 / 720;
        // lin_btm
        layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.lin_btm).getLayoutParams();
        layoutParams.topMargin = GameConfig.screenHeight * 40 / 720;

        // lin
        int linWidth = scale(700);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin).getLayoutParams();
        linearParams.topMargin = GameConfig.screenHeight * 5 / 720;
        linearParams.width = linWidth;

        // lin21
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin21).getLayoutParams();
        linearParams.topMargin = GameConfig.screenHeight * 25 / 720;
        // lin21 is half the 700-unit width set on lin above.
        linearParams.width = linWidth / 2;

        // lin2
        linWidth = scale(700);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin2).getLayoutParams();
        linearParams.bottomMargin = GameConfig.screenHeight * 10 / 720;
        linearParams.width = linWidth;

        // chips_icon
        linWidth = scale(48);
        // The chip icon takes its width from scale(48) but its height from screenHeight, so its
        // shape follows the screen's aspect ratio.
        int linHeight = (GameConfig.screenHeight * 44 / 720);
        linearParams = (LinearLayout.LayoutParams) chipsIcon.getLayoutParams();

        linearParams.width = linWidth;
        linearParams.height = linHeight;
        linearParams.gravity = Gravity.CENTER_VERTICAL;
        linearParams.rightMargin = scale(10);

        // lin3
        linHeight = (GameConfig.screenHeight * 380 / 720);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin3).getLayoutParams();
        linearParams.height = linHeight;

        // main_lin_details
        layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.main_lin_details).getLayoutParams();
        // The details block starts 125/720 of the screen height from the top; for example, 187
        // pixels on a 1080-pixel-tall screen.
        layoutParams.topMargin = (GameConfig.screenHeight * 125) / 720;

        //lin_datails1
        detailsLayout.setPadding(scale(20), 0, scale(20), 0);

        // lin_datails111
        linWidth = scale(581);
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_datails111).getLayoutParams();
        linearParams.width = linWidth;

        // frm_bidwhist
        linWidth = scale(290);
        // Keeps a 290:63 box ratio. On a 1920-wide screen, scale(290) = 435 and the height is
        // 435*63/290 = 94 after integer truncation. frm_whist below reuses both values.
        linHeight = linWidth * 63 / 290;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frm_bidwhist).getLayoutParams();
        linearParams.width = linWidth;
        linearParams.height = linHeight;


        // frm_whist
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.frm_whist).getLayoutParams();
        linearParams.width = linWidth;
        linearParams.height = linHeight;

        linWidth = scale(581);
        // Keeps a 581:189 ratio. At 1920 wide, scale(581) = 871 and 871*189/581 = 283.
        linHeight = linWidth * 189 / 581;
        // lin_datails11
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_datails11).getLayoutParams();
        linearParams.width = linWidth;
        linearParams.height = linHeight;

        // The eight stat rows below share this height; for example, 66*1080/720 = 99 pixels on a
        // 1080-pixel-tall screen.
        linHeight = (GameConfig.screenHeight * 66 / 720);
        // lin_game1
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_game1).getLayoutParams();
        linearParams.height = linHeight;

        // lin_game2
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_game2).getLayoutParams();
        linearParams.height = linHeight;

        // lin_win1
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_win1).getLayoutParams();
        linearParams.height = linHeight;

        // lin_win2
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_win2).getLayoutParams();
        linearParams.height = linHeight;

        // lin_boston1
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_boston1).getLayoutParams();
        linearParams.height = linHeight;

        // lin_boston2
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_boston2).getLayoutParams();
        linearParams.height = linHeight;

        // lin_success_ratio1
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_success_ratio1).getLayoutParams();
        linearParams.height = linHeight;

        // lin_success_ratio2
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_success_ratio2).getLayoutParams();
        linearParams.height = linHeight;

        // lin_user
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_user).getLayoutParams();
        linearParams.rightMargin = (GameConfig.screenWidth * 20) / 1280;

        linHeight = scale(560);
        // lin_user1
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_user1).getLayoutParams();
        linearParams.gravity = Gravity.CENTER_HORIZONTAL;

        int size = (GameConfig.screenWidth * 260) / 1280;
        // mark_size sets user_image's first size. The new params assigned to userImage further
        // down replace it.
        int mark_size = (GameConfig.screenWidth * 235) / 1280;

        // user_image
        layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.user_image).getLayoutParams();
        layoutParams.bottomMargin = (GameConfig.screenHeight * 5) / 720;
        layoutParams.width = (mark_size);
        layoutParams.height = (mark_size);


        int pwidth = (GameConfig.screenWidth * 242) / 1280;
        int pheight = (GameConfig.screenHeight * 60) / 720;
        // change_profile
        layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.change_profile).getLayoutParams();
        layoutParams.width = pwidth;
        layoutParams.height = pheight;

        // layout_user_frame
        int Fsize = (GameConfig.screenWidth * 300) / 1280;
        userFrame = (FrameLayout) findViewById(R.id.user_frame);
        LinearLayout.LayoutParams userFrameLayoutParams = new LinearLayout.LayoutParams(Fsize, Fsize, 1 * 51);
        userFrame.setLayoutParams(userFrameLayoutParams);

        // layout_user_imagee
        FrameLayout.LayoutParams user_imageeLayoutParams = new FrameLayout.LayoutParams(Fsize, Fsize, Gravity.CENTER);
        try {
            // Replaces the user_image params adjusted above with a new centred square the size of
            // the frame, so the earlier size and bottom margin no longer apply. Any exception is
            // printed and the earlier params stay in place.
            userImage.setLayoutParams(user_imageeLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // lin_user_name
        linWidth = scale(270);
        // Keeps a 270:60 ratio; for example, scale(270) = 405 at 1920 wide gives a height of
        // 405*60/270 = 90.
        linHeight = ((linWidth) * 60) / 270;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin_user_name).getLayoutParams();

        linearParams.width = linWidth;
        linearParams.height = linHeight;
        linearParams.topMargin = (GameConfig.screenHeight * 30) / 720;
        linearParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // user_name
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.user_name).getLayoutParams();
        linHeight = (((scale(220)) * 60) / 201);
        linearParams.gravity = Gravity.CENTER_VERTICAL;
        // change_name
        buttonWidth = scale(84);
        buttonHeight = (buttonWidth * 50) / 50;
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.change_name).getLayoutParams();
        linearParams.width = buttonWidth;
        linearParams.height = buttonHeight;
        linearParams.gravity = Gravity.CENTER_VERTICAL;

        // lin33
        linearParams = (LinearLayout.LayoutParams) findViewById(R.id.lin33).getLayoutParams();
        linearParams.topMargin = (GameConfig.screenHeight * 3) / 720;

        // changeNameButton is the change_name view sized above, so these 56-unit values are the
        // size it ends up with.
        buttonWidth = scale(56);
        buttonHeight = (buttonWidth * 56) / 56;
        linearParams = (LinearLayout.LayoutParams) changeNameButton.getLayoutParams();
        linearParams.width = (buttonWidth);
        linearParams.height = (buttonHeight);


    }

	/**
	 * Fills the name, chip count, picture and counters from PreferenceManager. It must run after
	 * bindViews, and onCreate wraps it in a try, so an exception stops it partway and leaves the
	 * remaining fields with their layout defaults.
	 */
	private void populateStats() {
		userName.setText("" + PreferenceManager.getUserName());
		
		// Values below 10000 use numberFormat, so 9500 goes through numberFormat; 10000 and above,
		// such as 25000, go to formatChips.
		if(PreferenceManager.getChips()<10000) {
			txtChipsGet.setText(String.format("%s", displayHelper.numberFormat.format(PreferenceManager.getChips())));
		}else {
			txtChipsGet.setText(String.format("%s", displayHelper.formatChips(PreferenceManager.getChips())));
		}

		// An empty stored path means a built-in avatar, so the drawable from getProfilePic is
		// shown. Otherwise the stored file is decoded.
		if (PreferenceManager.getUserPicture().equals(""))
			userImage.setImageResource(PreferenceManager.getProfilePic());
		else {
			Bitmap myBitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
			if (myBitmap != null) {
				// Scaled to a fixed 256x256, whatever the source aspect ratio. If decoding returns
				// null, the image keeps its layout default and the avatar flag is not touched.
				myBitmap = Bitmap.createScaledBitmap(myBitmap, 256, 256, false);
				userImage.setImageBitmap(myBitmap);
				// Clearing the avatar flag stops showAvatarDialog from pre-marking an avatar while
				// a custom photo is in use.
				PreferenceManager.setSetPicInAvatar(false);
			}
		}

		// Each value is printed as plain text. bidWhistWinGet shows getGamePlayCount minus
		// get235Won; for example, 10 and 4 show 6. whistWinGet shows get78Played minus
		// getSetWon78. The Boston and country value fields get no text here.
		bidWhistGameGet.setText("" + PreferenceManager.get235Won());
		bidWhistSuccessRatioGet.setText("" + PreferenceManager.getGamePlayCount());
		bidWhistWinGet.setText("" + (PreferenceManager.getGamePlayCount() - PreferenceManager.get235Won()));
		whistGameGet.setText("" + PreferenceManager.getSetWon78());
		whistWinGet.setText("" + (PreferenceManager.get78Played() - PreferenceManager.getSetWon78()));
		whistSuccessRatioGet.setText("" + PreferenceManager.get78Played());
	}

	/**
	 * Sets every label's size in pixels through scaleTextSize and applies tf.typeface. Sizes are
	 * 40 and 30 for the title and subtitle, 35 for the name and section titles, 55 for the chip
	 * value and 30 for every stat cell. It runs from bindViews, before layoutViews.
	 */
	private void applyTextStyles() {
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(40f)));
		subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		title.setTypeface(tf.typeface);
		subTitle.setTypeface(tf.typeface);

		userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(35f)));
		userName.setTypeface(tf.typeface);

		changeProfileButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		changeProfileButton.setTypeface(tf.typeface);

		txtChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(25f)));
		txtChipsGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(55f)));
		txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(25f)));
		txtCountryCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(25f)));
		txtCountryGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(25f)));

		txtChips.setTypeface(tf.typeface);
		txtChipsGet.setTypeface(tf.typeface);
		txtCountry.setTypeface(tf.typeface);
		txtCountryCom.setTypeface(tf.typeface);
		txtCountryGet.setTypeface(tf.typeface);

		// labels
		bidWhistTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(35f)));
		bidWhistTitle.setTypeface(tf.typeface);
		whistTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(35f)));
		whistTitle.setTypeface(tf.typeface);

		bidWhistGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistGameCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistGameGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistGameCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistGameGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));

		bidWhistWin.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistWinCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistWinGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistWin.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistWinCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistWinGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));

		bidWhistBoston.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistBostonCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistBostonGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistBoston.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistBostonCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistBostonGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));

		bidWhistSuccessRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistSuccessRatioCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		bidWhistSuccessRatioGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistSuccessRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistSuccessRatioCom.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));
		whistSuccessRatioGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(30f)));

		bidWhistGame.setTypeface(tf.typeface);
		bidWhistGameCom.setTypeface(tf.typeface);
		bidWhistGameGet.setTypeface(tf.typeface);
		whistGame.setTypeface(tf.typeface);
		whistGameCom.setTypeface(tf.typeface);
		whistGameGet.setTypeface(tf.typeface);

		bidWhistWin.setTypeface(tf.typeface);
		bidWhistWinCom.setTypeface(tf.typeface);
		bidWhistWinGet.setTypeface(tf.typeface);
		bidWhistBostonGet.setTypeface(tf.typeface);
		whistWin.setTypeface(tf.typeface);
		whistWinCom.setTypeface(tf.typeface);
		whistWinGet.setTypeface(tf.typeface);
		bidWhistBoston.setTypeface(tf.typeface);
		bidWhistBostonCom.setTypeface(tf.typeface);
		bidWhistBostonGet.setTypeface(tf.typeface);
		whistBoston.setTypeface(tf.typeface);
		whistBostonCom.setTypeface(tf.typeface);
		whistBostonGet.setTypeface(tf.typeface);

		bidWhistSuccessRatio.setTypeface(tf.typeface);
		bidWhistSuccessRatioCom.setTypeface(tf.typeface);
		bidWhistSuccessRatioGet.setTypeface(tf.typeface);
		whistSuccessRatio.setTypeface(tf.typeface);
		whistSuccessRatioCom.setTypeface(tf.typeface);
		whistSuccessRatioGet.setTypeface(tf.typeface);

	}

	/**
	 * Opens the dialog directly only if read and write external storage are both already granted.
	 * Otherwise both are requested together under PERMISSION_CAMERA, the dialog opens later from
	 * onRequestPermissionsResult, and a second click sound plays after the one onClick already
	 * played.
	 */
	private void checkStoragePermission() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			if (canShowDialog)
				showPictureDialog();
		} else {
			ActivityCompat.requestPermissions(New_Profile_screen.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
			soundPlayer.playButtonClick();
		}
	}

	// Call to Camera to capture Picture.
	private void goToCamera() {
		utils.DebugLog.print("INSIDE CAMERA MATHOD : : 1");
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri temp = null;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				// The authority string must match a FileProvider declared for this package. When
				// external storage is not mounted, temp stays null and the intent carries a null
				// EXTRA_OUTPUT.
				temp = FileProvider.getUriForFile(this, "com.welritia.doteenpanch.provider", tempPhoto1);

			}

			try {
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, temp);
				takePictureIntent.putExtra("return-data", true);
				// Grants the receiving camera app read access to the content URI for as long as it
				// handles this intent.
				takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
			} catch (Exception e) {
				utils.DebugLog.print("INSIDE CAMERA MATHOD : : 1  " + e);
				e.printStackTrace();
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void pickFromGallery() {
		// Lets the user pick an image from the external images collection. The returned content
		// URI is read in onActivityResult under REQUEST_CODE_GALLERY and copied into tempPhoto1.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		try {
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends both temporary paths to CropImage under "image-path" and "image-path1", with a 6:6
	 * aspect so the crop box is square. The result returns under REQUEST_CODE_CROP_IMAGE, and any
	 * launch failure is only printed.
	 */
	private void startCrop() {
		try {
			Intent intent = new Intent(getApplicationContext(), CropImage.class);
			intent.putExtra("image-path", tempPhoto.getPath());
			intent.putExtra("image-path1", tempPhoto1.getPath());
			intent.putExtra("scale", true);
			intent.putExtra("aspectX", 6);
			intent.putExtra("aspectY", 6);
			startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
			utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: startCropImage");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the first grant result is checked; because results follow the order requested, that
		// is WRITE_EXTERNAL_STORAGE. On denial nothing happens, and the user has to tap the button
		// again.
		switch (requestCode) {
			case PERMISSION_CAMERA: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (canShowDialog) {
						showPictureDialog();
					}
				}

				break;
			}
		}
	}

	/**
	 * Builds a ten-avatar picker each time, dismissing a visible previous one. Because
	 * setCancelable(false) is set, only the close icon or a pick dismisses it. A pick sets the
	 * on-screen image and stores the chosen drawable and its index in PreferenceManager.
	 */
	public void showAvatarDialog() {

		if (avatarDialog != null && avatarDialog.isShowing()) {
			avatarDialog.dismiss();
			avatarDialog = null;
		}
		avatarDialog = new Dialog(New_Profile_screen.this, R.style.Theme_Transparent);
		avatarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		avatarDialog.setContentView(R.layout.avatart_popup);
		avatarDialog.setCancelable(false);
		FrameLayout[] frame_circleImages = new FrameLayout[10];
		ImageView[] image_roundCircles = new ImageView[10];
		ImageView[] image_marks = new ImageView[10];
		LinearLayout linearLayout = (LinearLayout) avatarDialog.findViewById(R.id.linear_second);
		TextView textView = (TextView) avatarDialog.findViewById(R.id.text_title);
		ImageView image_close = (ImageView) avatarDialog.findViewById(R.id.image_close);
		ImageView DownImpLine = (ImageView) avatarDialog.findViewById(R.id.imgLine);

		for (int i = 0; i < 10; i++) {
			// Views are found by the generated ids frame_pic0..9, image_mark0..9 and image_0..9.
			// If the layout lacks one, getIdentifier returns 0, findViewById returns null, and the
			// sizing loop below throws.
			frame_circleImages[i] = (FrameLayout) avatarDialog.findViewById(getResources().getIdentifier("frame_pic" + i, "id", getPackageName()));
			image_marks[i] = (ImageView) avatarDialog.findViewById(getResources().getIdentifier("image_mark" + i, "id", getPackageName()));
			image_roundCircles[i] = (ImageView) avatarDialog.findViewById(getResources().getIdentifier("image_" + i, "id", getPackageName()));
		}

		FrameLayout.LayoutParams lynLayoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
		lynLayoutParams.width = GameConfig.scaleWidth(1100);
		lynLayoutParams.height = GameConfig.scaleHeight(80);
		lynLayoutParams.topMargin = GameConfig.scaleHeight(20);

		textView.setTypeface(tf.typeface);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (displayHelper.scaleTextSize(50f)));

		lynLayoutParams = (FrameLayout.LayoutParams) image_close.getLayoutParams();
		lynLayoutParams.width = GameConfig.scaleHeight(70);
		lynLayoutParams.height = GameConfig.scaleHeight(70);
		lynLayoutParams.rightMargin = GameConfig.scaleWidth(20);
		lynLayoutParams.topMargin = GameConfig.scaleHeight(23);

		lynLayoutParams = (FrameLayout.LayoutParams) DownImpLine.getLayoutParams();
		lynLayoutParams.width = GameConfig.scaleHeight(345);
		lynLayoutParams.height = GameConfig.scaleHeight(8);
		lynLayoutParams.topMargin = GameConfig.scaleHeight(110);
		lynLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		// The order must match the frame indices, because a tap on frame_pic i stores and shows
		// dresses[i].
		int[] dresses = new int[]{R.drawable.robo, R.drawable.menew, R.drawable.me8, R.drawable.me1, R.drawable.me2, R.drawable.me3, R.drawable.me4, R.drawable.me5, R.drawable.me6, R.drawable.me7};

		// picks the tapped avatar and stores it as the profile picture
		View.OnClickListener listener = v -> {

            // Finds i by comparing the tapped view with each frame, so a single index picks the
            // drawable, the check mark and the stored mark.
            for (int i = 0; i < frame_circleImages.length; i++) {
                if (v == frame_circleImages[i]) {

                    soundPlayer.playButtonClick();
                    userImage.setImageResource(dresses[i]);
                    image_marks[i].setVisibility(View.VISIBLE);

                    // Clearing the stored picture path makes populateStats fall back to
                    // getProfilePic. The avatar flag and mark index let the next showAvatarDialog
                    // tick this avatar.
                    PreferenceManager.setGetMark(i);
                    PreferenceManager.setUserPicture("");
                    PreferenceManager.setSetPicInAvatar(true);
                    PreferenceManager.setProfilePic(dresses[i]);


                    avatarDialog.dismiss();
                }
            }
        };

		for (int i = 0; i < 10; i++) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frame_circleImages[i].getLayoutParams();
			layoutParams.width = GameConfig.scaleWidth(230);
			layoutParams.height = GameConfig.scaleWidth(230);
			// Every frame except indices 0 and 5 gets a 15-unit left margin.
			if (i == 1 || i == 2 || i == 3 || i == 4 || i == 6 || i == 7 || i == 8 || i == 9) {
				layoutParams.leftMargin = GameConfig.scaleWidth(15);
			}

			frame_circleImages[i].setOnClickListener(listener);
			FrameLayout.LayoutParams lyLayoutParams = (FrameLayout.LayoutParams) image_roundCircles[i].getLayoutParams();
			lyLayoutParams.width = GameConfig.scaleWidth(216);
			lyLayoutParams.height = GameConfig.scaleWidth(216);

			lyLayoutParams = (FrameLayout.LayoutParams) image_marks[i].getLayoutParams();
			lyLayoutParams.width = GameConfig.scaleWidth(70);
			lyLayoutParams.height = GameConfig.scaleWidth(70);
			lyLayoutParams.rightMargin = (GameConfig.scaleHeight(5));
			lyLayoutParams.topMargin = GameConfig.scaleHeight(5);

			// While the avatar flag is set, the mark at the stored index is shown; the stored
			// index must be within 0..9 or the array access throws.
			if (PreferenceManager.isSetPicInAvatar()) {
				image_marks[PreferenceManager.getGetMark()].setVisibility(View.VISIBLE);
			}
		}

		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
		layoutParams1.topMargin = GameConfig.scaleHeight(50);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarDialog.findViewById(R.id.linear_first).getLayoutParams();
		layoutParams.topMargin = GameConfig.scaleHeight(70);

		image_close.setOnClickListener(v -> {
            soundPlayer.playButtonClick();
            avatarDialog.dismiss();
        });

		// Uses the same non-focusable show sequence as showPictureDialog, so the dialog keeps the
		// activity's system UI state.
		if (!New_Profile_screen.this.isFinishing() && avatarDialog.getWindow() != null) {
			avatarDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			GameConfig.showDialog(avatarDialog, this);
			avatarDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
			avatarDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: " + requestCode + ",, resultCode:: " + resultCode);
		// Cancelled or failed results stop here, so backing out of the picker, camera or cropper
		// leaves the current picture unchanged.
		if (resultCode != RESULT_OK)
			return;
		// Result code 16061 only triggers a short toast and falls through to the checks below.
		if (requestCode == 16061) {
			Toast.makeText(New_Profile_screen.this, "XOXOX   ... returned_from_app_settings_to_activity ", Toast.LENGTH_SHORT).show();
		}
		utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: " + requestCode + ",, data:: " + data);
		if (requestCode == REQUEST_CODE_GALLERY) {
			utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_GALLERY");
			try {
				// try-with-resources closes both streams even if copyStream throws. Any failure,
				// including a null data intent, is printed and startCrop is skipped.
				try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
					 FileOutputStream fileOutputStream = new FileOutputStream(tempPhoto1)) {
					copyStream(inputStream, fileOutputStream);
				}
				startCrop();
			} catch (Exception e) {
				utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_GALLERY catch");
				e.printStackTrace();
			}
		} else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
			utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_TAKE_PICTURE");
			// The camera already wrote its image to tempPhoto1 through EXTRA_OUTPUT, so data is
			// not read here.
			startCrop();

		} else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
			utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE");
			// The cropper returns the final file path in its "image-path" extra; a missing path
			// leaves everything unchanged.
			String path = data.getStringExtra("image-path");
			if (path == null) {
				return;
			}

			// Set before decoding, so it stays true even if the decode below fails.
			DashBoard.rewardVideoReady = true;
			// The path is stored before decoding, so populateStats decodes it again the next time
			// this screen opens.
			PreferenceManager.setUserPicture(path);

			try {
				Bitmap myBitmap = BitmapFactory.decodeFile(PreferenceManager.getUserPicture());
				if (myBitmap != null) {
					myBitmap = Bitmap.createScaledBitmap(myBitmap, 256, 256, false);
					userImage.setImageBitmap(myBitmap);
					PreferenceManager.setSetPicInAvatar(false);
					// DashBoard.profileImage is a static view on the other screen; updating it
					// here keeps that screen in sync. If it is null, the exception is caught after
					// userImage has already changed.
					DashBoard.profileImage.setImageBitmap(myBitmap);
				} else {
					// If the file cannot be decoded, both images fall back to the stored avatar
					// drawable, while the unreadable path stays stored.
					userImage.setImageResource(PreferenceManager.getProfilePic());
					DashBoard.profileImage.setImageResource(PreferenceManager.getProfilePic());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			utils.DebugLog.print("WWWWWWWWWWWWWWWWWWWWWWW:: onActivityResult:: REQUEST_CODE_CROP_IMAGE11111111111111111111");
		}

	}

	@Override
	public void onBackPressed() {
		// Finishes directly, the same way closeButton does, without calling super.
		finish();
	}

	@Override
	public void onClick(View v) {

        // One debounce covers all three buttons. For example, with lastClickTime at 5000, a tap at
        // 5600 is ignored and a tap at 6000 is accepted. The initial 0 lets the first tap through
        // once more than a second has passed since boot.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

		if (v == closeButton) {
			closeButton.startAnimation(clickAnimation);
			// Only this branch checks soundPlayer for null; the other two branches call it
			// directly.
			if (null != soundPlayer) {
				soundPlayer.playButtonClick();
			}
			finish();
		} else if (v == changeProfileButton) {


			soundPlayer.playButtonClick();
			if (canShowDialog) {
				utils.DebugLog.print(">>>>> PERMISSION_CHECK FIRST TIME::191919191 ");
				// Runtime permissions exist from API 23, so only those versions go through
				// checkStoragePermission. Older versions open the dialog directly, and only when
				// the screen was not started with "playing".
				if (Build.VERSION.SDK_INT >= 23) {
					utils.DebugLog.print(">>>>> PERMISSION_CHECK FIRST TIME:: ");
					checkStoragePermission();
				} else {
					// Building Version
					utils.DebugLog.print(">>>>> WITHOUT PERMISSION_CHECK :: ");
					if (!playing)
						showPictureDialog();
				}
			}

		} else if (v == changeNameButton) {
			soundPlayer.playButtonClick();
			// The first tap switches to edit mode, filling the field with the stored name. The
			// second tap leaves edit mode and saves unless the text is blank.
			if (userName.getVisibility() == View.VISIBLE) {
				userName.setVisibility(View.GONE);
				nameEdit.setText("" + PreferenceManager.getUserName());
				nameEdit.setVisibility(View.VISIBLE);
				changeNameButton.setImageResource(R.drawable.btn_check);

			} else {
				// Blank or whitespace-only text just closes the editor and restores the stored
				// name. Unlike the keyboard action, this path saves the text with its spaces kept.
				if (nameEdit.getText() == null || nameEdit.getText().equals(null) || nameEdit.getText().toString().equals("") || nameEdit.getText().toString().trim().isEmpty()) {
					nameEdit.setVisibility(View.GONE);
					userName.setText("" + PreferenceManager.getUserName());
					userName.setVisibility(View.VISIBLE);
					changeNameButton.setImageResource(R.drawable.edit_avatar);
				} else {
					PreferenceManager.setUserName("" + nameEdit.getText());
					nameEdit.setVisibility(View.GONE);
					userName.setText("" + PreferenceManager.getUserName());
					userName.setVisibility(View.VISIBLE);
					changeNameButton.setImageResource(R.drawable.edit_avatar);
				}
			}

		}
	}

	/**
	 * The order matters: tf and soundPlayer are created and playing is read before bindViews uses
	 * them, and populateStats needs the bound views. The temporary files are chosen last, before
	 * any tap can start the picture flow.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.new__profile_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		tf = new FontLoader(getAssets());
		soundPlayer = AudioManager.getInstance(getApplicationContext());
		// Defaults to false, so a plain launch with no extra allows both picture and name editing.
		playing = getIntent().getBooleanExtra("playing", false);

		bindViews();

		try {
			// Wrapped so that a failure while decoding or formatting stats still leaves the screen
			// open.
			populateStats();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Both temporary files sit on external storage only when it is mounted; goToCamera repeats
		// the mounted check before building its content URI.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhoto = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
			tempPhoto1 = new File(Environment.getExternalStorageDirectory(), "temp_photo1.jpg");
		} else {
			tempPhoto = new File(New_Profile_screen.this.getFilesDir(), "temp_photo.jpg");
			tempPhoto1 = new File(New_Profile_screen.this.getFilesDir(), "temp_photo1.jpg");
		}

	}

	/**
	 * Scales value by the display width relative to 1280 pixels; integer division at each step
	 * truncates. For example, at 1920 pixels with (83, 84, 83): 1920*84/1280 = 126, 126*83/84 =
	 * 124, then 83*124/83 = 124. With value 14 the same width gives 14*124/83 = 20.
	 */
	public int scaleRatio(int value, int old_device_width, int new_device_width) {
		int width = getResources().getDisplayMetrics().widthPixels;
		return value * (width * old_device_width / 1280 * new_device_width / old_device_width) / new_device_width;
	}

	/**
	 * Maps a length on a 1280-wide reference to pixels using GameConfig.screenWidth; for example,
	 * 84 becomes 84*1920/1280 = 126 on a 1920-wide screen.
	 */
	public int scale(int value) {
		return value * GameConfig.screenWidth / 1280;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of stream. It does not close either
	 * stream; the caller's try-with-resources does that.
	 */
	private static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;

		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}
}
