/* Stand-in for com.tale.ads' DIYadsListener: told about a native-ad interstitial. */
package com.tale.ads.view;

public interface DIYadsListener {

    void onAdLoaded();

    void onAdFailed();

    void onAdClicked();

    void onAdClosed();
}
