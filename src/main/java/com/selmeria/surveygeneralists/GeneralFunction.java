/*
 * Plane-geometry helpers with no shared state: polygon area, point distance, sp-to-pixel sizing,
 * placing a point at a distance from a segment's end in one of four directions, and classifying a
 * point against a ray. Angleleftorright turns the ray and the point offset into angles in [0, 360)
 * with Azimuth and compares them.
 */
package com.selmeria.surveygeneralists;

import android.content.Context;

import java.util.ArrayList;

/**几何计算工具类
 * 
 * 
 */
public class GeneralFunction {	

	 /**
	  * 计算面积
	  */
	  public	double CalcAreaPloy(ArrayList<double[]> ploy_point)
		{
		   // Shoelace sum over triangles anchored at vertex 0; vectors are relative to that
		   // vertex, so the closing edge adds zero and needs no extra term. Example:
		   // (0,0),(2,0),(2,2),(0,2) give crosses 0, 4, 4, so area 4. Fewer than three points give
		   // 0, and the absolute value makes winding order irrelevant.
		   double area = 0;
		   int m_point=ploy_point.size();
		   for (int i=0;i+1<m_point;i++)
		   {
			   double x1 = ploy_point.get(i)[0] - ploy_point.get(0)[0];
		        double y1 = ploy_point.get(i)[1] - ploy_point.get(0)[1];
		        double x2 = ploy_point.get(i + 1)[0] - ploy_point.get(0)[0];
		        double y2 = ploy_point.get(i + 1)[1] - ploy_point.get(0)[1];
		        double cross = x1 * y2 - x2 * y1;
		        area += cross;
		   }
		   return Math.abs(area / 2);
		}
      /**
       * 计算两点的距离
       */
	   public double CalcDistance(double x1,double y1,double x2,double y2 ){
		   // Euclidean distance; (0,0) and (3,4) give 5.
		   return Math.sqrt((Math.abs(x1-x2)*Math.abs(x1-x2))+(Math.abs(y1-y2)*Math.abs(y1-y2)));
	   }
	   /**
	    * 将sp值转换为px值
	    * 
	    * 
	    */
	   public  int sp2px(Context context, float spcalue) {
	           final float scale = context.getResources().getDisplayMetrics().density;
	         // Adding 0.5 before the cast rounds a positive result to the nearest pixel.
	         return (int) (spcalue * scale + 0.5f);
	        }
	
	   //计算圆周上的点
	   public MdrawCadpoint mdrawMeasure(double x1,double y1,double x2,double y2,int flag ,double distance) 
	   {
		    double xs;
			double ys;
			double ns;
			MdrawCadpoint pt=null;
			double delta = 0;
			double angle = 0;
			double radian = 0;

			xs = x2 - x1;
			ys = y2 - y1;
			// If xs is 0 the slope is infinite and atan gives ±90 degrees; if both differences are
			// 0 it is NaN, and so is the point.
			ns = ys / xs;
		
			// The quadrant delta makes angle a direction relative to p1→p2: flag 3 is that
			// direction, 4 its reverse, 1 turned +90 and 2 turned −90. Example: p1 (0,0), p2
			// (1,1), flag 3, distance √2 gives 45 degrees and (2,2). Any other flag returns null.
			if (3 == flag) 
		{
			if ((xs < 0) && (ys < 0)) {
				delta = 180;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs < 0) && (ys >= 0)) {
				delta = 180;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys >= 0)) {
				delta = 0;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys < 0)) {
				delta = 360;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			}

			radian = angle * 0.017453292519943295;
			double m_x=x2 + (distance * Math.cos(radian));
			double m_y=y2 + (distance * Math.sin(radian));
		     pt = new MdrawCadpoint(m_x,m_y,0);
		}if (4 == flag) 
		{
			if ((xs < 0) && (ys < 0)) {
				delta = 360;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs < 0) && (ys >= 0)) {
				delta =360;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys >= 0)) {
				delta =180;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys < 0)) {
				delta = 180;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			}

			radian = angle * 0.017453292519943295;
			double m_x=x2 + (distance * Math.cos(radian));
			double m_y=y2 + (distance * Math.sin(radian));
			pt = new MdrawCadpoint(m_x,m_y,0);

		}
		
		if (1 == flag) 
		{
			if ((xs < 0) && (ys < 0)) {
				delta = 270;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs < 0) && (ys >= 0)) {
				delta =270;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys >= 0)) {
				delta =90;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys < 0)) {
				delta = 90;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			}

			radian = angle * 0.017453292519943295;
			double m_x=x2 + (distance * Math.cos(radian));
			double m_y=y2 + (distance * Math.sin(radian));
			pt = new MdrawCadpoint(m_x,m_y,0);
		}
		
		if (2 == flag) 
		{
			if ((xs < 0) && (ys < 0)) {
				delta =90;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs < 0) && (ys >= 0)) {
				delta = 90;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys >= 0)) {
				delta = 270;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			} else if ((xs >= 0) && (ys < 0)) {
				delta = 270;
				angle = Math.atan(ns) * 180 / Math.PI + delta;
			}

			radian = angle * 0.017453292519943295;
			double m_x=x2 + (distance * Math.cos(radian));
			double m_y=y2 + (distance * Math.sin(radian));
			pt = new MdrawCadpoint(m_x,m_y,0);
		}
	    return pt;
	
	}
	   /*determine if the point at the ray's left or right;
	   -1 =abnormal point;
	   0=on the ray;
	   1 =left;
	   2 =right;
	   x0,y0 =point;
	   x1,y1 =ray start point;
	   x2,y2 =ray end point 
	   */
   public int Angleleftorright(double x0,double y0,double x1,double y1,double x2,double y2)
	{
		// Stays −1 only if the ray azimuth is outside [0, 360), as with NaN input.
		int LorR=-1;
		
		double dx = x2 - x1;
		double dy = y2 - y1;
		double azimuth = Azimuth( dx, dy);
		double dx1 = x0 - x1;
		double dy1 = y0 - y1;
		double azimuth1 = Azimuth( dx1, dy1);
	
		// Ray (0,0)→(1,0) has azimuth 0; point (0,1) at 90 returns 2, point (0,−1) at 270 returns
		// 1. Only exact equality with the ray or its opposite gives 0.
		if(azimuth >= 0 && azimuth <= 180)
		{	
			if(azimuth1 == azimuth || azimuth1 == (azimuth+180))
			{
				LorR=0;
			}
			else if(azimuth1 > azimuth && azimuth1 < (azimuth+180))
			{	
				LorR=2;
			}
			else
			{
				LorR=1;
			}
		}
		else if(azimuth > 180 && azimuth < 360)
		{
		  if(azimuth1 == azimuth || azimuth1 == (azimuth-180))
		  {
			 LorR=0;
		  }
		  else if(azimuth1 < azimuth && azimuth1 > (azimuth-180))
		  {
			  LorR=1;
		  }
		  else
		  {
			  LorR=2;
		  }
			
		 }
		return LorR;
	}
	/**
	 * Degrees from +x toward +y in [0, 360); a zero vector gives 0. Example: (−1, 1) gives −45 +
	 * 180 = 135.
	 */
	public double Azimuth(double dx, double dy)
	{ 
		double angle=0.0;
		if(dx == 0.0)
		{
			if(dy > 0.0)					angle = 90.0;
			if(dy < 0.0)					angle = 270.0;
			if(dy == 0.0)					angle = 0.0;
		}
		else
		{
			angle = (180/Math.PI) * Math.atan(dy/dx);          
			if(dx < 0)
				angle = angle + 180.0;
			else
			{
				if(dy < 0) 
					angle = angle + 360;
				if (angle >= 360)
					angle = angle -360;
			}
		}
		return(angle);
	}
}
