/*
 * Collects raw NMEA 0183 text from an external receiver and logs each chunk to a file. It buffers
 * the text until a second GGA sentence marks the end of a frame, which the shared GpsContent then
 * parses. When a listener is set, a clone of the parsed content is queued in a one-slot list. A
 * polling thread started by initLocationManager hands that clone to the listener and empties the
 * list, and closeLocationListener stops the thread by invalidating its id.
 */
package com.selmeria.instrument;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;

public class GpsOuterDevice implements Cloneable{
	
	private Context context = null;	
	
	private StringBuilder sbNmea0183 = new StringBuilder("");
	
	private GpsContent gpsContent = new GpsContent();
	
	private long nIdThreadNotifyGpsLocationChanged = -1;
	private Thread thNotifyGpsLocationChanged = null;
	
	/**
	 * Holds at most one pending snapshot: pushNmea0183 adds only when the list is empty, and the
	 * notifier thread clears it after delivery, so frames parsed in between are not queued.
	 */
	private ArrayList<GpsContent> alGpsContent = new ArrayList<GpsContent>();
	private GpsContent.OnListenerLocationChanged listenerLocationChanged = null;
	
	public GpsOuterDevice(Context context){
		super();
		
		this.context = context;		
	}
	
	@Override
	public Object clone() {
		GpsOuterDevice obj = null;
		try{
			obj = (GpsOuterDevice) super.clone();
		}catch (CloneNotSupportedException e){ 
			e.printStackTrace(); 
		} 
		
		return obj; 
	}
	
	public GpsContent getGpsContent() {
		return gpsContent;
	}
	
	public void pushNmea0183(String strNmea0183){		
		
		this.appendSurveyData(strNmea0183);
		
		// Uppercased and stripped of carriage returns so that GpsContent can split sentences on \n
		// alone.
		sbNmea0183.append(strNmea0183.toUpperCase(Locale.getDefault()).replace("\r", ""));
		try{ 
			//缓冲区中出现第二条GGA时，截取其前面的一帧
			if(sbNmea0183.indexOf("GGA")!=sbNmea0183.lastIndexOf("GGA")){				
				int nGGA1 = sbNmea0183.indexOf("GGA");
				// Searching from nGGA1+6 skips past the first match's own header.
				int nGGA2 = sbNmea0183.indexOf("GGA", nGGA1+6);
				
				// nGGA2-3 is the '$' of the second "$GPGGA", so the frame ends just before it and
				// that sentence stays in the buffer to start the next frame.
				StringBuilder sbNmea0183Line = new StringBuilder(sbNmea0183.substring(0, nGGA2-3));
				sbNmea0183.delete(0, nGGA2-3);
				
				//给缓冲区解析
				gpsContent.pushNmea0183(sbNmea0183Line.toString());
				
				//通知GPS返回的信息
				if(listenerLocationChanged!=null){
					if(alGpsContent.size()==0)
						alGpsContent.add((GpsContent) gpsContent.clone());
				}
			}
		}catch (Exception ex){ 
			ex.printStackTrace(); 
		} 
	}
	
	private void appendSurveyData(String strConent) {
		try{
			// Appends each raw chunk, wrapped in "--" and "--|", to a file on external storage,
			// opening and closing the file on every call.
			String strFilename = Environment.getExternalStorageDirectory().getPath() + "/device_gps.txt";
			
			BufferedWriter bw = null;
			try{
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(strFilename, true)));
				bw.write("--" + strConent + "--|\r\n");				
			}catch (Exception ex){ 
				ex.printStackTrace(); 
			} finally {
				if (bw != null)
					try {
						bw.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
			}			
		}catch (Exception ex){ 
			ex.printStackTrace(); 
		}
	}
	
	public boolean initLocationManager(){
		boolean bSucess  = true;
		
		//创建并启动线程
		doStartThreadNotifyGpsLocationChanged();
		
		return bSucess;
	}
	
	public boolean closeLocationListener(){
		boolean bSucess = true;
		
		// The thread loop checks this id on every pass, so it exits within one sleep after this
		// call.
		nIdThreadNotifyGpsLocationChanged = -1;
		
		return bSucess;
	}
	
	private void doStartThreadNotifyGpsLocationChanged(){		
		// Invalidating the id first makes any earlier notifier thread stop before the new one
		// takes over.
		nIdThreadNotifyGpsLocationChanged = -1;
		thNotifyGpsLocationChanged = new Thread(){		
			@Override
			public void run(){
				int nEvent = 2;
				while(nIdThreadNotifyGpsLocationChanged == this.getId()){
					
					int nSleep = 100;
					
					if(alGpsContent==null || alGpsContent.size()<=0){
						
					}else{		
						try{					
							GpsContent gpsContent = alGpsContent.get(0);
							if(listenerLocationChanged!=null){
								// The return value is ignored, and the list is cleared even when
								// the callback throws.
								listenerLocationChanged.onLocationChanged(nEvent, gpsContent);
							}						
						}catch (Exception ex){ 
							ex.printStackTrace(); 
						} 
						alGpsContent.clear();			
					}
					
					try{ 
						Thread.sleep(nSleep); 
					}catch (Exception ex){ 
						ex.printStackTrace(); 
					} 
				}//end while
			}
		};
		
		// The id is set before start so the loop condition holds on its first check.
		this.nIdThreadNotifyGpsLocationChanged = thNotifyGpsLocationChanged.getId();
		this.thNotifyGpsLocationChanged.start();
	}
	
	public void SetOnListenerLocationChanged(GpsContent.OnListenerLocationChanged listener){
		this.listenerLocationChanged = listener;
	}
}
