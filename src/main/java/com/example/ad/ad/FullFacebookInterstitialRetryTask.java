/*
 * Delayed retry from FullFacebookInterstitialListener after a failed load; it calls loadAd on the
 * listener's interstitial.
 */
package com.example.ad.ad;

class FullFacebookInterstitialRetryTask implements Runnable {
    final FullFacebookInterstitialListener listener;

    FullFacebookInterstitialRetryTask(FullFacebookInterstitialListener self) {
        this.listener = self;
    }

    @Override
    public void run() {
        this.listener.interstitial.loadAd();
    }
}
