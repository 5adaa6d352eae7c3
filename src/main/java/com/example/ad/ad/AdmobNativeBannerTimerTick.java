/*
 * UI-thread step posted by AdmobNativeBannerTimerTask; it calls tick on that task's banner.
 */
package com.example.ad.ad;

class AdmobNativeBannerTimerTick implements Runnable{
    final AdmobNativeBannerTimerTask task;

    AdmobNativeBannerTimerTick(AdmobNativeBannerTimerTask self) {
        this.task = self;
    }

    @Override
    public void run() {
        this.task.banner.tick();
    }
}
