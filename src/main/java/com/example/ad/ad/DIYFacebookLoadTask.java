/*
 * Runnable that calls loadAd on the DIY Facebook interstitial when it is posted.
 */
package com.example.ad.ad;

class DIYFacebookLoadTask implements Runnable {
    final DIYFacebookInterstitial interstitial;

    DIYFacebookLoadTask(DIYFacebookInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        this.interstitial.loadAd();
    }
}
