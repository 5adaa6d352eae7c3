/*
 * Global debug switch; setEnabled writes the same public static field that callers can read
 * directly.
 */
package com.dalretec.gbd.utils;

public class CCDebug {
	public static boolean enabled = false;

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}
}
