package com.dalretec.gbd.input;

/** Maps touch positions in device pixels of the GL surface onto the game's width x height screen. */
public class CCTouchScaler {
	private final int width;
	private final int height;
	private int surfaceWidth;
	private int surfaceHeight;

	public CCTouchScaler(int width, int height) {
		// The surface starts equal to the game size, so positions pass unchanged until resize is
		// called.
		this.width = surfaceWidth = width;
		this.height = surfaceHeight = height;
	}

	public void resize(int surfaceWidth, int surfaceHeight) {
		this.surfaceWidth = surfaceWidth;
		this.surfaceHeight = surfaceHeight;
	}

	/**
	 * For example width 480 on a 960-pixel surface maps x 300 to 150; fractions are cut toward
	 * zero.
	 */
	public int toScreenX(float x) {
		return (int) (x * width / surfaceWidth);
	}

	public int toScreenY(float y) {
		return (int) (y * height / surfaceHeight);
	}
}
