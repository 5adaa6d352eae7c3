/*
 * Runnable that also calls preloadAd on its ApplovinInterstitial when run, the same action as
 * ApplovinInterstitialLoadTask.
 */
package com.example.ad.ad;

class ApplovinInterstitialRefreshTask implements Runnable{
    final ApplovinInterstitial interstitial;

    ApplovinInterstitialRefreshTask(ApplovinInterstitial self) {
        this.interstitial = self;
    }

    @Override
    public void run() {
        this.interstitial.preloadAd();
    }
}
