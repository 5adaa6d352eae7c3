/*
 * Relays the AdMob banner's load result into the owning banner's string state and to
 * ADManager.bannerLoaded, and reports an event when the ad sends the user out of the app.
 */
package com.example.ad.ad;

import com.example.ad.ADManager;
import com.example.ad.AdUtil;
import com.google.android.gms.ads.AdListener;

class AdmobBannerAdListener extends AdListener {
    final AdmobBannerLoader loader;

    AdmobBannerAdListener(AdmobBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.loader.banner.state = "false";
        ADManager.bannerLoaded("false");
    }

    @Override
    public void onAdLeftApplication() {
        // Event code "a2" is sent with the banner's channel name so the report is tied to this
        // placement.
        AdUtil.sendAdEvent(this.loader.banner.activity, "a2", this.loader.banner.channelName);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.loader.banner.state = "true";
        ADManager.bannerLoaded("true");
    }
}
