/*
 * Hides the menu layout and, once it has been shown maxTimerCount times with an ad unit key set,
 * swaps in a preloaded ad.
 */
package com.example.ad.ad;

import android.view.View;

class FacebookNativeMenuCheckTask implements Runnable{
    final FacebookNativeMenu menu;

    FacebookNativeMenuCheckTask(FacebookNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        try {
            if (this.menu.menuLayout != null) {
                // An already hidden layout returns early, so the swap check runs only when the
                // layout goes from shown to hidden.
                if (this.menu.menuLayout.getVisibility() == View.GONE) {
                    return;
                }
                this.menu.menuLayout.setVisibility(View.GONE);
            }
            // For example, with maxTimerCount 3, after FacebookNativeMenuShowTask has raised
            // timerCount to 3, each later hide tries the swap, because timerCount is not reset
            // here.
            if (this.menu.timerCount >= this.menu.maxTimerCount && this.menu.adUnitId != null) {
                if (this.menu.pendingAd == null) {
                    this.menu.pendingAd = FacebookNativeMenu.loadNativeAd(this.menu, false,true);
                }
                // A preload is bound only once the SDK reports it loaded. Otherwise it stays in
                // pendingAd and a later hide checks it again.
                if (this.menu.pendingAd != null && this.menu.pendingAd.isAdLoaded()) {
                    FacebookNativeMenu.bindAd(this.menu, this.menu.pendingAd);
                    this.menu.pendingAd = null;
                }
            }
        } catch (Exception ex) {
        }
    }
}
