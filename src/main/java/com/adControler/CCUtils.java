/*
 * Opens the game's store page, opens the cross-promotion screen, and sends a numbered statistics
 * event through AppsFlyer.
 */
package com.adControler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.qualalor.crosspromotion.view.CrossPromotionActivity;

import java.util.HashMap;
import java.util.Map;

// Store page, the cross-promotion screen and statistics, for the game; the Activity is the one FyAdControler.init got.
public class CCUtils {

    public static void rate() {
        // FyAdControler.init must have run first, or activity is null and the calls below throw.
        Activity activity = FyAdControler.activity;
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + activity.getPackageName()));
        // The flag lets the store app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no app to handle market: links, startActivity throws ActivityNotFoundException, and
        // rate() then does nothing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app store on this device
        }
    }

    public static void moreGames() {
        Activity activity = FyAdControler.activity;
        activity.startActivity(new Intent(activity, CrossPromotionActivity.class));
    }

    public static void sendStatistics(int type) {
        // The map stays empty, so the event carries only its name; type 3 gives "statistics_3".
        Map eventValue = new HashMap();
        AppsFlyerLib.getInstance().trackEvent(FyAdControler.activity, "statistics_" + type, eventValue);
    }
}
