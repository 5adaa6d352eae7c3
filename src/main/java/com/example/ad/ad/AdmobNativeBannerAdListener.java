/*
 * Handles AdMob events for the native banner. Failures set state "false" and schedule
 * AdmobNativeBannerRetryTask after refreshInterval while retryCount stays within maxRetries. Loads
 * clear loading, set state "true" and reset retries. Leaving the app is reported through
 * AdUtil.sendAdEvent.
 */
package com.example.ad.ad;

import com.example.ad.AdUtil;
import com.google.android.gms.ads.AdListener;

class AdmobNativeBannerAdListener extends AdListener{
    final AdmobNativeBanner banner;

    AdmobNativeBannerAdListener(AdmobNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.banner.state = "false";
        this.banner.incrementRetryCount();
        // Once the limit is passed, no further retry is scheduled from here until a successful
        // load resets the count.
        if (this.banner.retryCount <= this.banner.maxRetries) {
            this.banner.runDelayed(new AdmobNativeBannerRetryTask(this), this.banner.refreshInterval);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdUtil.sendAdEvent(this.banner.activity, "a3", this.banner.channelName);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.banner.loading = false;
        this.banner.state = "true";
        this.banner.resetRetryCount();
    }
}
