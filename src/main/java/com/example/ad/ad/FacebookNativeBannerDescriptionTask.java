/*
 * Runnable that calls showDescription on its FacebookNativeBanner.
 */
package com.example.ad.ad;

class FacebookNativeBannerDescriptionTask implements Runnable{
    final FacebookNativeBanner banner;

    FacebookNativeBannerDescriptionTask(FacebookNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        this.banner.showDescription();
    }
}
