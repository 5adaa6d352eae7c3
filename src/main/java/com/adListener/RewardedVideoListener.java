package com.adListener;

// ADManager.rewardVideoListener: told by the Unity and AppLovin channels when a rewarded video is ready and when it shows.
public interface RewardedVideoListener {

    void onRewardVideoReady();

    void onRewardVideoShow();
}
