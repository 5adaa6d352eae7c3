/*
 * Stores the given key as the interstitial's adUnitId, then shows the ad if one has finished
 * loading.
 */
package com.example.ad.ad;

class AdmobInterstitialShowTask implements Runnable {
    final AdmobInterstitial interstitial;
    final String key;

    AdmobInterstitialShowTask(AdmobInterstitial self, String key) {
        this.interstitial = self;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            this.interstitial.adUnitId = this.key;
            // With no ad object yet, loadAd is started first. If that ad is not loaded by the
            // check below, this run ends without showing anything.
            if (this.interstitial.interstitialAd == null) {
                this.interstitial.loadAd();
            }
            if (this.interstitial.interstitialAd != null && this.interstitial.interstitialAd.isLoaded()) {
                this.interstitial.interstitialAd.show();
            }
        } catch (Exception e) {
        }
    }
}
