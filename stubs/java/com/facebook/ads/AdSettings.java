/* Stand-in for Audience Network's AdSettings: the stand-in ads have no video. */
package com.facebook.ads;

public class AdSettings {

    public static boolean isVideoAutoplay() {
        return false;
    }
}
