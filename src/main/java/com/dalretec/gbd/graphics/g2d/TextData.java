/*
 * Mutable state of one image slot. The constructor calls reset, so a new slot starts opaque white,
 * unscaled, unrotated, unflipped and with no sprite.
 */
package com.dalretec.gbd.graphics.g2d;

/** One image slot of CCTextManager; positions are 16.16 fixed point centres. */
class TextData {
	final CCTextManager owner;
	float red;
	float green;
	float blue;
	float alpha;
	float scaleX;
	float scaleY;
	float rotation;
	float originX;
	float originY;
	int spriteIndex;
	int group;
	int fixedX;
	int fixedY;
	int width;
	int height;
	int layer;
	boolean visible;
	boolean flipX;
	boolean flipY;
	boolean customOrigin;

	TextData(CCTextManager owner) {
		this.owner = owner;
		reset();
	}

	/**
	 * Restores only colour, scale, rotation, sprite and flip and origin flags; position, size,
	 * layer, group, origin values and visible keep their previous values.
	 */
	void reset() {
		red = green = blue = alpha = 1.0f;
		scaleX = scaleY = 1.0f;
		rotation = 0.0f;
		spriteIndex = -1;
		flipX = flipY = customOrigin = false;
	}
}
