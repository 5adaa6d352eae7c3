package com.dalretec.gbd.graphics.g2d;

/** A group record of sprite.act: its entry count and where its entries start. */
class SpriteHeader {
	/**
	 * Fixed at construction; the counts below stay zero until set.
	 */
	final CCSpriteManager owner;
	int entryCount;
	int entryOffset;

	SpriteHeader(CCSpriteManager owner) {
		this.owner = owner;
	}
}
