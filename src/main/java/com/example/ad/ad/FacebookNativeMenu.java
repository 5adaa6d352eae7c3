/*
 * Shows a Facebook native ad inside a menu layout. Public calls post helper tasks to the UI
 * thread, loadNativeAd starts at most one request at a time, and bindAd swaps a loaded ad into a
 * view that is inflated once. isReady returns the string status, or "overTimer" once timerCount
 * reaches maxTimerCount, and requests a load when the status is "false".
 */
package com.example.ad.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ad.AdViewBase;
import com.example.ad.R;
import com.example.ad.widget.MyScrollText;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class FacebookNativeMenu extends AdViewBase {
    String adUnitId;
    private View adView;
    int maxTimerCount = 3;
    NativeAd pendingAd;
    NativeAd currentAd;
    /**
     * bindAd resets this to 0 for each new ad; isReady compares it with maxTimerCount.
     */
    int timerCount = 0;
    String status = "false";
    /**
     * Set when a request starts; while it is true, loadNativeAd returns null without starting
     * another request.
     */
    boolean loading = false;
    boolean adShown = false;
    RelativeLayout menuLayout;

    public void hide() {
        this.runOnUiThread(new FacebookNativeMenuCheckTask(this));
    }

    private NativeAd loadNativeAd(boolean autoShow, boolean preload) {
        NativeAd nativeAd = null;
        // Returns null when no ad unit id is set or a load is already running, so callers must
        // handle null.
        if (this.adUnitId != null && !this.loading) {
            this.loading = true;
            nativeAd = new NativeAd(this.activity, this.adUnitId);
            nativeAd.setAdListener(new FacebookNativeMenuAdListener(this, autoShow, preload, nativeAd));
            nativeAd.loadAd();
        }

        return nativeAd;
    }

    public void showAd(String adUnitId, float bottomMargin, String adTag, int maxTimerCount) {
        this.runOnUiThread(new FacebookNativeMenuShowTask(this, adUnitId, maxTimerCount, bottomMargin, adTag));
    }

    private void bindAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            // The previous ad is unregistered and destroyed before it is replaced, so only one ad
            // stays registered with the view.
            if (this.currentAd != null) {
                this.currentAd.unregisterView();
                this.currentAd.destroy();
                this.currentAd = null;
            }

            this.timerCount = 0;
            this.currentAd = nativeAd;
            // The layout is inflated once and reused for every later ad; menuLayout must already
            // be set, because addView is called on it.
            if (this.adView == null) {
                this.adView = LayoutInflater.from(this.activity).inflate(R.layout.menu_ad, this.menuLayout, false);
                this.menuLayout.addView(this.adView);
            }

            MyScrollText nativeAdTitle = adView.findViewById(R.id.ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.ad_body);
            TextView nativeAdCallToAction = adView.findViewById(R.id.ad_cta);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView adTitle = adView.findViewById(R.id.ad_call_title);
            nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
            // The scrolling title joins title and body with three spaces, for example "Game   Play
            // now".
            nativeAdTitle.setText(this.currentAd.getAdTitle() + "   " + this.currentAd.getAdBody());
            nativeAdBody.setText(this.currentAd.getAdBody());
            nativeAdCallToAction.setText(this.currentAd.getAdCallToAction());
            adTitle.setText(this.currentAd.getAdCallToAction());
            nativeAdMedia.setNativeAd(this.currentAd);
            nativeAdTitle.setSingleLine();
            nativeAdTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            nativeAdTitle.setHorizontallyScrolling(true);
            // -1 repeats the marquee without end; the focus settings below let the TextView run
            // it.
            nativeAdTitle.setMarqueeRepeatLimit(-1);
            nativeAdTitle.setFocusable(true);
            nativeAdTitle.setFocusableInTouchMode(true);
            this.startMarquee();
            // the media view is reused: drop the choices view and label of the ad before
            nativeAdMedia.removeView(nativeAdMedia.findViewWithTag("ad_choices"));
            nativeAdMedia.removeView(nativeAdMedia.findViewWithTag("ad_label"));
            AdChoicesView adChoicesView = new AdChoicesView(this.activity, this.currentAd, true);
            adChoicesView.setTag("ad_choices");
            // The view is inserted at index 0 and then brought to the front, so it draws above the
            // media content.
            nativeAdMedia.addView(adChoicesView, 0);
            adChoicesView.bringToFront();
            // "AD" label pinned to the bottom-left corner of the media view
            TextView adLabel = new TextView(activity);
            adLabel.setText("AD");
            adLabel.setTag("ad_label");
            adLabel.setTextSize(10.0F);
            adLabel.setTextColor(Color.WHITE);
            nativeAdMedia.addView(adLabel);
            RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            buttonLayout.leftMargin = 0;
            adLabel.setLayoutParams(buttonLayout);
            adLabel.bringToFront();
            // Registration comes after every child view is filled, so the whole inflated view
            // handles clicks for the current ad.
            currentAd.registerViewForInteraction(this.adView);
        }
    }

    // Accessors for the helper classes that call the private methods above.
    static NativeAd loadNativeAd(FacebookNativeMenu menu, boolean autoShow, boolean preload) {
        return menu.loadNativeAd(autoShow, preload);
    }

    static void bindAd(FacebookNativeMenu menu, NativeAd nativeAd) {
        menu.bindAd(nativeAd);
    }

    /**
     * Starts the title scroll; any exception, such as adView not yet being inflated, is swallowed.
     */
    final void startMarquee() {
        try {
            ((MyScrollText) this.adView.findViewById(R.id.ad_title)).startScroll();
        } catch (Exception e) {
        }

    }

    @Override
    public String isReady() {
        String result;
        // With maxTimerCount 3 and status "true", a timerCount of 3 returns "overTimer" and a
        // timerCount of 2 returns "true".
        if (this.status.equals("true") && this.timerCount >= this.maxTimerCount) {
            result = "overTimer";
        } else {
            if (this.status.equals("false")) {
                // A "false" status posts a load but still returns "false" for this call.
                this.runOnUiThread(new FacebookNativeMenuLoadTask(this));
            }

            result = this.status;
        }

        return result;
    }

    @Override
    public void setup(Activity activity, RelativeLayout layout, Handler handler, String channelName) {
        super.setup(activity, layout, handler, channelName);
        // The container task is posted only after super.setup has received the activity and
        // layout.
        this.runOnUiThread(new FacebookNativeMenuContainerTask(this));
    }
}
