/*
 * Delayed retry scheduled by AdmobInterstitialAdListener after a failed load. It reaches the
 * interstitial through the listener and calls loadAd.
 */
package com.example.ad.ad;

class AdmobInterstitialRetryTask implements Runnable {
    final AdmobInterstitialAdListener listener;

    AdmobInterstitialRetryTask(AdmobInterstitialAdListener self) {
        this.listener = self;
    }

    @Override
    public void run() {
        this.listener.interstitial.loadAd();
    }
}
