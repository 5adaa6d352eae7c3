/*
 * Tests sprite loading and drawing on a started TestGame. The sprite table and its group sheets
 * come from assets, and queued draws are checked as raw vertex floats in the batch. Texture cache
 * keys and background slots are compared by value.
 */
package com.dalretec.gbd.graphics.g2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.TestGame;
import com.dalretec.gbd.graphics.texture.CCTexture;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.graphics.texture.TextureCacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetInputStream;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpriteBatchTest {
	/**
	 * The number of floats one sprite's quad takes in the vertex array, so the second queued
	 * sprite starts at v[QUAD].
	 */
	private static final int QUAD = CCSpriteBatch.QUAD_VERTICES * CCSpriteBatch.VERTEX_FLOATS;

	/** Asset streams that hand out at most 4096 bytes a read, as a stream may. */
	@Implements(AssetManager.AssetInputStream.class)
	public static class ShortReads extends ShadowArscAssetInputStream {
		@RealObject
		private AssetManager.AssetInputStream stream;

		@Implementation
		public int read(byte[] b) throws IOException {
			return read(b, 0, b.length);
		}

		@Implementation
		public int read(byte[] b, int off, int len) throws IOException {
			// The @Direct reflector calls the real read and skips this shadow, so capping len does
			// not recurse back into it.
			return reflector(Reads.class, stream).read(b, off, Math.min(len, 4096));
		}

		@ForType(AssetManager.AssetInputStream.class)
		interface Reads {
			@Direct
			int read(byte[] b, int off, int len) throws IOException;
		}
	}

	private static void loadSprites() {
		Gbd.sprites.load("image/sprite.act");
		// Group 241's sheet holds sprite 733.
		for (int group : new int[] { 0, 255, 240, 241 }) {
			Gbd.sprites.loadTextures(group);
		}
		Gbd.sprites.release();
	}

	@Test
	public void spriteTableGivesEveryIdAFrameOnItsGroupSheet() {
		TestGame.start();
		loadSprites();
		// Ids 0 through 733, which is 734 sprites, each 32 wide with its origin at 16, half the
		// width.
		for (int id = 0; id <= 733; id++) {
			CCSprite sprite = Gbd.sprites.getSprite(id);
			assertNotNull("sprite " + id, sprite.texture);
			assertEquals(32, sprite.getFrameWidth());
			assertEquals(16, sprite.getOriginX());
		}
		// 733 is frame 181 of group 241's sheet, 16 frames of 32 pixels a row
		CCSprite last = Gbd.sprites.getSprite(733);
		// 181 = 11 * 16 + 5: column 5 gives x = 5 * 32 = 160, and row 11 gives y = 11 * 32 = 352
		// on the 512-wide sheet.
		assertEquals(160, (int) last.getRegionX());
		assertEquals(352, (int) last.getRegionY());
		assertEquals(512, last.texture.getWidth());
		assertTrue(Gbd.textureCache.contains(new TextureCacheData(0, 241)));
		// a group already in the cache is not loaded again
		loadSprites();
		// The same texture object, so the second loadSprites reused the cached sheet.
		assertSame(last.texture, Gbd.sprites.getSprite(733).texture);
	}

	@Test
	@Config(shadows = ShortReads.class)
	public void spriteTableReadInPiecesIsReadWhole() {
		TestGame.start();
		loadSprites();
		// frames past the first piece of the file would be zeros, all written to sprite 0
		assertEquals(32, Gbd.sprites.getSprite(0).getFrameWidth());
		assertEquals(16, Gbd.sprites.getSprite(0).getOriginX());
	}

	@Test
	public void queuedSpritesReachTheBatchByLayerWithTheirPlaceAndFlips() {
		TestGame game = TestGame.start();
		loadSprites();
		game.frame = () -> {
			Gbd.graphics.drawImage(1, 100, 50, 5);
			Gbd.graphics.drawImageScaled(2, 200, 100, 0, 1, 1, 1, 0.5f, 2, 2, 90, true, false);
		};
		game.frame(33);
		CCSpriteBatch batch = ReflectionHelpers.getField(Gbd.graphics, "batch");
		float[] v = batch.vertices;
		// layer 0 first: sprite 2 (sheet x 64..96), flipped in x, doubled and turned 90 degrees clockwise
		// on the y-down screen about its origin, which lies at 200, 100 (GL y 220)
		assertEquals(168, v[0], 0.001f);
		assertEquals(252, v[1], 0.001f);
		assertEquals(96 / 512f, v[3], 0.0001f);
		// Only the top seven bits of the packed colour are compared: shifting right by 25 and left
		// by 1 maps a top byte of 126 or 127 to 126.
		assertEquals(126, Float.floatToRawIntBits(v[2]) >>> 25 << 1);
		// then layer 5: sprite 1 (sheet x 32..64), its origin at 100, 50: GL x 84..116, y 254..286
		assertEquals(84, v[QUAD], 0.001f);
		assertEquals(254, v[QUAD + 1], 0.001f);
		assertEquals(32 / 512f, v[QUAD + 3], 0.0001f);
		assertEquals(32 / 512f, v[QUAD + 4], 0.0001f);
		// Offsets 10, 11 and 14 hold the corner opposite offsets 0, 1 and 4, in position and in
		// texture v.
		assertEquals(116, v[QUAD + 10], 0.001f);
		assertEquals(286, v[QUAD + 11], 0.001f);
		assertEquals(0, v[QUAD + 14], 0.0001f);
	}

	@Test
	public void aBackgroundSlotFilledAgainCachesItsNewImage() {
		TestGame.start();
		CCTextManager slots = new CCTextManager();
		slots.allocate(2);
		// The same slot is filled twice, so the cache's entry for key (1, 1) must be the second
		// texture, the one the slot now holds.
		slots.addText("scr_logo.tex", 1, 0, 0, 0, 0);
		slots.addText("scr_menu_main.tex", 1, 0, 0, 0, 0);
		Map<TextureCacheData, CCTexture> cached = ReflectionHelpers.getField(Gbd.textureCache, "textures");
		assertSame(slots.getTexture(1), cached.get(new TextureCacheData(1, 1)));
	}

	@Test
	public void textureCacheKeysCompareByValue() {
		TestGame.start();
		CCTextureCache cache = new CCTextureCache();
		cache.put(new TextureCacheData(0, 240), new CCTexture("image/sprite240.tex"));
		// Separately built keys still match, so equality is by value; changing either number
		// breaks the match.
		assertTrue(cache.contains(new TextureCacheData(0, 240)));
		assertFalse(cache.contains(new TextureCacheData(1, 240)));
		assertFalse(cache.contains(new TextureCacheData(0, 241)));
		cache.remove(new TextureCacheData(0, 240));
		assertFalse(cache.contains(new TextureCacheData(0, 240)));
	}
}
