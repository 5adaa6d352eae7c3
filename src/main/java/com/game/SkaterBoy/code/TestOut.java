/*
 * Provides a static hook that takes a stage run and does nothing.
 */
package com.game.SkaterBoy.code;

public class TestOut {
	public static final void testOut(CCStageRun testArg) {
	}
}
