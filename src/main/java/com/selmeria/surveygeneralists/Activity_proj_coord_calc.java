/*
 * Builds its controls in code, adding a degree or d.mmss choice, fields B, L, x and y, and forward
 * and inverse buttons to the inflated layout. Forward reads B and L, converts d.mmss to decimal
 * degrees when that option is checked, passes radians to the forward transform and writes x and y
 * to three decimals. Inverse runs the other way and writes B and L in the chosen format. A parse
 * or transform error is printed and leaves the output fields as they were.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.text.DecimalFormat;
import java.util.Locale;

import org.rennetor.PJ_CT_CoordTrans;

/**
 * Projection calculator on the application's target ellipsoid and projection: forward turns B, L
 * into x, y, inverse turns x, y into B, L. B and L are in degrees or in d.mmss. The layout has no
 * ids of its own, so the views are built here.
 */
public class Activity_proj_coord_calc extends Activity {
	private Aapplication app=null;
	private Context context=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout=(LinearLayout)getLayoutInflater().inflate(R.layout.activity_proj_coord_calc, null);
		setContentView(layout);
		setTitle(R.string.proj_coord_calc);
		
		context=this;
		app=(Aapplication)((Activity)context).getApplication();
		
		doFunction(layout);
	}
	
	private void doFunction(LinearLayout layout){
		RadioGroup rg_format=new RadioGroup(context);
		rg_format.setOrientation(LinearLayout.HORIZONTAL);
		final RadioButton rdb_degree=new RadioButton(context);
		rdb_degree.setText(R.string.proj_coord_calc_degree);
		final RadioButton rdb_ddmmss=new RadioButton(context);
		rdb_ddmmss.setText(R.string.proj_coord_calc_ddmmss);
		rg_format.addView(rdb_degree);
		rg_format.addView(rdb_ddmmss);
		// Decimal degrees is the default format for both input and output.
		rdb_degree.setChecked(true);
		layout.addView(rg_format);
		
		final EditText edit_B=newEdit(layout, "B");
		final EditText edit_L=newEdit(layout, "L");
		final EditText edit_x=newEdit(layout, "x");
		final EditText edit_y=newEdit(layout, "y");
		
		Button btn_front=new Button(context);
		btn_front.setText(R.string.proj_coord_calc_front);
		layout.addView(btn_front);
		Button btn_back=new Button(context);
		btn_back.setText(R.string.proj_coord_calc_back);
		layout.addView(btn_back);
		
		btn_front.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				try{
					double B=Double.valueOf(edit_B.getText().toString());
					double L=Double.valueOf(edit_L.getText().toString());
					if(rdb_ddmmss.isChecked()){
						B=ddmmssToDegree(B);
						L=ddmmssToDegree(L);
					}
					double[] xy=new double[2];
					// The transform takes radians, so 30.5° is passed as 30.5·π/180 ≈ 0.5323.
					// xy[0] is shown as x and xy[1] as y.
					new PJ_CT_CoordTrans().pj_ct_EllpsBL2xy(app.getPjCtEllipDst(), app.getPjCtProj(), B*Math.PI/180.0, L*Math.PI/180.0, xy);
					DecimalFormat dcmFmt=new DecimalFormat("0.000");
					edit_x.setText(dcmFmt.format(xy[0]));
					edit_y.setText(dcmFmt.format(xy[1]));
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				try{
					double x=Double.valueOf(edit_x.getText().toString());
					double y=Double.valueOf(edit_y.getText().toString());
					double[] BL=new double[2];
					new PJ_CT_CoordTrans().pj_ct_Ellpsxy2BL(app.getPjCtEllipDst(), app.getPjCtProj(), x, y, BL);
					double B=BL[0]*180.0/Math.PI;
					double L=BL[1]*180.0/Math.PI;
					if(rdb_ddmmss.isChecked()){
						edit_B.setText(degreeToDdmmss(B));
						edit_L.setText(degreeToDdmmss(L));
					}else{
						DecimalFormat dcmFmt=new DecimalFormat("0.00000000");
						edit_B.setText(dcmFmt.format(B));
						edit_L.setText(dcmFmt.format(L));
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
	}
	
	private EditText newEdit(LinearLayout layout, String strHint){
		EditText edit=new EditText(context);
		edit.setHint(strHint);
		layout.addView(edit);
		return edit;
	}
	
	// d.mmss: 30.3015 is 30°30'15"; read to 1e-4 seconds
	private static double ddmmssToDegree(double d){
		// Scales to an integer in units of 1e-8 so the digit groups can be cut exactly. 30.3015
		// gives t=3030150000: degrees 30, minutes 3030%100=30, seconds 150000/1e4=15, so the
		// result is 30+0.5+0.0041667. Rounding absorbs the binary error in d*1e8, and the sign is
		// applied last.
		long t=Math.round(Math.abs(d)*1e8);
		return Math.signum(d)*(t/100000000+t/1000000%100/60.0+t%1000000/1e4/3600.0);
	}
	
	private static String degreeToDdmmss(double d){
		// t counts 1e-4 seconds, with 36000000 per degree. 30.5 gives t=1098000000: degrees 30,
		// minutes 1830%60=30, remainder 0, so the text is "30.30000000". The last six digits are
		// seconds with four decimals, and a negative input only gains a leading "-".
		long t=Math.round(Math.abs(d)*36000000);
		return (d<0?"-":"")+t/36000000+"."+String.format(Locale.US, "%02d%06d", t/600000%60, t%600000);
	}
}
