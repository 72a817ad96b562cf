/*
 * Holds the settings of one height-fitting model: the chosen fitting type, a display name, a
 * centre latitude and longitude, and six coefficients A0 to A5. All of these are only stored and
 * returned here, with no computation. Choosing a type also resets the name. The type can be saved
 * and restored as its enum ordinal.
 */
package org.rennetor;

public class PJ_CT_ElevFitting {
	public enum ElevFittingType{					//高程拟合方式
		EFT_FIX,		//固定高程改正				  （高程拟合方式属性）
		EFT_PLANE,		//平面拟合
		EFT_SURFACE,	//曲面拟合
	};
	
	private ElevFittingType eftSelected = ElevFittingType.EFT_FIX;		// 高程拟合方式
	private String strName = "";										// 名称
	private double dB0 = 0.0;											// 中心纬度
	private double dL0 = 0.0;											// 中心经度
	private double dA0 = 0.0;											// 平面拟合参数A0
	private double dA1 = 0.0;											// 平面拟合参数A1
	private double dA2 = 0.0;											// 平面拟合参数A2
	private double dA3 = 0.0;											// 平面拟合参数A3
	private double dA4 = 0.0;											// 平面拟合参数A4
	private double dA5 = 0.0;											// 平面拟合参数A5
	
	//设置/获取 高程拟合方式
	public void setEftSelected(ElevFittingType eftSel){
		// Each of the three types overwrites the name, so a custom name set through setStrName
		// must be applied after this call. A new instance keeps an empty name until this method
		// runs.
		eftSelected = eftSel;
		switch(eftSelected){
			case EFT_FIX:
				strName = "固定差改正";
				break;
			case EFT_PLANE:
				strName = "平面拟合";
				break;
			case EFT_SURFACE:
				strName = "曲面拟合";
				break;
			default:
				break;
		}
	}
	public ElevFittingType getEftSelected(){ return eftSelected; }
	
	//设置/获取名称
	public void setStrName(String strN){ strName = strN; }
	public String getStrName(){ return strName; }

	//设置/获取中心纬度
	public void setDB0(double dB){ dB0 = dB; }
	public double getDB0(){ return dB0; }
	
	//设置/获取中心经度
	public void setDL0(double dL){ dL0 = dL; }
	public double getDL0(){ return dL0; }
	
	//设置/获取参数A0
	public void setDA0(double dA_0){ dA0 = dA_0; }
	public double getDA0(){ return dA0; }
	
	//设置/获取参数A1
	public void setDA1(double dA_1){ dA1 = dA_1; }
	public double getDA1(){ return dA1; }
	
	//设置/获取参数A2
	public void setDA2(double dA_2){ dA2 = dA_2; }
	public double getDA2(){ return dA2; }
	
	//设置/获取参数A3
	public void setDA3(double dA_3){ dA3 = dA_3; }
	public double getDA3(){ return dA3; }
	
	//设置/获取参数A4
	public void setDA4(double dA_4){ dA4 = dA_4; }
	public double getDA4(){ return dA4; }
	
	//设置/获取参数A5
	public void setDA5(double dA_5){ dA5 = dA_5; }
	public double getDA5(){ return dA5; }
	
	public int getEftSelectedToInt(){
		return eftSelected.ordinal();
	}
	
	public void setIntToEftSelected(int nIndex){
		ElevFittingType eftSel = ElevFittingType.EFT_FIX;
		// Any index outside 0..2, such as -1 or 3, falls back to EFT_FIX, so an unknown stored
		// ordinal still yields a valid type.
		if(nIndex>=0 && nIndex<ElevFittingType.values().length){
			eftSel = ElevFittingType.values()[nIndex];
		}
		setEftSelected(eftSel);
	}
}
