/*
 * Runnable that calls showTitle on its FacebookNativeBanner.
 */
package com.example.ad.ad;

class FacebookNativeBannerTitleTask implements Runnable{
    final FacebookNativeBanner banner;

    FacebookNativeBannerTitleTask(FacebookNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        this.banner.showTitle();
    }
}
