/*
 * Bridges Android's GPS provider to a single callback: location, NMEA and satellite-status
 * listeners all write into one shared GpsContent and, when a callback is set and the hand-off list
 * is empty, queue a clone of it. A notifier thread started by initLocationManager polls that list
 * every 100 ms, passes the first snapshot to the callback with event code 1 and empties the list,
 * so at most one snapshot is pending and updates arriving meanwhile are dropped. The NMEA flag
 * picks the source: parsed NMEA sentences when set, Location objects otherwise. The callback must
 * be set before positions arrive, since nothing is queued while it is null.
 */
package com.selmeria.instrument;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;

public class GpsAndroid implements Cloneable{

	private Context context = null;
	/**
	 * Written by every listener callback and cloned into alGpsContent for delivery.
	 */
	private GpsContent gpsContent = new GpsContent();
	private LocationManager locationManager = null;
	private String strProviderGps = null;
	/**
	 * Id of the only notifier thread allowed to keep looping; setting it to -1 or starting a new
	 * notifier makes an older loop exit after its next sleep.
	 */
	private long nIdThreadNotifyGpsLocationChanged = -1;
	private Thread thNotifyGpsLocationChanged = null;
	/**
	 * Hand-off slot between the callbacks and the notifier thread: callbacks add only when it is
	 * empty, and the notifier reads element 0 and then clears it.
	 */
	private ArrayList<GpsContent> alGpsContent = new ArrayList<GpsContent>();
	/**
	 * Accumulates upper-cased NMEA sentences, one per line, until a complete block from one GGA to
	 * the next can be cut off.
	 */
	private StringBuilder sbNmea0183 = new StringBuilder("");
	/**
	 * When true, positions come from NMEA sentences and onLocationChanged ignores fixes; when
	 * false, the NMEA listener ignores sentences.
	 */
	private boolean bAndroidGpsNmea0183 = false;
	public GpsAndroid(Context context)
	{
		this.context = context;
	}
	@Override
	public Object clone() {
		GpsAndroid obj = null;
		try {
			obj = (GpsAndroid)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public void setBAndroidGpsNmea0183(boolean bAndroidGpsNmea0183)
	{
		this.bAndroidGpsNmea0183 = bAndroidGpsNmea0183;
	}
	
	public boolean initLocationManager()
	{
		boolean bSucess = false;
		// Unregisters earlier updates and drops the manager reference, so each call fetches the
		// service again, re-adds the NMEA listener and starts a fresh notifier that replaces the
		// old one.
		this.closeLocationListener();
		if(locationManager == null)
		{
			try
			{
				locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
				locationManager.addNmeaListener(nmeaListener);
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		if(locationManager != null)
		{
            strProviderGps = LocationManager.GPS_PROVIDER;
            // A disabled provider only triggers a warning; registration is still attempted.
            if(!locationManager.isProviderEnabled(strProviderGps)) {
            	Toast.makeText(context, "未打开GPS设置，请检查设置", 
						Toast.LENGTH_SHORT).show();
            }
            try
            {
            	// Asks for updates at most every 1000 ms and after at least 0.05 m of movement.
            	locationManager.requestLocationUpdates(strProviderGps, 1000, (float)0.05, locationListener);
            	locationManager.addGpsStatusListener(gpsStatusListener);
            	bSucess = true;
            } catch(Exception ex)
            {
            	ex.printStackTrace();
            }
            // The notifier is started even when registration threw, in which case the method still
            // returns false.
            this.doStartThreadNotifyGpsLocationChanged();
        }
		return bSucess;
	}
	
	public boolean closeLocationListener()
	{
		boolean bSucess = false;
		// Invalidates the notifier thread id so its loop stops on its next check.
		nIdThreadNotifyGpsLocationChanged = -1;
		if(locationManager != null)
		{
			try
			{
				if(locationListener != null)
				{
					locationManager.removeUpdates(locationListener);
					locationManager = null;
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
			try
			{
				if("".equals(strProviderGps))
				{
					locationManager.clearTestProviderLocation(strProviderGps);
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}			
			locationManager = null;
		}
		return bSucess;
	}
	
	private void appendSurveyData(String strConent)
	{
		// Each line is appended to android_gps.txt in the external storage root, wrapped as
		// --line--| with CRLF; the file is opened and closed on every call and write errors are
		// only printed.
		String strFilename = Environment.getExternalStorageDirectory().getPath() + "/android_gps.txt";
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(strFilename, true)));
			out.write("--" + strConent + "--|\r\n");
		}catch (Exception e) {
            e.printStackTrace();
        } finally {                         
            try {
                if(out != null)
                {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
	
	private LocationListener locationListener = new LocationListener() {
		@Override
		public void onProviderEnabled(String provider) {
			Toast.makeText(context, "GPS 服务已打开", 
					Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onProviderDisabled(String provider) {
			doClearGps();
			Toast.makeText(context, "GPS 服务已关闭", 
					Toast.LENGTH_SHORT).show();			
		}
		@Override
		public void onStatusChanged(String provider, int status,
				Bundle extras) {
			String info = "";
			switch (status) {
			case LocationProvider.OUT_OF_SERVICE:
				info = "卫星无法连接，无法定位";
				Toast.makeText(context, info, 
						Toast.LENGTH_SHORT).show();
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				info = "卫星连接不稳，定位中...";
				Toast.makeText(context, info, 
						Toast.LENGTH_SHORT).show();
				break;
			case LocationProvider.AVAILABLE:
				info = "卫星已连接，已定位";
				Toast.makeText(context, info, 
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
		@Override
		public void onLocationChanged(Location location) {
			// In NMEA mode positions are taken from sentences instead, so Location updates are
			// ignored.
			if(!bAndroidGpsNmea0183)
			{
				if(location != null)
				{
					double dLon = location.getLongitude();	
					double dLat = location.getLatitude();
					double dBearing = location.getBearing();
					double dAltitude = location.getAltitude();
					// Converts m/s to km/h, e.g. 10 m/s becomes 36.
					double dSpeed = location.getSpeed() * 3.6;
					gpsContent.setDLon(dLon);
					gpsContent.setDLat(dLat);
					gpsContent.setDBearing(dBearing);
					gpsContent.setDAltitude(dAltitude);
					gpsContent.setDSpeed(dSpeed);
					gpsContent.setLocationType(GpsContent.LocationType.LT_SINGLE);
				} else
				{
					// A null location resets the fix type and satellite data but keeps the last
					// coordinates.
					doClearGps();
				}
				if(listenerLocationChanged != null)
				{
					if(alGpsContent != null)
					{
						if(alGpsContent.size() == 0)
						{
							alGpsContent.add((GpsContent)gpsContent.clone());
						}
					}
				}
			}		
		}
	};
	
	//定义产生Nmea0183语句的函数回调
		private GpsStatus.NmeaListener nmeaListener = new GpsStatus.NmeaListener(){
			@Override
			public void onNmeaReceived(long timestamp, String strNmea0183Line) {
				if(bAndroidGpsNmea0183)
				{
					appendSurveyData(strNmea0183Line);
					// Line endings are stripped and a single \n added so the buffer holds exactly
					// one sentence per line.
					sbNmea0183.append(strNmea0183Line.toUpperCase(Locale.getDefault()).replace("\r", "").replace("\n", "") + "\n");
					try {
						// A block is cut only once a second GGA has arrived, so everything from
						// one GGA sentence up to the next is pushed together.
						if(sbNmea0183.indexOf("GGA") != sbNmea0183.lastIndexOf("GGA"))
						{
							int nGGA1 = sbNmea0183.indexOf("GGA");
							int nGGA2 = sbNmea0183.indexOf("GGA", nGGA1 + 6);
							// GGA sits three characters into a sentence such as $GPGGA, so nGGA2 -
							// 3 is where the second GGA sentence begins; e.g. with GGA found at 3
							// and 40, characters 0 to 36 are pushed and the buffer then starts
							// with the second sentence.
							StringBuilder sbNmea0183Line = new StringBuilder(sbNmea0183.substring(0, nGGA2 - 3));
							sbNmea0183.delete(0, nGGA2 - 3);
							gpsContent.pushNmea0183(sbNmea0183Line.toString());
							if(listenerLocationChanged != null)
							{
								if(alGpsContent != null)
								{
									if(alGpsContent.size() == 0)
									{
										alGpsContent.add((GpsContent)gpsContent.clone());
									}
								}
							}
						}
					} catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
		};
		
		/**
		 * Replay thread for NMEA text stored in Msg_String.txt; it loops while bNmea0183Running is
		 * true.
		 */
		private Thread thNmea0183 = null;
		private boolean bNmea0183Running = true;
		/**
		 * The replay thread is built only once; later calls keep the existing one.
		 */
		public void InitThreadNmea0183()
		{
			if(thNmea0183 == null)
			{
				thNmea0183 = new Thread()
				{
					public void run()
					{
						String strContent = "";
						try
						{
							String strFile = Environment.getExternalStorageDirectory().getPath() + "/Msg_String.txt";
							FileInputStream fin = null;
							try
							{
								fin = new FileInputStream(strFile);
								// available() is taken as the whole file length, and a single read
								// call fills the buffer.
								int length = fin.available();
								byte [] buffer = new byte[length];
								fin.read(buffer);
								strContent = EncodingUtils.getString(buffer,"UTF-8");
								buffer = null;
							}
							catch(Exception e) {
								e.printStackTrace();
							} 
							finally
							{
								System.gc();
							}
							if(fin != null)
							{
								try
								{
									fin.close();
								}
								catch(IOException e)
								{
									e.printStackTrace();
								}
							}
						}catch(Exception e)
						{
							Log.e("gps", e.getMessage());
						}
						// An unreadable or empty file leaves strContent empty, which splits into
						// one empty line that is then sent over and over.
						String []strVGps = strContent.toUpperCase(Locale.getDefault()).replace("\r", "").split("\n");
						int btLen = strVGps.length;
						int nStep = 0;
						while(bNmea0183Running)
						{
							// Wrapping back to the first line replays the file endlessly, one line
							// every 500 ms, through the same listener used for live NMEA, which
							// processes lines only when the NMEA flag is set.
							if(nStep >= btLen)
							{
								nStep = 0;
							}
							try
							{
								String strSend = strVGps[nStep++];
								nmeaListener.onNmeaReceived(0, strSend);
								Thread.sleep(500);
							}catch(Exception e)
							{
								Log.e("gps", e.getMessage());
							}
						}
					}
				};
			}
		}
		private void doClearGps()
		{
			// Clears the fix type and satellite counts but leaves position, bearing, altitude and
			// speed as they were.
			gpsContent.setLocationType(GpsContent.LocationType.LT_NONE);
			gpsContent.setNSatelliteCount(0);
			gpsContent.setNSatelliteUsedCount(0);
			gpsContent.getAlSatelliteNumVisible().clear();	
		}
		private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener()
		{
			public void onGpsStatusChanged(int event)
			{
				GpsStatus gpsStatus = null;
				// After closeLocationListener the manager is null, so a late event just zeroes the
				// counts.
				if(locationManager == null)
				{
					gpsStatus = null;
				}
				else
				{
					gpsStatus = locationManager.getGpsStatus(null);
				}
				if(gpsStatus == null)
				{
					gpsContent.setNSatelliteCount(0);
					gpsContent.setNSatelliteUsedCount(0);
				} else
				{
					// Other status events leave satellite data unchanged but still queue a
					// snapshot below.
					if(GpsStatus.GPS_EVENT_SATELLITE_STATUS == event)
					{
						int nCount = gpsStatus.getMaxSatellites();
						//更新可见的卫星颗数
						gpsContent.setNSatelliteCount(nCount);
						HashMap<String, GpsContent.Satellite> mapSatellite = new HashMap<String, GpsContent.Satellite>();
						Iterator<GpsSatellite> its = gpsStatus.getSatellites().iterator();
						int i = 0;
						// The map is keyed by PRN as a string and holds at most nCount + 1
						// satellites from this report.
						while(its.hasNext() && i <= nCount)
						{
							GpsSatellite gS = its.next();
							GpsContent.Satellite satellite = gpsContent.createSatellite();
							satellite.setValues(gS.getPrn(), gS.getElevation(), gS.getAzimuth(), gS.getSnr());
							mapSatellite.put(satellite.getNId() + "", satellite);
							i++;
						}
						if(mapSatellite != null && mapSatellite.size() > 0)
						{
							gpsContent.getAlSatelliteNumVisible().clear();
							// Slot i of alSatelliteAll stands for PRN i + 1: matching satellites
							// copy elevation, azimuth and SNR and are listed as visible, and the
							// rest are zeroed. PRNs beyond the list length are dropped; with 32
							// slots, a report of PRNs 5 and 40 updates slot 4 only and gives a
							// count of 1.
							for(i = 0; i < gpsContent.getAlSatelliteAll().size(); i++)
							{
								int nIndex = i + 1;
								GpsContent.Satellite satelliteAl = gpsContent.getAlSatelliteAll().get(i);
								//通过卫星编号取角度数据
								if(mapSatellite.containsKey(nIndex + ""))
								{
									GpsContent.Satellite satelliteMap = mapSatellite.get(nIndex + "");
									satelliteAl.setValues(nIndex, satelliteMap.getDEleInDeg(), satelliteMap.getDAzimuth(), 
											satelliteMap.getDSnr());
									gpsContent.getAlSatelliteNumVisible().add(nIndex);
								}
								else
								{
									satelliteAl.setValues(nIndex, 0, 0, 0);
								}
							}
							// Replaces the max-satellites value set above with the number of
							// matched PRNs.
							gpsContent.setNSatelliteCount(gpsContent.getAlSatelliteNumVisible().size());
						}
						else
						{
							gpsContent.setNSatelliteCount(0);
						}
					}
				}
				if(listenerLocationChanged != null)
				{
					if(alGpsContent != null)
					{
						if(alGpsContent.size() == 0)
						{
							alGpsContent.add((GpsContent)gpsContent.clone());
						}
					}
				}
			}
		};
		
		/**
		 * The id is reset before the new thread exists so that a previous notifier stops, and the
		 * new thread's id is stored just before start so that its own loop condition holds.
		 */
		private void doStartThreadNotifyGpsLocationChanged()
		{
			nIdThreadNotifyGpsLocationChanged = -1;
			thNotifyGpsLocationChanged = new Thread()
			{
				public void run()
				{
					// nEvent stays 1 and the poll interval stays at 100 ms for the life of the
					// loop.
					int nSleep = 100;
					int nEvent = 1;
					while(nIdThreadNotifyGpsLocationChanged == this.getId())
					{
						nSleep = 100;
						if(alGpsContent != null)
						{
							if(alGpsContent.size() > 0)
							{
								try {
									GpsContent gpsContent = alGpsContent.get(0);
									if(listenerLocationChanged != null)
									{
										listenerLocationChanged.onLocationChanged(nEvent, gpsContent);
									}
								}catch(Exception ex)
								{
									ex.printStackTrace();
								}
								// Clearing after delivery, even when the callback threw, reopens
								// the slot for the next snapshot.
								alGpsContent.clear();
							}
						}
						try
						{
							Thread.sleep(nSleep);
						} catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			};
			nIdThreadNotifyGpsLocationChanged = thNotifyGpsLocationChanged.getId();
			thNotifyGpsLocationChanged.start();
		}
		
		private GpsContent.OnListenerLocationChanged listenerLocationChanged = null;

		  /**
		   * Until this is set no callback queues snapshots; setting it also builds the NMEA replay
		   * thread.
		   */
		  public void SetOnListenerLocationChanged(GpsContent.OnListenerLocationChanged listener) {
		  listenerLocationChanged = listener;
		  this.InitThreadNmea0183();
		  }
}
