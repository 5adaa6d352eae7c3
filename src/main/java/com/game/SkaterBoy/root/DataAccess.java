/*
 * Opens app-private files as buffered data streams for writing and reading. An open returns false
 * only when the file cannot be found. The matching close must follow, and for output the close is
 * what flushes the buffer to the file.
 */
package com.game.SkaterBoy.root;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataAccess {
	/**
	 * Static, so every instance shares one input stream; opening input on one instance replaces
	 * the stream seen by all of them.
	 */
	public static DataInputStream inputStream = null;
	File file = null;
	public int remaining = 0;
	public DataOutputStream outputStream = null;
	public int writeCount = 0;
	
	public void closeOutput() {
		writeCount = 0;
		try {
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	public boolean openOutput(Context context, String path) {
        boolean ret = true;
		try {
			FileOutputStream fout =
		       context.openFileOutput(path,Context.MODE_PRIVATE);
			BufferedOutputStream bos = new BufferedOutputStream(fout);
			outputStream = new DataOutputStream(bos);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	public void closeInput() {
		remaining = 0;
		try {
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

	public boolean openInput(Context context, String path) {
        boolean ret = true;
		try {
			FileInputStream fin = context.openFileInput(path);
			BufferedInputStream bis = new BufferedInputStream(fin);
			inputStream = new DataInputStream(bis);
	        // remaining is the byte count available at open; an IOException here still returns
	        // true.
	        remaining = inputStream.available();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ret = false;
	    } catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
