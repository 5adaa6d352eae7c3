/*
 * Holds the in-stage HUD state. It splits score and bonus counts into round and total values, and
 * it owns a ring of eight CCChar_Jump objects and a pause button. During a round, addBigBonus,
 * addSmallBonus and expiring jumpers add to the round values. commitRound folds them into the
 * totals, while clearRound and resetRound throw them away. update advances the jumpers and the fly
 * effect, and draw renders counters, the star meter, the stage's progress bar, the jumpers and the
 * button. The touch methods track the button, and a release over it opens the stage's pause menu.
 */
package com.game.SkaterBoy.Menu;

import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCChar_Jump;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.script.CCStageScript;
import com.dalretec.gbd.Gbd;

public class CCGameInf {
	/**
	 * The pool is filled before resetAll, because resetAll reaches resetJumpers, which calls reset
	 * on every element.
	 */
	public CCGameInf(CCStageRun st) {
		for (int i = 0; i < 8; i++)
			jumpers[i] = new CCChar_Jump(st);
		stage = st;
		resetAll();
	}

	/**
	 * draw indexes this with a step count from 0 to 8, so it needs all nine entries.
	 */
	static final int[] numberFrames = { 616, 617, 618, 619, 620, 621, 622,
			623, 624 };

	public int totalBigBonus, roundBigBonus, totalSmallBonus, roundSmallBonus;
	public int lives, totalScore, roundScore;
	public int worldNumber, stageNumber;
	public final CCButton actionButton = new CCButton();
	/**
	 * nextJumper is the ring slot that the next addJumper fills, and activeJumpers counts the
	 * jumpers still running.
	 */
	int stageIndex, nextJumper;
	public final CCChar_Jump[] jumpers = new CCChar_Jump[8];
	int activeJumpers;
	final CCStageRun stage;

	public void resetAll() {
		totalBigBonus = 0;
		roundBigBonus = 0;
		totalSmallBonus = 0;
		roundSmallBonus = 0;
		lives = 0;
		totalScore = 0;
		roundScore = 0;
		worldNumber = 0;
		stageNumber = 0;
		stageIndex = 0;
		actionButton.layer = 5;
		actionButton.setFrames(614, 615, 614, 0);
		actionButton.setPosition(8, 0, 48, 32, 0, 4);
		actionButton.state = 0;
		resetJumpers();
		CCMakeEatContinue.initFlyDefault();
	}

	public void update(float delta) {
		int alive = 0;
		// The loop also stops once the counter falls to zero. Each jumper that becomes inactive
		// during its own update adds 300 to roundScore.
		for (int ii = 0; ii < 8 && activeJumpers > 0; ii++)
			if (jumpers[ii].active) {
				jumpers[ii].update(delta);
				if (!jumpers[ii].active) {
					roundScore += 300;
					activeJumpers--;
				} else
					alive++;
			}
		// Recounts from the survivors seen in this pass, so the counter matches the jumpers
		// actually visited.
		activeJumpers = alive;
		CCMakeEatContinue.runFly(delta);
	}

	public void draw(int offsetY) {
		int s = totalScore + roundScore;

		Gbd.graphics.drawImage(610, 45, 8 , 5);
		Gbd.graphics.drawImage(613, 71, 10 , 5);
		CCToolKit.showNum(CCMenuSelectWorld.digitSprites, lives, 97, 16 , 24, 1, 5,
				0);

		Gbd.graphics.drawImage(611, 117, 6 , 5);
		CCToolKit.showNum(CCMenuSelectWorld.digitSprites, (totalBigBonus + roundBigBonus), 152, 16 , 24,
				1, 5, 0);
		Gbd.graphics.drawImage(537, 165, 16 , 5);
		Gbd.graphics.drawImage(CCMenuSelectWorld.digitSprites[5], 175, 16 , 5);
		// The clamp only limits the displayed number; s is computed again below for the meter.
		if (s > 99999)
			s = 99999;
		Gbd.graphics.drawImage(626, 462, 16 + offsetY , 5);
		CCToolKit.showNum(CCMenuSelectWorld.digitSprites, s, 522, 16 + offsetY ,
				12, 5, 5, 0);

		s = totalScore + roundScore;
		int n = 0;
		int step = 0;
		if (stageIndex >= 0 && stageIndex < CCStageScript.STAGE_NUM) {
			// The step is one eighth of the stage target. For a target of 8000 the step is 1000,
			// so a score of 2500 passes 1000 and 2000, giving n = 2. If stageIndex is out of range
			// the step stays 0, and any non-negative score passes every test, giving n = 8.
			step = CCStageScript.targetScore[stageIndex] >> 3;
		}
		// count how many score steps have been reached, at most 8
		int m = step;
		for (int ii = 0; ii < 8; ii++) {
			if (s >= m) {
				n++;
				m += step;
			} else
				break;
		}
		// The loop already stops at 8; this clamp keeps n a valid index into numberFrames.
		if (n > 8)
			n = 8;
		Gbd.graphics.drawImage(numberFrames[n], 435, offsetY + 5, 5);
		Gbd.graphics.drawImage(625, 382, offsetY + 15, 5);
		CCToolKit.showNum(CCMenuSelectWorld.digitSprites, stageNumber, 420, offsetY + 16 , 13,
				2, 5, 0);
		stage.map.progressBar.draw(8, 53);
		for (int ii = 0; ii < 8 && activeJumpers > 0; ii++)
			if (jumpers[ii].active)
				jumpers[ii].draw();
		CCMakeEatContinue.showFly();
		actionButton.draw();
	}

	/**
	 * A press on the button shows the pressed frame and records which pointer owns it.
	 */
	public final void touchDown(int id, int x, int y) {
		if (actionButton.contains(x, y, 0, 0)) {
			actionButton.frameIndex = 1;
			actionButton.state = 1;
			actionButton.pointerId = id;
		}
	}

	/**
	 * addJumper indexes this with charIndex, which must be below 8.
	 */
	public static final int[] charFrames = { 724, 725, 726, 727, 728, 721, 722, 723 };

	void resetRound() {
		roundBigBonus = 0;
		roundSmallBonus = 0;
		roundScore = 0;
		actionButton.layer = 5;
		actionButton.setFrames(614, 615, 614, 0);
		actionButton.setPosition(8, 0, 48, 32, 0, 4);
		actionButton.state = 0;
		resetJumpers();
		CCMakeEatContinue.initFlyDefault();
	}

	/**
	 * Each world holds 30 stages, and both numbers are 1-based. For example, index 31 gives world
	 * 2, stage 2.
	 */
	public final void setStageIndex(int index) {
		worldNumber = 1 + index / 30;
		stageNumber = 1 + (index % 30);
		stageIndex = index;
	}

	public final void touchMove(int id, int x, int y) {
		if (actionButton.contains(x, y, 0, 0)) {
			// A pointer that slides onto the button takes it only when no pointer owns it. A
			// pointer that slides off releases it only if that pointer is the owner.
			if (actionButton.pointerId == -1) {
				actionButton.frameIndex = 1;
				actionButton.state = 1;
				actionButton.pointerId = id;
			}
		} else if (id == actionButton.pointerId) {
			actionButton.frameIndex = 0;
			actionButton.state = 0;
			actionButton.pointerId = -1;
		}
	}

	public final void pause() {
		actionButton.frameIndex = 0;
		actionButton.state = 0;
		actionButton.pointerId = -1;
		// Resets the button before opening the pause menu for the current stage, so it is not left
		// drawn as pressed.
		stage.pauseMenu.show(stage.currentStage);
		stage.player.stopMedia();
	}

	public final void setLives(int count) {
		lives = count;
	}

	/**
	 * Any release over the button pauses the game, even if a different pointer pressed it.
	 */
	public final void touchUp(int id, int x, int y) {
		if (actionButton.contains(x, y, 0, 0)) {
			pause();
			Gbd.audio.playSound(2, 1);
		}
	}

	public final void resetJumpers() {
		for (int ii = 0; ii < 8; ii++)
			jumpers[ii].reset();
		nextJumper = 0;
		activeJumpers = 0;
	}

	public final void addJumper(int charIndex) {
		if (charIndex < 8) {
			// When all eight slots are counted as active, the request is dropped. Otherwise the
			// next ring slot is started with the frame for charIndex and the ring index wraps to
			// 0.
			if (activeJumpers >= 8)
				activeJumpers = 8;
			else {
				if (activeJumpers < 0)
					activeJumpers = 0;
				if (nextJumper >= 8 || nextJumper < 0)
					nextJumper = 0;
				jumpers[nextJumper].start(charFrames[charIndex]);
				nextJumper++;
				if (nextJumper >= 8)
					nextJumper = 0;
				activeJumpers++;
			}
		}
	}

	public final void addBigBonus() {
		roundBigBonus++;
		roundScore = roundScore + 1000;
	}

	public final void addJumperFrom(int fromIndex) {
		// Maps from-indices 0 to 3 onto character indices 4 to 7; larger values add nothing.
		if (fromIndex < 4)
			addJumper(fromIndex + 4);
	}

	public final void addSmallBonus() {
		roundSmallBonus++;
		roundScore = roundScore + 200;
	}

	/**
	 * Adds the round values to the totals, then clears them through clearRound.
	 */
	public final void commitRound() {
		totalScore += roundScore;
		totalBigBonus += roundBigBonus;
		totalSmallBonus += roundSmallBonus;
		clearRound();
	}

	/**
	 * Drops the round values without adding them to the totals. Unlike resetRound, it leaves the
	 * button and the fly effect as they are.
	 */
	public final void clearRound() {
		roundScore = 0;
		roundBigBonus = roundSmallBonus = 0;
		resetJumpers();
	}
}
