/*
 * Shows the rewarded video for one Lua callback id, and creates and preloads the AppLovin ad on
 * first use. The callback receives "false" when nothing is shown, null when an exception occurs,
 * and "true" later from the display listener.
 */
package com.example.ad.ad;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.example.ad.ADManager;

class ApplovinRewardShowTask implements Runnable {
    final ApplovinRewardVideo rewardVideo;
    final int callbackId;

    ApplovinRewardShowTask(ApplovinRewardVideo rewardVideo, int callbackId) {
        this.rewardVideo = rewardVideo;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        try {
            if (this.rewardVideo.rewardedAd == null) {
                this.rewardVideo.rewardedAd = AppLovinIncentivizedInterstitial.create(this.rewardVideo.activity);
                this.rewardVideo.preload();
            }

            // adRequested is set to true only after this check, so a call that finds it false
            // reports "false" and only enables showing on later calls.
            if (this.rewardVideo.adRequested && this.rewardVideo.rewardedAd != null && this.rewardVideo.rewardedAd.isAdReadyToDisplay()) {
                this.rewardVideo.rewardedAd.show(this.rewardVideo.activity, null, null, new ApplovinRewardDisplayListener(this));
            } else {
                ADManager.callLuaFunction(this.callbackId, "false");
            }

            this.rewardVideo.adRequested = true;
        } catch (Exception e) {
            ADManager.callLuaFunction(this.callbackId, null);
        }

    }
}
