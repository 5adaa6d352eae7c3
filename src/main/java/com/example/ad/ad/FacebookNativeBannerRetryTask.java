/*
 * Delayed retry from FacebookNativeBannerAdListener after an error other than 1001; it calls
 * loadNativeAd on the banner.
 */
package com.example.ad.ad;

class FacebookNativeBannerRetryTask implements Runnable {
    final FacebookNativeBannerAdListener listener;

    FacebookNativeBannerRetryTask(FacebookNativeBannerAdListener self) {
        this.listener = self;
    }

    @Override
    public void run() {
        this.listener.banner.loadNativeAd();
    }
}
