package com.welritia.doteenpanch;

import android.content.Context;

import org.json.JSONArray;

/**
 * The achievement screen's data: the lifetime quests of LifetimeQuestManager under the names that
 * ActivityQuestAchivement and QuestAdapter read them by.
 */
public class AchievementData extends LifetimeQuestManager {

    JSONArray entries;

    AchievementData(Context context) {
        super(context);
        entries = lifetimeQuests;
    }

    long getData(int index) {
        return getReward(index);
    }

    String getDescription(int index) {
        return getSubtitle(index);
    }

    String getLevelText(int index) {
        return getSubtitle(index);
    }

    int getTotal(int index) {
        return getTarget(index);
    }

    boolean isComplete(int index) {
        return isClaimable(index);
    }

    boolean isClaimed(int index) {
        return isFinished(index);
    }

    boolean isBonus(int index) {
        return isFinished(index);
    }
}
