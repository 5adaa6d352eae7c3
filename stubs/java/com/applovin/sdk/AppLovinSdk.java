/* Stand-in for AppLovin's AppLovinSdk: hands out its ad services (see stubs/java/standin/StandIn.java). */
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

public class AppLovinSdk {

    private final Context context;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new SDK, while AppLovin shares one instance.
     */
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk(context);
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService(context);
    }

    public AppLovinNativeAdService getNativeAdService() {
        return new AppLovinNativeAdService(context);
    }
}
