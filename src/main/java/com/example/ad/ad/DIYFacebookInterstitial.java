/*
 * Follows the same pattern for DIYFacebook. loadAd needs a placement id, clears readiness, creates
 * the instance once and starts a load unless loading is set. isReady queues another load once
 * retries are used up while not ready, and showInterstitial queues display on the UI thread.
 */
package com.example.ad.ad;

import com.example.ad.AdViewBase;
import com.tale.ads.DIYFacebook;

public class DIYFacebookInterstitial extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";

	/**
	 * fb实例
	 */
	DIYFacebook facebook;

	/**
	 * 广告ID
	 */
	String facebookPlacementId;

	/**
	 * 是否正在加载中
	 */
	boolean loading = false;

	final void loadAd() {
		if (facebookPlacementId != null) {
			state = "false";
			if (facebook == null) {
				facebook = new DIYFacebook(activity, facebookPlacementId, 3, new DIYFacebookListener(this));
			}
			if (!loading) {
				facebook.loadAd();
				loading = true;
			}
		}
	}

	@Override
	public String isReady() {
		boolean fail = retryCount > maxRetries;
		if (state.equals("false") && fail) {
			runOnUiThread(new DIYFacebookLoadTask(this));
		}
		return state;
	}

	public void showInterstitial(String adUnitId) {
		runOnUiThread(new DIYFacebookShowTask(this, adUnitId));
	}
}
