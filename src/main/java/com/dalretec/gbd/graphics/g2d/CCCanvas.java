package com.dalretec.gbd.graphics.g2d;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.graphics.action.CCActionType;
import com.dalretec.gbd.graphics.action.OnActionCompleted;
import com.dalretec.gbd.utils.CCTimer;

/**
 * The 2-D screen of the game, width x height with y down: the background slots, the sprite queue of
 * Gbd.sprites in layers 0..5, and the full-screen fades, drawn each frame through one sprite batch.
 */
public class CCCanvas {
	/**
	 * Layer 0 is drawn first, so a higher layer covers the lower ones.
	 */
	private static final int LAYERS = 6;
	/** Added to every queued sprite's position. */
	public static int offsetX;
	public static int offsetY;
	/** Added to the background images' positions. */
	public static int viewX;
	public static int viewY;

	private final int width;
	private final int height;
	private final int batchSize;
	private final CCTextManager textManager = new CCTextManager();
	private CCSpriteBatch batch;
	private OnActionCompleted listener;
	private CCActionType fade;
	private float fadeDuration;
	private float fadeTime;
	private float fadeAlpha;

	public CCCanvas(int width, int height, int slots, int batchSize) {
		this.width = width;
		this.height = height;
		this.batchSize = batchSize;
		textManager.allocate(slots);
	}

	public static String getSpriteFullName(String name) {
		return "image/" + name;
	}

	public static String getBgFileFullName(String name) {
		return "image/" + name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void drawImage(int id, int x, int y, int layer) {
		Gbd.sprites.addSprite(id, x, y, layer);
	}

	public void drawImageAt(int id, float x, float y, int layer) {
		Gbd.sprites.addSprite(id, x, y, layer);
	}

	public void drawImageScaled(int id, float x, float y, int layer, float red, float green, float blue,
			float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
		Gbd.sprites.addSpriteTransformed(id, x, y, layer, red, green, blue, alpha, scaleX, scaleY, rotation, flipX, flipY);
	}

	/** Shows the image file in background slot 0 with its top left corner at x, y. */
	public void setBackground(String file, int x, int y) {
		textManager.addText(file, 0, 0, 0, x, y);
	}

	/** Places the centre of the image in a background slot. */
	public void setOffsetX(int slot, int x) {
		textManager.setX(slot, x);
	}

	public void setOffsetY(int slot, int y) {
		textManager.setY(slot, y);
	}

	/** Registers the object to call when a fade ends. */
	public void setOnActionCompleted(OnActionCompleted listener) {
		this.listener = listener;
	}

	/** Starts a full-screen fade of the given seconds. */
	public void startFade(CCActionType type, int index, float seconds) {
		// A new fade replaces one in progress, whose listener call then never comes.
		fade = type;
		fadeDuration = seconds;
		fadeTime = 0;
		// Set now so the first frame already shows the start, which is full black for a fade-in.
		fadeAlpha = type == CCActionType.FadeInFromBlack ? 1 : 0;
	}

	/** The left, right, top and bottom extents of a sprite frame's box. */
	public int getSpriteLeft(int id) {
		return Gbd.sprites.getSprite(id).left;
	}

	public int getSpriteRight(int id) {
		return Gbd.sprites.getSprite(id).right;
	}

	public int getSpriteTop(int id) {
		return Gbd.sprites.getSprite(id).top;
	}

	public int getSpriteBottom(int id) {
		return Gbd.sprites.getSprite(id).bottom;
	}

	/** Draws the frame: background slots, sprite layers 0..5, then the fade, which advances. */
	public void draw() {
		// Made on the first draw, on the GL thread, since its vertex buffer needs the GL context.
		if (batch == null) {
			batch = new CCSpriteBatch(batchSize);
		}
		batch.begin();
		textManager.drawLayer(batch, 0);
		for (int layer = 0; layer < LAYERS; layer++) {
			Gbd.sprites.draw(batch, layer);
		}
		// The fade advances only while frames are drawn.
		updateFade(CCTimer.getDeltaTime());
		if (fadeAlpha > 0) {
			batch.setColor(0, 0, 0, fadeAlpha);
			batch.draw(null, 0, 0, 0, 0, width, height, 1, 1, 0, 0, 0, width, height, false, false);
		}
		batch.end();
	}

	private void updateFade(float delta) {
		if (fade == null) {
			return;
		}
		fadeTime += delta;
		// For example, 0.3 s into a 0.5 s fade gives 0.6; a zero duration ends on the first
		// nonzero delta.
		float done = Math.min(fadeTime / fadeDuration, 1);
		fadeAlpha = fade == CCActionType.FadeInFromBlack ? 1 - done : done;
		if (done == 1) {
			CCActionType ended = fade;
			// Cleared before the callback, so the listener can start the next fade.
			fade = null;
			if (ended == CCActionType.FadeInFromBlack) {
				// setOnActionCompleted must have run; a null listener throws here.
				listener.resetState();
			} else {
				listener.onTransitionDone();
			}
		}
	}
}
