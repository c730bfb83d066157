/*
 * Drives the BuyChips store in a landscape 1280x720 dp configuration. The tests cover the listed
 * pack titles and prices, a purchase that fails without payment and leaves the balance at 10000, a
 * failed remove-ads purchase, and restore with nothing bought followed by close. Each test gets a
 * fresh activity, with GameConfig initialized first and pending main-thread work run.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BuyChipsTest {
    private ActivityController<BuyChips> controller;
    private BuyChips store;

    @Before
    public void open() {
        GameConfig.init();
        controller = Robolectric.buildActivity(BuyChips.class).setup();
        store = controller.get();
        // Runs the work the screen posted while starting, so the texts checked below are already
        // filled in.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    private String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog was dismissed, rather than reading text from a hidden
        // dialog.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPacksAndAnUnpaidPurchaseAddsNothingAndShowsTheFailure() {
        assertEquals("750,000", text(R.id.txt_title1));
        assertEquals("$9.99", text(R.id.txt_btn_buy1));
        assertEquals("25,000", text(R.id.txt_title4));
        assertEquals("$0.99", text(R.id.txt_btn_buy4));

        // The idle lets the failed purchase reach the main thread before the balance and the
        // dialog are checked.
        store.findViewById(R.id.txt_btn_buy2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The balance is unchanged at 10000, so the failed purchase added no chips.
        assertEquals(10000, PreferenceManager.getChips());
        assertEquals(store.getString(R.string.purchase_fail), dialogText(R.id.title));
    }

    @Test
    public void aFailedRemoveAdsPurchaseShowsTheFailureAndGrantsNothing() {
        store.findViewById(R.id.txt_btn_buy5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.getString(R.string.purchase_fail), dialogText(R.id.title));
        assertFalse(PreferenceManager.isRemoveAdPurchased());
    }

    @Test
    public void restoreFindsNothingAndCloseReturns() {
        store.findViewById(R.id.txt_btn_buy6).performClick();
        assertEquals("You have not purchased any Pack", dialogText(R.id.dialog_message));
        store.findViewById(R.id.close).performClick();
        assertTrue(store.isFinishing());
    }
}
