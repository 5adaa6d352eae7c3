/*
 * Wraps a DIYAdmob interstitial. loadAd clears readiness, builds the instance once with its
 * listener, and starts a load unless one is already in progress. isReady queues another load once
 * retries are used up while not ready, and showInterstitial queues display.
 */
package com.example.ad.ad;

import com.example.ad.AdViewBase;
import com.tale.ads.DIYAdmob;

public class DIYAdmobInterstitial extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";

	/**
	 * 插屏广告
	 */
	DIYAdmob admob;

	boolean loading = false;

	/**
	 * 广告ID
	 */
	String adUnitId;

	/**
	 * 载入广告
	 */
	final void loadAd() {
		if (adUnitId != null) {
			state = "false";
			if (admob == null) {
				admob = new DIYAdmob(activity, adUnitId, new DIYAdmobListener(this));
			}
			if (!loading) {
				admob.loadAd();
				loading = true;
			}
		}
	}

	@Override
	public String isReady() {
		boolean fail = retryCount > maxRetries;
		if (state.equals("false") && fail) {
			runOnUiThread(new DIYAdmobLoadTask(this));
		}
		return state;
	}

	/**
	 * 显示广告
	 */
	public void showInterstitial(String adUnitId) {
		runOnUiThread(new DIYAdmobShowTask(this, adUnitId));
	}
}
