package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.TalleRio.Lib.MdrawView;

/**
 * Warnings for deprecated calls, unused members and unchecked casts are turned off for the whole
 * class, so the compiler will not flag a field that is bound here but never read. The ShowToast
 * lint check, which flags a Toast built without show(), is also off.
 */
@SuppressWarnings({ "deprecation", "unused", "unchecked" })
@SuppressLint("ShowToast")
public class Activity_main extends Activity { 

	// Panels for the menu levels. Each one is assigned only in initialControls, so it is null
	// until that method has run.
	private LinearLayout layout_open_file,layout_open_show,layout_open_insert,
	layout_open_editor,layout_open_create,layout_show_callout,layout_show_tool,
	layout_tools_main_tool_symbolselect_three,layout_tools_main_tool_symbolselect_two,
	layout_tools_main_tool_find_three,layout_tools_main_tool_line_findandcolse_three,
	layout_tools_main_tool_polylines_three,layout_tools_main_tool_pointandline_three,
	layout_tools_main_tool_simplecode_three,layout_tools_main_tool_stake_three,
	layout_tools_main_tool_polygon_three,layout_main_stool_state,
	layout_tracks_two;
	//开始图形原始页面按钮
	private RelativeLayout layout_main;
	
	// Horizontal list for quick symbol selection. It is found like the other views, so the layout
	// entry for its id must be this exact class or the cast fails.
	private SelmeriaHorizontalListView list_symbolselect_adapter;

	// This field belongs to the class, not the instance, so every Activity_main shares the same
	// drawing view. It starts as null and has to be assigned before initialControls adds it to the
	// layout.
	public static MdrawView myview = null;

	//运动轨迹
	private HorizontalScrollView hsv_scroll_two;
	
	private ImageButton ibtn_gps,ibtn_height;
	//浅蓝色选项字体
    public CheckBox rdb_tools_main_connecting_two_points;
	//一级菜单
    private RadioButton rdb_tools_main_cass_symbol_kzd,rdb_tools_main_cass_symbol_gcd,
    rdb_tools_main_cass_symbol_sxss,rdb_tools_main_cass_symbol_jmd,
    rdb_tools_main_cass_symbol_dldw,rdb_tools_main_cass_symbol_dlss,
    rdb_tools_main_cass_symbol_gxyz,rdb_tools_main_cass_symbol_dmtz,
    rdb_tools_main_cass_symbol_zbtz,rdb_tools_main_cass_symbol_component,
    rdb_tools_main_cass_symbol_jj,rdb_tools_main_cass_symbol_dlj,
    rdb_tools_main_new_file_two,rdb_tools_main_open_file_two,
    rdb_tools_main_download_file_two,
    rdb_tools_main_blocks_list_two,
    rdb_tools_main_insert_blocks_two,rdb_tools_main_insert_images_two,
    rdb_tools_main_insert_camera_two,rdb_tools_main_insert_video_two,
    rdb_tools_main_insert_micphone_two,rdb_tools_main_insert_compass_two,
    rdb_tools_main_insert_sky_two,rdb_tools_main_insert_coord_two,
    rdb_tools_main_editor_select_two,rdb_tools_main_editor_delete_two,
    rdb_tools_main_editor_rotation_two,rdb_tools_main_editor_scale_two,
    rdb_tools_main_editor_move_two,rdb_tools_main_editor_copy_two,
    rdb_tools_main_editor_paste_two,rdb_tools_main_editor_trim_two,
    rdb_tools_main_editor_extend_two,rdb_tools_main_editor_array_two,
    rdb_tools_main_editor_offset_two,rdb_tools_main_editor_explode_two,
    rdb_tools_main_callout_dim1_two,rdb_tools_main_callout_dim3_two;
    
    //二级子菜单
   public CheckBox rdb_tools_main_create_point_two,rdb_tools_main_create_line_two,
    rdb_tools_main_create_polyline_two,
    rdb_tools_main_create_polygon_two,rdb_tools_main_create_circle_two,
    rdb_tools_main_create_pointandline_two,
    rdb_tools_main_create_simplecode_draw,rdb_tools_main_create_beside_draw;
   // Unlike the public CheckBox groups above, these drawing options can be reached only from
   // inside this class.
   private CheckBox rdb_tools_main_create_rectangle_two,
    rdb_tools_main_create_edit_two,rdb_tools_main_create_arc_cse_two,
    rdb_tools_main_create_arc_sem_two,rdb_tools_main_create_arc_sme_two,
    rdb_tools_main_create_circle2pt_two,rdb_tools_main_create_circle3pt_two,
   rdb_tools_main_create_ellipse_two,rdb_tools_main_create_text_two,
    rdb_tools_main_create_bspline_two;
    //蓝牙开关提示文本框
    private static TextView txt_main_stool_bluetooth_close;
    
      //按钮界面初始化
    private void initialControls() {
        //整体界面图形
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);
        //所有的下拉按键
        layout_tracks_two=(LinearLayout)findViewById(R.id.layout_tracks_two);
        //运动轨迹
        hsv_scroll_two=(HorizontalScrollView)findViewById(R.id.hsv_scroll_two);
        //背景设为黑色
        layout_main.setBackgroundColor(Color.BLACK);
        //命令栏文本框
        txt_main_show_state=(TextView)findViewById(R.id.txt_main_show_state);
        //定位手机
        ibtn_gps=(ImageButton)findViewById(R.id.ibtn_gps);
        //测量定位
        ibtn_height=(ImageButton)findViewById(R.id.ibtn_height);
        //添加界面
        if(layout_main != null){
     	   // This method runs only after setContentView, because findViewById searches the current
     	   // content view. Before that, every lookup here returns null and the setBackgroundColor
     	   // call above throws. myview must be non-null and have no parent. ViewGroup.addView
     	   // rejects a null child and throws IllegalStateException for a view that already sits in
     	   // another layout. The static field keeps the same view across activity instances, so it
     	   // has to be detached from any earlier layout before this call. Index 0 makes the
     	   // drawing view the first child. It is therefore painted beneath the menus and status
     	   // bar from the layout, and they get touches before it does.
     	   layout_main.addView(myview,0);
        } 
       
        //一级菜单
        layout_open_file=(LinearLayout)findViewById(R.id.layout_open_file);
        // Each cast must match the widget type the layout declares for that id, or it throws
        // ClassCastException at run time. An id missing from the inflated layout gives null
        // instead, which fails only when the field is first used.
        layout_open_show=(LinearLayout)findViewById(R.id.layout_open_show);
        layout_open_insert=(LinearLayout)findViewById(R.id.layout_open_insert);
        layout_open_editor=(LinearLayout)findViewById(R.id.layout_open_editor);
        layout_show_callout=(LinearLayout)findViewById(R.id.layout_show_callout);
        layout_open_create=(LinearLayout)findViewById(R.id.layout_open_create);
        layout_show_tool=(LinearLayout)findViewById(R.id.layout_show_tool);
        //测量工具子菜单
        layout_tools_main_tool_symbolselect_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_symbolselect_three);
        layout_tools_main_tool_symbolselect_two=(LinearLayout)findViewById(R.id.layout_tools_main_tool_symbolselect_two);
        //快速选择
        list_symbolselect_adapter = (SelmeriaHorizontalListView) findViewById(R.id.list_symbolselect_adapter);
        // There is one third-level panel per tool mode: find, line find and close, polylines,
        // point and line, simple code, stake and polygon.
        layout_tools_main_tool_find_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_find_three);
        layout_tools_main_tool_line_findandcolse_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_line_findandcolse_three);
        layout_tools_main_tool_polylines_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_polylines_three);
        layout_tools_main_tool_pointandline_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_pointandline_three);
        layout_tools_main_tool_simplecode_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_simplecode_three);
        layout_tools_main_tool_stake_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_stake_three);
        layout_tools_main_tool_polygon_three=(LinearLayout)findViewById(R.id.layout_tools_main_tool_polygon_three);
        //下面状态色
        layout_main_stool_state=(LinearLayout)findViewById(R.id.layout_main_stool_state);
        //放大光标
        rdb_tools_main_tool_find_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_find_three);
        //键盘闭合
        rdb_tools_main_tool_line_cose_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_line_cose_three);
        //航迹照片
        rdb_tools_main_tool_line_find_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_line_find_three);
        //点拖动
        rdb_tools_main_tool_point_undo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_point_undo_three);
        //点节点
        rdb_tools_main_tool_point_redo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_point_redo_three);
        //线撤销
        rdb_tools_main_tool_line_undo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_line_undo_three);
        //线重做
        rdb_tools_main_tool_line_redo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_line_redo_three);
        //线测量
        rdb_tools_main_tool_line_measure_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_line_measure_three);
        //线层选线
        rdb_tools_main_tool_polylines_cose_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polylines_cose_three);
        //两点相连
        rdb_tools_main_tool_polylines_cose_beginandend_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polylines_cose_beginandend_three);
        //快速定位
        rdb_tools_main_tool_polylines_find_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polylines_find_three);
        rdb_tools_main_tool_polylines_undo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polylines_undo_three);
        rdb_tools_main_tool_polylines_redo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polylines_redo_three);
        rdb_tools_main_tool_polylines_measure_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polylines_measure_three);
        rdb_tools_main_tool_circle_cose_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_circle_cose_three);
        rdb_tools_main_tool_circle_find_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_circle_find_three);
        rdb_tools_main_tool_circle_undo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_circle_undo_three);
        rdb_tools_main_tool_circle_redo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_circle_redo_three);
        //放样快捷输入框
        rdb_tools_main_tool_stake_keyboard_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_stake_keyboard_three);
        //多点假码放样
        rdb_tools_main_tool_stake_point_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_stake_point_three);
        //点放样
        rdb_tools_main_tool_stake_definition_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_stake_definition_three);
        //线放样
        rdb_tools_main_tool_stake_line_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_stake_line_three);
        //面选面
        rdb_tools_main_tool_polygon_cose_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polygon_cose_three);
        //面测量
        rdb_tools_main_tool_polygon_find_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polygon_find_three);
        rdb_tools_main_tool_polygon_undo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polygon_undo_three);
        rdb_tools_main_tool_polygon_redo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_polygon_redo_three);
        //桩号放样
        rdb_tools_main_tool_stake_piles_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_stake_piles_three);
        //带属性线绘制两点相连
        rdb_tools_main_tool_pointandline_cose_beginandend_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_pointandline_cose_beginandend_three);
        //带属性线绘制属性设置
        rdb_tools_main_tool_pointandline_cose_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_pointandline_cose_three);
        rdb_tools_main_tool_pointandline_find_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_pointandline_find_three);
        rdb_tools_main_tool_pointandline_undo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_pointandline_undo_three);
        rdb_tools_main_tool_pointandline_redo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_pointandline_redo_three);
        rdb_tools_main_tool_simplecode_cose_beginandend_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_simplecode_cose_beginandend_three);
        rdb_tools_main_tool_simplecode_cose_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_simplecode_cose_three);
        rdb_tools_main_tool_simplecode_find_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_simplecode_find_three);
        rdb_tools_main_tool_simplecode_undo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_simplecode_undo_three);
        rdb_tools_main_tool_simplecode_redo_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_simplecode_redo_three);
        rdb_tools_main_tool_point_end_three=(RadioButton)findViewById(R.id.rdb_tools_main_tool_point_end_three);
        //点与线设置
        rdb_tools_main_set_measure_and_point=(RadioButton)findViewById(R.id.rdb_tools_main_set_measure_and_point);
        //居民地及附属设施设置
        rdb_tools_main_set_residential_and_huangate=(RadioButton)findViewById(R.id.rdb_tools_main_set_residential_and_huangate);
        //工业设施及政治文化设施
        rdb_tools_main_set_building_and_facility=(RadioButton)findViewById(R.id.rdb_tools_main_set_building_and_facility);
        //交通设施及其境界
        rdb_tools_main_set_transport_and_facility=(RadioButton)findViewById(R.id.rdb_tools_main_set_transport_and_facility);
        //管线设施及其他设施
        rdb_tools_main_set_pipeline_and_facility=(RadioButton)findViewById(R.id.rdb_tools_main_set_pipeline_and_facility);
        //水域及附属设施
        rdb_tools_main_set_river_and_facility=(RadioButton)findViewById(R.id.rdb_tools_main_set_river_and_facility);
        //地貌及土质
        rdb_tools_main_set_topography_and_soil=(RadioButton)findViewById(R.id.rdb_tools_main_set_topography_and_soil);
        //植被及园林
        rdb_tools_main_set_vegetation=(RadioButton)findViewById(R.id.rdb_tools_main_set_vegetation);
        // These twelve symbol-category buttons are declared above as RadioButton. The cast here
        // and the field type must stay the same.
        rdb_tools_main_cass_symbol_kzd=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_kzd);
        rdb_tools_main_cass_symbol_gcd=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_gcd);
        rdb_tools_main_cass_symbol_sxss=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_sxss);
        rdb_tools_main_cass_symbol_jmd=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_jmd);
        rdb_tools_main_cass_symbol_dldw=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_dldw);
        rdb_tools_main_cass_symbol_dlss=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_dlss);
        rdb_tools_main_cass_symbol_gxyz=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_gxyz);
        rdb_tools_main_cass_symbol_dmtz=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_dmtz);
        rdb_tools_main_cass_symbol_zbtz=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_zbtz);
        rdb_tools_main_cass_symbol_component=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_component);
        rdb_tools_main_cass_symbol_jj=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_jj);
        rdb_tools_main_cass_symbol_dlj=(RadioButton)findViewById(R.id.rdb_tools_main_cass_symbol_dlj);
        //二级菜单
        rdb_tools_main_new_file_two=(RadioButton)findViewById(R.id.rdb_tools_main_new_file_two);
        // File commands of the second-level menu. Save and upload are cast to RadioButton like the
        // others.
        rdb_tools_main_open_file_two=(RadioButton)findViewById(R.id.rdb_tools_main_open_file_two);
        rdb_tools_main_save_file_two=(RadioButton)findViewById(R.id.rdb_tools_main_save_file_two);
        rdb_tools_main_download_file_two=(RadioButton)findViewById(R.id.rdb_tools_main_download_file_two);
        rdb_tools_main_upload_file_two=(RadioButton)findViewById(R.id.rdb_tools_main_upload_file_two);
        rdb_tools_main_show_pan_two=(RadioButton)findViewById(R.id.rdb_tools_main_show_pan_two);
        rdb_tools_main_zoom_fit_two=(RadioButton)findViewById(R.id.rdb_tools_main_zoom_fit_two);
        rdb_tools_main_zoom_out_two=(RadioButton)findViewById(R.id.rdb_tools_main_zoom_out_two);
        rdb_tools_main_zoom_in_two=(RadioButton)findViewById(R.id.rdb_tools_main_zoom_in_two);
        rdb_tools_main_blocks_list_two=(RadioButton)findViewById(R.id.rdb_tools_main_blocks_list_two);
        rdb_tools_main_insert_blocks_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_blocks_two);
        rdb_tools_main_insert_images_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_images_two);
        rdb_tools_main_insert_camera_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_camera_two);
        rdb_tools_main_insert_video_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_video_two);
        rdb_tools_main_insert_micphone_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_micphone_two);
        rdb_tools_main_insert_compass_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_compass_two);
        rdb_tools_main_insert_sky_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_sky_two);
        rdb_tools_main_insert_coord_two=(RadioButton)findViewById(R.id.rdb_tools_main_insert_coord_two);
        // The rdb_ prefix does not mean RadioButton. From here through the drawing options every
        // field is a CheckBox, so each option keeps its own checked state.
        rdb_tools_main_create_edit_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_edit_two);
        // This field is public, so code outside this class can read or change this option's
        // checked state.
        rdb_tools_main_connecting_two_points=(CheckBox)findViewById(R.id.rdb_tools_main_connecting_two_points);
        rdb_tools_main_create_line_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_line_two);
        rdb_tools_main_create_polyline_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_polyline_two);
        rdb_tools_main_create_point_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_point_two);
        rdb_tools_main_create_rectangle_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_rectangle_two);
        rdb_tools_main_create_polygon_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_polygon_two);
        rdb_tools_main_create_arc_cse_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_arc_cse_two);
        rdb_tools_main_create_arc_sem_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_arc_sem_two);
        rdb_tools_main_create_arc_sme_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_arc_sme_two);
        rdb_tools_main_create_circle_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_circle_two);
        rdb_tools_main_create_circle2pt_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_circle2pt_two);
        rdb_tools_main_create_circle3pt_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_circle3pt_two);
        rdb_tools_main_create_ellipse_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_ellipse_two);
        rdb_tools_main_create_text_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_text_two);
        rdb_tools_main_create_bspline_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_bspline_two);
        rdb_tools_main_create_pointandline_two=(CheckBox)findViewById(R.id.rdb_tools_main_create_pointandline_two);
        rdb_tools_main_create_simplecode_draw=(CheckBox)findViewById(R.id.rdb_tools_main_create_simplecode_draw);
        rdb_tools_main_create_beside_draw=(CheckBox)findViewById(R.id.rdb_tools_main_create_beside_draw);
       // 编辑
        rdb_tools_main_editor_select_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_select_two);
        // Editing commands. All of them are cast to RadioButton, matching their field
        // declarations.
        rdb_tools_main_editor_delete_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_delete_two);
        rdb_tools_main_editor_rotation_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_rotation_two);
        rdb_tools_main_editor_scale_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_scale_two);
        rdb_tools_main_editor_move_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_move_two);
        rdb_tools_main_editor_copy_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_copy_two);
        rdb_tools_main_editor_paste_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_paste_two);
        rdb_tools_main_editor_trim_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_trim_two);
        rdb_tools_main_editor_extend_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_extend_two);
        rdb_tools_main_editor_array_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_array_two);
        rdb_tools_main_editor_offset_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_offset_two);
        rdb_tools_main_editor_explode_two=(RadioButton)findViewById(R.id.rdb_tools_main_editor_explode_two);
        //尺寸标注类型
        rdb_tools_main_callout_dim1_two=(RadioButton)findViewById(R.id.rdb_tools_main_callout_dim1_two);
        // Only two dimension types are bound, dim1 and dim3.
        rdb_tools_main_callout_dim3_two=(RadioButton)findViewById(R.id.rdb_tools_main_callout_dim3_two);
        //工具
        rdb_tools_main_tool_ranging_two=(RadioButton)findViewById(R.id.rdb_tools_main_tool_ranging_two);
        // Tool commands for ranging, area and screenshot.
        rdb_tools_main_tool_area_two=(RadioButton)findViewById(R.id.rdb_tools_main_tool_area_two);
        rdb_tools_main_tool_screenshot_two=(RadioButton)findViewById(R.id.rdb_tools_main_tool_screenshot_two);
       //-----------------------------------------------------------------------------------------------------------------------------------------------
        //提示x
        txt_main_stool_state_x=(TextView)findViewById(R.id.txt_main_stool_state_x);
        //提示y
        txt_main_stool_state_y=(TextView)findViewById(R.id.txt_main_stool_state_y);
        //提示高程
        txt_main_stool_state_h=(TextView)findViewById(R.id.txt_main_stool_state_h);
        //提示卫星数
        txt_main_stool_satellite_number=(TextView)findViewById(R.id.txt_main_stool_satellite_number);
        //提示错误定位状态
        txt_main_stool_location_state=(TextView)findViewById(R.id.txt_main_stool_location_state);
        //蓝牙开关，以及错误
        txt_main_stool_bluetooth_close=(TextView)findViewById(R.id.txt_main_stool_bluetooth_close);
        
    }
}
