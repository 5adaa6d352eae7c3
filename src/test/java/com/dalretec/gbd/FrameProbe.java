package com.dalretec.gbd;

import com.dalretec.gbd.graphics.g2d.CCSpriteData;
import com.dalretec.gbd.graphics.g2d.CCTextManager;
import com.dalretec.gbd.graphics.texture.CCTexture;

import org.robolectric.util.ReflectionHelpers;

/** What the last frame showed: the sprite ids it queued and the image in background slot 0. */
public final class FrameProbe {
	private FrameProbe() {
	}

	/** The sprite ids the last frame queued, in queue order. */
	public static int[] spriteIds() {
		// The queue array is reused; only its first count entries belong to the last frame.
		CCSpriteData[] queue = ReflectionHelpers.getField(Gbd.sprites, "spriteData");
		int[] ids = new int[Gbd.sprites.count];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = queue[i].spriteIndex;
		}
		return ids;
	}

	/** The asset path of the image in background slot 0, or null. */
	public static String background() {
		CCTextManager slots = ReflectionHelpers.getField(Gbd.graphics, "textManager");
		CCTexture texture = slots.getTexture(0);
		// Null when slot 0 holds no texture.
		return texture == null ? null : String.valueOf(ReflectionHelpers.<Object>getField(texture, "file"));
	}
}
