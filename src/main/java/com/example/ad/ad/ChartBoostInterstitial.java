/*
 * Wraps the static Chartboost API. The constructor builds a delegate. checkInterstitial copies
 * into state whether an interstitial is cached for the "Leaderboard" location. isReady queues a
 * cache task on the activity's UI thread whenever the ad is not ready. Each lifecycle callback
 * forwards to the matching Chartboost call.
 */
package com.example.ad.ad;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.example.ad.AdViewBase;

public class ChartBoostInterstitial extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";

	/**
	 * 是否已启动
	 */
	boolean started = false;

	ChartboostDelegate delegate;

	public ChartBoostInterstitial() {
		delegate = new ChartBoostDelegateImpl(this);
	}

	final void checkInterstitial() {
		boolean isCached = Chartboost.hasInterstitial("Leaderboard");
		if (isCached) {
			state = "true";
		}
		else {
			state = "false";
		}
	}

	@Override
	public String isReady() {
		if (state.equals("false")) {
			// This calls activity.runOnUiThread directly, so activity must be set before isReady
			// is polled.
			activity.runOnUiThread(new ChartBoostCacheTask(this));
		}
		return state;
	}

	/**
	 * 展示下一个广告
	 *
	 * @param action 展示坑位
	 */
	public void showInterstitial(String action) {
		runOnUiThread(new ChartBoostStartTask(this, action));
	}

	@Override
	public void onStart() {
		Chartboost.onStart(activity);
	}

	@Override
	public void onStop() {
		Chartboost.onStop(activity);
	}

	@Override
	public void onResume() {
		Chartboost.onResume(activity);
	}

	@Override
	public void onPause() {
		Chartboost.onPause(activity);
	}

	@Override
	public void onDestroy() {
		Chartboost.onDestroy(activity);
	}
}
