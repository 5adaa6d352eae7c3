/*
 * TimerTask whose run, on the timer's thread, posts an AdmobNativeBannerTimerTick to the activity
 * so the banner's tick runs on the UI thread.
 */
package com.example.ad.ad;

import java.util.TimerTask;

class AdmobNativeBannerTimerTask extends TimerTask {
    final AdmobNativeBanner banner;

    AdmobNativeBannerTimerTask(AdmobNativeBanner self) {
        this.banner = self;
    }

    @Override
    public void run() {
        this.banner.activity.runOnUiThread(new AdmobNativeBannerTimerTick(this));
    }
}
