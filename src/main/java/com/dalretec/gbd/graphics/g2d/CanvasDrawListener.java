/*
 * Defines a callback that receives one int index through onDraw.
 */
package com.dalretec.gbd.graphics.g2d;

public interface CanvasDrawListener {
	void onDraw(int index);
}
