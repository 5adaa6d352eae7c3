/* Stand-in for Audience Network's InterstitialAd (see stubs/java/standin/StandIn.java). */
package com.facebook.ads;

import android.content.Context;

import standin.StandIn;

public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(context, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError(AdError.NETWORK_ERROR_CODE, "Network Error")));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
            StandIn.show(context, () -> listener.onInterstitialDismissed(this));
        }
    }
}
