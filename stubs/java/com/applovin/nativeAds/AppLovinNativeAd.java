/* Stand-in for AppLovin's AppLovinNativeAd: a stand-in ad has no text and nowhere to go when clicked. */
package com.applovin.nativeAds;

import android.content.Context;

public class AppLovinNativeAd {

    public String getTitle() {
        return "";
    }

    public String getDescriptionText() {
        return "";
    }

    public void launchClickTarget(Context context) {
    }
}
