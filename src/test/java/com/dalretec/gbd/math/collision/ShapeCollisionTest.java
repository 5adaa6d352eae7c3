/*
 * Unit tests of CCShapeCollision's static checks against a 10 by 10 square given as x, y pairs.
 */
package com.dalretec.gbd.math.collision;

import static com.dalretec.gbd.math.collision.CCShapeCollision.collideLineOnPolygon;
import static com.dalretec.gbd.math.collision.CCShapeCollision.collidePolygonPolygon;
import static com.dalretec.gbd.math.collision.CCShapeCollision.isLineSegmentCross;
import static com.dalretec.gbd.math.collision.CCShapeCollision.rectangleCircleCollision;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShapeCollisionTest {
	private static final float[] SQUARE = { 0, 0, 10, 0, 10, 10, 0, 10 };

	@Test
	public void aLineCrossingOnlyTheClosingEdgeHitsThePolygon() {
		// The segment from (-5, 5) to (5, 5) crosses only x = 0, the edge that runs from the last
		// vertex (0, 10) back to the first (0, 0).
		assertTrue(collideLineOnPolygon(-5, 5, 5, 5, SQUARE.clone(), 4));
	}

	@Test
	public void angledTestsLeaveTheCallersShapesAsTheyWere() {
		float[] square = SQUARE.clone();
		float[] other = { 20, 0, 30, 0, 30, 10, 20, 10 };
		// Three rounds, so a rotation left behind in the arrays would add up and show in the final
		// check.
		for (int i = 0; i < 3; i++) {
			assertFalse(collideLineOnPolygon(12, -5, 12, 15, square, 4, 5, 5, 0.3f));
			assertFalse(collidePolygonPolygon(square, 4, 5, 5, 0.3f, other, 4, 25, 5, 0.3f));
		}
		assertArrayEquals(SQUARE, square, 0);
		assertArrayEquals(new float[] { 20, 0, 30, 0, 30, 10, 20, 10 }, other, 0);
	}

	@Test
	public void segmentsAtUnitScaleCrossByTheirExactCrossProducts() {
		// Both ends of (0.6, 0) to (0.9, 0.2) lie below y = x, so there is no crossing; the second
		// pair meets at (1, 0).
		assertFalse(isLineSegmentCross(0, 0, 0.5f, 0.5f, 0.6f, 0, 0.9f, 0.2f));
		assertTrue(isLineSegmentCross(0, 0, 4, 0, 1, -0.1f, 1, 0.75f));
	}

	@Test
	public void aCircleBesideARectangleSideOverlapsIt() {
		// y grows downwards: t is the top, b the bottom
		assertTrue(rectangleCircleCollision(0, 0, 10, 100, -2, 50, 5));
		// (-2, 50) is 2 from the left side, inside radius 5. (-4, -4) and (14, 104) are 4 off both
		// sides of a corner, sqrt(32) = 5.66 away, beyond the radius.
		assertFalse(rectangleCircleCollision(0, 0, 10, 100, -4, -4, 5));
		assertFalse(rectangleCircleCollision(0, 0, 10, 100, 14, 104, 5));
	}
}
