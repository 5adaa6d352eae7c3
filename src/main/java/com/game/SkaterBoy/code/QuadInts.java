package com.game.SkaterBoy.code;

class QuadInts {
	int first;
	int second;
	int third;
	int fourth;

	QuadInts() {
		reset();
	}

	void reset() {
		first = 0;
		second = 0;
		third = 0;
		fourth = 0;
	}
}
