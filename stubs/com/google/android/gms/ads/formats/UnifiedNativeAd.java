// Stand-in for AdMob's UnifiedNativeAd. Whoever puts an ad into AdLoader.ads fills its fields.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    public String headline, body, callToAction, price, store, advertiser;
    public Image icon;
    public Double starRating;
    public Drawable mediaContent;

    // Nothing to release here.
    public void destroy() { }
    public String getHeadline() { return this.headline; }
    public String getBody() { return this.body; }
    public String getCallToAction() { return this.callToAction; }
    public Image getIcon() { return this.icon; }
    public String getPrice() { return this.price; }
    public String getStore() { return this.store; }
    public Double getStarRating() { return this.starRating; }
    public String getAdvertiser() { return this.advertiser; }
    /**
     * Gives a Drawable here, where AdMob's getMediaContent gives a MediaContent.
     */
    public Drawable getMediaContent() { return this.mediaContent; }

    // An image of the ad (AdMob's NativeAd.Image).
    public static class Image {
        public Drawable drawable;

        public Drawable getDrawable() { return this.drawable; }
    }

    // Told of each ad that a load gives.
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
