/*
 * UI-thread task that binds a freshly loaded AppLovin native ad into the listener's menu through
 * the menu's static accessBindAd entry.
 */
package com.example.ad.ad;

import com.applovin.nativeAds.AppLovinNativeAd;

class ApplovinNativeShowTask implements Runnable {
    final ApplovinNativeLoadListener listener;
    final AppLovinNativeAd nativeAd;

    ApplovinNativeShowTask(ApplovinNativeLoadListener listener, AppLovinNativeAd nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        ApplovinNativeMenu.accessBindAd(this.listener.menu, this.nativeAd);
    }
}
