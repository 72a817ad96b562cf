/*
 * Lets the user edit instrument settings on a working copy of the application's Instrument: the
 * instrument type from a spinner and two boolean options from checkboxes. Choosing a GPS type or a
 * serial total-station type swaps in the matching child settings fragment under
 * layout_instrumentType. Changes go only to the copy while the screen is open. In onDestroy the
 * copy is installed as the application's instrument, written to XML in the main activity's
 * SYSTEM_DIR, and GPS auto-collection is restarted on the main activity.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.selmeria.instrument.Instrument;

public class Fragment_settings_instrument extends Fragment 
{
	private Aapplication app = null;
	private View vFragment = null;
	
	private Context context = null;
	
	/**
	 * Working copy that every control edits; it becomes the application's instrument only in
	 * onDestroy.
	 */
	private Instrument instrumentClone = null;
	private Fragment_settings_instrument_gps fgInstrumentGps = null;
	private Fragment_settings_instrument_station fgInstrumentStation = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		vFragment = inflater.inflate(R.layout.fragment_settings_instrument, container, false);
		context = inflater.getContext();
		
		app = (Aapplication) ((Activity)context).getApplication();
		// Must be fetched before the three setup calls below, because each of them reads from and
		// writes to this copy.
		instrumentClone = app.getInstrumentClone(true);
		
		doInstrumentType(true);
		doInstrumentSurveyCodeFromPad(true);
		doInstrumentExchangeXY(true);
		
		return vFragment;
	}
	
	@Override
	public void onDestroy() 
	{
		// Applies the edits in a fixed order: install the copy, write it to XML, then restart
		// auto-collection, so collection resumes with the saved settings.
		super.onDestroy();
		
		app.setInstrument(instrumentClone);
		app.writeInstrumentToXml(app.getActivityMain().SYSTEM_DIR);
		app.getActivityMain().viewGpsAutoCollect.startAutoCollect();
	}
	
	private void doInstrumentType(boolean bInit)
	{
		Spinner sp_instrumentType = (Spinner) vFragment.findViewById(R.id.sp_instrumentType);
		
		if(bInit)
		{
			Instrument.InstrumentType type = instrumentClone.getInstrumentTypeSelected();
			// Number used as the spinner position for the stored type; it must match the order in
			// which rows are added below.
			int nSelected = instrumentClone.getInstrumentTypeToInt(type);
			
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
			// One spinner row per InstrumentType constant, in values() order, so row positions
			// line up with enum order.
			Instrument.InstrumentType[] its = Instrument.InstrumentType.values();
			for (int i=0; i<its.length; i++) 
			{
				adapter.add(instrumentClone.getStrInstrumentType(its[i]));
			}
			
			AdapterView.OnItemSelectedListener listen = new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
				{
					// Maps the chosen row back to a type; this works only if
					// setIntToInstrumentType uses the same numbering as getInstrumentTypeToInt
					// above.
					Instrument.InstrumentType typeChange = instrumentClone.setIntToInstrumentType(position);
					
					FragmentManager fragmentManager = getChildFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					
					// Internal and external GPS share one settings panel, and each selection
					// builds a new fragment that replaces whatever is in layout_instrumentType.
					if(Instrument.InstrumentType.IT_INNER_GPS == typeChange || Instrument.InstrumentType.IT_OUTER_GPS == typeChange)
					{
						try
						{
							fgInstrumentGps = new Fragment_settings_instrument_gps();
							transaction.replace(R.id.layout_instrumentType, fgInstrumentGps);
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
						transaction.commit();
					}
					else if(Instrument.InstrumentType.IT_TOTAL_STATION_COM == typeChange)
					{
						try
						{
							fgInstrumentStation = new Fragment_settings_instrument_station();
							transaction.replace(R.id.layout_instrumentType, fgInstrumentStation);
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
						transaction.commit();
					}
					
					// Recorded on the copy whichever branch ran; for any other type, no child
					// panel is replaced and the previous one stays shown.
					instrumentClone.setInstrumentTypeSelected(typeChange);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) 
				{
					
				}
			};
			// Attached before the adapter and initial selection, so the spinner reports its
			// starting selection here and the matching child panel appears when the screen opens.
			sp_instrumentType.setOnItemSelectedListener(listen);
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			sp_instrumentType.setAdapter(adapter);
			sp_instrumentType.setSelection(nSelected);

	
		}
		else 
		{
			int selectorId = sp_instrumentType.getSelectedItemPosition();
		}
	}
	
	private void doInstrumentSurveyCodeFromPad(boolean bInit)
	{
		CheckBox chb_inputCodeFromPad = (CheckBox) vFragment.findViewById(R.id.chb_inputCodeFromPad);
		
		if(bInit)
		{
			// Checked state is set before the listener is attached, so loading the stored value
			// does not write it back.
			chb_inputCodeFromPad.setChecked(instrumentClone.getBSurveyCodeFromPad());
			chb_inputCodeFromPad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean checked) 
				{
					instrumentClone.setBSurveyCodeFromPad(checked);
				}
			});
		}
	}
	
	private void doInstrumentExchangeXY(boolean bInit)
	{
		CheckBox chb_exchangeXY = (CheckBox) vFragment.findViewById(R.id.chb_exchangeXY);
		
		if(bInit)
		{
			// Same order as above: load the current value first, then listen, so only user changes
			// reach the copy.
			chb_exchangeXY.setChecked(instrumentClone.getBExchangeXYForInCoord());
			chb_exchangeXY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean checked) 
				{
					instrumentClone.setBExchangeXYForInCoord(checked);
				}
			});
		}
	}
}
