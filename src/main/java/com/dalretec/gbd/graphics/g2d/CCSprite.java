/*
 * Holds one sprite frame: its texture and cache id, a region in texture pixels, an origin, the
 * frame size, and a box with an offset. Setters fill it in; CCCanvas reads the box through
 * getSprite, and drawing reads the region and the origin.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.graphics.texture.CCTexture;

/** One sprite frame: a region of a texture, its origin and its box. */
public class CCSprite {
	/**
	 * CCSpriteBatch.drawSprite draws with this texture; a null texture there gives an untextured
	 * quad in the batch colour.
	 */
	public CCTexture texture;
	/**
	 * Stays -1 until setCacheId is called.
	 */
	int cacheId = -1;
	float originX;
	float originY;
	float regionX;
	float regionY;
	float regionWidth;
	float regionHeight;
	int frameWidth;
	int frameHeight;
	int left;
	int right;
	int top;
	int bottom;
	int offsetX;
	int offsetY;

	public CCTexture getTexture() {
		return texture;
	}

	public void setTexture(CCTexture texture) {
		this.texture = texture;
	}

	public void setCacheId(int cacheId) {
		this.cacheId = cacheId;
	}

	public void setOrigin(float x, float y) {
		originX = x;
		originY = y;
	}

	public void setRegion(float x, float y, float width, float height) {
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public void setFrame(int x, int y, int width, int height) {
		frameWidth = width;
		frameHeight = height;
	}

	/** The box around the origin, and an offset. */
	public void setBounds(int left, int right, int top, int bottom, int offsetX, int offsetY) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/** The origin, as the drawing pivot. */
	public float getPivotX() {
		return originX;
	}

	public float getPivotY() {
		return originY;
	}

	/**
	 * The cast truncates toward zero, so an origin of 12.7 gives 12 and one of -3.5 gives -3.
	 */
	public int getOriginX() {
		return (int) originX;
	}

	public int getOriginY() {
		return (int) originY;
	}

	/**
	 * Returns the same value as getRegionWidth, not frameWidth.
	 */
	public float getWidth() {
		return regionWidth;
	}

	/**
	 * Returns the same value as getRegionHeight, not frameHeight.
	 */
	public float getHeight() {
		return regionHeight;
	}

	public float getRegionX() {
		return regionX;
	}

	public float getRegionY() {
		return regionY;
	}

	public float getRegionWidth() {
		return regionWidth;
	}

	public float getRegionHeight() {
		return regionHeight;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}
}
