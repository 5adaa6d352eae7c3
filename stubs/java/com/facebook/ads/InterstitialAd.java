/* Stand-in for Audience Network's InterstitialAd (see LoadableAd and stubs/java/standin/StandIn.java). */
package com.facebook.ads;

import android.content.Context;

import standin.StandIn;

public class InterstitialAd extends LoadableAd {

    private InterstitialAdListener interstitialListener;

    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        this.interstitialListener = listener;
    }

    /**
     * Returns nothing, unlike Audience Network's show, which returns whether it showed.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            interstitialListener.onInterstitialDisplayed(this);
            StandIn.show(context, () -> interstitialListener.onInterstitialDismissed(this));
        }
    }
}
