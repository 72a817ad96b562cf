/*
 * Lists the satellites the receiver currently sees, one row each with id, elevation, azimuth and
 * SNR. onCreateView attaches an inner BaseAdapter to the list and starts a timer. Every two
 * seconds the timer posts to the fragment's Handler, which gives the adapter the application's
 * current GpsContent and tells the list to redraw. The adapter makes one row per id in the
 * visible-id list and looks up each satellite's values in getAlSatelliteAll at index id minus one.
 * testGps fills a separate local GpsContent with fixed sample satellites.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.instrument.GpsContent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Fragment_gps_satellites_status extends Fragment 
{
	private Aapplication app = null;
	private View vFragment = null;
	private Context context = null;
	/**
	 * Timer ticks are posted through this handler so that the adapter and the ListView are touched
	 * on the handler's thread, not on the Timer thread.
	 */
	private Handler ownHandler = new Handler();
	private ListView lv_satellites_status = null;
	/**
	 * Starts with no GpsContent, so the list shows zero rows until the first tick, about 800 ms
	 * after creation.
	 */
	private AdapterSatelliteStatus adapterSatelliteStatus = null;
	
	private Timer tmUpdateSky = null;
	
	/**
	 * Set only by testGps; the rows shown come from app.getGpsContent(), not from this object.
	 */
	private GpsContent gpsContent = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		vFragment = inflater.inflate(R.layout.fragment_gps_satellites_status, container, false);
		context = inflater.getContext();
		
		app = (Aapplication) ((Activity)context).getApplication();

		lv_satellites_status = (ListView) vFragment.findViewById(R.id.lv_satellites_status);
		
		// Attaches the adapter and starts the timer; lv_satellites_status must be found above
		// first, or setAdapter would fail on null.
		doFunction(true);
		
		//测试
		testGps();

		return vFragment;
	}
	
	/**
	 * Fills a local GpsContent with seven hard-coded satellites, ids 26 to 32, copies each into
	 * the getAlSatelliteAll slot of its id, zeroes every other slot and rebuilds the visible-id
	 * list and count.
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
		// Arguments are id, elevation, azimuth and SNR, matching the order the loop below passes
		// them back.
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
		
		// Keyed by the id written as a string, so "26" finds the first satellite; a repeated id
		// would replace the earlier one.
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
			// Emptied before refilling so that repeated calls do not duplicate ids.
			gpsContent.getAlSatelliteNumVisible().clear();
			
			for (int i=0; i<gpsContent.getAlSatelliteAll().size(); i++) 
			{
				// Index i holds satellite id i+1, so id 26 goes into index 25.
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
					// Slots with no sample satellite keep their id but get zero elevation, azimuth
					// and SNR.
					satelliteInArray.setValues(nIndex, 0.0d, 0.0d, 0d);
				}
			}
			// Equals the number of ids matched in the loop, which is 7 when the list reaches index
			// 31.
			gpsContent.setNSatelliteCount(gpsContent.getAlSatelliteNumVisible().size());
		}
		else 
		{
			gpsContent.setNSatelliteCount(0);
		}
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}

	@Override
	public void onDestroy() 
	{
		// Stops the two-second refresh; tmUpdateSky is null only if the timer setup threw.
		if(tmUpdateSky != null)
			tmUpdateSky.cancel();
		
		super.onDestroy();
	}
	
	private void doFunction(boolean bInit)
	{
		adapterSatelliteStatus = new AdapterSatelliteStatus();
		adapterSatelliteStatus.setContext(context);
		lv_satellites_status.setAdapter(adapterSatelliteStatus);
		
		try 
		{
			tmUpdateSky = new Timer();
			// The first refresh comes 800 ms after scheduling, and then one comes every 2000 ms.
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
							if(adapterSatelliteStatus != null)
							{
								// The adapter keeps only the reference it is given, so each tick
								// points it at whatever object the application returns now, and
								// notifyDataSetChanged makes the list call getCount and getView
								// again.
								adapterSatelliteStatus.setGpsContent(app.getGpsContent());
								adapterSatelliteStatus.notifyDataSetChanged();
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
	 * Non-static inner adapter: its row count and each row's values depend on the GpsContent given
	 * to setGpsContent, and a null content means an empty list.
	 */
	public class AdapterSatelliteStatus extends BaseAdapter
	{
		private Context context;
		private GpsContent gpsContent = null;
		/**
		 * Formats to exactly one decimal place, so 22 is shown as "22.0".
		 */
		private DecimalFormat dcmFmt = new DecimalFormat("0.0");
		
		public void setContext(Context context)
		{
			this.context = context;
		}
		
		public void setGpsContent(GpsContent gpsContent)
		{
			this.gpsContent = gpsContent;
		}
		
		@Override
		public int getCount() 
		{
			// One row per visible satellite id; zero rows while no GpsContent has been set.
			return gpsContent == null ? 0 : gpsContent.getAlSatelliteNumVisible().size();
		}

		@Override
		public Object getItem(int position) 
		{
			// Returns the position itself, since rows are looked up directly in the GpsContent
			// lists and not through an item object.
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) 
		{
			// Reuses a recycled row when the list provides one and inflates the row layout only
			// when none is given.
			if(view == null)
				view = LayoutInflater.from(context).inflate(R.layout.listview_item_satellites_status, null);

			if(view != null)
			{
				// With no data, the row is returned as it is, so a recycled row keeps the text it
				// had before.
				if(gpsContent != null && gpsContent.getAlSatelliteNumVisible().size() != 0)
				{
					TextView txt_id = (TextView) view.findViewById(R.id.txt_id);
					TextView txt_elevation = (TextView) view.findViewById(R.id.txt_elevation);
					TextView txt_azimuth = (TextView) view.findViewById(R.id.txt_azimuth);
					TextView txt_snr = (TextView) view.findViewById(R.id.txt_snr);

					// Row position indexes the visible-id list, and the id picks the slot id minus
					// one in the all-satellite list; for example, if row 0 holds id 26, its values
					// come from index 25.
					int nId = gpsContent.getAlSatelliteNumVisible().get(position);
					GpsContent.Satellite satellite = gpsContent.getAlSatelliteAll().get(nId - 1);
					txt_id.setText("" + nId);
					txt_elevation.setText(dcmFmt.format(satellite.getDEleInDeg()));
					txt_azimuth.setText(dcmFmt.format(satellite.getDAzimuth()));
					txt_snr.setText(dcmFmt.format(satellite.getDSnr()));
				}
			}
			
			return view;
		}
		
	}
}
