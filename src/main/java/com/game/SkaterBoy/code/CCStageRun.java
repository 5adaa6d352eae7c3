/*
 * Runs one stage: it owns the map, the player and the overlay menus, and loads a stage with its
 * background, banner and fade. In state 0, each update gives control to the first open overlay in
 * the order help, pause, unlock tip, rate, result. Only when none is open do key input, the map,
 * the player and the info bar advance. Drawing happens on every update. When a fade completes,
 * onTransitionDone advances to the next stage if state is 2.
 */
package com.game.SkaterBoy.code;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.Menu.CCGameInf;
import com.game.SkaterBoy.Menu.CCHelp;
import com.game.SkaterBoy.Menu.CCMenuPause;
import com.game.SkaterBoy.Menu.CCMenuRate;
import com.game.SkaterBoy.Menu.CCMenuResult;
import com.game.SkaterBoy.Menu.CCMenuTip_Unlock;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCObject;
import com.game.SkaterBoy.script.CCStageScript;
import com.google.ads.AdSize;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCStageRun implements CCObject, OnActionCompleted {

	static final int bannerSpan = AdSize.BANNER.getHeight() * 4;

	public final CCMenuPause pauseMenu = new CCMenuPause(this);

	public final CCGameInf gameInfo = new CCGameInf(this);

	public final CCMenuResult resultMenu = new CCMenuResult(this);

	public final CCMenuTip_Unlock unlockTip = new CCMenuTip_Unlock(this);

	public final CCMenuRate rateMenu = new CCMenuRate(this);

	public final CCHelp helpMenu = new CCHelp(this);

	public final CCMap map;

	public final CCPlayer player;

	public final CCMain main;

	public int currentStage;

	int state;
	int background;

	public CCStageRun(CCMain owner) {
		main = owner;
		map = new CCMap();
		player = new CCPlayer(this);
		state = 0;
		background = -1;
	}

	public void nextStage() {
		// Going past the last stage, or below 0, wraps back to stage 0.
		int next = currentStage + 1;
		loadStage(next >= CCStageScript.STAGE_NUM || next < 0 ? 0 : next);
	}

	public void enterStage(int stage) {
		// Setting background to -1 makes loadStage apply the background even when the stage group
		// is unchanged.
		background = -1;
		loadStage(stage);
	}

	void beginFade(int nextState, float duration) {
		Gbd.graphics.setOnActionCompleted(this);
		Gbd.graphics.startFade(CCActionType.FadeInFromBlack, 0, duration);
		state = nextState;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCMain.multiTouch.onTouchEvent(event);
		return false;
	}

	@Override
	public void update(float delta) {
		boolean running = true;
		// In any nonzero state nothing is stepped, but the scene and menus are still drawn below.
		if (state == 0) {
			helpMenu.update(delta);
			// helpMenu is updated before enabled is checked, so a change made during this call
			// counts in the same frame.
			if (helpMenu.enabled) {
				running = false;
			} else if (pauseMenu.visible) {
				pauseMenu.update(delta);
				running = false;
			} else if (unlockTip.active) {
				unlockTip.updateFrame(delta);
				running = false;
			} else if (rateMenu.active) {
				rateMenu.update(delta);
				running = false;
			} else if (resultMenu.active) {
				resultMenu.update(delta);
				running = false;
			} else {
				CCMain.keyListener.updateFrame();

				map.updateSpecialPieces(delta);
				player.update(delta);
				gameInfo.update(delta);
				// If this pause makes the pause menu visible, the check below stops player media
				// in the same frame.
				if (CCMain.keyListener.isKeyPressed() && CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					gameInfo.pause();
				}

				if (pauseMenu.visible) {
					player.stopMedia();
				}
			}
		} else {
			running = false;
		}

		// Drawn on every call, including while an overlay has halted gameplay.
		player.draw(map.cameraX, map.cameraY);
		map.drawTiles();

		if (!resultMenu.active) {
			if (running) {
				gameInfo.draw(50);
			} else {
				gameInfo.draw(0);
			}
		}

		pauseMenu.draw();
		if (unlockTip.active) {
			unlockTip.update();
		} else if (rateMenu.active) {
			rateMenu.draw();
		} else {
			resultMenu.draw();
		}

		helpMenu.draw();
	}

	public void loadStage(int stage) {
		rateMenu.initTimer();

		CCToolKit.lastStage = stage;

		if (stage == 0) {
			helpMenu.show();
			helpMenu.enableAll();

			FyAdControler.hiddenBanner();
		} else {
			helpMenu.hide();
			helpMenu.disableAll();

			FyAdControler.showBannerRightTop();
		}


		CCMusicPlay.playMusic(1, true);

		if (stage >= CCStageScript.STAGE_NUM || stage < 0) {
			stage = 0;
		}

		CCMain.multiTouch.enableMultiTouch();
		// every 30 stages share one background
		int group = stage / 30;
		// For example, stage 45 gives group 1 and the second background. The group is cached, so
		// moving between stages of one group does not reload the background.
		if (background != group) {
			background = group;
			switch (group) {
			case 0:
				Gbd.graphics.setBackground("scr_back1.tex", 0, 0);
				break;
			case 1:
				Gbd.graphics.setBackground("scr_back2.tex", 0, 0);
				break;
			case 2:
				Gbd.graphics.setBackground("scr_back3.tex", 0, 0);
				break;
			case 3:
				Gbd.graphics.setBackground("scr_back4.tex", 0, 0);
			}
		}

		// The fade sets state 1 and registers this object for the completion callback, but state
		// is set back to 0 at the end of loadStage, so gameplay runs during the fade.
		beginFade(1, 0.5F);

		pauseMenu.visible = false;
		gameInfo.resetAll();
		gameInfo.setStageIndex(stage);
		currentStage = stage;
		player.startStage(stage);

		CCMakeEatContinue.make(map.specialPiece);
		state = 0;

	}

	@Override
	public void resetState() {
		state = 0;
	}

	@Override
	public void onTransitionDone() {
		// Only state 2 triggers a follow-up; the empty default means the missing break has no
		// effect.
		switch (state) {
		case 2:
			nextStage();
		default:
		}
	}

	@Override
	public void onExit() {
		// Leaving the app pauses play only when no pause, unlock tip or result overlay is already
		// open, and it always stops player media.
		if (!pauseMenu.visible && !unlockTip.active && !resultMenu.active) {
			gameInfo.pause();
		}

		player.stopMedia();
	}
}
