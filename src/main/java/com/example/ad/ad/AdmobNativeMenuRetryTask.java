/*
 * Delayed retry from AdmobNativeMenuAdListener; it calls loadAdView on the listener's menu.
 */
package com.example.ad.ad;

class AdmobNativeMenuRetryTask implements Runnable{
    final AdmobNativeMenuAdListener listener;

    AdmobNativeMenuRetryTask(AdmobNativeMenuAdListener self) {
        this.listener = self;
    }

    @Override
    public void run() {
        this.listener.menu.loadAdView();
    }
}
