/*
 * Runnable that starts a load of the current, non-preload ad; the ad returned by loadNativeAd is
 * not stored here.
 */
package com.example.ad.ad;

class FacebookNativeMenuLoadTask implements Runnable{
    final FacebookNativeMenu menu;

    FacebookNativeMenuLoadTask(FacebookNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        FacebookNativeMenu.loadNativeAd(this.menu, true, false);
    }
}
