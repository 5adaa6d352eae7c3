/*
 * Posted to the UI thread, it asks the control to initialize the Unity Ads SDK and does nothing if
 * the SDK already reports itself initialized.
 */
package com.example.ad.channel;

import com.unity3d.ads.UnityAds;

class InitAdsRunnable implements Runnable {

    final UnityAdControl control;

    InitAdsRunnable(UnityAdControl adControl) {
        control =  adControl;
    }

    @Override
    public void run() {
        if (!UnityAds.isInitialized()) {
            control.initAds();
        }
    }
}
