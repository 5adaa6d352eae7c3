package com.adListener;

// Told by ADManager.bannerLoaded whether the bottom banner's ad arrived.
public interface BannerAdListener {

    void onBannerLoaded();

    /**
     * BannerListener clears the flag here, even after an earlier load.
     */
    void onBannerFailed();
}
