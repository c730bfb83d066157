/*
 * Drives the table picker screen under Robolectric, a GridView of stake tiles with a mode toggle
 * and a close button. Before each test the game config is reset, the picker is built and the main
 * looper is advanced 1100 ms so the grid lays out its tiles. One test picks 78 mode, taps an
 * affordable tile and follows the started intent into PlayingMode78. It reuses that test class's
 * helpers to seed the task list and wait out the countdown and deal. The other test taps the last
 * tile, checks the out-of-chips dialog and then both close buttons.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayOnTableTest {
    private PlayOnTable picker;
    private GridView grid;

    @Before
    public void openPicker() {
        // Both the config reset and the zero boot come before the activity is built, because
        // setup() runs onCreate, which reads them.
        GameConfig.init();
        GameConfig.getInstance().bootAmount = 0;
        picker = Robolectric.buildActivity(PlayOnTable.class).setup().get();
        grid = picker.findViewById(R.id.chips_list);
        PlayingMode78Test.run(1100);
    }

    private View tile(int position) {
        // Grid children are indexed from the first visible row, so an adapter position is shifted
        // by getFirstVisiblePosition. With nothing scrolled, position 1 is child 1.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    @Test
    public void anAffordableTableOpensThe78GameWithThatTablesBoot() throws Exception {
        assertEquals(8, grid.getChildCount());
        assertEquals("Fish", ((TextView) tile(0).findViewById(R.id.chips_get)).getText().toString());
        assertEquals("1,000", ((TextView) tile(1).findViewById(R.id.original_price)).getText().toString());
        // A tile the grid hands back for another table shows that table.
        View recycled = grid.getAdapter().getView(1, tile(0), grid);
        // Passing tile 0 as the convertView makes the adapter rebind a view it already filled. The
        // price must come out as table 1's, with nothing left over from table 0.
        assertEquals("1,000", ((TextView) recycled.findViewById(R.id.original_price)).getText().toString());

        picker.findViewById(R.id.mode78).performClick();
        assertTrue(((android.widget.RadioButton) picker.findViewById(R.id.mode78)).isChecked());
        assertFalse(((android.widget.RadioButton) picker.findViewById(R.id.mode235)).isChecked());
        tile(1).findViewById(R.id.price).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayingMode78.class.getName(), started.getComponent().getClassName());
        // The intent carries the mode picked with the radio buttons, and the picker finishes once
        // the game starts.
        assertEquals(78, started.getIntExtra("mode", 0));
        assertTrue(picker.isFinishing());

        long chips = PreferenceManager.getChips();
        PlayingMode78Test.seedTasks();
        PlayingMode78Test.open(started);
        // Once PlayingMode78Test.open has run the countdown and deal, the tile's 1,000 stake is
        // the game's bet and has been taken from the balance.
        assertEquals(1000, PlayingMode78.currentBet);
        assertEquals(chips - 1000, PreferenceManager.getChips());
    }

    @Test
    public void aTableBeyondTheChipsOpensTheNoChipsDialogAndCloseButtonsClose() {
        // Tile 7 is the last of the eight, the one this test expects to cost more than the
        // balance.
        tile(7).findViewById(R.id.main_rel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(picker.getString(R.string.out_of_chip), ((TextView) dialog.findViewById(R.id.dialog_title1)).getText().toString());
        // The out-of-chips dialog hides its second button.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn11).getVisibility());
        dialog.findViewById(R.id.closeimg).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog leaves the picker open. The picker's own close button is what
        // finishes it.
        assertFalse(picker.isFinishing());

        picker.findViewById(R.id.close).performClick();
        assertTrue(picker.isFinishing());
    }
}
