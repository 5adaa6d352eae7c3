/* Stand-in for the AppLovin demo app's card media view: a plain view (the stand-in ads have no media). */
package com.applovin.demoapp.nativeads.carouselui.cards;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;

public class InlineCarouselCardMediaView extends FrameLayout {

    public InlineCarouselCardMediaView(Context context) {
        super(context);
    }

    public void setAd(AppLovinNativeAd ad) {
    }

    public void setCardState(InlineCarouselCardState cardState) {
    }

    public void setSdk(AppLovinSdk sdk) {
    }

    public void setUiHandler(Handler uiHandler) {
    }

    public void setUpView() {
    }
}
