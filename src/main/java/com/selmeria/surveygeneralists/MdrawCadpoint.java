/*
 * Holds a point's x, y and z as public, mutable doubles.
 */
package com.selmeria.surveygeneralists;

public class MdrawCadpoint {
	public double x = 0;
	public double y = 0;
	public double z = 0;

	public MdrawCadpoint(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
