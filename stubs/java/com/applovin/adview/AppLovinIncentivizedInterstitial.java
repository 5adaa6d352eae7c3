/* Stand-in for AppLovin's rewarded AppLovinIncentivizedInterstitial (see stubs/java/standin/StandIn.java). */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import standin.StandIn;

public class AppLovinIncentivizedInterstitial {

    private final Context context;
    private AppLovinAd loadedAd;

    private AppLovinIncentivizedInterstitial(Context context) {
        this.context = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public void preload(AppLovinAdLoadListener listener) {
        StandIn.load(context, () -> {
            loadedAd = new AppLovinAd();
            listener.adReceived(loadedAd);
        }, () -> listener.failedToReceiveAd(AppLovinAdService.NO_NETWORK));
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    /**
     * The reward and playback listeners are ignored here, while the AppLovin SDK reports rewards
     * and video playback to them.
     */
    public void show(Activity activity, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
        AppLovinAd ad = loadedAd;
        if (ad != null) {
            loadedAd = null;
            displayListener.adDisplayed(ad);
            StandIn.show(activity, () -> displayListener.adHidden(ad));
        }
    }
}
