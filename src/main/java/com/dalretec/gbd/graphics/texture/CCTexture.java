/*
 * Loads a PNG through BitmapFactory, or makes an empty ARGB_8888 bitmap, and uploads it as one
 * linear-filtered 2D texture. Width and height are taken from the decoded bitmap. The texture name
 * stays in handle until dispose deletes it. Every constructor issues GL calls, so it must run
 * where a GL context is current.
 */
package com.dalretec.gbd.graphics.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.dalretec.gbd.Gbd;
import com.dalretec.gbd.files.FileHandle;
import com.dalretec.gbd.graphics.CCPicture;
import com.dalretec.gbd.utils.CCGbdRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/** A GL texture; a .tex file is a PNG image. */
public class CCTexture {
	private static final int GL_TEXTURE_2D = 3553;
	private static final int GL_TEXTURE_MIN_FILTER = 10241;
	private static final int GL_TEXTURE_MAG_FILTER = 10240;
	private static final int GL_LINEAR = 9729;

	private final FileHandle file;
	private final int[] handle = new int[1];
	private int width;
	private int height;

	public CCTexture(FileHandle file) {
		this.file = file;
		Bitmap bitmap;
		// The stream is closed before upload; a read error and an image BitmapFactory cannot
		// decode both end in the same CCGbdRuntimeException.
		try (InputStream input = file.read()) {
			bitmap = BitmapFactory.decodeStream(input);
		} catch (IOException e) {
			bitmap = null;
		}
		if (bitmap == null) {
			throw new CCGbdRuntimeException("Can't decode texture " + file);
		}
		upload(bitmap);
	}

	public CCTexture(String path) {
		this(Gbd.files.getHandle(path));
	}

	/** A blank texture of the given size. */
	public CCTexture(int width, int height, CCPicture.Format format) {
		this.file = null;
		upload(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	private void upload(Bitmap bitmap) {
		// The size is read before recycle, because the bitmap cannot be used after recycle.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		Gbd.gl11.glGenTextures(1, handle, 0);
		// The filter parameters and the image apply to whichever texture is bound, so the bind
		// must come first; the new texture stays bound afterwards.
		bind();
		Gbd.gl11.glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
		Gbd.gl11.glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
		GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
		// After texImage2D, GL holds its own copy of the pixels, so the bitmap's memory can be
		// freed.
		bitmap.recycle();
	}

	public void bind() {
		Gbd.gl11.glBindTexture(GL_TEXTURE_2D, handle[0]);
	}

	public void dispose() {
		Gbd.gl11.glDeleteTextures(1, handle, 0);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
