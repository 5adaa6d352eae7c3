/*
 * Shows a rewarded video for one script callback id and reports the outcome through
 * ADManager.callLuaFunction. It passes "true" when the video is shown and null on the other paths.
 * It reads and sets the control's adRequested flag and uses the control's rewarded placement name.
 */
package com.example.ad.channel;

import com.example.ad.ADManager;
import com.unity3d.ads.UnityAds;

class ShowRewardRunnable implements Runnable {

    final int luaCallbackId;
    final UnityAdControl control;

    ShowRewardRunnable(UnityAdControl adControl, int callbackId) {
        control = adControl;
        luaCallbackId = callbackId;
    }

    @Override
    public void run() {
        try {
            if (!UnityAds.isInitialized()) {
                control.initAds();
                // Initialization has only been started, so the script is told nothing was shown.
                ADManager.callLuaFunction(luaCallbackId, null);
            }
            // The video is only shown once an earlier request has been made.
            else if( control.adRequested && UnityAds.isReady(control.rewardedVideoPlacement)){
                UnityAds.show(control.activity, control.rewardedVideoPlacement);
                ADManager.callLuaFunction(luaCallbackId, "true");
                if (ADManager.rewardVideoListener != null)
                    ADManager.rewardVideoListener.onRewardVideoShow();
            }else{
                ADManager.callLuaFunction(luaCallbackId, null);
            }
            // Set after every attempt that doesn't throw, including one that only started
            // initialization. The first call therefore never shows: with the SDK ready, call 1
            // answers null and call 2 shows the video.
            control.adRequested = true;
        } catch (Exception e) {
            // If the SDK or listener calls throw, the callback is still answered with null.
            ADManager.callLuaFunction(luaCallbackId, null);
        }
    }
}
