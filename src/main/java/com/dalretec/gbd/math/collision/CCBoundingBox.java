/*
 * Axis-aligned 3D box whose min and max corners are kept ordered per axis, with center and size
 * recomputed from them on every set. reset collapses the box to a single point at the origin. The
 * eight corner vectors are allocated up front, and dirty is raised by each change.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.Vector3;

import java.io.Serializable;

public class CCBoundingBox implements Serializable {

    final Vector3[] corners = new Vector3[8];
    public final Vector3 min = new Vector3();
    public final Vector3 max = new Vector3();
    final Vector3 center = new Vector3();
    final Vector3 size = new Vector3();
    boolean dirty = true;

    public CCBoundingBox() {
        dirty = true;
        for (int i = 0; i < 8; i++) {
            corners[i] = new Vector3();
        }
        reset();
    }

    /**
     * With a NaN argument the comparison is false, so max returns b and min returns a.
     */
    static float max(float a, float b) {
        return !(a > b) ? b : a;
    }

    static float min(float a, float b) {
        return !(a > b) ? a : b;
    }

    public CCBoundingBox reset() {
        dirty = true;
        // Passes the box's own min and max into set; set builds all of its arguments before
        // writing, and once min holds the smaller values the max step still picks the larger ones.
        return set(min.set(0, 0, 0), max.set(0, 0, 0));
    }

    public CCBoundingBox set(Vector3 minimum, Vector3 maximum) {
        // Each axis is ordered on its own: set((3,0,5),(1,2,4)) gives min (1,0,4), max (3,2,5),
        // center (2,1,4.5) and size (2,2,1).
        this.min.set(((minimum.x < maximum.x ? minimum.x : maximum.x)),
                ((minimum.y < maximum.y ? minimum.y : maximum.y)),
                ((minimum.z < maximum.z ? minimum.z : maximum.z)));
        this.max.set(((minimum.x > maximum.x ? minimum.x : maximum.x)),
                ((minimum.y > maximum.y ? minimum.y : maximum.y)),
                ((minimum.z > maximum.z ? minimum.z : maximum.z)));
        this.center.set(min).add(max).scale(0.5f);
        this.size.set(max).sub(min);
        dirty = true;
        return this;
    }

    @Override
    public String toString() {
        return "[" + min + "|" + max + "]";
    }

}
