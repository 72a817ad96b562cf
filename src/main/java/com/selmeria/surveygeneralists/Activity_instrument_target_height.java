/*
 * Shows the instrument's current target height in one field. The button parses it, keeps the old
 * height if the text is not a number, saves, and closes.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Sets the target height on the application's instrument and writes Instrument.xml to the main
 * activity's SYSTEM_DIR.
 */
public class Activity_instrument_target_height extends Activity {
	private Aapplication app=null;
	private Context context=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	//it must be called before setContentView() method.
		setContentView(R.layout.activity_instrument_target_height);
		
		context=this;
		app=(Aapplication)((Activity)context).getApplication();
		
		doFunction(false);
	}
	
	private void doFunction(boolean bInit){
		final EditText edit_targetHeight=(EditText)findViewById(R.id.edit_targetHeight);
		final Button btn_setTargetHeight=(Button)findViewById(R.id.btn_setTargetHeight);
		
		// Filled from the application's instrument directly, not from a clone as the station
		// screen does.
		edit_targetHeight.setText("" + app.getInstrument().getDTargetHeight());
		
		btn_setTargetHeight.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				double dTargetHeight=0.0f;
				
				try{
					dTargetHeight=Double.valueOf(edit_targetHeight.getText().toString());
				}catch(Exception ex){
					ex.printStackTrace();
					// An empty or malformed entry leaves the height as it was, but the XML below
					// is still written.
					dTargetHeight=app.getInstrument().getDTargetHeight();
				}
				
				app.getInstrument().setDTargetHeight(dTargetHeight);
				// Written on every press, even when the value did not change.
				app.writeInstrumentToXml(app.getActivityMain().SYSTEM_DIR);
				
				finish();
			}			
		});
	}

}
