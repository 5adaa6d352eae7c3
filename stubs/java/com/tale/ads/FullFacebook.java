/*
 * Stand-in for com.tale.ads' FullFacebook: a full-screen interstitial made of an Audience Network native ad (see
 * NativeInterstitial). Its jar was obfuscated: a() is "is ready", a(Activity) is "show".
 */
package com.tale.ads;

import android.app.Activity;

import com.tale.ads.view.DIYadsListener;

public class FullFacebook extends NativeInterstitial {

    public FullFacebook(Activity activity, String placementId, DIYadsListener listener) {
        super(activity, listener);
    }

    public void load() {
        loadAd();
    }

    public boolean a() {
        return isReady();
    }

    public void a(Activity activity) {
        show(activity);
    }
}
