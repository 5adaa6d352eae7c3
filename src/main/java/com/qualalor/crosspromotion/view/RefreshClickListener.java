/*
 * Click handler for WebViewActivity's refresh button. It reloads the current page of the given web
 * view.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;
import android.webkit.WebView;

class RefreshClickListener implements View.OnClickListener
{
    final WebViewActivity activity;
    final WebView webView;

    RefreshClickListener(final WebViewActivity activity, final WebView webView)
    {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onClick(final View view)
    {
        this.webView.reload();
    }
}
