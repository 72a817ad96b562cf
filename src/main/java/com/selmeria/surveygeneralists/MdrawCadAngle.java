/*
 * Public, mutable holder of an angle, a distance and a flag whose comment lists 1 to 4.
 */
package com.selmeria.surveygeneralists;

public class MdrawCadAngle {
	public double d_angle = 0;
	public int flag = 0;// 1 2 3 4
	public double d_distance = 0;

	public MdrawCadAngle(double angle, double distance, int flag) {
		this.d_angle = angle;
		this.flag = flag;
		this.d_distance = distance;
	}


}
