package com.dalretec.gbd.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class CCBufferUtils {
	public static IntBuffer newIntBuffer(int count) {
		// count ints take count * 4 bytes, direct and in native order as GL calls need.
		return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
	}

	/** Copies count floats of src from offset into dst, which is left at position 0 holding just them. */
	public static void copy(float[] src, ByteBuffer dst, int count, int offset) {
		((Buffer) dst).clear();
		// asFloatBuffer starts at dst's position, which clear has just set to 0; dst's own
		// position does not move.
		dst.asFloatBuffer().put(src, offset, count);
		((Buffer) dst).limit(count * 4);
	}
}
