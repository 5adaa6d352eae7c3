/*
 * Delayed retry, posted by the listener after a failed load, that calls loadAd on the interstitial
 * again.
 */
package com.example.ad.ad;

class DIYFacebookRetryTask implements Runnable {
    final DIYFacebookListener listener;

    DIYFacebookRetryTask(DIYFacebookListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.interstitial.loadAd();
    }
}
