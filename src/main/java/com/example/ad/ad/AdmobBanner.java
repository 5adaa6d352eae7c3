/*
 * Wraps an AdMob banner: loading and hiding run as task objects posted through runOnUiThread, and
 * the lifecycle callbacks forward to the AdView once one exists. isReady only reports the state
 * string, which starts as "false".
 */
package com.example.ad.ad;

import com.example.ad.AdViewBase;
import com.google.android.gms.ads.AdView;

public class AdmobBanner extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";

	/**
	 * Admob横幅
	 */
	AdView adView;

	@Override
	public String isReady() {
		return state;
	}

	/**
	 * 载入横幅
	 * @param adUnitId
	 * @param adTag
	 */
	public void loadBanner(final String adUnitId, final String adTag) {
		runOnUiThread(new AdmobBannerLoader(this, adUnitId, adTag));
	}

	@Override
	public void onResume() {
		try {
			// The null check covers the time before adView is assigned, and any exception the SDK
			// throws here is swallowed.
			if (adView != null) {
				adView.resume();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		try {
			if (adView != null) {
				adView.pause();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		try {
			if (adView != null) {
				adView.destroy();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏广告
	 */
	public void hide() {
		runOnUiThread(new AdmobBannerHideTask(this));
	}
}
