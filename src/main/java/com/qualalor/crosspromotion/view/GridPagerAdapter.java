/*
 * Supplies ViewPager pages from the activity's gridControllers list, one grid view for each
 * controller. Adding and removing pages uses the grid view of the controller at that position.
 * That same view is the page key, and isViewFromObject matches it by identity.
 */
package com.qualalor.crosspromotion.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GridPagerAdapter extends PagerAdapter
{
    final CrossPromotionActivity activity;

    GridPagerAdapter(final CrossPromotionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void destroyItem(final ViewGroup viewPager, final int position, final Object object)
    {
        // The controller at this position must still be in gridControllers when the pager removes
        // its page.
        viewPager.removeView(((CrossPromotionGridCtr) activity.gridControllers.get(position)).getGridView());
    }

    @Override
    public int getCount()
    {
        return activity.gridControllers.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup viewPager, final int position)
    {
        viewPager.addView(((CrossPromotionGridCtr) activity.gridControllers.get(position)).getGridView(), 0);
        return ((CrossPromotionGridCtr) activity.gridControllers.get(position)).getGridView();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object)
    {
        return view == object;
    }
}
