/*
 * Asks Chartboost to cache an interstitial for the "Leaderboard" location, but only after
 * ChartBoostStartTask has set started.
 */
package com.example.ad.ad;

import com.chartboost.sdk.Chartboost;

class ChartBoostCacheTask implements Runnable {
    final ChartBoostInterstitial interstitial;

    ChartBoostCacheTask(ChartBoostInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        if (this.interstitial.started) {
            Chartboost.cacheInterstitial("Leaderboard");
        }

    }
}
