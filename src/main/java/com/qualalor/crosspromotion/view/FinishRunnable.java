package com.qualalor.crosspromotion.view;

class FinishRunnable implements Runnable
{
    final HideAnimationListener holder;

    FinishRunnable(final HideAnimationListener props)
    {
        this.holder = props;
    }

    @Override
    public void run()
    {
        this.holder.activity.finish();
    }
}
