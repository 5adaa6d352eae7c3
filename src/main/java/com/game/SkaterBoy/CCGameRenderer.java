/*
 * Connects the engine's renderer callbacks to one CCMain instance, which it creates and keeps in
 * the static root. The constructor also seeds MathUtils.random from System.nanoTime. After that,
 * surfaceCreated starts root, and each drawFrame advances it by one frame. pause, resume and
 * dispose map onto root.onExit, root.startBannerTimer and stopping music. Key and touch events go
 * straight to root, and the static helpers pass rating, more-games and interstitial requests on to
 * the ad and utility classes.
 */
package com.game.SkaterBoy;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCMusicPlay;
import com.game.SkaterBoy.root.CCMain;
import com.dalretec.gbd.math.MathUtils;
import com.dalretec.gbd.surfaceview.CCUserRenderer;
import com.dalretec.gbd.utils.CCDebug;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer {

	/**
	 * Every new renderer replaces this, and each instance method below delegates to whichever
	 * CCMain it holds last.
	 */
	public static CCMain root;

	public CCGameRenderer() {
		root =  new CCMain();
		
		MathUtils.random.setSeed( System.nanoTime());
	}
	@Override
	public void drawFrame() {
		// An exception from one frame is printed and swallowed, so it does not leave drawFrame,
		// and the next call runs the frame again.
		try {
			root.updateFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void surfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public void dispose() {
		CCMusicPlay.stopMusic();
	}

	@Override
	public void pause() {
		root.onExit();
	}

	@Override
	public void resume() {
		root.startBannerTimer();
	}

	@Override
	public void surfaceCreated() {

		root.start();
		// 设置是否调试
		CCDebug.setEnabled(false);

	}

	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return root.onKeyDown(keyCode, event);
	}

	public boolean handleKeyUp(int keyCode, KeyEvent event) {
		return root.onKeyUp(keyCode, event);
	}

	public boolean handleTouch(MotionEvent event) {
		return root.onTouchEvent(event);
	}

	public static void rate() {
		CCUtils.rate();
	}

	public static void moreGames() {
		CCUtils.moreGames();
	}

	public static void setInterstitialVisible(boolean b) {
	}

	public static void showInterstitialAdInGame() {
		FyAdControler.showInterstitialAd();
	}
}
