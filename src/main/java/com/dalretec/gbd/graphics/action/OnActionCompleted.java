package com.dalretec.gbd.graphics.action;

/** Called back by the canvas when a screen action ends. */
public interface OnActionCompleted {
	/** A fade-in from black has ended. */
	void resetState();

	/** A fade-out to black has ended. */
	void onTransitionDone();
}
