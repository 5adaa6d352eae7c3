/*
 * Click handler that closes the promotion activity through close(), the same call that
 * ActivityCloseListener makes.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final CrossPromotionActivity activity;

    DismissClickListener(final CrossPromotionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View activityDismiss)
    {
        activity.close();
    }
}
