/*
 * Checks three parts of GameConfig on a landscape 1280x720 mdpi screen: chip-amount formatting,
 * the screen size that init fills for the scale helpers, and the message dialog whose OK button
 * leads on to a second dialog with btnRateUs.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * At mdpi one dp is one pixel, so these qualifiers give a 1280x720 pixel screen, which is what the
 * init test reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameConfigTest {

    @Test
    public void formatChipsGroupsSmallAndShortensLargeAmounts() {
        GameConfig config = GameConfig.getInstance();
        // Amounts below the shortening point keep every digit with comma grouping, while 150000
        // becomes "150k" and 1250000 "1.2M", showing one decimal and a whole million dropping
        // ".0".
        assertEquals("99,999", config.formatChips(99999));
        assertEquals("150k", config.formatChips(150000));
        assertEquals("1.2M", config.formatChips(1250000));
        assertEquals("2M", config.formatChips(2000000));
        // Three billion is above Integer.MAX_VALUE, so formatChips has to accept a long argument.
        assertEquals("3B", config.formatChips(3000000000L));
    }

    @Test
    public void initFillsTheScreenSizeTheScaleHelpersRead() {
        GameConfig.init();
        assertEquals(1280, GameConfig.screenWidth);
        assertEquals(720, GameConfig.screenHeight);
        // At this screen size both helpers return their input unchanged: 640 gives 640 and 360
        // gives 360.
        assertEquals(640, GameConfig.scaleWidth(640));
        assertEquals(360, GameConfig.scaleHeight(360));
    }

    @Test
    public void messageDialogShowsTextAndOkOpensTheRatePromptForDailyBonus() {
        GameConfig.init();
        // The shared AudioManager is made with the application before any activity is built.
        AudioManager.getInstance(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(BaseActivity.class);

        // With 1 as the last argument, the test expects OK to close this dialog and show a second
        // one holding btnRateUs.
        GameConfig.showMessageDialog(activity, "500 Chips Added", "Claimed", 1);
        // currentDialog is the static field where showMessageDialog keeps the dialog it showed.
        Dialog dialog = GameConfig.currentDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Claimed", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("500 Chips Added", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());

        dialog.findViewById(R.id.dialog_btn1).performClick();
        // Runs the work posted by the click so the second dialog is open before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertTrue(rate.findViewById(R.id.btnRateUs) != null);
    }
}
