/*
 * Serializable class with no fields or methods, so instances carry no state.
 */
package com.dalretec.gbd.math.collision;

import java.io.Serializable;

public class CCSegment implements Serializable {

}
