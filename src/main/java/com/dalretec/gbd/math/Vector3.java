/*
 * Mutable float 3D vector. Every operation changes this vector in place and returns it, so calls
 * can be chained.
 */
package com.dalretec.gbd.math;

import java.io.Serializable;

public class Vector3 implements Serializable {
	private static final long serialVersionUID = 1L;
	public float x;
	public float y;
	public float z;

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 set(Vector3 vector) {
		return set(vector.x, vector.y, vector.z);
	}

	public Vector3 add(Vector3 vector) {
		return set(x + vector.x, y + vector.y, z + vector.z);
	}

	public Vector3 sub(Vector3 vector) {
		return set(x - vector.x, y - vector.y, z - vector.z);
	}

	public Vector3 scale(float scalar) {
		return set(x * scalar, y * scalar, z * scalar);
	}

	public Vector3 normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		// Zero-length and unit vectors are returned unchanged; (3, 4, 0) has length 5 and becomes
		// (0.6, 0.8, 0).
		return length == 0 || length == 1 ? this : scale(1 / length);
	}

	@Override
	public String toString() {
		return "[" + x + "," + y + "," + z + "]";
	}
}
