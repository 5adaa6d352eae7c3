package com.dalretec.gbd.graphics.texture;

/** A texture cache key: type 0 is a sprite group, type 1 a background slot. */
public class TextureCacheData {
	private final int type;
	private final int id;

	public TextureCacheData(int type, int id) {
		this.type = type;
		this.id = id;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof TextureCacheData && ((TextureCacheData) other).type == type
				&& ((TextureCacheData) other).id == id;
	}

	@Override
	public int hashCode() {
		// Consistent with equals; for example type 1, id 5 hashes to 36.
		return type * 31 + id;
	}
}
