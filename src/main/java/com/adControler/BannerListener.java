/*
 * Records in FyAdControler.bannerReceived whether the banner's ad loaded; isBannerReceived reports
 * the value.
 */
package com.adControler;

import com.adListener.BannerAdListener;

class BannerListener implements BannerAdListener {

    @Override
    public void onBannerLoaded() {
        FyAdControler.bannerReceived = true;
    }

    @Override
    public void onBannerFailed() {
        FyAdControler.bannerReceived = false;
    }
}
