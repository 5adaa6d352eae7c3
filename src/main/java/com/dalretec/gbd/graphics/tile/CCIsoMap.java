/*
 * Draws an isometric tile map and its object sprites through a sprite batch. draw first renders
 * each tile cell overlapping the view rectangle (drawVisible). It then draws the sprites listed in
 * each layer, sorted by z and y (drawTiles), so objects land over the tiles. Positions are
 * top-down pixel values flipped against the screen height and shifted by the integer part of the
 * fixed-point map origin. update empties the layer lists, so they must be refilled between update
 * and draw; nothing is drawn until loaded is set.
 */
package com.dalretec.gbd.graphics.tile;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.g2d.CCSprite;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.graphics.g2d.CCSpriteData;
import com.dalretec.gbd.graphics.g2d.CCSpriteManager;
import com.dalretec.gbd.math.CCRect;
import com.dalretec.gbd.utils.CCDisposable;

public class CCIsoMap implements CCDisposable
{
	private int columns;
	private int rows;

	/**
	 * Indexed [row][column]; each cell supplies a sprite slot and the pixel offset its tile is
	 * drawn at.
	 */
	private CCIsoMapData tiles[][];
	private int spriteIds[];

	/**
	 * Each layer lists indices into sprites; drawTiles reads only the first layerCount layers and
	 * the first count indices of each.
	 */
	public CCIsoMapObjectIndexData layers[];
	public int layerCount;

	private boolean loaded;
	private int tileWidth;
	private int tileHeight;

	private int originX;
	private int originY;

	public int drawCount;

	public final boolean flat;

	public CCSpriteData[] sprites;

	public float zoom;

	private boolean dirty;

	public CCIsoMap()
	{
		flat = false;
		sprites = null;
		zoom = 1;
		dirty = true;
	}
	private final void drawTiles (CCSpriteBatch batch)
	{
		sortObjects();

		final int screenHeight = Gbd.graphics.getHeight();
		// Shifting drops the low 16 bits of the fixed-point origin, so an originX of 196608 gives
		// an offset of 3 pixels.
		final int mapX = originX >> 16;
		final int mapY = originY >> 16;

		for (int j = 0; j < layerCount; j++)
		{
			for (int i = 0; i < layers[j].count; i++)
			{			
				int index = layers[j].indices[i];

				int spriteId = sprites[index].spriteId;

				batch.setColor(sprites[index].red, sprites[index].green, sprites[index].blue, sprites[index].alpha);
				
				float regionOffsetX;
				float regionOffsetY;
				
				// A flipped sprite mirrors its pivot across the region, e.g. width 64 with offsetX
				// 10 gives 54.
				if (!sprites[index].flipX)
					regionOffsetX = CCSpriteManager.sprites[spriteId].getOffsetX();
				else
					regionOffsetX = CCSpriteManager.sprites[spriteId].getRegionWidth() - CCSpriteManager.sprites[spriteId].getOffsetX();

				if (!sprites[index].flipY)
					regionOffsetY = CCSpriteManager.sprites[spriteId].getOffsetY();
				else
					regionOffsetY = CCSpriteManager.sprites[spriteId].getRegionHeight() - CCSpriteManager.sprites[spriteId].getOffsetY();

				// Any transformMode other than 0 or 1 matches no case, so that sprite is skipped
				// after its color is set.
				switch (sprites[index].transformMode)
				{
				// draws the sprite's whole region
				case 0:
					if (!sprites[index].altDraw)
					{		
						// With screen height 480, y 100, offsetY 0 and region height 32, the
						// bottom-up y is 480 - 132 = 348; the pivot is measured up from that
						// bottom edge.
						batch.draw(CCSpriteManager.sprites[spriteId].getTexture(),
								sprites[index].x - regionOffsetX + mapX,
								screenHeight - (sprites[index].y - regionOffsetY + CCSpriteManager.sprites[spriteId].getRegionHeight()) + mapY,
								regionOffsetX, CCSpriteManager.sprites[spriteId].getRegionHeight() - regionOffsetY, 
								CCSpriteManager.sprites[spriteId].getRegionWidth(), CCSpriteManager.sprites[spriteId].getRegionHeight(),
								sprites[index].scaleX, sprites[index].scaleY, sprites[index].rotation,
								(int)CCSpriteManager.sprites[spriteId].getRegionX(), (int)CCSpriteManager.sprites[spriteId].getRegionY(),
								(int)CCSpriteManager.sprites[spriteId].getRegionWidth(), (int)CCSpriteManager.sprites[spriteId].getRegionHeight(), sprites[index].flipX, sprites[index].flipY);
					}
					else
					{
						batch.draw(CCSpriteManager.sprites[spriteId].getTexture(), 
								sprites[index].x - regionOffsetX + mapX,
								screenHeight - (sprites[index].y - regionOffsetY + CCSpriteManager.sprites[spriteId].getRegionHeight()) + mapY,
								regionOffsetX, CCSpriteManager.sprites[spriteId].getRegionHeight() - regionOffsetY, 
								CCSpriteManager.sprites[spriteId].getRegionWidth(), CCSpriteManager.sprites[spriteId].getRegionHeight(), sprites[index].scaleX, sprites[index].scaleY, sprites[index].rotation,
								(int)CCSpriteManager.sprites[spriteId].getRegionX(), (int)CCSpriteManager.sprites[spriteId].getRegionY(),
								(int)CCSpriteManager.sprites[spriteId].getRegionWidth(), (int)CCSpriteManager.sprites[spriteId].getRegionHeight(), sprites[index].flipX, sprites[index].flipY);
					}
					break;
				// draws the source region stored in the sprite data
				case 1:
					if (!sprites[index].altDraw)
					{
						batch.draw(CCSpriteManager.sprites[spriteId].getTexture(),
								sprites[index].x - regionOffsetX + mapX,
								screenHeight - (sprites[index].y - regionOffsetY + CCSpriteManager.sprites[spriteId].getRegionHeight()) + mapY,
								regionOffsetX, CCSpriteManager.sprites[spriteId].getRegionHeight() - regionOffsetY, sprites[index].srcWidth, sprites[index].srcHeight, sprites[index].scaleX, sprites[index].scaleY, sprites[index].rotation,
								(int)sprites[index].srcX, (int)sprites[index].srcY,
								(int)sprites[index].srcWidth, (int)sprites[index].srcHeight, sprites[index].flipX, sprites[index].flipY);
					}
					else
					{
						batch.draw(CCSpriteManager.sprites[spriteId].getTexture(),
								sprites[index].x - regionOffsetX + mapX,
								screenHeight - (sprites[index].y - regionOffsetY + CCSpriteManager.sprites[spriteId].getRegionHeight()) + mapY,
								regionOffsetX, CCSpriteManager.sprites[spriteId].getRegionHeight() - regionOffsetY, sprites[index].srcWidth, sprites[index].srcHeight, sprites[index].scaleX, sprites[index].scaleY, sprites[index].rotation,
								(int)sprites[index].srcX, (int)sprites[index].srcY,
								(int)sprites[index].srcWidth, (int)sprites[index].srcHeight, sprites[index].flipX, sprites[index].flipY);
					}
					break;
				}
			}
		}
	}	
	/**
	 * Bubble sort over each layer's index list. Larger z moves later, and for equal z (the else
	 * branch only sees z1 <= z2) larger y moves later, so those sprites draw last.
	 */
	private final void sortObjects()
	{
		for (int i = 0; i < layerCount; i++)
		{
			for (int j = layers[i].count; j > 0; j--)
			{
				for (int n = 0; n < j - 1; n++)
				{
					int index1 = layers[i].indices[n];
					int index2 = layers[i].indices[n + 1];

					if (sprites[index1].z > sprites[index2].z)
					{
						int iTmp = layers[i].indices[n];
						layers[i].indices[n] = layers[i].indices[n + 1];
						layers[i].indices[n + 1] = iTmp;
					}
					else if (sprites[index1].y > sprites[index2].y && sprites[index1].z >= sprites[index2].z)
					{
						int iTmp = layers[i].indices[n];
						layers[i].indices[n] = layers[i].indices[n + 1];
						layers[i].indices[n + 1] = iTmp;
					}
				}
			}		
		}
	}
	/**
	 * Maps a right-hand screen x into logic space around the screen centre. At zoom 1 it returns w
	 * - x; with w 800, zoom 1.5 and x 100 it gives 200 + 700 = 900.
	 */
	public static final int convertMapEndXToLogic(int x, float zoom)
	{
		int w = Gbd.graphics.getWidth();
		return (int) ((w >> 1) * (zoom - 1) + (-x + w));
	}
	public static final int convertMapEndYToLogic(int y, float zoom)
	{
		int h = Gbd.graphics.getHeight();
		return (int) (h / 2 * (zoom - 1) + (y + h));
	}
	/**
	 * w / 2 is integer division before the float multiply; with w 800 and zoom 1.5 the result is x
	 * + 200, and zoom 1 returns x unchanged.
	 */
	public static final int convertMapXToLogic(int x, float zoom)
	{
		int w = Gbd.graphics.getWidth();
		return (int) (x + w / 2 * (zoom - 1));
	}
	public static final int convertMapYToLogic(int y, float zoom)
	{
		int h = Gbd.graphics.getHeight();
		return (int) (y - h / 2 * (zoom - 1));
	}

	/**
	 * Barycentric test. The strict comparisons put points on an edge or corner outside, and a
	 * zero-area triangle makes u and v infinite or NaN, so it returns false.
	 */
	public static boolean isInsideTriangle(int px, int py, int[] xs, int[] ys)
	{
		// Compute vectors
		float v0x = px - xs[0];
		float v0y = py - ys[0];

		float v1x = xs[1] - xs[0];
		float v1y = ys[1] - ys[0];

		float v2x = xs[2] - xs[0];
		float v2y = ys[2] - ys[0];

		// Compute dot products
		float dot00 = v2x * v2x +  v2y * v2y;
		float dot01 = v2x * v1x +  v2y * v1y;
		float dot02 = v2x * v0x +  v2y * v0y;
		float dot11 = v1x * v1x +  v1y * v1y;
		float dot12 = v0x * v1x +  v0y * v1y;

		// Compute barycentric coordinates
		float invDenom = 1 / (dot00 * dot11 - dot01 * dot01);
		float u = (dot11 * dot02 - dot01 * dot12) * invDenom;
		float v = (dot00 * dot12 - dot01 * dot02) * invDenom;

		// Check if point is in triangle
		return (u > 0) && (v > 0) && (u + v < 1);
	}

	public final void update()
	{
		// Zeroes every layer in the array, not only the first layerCount, so layers must be
		// refilled before the next draw or drawTiles draws no objects.
		if (loaded)
		{
			drawCount = 0;

			for (CCIsoMapObjectIndexData layer : layers)
				layer.reset();
		}
	}
	public final void draw(CCSpriteBatch batch, OrthographicCamera camera, CCRect viewRect)
	{
		if (loaded)
		{
			// dirty is set in the constructor and not cleared here, so the tile pass runs on each
			// draw.
			if (dirty)
				drawVisible(batch, camera, viewRect);

			drawTiles(batch);
		}
	}
	/**
	 * Coarse guess first: each tileHeight band holds two staggered rows, so with 64x32 tiles the
	 * point (100, 40) starts at column 1, row 2. The triangle tests then step to a neighbouring
	 * diamond.
	 */
	public int[] getTileCoords(int x, int y)
	{	
		int newX = (x / tileWidth);
		int newY = (2 * (y / tileHeight));

		int[] result = { newX, newY };

		// Java division truncates toward zero, so x from -63 to 63 all give column 0 with 64-pixel
		// tiles; only x <= -64 returns this unrefined guess.
		if (newX < 0 || newY < 0)
			return result;

		// the tile used for the lookup is clamped, the result only at the end
		if (newX > (columns - 1))
			newX = (columns - 1);

		if (newY > (rows - 1))
			newY = (rows - 1);

		x -= tiles[newY][newX].offsetX;
		y -= tiles[newY][newX].offsetY;

		int[] xs;
		int[] ys;

		xs = new int[] { 0, tileWidth >> 1, 0 };
		ys = new int[] { 0, 0, tileHeight >> 1 };

		// A point in the (0,0) corner moves to column-1 and row-1, the (w,0) corner to row-1, the
		// (w,h) corner to row+1, and the (0,h) corner to column-1 and row+1. A point in no corner
		// stays put.
		if (isInsideTriangle(x, y, xs, ys))
		{
			--result[0];
			--result[1];
		}
		else if (isInsideTriangle(x, y, new int[] { tileWidth >> 1, tileWidth, tileWidth }, new int[] { 0, 0, tileHeight >> 1 }))
		{
			--result[1];
		}
		else if (isInsideTriangle(x, y, new int[] { tileWidth, tileWidth, tileWidth >> 1 }, new int[] { tileHeight >> 1, tileHeight, tileHeight }))
		{
			++result[1];
		}
		else if (isInsideTriangle(x, y, new int[] { 0, tileWidth >> 1, 0 }, new int[] { tileHeight >> 1, tileHeight, tileHeight }))
		{
			--result[0];
			++result[1];
		}

		// Only upper bounds are clamped, so results such as -1 can come back; drawVisible clamps
		// the low ends itself.
		if (result[0] > (columns - 1))
			result[0] = (columns - 1);

		if (result[1] > (rows - 1))
			result[1] = (rows - 1);

		return result;
	}
	public final int getOriginY()
	{
		return (originY);
	}
	public final void drawVisible(CCSpriteBatch batch, OrthographicCamera camera, CCRect viewRect)
	{
		if (loaded)
		{
			final int screenHeight = Gbd.graphics.getHeight();
			final int mapX = originX >> 16;
			final int mapY = originY >> 16;

			int x0 = viewRect.left;
			int y0 = viewRect.top;
			int x1 = viewRect.right;
			int y1 = viewRect.bottom;

			int[] start = getTileCoords(x0, y0);
			// Widening by one cell before and two after takes in tiles that stick into the view;
			// e.g. start (3,5) becomes (2,4) and end (10,20) becomes (12,22) before clamping to
			// the map.
			start[0] -= 1;
			start[1] -= 1;
			int[] end = getTileCoords(x1, y1);
			end[0] += 2;
			end[1] += 2;

			if (start[0] < 0) start[0] = 0;
			if (end[0] > columns) end[0] = columns;
			if (end[1] > rows) end[1] = rows;
			if (start[1] < 0) start[1] = 0;
			for (int j = start[1]; j < end[1]; j++)
			{
				for (int i = end[0] - 1; i >= start[0]; i--)
				{
					int spriteSlot = tiles[j][i].spriteSlot;

					// A negative slot marks an empty cell; new CCIsoMapData cells default to slot
					// 0, which draws spriteIds[0].
					if (spriteSlot >= 0)
					{
						int spriteId = spriteIds[spriteSlot];

						CCSprite sprite = CCSpriteManager.sprites[spriteId];

						if (sprite != null)
						{
							batch.draw(sprite.texture,
								tiles[j][i].offsetX + mapX,
								screenHeight - (tiles[j][i].offsetY + tileHeight) + mapY,
								(int)sprite.getRegionX(),
								(int)sprite.getRegionY(),
								(int)sprite.getRegionWidth(),
								(int)sprite.getRegionHeight());																				
						}
					}
				}
			}
		}
	}	
}
