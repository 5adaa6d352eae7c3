/*
 * Runnable that calls loadAdView on its AdmobNativeMenu.
 */
package com.example.ad.ad;

class AdmobNativeMenuLoadTask implements Runnable{
    final AdmobNativeMenu menu;

    AdmobNativeMenuLoadTask(AdmobNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        this.menu.loadAdView();
    }
}
