/*
 * Records the result of a rewarded video preload on the ApplovinRewardVideo. Success sets state
 * "true", clears loading and rewarded, resets retries and notifies the reward listener. Failure
 * sets state "false" and schedules another preload after refreshInterval while the retry count
 * stays within maxRetries.
 */
package com.example.ad.ad;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.example.ad.ADManager;

class ApplovinRewardLoadListener implements AppLovinAdLoadListener {
    final ApplovinRewardVideo rewardVideo;

    ApplovinRewardLoadListener(ApplovinRewardVideo rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        this.rewardVideo.state = "true";
        this.rewardVideo.loading = false;
        // Each newly received ad starts with rewarded set to false.
        this.rewardVideo.rewarded = false;
        this.rewardVideo.resetRetryCount();
        if (ADManager.rewardVideoListener != null) {
            ADManager.rewardVideoListener.onRewardVideoReady();
        }

    }

    @Override
    public void failedToReceiveAd(int i) {
        this.rewardVideo.state = "false";
        this.rewardVideo.loading = false;
        this.rewardVideo.incrementRetryCount();
        // The check runs after incrementRetryCount, so the failure just counted is part of the
        // comparison.
        if (this.rewardVideo.retryCount <= this.rewardVideo.maxRetries) {
            this.rewardVideo.runDelayed(new ApplovinRewardRetryTask(this), this.rewardVideo.refreshInterval);
        }

    }
}
