/*
 * Runnable that hides the promotion activity's loading view and shows a short "request data
 * failure" toast. It changes views, so it must run on the UI thread.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;
import android.widget.Toast;

class FailureRunnable implements Runnable
{
    final CrossPromotionActivity activity;

    FailureRunnable(final CrossPromotionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity.context, "request data failure", Toast.LENGTH_SHORT).show();
    }
}
