/*
 * Mutable integer rectangle given by its four edges, with no checks.
 */
package com.dalretec.gbd.math;

public class CCRect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
