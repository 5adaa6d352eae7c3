/*
 * Wraps a full-screen Facebook interstitial. loadAd creates the ad object once for the current
 * placement id and starts a load unless one is already running. isReady posts a reload only after
 * the retry count exceeds maxRetries. showAd hands the id to a UI-thread task.
 */
package com.example.ad.ad;

import com.example.ad.AdViewBase;
import com.tale.ads.FullFacebook;

public class FullFacebookInterstitial extends AdViewBase {
    String facebookPlacementId;

    FullFacebook facebookAd;
    String status = "false";
    boolean loading = false;

    final void loadAd() {
        if (this.facebookPlacementId != null) {
            // Each call resets status to "false", even when a load is already running and no new
            // load starts.
            this.status = "false";
            if (this.facebookAd == null) {
                // The ad object is created only once, so a placement id changed later does not
                // rebuild it.
                this.facebookAd = new FullFacebook(this.activity, this.facebookPlacementId, new FullFacebookInterstitialListener(this));
            }

            if (!this.loading) {
                this.facebookAd.load();
                this.loading = true;
            }
        }

    }

    @Override
    public String isReady() {
        if (this.status.equals("false") && this.retryCount > this.maxRetries) {
            this.runOnUiThread(new FullFacebookInterstitialLoadTask(this));
        }

        return this.status;
    }

    public void showAd(String adUnitId) {
        this.runOnUiThread(new FullFacebookInterstitialShowTask(this, adUnitId));
    }

}
