package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the whole class; every Toast built here calls show().
 */
@SuppressLint("ShowToast")
public class Activity_main extends Activity{
	/**
	 * These static fields are shared by all instances and outlive any single Activity_main. myview
	 * starts null, and the handlers call myview.postInvalidate() and write mdraw_dx and mdraw_dy
	 * on it. It must be assigned before any tool is tapped.
	 */
	public static MdrawView myview=null;
	public static   List<Pointdate> list_pointdate=new ArrayList<Pointdate>();
	public static List<String> list_str=new ArrayList<String>();
	
	/**
	 * Every handler writes its status here and dereferences the widget fields directly. All of
	 * them must be bound before monitorToolscreate registers the listeners, or registration throws
	 * NullPointerException.
	 */
	public  TextView txt_main_show_state;
	private LinearLayout layout_open_create;

	private CheckBox rdb_tools_main_open_simple_code_drawing;
	
	private HorizontalScrollView hsv_scroll_two;
	
	public CheckBox rdb_tools_main_create_point_two;//画点；
	/**
	 * context starts null. The toasts and the layer-lock check pass it on as given, so it must be
	 * set before these listeners can fire.
	 */
	private Context context = null;
	private ViewGroup root = null;

	private LinearLayout layout_tools_main_tool_pointandline_three;
	

	/**
	 * Every tool switch and close button below sets this back to false; none of these handlers
	 * sets it to true.
	 */
	public boolean b_ifprism_point = false;

	/**
	 * Reset to an empty string whenever the point, point-and-line or simple-code tools are ended
	 * or closed.
	 */
	public String m_urrent_blkname="";  

	private RadioButton rdb_tools_main_tool_point_end_three;
	
	private LinearLayout layout_tools_main_tool_polygon_three;
	private RadioButton rdb_tools_main_tool_polygon_find_three;
	private RadioButton rdb_tools_main_tool_polygon_cose_three;
	private RadioButton rdb_tools_main_tool_polygon_undo_three;
	private RadioButton rdb_tools_main_tool_polygon_redo_three;
	private LinearLayout layout_tools_main_tool_polylines_three;
	public CheckBox rdb_tools_main_create_polyline_two;
	private RadioButton rdb_tools_main_tool_polylines_find_three;
	private RadioButton rdb_tools_main_tool_polylines_cose_beginandend_three;
	private RadioButton rdb_tools_main_tool_polylines_cose_three;
	private RadioButton rdb_tools_main_tool_polylines_undo_three;
	private RadioButton rdb_tools_main_tool_polylines_redo_three;
	private RadioButton rdb_tools_main_tool_polylines_measure_three;

	public CheckBox rdb_tools_main_create_line_two;//画线；
	public RadioButton rdb_tools_main_tool_line_find_three;
	private RadioButton rdb_tools_main_tool_line_cose_three;
	private RadioButton rdb_tools_main_tool_point_undo_three;
	private RadioButton rdb_tools_main_tool_point_redo_three;
	private RadioButton rdb_tools_main_tool_line_undo_three;
	private RadioButton rdb_tools_main_tool_line_redo_three;
	
	private RadioButton rdb_tools_main_tool_line_measure_three;

	//简码绘图
	public CheckBox rdb_tools_main_create_simplecode_draw;//简码绘图；
	private RadioButton rdb_tools_main_tool_simplecode_redo_three;
	private RadioButton rdb_tools_main_tool_simplecode_undo_three;
	private RadioButton rdb_tools_main_tool_simplecode_find_three;
	private RadioButton rdb_tools_main_tool_simplecode_cose_beginandend_three;
	private RadioButton rdb_tools_main_tool_simplecode_cose_three;
	private LinearLayout layout_tools_main_tool_simplecode_three;

	private LinearLayout layout_tools_main_tool_find_three;
	public RadioButton rdb_tools_main_tool_find_three;
	
	public CheckBox rdb_tools_main_create_pointandline_two;//点线；
	private RadioButton rdb_tools_main_tool_pointandline_redo_three;
	private RadioButton rdb_tools_main_tool_pointandline_undo_three;
	private RadioButton rdb_tools_main_tool_pointandline_find_three;
	private RadioButton rdb_tools_main_tool_pointandline_cose_three;
	
	private RadioButton rdb_tools_main_tool_pointandline_cose_beginandend_three;

	private LinearLayout layout_tools_main_tool_line_findandcolse_three;
	public CheckBox rdb_tools_main_create_polygon_two;//多边形；
	private CheckBox rdb_tools_main_create_rectangle_two;//矩形；
	
	public CheckBox rdb_tools_main_create_circle_two;//圆
	private CheckBox rdb_tools_main_create_circle2pt_two;//圆
	private CheckBox rdb_tools_main_create_circle3pt_two;//圆
	
	
	private CheckBox rdb_tools_main_create_ellipse_two;//椭圆
	private CheckBox rdb_tools_main_create_text_two;//文字；
	private CheckBox rdb_tools_main_create_bspline_two;//样条曲线；
	private CheckBox rdb_tools_main_create_arc_cse_two;//圆弧；
	private CheckBox rdb_tools_main_create_arc_sme_two;//圆弧；
	private CheckBox rdb_tools_main_create_arc_sem_two;//圆弧；
	private CheckBox rdb_tools_main_create_edit_two;//徒手绘制；

	//圆的三级菜单
	private RadioButton rdb_tools_main_tool_circle_cose_three;
	private RadioButton rdb_tools_main_tool_circle_find_three;
	private RadioButton rdb_tools_main_tool_circle_redo_three;
	private RadioButton rdb_tools_main_tool_circle_undo_three;

	//两点连线的第一点坐标
	public double []dConnectingTwoPointsCoord=null;
	public CheckBox rdb_tools_main_connecting_two_points;//连接两点；

	public CheckBox rdb_tools_main_create_beside_draw;//偏心测量+简码绘图；

	/**
	 * Cleared only by the polyline end button.
	 */
	private ArrayList<double[]> list_point_coordinate_broken_line = new ArrayList<double[]>();

	
	/**
	 * Cleared only after a full polyline closure.
	 */
	private List<Integer> line_id_list = new ArrayList<Integer>();//定义ID集合
	
	/**
	 * Emptied when the polygon tool is switched on and again by the circle close button.
	 */
	private List<double[]> list_polygon3D = new ArrayList<double[]>();//定义面积3D数组
	public List<double[]> list_polygon_mdraw = new ArrayList<double[]>();//定义面积mdraw数组

	private List<double[]> list_brokenline = new ArrayList<double[]>();//多义线点集合
	public List<double[]> list_rokelnine_mdraw = new ArrayList<double[]>();//定义多义线mdraw数组

	/**
	 * 设置创建工具及其三级菜单按钮的监听
	 */
	private void monitorToolscreate(){
		//画自由线。
		rdb_tools_main_create_edit_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//画自由线
				MdrawLib.mdrawSettool(-218, "", 1.0);
				// Freehand does not call cleanCheckRadioButtonStatus and does not reset
				// b_ifprism_point, unlike the checkbox tools that follow.
				txt_main_show_state.setText("徒手绘制！");
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				rdb_tools_main_create_beside_draw.setChecked(false);
				rdb_tools_main_create_polyline_two.setChecked(false);
				rdb_tools_main_create_rectangle_two.setChecked(false);
				rdb_tools_main_create_polygon_two.setChecked(false);
				rdb_tools_main_create_arc_cse_two.setChecked(false);
				rdb_tools_main_create_arc_sem_two.setChecked(false);
				rdb_tools_main_create_circle_two.setChecked(false);
				rdb_tools_main_create_circle2pt_two.setChecked(false);
				rdb_tools_main_create_circle3pt_two.setChecked(false);
				rdb_tools_main_create_ellipse_two.setChecked(false);
				rdb_tools_main_create_text_two.setChecked(false);
				rdb_tools_main_create_bspline_two.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);


			}
		});

		rdb_tools_main_connecting_two_points.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_connecting_two_points);

				// performClick toggles the box before calling this listener, so isChecked already
				// holds the new state. A tap that unchecks the box skips the whole block and
				// leaves the other tools as they are.
				if(rdb_tools_main_connecting_two_points.isChecked()){
					b_ifprism_point = false;
					layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
					myview.postInvalidate();
					txt_main_show_state.setText("两点连线！");
					rdb_tools_main_create_edit_two.setChecked(false);
					rdb_tools_main_create_line_two.setChecked(false);
					rdb_tools_main_create_pointandline_two.setChecked(false);
					rdb_tools_main_create_simplecode_draw.setChecked(false);
					rdb_tools_main_create_beside_draw.setChecked(false);
					rdb_tools_main_create_polyline_two.setChecked(false);
					rdb_tools_main_create_rectangle_two.setChecked(false);
					rdb_tools_main_create_polygon_two.setChecked(false);
					rdb_tools_main_create_arc_cse_two.setChecked(false);
					rdb_tools_main_create_arc_sem_two.setChecked(false);
					rdb_tools_main_create_circle_two.setChecked(false);
					rdb_tools_main_create_circle2pt_two.setChecked(false);
					rdb_tools_main_create_circle3pt_two.setChecked(false);
					rdb_tools_main_create_ellipse_two.setChecked(false);
					rdb_tools_main_create_text_two.setChecked(false);
					rdb_tools_main_create_bspline_two.setChecked(false);
					rdb_tools_main_create_point_two.setChecked(false);
				}
			}
		});
		//两点连线。
		rdb_tools_main_connecting_two_points.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// This listener fires on every change of checked state, including the
			// setChecked(false) calls made by the other tool handlers. Picking any other tool
			// therefore also discards a half-chosen first point. It runs during the toggle, before
			// the click listener above.
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Null means no first point has been picked yet, so every connection starts over
				// from its first point.
				dConnectingTwoPointsCoord = null;
				if(arg1){					
					Toast.makeText(context, "请选择将要连线的第一点", Toast.LENGTH_LONG).show();
				}

			}
		});


		//画直线
		rdb_tools_main_create_line_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_create_line_two);

				if(rdb_tools_main_create_line_two.isChecked()){
					// Line mode shows the find-and-close panel, while connect-two-points hides
					// that same panel. Switching between the two flips its visibility.
					b_ifprism_point = false;
					layout_tools_main_tool_line_findandcolse_three.setVisibility(View.VISIBLE);
					hsv_scroll_two.setVisibility(View.GONE);
					myview.postInvalidate();
					txt_main_show_state.setText("创建直线！");
					rdb_tools_main_create_edit_two.setChecked(false);
					rdb_tools_main_connecting_two_points.setChecked(false);
					rdb_tools_main_create_pointandline_two.setChecked(false);
					rdb_tools_main_create_simplecode_draw.setChecked(false);
					rdb_tools_main_create_beside_draw.setChecked(false);
					rdb_tools_main_create_polyline_two.setChecked(false);
					rdb_tools_main_create_rectangle_two.setChecked(false);
					rdb_tools_main_create_polygon_two.setChecked(false);
					rdb_tools_main_create_arc_cse_two.setChecked(false);
					rdb_tools_main_create_arc_sem_two.setChecked(false);
					rdb_tools_main_create_circle_two.setChecked(false);
					rdb_tools_main_create_circle2pt_two.setChecked(false);
					rdb_tools_main_create_circle3pt_two.setChecked(false);
					rdb_tools_main_create_ellipse_two.setChecked(false);
					rdb_tools_main_create_text_two.setChecked(false);
					rdb_tools_main_create_bspline_two.setChecked(false);
					rdb_tools_main_create_point_two.setChecked(false);
				}
			}
		});
		//创建点线。
		rdb_tools_main_create_pointandline_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_create_pointandline_two);
				b_ifprism_point=false;
				// The tap has already toggled the box, so it is forced back on. A second tap on an
				// active point-and-line tool keeps it selected instead of turning it off.
				rdb_tools_main_create_pointandline_two.setChecked(true);
				layout_tools_main_tool_pointandline_three.setVisibility(View.VISIBLE);
				hsv_scroll_two.setVisibility(View.GONE);
				txt_main_show_state.setText("创建点线！");
				rdb_tools_main_create_edit_two.setChecked(false);
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				rdb_tools_main_create_beside_draw.setChecked(false);
				rdb_tools_main_create_polyline_two.setChecked(false);
				rdb_tools_main_create_rectangle_two.setChecked(false);
				rdb_tools_main_create_polygon_two.setChecked(false);
				rdb_tools_main_create_arc_cse_two.setChecked(false);
				rdb_tools_main_create_arc_sem_two.setChecked(false);
				rdb_tools_main_create_circle_two.setChecked(false);
				rdb_tools_main_create_circle2pt_two.setChecked(false);
				rdb_tools_main_create_circle3pt_two.setChecked(false);
				rdb_tools_main_create_ellipse_two.setChecked(false);
				rdb_tools_main_create_text_two.setChecked(false);
				rdb_tools_main_create_bspline_two.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);

			}
		});
		//简码绘图。
		rdb_tools_main_create_simplecode_draw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_create_simplecode_draw);
				Toast.makeText(context, "此功能需要在设置中选择特定的仪器！", Toast.LENGTH_LONG).show();
				b_ifprism_point=false;
				// Forced on for the same reason as point-and-line: re-tapping never deselects
				// simple-code drawing.
				rdb_tools_main_create_simplecode_draw.setChecked(true);

				hsv_scroll_two.setVisibility(View.GONE);

				txt_main_show_state.setText("创建简码绘图！");
				rdb_tools_main_create_edit_two.setChecked(false);
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				rdb_tools_main_create_beside_draw.setChecked(false);
				rdb_tools_main_create_polyline_two.setChecked(false);
				rdb_tools_main_create_rectangle_two.setChecked(false);
				rdb_tools_main_create_polygon_two.setChecked(false);
				rdb_tools_main_create_arc_cse_two.setChecked(false);
				rdb_tools_main_create_arc_sem_two.setChecked(false);
				rdb_tools_main_create_circle_two.setChecked(false);
				rdb_tools_main_create_circle2pt_two.setChecked(false);
				rdb_tools_main_create_circle3pt_two.setChecked(false);
				rdb_tools_main_create_ellipse_two.setChecked(false);
				rdb_tools_main_create_text_two.setChecked(false);
				rdb_tools_main_create_bspline_two.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);
			}
		});
		//偏心测量+简码绘图。
		rdb_tools_main_create_beside_draw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_create_beside_draw);
				Toast.makeText(context, "此功能需要在设置中选择特定的仪器！", Toast.LENGTH_LONG).show();
				b_ifprism_point=false;
				// Forced on so that re-tapping never deselects this tool.
				rdb_tools_main_create_beside_draw.setChecked(true);
				hsv_scroll_two.setVisibility(View.GONE);

				txt_main_show_state.setText("创建偏心测量+简码绘图！");
				rdb_tools_main_create_edit_two.setChecked(false);
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				// This is the only handler that unchecks the simple-code drawing switch.
				rdb_tools_main_open_simple_code_drawing.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				rdb_tools_main_create_polyline_two.setChecked(false);
				rdb_tools_main_create_rectangle_two.setChecked(false);
				rdb_tools_main_create_polygon_two.setChecked(false);
				rdb_tools_main_create_arc_cse_two.setChecked(false);
				rdb_tools_main_create_arc_sem_two.setChecked(false);
				rdb_tools_main_create_circle_two.setChecked(false);
				rdb_tools_main_create_circle2pt_two.setChecked(false);
				rdb_tools_main_create_circle3pt_two.setChecked(false);
				rdb_tools_main_create_ellipse_two.setChecked(false);
				rdb_tools_main_create_text_two.setChecked(false);
				rdb_tools_main_create_bspline_two.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);
			}
		});


		//画多义线。
		rdb_tools_main_create_polyline_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_create_polyline_two);
				if(rdb_tools_main_create_polyline_two.isChecked()){
					b_ifprism_point=false;
					// list_brokenline is emptied only when the polyline tool is switched on, not
					// when it is closed.
					list_brokenline.clear();
					layout_tools_main_tool_polylines_three.setVisibility(View.VISIBLE);
					hsv_scroll_two.setVisibility(View.GONE);
					txt_main_show_state.setText("创建多仪线！");
					// Offsets are zeroed when a polyline starts and again by both polyline close
					// buttons and the polygon close, so each shape begins from zero offset.
					myview.mdraw_dx=0F;
					myview.mdraw_dy=0F;
					list_rokelnine_mdraw.clear();
					rdb_tools_main_create_edit_two.setChecked(false);
					rdb_tools_main_connecting_two_points.setChecked(false);
					rdb_tools_main_create_line_two.setChecked(false);
					rdb_tools_main_create_pointandline_two.setChecked(false);
					rdb_tools_main_create_simplecode_draw.setChecked(false);
					rdb_tools_main_create_beside_draw.setChecked(false);
					rdb_tools_main_create_rectangle_two.setChecked(false);
					rdb_tools_main_create_polygon_two.setChecked(false);
					rdb_tools_main_create_arc_cse_two.setChecked(false);
					rdb_tools_main_create_arc_sem_two.setChecked(false);
					rdb_tools_main_create_circle_two.setChecked(false);
					rdb_tools_main_create_circle2pt_two.setChecked(false);
					rdb_tools_main_create_circle3pt_two.setChecked(false);
					rdb_tools_main_create_ellipse_two.setChecked(false);
					rdb_tools_main_create_text_two.setChecked(false);
					rdb_tools_main_create_bspline_two.setChecked(false);
					rdb_tools_main_create_point_two.setChecked(false);
				}
			}
		});
		//绘制点
		rdb_tools_main_create_point_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_create_point_two);
				if(rdb_tools_main_create_point_two.isChecked()){
					b_ifprism_point = false;
					hsv_scroll_two.setVisibility(View.GONE);
					layout_tools_main_tool_find_three.setVisibility(View.VISIBLE);
					myview.postInvalidate();
					txt_main_show_state.setText("创建点！");
					rdb_tools_main_create_edit_two.setChecked(false);
					rdb_tools_main_connecting_two_points.setChecked(false);
					rdb_tools_main_create_line_two.setChecked(false);
					rdb_tools_main_create_pointandline_two.setChecked(false);
					rdb_tools_main_create_simplecode_draw.setChecked(false);
					rdb_tools_main_create_beside_draw.setChecked(false);
					rdb_tools_main_create_polyline_two.setChecked(false);
					rdb_tools_main_create_rectangle_two.setChecked(false);
					rdb_tools_main_create_polygon_two.setChecked(false);
					rdb_tools_main_create_arc_cse_two.setChecked(false);
					rdb_tools_main_create_arc_sem_two.setChecked(false);
					rdb_tools_main_create_circle_two.setChecked(false);
					rdb_tools_main_create_circle2pt_two.setChecked(false);
					rdb_tools_main_create_circle3pt_two.setChecked(false);
					rdb_tools_main_create_ellipse_two.setChecked(false);
					rdb_tools_main_create_text_two.setChecked(false);
					rdb_tools_main_create_bspline_two.setChecked(false);
				}
			}
		});

		//绘制矩形。
		rdb_tools_main_create_rectangle_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//创建矩形
				MdrawLib.mdrawSettool(-233,"",1.0);
				// The rectangle and both arc handlers neither call cleanCheckRadioButtonStatus nor
				// test isChecked, so they select the library tool on every tap whatever the box
				// shows.
				txt_main_show_state.setText("创建矩形！");
				rdb_tools_main_create_edit_two.setChecked(false);
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				rdb_tools_main_create_beside_draw.setChecked(false);
				rdb_tools_main_create_polyline_two.setChecked(false);
				rdb_tools_main_create_polygon_two.setChecked(false);
				rdb_tools_main_create_arc_cse_two.setChecked(false);
				rdb_tools_main_create_arc_sem_two.setChecked(false);
				rdb_tools_main_create_circle_two.setChecked(false);
				rdb_tools_main_create_circle2pt_two.setChecked(false);
				rdb_tools_main_create_circle3pt_two.setChecked(false);
				rdb_tools_main_create_ellipse_two.setChecked(false);
				rdb_tools_main_create_text_two.setChecked(false);
				rdb_tools_main_create_bspline_two.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);
			}
		});
		//绘制多边形
		rdb_tools_main_create_polygon_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_create_polygon_two);
				if(rdb_tools_main_create_polygon_two.isChecked()){
					b_ifprism_point = false;
					list_polygon3D.clear();
					hsv_scroll_two.setVisibility(View.GONE);
					layout_tools_main_tool_polygon_three.setVisibility(View.VISIBLE);
					txt_main_show_state.setText("创建多边形！");
					rdb_tools_main_create_edit_two.setChecked(false);
					rdb_tools_main_connecting_two_points.setChecked(false);
					rdb_tools_main_create_line_two.setChecked(false);
					rdb_tools_main_create_pointandline_two.setChecked(false);
					rdb_tools_main_create_simplecode_draw.setChecked(false);
					rdb_tools_main_create_beside_draw.setChecked(false);
					rdb_tools_main_create_polyline_two.setChecked(false);
					rdb_tools_main_create_rectangle_two.setChecked(false);
					rdb_tools_main_create_arc_cse_two.setChecked(false);
					rdb_tools_main_create_arc_sem_two.setChecked(false);
					rdb_tools_main_create_circle_two.setChecked(false);
					rdb_tools_main_create_circle2pt_two.setChecked(false);
					rdb_tools_main_create_circle3pt_two.setChecked(false);
					rdb_tools_main_create_ellipse_two.setChecked(false);
					rdb_tools_main_create_text_two.setChecked(false);
					rdb_tools_main_create_bspline_two.setChecked(false);
					rdb_tools_main_create_point_two.setChecked(false);
				}
			}
		});


		//创建圆弧
		rdb_tools_main_create_arc_cse_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MdrawLib.mdrawSettool(-204,"",1.0);
				txt_main_show_state.setText("创建圆弧！");
				rdb_tools_main_create_edit_two.setChecked(false);
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				rdb_tools_main_create_beside_draw.setChecked(false);
				rdb_tools_main_create_polyline_two.setChecked(false);
				rdb_tools_main_create_rectangle_two.setChecked(false);
				rdb_tools_main_create_polygon_two.setChecked(false);
				rdb_tools_main_create_arc_sem_two.setChecked(false);
				rdb_tools_main_create_circle_two.setChecked(false);
				rdb_tools_main_create_circle2pt_two.setChecked(false);
				rdb_tools_main_create_circle3pt_two.setChecked(false);
				rdb_tools_main_create_ellipse_two.setChecked(false);
				rdb_tools_main_create_text_two.setChecked(false);
				rdb_tools_main_create_bspline_two.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);
			}
		});
		//创建圆弧
		rdb_tools_main_create_arc_sem_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other arc handler, this one leaves the freehand box and the status
				// text unchanged.
				MdrawLib.mdrawSettool(-206,"",1.0);

				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				rdb_tools_main_create_beside_draw.setChecked(false);
				rdb_tools_main_create_polyline_two.setChecked(false);
				rdb_tools_main_create_rectangle_two.setChecked(false);
				rdb_tools_main_create_polygon_two.setChecked(false);
				rdb_tools_main_create_arc_cse_two.setChecked(false);
				rdb_tools_main_create_circle_two.setChecked(false);
				rdb_tools_main_create_circle2pt_two.setChecked(false);
				rdb_tools_main_create_circle3pt_two.setChecked(false);
				rdb_tools_main_create_ellipse_two.setChecked(false);
				rdb_tools_main_create_text_two.setChecked(false);
				rdb_tools_main_create_bspline_two.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);
			}
		});
		//创建圆弧
		rdb_tools_main_create_arc_sme_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only selects the library tool; every other tool checkbox keeps its state.
				MdrawLib.mdrawSettool(-205,"",1.0);
			}
		});
		//创建圆
		rdb_tools_main_create_circle_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This runs on both check and uncheck. Unlike the other create handlers, it
				// unchecks no other tool and leaves b_ifprism_point as it is.
				cleanCheckRadioButtonStatus(rdb_tools_main_create_circle_two);
				hsv_scroll_two.setVisibility(View.GONE);
				layout_tools_main_tool_find_three.setVisibility(View.VISIBLE);
				myview.postInvalidate();
				txt_main_show_state.setText("创建圆！");

			}
		});
		//创建二点圆
		rdb_tools_main_create_circle2pt_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only selects the library tool; the other checkboxes are left as they are.
				MdrawLib.mdrawSettool(-210,"",1.0);

			}
		});
		//创建三点圆
		rdb_tools_main_create_circle3pt_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only selects the library tool; the other checkboxes are left as they are.
				MdrawLib.mdrawSettool(-209,"",1.0);
			}
		});
		//创建椭圆
		rdb_tools_main_create_ellipse_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only selects the library tool; the other checkboxes are left as they are.
				MdrawLib.mdrawSettool(-213,"",1.0);
			}
		});
		//绘制文字
		rdb_tools_main_create_text_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(Activity_main.this);
				final View dialogview = factory.inflate(R.layout.text_dialog,root);
				final EditText etext0 = (EditText)dialogview.findViewById(R.id.textsizevalue);
				final EditText content = (EditText)dialogview.findViewById(R.id.textcontentvalue);
				android.app.AlertDialog dlg = new AlertDialog.Builder(Activity_main.this)
						.setTitle("创建文字")
						.setView(dialogview)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if(is_input_ok(etext0)){
									// Newlines in the content are rewritten below as the two
									// characters \p before the text reaches the library. The
									// source literal "\\\\p" is the replacement string \\p, which
									// Matcher reads as a literal backslash followed by p. For
									// example, "A\nB" becomes "A\pB". A singly escaped "\\p" would
									// insert only "p".
									String str0 = etext0.getText().toString();
									// 换行转换为 \p
									String str1=content.getText().toString().replaceAll("\n","\\\\p");
									// Parsing relies on is_input_ok(etext0) having returned true.
									// Text that parseDouble cannot read throws
									// NumberFormatException here, inside the dialog's button
									// callback.
									double textsize=Double.parseDouble(str0);
									// The text tool is the only one that sends real text and a
									// size. The other mdrawSettool calls pass "" and 1.0.
									MdrawLib.mdrawSettool(-230,str1,textsize);
									myview.postInvalidate();
								}
							}
						})
						// 取消时不做处理
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						})
						.create();
				dlg.show();
			}
		});
		//绘制样条曲线
		rdb_tools_main_create_bspline_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only selects the library tool; the other checkboxes are left as they are.
				MdrawLib.mdrawSettool(-214,"",1.0);

			}
		});

		//画点属性查询
		rdb_tools_main_tool_find_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning on point query also turns off point creation, so taps are not taken for
				// both.
				cleanCheckRadioButtonStatus(rdb_tools_main_tool_find_three);
				b_ifprism_point = false;
				rdb_tools_main_create_point_two.setChecked(false);
				txt_main_show_state.setText("画点属性查询！");
			}
		});
		rdb_tools_main_tool_point_end_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ending the point tool brings back the second-level bar and hides the point
				// panel, reversing what selecting the point tool did.
				m_urrent_blkname = "";
				
				b_ifprism_point = false;
				rdb_tools_main_create_point_two.setChecked(false);
	
				hsv_scroll_two.setVisibility(View.VISIBLE);
				layout_tools_main_tool_find_three.setVisibility(View.GONE);
			}
		});

		//线的三级菜单的设置
		rdb_tools_main_tool_line_cose_three.setOnClickListener(new View.OnClickListener() {
			// Ending line mode unchecks both two-point tools and the line query, then restores the
			// second-level bar and the create layout.
			@Override
			public void onClick(View v) {
				b_ifprism_point=false;
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_tool_line_find_three.setChecked(false);
				txt_main_show_state.setText("正在操作结束！");
				
				hsv_scroll_two.setVisibility(View.VISIBLE);
				layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
				
				layout_open_create.setVisibility(View.VISIBLE);
				
			}
		});
		rdb_tools_main_tool_line_find_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanCheckRadioButtonStatus(rdb_tools_main_tool_line_find_three);
				b_ifprism_point=false;
				//判断图层是否被锁
				MdrawLib.check_current_layer_islock(context);
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				txt_main_show_state.setText("画线属性查询！");
			}
		});
		// Undo and redo are sent to the library as command strings. Afterwards the point and line
		// creation boxes are unchecked, so the next tap selects a tool afresh.
		rdb_tools_main_tool_point_undo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("UNDO");
				myview.postInvalidate();
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_tool_line_find_three.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);
				txt_main_show_state.setText("正在操作UNDO！");
			}
		});
		rdb_tools_main_tool_point_redo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("REDO");
				myview.postInvalidate();
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_tool_line_find_three.setChecked(false);
				rdb_tools_main_create_point_two.setChecked(false);
				txt_main_show_state.setText("正在操作REDO！");
			}
		});
		rdb_tools_main_tool_line_undo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("UNDO");
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作UNDO！");
			}
		});
		rdb_tools_main_tool_line_redo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("REDO");
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作REDO！");
			}
		});
		//线丈量
		rdb_tools_main_tool_line_measure_three.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				b_ifprism_point=false;
				battleamount_set_dialog();
				rdb_tools_main_connecting_two_points.setChecked(false);
				rdb_tools_main_create_line_two.setChecked(false);
				rdb_tools_main_tool_line_find_three.setChecked(false);
				txt_main_show_state.setText("正在操作丈量！");
			}
		});



		rdb_tools_main_tool_polylines_cose_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// drawPolyline must run while the polyline box is still checked. The
				// setChecked(false) below clears it, so moving that line above this test would
				// silently skip the final call.
				if(rdb_tools_main_create_polyline_two.isChecked()){
					boolean bSurvery = false;
					drawPolyline("", 0.0, 0.0, 0.0,
							"", false, true, bSurvery);
				}
				b_ifprism_point=false;
				rdb_tools_main_create_polyline_two.setChecked(false);
				txt_main_show_state.setText("正在操作结束!");
				myview.mdraw_dx=0F;
				myview.mdraw_dy=0F;
				list_rokelnine_mdraw.clear();
				list_point_coordinate_broken_line.clear();
				layout_open_create.setVisibility(View.VISIBLE);
				layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
				hsv_scroll_two.setVisibility(View.VISIBLE);
			}
		});

		rdb_tools_main_tool_polylines_cose_beginandend_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same ordering as the end button, but with the two boolean flags swapped: true,
				// false here against false, true there.
				if(rdb_tools_main_create_polyline_two.isChecked()){
					boolean bSurvery = false;
					drawPolyline("", 0.0, 0.0, 0.0,
							"", true, false, bSurvery);
				}
				// colsbrokenline runs before line_id_list is cleared; keep that order when
				// editing.
				rdb_tools_main_create_polyline_two.setChecked(false);
				colsbrokenline();
				line_id_list.clear();
				
				b_ifprism_point=false;
				txt_main_show_state.setText("正在操作全闭合！");
				myview.mdraw_dx=0F;
				myview.mdraw_dy=0F;
				list_rokelnine_mdraw.clear();
				layout_open_create.setVisibility(View.VISIBLE);
				layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
				hsv_scroll_two.setVisibility(View.VISIBLE);
			}
		});
		//查询多义线
		rdb_tools_main_tool_polylines_find_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作查询属性！");

			}
		});
		rdb_tools_main_tool_polylines_undo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("UNDO");
				myview.postInvalidate();

				rdb_tools_main_create_polyline_two.setChecked(false);
				txt_main_show_state.setText("正在操作UNDO！");
			}
		});
		rdb_tools_main_tool_polylines_redo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("REDO");
				myview.postInvalidate();

				rdb_tools_main_create_polyline_two.setChecked(false);
				txt_main_show_state.setText("正在操作REDO！");
			}
		});

		//多义线丈量
		rdb_tools_main_tool_polylines_measure_three.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				rdb_tools_main_create_polyline_two.setChecked(false);
				b_ifprism_point=false;
				battleamount_set_dialog();
				rdb_tools_main_create_polyline_two.setChecked(false);
				txt_main_show_state.setText("正在操作丈量！");
			}
		});

		rdb_tools_main_tool_circle_cose_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作闭合！");
				rdb_tools_main_create_polygon_two.setChecked(false);
				
				try {
					list_polygon3D.clear();
				} catch (Exception e) {
					
					e.printStackTrace();
				}

			}
		});
		//圆的 属性查询
		rdb_tools_main_tool_circle_find_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作属性查询！");

			}
		});
		//撤销
		rdb_tools_main_tool_circle_undo_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作UNDO！");

			}
		});
		//重做
		rdb_tools_main_tool_circle_redo_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作REDO！");

			}
		});



		//多边形
		rdb_tools_main_tool_polygon_cose_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rdb_tools_main_create_polygon_two.setChecked(false);
				txt_main_show_state.setText("正在操作闭合！");
				b_ifprism_point=false;
				myview.mdraw_dx=0F;
				myview.mdraw_dy=0F;
				// mdrawsa() runs after the offsets are zeroed and before list_polygon_mdraw is
				// cleared.
				mdrawsa();
				hsv_scroll_two.setVisibility(View.VISIBLE);
				layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
				layout_open_create.setVisibility(View.VISIBLE);
				
				try {
					list_polygon_mdraw.clear();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		//查询多边形
		rdb_tools_main_tool_polygon_find_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作查询多边形属性！");

			}
		});
		rdb_tools_main_tool_polygon_undo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("UNDO");
				txt_main_show_state.setText("正在操作UNDO！");
			}
		});
		rdb_tools_main_tool_polygon_redo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawRun("REDO");
				txt_main_show_state.setText("正在操作REDO！");
			}
		});
		//点线闭合
		rdb_tools_main_tool_pointandline_cose_beginandend_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closing point-and-line keeps its panel open so drawing can go on. Only the end
				// button hides it.
				layout_tools_main_tool_pointandline_three.setVisibility(View.VISIBLE);
				layout_open_create.setVisibility(View.VISIBLE);
				m_urrent_blkname = "";
				b_ifprism_point=false;
				txt_main_show_state.setText("正在操作闭合！");
				// Closing with an empty point list leaves the drawing untouched. After a close the
				// list is emptied so the next segment starts with no points.
				if(list_pointdate.size()>0){
					mdrawpointandlinecolse();
					list_pointdate.clear();
				}
			}
		});
		rdb_tools_main_tool_pointandline_cose_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				b_ifprism_point=false;
				m_urrent_blkname = "";
				
				hsv_scroll_two.setVisibility(View.VISIBLE);
				layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
				layout_open_create.setVisibility(View.VISIBLE);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				// list_pointdate and list_str are static, so clearing them here empties them for
				// every reader of Activity_main.list_pointdate and list_str.
				list_pointdate.clear();
				list_str.clear();
				txt_main_show_state.setText("正在操作结束！");
				
				try {
					list_pointdate.clear();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		});
		//查询点线
		rdb_tools_main_tool_pointandline_find_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作属性查询！");
			}
		});
		rdb_tools_main_tool_pointandline_undo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作UNDO！");
				MdrawLib.mdrawRun("UNDO");
			}
		});
		rdb_tools_main_tool_pointandline_redo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作REDO！");
				MdrawLib.mdrawRun("REDO");
			}
		});
		rdb_tools_main_tool_simplecode_cose_beginandend_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closing simple-code keeps its panel open. Only the end button hides it and
				// unchecks the tool.
				layout_tools_main_tool_simplecode_three.setVisibility(View.VISIBLE);
				layout_open_create.setVisibility(View.VISIBLE);
				m_urrent_blkname = "";
				b_ifprism_point=false;
				txt_main_show_state.setText("正在操作闭合！");
				// Same rule as the point-and-line close: nothing happens on an empty list, and the
				// list is emptied after closing.
				if(list_pointdate.size()>0){
					mdrawpointandlinecolse();
					list_pointdate.clear();
				}
			}
		});
		// The end button resets the block name, hides the panel, unchecks both point-and-line and
		// simple-code, and empties the shared point and string lists.
		rdb_tools_main_tool_simplecode_cose_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				b_ifprism_point=false;
				m_urrent_blkname = "";
				
				hsv_scroll_two.setVisibility(View.VISIBLE);
				layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
				layout_open_create.setVisibility(View.VISIBLE);
				rdb_tools_main_create_pointandline_two.setChecked(false);
				rdb_tools_main_create_simplecode_draw.setChecked(false);
				list_pointdate.clear();
				list_str.clear();
				txt_main_show_state.setText("正在操作结束！");
				
				try {
					list_pointdate.clear();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		});

		rdb_tools_main_tool_simplecode_find_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作属性查询！");
			}
		});
		rdb_tools_main_tool_simplecode_undo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作UNDO！");
				MdrawLib.mdrawRun("UNDO");
			}
		});
		rdb_tools_main_tool_simplecode_redo_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				txt_main_show_state.setText("正在操作REDO！");
				MdrawLib.mdrawRun("REDO");
			}
		});

    }
}
