/*
 * Runnable that builds the AdMob banner view on its first run, sizes it from the screen and starts
 * its load, then places the view with the given tag on every run. Any exception destroys the view
 * and sets adView to null, so the next run rebuilds it from scratch.
 */
package com.example.ad.ad;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class AdmobBannerLoader implements Runnable {
    final AdmobBanner banner;
    final String adUnitId;
    final String adTag;

    AdmobBannerLoader(AdmobBanner banner, String adUnitId, String adTag) {
        this.banner = banner;
        this.adUnitId = adUnitId;
        this.adTag = adTag;
    }

    @Override
    public void run() {
        try {
            // The view is built and loaded only when adView is null, which holds on the first run
            // or after a failure cleared it; later runs only reposition the existing view.
            if (this.banner.adView == null) {
                Display display = this.banner.activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = this.banner.activity.getResources().getDisplayMetrics();
                // Pixels divided by density give dp; for example, 1080x1920 px at density 3.0
                // gives 360x640 dp.
                int widthDp = (int) (display.getWidth() / outMetrics.density);
                int heightDp = (int) (display.getHeight() / outMetrics.density);
                this.banner.adView = new AdView(this.banner.activity);
                // The smaller screen side decides the size: above 468 dp the full banner is used,
                // so the 360 dp example above gets the standard banner.
                if (Math.min(widthDp, heightDp) > 468) {
                    this.banner.adView.setAdSize(AdSize.FULL_BANNER);
                } else {
                    this.banner.adView.setAdSize(AdSize.BANNER);
                }

                this.banner.adView.setAdUnitId(this.adUnitId);
                this.banner.layout.addView(this.banner.adView);
                AdRequest request = (new AdRequest.Builder()).build();
                // The listener is set before loadAd, so its callbacks are in place when the
                // request completes.
                this.banner.adView.setAdListener(new AdmobBannerAdListener(this));
                this.banner.adView.loadAd(request);
            }

            this.banner.placeView(this.banner.adView, this.adTag);
        } catch (Exception e) {
            try {
                this.banner.adView.destroy();
            } catch (Exception ignored) {
            }

            this.banner.adView = null;
        }

    }
}
