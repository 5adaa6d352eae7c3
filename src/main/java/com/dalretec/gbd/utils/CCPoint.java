/*
 * Mutable float point; both other setters go through set(x, y).
 */
package com.dalretec.gbd.utils;

public class CCPoint {
	public float x;
	public float y;

	public void set(CCPoint point) {
		set(point.x, point.y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setZero() {
		set(0, 0);
	}
}
