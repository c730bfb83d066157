/*
 * Shows three switches bound to PreferenceManager's sound, vibration and notification flags, plus
 * a close button. Each switch is first set from its stored flag and then given a listener that
 * writes each change back and plays the click sound, so a later opening of the screen shows what
 * was chosen here.
 */
package com.welritia.doteenpanch;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;

/**
 * Settings screen opened from DashBoard: sound, vibration and notification switches kept in
 * PreferenceManager, and a close button back to DashBoard.
 */
public class SettingScreen extends BaseActivity {

    CompoundButton soundToggle;
    CompoundButton vibrationToggle;
    CompoundButton notificationToggle;
    AudioManager clickSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting_screen);
        // One shared AudioManager instance taken from the application context; every listener
        // below plays its click through it.
        clickSound = AudioManager.getInstance(getApplicationContext());

        soundToggle = (CompoundButton) findViewById(R.id.sound_toggle);
        vibrationToggle = (CompoundButton) findViewById(R.id.vibration_toggle);
        notificationToggle = (CompoundButton) findViewById(R.id.notification_toggle);

        // The switches show the stored values before their listeners are set.
        soundToggle.setChecked(PreferenceManager.isSound());
        vibrationToggle.setChecked(PreferenceManager.isVibrate());
        notificationToggle.setChecked(PreferenceManager.isNotification());

        // The new state is stored before the click is played, so the flag is already current when
        // the sound is requested.
        soundToggle.setOnCheckedChangeListener((button, checked) -> {
            PreferenceManager.setSound(checked);
            clickSound.playButtonClick();
        });
        vibrationToggle.setOnCheckedChangeListener((button, checked) -> {
            PreferenceManager.setVibrate(checked);
            clickSound.playButtonClick();
        });
        notificationToggle.setOnCheckedChangeListener((button, checked) -> {
            PreferenceManager.setNotification(checked);
            clickSound.playButtonClick();
        });

        findViewById(R.id.close_btn).setOnClickListener(v -> {
            clickSound.playButtonClick();
            finish();
        });
    }
}
