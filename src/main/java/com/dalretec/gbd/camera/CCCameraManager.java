/*
 * Builds count orthographic cameras up front, with x and y arrays of the same length, all read by
 * index.
 */
package com.dalretec.gbd.camera;

/** The cameras by index, with their positions in 16.16 fixed point. */
public class CCCameraManager {
	private final OrthographicCamera[] cameras;
	private final int[] x;
	private final int[] y;

	public CCCameraManager(int count) {
		cameras = new OrthographicCamera[count];
		x = new int[count];
		y = new int[count];
		for (int i = 0; i < count; i++) {
			cameras[i] = new OrthographicCamera();
		}
	}

	/**
	 * index must be below count; CCAndroidApplication builds one camera, so only 0 is valid there.
	 */
	public OrthographicCamera get(int index) {
		return cameras[index];
	}

	public int getX(int index) {
		return x[index];
	}

	public int getY(int index) {
		return y[index];
	}
}
