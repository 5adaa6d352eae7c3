/*
 * Listener for one Facebook native ad of the menu, carrying whether that ad is the current one or
 * a preload. On error it clears loading and schedules FacebookNativeMenuAdLoadTask with the same
 * flags until retryCount passes maxRetries, then clears pendingAd. When its own ad loads, it
 * resets retries, sets status "true" and may bind the ad at once. Clicks are reported through
 * AdUtil.sendAdEvent.
 */
package com.example.ad.ad;

import android.view.View;

import com.example.ad.AdUtil;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

class FacebookNativeMenuAdListener implements AdListener{
    final FacebookNativeMenu menu;
    final NativeAd ad;
    final boolean current;
    final boolean preload;

    FacebookNativeMenuAdListener(FacebookNativeMenu self, boolean current, boolean preload, NativeAd ad) {
        this.menu = self;
        this.current = current;
        this.preload = preload;
        this.ad = ad;
    }


    @Override
    public void onAdClicked(Ad ad) {
        AdUtil.sendAdEvent(this.menu.activity, "a4", this.menu.channelName);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.menu.loading = false;
        this.menu.incrementRetryCount();
        if (this.menu.retryCount <= this.menu.maxRetries) {
            this.menu.runDelayed(new FacebookNativeMenuAdLoadTask(this), this.menu.refreshInterval);
        } else {
            this.menu.pendingAd = null;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this listener was created for is handled; callbacks for other ad objects are
        // ignored.
        if (this.ad == ad) {
            this.menu.resetRetryCount();
            this.menu.status = "true";
            this.menu.loading = false;
            this.menu.adShown = false;
            // The ad is bound at once if it is the current ad or the menu layout is hidden. A
            // preload that loads while the menu is visible stays unbound here;
            // FacebookNativeMenuCheckTask can bind a loaded pendingAd on a later hide.
            if (this.current || this.menu.menuLayout.getVisibility() == View.GONE) {
                FacebookNativeMenu.bindAd(this.menu, this.ad);
                this.menu.pendingAd = null;
            }
        }
    }
}
