/*
 * Hides the container and, once maxCount shows have been counted and an ad unit key is set, loads
 * a new native ad.
 */
package com.example.ad.ad;

import android.view.View;

class ApplovinNativeMenuHideTask implements Runnable {
    final ApplovinNativeMenu menu;

    ApplovinNativeMenuHideTask(ApplovinNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        try {
            if (this.menu.container != null) {
                // A container that is already hidden returns early, so the reload check runs only
                // when the container goes from shown to hidden. With no container, the task falls
                // straight through to the reload check.
                if (this.menu.container.getVisibility() == View.GONE) {
                    return;
                }
                this.menu.container.setVisibility(View.GONE);
            }
            if (this.menu.count >= this.menu.maxCount && this.menu.adUnitId != null) {
                this.menu.loadNativeAd();
            }
        } catch (Exception ex) {
        }
    }
}
