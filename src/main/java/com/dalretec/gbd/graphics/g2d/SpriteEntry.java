package com.dalretec.gbd.graphics.g2d;

/** A texture record of sprite.act: its frames and its 64-byte texture name. */
class SpriteEntry {
	final CCSpriteManager owner;
	int frameCount;
	int frameOffset;
	/**
	 * Allocated at 64 bytes per entry, the record's fixed name width.
	 */
	byte[] name = new byte[64];

	SpriteEntry(CCSpriteManager owner) {
		this.owner = owner;
	}
}
