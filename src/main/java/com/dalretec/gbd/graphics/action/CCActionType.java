package com.dalretec.gbd.graphics.action;

/** The full-screen actions of the canvas. */
public enum CCActionType {
	/**
	 * The alpha of the black cover goes from 1 to 0; for FadeOutToBlack it goes from 0 to 1.
	 */
	FadeInFromBlack,
	FadeOutToBlack
}
