/*
 * Per-tile cell data; slot starts at 0, extra coordinates at -1.
 */
package com.dalretec.gbd.graphics.tile;

public class CCIsoMapData
{
	public int spriteSlot;

	public int offsetX;
	public int offsetY;

	public int extraX;
	public int extraY;
	public CCIsoMapData()
	{
		spriteSlot = 0;

		extraY = extraX = -1;
	}
}
