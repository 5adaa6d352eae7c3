/*
 * Finishes the activity held by the given HideAnimationListener. That listener posts it after its
 * hide animation ends.
 */
package com.qualalor.crosspromotion.view;

class FinishRunnable implements Runnable
{
    final HideAnimationListener listener;

    FinishRunnable(final HideAnimationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        this.listener.activity.finish();
    }
}
