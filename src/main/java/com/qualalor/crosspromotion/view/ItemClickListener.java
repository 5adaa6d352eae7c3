/*
 * Click handler bound to one app cell. It opens the app through CrossPromotion when the item's
 * installed flag is set, and otherwise starts its download. The choice uses the flag as last set
 * on the item, not a fresh check.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;

import com.qualalor.crosspromotion.AppInfoData;
import com.qualalor.crosspromotion.CrossPromotion;

class ItemClickListener implements View.OnClickListener
{
    final GridItemAdapter adapter;
    final AppInfoData item;

    ItemClickListener(final GridItemAdapter gridItemAdapter, final AppInfoData item)
    {
        this.adapter = gridItemAdapter;
        this.item = item;
    }

    @Override
    public void onClick(final View view)
    {
        if (item.installed)
        {
            CrossPromotion.getInstance().openApp(item);
        }
        else
        {
            CrossPromotion.getInstance().downloadApp(item);
        }
    }
}
