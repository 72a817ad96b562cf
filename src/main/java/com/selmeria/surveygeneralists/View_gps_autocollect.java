/*
 * Records the current GPS coordinate as a survey point at set intervals while the internal GPS, or
 * the external GPS in a non-manual collect mode, is selected. startAutoCollect builds a Timer
 * whose task runs every second after a three-second delay on the timer's own thread. The task
 * applies the time or distance interval, then posts the coordinate to the handler, so
 * surveyAddCoordinateFromInstrument runs on the thread that built this view. After each point,
 * collection stays paused until setBAutoCollectEnableAddPoint(true) is called, and
 * cancelAutoCollect stops the timer.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.selmeria.instrument.GpsContent;
import com.selmeria.instrument.Instrument;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 用于GPS设备进行自动碎步采集点的功能
 */
public class View_gps_autocollect extends View {
	private Aapplication app = null; // 应用程序全局变量
	private Handler ownHandler = new Handler();

	private Timer tmUpdate = null;
	/**
	 * Time of the last recorded point in milliseconds, or -1 until the first timer tick sets it.
	 */
	private long   lnTimerFlag = -1;
	/**
	 * Coordinates of the last recorded point for distance mode; 0.0 in either one means there is
	 * no reference point yet.
	 */
	private double dxPrevious = 0.0;
	private double dyPrevious = 0.0;
	
	/**
	 * Set false by the timer once a point is handed over, so no further point is collected until
	 * it is set true again.
	 */
	private boolean bEnableAddPoint = true;
	
	public View_gps_autocollect(Context context) {
		super(context);
		app = (Aapplication)((Activity)context).getApplication();
	}

	/**
	 * 启动GPS定时采集点的功能
	 * 
	 * @return void
	 */
	public void startAutoCollect() {
		doFunction(true);
	}

	/**
	 * 取消GPS定时采集点的功能
	 * 
	 * @return void
	 */
	public void cancelAutoCollect() {
		// Setting tmUpdate to null lets the next start build a new Timer, because a cancelled
		// Timer cannot be scheduled again.
		if (tmUpdate != null) {
			tmUpdate.cancel();
			tmUpdate.purge();
			tmUpdate = null;
		}
		
		lnTimerFlag = -1;
	}
	
	/**
	 * 设置碎步采集是否能增加点
	 * 
	 * @return void
	 */
	public void setBAutoCollectEnableAddPoint(boolean enable) {
		bEnableAddPoint = enable;
	}
	
	/**
	 * 处理GPS定时采集点的功能
	 * 
	 * @return void
	 */
	private void doFunction(boolean bInit) {
		try {
			// Collection runs only for the internal GPS, or for the external GPS when its collect
			// type is not manual; any other selection stops a running timer.
			if ((app.getInstrument().getInstrumentTypeSelected() != Instrument.InstrumentType.IT_INNER_GPS) &&
					((app.getInstrument().getInstrumentTypeSelected() != Instrument.InstrumentType.IT_OUTER_GPS) ||
					 (app.getInstrument().getGpsCollectTypeSelected() == Instrument.GpsCollectType.GCT_MANUAL))) {
				// 取消碎步采集
				cancelAutoCollect();
				return;
			}
			
			// A timer that is already running is kept, so repeated starts do not stack tasks.
			if (tmUpdate == null) {
				lnTimerFlag = -1;
				
				tmUpdate = new Timer();
				tmUpdate.schedule(new TimerTask() {
					@Override
					public void run() {
						// The first tick only starts the clock, so the first interval is measured
						// from about three seconds after the start.
						if (lnTimerFlag < 0) {
							lnTimerFlag = System.currentTimeMillis();
							return;
						}
						
						Instrument instrument = app.getInstrument();
						if (instrument == null) {
							return;
						}
						if (instrument.getGpsCollectTypeSelected() == Instrument.GpsCollectType.GCT_MANUAL) {
							return;
						}
						
						GpsContent gpsContent = app.getGpsContent();
						if (gpsContent == null) {
							return;
						} else if (gpsContent.getLocationType() == GpsContent.LocationType.LT_NONE) {
							return;
						}
						if (!bEnableAddPoint) {
							return;
						}
						
						final double dx = gpsContent.getDCoordx();
						final double dy = gpsContent.getDCoordy();
						final double dz = gpsContent.getDCoordz();
						long lnTimeCurrent = System.currentTimeMillis();

						// Elapsed time is truncated to whole seconds: with an interval of 5, a gap
						// of 4900 ms is skipped and a gap of 5900 ms records a point.
						if (instrument.getGpsCollectTypeSelected() == Instrument.GpsCollectType.GCT_INTERVAL_TIME) {
							// 判断时间间隔是否大于碎步采集记录的时间间隔
							if ((lnTimeCurrent - lnTimerFlag)/1000 < instrument.getNGpsIntervalTimeRecord()) {
								return;
							}
						} else if (instrument.getGpsCollectTypeSelected() == Instrument.GpsCollectType.GCT_INTERVAL_DISTANCE) {
							// In distance mode the first fix only becomes the reference point.
							if ((0.0 == dxPrevious) || (0.0 == dyPrevious)) {
								dxPrevious = dx;
								dyPrevious = dy;
								return;
							}
							
							// 判断移动距离是否大于碎步采集记录的距离间隔
							double dxCondition = Math.pow((dx - dxPrevious), 2.0);
							double dyCondition = Math.pow((dy - dyPrevious), 2.0);
							// Distance uses only x and y. Example: from (100, 200) to (103, 204)
							// the distance is 5, which records a point when the distance interval
							// is 5 or less.
							double dDistance = Math.sqrt(dxCondition+dyCondition);
							if (dDistance < instrument.getDGpsIntervalDistanceRecord()) {
								return;
							}
						}
						
						// 暂停增加点，由主线程添加当前坐标
						bEnableAddPoint = false;
						// The point is added later on the handler's thread; the timer task does
						// not wait for it.
						ownHandler.post(new Runnable() {   
				            @Override
				            public void run() {
								// 碎步采集
								Log.e("tmUpdate", "run");
				                app.getActivityMain().surveyAddCoordinateFromInstrument(dx, dy, dz);
				            }
				        });
						
						// The references move to this point, so the next interval is counted from
						// it.
						lnTimerFlag = System.currentTimeMillis();
						dxPrevious = dx;
						dyPrevious = dy;
					}
				}, 3000, 1000);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
