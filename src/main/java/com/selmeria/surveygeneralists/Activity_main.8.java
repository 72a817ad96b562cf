package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import com.selmeria.instrument.GpsContent;
import com.selmeria.instrument.Instrument;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ShowToast")
public class Activity_main extends Activity{
	private Aapplication app=null;
	private Context context=null;
	private ViewGroup root = null;
 	private DataSimpleCodeDefined simpleCodeDefined=new DataSimpleCodeDefined();
	public static MdrawView myview=null;
	public static String SYSTEM_DIR = ""; 
	private static int FLAG_OPEN_FILE=555;
 	/**
 	 * Static and shared across instances, and emptied by cleanCheckRadioButtonStatus.
 	 */
 	public static List<Pointdate> list_pointdate=new ArrayList<Pointdate>();
 	public static List<String> list_str = new ArrayList<String>();


	//控件定义
	private ImageButton ibtn_gps;
	private ImageButton ibtn_height;
	public CheckBox rdb_tools_main_create_point_two;
	public CheckBox rdb_tools_main_connecting_two_points;
	public CheckBox rdb_tools_main_create_line_two;
	public CheckBox rdb_tools_main_create_polyline_two;
	public CheckBox rdb_tools_main_create_polygon_two;
	public CheckBox rdb_tools_main_create_circle_two;
	public CheckBox rdb_tools_main_create_pointandline_two;
	public CheckBox rdb_tools_main_create_simplecode_draw;
	public CheckBox rdb_tools_main_create_beside_draw; 
	public RadioButton rdb_tools_main_tool_ranging_two;
	public RadioButton rdb_tools_main_tool_area_two;
	public RadioButton rdb_tools_main_tool_find_three;
	public RadioButton rdb_tools_main_tool_line_find_three;
	public RadioButton rdb_tools_main_tool_stake_point_three;
	private RadioButton rdb_tools_main_tool_stake_keyboard_three;
	private RadioButton rdb_tools_main_tool_stake_definition_three;
	public RadioButton rdb_tools_main_tool_stake_line_three;
	private RadioButton rdb_tools_main_tool_stake_piles_three;  
	public TextView txt_main_show_state;

 	//变量定义
 	public boolean b_ifprism_point=false;
	private float m_alpha = (float) 1.0;
	private String strCurFilename="";
	private String strFilePathDefault="";
	private Timer timerAutoSave=null;
	private long lSaveTimeFlag=0;
	private ArrayList<double[]> list_point_coordinate_broken_line=new ArrayList<double[]>();
	private List<double[]> str_list=new ArrayList<double[]>();
	/**
	 * Created with the field, on the thread that builds the activity. Runnables posted here run on
	 * that thread.
	 */
	private Handler mHandler=new Handler();
	private List<Integer> line_id_list=new ArrayList<Integer>();
	public List<double[]> list_rokelnine_mdraw=new ArrayList<double[]>();
	public boolean b_linestake_piles_two=false;
	public boolean b_linestake_piles_three=false;
	public String m_urrent_blkname="";



	private void monitorstate() {
		//操作等状态显示监听 
		ibtn_gps.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				try{
					// Only inner and outer GPS instruments can add a point here. Every other
					// instrument type stops with a toast.
					if(app.getInstrument().getInstrumentTypeSelected()!=Instrument.InstrumentType.IT_INNER_GPS&&
						app.getInstrument().getInstrumentTypeSelected()!=Instrument.InstrumentType.IT_OUTER_GPS){
						Toast.makeText(context, "请在设置里设置仪器类型为 GPS !",Toast.LENGTH_LONG).show();
						return;
					}
					GpsContent gpsContent=app.getGpsContent();
					// A null content or LT_NONE means there is no fix yet, so no coordinates are
					// read.
					if(gpsContent==null||gpsContent.getLocationType()==GpsContent.LocationType.LT_NONE){
						Toast.makeText(context, "GPS 尚未定位，请稍后再尝试!",Toast.LENGTH_LONG).show();
						return;
					}
					String strCode=app.getInstrument().getStrLastCode();
					String strPointName=app.getInstrument().getStrLastPointName();
					String strDigit="";
					if(!"".equals(strPointName))
					{
						// 取点名末尾的数字部分
						for(int i=strPointName.length()-1;i>=0;i--){
							if(Character.isDigit(strPointName.charAt(i)))
							{
								strDigit=strPointName.charAt(i)+strDigit;	
							}
							else
							{
								break;
							}
						}
						if("".equals(strDigit))
						{
							strPointName=strPointName + "1";
						}
						else
						{
							strPointName=strPointName.substring(0,strPointName.length()-strDigit.length());
							String strFormat="%0"+strDigit.length()+"d";
							// Worked example: "P009" gives digits "009", prefix "P" and format
							// "%03d", so the new name is "P010". The width is only a minimum, so
							// "P999" becomes "P1000". A digit run too long for an int makes
							// Integer.valueOf throw, the catch below takes it, and no point is
							// added.
							strPointName=strPointName + String.format(Locale.getDefault(),strFormat,Integer.valueOf(strDigit)+1);
						}
					}else
					{
						// With no previous point name, GPS points are numbered from "GPS1".
						strPointName="GPS1";
					}
					double dx=gpsContent.getDCoordx();
					double dy=gpsContent.getDCoordy();
					double dh=gpsContent.getDCoordz();
					
					surveyAddCoordinateFromInstrumentCode(strCode,dx,dy,dh,strPointName);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		ibtn_height.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(Activity_main.this,Activity_instrument_target_height.class);
				startActivity(intent);
			}
		});	
	}

	public void monitorstake(){
		rdb_tools_main_tool_stake_keyboard_three.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// The keyboard button unchecks itself too, so it works as a one-shot button that
				// only opens the dialog.
				b_ifprism_point = false;
				rdb_tools_main_tool_stake_keyboard_three.setChecked(false);
				rdb_tools_main_tool_stake_definition_three.setChecked(false);
				rdb_tools_main_tool_stake_line_three.setChecked(false);
				rdb_tools_main_tool_stake_piles_three.setChecked(false);
				txt_main_show_state.setText("请先放样点！");
				stakeshowdialog();
			}
		});	

		rdb_tools_main_tool_stake_point_three.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_tool_stake_point_three);
				rdb_tools_main_tool_stake_keyboard_three.setChecked(false);
				rdb_tools_main_tool_stake_definition_three.setChecked(false);
				rdb_tools_main_tool_stake_line_three.setChecked(false);
				rdb_tools_main_tool_stake_piles_three.setChecked(false);
				b_ifprism_point=false;
				 txt_main_show_state.setText("请在绘图区域内放置目标点！");
			}
		});

		rdb_tools_main_tool_stake_definition_three.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
 				// Unlike the point and line handlers, this one keeps the drawing state and only
 				// unchecks its sibling buttons.
 				txt_main_show_state.setText("自定义放样，请设置放样桩数或距离！");
				rdb_tools_main_tool_stake_keyboard_three.setChecked(false);
				rdb_tools_main_tool_stake_line_three.setChecked(false);
				rdb_tools_main_tool_stake_point_three.setChecked(false);
				rdb_tools_main_tool_stake_piles_three.setChecked(false);
			}
		});
		
		rdb_tools_main_tool_stake_line_three.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_tool_stake_line_three);	
				b_ifprism_point=false;
				txt_main_show_state.setText("请在绘图区域内放置目标点！");
				rdb_tools_main_tool_stake_keyboard_three.setChecked(false);
				rdb_tools_main_tool_stake_definition_three.setChecked(false);
				rdb_tools_main_tool_stake_point_three.setChecked(false);
				rdb_tools_main_tool_stake_piles_three.setChecked(false);
			}
		});	
		
		rdb_tools_main_tool_stake_piles_three.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				b_ifprism_point = false;
				mdrawstakepiles();
				txt_main_show_state.setText("请设置放样桩点数！");
				rdb_tools_main_tool_stake_keyboard_three.setChecked(false);
				rdb_tools_main_tool_stake_definition_three.setChecked(false);
				rdb_tools_main_tool_stake_point_three.setChecked(false);
				rdb_tools_main_tool_stake_line_three.setChecked(false);
			}
		});	
	}

	/**
	 * Resets every drawing and staking buffer, including the static lists, and unchecks every tool
	 * button except the one passed in. Buttons are compared with equals, so pass the button
	 * itself. The stake keyboard, definition and piles buttons are not in this list, so callers
	 * clear them separately.
	 */
	public void cleanCheckRadioButtonStatus(Object rdb)
	{
		b_linestake_piles_three=false;
		b_linestake_piles_two=false;
		b_ifprism_point=false;
		str_list.clear();
		line_id_list.clear();
		// myview is static and must already exist when this runs.
		myview.mdraw_dx=0;
		myview.mdraw_dy=0;
		list_rokelnine_mdraw.clear();
		list_point_coordinate_broken_line.clear();
		m_urrent_blkname="";
		list_str.clear();
		list_pointdate.clear();
		if(!rdb.equals(rdb_tools_main_tool_ranging_two))
			rdb_tools_main_tool_ranging_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_tool_ranging_two))
			rdb_tools_main_tool_ranging_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_tool_area_two))
			rdb_tools_main_tool_area_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_point_two))
			rdb_tools_main_create_point_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_connecting_two_points))
			rdb_tools_main_connecting_two_points.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_line_two))
			rdb_tools_main_create_line_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_polyline_two))
			rdb_tools_main_create_polyline_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_tool_find_three))
			rdb_tools_main_tool_find_three.setChecked(false);
		if(!rdb.equals(rdb_tools_main_tool_line_find_three))
			rdb_tools_main_tool_line_find_three.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_polygon_two))
			rdb_tools_main_create_polygon_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_circle_two))
			rdb_tools_main_create_circle_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_tool_stake_point_three))
			rdb_tools_main_tool_stake_point_three.setChecked(false);
		if(!rdb.equals(rdb_tools_main_tool_stake_point_three))
			rdb_tools_main_tool_stake_point_three.setChecked(false);
		if(!rdb.equals(rdb_tools_main_tool_stake_line_three))
			rdb_tools_main_tool_stake_line_three.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_pointandline_two))
			rdb_tools_main_create_pointandline_two.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_simplecode_draw))
			rdb_tools_main_create_simplecode_draw.setChecked(false);
		if(!rdb.equals(rdb_tools_main_create_beside_draw))
			rdb_tools_main_create_beside_draw.setChecked(false);
		
	}
	
	
	
	/**
	 * 保存图形;
	 * */
	public void savefile_set_dialog() {
		LayoutInflater factory = LayoutInflater.from(this); 
		View dialogview = factory.inflate(R.layout.savefile_dialog, root);
		final EditText edt_filename = (EditText) dialogview.findViewById(R.id.et_filename);
		final RadioButton rb_save_dxf = (RadioButton) dialogview.findViewById(R.id.rb_save_dxf);
		rb_save_dxf.setChecked(true);
		Dialog dlg = new AlertDialog.Builder(this).setView(dialogview).setTitle("是否保存？")
		.setPositiveButton("保存", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				String strFilename=edt_filename.getText().toString().trim();
				// An empty name only shows a toast. The dialog still closes and nothing is saved.
				if(strFilename.equals("")){
					Toast toast = Toast.makeText(Activity_main.this, "文件名不能为空！", Toast.LENGTH_SHORT);
					toast.show();
				}else{
					if(rb_save_dxf.isChecked()){
						strFilename=strFilename + ".dxf";
						// An existing file is never overwritten, and the title changes only after
						// a successful save. strFilePathDefault is joined without a separator, so
						// it must end with one.
						File fileCur = new File(strFilePathDefault + strFilename); 
						if(fileCur.exists()){
							Toast.makeText(context, "'"+strFilename+"' 已经存在！", Toast.LENGTH_LONG).show();
						}else if(save_file(strFilePathDefault+strFilename)){
							Toast.makeText(context, strFilePathDefault+strFilename, Toast.LENGTH_LONG).show();
							setTitle("当前文件:"+fileCur.getName()+" ");
						}
					}else{
						strFilename=strFilename+".dwg";
						File fileCur = new File(strFilePathDefault + strFilename);
						if(fileCur.exists()){
							Toast.makeText(context, "'"+strFilename+"' 已经存在！", Toast.LENGTH_LONG).show();
						}else if(save_file(strFilePathDefault+strFilename)){
							Toast.makeText(context, strFilePathDefault+strFilename, Toast.LENGTH_LONG).show();
							setTitle("当前文件:"+fileCur.getName()+" ");
						}
					}	
				}
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
		dlg.show();
	}
   
	/**
	 * The extension after the last dot picks the path. A name with no dot gives lastIndexOf -1, so
	 * the whole name is the extension and it is saved directly. Every success sets the current
	 * file, resets the autosave clock and starts the timer.
	 */
	public boolean save_file(String filename){
		boolean saved=false; 
		if (filename.length() == 0) {// 判断文件名是否为空
			Toast toast = Toast.makeText(context, "请填写文件名！",Toast.LENGTH_LONG);
			toast.show();
		}else{
			int m_index=filename.lastIndexOf(".");
			String strExt=filename.substring(m_index+1);
			
			if(strExt.equals("dwg"))
			{
				if(!MdrawLib.m_support_acad)
				{
					Toast.makeText(context, "此版本不支持dwg格式！", Toast.LENGTH_SHORT).show();
					return saved;
				}
				// The drawing is written first as a temporary DXF under SYSTEM_DIR/cache and then
				// converted to the target file. The converter is opened before the conversion and
				// closed and finalized afterwards.
				String strTempFile = SYSTEM_DIR + "cache/";
				File file = new File(strTempFile);
				if (!file.exists()){
					file.mkdir();
				}
				strTempFile=strTempFile+"~temp.dxf";
				MdrawLib.mdrawSavefile(strTempFile);
				MdrawLib.mdrawAcadInit();
				Boolean saveflag=MdrawLib.mdrawAcadConvertEx(strTempFile,filename,27);
				MdrawLib.mdrawAcadClose();
				MdrawLib.mdrawAcadFinit();
				if(saveflag){
					strCurFilename=filename;
					lSaveTimeFlag=System.currentTimeMillis();
					saved=true;
					initTimerAutoSave();
					Toast.makeText(context, "保存成功！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
				}
				
			}
			else
			{
				int m_result=MdrawLib.mdrawSavefile(filename);
				// mdrawSavefile returns 0 on success. Any other value counts as a failure.
				if(m_result==0){
					strCurFilename=filename;
					lSaveTimeFlag=System.currentTimeMillis();
					saved=true;
					initTimerAutoSave();
					Toast.makeText(context, "保存成功！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(context, "保存失败！", Toast.LENGTH_SHORT).show();
				}
			
			}
		}
	    return saved; 
	}	
	
	/**
	 * The timer is created only once and keeps running. It ticks every 3 min (180000 ms) on the
	 * Timer thread, and save_file is posted to mHandler because it shows Toasts.
	 */
	public void initTimerAutoSave(){
		if(timerAutoSave==null){
			timerAutoSave = new Timer(); 
			timerAutoSave.schedule(new TimerTask() {
				@Override
				public void run() {
					mHandler.post(new Runnable() {
						@Override
						public void run() { 
							long lCurTime=System.currentTimeMillis();
							// A save in the last 3 min skips this tick. After a manual save at t,
							// a tick at t+1 min is skipped and the next at t+4 min saves, so
							// autosaves come 3 to 6 min apart.
							if(!"".equals(strCurFilename)&&(lCurTime-lSaveTimeFlag)>=3*60*1000){
								save_file(strCurFilename);
							}
						}
					});
				}
			}, 3*60*1000,3*60*1000); 
		}
	}
	
	/**
	 * 读取文件名;
	 * */
	public static String[] getdirFile(String dirpath) {
		// Returns null when the path is missing or is a file. An empty directory gives an empty
		// array.
		String[] files = null;
		File file = new File(dirpath); 
		if (file.exists() && !file.isFile()) {
			File[] all_file=file.listFiles(); 
			int len=all_file.length;
			files = new String[len];
			for(int i=0;i<len;i++){
				files[i] = all_file[i].getName();
			}
		}
	    return files;   //得到file目录下所有文件名
	}
	
	/**
	 * 切换输入键盘的显示
	 * @param isoff true 时不做处理，false 时切换键盘
	 * */
	public void display_keybord(boolean isoff) {
		InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		if (!isoff) {
			// This toggles, so a call while the keyboard is hidden shows it.
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);    
		}
	}
	
	/**
	 * 自定义比例尺设置
	 * @param adapter,str当前比例尺 
	 * */
	public int adapter_scake_dialog(final ArrayAdapter<String> adapter,String str) {
		LayoutInflater factory = LayoutInflater.from(this); 
		View dialogview = factory.inflate(R.layout.adapter_newfile_dialog, root);
		final EditText et_adapter_newfile_scale = (EditText) dialogview.findViewById(R.id.et_adapter_newfile_scale);
		AlertDialog dlg=new AlertDialog.Builder(this).setTitle("自定义比例")
			.setView(dialogview)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The coordinates are cleared even when the scale input is rejected.
					simpleCodeDefined.setDCoordNull();
					Activity_main.this.display_keybord(false);
					if (is_input_ok(et_adapter_newfile_scale)) {
						int m_count=adapter.getCount();
						for(int i=0;i<m_count;i++){
							// The custom entry is replaced by "自定义1:" plus the entered scale.
							// Because it is added again after removal, it ends up at the end of
							// the list.
							if(adapter.getItem(i).indexOf("自定义")>=0){
								adapter.remove(adapter.getItem(i));
								adapter.add("自定义1:"
										+ et_adapter_newfile_scale.getText()
												.toString());
							}
						}
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Activity_main.this.display_keybord(false);
				}
			}).create();
		// The current scale is filled in before the dialog is shown.
		et_adapter_newfile_scale.setText(str);
		Window window = dlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 1.0 keeps the dialog fully opaque.
		lp.alpha = m_alpha; // 透明度
		window.setAttributes(lp);
		dlg.show();
		// Always returns 1, whatever the user does in the dialog.
		return 1;
	}

	
	

 	public void MyOpenFile(){
 	    Intent intent = new Intent(); 
    	intent.setClass(this, MyFile.class); 
    	// FLAG_OPEN_FILE (555) identifies this request when the file picker's result comes back.
    	startActivityForResult(intent, FLAG_OPEN_FILE);
	}
	
	public void MynewFile(){
		// Clearing the name stops autosave until the drawing is saved under a new name.
		strCurFilename="";
		// The view must already be laid out, or the new drawing gets a size of 0.
		int wid=myview.getWidth();
		int hei=myview.getHeight();
		MdrawLib.mdrawNewfile(wid,hei);
		setTitle(getString(R.string.app_name)+" - " + "新文件");
		newfile_setScaleAndTemplate();
	}

}
