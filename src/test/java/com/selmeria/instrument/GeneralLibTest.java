/*
 * Checks GeneralLib's survey formulas against hand-worked numbers: a polar observation turned into
 * a coordinate, azimuths by quadrant, and single offsets.
 */
package com.selmeria.instrument;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeneralLibTest {
	private final GeneralLib lib = new GeneralLib();

	@Test
	public void polarObservationGivesTargetCoordinate() {
		// 12.345 m slope distance, zenith 90°30'15", direction 45°30'20", station (1000, 2000, 50).
		double v = 90 + 30 / 60.0 + 15 / 3600.0, h = 45 + 30 / 60.0 + 20 / 3600.0;
		// Horizontal distance 12.345 × sin(zenith) ≈ 12.3445 splits by the direction's cosine and
		// sine into 8.6515 and 8.8056; the height is 50 − 0.1086 + 1.5 − 1.8.
		GeneralLib.Coordinate c = lib.CalcTargetCoordinate(12.345, h, v, 1000, 2000, 50, 1.5, 1.8);
		assertEquals(1008.6515, c.getDX(), 1e-4);
		assertEquals(2008.8056, c.getDY(), 1e-4);
		assertEquals(49.5914, c.getDZ(), 1e-4);
	}

	@Test
	public void azimuthQuadrants() {
		// The first difference is taken as north and the second as east, giving degrees from 0 to
		// 360: (−1, −1) lies at 225.
		assertEquals(90, lib.Azimuth(0, 5), 1e-9);
		assertEquals(225, lib.Azimuth(-1, -1), 1e-9);
		assertEquals(315, lib.Azimuth(1, -1), 1e-9);
	}

	@Test
	public void offsetDirections() {
		// Survey point (0, 0), station at (10, 0): front moves toward the station, right turns +90°.
		GeneralLib.Coordinate front = lib.CalcSingleOffset(10, 0, 0, 0, 0, 5, 1, 2);
		assertEquals(2, front.getDX(), 1e-9);
		GeneralLib.Coordinate right = lib.CalcSingleOffset(10, 0, 0, 0, 0, 5, 3, 2);
		assertEquals(2, right.getDY(), 1e-9);
		assertEquals(5, right.getDZ(), 1e-9);
	}
}
