/*
 * Intercepts page navigation in WebViewActivity. URLs that begin with "market" are sent out as an
 * ACTION_VIEW intent instead of loading in the web view. Any other URL returns false and loads
 * normally.
 */
package com.qualalor.crosspromotion.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MarketLinkWebViewClient extends WebViewClient
{
    final WebViewActivity activity;

    MarketLinkWebViewClient(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url)
    {
        boolean handled = false;

        // The prefix check is case-sensitive and matches any string that starts with "market", not
        // only the "market:" scheme.
        if (url.startsWith("market"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try
            {
                activity.startActivity(intent);
            }
            catch (final ActivityNotFoundException e)
            {
                // no app store on this device: the page stays
            }
            // The link counts as handled even when no activity could open it, so the web view
            // never tries to load it.
            handled = true;
        }

        return handled;
    }
}
