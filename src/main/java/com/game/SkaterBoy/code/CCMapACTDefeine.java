/*
 * Declares an empty public class with no fields or methods.
 */
package com.game.SkaterBoy.code;

public class CCMapACTDefeine {
}
