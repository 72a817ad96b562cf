/*
 * Settings screen that swaps pages in layout_details with radio buttons, the same way as the
 * satellite screen. The project-management, system and about buttons are hidden, so the
 * instrument, projection and show-options pages are the ones that can be opened, and instrument
 * opens first. onCreate records the show options' first tag. onDestroy applies the selected
 * instrument type to the Android GPS and the outer GPS device, then records the second tag. It
 * refreshes the main activity's code element string only when the two tags differ, and then copies
 * the NMEA setting. The first and second tag calls must stay in that order for the comparison to
 * mean a change made during this screen.
 */
package com.selmeria.surveygeneralists;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.selmeria.instrument.Instrument;

public class Activity_settings extends FragmentActivity {
	private Aapplication app=null;
	
	private RadioButton rdb_project_manage=null;
	private RadioButton rdb_instrument=null;
	private RadioButton rdb_projection=null;
	private RadioButton rdb_system=null;
	private RadioButton rdb_showoptions=null;
	private RadioButton rdb_about=null;
	
	private Fragment_settings_project_manage fgProjectManage=null;
	private Fragment_settings_instrument fgInstrument=null;
	private Fragment_settings_projection fgProjection=null;
	private Fragment_settings_system fgSystem=null;
	private Fragment_settings_showoptions fgShowOptions=null;
	private Fragment_settings_about fgAbout=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);												
		
		app=(Aapplication)getApplication();
		
		rdb_project_manage=(RadioButton)findViewById(R.id.rdb_project_manage);
		rdb_instrument=(RadioButton)findViewById(R.id.rdb_instrument);
		rdb_projection=(RadioButton)findViewById(R.id.rdb_projection);
		rdb_system=(RadioButton)findViewById(R.id.rdb_system);
		rdb_showoptions=(RadioButton)findViewById(R.id.rdb_showoptions);
		rdb_about=(RadioButton)findViewById(R.id.rdb_about);
		
		// Hidden buttons keep their listeners but cannot be pressed, so their pages never open
		// from this screen.
		rdb_project_manage.setVisibility(View.GONE);
		rdb_system.setVisibility(View.GONE);
		rdb_about.setVisibility(View.GONE);
		
		rdb_project_manage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The button being unchecked also calls this with false; acting only on true means
				// each switch does one replace.
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
					
					try{
						fgProjectManage=new Fragment_settings_project_manage();
						transaction.replace(R.id.layout_details, fgProjectManage);
					}catch(Exception ex){
						ex.printStackTrace();
					}

					// Committed even if the fragment failed to build; the transaction is then
					// empty and the container keeps its page.
					transaction.commit();					
				}
			}			
		});
		
		rdb_instrument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgInstrument=new Fragment_settings_instrument();
						transaction.replace(R.id.layout_details, fgInstrument);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}			
		});
		
		rdb_projection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgProjection=new Fragment_settings_projection();
						transaction.replace(R.id.layout_details, fgProjection);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}			
		});
		
		rdb_system.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgSystem=new Fragment_settings_system();
						transaction.replace(R.id.layout_details, fgSystem);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}
			
		});
		
		rdb_showoptions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgShowOptions=new Fragment_settings_showoptions();
						transaction.replace(R.id.layout_details, fgShowOptions);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}			
		});
		
		rdb_about.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgAbout=new Fragment_settings_about();
						transaction.replace(R.id.layout_details, fgAbout);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}			
		});
		
		rdb_project_manage.setVisibility(View.GONE);
		// Fires the instrument listener, so the screen opens on the instrument page.
		rdb_instrument.setChecked(true);
		
		// Baseline for the tag comparison done in onDestroy.
		app.getShowOptions().updateTagFirst();
	}//end onCreate
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		// The two checks are independent. Inner GPS starts the Android GPS and closes the outer
		// device, and outer GPS does the reverse. Any other type closes both.
		if(app.getInstrument().getInstrumentTypeSelected()==Instrument.InstrumentType.IT_INNER_GPS){
			app.getGpsAndroid().initLocationManager();		
		}
		else{
			app.getGpsAndroid().closeLocationListener();
		}
		
		if(app.getInstrument().getInstrumentTypeSelected()==Instrument.InstrumentType.IT_OUTER_GPS){
			app.getGpsOuterDevice().initLocationManager();
		}
		else{
			app.getGpsOuterDevice().closeLocationListener();
		}
		
		// Taken as the screen closes, to compare with the tag recorded in onCreate.
		app.getShowOptions().updateTagSecond();
		
		//show options changed: refresh the main activity's code element string
		if(!app.getShowOptions().getTagSecond().equals(app.getShowOptions().getTagFirst())){
			app.getActivityMain().updateSimpleCodeElementString();
		}
		
		// Copies the instrument's NMEA 0183 flag to the Android GPS on every close, whether or not
		// it changed.
		app.getGpsAndroid().setBAndroidGpsNmea0183(app.getInstrument().getBAndroidGpsNmea0183());	
	}
}
