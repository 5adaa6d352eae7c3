package com.dalretec.gbd;

import android.os.Bundle;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.surfaceview.CCUserRenderer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/** An activity on the engine whose renderer runs the test's frame code, with the GL side played as the host would. */
public class TestGame extends CCAndroidApplication implements CCUserRenderer {
	public Runnable frame = () -> { };
	/** The lifecycle calls the renderer had, by their names. */
	public final StringBuilder calls = new StringBuilder();

	public static TestGame start() {
		TestGame game = Robolectric.buildActivity(TestGame.class).setup().get();
		// GL objects are null here; nothing on this test path draws through them.
		game.onSurfaceCreated(null, null);
		// The surface matches the 534 x 320 screen, so touches scale 1:1 unless a test changes the
		// surface.
		game.onSurfaceChanged(null, 534, 320);
		return game;
	}

	/** Lets the given milliseconds pass, then draws a frame. */
	public void frame(int millis) {
		// The clock moves before the draw, so that frame measures exactly the given milliseconds.
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		onDrawFrame(null);
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		// 534 and 320 are the screen size that touches and the GL y axis are measured against.
		init(this, this, 534, 320, 1, 1024, 2048);
	}

	@Override
	public void drawFrame() {
		frame.run();
	}

	@Override
	public void surfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void dispose() {
		calls.append("dispose ");
	}

	@Override
	public void pause() {
		calls.append("pause ");
	}

	@Override
	public void resume() {
		calls.append("resume ");
	}

	@Override
	public void surfaceCreated() {
		calls.append("surfaceCreated ");
	}
}
