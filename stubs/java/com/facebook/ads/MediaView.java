/* Stand-in for Audience Network's MediaView: a plain RelativeLayout (the ad module lays its labels out in it). */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoplay(boolean autoplay) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
