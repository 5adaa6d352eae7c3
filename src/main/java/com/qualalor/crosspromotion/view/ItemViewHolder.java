/*
 * Holds the views of one grid cell, so GridItemAdapter looks them up once for each inflated view
 * and reuses them when the view is recycled.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
    final GridItemAdapter adapter;

    ItemViewHolder(final GridItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    ImageView icon;

    TextView name;

    View download;

    View themeTag;

    View hot;

    ImageView newTag;
}
