/*
 * A UI-thread task, posted by FyAdControler, that shows the banner at its position string using
 * StartTask's banner id and channel.
 */
package com.adControler;

import com.example.ad.ADManager;

class BannerShowTask implements Runnable {
    final String position;

    BannerShowTask(String position) {
        this.position = position;
    }

    @Override
    public void run() {
        ADManager.showBottomADBannar(FyAdControler.bannerId, this.position, FyAdControler.bannerChannel);
    }
}
