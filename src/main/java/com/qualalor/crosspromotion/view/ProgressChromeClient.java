/*
 * Shows page load progress in WebViewActivity's progress bar. The bar is hidden once progress
 * reaches 100 and shown for any lower value, so a reload brings it back.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class ProgressChromeClient extends WebChromeClient
{
    final WebViewActivity activity;
    final ProgressBar progressBar;

    ProgressChromeClient(final WebViewActivity activity, final ProgressBar progressBar)
    {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        progressBar.setProgress(newProgress);
        if (newProgress >= 100)
        {
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
