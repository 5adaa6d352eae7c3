/*
 * Keeps the Facebook interstitial wrapper's state in step with SDK callbacks. A load sets state
 * "true" and resets retries. An error sets "false" and schedules a delayed reload while retries
 * stay within maxRetries. A click sends "a1", and a dismissal starts the next load.
 */
package com.example.ad.ad;

import com.example.ad.AdUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookInterstitialAdListener implements InterstitialAdListener {
    final FacebookInterstitial interstitial;

    FacebookInterstitialAdListener(FacebookInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdUtil.sendAdEvent(this.interstitial.activity, "a1", this.interstitial.channelName);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.interstitial.state = "true";
        this.interstitial.loading = false;
        this.interstitial.resetRetryCount();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        this.interstitial.state = "false";
        this.interstitial.loading = false;
        this.interstitial.incrementRetryCount();
        // The check follows incrementRetryCount, so the failure just recorded counts toward
        // maxRetries.
        if (this.interstitial.retryCount <= this.interstitial.maxRetries) {
            this.interstitial.runDelayed(new FacebookInterstitialRetryTask(this), this.interstitial.refreshInterval);
        }

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // loadAd runs before state is set, so the state right after a dismissal is "false"
        // whatever loadAd did to it.
        this.interstitial.loadAd();
        this.interstitial.state = "false";
    }
}
