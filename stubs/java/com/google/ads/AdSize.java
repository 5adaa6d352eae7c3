/* Stand-in for the legacy AdMob com.google.ads.AdSize, in dp: CCStageRun reads the banner's height. */
package com.google.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
