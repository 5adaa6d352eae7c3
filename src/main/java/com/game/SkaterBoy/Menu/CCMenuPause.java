/*
 * Runs the in-stage pause overlay with six buttons: resume, restart, quit to stage select, music,
 * sound and help. show lays out the buttons for the stage, syncs the toggle frames with the audio
 * settings, clears nextAction to -1 and shows the top banner. update acts only while the overlay
 * is visible and nextAction is -1, so input stops once a fade is under way. Resume hides the
 * overlay at once. Restart and quit store their choice in nextAction and fade out, and
 * onTransitionDone then reloads the stage or opens the select menu.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCMusicPlay;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;

public class CCMenuPause implements OnActionCompleted {
	
	public CCMenuPause(CCStageRun st) {
		visible = false;
		buttons = new CCButton[6];
		stage = st;
		for (int i = 0; i < 6; i++)
			buttons[i] = new CCButton();
	}
	public static final int[] digitFrames = { 597, 598, 599, 600, 601, 602, 603, 604,
			605, 606 };
	int stageNumber, worldNumber;
	int nextAction;
	boolean musicNeedsRestart;
	public boolean visible;
	final CCButton[] buttons;
	final CCStageRun stage;
	
	public void draw() {
		if (visible) {
			// Tiles the background image every 32 pixels, from x = 0 up to 512.
			for (int i = 0; i < 534; i += 32)
				Gbd.graphics.drawImage(608, i, 0 , 5);
			Gbd.graphics.drawImage(596, 200, 53 , 5);
			CCToolKit.showNum(digitFrames, stageNumber, 320, 53 , 24, 2, 5, 0);
			Gbd.graphics.drawImage(607, 338, 53 , 5);
			CCToolKit.showNum(digitFrames, worldNumber, 383, 53 , 24, 2, 5, 0);
			for (int i = 0; i < 6; i++) {
				buttons[i].drawFrame();
				if (buttons[i].state == 1)
					Gbd.graphics.drawImage(buttons[i].frames[1], buttons[i].x, buttons[i].y
							 , buttons[i].layer);
			}
		}
	}
	public void update(float delta) {
		int touchKind = -1, tx = -1, ty = -1, pushedButton = -1;
		if (visible && nextAction == -1) {
			// Music that was switched back on restarts here on the next update, with track 1.
			if (musicNeedsRestart) {
				musicNeedsRestart = false;
				CCMusicPlay.stopMusic();
				CCMusicPlay.playMusic(1, true);
			}
			CCMain.keyListener.updateFrame();
			CCMain.multiTouch.swapBuffers();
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
			for (int i = 0; i < 6; i++) {
				if (touchKind == 0 || touchKind == 1) {
					if (buttons[i].contains(tx, ty, 0, 0))
						buttons[i].state = 1;
					else
						buttons[i].state = 0;
				} else if (touchKind == 2) {
					if (buttons[i].contains(tx, ty, 0, 0)) {
						buttons[i].state = 0;
						pushedButton = i;
					}
				}
			}
			// The back key is checked after the touches and forces resume, overriding any button
			// touched in the same frame.
			if (CCMain.keyListener.isKeyPressed()) {
				if (CCMain.keyListener.getKeyCode() == KeyEvent.KEYCODE_BACK)
					pushedButton = 0;
			}
			if (pushedButton >= 0)
				Gbd.audio.playSound(2, 1);
			switch (pushedButton) {
			case 0:
				// Resume hides the overlay, shows the right-top banner and releases the player,
				// with no fade.
				visible = false;
				FyAdControler.showBannerRightTop();
				stage.player.release();
				break;
			case 1:
				nextAction = 1;
				fadeOut();
				break;
			case 2:
				nextAction = 2;
				fadeOut();
				break;
			case 3:// music
				Gbd.audio.setMusicEnabled(!Gbd.audio.isMusicEnabled());
				if (Gbd.audio.isMusicEnabled()) {
					buttons[3].frameIndex = 0;
					musicNeedsRestart = true;
				} else {
					buttons[3].frameIndex = 2;
					CCMusicPlay.stopMusic();
				}
				break;
			case 4:// soundFx
				Gbd.audio.setSoundEnabled(!Gbd.audio.isSoundEnabled());
				if (Gbd.audio.isSoundEnabled())
					buttons[4].frameIndex = 0;
				else
					buttons[4].frameIndex = 2;
				break;
			case 5:
				stage.helpMenu.show();
				break;
			}

		}
	}
	/**
	 * Uses the same 30-stages-per-world, 1-based split as the HUD.
	 */
	void setStageIndex(int index) {
		stageNumber = 1+index % 30;
		worldNumber = 1+index / 30;
		buttons[0].layer = 5;
		buttons[0].setFrames(593, 521, 593, 0);
		buttons[0].setPosition(192, 86, 150, 48, 75, 24);
		buttons[1].layer = 5;
		buttons[1].setFrames(594, 521, 594, 0);
		buttons[1].setPosition(192, 150, 150, 48, 75, 24);
		buttons[2].layer = 5;
		buttons[2].setFrames(595, 521, 595, 0);
		buttons[2].setPosition(192, 214, 150, 48, 75, 24);
		buttons[3].layer = 5;
		buttons[3].setFrames(522, 525, 526, 0);
		buttons[3].setPosition(192, 272, 48, 48, 0, 0);
		buttons[4].layer = 5;
		buttons[4].setFrames(523, 525, 527, 0);
		buttons[4].setPosition(246, 272, 48, 48, 0, 0);
		buttons[5].layer = 5;
		buttons[5].setFrames(524, 525, 524, 0);
		buttons[5].setPosition(304, 272, 48, 48, 0, 0);
	}

	@Override
	public void resetState() {
	}

	@Override
	public void onTransitionDone() {
		visible = false;
		// Any nextAction other than 1 or 2 only hides the overlay.
		switch (nextAction) {
		case 1:
			stage.loadStage(stage.currentStage);
			break;
		case 2:
			// Opens the select menu in mode 1 at the current stage, where the main menu uses mode
			// 0.
			stage.main.menuSelect.open(1, stage.currentStage);
			stage.main.setCurrent(stage.main.menuSelect);
			break;
		}
	}

	void fadeOut() {
		Gbd.graphics.setOnActionCompleted(this);
		Gbd.graphics.startFade( CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	public void show(int index) {
		visible = true;
		nextAction = -1;
		musicNeedsRestart = false;
		setStageIndex(index);
		if (Gbd.audio.isMusicEnabled())
			buttons[3].frameIndex = 0;
		else
			buttons[3].frameIndex = 2;
		if (Gbd.audio.isSoundEnabled())
			buttons[4].frameIndex = 0;
		else
			buttons[4].frameIndex = 2;
		for (int i = 0; i < 6; i++)
			buttons[i].state = 0;
		// The top banner appears on show; resume switches to the right-top banner.
		FyAdControler.showBannerTop();
	}
}
