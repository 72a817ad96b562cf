/*
 * Mutable x, y, z coordinate triple, set through the constructor or individual setters.
 */
package com.selmeria.surveygeneralists;

/**
 * 经纬度类
 */
public class MdrawLatitude {

	private double dCoordx;
	private double dCoordy;
	private double dCoordz;


	/**
	 * Starts at the origin, matching Java's default field values.
	 */
	public MdrawLatitude()
	{
		dCoordx = 0.0;
		dCoordy = 0.0;
		dCoordz = 0.0;
	}
	/**
	 * 经纬度类
	 * @param x X轴坐标
	 * @param y　Y轴坐标
	 * @param z　Z轴坐标
	 */
	public MdrawLatitude(double x, double y, double z) {
		this.dCoordx = x;
		this.dCoordy = y;
		this.dCoordz = z;
	}
	public double getdCoordx() {
		return dCoordx;
	}
	public void setdCoordx(double dCoordx) {
		this.dCoordx = dCoordx;
	}
	public double getdCoordy() {
		return dCoordy;
	}
	public void setdCoordy(double dCoordy) {
		this.dCoordy = dCoordy;
	}
	public double getdCoordz() {
		return dCoordz;
	}
	public void setdCoordz(double dCoordz) {
		this.dCoordz = dCoordz;
	}
}
