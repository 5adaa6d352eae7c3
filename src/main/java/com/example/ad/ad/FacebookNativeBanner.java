/*
 * Shows a Facebook native ad as a collapsible banner whose text line alternates between title and
 * description. setup queues a layout task and loadBanner queues a show task. loadNativeAd replaces
 * any previous NativeAd and loads a new one. A one-second timer task pairs with checkVisibility,
 * which counts ticks while the banner is collapsed and reloads after nativeRefreshInterval of
 * them. showMedia and hideMedia toggle the expanded parts and report each change to handler as a
 * message.
 */
package com.example.ad.ad;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ad.AdViewBase;
import com.example.ad.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.Timer;

public class FacebookNativeBanner extends AdViewBase {

	/**
	 * 状态是否准备好
	 */
	String state = "false";

	/**
	 * 原生广告
	 */
	NativeAd nativeAd;

	/**
	 * 广告的标题
	 */
	String title = "";

	/**
	 * 广告的描述
	 */
	String description = "";

	/**
	 * 广告倍率
	 */
	float scale = 1;

	/**
	 * 包含横幅广告的容器
	 */
	RelativeLayout container;

	/**
	 * 广告视图
	 */
	View adView;

	/**
	 * 计时器
	 */
	Timer timer;

	/**
	 * 计时次数
	 */
	private int visibleTicks = 0;

	/**
	 * 广告ID
	 */
	String nativePlacementId;

	/**
	 * 是否正在加载
	 */
	boolean loading = false;

	/**
	 * 视图可见间隔
	 */
	int nativeRefreshInterval = 0;

	/**
	 * 是否准备好
	 */
	boolean ready = false;

	final void startTimer() {
		// The field is checked first, so each instance creates at most one Timer; onDestroy
		// cancels it.
		if (timer == null) {
			timer = new Timer();
			FacebookNativeBannerTimerTask timerTask = new FacebookNativeBannerTimerTask(this);
			long delay = 1000;
			long period = delay;
			timer.schedule(timerTask, delay, period);
		}
	}

	final void checkVisibility() {
		if (activity != null && container != null && adView != null) {
			try {
				// Ticks count only while the banner shows collapsed, with the container visible
				// and the media GONE; e.g. nativeRefreshInterval 20 reloads after 20 such ticks,
				// and expanding the media pauses the count.
				if (container.getVisibility() == View.VISIBLE) {
					View mediaView = adView.findViewById(R.id.native_ad_media);
					if (mediaView.getVisibility() == View.GONE) {
						visibleTicks++;
					}
				}
				if (visibleTicks >= nativeRefreshInterval) {
					loadNativeAd();
					visibleTicks = 0;
				}
			}
			catch (Exception e) {
			}
		}
	}

	final void showTitle() {
		try {
			TextView des = adView.findViewById(R.id.native_ad_title);
			des.setText(title);
		} catch (Exception ignored) {
		}
		// Queues FacebookNativeBannerDescriptionTask after loadTimeout; showDescription queues
		// FacebookNativeBannerTitleTask the same way, and both write into the same native_ad_title
		// view.
		runDelayed(new FacebookNativeBannerDescriptionTask(this), loadTimeout);
	}

	final void showDescription() {
		try {
			TextView des = adView.findViewById(R.id.native_ad_title);
			des.setText(description);
		} catch (Exception ignored) {

		}
		runDelayed(new FacebookNativeBannerTitleTask(this), loadTimeout);
	}

	private void resizeCover(NativeAd ad) {
		Resources r = activity.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		// Fallback size is the full screen width by a quarter of the screen height; e.g. a
		// 1080x1920 screen gives 1080x480.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels / 4);
		MediaView coverImage = adView.findViewById(R.id.native_ad_media);
		try {
			NativeAd.Image image = ad.getAdCoverImage();
			int w = image.getWidth();
			int h = image.getHeight();
			// The cover is scaled to the ad view's width, or to the screen width before layout,
			// keeping its aspect ratio with height capped at a quarter screen; e.g. a 1200x628
			// image at width 1080 gives scale 0.9 and height 565, capped to 480 on a 1920-tall
			// screen.
			int width = adView.getWidth() > 0 ? adView.getWidth() : metrics.widthPixels;
			double scale = width / (double)w;
			int height = (int)(h * scale);
			layoutParams.width = width;
			layoutParams.height = Math.min(height, metrics.heightPixels / 4);
			coverImage.setLayoutParams(layoutParams);
		}catch (Exception ignored){

		}
		// Applied again outside the try, so the fallback size still takes effect when reading the
		// cover image throws.
		coverImage.setLayoutParams(layoutParams);
	}

	// Accessor for FacebookNativeBannerAdListener, which calls the private method above.
	static void resizeCover(FacebookNativeBanner banner, NativeAd ad) {
		banner.resizeCover(ad);
	}

	@Override
	public String isReady() {
		boolean fail = retryCount > maxRetries;
		if (state.equals("false") && fail) {
			runOnUiThread(new FacebookNativeBannerLoadTask(this));
		}
		return state;
	}

	/**
	 * 载入原生广告
	 */
	public void loadNativeAd() {
		// Needs a placement id, an activity and a container, and does nothing while a load is in
		// progress.
		if (nativePlacementId != null && activity != null && container != null && !loading) {
			loading = true;
			// The old ad is unregistered from its view and destroyed before it is replaced.
			if (nativeAd != null) {
				nativeAd.unregisterView();
				nativeAd.destroy();
			}
			nativeAd = new NativeAd(activity, nativePlacementId);
			nativeAd.setAdListener(new FacebookNativeBannerAdListener(this));
			nativeAd.loadAd();
		}
	}

	@Override
	public void setup(Activity activity, RelativeLayout layout, Handler handler, String channelName) {
		super.setup(activity, layout, handler, channelName);
		runOnUiThread(new FacebookNativeBannerLayoutTask(this));
	}

	/**
	 * 加载Banner
	 *
	 * @param nativeRefreshInterval 视图可见间隔
	 *
	 * @param placementId 广告ID
	 */
	public void loadBanner(String placementId, String adTag, int nativeRefreshInterval) {
		runOnUiThread(new FacebookNativeBannerShowTask(this, nativeRefreshInterval, placementId, adTag));
	}

	/**
	 * 显示媒体资源
	 */
	public void showMedia() {
		try{
			MediaView mediaView = adView.findViewById(R.id.native_ad_media);
			FrameLayout native_ad_bottom = adView.findViewById(R.id.native_ad_bottom);
			mediaView.setVisibility(View.VISIBLE);
			native_ad_bottom.setVisibility(View.VISIBLE);
			adView.findViewById(R.id.arrow_down).setVisibility(View.VISIBLE);
			adView.findViewById(R.id.arrow_up).setVisibility(View.GONE);
			sendEvent("ad_info_show");
		}catch (Exception ignored) {

		}
	}

	public void hideMedia() {
		try{
			MediaView mediaView = adView.findViewById(R.id.native_ad_media);
			FrameLayout native_ad_bottom = adView.findViewById(R.id.native_ad_bottom);
			mediaView.setVisibility(View.GONE);
			native_ad_bottom.setVisibility(View.GONE);
			adView.findViewById(R.id.arrow_down).setVisibility(View.GONE);
			adView.findViewById(R.id.arrow_up).setVisibility(View.VISIBLE);
			sendEvent("ad_info_hide");
		}catch (Exception ignored) {

		}
	}

	private void sendEvent(String event) {
		// The event name travels in the message's data bundle under "key"; nothing is sent when
		// handler is null.
		Bundle bundle = new Bundle();
		bundle.putString("key", event);

		Message message = new Message();
		message.setData(bundle);
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

	/**
	 * 隐藏广告
	 */
	public void hide() {
		runOnUiThread(new FacebookNativeBannerHideTask(this));
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
	}
}
