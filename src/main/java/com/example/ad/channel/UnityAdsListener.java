/*
 * Turns Unity Ads SDK callbacks into the control's "true"/"false" readiness strings, split by
 * placement. The rewarded placement drives rewardReady, and any other placement drives
 * interstitialReady. A ready callback sets a flag to "true", and start and finish set it back to
 * "false". An error clears both flags. Start callbacks also send an ad event with the channel
 * name: "a5" for rewarded and "a1" otherwise.
 */
package com.example.ad.channel;

import com.example.ad.ADManager;
import com.example.ad.AdUtil;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

class UnityAdsListener implements IUnityAdsListener {

    final UnityAdControl control;

    UnityAdsListener(UnityAdControl adControl) {
        control = adControl;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // The error callback gives no placement, so both flags are cleared.
        control.interstitialReady = "false";
        control.rewardReady = "false";
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        if (placementId.equals(control.rewardedVideoPlacement))
        {
            control.rewardReady = "false";
        }else {
            control.interstitialReady = "false";
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        if (placementId.equals(control.rewardedVideoPlacement))
        {
            control.rewardReady = "true";
            // The optional listener is told only about the rewarded placement; interstitial
            // readiness just updates the flag.
            if (ADManager.rewardVideoListener != null)
                ADManager.rewardVideoListener.onRewardVideoReady();
        }else {
            control.interstitialReady = "true";
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        if (placementId.equals(control.rewardedVideoPlacement))
        {
            // Clearing the flag at start keeps readiness at "false" from the moment playback
            // begins until the SDK's next ready callback.
            AdUtil.sendAdEvent(control.activity, "a5", control.channelName);
            control.rewardReady = "false";
        }else {
            AdUtil.sendAdEvent(control.activity, "a1", control.channelName);
            control.interstitialReady= "false";
        }

    }
}
