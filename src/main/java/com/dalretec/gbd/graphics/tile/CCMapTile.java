/*
 * Empty tile type with no fields or methods of its own.
 */
package com.dalretec.gbd.graphics.tile;

public class CCMapTile
{
}
