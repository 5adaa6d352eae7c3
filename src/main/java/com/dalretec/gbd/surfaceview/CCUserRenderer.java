package com.dalretec.gbd.surfaceview;

import javax.microedition.khronos.opengles.GL10;

/** The game's side of the GL surface, called by CCAndroidApplication. */
public interface CCUserRenderer {
	/** One frame: update the game and queue what it draws. */
	void drawFrame();

	/** The surface has the given size in device pixels. */
	void surfaceChanged(GL10 gl, int width, int height);

	/** The activity is destroyed. */
	void dispose();

	/** The activity pauses. */
	void pause();

	/** The activity resumes. */
	void resume();

	/** The GL surface is created: load and start. */
	void surfaceCreated();
}
