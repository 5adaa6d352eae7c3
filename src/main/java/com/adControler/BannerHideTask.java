package com.adControler;

import com.example.ad.ADManager;

/**
 * Posted by FyAdControler.hiddenBanner and run on the UI thread.
 */
class BannerHideTask implements Runnable {

    @Override
    public void run() {
        // Not hiddenBottomADBannar: that one shows the banner shown before it again.
        ADManager.hiddenAllAds();
    }
}
