/*
 * Shows an AppLovin native ad as a menu card with a media view and a scrolling title. setup queues
 * a container task. loadNativeAd asks the native ad service for one ad through
 * ApplovinNativeLoadListener. bindAd, reached through accessBindAd, inflates applovin_menu_ad
 * once, replaces the media view, sets the title marquee and attaches a click listener. isReady
 * queues a load whenever state is "false".
 */
package com.example.ad.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.demoapp.nativeads.carouselui.cards.InlineCarouselCardMediaView;
import com.applovin.demoapp.nativeads.carouselui.cards.InlineCarouselCardState;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.example.ad.AdViewBase;
import com.example.ad.R;
import com.example.ad.widget.MyScrollText;

public class ApplovinNativeMenu extends AdViewBase {

	/**
	 * 是否准备好
	 */
	String state = "false";

	/**
	 * 视频媒体视图
	 */
	private InlineCarouselCardMediaView mediaView;

	/**
	 * 最大展现的次数
	 */
	int maxCount = 3;

	/**
	 * 当前展现的次数
	 */
	int count = 0;

	/**
	 * 包含menu的容器
	 */
	RelativeLayout container;

	/**
	 * Menuview
	 */
	private View menuView;

	/**
	 * 广告ID
	 */
	String adUnitId;

	/**
	 * 是否正在加载广告
	 */
	boolean loading = false;

	/**
	 * applovin sdk
	 */
	AppLovinSdk sdk;

	private void bindAd(AppLovinNativeAd ad) {
		if (ad != null) {
			// Inflated once into container and reused for every ad bound later.
			if (menuView == null) {
				menuView = LayoutInflater.from(activity).inflate(R.layout.applovin_menu_ad, container, false);
				container.addView(menuView);
			}
			// Each newly bound ad restarts the display count, so the maxCount limit applies to
			// each ad separately.
			count = 0;

			MyScrollText textView = menuView.findViewById(R.id.ad_title);
			RelativeLayout relativeLayout = menuView.findViewById(R.id.native_ad_media);
			// The previous media view is removed before a fresh one is built, so the media slot
			// never holds two views.
			if (mediaView != null) {
				relativeLayout.removeAllViews();
				mediaView = null;
			}

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			mediaView = new InlineCarouselCardMediaView(activity);
			relativeLayout.addView(mediaView);
			mediaView.setLayoutParams(layoutParams);

			// Title and description are joined with three spaces into one marquee line.
			String adTiTle = ad.getTitle() + "   " + ad.getDescriptionText();;
			textView.setText(adTiTle);
			mediaView.setAd(ad);
			mediaView.setCardState(new InlineCarouselCardState());
			mediaView.setSdk(sdk);
			mediaView.setUiHandler(new Handler(Looper.getMainLooper()));
			mediaView.setUpView();

			textView.setSingleLine();
			textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			textView.setHorizontallyScrolling(true);
			// A repeat limit of -1 makes the marquee repeat forever, and focus is enabled because
			// a TextView marquee only scrolls while focused or selected.
			textView.setMarqueeRepeatLimit(-1);
			textView.setFocusable(true);
			textView.setFocusableInTouchMode(true);
			resetMarquee();

			LinearLayout linearLayout = menuView.findViewById(R.id.applivon_layout);
			linearLayout.setOnClickListener(new ApplovinNativeClickListener(this, ad));
		}
	}

	// Accessor for ApplovinNativeShowTask, which calls the private method above.
	static void accessBindAd(ApplovinNativeMenu menu, AppLovinNativeAd ad) {
		menu.bindAd(ad);
	}

	/**
	 * 载入菜单广告
	 */
	final void loadNativeAd() {
		if (adUnitId != null && !loading) {
			// The SDK instance is fetched on the first load and kept, because bindAd hands it to
			// the media view.
			if (sdk == null) {
				sdk = AppLovinSdk.getInstance(activity);
			}
			// Set before the request so that calls arriving during the load are ignored.
			loading = true;
			sdk.getNativeAdService().loadNativeAds(1, new ApplovinNativeLoadListener(this));
		}
	}

	final void resetMarquee() {
		try {
			MyScrollText textView = menuView.findViewById(R.id.ad_title);
			textView.startScroll();
		} catch (Exception ignored) {
		}
	}

	@Override
	public String isReady() {
		// A ready menu that has been shown maxCount times reports "overTimer"; e.g. with maxCount
		// 3, count 3 gives "overTimer" and count 2 gives "true".
		if (state.equals("true") && count >= maxCount) {
			return "overTimer";
		} else {
			if (state.equals("false")) {
				runOnUiThread(new ApplovinNativeMenuLoadTask(this));
			}
			return state;
		}
	}

	@Override
	public void setup(Activity activity, RelativeLayout layout, Handler handler, String channelName) {
		super.setup(activity, layout, handler, channelName);
		// Queued after super.setup has received the activity, layout and handler.
		runOnUiThread(new ApplovinNativeMenuContainerTask(this));
	}

	/**
	 * 载入菜单广告
	 *
	 * @param adUnitId      广告ID
	 * @param adTag         广告标识
	 */
	public void loadMenuAd(String adUnitId, float bottomMargin, String adTag, int maxCount) {
		runOnUiThread(new ApplovinNativeMenuShowTask(this, adUnitId, maxCount, bottomMargin, adTag));
	}

	/**
	 * 隐藏广告
	 */
	public void hide() {
		runOnUiThread(new ApplovinNativeMenuHideTask(this));
	}
}
