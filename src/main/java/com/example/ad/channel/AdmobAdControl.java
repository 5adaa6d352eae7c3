/*
 * Routes banner, native banner, native menu and interstitial calls to one ad object per kind, each
 * created lazily on the first call that needs it. Each private getter builds its object once,
 * passes it to addAdView and then returns that same instance, so later calls for a kind all reach
 * one object. Readiness is reported as the string "true" or "false" rather than a boolean. init
 * hands the activity, layout and handler to setup together with this channel's name.
 */
package com.example.ad.channel;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.example.ad.AdChannelControl;
import com.example.ad.ad.AdmobBanner;
import com.example.ad.ad.AdmobInterstitial;
import com.example.ad.ad.AdmobNativeBanner;
import com.example.ad.ad.AdmobNativeMenu;

public class AdmobAdControl extends AdChannelControl {

    private AdmobInterstitial interstitial;
    private	AdmobNativeMenu nativeMenu;
    private AdmobNativeBanner nativeBanner;
    private AdmobBanner banner;

    /**
     * The null check means the object is built and passed to addAdView once, on the first call of
     * any method that needs an interstitial.
     */
    private AdmobInterstitial getInterstitial() {
        if (interstitial == null) {
            interstitial = new AdmobInterstitial();
            addAdView(interstitial);
        }
        return interstitial;
    }


    private AdmobBanner getBanner(){
        if (banner == null) {
            banner = new AdmobBanner();
            addAdView(banner);
        }
        return banner;
    }


    private AdmobNativeBanner getNativeBanner() {
        if (nativeBanner == null) {
            nativeBanner = new AdmobNativeBanner();
            addAdView(nativeBanner);
        }
        return nativeBanner;
    }

    private AdmobNativeMenu getNativeMenu() {
        if (nativeMenu == null) {
            nativeMenu = new AdmobNativeMenu();
            addAdView(nativeMenu);
        }
        return nativeMenu;
    }

    @Override
    public String isBannerReady() {
        return getBanner().isReady();
    }


    /**
     * unitId names an ad kind here, not an ad unit: "native" asks the native banner and
     * "native_menu" asks the native menu. Any other value returns "false" without creating either
     * object. unitId must not be null because equals is called on it.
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
        super.setup(activity, layout, mHandler, "Admob");
    }


    /**
     * Showing is done through loadMenuAd, with all four arguments passed through unchanged.
     */
    @Override
    public void showNativeMenuAd(final String posId, final float scale, final String position, final int adCount) {
        getNativeMenu().loadMenuAd(posId, scale, position, adCount);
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
     * Preloading reuses the same load calls as showing, with position null and, for the menu,
     * scale 0. For example, preloadNativeAd("native_menu", "u1", 3) becomes loadMenuAd("u1", 0,
     * null, 3). An adType other than the two known kinds does nothing, and adType must not be
     * null.
     */
    @Override
    public void preloadNativeAd(String adType, String unitId, int adCount) {
        if (adType.equals("native")) {
            getNativeBanner().loadBanner(unitId, null, adCount);
        }
        else if (adType.equals("native_menu")) {
            getNativeMenu().loadMenuAd(unitId, 0, null, adCount);
        }
    }

    /**
     * Hiding goes through the getter, so it creates and registers the banner object if no banner
     * call has been made yet.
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
