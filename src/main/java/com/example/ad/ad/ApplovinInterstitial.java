package com.example.ad.ad;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.example.ad.AdUtil;
import com.example.ad.AdViewBase;

/**
 * Receives its own load and display callbacks; loadedAd holds the single ad waiting to be shown.
 */
public class ApplovinInterstitial extends AdViewBase implements AppLovinAdDisplayListener, AppLovinAdLoadListener {

	/**
	 * 是否正在载入广告
	 */
	private boolean loading = false;

	/**
	 * 广告是否载入失败了
	 */
	private boolean failed = false;

	/**
	 * 已经载入好的广告
	 */
	AppLovinAd loadedAd;

	/**
	 * 广告Dialog
	 */
	AppLovinInterstitialAdDialog dialog;

	/**
	 * 载入广告
	 */
	final void preloadAd() {
		if (!loading) {
			try {
				// Set before the request so a second call made while waiting is ignored; both load
				// callbacks clear it.
				loading = true;
				AppLovinSdk.getInstance(activity.getApplicationContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, this);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public String isReady() {
		// Nothing else is tried while a request is pending or failed is set.
		if (loading || failed) {
			return "false";
		}
		// With no dialog yet, show() is posted and this call reports not ready.
		if (dialog == null) {
			show();
			return "false";
		}
		if (loadedAd == null) {
			runOnUiThread(new ApplovinInterstitialLoadTask(this));
			return "false";
		} else {
			return "true";
		}
	}

	@Override
	public void adDisplayed(AppLovinAd appLovinAd) {
		AdUtil.sendAdEvent(activity, "a1", channelName);
		// Cleared on display so the same ad is not reported ready again.
		loadedAd = null;
	}

	@Override
	public void adHidden(AppLovinAd appLovinAd) {
		// 载入下一个广告
		this.preloadAd();
	}

	@Override
	public void adReceived(AppLovinAd appLovinAd) {
		loadedAd = appLovinAd;
		loading = false;
		failed = false;
		// 每次刷新，失败的次数重置
		resetRetryCount();
	}

	@Override
	public void failedToReceiveAd(int i) {
		loadedAd = null;
		loading = false;
		// 每次失败，失败次数++
		incrementRetryCount();
		// Retries after refreshInterval until retryCount passes maxRetries; after that no retry is
		// scheduled.
		if (retryCount <= maxRetries) {
			// 刷新广告
			runDelayed(new ApplovinInterstitialRefreshTask(this), refreshInterval);
		}
	}

	/**
	 * 显示广告
	 */
	public void show() {
		runOnUiThread(new ApplovinInterstitialShowTask(this));
	}
}
