package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.util.ArrayList;
import java.util.List;

/**
 * Main drawing screen. The tool check boxes behave as one exclusive group, enforced by hand:
 * checking a box unchecks every other tool box, and each box's unchecked branch hides what it
 * showed. Lint's ShowToast check, which flags toasts created without show(), is turned off for
 * this class.
 */
@SuppressLint("ShowToast")
public class Activity_main extends Activity {
    
    /**
     * Used to inflate the bluetooth menu and to build intents. It must be assigned before any
     * toolbar handler runs, because the handlers use it directly.
     */
    private Context context = null;
    // Parent passed when inflating the bluetooth menu
    private ViewGroup root = null;
    
    /**
     * Second toolbar row. It is shared by most panels together with layout_tracks_two, so panels
     * show it last and unchecked boxes hide it.
     */
    private HorizontalScrollView hsv_scroll_two;

	private LinearLayout layout_tools_main_tool_find_three;
	private LinearLayout layout_tools_main_tool_line_findandcolse_three;
	private LinearLayout layout_tools_main_tool_polylines_three;
	private LinearLayout layout_tools_main_tool_polygon_three;
	private LinearLayout layout_tools_main_tool_stake_three;
	private LinearLayout layout_tools_main_tool_symbolselect_three;
 	private LinearLayout layout_tools_main_tool_symbolselect_two;
 	
	/**
	 * Shown and hidden together with hsv_scroll_two in every handler.
	 */
	private LinearLayout layout_tracks_two;

	
    // Device_bluetooth class implementation object
    private Device_bluetooth_do bluetooth_do = null;
    // Bluetooth menu popup
    private PopupWindow pwBluetoothMenu = null;
           
    // The first-level "Tools" directory for the main toolbar implementation   Object 
    public CheckBox rdb_tools_main_set_linelibrary;//Checkbox Select line library
    public CheckBox rdb_tools_main_set_symbolselect;//Checkbox symbol library 
    public CheckBox rdb_tools_main_set_stake;//Checkbox stake out 
    private CheckBox rdb_tools_main_set_layers;//Checkbox SetLayer 
    private CheckBox rdb_tools_main_set_color;//Checkbox SetColor
    private CheckBox rdb_tools_main_set_set;//Checkbox set
    public CheckBox rdb_tools_main_set_esc;//Checkbox exit
    
    private CheckBox rdb_tools_main_open_bluetooth;//Checkbox bluetooth scanning equipment 
    private CheckBox rdb_tools_main_open_file;//Checkbox open file
    private CheckBox rdb_tools_main_open_show;//Checkbox showtool
    private CheckBox rdb_tools_main_open_insert;//Checkbox open insert
    private CheckBox rdb_tools_main_open_create;//Checkbox open draw
    private CheckBox rdb_tools_main_open_connect_two_pt;//Check box to connect two points drawing  
    private CheckBox rdb_tools_main_open_editor;//Check box open edit
    private CheckBox rdb_tools_main_open_callout;//Check box open annotation 
    private CheckBox rdb_tools_main_open_simple_code_drawing;//Check box code generation  drawing
    private CheckBox rdb_tools_main_open_tool;//Check Box open tool   
    
    private CheckBox rdb_tools_main_editor_undo; // Check Box undo
    private CheckBox rdb_tools_main_editor_redo; // Check box redo
    
    private CheckBox rdb_tools_main_create_edit_two; // edit
    public CheckBox rdb_tools_main_create_line_two; // Draw a line   
    public CheckBox rdb_tools_main_create_point_two; // Draw points
    public CheckBox rdb_tools_main_create_pointandline_two; //  Points and lines drawing
    public CheckBox rdb_tools_main_connecting_two_points; // Connect two points to continue drawing  
    public CheckBox rdb_tools_main_create_simplecode_draw; // Code generation drawing
    public CheckBox rdb_tools_main_create_beside_draw;
    public CheckBox rdb_tools_main_create_polyline_two; // Polyline
    public CheckBox rdb_tools_main_create_polygon_two; // Polygon
    private CheckBox rdb_tools_main_create_rectangle_two; //   Rectangle 
    public CheckBox rdb_tools_main_create_circle_two; // Draw circle 
    private CheckBox rdb_tools_main_create_circle2pt_two; // Draw circle by two points 
    private CheckBox rdb_tools_main_create_circle3pt_two; // Draw circle by three points
    private CheckBox rdb_tools_main_create_arc_cse_two; //  Draw arc 
    private CheckBox rdb_tools_main_create_arc_sem_two; //   Draw arc(2)
    private CheckBox rdb_tools_main_create_ellipse_two; //     Draw ellipse   
    private CheckBox rdb_tools_main_create_bspline_two; //    B-spline  
    private CheckBox rdb_tools_main_create_text_two; //   Draw text

    
    /**
     * Clicked from code when the edit panel opens. A click on a radio button only checks it and
     * never unchecks it.
     */
    private RadioButton rdb_tools_main_editor_select_two; //  Select
    
    private LinearLayout layout_open_file; //    open file
    private LinearLayout layout_show_tool; //   Show Tool
    private LinearLayout layout_open_show; //   show
    public TextView txt_main_show_state;//   Status
    private LinearLayout layout_open_insert; //   Insert tool
    private LinearLayout layout_open_create; //    Create tool
    private LinearLayout layout_open_editor; //  edit tool 
    private LinearLayout layout_show_callout; //    Annotation tool
    
    private LinearLayout layout_tools_main_tool_pointandline_three;   //   Points and lines
    private LinearLayout layout_tools_main_tool_simplecode_three;   //  Code Generation
    
	// Temporarily stored coordinates
    private List<double[]> list_coordinate = new ArrayList<double[]>();
    
	/**
	 * Static, so it is shared by every instance of this activity and reachable without one. Undo
	 * and redo repaint it and need it to be non-null.
	 */
	public static MdrawView myview = null;
	
	// Wires the main toolbar's check boxes to show their tool layouts and update the status text
	private void monitorToolsMain() {
	
		// End command. Only the change to checked does anything; unchecking this box runs no code.
		// The uncheck list below covers every tool box except this one.
		rdb_tools_main_set_esc.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						 // Each setChecked(false) below runs that box's listener at once, but only
						 // if the box was checked. CompoundButton does not notify when the state
						 // does not change. So in practice only the previously active box runs its
						 // unchecked branch here, and it runs before the next line.
						 if (isChecked) {
							 
							 hsv_scroll_two.setVisibility(View.GONE);
							 layout_tracks_two.setVisibility(View.GONE);
							 
							 layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							 layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							 layout_open_show.setVisibility(View.GONE);	
							 layout_open_insert.setVisibility(View.GONE);
							 layout_open_editor.setVisibility(View.GONE);
							 layout_show_callout.setVisibility(View.GONE);
							 layout_open_create.setVisibility(View.GONE);
							 layout_show_tool.setVisibility(View.GONE);
							 layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							 layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							 
							 txt_main_show_state.setText("正在操作结束命令！");
					        
				        	// Boxes that were already unchecked stay silent, so only the box that
				        	// was active runs its unchecked branch.
				        	rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
				        }				
					}
		});
		
		// Line library. It opens a dialog rather than a panel, so the shared row and all listed
		// panels are hidden and nothing is shown afterward.
		rdb_tools_main_set_linelibrary.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							
							line_type_set_dialog12();
							txt_main_show_state.setText("正在操作线型库！");
							
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
						}
						else
						{
							// Whenever the line library is unchecked, including through another
							// box's uncheck list, the circle box is unchecked as well.
							rdb_tools_main_create_circle_two.setChecked(false);
						}
						
					}
		});
		
		// Symbol library. It keeps the second row, showing it again after the uncheck calls.
		rdb_tools_main_set_symbolselect.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							// Only the listed panels are hidden. The find, line, polyline and
							// polygon panels keep their visibility.
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							
							// Coordinates gathered under an earlier tool are dropped when symbol
							// mode starts. The stake handler does the same; the other panels keep
							// them.
							list_coordinate.clear();
							txt_main_show_state.setText("正在操作符号库！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							
							// These three lines must stay after the setChecked(false) calls. For
							// example, if open_file was checked, its uncheck above runs
							// open_file's unchecked branch, which hides hsv_scroll_two,
							// layout_tracks_two and layout_open_file. These lines then bring the
							// row back. If they were moved above the uncheck calls, the row would
							// end up hidden.
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.VISIBLE);
						}
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							// Leaving symbol mode hides both symbol rows along with the shared
							// row.
							layout_tools_main_tool_symbolselect_two.setVisibility(View.GONE);
						}
						
					}
		});
		
		// Stake out. Its panel is shown without the second row, which this handler only hides.
		rdb_tools_main_set_stake.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							// Shown here and again after the uncheck calls, so the panel ends
							// visible whatever the sibling listeners hide.
							layout_tools_main_tool_stake_three.setVisibility(View.VISIBLE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							
							// As in symbol mode, pending coordinates are cleared on entering stake
							// out.
							list_coordinate.clear();
							txt_main_show_state.setText("正在操作放样！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							
							// Final show of the stake panel, after every sibling listener has run.
							layout_tools_main_tool_stake_three.setVisibility(View.VISIBLE);
						}
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
						}
						
					}
		});
			
		
		// Check box to open bluetooth device
		rdb_tools_main_open_bluetooth
				.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {

						// A check box toggles itself before onClick runs, so it is unchecked again
						// at once. This box therefore works as a plain button and is never left
						// checked in the exclusive group.
						rdb_tools_main_open_bluetooth.setChecked(false);

						// Initialize and open bluetooth  
						bluetooth_do.setup();

						// The popup and its two button listeners are built once and reused on
						// later clicks. bluetooth_do must already be set, since setup() above runs
						// on every click.
						if (pwBluetoothMenu == null) {
							LayoutInflater inflater = LayoutInflater.from(context);
							// While root is null, inflate returns the menu view itself, and the
							// two buttons are looked up in it. With a non-null root, the menu
							// would be added to root and root would be returned instead.
							View vOptions = inflater.inflate(
									R.layout.device_bluetooth_menu, root);
							Button btn_scan_bluetooth = (Button) vOptions
									.findViewById(R.id.btn_scan_bluetooth);
							Button btn_enable_visible = (Button) vOptions
									.findViewById(R.id.btn_enable_visible);

							// Created non-focusable; focus is enabled below, before the popup is
							// first shown.
							pwBluetoothMenu = new PopupWindow(vOptions,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT, false);
							// A background drawable is set so that outside touches and the back
							// key dismiss the popup. On older platform versions,
							// setOutsideTouchable has no effect without a background.
							pwBluetoothMenu
									.setBackgroundDrawable(new BitmapDrawable());
							pwBluetoothMenu.setOutsideTouchable(true);
							// Being focusable lets the popup receive the back key rather than the
							// activity.
							pwBluetoothMenu.setFocusable(true);
							
							btn_scan_bluetooth.setOnClickListener(new View.OnClickListener() {
								public void onClick(View arg0) {
									// Dismissed first so the menu is not left on screen under the
									// device list.
									pwBluetoothMenu.dismiss();
									//Make it discoverable
									bluetooth_do.ensureDiscoverable();
									//Open the bluetooth device list
									Intent intentServer = new Intent(
										context,
										Device_bluetooth_devicelist.class);
									// The result comes back with the request code given here
									startActivityForResult(intentServer, 10000001);
								}
							});

							// Click the "Make Bluetooth Visible(MakeDiscoverable)" menu button 
							btn_enable_visible.setOnClickListener(new View.OnClickListener() {
								public void onClick(View arg0) {
									// Dismissed before making the device discoverable, as with the
									// scan button.
									pwBluetoothMenu.dismiss();
									//Make it discoverable
									bluetooth_do.ensureDiscoverable();								
									mdrawdialog();
								}
							});			
						}
						// Get the main view to display 
						View view_local = findViewById(R.id.hsv_scroll_one);
						// Get the top node 
						View view_parent = findViewById(R.id.layout_activity);
						// Array to receive data 
						int[] location1 = new int[2];
						int[] location2 = new int[2];
						// Store the absolute viewX, viewY positions to location1[0], location1[1] 
						rdb_tools_main_open_bluetooth.getLocationOnScreen(location1);
						// Absolute position of the store element to location2[0], location2[1] 
						view_parent.getLocationOnScreen(location2);
						// Horizontal offset of the button within the parent 
						int x = location1[0] - location2[0];
						// View height for moving up and down 
						int y = view_local.getHeight();
						// Pop-up positioning, the button is aligned to avoid covering 
						pwBluetoothMenu.showAtLocation(view_parent,
										Gravity.BOTTOM | Gravity.LEFT, x, y);
						

					}
				});

		// File panel. Like the other panel boxes, it hides the other panels, unchecks every other
		// tool box, and then shows the shared row and its own panel. Unchecking it hides all
		// three.
		rdb_tools_main_open_file.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示文件工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							// Placed after the uncheck calls because an unchecked sibling's branch
							// hides the shared row.
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
							layout_open_file.setVisibility(View.VISIBLE);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
						}
				        
					}
		});
				
		// Browse panel. Its own panel can be shown before the uncheck calls because no sibling's
		// unchecked branch hides layout_open_show; only the shared row must come last.
		rdb_tools_main_open_show.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.VISIBLE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示浏览工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
				        }			
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
						}
					}
		});
		
		// Insert panel, following the same pattern as the file panel.
		rdb_tools_main_open_insert.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);
							layout_open_insert.setVisibility(View.VISIBLE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示插入工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_open_insert.setVisibility(View.GONE);
						}
					}
		});
		
		// Draw panel. The connect-two-points and code drawing boxes also show layout_open_create.
		rdb_tools_main_open_create.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.VISIBLE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示绘图工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
						}
					}
		});
		
		// Opens the draw panel with connect-two-points mode switched on.
		rdb_tools_main_open_connect_two_pt.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.VISIBLE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示绘图工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
							rdb_tools_main_create_edit_two.setChecked(false);
							// Unchecked here so that the click below always turns it on.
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
							rdb_tools_main_create_point_two.setChecked(false);
							// performClick toggles the box, so it relies on the uncheck of
							// connecting_two_points above: starting unchecked, the box becomes
							// checked and its click handling runs. If it had been left checked,
							// the click would turn it off instead. setChecked(true) then fixes the
							// final state as checked.
							rdb_tools_main_connecting_two_points.performClick();
                            rdb_tools_main_connecting_two_points.setChecked(true);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							// Leaving this panel also ends connect-two-points mode.
							rdb_tools_main_connecting_two_points.setChecked(false);
						}
					}
		});
		
		// Opens the draw panel with code generation drawing switched on.
		rdb_tools_main_open_simple_code_drawing.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.VISIBLE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示绘图工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							// Uses the same uncheck-then-click order as connect two points: the
							// uncheck of create_simplecode_draw above makes this click turn it on,
							// and setChecked(true) fixes the final state.
							rdb_tools_main_create_simplecode_draw.performClick();
                            rdb_tools_main_create_simplecode_draw.setChecked(true);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							// Leaving this panel also ends code generation drawing.
							rdb_tools_main_create_simplecode_draw.setChecked(false);
						}
					}
		});
		
		// Edit panel.
		rdb_tools_main_open_editor.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							// Runs before the panels change, so the edit panel opens with select
							// already checked.
							rdb_tools_main_editor_select_two.performClick();
						
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.VISIBLE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示编辑工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
						}
					}
					
		});
		
		// Annotation panel, following the file panel pattern.
		rdb_tools_main_open_callout.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.VISIBLE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示标注工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_tool.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
						}
					}
		});
			
		// Tool panel, following the file panel pattern.
		rdb_tools_main_open_tool.setOnCheckedChangeListener(
				new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(
				            CompoundButton buttonView,
				            boolean isChecked) {
						
						if (isChecked) {
							layout_tools_main_tool_find_three.setVisibility(View.GONE);
							layout_tools_main_tool_stake_three.setVisibility(View.GONE);
							layout_tools_main_tool_line_findandcolse_three.setVisibility(View.GONE);
							layout_tools_main_tool_polylines_three.setVisibility(View.GONE);
							layout_tools_main_tool_symbolselect_three.setVisibility(View.GONE);
							layout_tools_main_tool_polygon_three.setVisibility(View.GONE);
							layout_open_file.setVisibility(View.GONE);
							layout_open_show.setVisibility(View.GONE);	
							layout_open_insert.setVisibility(View.GONE);
							layout_open_editor.setVisibility(View.GONE);
							layout_show_callout.setVisibility(View.GONE);
							layout_open_create.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.VISIBLE);
							layout_tools_main_tool_pointandline_three.setVisibility(View.GONE);
							layout_tools_main_tool_simplecode_three.setVisibility(View.GONE);
							txt_main_show_state.setText("正在显示工具栏！");
							
							rdb_tools_main_set_linelibrary.setChecked(false);
							rdb_tools_main_set_symbolselect.setChecked(false);
							rdb_tools_main_set_stake.setChecked(false);
							rdb_tools_main_open_file.setChecked(false);
							rdb_tools_main_open_show.setChecked(false);
							rdb_tools_main_open_insert.setChecked(false);
							rdb_tools_main_open_create.setChecked(false);
							rdb_tools_main_open_connect_two_pt.setChecked(false);
							rdb_tools_main_open_simple_code_drawing.setChecked(false);
							rdb_tools_main_open_editor.setChecked(false);
							rdb_tools_main_open_callout.setChecked(false);
							rdb_tools_main_set_layers.setChecked(false);
							rdb_tools_main_set_color.setChecked(false);
							rdb_tools_main_set_set.setChecked(false);
							rdb_tools_main_editor_undo.setChecked(false);
							rdb_tools_main_editor_redo.setChecked(false);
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
							rdb_tools_main_create_point_two.setChecked(false);
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
				        }
						else
						{
							hsv_scroll_two.setVisibility(View.GONE);
							layout_tracks_two.setVisibility(View.GONE);
							layout_show_tool.setVisibility(View.GONE);
						}
					}
		});
			
		// Undo and redo are momentary: the click runs the command, repaints and unchecks the box.
		// They have only click listeners, so the setChecked(false) calls in the other handlers
		// never run them.
		rdb_tools_main_editor_undo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The command is passed to the drawing library by name as a string.
				MdrawLib.mdrawRun("UNDO");		
				txt_main_show_state.setText("正在操作UNDO！");
				// Queues a repaint of the shared view so the result of the command becomes
				// visible. myview must be set by this point.
				myview.postInvalidate();
				rdb_tools_main_editor_undo.setChecked(false);
			}
		});
		
		rdb_tools_main_editor_redo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as undo, with the REDO command.
				MdrawLib.mdrawRun("REDO");	
				txt_main_show_state.setText("正在操作REDO！");
				myview.postInvalidate();
				rdb_tools_main_editor_redo.setChecked(false);
			}
		});
		
		// Color, layers and settings are momentary in the same way: the click runs its action and
		// the box is unchecked again.
		rdb_tools_main_set_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				color_set_dialog();
				rdb_tools_main_set_color.setChecked(false);
			}
		});
		
		rdb_tools_main_set_layers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				managerlayer();
				rdb_tools_main_set_layers.setChecked(false);
			}
		});
		
		rdb_tools_main_set_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the settings screen. Nothing is read back from it in this handler.
				Intent intent = new Intent(context, Activity_settings.class);
				startActivity(intent);
				rdb_tools_main_set_set.setChecked(false);
			}
		});

	}
}
