/*
 * Sets the ad unit key and maxCount, and starts a load when no sdk is held. It then places the
 * container at the bottom, counts the show when state is "true" and calls resetMarquee.
 */
package com.example.ad.ad;

class ApplovinNativeMenuShowTask implements Runnable{
    final ApplovinNativeMenu menu;
    final String key;
    final String tag;
    final float size;
    final int maxCount;

    ApplovinNativeMenuShowTask(ApplovinNativeMenu self, String key, int count, float size, String tag) {
        this.menu = self;
        this.key = key;
        this.maxCount = count;
        this.size = size;
        this.tag = tag;
    }

    @Override
    public void run() {
        this.menu.adUnitId = this.key;
        this.menu.maxCount = this.maxCount;
        try {
            if (this.menu.sdk == null) {
                this.menu.loadNativeAd();
            }
            // The int cast truncates the float size toward zero.
            this.menu.placeBottomView(this.menu.container, (int) this.size, this.tag);
            // Only counted shows move count toward maxCount, which ApplovinNativeMenuHideTask
            // checks before it reloads.
            if (this.menu.state.equals("true")) {
                this.menu.count++;
            }
            this.menu.resetMarquee();
        } catch (Exception ex) {
        }
    }
}
