/*
 * Starts WebViewActivity under Robolectric with a url extra and checks that it loads that url,
 * handles a market link when no app store is present, reloads on refresh and finishes on back.
 */
package com.qualalor.crosspromotion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.qualalor.crosspromotion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest
{
    @Test
    public void loadsThePageAndRefreshesAndGoesBack()
    {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.com/app");
        final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        final WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://example.com/app", shadowOf(webView).getLastLoadedUrl());
        // From here on, startActivity throws ActivityNotFoundException for an intent that no
        // activity resolves, as on a device without an app store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A true result keeps the WebView from loading the market link itself, even when no store
        // can open it.
        assertTrue("a market link without an app store", shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "market://details?id=com.test.App"));

        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
