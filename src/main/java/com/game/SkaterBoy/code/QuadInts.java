/*
 * Holds four ints for a piece, cell and x/y position; reset zeroes them.
 */
package com.game.SkaterBoy.code;

class QuadInts {
	int pieceIndex;
	int cellIndex;
	int x;
	int y;

	QuadInts() {
		reset();
	}

	void reset() {
		pieceIndex = 0;
		cellIndex = 0;
		x = 0;
		y = 0;
	}
}
