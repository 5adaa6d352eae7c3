/*
 * Handles the DIYadsListener events of its FullFacebookInterstitial. A load sets status "true" and
 * resets retries. A failure sets status "false" and schedules FullFacebookInterstitialRetryTask
 * after refreshInterval while retryCount is within maxRetries. Clicks are reported through
 * AdUtil.sendAdEvent, and closing an ad loads the next one.
 */
package com.example.ad.ad;

import com.example.ad.AdUtil;
import com.tale.ads.view.DIYadsListener;

class FullFacebookInterstitialListener implements DIYadsListener {
    final FullFacebookInterstitial interstitial;

    FullFacebookInterstitialListener(FullFacebookInterstitial self) {
        this.interstitial = self;
    }

    @Override
    public void onAdLoaded() {
        this.interstitial.loading = false;
        this.interstitial.status = "true";
        this.interstitial.resetRetryCount();
    }

    @Override
    public void onAdFailed() {
        this.interstitial.loading = false;
        this.interstitial.status = "false";
        this.interstitial.incrementRetryCount();
        // For example, if each failure adds one and maxRetries is 1, only the first failure is
        // retried.
        if (this.interstitial.retryCount <= this.interstitial.maxRetries) {
            this.interstitial.runDelayed(new FullFacebookInterstitialRetryTask(this), this.interstitial.refreshInterval);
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
