/*
 * Runnable that builds the Facebook banner lazily. It creates a container 50 dp high once, adds a
 * centred 320x50 AdView and starts the load. On each run it then places the container with the tag
 * if the banner state is already "true". Any exception sets the state to "false".
 */
package com.example.ad.ad;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.example.ad.AdUtil;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

class FacebookBannerLoader implements Runnable {
    final FacebookBanner banner;
    final String placementId;
    final String adTag;

    FacebookBannerLoader(FacebookBanner banner, String placementId, String adTag) {
        this.banner = banner;
        this.placementId = placementId;
        this.adTag = adTag;
    }

    @Override
    public void run() {
        try {
            if (this.banner.bannerView == null) {
                // The container is kept across runs, so a rebuilt banner view reuses it instead of
                // adding a second container to the layout.
                if (this.banner.container == null) {
                    DisplayMetrics displayMetrics = this.banner.activity.getResources().getDisplayMetrics();
                    RelativeLayout.LayoutParams params;
                    if (AdUtil.isSmallBannerEnable()) {
                        // dp values times density give pixels; at density 2.0 the small container
                        // is 640x100 px, and otherwise it is full width by 100 px.
                        params = new RelativeLayout.LayoutParams((int) (320.0F * displayMetrics.density), (int) (50.0F * displayMetrics.density));
                    } else {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (50.0F * displayMetrics.density));
                    }

                    this.banner.container = new RelativeLayout(this.banner.activity);
                    this.banner.container.setLayoutParams(params);
                    this.banner.layout.addView(this.banner.container);
                }

                this.banner.bannerView = new AdView(this.banner.activity, this.placementId, AdSize.BANNER_320_50);
                this.banner.container.addView(this.banner.bannerView);
                RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) this.banner.bannerView.getLayoutParams();
                // -1 is RelativeLayout.TRUE, so the banner is centred inside a container that may
                // be wider than 320 dp.
                bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                this.banner.bannerView.setAdListener(new FacebookBannerAdListener(this));
                this.banner.bannerView.loadAd();
            }

            // A run before the listener reports "true" leaves the container unplaced; a later run
            // places it.
            if (this.banner.state.equals("true")) {
                this.banner.placeView(this.banner.container, this.adTag);
            }
        } catch (Exception e) {
            this.banner.state = "false";
        }

    }
}
