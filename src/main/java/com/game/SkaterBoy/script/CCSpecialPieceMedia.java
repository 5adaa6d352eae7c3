package com.game.SkaterBoy.script;

import com.dalretec.gbd.Gbd;

public class CCSpecialPieceMedia
{
	public static final void initDefault() {
		for (int i = 2; i <= 6; i++) {
			Gbd.audio.b(i);
		}
	}

	public static final void playCup() {
		Gbd.audio.a(3, 8);
	}

	public static final void playMemory() {
		Gbd.audio.a(2, 10);
	}

	public static final void playStar() {
		Gbd.audio.a(2, 7);
	}

	public static final void playEatContinue() {
		Gbd.audio.a(3, 9);
	}

	public static final void playMovePiece(int code, int sound) {
		Gbd.audio.a(code, sound);
	}

}
