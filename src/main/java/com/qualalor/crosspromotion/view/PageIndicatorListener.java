/*
 * Keeps the page-indicator dots in step with the ViewPager. Each time a page is selected, the
 * previous dot goes back to the hollow image and the dot at the new position is filled. Scroll
 * events do nothing.
 */
package com.qualalor.crosspromotion.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.qualalor.crosspromotion.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener
{
    final CrossPromotionActivity activity;

    PageIndicatorListener(final CrossPromotionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state)
    {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(final int position)
    {
        if (activity.currentPoint != null)
        {
            activity.currentPoint.setBackgroundResource(R.drawable.cross_promotion_point_void);
        }
        // The dot index equals the page index, because GridRefreshRunnable adds one dot for each
        // page in order.
        activity.currentPoint = ((ImageView) activity.pointLayout.getChildAt(position));
        activity.currentPoint.setBackgroundResource(R.drawable.cross_promotion_point_real);
    }
}
