/*
 * On the first run that succeeds, it starts Chartboost with credentials split from one string,
 * installs the wrapper's delegate, caches the "Leaderboard" more-apps page and interstitial, and
 * calls the wrapper's onStart and onResume. Once started is set, each run shows the interstitial
 * instead. Exceptions are swallowed.
 */
package com.example.ad.ad;

import com.chartboost.sdk.Chartboost;

class ChartBoostStartTask implements Runnable {
    final ChartBoostInterstitial interstitial;
    final String appCredentials;

    ChartBoostStartTask(ChartBoostInterstitial interstitial, String appCredentials) {
        this.interstitial = interstitial;
        this.appCredentials = appCredentials;
    }

    @Override
    public void run() {
        try {
            if (!this.interstitial.started) {
                // credentials come as "appId$appSignature"
                String[] parts = this.appCredentials.split("\\$");
                // If the string has no "$", split returns one element and parts[1] throws. The
                // catch swallows this and started stays false, so a later run tries to start
                // again.
                if (parts[0] != null && parts[1] != null) {
                    Chartboost.startWithAppId(this.interstitial.activity, parts[0], parts[1]);
                    Chartboost.setDelegate(this.interstitial.delegate);
                    Chartboost.onCreate(this.interstitial.activity);
                    this.interstitial.started = true;
                    Chartboost.cacheMoreApps("Leaderboard");
                    Chartboost.cacheInterstitial("Leaderboard");
                    this.interstitial.onStart();
                    this.interstitial.onResume();
                }
            } else {
                Chartboost.showInterstitial("Leaderboard");
            }
        } catch (Exception e) {
        }

    }
}
