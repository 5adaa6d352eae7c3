package com.example.ad.ad;

import android.widget.RelativeLayout;

class FacebookNativeBannerLayoutTask implements Runnable {
    final FacebookNativeBanner banner;

    FacebookNativeBannerLayoutTask(FacebookNativeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        this.banner.container = new RelativeLayout(this.banner.activity);
        this.banner.container.setVisibility(8);
        this.banner.layout.addView(this.banner.container);
    }
}
