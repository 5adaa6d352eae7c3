/*
 * TimerTask that, on each run, posts a FacebookNativeBannerTimerTick to the activity so
 * checkVisibility runs on the UI thread.
 */
package com.example.ad.ad;

import java.util.TimerTask;

class FacebookNativeBannerTimerTask extends TimerTask {
    final FacebookNativeBanner banner;

    FacebookNativeBannerTimerTask(FacebookNativeBanner self) {
        super();
        this.banner = self;
    }

    @Override
    public void run() {
        this.banner.activity.runOnUiThread(new FacebookNativeBannerTimerTick(this));
    }
}
