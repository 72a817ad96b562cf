/*
 * Fills a fixed form with the application's current GPS fix. Each field is found once in
 * onCreateView and rewritten on every timer tick; the Timer thread only posts the work to a
 * Handler made with the fragment, so the views are changed on that thread. Each refresh reads one
 * GpsContent and formats its numbers with fixed decimals, and onDestroy cancels the timer.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.instrument.GpsContent;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the latest fix from the application: position, grid coordinates, fix type, satellites,
 * DOPs and UTC. Refreshed 800 ms after opening, then every 2 seconds.
 */
public class Fragment_gps_satellites_details extends Fragment 
{
	private Aapplication app = null;
	private View vFragment = null;
	private Context context = null;
	/**
	 * Bound to the thread that creates the fragment, so showGpsContent runs where the TextViews
	 * may be changed.
	 */
	private Handler ownHandler = new Handler();

	private TextView txt_lon = null;
	private TextView txt_lat = null;
	private TextView txt_ellip_height = null;
	private TextView txt_coordx = null;
	private TextView txt_coordy = null;
	private TextView txt_coordz = null;
	private TextView txt_location = null;
	private TextView txt_satellites = null;
	private TextView txt_pdop = null;
	private TextView txt_hdop = null;
	private TextView txt_vdop = null;
	private TextView txt_utc = null;

	private Timer tmUpdateDetails = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		vFragment = inflater.inflate(R.layout.fragment_gps_satellites_details, container, false);
		context = inflater.getContext();
		
		app = (Aapplication) ((Activity)context).getApplication();

		txt_lon = (TextView) vFragment.findViewById(R.id.txt_lon);
		txt_lat = (TextView) vFragment.findViewById(R.id.txt_lat);
		txt_ellip_height = (TextView) vFragment.findViewById(R.id.txt_ellip_height);
		txt_coordx = (TextView) vFragment.findViewById(R.id.txt_coordx);
		txt_coordy = (TextView) vFragment.findViewById(R.id.txt_coordy);
		txt_coordz = (TextView) vFragment.findViewById(R.id.txt_coordz);
		txt_location = (TextView) vFragment.findViewById(R.id.txt_location);
		txt_satellites = (TextView) vFragment.findViewById(R.id.txt_satellites);
		txt_pdop = (TextView) vFragment.findViewById(R.id.txt_pdop);
		txt_hdop = (TextView) vFragment.findViewById(R.id.txt_hdop);
		txt_vdop = (TextView) vFragment.findViewById(R.id.txt_vdop);
		txt_utc = (TextView) vFragment.findViewById(R.id.txt_utc);

		try 
		{
			tmUpdateDetails = new Timer();
			// The task runs on the Timer's thread and does nothing there but post to the handler.
			tmUpdateDetails.schedule(new TimerTask() 
			{
				@Override
				public void run() 
				{
					ownHandler.post(new Runnable() 
					{
						@Override
						public void run() 
						{
							showGpsContent(app.getGpsContent());
						}
					});
				}
			}, 800, 2000);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}

		return vFragment;
	}

	@Override
	public void onDestroy() 
	{
		// Cancelling stops further ticks; a refresh already posted can still run after this.
		if(tmUpdateDetails != null)
			tmUpdateDetails.cancel();
		
		super.onDestroy();
	}

	private void showGpsContent(GpsContent gpsContent)
	{
		// Each call builds its formatters: "0.00000000" gives eight decimals, so 116.3 shows
		// 116.30000000, "0.000" gives metres to the millimetre, "0.0" one decimal for the DOPs;
		// the separator follows the default locale.
		DecimalFormat dfDegree = new DecimalFormat("0.00000000");
		DecimalFormat dfMeter = new DecimalFormat("0.000");
		DecimalFormat dfDop = new DecimalFormat("0.0");

		txt_lon.setText(dfDegree.format(gpsContent.getDLon()));
		txt_lat.setText(dfDegree.format(gpsContent.getDLat()));
		txt_ellip_height.setText(dfMeter.format(gpsContent.getDEllipHeight()));
		txt_coordx.setText(dfMeter.format(gpsContent.getDCoordx()));
		txt_coordy.setText(dfMeter.format(gpsContent.getDCoordy()));
		txt_coordz.setText(dfMeter.format(gpsContent.getDCoordz()));

		// 定位状态
		if(gpsContent.getLocationType() == GpsContent.LocationType.LT_SINGLE)
			txt_location.setText(R.string.gps_location_type_single);
		else if(gpsContent.getLocationType() == GpsContent.LocationType.LT_DIFFERENTIAL)
			txt_location.setText(R.string.gps_location_type_differentia);
		else
			txt_location.setText(R.string.gps_location_type_none);

		// 参与计算的卫星数/可视卫星数
		txt_satellites.setText(gpsContent.getNSatelliteUsedCount() + "/" + gpsContent.getNSatelliteCount());
		txt_pdop.setText(dfDop.format(gpsContent.getDPdop()));
		txt_hdop.setText(dfDop.format(gpsContent.getDHdop()));
		txt_vdop.setText(dfDop.format(gpsContent.getDVdop()));
		txt_utc.setText(gpsContent.getStrUtc());
	}
}
