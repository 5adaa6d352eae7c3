/*
 * Copies the Facebook banner's load result into the banner's string state and
 * ADManager.bannerLoaded, and sends event "a2" on each click.
 */
package com.example.ad.ad;

import com.example.ad.ADManager;
import com.example.ad.AdUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookBannerAdListener implements AdListener {
    final FacebookBannerLoader loader;

    FacebookBannerAdListener(FacebookBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdUtil.sendAdEvent(this.loader.banner.activity, "a2", this.loader.banner.channelName);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // FacebookBannerLoader places the container only while this state is "true", so this
        // callback decides whether later runs show the banner.
        this.loader.banner.state = "true";
        ADManager.bannerLoaded("true");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        this.loader.banner.state = "false";
        ADManager.bannerLoaded("false");
    }
}
