/*
 * Sets the placement id and loads the interstitial if no ad object exists. It shows the ad only
 * when the SDK reports it loaded and marks state "false" right after showing. Exceptions are
 * swallowed.
 */
package com.example.ad.ad;

class FacebookInterstitialShowTask implements Runnable {
    final FacebookInterstitial interstitial;
    final String placementId;

    FacebookInterstitialShowTask(FacebookInterstitial interstitial, String placementId) {
        this.interstitial = interstitial;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        try {
            this.interstitial.facebookPlacementId = this.placementId;
            if (this.interstitial.interstitialAd == null) {
                this.interstitial.loadAd();
            }

            if (this.interstitial.interstitialAd != null && this.interstitial.interstitialAd.isAdLoaded()) {
                this.interstitial.interstitialAd.show();
                // state becomes "false" as soon as the ad is shown, before any dismissal callback
                // arrives.
                this.interstitial.state = "false";
            }
        } catch (Exception e) {
        }

    }
}
