/* Stand-in for AppLovin's AppLovinAdRewardListener: only its type is used (the ad module passes null). */
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
