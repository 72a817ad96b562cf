/*
 * Holds the map projection settings: the projection type with its display name, and the parameters
 * a projection may need. These are the central meridian, origin latitude, two standard parallels,
 * easting and northing offsets, the central-meridian scale factor, two point longitudes and the
 * prime meridian. Every parameter starts at 0.0 and is stored and returned unchanged, with no
 * projection math done here. The type can be saved and restored through its enum ordinal.
 */
package org.rennetor;

public class PJ_CT_Projection {
	public enum ProjectionType{						//投影种类
			PT_GAUSS,				//	高斯-克吕格
			PT_MERCATOR,			//	墨卡托
			PT_UTM,					//	通用横轴墨卡托
			PT_LAMBERT,				//	兰勃特
	};
	
	private ProjectionType ptSelected = ProjectionType.PT_GAUSS;		//投影种类
	private String strName = "";							// 名称
	/**
	 * Stored as given; this class does no unit conversion on any parameter.
	 */
	private double dCentralMeridian = 0.0;					// 中央子午线
	private double dLatitudeOfOrigin = 0.0;					// 投影原点纬度
	private double dStandardParallel1 = 0.0;				// 第一标准纬线
	private double dStandardParallel2 = 0.0;				// 第二标准纬线
	private double dDeltaEasting = 0.0; 					// X方向调整
	private double dDeltaNorthing = 0.0; 					// Y方向调整
	private double dScaleFactor = 0.0; 						// 中央经线的投影比率
	private double dFirstPointLongitude = 0; 				// 第一点经度
	private double dSecondPointLongitude = 0; 				// 第二点经度
	private double dPrimeMeridian = 0; 						// 本初子午线
	
	//设置/获取投影种类
	public void setPtSelected(ProjectionType ptSel){
		// Each of the four types sets its own name, replacing any custom one, so setStrName must
		// come after this call. A new instance keeps an empty name until this runs.
		ptSelected = ptSel;
		switch(ptSelected){
			case PT_GAUSS:
				strName = "高斯-克吕格";
				break;
			case PT_MERCATOR:
				strName = "默卡托";
				break;
			case PT_UTM:
				strName = "通用横轴默卡托";
				break;
			case PT_LAMBERT:
				strName = "兰勃特";
				break;
			default:
				break;
		}
	}
	public ProjectionType getPtSelected(){ return ptSelected; }
	
	//设置/获取名称
	public void setStrName(String strN){ strName = strN; }
	public String getStrName(){ return strName; }
	
	//设置/获取中央子午线
	public void setDCentralMeridian(double dCM){ dCentralMeridian = dCM; }
	public double getDCentralMeridian(){ return dCentralMeridian; }
	
	//设置/获取投影原点纬度
	public void setDLatitudeOfOrigin(double dLOO){ dLatitudeOfOrigin = dLOO; }
	public double getDLatitudeOfOrigin(){ return dLatitudeOfOrigin; }
	
	//设置/获取第一标准纬线
	public void setDStandardParallel1(double dSP1){ dStandardParallel1 = dSP1; }
	public double getDStandardParallel1(){ return dStandardParallel1; }
	
	//设置/获取第二标准纬线
	public void setDStandardParallel2(double dSP2){ dStandardParallel2 = dSP2; }
	public double getDStandardParallel2(){ return dStandardParallel2; }
	
	//设置/获取X方向调整
	public void setDDeltaEasting(double dDE){ dDeltaEasting = dDE; }
	public double getDDeltaEasting(){ return dDeltaEasting; }
	
	//设置/获取Y方向调整
	public void setDDeltaNorthing(double dDN){ dDeltaNorthing = dDN; }
	public double getDDeltaNorthing(){ return dDeltaNorthing; }
	
	//设置/获取中央经线的投影比率
	public void setDScaleFactor(double dSF){ dScaleFactor = dSF; }
	public double getDScaleFactor(){ return dScaleFactor; }
	
	//设置/获取第一点经度
	public void setDFirstPointLongitude(double dFPL){ dFirstPointLongitude = dFPL; }
	public double getDFirstPointLongitude(){ return dFirstPointLongitude; }
	
	//设置/获取第二点经度
	public void setDSecondPointLongitude(double dSPL){ dSecondPointLongitude = dSPL; }
	public double getDSecondPointLongitude(){ return dSecondPointLongitude; }
	
	//设置/获取本初子午线
	public void setDPrimeMeridian(double dPM){ dPrimeMeridian = dPM; }
	public double getDPrimeMeridian(){ return dPrimeMeridian; }
	
	public int getPtSelectedToInt(){
		// The number follows enum declaration order, from PT_GAUSS as 0 to PT_LAMBERT as 3, so
		// reordering or inserting constants changes the meaning of any saved value.
		return ptSelected.ordinal();
	}
	
	public void setIntToPtSelected(int nIndex){
		// Out-of-range indexes such as -1 or 4 fall back to PT_GAUSS.
		ProjectionType ptSel = ProjectionType.PT_GAUSS;
		if(nIndex>=0 && nIndex<ProjectionType.values().length){
			ptSel = ProjectionType.values()[nIndex];
		}
		setPtSelected(ptSel);
	}
	
}
