package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.files.FileHandle;

/** The bitmap fonts, by slot. */
public class CCFontManager {
	private CCBitmapFont[] fonts;
	private int glyphCount;

	/** Sets up room for the glyph ids below glyphCount in each of fontCount fonts. */
	public void allocate(int glyphCount, int fontCount, int textCount) {
		this.glyphCount = glyphCount;
		this.fonts = new CCBitmapFont[fontCount];
	}

	/** Loads a BMFont descriptor and its page image into a font slot. */
	public void loadFont(FileHandle fontFile, FileHandle imageFile, int slot, boolean flip) {
		// Needs allocate first; glyph ids at or above its glyphCount are left out of the font.
		fonts[slot] = new CCBitmapFont(fontFile, imageFile, flip, glyphCount);
	}
}
