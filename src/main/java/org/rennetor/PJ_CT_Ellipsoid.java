/*
 * Holds the reference ellipsoid in use: a type, a name, the semi-major axis in metres and a
 * flattening value. Choosing a type fills all three from built-in constants, and the setters can
 * then override each one separately.
 */
package org.rennetor;

public class PJ_CT_Ellipsoid {
	public enum EllipsoidType{				//椭球种类
		ET_WGS_1984,				//	WGS84 椭球
		ET_CHINA_BEIJING_1954,		//	北京54椭球
		ET_CHINA_XI_AN_1980,		//	西安80椭球
		ET_CHINA_2000,				//	国家2000椭球
	};
	
	private EllipsoidType etSelected = EllipsoidType.ET_WGS_1984;		//椭球种类
	private String strName = "";										//名称
	private double dAxis = 0.0;											//长半径（米）
	private double dFlatten = 0.0;										//扁率
	
	//设置/获取椭球种类
	public void setEtSelected(EllipsoidType etSel){
		etSelected = etSel;
		switch(etSelected){
			case ET_WGS_1984:
				strName = "WGS84";
				// The flattening field receives the inverse flattening 1/f here, for example
				// 298.257223563, not f itself.
				dAxis = 6378137.0;
				dFlatten = 298.257223563;
				break;
			case ET_CHINA_BEIJING_1954:
				strName = "北京54";
				dAxis = 6378245.0;
				dFlatten = 298.3;
				break;
			case ET_CHINA_XI_AN_1980:
				strName = "西安80";
				dAxis = 6378140.0;
				dFlatten = 298.257;
				break;
			case ET_CHINA_2000:
				strName = "国家2000";
				dAxis = 6378137.0;
				dFlatten = 298.257222101;
				break;
			default:
				break;
		}
	}
	public EllipsoidType getEtSelected(){ return etSelected; }
	
	//设置/获取名称
	public void setStrName(String strN){ strName = strN; }
	public String getStrName(){ return strName; }
	
	//设置/获取长半径
	public void setDAxis(double dA){ dAxis = dA; }
	public double getDAxis(){ return dAxis; }

	//设置/获取扁率
	public void setDFlatten(double dF){ dFlatten = dF; }
	public double getDFlatten(){ return dFlatten; }
	
	public int getEtSelectedToInt(){
		return etSelected.ordinal();
	}
	
	public void setIntToEtSelected(int nIndex){
		// Indexes outside 0..3 fall back to WGS84. A fresh instance reports WGS84 but has an axis
		// of 0.0 and an empty name until setEtSelected is called.
		EllipsoidType etSel = EllipsoidType.ET_WGS_1984;
		if(nIndex>=0 && nIndex<EllipsoidType.values().length){
			etSel = EllipsoidType.values()[nIndex];
		}
		setEtSelected(etSel);
	}
}
