/*
 * Shows live GPS data as one of two stacked custom views, a sky plot or a speed display, with a
 * button that switches between them. onCreateView builds both views hidden, starts a repeating
 * timer, fills a local GpsContent with fixed test values, and then forces a click so the sky view
 * is showing at start. Every two seconds the timer posts work to the fragment's Handler, which
 * passes the application's GpsContent to whichever view is visible. The speed branch also writes a
 * changing speed into the local test object, counting down through the speedmax field. onDestroy
 * stops the timer.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.selmeria.instrument.GpsContent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_gps_satellites_graphics extends Fragment 
{
	private Aapplication app = null;
	private View vFragment = null;
	private Context context = null;
	/**
	 * Created along with the fragment; each timer tick is posted through it so the view updates
	 * run on this handler's thread instead of the Timer's background thread.
	 */
	private Handler ownHandler = new Handler();
	
	private RelativeLayout layout_graphics = null;
	private Button btn_sky_or_speed = null;
	private View_gps_graphics vGpsGraphics = null;
	private View_gps_speed vGpsSpeed = null;
	
	/**
	 * Created in doFunction and cancelled in onDestroy; it stays null only if the scheduling in
	 * doFunction threw.
	 */
	private Timer tmUpdateSky = null;

	/**
	 * Filled only by testGps; the speed branch of the timer tick writes into this object, not into
	 * the application's GpsContent.
	 */
	private GpsContent gpsContent = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		vFragment = inflater.inflate(R.layout.fragment_gps_satellites_graphics, container, false);
		context = inflater.getContext();
		
		app = (Aapplication) ((Activity)context).getApplication();

		layout_graphics = (RelativeLayout) vFragment.findViewById(R.id.layout_graphics);
		btn_sky_or_speed = (Button) vFragment.findViewById(R.id.btn_sky_or_speed);
		// The button's tag acts as a two-state flag: a null tag means the next tap shows the speed
		// view, and a non-null tag means it shows the sky view.
		btn_sky_or_speed.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Object oTag = btn_sky_or_speed.getTag();
				if(oTag == null)
				{
					vGpsGraphics.setVisibility(View.GONE);
					vGpsSpeed.setVisibility(View.VISIBLE);
				}
				else
				{
					vGpsGraphics.setVisibility(View.VISIBLE);
					vGpsSpeed.setVisibility(View.GONE);
				}
				// Flips the flag after the swap: null becomes 1 and 1 becomes null, so taps
				// alternate between the two views.
				btn_sky_or_speed.setTag((oTag == null ? (Integer)1 : null));
			}
		});
		
		// Must run before the performClick below, because the click listener dereferences
		// vGpsGraphics and vGpsSpeed, which are created here.
		doFunction(true);
		
		//测试
		testGps();
		
		// Setting the tag to 1 and then clicking takes the non-null branch, so the sky view
		// becomes visible, the speed view is hidden and the tag is cleared to null; the next user
		// tap then shows speed.
		btn_sky_or_speed.setTag(1);
		btn_sky_or_speed.performClick();
		
		return vFragment;
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();

	}

	/**
	 * Builds a GpsContent from hard-coded values: seven satellites with ids 26 to 32 are copied
	 * into the slot of each one's id in getAlSatelliteAll, every other slot is zeroed, and the
	 * visible-id list and satellite count are rebuilt.
	 */
	private void testGps()
	{
		gpsContent = new GpsContent();
		
		gpsContent.setDLon(108.18308888333334);
		gpsContent.setDLat(22.757788883333333);
		gpsContent.setDSpeed(85);
		gpsContent.setDPdop(12);
		gpsContent.setDHdop(23);
		gpsContent.setDVdop(34);
		gpsContent.setDAltitude(111.800);
		gpsContent.setDEllipHeight(101.800);
		gpsContent.setLocationType(GpsContent.LocationType.LT_DIFFERENTIAL);
		
		GpsContent.Satellite satellite = gpsContent.createSatellite();
		// Arguments are id, elevation, azimuth and SNR, the same order the copy loop below uses,
		// so this satellite has id 26, elevation 22, azimuth 10 and SNR 12.
		satellite.setValues(26, 22, 10, 12);
		
		GpsContent.Satellite satellite2 = gpsContent.createSatellite();
		satellite2.setValues(27, 22, 60, 52);
		
		GpsContent.Satellite satellite3 = gpsContent.createSatellite();
		satellite3.setValues(28, 45, 60, 54);
		
		GpsContent.Satellite satellite4 = gpsContent.createSatellite();
		satellite4.setValues(29, 22, 234, 54);
		
		GpsContent.Satellite satellite5 = gpsContent.createSatellite();
		satellite5.setValues(30, 22, 145, 78);
		
		GpsContent.Satellite satellite6 = gpsContent.createSatellite();
		satellite6.setValues(31, 22, 312, 56);
		
		GpsContent.Satellite satellite7 = gpsContent.createSatellite();
		satellite7.setValues(32, 22, 123, 32);
		
		// Keyed by the id written as a decimal string, so the loop can find a satellite with "" +
		// nIndex; a duplicate id would replace the earlier entry.
		Map<String, GpsContent.Satellite> mapSatellite = new HashMap<String, GpsContent.Satellite>();

		mapSatellite.put(""+satellite.getNId(), satellite);
		mapSatellite.put(""+satellite2.getNId(), satellite2);
		mapSatellite.put(""+satellite3.getNId(), satellite3);
		mapSatellite.put(""+satellite4.getNId(), satellite4);
		mapSatellite.put(""+satellite5.getNId(), satellite5);
		mapSatellite.put(""+satellite6.getNId(), satellite6);
		mapSatellite.put(""+satellite7.getNId(), satellite7);
		
		if(mapSatellite != null && mapSatellite.size() > 0)
		{
			// Cleared first so that ids from an earlier fill do not pile up in the visible list.
			gpsContent.getAlSatelliteNumVisible().clear();
			
			for (int i=0; i<gpsContent.getAlSatelliteAll().size(); i++) 
			{
				// Slot i stands for satellite id i+1; for example id 26 is stored at index 25, and
				// ids above the list's size are never reached.
				int nIndex = i + 1;

				GpsContent.Satellite satelliteInArray = gpsContent.getAlSatelliteAll().get(i);

				if(mapSatellite.containsKey("" + nIndex))
				{
					GpsContent.Satellite satelliteInMap = mapSatellite.get("" +  nIndex);
					satelliteInArray.setValues(nIndex, satelliteInMap.getDEleInDeg(), satelliteInMap.getDAzimuth(), satelliteInMap.getDSnr());

					gpsContent.getAlSatelliteNumVisible().add(satelliteInMap.getNId());
				}
				else 
				{
					// A slot with no matching satellite in the map is reset to zero elevation,
					// azimuth and SNR, with its id kept.
					satelliteInArray.setValues(nIndex, 0.0d, 0.0d, 0d);
				}
			}
			// The count is the number of ids actually matched, so at most 7 here, and fewer if the
			// list is too short to hold ids up to 32.
			gpsContent.setNSatelliteCount(gpsContent.getAlSatelliteNumVisible().size());
		}
		else 
		{
			gpsContent.setNSatelliteCount(0);
		}
	}
	
	@Override
	public void onDestroy() 
	{
		// Stops further ticks once the fragment is gone.
		if(tmUpdateSky != null)
			tmUpdateSky.cancel();
		
		super.onDestroy();
	}

	/**
	 * Adds both views to layout_graphics at full size, both hidden, and starts the update timer;
	 * the visible view is chosen later by the button.
	 */
	private void doFunction(boolean bInit)
	{
		vGpsGraphics = new View_gps_graphics(context);
		vGpsGraphics.setVisibility(View.GONE);
		layout_graphics.addView(vGpsGraphics, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		vGpsSpeed = new View_gps_speed(context);
		vGpsSpeed.setVisibility(View.GONE);
		layout_graphics.addView(vGpsSpeed, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		try 
		{
			tmUpdateSky = new Timer();
			// The first tick comes 800 ms after scheduling, and then one comes every 2000 ms.
			tmUpdateSky.schedule(new TimerTask() 
			{
				@Override
				public void run() 
				{
					ownHandler.post(new Runnable() 
					{
						@Override
						public void run() 
						{
							Log.e("tmUpdateSky", "run");
							
							// Only the view that is currently visible is fed data; if neither is
							// visible, the tick does nothing.
							if(vGpsGraphics.getVisibility() == View.VISIBLE)
							{
								app.getGpsContent();
								vGpsGraphics.setGpsContent(app.getGpsContent());
								Log.e("tmUpdateSky", "run:gps");
							}
							else if(vGpsSpeed.getVisibility() == View.VISIBLE)
							{
								app.getGpsContent();
								// The speed cycles downward: with speedmax 100 it is 320, with 90
								// it is 288, and so on down to 0 at speedmax 0; the next decrement
								// gives -10, which wraps back to 100.
								gpsContent.setDSpeed(320*(speedmax/(double)100));
								vGpsSpeed.setGpsContent(app.getGpsContent());
								speedmax -= 10;
								if(speedmax < 0)
									speedmax = 100;
							}
						}
					});
				}
			}, 800, 2000);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Percentage counter for the demo speed in the timer tick; it steps down by 10 on each
	 * speed-view tick and wraps from below zero back to 100.
	 */
	private int speedmax = 100;
}
