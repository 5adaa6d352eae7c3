/*
 * Runnable that asks the native banner to load a native ad when it is posted.
 */
package com.example.ad.ad;

class FacebookNativeBannerLoadTask implements Runnable {
    final FacebookNativeBanner banner;

    FacebookNativeBannerLoadTask(FacebookNativeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        this.banner.loadNativeAd();
    }
}
