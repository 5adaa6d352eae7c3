/*
 * Routes banner, native banner, native menu and interstitial calls to one ad object per kind, each
 * created lazily on the first call that needs it. Each private getter builds its object once,
 * passes it to addAdView and then returns that same instance. The native menu is driven through
 * showAd for both showing and preloading, while the banners use loadBanner. Readiness is reported
 * as the string "true" or "false".
 */
package com.example.ad.channel;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.example.ad.AdChannelControl;
import com.example.ad.ad.FacebookBanner;
import com.example.ad.ad.FacebookInterstitial;
import com.example.ad.ad.FacebookNativeBanner;
import com.example.ad.ad.FacebookNativeMenu;

public class FbAdControl extends AdChannelControl {

    private FacebookInterstitial interstitial;
    private	FacebookNativeMenu nativeMenu;
    private FacebookNativeBanner nativeBanner;
    private FacebookBanner banner;

    /**
     * The null check means the object is built and passed to addAdView once, however many
     * interstitial calls follow.
     */
    private FacebookInterstitial getInterstitial() {
        if (interstitial == null) {
            interstitial = new FacebookInterstitial();
            addAdView(interstitial);
        }
        return interstitial;
    }


    private FacebookBanner getBanner(){
        if (banner == null) {
            banner = new FacebookBanner();
            addAdView(banner);
        }
        return banner;
    }


    private FacebookNativeBanner getNativeBanner() {
        if (nativeBanner == null) {
            nativeBanner = new FacebookNativeBanner();
            addAdView(nativeBanner);
        }
        return nativeBanner;
    }

    private FacebookNativeMenu getNativeMenu() {
        if (nativeMenu == null) {
            nativeMenu = new FacebookNativeMenu();
            addAdView(nativeMenu);
        }
        return nativeMenu;
    }

    @Override
    public String isBannerReady() {
        return getBanner().isReady();
    }


    /**
     * unitId is matched as an ad kind: "native" asks the native banner and "native_menu" asks the
     * native menu. Any other value returns "false" without creating either object. unitId must not
     * be null.
     */
    @Override
    public String isNativeReady(String unitId) {
        if (unitId.equals("native"))
            return getNativeBanner().isReady();
        else if (unitId.equals("native_menu")) {
            return getNativeMenu().isReady();
        }else {
            return "false";
        }
    }


    @Override
    public void init(Activity activity, RelativeLayout layout, Handler mHandler) {
        super.setup(activity, layout, mHandler, "Facebook");
    }


    /**
     * Arguments go unchanged to the menu's showAd.
     */
    @Override
    public void showNativeMenuAd(final String posId, final float scale, final String position, final int adCount) {
        getNativeMenu().showAd(posId, scale, position, adCount);
    }

    @Override
    public void showBottomBanner(final String posId, final String position) {
        getBanner().loadBanner(posId, position);
    }

    @Override
    public void showNativeBanner(final String posId, final String position, final int adCount) {
        getNativeBanner().loadBanner(posId, position, adCount);
    }

    @Override
    public String isInterstitialReady() {
        return getInterstitial().isReady();
    }

    @Override
    public void showInterstitialAd(final String unitId) {
        getInterstitial().showInterstitial(unitId);
    }


    /**
     * The menu preload makes the same showAd call as showing, only with scale 0 and a null
     * position. For example, preloadNativeAd("native_menu", "u1", 2) becomes showAd("u1", 0, null,
     * 2). The native banner preload uses a null position, and unknown kinds do nothing.
     */
    @Override
    public void preloadNativeAd(String adType, String unitId, int adCount) {
        if (adType.equals("native")) {
            getNativeBanner().loadBanner(unitId, null, adCount);
        }
        else if (adType.equals("native_menu")) {
            getNativeMenu().showAd(unitId, 0, null, adCount);
        }
    }

    /**
     * Hiding goes through the getter, so it creates and registers a banner object if none exists
     * yet.
     */
    @Override
    public void hideBottomBanner() {
        getBanner().hide();
    }


    @Override
    public void hideNativeBanner() {
        getNativeBanner().hide();
    }


    @Override
    public void hideNativeMenu() {
        getNativeMenu().hide();
    }
}
