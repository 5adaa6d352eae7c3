package com.dalretec.gbd.utils;

import android.os.SystemClock;

/** Frame timing from the system's uptime clock. */
public class CCTimer {
	private static long lastTime;
	private static float deltaTime;

	/** Starts a new frame: the time since the previous tick becomes the frame time; the first tick's is 0. */
	public static void tick() {
		long now = SystemClock.uptimeMillis();
		// lastTime 0 means no earlier tick. For example, ticks 16 ms apart give 0.016 seconds.
		deltaTime = lastTime == 0 ? 0 : (now - lastTime) / 1000.0f;
		lastTime = now;
	}

	/** Seconds between the last two ticks. */
	public static float getDeltaTime() {
		return deltaTime;
	}
}
