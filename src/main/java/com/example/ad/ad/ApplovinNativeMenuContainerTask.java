/*
 * Creates the native menu's RelativeLayout container, starting hidden as GONE, and adds it to the
 * menu's layout. ApplovinNativeMenuShowTask places this container and ApplovinNativeMenuHideTask
 * hides it again.
 */
package com.example.ad.ad;

import android.view.View;
import android.widget.RelativeLayout;

class ApplovinNativeMenuContainerTask implements Runnable {
    final ApplovinNativeMenu menu;

    ApplovinNativeMenuContainerTask(ApplovinNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        this.menu.container = new RelativeLayout(this.menu.activity);
        this.menu.container.setVisibility(View.GONE);
        this.menu.layout.addView(this.menu.container);
    }
}
