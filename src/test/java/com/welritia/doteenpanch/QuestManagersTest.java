package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestManagersTest {

    @Test
    public void dailyQuestClaimsTierByTierFromTheShippedJson() {
        DailyQuestManager daily = new DailyQuestManager(RuntimeEnvironment.getApplication());
        assertEquals(3, daily.dailyQuests.length());
        assertEquals("Win 2-3-5 Games", daily.getTitle(0));
        assertEquals("Won", daily.getSubtitle(0));

        PreferenceManager.setQuestWonGame(4);
        // Level 0: target 1, progress capped at 1, claimable for 500.
        assertEquals(1, daily.getTarget(0));
        assertEquals(1, daily.getProgress(0));
        assertEquals(500, daily.getReward(0));
        assertTrue(daily.isClaimable(0));

        daily.addProgress(0, 1);
        // Level 1: target 3, 4 won - 1 claimed = 3.
        assertEquals(3, daily.getTarget(0));
        assertEquals(3, daily.getProgress(0));
        assertEquals(1000, daily.getReward(0));
        assertTrue(daily.isClaimable(0));

        daily.addProgress(0, 3);
        // Level 2: target 5 with nothing left unclaimed.
        assertEquals(0, daily.getProgress(0));
        assertFalse(daily.isClaimable(0));
        daily.addProgress(0, 5);
        assertTrue(daily.isFinished(0));
        assertFalse(daily.isClaimable(0));
        // Past the last tier target and reward stay on the last entry.
        assertEquals(5, daily.getTarget(0));
        assertEquals(2000, daily.getReward(0));
        // The other quests keep their own counters.
        assertFalse(daily.isClaimable(1));
    }

    @Test
    public void lifetimeCountersAdvanceTiersAndFlagsDecideOneOffs() {
        LifetimeQuestManager lifetime = new LifetimeQuestManager(RuntimeEnvironment.getApplication());
        assertEquals(11, lifetime.lifetimeQuests.length());
        assertEquals("Remove Ads", lifetime.getTitle(6));

        PreferenceManager.setQuestShare(7);
        assertEquals(5, lifetime.getProgress(2));
        assertTrue(lifetime.isClaimable(2));
        lifetime.incrementCounter(2);
        // The count is not reduced, only the tier moves: 7 of 10.
        assertEquals(1, lifetime.getStoredCount(2));
        assertEquals(10, lifetime.getTarget(2));
        assertEquals(7, lifetime.getProgress(2));
        assertFalse(lifetime.isClaimable(2));
        assertEquals(2500, lifetime.getReward(2));

        // Quests without a counter never progress; index 6 waits for its unlock flag.
        assertFalse(lifetime.isClaimable(3));
        assertFalse(lifetime.isClaimable(6));
        assertTrue(lifetime.isClaimable(7));
        assertFalse(lifetime.isFinished(7));
    }

    @Test
    public void oneOffAchievementsCloseOnTheirOwnClaimAndRemoveAdsNeedsItsPurchase() {
        LifetimeQuestManager lifetime = new LifetimeQuestManager(RuntimeEnvironment.getApplication());
        for (int i = 7; i <= 10; i++) {
            lifetime.incrementCounter(i);
            assertFalse(lifetime.isClaimable(i));
            for (int later = i + 1; later <= 10; later++) assertTrue(lifetime.isClaimable(later));
        }
        // Bought in the store (BuyChips' flag) opens it; one claim closes it.
        PreferenceManager.setRemoveAdPurchased(true);
        assertTrue(lifetime.isClaimable(6));
        lifetime.incrementCounter(6);
        assertFalse(lifetime.isClaimable(6));
    }
}
