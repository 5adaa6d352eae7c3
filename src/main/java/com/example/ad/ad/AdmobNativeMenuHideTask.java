/*
 * Hides the menu view and, if the current ad has been shown maxCount times or more, loads a new
 * one.
 */
package com.example.ad.ad;

import android.view.View;

class AdmobNativeMenuHideTask implements Runnable{
    final AdmobNativeMenu menu;

    AdmobNativeMenuHideTask(AdmobNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        try {
            if (this.menu.menuView != null) {
                this.menu.menuView.setVisibility(View.GONE);
            }
            // For example, with maxCount 3, once AdmobNativeMenuShowTask has counted three shows,
            // the next hide calls loadAdView.
            if (this.menu.count >= this.menu.maxCount) {
                this.menu.loadAdView();
            }
        } catch (Exception ex) {
        }
    }
}
