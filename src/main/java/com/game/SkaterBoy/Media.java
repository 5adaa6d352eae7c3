/*
 * Declares an empty final class with no members.
 */
package com.game.SkaterBoy;

public final class Media {
}
