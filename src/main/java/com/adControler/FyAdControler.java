package com.adControler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.example.ad.ADManager;

// The game's way to its ads. init and the lifecycle calls come on the UI thread; the others come on the GL
// thread and are posted to the UI thread, where all the traffic to ADManager goes.
public class FyAdControler {

    static Activity activity;
    private static Handler handler;
    /**
     * Volatile: BannerListener writes it, and isBannerReceived reads it on the GL thread without
     * going through the handler.
     */
    static volatile boolean bannerReceived = false;

    // The ad settings (res/values/ads.xml), read by start()
    static String bannerChannel;
    static String bannerId;
    static String interstitialChannel;
    static String interstitialId;

    public static void init(Activity activityView, RelativeLayout layout) {
        activity = activityView;
        // The main looper, so posted tasks run on the UI thread whichever thread posts them.
        handler = new Handler(Looper.getMainLooper());
        bannerReceived = false;
        ADManager.init(activity, layout, handler);
        ADManager.setBannerLoadListener(new BannerListener());
    }

    // Before init there is no layout to put ads in.
    private static void post(Runnable task) {
        if (handler != null) {
            handler.post(task);
        }
    }

    /**
     * Call this before the show calls: the handler runs tasks in order, and they read the ids
     * StartTask sets.
     */
    public static void start() {
        post(new StartTask());
    }

    public static void showBannerTop() {
        post(new BannerShowTask("top"));
    }

    public static void showBannerRightTop() {
        post(new BannerShowTask("top right"));
    }

    public static void hiddenBanner() {
        post(new BannerHideTask());
    }

    public static void showInterstitialAd() {
        post(new InterstitialShowTask());
    }

    public static boolean isBannerReceived() {
        return bannerReceived;
    }

    /**
     * The lifecycle calls go straight to ADManager, unposted, since they come on the UI thread.
     */
    public static void onPause() {
        ADManager.onPause();
    }

    public static void onResume() {
        ADManager.onResume();
    }

    public static void onDestroy() {
        ADManager.onDestroy();
    }

    public static void onStart() {
        ADManager.onStart();
    }

    public static void onStop() {
        ADManager.onStop();
    }
}
