package com.dalretec.gbd.files;

import android.content.res.AssetManager;

import com.dalretec.gbd.utils.CCGbdRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/** A file among the application's assets. */
public class FileHandle {
	private final AssetManager assets;
	private final String path;

	FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public InputStream read() {
		try {
			// Each call opens a new stream, which the caller must close.
			return assets.open(path);
		} catch (IOException e) {
			throw new CCGbdRuntimeException("Can't open " + path + ": " + e);
		}
	}

	/** The length in bytes: what an asset stream has left to read when it opens. */
	public long length() {
		// Opens and closes its own stream on each call.
		try (InputStream input = read()) {
			return input.available();
		} catch (IOException e) {
			throw new CCGbdRuntimeException("Can't read " + path + ": " + e);
		}
	}

	@Override
	public String toString() {
		return path;
	}
}
