/* Stand-in for AppLovin's AppLovinAdService (see stubs/java/standin/StandIn.java). */
package com.applovin.sdk;

import android.content.Context;

import standin.StandIn;

public class AppLovinAdService {

    public static final int NO_NETWORK = -1;

    private final Context context;

    AppLovinAdService(Context context) {
        this.context = context;
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        StandIn.load(context, () -> listener.adReceived(new AppLovinAd()), () -> listener.failedToReceiveAd(NO_NETWORK));
    }
}
