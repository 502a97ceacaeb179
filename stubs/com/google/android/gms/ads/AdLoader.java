// Stand-in for AdMob's AdLoader: each load hands out the next ad put into ads, or error code 3
// (no fill) when there is none.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AdLoader {
    public static final Queue<UnifiedNativeAd> ads = new ConcurrentLinkedQueue<>();
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
    public AdListener adListener;

    /**
     * Answers at once from the queue and ignores the request, while AdMob's loadAd fetches over
     * the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        UnifiedNativeAd ad = ads.poll();
        if (ad == null) {
            this.adListener.onAdFailedToLoad(3);
        } else {
            this.loadedListener.onUnifiedNativeAdLoaded(ad);
        }
    }

    public static class Builder {
        public AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loader.loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return this.loader;
        }
    }
}
