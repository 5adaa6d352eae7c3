/*
 * Stand-in for what Google Mobile Ads' AdView and NativeExpressAdView share: a plain view whose loadAd is
 * answered through its AdListener on the main looper (see stubs/java/standin/StandIn.java).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

abstract class BaseAdView extends FrameLayout {

    private AdListener listener;
    private boolean loading;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Loads without a size or unit ID set; Google's AdView throws.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        StandIn.load(getContext(), () -> {
            loading = false;
            listener.onAdLoaded();
        }, () -> {
            loading = false;
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
