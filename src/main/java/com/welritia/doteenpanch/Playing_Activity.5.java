package com.welritia.doteenpanch;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static int adThreshold = 0;
    Dialog confirmDialog = null;
    boolean activityVisible;
    boolean collectedFlag = false;
    boolean adRewarded = false;
    SoundManager soundPlayer;
    ImageView backgroundImage2;
    GameConfig config = GameConfig.getInstance();
    int betConst = 0;
    int winningConstant = 0;
    DataStore gameState;

    private void showExitDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
            confirmDialog = null;
        } else if (confirmDialog != null) {
            if (confirmDialog.isShowing()) confirmDialog.dismiss();
            confirmDialog = null;
        }
        // Any earlier dialog has been dismissed and dropped above, so only one exit dialog is ever
        // referenced at a time.
        confirmDialog = new Dialog(this, R.style.Theme_Transparent);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.dialog);
        // Back and outside touches do not close it; only the yes and no buttons do.
        confirmDialog.setCancelable(false);

        TextView tvTitle = confirmDialog.findViewById(R.id.tvTitle);
        tvTitle.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), GameConfig.scaleWidth(20), GameConfig.scaleHeight(20));
        // Sizes come from GameConfig's scaled pixel values, so text size is set in raw pixels
        // rather than sp.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(36));
        tvTitle.setTypeface(gameState.appTypeface, Typeface.BOLD);
        tvTitle.setText(R.string.exit_game);

        View line = confirmDialog.findViewById(R.id.line);
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineParams.height = GameConfig.scaleHeight(4);
        lineParams.width = GameConfig.scaleWidth(600);

        TextView tvMessage = confirmDialog.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(gameState.appTypeface, Typeface.BOLD);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(32));
        Button yesButton = confirmDialog.findViewById(R.id.button1);
        yesButton.setTypeface(gameState.appTypeface, Typeface.BOLD);
        yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
        yesButton.setText(R.string.yes);
        yesButton.setBackgroundResource(R.drawable.red_button);
        Button noButton = confirmDialog.findViewById(R.id.button2);
        noButton.setTypeface(gameState.appTypeface, Typeface.BOLD);
        noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(24));
        noButton.setText(R.string.no);
        noButton.setBackgroundResource(R.drawable.btn_collect_chips_green);
        LinearLayout.LayoutParams paramsYes = (LinearLayout.LayoutParams)
                yesButton.getLayoutParams();
        paramsYes.height = GameConfig.scaleHeight(60);
        paramsYes.width = GameConfig.scaleWidth(150);
        LinearLayout.LayoutParams paramsMsg = (LinearLayout.LayoutParams)
                tvMessage.getLayoutParams();
        paramsMsg.topMargin = GameConfig.scaleHeight(30);
        LinearLayout.LayoutParams paramsLL = (LinearLayout.LayoutParams)
                confirmDialog.findViewById(R.id.llButtons).getLayoutParams();
        paramsLL.topMargin = GameConfig.scaleHeight(30);
        LinearLayout.LayoutParams paramsNo = (LinearLayout.LayoutParams)
                noButton.getLayoutParams();
        paramsNo.height = GameConfig.scaleHeight(60);
        paramsNo.width = GameConfig.scaleWidth(150);
        tvMessage.setText(R.string.sure_quit_game);
        yesButton.setOnClickListener(view -> {
            soundPlayer.playButtonClick();
            confirmDialog.dismiss();
            config.playState = 0;
            PreferenceManager.setMagicTimer(0);
            finish();
            if (DashBoard.uiHandler != null) {
                Log.e("INTRESTIALADS ", "IntrestialAds: 111111111>>>>");
                // Tell the dashboard about the chips won and whether to show an ad
                Message msg = new Message();
                msg.what = 8888;
                // arg1 is 0 unless chips were collected. If the stored win is 0 it carries
                // adThreshold; otherwise it carries the win minus adThreshold. For example, 500
                // won with a threshold of 200 sends 300, and a threshold larger than the win sends
                // a negative value.
                if (collectedFlag) {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 2222222222>>>>");
                    if (PreferenceManager.getWinChips() == 0) {
                        Log.e("INTRESTIALADS ", "IntrestialAds: 333333333>>>>");
                        msg.arg1 = adThreshold;
                    } else if (PreferenceManager.getWinChips() != 0) {
                        Log.e("INTRESTIALADS ", "IntrestialAds: 444444444>>>>");
                        msg.arg1 = PreferenceManager.getWinChips() - adThreshold;

                    }
                } else {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 55555555>>>>");
                    msg.arg1 = 0;
                }
                // arg2 is 0 once an ad reward was granted and 100 otherwise.
                if (adRewarded) {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 66666666>>>>");
                    msg.arg2 = 0;
                } else if (!adRewarded) {
                    Log.e("INTRESTIALADS ", "IntrestialAds: 7777777>>>>");
                    msg.arg2 = 100;
                }
                Log.e("INTRESTIALADS ", "IntrestialAds: 88888888>>>>");
                // The exit count only rises when the dashboard handler exists and the message is
                // actually sent.
                gameState.exitCount++;
                DashBoard.uiHandler.sendMessage(msg);
                Log.e("INTRESTIALADS ", "IntrestialAds: 9999999999>>>>");
            }
            // The dashboard is started whether or not its handler was available.
            Intent intent = new Intent(this, DashBoard.class);
            startActivity(intent);
            finish();
        });
        noButton.setOnClickListener(view -> {
            soundPlayer.playButtonClick();
            confirmDialog.dismiss();
        });
        if (!isFinishing()) {
            if (confirmDialog.getWindow() != null) {
                // Show without focus first so the dialog keeps the activity's system UI visibility
                confirmDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                GameConfig.showDialog(confirmDialog, Playing_Activity.this);
                // The activity's system UI flags are copied onto the dialog after it is shown,
                // while it still cannot take focus.
                confirmDialog.getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility());
                // Focusability is restored only after the flags are copied, so the dialog can take
                // input focus again.
                confirmDialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
        GameConfig.showDialog(confirmDialog, Playing_Activity.this);
    }

    /**
     * True only when this package owns the top activity of the most recent task and this activity
     * is marked visible.
     */
    private boolean isAppOnTop() {
        @SuppressLint("WrongConstant") ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName componentName =
                am.getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
        return componentName.getPackageName().equalsIgnoreCase(getPackageName()) && activityVisible;
    }

}
