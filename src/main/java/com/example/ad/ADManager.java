/*
 * Routes a game's ad requests to one control object per ad network and keeps shown banners and
 * native ads in three stacks, one per ad slot. init must run first: it stores the Activity, layout
 * and Handler that getAdChannelControl hands to each control it creates, and it starts AppsFlyer
 * tracking. A show call hides the slot's current top entry, shows the new ad and pushes a
 * PosEntry. The matching hidden call pops the top, hides it and re-shows the entry below with its
 * saved arguments. Lifecycle calls, config and readiness queries go to the cached controls, and
 * all of this state is static.
 */
package com.example.ad;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.adListener.BannerAdListener;
import com.adListener.RewardedVideoListener;
import com.appsflyer.AppsFlyerLib;
import com.example.ad.channel.AdmobAdControl;
import com.example.ad.channel.ApplovinAdControl;
import com.example.ad.channel.ChartBoostAdControl;
import com.example.ad.channel.DIYAdmobAdControl;
import com.example.ad.channel.DIYFacebookAdControl;
import com.example.ad.channel.FbAdControl;
import com.example.ad.channel.FullFacebookAdControl;
import com.example.ad.channel.UnityAdControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ADManager {

    /**
     * AppsFlyer dev key. init replaces it with the manifest meta-data value named AppsFlyerLib_key
     * and uses this default when that value is absent.
     */
    private static String appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
    private static Activity activity;
    private static RelativeLayout bannerLayout;
    private static Handler handler;
    private static BannerAdListener bannerLoadListener = null;

    /**
     * Cache keyed by the exact channel name string passed in. Names that differ only in case map
     * to separate controls even though they pick the same network.
     */
    private static Map adChannelControls = new HashMap();
    /**
     * Each stack holds PosEntry items in show order. The last item is the ad meant to be visible
     * in that slot, and the ones below are re-shown as the top is hidden.
     */
    private static ArrayList bottomBannerStack = new ArrayList();
    private static ArrayList nativeBannerStack = new ArrayList();
    private static ArrayList nativeMenuStack = new ArrayList();

    /**
     * Stays null until setRewardVideoListener is called.
     */
    public static RewardedVideoListener rewardVideoListener = null;

    // 获取广告控制器，每个渠道一个，首次使用时创建并缓存
    public static AdChannelControl getAdChannelControl(String channelName) {
        // channelName must not be null: the map lookup accepts null, but the prefix checks below
        // call toLowerCase on it.
        AdChannelControl result = (AdChannelControl) adChannelControls.get(channelName);
        if (result == null) {
            // Matching is by lowercased prefix, so "AdMob_2" selects AdmobAdControl. No prefix
            // starts with another one ("diyfacebook" and "fullfacebook" do not start with
            // "facebook"), so the order of the checks does not change the choice. Each new control
            // gets the Activity, layout and Handler stored by the last init, which are null before
            // init has run.
            if (channelName.toLowerCase().startsWith("admob")) {
                result = new AdmobAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);
            } else if (channelName.toLowerCase().startsWith("facebook")) {
                result = new FbAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);
            } else if (channelName.toLowerCase().startsWith("chartboost")) {
                result = new ChartBoostAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);
            } else if (channelName.toLowerCase().startsWith("unity")) {
                result = new UnityAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);
            } else if (channelName.toLowerCase().startsWith("applovin")) {
                result = new ApplovinAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);

            } else if (channelName.toLowerCase().startsWith("diyfacebook")) {
                result = new DIYFacebookAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);

            } else if (channelName.toLowerCase().startsWith("diyadmob")) {
                result = new DIYAdmobAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);
            } else if (channelName.toLowerCase().startsWith("fullfacebook")) {
                result = new FullFacebookAdControl();
                result.init(activity, bannerLayout, handler);
                adChannelControls.put(channelName, result);
            }
        }

        // A name with no known prefix yields null and is not cached, so each later call runs the
        // checks again. Each caller in this class treats null as an unknown channel.
        return result;
    }

    /**
     * Receives the result for the reward video request identified by func. ADManager and the base
     * control call it with a null result when no request is sent to a network.
     */
    public static void callLuaFunction(int func, String jresult)
    {

    }

    /**
     * The stacks are cleared first, so a later hidden call finds nothing to restore. Every cached
     * control is told to hide all three slots, whether or not it was showing anything.
     */
    public static void hiddenAllAds() {
        bottomBannerStack.clear();
        nativeBannerStack.clear();
        nativeMenuStack.clear();

        Iterator channelControls = adChannelControls.values().iterator();
        while (channelControls.hasNext()) {
            AdChannelControl channel = (AdChannelControl) channelControls.next();
            if (channel != null) {
                channel.hideBottomBanner();
                channel.hideNativeBanner();
                channel.hideNativeMenu();
            }
        }
    }

    public static void init(Activity activityView, RelativeLayout layoutView, Handler handleInstance) {
        activity = activityView;
        bannerLayout = layoutView;
        handler = handleInstance;
        // A new Activity: the channel controls made before, and the stacks' entries of them, hold the old Activity and layout.
        adChannelControls.clear();
        bottomBannerStack.clear();
        nativeBannerStack.clear();
        nativeMenuStack.clear();

        // If the application has no meta-data block, getString throws. The exception is swallowed
        // and appsFlyerKey keeps its previous value, which is the default on the first init.
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            appsFlyerKey = info.metaData.getString("AppsFlyerLib_key");
            if (appsFlyerKey == null) {
                appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY";
            }
        } catch (Exception var3) {
        }
        // These calls come after the key lookup because startTracking is passed the resolved key.
        // A "new_session" event with no values is logged each time init runs.
        AppsFlyerLib.getInstance().setGCMProjectNumber(activity, "YOUR_GCM_PROJECT_NUMBER");
        AppsFlyerLib.getInstance().setDebugLog(false);

        AppsFlyerLib.getInstance().startTracking(activity.getApplication(), appsFlyerKey);
        Map eventValue = new HashMap();
        AppsFlyerLib.getInstance().trackEvent(activity, "new_session", eventValue);
    }

    /**
     * "true" calls onBannerLoaded and "false" calls onBannerFailed. Null, any other text, or a
     * missing listener leaves the result unreported.
     */
    public static void bannerLoaded(String result) {
        if (result != null) {

            if (bannerLoadListener != null) {
                if ("true".equals(result)) {
                    bannerLoadListener.onBannerLoaded();
                } else if ("false".equals(result)) {
                    bannerLoadListener.onBannerFailed();
                }

            }
        }

    }

    /**
     * Pops the bottom banner stack. Example: after showing A then B the stack is [A, B]; this
     * hides B, removes it and shows A again with A's saved placement and position. With one entry
     * it only hides and empties the stack, and with none it does nothing.
     */
    public static void hiddenBottomADBannar() {
        try {
            int count = bottomBannerStack.size();
            if (count > 0) {
                PosEntry temp = (PosEntry) bottomBannerStack.get(count - 1);
                if (temp == null) {
                    return;
                }

                // The entry is removed before the hide call. Any exception from hiding or
                // re-showing is swallowed by the catch below, and the stack stays popped.
                bottomBannerStack.remove(count - 1);
                AdChannelControl channel = temp.channel;
                channel.hideBottomBanner();
                PosEntry temp2;
                // Only the new top is re-shown. Entries further down stay hidden.
                if (bottomBannerStack.size() > 0) {
                    temp2 = (PosEntry) bottomBannerStack.get(bottomBannerStack.size() - 1);
                    if (temp2 == null) {
                        return;
                    }

                    channel = temp2.channel;

                    channel.showBottomBanner(temp2.placement, temp2.position);
                }
            }
        } catch (Exception var6) {
        }
    }

    /**
     * Same pop-and-restore as hiddenBottomADBannar, for the native banner slot. The restored entry
     * also gets its saved adCount.
     */
    public static void hiddenNativeADBannar() {
        try {
            int count = nativeBannerStack.size();
            if (count > 0) {
                PosEntry temp = (PosEntry) nativeBannerStack.get(count - 1);
                if (temp == null) {
                    return;
                }

                nativeBannerStack.remove(count - 1);
                AdChannelControl channel = temp.channel;
                channel.hideNativeBanner();
                PosEntry temp2;
                if (nativeBannerStack.size() > 0) {
                    temp2 = (PosEntry) nativeBannerStack.get(nativeBannerStack.size() - 1);
                    if (temp2 == null) {
                        return;
                    }

                    channel = temp2.channel;

                    channel.showNativeBanner(temp2.placement, temp2.position, temp2.adCount);
                }
            }
        } catch (Exception var6) {
        }
    }

    /**
     * Same pop-and-restore for the native menu slot. The restored entry is re-shown with its saved
     * scale, position and adCount.
     */
    public static void hiddenNativeMenuAd() {
        try {
            int count = nativeMenuStack.size();
            if (count > 0) {
                PosEntry temp = (PosEntry) nativeMenuStack.get(count - 1);
                if (temp == null) {
                    return;
                }

                nativeMenuStack.remove(count - 1);
                AdChannelControl channel = temp.channel;
                channel.hideNativeMenu();
                PosEntry temp2;
                if (nativeMenuStack.size() > 0) {
                    temp2 = (PosEntry) nativeMenuStack.get(nativeMenuStack.size() - 1);
                    if (temp2 == null) {
                        return;
                    }

                    channel = temp2.channel;

                    channel.showNativeMenuAd(temp2.placement, temp2.scale, temp2.position, temp2.adCount);
                }
            }
        } catch (Exception var6) {

        }
    }

    /**
     * Each readiness query returns the string "false" for an unknown channel, not null. Asking
     * about a known channel that is not cached yet creates and initialises its control as a side
     * effect.
     */
    public static String isBannerReady(String channelName) {
        AdChannelControl channel = getAdChannelControl(channelName);
        return channel != null ? channel.isBannerReady() : "false";
    }

    public static String isInterstitialReady(String channelName) {
        AdChannelControl channel = getAdChannelControl(channelName);
        return channel != null ? channel.isInterstitialReady() : "false";
    }

    public static String isNativeReady(String channelName, String posId) {
        AdChannelControl channel = getAdChannelControl(channelName);
        return channel != null ? channel.isNativeReady(posId) : "false";
    }

    public static String isRewardVideoReady(String channelName) {
        AdChannelControl channel = getAdChannelControl(channelName);
        return channel != null ? channel.isRewardVideoReady() : "false";
    }

    /**
     * Lifecycle calls reach only controls already in the cache. A control created later misses the
     * earlier callbacks.
     */
    public static void onDestroy() {
        Iterator channelControls = adChannelControls.values().iterator();
        while (channelControls.hasNext()) {
            AdChannelControl channel = (AdChannelControl) channelControls.next();
            if (channel != null) {
                channel.onDestroy();
            }
        }

    }

    public static void onPause() {

        Iterator channelControls = adChannelControls.values().iterator();
        while (channelControls.hasNext()) {
            AdChannelControl channel = (AdChannelControl) channelControls.next();
            if (channel != null) {
                channel.onPause();
            }
        }

    }

    public static void onResume() {

        Iterator channelControls = adChannelControls.values().iterator();
        while (channelControls.hasNext()) {
            AdChannelControl channel = (AdChannelControl) channelControls.next();
            if (channel != null) {
                channel.onResume();
            }
        }
        if (bannerLayout != null) {
            // 切换一次可见性，让广告布局重新显示
            bannerLayout.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void onStart() {

        Iterator channelControls = adChannelControls.values().iterator();
        while (channelControls.hasNext()) {
            AdChannelControl channel = (AdChannelControl) channelControls.next();
            if (channel != null) {
                channel.onStart();
            }
        }

    }

    public static void onStop() {

        Iterator channelControls = adChannelControls.values().iterator();
        while (channelControls.hasNext()) {
            AdChannelControl channel = (AdChannelControl) channelControls.next();
            if (channel != null) {
                channel.onStop();
            }
        }

    }

    public static void openMoreGame() {

    }

    /**
     * Skips a null, empty or literal "nil" posId, the same guard each show method here uses.
     * Nothing is pushed on a stack, because preloading shows nothing.
     */
    public static void preloadNativeAd(final String posId, final String position, final String channelNames, final int adCount) {

        if (!TextUtils.isEmpty(posId) && !posId.equals("nil")) {

            AdChannelControl channel = ADManager.getAdChannelControl(channelNames);
            if (channel != null) {
                channel.preloadNativeAd(posId, position, adCount);
            }
        }
    }

    public static void setBannerLoadListener(BannerAdListener listener) {
        bannerLoadListener = listener;
    }

    /**
     * Pushes the timing values only to controls that already exist. Controls created after this
     * call do not get them from here.
     */
    public static void setConfigConst(final int time2Show, final int resetCount, final int timeOutCount) {

        Iterator channelControls = adChannelControls.values().iterator();
        while (channelControls.hasNext()) {
            AdChannelControl channel = (AdChannelControl) channelControls.next();
            if (channel != null) {
                channel.setConfigConst(time2Show, resetCount, timeOutCount);
            }
        }

    }

    public static void setRewardVideoListener(RewardedVideoListener listener) {
        rewardVideoListener = listener;
    }

    public static void showBottomADBannar(String posId, String position, String channelNames) {
        // 显示bottom banner，先隐藏上一个
        if (!TextUtils.isEmpty(posId) && !posId.equals("nil")) {
            final AdChannelControl channel = ADManager.getAdChannelControl(channelNames);

            if (channel != null) {
                // The previous top is hidden but stays in the stack so hiddenBottomADBannar can
                // bring it back. Example: with [A] on the stack, showing B hides A, shows B and
                // leaves [A, B].
                if (bottomBannerStack.size() > 0) {
                    PosEntry temp = (PosEntry) bottomBannerStack.get(bottomBannerStack.size() - 1);
                    temp.channel.hideBottomBanner();
                }

                channel.showBottomBanner(posId, position);
                // The entry keeps posId and position, the arguments needed to re-show this banner
                // after an entry above it is popped. It is pushed even if the channel shows
                // nothing.
                PosEntry tempE1 = new PosEntry(posId, channel);
                tempE1.setPosition(position);
                bottomBannerStack.add(tempE1);
            }

        }
    }

    /**
     * Interstitials are not stacked: nothing is hidden or recorded, and the call goes straight to
     * the channel.
     */
    public static void showInterstitialAD(String placenmentId, String channelNames) {

        if (!TextUtils.isEmpty(placenmentId) && !placenmentId.equals("nil")) {
            AdChannelControl channel = ADManager.getAdChannelControl(channelNames);
            if (channel != null) {
                channel.showInterstitialAd(placenmentId);
            }
        }
    }

    public static void showNativeADBannar(final String posId, final String position, final String channelNames, final int adCount) {

        if (!TextUtils.isEmpty(posId) && !posId.equals("nil")) {
            final AdChannelControl channel = ADManager.getAdChannelControl(channelNames);
            if (channel != null) {
                // Same stacking as showBottomADBannar. The entry also stores adCount so a later
                // restore asks for the same number of ads.
                if (nativeBannerStack.size() > 0) {
                    PosEntry temp = (PosEntry) nativeBannerStack.get(nativeBannerStack.size() - 1);
                    temp.channel.hideNativeBanner();
                }
                channel.showNativeBanner(posId, position, adCount);
                PosEntry tempE2 = new PosEntry(posId, channel);
                tempE2.setPosition(position);
                tempE2.setAdCount(adCount);
                nativeBannerStack.add(tempE2);
            }
        }
    }

    public static void showNativeMenuAd(String placenmentId, float scale, String position, String channelNames, int adCount) {

        if (!TextUtils.isEmpty(placenmentId) && !placenmentId.equals("nil")) {
            final AdChannelControl channel = getAdChannelControl(channelNames);
            if (channel != null) {
                // Same stacking for the native menu slot. Scale, position and adCount are all
                // saved because showNativeMenuAd needs each of them to re-show this entry.
                if (nativeMenuStack.size() > 0) {
                    PosEntry temp = (PosEntry) nativeMenuStack.get(nativeMenuStack.size() - 1);
                    temp.channel.hideNativeMenu();
                }

                channel.showNativeMenuAd(placenmentId, scale, position, adCount);
                PosEntry tempE3 = new PosEntry(placenmentId, channel);
                tempE3.setScale(scale);
                tempE3.setPosition(position);
                tempE3.setAdCount(adCount);
                nativeMenuStack.add(tempE3);
            }
        }
    }

    /**
     * func always gets an answer when no request can be sent. A missing or "nil" id, or an unknown
     * channel, reports a null result at once; otherwise the channel handles it, and the base
     * control also answers null straight away.
     */
    public static void showRewardVideoAd(String placenmentId, String channelNames, int func) {

        if (!TextUtils.isEmpty(placenmentId) && !placenmentId.equals("nil")) {
            AdChannelControl channel = getAdChannelControl(channelNames);
            if (channel != null) {
                channel.showRewardVideoAd(placenmentId, func);
            } else {
                callLuaFunction(func, null);
            }
        } else {
            callLuaFunction(func, null);
        }

    }

}
