/* Stand-in for AppsFlyer's AppsFlyerLib: there is no attribution server here, so nothing is tracked or sent. */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setGCMProjectNumber(Context context, String projectNumber) {
    }

    public void setDebugLog(boolean debugLog) {
    }

    public void startTracking(Application application, String devKey) {
    }

    public void trackEvent(Context context, String eventName, Map eventValues) {
    }
}
