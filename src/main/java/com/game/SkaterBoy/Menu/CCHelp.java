/*
 * Drives two independent help displays. The first is a full-screen help picture, shown while
 * enabled and closed by any touch release. The second is a set of tutorial hints, shown while
 * hintVisible, with three flags that onBoost, onJump and onTrick clear. The trick hint freezes
 * into the paused state once the player is far enough along and mid-jump. onTrick then clears that
 * state and sets the player's show indices to 3. The hints hide themselves as soon as all three
 * flags are false.
 */
package com.game.SkaterBoy.Menu;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;

public class CCHelp {

	public boolean paused, enabled, hintVisible;
	boolean boostHint, jumpHint, trickHint;
	final CCStageRun stage;

	public CCHelp(CCStageRun st) {
		stage = st;
		reset();
	}

	public void reset() {
		enabled = false;
		hintVisible = false;
	}

	public final void update(float delta) {
		if (enabled)
			closeOnTap();
		if (hintVisible)
			updateHint(delta);
	}

	public final void draw() {
		if (hintVisible)
			drawHints();
		if (enabled)
			drawPicture();
	}

	void updateHint(float delta) {
		checkPause();
		if (!(boostHint || jumpHint || trickHint))
			hintVisible = false;
	}

	public void show() {
		enabled = true;
	}

	public void hide() {
		enabled = false;
	}

	/**
	 * Swaps the touch buffers itself and checks the first four pointer slots; any release closes
	 * the picture and shows the top-right banner.
	 */
	void closeOnTap() {
		CCMain.multiTouch.swapBuffers();
		for (int i = 0; i < 4; i++) {
			if (CCMain.multiTouch.getUpId(i) != -1) {
				enabled = false;
				FyAdControler.showBannerRightTop();
			}
		}
	}

	void drawPicture() {
		Gbd.graphics.drawImage(514, 0, 0, 5);
	}

	public void enableAll() {
		hintVisible = true;
		boostHint = true;
		jumpHint = true;
		trickHint = true;
		paused = false;
	}

	public void disableAll() {
		hintVisible = false;
		boostHint = false;
		jumpHint = false;
		trickHint = false;
		paused = false;
	}

	public final void onBoost() {
		boostHint = false;
	}

	public final void onJump() {
		jumpHint = false;
	}

	public final void onTrick() {
		if (paused) {
			paused = false;
			trickHint = false;
			stage.player.showManage.lastIndex = stage.player.showManage.actIndex = 3;
		}
	}

	/**
	 * Pauses at most once per pending trick hint. It needs posX above 6000, jumping, runState 2
	 * and actionTimer of at least 0.3, and it resets that timer to 0.
	 */
	final void checkPause() {
		if (!trickHint)
			return;
		CCPlayer p = stage.player;
		if (p.posX > 6000 && p.jumping && !paused)
			if (p.runState == 2) {
				if (p.actionTimer >= 0.3f) {
					p.actionTimer = 0;
					paused = true;
				}
			}
	}

	void drawHints() {
		if (boostHint)
			Gbd.graphics.drawImage(515, 100, 226, 3);
		if (jumpHint)
			Gbd.graphics.drawImage(516, 434, 226, 3);
		// While paused, the hint also redraws the same image that jumpHint uses.
		if (paused) {
			Gbd.graphics.drawImage(517, 257, 87, 3);
			Gbd.graphics.drawImage(518, 389, 66, 3);
			Gbd.graphics.drawImage(516, 434, 226, 3);
		}
	}

}
