package com.dalretec.gbd.graphics.texture;

/** One attribute of a vertex: usage 0 position, 1 colour, 2 normal, 3 texture coordinate, 5 packed colour. */
public class VertexAttribute {
	public final int usage;
	/**
	 * For packed colour, usage 5, VertexAttributes counts four bytes whatever this says.
	 */
	public final int numComponents;
	/** Byte offset in the vertex, set by VertexAttributes. */
	public int offset;

	public VertexAttribute(int usage, int numComponents) {
		this.usage = usage;
		this.numComponents = numComponents;
	}
}
