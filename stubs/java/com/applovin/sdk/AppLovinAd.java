/* Stand-in for AppLovin's AppLovinAd: a loaded ad, handed back to show it. */
package com.applovin.sdk;

public class AppLovinAd {
}
