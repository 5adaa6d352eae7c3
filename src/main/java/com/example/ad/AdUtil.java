/*
 * Helpers for ad analytics: an MD5 hex digest, an AppsFlyer event tagged with a short hash of its
 * text, and a static small-banner switch.
 */
package com.example.ad;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class AdUtil {

    /**
     * Returns 32 lowercase hex characters, two per digest byte. On any failure, including a null
     * userId, it returns "default".
     */
    public static String getMD5(String userId) {
        MessageDigest md = null;
        String UserID = "default";

        try {
            md = MessageDigest.getInstance("MD5");
            md.update(userId.getBytes());
            StringBuffer hex = new StringBuffer();
            byte digest[] = md.digest();

            for (int i = 0; i < digest.length; ++i) {
                int b = digest[i];
                // Java bytes are signed: -1 becomes 255 and prints as "ff", and 10 prints as "0a"
                // because of the zero pad.
                if (b < 0) {
                    b += 256;
                }

                if (b < 16) {
                    hex.append("0");
                }

                hex.append(Integer.toHexString(b));
            }

            UserID = hex.toString();
        } catch (Exception var6) {
        }

        return UserID;
    }


    private static boolean smallBannerEnabled = false;

    public static boolean isSmallBannerEnable() {
        return smallBannerEnabled;
    }

    public static void sendAdEvent(Activity activity, String eventName, String event) {
        Map eventValue = new HashMap();
        // The tag is the first five hex characters of the hash, or "defau" if hashing failed. It
        // is both the event name suffix and the channel value.
        String key = getMD5(event).substring(0, 5);
        eventValue.put("channel", key);
        AppsFlyerLib.getInstance().trackEvent(activity, eventName + "_" + key, eventValue);
    }

    public static void setSmallBannerEnable(boolean enabled) {
        smallBannerEnabled = enabled;
    }
}
