/*
 * Plain mutable holder of four public result fields, with no behavior.
 */
package com.game.SkaterBoy.script;

public class CCReadPath_Result {

	public int[] attrs;
	public int groundY;
	public int deltaY;
	public boolean found;
}
