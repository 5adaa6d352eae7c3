package com.game.SkaterBoy.script;

// The collision piece types, filled by CCStageBinRead.readBinAll.
public class CCPieceAttrScript {
	// [type] = {width, height}
	public static int[][] pieceSizes;
	// [type] = the surface, x0, y0, x1, y1, ... relative to the piece, x rising from 0 to the width
	public static int[][] piecePaths;
	// [type] = 8 attributes: [0] == 2 makes [7] the catch depth, [1] == 1 deadly, [3] == 1 ice
	public static int[][] pieceAttrs;

	// the attributes of the piece that readPath read last, in attrs
	public static final CCReadPath_Result lastRead = new CCReadPath_Result();

	// the y of the surface of a piece at worldX, in 16.16; -1 where the piece has none
	public static int readPath(int type, int pieceX, int pieceY, int worldX) {
		int[] path = piecePaths[type];
		int x = worldX - pieceX;
		// attrs is set even when no segment matches.
		lastRead.attrs = pieceAttrs[type];
		// Each segment joins two consecutive points; an x exactly on a shared point takes the
		// earlier segment.
		for (int i = 2; i + 1 < path.length; i += 2) {
			int x0 = path[i - 2], y0 = path[i - 1], x1 = path[i], y1 = path[i + 1];
			if (x >= x0 && x <= x1) {
				if (x1 == x0)
					return (pieceY + y0) << 16;
				// For example points (0,10) and (20,30), pieceY 100, x 5: y = 110 + 20 * 5 / 20 =
				// 115, returned as 115 << 16.
				return ((pieceY + y0) << 16) + (int) (((long) (y1 - y0) << 16) * (x - x0) / (x1 - x0));
			}
		}
		return -1;
	}
}
