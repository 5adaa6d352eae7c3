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

	public static CCMain root;

	public CCGameRenderer() {
		root =  new CCMain();
		
		MathUtils.c.setSeed( System.nanoTime());
	}
	@Override
	public void a() {
		try {
			root.updateFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void a(GL10 gl, int width, int height) {

	}

	@Override
	public void b() {
		CCMusicPlay.stopMusic();
	}

	@Override
	public void c() {
		root.onExit();
	}

	@Override
	public void d() {
		root.startBannerTimer();
	}

	@Override
	public void e() {

		root.start();
		// 设置是否调试
		CCDebug.SetDebugEn(false);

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
