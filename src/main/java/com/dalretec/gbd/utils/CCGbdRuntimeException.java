/*
 * Unchecked engine error with only a message, thrown for example when CCTexture cannot decode a
 * texture.
 */
package com.dalretec.gbd.utils;

public class CCGbdRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CCGbdRuntimeException(String message) {
		super(message);
	}
}
