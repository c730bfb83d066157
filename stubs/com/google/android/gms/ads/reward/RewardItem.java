// Stand-in for Google Mobile Ads' RewardItem (legacy API), written from this app's calls: the reward a watched video grants.
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "RewardItem{type=" + type + ", amount=" + amount + "}";
    }
}
