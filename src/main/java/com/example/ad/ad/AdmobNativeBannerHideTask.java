/*
 * Runnable that sets the native banner's adView to GONE when it exists. The view is only hidden,
 * not removed, so a later show can place the same view again.
 */
package com.example.ad.ad;

import android.view.View;

class AdmobNativeBannerHideTask implements Runnable{
    final AdmobNativeBanner banner;

    AdmobNativeBannerHideTask(AdmobNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        try {
            if (this.banner.adView != null) {
                this.banner.adView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }
}
