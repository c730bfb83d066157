// Stand-in for Google Mobile Ads' AdLoader and its Builder (legacy unified native ads), written from this app's calls:
// loadAd hands the registered listener one house native ad on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Context context;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(Context context, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener == null) {
            return;
        }
        String headline = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(headline)));
    }

    public static class Builder {
        private final Context context;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, listener);
        }
    }
}
