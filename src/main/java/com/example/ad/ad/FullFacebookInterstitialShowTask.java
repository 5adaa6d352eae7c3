/*
 * Stores the key as facebookPlacementId and starts a load if no ad object exists. It then calls
 * a(activity) on the ad only when a() returns true.
 */
package com.example.ad.ad;

class FullFacebookInterstitialShowTask implements Runnable {
    final FullFacebookInterstitial interstitial;
    final String key;

    FullFacebookInterstitialShowTask(FullFacebookInterstitial self, String key) {
        this.interstitial = self;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            this.interstitial.facebookPlacementId = this.key;
            // An ad whose load starts here is checked in the same run, so this first call may end
            // without showing anything.
            if (this.interstitial.facebookAd == null) {
                this.interstitial.loadAd();
            }
            if (this.interstitial.facebookAd != null && this.interstitial.facebookAd.a()) {
                this.interstitial.facebookAd.a(this.interstitial.activity);
            }
        } catch (Exception e) {
        }
    }
}
