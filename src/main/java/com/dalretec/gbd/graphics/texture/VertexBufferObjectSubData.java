/*
 * Keeps interleaved vertex data in a native-order direct buffer and mirrors it into one OpenGL
 * array buffer, whose storage is reserved once at full size in the constructor. setVertices copies
 * floats in and marks them dirty. If the buffer is bound, setVertices uploads at once with
 * glBufferSubData; otherwise bind does the upload. bind also points each fixed-function client
 * array at its offset inside the interleaved vertex. unbind turns those arrays off and clears the
 * array-buffer binding, so callers run bind, draw, unbind.
 */
package com.dalretec.gbd.graphics.texture;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.utils.CCBufferUtils;
import com.dalretec.gbd.utils.CCGbdRuntimeException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class VertexBufferObjectSubData implements VertexData {
	/**
	 * Shared by every instance as scratch space: glGenBuffers writes the new buffer name here and
	 * createGlBuffer reads it straight back.
	 */
	final static IntBuffer handleBuffer = CCBufferUtils.newIntBuffer(1);

	private static final int GL_ARRAY_BUFFER = 34962;
	private static final int GL_STATIC_DRAW = 35044;
	private static final int GL_DYNAMIC_DRAW = 35048;
	private static final int GL_VERTEX_ARRAY = 32884;
	private static final int GL_NORMAL_ARRAY = 32885;
	private static final int GL_COLOR_ARRAY = 32886;
	private static final int GL_TEXTURE_COORD_ARRAY = 32888;
	private static final int GL_TEXTURE0 = 33984;
	private static final int GL_UNSIGNED_BYTE = 5121;
	private static final int GL_FLOAT = 5126;

	// vertex attribute usages
	public static final int POSITION = 0;
	/**
	 * No usage code 4 is defined, so an attribute carrying it reaches the default branch and
	 * throws in both bind and unbind.
	 */
	public static final int COLOR_UNPACKED = 1;
	public static final int NORMAL = 2;
	public static final int TEXTURE_COORDINATE = 3;
	public static final int COLOR_PACKED = 5;

	final VertexAttributes attributes;
	final FloatBuffer floatBuffer;
	final ByteBuffer byteBuffer;
	final boolean isStatic;
	final int usage;
	final boolean copyMode;
	int bufferHandle;
	/**
	 * Set when setVertices holds data not yet sent to the GPU; bind uploads it and clears the
	 * flag, while true in bound marks the span between bind and unbind.
	 */
	boolean dirty = false;
	boolean bound = false;

	public VertexBufferObjectSubData(boolean isStatic, int numVertices, VertexAttribute... attributes) {
		this.isStatic = isStatic;
		this.attributes = new VertexAttributes(attributes);
		this.byteBuffer = ByteBuffer.allocateDirect(this.attributes.vertexSize * numVertices);
		this.byteBuffer.order(ByteOrder.nativeOrder());
		this.copyMode = true;
		this.usage = isStatic ? GL_STATIC_DRAW : GL_DYNAMIC_DRAW;
		floatBuffer = byteBuffer.asFloatBuffer();
		// Only capacity is read here, so running before the flips is harmless. The flips then set
		// both limits to 0, because positions are still 0, so no bytes are uploaded before
		// setVertices.
		bufferHandle = createGlBuffer();
		((Buffer) floatBuffer).flip();
		((Buffer) byteBuffer).flip();
	}

	/**
	 * Prefers Gbd.gl and falls back to gl11. It reserves capacity bytes with null data so later
	 * sub-data uploads only overwrite, then restores binding 0.
	 */
	private int createGlBuffer () {
		if (Gbd.gl != null) {
			Gbd.gl.glGenBuffers(1, handleBuffer);
			Gbd.gl.glBindBuffer(GL_ARRAY_BUFFER, handleBuffer.get(0));
			Gbd.gl.glBufferData(GL_ARRAY_BUFFER, byteBuffer.capacity(), null, usage);
			Gbd.gl.glBindBuffer(GL_ARRAY_BUFFER, 0);
		}
		else {
			Gbd.gl11.glGenBuffers(1, handleBuffer);
			Gbd.gl11.glBindBuffer(GL_ARRAY_BUFFER, handleBuffer.get(0));
			Gbd.gl11.glBufferData(GL_ARRAY_BUFFER, byteBuffer.capacity(), null, usage);
			Gbd.gl11.glBindBuffer(GL_ARRAY_BUFFER, 0);
		}
		return handleBuffer.get(0);
	}

	@Override
	public void bind() {
		GL11 gl11 = Gbd.gl11;

		gl11.glBindBuffer(GL_ARRAY_BUFFER, bufferHandle);

		// The upload length is the float count times 4 bytes, so 12 floats send 48 bytes starting
		// at buffer offset 0.
		if (dirty) {
			((Buffer) byteBuffer).limit(floatBuffer.limit() * 4);
			gl11.glBufferSubData(GL_ARRAY_BUFFER, 0, byteBuffer.limit(), byteBuffer);
			dirty = false;
		}

		int numAttributes = attributes.size();
		// Each texture-coordinate attribute takes the next texture unit in order, so a second one
		// is routed to GL_TEXTURE0 + 1.
		int textureUnit = 0;
		for (int i = 0; i < numAttributes; i++) {
			final VertexAttribute attribute = attributes.get(i);
			switch (attribute.usage) {
			case POSITION:
				gl11.glEnableClientState(GL_VERTEX_ARRAY);
				gl11.glVertexPointer(attribute.numComponents, GL_FLOAT, attributes.vertexSize, attribute.offset);
				break;
			case COLOR_UNPACKED:
			case COLOR_PACKED:
				int colorType = attribute.usage == COLOR_PACKED ? GL_UNSIGNED_BYTE : GL_FLOAT;
				gl11.glEnableClientState(GL_COLOR_ARRAY);
				gl11.glColorPointer(attribute.numComponents, colorType, attributes.vertexSize, attribute.offset);
				break;
			case TEXTURE_COORDINATE:
				gl11.glClientActiveTexture(GL_TEXTURE0 + textureUnit);
				gl11.glEnableClientState(GL_TEXTURE_COORD_ARRAY);
				gl11.glTexCoordPointer(attribute.numComponents, GL_FLOAT, attributes.vertexSize, attribute.offset);
				textureUnit++;
				break;
			case NORMAL:
				gl11.glEnableClientState(GL_NORMAL_ARRAY);
				gl11.glNormalPointer(GL_FLOAT, attributes.vertexSize, attribute.offset);
				break;
			default:
				throw new CCGbdRuntimeException("unknown vertex attribute type: " + attribute.usage);
			}
		}
		bound = true;
	}

	@Override
	public void setVertices(float[] vertexData, int offset, int count) {
		dirty = true;

		// floatBuffer's limit records the float count, which bind multiplies by 4 to get the
		// upload length.
		if (copyMode) {
			CCBufferUtils.copy(vertexData, byteBuffer, count, offset);
			((Buffer) floatBuffer).position(0);
			((Buffer) floatBuffer).limit(count);
		} else {
			((Buffer) floatBuffer).clear();
			floatBuffer.put(vertexData, offset, count);
			((Buffer) floatBuffer).flip();
			((Buffer) byteBuffer).position(0);
			((Buffer) byteBuffer).limit(floatBuffer.limit() << 2);
		}

		// A buffer that is already bound gets the data now; clearing dirty stops bind from sending
		// it a second time.
		if (bound) {
			if (Gbd.gl != null) {
				Gbd.gl.glBufferSubData(GL_ARRAY_BUFFER, 0, byteBuffer.limit(), byteBuffer);
			} else {
				Gbd.gl11.glBufferSubData(GL_ARRAY_BUFFER, 0, byteBuffer.limit(), byteBuffer);
			}
			dirty = false;
		}
	}

	@Override
	public void unbind() {
		GL11 gl11 = Gbd.gl11;
		int numAttributes = attributes.size();
		// Walks texture-coordinate attributes in the same order as bind, so each disable hits the
		// unit that bind enabled.
		int textureUnit = 0;
		for (int i = 0; i < numAttributes; i++) {
			final VertexAttribute attribute = attributes.get(i);
			switch (attribute.usage) {
			case POSITION:
				break;
			case COLOR_PACKED:
			case COLOR_UNPACKED:
				gl11.glDisableClientState(GL_COLOR_ARRAY);
				break;
			case TEXTURE_COORDINATE:
				gl11.glClientActiveTexture(GL_TEXTURE0 + textureUnit);
				gl11.glDisableClientState(GL_TEXTURE_COORD_ARRAY);
				textureUnit++;
				break;
			case NORMAL:
				gl11.glDisableClientState(GL_NORMAL_ARRAY);
				break;
			default:
				throw new CCGbdRuntimeException("unknown vertex attribute type: " + attribute.usage);
			}
		}
		// Clears the array-buffer binding; after this, setVertices waits for the next bind to
		// upload.
		gl11.glBindBuffer(GL_ARRAY_BUFFER, 0);
		bound = false;
	}
}
