/*
 * On the UI thread, it starts SDK initialization when the SDK is not yet initialized, and
 * otherwise shows an ad in the control's activity if the SDK reports one ready. A call that finds
 * the SDK uninitialized only starts initialization and shows nothing.
 */
package com.example.ad.channel;

import com.unity3d.ads.UnityAds;

class ShowAdRunnable implements Runnable {

    final UnityAdControl control;

    ShowAdRunnable(UnityAdControl adControl) {
        control = adControl;
    }

    @Override
    public void run() {
        try {
            if (!UnityAds.isInitialized()) {
                control.initAds();
            }
            else if(UnityAds.isReady()){
                UnityAds.show(control.activity);
            }
        } catch (Exception e) {
        }}
}
