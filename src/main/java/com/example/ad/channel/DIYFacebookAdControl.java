/*
 * Sends interstitial readiness checks and show requests to one interstitial object, which is
 * created and passed to addAdView on first use. Readiness comes back as the string from its
 * isReady.
 */
package com.example.ad.channel;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.example.ad.AdChannelControl;
import com.example.ad.ad.DIYFacebookInterstitial;

public class DIYFacebookAdControl extends AdChannelControl {

    private DIYFacebookInterstitial interstitial;

    /**
     * Built once on the first readiness or show call and reused after that, so addAdView sees it
     * only once.
     */
    private DIYFacebookInterstitial getInterstitial() {
        if (interstitial == null) {
            interstitial = new DIYFacebookInterstitial();
            addAdView(interstitial);
        }
        return interstitial;
    }


    @Override
    public void init(Activity activity, RelativeLayout layout, Handler mHandler) {
        super.setup(activity, layout, mHandler, "DIYFacebook");
    }


    @Override
    public String isInterstitialReady() {
        return getInterstitial().isReady();
    }

    @Override
    public void showInterstitialAd(final String unitId) {
        getInterstitial().showInterstitial(unitId);
    }
}
