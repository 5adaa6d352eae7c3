/*
 * Chartboost delegate for the interstitial wrapper. A cached interstitial and a failed load both
 * make the wrapper run checkInterstitial again, a click sends event "a1", and a display sets the
 * wrapper's state to "false".
 */
package com.example.ad.ad;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.example.ad.AdUtil;

class ChartBoostDelegateImpl extends ChartboostDelegate {
    final ChartBoostInterstitial interstitial;

    ChartBoostDelegateImpl(ChartBoostInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void didCacheInterstitial(String location) {
        super.didCacheInterstitial(location);
        interstitial.checkInterstitial();
    }

    @Override
    public void didClickInterstitial(String location) {
        AdUtil.sendAdEvent(this.interstitial.activity, "a1", this.interstitial.channelName);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        this.interstitial.state = "false";
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        super.didFailToLoadInterstitial(location, error);
        // A load failure takes the same path as a successful cache and leaves the next step to
        // checkInterstitial.
        this.interstitial.checkInterstitial();
    }
}
