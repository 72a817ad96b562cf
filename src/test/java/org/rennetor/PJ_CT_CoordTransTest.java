/*
 * Checks the chain from latitude, longitude and height to grid x, y and height, and its separate
 * steps: Bursa datum shift, plane four-parameter transform, height fitting, projection and its
 * inverse, and the Cartesian-to-geodetic step. JUnit builds a fresh instance for each test, so the
 * setup block's WGS84-to-Beijing-54 Gauss settings (central meridian 114, easting offset 500000,
 * scale 1) start unchanged in every test, which then alters only what it checks.
 */
package org.rennetor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PJ_CT_CoordTransTest {
	private final PJ_CT_CoordTrans trans = new PJ_CT_CoordTrans();

	// The objects as Aapplication.initCoordinateSystem sets them up.
	private final PJ_CT_Ellipsoid src = new PJ_CT_Ellipsoid(), dst = new PJ_CT_Ellipsoid();
	private final PJ_CT_Projection proj = new PJ_CT_Projection();
	private final PJ_CT_Bursary bursary = new PJ_CT_Bursary();
	private final PJ_CT_Plane plane = new PJ_CT_Plane();
	private final PJ_CT_ElevFitting fitting = new PJ_CT_ElevFitting();
	{
		src.setEtSelected(PJ_CT_Ellipsoid.EllipsoidType.ET_WGS_1984);
		dst.setEtSelected(PJ_CT_Ellipsoid.EllipsoidType.ET_CHINA_BEIJING_1954);
		proj.setPtSelected(PJ_CT_Projection.ProjectionType.PT_GAUSS);
		proj.setDCentralMeridian(114);
		proj.setDDeltaEasting(500000);
		proj.setDScaleFactor(1.0);
		plane.setDDimension(1);
	}

	/**
	 * Takes degrees, converts them to radians for pj_ct_BLH2xyh and returns x, y and height in
	 * that order.
	 */
	private double[] chain(double bDeg, double lDeg, double h) {
		double[] res = new double[3];
		trans.pj_ct_BLH2xyh(src, dst, proj, bursary, plane, fitting, Math.toRadians(bDeg), Math.toRadians(lDeg), h, res);
		return res;
	}

	@Test
	public void gpsFixBecomesGaussKruegerBeijing54() {
		double[] res = chain(30, 115, 50);
		assertEquals(3320591.11, res[0], 0.01);
		assertEquals(596490.39, res[1], 0.01);
		assertEquals(-58.67, res[2], 0.01);
	}

	@Test
	public void bursaRotationHasItsSign() {
		// One arc-second in radians, so a Z rotation of 1 is one second: the expected x gains r·y
		// plus the 10 m shift, y loses r·x, and z stays put.
		double r = 1 / (180 / Math.PI * 3600);
		bursary.setDRotateZ(1);
		bursary.setDPanX(10);
		double[] res = new double[3];
		trans.pj_ct_EllpsCoordTransXYZ2XYZ(bursary, 1e6, 2e6, 3e6, res);
		assertEquals(1e6 + r * 2e6 + 10, res[0], 1e-6);
		assertEquals(-r * 1e6 + 2e6, res[1], 1e-6);
		assertEquals(3e6, res[2], 1e-6);
	}

	@Test
	public void planeFourParametersRotateAndShift() {
		// Rotation is given in seconds, 90·3600 being 90 degrees; with dimension 2 acting as the
		// scale, (10, 20) maps to (100 − 40, 200 + 20).
		plane.setDRotate(90 * 3600);
		plane.setDPanX(100);
		plane.setDPanY(200);
		plane.setDDimension(2);
		double[] res = new double[3];
		trans.pj_ct_EllpsPlaneTrans(plane, 10, 20, res);
		assertEquals(100 - 2 * 20, res[0], 1e-6);
		assertEquals(200 + 2 * 10, res[1], 1e-6);
	}

	@Test
	public void heightFittingIsSubtracted() {
		double without = chain(30, 115, 50)[2];
		fitting.setEftSelected(PJ_CT_ElevFitting.ElevFittingType.EFT_PLANE);
		fitting.setDB0(Math.toRadians(30));
		fitting.setDA0(5);
		fitting.setDA2(100);
		// dL is taken from the fitting's own L0, left at its default; the height must drop by a0 =
		// 5 plus a2·dL.
		double dL = Math.toRadians(115) - fitting.getDL0();
		assertEquals(without - 5 - 100 * dL, chain(30, 115, 50)[2], 1e-3);
	}

	@Test
	public void utmTakesItsZoneFromTheCentralMeridian() {
		proj.setPtSelected(PJ_CT_Projection.ProjectionType.PT_UTM);
		proj.setDCentralMeridian(117);
		double[] xy = new double[3];
		trans.pj_ct_EllpsBL2xy(dst, proj, Math.toRadians(30), Math.toRadians(117), xy);
		// On the central meridian the easting, held in xy[1], equals the 500000 offset.
		assertEquals(500000, xy[1], 1e-3);
	}

	@Test
	public void poleHeightIsAboveTheSemiMinorAxis() {
		// The semi-minor axis is built from the axis and the flattening value; points 50 m beyond
		// either pole must give height 50.
		double b = dst.getDAxis() * (1 - 1 / dst.getDFlatten());
		double[] blh = new double[3];
		trans.pj_ct_XYZ2BLH(dst, 0, 0, b + 50, blh);
		assertEquals(50, blh[2], 1e-6);
		trans.pj_ct_XYZ2BLH(dst, 0, 0, -b - 50, blh);
		assertEquals(50, blh[2], 1e-6);
	}

	@Test
	public void inverseUndoesTheScaleFactor() {
		proj.setDScaleFactor(0.9996);
		double[] xy = new double[2], bl = new double[2];
		trans.pj_ct_EllpsBL2xy(dst, proj, Math.toRadians(30), Math.toRadians(115), xy);
		trans.pj_ct_Ellpsxy2BL(dst, proj, xy[0], xy[1], bl);
		assertEquals(Math.toRadians(30), bl[0], 1e-9);
		assertEquals(Math.toRadians(115), bl[1], 1e-9);
	}
}
