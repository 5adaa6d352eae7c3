/*
 * Manages one AdMob interstitial. loadAd builds the InterstitialAd with its listener on first use
 * and requests an ad. isReady reports readiness as a "true"/"false" string and, once retries are
 * used up, queues another load. showInterstitial hands display to a UI-thread task.
 */
package com.example.ad.ad;

import com.example.ad.AdViewBase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends AdViewBase {

	/**
	 * 是否准备好
	 */
	public String state = "false";

	/**
	 * 是否正在载入
	 */
	public boolean loaded = false;

	/**
	 * 广告ID
	 */
	String adUnitId;

	/**
	 * 插屏广告
	 */
	InterstitialAd interstitialAd;

	/**
	 * 载入广告
	 */
	final void loadAd() {
		try {
			// Readiness is cleared before every load attempt, so isReady answers "false" until
			// state is set back to "true".
			state = "false";
			if (adUnitId != null) {
				if (interstitialAd == null) {
					interstitialAd = new InterstitialAd(activity);
					interstitialAd.setAdUnitId(adUnitId);
					interstitialAd.setAdListener(new AdmobInterstitialAdListener(this));
				}
				// Skips the request while an ad is already loaded or loading, so repeated calls do
				// not stack requests.
				if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
					AdRequest.Builder builder = new AdRequest.Builder();
					AdRequest adRequest = builder.build();
					interstitialAd.loadAd(adRequest);
				}
			}
		} catch (Exception e) {
			// Dropping the instance on failure makes the next loadAd rebuild it and its listener
			// from scratch.
			interstitialAd = null;
		}
	}

	@Override
	public String isReady() {
		// fail turns true only once retryCount passes maxRetries; e.g. with maxRetries 3, a
		// retryCount of 4 makes a not-ready poll queue a fresh load.
		boolean fail = retryCount > maxRetries;
		if (state.equals("true") && interstitialAd != null) {
			return "true";
		} else {
			if (fail) {
				runOnUiThread(new AdmobInterstitialLoadTask(this));
			}
			return "false";
		}
	}

	/**
	 * 显示广告
	 *
	 * @param adUnitId 广告ID
	 */
	public void showInterstitial(String adUnitId) {
		runOnUiThread(new AdmobInterstitialShowTask(this, adUnitId));
	}
}
