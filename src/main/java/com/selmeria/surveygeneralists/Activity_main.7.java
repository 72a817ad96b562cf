package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {

	public RadioButton rdb_tools_main_tool_ranging_two;
	private RadioButton rdb_tools_main_zoom_fit_two;
	private RadioButton rdb_tools_main_zoom_in_two;
	private RadioButton rdb_tools_main_zoom_out_two;
	private RadioButton rdb_tools_main_insert_sky_two;
	private RadioButton rdb_tools_main_tool_screenshot_two;
	private RadioButton rdb_tools_main_show_pan_two;
	private RadioButton rdb_tools_main_insert_coord_two;
	private RadioButton rdb_tools_main_insert_compass_two;

	private RadioButton rdb_tools_main_editor_array_two;
	private RadioButton rdb_tools_main_editor_copy_two;
	private RadioButton rdb_tools_main_editor_delete_two;
	private RadioButton rdb_tools_main_editor_explode_two;
	private RadioButton rdb_tools_main_editor_extend_two;
	private RadioButton rdb_tools_main_editor_move_two;

	private RadioButton rdb_tools_main_editor_offset_two;
	private RadioButton rdb_tools_main_editor_paste_two;
	private RadioButton rdb_tools_main_editor_rotation_two;
	private RadioButton rdb_tools_main_editor_scale_two;
	private RadioButton rdb_tools_main_editor_select_two;

	private RadioButton rdb_tools_main_editor_trim_two;
	private RadioButton rdb_tools_main_callout_dim1_two;
	private RadioButton rdb_tools_main_callout_dim3_two;
	public static MdrawView myview = null;
	private ViewGroup root = null;
	public RadioButton rdb_tools_main_tool_area_two;
	/**
	 * Every tool handler in this class clears this flag, so it only survives until the next tool
	 * is chosen.
	 */
	public boolean b_ifprism_point = false;
	private ArrayList<double[]> list_point_coordinate_are = new ArrayList<double[]>();

	public TextView txt_main_show_state;

	/**
	 * Wires the pan and zoom buttons. Only the zoom buttons request a redraw, because they change
	 * the view directly.
	 */
	private void monitorToolsshow() {
		rdb_tools_main_show_pan_two.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawSettool(-100, "", 1);
				txt_main_show_state.setText("正在操作平移！");
			}
		});
		rdb_tools_main_zoom_fit_two.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawZoomall();
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作全部！");
			}
		});
		rdb_tools_main_zoom_out_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// This button scales by 1.2, which matches its 放大 status text. The zoom_in button
				// uses 0.8, matching 缩小.
				MdrawLib.mdrawScaleview(1.2);
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作放大！");
			}
		});
		rdb_tools_main_zoom_in_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				MdrawLib.mdrawScaleview(0.8);
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作缩小！");
			}
		});
	}

	/**
	 * Wires the editing tools. Each handler clears b_ifprism_point before switching the MdrawLib
	 * tool and updating the status text.
	 */
	private void monitorToolseditor() {
		rdb_tools_main_editor_select_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// 设置选择工具
				MdrawLib.mdrawSettool(-300, "", 1);
				b_ifprism_point = false;
				txt_main_show_state.setText("正在操作选择！");
			}
		});
		rdb_tools_main_editor_delete_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				// The selection count must be read before DELETE runs. Afterwards, the toast would
				// no longer report what was removed.
				Integer objsize = MdrawLib.mdrawGetObjectCount(-2, 0);
				Toast.makeText(Activity_main.this, "删除选择元素" + objsize.toString() + "个",
						Toast.LENGTH_SHORT).show();
				MdrawLib.mdrawRun("DELETE");
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作删除！");
			}
		});

		rdb_tools_main_editor_rotation_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-302, "", 1);
				txt_main_show_state.setText("正在操作旋转！");
			}
		});
		rdb_tools_main_editor_scale_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-303, "", 1);
				txt_main_show_state.setText("正在操作缩放！");
			}
		});

		rdb_tools_main_editor_move_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-304, "", 1);
				txt_main_show_state.setText("正在操作移动！");
			}
		});
		rdb_tools_main_editor_copy_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-314, "", 1);
				txt_main_show_state.setText("正在操作复制！");
			}
		});
		rdb_tools_main_editor_paste_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-315, "", 1);
				txt_main_show_state.setText("正在操作粘贴！");
			}
		});
		rdb_tools_main_editor_trim_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-308, "", 1);
				txt_main_show_state.setText("正在操作裁剪！");
			}
		});
		rdb_tools_main_editor_extend_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-309, "", 1);
				txt_main_show_state.setText("正在操作延伸！");
			}
		});
		rdb_tools_main_editor_array_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-306, "", 1);
				txt_main_show_state.setText("正在操作矩形阵列！");
			}
		});
		rdb_tools_main_editor_offset_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-317, "", 1);
				txt_main_show_state.setText("正在操作偏移！");
			}
		});

		rdb_tools_main_editor_explode_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				try {
					// If this array is empty, no dialog appears. The status text is set even when
					// the call throws.
					int[] blkids = MdrawLib.mdrawGetObjectIDArray(-5, 0, "");
					if (blkids.length > 0) {
						int asize = blkids.length;
						String distr = "";
						for (int i = 0; i < asize; i++) {
							Integer tmp = blkids[i];
							distr += tmp.toString() + "\n";
						}
						AlertDialog.Builder alert0 = new AlertDialog.Builder(Activity_main.this);
						alert0.setTitle("");
						alert0.setMessage(distr);
						alert0.setIcon(0);
						alert0.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				txt_main_show_state.setText("正在操作炸开！");
			}
		});
	}

	/**
	 * Wires the two dimension tools. Each handler also requests a redraw.
	 */
	private void monitorToolscallout() {
		rdb_tools_main_callout_dim1_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				// 设置当前工具操作变量
				MdrawLib.mdrawSettool(-240, "", 1);
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作水平竖直尺寸！");
			}
		});
		rdb_tools_main_callout_dim3_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(-241, "", 1);
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作对齐尺寸！");
			}
		});

	}

	/**
	 * Builds the layer dialog from the library's layer list. OK writes name, colour, visibility,
	 * width, lock and line type back by list position.
	 */
	public void managerlayer() {
		@SuppressWarnings("static-access")
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.layer_dialog, root);
		final Button btn_add_layer = (Button)dialogview.findViewById(R.id.btn_add_layer);
		final Button btn_ok_layer = (Button)dialogview.findViewById(R.id.btn_ok_layer);
		final Button btn_cancel_layer = (Button)dialogview.findViewById(R.id.btn_cancel_layer);
		final ListView lv_layer = (ListView)dialogview.findViewById(R.id.lv_layer);

		final List<LayerEntity> layers = new ArrayList<LayerEntity>();
		int[] layer_list = MdrawLib.mdrawGetObjectIDArray(-4, 0, "");
		// Everything up to the button handlers sits inside this check. With a null id array, no
		// dialog is built or shown.
		if(layer_list != null){
			final int m_count = layer_list.length;
			String str_current_name = "";
			int m_currentid = MdrawLib.mdrawGetCurrentLayerID();
			// One try wraps the whole loop, so an exception stops reading further layers. The
			// dialog still opens with the layers read so far.
			try{
				if(m_currentid > 0){
					// The current layer name comes as raw bytes and is decoded as ucs4. Layer
					// names in the loop come from the Ex call as strings.
					str_current_name = new String(MdrawLib.mdrawGetObjectString(m_currentid, -310, ""), "ucs4");
					Log.e("str_current_name:", str_current_name + "");
				}
				for (int i = 0; i < m_count; i++) {
					final int m_layerid = layer_list[i];
					String str_layername = MdrawLib.mdrawGetObjectStringEx(m_layerid, -310,"");
					String str_linetype = MdrawLib.mdrawGetObjectStringEx(m_layerid, -322, "");
					final int m_islock = MdrawLib.mdrawGetObjectLong(m_layerid, -253, 0);
					int m_layercolor = MdrawLib.mdrawGetObjectLong(m_layerid, -251, 0);
					// Forcing full alpha makes every stored colour opaque. The black case below is
					// left unchanged by this.
					m_layercolor = m_layercolor | 0xFF000000;
					if(0xFF000000 == m_layercolor){
						m_layercolor = 0xFF000000;
					}
					// swap the red and blue channels, keep full alpha
					m_layercolor = (m_layercolor & 0xFF) << 16 | (m_layercolor & 0xFF00) | (m_layercolor & 0xFF0000) >> 16 | 0xFF000000;
										 
					boolean b_current = false;
					// The current layer is found by a case-insensitive name match, not by id. Only
					// a positive current id is looked up.
					if(str_layername.equalsIgnoreCase(str_current_name)){
						b_current = true;
					}
					 boolean b_visiable = true;
					 final int m_isshow = MdrawLib.mdrawGetObjectLong(m_layerid, -252, 0);
					 if(m_isshow == 0){b_visiable = false;}
					 // Line width is stored in hundredths: a stored 25 shows as 0.25. It is
					 // multiplied by 100 again when saved.
					 double d_linewidth = MdrawLib.mdrawGetObjectLong(m_layerid, -255, 0) / 100.0;
					 
					final LayerEntity layerentity = new LayerEntity();
					layerentity.setLayarcolor(m_layercolor);
					layerentity.setCurrent(b_current);
					layerentity.setVisble(b_visiable);
					layerentity.setLineType(str_linetype);
					layerentity.setLoyarname(str_layername);
					layerentity.setLineThichnerss(d_linewidth);
					if (m_islock == 0) {
						layerentity.setLock(false);
					} else {
						layerentity.setLock(true);
					}
					layers.add(layerentity);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		final LayerAdapter adapter = new LayerAdapter(this);
		lv_layer.setAdapter(adapter);
		adapter.setLayerEntitys(layers);
		adapter.notifyDataSetChanged();
		final Dialog dlg = new AlertDialog.Builder(this).setTitle("图层管理")
				.setView(dialogview).create();
		dlg.show();
		btn_ok_layer.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			public void onClick(View v) {
				int[] layer_list = MdrawLib.mdrawGetObjectIDArray(-4, 0, "");
				int m_count = adapter.getCount();
				for (int i = 0; i < m_count; i++) {
					// Adapter rows are matched to layer ids by position. The adapter's order must
					// stay the same as the order of this freshly read id array.
					int m_layer_id = layer_list[i];
					LayerEntity been = (LayerEntity) adapter.getItem(i);
					
					int m_color = been.getLayarcolor();
					// swap the red and blue channels back, drop alpha
					m_color = ((m_color & 0xFF) << 16) + (m_color & 0xFF00) + ((m_color & 0xFF0000) >> 16) & 0xFFFFFF;
				
					// More than one row flagged current is applied in row order, so the last one
					// wins.
					if(been.isCurrent()){
						MdrawLib.mdrawSetCurrentLayer(been.getLoyarname());
					}
					MdrawLib.mdrawSetObjectString(m_layer_id,-310, been.getLoyarname());
					MdrawLib.mdrawSetObjectLong(m_layer_id,-251, 0, m_color);
					if(been.isVisble()){
						MdrawLib.mdrawSetObjectLong(m_layer_id, -252, 0, 1);
					}else{
						MdrawLib.mdrawSetObjectLong(m_layer_id, -252, 0, 0);
					}
					MdrawLib.mdrawSetObjectLong(m_layer_id, -255, 0,(int)(been.getLineThichnerss() * 100.0));
					if (been.isLock()) {
						int int_islock = 1;
						MdrawLib.mdrawSetObjectLong(m_layer_id, -253, 0,int_islock);
					}
					if (been.getLineType() != null) {
						MdrawLib.mdrawSetObjectString(m_layer_id, -304, been.getLineType());
					}
				}
				dlg.dismiss();
			}
		});
		btn_add_layer.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// The add button opens the layer editor in new mode against the same list and
				// adapter, so OK also iterates over added rows.
				neworeditlayer_set_dialog(layers, adapter, true, 0);
			}
		});
		
		
		btn_cancel_layer.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				dlg.dismiss();
			}
		});
		}

	}

	/**
	 * Wires the measuring and insert tools. Ranging and area uncheck each other, and launching
	 * another tool unchecks both.
	 */
	private void monitorTools() {
		rdb_tools_main_tool_ranging_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Ranging and area are kept mutually exclusive. Tool 0 is set on every click,
				// whether the button ends up checked or not.
				cleanCheckRadioButtonStatus(rdb_tools_main_tool_ranging_two);
				MdrawLib.mdrawSettool(0, "", 1);
				if (rdb_tools_main_tool_ranging_two.isChecked() == true) {
					b_ifprism_point = false;
					rdb_tools_main_tool_area_two.setChecked(false);
					txt_main_show_state.setText("正在操作测距！");
				}
			}
		});
		rdb_tools_main_tool_area_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_tool_area_two);
				MdrawLib.mdrawSettool(0, "", 1);
				if (rdb_tools_main_tool_area_two.isChecked() == true) {
					b_ifprism_point = false;
					// Starting an area measurement discards previously collected points and resets
					// the view's mdraw offsets.
					list_point_coordinate_are.clear();
					rdb_tools_main_tool_ranging_two.setChecked(false);
					myview.mdraw_dx = 0;
					myview.mdraw_dy = 0;
					txt_main_show_state.setText("正在操作测面！");
				}
			}
		});
		rdb_tools_main_tool_screenshot_two.setOnClickListener(new OnClickListener() {

			// The screenshot is taken before the measuring buttons are unchecked, so the capture
			// shows the state as it was.
			public void onClick(View v) {
				GetandSaveCurrentImage();
				b_ifprism_point = false;
				rdb_tools_main_tool_ranging_two.setChecked(false);
				rdb_tools_main_tool_area_two.setChecked(false);
				txt_main_show_state.setText("正在操作截图！");
			}
		});

		rdb_tools_main_insert_compass_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The compass, sky and projection tools open separate activities. They also
				// uncheck ranging and area.
				b_ifprism_point = false;
				Intent intent = new Intent();
				intent.setClass(Activity_main.this, Activity_compass.class);
				startActivity(intent);
				rdb_tools_main_tool_ranging_two.setChecked(false);
				rdb_tools_main_tool_area_two.setChecked(false);
				txt_main_show_state.setText("正在操作指南针！");
			}
		});
		rdb_tools_main_insert_sky_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				Intent intent = new Intent();
				intent.setClass(Activity_main.this, Activity_gps_sky.class);
				startActivity(intent);
				rdb_tools_main_tool_ranging_two.setChecked(false);
				rdb_tools_main_tool_area_two.setChecked(false);
				txt_main_show_state.setText("正在操作星空图！");
			}
		});

		rdb_tools_main_insert_coord_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				Intent intent = new Intent();
				intent.setClass(Activity_main.this,
						Activity_proj_coord_calc.class);
				startActivity(intent);
				rdb_tools_main_tool_ranging_two.setChecked(false);
				rdb_tools_main_tool_area_two.setChecked(false);
				txt_main_show_state.setText("正在操作投影正反算！");
			}
		});
	}

}
