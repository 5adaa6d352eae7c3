package com.game.SkaterBoy.code;

import android.view.MotionEvent;

// The multi-pointer MotionEvent calls (API 5 and later) in one place.
public class C_MotionEventWrapper {
	public static int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	/**
	 * index is the pointer's place in this event, 0 to getPointerCount() - 1. The id stays the
	 * same for a finger across events.
	 */
	public static int getPointerId(MotionEvent event, int index) {
		return event.getPointerId(index);
	}

	public static float getX(MotionEvent event, int index) {
		return event.getX(index);
	}

	public static float getY(MotionEvent event, int index) {
		return event.getY(index);
	}
}
