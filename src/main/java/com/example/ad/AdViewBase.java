/*
 * Base for a single ad view. It keeps the context copied from its control, the timing and retry
 * settings from setConfig, and helpers that place a view in the RelativeLayout by a position
 * string. Each placement helper hides the view when the position is missing or not recognised, and
 * when placing throws. Thread helpers post work to the main thread, and the lifecycle hooks are
 * empty for subclasses to override.
 */
package com.example.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class AdViewBase  {
    public Activity activity;
    public RelativeLayout layout;
    public Handler handler;
    public String channelName = "default";
    /**
     * These are defaults. setConfig overwrites refreshInterval, maxRetries and loadTimeout, while
     * retryCount changes only through the increment and reset methods.
     */
    public int refreshInterval = 10;
    public int maxRetries = 0;
    public int retryCount = 0;
    protected int loadTimeout = 5;

    public String isReady() {
        return "false";
    }

    /**
     * The parameter names differ from the fields: time2Show goes to refreshInterval, resetCount to
     * maxRetries and timeOutCount to loadTimeout.
     */
    public void setConfig(int time2Show, int resetCount, int timeOutCount) {
        this.maxRetries = resetCount;
        this.refreshInterval = time2Show;
        this.loadTimeout = timeOutCount;
    }

    public void setup(Activity activity, RelativeLayout layout, Handler handler, String channelName) {
        this.activity = activity;
        this.layout = layout;
        this.handler = handler;
        this.channelName = channelName;
    }

    /**
     * Builds fresh params each time, so no earlier rule survives. The view is full width, content
     * height, centred and pinned to the bottom with margin pixels below it. A null position or
     * "none" hides the view instead; -1 is RelativeLayout.TRUE.
     */
    public void placeBottomView(final View view,final int margin, String position) {


        try {
            if (view != null) {
                if (position == null || position.equals("none")) {
                    view.setVisibility(View.GONE);
                    return;
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                view.setVisibility(View.VISIBLE);
                params.bottomMargin = margin;

                view.setLayoutParams(params);
            }

            return;
        } catch (Exception var6) {
            view.setVisibility(View.GONE);

        }
    }

    public void placeView(final View view, String position) {
        try {
            if (view != null) {
                // Edits the view's current params instead of replacing them, so each side rule
                // below is set or cleared with 0. Without the clears, a rule from an earlier call
                // would stay. Params that are null or not RelativeLayout params throw, and the
                // catch hides the view.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if (position == null) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    // Matching is by substring, so "bottom_left" sets bottom and left and clears
                    // top and right.
                    if (position.contains("bottom")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    }

                    if (position.contains("top")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    }

                    if (position.contains("left")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    }

                    if (position.contains("right")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    }

                    // A position containing "none" still gets its params applied, but the view
                    // ends up hidden.
                    if (position.contains("none")) {
                        view.setVisibility(View.GONE);
                    }

                    view.setLayoutParams(params);
                }
            }

            return;
        } catch (Exception var6) {
            view.setVisibility(View.GONE);

        }
    }

    public void placeNativeView(final View view, String position, float scale) {
        try{

            if (view != null) {
                // Only the exact strings "bottom" and "top" keep the view visible. Anything else,
                // such as "bottom_left", hides it.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                if (position == null) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    if (position.equals("bottom")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    } else if (position.equals("top")) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    } else {
                        view.setVisibility(View.GONE);

                    }

                    view.setLayoutParams(params);
                }
            }

        }catch (Exception var6)
        {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when setup has not supplied an Activity.
     */
    public void runOnUiThread(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    // delay 以秒为单位
    public void runDelayed(Runnable runnable, int delay)
    {
        // Posts on a new main-looper Handler, not on the handler field. The delay is converted to
        // milliseconds, so 5 gives 5000.
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(runnable,delay*1000);
    }



    public void incrementRetryCount()
    {
        retryCount++;
    }

    public void resetRetryCount()
    {
        retryCount = 0;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }
}
