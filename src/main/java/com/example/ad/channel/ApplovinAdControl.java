/*
 * Routes interstitial, native menu and reward video calls to three ad objects, each built on first
 * use, passed to addAdView once and reused after that. "native_menu" is the only native kind
 * handled, and no banner methods are overridden here. Readiness is returned as the string "true"
 * or "false".
 */
package com.example.ad.channel;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.example.ad.AdChannelControl;
import com.example.ad.ad.ApplovinInterstitial;
import com.example.ad.ad.ApplovinNativeMenu;
import com.example.ad.ad.ApplovinRewardVideo;

public class ApplovinAdControl extends AdChannelControl {

    private ApplovinInterstitial interstitial;
    private	ApplovinNativeMenu nativeMenu;
    private ApplovinRewardVideo rewardVideo;

    private ApplovinInterstitial getInterstitial() {
        if (interstitial == null) {
            interstitial = new ApplovinInterstitial();
            addAdView(interstitial);
        }
        return interstitial;
    }



    private ApplovinNativeMenu getNativeMenu() {
        if (nativeMenu == null) {
            nativeMenu = new ApplovinNativeMenu();
            addAdView(nativeMenu);
        }
        return nativeMenu;
    }

    private ApplovinRewardVideo getRewardVideo() {
        if (rewardVideo == null) {
            rewardVideo = new ApplovinRewardVideo();
            addAdView(rewardVideo);
        }
        return rewardVideo;
    }

    /**
     * Only "native_menu" is recognised. "native" and any other value return "false" without
     * creating the menu object.
     */
    @Override
    public String isNativeReady(String unitId) {
        if (unitId.equals("native_menu")) {
            return getNativeMenu().isReady();
        }else {
            return "false";
        }
    }


    @Override
    public void init(Activity activity, RelativeLayout layout, Handler mHandler) {
        super.setup(activity, layout, mHandler, "Applovin");
    }


    @Override
    public void showNativeMenuAd(final String posId, final float scale, final String position, final int adCount) {
        getNativeMenu().loadMenuAd(posId, scale, position, adCount);
    }

    /**
     * unitId is not passed on. Only the callback id reaches the reward video object's show.
     */
    @Override
    public void showRewardVideoAd(String unitId, int luaCallBackId) {
        getRewardVideo().show(luaCallBackId);
    }

    @Override
    public String isInterstitialReady() {
        return getInterstitial().isReady();
    }

    /**
     * unitId is ignored because show takes no arguments.
     */
    @Override
    public void showInterstitialAd(final String unitId) {
        getInterstitial().show();
    }


    /**
     * Any adType other than "native_menu", including "native", is ignored. The menu preload uses
     * scale 0 and a null position.
     */
    @Override
    public void preloadNativeAd(String adType, String unitId, int adCount) {
        if (adType.equals("native_menu")) {
            getNativeMenu().loadMenuAd(unitId, 0, null, adCount);
        }
    }

    @Override
    public String isRewardVideoReady() {
        return getRewardVideo().isReady();
    }


    @Override
    public void hideNativeMenu() {
        getNativeMenu().hide();
    }
}
