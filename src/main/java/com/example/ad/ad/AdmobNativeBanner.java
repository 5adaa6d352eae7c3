/*
 * Drives an AdMob native express banner that refreshes while it is on screen. loadBanner hands
 * setup to a UI-thread task. loadBannerAd creates the NativeExpressAdView on first use, adds it to
 * layout and requests an ad. startTimer schedules AdmobNativeBannerTimerTask every second, and
 * tick counts the ticks in which the view is visible and reloads once nativeRefreshInterval is
 * reached. onDestroy cancels the timer before destroying the view.
 */
package com.example.ad.ad;

import android.content.res.Resources;
import android.view.View;

import com.example.ad.AdViewBase;
import com.example.ad.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Timer;

public class AdmobNativeBanner extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";
	/**
	 * Created by loadBannerAd and added to layout the first time it is needed.
	 */
	NativeExpressAdView adView;

	/**
	 * 广告的ID
	 */
	String adUnitId;

	/**
	 * 计时器
	 */
	private Timer timer;

	/**
	 * 广告可见的计时次数
	 */
	private int visibleTicks = 0;

	/**
	 * 视图可见时间
	 */
	int nativeRefreshInterval = 0;

	/**
	 * 是否正在加载
	 */
	boolean loading = false;

	/**
	 * 启动计时器
	 */
	final void startTimer() {
		// The private timer is assigned only here, behind this check, so each instance creates at
		// most one Timer.
		if (timer == null) {
			timer = new Timer();
			AdmobNativeBannerTimerTask timerTask = new AdmobNativeBannerTimerTask(this);
			// The first run comes after 1000 ms and later runs every 1000 ms, so each tick is
			// about one second.
			long delay = 1000;
			long period = delay;
			timer.schedule(timerTask, delay, period);
		}
	}

	final void tick() {
		if (adUnitId != null && activity != null && adView != null) {
			try {
				if (adView.getVisibility() == View.VISIBLE) {
					visibleTicks++;
				}
				// e.g. with nativeRefreshInterval 30 the ad reloads after about 30 visible seconds
				// and the count restarts; with 0 it reloads on every tick.
				if (visibleTicks >= nativeRefreshInterval) {
					loadBannerAd();
					visibleTicks = 0;
				}
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * 载入横幅广告
	 */
	final void loadBannerAd() {
		// Does nothing while loading is set. The size uses the admob_native_banner_width resource
		// as width and a fixed height of 80.
		if (adUnitId != null && !loading) {
			if (adView == null) {
				Resources r = activity.getResources();
				int width_int = r.getInteger(R.integer.admob_native_banner_width);
				adView = new NativeExpressAdView(activity);
				AdSize size = new AdSize(width_int, 80);
				adView.setAdSize(size);
				adView.setAdUnitId(adUnitId);
				adView.setAdListener(new AdmobNativeBannerAdListener(this));
				layout.addView(adView);
			}
			if (!adView.isLoading()) {
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest adRequest = builder.build();
				adView.loadAd(adRequest);
			}
		}
	}


	@Override
	public String isReady() {
		boolean fail = retryCount > maxRetries;
		if (state.equals("false") && fail) {
			runOnUiThread(new AdmobNativeBannerLoadTask(this));
		}
		return state;
	}

	public void loadBanner(String adUnitId, String adTag, int refreshInterval) {
		runOnUiThread(new AdmobNativeBannerShowTask(this, refreshInterval, adUnitId, adTag));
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
			if (timer != null) {
				timer.cancel();
			}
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
		runOnUiThread(new AdmobNativeBannerHideTask(this));
	}
}
