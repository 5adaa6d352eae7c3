/*
 * Static sound helpers over Gbd.audio: each play method passes a fixed pair of ints to playSound,
 * and initDefault stops channels 2 through 6.
 */
package com.game.SkaterBoy.script;

import com.dalretec.gbd.Gbd;

public class CCSpecialPieceMedia
{
	public static final void initDefault() {
		for (int i = 2; i <= 6; i++) {
			Gbd.audio.stopSound(i);
		}
	}

	public static final void playCup() {
		Gbd.audio.playSound(3, 8);
	}

	public static final void playMemory() {
		Gbd.audio.playSound(2, 10);
	}

	public static final void playStar() {
		Gbd.audio.playSound(2, 7);
	}

	public static final void playEatContinue() {
		Gbd.audio.playSound(3, 9);
	}

	public static final void playMovePiece(int code, int sound) {
		Gbd.audio.playSound(code, sound);
	}

}
