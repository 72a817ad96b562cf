/*
 * Parses one frame of NMEA 0183 text into a mutable fix record. pushNmea0183 splits the frame into
 * lines and keeps the last GGA, GSA and RMC sentence and every GSV sentence, with checksums
 * removed. Only when a GGA sentence was found does it run doGPGGA, doGPGSA, doGPRMC and doGPGSV in
 * that order. Each parser writes through the setters, so a later parser overwrites an earlier one,
 * as GSA does with the HDOP from GGA. Satellite data lives in a fixed list of 32 slots built in
 * the constructor, which doGPGSV updates in place by id, plus a list of the ids seen in the latest
 * GSV set.
 */
package com.selmeria.instrument;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cloning copies fields only, so a clone shares the satellite list and the visible-id list with
 * the original, while its scalar fix values are its own.
 */
public class GpsContent implements Cloneable{
	
	public static enum LocationType{
		LT_NONE, 			//无解
		LT_SINGLE, 			//单点定位
		LT_DIFFERENTIAL		//差分
	}
	
	public static interface OnListenerLocationChanged{
		/**
		 * GpsOuterDevice's notifier thread calls this with a snapshot of the parsed fix and
		 * ignores the returned boolean.
		 */
		public abstract boolean onLocationChanged(int nEvent, GpsContent gpsContent);		
	}
	
	/**
	 * 定义卫星系统
	 */
	public class Satellite implements Cloneable{
		
		private int nId = 0; 				//卫星号
		private double dElevation = 0; 		//仰角，单位：deg
		private double dAzimuth = 0;  		//方位角
		private double dSnr = 0; 			// 信噪比
			
		/**
		 * Satellite is an inner, non-static class, so each instance needs an owning GpsContent,
		 * which is why the constructor and createSatellite use this.new.
		 */
		public Satellite(int nId, double dEleInDeg, double dAzimuth, double dSnr){
			this.nId = nId;
			this.dElevation = dEleInDeg;
			this.dAzimuth = dAzimuth;
			this.dSnr = dSnr;
		}
		
		@Override
		public Object clone() {
			Satellite obj = null;
			try{
				obj = (Satellite) super.clone();
			}catch (CloneNotSupportedException e){ 
				e.printStackTrace(); 
			} 
			
			return obj; 
		}
		
		public int getNId() {
			return nId;
		}
		
		public void setNId(int nId) {
			this.nId = nId;
		}
		
		public double getDEleInDeg() {
			return dElevation;
		}
		
		public void setDEleInDeg(double dElevation) {
			this.dElevation = dElevation;
		}
		
		public double getDAzimuth() {
			return dAzimuth;
		}
		
		public void setDAzimuth(double dAzimuth) {
			this.dAzimuth = dAzimuth;
		}

		public double getDSnr() {
			return dSnr;
		}
		
		public void setDSnr(double dSnr) {
			this.dSnr = dSnr;
		}

		/**
		 * doGPGSV uses this to overwrite a slot in place, so anyone holding a reference to a list
		 * entry sees the new values.
		 */
		public void setValues(int nId, double dElevation, double dAzimuth, double dSnr){
			this.nId = nId;
			this.dElevation = dElevation;
			this.dAzimuth = dAzimuth;
			this.dSnr = dSnr;
		}
	}

	/**
	 * Set only from the GGA fix-quality field: 1 gives LT_SINGLE, 2 gives LT_DIFFERENTIAL, and
	 * anything else gives LT_NONE.
	 */
	private LocationType lt_GpsLocation = LocationType.LT_NONE;
	//----------定位信息及dop值----------------------------
	private double dPdop = 0.0;			// 位置因子，用于从卫星状态、位置、以及迭代解算中计算出的x,y,z三轴指标的综合效果
	/**
	 * Written first by doGPGGA and then overwritten by doGPGSA within the same frame.
	 */
	private double dHdop = 0.0;			// 水平因子，是经度及纬度方向指标的综合效果
	private double dVdop = 0.0;			// 垂直因子，是高程方向的测量指标的综合效果
	
	private String strUtc = ""; 						// UTC 时间，格式：时分秒 (hhmmss)
	/**
	 * Signed decimal degrees, negative for a west hemisphere; latitude below is negative for
	 * south.
	 */
	private double dLon = 0.0; 				// 经度，格式：°.°° (格式：DDDdd.ddddddd) ---WGS84
	private double dLat = 0.0; 				// 纬度，格式：°.°° (格式：DDddd.ddddddd) ---WGS84
	private double dAltitude = 0.0; 			// 海拔高程GGA,单位：m
	/**
	 * Read from the GGA field that follows altitude once the unit fields have been stripped.
	 */
	private double dEllipHeight = 0.0; 			// 大地高:GGA
	private double dBearing = 0.0; 				// 方位角（360°）
	/**
	 * Derived from the RMC speed field, which is given in knots.
	 */
	private double dSpeed = 0.0; 				// 地面速度（km/h）
	private double dCoordx = 0.0; 				// GPS 得到的x坐标，单位：m
	private double dCoordy = 0.0; 				// GPS 得到的y坐标，单位：m
	private double dCoordz = 0.0; 				// GPS 得到的z坐标，单位：m
	
	// ---------卫星信息-----------------------------------
	private int nSatelliteCount = 0; 			// 可视卫星数
	/**
	 * Taken from the GGA field for satellites used in the solution, and 0 when that field is
	 * blank.
	 */
	private int nSatelliteUsedCount = 0; 		// 参与计算的卫星数
	/**
	 * Holds 32 slots after construction, and slot i holds the satellite with id i+1; doGPGSV
	 * depends on this order.
	 */
	private ArrayList<Satellite> alSatelliteAll = null;
	/**
	 * Ids from 1 to 32 reported by the latest GSV set, in ascending order; its size becomes
	 * nSatelliteCount.
	 */
	private ArrayList<Integer> alSatelliteNumVisible = null;
		
	public GpsContent(){
		super();
		
		alSatelliteNumVisible = new ArrayList<Integer>();
		alSatelliteAll = new ArrayList<Satellite>();
		
		for(int i= 1; i<=32; i++){
			Satellite satellite = this.new Satellite(i, 0, 0, 0);
			alSatelliteAll.add(satellite);
		}
	}
	
	@Override
	public Object clone() {
		GpsContent obj = null;
		try{
			obj = (GpsContent) super.clone();
		}catch (CloneNotSupportedException e){ 
			e.printStackTrace(); 
		} 
		
		return obj; 
	}
	
	public LocationType getLocationType() {
		return lt_GpsLocation;
	}
	
	public void setLocationType(LocationType lt_GpsLocation) {
		this.lt_GpsLocation = lt_GpsLocation;
	}

	public double getDPdop() {	
		return dPdop;	
	}
	
	public void setDPdop(double dPdop) {
		this.dPdop = dPdop;
	}
	
	public double getDHdop() {
		return dHdop;
	}
	
	public void setDHdop(double dHdop) {
		this.dHdop = dHdop;
	}
	
	public double getDVdop() {
		return dVdop;
	}
	
	public void setDVdop(double dVdop) {
		this.dVdop = dVdop;
	}
	
	public String getStrUtc() {
		return strUtc;
	}
	
	public void setStrUtc(String strUtc) {
		this.strUtc = strUtc;
	}
	
	public double getDLon() {
		return dLon;
	}
	
	public void setDLon(double dLon) {
		this.dLon = dLon;
	}
	
	public double getDLat() {
		return dLat;
	}
	
	public void setDLat(double dLat) {
		this.dLat = dLat;
	}

	public double getDAltitude() {
		return dAltitude;
	}
	
	public void setDAltitude(double dAltitude) {
		this.dAltitude = dAltitude;
	}

	public double getDEllipHeight() {
		return dEllipHeight;
	}
	
	public void setDEllipHeight(double dEllipHeight) {
		this.dEllipHeight = dEllipHeight;
	}

	public double getDBearing() {
		return dBearing;
	}
	
	public void setDBearing(double dBearing) {
		this.dBearing = dBearing;
	}
	
	public double getDSpeed() {
		return dSpeed;
	}
	
	public void setDSpeed(double dSpeed) {
		this.dSpeed = dSpeed;
	}
	
	public double getDCoordx() {
		return dCoordx;
	}
	
	public void setDCoordx(double dCoordx) {
		this.dCoordx = dCoordx;
	}
	
	public double getDCoordy() {
		return dCoordy;
	}
	
	public void setDCoordy(double dCoordy) {
		this.dCoordy = dCoordy;
	}
	
	public double getDCoordz() {
		return dCoordz;
	}
	
	public void setDCoordz(double dCoordz) {
		this.dCoordz = dCoordz;
	}

	public int getNSatelliteCount() {
		return nSatelliteCount;
	}
	
	public void setNSatelliteCount(int nSatelliteCount) {
		this.nSatelliteCount = nSatelliteCount;
	}
	
	public int getNSatelliteUsedCount() {
		return nSatelliteUsedCount;
	}
	
	public void setNSatelliteUsedCount(int nSatelliteUsedCount) {
		this.nSatelliteUsedCount = nSatelliteUsedCount;
	}
	
	public ArrayList<Satellite> getAlSatelliteAll() {
		return alSatelliteAll;
	}
	
	public void setAlSatelliteAll(ArrayList<Satellite> alSatelliteAll) {
		this.alSatelliteAll = alSatelliteAll;
	}

	public ArrayList<Integer> getAlSatelliteNumVisible() {
		return alSatelliteNumVisible;
	}
	
	public void setAlSatelliteNumVisible(ArrayList<Integer> alSatelliteNumVisible) {
		this.alSatelliteNumVisible = alSatelliteNumVisible;
	}
	
	/**
	 * Returns a zeroed Satellite bound to this instance; doGPGSV fills one for each four-field
	 * group before copying the values into the fixed slots.
	 */
	public Satellite createSatellite(){
		return this.new Satellite(0, 0, 0, 0);
	}
	
	public void pushNmea0183(String strNmea0183){		
		String strGPGGA = "";
		String strGPGSA = "";
		
		String strGPRMC = "";
		ArrayList<String> alGPGSV = new ArrayList<String> ();
		int nGPGSV = 0;
		
		try{ 
			// A frame with no GGA text is ignored entirely, so no field changes.
			if(strNmea0183.contains("GGA")==true){
				//格式化各条语句
				for (String str : strNmea0183.split("\n")) {
					// A line of six characters or fewer cannot hold a sentence header, so it is
					// skipped.
					if(str==null || str.length()<=6)
						continue;
					
					// The type is matched within the first six characters, as in "$GPGGA". A
					// sentence without '*' counts as incomplete and is skipped, and a later
					// sentence of the same type replaces an earlier one.
					if(str.subSequence(0, 6).toString().contains("GGA") && str.contains("*")){
						// Removing every "M," drops the unit fields, so altitude lands at index 9
						// and the next value at index 10; for example ",545.4,M,46.9,M,,*47"
						// becomes ",545.4,46.9,,*47".
						str = str.replace("M,", "");
						// Cutting at the last '*' drops the checksum, so the last comma-separated
						// field holds real data.
						str = str.substring(0, str.lastIndexOf("*"));
						
						strGPGGA = str;
					}else if(str.subSequence(0, 6).toString().contains("GSA") && str.contains("*")){
						str = str.substring(0, str.lastIndexOf("*"));
						strGPGSA = str;
					}
					else if(str.subSequence(0, 6).toString().contains("RMC") && str.contains("*")){
						str = str.substring(0, str.lastIndexOf("*"));
						strGPRMC = str;
					}
					else if(str.subSequence(0, 6).toString().contains("GSV") && str.contains("*")){
						str = str.substring(0, str.lastIndexOf("*"));
						// 添加格式整齐后的GPGSV 
						nGPGSV = Integer.valueOf(str.split(",")[1]);
						alGPGSV.add(str);
					}
				}
			}//end if
		}catch (Exception ex){ 
			ex.printStackTrace(); 
		} 		
		
		
		// The four parsers run outside the try, so a parse failure here propagates to the caller.
		// A missing GSA or RMC arrives as an empty string, which splits into one field and takes
		// the reset branch of its parser.
		if(!"".equals(strGPGGA)){
			doGPGGA(strGPGGA);
			
			doGPGSA(strGPGSA);
			
			doGPRMC(strGPRMC);
			
			doGPGSV(nGPGSV, alGPGSV);
		}
	}
	
	/**
	 * Resets only the fix type, the counts and the id list; coordinates, DOPs and satellite slots
	 * keep their last values.
	 */
	private void doClearGps(){
		setLocationType(LocationType.LT_NONE);
		setNSatelliteCount(0);
		setNSatelliteUsedCount(0);					
		this.getAlSatelliteNumVisible().clear();
	}

	private void doGPGGA(String strGPGGA){		
		String[] strItems = strGPGGA.split(",");
		// Fewer than 11 fields after the unit fields are stripped means there is no usable fix.
		if(strItems==null || strItems.length<11){
			this.doClearGps();
			return;
		}
		
		int nLatSign = 1;
		int nLonSign = 1;
		String strLine = strItems[3];
		// Any hemisphere other than N, including an empty field, makes the latitude negative;
		// longitude does the same for anything other than E.
		if("N".equals(strLine)){}
		else
			nLatSign = -1;
		strLine = strItems[5];
		if("E".equals(strLine))
			nLonSign = 1;
		else
			nLonSign = -1;
		
		double dTemp = 0.0;
		double dDegree = 0.0;
		
		//utc 格式：时分秒
		strLine = strItems[1];
		// Keeps hhmmss and drops fractional seconds, so 123519.00 becomes 123519.
		if(strLine.length()==0 || strLine.length()<6)
			strLine = "";
		else
			strLine = strLine.substring(0, 6);
		this.setStrUtc(strLine);
		
		//纬度
		strLine = strItems[2];
		if(strLine.length()==0)
			this.setDLat(0);
		else{
			// Latitude is in ddmm.mmm form: 4807.038 gives 48 + 7.038/60 = 48.1173 degrees.
			dDegree = Double.valueOf(strLine.substring(0, 2));
			dTemp = dDegree + Double.valueOf(strLine.substring(2, strLine.length()))/60;
			dTemp = dTemp * nLatSign;
			
			this.setDLat(dTemp);
		}
		//经度
		strLine = strItems[4];
		if(strLine.length()==0)
			this.setDLon(0);
		else{
			// Longitude uses three degree digits: 01131.000 gives 11 + 31.000/60 = 11.5167
			// degrees.
			dDegree = Double.valueOf(strLine.substring(0, 3));
			dTemp = dDegree + Double.valueOf(strLine.substring(3, strLine.length()))/60;
			dTemp = dTemp * nLonSign;
			
			this.setDLon(dTemp);
		}
		//GPSState
		//定位标识
		strLine = strItems[6];
		LocationType lt_GpsLocation = LocationType.LT_NONE;
		if("1".equals(strLine))
			lt_GpsLocation = LocationType.LT_SINGLE;
		else if("2".equals(strLine))
			lt_GpsLocation = LocationType.LT_DIFFERENTIAL;
		else
			lt_GpsLocation = LocationType.LT_NONE;
		this.setLocationType(lt_GpsLocation);
		//解算卫星数
		strLine = strItems[7];
		if(strLine.length()==0)
			strLine = "0";
		this.setNSatelliteUsedCount(Integer.valueOf(strLine));
		//水平因子
		strLine = strItems[8];
		if(strLine.length()==0)
			strLine = "0";
		dTemp = Double.valueOf(strLine);
		// This HDOP is provisional, because doGPGSA runs next and overwrites it.
		this.setDHdop(dTemp);
		//海拔高程(单位：m)
		strLine = strItems[9];
		if(strLine.length()==0)
			strLine = "0";
		dTemp = Double.valueOf(strLine);
		this.setDAltitude(dTemp);
		//大地高
		strLine = strItems[10];
		if(strLine.length()==0)
			strLine = "0";
		dTemp = Double.valueOf(strLine);
		this.setDEllipHeight(dTemp);
	}
	
	private void doGPGSA(String strGPGSA){
		//$GPGSA,A,1,,,,,,,,,,,,,999.9,999.9,999.9*30
		String[] strItems = strGPGSA.split(",");
		// Six fields or fewer, including the single empty field of a missing sentence, zeroes all
		// three DOPs.
		if(strItems==null || strItems.length<=6){
			this.setDPdop(0);
			this.setDHdop(0);
			this.setDVdop(0);
			
			return;
		}
		
		double dTemp = 0.0;
		String strLine = "";
		//位置因子
		strLine = strItems[strItems.length-3];
		if(strLine.length()==0)
			strLine = "0";
		dTemp = Double.valueOf(strLine);
		this.setDPdop(dTemp);
		
		//水平因子
		strLine = strItems[strItems.length-2];
		if(strLine.length()==0)
			strLine = "0";
		dTemp = Double.valueOf(strLine);
		this.setDHdop(dTemp);
		
		//垂直因子
		strLine = strItems[strItems.length-1];
		if(strLine.length()==0)
			strLine = "0";
		dTemp = Double.valueOf(strLine);
		this.setDVdop(dTemp);
	}
	
	private void doGPRMC(String strGPRMC){
		String strLine = "";
		double dTemp = 0;
		String[] strItems = strGPRMC.split(",");
		// At least thirteen fields are needed; with fewer, bearing and speed are zeroed.
		if(strItems==null || strItems.length<=12){
			this.setDBearing(0);
			this.setDSpeed(0);
			
			return;
		}
		
		//地面速度（km/h）
		strLine = strItems[7];
		if(strLine.length()==0)
			strLine = "0";
		// Multiplying knots by 1.852 gives km/h, so 10 knots gives 18.52.
		dTemp = Double.valueOf(strLine) * 1.852;
		this.setDSpeed(dTemp);
		
		//方位角（360°）
		strLine = strItems[8];
		if(strLine.length()==0)
			strLine = "0";
		dTemp = Double.valueOf(strLine);
		this.setDBearing(dTemp);
	}
	
	private void doGPGSV(int nMsg, ArrayList<String> alGPGSV){
		// With no GSV sentences the visible count becomes zero, but the slots and the id list keep
		// their old contents.
		if(alGPGSV==null ||alGPGSV.size()==0){
			this.setNSatelliteCount(0);
			return;
		}
		
		// The map is keyed by the id as text, so a satellite listed twice keeps its later entry.
		HashMap<String, Satellite> mapSatellite = new HashMap<String, Satellite>();
		
		for (String strGsv : alGPGSV) {
			try{
				String[] strItems = strGsv.split(",");
				// At least eight fields are needed for one satellite group after the four header
				// fields.
				if(strItems==null || strItems.length<=7)
					continue;
				
				//可见卫星数
				String strField = strItems[3];
				// Each satellite takes four fields starting at index 4: id, elevation, azimuth and
				// SNR. A partial group at the end is ignored, and blank fields read as 0.
				for(int i=4; i+3<strItems.length; i+=4){
					Satellite satellite = this.createSatellite();
					
					String strLine = strItems[i+0];
					if(strLine.length()==0)
						strLine = "0";
					satellite.setNId(Integer.valueOf(strLine));
					
					strLine = strItems[i+1];
					if(strLine.length()==0)
						strLine = "0";
					satellite.setDEleInDeg(Double.valueOf(strLine));
					
					strLine = strItems[i+2];
					if(strLine.length()==0)
						strLine = "0";
					satellite.setDAzimuth(Double.valueOf(strLine));
					
					strLine = strItems[i+3];
					if(strLine.length()==0)
						strLine = "0";
					satellite.setDSnr(Double.valueOf(strLine));
					
					//add a satellite
					mapSatellite.put("" + satellite.getNId(), satellite);					
				}
			}catch (Exception ex){ 
				// A bad number stops only the rest of this sentence; satellites already put in the
				// map stay.
				ex.printStackTrace(); 
			} 
		}
		
		// Only ids 1 to 32 are copied into slots, and other parsed ids are dropped here, so the
		// count can differ from the total the GSV sentences report.
		if(mapSatellite!=null && mapSatellite.size()>0){
			this.getAlSatelliteNumVisible().clear();
			for (int i = 0; i < this.getAlSatelliteAll().size(); i++) {
				int nIndex = i+1;
				
				Satellite satelliteAl = this.getAlSatelliteAll().get(i);
			    
			    if(mapSatellite.containsKey("" + nIndex)){//如果有这个卫星
			    	Satellite satelliteMap = mapSatellite.get("" + nIndex);
			    	
			    	satelliteAl.setValues(nIndex, satelliteMap.getDEleInDeg(), 
			    			satelliteMap.getDAzimuth(), satelliteMap.getDSnr());
			    	
			    	this.getAlSatelliteNumVisible().add(nIndex);
			    }else{//没有卫星
			    	// Slots for absent ids are zeroed so that values from earlier frames do not
			    	// linger.
			    	satelliteAl.setValues(nIndex, 0, 0, 0);
			    }
			}
			
			//改变可见GPS卫星数(这里可见卫星数的值不一定等于GPGSV报文返回的内容)
			this.setNSatelliteCount(this.getAlSatelliteNumVisible().size());
		}else{
			this.setNSatelliteCount(0);
		}				
	}	
}
