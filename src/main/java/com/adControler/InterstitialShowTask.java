package com.adControler;

import com.example.ad.ADManager;

class InterstitialShowTask implements Runnable {

    @Override
    public void run() {
        ADManager.showInterstitialAD(FyAdControler.interstitialId, FyAdControler.interstitialChannel);
    }
}
