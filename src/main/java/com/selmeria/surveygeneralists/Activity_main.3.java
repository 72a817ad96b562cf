package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import java.text.DecimalFormat;

/**
 * in this view we doing most jobs.
 *
 */
@SuppressLint("ShowToast")
public class Activity_main extends Activity  {


	/**
	 * parents activity's controls value
	 *
	 */
	private CheckBox rdb_tools_main_open_file, rdb_tools_main_open_show,rdb_tools_main_open_insert,
			rdb_tools_main_open_create,rdb_tools_main_open_connect_two_pt,rdb_tools_main_open_simple_code_drawing,
			rdb_tools_main_open_editor, rdb_tools_main_open_callout,rdb_tools_main_open_tool,
			rdb_tools_main_set_layers,rdb_tools_main_set_color,
			rdb_tools_main_set_set,rdb_tools_main_editor_undo,rdb_tools_main_editor_redo,rdb_tools_main_open_bluetooth;
	/**
	 * These four are public, so code outside this class can read or change their state directly.
	 */
	public CheckBox rdb_tools_main_set_stake,rdb_tools_main_set_symbolselect,rdb_tools_main_set_linelibrary,rdb_tools_main_set_esc;

	/**
	 * Static, so one field is shared by every instance of this activity, and the last assigned
	 * view is the one updated.
	 */
	private static TextView txt_main_stool_bluetooth_close;
	private TextView txt_main_stool_state_x, txt_main_stool_state_y,txt_main_stool_state_h,
			txt_main_stool_satellite_number,txt_main_stool_location_state;


	private Context context = null;

	public TextView txt_main_show_state;
	private SelmeriaHorizontalListView list_symbolselect_adapter;
	private RadioButton rdb_tools_main_set_measure_and_point,//测量点及控制点符号库
			rdb_tools_main_set_residential_and_huangate,//居民地和栅栏符号库
			rdb_tools_main_set_building_and_facility,//工矿建（构）筑物及其它设施符号库
			rdb_tools_main_set_transport_and_facility,//交通及附属设施符号库
			rdb_tools_main_set_pipeline_and_facility,//管线及附属设施符号库
			rdb_tools_main_set_river_and_facility,//水系及附属设施符号库
			rdb_tools_main_set_topography_and_soil,//地貌和土质符号库
			rdb_tools_main_set_vegetation,//植被符号库

			rdb_tools_main_cass_symbol_kzd,//控制点
			rdb_tools_main_cass_symbol_gcd,//高程点
			rdb_tools_main_cass_symbol_sxss,//水系设施
			rdb_tools_main_cass_symbol_jmd,//居民地
			rdb_tools_main_cass_symbol_dldw,//独立地物
			rdb_tools_main_cass_symbol_dlss,//独立设施
			rdb_tools_main_cass_symbol_gxyz,//管线与
			rdb_tools_main_cass_symbol_dmtz,//地貌土质
			rdb_tools_main_cass_symbol_zbtz,//植被土质
			rdb_tools_main_cass_symbol_component,//市政部件
			rdb_tools_main_cass_symbol_jj,//境界
			rdb_tools_main_cass_symbol_dlj;//地类界

	/**
	 * initialize useful options
	 */
	private void initialfilsttoolControls() {
		//file group
		rdb_tools_main_open_file = (CheckBox) findViewById(R.id.rdb_tools_main_open_file);
		// findViewById returns null until the layout has been set, so this method must run after
		// setContentView. It assigns only the CheckBox fields. The RadioButton, TextView and list
		// fields must be assigned before the listeners or show methods use them.
		rdb_tools_main_open_show = (CheckBox) findViewById(R.id.rdb_tools_main_open_show);
		rdb_tools_main_open_insert = (CheckBox) findViewById(R.id.rdb_tools_main_open_insert);
		rdb_tools_main_open_create = (CheckBox) findViewById(R.id.rdb_tools_main_open_create);
		//collect group
		rdb_tools_main_open_connect_two_pt = (CheckBox) findViewById(R.id.rdb_tools_main_open_connect_two_pt);
		rdb_tools_main_open_simple_code_drawing = (CheckBox) findViewById(R.id.rdb_tools_main_open_simple_code_drawing);
		//editor group
		rdb_tools_main_open_editor = (CheckBox) findViewById(R.id.rdb_tools_main_open_editor);
		rdb_tools_main_open_callout = (CheckBox) findViewById(R.id.rdb_tools_main_open_callout);
		//setting group
		rdb_tools_main_open_tool = (CheckBox) findViewById(R.id.rdb_tools_main_open_tool);
		rdb_tools_main_set_layers = (CheckBox) findViewById(R.id.rdb_tools_main_set_layers);//图层
		rdb_tools_main_set_color = (CheckBox) findViewById(R.id.rdb_tools_main_set_color);//颜色
		rdb_tools_main_set_set = (CheckBox) findViewById(R.id.rdb_tools_main_set_set);//设置
		//undo redo group
		rdb_tools_main_editor_undo= (CheckBox) findViewById(R.id.rdb_tools_main_editor_undo);
		rdb_tools_main_editor_redo= (CheckBox) findViewById(R.id.rdb_tools_main_editor_redo);
		//set stake
		rdb_tools_main_set_stake=(CheckBox) findViewById(R.id.rdb_tools_main_set_stake);
		rdb_tools_main_open_bluetooth=(CheckBox) findViewById(R.id.rdb_tools_main_open_bluetooth);

		rdb_tools_main_set_symbolselect=(CheckBox) findViewById(R.id.rdb_tools_main_set_symbolselect);
		rdb_tools_main_set_linelibrary=(CheckBox) findViewById(R.id.rdb_tools_main_set_linelibrary);
		rdb_tools_main_set_esc=(CheckBox) findViewById(R.id.rdb_tools_main_set_esc);



	}

	/**
	 * show coordinate message
	 */
	public void showmianstate(double x, double y, double z) {
		// The pattern always gives exactly four decimals and at least one integer digit. For
		// example, 3.14159 becomes "3.1416", 0.5 becomes "0.5000", and -12 becomes "-12.0000". The
		// decimal separator comes from the default locale, so it can be a comma.
		DecimalFormat dcmFmt = new DecimalFormat("0.0000");  // 保留小数点后4位
		// Each axis gets a one-letter prefix. The height value is labelled "z:" even though its
		// view is the h field.
		txt_main_stool_state_x.setText("x:"+dcmFmt.format(x));
		txt_main_stool_state_y.setText("y:"+dcmFmt.format(y));
		txt_main_stool_state_h.setText("z:"+dcmFmt.format(z));
	}

	/**
	 * show gps message
	 */
	public void showmainstatetwo(int iSatCount,String strProviderName ,String strminutes) {
		// context starts as null, so this method must not run before context has been assigned.
		// Otherwise getString throws a NullPointerException.
		String strSatelliteCount=context.getString(R.string.gps_satellite_count);
		String strLocationNow=context.getString(R.string.gps_location_now);
		// The label and the value are joined with no separator, so any spacing or colon must be
		// part of the string resource. Only the count and provider name are shown; strminutes is
		// not displayed.
		txt_main_stool_satellite_number.setText(strSatelliteCount+iSatCount);
		txt_main_stool_location_state.setText(strLocationNow+strProviderName);

	}
	/**
	 * show blue tooth message
	 */
	public void showmainstatetwo_bluetooth(String strbluetooth_state) {
		// The state text is shown exactly as given, with no label added.
		txt_main_stool_bluetooth_close.setText(strbluetooth_state);
	}

	/**
	 * item listener
	 */
	private void monitorHorizontalListView(){
		//列表点击事件
		list_symbolselect_adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			// The parameters are the standard AdapterView ones: parent, clicked view, position,
			// and row id. Only the position is used.
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {


				// The first checked category button, in this fixed order, decides which DataManage
				// list the position indexes. If none is checked, the click does nothing. The list
				// the horizontal view is showing must be that same list, so that the position
				// refers to the right entry and stays within its size.
				if(rdb_tools_main_set_measure_and_point.isChecked()){
					Log.e("rdb_tools_main_set_measure_and_point:",DataManage.CATEGORY_LIST_MEASURE.get(arg2).getImagefile());
				}else if(rdb_tools_main_set_residential_and_huangate.isChecked()){
					Log.e("rdb_tools_main_set_residential_and_huangate:",DataManage.CATEGORY_LIST_RESIDENT.get(arg2).getImagefile());
				}else if(rdb_tools_main_set_building_and_facility.isChecked()){
					Log.e("rdb_tools_main_set_building_and_facility:",DataManage.CATEGORY_LIST_MINING.get(arg2).getImagefile());
				}else if(rdb_tools_main_set_transport_and_facility.isChecked()){
					Log.e("rdb_tools_main_set_transport_and_facility:",DataManage.CATEGORY_LIST_TRAFFIC.get(arg2).getImagefile());
				}else if(rdb_tools_main_set_pipeline_and_facility.isChecked()){
					Log.e("rdb_tools_main_set_pipeline_and_facility:",DataManage.CATEGORY_LIST_PIPELINE.get(arg2).getImagefile());
				}else if(rdb_tools_main_set_river_and_facility.isChecked()){
					Log.e("rdb_tools_main_set_river_and_facility:",DataManage.CATEGORY_LIST_RIVER.get(arg2).getImagefile());
				}else if(rdb_tools_main_set_topography_and_soil.isChecked()){
					Log.e("rdb_tools_main_set_topography_and_soil:", DataManage.CATEGORY_LIST_SOIL.get(arg2).getImagefile());
				}else if(rdb_tools_main_set_vegetation.isChecked()){
					Log.e("rdb_tools_main_set_vegetation:",DataManage.CATEGORY_LIST_VEGETATION.get(arg2).getImagefile());
				}

			}
		});

	}

	/**
	 * tool menu item event
	 */
	private void monitorToolsSymbolLibrary() {
		//控制点
		rdb_tools_main_cass_symbol_kzd.setOnClickListener(new View.OnClickListener() {


			// Each layer button only sets the status text and opens the symbol dialog with its
			// fixed upper-case layer code. Unlike the category buttons below, these handlers
			// change no other button's checked state.
			public void onClick(View arg0) {

				txt_main_show_state.setText("正在操作符号库-控制点！");
				// The code string is passed unchanged, so it must match the layer name
				// symbolLibraryDialog expects.
				String strLayer = "KZD";
				symbolLibraryDialog(strLayer);
			}
		});
		//水深
		rdb_tools_main_cass_symbol_gcd.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-水深点！");
				// The status text here reads 水深点 while the layer code is GCD. Changing the wording
				// does not change which layer opens.
				String strLayer = "GCD";
				symbolLibraryDialog(strLayer);

			}
		});
		//水系设施
		rdb_tools_main_cass_symbol_sxss.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-水系设施！");
				String strLayer = "SXSS";
				symbolLibraryDialog(strLayer);

			}
		});
		//居民地
		rdb_tools_main_cass_symbol_jmd.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-居民地！");
				String strLayer = "JMD";
				symbolLibraryDialog(strLayer);
			}
		});
		//独立地物
		rdb_tools_main_cass_symbol_dldw.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-独立地物！");
				String strLayer = "DLDW";
				symbolLibraryDialog(strLayer);
			}
		});
		//独立设施
		rdb_tools_main_cass_symbol_dlss.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-独立设施！");
				String strLayer = "DLSS";
				symbolLibraryDialog(strLayer);
			}
		});
		//管线与
		rdb_tools_main_cass_symbol_gxyz.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-管线设施！");
				String strLayer = "GXYZ";
				symbolLibraryDialog(strLayer);
			}
		});
		//地貌土质
		rdb_tools_main_cass_symbol_dmtz.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-地貌土质！");
				String strLayer = "DMTZ";
				symbolLibraryDialog(strLayer);
			}
		});
		//植被土质
		rdb_tools_main_cass_symbol_zbtz.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-植被土质！");
				String strLayer = "ZBTZ";
				symbolLibraryDialog(strLayer);
			}
		});
		//市政部件
		rdb_tools_main_cass_symbol_component.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-市政部件！");
				String strLayer = "COMPONENT";
				symbolLibraryDialog(strLayer);
			}
		});
		//境界
		rdb_tools_main_cass_symbol_jj.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-境界线！");
				String strLayer = "JJ";
				symbolLibraryDialog(strLayer);
			}
		});
		//地类界
		rdb_tools_main_cass_symbol_dlj.setOnClickListener(new View.OnClickListener() {


			public void onClick(View arg0) {
				txt_main_show_state.setText("正在操作符号库-地类界！");
				String strLayer = "DLJ";
				symbolLibraryDialog(strLayer);
			}
		});

		//测量点及控制点符号库
		rdb_tools_main_set_measure_and_point.setOnClickListener(new View.OnClickListener() {

			// The dialog opens with the category's list before the other buttons are cleared. The
			// checked state of this button itself is left to the click.
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作测量控制点符号库！");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_MEASURE);

				// Clearing the other seven category buttons keeps at most one of the eight
				// checked. onItemClick depends on this to pick the list that matches the tapped
				// position. Every category handler below follows the same rule, so a new category
				// button must be added to all of their clear lists and to the chain in
				// onItemClick.
				rdb_tools_main_set_residential_and_huangate.setChecked(false);
				rdb_tools_main_set_building_and_facility.setChecked(false);
				rdb_tools_main_set_transport_and_facility.setChecked(false);
				rdb_tools_main_set_pipeline_and_facility.setChecked(false);
				rdb_tools_main_set_river_and_facility.setChecked(false);
				rdb_tools_main_set_topography_and_soil.setChecked(false);
				rdb_tools_main_set_vegetation.setChecked(false);
			}
		});
		//居民地和栅栏符号库
		rdb_tools_main_set_residential_and_huangate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_main_show_state.setText("正在操作居民地和桓栅符号库！");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_RESIDENT);
				rdb_tools_main_set_measure_and_point.setChecked(false);
				rdb_tools_main_set_building_and_facility.setChecked(false);
				rdb_tools_main_set_transport_and_facility.setChecked(false);
				rdb_tools_main_set_pipeline_and_facility.setChecked(false);
				rdb_tools_main_set_river_and_facility.setChecked(false);
				rdb_tools_main_set_topography_and_soil.setChecked(false);
				rdb_tools_main_set_vegetation.setChecked(false);
			}
		});
		//工矿建（构）筑物及其它设施符号库
		rdb_tools_main_set_building_and_facility.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_main_show_state.setText("正在操作工矿建(构)筑物及其它设施符号库！");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_MINING);
				rdb_tools_main_set_measure_and_point.setChecked(false);
				rdb_tools_main_set_residential_and_huangate.setChecked(false);
				rdb_tools_main_set_transport_and_facility.setChecked(false);
				rdb_tools_main_set_pipeline_and_facility.setChecked(false);
				rdb_tools_main_set_river_and_facility.setChecked(false);
				rdb_tools_main_set_topography_and_soil.setChecked(false);
				rdb_tools_main_set_vegetation.setChecked(false);
			}
		});
		//交通及附属设施符号库
		rdb_tools_main_set_transport_and_facility.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_main_show_state.setText("正在操作交通及附属设施符号库！ ");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_TRAFFIC);

				rdb_tools_main_set_measure_and_point.setChecked(false);
				rdb_tools_main_set_residential_and_huangate.setChecked(false);
				rdb_tools_main_set_building_and_facility.setChecked(false);
				rdb_tools_main_set_pipeline_and_facility.setChecked(false);
				rdb_tools_main_set_river_and_facility.setChecked(false);
				rdb_tools_main_set_topography_and_soil.setChecked(false);
				rdb_tools_main_set_vegetation.setChecked(false);
			}
		});
		//管线及附属设施符号库
		rdb_tools_main_set_pipeline_and_facility.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_main_show_state.setText("正在操作管线及附属设施符号库！");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_PIPELINE);
				rdb_tools_main_set_measure_and_point.setChecked(false);
				rdb_tools_main_set_residential_and_huangate.setChecked(false);
				rdb_tools_main_set_building_and_facility.setChecked(false);
				rdb_tools_main_set_transport_and_facility.setChecked(false);
				rdb_tools_main_set_river_and_facility.setChecked(false);
				rdb_tools_main_set_topography_and_soil.setChecked(false);
				rdb_tools_main_set_vegetation.setChecked(false);
			}
		});
		//水系及附属设施符号库
		rdb_tools_main_set_river_and_facility.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_main_show_state.setText("正在操作水系及附属设施符号库！");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_RIVER);
				rdb_tools_main_set_measure_and_point.setChecked(false);
				rdb_tools_main_set_residential_and_huangate.setChecked(false);
				rdb_tools_main_set_building_and_facility.setChecked(false);
				rdb_tools_main_set_transport_and_facility.setChecked(false);
				rdb_tools_main_set_pipeline_and_facility.setChecked(false);
				rdb_tools_main_set_topography_and_soil.setChecked(false);
				rdb_tools_main_set_vegetation.setChecked(false);
			}
		});
		//地貌和土质符号库
		rdb_tools_main_set_topography_and_soil.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_main_show_state.setText("正在操作地貌和土质符号库！");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_SOIL);
				rdb_tools_main_set_measure_and_point.setChecked(false);
				rdb_tools_main_set_residential_and_huangate.setChecked(false);
				rdb_tools_main_set_building_and_facility.setChecked(false);
				rdb_tools_main_set_transport_and_facility.setChecked(false);
				rdb_tools_main_set_pipeline_and_facility.setChecked(false);
				rdb_tools_main_set_river_and_facility.setChecked(false);
				rdb_tools_main_set_vegetation.setChecked(false);
			}
		});
		//植被符号库
		rdb_tools_main_set_vegetation.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				txt_main_show_state.setText("正在操作植被符号库！");
				symbollibrary_dialog(DataManage.CATEGORY_LIST_VEGETATION);
				rdb_tools_main_set_measure_and_point.setChecked(false);
				rdb_tools_main_set_residential_and_huangate.setChecked(false);
				rdb_tools_main_set_building_and_facility.setChecked(false);
				rdb_tools_main_set_transport_and_facility.setChecked(false);
				rdb_tools_main_set_pipeline_and_facility.setChecked(false);
				rdb_tools_main_set_river_and_facility.setChecked(false);
				rdb_tools_main_set_topography_and_soil.setChecked(false);

			}
		});

	}
}
