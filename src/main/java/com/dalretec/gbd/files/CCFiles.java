package com.dalretec.gbd.files;

import android.content.res.AssetManager;

/** Opens the application's asset files by path. */
public class CCFiles {
	private final AssetManager assets;

	public CCFiles(AssetManager assets) {
		this.assets = assets;
	}

	/**
	 * Opens nothing: the handle opens the asset at each read().
	 */
	public FileHandle getHandle(String path) {
		return new FileHandle(assets, path);
	}
}
