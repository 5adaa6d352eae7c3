package com.game.SkaterBoy.code;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.FrameProbe;
import com.game.SkaterBoy.CCGameRenderer;
import com.game.SkaterBoy.main;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.script.CCPieceAttrScript;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.game.SkaterBoy.script.CCStageScript;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * Plays the Android side for the game: the activity's lifecycle, the GL thread's surface and frame calls on
 * Robolectric's clock, taps as MotionEvents and the BACK key. The surface is twice the game's 534 x 320.
 */
public class Host {
	/**
	 * Twice 534 x 320, so touch scales game coordinates by 2.
	 */
	static final int WIDTH = 1068, HEIGHT = 640;
	public final ActivityController<main> controller;
	public final main activity;

	Host(ActivityController<main> controller) {
		this.controller = controller;
		activity = controller.get();
	}

	/** Starts the game as a new process would: what a previous run left in memory is cleared first. */
	public static Host start() {
		// Static state lives on between tests in one JVM. It is reset here to what a fresh process
		// would have.
		CCToolKit.gameRated = false;
		CCToolKit.lastStage = 0;
		CCMakeEatContinue.thingNum = 0;
		CCStageInf.initDefault();
		CCMusicPlay.currentTrack = -1;
		// Input left by an earlier test is passed through here, so it cannot show in this run's
		// first frame.
		CCMain.keyListener.updateFrame();
		CCMain.multiTouch.swapBuffers();
		CCMain.multiTouch.swapBuffers();
		return launch();
	}

	/** Starts the game's activity again in this process: what the last one left in memory stays. */
	public static Host launch() {
		Host host = new Host(Robolectric.buildActivity(main.class).setup());
		// Robolectric has no GL thread, so the surface calls are made by hand, with null for the
		// GL objects.
		host.activity.onSurfaceCreated(null, null);
		host.activity.onSurfaceChanged(null, WIDTH, HEIGHT);
		return host;
	}

	/** Leaves the game (pause, stop, destroy) and starts it again. */
	public Host restart() {
		// The old activity is taken through its full teardown before a fresh start.
		controller.pause().stop().destroy();
		return start();
	}

	public static File record() {
		// The record file the game loads and saves.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Skateboard.ini");
	}

	/** Writes a record with these unlocked stages per world, the first passed stages of world 1 and items. */
	public static void writeRecord(int[] unlocked, int passed, int items) throws IOException {
		// The files directory may not exist yet in a fresh sandbox.
		record().getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(record()))) {
			// Layout: 20 header ints (the first three 1, the fourth the items), 5 ints of unlocked
			// stages per world (missing ones 0), then 150 stage entries of an int and four
			// booleans. The last boolean is set for the first passed stages.
			int[] head = new int[20];
			head[0] = head[1] = head[2] = 1;
			head[3] = items;
			for (int value : head)
				out.writeInt(value);
			for (int i = 0; i < 5; i++)
				out.writeInt(i < unlocked.length ? unlocked[i] : 0);
			for (int i = 0; i < 150; i++) {
				out.writeInt(0);
				out.writeBoolean(false);
				out.writeBoolean(false);
				out.writeBoolean(false);
				out.writeBoolean(i < passed);
			}
		}
	}

	/** One frame, 1/30 s after the last; work posted to the main looper runs first. */
	public void frame() {
		// 33 ms is about 1/30 s. Posted work runs first so its effect lands in this frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
		activity.onDrawFrame(null);
	}

	public void seconds(float seconds) {
		// Rounded to whole frames: 0.5 s gives 15 frames.
		for (int n = Math.round(seconds * 30); n > 0; n--)
			frame();
	}

	/** A finger down at game coordinates x, y, and up a frame later. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame between down and up, so the game sees the press and the release in separate
		// frames.
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A finger drawn along y from x0 to x1, a step a frame. */
	public void swipe(int x0, int x1, int y, int steps) {
		touch(MotionEvent.ACTION_DOWN, x0, y);
		frame();
		for (int i = 1; i <= steps; i++) {
			// Integer steps: from 100 to 450 in 4 steps gives 187, 275, 362 and 450.
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x1, y);
		frame();
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Game coordinates to surface pixels: 440,129 becomes 880,258.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * WIDTH / 534f, y * HEIGHT / 320f, 0);
		activity.dispatchTouchEvent(event);
		// The event goes back to the pool and must not be used after this.
		event.recycle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** How many times the last frame queued the sprite. */
	public int shows(int spriteId) {
		int n = 0;
		for (int id : FrameProbe.spriteIds())
			if (id == spriteId)
				n++;
		return n;
	}

	/** The background image and the sprites the last frame queued. */
	public String screen() {
		String background = FrameProbe.background();
		// Only the file name is kept, or "-" when there is no background.
		return (background == null ? "-" : background.substring(background.lastIndexOf('/') + 1))
				+ " " + Arrays.toString(FrameProbe.spriteIds());
	}

	public static CCStageRun stage() {
		return CCGameRenderer.root.stageScene;
	}

	/** From the main menu to stage n (0..14) of world 1. */
	public void openStage(int n) {
		tap(450, 129);
		seconds(1);
		tap(262, 137);
		seconds(0.5f);
		if (CCStageInf.unlockLevel[0] > 15)
			swipe(100, 450, 275, 4);
		seconds(0.5f);
		// A grid of 5 columns 105 apart and rows 75 apart: stage 7 is tapped at 269,160.
		tap(59 + 105 * (n % 5), 85 + 75 * (n / 5));
		seconds(0.5f);
	}

	/**
	 * Rides as a player would until the rider passes untilX, dies or a result shows: starts the ride, pushes
	 * while slower than speed px/s, jumps over pits and movers when jump is set, and does tricks over ice.
	 */
	public void ride(int speed, boolean jump, int untilX) {
		CCStageRun stage = stage();
		CCPlayer p = stage.player;
		// The 4000-frame cap (about 133 s) ends a ride that never reaches an end.
		for (int n = 0; n < 4000 && p.posX < untilX && p.state != 1 && !stage.resultMenu.active; n++) {
			// Speed in fixed point to whole px/s. The floor of 160 keeps the look-ahead from
			// shrinking to nothing at a standstill.
			int v = Math.max(p.speed >> 16, 160);
			// The left half starts and pushes. The right half jumps and does tricks.
			if (stage.helpMenu.enabled || p.state == -1 && n % 10 == 0 && !p.showManage.goChar.active)
				tap(100, 250);
			else if (p.state == 0 && jump && !p.jumping && hazardAhead(p, v))
				tap(400, 250);
			else if (p.state == 0 && p.jumping && p.runState == 2 && p.actionTimer > 0.3f || stage.helpMenu.paused)
				tap(400, 250);
			else if (p.state == 0 && p.runState == 1 && v < speed && n % 6 == 0)
				tap(100, 250);
			else
				frame();
		}
	}

	// a pit or mover whose middle the rider reaches at the top of a jump started now
	static boolean hazardAhead(CCPlayer p, int v) {
		// A pit's middle is taken as its x + 32. The look-ahead is the distance covered in 0.38 s:
		// 76 px at 200 px/s.
		for (int[] piece : CCStageScript.pieces[p.map.stageIndex])
			if (CCPieceAttrScript.pieceAttrs[piece[0]][1] == 1 && piece[1] + 32 > p.posX && piece[1] + 32 - p.posX < v * 38 / 100)
				return true;
		CCMap_SpecialPiece cells = p.map.specialPiece;
		// Cells before firstVisible are never checked.
		for (int i = cells.firstVisible; i < cells.pieceCount; i++) {
			CCSpecialPieceCell c = cells.cells[i];
			// Movers get 90 px/s added to the look-ahead: (200 + 90) * 38 / 100 = 110 px at 200
			// px/s.
			int middle = c.posX + c.hitX + c.hitWidth / 2;
			if (c.kind == 5 && middle > p.posX && middle - p.posX < (v + 90) * 38 / 100)
				return true;
		}
		return false;
	}
}
