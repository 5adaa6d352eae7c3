/*
 * Layer's sprite index list; reset keeps the array, clearing only count.
 */
package com.dalretec.gbd.graphics.tile;

public class CCIsoMapObjectIndexData
{
	public int indices[];
	public int count;	

	public void reset()
	{
		count = 0;
	}
}
