/*
 * Creates menuLayout as a RelativeLayout hidden with GONE and adds it to the menu's layout.
 * FacebookNativeMenuShowTask places it and FacebookNativeMenuCheckTask hides it again.
 */
package com.example.ad.ad;

import android.view.View;
import android.widget.RelativeLayout;

class FacebookNativeMenuContainerTask implements Runnable{
    final FacebookNativeMenu menu;

    FacebookNativeMenuContainerTask(FacebookNativeMenu self) {
        this.menu = self;
    }

    @Override
    public void run() {
        this.menu.menuLayout=new RelativeLayout(this.menu.activity);
        this.menu.menuLayout.setVisibility(View.GONE);
        this.menu.layout.addView(this.menu.menuLayout);
    }
}
