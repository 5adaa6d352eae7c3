/*
 * Click handler that closes the given CrossPromotionActivity through its close method.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener
{
    final CrossPromotionActivity activity;

    ActivityCloseListener(final CrossPromotionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view)
    {
        activity.close();
    }
}
