/*
 * Runnable that calls loadAd on the DIY AdMob interstitial when it is posted.
 */
package com.example.ad.ad;

class DIYAdmobLoadTask implements Runnable {
    final DIYAdmobInterstitial interstitial;

    DIYAdmobLoadTask(DIYAdmobInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        this.interstitial.loadAd();
    }
}
