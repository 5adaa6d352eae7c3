package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.VertexAttribute;
import com.dalretec.gbd.graphics.texture.VertexBufferObjectSubData;
import com.dalretec.gbd.opengl.GL11;

/**
 * Collects textured quads, tinted, scaled, rotated and flipped, into a vertex buffer and draws them
 * with one GL call per texture. Coordinates are the canvas's, y up. A null texture draws the quad
 * in its colour alone.
 */
public class CCSpriteBatch {
	/**
	 * Standard GL ES enum values.
	 */
	private static final int GL_TRIANGLES = 4;
	private static final int GL_TEXTURE_2D = 3553;
	private static final int GL_BLEND = 3042;
	private static final int GL_MODELVIEW = 5888;
	private static final int GL_PROJECTION = 5889;
	private static final int GL_COLOR_BUFFER_BIT = 16384;
	/** x, y, packed colour, u, v */
	static final int VERTEX_FLOATS = 5;
	/** two triangles */
	static final int QUAD_VERTICES = 6;

	private final VertexBufferObjectSubData mesh;
	final float[] vertices;
	int count;
	private CCTexture texture;
	private float color = packColor(1, 1, 1, 1);

	public CCSpriteBatch(int size) {
		// size is in quads: 100 gives 600 vertices and 3000 floats.
		mesh = new VertexBufferObjectSubData(false, size * QUAD_VERTICES,
				new VertexAttribute(VertexBufferObjectSubData.POSITION, 2),
				new VertexAttribute(VertexBufferObjectSubData.COLOR_PACKED, 4),
				new VertexAttribute(VertexBufferObjectSubData.TEXTURE_COORDINATE, 2));
		vertices = new float[size * QUAD_VERTICES * VERTEX_FLOATS];
	}

	private static float packColor(float red, float green, float blue, float alpha) {
		// Red is in the low byte and alpha in the high one; components above 1 spill into the next
		// byte.
		int bits = ((int) (255 * alpha) << 24) | ((int) (255 * blue) << 16) | ((int) (255 * green) << 8)
				| (int) (255 * red);
		// the lowest alpha bit is dropped so that the bits never form a NaN
		return Float.intBitsToFloat(bits & 0xfeffffff);
	}

	/** Clears the screen and sets the canvas's projection, with alpha blending. */
	public void begin() {
		GL11 gl = Gbd.gl11;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL_PROJECTION);
		gl.glLoadIdentity();
		// y is up, with 0 at the bottom; width x height canvas units fill the viewport.
		gl.glOrthof(0, Gbd.graphics.getWidth(), 0, Gbd.graphics.getHeight(), -1, 1);
		gl.glMatrixMode(GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL_BLEND);
		// 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give ordinary alpha
		// blending.
		gl.glBlendFunc(770, 771);
	}

	public void end() {
		flush();
	}

	public void setColor(float red, float green, float blue, float alpha) {
		color = packColor(red, green, blue, alpha);
	}

	public void setBlendFunction(int src, int dst) {
		// Flushed first, so the quads already collected keep the old blend.
		flush();
		Gbd.gl11.glBlendFunc(src, dst);
	}

	public void draw(CCTexture texture, float x, float y, int srcX, int srcY, int srcWidth, int srcHeight) {
		draw(texture, x, y, 0, 0, srcWidth, srcHeight, 1, 1, 0, srcX, srcY, srcWidth, srcHeight, false, false);
	}

	/**
	 * Draws the source rectangle (texture pixels, y down) of the texture as a width x height quad
	 * whose lower left corner is at x, y, scaled and rotated (degrees, counterclockwise) about
	 * x + originX, y + originY.
	 */
	public void draw(CCTexture texture, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth,
			int srcHeight, boolean flipX, boolean flipY) {
		float u = 0, v = 0, u2 = 0, v2 = 0;
		if (texture != null) {
			// Pixels to 0..1: srcX 64 on a 256-wide texture gives u 0.25.
			u = (float) srcX / texture.getWidth();
			v = (float) srcY / texture.getHeight();
			u2 = (float) (srcX + srcWidth) / texture.getWidth();
			v2 = (float) (srcY + srcHeight) / texture.getHeight();
		}
		quad(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, u, v, u2, v2, flipX, flipY);
	}

	/** Draws a sprite with the given texture coordinates. */
	public void drawSprite(CCSprite sprite, float x, float y, float originX, float originY, float width,
			float height, float srcX, float srcY, float srcWidth, float srcHeight, float u, float v, float u2,
			float v2, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		quad(sprite.texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, u, v, u2, v2, flipX, flipY);
	}

	private void quad(CCTexture texture, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation, float u, float v, float u2, float v2,
			boolean flipX, boolean flipY) {
		// count is in floats and the array holds whole quads of 30, so this hits exactly when the
		// buffer is full.
		if (texture != this.texture || count == vertices.length) {
			flush();
			// Set after the flush, which draws the collected quads with the old texture.
			this.texture = texture;
		}
		// Flipping swaps texture coordinates, so the quad's corners stay put.
		if (flipX) {
			float swap = u;
			u = u2;
			u2 = swap;
		}
		if (flipY) {
			float swap = v;
			v = v2;
			v2 = swap;
		}
		// corners relative to the origin, scaled
		float left = -originX * scaleX;
		float bottom = -originY * scaleY;
		float right = (width - originX) * scaleX;
		float top = (height - originY) * scaleY;
		double radians = Math.toRadians(rotation);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		float centerX = x + originX;
		float centerY = y + originY;
		// the four corners, rotated about the origin: lower left, upper left, upper right, lower right
		float x1 = centerX + cos * left - sin * bottom, y1 = centerY + sin * left + cos * bottom;
		float x2 = centerX + cos * left - sin * top, y2 = centerY + sin * left + cos * top;
		float x3 = centerX + cos * right - sin * top, y3 = centerY + sin * right + cos * top;
		float x4 = centerX + cos * right - sin * bottom, y4 = centerY + sin * right + cos * bottom;
		// the image's top row (v) is drawn at the top of the quad
		vertex(x1, y1, u, v2);
		vertex(x2, y2, u, v);
		vertex(x3, y3, u2, v);
		// Second triangle: lower left, upper right, lower right.
		vertex(x1, y1, u, v2);
		vertex(x3, y3, u2, v);
		vertex(x4, y4, u2, v2);
	}

	private void vertex(float x, float y, float u, float v) {
		vertices[count++] = x;
		vertices[count++] = y;
		vertices[count++] = color;
		vertices[count++] = u;
		vertices[count++] = v;
	}

	/** Draws the quads collected so far. */
	public void flush() {
		// With nothing collected, nothing is bound or drawn.
		if (count == 0) {
			return;
		}
		GL11 gl = Gbd.gl11;
		if (texture != null) {
			gl.glEnable(GL_TEXTURE_2D);
			texture.bind();
		} else {
			gl.glDisable(GL_TEXTURE_2D);
		}
		mesh.setVertices(vertices, 0, count);
		mesh.bind();
		// Five floats a vertex: 60 floats are 12 vertices, or two quads.
		gl.glDrawArrays(GL_TRIANGLES, 0, count / VERTEX_FLOATS);
		mesh.unbind();
		// The texture stays current, so more quads with it need no flush.
		count = 0;
	}
}
