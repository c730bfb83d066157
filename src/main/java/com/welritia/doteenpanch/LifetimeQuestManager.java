/*
 * Serves lifetime quests whose tier targets, rewards and texts come from the quest_lifetime.json
 * asset, each element matched by the id under GameConfig.taskIdKey. For indices 0 to 2 progress is
 * a raw lifetime count from PreferenceManager, and a claimed-tier level, also kept for index 6,
 * picks the entry in the targets and rewards arrays; incrementCounter advances that level after a
 * claim. Indices 6 to 10 get their own rules in isClaimable, an unlock flag for 6 and a one-time
 * claimed flag for each of 7 to 10, and only indices up to 5 can report finished.
 */
package com.welritia.doteenpanch;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifetimeQuestManager {

    public Context context;
    /**
     * Parsed once in the constructor; stays null when reading or parsing throws.
     */
    public JSONArray lifetimeQuests;

    LifetimeQuestManager(Context ctx) {
        context = ctx;
        String q = readJsonAsset();
        try {
            lifetimeQuests = new JSONArray(q);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * These are raw lifetime counts. Index 2 reads getQuestShare, the same value the third
     * daily quest uses as its total. Any other index gives 0.
     */
    private int getStoredProgress(int index) {
        int result = 0;
        if (index == 0) result = PreferenceManager.getQuestWonGame();
        else if (index == 1) result = PreferenceManager.get78QuestWonCount();
        else if (index == 2) result = PreferenceManager.getQuestShare();
        return result;
    }

    //====================================================================================================================================
    //  GET PROGRESS
    //====================================================================================================================================
    public int getProgress(int index) {
        int result = 0;
        // The lifetime count is clamped at the current tier target: a count of 12 with a target of
        // 10 gives 10. No baseline is subtracted, so the same count is compared with each higher
        // target as the level rises.
        int progress = getStoredProgress(index);
        int target = getTarget(index);
        if (progress > target) result = target;
        else result = progress;
        return result;
    }

    //====================================================================================================================================
    //  GET STORED COUNT
    //====================================================================================================================================
    public int getStoredCount(int index) {
        // The level counts the tiers claimed so far. Indices other than 0 to 2 and 6 always read 0, so
        // they stay on their first tier.
        int result = 0;
        if (index == 0) result = PreferenceManager.getQuestWonClaimLife();
        else if (index == 1) result = PreferenceManager.getQuestWhistWonClaimLife();
        else if (index == 2) result = PreferenceManager.getQuestShareClaimLife();
        else if (index == 6) result = PreferenceManager.getQuestRemoveAdsClaimLife();
        return result;
    }

    //====================================================================================================================================
    //  GET TARGET
    //====================================================================================================================================
    public int getTarget(int index) {
        int result = 0;
        JSONObject obj = new JSONObject();

        int storedCount = getStoredCount(index);

        try {
            for (int i = 0; i < lifetimeQuests.length(); i++) {
                if (index == lifetimeQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = lifetimeQuests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);

            // The level indexes the targets, clamped to the last: with targets 5, 10, 25, level 2
            // gives 25 and level 7 still gives 25. A missing id or array leaves 0.
            if (storedCount < targets.length()) result = targets.getInt(storedCount);
            else result = targets.getInt(targets.length() - 1);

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

        int storedCount = getStoredCount(index);

        try {
            for (int i = 0; i < lifetimeQuests.length(); i++) {
                if (index == lifetimeQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = lifetimeQuests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);
            JSONArray rewards = obj.getJSONArray(GameConfig.arrayRewardKey);

            // Same clamped index, read from rewards but bounded by the length of targets: with
            // rewards 50, 100, 200, level 1 gives 100.
            if (storedCount < targets.length()) result = rewards.getInt(storedCount);
            else result = rewards.getInt(rewards.length() - 1);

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
            for (int i = 0; i < lifetimeQuests.length(); i++) {
                if (index == lifetimeQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = lifetimeQuests.getJSONObject(i);
                    break;
                }
            }
            // Returns the empty string when no element matches, since getString throws on the
            // empty obj.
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
            for (int i = 0; i < lifetimeQuests.length(); i++) {
                if (index == lifetimeQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = lifetimeQuests.getJSONObject(i);
                    break;
                }
            }
            // Reads the text under taskCompleteKey from the matched element, empty on any JSON
            // failure.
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
            for (int i = 0; i < lifetimeQuests.length(); i++) {
                if (index == lifetimeQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = lifetimeQuests.getJSONObject(i);
                    break;
                }
            }
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);

            int storedCount = getStoredCount(index);


            // Only indices up to 5 can finish: with three targets, index 0 at level 3 returns
            // true, while index 6 keeps returning false even past its last tier, and 7 to 10 never
            // finish here.
            if (index <= 5 && storedCount >= targets.length()) result = true;
            else result = false;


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
            for (int i = 0; i < lifetimeQuests.length(); i++) {
                if (index == lifetimeQuests.getJSONObject(i).getInt(GameConfig.taskIdKey)) {
                    obj = lifetimeQuests.getJSONObject(i);
                    break;
                }
            }
            // A missing id throws here, before the index branches, so the method falls through to
            // the comparison at the end even for 6 to 10.
            JSONArray targets = obj.getJSONArray(GameConfig.arrayTimeKey);

            int storedCount = getStoredCount(index);

            // Each index above 5 has its own rule and returns before the progress check: 6 needs
            // the unlock flag and a level below the number of tiers, and 7 to 10 stay claimable
            // until their flag is set, whatever the progress.
            if (index > 5) {
                if (index == 6) {
                    if (PreferenceManager.isLifetimeSixthUnlocked()) {
                        if(storedCount<targets.length()) return true;
                        else return false;
                    } else return false;
                } else if (index == 7) {
                    if (PreferenceManager.isLifetimeSeventhClaimed()) return false;
                    else return true;
                } else if (index == 8) {
                    if (PreferenceManager.isLifetimeEighthClaimed()) return false;
                    else return true;
                } else if (index == 9) {
                    if (PreferenceManager.isLifetimeNinthClaimed()) return false;
                    else return true;
                } else if (index == 10) {
                    if (PreferenceManager.isLifetimeTenthClaimed()) return false;
                    else return true;
                }

            } else if (storedCount >= targets.length()) return false;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached for indices 0 to 5 with tiers left and for indices above 10. Because getProgress
        // clamps, equality means the count reached the tier target; for 3 to 5 the count and the
        // level both read 0, so they are claimable only when their first target is 0.
        return getProgress(index) == getTarget(index);
    }

    //====================================================================================================================================
    //  INCREMENT STORED COUNT
    //====================================================================================================================================
    public void incrementCounter(int index) {
        // Only the level advances, so the next target is read at the new tier. The lifetime count
        // itself is left unchanged. Indices 7 to 10 are marked claimed instead.
        if (index == 0) {
            PreferenceManager.setQuestWonClaimLife(PreferenceManager.getQuestWonClaimLife() + 1);
        } else if (index == 1) {
            PreferenceManager.setQuestWhistWonClaimLife(PreferenceManager.getQuestWhistWonClaimLife() + 1);
        } else if (index == 2) {
            PreferenceManager.setQuestShareClaimLife(PreferenceManager.getQuestShareClaimLife() + 1);
        } else if (index == 6) {
            PreferenceManager.setQuestRemoveAdsClaimLife(PreferenceManager.getQuestRemoveAdsClaimLife() + 1);
        } else if (index == 7) {
            // Setting the flag makes isClaimable return false for this index from then on. Indices
            // 3 to 5 and above 10 match no branch and change nothing.
            PreferenceManager.setLifetimeSeventhClaimed(true);
        } else if (index == 8) {
            PreferenceManager.setLifetimeEighthClaimed(true);
        } else if (index == 9) {
            PreferenceManager.setLifetimeNinthClaimed(true);
        } else if (index == 10) {
            PreferenceManager.setLifetimeTenthClaimed(true);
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
            InputStream is = context.getAssets().open("quest_lifetime.json");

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
