/*
 * Copies the refresh interval and placement id onto the native banner. If no native ad exists yet,
 * it loads one and starts the timer. It then places the container with the tag at the banner's
 * scale.
 */
package com.example.ad.ad;

class FacebookNativeBannerShowTask implements Runnable {
    final FacebookNativeBanner banner;
    final int refreshInterval;
    final String placementId;
    final String adTag;

    FacebookNativeBannerShowTask(FacebookNativeBanner banner, int refreshInterval, String placementId, String adTag) {
        this.banner = banner;
        this.refreshInterval = refreshInterval;
        this.placementId = placementId;
        this.adTag = adTag;
    }

    @Override
    public void run() {
        // These fields are set outside the try, so they are stored even if loading or placing
        // throws.
        this.banner.nativeRefreshInterval = this.refreshInterval;
        this.banner.nativePlacementId = this.placementId;
        try {
            if (this.banner.nativeAd == null) {
                this.banner.loadNativeAd();
                this.banner.startTimer();
            }

            this.banner.placeNativeView(this.banner.container, this.adTag, this.banner.scale);
        } catch (Exception e) {
        }

    }
}
