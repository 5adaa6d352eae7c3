/*
 * Stores the ad unit id on the interstitial, loads the ad if no ad object exists yet, and shows it
 * only when state is "true". Any exception is swallowed.
 */
package com.example.ad.ad;

class DIYAdmobShowTask implements Runnable {
    final DIYAdmobInterstitial interstitial;
    final String adUnitId;

    DIYAdmobShowTask(DIYAdmobInterstitial interstitial, String adUnitId) {
        this.interstitial = interstitial;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        try {
            // The id is stored before loadAd, so a load started here uses it.
            this.interstitial.adUnitId = this.adUnitId;
            if (this.interstitial.admob == null) {
                this.interstitial.loadAd();
            }

            if (this.interstitial.admob != null && this.interstitial.state.equals("true")) {
                this.interstitial.admob.show(this.interstitial.activity);
            }
        } catch (Exception e) {
        }

    }
}
