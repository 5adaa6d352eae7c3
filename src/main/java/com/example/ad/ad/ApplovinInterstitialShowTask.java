/*
 * Creates the AppLovin interstitial dialog on first use, then shows the loaded ad in it when one
 * is available.
 */
package com.example.ad.ad;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

class ApplovinInterstitialShowTask implements Runnable{
    final ApplovinInterstitial interstitial;

    ApplovinInterstitialShowTask(ApplovinInterstitial self) {
        this.interstitial = self;
    }

    @Override
    public void run() {
        try {
            if (this.interstitial.dialog == null) {
                // The interstitial itself is set as the load and display listener, so it receives
                // the dialog's callbacks. preloadAd is called only after both listeners are
                // attached.
                this.interstitial.dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this.interstitial.activity), this.interstitial.activity);
                this.interstitial.dialog.setAdLoadListener(this.interstitial);
                this.interstitial.dialog.setAdDisplayListener(this.interstitial);
                this.interstitial.preloadAd();
            }
            // The ad is shown only when loadedAd is already non-null; otherwise this run ends
            // without showing.
            if (this.interstitial.dialog != null && this.interstitial.loadedAd != null) {
                this.interstitial.dialog.showAndRender(this.interstitial.loadedAd);
            }
        } catch (Exception ex) {
        }
    }
}
