/*
 * Plain mutable draw record with public fields and no methods or defaults beyond Java's zero and
 * false; each filler sets what its draw needs and nothing here checks or links the fields.
 */
package com.dalretec.gbd.graphics.g2d;

/** One queued sprite draw, as the sprite, particle and tile drawers fill it. */
public class CCSpriteData {
	public int spriteIndex;
	public int spriteId;
	public int layer;
	public int frame;
	public int drawMode;
	public int flags;
	public int transformMode;
	public float x;
	public float y;
	public float z;
	public float posX;
	public float posY;
	public float originX;
	public float originY;
	public float red;
	public float green;
	public float blue;
	public float alpha;
	public float rotation;
	public float scaleX;
	public float scaleY;
	public float srcX;
	public float srcY;
	public float srcWidth;
	public float srcHeight;
	/**
	 * Texture coordinates are stored exactly as the filler gives them; nothing here derives them
	 * from srcX to srcHeight.
	 */
	public float u1;
	public float v1;
	public float u2;
	public float v2;
	public boolean flipX;
	public boolean flipY;
	public boolean customOrigin;
	public boolean hasOrigin;
	public boolean altDraw;
}
