/* Stand-in for AppLovin's AppLovinInterstitialAdDialog (see stubs/java/standin/StandIn.java). */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

import standin.StandIn;

public class AppLovinInterstitialAdDialog {

    private final Context context;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    // Told of the loads this dialog makes itself; it makes none: showAndRender gets a loaded ad.
    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        displayListener.adDisplayed(ad);
        StandIn.show(context, () -> displayListener.adHidden(ad));
    }
}
