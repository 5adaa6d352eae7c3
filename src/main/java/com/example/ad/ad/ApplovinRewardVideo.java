/*
 * Holds an AppLovin rewarded video. preload starts a load through ApplovinRewardLoadListener when
 * an ad object exists and no load is running. isReady queues a reload once retries are used up and
 * the video is not ready. show queues display along with a Lua callback id.
 */
package com.example.ad.ad;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.example.ad.ADManager;
import com.example.ad.AdViewBase;

public class ApplovinRewardVideo extends AdViewBase {

	/**
	 * 是否能显示了
	 */
	String state = "false";

	/**
	 * 是否奖励了
	 */
	boolean rewarded = false;

	/**
	 * applovin广告
	 */
	AppLovinIncentivizedInterstitial rewardedAd;

	/**
	 * 是否正在加载
	 */
	boolean loading = false;
	protected boolean adRequested = false;

	final void preload() {
		if (rewardedAd != null && !loading) {
			loading = true;
			rewardedAd.preload(new ApplovinRewardLoadListener(this));
		}
	}

	@Override
	public String isReady() {
		boolean fail = retryCount > maxRetries;
		if (state.equals("false") && fail) {
			runOnUiThread(new ApplovinRewardLoadTask(this));
		}
		return state;
	}

	/**
	 * 回调到Lua层
	 *
	 * @param callbackId 函数ID
	 */
	public void show(final int callbackId) {
		// With no activity, the Lua callback gets null at once instead of waiting on a display.
		if (activity == null) {
			ADManager.callLuaFunction(callbackId, null);
		} else {
			activity.runOnUiThread(new ApplovinRewardShowTask(this, callbackId));
		}
	}
}
