/*
 * Toggles the banner's media on touch. A visible arrow_down leads to hideMedia, and a hidden one
 * to showMedia, the same mapping FacebookNativeBannerAdListener uses when it restores the state.
 */
package com.example.ad.ad;

import android.view.MotionEvent;
import android.view.View;

import com.example.ad.R;

class FacebookNativeBannerTouchListener implements View.OnTouchListener{
    final FacebookNativeBannerAdListener listener;

    FacebookNativeBannerTouchListener(FacebookNativeBannerAdListener self) {
        this.listener = self;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN toggles and is consumed by returning true. Other actions return false,
        // so one tap toggles once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View arrow = listener.banner.adView.findViewById(R.id.arrow_down);
            if (arrow.getVisibility() == View.VISIBLE) {
                listener.banner.hideMedia();
            } else {
                listener.banner.showMedia();
            }
            return true;
        }
        return false;
    }
}
