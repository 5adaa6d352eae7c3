/*
 * Stand-in for Chartboost's Chartboost (see stubs/java/standin/StandIn.java): an interstitial cached for a location
 * shows once. The lifecycle calls and "more apps" have nothing to do here.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import standin.StandIn;

public class Chartboost {

    private static Activity activity;
    private static ChartboostDelegate delegate;
    private static final Set<String> cached = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.activity = activity;
        cached.clear();
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void cacheInterstitial(String location) {
        StandIn.load(activity, () -> {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        }, () -> delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NETWORK_FAILURE));
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    /**
     * A location that is not cached does nothing here, while Chartboost would fetch it and then
     * show it; no dismiss or close callback follows.
     */
    public static void showInterstitial(String location) {
        if (cached.remove(location)) {
            delegate.didDisplayInterstitial(location);
            StandIn.show(activity, null);
        }
    }

    public static void cacheMoreApps(String location) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
