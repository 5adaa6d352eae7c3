/* Stand-in for com.tale.ads' DIYAdmob: an interstitial made of an AdMob native ad (see NativeInterstitial). */
package com.tale.ads;

import android.app.Activity;

import com.tale.ads.view.DIYadsListener;

public class DIYAdmob extends NativeInterstitial {

    public DIYAdmob(Activity activity, String adUnitId, DIYadsListener listener) {
        super(activity, listener);
    }
}
