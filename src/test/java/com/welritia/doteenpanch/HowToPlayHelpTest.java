/*
 * Drives the how-to-play pager and the in-game rules list under Robolectric. The first test
 * reaches HowToPlay through DashBoard's button, pages forward and back with the arrows while
 * checking which arrow shows, then starts the game from the last page. The second checks that
 * first-time mode hides the close button and ignores back, while menu mode closes. The third opens
 * HelpInfo from a running game and checks its rule rows.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HowToPlayHelpTest {

    @Before
    public void sizes() {
        // Fills the screen size before any activity in these tests is built.
        GameConfig.init();
    }

    @Test
    public void pagesMoveWithTheArrowsAndPlayOpensTheGame() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric SystemClock.sleep moves the simulated clock on, so 1.1 s pass without
        // real waiting.
        SystemClock.sleep(1100);
        board.findViewById(R.id.how2play_btn).performClick();
        // HowToPlay is built from the very intent DashBoard started, so it sees the extras
        // DashBoard put in.
        HowToPlay help = Robolectric.buildActivity(HowToPlay.class, shadowOf(board).getNextStartedActivity()).setup().get();
        ViewPager pager = help.findViewById(R.id.activity_help_pager);
        View prev = help.findViewById(R.id.prevarrow);
        View next = help.findViewById(R.id.nextarrow);
        // On the first page, item 0, the back arrow is hidden.
        assertEquals(View.INVISIBLE, prev.getVisibility());
        // Four clicks take the pager from item 0 to item 4, the last page, and the back arrow
        // shows from item 1 on.
        for (int page = 1; page < 5; page++) {
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(View.VISIBLE, prev.getVisibility());
        }
        // On the last page the forward arrow hides.
        assertEquals(View.INVISIBLE, next.getVisibility());
        prev.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, next.getVisibility());
        // Returns to item 4, the page that holds play_btn, before it is found through the pager.
        next.performClick();

        pager.findViewById(R.id.play_btn).performClick();
        Intent game = shadowOf(help).getNextStartedActivity();
        assertEquals(Playing_Activity.class.getName(), game.getComponent().getClassName());
        assertEquals(235, game.getIntExtra("mode", 0));
        // Starting the game also finishes HowToPlay.
        assertTrue(help.isFinishing());
    }

    @Test
    public void closeAndBackFollowFirstTimeMode() {
        HowToPlay firstTime = Robolectric.buildActivity(HowToPlay.class,
                new Intent().putExtra("isFirstTime", true)).setup().get();
        // In first-time mode the close button is hidden and back leaves the screen open.
        assertEquals(View.INVISIBLE, firstTime.findViewById(R.id.activity_help_closebtn).getVisibility());
        firstTime.onBackPressed();
        assertFalse(firstTime.isFinishing());

        HowToPlay fromMenu = Robolectric.buildActivity(HowToPlay.class,
                new Intent().putExtra("isFirstTime", false)).setup().get();
        fromMenu.findViewById(R.id.activity_help_closebtn).performClick();
        assertTrue(fromMenu.isFinishing());
    }

    @Test
    public void helpListsTheThirteenRulesAndCloses() {
        // Started with the same mode value that HowToPlay passes to the game.
        Playing_Activity game = Robolectric.buildActivity(Playing_Activity.class,
                new Intent().putExtra("mode", 235)).setup().get();
        SystemClock.sleep(1100);
        game.findViewById(R.id.help_icon).performClick();
        HelpInfo info = Robolectric.buildActivity(HelpInfo.class, shadowOf(game).getNextStartedActivity()).setup().get();
        assertEquals("Help", ((TextView) info.findViewById(R.id.title)).getText().toString());
        ListAdapter rules = ((ListView) info.findViewById(R.id.list_view)).getAdapter();
        // Each of the 13 adapter rows is one rule.
        assertEquals(13, rules.getCount());
        for (int i = 0; i < rules.getCount(); i++) {
            String rule = ((TextView) rules.getView(i, null, null).findViewById(R.id.text)).getText().toString();
            // After trimming, no rule may hold a character below space or a backslash; a rule
            // ending in a newline passes because trim removes it, while one with a tab inside
            // fails.
            assertTrue(rule, rule.trim().chars().noneMatch(c -> c < ' ' || (c == '\\')));
        }
        info.findViewById(R.id.close).performClick();
        assertTrue(info.isFinishing());
        game.roundTimer.cancel(); // the round countdown's real Timer would tick into the next test
    }
}
