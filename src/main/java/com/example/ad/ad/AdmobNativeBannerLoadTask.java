/*
 * Runnable that calls loadBannerAd on its AdmobNativeBanner when run.
 */
package com.example.ad.ad;

class AdmobNativeBannerLoadTask implements Runnable {
    final AdmobNativeBanner banner;

    AdmobNativeBannerLoadTask(AdmobNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        this.banner.loadBannerAd();
    }
}
