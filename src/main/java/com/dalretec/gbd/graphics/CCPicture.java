package com.dalretec.gbd.graphics;

/** Picture data formats. */
public class CCPicture {
	public enum Format {
		/**
		 * Four bytes a pixel: red, green, blue and alpha, 8 bits each.
		 */
		RGBA8888
	}
}
