/*
 * 2D overlap tests for circles, axis-aligned rectangles, line segments and polygons given as flat
 * x,y arrays, where vertex i sits at indices 2i and 2i+1. Polygon tests follow the separating-axis
 * method: every candidate axis is projected onto, and a single non-overlapping projection means no
 * collision. Projection helpers write their results into the static interval fields and rotation
 * writes into rotatedX and rotatedY, so callers must read those values before the next helper
 * call. The rotating overloads rotate a cloned vertex array about a pivot, then delegate to the
 * plain versions.
 */
package com.dalretec.gbd.math.collision;

import com.dalretec.gbd.math.MathUtils;

public class CCShapeCollision {

    // Scratch results written by the projection and rotation helpers.
    public static float intervalMin;
    public static float intervalMax;
    /**
     * Read back by the rotating overloads straight after each rotation call.
     */
    public static float rotatedX;
    public static float rotatedY;

    public static boolean circleCollision(float cx1, float cy1, float r1, float cx2, float cy2,
            float r2) {
        // Compares squared distance to the squared radius sum to avoid a square root; touching
        // counts as a hit, e.g. centers (0,0) and (3,4) with radii 2 and 3 give 25 > 25 false, so
        // true.
        if ((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2) * (cy1 - cy2) > (r1 + r2) * (r1 + r2)) {
            return false;
        }
        return true;
    }

    /**
     * Tests the segment against every edge, the last edge closing back to vertex 0, and returns on
     * the first crossing; only edge crossings count, so a segment lying wholly inside the polygon
     * gives false.
     */
    public static final boolean collideLineOnPolygon(float x1, float y1, float x2, float y2,
            float poly[], int sides) {

        for (int i = 0; i < sides; i++) {
            if (i < sides - 1) {
                if (isLineSegmentCross(x1, y1, x2, y2, poly[i * 2], poly[i * 2 + 1],
                        poly[(i + 1) * 2], poly[(i + 1) * 2 + 1])) {
                    return true;
                }
            } else {
                if (isLineSegmentCross(x1, y1, x2, y2, poly[i * 2], poly[i * 2 + 1], poly[0], poly[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final boolean collideLineOnPolygon(float x1, float y1, float x2, float y2,
            float poly[], int sides, float x, float y, float angle) {

        if (angle != 0) {
            // The clone keeps the caller's array unchanged; with angle 0 the original array is
            // used as is.
            poly = poly.clone();
            for (int i = 0; i < sides; i++) {
                rotation(x, y, poly[i * 2], poly[i * 2 + 1], angle);
                poly[i * 2] = rotatedX;
                poly[i * 2 + 1] = rotatedY;
            }
        }

        return collideLineOnPolygon(x1, y1, x2, y2, poly, sides);
    }

    public static final boolean collidePolygonPolygon(float p1[], int sides1, float x1, float y1,
            float angle1, float p2[], int sides2, float x2, float y2, float angle2) {

        if (angle1 != 0) {
            p1 = p1.clone();
            for (int i = 0; i < sides1; i++) {
                rotation(x1, y1, p1[i * 2], p1[i * 2 + 1], angle1);
                p1[i * 2] = rotatedX;
                p1[i * 2 + 1] = rotatedY;
            }
        }

        if (angle2 != 0) {
            p2 = p2.clone();
            for (int i = 0; i < sides2; i++) {
                rotation(x2, y2, p2[i * 2], p2[i * 2 + 1], angle2);
                p2[i * 2] = rotatedX;
                p2[i * 2 + 1] = rotatedY;
            }
        }

        return collidePolygonPolygon(p1, sides1, p2, sides2);
    }

    /**
     * Edge normals of both polygons are tried as axes; the separating-axis result is exact for
     * convex polygons.
     */
    public static final boolean collidePolygonPolygon(float p1[], int sides1, float p2[],
            int sides2) {
        float nax;
        float nay;
        int j = sides1 - 1;
        // j trails i by one vertex and starts at the last, so for three sides the edges are (0,2),
        // (1,0), (2,1), closing the loop.
        for (int i = 0; i < sides1; j = i++) {
            float ax = vectSub(p1[i * 2], p1[j * 2]);
            float ay = vectSub(p1[i * 2 + 1], p1[j * 2 + 1]);

            // The perpendicular is not normalized; both shapes are projected onto the same axis,
            // so the scale does not change whether they overlap.
            nax = vectPerpX(ax, ay);
            nay = vectPerpY(ax, ay);

            if (!collidePolygonPolygonAxis(nax, nay, p1, sides1, p2, sides2)) {
                return false;
            }
        }

        j = sides2 - 1;
        for (int i = 0; i < sides2; j = i++) {
            float ax = vectSub(p2[i * 2], p2[j * 2]);
            float ay = vectSub(p2[i * 2 + 1], p2[j * 2 + 1]);

            nax = vectPerpX(ax, ay);
            nay = vectPerpY(ax, ay);

            if (!collidePolygonPolygonAxis(nax, nay, p1, sides1, p2, sides2)) {
                return false;
            }
        }

        return true;
    }

    private static final boolean collidePolygonPolygonAxis(float ax, float ay, float p1[],
            int sides1, float p2[], int sides2) {

        polygonInterval(ax, ay, p1, sides1);

        float minA = CCShapeCollision.intervalMin;
        float maxA = CCShapeCollision.intervalMax;

        polygonInterval(ax, ay, p2, sides2);

        float minB = CCShapeCollision.intervalMin;
        float maxB = CCShapeCollision.intervalMax;

        // Touching intervals count as overlap: [0,2] and [2,5] give true.
        return (minA <= maxB && minB <= maxA);

    }

    /**
     * Besides the edge normals, the axis from each vertex to the circle center is tested, which
     * separates circles lying beyond a corner.
     */
    public static final boolean collidePolygonSphere(float poly[], int sides, float x1, float y1,
            float r) {
        float nax;
        float nay;
        int j = sides - 1;
        for (int i = 0; i < sides; j = i++) {

            float ax = vectSub(poly[i * 2], poly[j * 2]);
            float ay = vectSub(poly[i * 2 + 1], poly[j * 2 + 1]);

            nax = vectPerpX(ax, ay);
            nay = vectPerpY(ax, ay);

            if (!collidePolygonSphereAxis(nax, nay, poly, sides, x1, y1, r)) {
                return false;
            }
        }

        for (int i = 0; i < sides; i++) {
            // If the center sits exactly on a vertex this axis is zero, both intervals collapse to
            // [0,0] and the test passes.
            float ax = vectSub(x1, poly[i * 2]);
            float ay = vectSub(y1, poly[i * 2 + 1]);

            if (!collidePolygonSphereAxis(ax, ay, poly, sides, x1, y1, r)) {
                return false;
            }
        }

        return true;
    }

    private static final boolean collidePolygonSphereAxis(float ax, float ay, float poly[],
            int sides, float x1, float y1, float r) {

        polygonInterval(ax, ay, poly, sides);

        float minA = CCShapeCollision.intervalMin;
        float maxA = CCShapeCollision.intervalMax;

        // Must run after minA and maxA are read, since it overwrites the same static fields.
        sphereInterval(ax, ay, x1, y1, r);

        float minB = CCShapeCollision.intervalMin;
        float maxB = CCShapeCollision.intervalMax;

        return (minA <= maxB && minB <= maxA);

    }

    /**
     * Inclusive integer interval overlap: [0,5] and [5,9] give true.
     */
    public static final boolean collideSegmentOnSegment(int l0, int r0, int l1, int r1) {
        return (l0 <= r1 && r0 >= l1);
    }

    public static final float disSquare(float x1, float y1, float x2, float y2) {
        return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
    }

    /**
     * Signed gap between two intervals, positive when they are apart: A=[0,2], B=[5,7] gives
     * 5-2=3; A=[4,6], B=[0,5] gives 4-5=-1, an overlap.
     */
    private static final float intervalDistance(float minA, float maxA, float minB, float maxB) {
        if (minA < minB) {
            return minB - maxA;
        } else {
            return minA - maxB;
        }
    }

    public static final boolean isLineSegmentCross(float pFirst1x, float pFirst1y, float pFirst2x,
            float pFirst2y, float pSecond1x, float pSecond1y, float pSecond2x, float pSecond2y) {
        // only the signs of the cross products count
        long l1, l2, s1, s2;
        // l1 and l2 give the side of each second-segment endpoint relative to the first segment's
        // line; s1 and s2 give the side of each first-segment endpoint relative to the second
        // line.
        l1 = (long) Math.signum((pSecond1y - pFirst2y) * pFirst1x + (pFirst1y - pSecond1y) * pFirst2x
                + (pFirst2y - pFirst1y) * pSecond1x);
        l2 = (long) Math.signum((pSecond2y - pFirst2y) * pFirst1x + (pFirst1y - pSecond2y) * pFirst2x
                + (pFirst2y - pFirst1y) * pSecond2x);
        s1 = (long) Math.signum((pFirst1y - pSecond2y) * pSecond1x + (pSecond1y - pFirst1y) * pSecond2x
                + (pSecond2y - pSecond1y) * pFirst1x);
        s2 = (long) Math.signum((pFirst2y - pSecond2y) * pSecond1x + (pSecond1y - pFirst2y) * pSecond2x
                + (pSecond2y - pSecond1y) * pFirst2x);
        // The XOR of two signs is negative when exactly one of them is negative. Example:
        // (0,0)-(2,2) against (0,2)-(2,0) gives l1=-1, l2=1, s1=1, s2=-1, so both clauses hold and
        // the result is true.
        return !((l1 ^ l2) >= 0 && (l1 != 0 || l2 != 0))
                && ((s1 ^ s2) < 0 || (s1 == 0 && s2 == 0));
    }

    /**
     * Only the polygon's edge normals are tested, with no vertex-to-center axes as in
     * collidePolygonSphere; touching counts as a collision because only a positive gap separates.
     */
    public static boolean polygonCircleCollision(float p1[], int sides1, float x, float y, float r) {
        int j = sides1 - 1;
        for (int i = 0; i < sides1; j = i++) {
            float ax = vectSub(p1[i * 2], p1[j * 2]);
            float ay = vectSub(p1[i * 2 + 1], p1[j * 2 + 1]);

            float nx = vectPerpX(ax, ay);
            float ny = vectPerpY(ax, ay);

            projectPolygon(nx, ny, p1, sides1);
            
            float minA = CCShapeCollision.intervalMin;
            float maxA = CCShapeCollision.intervalMax;

            projectCircle(nx, ny, x, y, r);

            if (intervalDistance(minA, maxA, CCShapeCollision.intervalMin, CCShapeCollision.intervalMax) > 0) {
                return false;
            }
        }

        return true;
    }

    public static boolean polygonCollision(float p1[], int sides1, float p2[], int sides2) {
        float nx;
        float ny;
        int j = sides1 - 1;
        // One loop walks the edges of both polygons: i below sides1 selects p1 edges, and the rest
        // select p2 edges.
        for (int i = 0; i < sides1 + sides2; j = i++) {
            float ax, ay;
            if (i < sides1) {
                ax = vectSub(p1[i * 2], p1[j * 2]);
                ay = vectSub(p1[i * 2 + 1], p1[j * 2 + 1]);
            } else {
                // previous vertex of the second polygon, wrapping to its last one
                int k = i == sides1 ? sides2 - 1 : j - sides1;
                ax = vectSub(p2[(i - sides1) * 2], p2[k * 2]);
                ay = vectSub(p2[(i - sides1) * 2 + 1], p2[k * 2 + 1]);
            }

            nx = vectPerpX(ax, ay);
            ny = vectPerpY(ax, ay);

            projectPolygon(nx, ny, p1, sides1);

            float minA = CCShapeCollision.intervalMin;
            float maxA = CCShapeCollision.intervalMax;

            projectPolygon(nx, ny, p2, sides2);

            if (intervalDistance(minA, maxA, CCShapeCollision.intervalMin, CCShapeCollision.intervalMax) > 0) {
                return false;
            }

        }
        return true;
    }

    private static final void polygonInterval(float nx, float ny, float poly[], int sides) {
        float dotProduct = vectDot(poly[0], poly[1], nx, ny);
        // Seeding both bounds with vertex 0 lets the else-if be safe and needs at least one vertex
        // in the array.
        intervalMin = intervalMax = dotProduct;

        for (int i = 1; i < sides; i++) {
            dotProduct = vectDot(poly[i * 2], poly[i * 2 + 1], nx, ny);

            if (dotProduct < intervalMin) {
                intervalMin = dotProduct;
            } else if (dotProduct > intervalMax) {
                intervalMax = dotProduct;
            }
        }

    }

    private static final void projectCircle(float nx, float ny, float x, float y, float r) {
        float dotProduct = vectDot(nx, ny, x, y);
        float mag = vectLength(nx, ny);

        // The radius is scaled by the axis length because the axis is not normalized, giving the
        // same units as the polygon projection.
        intervalMin = dotProduct - mag * r;
        intervalMax = dotProduct + mag * r;
    }

    private static final void projectPolygon(float nx, float ny, float poly[], int sides) {
        float dotProduct = vectDot(nx, ny, poly[0], poly[1]);
        intervalMin = intervalMax = dotProduct;

        // Starting at 0 projects vertex 0 again, which leaves the bounds unchanged.
        for (int i = 0; i < sides; i++) {
            dotProduct = vectDot(nx, ny, poly[i * 2], poly[i * 2 + 1]);

            if (dotProduct < intervalMin) {
                intervalMin = dotProduct;
            } else if (dotProduct > intervalMax) {
                intervalMax = dotProduct;
            }
        }
    }

    public static boolean rectangleCircleCollision(float l, float t, float r, float b, float cx,
            float cy, float cr) {
        // t is the smaller y bound and b the larger. The rectangle is grown by the radius with
        // strict bounds, then in a corner region the circle must also reach the corner: rect
        // (0,0,10,10) and circle (-3,-3) radius 4 pass the bounds, but 18 > 16 gives false.
        if (cx > l - cr && cx < r + cr && cy > t - cr && cy < b + cr) {
            if (cx < l && cy < t && disSquare(l, t, cx, cy) > cr * cr) {
                return false;
            } else if (cx > r && cy < t && disSquare(r, t, cx, cy) > cr * cr) {
                return false;
            } else if (cx < l && cy > b && disSquare(l, b, cx, cy) > cr * cr) {
                return false;
            } else if (cx > r && cy > b && disSquare(r, b, cx, cy) > cr * cr) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static final void rotation(float x0, float y0, float x1, float y1, float angle) {
        // Rotates (x1,y1) about (x0,y0); when cos is 0 and sin is 1, the point (x0+1,y0) maps to
        // (x0,y0-1).
        rotatedX = MathUtils.cos(angle) * (x1 - x0) + MathUtils.sin(angle) * (y1 - y0) + x0;
        rotatedY = -MathUtils.sin(angle) * (x1 - x0) + MathUtils.cos(angle) * (y1 - y0) + y0;
    }

    private static final void sphereInterval(float nx, float ny, float x, float y, float r) {
        float mag = vectLength(nx, ny);
        float dot = vectDot(nx, ny, x, y);

        // Example: axis (3,4), center (1,0), radius 2 gives dot 3, length 5 and interval [-7,13].
        intervalMin = dot - mag * r;
        intervalMax = dot + mag * r;
    }

    public static final float vectDot(float x0, float y0, float x1, float y1) {
        return x0 * x1 + y0 * y1;
    }

    public static final float vectLength(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    public static final float vectPerpX(float x, float y) {
        // Together with vectPerpY this maps (x,y) to (-y,x), e.g. (1,0) to (0,1).
        return (-y);
    }

    public static final float vectPerpY(float x, float y) {
        return (x);
    }

    public static final float vectSub(float x0, float x1) {
        return (x0 - x1);
    }
}
