/*
 * Runnable that calls loadAd on its FullFacebookInterstitial when run.
 */
package com.example.ad.ad;

class FullFacebookInterstitialLoadTask implements Runnable {
    final FullFacebookInterstitial interstitial;

    FullFacebookInterstitialLoadTask(FullFacebookInterstitial self) {
        this.interstitial = self;
    }

    @Override
    public void run() {
        this.interstitial.loadAd();
    }
}
