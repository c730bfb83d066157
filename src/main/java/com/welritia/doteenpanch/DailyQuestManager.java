/*
 * Serves daily quests 0 to 2, whose tier targets, rewards and texts come from a JSON array in the
 * quest_daily.json asset, each element matched by the id under GameConfig.taskIdKey. Progress is
 * the first PreferenceManager counter minus a per-day baseline, and today's claim count picks the
 * current tier in the targets and rewards arrays. isClaimable compares the clamped progress with
 * the tier target; addProgress then raises the baseline and the claim count, which moves getTarget
 * and getReward to the next tier. Other indices read 0 from preferences and addProgress ignores
 * them.
 */
package com.welritia.doteenpanch;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuestManager {

    public Context context;
    /**
     * Parsed once in the constructor; each getter walks it in order and stops at the first element
     * whose id matches the index.
     */
    public JSONArray dailyQuests;

    DailyQuestManager(Context ctx) {
        context = ctx;
        String q = readJsonAsset();
        try {
            // An exception from parsing is printed and leaves dailyQuests null.
            dailyQuests = new JSONArray(q);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private int getStoredProgressDelta(int index) {
        // Progress since the last claims: the first counter minus the baseline that addProgress
        // raises, so with 5 and a baseline of 3, index 0 reads 2. Indices other than 0 to 2 give
        // 0.
        int result = 0;
        if (index == 0) result = PreferenceManager.getQuestWonGame() - PreferenceManager.getQuestWonToday();
        else if (index == 1) result = PreferenceManager.get78QuestWonCount() - PreferenceManager.get78QuestWonTodayCount();
        else if (index == 2) result = PreferenceManager.getQuestShare() - PreferenceManager.getQuestShareToday();
        return result;
    }

    private int getStoredProgress(int index) {
        // Today's claim count, which getTarget, getReward, isFinished and isClaimable use as the
        // tier index; addProgress adds one to it per call.
        int result = 0;
        if (index == 0) result = PreferenceManager.getQuestWonClaimToday();
        else if (index == 1) result = PreferenceManager.get78QuestWonClaimCountToday();
        else if (index == 2) result = PreferenceManager.getQuestShareClaimToday();
        return result;
    }

    //====================================================================================================================================
    //  GET PROGRESS
    //====================================================================================================================================
    public int getProgress(int index) {
        int result = 0;
        // The delta is clamped at the current target: a delta of 7 with a target of 5 gives 5,
        // while a negative delta passes through unchanged.
        int progress = getStoredProgressDelta(index);
        int target = getTarget(index);
        if (progress > target) result = target;
        else result = progress;
        return result;
    }

    //====================================================================================================================================
    //  GET TARGET
    //====================================================================================================================================
    public int getTarget(int index) {
        // Returns the target of the tier chosen by today's claim count, or 0 when an array lookup
        // throws JSONException.
        int result = 0;
        JSONObject obj = new JSONObject();

        // Both counts are read up front; progress feeds only the walk below, while stored picks
        // the value finally returned.
        int progress=getStoredProgressDelta(index);
        int stored=getStoredProgress(index);

        try {
            for (int i = 0; i < dailyQuests.length(); i++) {
                // The element whose id matches is read. With no match, obj stays empty,
                // getJSONArray throws, and the default is returned.
                if (index == dailyQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = dailyQuests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);
            JSONArray rewards = obj.getJSONArray(GameConfig.arrayRewardKey);

            // Only kept as fallback when the lookup below fails
            int i=0;
            // The walk stops at the first target not below progress, or ends on the last one: with
            // targets 1, 3, 5 and progress 4 it passes 1 and 3 and ends with 5. The reads from
            // rewards leave result unchanged.
            while (i<(targets.length()-1)) {
                if (progress<=targets.getInt(i)) {
                    result = targets.getInt(i);
                    rewards.getInt(i);
                    break;
                }
                result = targets.getInt(i + 1);
                rewards.getInt(i + 1);
                i++;
            }

            // The claim count indexes targets directly, clamped to the last entry: with targets 1,
            // 3, 5 a count of 1 gives 3 and a count of 4 gives 5. This assignment replaces what
            // the walk produced.
            if(stored<targets.length()) result=targets.getInt(stored);
            else result=targets.getInt(targets.length()-1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //====================================================================================================================================
    //  GET REWARD
    //====================================================================================================================================
    public int getReward(int index) {
        int result = 0;
        JSONObject obj = new JSONObject();

        int stored=getStoredProgress(index);

        try {
            for (int i = 0; i < dailyQuests.length(); i++) {
                if (index == dailyQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = dailyQuests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);
            JSONArray rewards = obj.getJSONArray(GameConfig.arrayRewardKey);


            // Same tier choice as getTarget but read from rewards, with the bound taken from
            // targets: rewards 10, 20, 30 give 30 for a count of 2 and also for a count of 5.
            if(stored<targets.length()) result=rewards.getInt(stored);
            else result=rewards.getInt(rewards.length()-1);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //====================================================================================================================================
    //  GET TITLE
    //====================================================================================================================================
    public String getTitle(int index) {
        String result = "";
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < dailyQuests.length(); i++) {
                if (index == dailyQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = dailyQuests.getJSONObject(i);
                    break;
                }
            }
            // With no matching id obj is still empty, so getString throws and the empty string is
            // returned.
            result = obj.getString(GameConfig.taskNameKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //====================================================================================================================================
    //  GET SUBTITLE
    //====================================================================================================================================
    public String getSubtitle(int index) {
        String result = "";
        JSONObject obj = new JSONObject();
        try {
            for (int i = 0; i < dailyQuests.length(); i++) {
                if (index == dailyQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = dailyQuests.getJSONObject(i);
                    break;
                }
            }
            // Reads the text under taskCompleteKey from the matched element, with the same
            // empty-string result on any JSON failure.
            result = obj.getString(GameConfig.taskCompleteKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //====================================================================================================================================
    //  IS FINISH
    //====================================================================================================================================
    public boolean isFinished(int index) {
        boolean result = false;
        JSONObject obj = new JSONObject();

        try {
            for (int i = 0; i < dailyQuests.length(); i++) {
                if (index == dailyQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = dailyQuests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);

            int stored=getStoredProgress(index);

            // Finished once today's claims cover every tier: with three targets, a count of 3 or
            // more returns true. Any exception, such as a missing id, leaves false.
            if(stored>=targets.length()) result=true; else result=false;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    //====================================================================================================================================
    //  IS CLAIMABLE
    //====================================================================================================================================
    public boolean isClaimable(int index) {
        JSONObject obj = new JSONObject();

        try {
            for (int i = 0; i < dailyQuests.length(); i++) {
                if (index == dailyQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = dailyQuests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);

            int stored=getStoredProgress(index);

            // Once every tier is claimed no claim is offered, however far progress grows.
            if(stored>=targets.length()) return false;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Since getProgress clamps at the target, equality means the delta has reached the tier
        // target: with target 3, a delta of 3 or 8 returns true and a delta of 2 returns false.
        return getProgress(index) == getTarget(index);
    }

    //====================================================================================================================================
    //  ADD PROGRESS
    //====================================================================================================================================
    public void addProgress(int index, int value) {
        // Raising the baseline by value lowers the next delta by that amount, and the extra claim
        // moves the tier index forward, so both updates are made together. Indices outside 0 to 2
        // change nothing.
        if (index == 0) {
            PreferenceManager.setQuestWonToday(PreferenceManager.getQuestWonToday() + value);
            PreferenceManager.setQuestWonClaimToday(PreferenceManager.getQuestWonClaimToday() + 1);
        } else if (index == 1) {
            PreferenceManager.set78QuestWonTodayCount(PreferenceManager.get78QuestWonTodayCount() + value);
            PreferenceManager.set78QuestWonClaimCountToday(PreferenceManager.get78QuestWonClaimCountToday() + 1);
        } else if (index == 2) {
            PreferenceManager.setQuestShareToday(PreferenceManager.getQuestShareToday() + value);
            PreferenceManager.setQuestShareClaimToday(PreferenceManager.getQuestShareClaimToday() + 1);
        }

    }

    //====================================================================================================================================
    //  READ JSON FROM ASSETS
    //====================================================================================================================================
    private String readJsonAsset() {
        String json = null;
        try {
            // The buffer is sized by available() and filled by one read, then decoded as UTF-8. An
            // IOException returns null, which the constructor then fails to parse.
            InputStream is = context.getAssets().open("quest_daily.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
