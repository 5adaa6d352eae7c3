/*
 * Retry step for the menu. It reloads through FacebookNativeMenu.loadNativeAd with the failed
 * listener's current and preload flags, then stores the new ad in pendingAd for a preload or in
 * currentAd otherwise.
 */
package com.example.ad.ad;

import com.facebook.ads.NativeAd;

class FacebookNativeMenuAdLoadTask implements Runnable{
    final FacebookNativeMenuAdListener listener;

    FacebookNativeMenuAdLoadTask(FacebookNativeMenuAdListener self) {
        this.listener = self;
    }

    @Override
    public void run() {
        NativeAd loadedAd = FacebookNativeMenu.loadNativeAd(this.listener.menu, this.listener.current, this.listener.preload);
        // With no ad returned, both fields keep their previous values.
        if (loadedAd == null) {
            return;
        }
        if (this.listener.preload) {
            this.listener.menu.pendingAd = loadedAd;
        } else {
            this.listener.menu.currentAd = loadedAd;
        }
    }
}
