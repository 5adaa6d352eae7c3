/*
 * Unity Ads channel: show requests post runnables to the activity's UI thread, and readiness comes
 * from two string flags that UnityAdsListener sets from SDK callbacks. The game id for
 * initialization comes from the unitId of the latest show call, so initAds does nothing until a
 * show call has stored one. The runnables and the listener read and write this object's
 * package-visible fields.
 */
package com.example.ad.channel;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.example.ad.ADManager;
import com.example.ad.AdChannelControl;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdControl extends AdChannelControl {


    private String gameId;
    IUnityAdsListener adsListener;
    /**
     * False until the first reward attempt completes without an exception; ShowRewardRunnable uses
     * it to skip showing on that first attempt.
     */
    protected boolean adRequested = false;
    String interstitialReady = "false";
    String rewardReady = "false";
    /**
     * Compared with callback placement ids to tell rewarded callbacks from all others.
     */
    final String rewardedVideoPlacement ="rewardedVideo";

    public UnityAdControl() {
        super();
        adsListener = new UnityAdsListener(this);
    }


    /**
     * Stays a no-op while gameId is null, which is until showRewardVideoAd or showInterstitialAd
     * has stored a unitId.
     */
    final void initAds() {
        if (gameId != null) {
            UnityAds.initialize(activity, gameId, adsListener, false);
            UnityAds.setDebugMode(false);
        }
    }

    @Override
    public void init(Activity activity, RelativeLayout layout, Handler mHandler) {
        super.setup(activity, layout, mHandler, "Unity");
    }


    @Override
    public void showRewardVideoAd(String unitId, int luaFunctionId) {
        // With no activity, nothing can be posted, so the callback is answered with null at once.
        if (activity == null)
        {
            ADManager.callLuaFunction(luaFunctionId, null);
        }
        else
        {
            gameId = unitId;
            activity.runOnUiThread(new ShowRewardRunnable(this, luaFunctionId));
        }
    }

    @Override
    public String isInterstitialReady() {
        // A "false" answer also posts an initialization attempt to the UI thread, so repeated
        // polling keeps retrying. The value returned is the flag as it stood before that attempt.
        if (interstitialReady.equals("false"))
            activity.runOnUiThread(new InitAdsRunnable(this));
        return interstitialReady;
    }

    @Override
    public void showInterstitialAd(final String unitId) {
        if (activity == null) return;
        gameId = unitId;
        activity.runOnUiThread(new ShowAdRunnable(this));
    }

    /**
     * Only reads the flag; unlike isInterstitialReady it never triggers initialization.
     */
    @Override
    public String isRewardVideoReady() {
        return rewardReady;
    }
}
