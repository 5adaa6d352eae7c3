/*
 * Applies the given refresh interval and ad unit key to the native banner. On first use it loads
 * the ad and starts the timer, then places adView using the tag at scale 1.0.
 */
package com.example.ad.ad;

class AdmobNativeBannerShowTask implements Runnable{
    final AdmobNativeBanner banner;
    final String tag;
    final String key;
    final int count;

    AdmobNativeBannerShowTask(AdmobNativeBanner self, int count, String key, String tag) {
        this.banner = self;
        this.count = count;
        this.key = key;
        this.tag = tag;
    }

    @Override
    public void run() {
        this.banner.nativeRefreshInterval = this.count;
        this.banner.adUnitId = this.key;
        try {
            // startTimer runs only when adView is null at this point, so repeated shows of an
            // existing view do not start the timer again.
            if (this.banner.adView == null) {
                this.banner.loadBannerAd();
                this.banner.startTimer();
            }
            this.banner.placeNativeView(this.banner.adView, this.tag, 1.0f);
        } catch (Exception ex) {
        }
    }
}
