/*
 * Shows a screen offering a rewarded video for chips, with a title picked from
 * Playing_Activity.adThreshold and a chip figure taken from the launching intent's extras. The
 * close button counts the dismissal in the shared GameState, opens DashBoard and finishes. The
 * watch button needs a connected network, checked across every network the connectivity service
 * lists. With a network, it shows DashBoard's rewarded video if that has loaded, and otherwise
 * asks it to load and shows a notice dialog.
 */
package com.welritia.doteenpanch;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.text.MessageFormat;

import utils.TextViewWithImages;

public class LostRewardActivity extends BaseActivity {

    GameState gameState= GameState.getInstance();

    ImageView closeButton, watchVideoButton;
    TextView titleText ,totalChipsText;
    TextViewWithImages rewardText;
    private Dialog rewardDialog;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lost_reward_video);
        totalChipsText = (TextView) findViewById(R.id.total_no_chip);
        rewardText = (TextViewWithImages) findViewById(R.id.rewardtxt);
        watchVideoButton = (ImageView) findViewById(R.id.btn_watch_video);
        closeButton = (ImageView) findViewById(R.id.close);
        titleText = findViewById(R.id.title_txt);
        String rewardValue  = String.valueOf(PreferenceManager.getVReward());
        Log.d("DIFRENCE", "onCreate: " + GameConfig.lastChips);
        Log.d("DIFRENCE", "onCreate: " +PreferenceManager.getChips());
        long diff = GameConfig.lastChips-PreferenceManager.getChips();
        // A negative adThreshold selects the winning title; zero or above selects the losing one.
        if (Playing_Activity.adThreshold <0)
        {
            titleText.setText("You Won Chips");
        }
        else
        {
            titleText.setText("Lost of Chips");
        }
        // Expects the intent to carry extras with a "Chips" string and a "BootValue" int. A
        // "Chips" of exactly "0" shows 0, and any other value shows the boot value instead:
        // "Chips" of "250" with BootValue 100 shows 100.
        Bundle bundle1 = getIntent().getExtras();
        String chipsExtra = bundle1.getString("Chips");
        int bootValue = bundle1.getInt("BootValue");
        if (chipsExtra.equals("0"))
        {
            totalChipsText.setText(MessageFormat.format("{0}", 0));

        }
        else {
            totalChipsText.setText(MessageFormat.format("{0}", bootValue));
        }

        FontLoader fontLoader=new FontLoader(getAssets());

        totalChipsText.setTypeface(fontLoader.typeface);
        titleText.setTypeface(fontLoader.typeface);
        rewardText.setTypeface(fontLoader.typeface);
        // Text scale is the screen width over a 720-pixel base, so a 1080-pixel-wide screen gives
        // 1.5; the color is black.
        rewardText.configure((float)GameConfig.screenWidth/ 720F, Color.parseColor("#000000"));
        // Every "###" in the out_of_chips string is replaced by the video reward read from
        // PreferenceManager.
        rewardText.setText(getResources().getString(R.string.out_of_chips).replace("###", ""+rewardValue));


        closeButton.setOnClickListener(view1 -> {
            // closeCount in the shared GameState grows by one per tap and is not reset here.
            gameState.closeCount++;
            Log.e("countervalue", "counter...................."+ gameState.closeCount);
            startActivity(new Intent(LostRewardActivity.this, DashBoard.class));
            finish();
        });
        watchVideoButton.setOnClickListener(view1 -> {
            if (isNetworkAvailable()){
                // The ad object is static on DashBoard, so it is null until DashBoard sets it;
                // when it is null the dialog still appears but no load is requested.
                if (DashBoard.mRewardedVideoAd != null && DashBoard.mRewardedVideoAd.isLoaded()){
                    DashBoard.mRewardedVideoAd.show();
                    GameConfig.getInstance().logEvent("You lost","Screen Video");
                }
                else {
                    if (DashBoard.mRewardedVideoAd != null)
                        DashBoard.mRewardedVideoAd.loadAd(getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                    showRewardDialog();
                }
            }else{
                GameConfig.showMessage(LostRewardActivity.this,"No network is available. \nPlease check your network connections.","No Internet Available", Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * Returns true as soon as any listed network reports CONNECTED; a null manager or a null list
     * gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null)
                for (NetworkInfo networkInfo : networkInfos) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
        }
        return false;
    }
    @SuppressLint("SetTextI18n")
    private void showRewardDialog() {
        // An open dialog is dismissed before the field is replaced, so only one notice shows at a
        // time.
        if (rewardDialog != null && rewardDialog.isShowing())
            rewardDialog.dismiss();
        rewardDialog = new Dialog(LostRewardActivity.this, R.style.Theme_Transparent);
        rewardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rewardDialog.setContentView(R.layout.new_dialog_video);
        // Not cancelable, so back presses and outside taps are ignored; only dia_btn_1 closes it.
        rewardDialog.setCancelable(false);
        rewardDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView diaButton1 = (TextView) rewardDialog.findViewById(R.id.dia_btn_1);
        TextView titleTextview = (TextView) rewardDialog.findViewById(R.id.di_title);
        TextView messageTextView = (TextView) rewardDialog.findViewById(R.id.di_message);
        FontLoader fontLoader=new FontLoader(getAssets());
        titleTextview.setTypeface(fontLoader.typeface);
        messageTextView.setTypeface(fontLoader.typeface);
        diaButton1.setTypeface(fontLoader.typeface);
        diaButton1.setOnClickListener(view -> rewardDialog.dismiss());
        // The button listener is already attached, but when the activity is finishing or the
        // dialog has no window nothing is shown.
        if (LostRewardActivity.this.isFinishing() || rewardDialog.getWindow() == null) return;
        // The window stays non-focusable while showDialog runs and takes the activity's system
        // UI flags, so the fullscreen look carries over to the dialog. The flag is cleared
        // afterwards so the dialog can take input.
        rewardDialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        GameConfig.showDialog(rewardDialog, LostRewardActivity.this);
        rewardDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        rewardDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
