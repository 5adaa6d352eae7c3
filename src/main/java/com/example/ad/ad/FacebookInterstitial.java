/*
 * Manages one Facebook interstitial. loadAd creates it with FacebookInterstitialAdListener on
 * first use and starts a load unless loading is set. isReady answers "true" only when an instance
 * exists and state is "true"; otherwise it queues a reload once retries are used up.
 * showInterstitial queues display.
 */
package com.example.ad.ad;

import com.example.ad.AdViewBase;
import com.facebook.ads.InterstitialAd;

public class FacebookInterstitial extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";

	/**
	 * fb插屏广告
	 */
	InterstitialAd interstitialAd;

	/**
	 * 广告ID
	 */
	String facebookPlacementId;

	/**
	 * 是否正在加载广告
	 */
	boolean loading = false;
	public boolean ready = false;

	final void loadAd() {
		try {
			if (facebookPlacementId != null) {
				state = "false";
				if (interstitialAd == null) {
					interstitialAd = new InterstitialAd(activity, facebookPlacementId);
					interstitialAd.setAdListener(new FacebookInterstitialAdListener(this));
				}
				if (!loading) {
					interstitialAd.loadAd();
					loading = true;
				}
			}
		} catch (Exception e) {
			// Discarding the instance lets the next loadAd rebuild it along with its listener.
			interstitialAd = null;
		}
	}

	@Override
	public String isReady() {
		boolean fail = retryCount > maxRetries;
		if (interstitialAd != null && state.equals("true")) {
			return "true";
		} else {
			if (fail) {
				runOnUiThread(new FacebookInterstitialLoadTask(this));
			}
			return "false";
		}
	}

	/**
	 * 显示广告
	 */
	public void showInterstitial(String placementId) {
		runOnUiThread(new FacebookInterstitialShowTask(this, placementId));
	}
}
