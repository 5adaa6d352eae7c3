/*
 * Hides the native banner. If its container exists, the banner's media is hidden first and then
 * the container is set to GONE. Exceptions are swallowed.
 */
package com.example.ad.ad;

import android.view.View;

class FacebookNativeBannerHideTask implements Runnable {
    final FacebookNativeBanner banner;

    FacebookNativeBannerHideTask(FacebookNativeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        try {
            if (this.banner.container != null) {
                this.banner.hideMedia();
                this.banner.container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }
}
