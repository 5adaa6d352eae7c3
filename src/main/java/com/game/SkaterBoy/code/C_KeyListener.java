package com.game.SkaterBoy.code;

import android.view.KeyEvent;

// Keys from the UI thread, latched once a frame for the game, like C_MultiTouch's buffers.
public class C_KeyListener {
	private boolean newKeyPressed;
	private int newKeyCode;
	private boolean keyPressed;
	private int keyCode;

	// false for the keys the game handles itself (BACK), so that main does not pass them on
	public synchronized boolean onKeyDown(int code, KeyEvent event) {
		newKeyCode = code;
		newKeyPressed = true;
		return code != KeyEvent.KEYCODE_BACK;
	}

	/**
	 * Not synchronized and touches no state; releases are not latched.
	 */
	public boolean onKeyUp(int code, KeyEvent event) {
		return code != KeyEvent.KEYCODE_BACK;
	}

	// once a frame: the key pressed since the last latch becomes the current one
	public synchronized void updateFrame() {
		// Only one key per frame: a second press before this latch replaces the first one's code.
		keyPressed = newKeyPressed;
		keyCode = newKeyCode;
		newKeyPressed = false;
	}

	public boolean isKeyPressed() {
		return keyPressed;
	}

	public int getKeyCode() {
		return keyCode;
	}
}
