/*
 * Sends interstitial readiness checks and show requests to one interstitial object, which is
 * created and passed to addAdView on first use. Showing uses that object's showAd with the unit
 * id.
 */
package com.example.ad.channel;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.example.ad.AdChannelControl;
import com.example.ad.ad.FullFacebookInterstitial;

public class FullFacebookAdControl extends AdChannelControl {

    private FullFacebookInterstitial interstitial;

    /**
     * Built once on the first readiness or show call and reused after that, so addAdView sees it
     * only once.
     */
    private FullFacebookInterstitial getInterstitial() {
        if (interstitial == null) {
            interstitial = new FullFacebookInterstitial();
            addAdView(interstitial);
        }
        return interstitial;
    }


    @Override
    public void init(Activity activity, RelativeLayout layout, Handler mHandler) {
        super.setup(activity, layout, mHandler, "FullFacebook");
    }


    @Override
    public String isInterstitialReady() {
        return getInterstitial().isReady();
    }

    @Override
    public void showInterstitialAd(final String unitId) {
        getInterstitial().showAd(unitId);
    }
}
