/*
 * Hides the Facebook banner by setting its container to GONE. It does nothing if no container
 * exists yet and swallows exceptions.
 */
package com.example.ad.ad;

import android.view.View;

class FacebookBannerHideTask implements Runnable {
    final FacebookBanner banner;

    FacebookBannerHideTask(FacebookBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        try {
            if (this.banner.container != null) {
                this.banner.container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }
}
