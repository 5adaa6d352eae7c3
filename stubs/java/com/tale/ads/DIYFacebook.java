/* Stand-in for com.tale.ads' DIYFacebook: an interstitial made of Audience Network native ads (see NativeInterstitial). */
package com.tale.ads;

import android.app.Activity;

import com.tale.ads.view.DIYadsListener;

public class DIYFacebook extends NativeInterstitial {

    public DIYFacebook(Activity activity, String placementId, int adCount, DIYadsListener listener) {
        super(activity, listener);
    }
}
