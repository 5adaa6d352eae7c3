/*
 * Parses a BMFont text descriptor line by line into key=value maps, keeps lineHeight from the
 * common line and seven metrics per char line by id, then loads the page image as a texture.
 */
package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.utils.CCGbdRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/** A bitmap font: the glyphs of a BMFont text descriptor on one page texture. */
public class CCBitmapFont {
	/** Per character: x, y, width, height, x offset, y offset, x advance. */
	final int[][] glyphs;
	final CCTexture page;
	final boolean flip;
	int lineHeight;

	CCBitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip, int glyphCount) {
		this.glyphs = new int[glyphCount][];
		this.flip = flip;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.read(), "UTF-8"))) {
			for (String line; (line = reader.readLine()) != null;) {
				HashMap<String, String> values = new HashMap<String, String>();
				for (String pair : line.trim().split("\\s+")) {
					int equals = pair.indexOf('=');
					// equals > 0 drops tokens without '=' and ones starting with it, such as the
					// leading word "char".
					if (equals > 0) {
						values.put(pair.substring(0, equals), pair.substring(equals + 1));
					}
				}
				if (line.startsWith("common ")) {
					lineHeight = Integer.parseInt(values.get("lineHeight"));
				} else if (line.startsWith("char ")) {
					int id = Integer.parseInt(values.get("id"));
					// Ids at or above glyphCount are dropped; their slots stay null, as do ids
					// with no char line.
					if (id < glyphCount) {
						glyphs[id] = new int[7];
						String[] keys = { "x", "y", "width", "height", "xoffset", "yoffset", "xadvance" };
						for (int i = 0; i < keys.length; i++) {
							// A char line missing any of these keys passes null to parseInt, which
							// throws NumberFormatException.
							glyphs[id][i] = Integer.parseInt(values.get(keys[i]));
						}
					}
				}
			}
		} catch (IOException e) {
			throw new CCGbdRuntimeException("Can't read font " + fontFile + ": " + e);
		}
		// The page texture is loaded only after the whole descriptor has been read.
		page = new CCTexture(imageFile);
	}
}
