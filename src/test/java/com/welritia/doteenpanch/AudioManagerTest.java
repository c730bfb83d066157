/*
 * Checks that AudioManager's sounds reach the SoundPool only while PreferenceManager has sound
 * switched on, using the shadow pool to see which raw resources were played.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() throws Exception {
        // A fresh player for this test's application; its pool is built by a background task.
        AudioManager.instance = null;
        // Cleared so that the loop below can tell when the new pool is ready; it polls every 20 ms
        // for at most 500 rounds, about ten seconds, and runs posted main-thread work in each
        // round.
        AudioManager.hathComingId = 0;
        AudioManager audio = AudioManager.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && AudioManager.hathComingId == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowSoundPool pool = shadowOf(AudioManager.soundPool);

        PreferenceManager.setSound(false);
        audio.playChips();
        assertFalse(pool.wasResourcePlayed(R.raw.mindi_won));

        PreferenceManager.setSound(true);
        audio.playChips();
        audio.playButtonClick();
        assertTrue(pool.wasResourcePlayed(R.raw.mindi_won));
        assertTrue(pool.wasResourcePlayed(R.raw.button_click));
    }
}
