/*
 * Handles display events for one rewarded video shown by ApplovinRewardShowTask. On display it
 * reports "true" to that request's Lua callback, notifies any registered reward listener and sends
 * event "a5". On hide it sets the state to "false" and preloads the next video.
 */
package com.example.ad.ad;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.example.ad.ADManager;
import com.example.ad.AdUtil;

class ApplovinRewardDisplayListener implements AppLovinAdDisplayListener {
    final ApplovinRewardShowTask task;

    ApplovinRewardDisplayListener(ApplovinRewardShowTask task) {
        this.task = task;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        ADManager.callLuaFunction(this.task.callbackId, "true");
        if (ADManager.rewardVideoListener != null) {
            ADManager.rewardVideoListener.onRewardVideoShow();
        }

        AdUtil.sendAdEvent(this.task.rewardVideo.activity, "a5", this.task.rewardVideo.channelName);
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        this.task.rewardVideo.state = "false";
        this.task.rewardVideo.preload();
    }
}
