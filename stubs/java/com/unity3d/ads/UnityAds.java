/*
 * Stand-in for Unity Ads' UnityAds (see stubs/java/standin/StandIn.java). The game's placements are its default
 * interstitial and the rewarded video that UnityAdControl names; once initialized, each is ready again after it shows.
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import standin.StandIn;

public class UnityAds {

    /**
     * Only COMPLETED exists here, so every show ends as finished, while Unity Ads also reports
     * SKIPPED and ERROR.
     */
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    private static final String DEFAULT_PLACEMENT = "video";
    private static final String[] PLACEMENTS = {DEFAULT_PLACEMENT, "rewardedVideo"};

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static final Set<String> ready = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        StandIn.load(activity, () -> {
            initialized = true;
            for (String placement : PLACEMENTS) {
                ready.add(placement);
                listener.onUnityAdsReady(placement);
            }
        }, () -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "no network"));
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return isReady(DEFAULT_PLACEMENT);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            listener.onUnityAdsStart(placementId);
            StandIn.show(activity, () -> {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                ready.add(placementId);
                listener.onUnityAdsReady(placementId);
            });
        }
    }
}
