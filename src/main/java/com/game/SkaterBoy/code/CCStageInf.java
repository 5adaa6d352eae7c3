/*
 * Holds global progress tables for five unlock groups and 150 stages. initDefault clears
 * everything except group 0's unlock, and updatePassNum derives per-group pass counts from
 * stagePassed.
 */
package com.game.SkaterBoy.code;

public class CCStageInf {
	public static final int unlockLevel[] = new int[5];// unlock level
	public static final int passNum[] = new int[5];// pass num

	public static final int stageScores[] = new int[150];// stage score
	public static final boolean stageMedal[] = new boolean[150];// the medal
	public static final boolean stageBonus[] = new boolean[150];// finish bonus
	public static final boolean stageExtra[] = new boolean[150];// extra physical
																// strength
	public static final boolean stagePassed[] = new boolean[150];// is passed

	// initial data
	public static final void initDefault() {
		for (int i = 0; i < 5; ++i) {
			unlockLevel[i] = 0;
			passNum[i] = 0;
		}
		unlockLevel[0] = 1;

		for (int i = 0; i < 150; ++i) {
			stagePassed[i] = false;
			stageScores[i] = 0;
			stageMedal[i] = false;
			stageBonus[i] = false;
			stageExtra[i] = false;
		}
	}

	public static final void updatePassNum() {
		int i, j, index;

		index = 0;
		// Passed stages are counted in blocks of 30 for the first four groups, and each count is
		// capped at that group's unlock level and at 30. For example, 7 passed stages with level 5
		// give 5. passNum[4] is not written here.
		for (i = 0; i < 4; ++i) {
			passNum[i] = 0;
			for (j = 0; j < 30; ++j) {
				if (stagePassed[index]) {
					++passNum[i];
				}
				++index;
			}
			if (passNum[i] > unlockLevel[i]) {
				passNum[i] = unlockLevel[i];
			}

			if (passNum[i] > 30) {
				passNum[i] = 30;
			}
		}
	}

}
