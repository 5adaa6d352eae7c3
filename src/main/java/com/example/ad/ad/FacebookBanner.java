/*
 * Wraps a Facebook banner. Loading and hiding are queued on the UI thread as tasks, with the
 * placement id and adType forwarded to the loader. isReady returns state unchanged, and onDestroy
 * destroys bannerView if one was assigned.
 */
package com.example.ad.ad;

import android.widget.RelativeLayout;

import com.example.ad.AdViewBase;
import com.facebook.ads.AdView;

public class FacebookBanner extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";
	/**
	 * 包含横幅广告的容器
	 */
	RelativeLayout container;

	/**
	 * facebook的Banner
	 */
	AdView bannerView;

	@Override
	public String isReady() {
		return state;
	}

	/**
	 * 载入横幅
	 *
	 * @param placementId 广告ID
	 *
	 */
	public void loadBanner(String placementId, String adType) {
		runOnUiThread(new FacebookBannerLoader(this, placementId, adType));
	}

	@Override
	public void onDestroy() {
		if (bannerView != null) {
			bannerView.destroy();
		}
	}

	/**
	 * 隐藏广告
	 */
	public void hide() {
		runOnUiThread(new FacebookBannerHideTask(this));
	}
}
