/*
 * Hooks a node calls on each update and for each touch it receives.
 */
package com.game.SkaterBoy.root;

import android.view.MotionEvent;

public interface CCNodeFun {
	public void onUpdate(float game_time);
	public void onTouchEvent(MotionEvent event);
}
