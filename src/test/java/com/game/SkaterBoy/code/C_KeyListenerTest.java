/*
 * Checks the values C_KeyListener returns for BACK and for other keys, and that a press shows only
 * once updateFrame has latched it.
 */
package com.game.SkaterBoy.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class C_KeyListenerTest {
	@Test
	public void backIsKeptForTheGameOtherKeysGoOn() {
		C_KeyListener keys = new C_KeyListener();
		// BACK gives false on both down and up, while the volume key gives true.
		assertFalse(keys.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertFalse(keys.onKeyUp(KeyEvent.KEYCODE_BACK, null));
		assertTrue(keys.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertTrue(keys.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, null));
	}

	@Test
	public void aKeyShowsForTheOneFrameAfterItWasPressed() {
		C_KeyListener keys = new C_KeyListener();
		keys.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Before updateFrame runs, the press is not yet visible.
		assertFalse(keys.isKeyPressed());
		keys.updateFrame();
		assertTrue(keys.isKeyPressed());
		assertEquals(KeyEvent.KEYCODE_BACK, keys.getKeyCode());
		keys.onKeyUp(KeyEvent.KEYCODE_BACK, null);
		// After the release, the next frame reports no key.
		keys.updateFrame();
		assertFalse(keys.isKeyPressed());
	}
}
