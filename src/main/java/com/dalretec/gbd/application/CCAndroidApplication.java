package com.dalretec.gbd.application;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.widget.RelativeLayout;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.audio.CCAudio;
import com.dalretec.gbd.camera.CCCameraManager;
import com.dalretec.gbd.files.CCFiles;
import com.dalretec.gbd.graphics.g2d.CCCanvas;
import com.dalretec.gbd.graphics.g2d.CCFontManager;
import com.dalretec.gbd.graphics.g2d.CCSpriteManager;
import com.dalretec.gbd.graphics.texture.CCTextureCache;
import com.dalretec.gbd.input.CCTouchScaler;
import com.dalretec.gbd.opengl.GL11;
import com.dalretec.gbd.surfaceview.CCUserRenderer;
import com.dalretec.gbd.utils.CCTimer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's activity and the renderer of its GL surface: runs the user renderer and draws the
 * canvas each frame.
 */
public class CCAndroidApplication extends Activity implements GLSurfaceView.Renderer {
	private CCUserRenderer renderer;
	private GLSurfaceView view;
	private RelativeLayout layout;
	private boolean resourceMode;
	private byte[] resourceData;
	private int resourceLength;

	/**
	 * Sets up the engine for a width x height screen, with the given background slots, sprite slots
	 * and sprite batch size, and shows a GL surface in a layout.
	 */
	public void init(Activity activity, CCUserRenderer renderer, int width, int height, int slots, int spriteCount,
			int batchSize) {
		this.renderer = renderer;
		Gbd.app = this;
		Gbd.files = new CCFiles(activity.getAssets());
		Gbd.audio = new CCAudio(activity.getAssets());
		Gbd.touchScaler = new CCTouchScaler(width, height);
		Gbd.fonts = new CCFontManager();
		Gbd.gl = Gbd.gl11 = new GL11();
		Gbd.textureCache = new CCTextureCache();
		Gbd.cameras = new CCCameraManager(1);
		Gbd.sprites = new CCSpriteManager();
		Gbd.sprites.allocate(spriteCount);
		Gbd.graphics = new CCCanvas(width, height, slots, batchSize);
		CCTimer.tick();
		// Every Gbd object is made above, before setRenderer starts the GL thread that uses them.
		view = new GLSurfaceView(activity);
		// From here on, onSurfaceCreated, onSurfaceChanged and onDrawFrame run on the GL thread,
		// not the UI thread.
		view.setRenderer(this);
		layout = new RelativeLayout(activity);
		layout.addView(view);
		// getLayout() hands out this layout, so other views can go over the GL surface.
		activity.setContentView(layout);
	}

	/** The layout that holds the GL surface. */
	public RelativeLayout getLayout() {
		return layout;
	}

	/** Set while the textures of a sprite table load. */
	public void setResourceMode(boolean resourceMode) {
		this.resourceMode = resourceMode;
	}

	/** The bytes of the sprite table being loaded, and the length of its header. */
	public void setResourceData(byte[] data, int length) {
		this.resourceData = data;
		this.resourceLength = length;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		renderer.surfaceCreated();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The viewport is the whole surface and begin() projects width x height onto it, so the
		// canvas stretches to fit.
		Gbd.gl11.glViewport(0, 0, width, height);
		Gbd.touchScaler.resize(width, height);
		renderer.surfaceChanged(gl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		CCTimer.tick();
		// Order matters: the queue is reset, drawFrame queues this frame's sprites, then
		// graphics.draw draws them.
		Gbd.sprites.reset();
		renderer.drawFrame();
		Gbd.graphics.draw();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// view.onPause waits for the GL thread to pause, so no frame runs during renderer.pause.
		view.onPause();
		renderer.pause();
		Gbd.audio.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
		renderer.resume();
		Gbd.audio.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		renderer.dispose();
		Gbd.audio.release();
	}
}
