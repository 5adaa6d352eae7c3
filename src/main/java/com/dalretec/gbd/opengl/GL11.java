/*
 * One-to-one forwarders to the static GLES11 calls, so the engine can reach GL through the
 * Gbd.gl11 instance. Each call acts on the GL context current on the calling thread. Order and
 * state rules come from GL itself: bind before you set parameters, upload data or set pointers.
 */
package com.dalretec.gbd.opengl;

import android.opengl.GLES11;

import java.nio.Buffer;
import java.nio.IntBuffer;

/** The OpenGL ES 1.1 calls of the engine, made on the current GL context. */
public class GL11 {
	public void glGenBuffers(int n, IntBuffer buffers) {
		// GL writes the n new names into the buffer from its current position;
		// CCBufferUtils.newIntBuffer makes a suitable direct, native-order buffer.
		GLES11.glGenBuffers(n, buffers);
	}

	public void glBindBuffer(int target, int buffer) {
		GLES11.glBindBuffer(target, buffer);
	}

	public void glBufferData(int target, int size, Buffer data, int usage) {
		// Size is in bytes and applies to the buffer bound to target; data may be null to only
		// reserve space.
		GLES11.glBufferData(target, size, data, usage);
	}

	public void glBufferSubData(int target, int offset, int size, Buffer data) {
		// The byte range offset to offset + size must lie inside the size given by glBufferData.
		GLES11.glBufferSubData(target, offset, size, data);
	}

	public void glEnableClientState(int array) {
		GLES11.glEnableClientState(array);
	}

	public void glDisableClientState(int array) {
		GLES11.glDisableClientState(array);
	}

	public void glVertexPointer(int size, int type, int stride, int offset) {
		// With an int offset, the pointer is a byte offset into the array buffer bound by
		// glBindBuffer, so bind the buffer first; stride is normally VertexAttributes.vertexSize.
		GLES11.glVertexPointer(size, type, stride, offset);
	}

	public void glColorPointer(int size, int type, int stride, int offset) {
		GLES11.glColorPointer(size, type, stride, offset);
	}

	public void glTexCoordPointer(int size, int type, int stride, int offset) {
		GLES11.glTexCoordPointer(size, type, stride, offset);
	}

	public void glNormalPointer(int type, int stride, int offset) {
		GLES11.glNormalPointer(type, stride, offset);
	}

	public void glClientActiveTexture(int texture) {
		// Chooses which texture unit the next glTexCoordPointer and texture-coordinate client
		// state apply to.
		GLES11.glClientActiveTexture(texture);
	}

	public void glDrawArrays(int mode, int first, int count) {
		GLES11.glDrawArrays(mode, first, count);
	}

	public void glGenTextures(int n, int[] textures, int offset) {
		// GL writes the n new names into textures starting at offset, which is how CCTexture fills
		// handle[0].
		GLES11.glGenTextures(n, textures, offset);
	}

	public void glDeleteTextures(int n, int[] textures, int offset) {
		GLES11.glDeleteTextures(n, textures, offset);
	}

	public void glBindTexture(int target, int texture) {
		GLES11.glBindTexture(target, texture);
	}

	public void glTexParameterf(int target, int name, float value) {
		// Acts on the texture currently bound to target.
		GLES11.glTexParameterf(target, name, value);
	}

	public void glEnable(int capability) {
		GLES11.glEnable(capability);
	}

	public void glDisable(int capability) {
		GLES11.glDisable(capability);
	}

	public void glBlendFunc(int src, int dst) {
		GLES11.glBlendFunc(src, dst);
	}

	public void glViewport(int x, int y, int width, int height) {
		GLES11.glViewport(x, y, width, height);
	}

	public void glMatrixMode(int mode) {
		GLES11.glMatrixMode(mode);
	}

	public void glLoadIdentity() {
		GLES11.glLoadIdentity();
	}

	public void glOrthof(float left, float right, float bottom, float top, float near, float far) {
		// Multiplies the current matrix, so call glMatrixMode and glLoadIdentity first to get a
		// pure projection.
		GLES11.glOrthof(left, right, bottom, top, near, far);
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		GLES11.glClearColor(red, green, blue, alpha);
	}

	public void glClear(int mask) {
		GLES11.glClear(mask);
	}
}
