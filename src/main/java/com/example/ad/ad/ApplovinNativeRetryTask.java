/*
 * Delayed task, posted after a failed load, that asks the menu to load a native ad again.
 */
package com.example.ad.ad;

class ApplovinNativeRetryTask implements Runnable {
    final ApplovinNativeLoadListener listener;

    ApplovinNativeRetryTask(ApplovinNativeLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.menu.loadNativeAd();
    }
}
