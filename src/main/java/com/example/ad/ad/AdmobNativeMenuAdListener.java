/*
 * Handles AdMob events for the native menu. Failures set state "false" and schedule
 * AdmobNativeMenuRetryTask after refreshInterval while retryCount is within maxRetries. Loads set
 * state "true" and reset retries. Leaving the app is reported through AdUtil.sendAdEvent.
 */
package com.example.ad.ad;

import com.example.ad.AdUtil;
import com.google.android.gms.ads.AdListener;

class AdmobNativeMenuAdListener extends AdListener{
    final AdmobNativeMenu menu;

    AdmobNativeMenuAdListener(AdmobNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.menu.state = "false";
        this.menu.incrementRetryCount();
        if (this.menu.retryCount <= this.menu.maxRetries) {
            this.menu.runDelayed(new AdmobNativeMenuRetryTask(this), this.menu.refreshInterval);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdUtil.sendAdEvent(this.menu.activity, "a4", this.menu.channelName);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.menu.loading = false;
        this.menu.state = "true";
        // count restarts at 0 so the new ad's shows are tallied afresh; AdmobNativeMenuHideTask
        // reloads once the tally reaches maxCount.
        this.menu.count = 0;
        this.menu.resetRetryCount();
    }
}
