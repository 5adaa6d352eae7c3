package com.adControler;

import android.content.res.Resources;

import com.example.ad.ADManager;
import com.game.SkaterBoy.R;

/**
 * Posted by FyAdControler.start. It fills the ad settings the show tasks read, so it must run
 * before them.
 */
class StartTask implements Runnable {

    @Override
    public void run() {
        Resources r = FyAdControler.activity.getResources();
        FyAdControler.bannerChannel = r.getString(R.string.ad_banner_channel);
        FyAdControler.bannerId = r.getString(R.string.ad_banner_id);
        FyAdControler.interstitialChannel = r.getString(R.string.ad_interstitial_channel);
        FyAdControler.interstitialId = r.getString(R.string.ad_interstitial_id);
        // The first request only loads the interstitial, so that the first result screen can show it.
        ADManager.showInterstitialAD(FyAdControler.interstitialId, FyAdControler.interstitialChannel);
    }
}
