package com.adControler;

import com.example.ad.ADManager;

/**
 * Reads the ids StartTask sets, so start() must be posted first.
 */
class InterstitialShowTask implements Runnable {

    @Override
    public void run() {
        // The channel's ready check loads the interstitial again once its load retries are spent
        ADManager.isInterstitialReady(FyAdControler.interstitialChannel);
        ADManager.showInterstitialAD(FyAdControler.interstitialId, FyAdControler.interstitialChannel);
    }
}
