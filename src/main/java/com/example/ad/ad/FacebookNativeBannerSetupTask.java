package com.example.ad.ad;

class FacebookNativeBannerSetupTask implements Runnable{
    final FacebookNativeBanner banner;

    FacebookNativeBannerSetupTask(FacebookNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        this.banner.showTitle();
    }
}
