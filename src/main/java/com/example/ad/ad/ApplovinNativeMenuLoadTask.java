/*
 * Runnable that calls loadNativeAd on its ApplovinNativeMenu.
 */
package com.example.ad.ad;

class ApplovinNativeMenuLoadTask implements Runnable{
    final ApplovinNativeMenu menu;

    ApplovinNativeMenuLoadTask(ApplovinNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        this.menu.loadNativeAd();
    }
}
