/*
 * Runs the promotion screen's life cycle. onCreate wires the pager, the buttons and a fade-in,
 * registers itself with CrossPromotion and fills the grid with any list already loaded. The
 * loader's callbacks post their UI work back to the main thread. Closing plays a fade-out that
 * HideAnimationListener receives, and it is allowed only while animationFinished is true.
 */
package com.qualalor.crosspromotion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualalor.crosspromotion.CrossPromotion;
import com.qualalor.crosspromotion.CrossPromotionListener;
import com.qualalor.crosspromotion.R;

import java.util.ArrayList;

/**
 * The "more games" screen: the promoted apps in pages of 9, a page indicator, loading and failure states.
 * Started with a plain Intent; it sets CrossPromotion up on itself and asks for the app list if nothing has.
 */
public class CrossPromotionActivity extends Activity implements CrossPromotionListener
{
    Context context;

    ViewPager viewPager;

    ArrayList gridControllers = new ArrayList();

    LinearLayout pointLayout;

    ImageView currentPoint;

    View loadingView;

    /**
     * Gate for close: while false, close does nothing, so the hide animation cannot start twice.
     */
    boolean animationFinished = false;

    private View contentView;

    @Override
    public void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.cross_promotion_activity);
        this.context = this;

        this.contentView = findViewById(R.id.content_view);
        this.loadingView = findViewById(R.id.loadingView);
        this.pointLayout = findViewById(R.id.pointLayout);
        this.viewPager = findViewById(R.id.viewPager);
        this.viewPager.setAdapter(new GridPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new PageIndicatorListener(this));

        findViewById(R.id.activity_dismiss).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new ActivityCloseListener(this));
        findViewById(R.id.btn_action).setOnClickListener(new ActionClickListener(this));

        final Animation show = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        show.setAnimationListener(new AnimationEndListener(this));
        this.contentView.startAnimation(show);

        // init runs first so that CrossPromotion has this activity and listener; run is then
        // called directly on the UI thread to show whatever list already exists.
        CrossPromotion.getInstance().init(this, this);
        new GridRefreshRunnable(this, this).run();
    }

    // 确定按钮：关闭界面
    void performAction()
    {
        close();
    }

    // 显示动画结束后才能关闭，隐藏动画结束后finish
    void close()
    {
        if (this.animationFinished)
        {
            // Cleared before the fade-out starts, so repeated taps during the fade-out do nothing.
            this.animationFinished = false;
            final Animation hide = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            hide.setAnimationListener(new HideAnimationListener(this, this.contentView));
            this.contentView.startAnimation(hide);
        }
    }

    // 请求回调在网络线程上
    @Override
    public void onLoadFailed(final int code)
    {
        // Views may only be touched on the UI thread, so the failure display and the grid refresh
        // below are posted there.
        runOnUiThread(new FailureRunnable(this));
    }

    @Override
    public void onLoadSuccess()
    {
        runOnUiThread(new GridRefreshRunnable(this, this));
    }

    /**
     * Deliberately empty: the action button goes through performAction instead.
     */
    @Override
    public void onAction()
    {
    }
}
