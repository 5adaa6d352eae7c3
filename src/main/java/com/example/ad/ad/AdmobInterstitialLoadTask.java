/*
 * Runnable wrapper that calls loadAd on its AdmobInterstitial when run.
 */
package com.example.ad.ad;

class AdmobInterstitialLoadTask implements Runnable {
    final AdmobInterstitial interstitial;

    AdmobInterstitialLoadTask(AdmobInterstitial self) {
        this.interstitial = self;
    }
    @Override
    public void run() {
        this.interstitial.loadAd();
    }
}
