/* Stand-in for Chartboost's ChartboostDelegate. */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * This holds only four of Chartboost's callbacks.
 */
public abstract class ChartboostDelegate {

    public void didCacheInterstitial(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }
}
