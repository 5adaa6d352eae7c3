/*
 * Delayed retry, posted by the listener after a failed load, that calls loadAd again.
 */
package com.example.ad.ad;

class DIYAdmobRetryTask implements Runnable {
    final DIYAdmobListener listener;

    DIYAdmobRetryTask(DIYAdmobListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.interstitial.loadAd();
    }
}
