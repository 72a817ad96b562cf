/*
 * Edits the survey station and back-view coordinates, filling six fields from the application's
 * instrument clone. The button parses each field on its own and falls back to the clone's stored
 * value for any field that is not a number. It then writes both X, Y, Z triples to the clone and
 * to the application's instrument and closes the screen.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selmeria.instrument.Instrument;

public class Activity_instrument_station_settings extends Activity {
	private Aapplication app=null;
	private Context context=null;
	/**
	 * Source of the values shown, and of the fallback for any field that fails to parse.
	 */
	private Instrument instrumentClone=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instrument_station_settings);
		
		context=this;
		app=(Aapplication)((Activity)context).getApplication();
		instrumentClone=app.getInstrumentClone(false);
		
		doFunction(false);
	}
	
	private void doFunction(boolean bInit){
		final EditText edit_stationX=(EditText)findViewById(R.id.edit_stationX);
		final EditText edit_stationY=(EditText)findViewById(R.id.edit_stationY);
		final EditText edit_stationZ=(EditText)findViewById(R.id.edit_stationZ);
		final EditText edit_backViewX=(EditText)findViewById(R.id.edit_backViewX);
		final EditText edit_backViewY=(EditText)findViewById(R.id.edit_backViewY);
		final EditText edit_backViewZ=(EditText)findViewById(R.id.edit_backViewZ);
		final Button btn_setStationCoord=(Button)findViewById(R.id.btn_setStationCoord);
		
		// "" + double uses Double.toString, so 1234.5 shows as "1234.5" and 12345678.0 as
		// "1.2345678E7". Double.valueOf reads both forms back.
		edit_stationX.setText("" + instrumentClone.getDStationX());
		edit_stationY.setText("" + instrumentClone.getDStationY());
		edit_stationZ.setText("" + instrumentClone.getDStationZ());
		edit_backViewX.setText("" + instrumentClone.getDBackViewX());
		edit_backViewY.setText("" + instrumentClone.getDBackViewY());
		edit_backViewZ.setText("" + instrumentClone.getDBackViewZ());
		
		btn_setStationCoord.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				double dStationX=0.0f;
				double dStationY=0.0f;
				double dStationZ=0.0f;
				double dBackViewX=0.0f;
				double dBackViewY=0.0f;
				double dBackViewZ=0.0f;
				
				// An empty or non-numeric field throws NumberFormatException here, so only that
				// coordinate keeps the clone's value while the other five are still taken from
				// their fields.
				try{
					dStationX=Double.valueOf(edit_stationX.getText().toString());
				}catch(Exception ex){
					ex.printStackTrace();
					dStationX=instrumentClone.getDStationX();
				}
				
				try{
					dStationY=Double.valueOf(edit_stationY.getText().toString());
				}catch(Exception ex){
					ex.printStackTrace();
					dStationY=instrumentClone.getDStationY();
				}
				
				try{
					dStationZ=Double.valueOf(edit_stationZ.getText().toString());
				}catch(Exception ex){
					ex.printStackTrace();
					dStationZ=instrumentClone.getDStationZ();
				}
				
				try{
					dBackViewX=Double.valueOf(edit_backViewX.getText().toString());
				}catch(Exception ex){
					ex.printStackTrace();
					dBackViewX=instrumentClone.getDBackViewX();
				}
				
				try{
					dBackViewY=Double.valueOf(edit_backViewY.getText().toString());
				}catch(Exception ex){
					ex.printStackTrace();
					dBackViewY=instrumentClone.getDBackViewY();
				}
				
				try{
					dBackViewZ=Double.valueOf(edit_backViewZ.getText().toString());
				}catch(Exception ex){
					ex.printStackTrace();
					dBackViewZ=instrumentClone.getDBackViewZ();
				}
				
				// Arrays are in X, Y, Z order, matching the fields.
				instrumentClone.setDStation(new double[]{dStationX,dStationY,dStationZ});
				instrumentClone.setDBackView(new double[]{dBackViewX,dBackViewY,dBackViewZ});
				
				// The clone and the application's instrument each receive a newly built array
				// holding the same numbers.
				app.getInstrument().setDStation(new double[]{dStationX,dStationY,dStationZ});
				app.getInstrument().setDBackView(new double[]{dBackViewX,dBackViewY,dBackViewZ});
				
				// Closes the screen without setting a result for the caller.
				finish();
			}			
		});
	}

}
