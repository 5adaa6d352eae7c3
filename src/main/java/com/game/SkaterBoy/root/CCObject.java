/*
 * Common contract for scenes and nodes: per-frame update, exit, and touch handling.
 */
package com.game.SkaterBoy.root;

import android.view.MotionEvent;

public interface CCObject {
	public void update(float dt);
    public void onExit();
    public boolean onTouchEvent(MotionEvent event);
}
