/*
 * Survey geometry helpers for plane coordinates: Azimuth turns a coordinate difference into a
 * direction in degrees measured from the +x axis toward +y, and CalcSingleOffset uses that angle
 * to move a point sideways or along a sight line, while CalcTargetCoordinate places a point from a
 * slope distance and two angles. Both calculators return the inner Coordinate holder, which, being
 * a non-static inner class, can only be created through a GeneralLib instance.
 */
package com.selmeria.instrument;

public class GeneralLib {
	/**
	 * 计算方位角
	 * @param dx
	 * @param dy
	 * @return 返回的是度数
	 */
	public double Azimuth(double dx, double dy)
	{
		// The result is in [0, 360); a zero difference yields 0, and the directions along the axes
		// are handled here without dividing by zero.
		double aT = 0;
		if(dx == 0)
		{
			if(dy > 0)
			{
				aT = 90;
			}
			if(dy < 0)
			{
				aT = 270;
			}
			if(dy == 0)
			{
				aT = 0;
			}
		}
		else
		{
			// atan only spans -90..90, so the quadrant is recovered from the signs below; e.g.
			// dx=-1, dy=1 gives -45 then 135, and dx=1, dy=-1 gives -45 then 315.
			aT = Math.atan(dy/dx) * (180/Math.PI);
			if(dx < 0)
			{
				aT = aT + 180;
			}
			else
			{
				if(dy < 0)
				{
					aT = aT + 360;
				}
				// A tiny negative dy can make a near-zero angle plus 360 round to exactly 360,
				// which is folded back to 0.
				if(aT >= 360)
				{
					aT = aT - 360;
				}
			}
		}
		return aT;
	}
	
	/**
	 * 计算目标点位坐标（位移法极坐标法）
	 * @param dsDist 斜距
	 * @param dhDegree 水平角（度）
	 * @param dvDegree 垂直角：天顶为0度（度）
	 * @param dx0 仪器点x坐标
	 * @param dy0 仪器点y坐标
	 * @param dz0 仪器点z坐标
	 * @param dhInstrument 仪器高
	 * @param dhTarget 目标高
	 * @return
	 */
	public Coordinate CalcTargetCoordinate(double dsDist, double dhDegree, double dvDegree, 
    		double dx0, double dy0, double dz0, double dhInstrument, double dhTarget)
    {
        // The vertical angle is measured from the zenith, so sin gives the horizontal part and cos
        // the height part; e.g. a slope distance of 100 at 90° gives 100 horizontal and about 0
        // rise.
        double dha = Math.PI * dhDegree / 180;
        double dva = Math.PI * dvDegree / 180;
        double dhDist = Math.abs(Math.sin(dva) * dsDist); //平距
        double dvDist = dsDist * Math.cos(dva); //高差
        //目标点坐标
        double dx1 = dx0 + Math.cos(dha) * dhDist;
        double dy1 = dy0 + Math.sin(dha) * dhDist;
        // Adding the instrument height and subtracting the target height refers the result to the
        // mark under the target rather than the reflector.
        double dz1 = dz0 + dhInstrument + dvDist - dhTarget;
        return new Coordinate(dx1, dy1, dz1);
    }
	
	
	/**
	 * 计算偏移点位坐标（位移法）
	 * @param dStationX 测站点x坐标
	 * @param dStationY 测站点y坐标
	 * @param dStationZ 测站点z坐标
	 * @param dSurveryX 测点x坐标
	 * @param dSurveryY 测点y坐标
	 * @param dSurveryZ 测点z坐标
	 * @param nDirection 偏移方向 1 正偏 2 反偏 3右偏 4左偏
	 * @param dOffset 偏移距
	 * @return
	 */
	public Coordinate CalcSingleOffset(double dStationX, double dStationY, double dStationZ, 
			double dSurveryX, double dSurveryY, double dSurveryZ, int nDirection, double dOffset)
	{
		boolean bFront = false;
		if(1 == nDirection)
			bFront = true;
		boolean bBack = false;
		if(2 == nDirection)
			bBack = true;
		boolean bRight = false;
		if(3 == nDirection)
			bRight = true;
		boolean bLeft = false;
		if(4 == nDirection)
			bLeft = true;
		
		// The difference points from the survey point toward the station, so the angle below is
		// the survey-to-station direction in radians.
		double dDetaX = dStationX - dSurveryX;
		double dDetaY = dStationY - dSurveryY;
		double dAzimuthES = Azimuth(dDetaX, dDetaY) * Math.PI / 180;
		// Any nDirection other than 1 to 4 leaves this at 0, so the point moves along +x.
		double dAzimuthET = 0;
		if(bFront)
		{
			dAzimuthET = dAzimuthES;
		}
		else if(bBack)
		{
			dAzimuthET = dAzimuthES + Math.PI;
		}
		else if(bLeft)
		{
			dAzimuthET = dAzimuthES - Math.PI / 2;
		}
		else if(bRight)
		{
			dAzimuthET = dAzimuthES + Math.PI / 2;
		}
		
		// Example: with station (10,0), survey (0,0) and offset 2, front gives (2,0), back (-2,0),
		// right (0,2) and left (0,-2).
		double dCurrentX = dSurveryX + Math.cos(dAzimuthET) * dOffset;
		double dCurrentY = dSurveryY + Math.sin(dAzimuthET) * dOffset;
		// The offset is horizontal only, so height is carried over from the survey point.
		double dCurrentZ = dSurveryZ;
		
		return new Coordinate(dCurrentX, dCurrentY, dCurrentZ);
	}
	
    /**
     * Mutable point with an optional caller-defined tag; the no-argument constructor starts at
     * (0,0,0) with a null tag.
     */
    public class Coordinate {
    	private double dx = 0;
    	private double dy = 0;
    	private double dz = 0;
    	private Object otag = null;
    	public Coordinate()
    	{
    		
    	}
    	public Coordinate(double dx, double dy, double dz)
    	{
    		this.dx = dx;
    		this.dy = dy;
    		this.dz = dz;
    	}
    	public void setDX(double dx)
    	{
    		this.dx = dx;
    	}
    	public double getDX()
    	{
    		return this.dx;
    	}
    	public void setDY(double dy)
    	{
    		this.dy = dy;
    	}
    	public double getDY()
    	{
    		return this.dy;
    	}
    	public void setDZ(double dz)
    	{
    		this.dz = dz;
    	}
    	public double getDZ()
    	{
    		return this.dz;
    	}
    	public void setTag(Object otag)
    	{
    		this.otag = otag;
    	}
    	public Object getTag()
    	{
    		return this.otag;
    	}
    	/**
    	 * Changes only x and y; z and the tag keep their values.
    	 */
    	public void setCoordinate(double dx, double dy)
    	{
    		this.dx = dx;
    		this.dy = dy;		
    	}
    	public void setCoordinate(double dx, double dy, double dz, Object otag)
    	{
    		this.dx = dx;
    		this.dy = dy;
    		this.dz = dz;
    		this.otag = otag;
    	}
    }

}
