/*
 * Sets the menu's maxCount and ad unit key, and loads an ad on first use. It then places menuView
 * at the bottom with the given size and tag and counts the show.
 */
package com.example.ad.ad;

class AdmobNativeMenuShowTask implements Runnable{
    final AdmobNativeMenu menu;
    final String key;
    final String tag;
    final int maxCount;
    final float size;

    AdmobNativeMenuShowTask(AdmobNativeMenu self, int count, String key, float size, String tag) {
        this.menu = self;
        this.maxCount = count;
        this.key = key;
        this.size = size;
        this.tag = tag;
    }

    @Override
    public void run() {
        this.menu.maxCount = this.maxCount;
        this.menu.adUnitId = this.key;
        try {
            if (this.menu.adView == null) {
                this.menu.loadAdView();
            }
            // The int cast truncates size toward zero, for example 48.9f becomes 48.
            this.menu.placeBottomView(this.menu.menuView, (int) this.size, this.tag);
            // Only shows made while state is "true" are counted, so shows without a loaded ad do
            // not move count toward maxCount.
            if (this.menu.state.equals("true")) {
                this.menu.count++;
            }
        } catch (Exception ex) {
        }
    }
}
