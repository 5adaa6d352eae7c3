/*
 * Click handler that opens the AppLovin native ad's click target in the menu's activity; when it
 * holds no ad, a click does nothing.
 */
package com.example.ad.ad;

import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;

class ApplovinNativeClickListener implements View.OnClickListener {
    final ApplovinNativeMenu menu;
    final AppLovinNativeAd nativeAd;

    ApplovinNativeClickListener(ApplovinNativeMenu menu, AppLovinNativeAd nativeAd) {
        this.menu = menu;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View view) {
        if (this.nativeAd != null) {
            this.nativeAd.launchClickTarget(this.menu.activity);
        }

    }
}
