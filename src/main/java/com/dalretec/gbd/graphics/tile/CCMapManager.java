/*
 * Keeps maps and view rectangles side by side, matched by array position. render draws every map
 * only when pass equals renderPass, and needs at least as many rectangles as maps.
 */
package com.dalretec.gbd.graphics.tile;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.camera.OrthographicCamera;
import com.dalretec.gbd.graphics.g2d.CCSpriteBatch;
import com.dalretec.gbd.math.CCRect;
import com.dalretec.gbd.utils.CCDisposable;

public class CCMapManager implements CCDisposable
{	
	private CCRect[] viewRects = new CCRect[0];
	private CCIsoMap[] maps = new CCIsoMap[0];
	private int renderPass;

	public final int getMapOriginY(int mapId)
	{
		return maps[mapId].getOriginY();
	}
	public void updateViewRects()
	{
		for (CCIsoMap map : maps)
			map.update();

		int w = Gbd.graphics.getWidth();
		int h = Gbd.graphics.getHeight();

		for (CCRect viewRect : viewRects)
		{		
			int offsetX = Gbd.cameras.getX(0) >> 16;
			int offsetY = Gbd.cameras.getY(0) >> 16;
			float zoom = Gbd.cameras.get(0).zoom;

			// Camera offsets are shifted from fixed point to pixels, and every rectangle gets the
			// same camera-0 values; zoom 2 on an 800-wide screen at offset 0 spans -400 to 1200.
			viewRect.left = -(int) (offsetX + (zoom - 1) * (w >> 1));
			viewRect.right = (int) (-offsetX + w + (zoom - 1) * (w >> 1));

			viewRect.top = (int) (offsetY - (zoom - 1) * (h >> 1));
			viewRect.bottom = (int) (offsetY + h + (zoom - 1) * (h >> 1));
		}
	}
	public final void render(OrthographicCamera camera, CCSpriteBatch batch, int pass)
	{
		if (renderPass == pass)
		{
			int i = 0;
			for (CCIsoMap map : maps)
			{
				map.draw(batch, camera, viewRects[i++]);
			}
		}
	}	
}
