package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import com.selmeria.instrument.GeneralLib;
import com.selmeria.instrument.GpsContent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Timer;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {
	/**
	 * These are static so the file-loading thread and other classes can reach the folder and the
	 * drawing view.
	 */
	public static String SYSTEM_DIR = "";
	public static MdrawView myview = null;

	//=========requestcode=================
    private static int FLAG_IMAGE_CAPTURE = 2011001;
    private static int FLAG_VIDEO_CAPTURE = 2011002;
    private static int FLAG_RECORD_SOUND = 2011003;
    private static int FLAG_IMAGE_EXPLORER = 2011004;
    private static int FLAG_OPEN_FILE=555;
    private static int FLAG_ONLINE_FILE=666;

	private Aapplication app = null;
	private Context context = null;
	private ViewGroup root  = null;
	private ProgressDialog m_process_dlg=null;
	private String strImageCaptureFilename="";
	private Device_bluetooth_do bluetooth_do=null;
	public View_gps_autocollect viewGpsAutoCollect=null;
	private DataSimpleCodeDefined simpleCodeDefined = new DataSimpleCodeDefined();
	private String strCurFilename="";
	private Timer timerAutoSave = null;
	private Handler mHandler = new Handler();
	private long firstExitTime = 0;
	public TextView txt_main_show_state;
	private TextView txt_main_stool_state_x;
	private TextView txt_main_stool_state_y;
	private TextView txt_main_stool_state_h;
	private TextView txt_main_stool_location_state;
	private TextView txt_main_stool_satellite_number;
	public RadioButton rdb_tools_main_tool_stake_line_three;
	public RadioButton rdb_tools_main_tool_stake_point_three;
	
	public CheckBox rdb_tools_main_set_symbolselect;
	public CheckBox rdb_tools_main_create_polygon_two;
	public CheckBox rdb_tools_main_create_polyline_two;
	public CheckBox rdb_tools_main_create_line_two;
	public CheckBox rdb_tools_main_create_point_two;
	public CheckBox rdb_tools_main_create_pointandline_two;
	public CheckBox rdb_tools_main_create_simplecode_draw;
	public CheckBox rdb_tools_main_create_beside_draw;
	/*这个是桩位测量中的桩位测量用的标志位置，为了放样点小面板的开启，标示放样第一个点已经设置成功可以设置第二个点*/
	public boolean b_linestake_piles_two = false;
	/**
	 * Set after the stake line is drawn. Each later instrument point is counted as a pile until
	 * the button is pressed again.
	 */
	public boolean b_linestake_piles_three = false;
	
	private void gpsLocationChanged(){
		int nSatellite = app.getGpsContent().getNSatelliteCount();
		String strLocationState = "";
		String strNoneState = context.getString(R.string.gps_location_type_none);
		String strSingleState = context.getString(R.string.gps_location_type_single);
		String strDifferentialState = context.getString(R.string.gps_location_type_differentia);
		// Any other location type leaves the state text empty.
		if(app.getGpsContent().getLocationType()==GpsContent.LocationType.LT_NONE)
			strLocationState = strNoneState;
		else if(app.getGpsContent().getLocationType()==GpsContent.LocationType.LT_SINGLE)
			strLocationState = strSingleState;
		else if(app.getGpsContent().getLocationType()==GpsContent.LocationType.LT_DIFFERENTIAL)
			strLocationState = strDifferentialState;
		
		String strSatellite = context.getString(R.string.gps_satellite_count);
		String strLocation = context.getString(R.string.gps_location_now);
		txt_main_stool_satellite_number.setText(strSatellite + nSatellite);
		txt_main_stool_location_state.setText(strLocation + strLocationState);
		
		double dCoordx = app.getGpsContent().getDCoordx();
		double dCoordy = app.getGpsContent().getDCoordy();
		double dCoordz = app.getGpsContent().getDCoordz();
		// The axes are swapped only for display; the GPS content keeps its own order.
		if(app.getInstrument().getBExchangeXYForInCoord()){
			double dTemp = app.getGpsContent().getDCoordx();
			dCoordx = app.getGpsContent().getDCoordy();
			dCoordy = dTemp ;
		}
		
		// Four decimals are shown, so 12.3 displays as "12.3000".
		DecimalFormat decimal = new DecimalFormat("0.0000");
		txt_main_stool_state_x.setText("x:"+ decimal.format(dCoordx));
		txt_main_stool_state_y.setText("y:"+ decimal.format(dCoordy));
		txt_main_stool_state_h.setText("z:"+ decimal.format(dCoordz));
	}
	
	public void surveyAddCoordinateFromGps(final double dx,final double dy,final double dz){
	}
	
	public void surveyAddCoordinateFromGpsAutoCollect(final double dx,final double dy,final double dz){
	}

	public void surveyAddCoordinateFromInstrumentCode(final String strPointCode,final double dx,
	                           final double dy,final double dz,final String strPointName) {
		// The work is posted to mHandler so dialogs, toasts and drawing run on the thread that
		// created the activity.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// This only warns. The point is still processed when no file is open.
				if ("".equals(strCurFilename)){
					Toast.makeText(context,"未防止数据丢失，请保存文件!", Toast.LENGTH_LONG).show();
				}
				if(app.instrument.getBSurveyCodeFromPad()){
					mdrawSetCodeAndName(strPointCode, dx, dy, dz, strPointName);
				}else{
					surveyAddToInstrumente(strPointCode,dx,dy,dz,strPointName);
				}
            }
        });
	}
	
	public void surveyAddToInstrumente(final String strPointCode,final double dx,
	                           final double dy,final double dz,final String strPointName){
		// Simple-code drawing records each point as "name,code,x,y,z" plus CRLF in the .dat file.
		if(rdb_tools_main_create_simplecode_draw.isChecked()){/*如果是简码绘图*/
			mdrawSimpleCodeReceive(strPointCode, dx, dy, dz, strPointName);
			String strConent = strPointName + "," + strPointCode + ","
											+ dx + "," + dy + "," + dz + "\r\n";
			appendSurveyData(strConent);
		}else if(rdb_tools_main_create_beside_draw.isChecked()){
			LayoutInflater factory = LayoutInflater.from(this);    
			final View dialogview = factory.inflate(R.layout.beside_dialog, root);
			final EditText edtOffset = (EditText)dialogview.findViewById(R.id.edt_offset);
			Button btnSample = (Button)dialogview.findViewById(R.id.btn_sample);
			final RadioButton rdbFront = (RadioButton)dialogview.findViewById(R.id.rdb_beside_front);
			final RadioButton rdbBack = (RadioButton)dialogview.findViewById(R.id.rdb_beside_back);
			final RadioButton rdbRight = (RadioButton)dialogview.findViewById(R.id.rdb_beside_right);
			rdbFront.setChecked(true);
			btnSample.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ShowBesideSample();
				}
			});
			AlertDialog dlg = new AlertDialog.Builder(this)
								.setTitle("创建简码绘图指令")
								.setView(dialogview)
								.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										String strOffset = edtOffset.getText().toString().trim();
										if("".equals(strOffset)){
											Toast.makeText(context, "请输入偏距!", Toast.LENGTH_LONG).show();
										}else{
											// A non-numeric offset throws NumberFormatException
											// here. Empty text is caught just above.
											double dOffset = Double.valueOf(strOffset);
											double dStationX = app.getInstrument().getDStationX();
											double dStationY = app.getInstrument().getDStationY();
											double dStationZ = app.getInstrument().getDStationZ();
											// 1 means front, 2 back, 3 right. The default of 4 is
											// used when none of those three is checked.
											int nBesideType = 4;
											if(rdbFront.isChecked())
												nBesideType = 1;
											else if(rdbBack.isChecked())
												nBesideType = 2;
											else if(rdbRight.isChecked())
												nBesideType = 3;
											GeneralLib glib = new GeneralLib();
											// The offset point is computed from the station and
											// the measured point. The station variables are then
											// reused to hold the result, so the offset point is
											// what is drawn and stored.
											GeneralLib.Coordinate besideCoord = glib.CalcSingleOffset(dStationX, dStationY, dStationZ, dx, dy, dz, nBesideType, dOffset);
											dStationX = besideCoord.getDX();
											dStationY = besideCoord.getDY();
											dStationZ = besideCoord.getDZ();
											mdrawSimpleCodeReceive(strPointCode, dStationX, dStationY, dStationZ, strPointName);
											String strConent = strPointName + "," + strPointCode + ","
																			+ dStationX + "," + dStationY + "," + dStationZ + "\r\n";
											appendSurveyData(strConent);
											dialog.dismiss();
										}
									}
								}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
			dlg.show();
		}else{
			// Neither drawing mode is checked, so the point is dropped with a one-second
			// vibration.
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(1000);
			Toast.makeText(context, "请选择简码绘图!", Toast.LENGTH_LONG).show();
		}
	}
	
	private void ShowBesideSample(){
		LayoutInflater factory = LayoutInflater.from(this);    
		final View dialogview = factory.inflate(R.layout.beside_sample_dialog, root);
		
		AlertDialog dlg = new AlertDialog.Builder(this)
							.setTitle("偏心测量图例")
							.setView(dialogview)
							.setPositiveButton("确定",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();
		dlg.show();
	}
	
	public void appendSurveyData(String strConent){
		if(!"".equals(strCurFilename)){
			// strCurFilename needs an extension. The text before the last dot gets .dat, so
			// "/a/b.dxf" appends to "/a/b.dat".
			int iPos0 = strCurFilename.lastIndexOf(".");
			String strFilename = strCurFilename.substring(0, iPos0);
			strFilename += ".dat";
			BufferedWriter bw = null;
	        try {
				// The file is opened in append mode, so each call adds one line. Write errors are
				// printed and dropped.
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(strFilename,true)));
				bw.write(strConent);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if(bw != null)
						bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void surveyAddCoordinateFromInstrument(final double dx,final double dy,final double dz) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showmianstate(dx, dy, dz);/*状态界面显示点坐标*/
				if(rdb_tools_main_set_symbolselect.isChecked()){
					MdrawLib.mdrawDealEventEx(514, dx,dy);
					myview.postInvalidate();
				}
				if(rdb_tools_main_create_point_two.isChecked())
					drawPoint("", dx, dy, dz, "", true);
				if(rdb_tools_main_create_line_two.isChecked())
					drawSegment("", dx, dy, dz, "", true);
				if(rdb_tools_main_create_polyline_two.isChecked())
					drawPolyline("", dx, dy, dz, "", false, false, true);
				if(rdb_tools_main_tool_stake_point_three.isChecked()){
					MdrawLatitude mPoint = new MdrawLatitude();
					mPoint.setdCoordx(dx);
					mPoint.setdCoordy(dx);
					mPoint.setdCoordz(dz);
					mdrawstakePoint(app.instrument.dStationX,app.instrument.dStationY,app.instrument.dStationZ,
							dx, dy, dz);
				}
				// This is tested before b_linestake_piles_two, so the point that turns on
				// piles_three is not also counted as a pile.
				if(b_linestake_piles_three){
					MdrawLatitude mPoint = new MdrawLatitude();
					mPoint.setdCoordx(dx);
					mPoint.setdCoordy(dx);
					mPoint.setdCoordz(dz);
					mdrawstakepilescount(app.instrument.dStationX,app.instrument.dStationY,app.instrument.dStationZ,
								dx, dy, dz);
				}
				// The order of these three checks is what drives stake-line mode. Checking the
				// line-three button arms piles_two without using the current point. The next point
				// draws the stake line and switches to piles_three. Every later point then counts
				// piles. Reordering would let one point trigger two steps.
				if(b_linestake_piles_two){
					mdrawstakeline(app.instrument.dStationX,app.instrument.dStationY,app.instrument.dStationZ,dx, dy, dz);
					b_linestake_piles_two = false;
					b_linestake_piles_three = true;
				}
				// The button is cleared and consumed here, so the same arming happens only once
				// per press.
				if(rdb_tools_main_tool_stake_line_three.isChecked()){
					rdb_tools_main_tool_stake_line_three.setChecked(false);
					b_linestake_piles_three = false;
					b_linestake_piles_two = true;
				}
				if(rdb_tools_main_create_polygon_two.isChecked())
					polygon_set_dialog(dx,dy,dz);
				if(rdb_tools_main_create_pointandline_two.isChecked()){
					
				}
				/*判断绘图方式*/
				if(rdb_tools_main_create_simplecode_draw.isChecked()){
					
				}else if(rdb_tools_main_create_beside_draw.isChecked()){
					
				}
				// Each instrument point re-enables adding points in GPS auto-collect.
				viewGpsAutoCollect.setBAutoCollectEnableAddPoint(true);
			}
		});
	}

	/* 接收到activity返回的请求结果，进行相应的数据处理 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/*蓝牙连接的请求*/
		if(requestCode==10000001||
				requestCode==10000002||
				requestCode==10000003){
			bluetooth_do.onActivityResult(requestCode, resultCode, data);
		}else{
			if (resultCode == RESULT_OK) { // 如果按下的是确定按钮
				
				if(FLAG_ONLINE_FILE==requestCode){
					if(data!=null){
						String str = data.getStringExtra("filename");
						if(str.length()>0){
							setTitle("当前文件:(在线)"+str);
						}
					}
				}
				/*如果是打开文件的事件*/
				else if (FLAG_OPEN_FILE == requestCode) {
					final File fileCur;
					simpleCodeDefined.setDCoordNull();/*清空简码绘图中的坐标*/
					String strFilename = data.getStringExtra("filename");
					// A .dwg file is rejected when MdrawLib.m_support_acad is false, before
					// strCurFilename changes. The simple-code coordinates have already been
					// cleared by then.
					if(strFilename.toLowerCase(Locale.getDefault()).endsWith(".dwg") &&
							!MdrawLib.m_support_acad){
						Toast.makeText(context, "此版本不支持dwg格式！", Toast.LENGTH_LONG).show();
						return;
					}
					if(strFilename.length()>0){
						/*将获取获取的strFilename值赋值给strCurFilename*/
						strCurFilename = strFilename;/************记录当前文件名*********************/
						fileCur = new File(strCurFilename);
						setTitle("当前文件:" + fileCur.getName() + " ");
						m_process_dlg=new ProgressDialog(this);
						
						m_process_dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						m_process_dlg.setTitle(getResources().getString(R.string.app_name));
						m_process_dlg.setMessage("正在打开文件，请稍等...");
						m_process_dlg.setIcon(R.drawable.ic_launcher);
					    m_process_dlg.setCancelable(false);
					    m_process_dlg.setIndeterminate(false);
					    m_process_dlg.show();
						Thread thread = new Thread(){
							public void run(){
								// A .dwg file is never opened directly. It is converted to
								// SYSTEM_DIR/cache/~temp.dxf, which is overwritten on every open,
								// and that copy is loaded. strCurFilename keeps the .dwg path.
								String strTempFile = strCurFilename;
								if(strTempFile.toLowerCase(Locale.getDefault()).endsWith(".dwg")){
									/*创建临时文件的父文件夹*/
									strTempFile = SYSTEM_DIR+"cache/";
									File fileTemp = new File(strTempFile);
									if(!fileTemp.exists()){
										fileTemp.mkdir();
									}
									/*DWG文件的临时文件*/
									strTempFile += "~temp.dxf";
									// Conversion runs init, convert, close, finit in this order
									// for each file.
									MdrawLib.mdrawAcadInit();
									/*转化dwg格式的文件*/
									/*src 原文件名;dest 转换后的文件名*/
									/*以下步骤均是转化DWG格式的文件所用的步骤*/
									MdrawLib.mdrawAcadConvertEx(strCurFilename, strTempFile, 27);
									MdrawLib.mdrawAcadClose();
									MdrawLib.mdrawAcadFinit();
								}
								// The view size is read on the worker thread and handed to the
								// loader so the drawing fits the current view.
								int wid = Activity_main.myview.getWidth();
								int hei = Activity_main.myview.getHeight();
								MdrawLib.mdrawOpenfile(wid,hei,strTempFile,false);
								// The spinner is not cancelable, so this cancel is the only way it
								// closes. postInvalidate is used because this runs off the UI
								// thread.
								m_process_dlg.cancel();
								Activity_main.myview.postInvalidate();
							}
						};
						thread.start();
					}
				} else if (FLAG_IMAGE_CAPTURE == requestCode) {
					try{
						Bitmap newimg = BitmapFactory.decodeFile(strImageCaptureFilename);
						// The image number passed on is the list size after adding, so it is
						// 1-based: the first image is 1. The height is passed before the width.
						MdrawView.userImageList.add(newimg);
						int imgcout = MdrawView.userImageList.size();
						MdrawLib.mdrawInsertImage("df", imgcout, 0, 0, newimg.getHeight(), newimg.getWidth());
					}catch(Exception e){
						e.printStackTrace();
					}
				} else if (FLAG_IMAGE_EXPLORER == requestCode) {
					// Both extras must be present, though only "path" is read.
					if(data.hasExtra("path")&&data.hasExtra("filename")){
						String strPath = data.getStringExtra("path");
						try{
							Bitmap newimg = BitmapFactory.decodeFile(strPath);
							MdrawView.userImageList.add(newimg);
							int imgcout = MdrawView.userImageList.size();
							MdrawLib.mdrawInsertImage("df", imgcout, 0, 0, newimg.getHeight(), newimg.getWidth());
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				} else if (FLAG_VIDEO_CAPTURE == requestCode) {
					txt_main_show_state.setText("正在显示插入视频！-- 不支持");
				} else if (FLAG_RECORD_SOUND == requestCode) {
					txt_main_show_state.setText("正在显示插入录音！-- 不支持");
				}	
			}
		}
	}
	
	/* 监听是否按下返回键 */
	@Override
	public void onBackPressed() {
		long secondeTime = System.currentTimeMillis();
		// A second back press within 5000 ms ends the activity and the whole process. Otherwise
		// the press time is stored and a hint is shown.
		if (secondeTime - firstExitTime < 5000) {
			finish();
			System.exit(0);
		} else {
			Toast.makeText(this, R.string.exit_toast1,	Toast.LENGTH_SHORT).show();
			firstExitTime = secondeTime;
		}
	}
	
	/* 销毁activity监听 */
	@Override
	protected void onDestroy() {
		if(bluetooth_do!=null)
			bluetooth_do.onDestroy();
		if(timerAutoSave!=null)
			timerAutoSave.cancel();
		// The coordinate system, instrument and display options are saved to SYSTEM_DIR on every
		// destroy, after the Bluetooth helper and the autosave timer are stopped.
		app.writeCoordinateSystemToXml(SYSTEM_DIR);/*写入配置文件*/
		app.writeInstrumentToXml(SYSTEM_DIR);/*写入配置文件*/
		app.writeShowOptionsToXml(SYSTEM_DIR);/*写入配置文件*/
		super.onDestroy();
	}
	
}
