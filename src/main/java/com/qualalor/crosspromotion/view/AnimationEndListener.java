/*
 * Animation listener that sets the promotion activity's animationFinished flag when an animation
 * ends. Start and repeat events do nothing, so the flag is the only state it changes.
 */
package com.qualalor.crosspromotion.view;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener
{
    final CrossPromotionActivity activity;

    AnimationEndListener(final CrossPromotionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animation animation)
    {
        this.activity.animationFinished = true;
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
