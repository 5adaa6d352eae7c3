package com.game.SkaterBoy.script;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/*
 * Reads assets/script/stage.bin into CCPieceAttrScript and CCStageScript.
 * Every number is a signed 16-bit little-endian value, in this order:
 *
 *   typeCount
 *   per piece type:  width, height, attrs[0..7], pointCount, pointCount x (x, y)
 *   stageCount (120)
 *   per stage:       width, height, targetScore,
 *                    pieceCount,  pieceCount  x (type, x, y)
 *                    tileCount,   tileCount   x (image, x, y, layer)
 *                    objectCount, objectCount x (kind, mode, x, y, param)
 *
 * Piece, tile and object positions are world pixels, y down; each list is sorted by x.
 */
public class CCStageBinRead {
	static byte[] data;
	static int pos;

	public static void readBinAll() {
		FileHandle handle = Gbd.files.getHandle("script/stage.bin");
		// The whole file is held in memory, so its length must fit an int.
		data = new byte[(int) handle.length()];
		pos = 0;
		InputStream in = handle.read();
		try {
			// read may return fewer bytes than asked, so this loops until the buffer is full or
			// the stream ends.
			for (int n = 0, r; n < data.length && (r = in.read(data, n, data.length - n)) > 0; n += r)
				;
			in.close();
		} catch (IOException e) {
			// A read error is only printed; parsing goes on over whatever bytes arrived, with the
			// rest still zero.
			e.printStackTrace();
		}

		int types = next();
		CCPieceAttrScript.pieceSizes = new int[types][];
		CCPieceAttrScript.pieceAttrs = new int[types][];
		CCPieceAttrScript.piecePaths = new int[types][];
		for (int t = 0; t < types; t++) {
			// records(1, n)[0] reads one flat row of n values.
			CCPieceAttrScript.pieceSizes[t] = records(1, 2)[0];
			CCPieceAttrScript.pieceAttrs[t] = records(1, 8)[0];
			// next() reads pointCount before records runs, so the path holds 2 * pointCount
			// values.
			CCPieceAttrScript.piecePaths[t] = records(1, next() * 2)[0];
		}

		int stages = next();
		// The stage tables hold STAGE_NUM entries, so the stage count read here must not exceed
		// it.
		for (int s = 0; s < stages; s++) {
			CCStageScript.stageWidths[s] = next();
			CCStageScript.stageHeights[s] = next();
			CCStageScript.targetScore[s] = next();
			CCStageScript.pieceCount[s] = next();
			CCStageScript.pieces[s] = records(CCStageScript.pieceCount[s], 3);
			CCStageScript.stageTileCounts[s] = next();
			CCStageScript.stageTiles[s] = records(CCStageScript.stageTileCounts[s], 4);
			CCStageScript.stagePieceCounts[s] = next();
			CCStageScript.stagePieceData[s] = records(CCStageScript.stagePieceCounts[s], 5);
		}
		// The buffer is dropped once parsed; pos stays where reading ended.
		data = null;
	}

	static int next() {
		// Low byte first, and the short cast sign-extends: bytes FE FF give -2.
		int value = (short) ((data[pos] & 255) | (data[pos + 1] << 8));
		pos += 2;
		return value;
	}

	static int[][] records(int count, int size) {
		int[][] list = new int[count][size];
		for (int i = 0; i < count; i++)
			for (int j = 0; j < size; j++)
				list[i][j] = next();
		return list;
	}
}
