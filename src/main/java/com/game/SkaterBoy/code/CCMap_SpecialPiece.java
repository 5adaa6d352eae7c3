/*
 * Manages a fixed pool of 125 special-piece cells for one map. loadPieces fills the first size
 * entries and feeds the map's progress bar. update and drawPieces walk the cells from the
 * firstVisible cursor across a window around the map camera. size must not exceed 125.
 */
package com.game.SkaterBoy.code;

import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.game.SkaterBoy.script.CCSpecialPieceMedia;

public class CCMap_SpecialPiece {

	final CCSpecialPieceCell[] cells;
	int firstVisible;
	int pieceCount;
	final CCMap map;

	CCMap_SpecialPiece(CCMap map) {
		cells = new CCSpecialPieceCell[125];
		this.map = map;
		for (int i = 0; i < 125; i++)
			cells[i] = new CCSpecialPieceCell();
		reset();
	}

	void reset() {
		firstVisible = 0;
		pieceCount = 0;
	}

	void update(float dlt) {
		boolean loop = false;
        CCSpecialPieceCell[] arr = cells;
		CCSpecialPieceCell.runEatStarAct();
		// Cells are processed from cameraX-200 to cameraX+634. The cursor moves to the first cell
		// past the left margin, so it never moves backward until a reload or restart.
		for (int i = firstVisible; i < pieceCount; i++) {
			if (arr[i].posX > map.cameraX + 534 + 100)
				break;
			if (arr[i].posX > map.cameraX - 200) {
				if (!loop) {
					firstVisible = i;
					loop = true;
				}
		        arr[i].update(dlt, map.cameraX, map.cameraY);
			}
		}
	}
	
	void restartFrom(int i) {
		CCSpecialPieceMedia.initDefault();
		firstVisible = 0;
		for (int j = 0; j < pieceCount; j++) {
			// Only cells whose origin lies at or beyond the restart position are started again.
			if (cells[j].originX >= i)
				cells[j].start();
		}
	}

	void loadPieces(int[][] params, int size) {
		firstVisible = 0;
		pieceCount = size;
		CCSpecialPieceMedia.initDefault();
		for (int i = 0; i < size; i++) {
			cells[i].load(params[i]);
			// The first cell sets the bar's minimum. Kind 3 adds a mark and kind 4 sets the
			// maximum.
			if (i == 0) 
				map.progressBar.setMin(cells[i].posX);
			else switch (cells[i].kind) {
				case 3: 
					map.progressBar.addMark(cells[i].posX); 
					break;
				case 4: 
					map.progressBar.setMax(cells[i].posX); 
					break;
			}
		}
	}

	void drawPieces() {
		int i = firstVisible;
        CCSpecialPieceCell[] arr = this.cells;
		for (; i < pieceCount; i++) {
			if (arr[i].posX > map.cameraX + 534 + 24)
				break;
			arr[i].draw(map.cameraX, map.cameraY);
		}
	}
}
