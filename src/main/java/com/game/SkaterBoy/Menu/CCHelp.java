package com.game.SkaterBoy.Menu;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCPlayerShowManage;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;

public class CCHelp {

	public boolean bonusReady, enabled, hintVisible;
	boolean hintA, hintB, watching;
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
			showBannerHint();
		if (hintVisible)
			updateHint(delta);
	}

	public final void draw() {
		if (hintVisible)
			drawBonuses();
		if (enabled)
			drawHint();
	}

	void updateHint(float delta) {
		checkBonusReady();
		if (!(hintA || hintB || watching))
			hintVisible = false;
	}

	public void show() {
		enabled = true;
	}

	public void hide() {
		enabled = false;
	}

	void showBannerHint() {
		CCMain.multiTouch.swapBuffers();
		for (int i = 0; i < 4; i++) {
			if (CCMain.multiTouch.getUpId(i) != -1) {
				enabled = false;
				FyAdControler.showBannerRightTop();
			}
		}
	}

	void drawHint() {
		Gbd.graphics.drawImage(514, 0, 0, 5);
	}

	public void enableAll() {
		hintVisible = true;
		hintA = true;
		hintB = true;
		watching = true;
		bonusReady = false;
	}

	public void disableAll() {
		hintVisible = false;
		hintA = false;
		hintB = false;
		watching = false;
		bonusReady = false;
	}

	public final void clearHintA() {
		hintA = false;
	}

	public final void clearHintB() {
		hintB = false;
	}

	public final void applyBonus() {
		if (bonusReady) {
			bonusReady = false;
			watching = false;
			CCPlayerShowManage sm = stage.player.showManage;
			sm.lastIndex = stage.player.showManage.actIndex = 3;
		}
	}

	final void checkBonusReady() {
		if (!watching)
			return;
		CCPlayer p = stage.player;
		if (p.posX > 6000 && p.jumping && !bonusReady)
			if (p.runState == 2) {
				if (p.actionTimer >= 0.3f) {
					p.actionTimer = 0;
					bonusReady = true;
				}
			}
	}

	void drawBonuses() {
		if (hintA)
			Gbd.graphics.drawImage(515, 100, 226, 3);
		if (hintB)
			Gbd.graphics.drawImage(516, 434, 226, 3);
		if (bonusReady) {
			Gbd.graphics.drawImage(517, 257, 87, 3);
			Gbd.graphics.drawImage(518, 389, 66, 3);
			Gbd.graphics.drawImage(516, 434, 226, 3);
		}
	}

}
