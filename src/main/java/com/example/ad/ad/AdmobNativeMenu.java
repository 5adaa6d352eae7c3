/*
 * Shows an AdMob native express ad inside an inflated menu layout. loadAdView inflates
 * admob_menu_ad into layout once. It then creates the NativeExpressAdView at the
 * admob_native_menu_width resource width and a height of 140, centres it in the ad_container view
 * and requests an ad. isReady reports state, queues a reload once retries are used up, and reports
 * "overTimer" once count reaches maxCount.
 */
package com.example.ad.ad;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.ad.AdViewBase;
import com.example.ad.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class AdmobNativeMenu extends AdViewBase {

	/**
	 * 是否可以显示了。
	 */
	String state = "false";

	/**
	 * menu广告
	 */
	NativeExpressAdView adView;

	/**
	 * 广告ID
	 */
	String adUnitId;

	/**
	 * menu广告的view
	 */
	View menuView;

	/**
	 * 展示的最大次数。
	 */
	int maxCount = 3;

	/**
	 * 当前广告展示的次数
	 */
	int count = 0;

	/**
	 * 是否正在载入广告
	 */
	boolean loading = false;

	/**
	 * 载入
	 */
	final void loadAdView() {
		if (adUnitId != null) {
			if (adView == null) {
				// The menu view is inflated and attached only once; later calls reuse it as the
				// host for the ad view.
				if (menuView == null) {
					menuView = LayoutInflater.from(activity).inflate(R.layout.admob_menu_ad, layout, false);
					layout.addView(menuView);
				}
				Resources r = activity.getResources();
				int width_int = r.getInteger(R.integer.admob_native_menu_width);
				adView = new NativeExpressAdView(activity);
				AdSize size = new AdSize(width_int, 140);
				adView.setAdSize(size);
				adView.setAdUnitId(adUnitId);
				adView.setAdListener(new AdmobNativeMenuAdListener(this));
				RelativeLayout container = menuView.findViewById(R.id.ad_container);
				container.addView(adView);

				// 最后居中显示
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// -1 is RelativeLayout.TRUE, so this rule centres the ad view in ad_container both
				// horizontally and vertically.
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				adView.setLayoutParams(layoutParams);
			}
			// No new request is made while one is still in flight, so repeated calls do not
			// overlap.
			if (!adView.isLoading()) {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest adRequest = builder.build();
				adView.loadAd(adRequest);
			}
		}
	}

	@Override
	public String isReady() {
		if (state.equals("false")) {
			boolean fail = retryCount > maxRetries;
			if (fail) {
				runOnUiThread(new AdmobNativeMenuLoadTask(this));
			}
			// Checked only while not ready: e.g. with maxCount 3 and count 3, a "false" state is
			// reported as "overTimer", while a "true" state is returned unchanged.
			if (count >= maxCount) {
				return "overTimer";
			}
		}
		return state;
	}

	public void loadMenuAd(String adUnitId, float bottomMargin, String adTag, int maxCount) {
		runOnUiThread(new AdmobNativeMenuShowTask(this, maxCount, adUnitId, bottomMargin, adTag));
	}

	@Override
	public void onResume() {
		try {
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

	public void hide() {
		runOnUiThread(new AdmobNativeMenuHideTask(this));
	}
}
