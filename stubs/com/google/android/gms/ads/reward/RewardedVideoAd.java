// Stand-in for Google Mobile Ads' RewardedVideoAd (legacy API), written from this app's calls: a video loads at once
// (the listener hears loaded) and, when shown, is watched to the end: opened, started, rewarded, completed, closed.
// Every event reaches the listener on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (loaded) {
            return;
        }
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final RewardedVideoAdListener l = listener;
        if (l == null) {
            return;
        }
        mainHandler.post(l::onRewardedVideoAdOpened);
        mainHandler.post(l::onRewardedVideoStarted);
        mainHandler.post(() -> l.onRewarded(new RewardItem("coins", 1)));
        mainHandler.post(l::onRewardedVideoCompleted);
        mainHandler.post(l::onRewardedVideoAdClosed);
    }

    /** Nothing plays between shows, so there is nothing to pause. */
    public void pause(Context context) {
    }
}
