/*
 * Loads, holds and saves the app-wide survey settings, and turns incoming GPS fixes into projected
 * plane coordinates. The single Application object keeps the instrument settings, display options,
 * latest GPS fix and six coordinate-transform objects (source and target ellipsoid, projection,
 * geodetic transform, plane transform, elevation fitting). Other code reads these through getters.
 * setGpsContent passes each fix through those six objects and the instrument's target height and
 * XY-swap flag. Three read/write pairs persist the settings as XML files named
 * CoordinateSystem.xml, Instrument.xml and ShowOptions.xml in a caller-given folder. deepFile
 * copies a folder tree from the APK assets to storage.
 */
package com.selmeria.surveygeneralists;

import android.app.Application;
import android.content.Context;

import com.selmeria.instrument.GpsAndroid;
import com.selmeria.instrument.GpsContent;
import com.selmeria.instrument.GpsOuterDevice;
import com.selmeria.instrument.Instrument;
import com.selmeria.instrument.ShowOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.rennetor.PJ_CT_Bursary;
import org.rennetor.PJ_CT_CoordTrans;
import org.rennetor.PJ_CT_ElevFitting;
import org.rennetor.PJ_CT_Ellipsoid;
import org.rennetor.PJ_CT_Plane;
import org.rennetor.PJ_CT_Projection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Aapplication extends Application {
	/**
	 * Main activity reference handed in through setActivityMain; null until that call.
	 */
	private Activity_main activity_main = null;
	/**
	 * Shared instrument settings. readInstrumentFromXml fills them in place, and setGpsContent
	 * reads the target height and the XY-swap flag from them on every fix.
	 */
	public Instrument instrument = new Instrument();
	/**
	 * Snapshot made by getInstrumentClone(true). It is null until the first such call and is reset
	 * to null whenever setInstrument swaps the instrument.
	 */
	private Instrument instrumentClone = null;
	
	/**
	 * Together with the next five fields, these objects are passed as a set to pj_ct_BLH2xyh in
	 * setGpsContent. initCoordinateSystem replaces all six with defaults, while
	 * readCoordinateSystemFromXml changes the objects currently held in place.
	 */
	private PJ_CT_Ellipsoid ellipSrc = new PJ_CT_Ellipsoid();
	private PJ_CT_Ellipsoid ellipDst = new PJ_CT_Ellipsoid();
	private PJ_CT_Projection proj = new PJ_CT_Projection();
	private PJ_CT_Bursary bursary = new PJ_CT_Bursary();
	private PJ_CT_Plane plane = new PJ_CT_Plane();
	private PJ_CT_ElevFitting elevFitting = new PJ_CT_ElevFitting();
	
	/**
	 * Last stored fix. setGpsContent never assigns null here: a null argument resets fields on the
	 * existing object instead.
	 */
	private GpsContent gpsContent = new GpsContent();
	/**
	 * Null until setGpsAndroid is called; same for gpsOuterDevice below.
	 */
	private GpsAndroid gpsAndroid = null;
	private GpsOuterDevice gpsOuterDevice = null;
	
	/**
	 * Point-label display switches, loaded and saved by readShowOptionsFromXml and
	 * writeShowOptionsToXml.
	 */
	private ShowOptions showOptions = new ShowOptions();
	
	public Activity_main getActivityMain() { return activity_main;	}
	public void setActivityMain(Activity_main activity) { activity_main = activity; }
	public Instrument getInstrument() { return instrument; }
	public void setInstrument(Instrument instrument) {
		// Clearing the snapshot stops getInstrumentClone(false) from returning a copy of the
		// previous instrument.
		this.instrument = instrument;
		instrumentClone = null;
	}
	//返回该仪器的复制，传递为真时重新复制当前形态
	public Instrument getInstrumentClone(boolean bNew) {
		// With bNew false this returns the last snapshot unchanged, which is null if no snapshot
		// was taken since startup or since the last setInstrument.
		if (bNew) instrumentClone = (Instrument)instrument.clone();
		return instrumentClone;
	} 

	public PJ_CT_Ellipsoid getPjCtEllipSrc() { return this.ellipSrc; }
	public void setPjCtEllipSrc(PJ_CT_Ellipsoid ellip) {
		// The object passed in is held by reference, so a later readCoordinateSystemFromXml
		// changes that same object.
		this.ellipSrc = ellip;
	}
	public PJ_CT_Ellipsoid getPjCtEllipDst() { return this.ellipDst; }
	public void setPjCtEllipDst(PJ_CT_Ellipsoid ellip) {
		this.ellipDst = ellip;
	}
	public PJ_CT_Projection getPjCtProj() { return this.proj; }
	public PJ_CT_Bursary getPjCtBursary() { return this.bursary; }
	public PJ_CT_Plane getPjCtPlane() { return this.plane; }
	public PJ_CT_ElevFitting getPjCtElevFitting() { return this.elevFitting; }
	public GpsContent getGpsContent() { return this.gpsContent; }
	/**
	 * Stores a new GPS fix. A fix with a location type other than LT_NONE first gets plane
	 * coordinates computed from its latitude, longitude and altitude, using the six
	 * coordinate-transform fields and the instrument settings. The coordinates are written into
	 * the caller's object, and a clone of that object is then stored.
	 */
	public void setGpsContent(GpsContent gpsContent) {
		// A null argument means no fix: the held object is marked LT_NONE with zero satellites
		// seen and used. Its other fields keep their last values.
		if (gpsContent == null) {
			this.gpsContent.setLocationType(GpsContent.LocationType.LT_NONE);
			this.gpsContent.setNSatelliteCount(0);
			this.gpsContent.setNSatelliteUsedCount(0);
		} else {
			// Fixes with type LT_NONE skip the conversion but are still cloned and stored below.
			if (gpsContent.getLocationType() != GpsContent.LocationType.LT_NONE) {
				double x = 0.0;
				double y = 0.0;
				double z = 0.0;
				try {
					// Latitude and longitude are taken as degrees and turned into radians. For
					// example, 30 degrees becomes 30 × π / 180 ≈ 0.5236.
					double B = gpsContent.getDLat() * Math.PI / 180.0;
					double L = gpsContent.getDLon() * Math.PI / 180.0;
					// The target height is subtracted from the reported altitude. For example, an
					// altitude of 50.0 with a target height of 1.8 gives H = 48.2.
					double H = gpsContent.getDAltitude() - instrument.getDTargetHeight();	//换算为大地高
					// Output array for the transform. It starts as zeros and receives x, y and h
					// in slots 0, 1 and 2.
					double[] xyz = new double[3];
					xyz[0] = x;
					xyz[1] = y;
					xyz[2] = z;
					PJ_CT_CoordTrans coordTrans = new PJ_CT_CoordTrans();
					// The transform uses whatever coordinate-system objects are held right now, so
					// a changed coordinate system affects only fixes stored after the change.
					coordTrans.pj_ct_BLH2xyh(ellipSrc, ellipDst, proj, bursary, plane, elevFitting, B, L, H, xyz);
					x = xyz[0];
					y = xyz[1];
					z = xyz[2];
					// When the Coord/ExchangeXY setting is on, the two plane axes are swapped. For
					// example, x = 3400000, y = 500000 is stored as x = 500000, y = 3400000.
					// Height is never swapped.
					if (getInstrument().getBExchangeXYForInCoord()) {
						double dTemp = x;
						x = y;
						y = dTemp;
					}
					// These setters change the caller's own object, so the caller sees the
					// computed coordinates as well as the stored clone.
					gpsContent.setDCoordx(x);
					gpsContent.setDCoordy(y);
					gpsContent.setDCoordz(z);
				} catch(Exception ex) {
					  ex.printStackTrace();
				}
			}
			// The clone is kept rather than the argument itself.
			this.gpsContent = (GpsContent)gpsContent.clone();
		}
	}
	
	public GpsAndroid getGpsAndroid() { return this.gpsAndroid; }
	public void setGpsAndroid(GpsAndroid gpsAndroid) { this.gpsAndroid = gpsAndroid; }
	public GpsOuterDevice getGpsOuterDevice() { return this.gpsOuterDevice; }
	public void setGpsOuterDevice(GpsOuterDevice gpsOuterDevice) { this.gpsOuterDevice = gpsOuterDevice; }
	
	public ShowOptions getShowOptions() { return this.showOptions; }
	public void setShowOptions(ShowOptions showOptions) { this.showOptions = showOptions; }
	
	/**
	 * Resets the coordinate system to defaults. The source is WGS 1984 and the target is Beijing
	 * 1954. The projection is Gauss with central meridian 114, easting offset 500000, northing
	 * offset 0 and scale 1.0. The geodetic transform is fresh, the plane transform has no shift or
	 * rotation and scale 1, and elevation fitting is fixed. New objects replace the old ones, so
	 * references handed out earlier no longer match these fields.
	 */
	public void initCoordinateSystem() {
		ellipSrc = new PJ_CT_Ellipsoid();
		ellipSrc.setEtSelected(PJ_CT_Ellipsoid.EllipsoidType.ET_WGS_1984);
		ellipDst = new PJ_CT_Ellipsoid();
		ellipDst.setEtSelected(PJ_CT_Ellipsoid.EllipsoidType.ET_CHINA_BEIJING_1954);
		proj = new PJ_CT_Projection();
		proj.setPtSelected(PJ_CT_Projection.ProjectionType.PT_GAUSS);
		proj.setDCentralMeridian(114);
		proj.setDDeltaEasting(500000);
		proj.setDDeltaNorthing(0);
		proj.setDScaleFactor(1.0);
		bursary = new PJ_CT_Bursary();
		plane = new PJ_CT_Plane();
		plane.setDPanX(0);
		plane.setDPanY(0);
		plane.setDRotate(0);
		plane.setDDimension(1);
		elevFitting = new PJ_CT_ElevFitting();
		elevFitting.setEftSelected(PJ_CT_ElevFitting.ElevFittingType.EFT_FIX);
	}
	/**
	 * Loads the six coordinate-transform settings from CoordinateSystem.xml into the objects
	 * already held, section by section, in file order.
	 */
	public void readCoordinateSystemFromXml(String strXmlPath) {
		// The folder and file name are simply joined, so strXmlPath must end with a separator. For
		// example, "/sdcard/app/" gives "/sdcard/app/CoordinateSystem.xml".
		String strFileName = strXmlPath + "CoordinateSystem.xml";
		File file = new File(strFileName);
		// If the file is missing, nothing changes. Calling initCoordinateSystem first therefore
		// leaves the defaults in force.
		if (file.exists()) {	//文件存在
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(strFileName);
				if (inputStream != null) {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					try {
						DocumentBuilder builder = factory.newDocumentBuilder();
						org.w3c.dom.Document document = builder.parse(inputStream);
						Element root = document.getDocumentElement();
						if (root != null) {
							//椭球体1
							NodeList nodelist = root.getElementsByTagName("ellipSrc");
							// getElementsByTagName matches at any depth, and only the first match
							// is used. If the tag is absent, the loop body never runs and that
							// object keeps its values.
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// A missing attribute yields an empty string, and Integer.valueOf
								// then throws NumberFormatException. That exception is caught by
								// the outer handler, so every later section is skipped while
								// sections already read stay applied.
								ellipSrc.setIntToEtSelected(Integer.valueOf(element.getAttribute("index")));
							}
							//椭球体2
							nodelist = root.getElementsByTagName("ellipDst");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								ellipDst.setIntToEtSelected(Integer.valueOf(element.getAttribute("index")));
								//目标椭球体固定为北京坐标系1954
								ellipDst.setEtSelected(PJ_CT_Ellipsoid.EllipsoidType.ET_CHINA_BEIJING_1954);
							}
							//投影面
							nodelist = root.getElementsByTagName("projection");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// Every projection attribute below must be present and numeric.
								// The first bad one stops the read after the values set before it.
								proj.setIntToPtSelected(Integer.valueOf(element.getAttribute("index")));
								proj.setDCentralMeridian(Double.valueOf(element.getAttribute("centralMeridian")));
								proj.setDLatitudeOfOrigin(Double.valueOf(element.getAttribute("latitudeOfOrigin")));
								proj.setDStandardParallel1(Double.valueOf(element.getAttribute("standardParallel1")));
								proj.setDStandardParallel2(Double.valueOf(element.getAttribute("standardParallel2")));
								proj.setDDeltaEasting(Double.valueOf(element.getAttribute("deltaEasting")));
								proj.setDDeltaNorthing(Double.valueOf(element.getAttribute("deltaNorthing")));
								proj.setDScaleFactor(Double.valueOf(element.getAttribute("scaleFactor")));
								proj.setDFirstPointLongitude(Double.valueOf(element.getAttribute("firstPointLongitude")));
								proj.setDSecondPointLongitude(Double.valueOf(element.getAttribute("secondPointLongitude")));
								proj.setDPrimeMeridian(Double.valueOf(element.getAttribute("primeMeridian")));
							}
							//大地变换
							nodelist = root.getElementsByTagName("bursary");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// Only the number 1 turns seven-parameter mode on, and any other
								// number turns it off. Text that is not a number throws and ends
								// the read here.
								bursary.setBSevenPara(1 == Integer.valueOf(element.getAttribute("sevenPara")));
								bursary.setDPanX(Double.valueOf(element.getAttribute("panX")));
								bursary.setDPanY(Double.valueOf(element.getAttribute("panY")));
								bursary.setDPanZ(Double.valueOf(element.getAttribute("panZ")));
								bursary.setDRotateX(Double.valueOf(element.getAttribute("rotateX")));
								bursary.setDRotateY(Double.valueOf(element.getAttribute("rotateY")));
								bursary.setDRotateZ(Double.valueOf(element.getAttribute("rotateZ")));
								bursary.setDDimension(Double.valueOf(element.getAttribute("dimension")));
							}
							//平面变换
							nodelist = root.getElementsByTagName("plane");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// Same 1/0 rule as sevenPara: non-numeric text aborts the rest of
								// the read.
								plane.setBEnableFourPara(1 == Integer.valueOf(element.getAttribute("enableFourPara")));
								plane.setDPanX(Double.valueOf(element.getAttribute("panX")));
								plane.setDPanY(Double.valueOf(element.getAttribute("panY")));
								plane.setDRotate(Double.valueOf(element.getAttribute("rotate")));
								plane.setDDimension(Double.valueOf(element.getAttribute("dimension")));
							}
							//高程拟合
							nodelist = root.getElementsByTagName("elevFitting");
							// The break on the second pass gives the same first-match-only
							// behaviour as the other loops.
							for (int i = 0; i < nodelist.getLength(); i++) {	//只读取第一个标签
								if (i >= 1) break;
								Element element = (Element) nodelist.item(i);
								elevFitting.setIntToEftSelected(Integer.valueOf(element.getAttribute("index")));
								elevFitting.setDB0(Double.valueOf(element.getAttribute("b0")));
								elevFitting.setDL0(Double.valueOf(element.getAttribute("l0")));
								elevFitting.setDA0(Double.valueOf(element.getAttribute("a0")));
								elevFitting.setDA1(Double.valueOf(element.getAttribute("a1")));
								elevFitting.setDA2(Double.valueOf(element.getAttribute("a2")));
								elevFitting.setDA3(Double.valueOf(element.getAttribute("a3")));
								elevFitting.setDA4(Double.valueOf(element.getAttribute("a4")));
								elevFitting.setDA5(Double.valueOf(element.getAttribute("a5")));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The stream is closed after both handlers, so it is released whether parsing
			// succeeded or failed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Saves the six coordinate-transform settings to CoordinateSystem.xml, replacing any existing
	 * file. The element and attribute names match those readCoordinateSystemFromXml expects.
	 */
	public void writeCoordinateSystemToXml(String strXmlPath) {
		String strFileName = strXmlPath + "CoordinateSystem.xml";
		try {
			org.w3c.dom.Document document = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.newDocument();
			// The reader looks up the child tags under getDocumentElement, so the root name is not
			// checked, but the child tag names must match exactly.
			Element eConfiguration = document.createElement("configuration");
			document.appendChild(eConfiguration);
			//椭球体
			Element eEllipSrc = document.createElement("ellipSrc");
			// Only index is read back. The name, axis and flatten attributes are written but
			// readCoordinateSystemFromXml ignores them.
			eEllipSrc.setAttribute("index", "" + ellipSrc.getEtSelectedToInt());
			eEllipSrc.setAttribute("name", "" + ellipSrc.getStrName());
			eEllipSrc.setAttribute("axis", "" + ellipSrc.getDAxis());
			eEllipSrc.setAttribute("flatten", "" + ellipSrc.getDFlatten());
			eConfiguration.appendChild(eEllipSrc);
			//椭球体
			Element eEllipDst = document.createElement("ellipDst");
			eEllipDst.setAttribute("index", "" + ellipDst.getEtSelectedToInt());
			eEllipDst.setAttribute("name", "" + ellipDst.getStrName());
			eEllipDst.setAttribute("axis", "" + ellipDst.getDAxis());
			eEllipDst.setAttribute("flatten", "" + ellipDst.getDFlatten());
			eConfiguration.appendChild(eEllipDst);
			//投影面
			Element eProj = document.createElement("projection");
			eProj.setAttribute("index", "" + proj.getPtSelectedToInt());
			eProj.setAttribute("name", "" + proj.getStrName());
			// Doubles are written with Double.toString, e.g. 114.0, which Double.valueOf parses
			// back to the same value on reading.
			eProj.setAttribute("centralMeridian", "" + proj.getDCentralMeridian());
			eProj.setAttribute("latitudeOfOrigin", "" + proj.getDLatitudeOfOrigin());
			eProj.setAttribute("standardParallel1", "" + proj.getDStandardParallel1());
			eProj.setAttribute("standardParallel2", "" + proj.getDStandardParallel2());
			eProj.setAttribute("deltaEasting", "" + proj.getDDeltaEasting());
			eProj.setAttribute("deltaNorthing", "" + proj.getDDeltaNorthing());
			eProj.setAttribute("scaleFactor", "" + proj.getDScaleFactor());
			eProj.setAttribute("firstPointLongitude", "" + proj.getDFirstPointLongitude());
			eProj.setAttribute("secondPointLongitude", "" + proj.getDSecondPointLongitude());
			eProj.setAttribute("primeMeridian", "" + proj.getDPrimeMeridian());
			eConfiguration.appendChild(eProj);
			//大地变换
			Element eBursary = document.createElement("bursary");
			// Booleans are written as 1 or 0, the form the reader's 1 == Integer.valueOf(...) test
			// expects.
			eBursary.setAttribute("sevenPara", "" + (bursary.getBSevenPara() ? 1 : 0));
			eBursary.setAttribute("panX", "" + bursary.getDPanX());
			eBursary.setAttribute("panY", "" + bursary.getDPanY());
			eBursary.setAttribute("panZ", "" + bursary.getDPanZ());
			eBursary.setAttribute("rotateX", "" + bursary.getDRotateX());
			eBursary.setAttribute("rotateY", "" + bursary.getDRotateY());
			eBursary.setAttribute("rotateZ", "" + bursary.getDRotateZ());
			eBursary.setAttribute("dimension", "" + bursary.getDDimension());
			eConfiguration.appendChild(eBursary);
			//平面变换
			Element ePlane = document.createElement("plane");
			ePlane.setAttribute("enableFourPara", "" + (plane.getBEnableFourPara() ? 1 : 0));
			ePlane.setAttribute("panX", "" + plane.getDPanX());
			ePlane.setAttribute("panY", "" + plane.getDPanY());
			ePlane.setAttribute("rotate", "" + plane.getDRotate());
			ePlane.setAttribute("dimension", "" + plane.getDDimension());
			eConfiguration.appendChild(ePlane);
			//高程拟合
			Element eElevFitting = document.createElement("elevFitting");
			eElevFitting.setAttribute("index", "" + elevFitting.getEftSelectedToInt());
			eElevFitting.setAttribute("b0", "" + elevFitting.getDB0());
			eElevFitting.setAttribute("l0", "" + elevFitting.getDL0());
			eElevFitting.setAttribute("a0", "" + elevFitting.getDA0());
			eElevFitting.setAttribute("a1", "" + elevFitting.getDA1());
			eElevFitting.setAttribute("a2", "" + elevFitting.getDA2());
			eElevFitting.setAttribute("a3", "" + elevFitting.getDA3());
			eElevFitting.setAttribute("a4", "" + elevFitting.getDA4());
			eElevFitting.setAttribute("a5", "" + elevFitting.getDA5());
			eConfiguration.appendChild(eElevFitting);
			
			//写入xml文件
			try {
				// Opening the stream truncates an existing file. A missing parent folder makes
				// this throw; the handler below catches it and nothing is written.
				FileOutputStream fos = new FileOutputStream(strFileName);
				OutputStreamWriter outwriter = new OutputStreamWriter(fos);
				// The transformer writes straight to the byte stream with the encoding set below.
				Result result = new StreamResult(fos);
				DOMSource source = new DOMSource(document);
				TransformerFactory transFactory = TransformerFactory.newInstance();
				Transformer transFormer = transFactory.newTransformer();
				// UTF-8 output with indentation. The property keyed by the xslt URI sets a
				// processor-specific indent width of 2 spaces.
				transFormer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
				transFormer.setOutputProperty(OutputKeys.INDENT, "yes");
				transFormer.setOutputProperty(OutputKeys.METHOD, "xml");
				transFormer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				transFormer.transform(source, result);
				outwriter.close();
				fos.close();
			} catch(Exception ex) {
				  ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads instrument settings from Instrument.xml into the held instrument, using the same
	 * first-tag-only, stop-on-bad-number pattern as readCoordinateSystemFromXml.
	 */
	public void readInstrumentFromXml(String strXmlPath) {
		String strFileName = strXmlPath + "Instrument.xml";
		File file = new File(strFileName);
		if (file.exists()) {	//文件存在
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(strFileName);
				if (inputStream != null) {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					try {
						DocumentBuilder builder = factory.newDocumentBuilder();
						org.w3c.dom.Document document = builder.parse(inputStream);
						Element root = document.getDocumentElement();
						if (root != null) {
							NodeList nodelist = root.getElementsByTagName("InstrumentType");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								Instrument.InstrumentType defaultInstrumentType = Instrument.InstrumentType.IT_INNER_GPS;
								// The stored integer is turned into an enum value by the
								// instrument and then made the current selection. The four type
								// sections that follow work the same way.
								Instrument.InstrumentType instrumentType = instrument.setIntToInstrumentType(Integer.valueOf(element.getAttribute("index")));
								instrument.setInstrumentTypeSelected(instrumentType);
							}
							nodelist = root.getElementsByTagName("OuterGpsType");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								Instrument.OuterGpsType defaultOuterGpsType = Instrument.OuterGpsType.OGT_NMEA0183;
								Instrument.OuterGpsType outerGpsType = instrument.setIntToOuterGpsType(Integer.valueOf(element.getAttribute("index")));
								instrument.setOuterGpsTypeSelected(outerGpsType);
							}
							nodelist = root.getElementsByTagName("TotalStationComType");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								Instrument.TotalStationComType defaultTotalStationComType = Instrument.TotalStationComType.TSCT_ZHONGHAIDA;
								Instrument.TotalStationComType totalStationComType = instrument.setIntToTotalStationComType(Integer.valueOf(element.getAttribute("index")));
								instrument.setTotalStationComTypeSelected(totalStationComType);
							}
							nodelist = root.getElementsByTagName("GpsCollectType");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								Instrument.GpsCollectType defaultGpsCollectType = Instrument.GpsCollectType.GCT_MANUAL;
								Instrument.GpsCollectType gpsCollectType = instrument.setIntToGpsCollectType(Integer.valueOf(element.getAttribute("index")));
								instrument.setGpsCollectTypeSelected(gpsCollectType);
							}
							nodelist = root.getElementsByTagName("OuterInterfaceType");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								Instrument.OuterInterfaceType defaultOuterInterfaceType = Instrument.OuterInterfaceType.OIT_BLUETOOTH;
								Instrument.OuterInterfaceType outerInterfaceType = instrument.setIntToOuterInterfaceType(Integer.valueOf(element.getAttribute("index")));
								instrument.setOuterInterfaceTypeSelected(outerInterfaceType);
							}
							nodelist = root.getElementsByTagName("GPS");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// Boolean flags here use the numeric 1/0 test, so non-numeric text
								// throws and skips the remaining sections.
								instrument.setBGpsTrackRecord(1 == Integer.valueOf(element.getAttribute("bGpsTrackRecord")));
								instrument.setNGpsTrackIntervalRecord(Integer.valueOf(element.getAttribute("nGpsTrackIntervalRecord")));
								instrument.setBTrackShow(1 == Integer.valueOf(element.getAttribute("bTrackShow")));
								instrument.setNGpsIntervalTimeRecord(Integer.valueOf(element.getAttribute("nGpsIntervalTimeRecord")));
								instrument.setDGpsIntervalDistanceRecord(Double.valueOf(element.getAttribute("dGpsIntervalDistanceRecord")));
								instrument.setBAndroidGpsNmea0183(1 == Integer.valueOf(element.getAttribute("bAndroidGpsNmea0183")));
							}
							nodelist = root.getElementsByTagName("Coord");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// This uses string comparison instead, so only the text "1" turns
								// the swap on. A missing or odd value turns it off without
								// throwing. The flag drives the XY swap in setGpsContent.
								instrument.setBExchangeXYForInCoord("1".equals(element.getAttribute("ExchangeXY")));
							}
							nodelist = root.getElementsByTagName("InputCode");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								String strValue = element.getAttribute("InputCode");
								boolean bRet = "1".equals(strValue);
								instrument.setBSurveyCodeFromPad(bRet);
								// The last code and point name are copied as text. A missing
								// attribute becomes an empty string.
								instrument.setStrLastCode(element.getAttribute("LastCode"));
								instrument.setStrLastPointName(element.getAttribute("LastPointName"));
							}
							nodelist = root.getElementsByTagName("Station");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// Station and back-sight coordinates must all be numeric, or the
								// read stops here.
								instrument.setDStationX(Double.valueOf(element.getAttribute("StationX")));
								instrument.setDStationY(Double.valueOf(element.getAttribute("StationY")));
								instrument.setDStationZ(Double.valueOf(element.getAttribute("StationZ")));
								instrument.setDBackViewX(Double.valueOf(element.getAttribute("BackViewX")));
								instrument.setDBackViewY(Double.valueOf(element.getAttribute("BackViewY")));
								instrument.setDBackViewZ(Double.valueOf(element.getAttribute("BackViewZ")));
							}
							nodelist = root.getElementsByTagName("HeightDelta");
							for (int i = 0; i < nodelist.getLength(); i++) {	//只读取第一个标签
								if (i >= 1) break;
								Element element = (Element) nodelist.item(i);
								instrument.setDInstrumentHeight(Double.valueOf(element.getAttribute("dInstrumentHeight")));
								// The target height read here is what setGpsContent subtracts from
								// GPS altitude for every later fix.
								instrument.setDTargetHeight(Double.valueOf(element.getAttribute("dTargetHeight")));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Saves the instrument settings to Instrument.xml in the layout readInstrumentFromXml parses.
	 * Each enum is written as its integer index plus a name string, and only the index is read
	 * back.
	 */
	public void writeInstrumentToXml(String strXmlPath) {
		String strFileName = strXmlPath + "Instrument.xml";
		try {
			org.w3c.dom.Document document = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.newDocument();
			Element eConfiguration = document.createElement("configuration");
			document.appendChild(eConfiguration);
			//仪器类型
			Element eInstrumentType = document.createElement("InstrumentType");
			eInstrumentType.setAttribute("index", "" + instrument.getInstrumentTypeToInt(instrument.getInstrumentTypeSelected()));
			eInstrumentType.setAttribute("name", "" + instrument.getStrInstrumentType(instrument.getInstrumentTypeSelected()));
			eConfiguration.appendChild(eInstrumentType);
			//外接GPS类型
			Element eOuterGpsType = document.createElement("OuterGpsType");
			eOuterGpsType.setAttribute("index", "" + instrument.getOuterGpsTypeToInt(instrument.getOuterGpsTypeSelected()));
			eOuterGpsType.setAttribute("name", "" + instrument.getStrOuterGpsType(instrument.getOuterGpsTypeSelected()));
			eConfiguration.appendChild(eOuterGpsType);
			//全站仪通讯类型
			Element eTotalStationComType = document.createElement("TotalStationComType");
			eTotalStationComType.setAttribute("index", "" + instrument.getTotalStationComTypeToInt(instrument.getTotalStationComTypeSelected()));
			eTotalStationComType.setAttribute("name", "" + instrument.getStrTotalStationComType(instrument.getTotalStationComTypeSelected()));
			eConfiguration.appendChild(eTotalStationComType);
			//坐标采集类型
			Element eGpsCollectType = document.createElement("GpsCollectType");
			eGpsCollectType.setAttribute("index", "" + instrument.getGpsCollectTypeToInt(instrument.getGpsCollectTypeSelected()));
			eGpsCollectType.setAttribute("name", "" + instrument.getStrGpsCollectType(instrument.getGpsCollectTypeSelected()));
			eConfiguration.appendChild(eGpsCollectType);
			//外部通讯接口类型
			Element eOuterInterfaceType = document.createElement("OuterInterfaceType");
			eOuterInterfaceType.setAttribute("index", "" + instrument.getOuterInterfaceTypeToInt(instrument.getOuterInterfaceTypeSelected()));
			eOuterInterfaceType.setAttribute("name", "" + instrument.getStrOuterInterfaceType(instrument.getOuterInterfaceTypeSelected()));
			eConfiguration.appendChild(eOuterInterfaceType);
			//GPS
			Element eGPS = document.createElement("GPS");
			eGPS.setAttribute("bGpsTrackRecord", "" + (instrument.getBGpsTrackRecord() ? 1 : 0));
			eGPS.setAttribute("nGpsTrackIntervalRecord", "" + instrument.getNGpsTrackIntervalRecord());
			eGPS.setAttribute("bTrackShow", "" + (instrument.getBTrackShow() ? 1 : 0));
			eGPS.setAttribute("nGpsIntervalTimeRecord", "" + instrument.getNGpsIntervalTimeRecord());
			eGPS.setAttribute("dGpsIntervalDistanceRecord", "" + instrument.getDGpsIntervalDistanceRecord());		
			eGPS.setAttribute("bAndroidGpsNmea0183", "" + (instrument.getBAndroidGpsNmea0183() ? 1 : 0));
			eConfiguration.appendChild(eGPS);
			//Coord
			Element eCoord = document.createElement("Coord");
			// Written as 1/0, and read back by comparing with the text "1".
			eCoord.setAttribute("ExchangeXY", "" + (instrument.getBExchangeXYForInCoord() ? 1 : 0));
			eConfiguration.appendChild(eCoord);
			//InputCode
			Element eSurveyCode = document.createElement("InputCode");
			eSurveyCode.setAttribute("InputCode", "" + (instrument.getBSurveyCodeFromPad() ? 1 : 0));
			eSurveyCode.setAttribute("LastCode", "" + instrument.getStrLastCode());
			eSurveyCode.setAttribute("LastPointName", "" + instrument.getStrLastPointName());
			eConfiguration.appendChild(eSurveyCode);
			//Station
			Element eStation = document.createElement("Station");
			// Doubles go out through Double.toString so they parse back unchanged.
			eStation.setAttribute("StationX", "" + instrument.getDStationX());
			eStation.setAttribute("StationY", "" + instrument.getDStationY());
			eStation.setAttribute("StationZ", "" + instrument.getDStationZ());
			eStation.setAttribute("BackViewX", "" + instrument.getDBackViewX());
			eStation.setAttribute("BackViewY", "" + instrument.getDBackViewY());
			eStation.setAttribute("BackViewZ", "" + instrument.getDBackViewZ());
			eConfiguration.appendChild(eStation);
			//HeightDelta
			Element eHeightDelta = document.createElement("HeightDelta");
			eHeightDelta.setAttribute("dInstrumentHeight", "" + instrument.getDInstrumentHeight());
			eHeightDelta.setAttribute("dTargetHeight", "" + instrument.getDTargetHeight());
			eConfiguration.appendChild(eHeightDelta);
			//写入xml文件
			try {
				FileOutputStream fos = new FileOutputStream(strFileName);
				OutputStreamWriter outwriter = new OutputStreamWriter(fos);
				Result result = new StreamResult(fos);
				DOMSource source = new DOMSource(document);
				TransformerFactory transFactory = TransformerFactory.newInstance();
				Transformer transFormer = transFactory.newTransformer();
				transFormer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
				transFormer.setOutputProperty(OutputKeys.INDENT, "yes");
				transFormer.setOutputProperty(OutputKeys.METHOD, "xml");
				transFormer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				transFormer.transform(source, result);
				outwriter.close();
				fos.close();
			} catch(Exception ex) {
				  ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the four point-label switches from the first DrawShow tag of ShowOptions.xml. A
	 * missing file or tag leaves them unchanged.
	 */
	public void readShowOptionsFromXml(String strXmlPath) {
		String strFileName = strXmlPath + "ShowOptions.xml";
		File file = new File(strFileName);
		if (file.exists()) {	//文件存在
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(strFileName);
				if (inputStream != null) {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					try {
						DocumentBuilder builder = factory.newDocumentBuilder();
						org.w3c.dom.Document document = builder.parse(inputStream);
						Element root = document.getDocumentElement();
						if (root != null) {
							NodeList nodelist = root.getElementsByTagName("DrawShow");
							for (int i = 0; i < nodelist.getLength() && i < 1; i++) {	//只读取第一个标签
								Element element = (Element) nodelist.item(i);
								// Each switch is on only for the exact text "1". Any other value,
								// including a missing attribute, turns it off without throwing.
								showOptions.setBShowPointNumber("1".equals(element.getAttribute("ShowPointNumber")));
								showOptions.setBShowPointSimpleCode("1".equals(element.getAttribute("ShowPointSimpleCode")));
								showOptions.setBShowPointCassCode("1".equals(element.getAttribute("ShowPointCassCode")));
								showOptions.setBShowPointCassCodeDescribe("1".equals(element.getAttribute("ShowPointCassCodeDescribe")));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Saves the four label switches as 1/0 attributes on a single DrawShow element in
	 * ShowOptions.xml, overwriting the file.
	 */
	public void writeShowOptionsToXml(String strXmlPath) {
		String strFileName = strXmlPath + "ShowOptions.xml";
		try {
			org.w3c.dom.Document document = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.newDocument();
			Element eConfiguration = document.createElement("configuration");
			document.appendChild(eConfiguration);
			//DrawShow
			Element eDrawShow = document.createElement("DrawShow");
			eDrawShow.setAttribute("ShowPointNumber", "" + (showOptions.getBShowPointNumber() ? 1 : 0));
			eDrawShow.setAttribute("ShowPointSimpleCode", "" + (showOptions.getBShowPointSimpleCode() ? 1 : 0));
			eDrawShow.setAttribute("ShowPointCassCode", "" + (showOptions.getBShowPointCassCode() ? 1 : 0));
			eDrawShow.setAttribute("ShowPointCassCodeDescribe", "" + (showOptions.getBShowPointCassCodeDescribe() ? 1 : 0));
			eConfiguration.appendChild(eDrawShow);
			
			//写入xml文件
			try {
				FileOutputStream fos = new FileOutputStream(strFileName);
				OutputStreamWriter outwriter = new OutputStreamWriter(fos);
				Result result = new StreamResult(fos);
				DOMSource source = new DOMSource(document);
				TransformerFactory transFactory = TransformerFactory.newInstance();
				Transformer transFormer = transFactory.newTransformer();
				transFormer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
				transFormer.setOutputProperty(OutputKeys.INDENT, "yes");
				transFormer.setOutputProperty(OutputKeys.METHOD, "xml");
				transFormer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
				transFormer.transform(source, result);
				outwriter.close();
				fos.close();
			} catch(Exception ex) {
				  ex.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the asset folder strCodeFolder into strCodePath + strCodeFolder. Files already on
	 * storage are kept, because overwrite is off.
	 */
	public void initSimpleCodeFromAssets(Context context, String strCodePath, String strCodeFolder) {
		String strPathAssets = strCodeFolder;
		// For example, strCodePath "/sdcard/app/" with folder "code" gives asset path "code" and
		// target "/sdcard/app/code/".
		String strFilePath = strCodePath + strCodeFolder + "/";
		File file = new File(strFilePath);
		if (!file.exists()) {
			// mkdir creates only the last folder level, so strCodePath must already exist for this
			// step to create it.
			file.mkdir();
		}
		deepFile(context, strPathAssets, strFilePath, false);
	}
	/**
	 * Copies an asset path to pathData recursively. An asset listing with entries is handled as a
	 * directory and each entry is recursed into. An empty listing is handled as a file when the
	 * name has a dot, or as an empty folder otherwise. Files are copied only if absent or when
	 * bOverwrite is true.
	 */
	public static void deepFile(Context context,String pathAssets, String pathData, boolean bOverwrite) {
	      try {
	          // AssetManager.list returns the entry names under a directory and an empty array for
	          // a plain file.
	          String[] strFiles = context.getAssets().list(pathAssets);
	          if (strFiles.length > 0) {//如果是目录
	              File file = new File(pathData);
	              if(!file.exists()){
	                  file.mkdirs();
	              }
	              for (String strItem : strFiles) {
	               // Each recursive call catches its own IOException, so one failed entry does not
	               // stop the copy of its siblings.
	               deepFile(context,pathAssets + "/" + strItem, pathData + "/" + strItem, bOverwrite);
	              }
	          } else {//如果是文件
	              // An empty listing for a name with no dot is treated as an empty folder: a
	              // directory named after the asset's last path segment is created beneath
	              // pathData.
	              if(pathAssets.lastIndexOf('.')==-1){
	                  //没有拓展名一般视为文件夹
	                  if(-1!=pathAssets.lastIndexOf('/')){
	                      pathAssets = pathAssets.substring(pathAssets.lastIndexOf('/'), pathAssets.length());
	                  }
	                  //去掉父目录最后的‘/’
	                  if(pathData.endsWith("/")){
	                      pathData = pathData.substring(0, pathData.length()-1);
	                  }
	                  pathData += "/"+pathAssets;
	                  File file = new File(pathData);
	                  if (!file.exists()) {//创建同名文件夹
	                      file.mkdirs();
	                  }
	              }else{
	                  File file = new File(pathData);
	                  // An existing file is left alone unless bOverwrite is true, so repeated
	                  // startup copies keep files already on storage.
	                  if (!file.exists() || bOverwrite) {
	            	      InputStream is;
	                      is = context.getAssets().open(pathAssets);
	                      FileOutputStream fos = new FileOutputStream(new File(pathData));
	                      // The copy uses a 1024-byte buffer until read returns -1 at end of
	                      // stream, writing only the len bytes filled on each pass.
	                      byte[] buffer = new byte[1024];
	                      int len;
	                      while ((len = is.read(buffer)) != -1) {
	                          fos.write(buffer, 0, len);
	                      }
	                      is.close();
	                      fos.close();
	                  }
	              }	              
	          }
	      } catch (IOException e) {
	          e.printStackTrace();
	      }
	  }
}
