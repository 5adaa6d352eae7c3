/*
 * Receives AppLovin native load results for the menu. A failure schedules a delayed reload while
 * the retry count stays within maxRetries. A success posts the first ad in the list to the UI
 * thread for binding and resets the count.
 */
package com.example.ad.ad;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

class ApplovinNativeLoadListener implements AppLovinNativeAdLoadListener {
    final ApplovinNativeMenu menu;

    ApplovinNativeLoadListener(ApplovinNativeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onNativeAdsFailedToLoad(int errCode) {
        this.menu.loading = false;
        this.menu.state = "false";
        this.menu.incrementRetryCount();
        // The check runs after incrementRetryCount, so the failure just recorded counts toward
        // maxRetries.
        if (this.menu.retryCount <= this.menu.maxRetries) {
            this.menu.runDelayed(new ApplovinNativeRetryTask(this), this.menu.refreshInterval);
        }

    }

    @Override
    public void onNativeAdsLoaded(List nativeAds) {
        this.menu.loading = false;
        this.menu.state = "true";
        AppLovinNativeAd ad = (AppLovinNativeAd) nativeAds.get(0);
        if (ad != null) {
            this.menu.runOnUiThread(new ApplovinNativeShowTask(this, ad));
        }

        this.menu.resetRetryCount();
    }
}
