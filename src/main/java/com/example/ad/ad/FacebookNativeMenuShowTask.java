/*
 * Sets the ad unit key and maxTimerCount, and loads a current ad if there is none. It then places
 * menuLayout at the bottom with the truncated size and tag, counts the show in timerCount and
 * starts the marquee.
 */
package com.example.ad.ad;

class FacebookNativeMenuShowTask implements Runnable{
    final FacebookNativeMenu menu;
    final String key;
    final String tag;
    final float size;
    final int count;

    FacebookNativeMenuShowTask(FacebookNativeMenu self, String key, int count, float size, String tag) {
        this.menu = self;
        this.key = key;
        this.count = count;
        this.size = size;
        this.tag = tag;
    }

    @Override
    public void run() {
        this.menu.adUnitId = this.key;
        this.menu.maxTimerCount = this.count;
        try {
            if (this.menu.currentAd == null) {
                this.menu.currentAd = FacebookNativeMenu.loadNativeAd(this.menu, true, false);
            }
            this.menu.placeBottomView(this.menu.menuLayout, (int) this.size, this.tag);
            // timerCount grows on every show, whether or not an ad has loaded.
            // FacebookNativeMenuCheckTask compares it with maxTimerCount before swapping in a
            // preload.
            this.menu.timerCount++;
            this.menu.startMarquee();
        } catch (Exception ex) {
        }
    }
}
