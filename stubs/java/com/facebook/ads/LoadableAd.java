/* Stand-in for what Audience Network's InterstitialAd and NativeAd share: a load (see stubs/java/standin/StandIn.java). */
package com.facebook.ads;

import android.content.Context;

import standin.StandIn;

abstract class LoadableAd implements Ad {

    final Context context;
    AdListener listener;
    boolean loaded;

    LoadableAd(Context context) {
        this.context = context;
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
}
