/*
 * HashMap from TextureCacheData to texture that relies on the key's value equality. remove is the
 * only method here that frees GL memory, and removing an absent key does nothing.
 */
package com.dalretec.gbd.graphics.texture;

import java.util.HashMap;

/** The loaded textures by key; a removed texture is disposed. */
public class CCTextureCache {
	private final HashMap<TextureCacheData, CCTexture> textures = new HashMap<TextureCacheData, CCTexture>();

	public boolean contains(TextureCacheData key) {
		return textures.containsKey(key);
	}

	public void put(TextureCacheData key, CCTexture texture) {
		textures.put(key, texture);
	}

	public void remove(TextureCacheData key) {
		CCTexture texture = textures.remove(key);
		if (texture != null) {
			texture.dispose();
		}
	}
}
