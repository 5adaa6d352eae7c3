/*
 * Base for a per-network ad control. Every query answers "false" and every show or hide does
 * nothing, so a network overrides only the calls it supports. It holds the Activity, layout and
 * Handler given by init, and passes setConfigConst and the lifecycle calls to each registered
 * AdViewBase in registration order.
 */
package com.example.ad;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class AdChannelControl {
    public RelativeLayout layout;
    public Activity activity;
    public Handler handler;
    /**
     * init passes this field to setup unchanged, so it stays "default" unless it is set before
     * init runs.
     */
    public String channelName = "default";

    /**
     * Views added through addAdView or registerAdView. They receive every config and lifecycle
     * call made on this control.
     */
    private ArrayList adViews = new ArrayList(2);


    public String isBannerReady() {
        return "false";
    }

    public String isNativeReady(String posId) {
        return "false";
    }

    public void setConfigConst(final int time2Show, final int resetCount, final int timeOutCount) {
        Iterator adViewBases = adViews.iterator();
        while (adViewBases.hasNext()) {
            AdViewBase adViewBase = (AdViewBase) adViewBases.next();
            adViewBase.setConfig(time2Show, resetCount, timeOutCount);
        }

    }

    public void init(Activity activity, RelativeLayout layout, Handler handler) {
        setup(activity, layout, handler, channelName);
    }

    public void setup(Activity activity, RelativeLayout layout, Handler handler, String channelName) {
        this.activity = activity;
        this.layout = layout;
        this.handler = handler;
        this.channelName = channelName;
    }

    /**
     * Copies this control's context into the view before registering it, so call it after init.
     * Before init the view would get a null Activity, layout and Handler.
     */
    protected void addAdView(AdViewBase adView) {
        // 加入到列表中统一处理

        adView.setup(this.activity, this.layout, this.handler, this.channelName);
        registerAdView(adView);
    }

    public void showNativeMenuAd(String posId, float scale, String position, int adCount) {

    }

    /**
     * The default reports a null result at once, so a network without reward videos still answers
     * the caller's func.
     */
    public void showRewardVideoAd(String posId, int function) {
        ADManager.callLuaFunction(function, null);
    }

    public void hideNativeMenu() {
        // 隐藏原生菜单广告
    }

    public void showBottomBanner(String posId,String position) {

    }

    public void hideBottomBanner() {

        // 隐藏bottomBanner可以不做处理
    }

    public void hideNativeBanner() {

        // 隐藏原生banner之
    }

    public void showNativeBanner(String posId,String position, int adCount) {

    }

    public String isInterstitialReady() {
        return "false";
    }


    /**
     * Null views are ignored. A view registered twice is kept twice and gets each call twice.
     */
    public void registerAdView(AdViewBase adView) {
        if(adView != null){
            adViews.add(adView);
        }
    }

    public void showInterstitialAd(String posId) {

    }

    public void preloadNativeAd(String posId,String position, int adCount)
    {

    }

    public String isRewardVideoReady() {
        return "false";
    }

    /**
     * Each lifecycle method walks the list in registration order and forwards the matching call.
     */
    public void onStart() {
        Iterator adViewBases = adViews.iterator();
        while (adViewBases.hasNext()) {
            AdViewBase adViewBase = (AdViewBase) adViewBases.next();
            adViewBase.onStart();
        }

    }

    public void onStop() {
        Iterator adViewBases = adViews.iterator();
        while (adViewBases.hasNext()) {
            AdViewBase adViewBase = (AdViewBase) adViewBases.next();
            adViewBase.onStop();
        }

    }

    public void onResume() {
        Iterator adViewBases = adViews.iterator();
        while (adViewBases.hasNext()) {
            AdViewBase adViewBase = (AdViewBase) adViewBases.next();
            adViewBase.onResume();
        }

    }

    public void onPause() {
        Iterator adViewBases = adViews.iterator();
        while (adViewBases.hasNext()) {
            AdViewBase adViewBase = (AdViewBase) adViewBases.next();
            adViewBase.onPause();
        }

    }

    public void onDestroy() {
        Iterator adViewBases = adViews.iterator();
        while (adViewBases.hasNext()) {
            AdViewBase adViewBase = (AdViewBase) adViewBases.next();
            adViewBase.onDestroy();
        }

    }
}
