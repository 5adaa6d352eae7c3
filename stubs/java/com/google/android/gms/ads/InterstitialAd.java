/* Stand-in for Google Mobile Ads' (old) InterstitialAd (see stubs/java/standin/StandIn.java). */
package com.google.android.gms.ads;

import android.content.Context;

import standin.StandIn;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        StandIn.load(context, () -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        }, () -> {
            loading = false;
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        });
    }

    /**
     * Only onAdClosed is called here, while Google Mobile Ads also calls onAdOpened when the ad
     * shows.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            StandIn.show(context, () -> listener.onAdClosed());
        }
    }
}
