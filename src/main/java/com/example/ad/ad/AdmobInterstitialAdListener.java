/*
 * Reacts to AdMob interstitial events for its AdmobInterstitial. Closing an ad loads the next one,
 * a failed load marks state "false" and may schedule a delayed retry, and a successful load marks
 * state "true" and resets the retry count. Leaving the app is reported through AdUtil.sendAdEvent.
 */
package com.example.ad.ad;

import com.example.ad.AdUtil;
import com.google.android.gms.ads.AdListener;

class AdmobInterstitialAdListener extends AdListener {
    final AdmobInterstitial interstitial;

    AdmobInterstitialAdListener(AdmobInterstitial self) {
        this.interstitial = self;
    }

    @Override
    public void onAdClosed() {
        this.interstitial.loadAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.interstitial.state = "false";
        this.interstitial.incrementRetryCount();
        // A retry is scheduled only while retryCount is at most maxRetries after
        // incrementRetryCount. For example, if each failure adds one and maxRetries is 2, the
        // first two failures retry after refreshInterval and the third does not.
        if (this.interstitial.retryCount <= this.interstitial.maxRetries) {
            this.interstitial.runDelayed(new AdmobInterstitialRetryTask(this), this.interstitial.refreshInterval);
        }
    }

    @Override
    public void onAdLeftApplication() {
        AdUtil.sendAdEvent(this.interstitial.activity, "a1", this.interstitial.channelName);
    }

    @Override
    public void onAdLoaded() {
        this.interstitial.state = "true";
        this.interstitial.loaded = false;
        this.interstitial.resetRetryCount();
    }
}
