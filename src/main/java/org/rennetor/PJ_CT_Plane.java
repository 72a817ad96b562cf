/*
 * Holds a plane four-parameter transformation: X and Y shifts, a rotation angle and a scale, plus
 * a flag saying whether it is used. The values are only stored and returned here.
 */
package org.rennetor;

public class PJ_CT_Plane {
	/**
	 * Off by default, and every parameter, the scale included, starts at 0.0.
	 */
	private boolean bEnableFourPara = false;		//是否使用经典四参数
	private double dPanX = 0.0;						//X平移
	private double dPanY = 0.0;						//Y平移
	private double dRotate = 0.0;					//旋转角
	private double dDimension = 0.0;				//尺度
	
	public PJ_CT_Plane(){}
	
	//设置/获取是否使用经典四参数
	public void setBEnableFourPara(boolean bEnable){ bEnableFourPara = bEnable; }
	public boolean getBEnableFourPara(){ return bEnableFourPara; }
	
	//设置/获取X平移
	public void setDPanX(double dPX){ dPanX = dPX; }
	public double getDPanX(){ return dPanX; }
	
	//设置/获取Y平移
	public void setDPanY(double dPY){ dPanY = dPY; }
	public double getDPanY(){ return dPanY; }
	
	//设置/获取旋转角
	public void setDRotate(double dR){ dRotate = dR; }
	public double getDRotate(){ return dRotate; }
	
	//设置/获取尺度
	public void setDDimension(double dD){ dDimension = dD; }
	public double getDDimension(){ return dDimension; }
}
