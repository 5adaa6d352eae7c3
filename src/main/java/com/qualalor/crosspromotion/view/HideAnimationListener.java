/*
 * When the hide animation ends, sets the animated view to invisible and posts a FinishRunnable to
 * that view. The activity then finishes on a later pass of the UI thread's message loop, after the
 * view is already hidden. Start and repeat events do nothing.
 */
package com.qualalor.crosspromotion.view;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener
{
    final CrossPromotionActivity activity;
    final View view;

    HideAnimationListener(final CrossPromotionActivity activity, final View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animation animation)
    {
        this.view.setVisibility(View.INVISIBLE);

        // 隐藏后再通过post结束activity
        this.view.post(new FinishRunnable(this));
    }

    @Override
    public void onAnimationRepeat(final Animation animation)
    {
    }

    @Override
    public void onAnimationStart(final Animation animation)
    {
    }
}
