/*
 * Runnable that calls preloadAd on its ApplovinInterstitial when run.
 */
package com.example.ad.ad;

class ApplovinInterstitialLoadTask implements Runnable{
    final ApplovinInterstitial interstitial;

    ApplovinInterstitialLoadTask(ApplovinInterstitial self) {
        this.interstitial = self;
    }

    @Override
    public void run() {
        this.interstitial.preloadAd();
    }
}
