/*
 * Rebuilds the promotion activity's pages from the current CrossPromotion app list. It clears the
 * pager views and controllers, sets whether the loading view shows, and creates one
 * CrossPromotionGridCtr for each group of nine apps. It then rebuilds the page-indicator dots with
 * the first one marked and asks the pager adapter to refresh. All of this changes views, so it
 * runs on the UI thread.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualalor.crosspromotion.CrossPromotion;
import com.qualalor.crosspromotion.R;
import com.qualalor.crosspromotion.util.Utils;

import java.util.ArrayList;

class GridRefreshRunnable implements Runnable
{
    final CrossPromotionActivity activity;

    final Activity context;

    GridRefreshRunnable(final CrossPromotionActivity activity, final Activity context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run()
    {
        //first clear all grid components
        if (activity.viewPager != null)
        {
            // Views and controllers are cleared together, and only when the pager exists.
            activity.viewPager.removeAllViews();
            activity.gridControllers.clear();
        }

        int count = 0;
        ArrayList apps = CrossPromotion.getInstance().getApps();
        // A null list means no data has loaded yet. The spinner shows only while the network is
        // available; offline it is hidden.
        if (apps == null)
        {
            if (!Utils.isNetworkAvailable(context))
            {
                activity.loadingView.setVisibility(View.GONE);
            }
            else
            {
                activity.loadingView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            count = apps.size();
            activity.loadingView.setVisibility(View.GONE);
        }

        // Ceiling division into pages of nine: 9 apps give 1 page and 10 give 2. For 0 apps, Java
        // integer division gives (-1)/9 = 0, plus 1 is 1 page, so 0 is set explicitly.
        int pageNum = (count - 1) / 9 + 1;
        if (count == 0)
        {
            pageNum = 0;
        }
        for (int i = 0; i < pageNum; i++)
        {
            // 每页9个
            activity.gridControllers.add(new CrossPromotionGridCtr(context, i, apps));
        }
        // Reset so PageIndicatorListener does not recolor a dot removed below.
        activity.currentPoint = null;
        if (activity.pointLayout != null)
        {
            activity.pointLayout.removeAllViews();
            Resources resources = activity.getResources();
            float scale = resources.getDisplayMetrics().density;

            //init point
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.cross_promotion_point_void);
            for (int i = 0; i < activity.gridControllers.size(); i++)
            {
                ImageView iv = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(bmp.getWidth(), bmp.getHeight());
                // Converts 5 dp to pixels: at density 2.0 the margin is 10 pixels.
                lp.rightMargin = (int) (5 * scale);
                lp.rightMargin = (int) (5 * scale);

                iv.setLayoutParams(lp);
                iv.setBackgroundResource(R.drawable.cross_promotion_point_void);
                activity.pointLayout.addView(iv);
                // The first dot is marked current to match page 0.
                if (i == 0)
                {
                    activity.currentPoint = iv;
                    activity.currentPoint.setBackgroundResource(R.drawable.cross_promotion_point_real);
                }
            }
            bmp.recycle();
        }
        //need refresh
        try
        {
            // If the pager or its adapter is null, the exception is ignored and no refresh
            // happens.
            activity.viewPager.getAdapter().notifyDataSetChanged();
        }
        catch (Exception e)
        {

        }
    }
}
