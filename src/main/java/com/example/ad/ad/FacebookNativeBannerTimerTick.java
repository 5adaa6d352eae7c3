/*
 * UI-thread step from FacebookNativeBannerTimerTask; it calls checkVisibility on that task's
 * banner.
 */
package com.example.ad.ad;

class FacebookNativeBannerTimerTick implements Runnable{
    final FacebookNativeBannerTimerTask task;

    FacebookNativeBannerTimerTick(FacebookNativeBannerTimerTask self) {
        this.task = self;
    }

    @Override
    public void run() {
        this.task.banner.checkVisibility();
    }
}
