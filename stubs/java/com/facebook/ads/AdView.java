/* Stand-in for Audience Network's banner AdView: a plain view (see stubs/java/standin/StandIn.java). */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

public class AdView extends FrameLayout implements Ad {

    private AdListener listener;

    /**
     * Placement id and size are ignored, and the view draws no banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(getContext(), () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError(AdError.NETWORK_ERROR_CODE, "Network Error")));
    }

    public void destroy() {
    }
}
