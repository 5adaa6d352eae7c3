/*
 * Checks CCPieceAttrScript.readPath on a hand-built piece, then walks every stage's script tables.
 * The walk proves that each stage has a start on the ground, five cups, stars, a checkpoint, a
 * finish beyond it, and ground without walls in between. The surface helper takes readPath over
 * all pieces of one stage.
 */
package com.game.SkaterBoy.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.SkaterBoy.code.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageDataTest {
	@Test
	public void readPathGivesTheSurfaceInFixedPointAndKeepsTheAttributes() {
		// Attribute 3 set to 1 marks a piece as ice, which is how the stage walk reads it.
		int[] ice = { 0, 0, 0, 1, 0, 0, 0, 0 };
		CCPieceAttrScript.pieceSizes = new int[][] { { 128, 32 } };
		// Path points (0,32), (64,0) and (128,0) across a piece 128 wide.
		CCPieceAttrScript.piecePaths = new int[][] { { 0, 32, 64, 0, 128, 0 } };
		CCPieceAttrScript.pieceAttrs = new int[][] { ice };
		assertEquals(232 << 16, CCPieceAttrScript.readPath(0, 100, 200, 100));
		// Local x 31 lies on the slope from 32 to 0 over 64 px: 32 - 15.5 = 16.5, so the result is
		// 216.5 in 16.16.
		assertEquals((216 << 16) + (1 << 15), CCPieceAttrScript.readPath(0, 100, 200, 131));
		assertEquals(200 << 16, CCPieceAttrScript.readPath(0, 100, 200, 228));
		CCPieceAttrScript.lastRead.attrs = null;
		// Past the piece's right edge the read fails, but lastRead still takes the piece's
		// attributes.
		assertEquals(-1, CCPieceAttrScript.readPath(0, 100, 200, 268));
		assertEquals(ice, CCPieceAttrScript.lastRead.attrs);
		assertEquals(-1, CCPieceAttrScript.readPath(0, 100, 200, 99));
	}

	// the highest surface of a kind (deadly or not) over x, -1 for none
	static int surface(int stage, int x, boolean deadly) {
		// y grows downwards, so the smallest y is the highest surface.
		int best = -1;
		for (int i = 0; i < CCStageScript.pieceCount[stage]; i++) {
			int[] piece = CCStageScript.pieces[stage][i];
			if ((CCPieceAttrScript.pieceAttrs[piece[0]][1] == 1) == deadly) {
				int y = CCPieceAttrScript.readPath(piece[0], piece[1], piece[2], x);
				if (y != -1 && (best == -1 || y >> 16 < best))
					best = y >> 16;
			}
		}
		return best;
	}

	@Test
	public void everyStageCanBeRiddenFromItsStartToItsFinish() {
		Host.start().seconds(1);
		boolean ice = false, deadly = false, slopes = false;
		for (int stage = 0; stage < 120; stage++) {
			int[][] objects = CCStageScript.stagePieceData[stage];
			int count = CCStageScript.stagePieceCounts[stage], cups = 0, stars = 0, checkpoint = -1, finish = -1;
			assertTrue(count <= 125);
			for (int i = 1; i < count; i++) {
				assertTrue("sorted", objects[i][2] >= objects[i - 1][2]);
				// Object rows hold the kind in [0] (3 checkpoint, 4 finish), the type in [1] (6
				// cup, 7 star), x in [2], y in [3] and a piece index in [4]; row 0 is the start
				// and is not counted here.
				cups += objects[i][1] == 6 ? 1 : 0;
				stars += objects[i][1] == 7 ? 1 : 0;
				if (objects[i][0] == 3) {
					checkpoint = objects[i][2];
					assertTrue(CCStageScript.pieces[stage][objects[i][4]][1] <= checkpoint);
					// As for the start, the checkpoint's y plus 64 must equal the ground under it.
					assertEquals(objects[i][3] + 64, surface(stage, checkpoint, false));
				}
				if (objects[i][0] == 4)
					finish = objects[i][2];
			}
			assertEquals(5, cups);
			assertTrue(stars > 0 && checkpoint > 0 && finish > checkpoint);
			int[][] pieces = CCStageScript.pieces[stage];
			assertTrue("the ride ends at the finish", pieces[CCStageScript.pieceCount[stage] - 1][1] > finish + 256);
			assertEquals("ground under the start", objects[0][3] + 64, surface(stage, objects[0][2], false));
			int last = surface(stage, objects[0][2], false);
			for (int x = objects[0][2]; x < finish + 300; x += 4) {
				int y = surface(stage, x, false);
				assertTrue("stage " + stage + " x " + x + ": ground or a deadly floor", y != -1 || surface(stage, x, true) != -1);
				// The ground may rise less than 6 px per 4 px step: from 200, a value of 195
				// passes and 194 fails.
				assertTrue("stage " + stage + " x " + x + ": no wall", y == -1 || last == -1 || y > last - 6);
				slopes |= y != -1 && last != -1 && y != last;
				last = y;
			}
			for (int i = 0; i < CCStageScript.pieceCount[stage]; i++) {
				ice |= CCPieceAttrScript.pieceAttrs[pieces[i][0]][3] == 1;
				deadly |= CCPieceAttrScript.pieceAttrs[pieces[i][0]][1] == 1;
			}
		}
		// Ice, deadly floors and slopes must each occur in at least one stage.
		assertTrue(ice && deadly && slopes);
	}
}
