/*
 * Click handler that finishes WebViewActivity. It is the screen's way out, because that activity
 * consumes the hardware back key.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final WebViewActivity activity;

    BackClickListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view)
    {
        this.activity.finish();
    }
}
