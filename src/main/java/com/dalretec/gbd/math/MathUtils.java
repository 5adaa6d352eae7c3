/*
 * Shared Random plus float wrappers for Math's double-precision trigonometry.
 */
package com.dalretec.gbd.math;

import java.util.Random;

public class MathUtils {
	public static final Random random = new Random();

	public static float random(float min, float max) {
		// Result lies in [min, max), because nextFloat is in [0, 1): min 2 and max 5 give 2 + f *
		// 3.
		return min + random.nextFloat() * (max - min);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}
}
