/*
 * Click handler that first calls performAction on the promotion activity. It then calls onAction
 * on the CrossPromotion singleton's listener, if one is set.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;

import com.qualalor.crosspromotion.CrossPromotion;
import com.qualalor.crosspromotion.CrossPromotionListener;

class ActionClickListener implements View.OnClickListener
{
    final CrossPromotionActivity activity;

    ActionClickListener(final CrossPromotionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view)
    {
        activity.performAction();

        CrossPromotionListener listener = CrossPromotion.getInstance().getListener();
        if(null != listener)
        {
            listener.onAction();
        }
    }
}
