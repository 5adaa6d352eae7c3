/*
 * Builds one page of the cross-promotion grid as a three-column GridView. Its adapter is handed
 * this controller, through which the page's app list, index and new-tag drawable can be reached.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.qualalor.crosspromotion.R;

import java.util.List;

class CrossPromotionGridCtr
{
    final List apps;

    final int pageIndex;

    private final GridView gridView;

    // 一页3行3列
    CrossPromotionGridCtr(final Activity context, final int pageIndex, final List apps)
    {
        this.apps = apps;
        this.pageIndex = pageIndex;
        this.gridView = new GridView(context);
        this.gridView.setNumColumns(3);
        this.gridView.setAdapter(new GridItemAdapter(this, context));
    }

    View getGridView()
    {
        return this.gridView;
    }

    /**
     * The same drawable for every app on every page.
     */
    int getNewTagResource()
    {
        return R.drawable.cross_promotion_new;
    }
}
