/*
 * Stores the placement id, creates and loads the DIY Facebook interstitial when none exists, and
 * shows it only if the ad object reports isReady. Exceptions are swallowed.
 */
package com.example.ad.ad;

class DIYFacebookShowTask implements Runnable {
    final DIYFacebookInterstitial interstitial;
    final String placementId;

    DIYFacebookShowTask(DIYFacebookInterstitial interstitial, String placementId) {
        this.interstitial = interstitial;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        try {
            // The placement id is written before loadAd, so a load triggered here uses the new id.
            this.interstitial.facebookPlacementId = this.placementId;
            if (this.interstitial.facebook == null) {
                this.interstitial.loadAd();
            }

            if (this.interstitial.facebook != null && this.interstitial.facebook.isReady()) {
                this.interstitial.facebook.show(this.interstitial.activity);
            }
        } catch (Exception e) {
        }

    }
}
