/*
 * A camera that holds only a zoom factor, starting at 1.
 */
package com.dalretec.gbd.camera;

public class OrthographicCamera {
	public float zoom = 1;
}
