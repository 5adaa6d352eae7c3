/*
 * Runs the main menu scene with five buttons: start, more games, music toggle, sound toggle and
 * help. enter plays track 0, sets the background and starts a fade-in, registering this object as
 * the completion listener. It also sets closing, which blocks all input in updateMenu until
 * resetState or onTransitionDone clears it. The start button fades out, and onTransitionDone then
 * opens the stage-select menu at CCToolKit.lastStage. Each update first handles input, then draws
 * the help picture if it is open, then the buttons.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.CCGameRenderer;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCMusicPlay;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCObject;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCMenuMain implements CCObject, OnActionCompleted {
	boolean closing;
	CCButton[] buttons;
	final CCMain game;
	/**
	 * Set when music is switched back on; the restart happens on the next updateMenu call.
	 */
	boolean musicPending;

	@Override
	public void onExit() {

	}

	public CCMenuMain(CCMain main) {
		buttons = new CCButton[5];
		game = main;
		for (int i = 0; i < 5; i++)
			buttons[i] = new CCButton();
		initButtons();
	}

	void initButtons() {
		closing = false;

		buttons[0].layer = 0;
		buttons[0].setFrames(519, 521, 519, 0);
		buttons[0].setPosition(377, 105, 150, 48, 0, 0);

		buttons[1].layer = 0;
		buttons[1].setFrames(520, 521, 520, 0);
		buttons[1].setPosition(377, 183, 150, 48, 0, 0);

		buttons[2].layer = 0;
		buttons[2].setFrames(522, 525, 526, 0);
		buttons[2].setPosition(377, 276, 48, 48, 0, 0);

		buttons[3].layer = 0;
		buttons[3].setFrames(523, 525, 527, 0);
		buttons[3].setPosition(432, 276, 48, 48, 0, 0);

		buttons[4].layer = 0;
		buttons[4].setFrames(524, 525, 524, 0);
		buttons[4].setPosition(487, 276, 48, 48, 0, 0);
	}

	void updateMenu(float delta) {
		int touchKind = -1, tx = -1, ty = -1, pushedButton = -1;
		if (!closing) {
			if (musicPending) {
				musicPending = false;
				CCMusicPlay.stopMusic();
				CCMusicPlay.playMusic(0, true);
			}
			// While the help picture is open, its update runs too, and it also swaps the touch
			// buffers.
			if (game.stageScene.helpMenu.enabled)
				game.stageScene.helpMenu.update(delta);
			CCMain.keyListener.updateFrame();
			CCMain.multiTouch.swapBuffers();
			// Only pointer slot 0 is read. A release checked after down or move overrides them in
			// the same frame, so a tap that presses and releases in one frame counts as a push.
			if (CCMain.multiTouch.getDownId(0) != -1) {
				tx = CCMain.multiTouch.getDownX(0);
				ty = CCMain.multiTouch.getDownY(0);
				touchKind = 0;
			} else if (CCMain.multiTouch.getMoveId(0) != -1) {
				tx = CCMain.multiTouch.getMoveX(0, 0);
				ty = CCMain.multiTouch.getMoveY(0, 0);
				touchKind = 1;
			}
			if (CCMain.multiTouch.getUpId(0) != -1) {
				tx = CCMain.multiTouch.getUpX(0);
				ty = CCMain.multiTouch.getUpY(0);
				touchKind = 2;
			}
			for (int i = 0; i < 5; i++) {
				if (touchKind == 0 || touchKind == 1) {
					if (buttons[i].contains(tx, ty, 0, 0))
						buttons[i].state = 1;
					else
						buttons[i].state = 0;
				} else if (touchKind == 2) {
					// If several buttons contain the release point, the highest index wins.
					if (buttons[i].contains(tx, ty, 0, 0)) {
						buttons[i].state = 0;
						pushedButton = i;
					}
				}
			}
			if (pushedButton >= 0)
				Gbd.audio.playSound(0, 1);
			switch (pushedButton) {
			case 0:
				fadeOut();
				break;
			case 1:
				CCGameRenderer.moreGames();
				// Returns early, so the back-key check below is skipped on this frame.
				return;
			case 2:// music
				Gbd.audio.setMusicEnabled(!Gbd.audio.isMusicEnabled());
				if (Gbd.audio.isMusicEnabled()) {
					buttons[2].frameIndex = 0;
					musicPending = true;
				} else {
					buttons[2].frameIndex = 2;
					CCMusicPlay.stopMusic();
				}
				break;
			case 3:// soundFx
				Gbd.audio.setSoundEnabled(!Gbd.audio.isSoundEnabled());
				if (Gbd.audio.isSoundEnabled())
					buttons[3].frameIndex = 0;
				else
					buttons[3].frameIndex = 2;
				break;
			case 4:
				game.stageScene.helpMenu.show();
				break;
			}
			if (CCMain.keyListener.isKeyPressed()) {
				// The back key saves the record, then ends the whole process.
				if (CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					CCRecord.SaveInf();
					System.exit(0);
				}
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		CCMain.multiTouch.onTouchEvent(e);
		return false;
	}

	public void enter() {

		CCMusicPlay.playMusic(0, true);
		musicPending = false;
        CCMain.multiTouch.disableMultiTouch();
		closing = true;
		Gbd.graphics.setOnActionCompleted(this);
		Gbd.graphics.setBackground("scr_menu_main.tex", 0, 0);
		Gbd.graphics.startFade( CCActionType.FadeInFromBlack, 0, 0.3f);
		if (Gbd.audio.isMusicEnabled())
			buttons[2].frameIndex = 0;
		else
			buttons[2].frameIndex = 2;
		if (Gbd.audio.isSoundEnabled())
			buttons[3].frameIndex = 0;
		else
			buttons[3].frameIndex = 2;
		for (int i = 0; i < 5; i++)
			buttons[i].state = 0;
		FyAdControler.hiddenBanner();
	}

	@Override
	public void update(float delta) {
		updateMenu(delta);
		drawButtons();
	}

	void drawButtons() {
		if (game.stageScene.helpMenu.enabled)
			game.stageScene.helpMenu.draw();
		for (int i = 0; i < 5; i++) {
			buttons[i].drawFrame();
			if (buttons[i].state == 1) {
				// The pressed overlay is drawn at x and y plus the button offsets, over the normal
				// frame.
				Gbd.graphics.drawImage(buttons[i].frames[1],
						buttons[i].x + buttons[i].offsetX, buttons[i].y
								+ buttons[i].offsetY, buttons[i].layer);
			}
		}
	}

	@Override
	public void resetState() {
		closing = false;
	}

	@Override
	public void onTransitionDone() {
		closing = false;
		startGame();
	}

	void fadeOut() {
		closing = true;
		Gbd.graphics.setOnActionCompleted(this);
		Gbd.graphics.startFade( CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	void startGame() {
		game.menuSelect.open(0, CCToolKit.lastStage);
		game.setCurrent(game.menuSelect);
	}

}
