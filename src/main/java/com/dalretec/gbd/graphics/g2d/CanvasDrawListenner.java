package com.dalretec.gbd.graphics.g2d;

public interface CanvasDrawListenner {
	void onDraw(int index);
}
