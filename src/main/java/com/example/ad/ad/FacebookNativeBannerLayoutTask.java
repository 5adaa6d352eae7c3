/*
 * Creates the native banner's RelativeLayout container, hidden with GONE, and adds it to the
 * banner's layout; the hide and show tasks then act on this container.
 */
package com.example.ad.ad;

import android.view.View;
import android.widget.RelativeLayout;

class FacebookNativeBannerLayoutTask implements Runnable {
    final FacebookNativeBanner banner;

    FacebookNativeBannerLayoutTask(FacebookNativeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        this.banner.container = new RelativeLayout(this.banner.activity);
        this.banner.container.setVisibility(View.GONE);
        this.banner.layout.addView(this.banner.container);
    }
}
