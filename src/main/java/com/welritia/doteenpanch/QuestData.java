package com.welritia.doteenpanch;

import android.content.Context;

import org.json.JSONArray;

/**
 * The quest screen's data: the daily quests of DailyQuestManager under the names that
 * ActivityQuestAchivement and QuestAdapter read them by.
 */
public class QuestData extends DailyQuestManager {

    JSONArray entries;

    QuestData(Context context) {
        super(context);
        entries = dailyQuests;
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
