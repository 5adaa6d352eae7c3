package com.dalretec.gbd;

import com.dalretec.gbd.application.CCAndroidApplication;
import com.dalretec.gbd.audio.CCAudio;
import com.dalretec.gbd.camera.CCCameraManager;
import com.dalretec.gbd.files.CCFiles;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.g2d.CCFontManager;
import com.dalretec.gbd.graphics.g2d.CCSpriteManager;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.input.CCTouchScaler;
import com.dalretec.gbd.opengl.GL11;

/** The engine's objects, set up by CCAndroidApplication. */
public class Gbd {
	/**
	 * Null until CCAndroidApplication.init sets them; the engine classes read them, so nothing may
	 * use them before that.
	 */
	public static CCAndroidApplication app;
	public static CCFiles files;
	public static CCAudio audio;
	public static CCCanvas graphics;
	/** touch positions onto the screen */
	public static CCTouchScaler touchScaler;
	/** bitmap fonts */
	public static CCFontManager fonts;
	/** the sprite frames and the sprite queue */
	public static CCSpriteManager sprites;
	public static CCTextureCache textureCache;
	/**
	 * init makes one camera, so only index 0 exists.
	 */
	public static CCCameraManager cameras;
	/** the GL used to create buffers; the same as gl11 on this GL ES 1.1 engine */
	public static GL11 gl;
	public static GL11 gl11;
}
