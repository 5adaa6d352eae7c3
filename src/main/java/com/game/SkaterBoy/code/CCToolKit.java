package com.game.SkaterBoy.code;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.math.MathUtils;

public class CCToolKit {
	// the player has rated the game: the rate prompt is not shown again (saved in the record)
	public static boolean gameRated = false;
	// the stage played last, 0..119 (saved in the record)
	public static int lastStage = 0;

	/**
	 * Draws value with one sprite per digit, right-aligned: x is the units digit, each further digit
	 * spacing px to the left. With zeros == 1 the number is padded with zeros to width digits.
	 */
	public static void showNum(int[] digitSprites, int value, int x, int y, int spacing, int width, int layer, int zeros) {
		int n = 0;
		// do-while, so 0 still draws one digit. For example value 7, width 3, zeros 1 draws 7, 0,
		// 0 from right to left, showing 007.
		do {
			// value must not be negative, or % 10 gives a negative index.
			Gbd.graphics.drawImage(digitSprites[value % 10], x - n * spacing, y, layer);
			value /= 10;
			n++;
		} while (value > 0 || (zeros == 1 && n < width));
	}

	// a whole number in [0, n); 0 when n <= 0
	public static int Random(int n) {
		if (n <= 0)
			return 0;
		return MathUtils.random.nextInt(n);
	}

	// sine and cosine of an angle in degrees, in 16.16 fixed point
	public static int sinFloat(float deg) {
		return (int) (Math.sin(Math.toRadians(deg)) * 65536);
	}

	public static int cosFloat(float deg) {
		return (int) (Math.cos(Math.toRadians(deg)) * 65536);
	}

	// the same for an angle in 16.16 fixed-point degrees
	public static int sinFPINT(int a) {
		return sinFloat(a / 65536.0f);
	}

	public static int cosFPINT(int a) {
		return cosFloat(a / 65536.0f);
	}

	// sine of a whole number of degrees, any sign or size, in 16.16
	public static int sinInt(int deg) {
		// The remainder keeps its sign, so -30 stays -30, which sine handles.
		return sinFloat(deg % 360);
	}

	// 16.16 product, computed in 64 bits
	public static int FPINTMult(int a, int b) {
		// For example 1.5 (98304) times 2.0 (131072) gives 196608, which is 3.0; the long product
		// keeps the high bits before the shift.
		return (int) (((long) a * b) >> 16);
	}

	// a / b as a 16.16 ratio of two whole numbers
	public static int FPINTDiv_WithInt(int a, int b) {
		// For example a 1, b 4 gives 16384, which is 0.25; b 0 throws ArithmeticException.
		return (int) (((long) a << 16) / b);
	}
}
