/*
 * Shows a web page whose address comes from the "url" intent extra, with a progress bar and back
 * and refresh buttons. ProgressChromeClient drives the progress bar, and MarketLinkWebViewClient
 * passes market links to other apps. The hardware back key is consumed, so only the back button
 * closes the screen.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.qualalor.crosspromotion.R;

public class WebViewActivity extends Activity
{
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate (Bundle bundle)
    {
        super.onCreate (bundle);
        setContentView(R.layout.cross_promotion_webview);

        WebView webview = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // The progress bar is handed to the chrome client, which shows and hides it as pages load.
        webview.setWebChromeClient(new ProgressChromeClient(this, progressBar));

        // 设置缓存路径
        webview.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        // 开启javascript
        webview.getSettings().setJavaScriptEnabled(true);
        // 开启缓存
        webview.getSettings().setAppCacheEnabled(true);

        webview.setWebViewClient(new MarketLinkWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        webview.loadUrl(url);

        this.findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        this.findViewById(R.id.btn_refresh).setOnClickListener(new RefreshClickListener(this, webview));
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Returning true marks the key as handled. Only keys other than back reach the default
        // handling, so the back key neither steps back through web history nor finishes the
        // activity.
        boolean result = true;

        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:// 拦截返回键
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }
}
