/*
 * Stores the seven datum-shift values that pj_ct_EllpsCoordTransXYZ2XYZ reads through these
 * getters. The flag selects how many are used: when it is false only the three translations apply,
 * and when it is true the rotations and the scale apply as well.
 */
package org.rennetor;

/**
 * <p>Title: 提供七参数和四参数等相关赋值操作</p>
 */

public class PJ_CT_Bursary {

	/**
	 * Defaults to true, so a new instance uses the seven-value formula. With every value left at
	 * zero, that formula returns its input unchanged.
	 */
	private boolean bSevenPara =true;
    /**X方向上的平移量*/
    private double dPanX = 0.0;
    /**Y方向上的平移量*/
    private double dPanY = 0.0;
    /**Z方向上的平移量*/
    private double dPanZ =0.0;
    /**绕X轴的旋转角度*/
    private double dRotateX =0.0;
    /**绕Y轴的旋转角度*/
    private double dRotateY =0.0;

    /**绕Z轴的旋转角度*/
    private double dRotateZ =0.0;
    /**缩放因子*/
    private double dDimension = 0.0;

    public void setBSevenPara(boolean bSevenPara) {
        this.bSevenPara= bSevenPara;
    }
    public boolean getBSevenPara() {
        return bSevenPara;
    }
    public void setDPanX(double dPanX) {
        this.dPanX = dPanX;
    }
    public double getDPanX() {
        return dPanX;
    }
    public void setDPanY(double dPanY) {
        this.dPanY = dPanY;
    }
    public double getDPanY() {
        return dPanY;
    }
    public void setDPanZ(double dPanZ) {
        this.dPanZ = dPanZ;
    }
    public double getDPanZ() {
        return dPanZ;
    }
    public void setDRotateX(double dRotateX) {
        this.dRotateX = dRotateX;
    }
    public double getDRotateX() {
        return dRotateX;
    }
    public void setDRotateY(double dRotateY) {
        this.dRotateY = dRotateY;
    }
    public double getDRotateY() {
        return dRotateY;
    }
    public void setDRotateZ(double dRotateZ) {
        this.dRotateZ = dRotateZ;
    }
    public double getDRotateZ() {
        return dRotateZ;
    }
    public void setDDimension(double dDimension) {
        this.dDimension = dDimension;
    }
    public double getDDimension() {
        return dDimension;
    }

}
