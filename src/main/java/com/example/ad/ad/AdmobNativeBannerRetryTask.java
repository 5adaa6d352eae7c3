/*
 * Delayed retry from AdmobNativeBannerAdListener; it calls loadBannerAd on the listener's banner.
 */
package com.example.ad.ad;

class AdmobNativeBannerRetryTask implements Runnable{
    final AdmobNativeBannerAdListener listener;

    AdmobNativeBannerRetryTask(AdmobNativeBannerAdListener self) {
        this.listener = self;
    }

    @Override
    public void run() {
        this.listener.banner.loadBannerAd();
    }
}
