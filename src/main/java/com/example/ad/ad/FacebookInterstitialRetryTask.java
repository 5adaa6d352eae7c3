/*
 * Delayed retry, posted by the listener after a load error, that calls the interstitial's loadAd
 * again.
 */
package com.example.ad.ad;

class FacebookInterstitialRetryTask implements Runnable {
    final FacebookInterstitialAdListener listener;

    FacebookInterstitialRetryTask(FacebookInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.interstitial.loadAd();
    }
}
