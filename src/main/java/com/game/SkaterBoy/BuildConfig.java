package com.game.SkaterBoy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
