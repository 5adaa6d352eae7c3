/*
 * Runnable that calls loadAd on the Facebook interstitial wrapper when it is posted.
 */
package com.example.ad.ad;

class FacebookInterstitialLoadTask implements Runnable {
    final FacebookInterstitial interstitial;

    FacebookInterstitialLoadTask(FacebookInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        this.interstitial.loadAd();
    }
}
