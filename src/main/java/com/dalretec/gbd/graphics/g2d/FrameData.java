/*
 * Mutable frame record: only owner is fixed at construction, and every other field stays zero
 * until the sprite.act reader fills it.
 */
package com.dalretec.gbd.graphics.g2d;

/** A frame record of sprite.act. */
class FrameData {
	final CCSpriteManager owner;
	int spriteIndex;
	int regionX;
	int regionY;
	int regionWidth;
	int regionHeight;
	int originX;
	int originY;
	int left;
	int right;
	int top;
	int bottom;
	int offsetX;
	int offsetY;

	FrameData(CCSpriteManager owner) {
		this.owner = owner;
	}
}
