package com.dalretec.gbd.graphics.texture;

/** The attributes of a vertex, laid one after the other. */
public class VertexAttributes {
	private final VertexAttribute[] attributes;
	/** Bytes per vertex. */
	public final int vertexSize;

	public VertexAttributes(VertexAttribute... attributes) {
		this.attributes = attributes;
		// Offsets follow argument order with no padding: position 3, packed colour, texcoord 2
		// give offsets 0, 12, 16 and vertexSize 24.
		int offset = 0;
		for (VertexAttribute attribute : attributes) {
			attribute.offset = offset;
			// a packed colour is four bytes, anything else floats
			offset += attribute.usage == VertexBufferObjectSubData.COLOR_PACKED ? 4 : 4 * attribute.numComponents;
		}
		vertexSize = offset;
	}

	public int size() {
		return attributes.length;
	}

	public VertexAttribute get(int index) {
		return attributes[index];
	}
}
