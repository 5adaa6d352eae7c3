/*
 * Runnable that hides the AdMob banner's adView by setting it to GONE, so it takes no layout
 * space; it does nothing while no view exists yet.
 */
package com.example.ad.ad;

import android.view.View;

class AdmobBannerHideTask implements Runnable {
    final AdmobBanner banner;

    AdmobBannerHideTask(AdmobBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        try {
            if (this.banner.adView != null) {
                this.banner.adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
