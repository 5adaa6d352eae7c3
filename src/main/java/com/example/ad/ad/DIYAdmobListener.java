/*
 * Tracks the load cycle of the DIY AdMob interstitial. Success sets state "true" and resets
 * retries. Failure sets "false" and schedules a delayed reload while retries stay within
 * maxRetries. A click sends event "a1", and closing the ad loads the next one.
 */
package com.example.ad.ad;

import com.example.ad.AdUtil;
import com.tale.ads.view.DIYadsListener;

class DIYAdmobListener implements DIYadsListener {
    final DIYAdmobInterstitial interstitial;

    DIYAdmobListener(DIYAdmobInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        this.interstitial.loading = false;
        this.interstitial.state = "true";
        this.interstitial.resetRetryCount();
    }

    @Override
    public void onAdFailed() {
        this.interstitial.loading = false;
        this.interstitial.state = "false";
        this.interstitial.incrementRetryCount();
        // The comparison follows incrementRetryCount, so the failure just recorded counts toward
        // the limit.
        if (this.interstitial.retryCount <= this.interstitial.maxRetries) {
            this.interstitial.runDelayed(new DIYAdmobRetryTask(this), this.interstitial.refreshInterval);
        }

    }

    @Override
    public void onAdClicked() {
        AdUtil.sendAdEvent(this.interstitial.activity, "a1", this.interstitial.channelName);
    }

    @Override
    public void onAdClosed() {
        this.interstitial.loadAd();
    }
}
