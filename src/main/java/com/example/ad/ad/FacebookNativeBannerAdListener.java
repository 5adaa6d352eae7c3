/*
 * Fills the native banner's view when the Facebook Audience Network SDK reports a load, and
 * handles errors and clicks. On error it marks the banner unloaded and either schedules
 * FacebookNativeBannerRetryTask or, for error code 1001, cancels the banner's timer and sets
 * ready. On load it inflates ad_unit once into the container and binds icon, title, body,
 * call-to-action and media. It adds an AdChoices view and an "AD" label, registers the view for
 * interaction and restores the media state that was set before the reload.
 */
package com.example.ad.ad;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.ad.AdUtil;
import com.example.ad.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

class FacebookNativeBannerAdListener implements AdListener {
    final FacebookNativeBanner banner;

    FacebookNativeBannerAdListener(FacebookNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        this.banner.state = "false";
        this.banner.loading = false;
        // Error code 1001 skips the retry path. Any other code counts toward the limit, and once
        // retryCount passes maxRetries nothing more is scheduled.
        if (error.getErrorCode() != 1001) {
            this.banner.incrementRetryCount();
            if (this.banner.retryCount <= this.banner.maxRetries) {
                this.banner.runDelayed(new FacebookNativeBannerRetryTask(this), this.banner.refreshInterval);
                return;
            }
            return;
        }
        // Only the 1001 case reaches here: the timer is cancelled and ready is set. loading and
        // state were already cleared above.
        this.banner.timer.cancel();
        this.banner.ready = true;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.banner.resetRetryCount();
        this.banner.loading = false;
        this.banner.ready = false;
        // A callback for any ad other than the banner's current nativeAd only gets the resets
        // above and leaves the view unchanged.
        if (this.banner.nativeAd == ad) {
            this.banner.state = "true";
            boolean showDescription = false;
            // The visibility of arrow_down is read before rebinding so the same media state is
            // restored at the end. When no adView exists yet, showDescription stays false and the
            // new view starts with hideMedia.
            if (this.banner.adView != null) {
                boolean arrowvisible;
                View arrow = this.banner.adView.findViewById(R.id.arrow_down);
                if (arrow.getVisibility() == View.VISIBLE) {
                    arrowvisible = true;
                } else {
                    arrowvisible = false;
                }
                showDescription = arrowvisible;
            }
            // The earlier binding is detached before registerViewForInteraction attaches the ad
            // again below.
            this.banner.nativeAd.unregisterView();
            // Inflation happens only the first time, with attachToRoot false and an explicit
            // addView. Later loads rebind the same child views.
            if (this.banner.adView == null) {
                LayoutInflater inflater = LayoutInflater.from(this.banner.activity);
                this.banner.adView = inflater.inflate(R.layout.ad_unit, this.banner.container, false);
                this.banner.container.addView(this.banner.adView);
                this.banner.showTitle();
            }
            ImageView nativeAdIcon = this.banner.adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = this.banner.adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = this.banner.adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = this.banner.adView.findViewById(R.id.native_ad_media);
            // Video autoplay follows the SDK-wide AdSettings flag.
            nativeAdMedia.setAutoplay(AdSettings.isVideoAutoplay());
            Button nativeAdCallToAction = this.banner.adView.findViewById(R.id.native_ad_btn);
            NativeAd.downloadAndDisplayImage(this.banner.nativeAd.getAdIcon(), nativeAdIcon);
            nativeAdTitle.setText(this.banner.nativeAd.getAdTitle());
            nativeAdBody.setText(this.banner.nativeAd.getAdBody());
            nativeAdCallToAction.setText(this.banner.nativeAd.getAdCallToAction());
            nativeAdMedia.setNativeAd(this.banner.nativeAd);
            // The title and body are copied onto the banner as well as into the text views.
            this.banner.title = this.banner.nativeAd.getAdTitle();
            this.banner.description = this.banner.nativeAd.getAdBody();
            // the media view is reused: drop the choices view and label of the ad before
            nativeAdMedia.removeView(nativeAdMedia.findViewWithTag("ad_choices"));
            nativeAdMedia.removeView(nativeAdMedia.findViewWithTag("ad_label"));
            // The AdChoices view is inserted at index 0 and then brought to the front so it draws
            // above the media content.
            AdChoicesView adChoicesView = new AdChoicesView(this.banner.activity, this.banner.nativeAd, true);
            adChoicesView.setTag("ad_choices");
            nativeAdMedia.addView(adChoicesView, 0);
            adChoicesView.bringToFront();
            TextView predefAd = new TextView(this.banner.activity);
            predefAd.setText("AD");
            predefAd.setTag("ad_label");
            predefAd.setTextSize(10.0f);
            predefAd.setTextColor(Color.WHITE);
            nativeAdMedia.addView(predefAd);
            // The label is pinned to the bottom-left corner of the media view; -1 is the value
            // RelativeLayout uses for TRUE in addRule.
            RelativeLayout.LayoutParams localParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            localParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            localParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            localParams.leftMargin = 0;
            predefAd.setLayoutParams(localParams);
            predefAd.bringToFront();
            // The cover is resized before the view is registered for interaction.
            FacebookNativeBanner.resizeCover(this.banner, this.banner.nativeAd);
            this.banner.nativeAd.registerViewForInteraction(this.banner.adView);
            ImageView topMask = this.banner.adView.findViewById(R.id.top_mask);
            // Touching top_mask toggles between showMedia and hideMedia through
            // FacebookNativeBannerTouchListener.
            topMask.setOnTouchListener(new FacebookNativeBannerTouchListener(this));
            if (showDescription) {
                this.banner.showMedia();
            } else {
                this.banner.hideMedia();
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks are reported with the banner's channelName.
        AdUtil.sendAdEvent(this.banner.activity, "a3", this.banner.channelName);
    }
}
