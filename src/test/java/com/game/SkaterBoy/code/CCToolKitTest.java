/*
 * Checks CCToolKit's random numbers, its 16.16 fixed-point sine, cosine, product and ratio, and
 * how showNum queues one digit sprite per place, read back through FrameProbe and the sprite
 * queue.
 */
package com.game.SkaterBoy.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dalretec.gbd.FrameProbe;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.g2d.CCSpriteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CCToolKitTest {
	/**
	 * 1.0 in 16.16 fixed point; the trigonometry checks allow an error of 1.
	 */
	static final int ONE = 65536;

	@Test
	public void randomStaysInItsRangeAndGivesZeroForNone() {
		boolean[] seen = new boolean[3];
		// 300 draws of Random(3) must hit each of 0, 1 and 2.
		for (int i = 0; i < 300; i++)
			seen[CCToolKit.Random(3)] = true;
		assertArrayEquals(new boolean[] { true, true, true }, seen);
		assertEquals(0, CCToolKit.Random(0));
		assertEquals(0, CCToolKit.Random(-4));
	}

	@Test
	public void fixedPointTrigonometryInDegrees() {
		assertEquals(ONE, CCToolKit.sinFloat(90), 1);
		assertEquals(-ONE, CCToolKit.cosFloat(180), 1);
		// sin(-330°) equals sin(30°), which is 0.5, so negative angles wrap by 360.
		assertEquals(ONE / 2, CCToolKit.sinFloat(-330), 1);
		assertEquals(-ONE, CCToolKit.sinFPINT(-90 * ONE), 1);
		assertEquals(ONE / 2, CCToolKit.cosFPINT(60 * ONE), 1);
		assertEquals(CCToolKit.sinFloat(30), CCToolKit.sinInt(30 + 360 * 1000));
		assertEquals(CCToolKit.sinFloat(-30), CCToolKit.sinInt(-30 - 360 * 1000));
	}

	@Test
	public void fixedPointProductAndRatioDoNotOverflow() {
		// 400 * ONE times ONE is 400 * 2^32 before the shift, beyond the range of int, yet the
		// result must be 400 * ONE.
		assertEquals(400 * ONE, CCToolKit.FPINTMult(400 * ONE, ONE));
		assertEquals(-200 * ONE, CCToolKit.FPINTMult(400 * ONE, -ONE / 2));
		// 266 / 5320 is 0.05, and ONE / 20 is 3276, so the ratio is truncated.
		assertEquals(ONE / 20, CCToolKit.FPINTDiv_WithInt(266, 5320));
		// 160 / 640 gives 16384; times 640 and shifted right by 16, that is 160 again.
		assertEquals(160, CCToolKit.FPINTDiv_WithInt(160, 640) * 640 >> 16);
	}

	@Test
	public void numbersAreRightAlignedAndPaddedWithZerosOnRequest() {
		Host.start();
		int[] digits = { 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 };
		// Clearing the queue leaves only this call's sprites for FrameProbe to report.
		Gbd.sprites.reset();
		CCToolKit.showNum(digits, 305, 100, 20, 12, 5, 5, 0);
		// 305 is queued units first: digits 5, 0, 3.
		assertArrayEquals(new int[] { 15, 10, 13 }, FrameProbe.spriteIds());
		CCSpriteData[] queue = ReflectionHelpers.getField(Gbd.sprites, "spriteData");
		assertEquals("units at x", 100, queue[0].posX, 0);
		// The hundreds digit sits two steps of 12 left of the units at 100, so it is at 100 - 24 =
		// 76.
		assertEquals(76, queue[2].posX, 0);
		Gbd.sprites.reset();
		CCToolKit.showNum(digits, 7, 100, 20, 12, 3, 5, 1);
		// With the last argument 1, the value 7 is padded with zeros to three places.
		assertArrayEquals(new int[] { 17, 10, 10 }, FrameProbe.spriteIds());
		Gbd.sprites.reset();
		CCToolKit.showNum(digits, 0, 100, 20, 12, 3, 5, 0);
		// 0 without padding still draws a single digit.
		assertArrayEquals(new int[] { 10 }, FrameProbe.spriteIds());
	}
}
