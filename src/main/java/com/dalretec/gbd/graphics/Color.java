/*
 * An RGBA colour in four floats; set copies another colour's components.
 */
package com.dalretec.gbd.graphics;

public class Color {
	public float r;
	public float g;
	public float b;
	public float a;

	public void set(Color color) {
		r = color.r;
		g = color.g;
		b = color.b;
		a = color.a;
	}
}
