/*
 * Ray that copies the given origin and stores the direction normalized to unit length. The static
 * temp vector is shared by every instance.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.Vector3;

import java.io.Serializable;

public class CCRay implements Serializable {

    static Vector3 temp = new Vector3();
    public final Vector3 origin = new Vector3();
    public final Vector3 direction = new Vector3();

    public CCRay(Vector3 origin, Vector3 direction) {
        this.origin.set(origin);
        // Normalizing once here lets code that reads direction treat it as unit length.
        this.direction.set(direction).normalize();
    }

    @Override
    public String toString() {
        return "ray [" + origin + ":" + direction + "]";
    }
}
