/*
 * Holds only constant tables of image ids for sprite animations. Each array is a frame sequence
 * stepped through by a counter, and the two-dimensional tables hold one sequence per variant.
 * Repeated ids hold a frame for extra ticks. Mirrored runs such as 185, 186, 187, 188, 187, 186
 * play back and forth when looped.
 */
package com.game.SkaterBoy.code;

public class CCActDefine {
	public static final int[] walkFrames = new int[] {
		37,
		38,
		39,
		40
	};
	/**
	 * The last id repeats four times, so the sequence lingers on its final frame.
	 */
	public static final int[] runFrames = new int[] {
		41,
		42,
		43,
		44,
		45,
		46,
		47,
		47,
		47,
		47
	};
	public static final int[] hitIndices = new int[] {
		0,
		1,
		2,
		3,
		4,
		4
	};
	public static final int[][] swingFrames = new int[][] {
		new int[] {
			9,
			10,
			11,
			12,
			13,
			13,
			13,
			14,
			15
		},
		new int[] {
			55,
			56,
			57,
			58,
			59,
			60,
			61,
			62,
			63,
			64,
			65
		},
		new int[] {
			66,
			67,
			68,
			69,
			70,
			71,
			72,
			73,
			74,
			75,
			76
		},
		new int[] {
			30,
			31,
			32,
			33,
			34,
			35,
			36
		}
	};
	/**
	 * Each entry equals the length of the matching swingFrames row: 9, 11, 11 and 7. Keep the two
	 * tables in step when editing either one.
	 */
	public static final int[] swingLengths = new int[] {
		9,
		11,
		11,
		7
	};
	/**
	 * There is one value per swingFrames row, in the same order.
	 */
	public static final int[] swingSpeeds = new int[] {
		17,
		20,
		20,
		17
	};
	public static final int[] dashFrames = new int[] {
		5,
		6,
		7,
		8
	};
	public static final int[] fallFrames = new int[] {
		236,
		237,
		238,
		239,
		240,
		241
	};
	public static final int[] spinFrames = new int[] {
		231,
		232,
		233,
		234,
		235
	};
	public static final int[] runActs = new int[] {
		174,
		175,
		176
	};
	public static final int[] slideActs = new int[] {
		165
	};
	public static final int[] dashActs = new int[] {
		166,
		166,
		167,
		168
	};
	public static final int[] floatActs = new int[] {
		325,
		326,
		327
	};
	public static final int[] swingActs = new int[] {
		328,
		329,
		330,
		331
	};
	public static final int[] bounceActs = new int[] {
		321,
		322,
		323,
		324
	};
	/**
	 * Two variants, each rising and falling back to its first frame, so a loop joins smoothly.
	 */
	public static final int[][] sinkActs = new int[][] {
		new int[] {
			507,
			508,
			509,
			508,
			507
		},
		new int[] {
			510,
			511,
			512,
			511,
			510
		}
	};
	public static final int[] spinActs = new int[] {
		185,
		186,
		187,
		188,
		187,
		186
	};
	public static final int[] cupEffectActs = new int[] {
		189,
		190,
		191,
		192,
		193,
		194,
		195,
		196,
		197,
		198,
		199,
		200
	};
	public static final int[] starActs = new int[] {
		201,
		202,
		203,
		204,
		205,
		206
	};
	public static final int[] starEffectActs = new int[] {
		207,
		208,
		209,
		210,
		211,
		212,
		213,
		214,
		215,
		216,
		217,
		218
	};
	public static final int[] idleActs = new int[] {
		181,
		182,
		183,
		184,
		183,
		182
	};
	public static final int[] eatEffectActs = new int[] {
		221,
		222,
		223,
		224,
		225,
		226,
		227,
		228,
		229,
		230
	};
}
