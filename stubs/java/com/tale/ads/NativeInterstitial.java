/* Stand-in for what com.tale.ads' native-ad interstitials share (see stubs/java/standin/StandIn.java). */
package com.tale.ads;

import android.app.Activity;

import com.tale.ads.view.DIYadsListener;

import standin.StandIn;

class NativeInterstitial {

    private final Activity activity;
    private final DIYadsListener listener;
    private boolean loaded;

    NativeInterstitial(Activity activity, DIYadsListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(activity, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailed());
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(Activity activity) {
        if (loaded) {
            loaded = false;
            StandIn.show(activity, () -> listener.onAdClosed());
        }
    }
}
