package com.example.ad.ad;

class FacebookNativeBannerLoadTask2 implements Runnable{
    final FacebookNativeBanner banner;

    FacebookNativeBannerLoadTask2(FacebookNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        this.banner.showDescription();
    }
}
