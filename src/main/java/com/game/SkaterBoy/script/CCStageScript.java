package com.game.SkaterBoy.script;

// The stage tables, 120 stages (4 worlds of 30), filled by CCStageBinRead.readBinAll.
public class CCStageScript {
	/**
	 * Fixed table size; readBinAll writes stages by index, so the count in stage.bin must not
	 * exceed this.
	 */
	public static final int STAGE_NUM = 120;

	public static final int[] stageWidths = new int[STAGE_NUM];
	public static final int[] stageHeights = new int[STAGE_NUM];
	// the score that earns the third star
	public static final int[] targetScore = new int[STAGE_NUM];

	// collision pieces {type, x, y}, sorted by x
	public static final int[][][] pieces = new int[STAGE_NUM][][];
	/**
	 * pieceCount[s] equals pieces[s].length, since the count is read from the file just before its
	 * records.
	 */
	public static final int[] pieceCount = new int[STAGE_NUM];
	// scenery {image, x, y, layer}, sorted by x
	public static final int[][][] stageTiles = new int[STAGE_NUM][][];
	public static final int[] stageTileCounts = new int[STAGE_NUM];
	// special objects {kind, mode, x, y, param}, sorted by x; entry 0 is the start marker
	public static final int[][][] stagePieceData = new int[STAGE_NUM][][];
	public static final int[] stagePieceCounts = new int[STAGE_NUM];
}
