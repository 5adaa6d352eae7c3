/* Stand-in for AppLovin's AppLovinNativeAdService (see stubs/java/standin/StandIn.java). */
package com.applovin.nativeAds;

import android.content.Context;

import com.applovin.sdk.AppLovinAdService;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class AppLovinNativeAdService {

    private final Context context;

    public AppLovinNativeAdService(Context context) {
        this.context = context;
    }

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        StandIn.load(context, () -> {
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new AppLovinNativeAd());
            }
            listener.onNativeAdsLoaded(ads);
        }, () -> listener.onNativeAdsFailedToLoad(AppLovinAdService.NO_NETWORK));
    }
}
