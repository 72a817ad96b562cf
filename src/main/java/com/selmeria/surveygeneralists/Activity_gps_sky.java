/*
 * Shows one of four satellite pages in the layout_details container, chosen with four radio
 * buttons. Each listener acts only when its button becomes checked. It then creates a fresh
 * fragment, stores it in the matching field and replaces whatever the container held, so a page's
 * state is not kept across switches. The listeners must be attached before the final setChecked
 * call, because that call fires the details listener and puts the first page on screen.
 */
package com.selmeria.surveygeneralists;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class Activity_gps_sky extends FragmentActivity {
	
	private RadioButton rdb_satellites_details=null;
	private RadioButton rdb_satellites_cell=null;
	private RadioButton rdb_satellites_graphics=null;
	private RadioButton rdb_satellites_status=null;
	
	private Fragment_gps_satellites_details fgDetails=null;
	private Fragment_gps_satellites_cell fgCell=null;
	private Fragment_gps_satellites_graphics fgGraphics=null;
	private Fragment_gps_satellites_status fgStatus=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_sky);												

		rdb_satellites_details=(RadioButton)findViewById(R.id.rdb_satellites_details);
		rdb_satellites_cell=(RadioButton)findViewById(R.id.rdb_satellites_cell);
		rdb_satellites_graphics=(RadioButton)findViewById(R.id.rdb_satellites_graphics);
		rdb_satellites_status=(RadioButton)findViewById(R.id.rdb_satellites_status);
		
		rdb_satellites_details.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// A button being unchecked also calls this with false; acting only on true means
				// each switch does exactly one replace.
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
					
					try{
						fgDetails=new Fragment_gps_satellites_details();
						// replace drops whichever fragment was already in layout_details, from any
						// of the four pages.
						transaction.replace(R.id.layout_details, fgDetails);
					}catch(Exception ex){
						ex.printStackTrace();
					}

					// Committed even if building the fragment threw; the transaction is then empty
					// and the container keeps its current page.
					transaction.commit();					
				}
			}			
		});
		
		rdb_satellites_cell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgCell=new Fragment_gps_satellites_cell();
						transaction.replace(R.id.layout_details, fgCell);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}			
		});
		
		rdb_satellites_graphics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgGraphics=new Fragment_gps_satellites_graphics();
						transaction.replace(R.id.layout_details, fgGraphics);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}			
		});
		
		rdb_satellites_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

					try{
						fgStatus=new Fragment_gps_satellites_status();
						transaction.replace(R.id.layout_details, fgStatus);
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
					transaction.commit();					
				}
			}
			
		});
		
		// Fires the details listener above, so the screen opens on the details page.
		rdb_satellites_details.setChecked(true);
	}	
}
