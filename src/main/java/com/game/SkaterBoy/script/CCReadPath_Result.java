package com.game.SkaterBoy.script;

public class CCReadPath_Result {

	public int[] coords;
	public int startIndex;
	public int endIndex;
	public boolean found;
}
