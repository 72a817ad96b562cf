package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawDef;
import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import com.TalleRio.Lib.ToolDlg;
import com.selmeria.instrument.GeneralLib;
import com.selmeria.instrument.GpsAndroid;
import com.selmeria.instrument.GpsContent;
import com.selmeria.instrument.GpsOuterDevice;
import com.selmeria.instrument.Instrument;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint check for a Toast that is created but not shown in the same expression.
 *
 * Warnings for deprecated calls, unused members and unchecked casts are turned off for the whole
 * class, so the compiler will not flag a field that is bound here but never read. The ShowToast
 * lint check, which flags a Toast built without show(), is also off.
 *
 * in this view we doing most jobs.
 *
 * Main drawing screen. The tool check boxes behave as one exclusive group, enforced by hand:
 * checking a box unchecks every other tool box, and each box's unchecked branch hides what it
 * showed. Lint's ShowToast check, which flags toasts created without show(), is turned off for
 * this class.
 *
 * The lint suppression covers the whole class; every Toast built here calls show().
 *
 * 主界面Activity
 */
@SuppressWarnings({ "deprecation", "unused", "unchecked" })
@SuppressLint("ShowToast")
public class Activity_main extends Activity {

	//蓝牙开关提示文本框
	/**
	 * Static, so one field is shared by every instance of this activity, and the last assigned
	 * view is the one updated.
	 */
	private static TextView txt_main_stool_bluetooth_close;
	/**
	 * Shared by every instance of this activity. It is assigned in onCreate and stays null before
	 * that.
	 */
	// This field belongs to the class, not the instance, so every Activity_main shares the same
	// drawing view. It starts as null and has to be assigned before initialControls adds it to the
	// layout.
	/**
	 * Static, so it is shared by every instance of this activity and reachable without one. Undo
	 * and redo repaint it and need it to be non-null.
	 *
	 * These static fields are shared by all instances and outlive any single Activity_main. myview
	 * starts null, and the handlers call myview.postInvalidate() and write mdraw_dx and mdraw_dy
	 * on it. It must be assigned before any tool is tapped.
	 *
	 * Every drawing method below calls postInvalidate on this shared view, so it must be assigned
	 * before any of them runs.
	 *
	 * Static and read by moveToScreenCenter. It must be assigned before any point is received,
	 * because recentring reads its size.
	 */
	public static MdrawView myview = null;
	/**
	 * These are static so the file-loading thread and other classes can reach the folder and the
	 * drawing view.
	 */
	public static String SYSTEM_DIR = "";
	//地址
	public static String WEB_STRING="http://www.tallerio.net";
	/**
	 * Each request code must differ from the others so a returned result can be matched to the
	 * action that started it.
	 */
	//=========requestcode=================
	private static int FLAG_IMAGE_CAPTURE = 2011001;
	private static int FLAG_VIDEO_CAPTURE = 2011002;
	private static int FLAG_RECORD_SOUND = 2011003;
	private static int FLAG_IMAGE_EXPLORER = 2011004;
	private static int FLAG_OPEN_FILE = 555;
	private static int FLAG_ONLINE_FILE = 666;

	/**
	 * These static lists belong to the process, not the activity. onCreate does not clear them, so
	 * their contents outlive a recreated activity.
	 */
	private static List<BlockInfo> m_blockinfo_list = new ArrayList<BlockInfo>();
	public static List<CategoryInfoBean> list_linelibrarybean = new ArrayList<CategoryInfoBean>();
	/**
	 * Static and shared across instances, and emptied by cleanCheckRadioButtonStatus.
	 *
	 * These lists are static, so every instance of the activity shares them. list_str holds the
	 * numbers used for duplicate checks.
	 */
	public static List<Pointdate> list_pointdate = new ArrayList<Pointdate>();
	public static List<Pointdate> list_pintdate_packet = new ArrayList<Pointdate>();
	public static List<int[]> list_double=new ArrayList<int[]>();
	public static List<String> list_str=new ArrayList<String>();

	// 界面控件
	//运动轨迹
	/**
	 * Second toolbar row. It is shared by most panels together with layout_tracks_two, so panels
	 * show it last and unchecked boxes hide it.
	 */
	private HorizontalScrollView hsv_scroll_two;
	//控件定义
	private ImageButton ibtn_gps;
	private ImageButton ibtn_height;
	//开始图形原始页面按钮
	private RelativeLayout layout_main;
	// Panels for the menu levels. Each one is assigned only in initialControls, so it is null
	// until that method has run.
	private LinearLayout layout_main_stool_state;
	private LinearLayout layout_open_create; //    Create tool
	private LinearLayout layout_open_editor; //  edit tool 
	private LinearLayout layout_open_file; //    open file
	private LinearLayout layout_open_insert; //   Insert tool
	private LinearLayout layout_open_show; //   show
	private LinearLayout layout_show_callout; //    Annotation tool
	private LinearLayout layout_show_tool; //   Show Tool
	private LinearLayout layout_tools_main_tool_find_three;
	private LinearLayout layout_tools_main_tool_line_findandcolse_three;
	private LinearLayout layout_tools_main_tool_pointandline_three;   //   Points and lines
	private LinearLayout layout_tools_main_tool_polygon_three;
	private LinearLayout layout_tools_main_tool_polylines_three;
	private LinearLayout layout_tools_main_tool_simplecode_three;   //  Code Generation
	private LinearLayout layout_tools_main_tool_stake_three;
	private LinearLayout layout_tools_main_tool_symbolselect_three;
	private LinearLayout layout_tools_main_tool_symbolselect_two;
	/**
	 * Shown and hidden together with hsv_scroll_two in every handler.
	 */
	private LinearLayout layout_tracks_two;
	// Horizontal list for quick symbol selection. It is found like the other views, so the layout
	// entry for its id must be this exact class or the cast fails.
	private SelmeriaHorizontalListView list_symbolselect_adapter;
	public CateGoryList mCategoryListSearch;
	public CateGoryList mCategoryListUsually;
	private RadioGroup radioGroup_open_editor;
	//一级菜单
	private RadioButton rdb_tools_main_blocks_list_two;
	private RadioButton rdb_tools_main_callout_dim1_two;
	private RadioButton rdb_tools_main_callout_dim3_two;
	private RadioButton rdb_tools_main_cass_symbol_component;//市政部件
	private RadioButton rdb_tools_main_cass_symbol_dldw;//独立地物
	private RadioButton rdb_tools_main_cass_symbol_dlj;//地类界
	private RadioButton rdb_tools_main_cass_symbol_dlss;//独立设施
	private RadioButton rdb_tools_main_cass_symbol_dmtz;//地貌土质
	private RadioButton rdb_tools_main_cass_symbol_gcd;//高程点
	private RadioButton rdb_tools_main_cass_symbol_gxyz;//管线与
	private RadioButton rdb_tools_main_cass_symbol_jj;//境界
	private RadioButton rdb_tools_main_cass_symbol_jmd;//居民地
	private RadioButton rdb_tools_main_cass_symbol_kzd;//控制点
	private RadioButton rdb_tools_main_cass_symbol_sxss;//水系设施
	private RadioButton rdb_tools_main_cass_symbol_zbtz;//植被土质
	//浅蓝色选项字体
	//连接两点；
	public CheckBox rdb_tools_main_connecting_two_points; // Connect two points to continue drawing  
	// Unlike the public CheckBox groups above, these drawing options can be reached only from
	// inside this class.
	//圆弧；
	private CheckBox rdb_tools_main_create_arc_cse_two; //  Draw arc 
	//圆弧；
	private CheckBox rdb_tools_main_create_arc_sem_two; //   Draw arc(2)
	private CheckBox rdb_tools_main_create_arc_sme_two;//圆弧；
	//二级子菜单
	public CheckBox rdb_tools_main_create_beside_draw;//偏心测量+简码绘图；
	//样条曲线；
	private CheckBox rdb_tools_main_create_bspline_two; //    B-spline  
	//圆
	private CheckBox rdb_tools_main_create_circle2pt_two; // Draw circle by two points 
	//圆
	private CheckBox rdb_tools_main_create_circle3pt_two; // Draw circle by three points
	//圆
	public CheckBox rdb_tools_main_create_circle_two; // Draw circle 
	//徒手绘制；
	private CheckBox rdb_tools_main_create_edit_two; // edit
	//椭圆
	private CheckBox rdb_tools_main_create_ellipse_two; //     Draw ellipse   
	//画线；
	public CheckBox rdb_tools_main_create_line_two; // Draw a line   
	//画点；
	public CheckBox rdb_tools_main_create_point_two; // Draw points
	//点线；
	public CheckBox rdb_tools_main_create_pointandline_two; //  Points and lines drawing
	//多边形；
	public CheckBox rdb_tools_main_create_polygon_two; // Polygon
	public CheckBox rdb_tools_main_create_polyline_two; // Polyline
	//矩形；
	private CheckBox rdb_tools_main_create_rectangle_two; //   Rectangle 
	//简码绘图
	//简码绘图；
	public CheckBox rdb_tools_main_create_simplecode_draw; // Code generation drawing
	//文字；
	private CheckBox rdb_tools_main_create_text_two; //   Draw text
	private RadioButton rdb_tools_main_download_file_two;
	private RadioButton rdb_tools_main_editor_array_two;
	private RadioButton rdb_tools_main_editor_copy_two;
	private RadioButton rdb_tools_main_editor_delete_two;
	private RadioButton rdb_tools_main_editor_explode_two;
	private RadioButton rdb_tools_main_editor_extend_two;
	private RadioButton rdb_tools_main_editor_move_two;
	private RadioButton rdb_tools_main_editor_offset_two;
	private RadioButton rdb_tools_main_editor_paste_two;
	/**
	 * parents activity's controls value
	 *
	 */
	private CheckBox rdb_tools_main_editor_redo; // Check box redo
	private RadioButton rdb_tools_main_editor_rotation_two;
	private RadioButton rdb_tools_main_editor_scale_two;
	/**
	 * Clicked from code when the edit panel opens. A click on a radio button only checks it and
	 * never unchecks it.
	 */
	private RadioButton rdb_tools_main_editor_select_two; //  Select
	private RadioButton rdb_tools_main_editor_trim_two;
	private CheckBox rdb_tools_main_editor_undo; // Check Box undo
	private RadioButton rdb_tools_main_insert_blocks_two;
	private RadioButton rdb_tools_main_insert_camera_two;
	private RadioButton rdb_tools_main_insert_compass_two;
	private RadioButton rdb_tools_main_insert_coord_two;
	private RadioButton rdb_tools_main_insert_images_two;
	private RadioButton rdb_tools_main_insert_micphone_two;
	private RadioButton rdb_tools_main_insert_sky_two;
	private RadioButton rdb_tools_main_insert_video_two;
	private RadioButton rdb_tools_main_new_file_two;
	private CheckBox rdb_tools_main_open_bluetooth;//Checkbox bluetooth scanning equipment 
	private CheckBox rdb_tools_main_open_callout;//Check box open annotation 
	private CheckBox rdb_tools_main_open_connect_two_pt;//Check box to connect two points drawing  
	private CheckBox rdb_tools_main_open_create;//Checkbox open draw
	private CheckBox rdb_tools_main_open_editor;//Check box open edit
	private CheckBox rdb_tools_main_open_file;//Checkbox open file
	private RadioButton rdb_tools_main_open_file_two;
	private CheckBox rdb_tools_main_open_insert;//Checkbox open insert
	private CheckBox rdb_tools_main_open_show;//Checkbox showtool
	private CheckBox rdb_tools_main_open_simple_code_drawing;//Check box code generation  drawing
	private CheckBox rdb_tools_main_open_tool;//Check Box open tool   
	private RadioButton rdb_tools_main_save_file_two;
	private RadioButton rdb_tools_main_set_building_and_facility;//工矿建（构）筑物及其它设施符号库
	private CheckBox rdb_tools_main_set_color;//Checkbox SetColor
	/**
	 * These four are public, so code outside this class can read or change their state directly.
	 */
	public CheckBox rdb_tools_main_set_esc;//Checkbox exit
	private CheckBox rdb_tools_main_set_layers;//Checkbox SetLayer 
	// The first-level "Tools" directory for the main toolbar implementation   Object 
	public CheckBox rdb_tools_main_set_linelibrary;//Checkbox Select line library
	private RadioButton rdb_tools_main_set_measure_and_point;//测量点及控制点符号库
	private RadioButton rdb_tools_main_set_pipeline_and_facility;//管线及附属设施符号库
	private RadioButton rdb_tools_main_set_residential_and_huangate;//居民地和栅栏符号库
	private RadioButton rdb_tools_main_set_river_and_facility;//水系及附属设施符号库
	private CheckBox rdb_tools_main_set_set;//Checkbox set
	public CheckBox rdb_tools_main_set_stake;//Checkbox stake out 
	public CheckBox rdb_tools_main_set_symbolselect;//Checkbox symbol library 
	private RadioButton rdb_tools_main_set_topography_and_soil;//地貌和土质符号库
	private RadioButton rdb_tools_main_set_transport_and_facility;//交通及附属设施符号库
	private RadioButton rdb_tools_main_set_vegetation;//植被符号库
	private RadioButton rdb_tools_main_show_pan_two;
	public RadioButton rdb_tools_main_tool_area_two;
	//圆的三级菜单
	private RadioButton rdb_tools_main_tool_circle_cose_three;
	private RadioButton rdb_tools_main_tool_circle_find_three;
	private RadioButton rdb_tools_main_tool_circle_redo_three;
	private RadioButton rdb_tools_main_tool_circle_undo_three;
	public RadioButton rdb_tools_main_tool_find_three;
	private RadioButton rdb_tools_main_tool_line_cose_three;
	public RadioButton rdb_tools_main_tool_line_find_three;
	private RadioButton rdb_tools_main_tool_line_measure_three;
	private RadioButton rdb_tools_main_tool_line_redo_three;
	private RadioButton rdb_tools_main_tool_line_undo_three;
	private RadioButton rdb_tools_main_tool_point_end_three;
	private RadioButton rdb_tools_main_tool_point_redo_three;
	private RadioButton rdb_tools_main_tool_point_undo_three;
	private RadioButton rdb_tools_main_tool_pointandline_cose_beginandend_three;
	private RadioButton rdb_tools_main_tool_pointandline_cose_three;
	private RadioButton rdb_tools_main_tool_pointandline_find_three;
	private RadioButton rdb_tools_main_tool_pointandline_redo_three;
	private RadioButton rdb_tools_main_tool_pointandline_undo_three;
	private RadioButton rdb_tools_main_tool_polygon_cose_three;
	private RadioButton rdb_tools_main_tool_polygon_find_three;
	private RadioButton rdb_tools_main_tool_polygon_redo_three;
	private RadioButton rdb_tools_main_tool_polygon_undo_three;
	private RadioButton rdb_tools_main_tool_polylines_cose_beginandend_three;
	private RadioButton rdb_tools_main_tool_polylines_cose_three;
	private RadioButton rdb_tools_main_tool_polylines_find_three;
	private RadioButton rdb_tools_main_tool_polylines_measure_three;
	private RadioButton rdb_tools_main_tool_polylines_redo_three;
	private RadioButton rdb_tools_main_tool_polylines_undo_three;
	public RadioButton rdb_tools_main_tool_ranging_two;
	private RadioButton rdb_tools_main_tool_screenshot_two;
	private RadioButton rdb_tools_main_tool_simplecode_cose_beginandend_three;
	private RadioButton rdb_tools_main_tool_simplecode_cose_three;
	private RadioButton rdb_tools_main_tool_simplecode_find_three;
	private RadioButton rdb_tools_main_tool_simplecode_redo_three;
	private RadioButton rdb_tools_main_tool_simplecode_undo_three;
	private RadioButton rdb_tools_main_tool_stake_definition_three;
	private RadioButton rdb_tools_main_tool_stake_keyboard_three;
	public RadioButton rdb_tools_main_tool_stake_line_three;
	private RadioButton rdb_tools_main_tool_stake_piles_three;
	public RadioButton rdb_tools_main_tool_stake_point_three;
	private RadioButton rdb_tools_main_upload_file_two;
	private RadioButton rdb_tools_main_zoom_fit_two;
	private RadioButton rdb_tools_main_zoom_in_two;
	private RadioButton rdb_tools_main_zoom_out_two;
	/**
	 * Every handler writes its status here and dereferences the widget fields directly. All of
	 * them must be bound before monitorToolscreate registers the listeners, or registration throws
	 * NullPointerException.
	 */
	// 显示测量状态数据项
	public TextView txt_main_show_state;//   Status
	private TextView txt_main_stool_location_state;
	private TextView txt_main_stool_satellite_number;
	private TextView txt_main_stool_state_h;
	private TextView txt_main_stool_state_x;
	private TextView txt_main_stool_state_y;

	private Aapplication app = null;
	/**
	 * Used to inflate the bluetooth menu and to build intents. It must be assigned before any
	 * toolbar handler runs, because the handlers use it directly.
	 *
	 * context starts null. The toasts and the layer-lock check pass it on as given, so it must be
	 * set before these listeners can fire.
	 */
	private Context context = null;// 当前对象
	/**
	 * Handler() binds to the looper of the thread running field initialisation, which here is the
	 * main thread. Posted work therefore runs on the UI thread.
	 */
	private Handler ownHandler = new Handler();
	// Parent passed when inflating the bluetooth menu
	//线型设置全局的变量
	private ViewGroup root = null;
	private ProgressDialog m_process_dlg = null;// 进度条对话框全局变量
	private String strImageCaptureFilename = "";

	private int m_color_value = 0;

	// 蓝牙对象
	// Device_bluetooth class implementation object
	// 连接蓝牙
	private Device_bluetooth_do bluetooth_do = null;
	// Bluetooth menu popup
	private PopupWindow pwBluetoothMenu = null;

	// GPS自动采集
	public View_gps_autocollect viewGpsAutoCollect = null;

	// 简码定义
	// 简码信息
	private DataSimpleCodeDefined simpleCodeDefined = new DataSimpleCodeDefined();

	// 连接两点
	//两点连线的第一点坐标
	public double[] dConnectingTwoPointsCoord = null;

	// 绘制折线
	//画多段线的全局变量
	private ArrayList<double[]> listVertexOfPolyline = new ArrayList<double[]>(); // 两个数字数组，X,Y
	private ArrayList<Integer> listVertexIdOfPolyline = new ArrayList<Integer>();

	// 测量距离中，两点距离
	/**
	 * Screen position of the first tap of a distance measurement. It is converted to drawing
	 * coordinates only when the distance is computed.
	 */
	private double d_countpointdistance_x_one = 0;
	private double d_countpointdistance_y_one = 0;
	/**
	 * Set to true by the first tap. Every later tap is then measured against the stored first
	 * point.
	 */
	public boolean b_ifenddistance = false;
	/**
	 * Every tool switch and close button below sets this back to false; none of these handlers
	 * sets it to true.
	 *
	 * Every tool handler in this class clears this flag, so it only survives until the next tool
	 * is chosen.
	 */
	//变量定义
	public boolean b_ifprism_point = false;
	//设置放样点
	//点放样参数	
	public double d_point_stake_x = 0;
	public double d_point_stake_y = 0;
	public double d_point_stake_h = 0;
	public double d_move_point_stake_x = 0;
	public double d_move_point_stake_y = 0;
	public double d_prism_Point_x = 0;
	public double d_prism_Point_y = 0;
	public double d_prism_Point_z = 0;
	private String str_tmp_text = "100";
	private static final int EXIT_TIME =5000;

	// 透明度（0~1的浮点值）
	private float m_alpha = 1.0F;
	// 当前文件名称
	private String strCurFilename = "";
	// 缺省保存路径
	private String strFilePathDefault = "";

	private Timer timerAutoSave = null;
	private long lSaveTimeFlag =0;// 保存时间标志
	private ArrayList<double[]> list_point_coordinate_are = new ArrayList<double[]>();
	/**
	 * Cleared only by the polyline end button.
	 */
	private ArrayList<double[]> list_point_coordinate_broken_line = new ArrayList<double[]>();
	/**
	 * The key is the decimal number without leading zeros. The value is the name passed to tool
	 * -216.
	 */
	private Map<String,String> mapCode=new HashMap<String,String>();
	private List<double[]> str_list = new ArrayList<double[]>();
	/**
	 * Bound to the main looper, for the same reason as ownHandler.
	 *
	 * Created with the field, on the thread that builds the activity. Runnables posted here run on
	 * that thread.
	 */
	private Handler mHandler =new Handler();
	private long firstExitTime = 0;
	/**
	 * Cleared only after a full polyline closure.
	 *
	 * Ids of lines created while measuring. The last id is the base line that the next measurement
	 * extends.
	 */
	// 用于画可丈量
	private List<Integer> line_id_list = new ArrayList<Integer>();//定义ID集合
	// 多边形（三维）
	/**
	 * Emptied when the polygon tool is switched on and again by the circle close button.
	 */
	//画三维线面的变量
	private List<double[]> list_polygon3D = new ArrayList<double[]>();//定义面积3D数组
	//画线面实时绘制的全局变量
	public List<double[]> list_polygon_mdraw=new ArrayList<double[]>();//定义面积mdraw数组
	private int polygon3Did = 0;
	// 折线（三维）
	private List<double[]> list_brokenline = new ArrayList<double[]>();//多义线点集合
	/**
	 * Polyline vertices in screen coordinates, in tap order.
	 */
	public List<double[]> list_brokenline_mdraw = new ArrayList<double[]>();//定义多义线mdraw数组
	// 放样点
	//线放样参数	
	//设置桩点数
	private int stakevalue = 0;
	//打桩状态
	private boolean b_linepilestatus = false;
	//距离已知状态
	private boolean b_linedistancestatus = false;
	// Temporarily stored coordinates
	//桩点坐标列表
	private List<double[]> list_coordinate = new ArrayList<double[]>();
	private String selectedItem = "1";
	// 线放样桩
	/*这个是桩位测量中的桩位测量用的标志位置，为了放样点小面板的开启，标示放样第一个点已经设置成功可以设置第二个点*/
	public boolean b_linestake_piles_two = false;
	/**
	 * Set after the stake line is drawn. Each later instrument point is counted as a pile until
	 * the button is pressed again.
	 */
	public boolean b_linestake_piles_three = false;

	// 编号
	public String roadnumber = "";
	public String housesnumber = "";
	public String hillsnumber = "";
	public String farmlandnumber = "";

	/**
	 * Default point category is "road".
	 *
	 * Remembers the last chosen type so the next dialog preselects it; it is only assigned from
	 * the spinner, so it always holds one of the four labels.
	 */
	public String pointselection = "道路";

	/**
	 * Reset to an empty string whenever the point, point-and-line or simple-code tools are ended
	 * or closed.
	 */
	public String m_current_blkname = "";
	public double d_min_value = 0;
	//绘制点的ID
	public int m_point_inde_id = 0;

	/**
	 * The two flags start opposite, yes selected and no cleared.
	 *
	 * These hold the connect choice from mdrawpointorlinedialog. They change only when OK is
	 * pressed or when yes is selected.
	 */
	public boolean b_radio_yes = true;
	public boolean b_radio_no = false;
	public ToolDlg m_dlg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is this activity and is used for the application cast and the library objects
		// below.
		context = this;
		app = ((Aapplication) ((Activity) context).getApplication());
		// Registers this instance with the application object. A recreated activity overwrites the
		// earlier registration.
		app.setActivityMain(this);
		// The resource holds only the folder name; the next line turns it into an absolute path
		// with a trailing slash. All later paths are built by plain concatenation and depend on
		// that slash. For example, with external storage at /storage/emulated/0 and a folder name
		// X, SYSTEM_DIR becomes /storage/emulated/0/X/.
		SYSTEM_DIR = getResources().getString(R.string.system_dir);
		// 绝对路径
		SYSTEM_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + SYSTEM_DIR + "/";
		// 缺省路径
		strFilePathDefault = SYSTEM_DIR + "home/";
		// File.mkdir creates only the last level, so home/ is created only when SYSTEM_DIR itself
		// already exists. Its boolean result is not checked here.
		File dirFile = new File(strFilePathDefault);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		// 验证地址
		String strVerificationUrl = "http://www.verification.example/cadyanzheng/";
		// The dialog helper gets the verification address at construction. MyNewFile is called
		// right away, before any coordinate system or code file is loaded.
		m_dlg=new ToolDlg(context, strVerificationUrl);
		m_dlg.MyNewFile();
		
		// 1、加载xml坐标系统
		app.readCoordinateSystemFromXml(SYSTEM_DIR);

		// 2、 读取外部设备XML
		app.readInstrumentFromXml(SYSTEM_DIR);
		// Like the two reads above, this needs SYSTEM_DIR already in its absolute form.
		app.readShowOptionsFromXml(SYSTEM_DIR);

		// 从assets复制简码文件到SimpleCode目录下
		String strCodeFolder = "SimpleCode";
		String strCodeFilePath = SYSTEM_DIR + strCodeFolder + "/";
		String strCodeFileUserDefined = strCodeFilePath + "UserDefined.txt";
		String strCodeFileJcode = strCodeFilePath + "JCODE.DEF";
		String strCodeFileWork = strCodeFilePath + "WORK.DEF";
		String strCodeFileXcodeSymbol = strCodeFilePath + "CodeSymbol.txt";
		// This must come before readSimpleCode. It places the code files under
		// SYSTEM_DIR/SimpleCode/, and the paths built above point into that folder.
		app.initSimpleCodeFromAssets(context, SYSTEM_DIR, strCodeFolder);
		// Reads four files from the SimpleCode folder: UserDefined.txt, JCODE.DEF, WORK.DEF and
		// CodeSymbol.txt.
		simpleCodeDefined.readSimpleCode(context, strCodeFileUserDefined,
				strCodeFileJcode, strCodeFileWork, strCodeFileXcodeSymbol);

		// 显示窗口
		myview = new MdrawView(this);
		// myview is static, so every onCreate replaces the view and its back-reference from any
		// earlier instance of this activity. m_main is set before the layout is applied.
		myview.m_main = this;
		setContentView(R.layout.activity_main);

		// 初始化蓝牙
		initBluetooth();
		// 初始化
		initialfirsttoolControls();
		initialControls();
		// 监听工具栏
		monitorToolsMain();

		monitorToolsfile();

		monitorToolscreate();

		monitorToolsshow();

		monitorToolscallout();

		monitorToolseditor();

		monitorTools();

		monitorToolsinsert();

		monitorstate();

		// 放样桩
		monitorstake();
		//图层符号
		monitorToolsSymbolLibrary();
		// 横向列表
		monitorHorizontalListView();
		// 初始显示
		int countpoint = 0;
		String statestring = "未定位";
		String colse = "未打开";

		// Initial status bar values: zero satellites, "not located" and "not opened".
		showmainstatetwo(countpoint, statestring, colse);

		// 初始化目录
		InitDir(SYSTEM_DIR);

		// Library setup order matters. It is initialised with the system folder, then a blank 1280
		// x 800 document is created, then a layer and a zoom-to-all. loadtemplate, loadSegment and
		// loadLinelibrary below run only after this document and layer exist.
		MdrawLib.mdrawInit(SYSTEM_DIR);
		MdrawLib.mdrawNewfile(1280, 800);
		MdrawLib.mdrawCreateLayer("mdraw", "mdraw", 0, 100, 1);
		MdrawLib.mdrawZoomall();// 缩放到全图
		// 加载模板
		loadtemplate();
		// 加载线段
		loadSegment();
		// 加载线型库
		loadLinelibrary();
		// 放大倍数为实际比例 1：1
		double scale = 1.0;
		MdrawLib.mdrawSetDefaultReal(18, scale);
		// This dereferences bluetooth_do, which starts as null. initBluetooth must therefore run
		// before this line. The same scale value goes to the drawing library and to the device
		// object, so change both together.
		bluetooth_do.setScale(scale);
		// images.zip under fonts/ is unpacked into photo/ on every onCreate, not only on first
		// launch.
		File resFile = new File(SYSTEM_DIR + "fonts/images.zip");
		unzip(resFile, SYSTEM_DIR + "photo/");

		// The title says "new file" because a blank document was just created in the library.
		setTitle(getResources().getString(R.string.app_name) + "-新文件");

		// 加载设备的设置
		initDevicesSettings();

		// 初始化GPS测量
		initGpsSurey();
	}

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

	/**
	 * initialize useful options
	 */
	private void initialfirsttoolControls() {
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
	public void showmainstate(double x, double y, double z) {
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
							
							line_type_set_dialog();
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
							layout_open_create.setVisibility(View.VISIBLE);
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
							hsv_scroll_two.setVisibility(View.VISIBLE);
							layout_tracks_two.setVisibility(View.VISIBLE);
							layout_open_create.setVisibility(View.VISIBLE);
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

	public void monitorToolsinsert() {
		rdb_tools_main_blocks_list_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		rdb_tools_main_insert_blocks_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		rdb_tools_main_insert_images_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				b_ifprism_point = false;
				Intent intentexplorer = new Intent(context, Activity_explorer.class);
				// Extensions are given without dots and separated by semicolons.
				intentexplorer.putExtra("extension", "jpg;png");
				startActivityForResult(intentexplorer, FLAG_IMAGE_EXPLORER);
			}
		});
		rdb_tools_main_insert_camera_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The photo is stored under SYSTEM_DIR/photo/, named by the current time
				strImageCaptureFilename = SYSTEM_DIR + "photo/";
				File tmpPhotoRootdir = new File(strImageCaptureFilename);
				// The folder must exist before the camera app writes to EXTRA_OUTPUT.
				tmpPhotoRootdir.mkdirs();
				SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
				String strFilename = sDateFormat.format(new Date());
				// The stamp has one-second resolution (8 date digits, "_", 6 time digits), so two
				// captures within the same second target the same file.
				strImageCaptureFilename += strFilename + ".jpg";
				Intent intentcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The path is kept in a field because only this method knows it; the camera
				// returns no file name when EXTRA_OUTPUT is given.
				intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(strImageCaptureFilename)));
				startActivityForResult(intentcamera, FLAG_IMAGE_CAPTURE);
			}
		});
		rdb_tools_main_insert_video_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentcamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		        startActivityForResult(intentcamera, FLAG_VIDEO_CAPTURE);
			}
		});
		rdb_tools_main_insert_micphone_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentcamera = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
				startActivityForResult(intentcamera, FLAG_RECORD_SOUND);
			}
		});
	}

	private void monitorToolsfile() {
		rdb_tools_main_new_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ask before discarding unsaved changes
				if (MdrawLib.mdrawRun("IS_MODIFY") == 1){
					AlertDialog msgdlg = new AlertDialog.Builder(Activity_main.this)
				   .setIcon(R.drawable.ic_launcher)
				   .setTitle("文件发生改变，是否舍弃修改并继续新建？")
				   .setPositiveButton("继续新建", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
				        dialog.dismiss();
				        	MynewFile();
				       }
				   })
				   .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
				        dialog.dismiss();
				       }
				   }).create();
					msgdlg.show();
				}
				else{
					 MynewFile();
				}
			}
		});
		rdb_tools_main_open_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyOpenFile();
			}
		});
		rdb_tools_main_save_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty name means the document has no file yet, so a name is asked for first;
				// otherwise the current file is overwritten.
				if (strCurFilename.equals("")) {
					savefile_set_dialog();
				} else {
					save_file(strCurFilename);
				}
			}
		});
		rdb_tools_main_download_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		rdb_tools_main_upload_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * 设置创建工具及其三级菜单按钮的监听
	 */
	private void monitorToolscreate(){
		//画自由线。
		rdb_tools_main_create_edit_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//画自由线
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_SKETCH, "", 1.0);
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
					list_brokenline_mdraw.clear();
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_RECT,"",1.0);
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_ARC_CSE,"",1.0);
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_ARC_SEM,"",1.0);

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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_ARC_SME,"",1.0);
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_CIRCLE2PT,"",1.0);

			}
		});
		//创建三点圆
		rdb_tools_main_create_circle3pt_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only selects the library tool; the other checkboxes are left as they are.
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_CIRCLE3PT,"",1.0);
			}
		});
		//创建椭圆
		rdb_tools_main_create_ellipse_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only selects the library tool; the other checkboxes are left as they are.
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_ELLIPSE3PT,"",1.0);
			}
		});
		//绘制文字
		rdb_tools_main_create_text_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(Activity_main.this);
				final View dialogview = factory.inflate(R.layout.text_dialog,root);
				final EditText et_textsize = (EditText)dialogview.findViewById(R.id.textsizevalue);
				final EditText content = (EditText)dialogview.findViewById(R.id.textcontentvalue);
				android.app.AlertDialog dlg = new AlertDialog.Builder(Activity_main.this)
						.setTitle("创建文字")
						.setView(dialogview)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if(is_input_ok(et_textsize)){
									// Newlines in the content are rewritten below as the two
									// characters \p before the text reaches the library. The
									// source literal "\\\\p" is the replacement string \\p, which
									// Matcher reads as a literal backslash followed by p. For
									// example, "A\nB" becomes "A\pB". A singly escaped "\\p" would
									// insert only "p".
									String str_textsize = et_textsize.getText().toString();
									// 换行转换为 \p
									String str_content=content.getText().toString().replaceAll("\n","\\\\p");
									// Parsing relies on is_input_ok(et_textsize) having returned true.
									// Text that parseDouble cannot read throws
									// NumberFormatException here, inside the dialog's button
									// callback.
									double textsize=Double.parseDouble(str_textsize);
									// The text tool is the only one that sends real text and a
									// size. The other mdrawSettool calls pass "" and 1.0.
									MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_TEXT,str_content,textsize);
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_SPLINE,"",1.0);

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
				m_current_blkname = "";
				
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
				list_brokenline_mdraw.clear();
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
				list_brokenline_mdraw.clear();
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
				m_current_blkname = "";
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
				m_current_blkname = "";
				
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
				m_current_blkname = "";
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
				m_current_blkname = "";
				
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

	/**
	 * Wires the pan and zoom buttons. Only the zoom buttons request a redraw, because they change
	 * the view directly.
	 */
	private void monitorToolsshow() {
		rdb_tools_main_show_pan_two.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MdrawLib.mdrawSettool(MdrawDef.TOOL_PAN_VIEW, "", 1);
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_SELECT, "", 1);
				b_ifprism_point = false;
				txt_main_show_state.setText("正在操作选择！");
			}
		});
		rdb_tools_main_editor_delete_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				// The selection count must be read before DELETE runs. Afterwards, the toast would
				// no longer report what was removed.
				Integer objsize = MdrawLib.mdrawGetObjectCount(MdrawDef.ENTLIST_SELECTED, 0);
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_SELECTED_ROTATE, "", 1);
				txt_main_show_state.setText("正在操作旋转！");
			}
		});
		rdb_tools_main_editor_scale_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_SELECTED_SCALE, "", 1);
				txt_main_show_state.setText("正在操作缩放！");
			}
		});

		rdb_tools_main_editor_move_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_SELECTED_MOVE, "", 1);
				txt_main_show_state.setText("正在操作移动！");
			}
		});
		rdb_tools_main_editor_copy_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_COPY, "", 1);
				txt_main_show_state.setText("正在操作复制！");
			}
		});
		rdb_tools_main_editor_paste_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_PASTE, "", 1);
				txt_main_show_state.setText("正在操作粘贴！");
			}
		});
		rdb_tools_main_editor_trim_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_TRIM, "", 1);
				txt_main_show_state.setText("正在操作裁剪！");
			}
		});
		rdb_tools_main_editor_extend_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_EXPEND, "", 1);
				txt_main_show_state.setText("正在操作延伸！");
			}
		});
		rdb_tools_main_editor_array_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_SELECTED_ARRAY_RECT, "", 1);
				txt_main_show_state.setText("正在操作矩形阵列！");
			}
		});
		rdb_tools_main_editor_offset_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_OFFSET, "", 1);
				txt_main_show_state.setText("正在操作偏移！");
			}
		});

		rdb_tools_main_editor_explode_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				try {
					// If this array is empty, no dialog appears. The status text is set even when
					// the call throws.
					int[] blkids = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_BLOCK, 0, "");
					if (blkids.length > 0) {
						int asize = blkids.length;
						String distr = "";
						for (int i = 0; i < asize; i++) {
							Integer tmp = blkids[i];
							distr += tmp.toString() + "\n";
						}
						AlertDialog.Builder alert = new AlertDialog.Builder(Activity_main.this);
						alert.setTitle("");
						alert.setMessage(distr);
						alert.setIcon(0);
						alert.show();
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_DIMHORVER, "", 1);
				myview.postInvalidate();
				txt_main_show_state.setText("正在操作水平竖直尺寸！");
			}
		});
		rdb_tools_main_callout_dim3_two.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				b_ifprism_point = false;
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_DIMAGI, "", 1);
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
		int[] layer_list = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_LAYER, 0, "");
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
					str_current_name = new String(MdrawLib.mdrawGetObjectString(m_currentid, MdrawDef.STRING_LAYER_NAME, ""), "ucs4");
					Log.e("str_current_name:", str_current_name + "");
				}
				for (int i = 0; i < m_count; i++) {
					final int m_layerid = layer_list[i];
					String str_layername = MdrawLib.mdrawGetObjectStringEx(m_layerid, MdrawDef.STRING_LAYER_NAME,"");
					String str_linetype = MdrawLib.mdrawGetObjectStringEx(m_layerid, MdrawDef.STRING_LAYER_LTYPE_NAME, "");
					final int m_islock = MdrawLib.mdrawGetObjectLong(m_layerid, MdrawDef.LONG_LAYER_LOCK, 0);
					int m_layercolor = MdrawLib.mdrawGetObjectLong(m_layerid, MdrawDef.LONG_LAYER_COLOR, 0);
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
					 final int m_isshow = MdrawLib.mdrawGetObjectLong(m_layerid, MdrawDef.LONG_LAYER_VISIBILITY, 0);
					 if(m_isshow == 0){b_visiable = false;}
					 // Line width is stored in hundredths: a stored 25 shows as 0.25. It is
					 // multiplied by 100 again when saved.
					 double d_linewidth = MdrawLib.mdrawGetObjectLong(m_layerid, MdrawDef.LONG_LAYER_WIDTH, 0) / 100.0;
					 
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
				int[] layer_list = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_LAYER, 0, "");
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
					MdrawLib.mdrawSetObjectString(m_layer_id,MdrawDef.STRING_LAYER_NAME, been.getLoyarname());
					MdrawLib.mdrawSetObjectLong(m_layer_id,MdrawDef.LONG_LAYER_COLOR, 0, m_color);
					if(been.isVisble()){
						MdrawLib.mdrawSetObjectLong(m_layer_id, MdrawDef.LONG_LAYER_VISIBILITY, 0, 1);
					}else{
						MdrawLib.mdrawSetObjectLong(m_layer_id, MdrawDef.LONG_LAYER_VISIBILITY, 0, 0);
					}
					MdrawLib.mdrawSetObjectLong(m_layer_id, MdrawDef.LONG_LAYER_WIDTH, 0,(int)(been.getLineThichnerss() * 100.0));
					int int_islock = been.isLock() ? 1 : 0;
					MdrawLib.mdrawSetObjectLong(m_layer_id, MdrawDef.LONG_LAYER_LOCK, 0,int_islock);
					if (been.getLineType() != null) {
						MdrawLib.mdrawSetObjectString(m_layer_id, MdrawDef.STRING_LAYER_LTYPE_NAME, been.getLineType());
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_NONE, "", 1);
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
				MdrawLib.mdrawSettool(MdrawDef.TOOL_NONE, "", 1);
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
					// The fix holds X and Y exchanged when ExchangeXY is set, and the instrument
					// path exchanges them again, so they are passed back in survey order.
					if(app.getInstrument().getBExchangeXYForInCoord()){
						dx=gpsContent.getDCoordy();
						dy=gpsContent.getDCoordx();
					}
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
		list_brokenline_mdraw.clear();
		list_point_coordinate_broken_line.clear();
		m_current_blkname="";
		list_str.clear();
		list_pointdate.clear();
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
				// The drawing is written first as a temporary DXF under SYSTEM_DIR/cache and then,
				// only if that write succeeds, converted to the target file. The converter is opened
				// before the conversion and closed and finalized afterwards.
				String strTempFile = SYSTEM_DIR + "cache/";
				File file = new File(strTempFile);
				if (!file.exists()){
					file.mkdir();
				}
				strTempFile=strTempFile+"~temp.dxf";
				int m_result=MdrawLib.mdrawSavefile(strTempFile);
				MdrawLib.mdrawAcadInit();
				Boolean saveflag=m_result==0&&MdrawLib.mdrawAcadConvertEx(strTempFile,filename,27);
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
	public int adapter_scale_dialog(final ArrayAdapter<String> adapter,String str) {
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

	/**
	 *
	 * 说明：新建一个图形文件后，设置比例尺和模板；
	 */
	public void newfile_setScaleAndTemplate() {
		// 从XML文件中加载布局
		LayoutInflater factory = LayoutInflater.from(this);
		View dialogview = factory.inflate(R.layout.newfile_dialog, root);

		final Spinner spinner_select_newfile_template = (Spinner) dialogview
				.findViewById(R.id.spinner_select_newfile_template);
		final Spinner spinner_select_newfile_proportion = (Spinner) dialogview
				.findViewById(R.id.spinner_select_newfile_proportion);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		adapter.add("1:1");
		adapter.add("1:50");
		adapter.add("1:100");

		adapter.add("自定义1:200");
		// 设置适配器
		spinner_select_newfile_proportion.setAdapter(adapter);

		// 设置监听器spinner
		spinner_select_newfile_proportion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				str_tmp_text = adapter.getItem(arg2);
				// Only the custom entry opens the scale dialog, passing the text after ':', here
				// "200". A Spinner does not call this when the already selected entry is picked
				// again, so the dialog does not reopen that way.
				if (str_tmp_text.indexOf("自定义") >= 0) {
					int m_index = str_tmp_text.indexOf(":");
					if (m_index != -1) {
						String str_tmp_text_first = str_tmp_text.substring(m_index + 1, str_tmp_text.length());
						adapter_scale_dialog(adapter, str_tmp_text_first);
					}
				}
			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> arg0) {
			}
		});

		// SYSTEM_DIR must end with a separator, since "template/" is appended directly.
		final String str_templatefiles = SYSTEM_DIR + "template/";
		final String[] files = getdirFile(str_templatefiles);
		if ((files == null) || (spinner_select_newfile_template == null)) {
		} else {
			ArrayAdapter<String> adapter_first = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
					files);
			spinner_select_newfile_template.setAdapter(adapter_first);
		}

		// 设置监听器
		spinner_select_newfile_template.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> arg0) {
			}
		});

		Dialog dlg = new AlertDialog.Builder(this).setTitle("设置比例以及模板").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 添加"Yes"按钮
					public void onClick(DialogInterface dialog, int which) {

						String strScale = spinner_select_newfile_proportion.getSelectedItem().toString();
						double dScale = 1.0;
						if (!"".equals(strScale)) {
							if (strScale.contains(":")) {
								try {
									// "1:50" splits into "1" and "50" and gives 50; the custom
									// entry "自定义1:200" gives 200. The left side is always taken as
									// 1, and a parse failure leaves the scale at 1.0.
									String[] strScaleItems = strScale.split(":");
									double dScaleOne = 1.0;
									double dScaleTwo = Double.valueOf(strScaleItems[1]);
									dScale = dScaleTwo / dScaleOne;
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}

						// With no template listing, neither a template nor a blank file is opened;
						// only the scale below is applied.
						if (files == null) {
						} else {
							// 模板目录为空时没有选中项，按新建空白文件处理
							Object selected_template = spinner_select_newfile_template.getSelectedItem();
							String text_spinner = selected_template != null ? selected_template.toString() : "";
							if (text_spinner.length() > 0) {

								// Spinner entries are bare file names from the listing, joined
								// back to the same directory.
								File file = new File(str_templatefiles + text_spinner);
								if (file.exists()) {
									MdrawLib.mdrawOpenfile(myview.getWidth(), myview.getHeight(),
											str_templatefiles + text_spinner, false);
									MdrawLib.mdrawZoomall();
								} else {
									MdrawLib.MessageBox(Activity_main.this, "错误", "没有有找到模板文件");
								}
							} else {
								MdrawLib.mdrawNewfile(myview.getWidth(), myview.getHeight());
							}
						}
						// This runs on every OK path, after any open or new-file call, and the
						// same value goes to the Bluetooth handler.
						MdrawLib.mdrawSetDefaultReal(18, dScale);

						bluetooth_do.setScale(dScale);

						if (myview != null) {
							MdrawView.redrawAll();
						}

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 添加取消按钮
					public void onClick(DialogInterface dialog, int which) {// 响应事件
						if (myview != null) {
							MdrawView.redrawAll();
						}
					}
				}).create();
		dlg.show();
	}

	/**
	 * 
	 * 功能：设置(修改)颜色
	 */

	private void color_set_dialog() {
		// 从XML文件中加载布局
		LayoutInflater factory = LayoutInflater.from(this);
		View dialogview = factory.inflate(R.layout.color_dialog, root);

		RadioButton rb_color_setbylayer = (RadioButton) dialogview.findViewById(R.id.rb_color_setbylayer);
		final RadioButton rb_color_updatebylayer = (RadioButton) dialogview.findViewById(R.id.rb_color_updatebylayer);
		final Button bt_color_set = (Button) dialogview.findViewById(R.id.bt_color_set);
		final Button bt_color_update = (Button) dialogview.findViewById(R.id.bt_color_update);

		// Both buttons stay disabled until their by-layer radio is unchecked; the radio listeners
		// below toggle them.
		bt_color_set.setEnabled(false);
		bt_color_update.setEnabled(false);

		bt_color_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This local shadows the field m_color_value, so nothing in this dialog changes
				// the value the layer dialog reads.
				int m_color_value = MdrawLib.mdrawGetDefaultLong(MdrawDef.DEF_COLOR_LINE);
				ColorPickerDialog dialog = new ColorPickerDialog(Activity_main.this, Activity_main.get_java_color(m_color_value),
						getResources().getString(R.string.bt_color_set), new ColorPickerDialog.OnColorChangedListener() {
							@Override
							public void colorChanged(int color) {
								// The top byte is dropped before the value goes to the native
								// default: 0xFF336699 becomes 0x336699. The button below gets the
								// picker's raw value instead.
								int m_color_value = Activity_main.get_java_color(color) & 0xffffff;

								MdrawLib.mdrawSetDefaultLong(MdrawDef.DEF_COLOR_LINE, m_color_value);
								m_color_value = color;
								bt_color_set.setBackgroundColor(m_color_value);
								// Inverting each channel keeps the label readable on the new
								// background: rgb(200, 50, 0) gets text rgb(55, 205, 255).
								int r = 255 - Color.red(m_color_value);
								int g = 255 - Color.green(m_color_value);
								int b = 255 - Color.blue(m_color_value);
								m_color_value = Color.rgb(r, g, b);
								bt_color_set.setTextColor(m_color_value);
							}
						});
				dialog.show();

			}
		});

		rb_color_setbylayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean bChecked) {

				bt_color_set.setEnabled(!bChecked);
				int m_color_value = 0;
				if (bChecked == true) {
					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetObjectLong(MdrawDef.CUR_LAYER, MdrawDef.LONG_LAYER_COLOR, 0));
					// Both radios write the same native default 62, 1 while by-layer is checked
					// and 0 when not, so the last one toggled decides.
					MdrawLib.mdrawSetDefaultLong(MdrawDef.DEF_COLOR_BYBLOCK_OR_BYLAYER, 1);
				} else {

					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetDefaultLong(MdrawDef.DEF_COLOR_LINE));
					MdrawLib.mdrawSetDefaultLong(MdrawDef.DEF_COLOR_BYBLOCK_OR_BYLAYER, 0);
				}

				bt_color_set.setBackgroundColor(m_color_value);
				int r = 255 - Color.red(m_color_value);
				int g = 255 - Color.green(m_color_value);
				int b = 255 - Color.blue(m_color_value);
				m_color_value = Color.rgb(r, g, b);
				bt_color_set.setTextColor(m_color_value);

			}
		});
		rb_color_updatebylayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean bChecked) {

				bt_color_update.setEnabled(!bChecked);
				int m_color_value = 0;
				if (bChecked == true) {
					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetObjectLong(MdrawDef.CUR_LAYER, MdrawDef.LONG_LAYER_COLOR, 0));
					MdrawLib.mdrawSetDefaultLong(MdrawDef.DEF_COLOR_BYBLOCK_OR_BYLAYER, 1);
				} else {

					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetDefaultLong(MdrawDef.DEF_COLOR_LINE));
					MdrawLib.mdrawSetDefaultLong(MdrawDef.DEF_COLOR_BYBLOCK_OR_BYLAYER, 0);

				}

				bt_color_update.setBackgroundColor(m_color_value);
				int r = 255 - Color.red(m_color_value);
				int g = 255 - Color.green(m_color_value);
				int b = 255 - Color.blue(m_color_value);
				m_color_value = Color.rgb(r, g, b);
				bt_color_update.setTextColor(m_color_value);

			}
		});
		bt_color_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					int[] objs = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_SELECTED, 0, "");
					if (objs != null && objs.length != 0) {
						// Only the first returned id seeds the picker; the chosen color is then
						// written through id -2, the same id the query used. A null or empty
						// result shows a toast instead.
						int m_color_value = MdrawLib.mdrawGetObjectLong(objs[0], MdrawDef.LONG_COLOR_LINE, 0);
						ColorPickerDialog dialog = new ColorPickerDialog(Activity_main.this, Activity_main.get_java_color(m_color_value),
								getResources().getString(R.string.bt_color_set),
								new ColorPickerDialog.OnColorChangedListener() {
									@Override
									public void colorChanged(int color) {
										int m_color_value = Activity_main.get_java_color(color) & 0xffffff;

										MdrawLib.mdrawSetObjectLong(-2, MdrawDef.LONG_COLOR_LINE, 0, m_color_value);
										m_color_value = color;
										bt_color_update.setBackgroundColor(m_color_value);
										int r = 255 - Color.red(m_color_value);
										int g = 255 - Color.green(m_color_value);
										int b = 255 - Color.blue(m_color_value);
										m_color_value = Color.rgb(r, g, b);
										bt_color_update.setTextColor(m_color_value);

									}
								});
						dialog.show();
					} else {
						Toast.makeText(context, "请选择元素!", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("设置(修改)颜色").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 添加"Yes"按钮
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 添加取消按钮
					public void onClick(DialogInterface dialog, int which) {// 响应事件

						dialog.dismiss();
					}
				}).create();
		dlg.show();

	}

	/**
	 *
	 * 说明：新建/修改图层
	 */
	public void neworeditlayer_set_dialog(List<LayerEntity> beans, final LayerAdapter adapter, final boolean neworedit, final int position) {
		final List<LayerEntity> layers = beans;
		final LayerAdapter layeradapter = adapter;
		final boolean ifneworedit = neworedit;
		final int pos = position;
		LayerEntity layermodr = null;
		if (ifneworedit == false) {
			layermodr = layers.get(position);
		}

		// 从XML文件中加载布局
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.edit_layer_dialog, root);

		final EditText et_layername = (EditText) dialogview.findViewById(R.id.et_layername);
		final EditText et_line_width = (EditText) dialogview.findViewById(R.id.et_line_width);
		Button btn_layer_color = (Button) dialogview.findViewById(R.id.btn_layer_color);

		int m_layercolr = 0xffffffff;

		if (ifneworedit == false) {
			m_layercolr = layermodr.getLayarcolor();

			btn_layer_color.setBackgroundColor(m_layercolr);

			et_line_width.setText(layermodr.getLineThichnerss() + "");

			et_layername.setText(layermodr.getLoyarname());
			DecimalFormat m_df = new DecimalFormat("0.##");
			// This replaces the text set above; the "0.##" pattern keeps the hundredths the width
			// is stored in, so 0.3 shows as "0.3" and 2.0 as "2".
			et_line_width.setText(m_df.format(layermodr.getLineThichnerss()));
		} else {
			et_line_width.setText("0.3");
		}

		final int m_color_layer = m_layercolr;
		m_color_value = m_layercolr;
		final LayerEntity layermodr1 = layermodr;
		final Button btn_layer_color1 = btn_layer_color;
		btn_layer_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ColorPickerDialog dialog = new ColorPickerDialog(Activity_main.this, 0xFFFFFF, getResources().getString(R.string.bt_color_set),
						new ColorPickerDialog.OnColorChangedListener() {
							@Override
							public void colorChanged(int color) {

								btn_layer_color1.setBackgroundColor(color);
								// This writes the activity field, not a local, and the OK handler
								// reads it for the entity and the native color. If no pick is
								// made, it holds the colour the dialog opened with.
								m_color_value = color;

							}
						});
				dialog.show();

			}
		});
		new AlertDialog.Builder(this).setTitle("新建(编辑)图层").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 添加"Yes"按钮
					public void onClick(DialogInterface dialog, int which) {

						double width = 0;
						// The width stays 0 when is_input_ok rejects the text.
						if (is_input_ok(et_line_width)) {
							width = Float.parseFloat(et_line_width.getText().toString());
						}

						if (ifneworedit) {
							// If the name or the width is empty, OK closes the dialog without
							// changes.
							if ((et_layername.getText().length() > 0) && (et_line_width.getText().length() > 0)) {
								int m_color = m_color_value;
								m_color = ((m_color & 0x000000ff) << 16) + (m_color & 0x0000ff00) + ((m_color & 0x00ff0000) >> 16) & 0x00ffffff;

								// The width goes to native code in hundredths, truncated: 0.3
								// becomes 30. The entity is added only when the native call
								// returns 1.
								if (MdrawLib.mdrawCreateLayer(et_layername.getText().toString(), "", m_color, (int) (width * 100), 1) == 1) {
									LayerEntity layerentity = new LayerEntity();
									layerentity.setLayarcolor(m_color_value);
									layerentity.setCurrent(false);
									layerentity.setVisble(true);
									layerentity.setLoyarname(et_layername.getText().toString());
									layerentity.setLineThichnerss(width);

									layers.add(layerentity);
									// layers is the caller's own list, so the caller sees the new
									// entry too.
									layeradapter.setLayerEntitys(layers);
									layeradapter.notifyDataSetChanged();
								}

							}
						} else {

							if ((et_layername.getText().length() > 0) && (et_line_width.getText().length() > 0)) {

								layermodr1.setLayarcolor(m_color_value);
								layermodr1.setLoyarname(et_layername.getText().toString());
								layermodr1.setLineThichnerss(width);
								layeradapter.notifyDataSetChanged();

								int[] layer_list = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_LAYER, 0, "");
								// pos indexes both the caller's list and this native layer id
								// list, so the two must list layers in the same order; otherwise
								// the edit lands on a different native layer.
								int layer_id = layer_list[pos];

								int m_color = m_color_value;

								m_color = ((m_color & 0x000000ff) << 16) + (m_color & 0x0000ff00) + ((m_color & 0x00ff0000) >> 16) & 0x00ffffff;

								MdrawLib.mdrawSetObjectString(layer_id, MdrawDef.STRING_LAYER_NAME, layermodr1.getLoyarname());
								MdrawLib.mdrawSetObjectLong(layer_id, MdrawDef.LONG_LAYER_COLOR, 0, m_color);
								MdrawLib.mdrawSetObjectLong(layer_id, MdrawDef.LONG_LAYER_WIDTH, 0, (int) (layermodr1.getLineThichnerss() * 100));

							}
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 添加取消按钮
					public void onClick(DialogInterface dialog, int which) {// 响应事件
					}
				}).create().show();

	}

	/**
	 * Lists the symbols whose work entry belongs to strLayer and has a DXF image; picking one
	 * makes it the current tool block.
	 */
	public void symbolLibraryDialog(String strLayer) {

		List<CategoryInfoBean> listBean = new ArrayList<CategoryInfoBean>();

		HashMap<String, String> dicDxfSupport = simpleCodeDefined.getDxfSupport();
		HashMap<String, DataSimpleCodeDefined.Work> dicWork = simpleCodeDefined.getDicWork();

		// HashMap order is unspecified, so the order of listed symbols can differ between runs.
		for (Object objKey : dicWork.keySet().toArray()) {
			String strKey = objKey.toString();
			DataSimpleCodeDefined.Work work = dicWork.get(strKey);

			// Only works whose para1 has an image entry in the DXF support map are listed.
			if (dicDxfSupport.containsKey(work.getStrPara1())) {

				// strLayer must not be null; the match ignores case.
				if (strLayer.equalsIgnoreCase(work.getStrLayer())) {
					CategoryInfoBean bean = new CategoryInfoBean();
					bean.setTitle(work.getStrDescription());
					bean.setName(work.getStrPara1());
					bean.setImagefile(dicDxfSupport.get(work.getStrPara1()));
					listBean.add(bean);
				}
			}
		}

		// 从XML文件中加载布局
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(R.layout.line_type_dialog, root);
		ListView lvSymbol = (ListView) dialogview.findViewById(R.id.list_line_type);

		CateGoryAdpter cateGoryAdpter = new CateGoryAdpter(this);
		cateGoryAdpter.setListItems(listBean);
		lvSymbol.setAdapter(cateGoryAdpter);
		cateGoryAdpter.notifyDataSetChanged();

		final Dialog dlg = new Dialog(this, R.style.mydialog);
		dlg.setContentView(dialogview);
		dlg.show();
		lvSymbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
				Log.e("categoryInfoBeans:", listBean.get(position).getName() + "," + listBean.get(position).getTitle());
				// The picked name is kept in m_current_blkname and handed to mdrawSettool with
				// -216.
				m_current_blkname = listBean.get(position).getName();
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_INSERT, m_current_blkname, 1);

				dlg.dismiss();
			}
		});

	}

	/**
	 * Shows the given symbols for picking. The list must not change while the dialog is open,
	 * since click positions index into it.
	 */
	public void symbollibrary_dialog(final List<CategoryInfoBean> categoryInfoBeans) {

		// 从XML文件中加载布局
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(R.layout.line_type_dialog, root);
		ListView lvSymbol = (ListView) dialogview.findViewById(R.id.list_line_type);

		CateGoryAdpter cateGoryAdpter = new CateGoryAdpter(this);
		cateGoryAdpter.setListItems(categoryInfoBeans);
		lvSymbol.setAdapter(cateGoryAdpter);
		cateGoryAdpter.notifyDataSetChanged();

		final Dialog dlg = new Dialog(this, R.style.mydialog);
		dlg.setContentView(dialogview);
		dlg.show();
		lvSymbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
				Log.e("categoryInfoBeans:", categoryInfoBeans.get(position).getName());
				m_current_blkname = categoryInfoBeans.get(position).getName();
				MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_INSERT, m_current_blkname, 1);

				Log.e("symbol", "symbol:" + m_current_blkname);

				dlg.dismiss();
			}
		});
	}

	/**
	 * 
	 * 功能：线型设置
	 */

	public void line_type_set_dialog() {

		// 从XML文件中加载布局
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(R.layout.line_type_dialog, root);
		ListView mylist = (ListView) dialogview.findViewById(R.id.list_line_type);

		final List<LineTypeEntity> beens = new ArrayList<LineTypeEntity>();
		int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_LINE_TYPE, 0, "");

		// A null id list shows a toast instead; an empty one opens a dialog with no entries.
		if (ltype_lsit != null) {
			int count = ltype_lsit.length;

			final Dialog dlg = new AlertDialog.Builder(this).setTitle("设置线型").setView(dialogview).create();
			Display dispaly = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
			// Multiplying by 1 keeps the dialog at the full display width.
			params.width = dispaly.getWidth();
			dlg.getWindow().setAttributes(params);
			// The dialog is shown before the list is filled; entries appear once the adapter is
			// set below.
			dlg.show();

			for (int i = 0; i < count; i++) {

				try {
					int ltype_id = ltype_lsit[i];
					String str_line_type_name = MdrawLib.mdrawGetObjectStringEx(ltype_id, MdrawDef.STRING_LINE_TYPE_NAME, "");
					String str_line_type_dec = MdrawLib.mdrawGetObjectStringEx(ltype_id, MdrawDef.STRING_LINE_TYPE_DESC, "");

					LineTypeEntity been = new LineTypeEntity();
					been.setId(ltype_id);
					been.setName(str_line_type_name);
					// Every entry keeps a reference to this dialog.
					been.main_dlg = dlg;
					// "bylayer" is matched ignoring case, but "byblock" only in lower case;
					// matched entries get no description.
					if (str_line_type_name != null)
						if ((str_line_type_name.equalsIgnoreCase("bylayer") == false) && (str_line_type_name.equals("byblock") == false)) {
							been.setDesc(str_line_type_dec);
						}
					beens.add(been);
				} catch (Exception e1) {
					e1.printStackTrace();
					// The first failing read stops the loop; the entries read so far are still
					// listed.
					break;
				}
			}

			LineTypeAdapter adapter = new LineTypeAdapter(this);
			mylist.setAdapter(adapter);
			adapter.setMlistitem(beens);
			adapter.notifyDataSetChanged();

			mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					// The picked name goes to the first id of the -4 list, the same list the layer
					// dialog indexes; this local shadows the outer id array.
					int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_LAYER, 0, "");
					MdrawLib.mdrawSetObjectString(ltype_lsit[0], MdrawDef.STRING_LAYER_LTYPE_NAME, beens.get(position).getName());
					myview.postInvalidate();
					dlg.dismiss();
				}
			});
		} else {
			Toast.makeText(this, "很抱歉，无法获取线型", Toast.LENGTH_SHORT).show();
		}

	}

	public void line_type_set_dialog(	
			final TextView txt_line_type,
			final LayerEntity layerbeen
			) {
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(
				R.layout.line_type_dialog, root);
		ListView mylist = (ListView) dialogview
				.findViewById(R.id.list_line_type);
		// 准备数据
		List<LineTypeEntity> beens = new ArrayList<LineTypeEntity>();
		int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(
				MdrawDef.ENTLIST_LINE_TYPE, 0, "");
		// A null id array means no line types could be read, so only a toast is shown and no
		// dialog is built.
		if (ltype_lsit != null) {
			int count = ltype_lsit.length;
			// 显示一个对话框
			final Dialog dlg = new AlertDialog.Builder(this)
					.setTitle("设置线型").setView(dialogview).create();

			// The dialog is shown before its list is filled. The adapter and the window width are
			// applied afterwards.
			dlg.show();
			try {
				String cur_ltype_name = txt_line_type.getText().toString();
				for (int i = 0; i < count; i++) {
					int ltype_id = ltype_lsit[i];
					String str_line_type_name = MdrawLib.mdrawGetObjectStringEx(
							ltype_id, MdrawDef.STRING_LINE_TYPE_NAME, "");
					String str_line_type_dec = MdrawLib.mdrawGetObjectStringEx(
							ltype_id, MdrawDef.STRING_LINE_TYPE_DESC, "");

					LineTypeEntity been = new LineTypeEntity();
					been.setName(str_line_type_name);
					
					been.main_dlg=dlg;
					been.text_view=txt_line_type;
					been.layer_bean=layerbeen;
					
					// Line types that are not bylayer or byblock show their pattern description.
					// Those two, and a null name, show a plain underline instead.
					if (str_line_type_name != null
							&& !str_line_type_name.equalsIgnoreCase("bylayer")
							&& !str_line_type_name.equals("byblock")) {
						been.setDesc(str_line_type_dec);
					} else {
						been.setDesc("__________________");
					}
					// Comparison ignores case. A null name never matches, so no entry is marked
					// current.
					if (cur_ltype_name.equalsIgnoreCase(str_line_type_name)) {
						been.setisCurrent(true);
					}
					beens.add(been);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			LineTypeAdapter adapter = new LineTypeAdapter(this);
			mylist.setAdapter(adapter);

			adapter.setMlistitem(beens);// 设置了值
			adapter.notifyDataSetChanged();
			// 得到当前屏幕的像素尺寸：
			Display dispaly = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = dlg.getWindow()
					.getAttributes();
			// The dialog is as wide as the screen.
			params.width = dispaly.getWidth();
			dlg.getWindow().setAttributes(params);

		} else {
			Toast.makeText(Activity_main.this, "很抱歉，无法获取线型",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 画可丈量，多段线的封闭问题
	 */
	public void colsbrokenline() {
		// With no recorded points nothing is drawn. Otherwise one line joins the first and last
		// points, and the list is cleared so the next polyline starts fresh.
		if (list_point_coordinate_broken_line.size() > 0) {
			double[] coordinate_broken_line_one = list_point_coordinate_broken_line
					.get(0);
			double[] coordinate_broken_line_two = list_point_coordinate_broken_line
					.get(list_point_coordinate_broken_line.size() - 1);
			// Drawing edits are made between mdrawModifyBegin and mdrawModifyEnd.
			MdrawLib.mdrawModifyBegin("");
			// 闭合
			MdrawLib.mdrawCreateLine(coordinate_broken_line_one[0],
					coordinate_broken_line_one[1],
					coordinate_broken_line_two[0],
					coordinate_broken_line_two[1]);
			MdrawLib.mdrawModifyEnd();
			myview.postInvalidate();
			// 清空
			list_point_coordinate_broken_line.clear();
		}
	}

	//画多段线实时绘制
	public void mdrawbrokenline(double dx_screen,double dy_screen,Canvas canvas) {
		double[] coordinate_broken_line=new double[]{dx_screen,dy_screen};
		// A tap on an existing vertex returns without adding a point or redrawing.
		for (int i = 0; i < list_brokenline_mdraw.size(); i++) {
			double[] coordinate_broken=list_brokenline_mdraw.get(i);
			//多段线闭合
			if (coordinate_broken[0]==dx_screen&&coordinate_broken[1]==dy_screen) {
				return;
			}
		}
		list_brokenline_mdraw.add(coordinate_broken_line);
			Paint p1 = new Paint();
			p1.reset();
			p1.setAntiAlias(true);
			p1.setColor(Color.RED);
			p1.setStyle(Paint.Style.STROKE);
			p1.setTextSize(50);
			Path p = new Path();
			// This is always true after the add above, so even one point builds a path.
			if (list_brokenline_mdraw.size() >= 1) {
				for (int i = 0; i < list_brokenline_mdraw.size(); i++) {
					double[] pointcoordinate_one = list_brokenline_mdraw.get(i);
					if (i == 0) {
						p.moveTo((float) pointcoordinate_one[0],
								(float) pointcoordinate_one[1]);// 第一点
					} else {
						p.lineTo((float) pointcoordinate_one[0],
								(float) pointcoordinate_one[1]);
					}
				}
				// 通过Path类画线
				canvas.drawPath(p, p1);
				myview.postInvalidate();
			}
		}

	/**
	 * 可丈量：单点必须先在画多义线状态画线
	 */
	public void battleamount_set_dialog(){
		final GeneralFunction generalFunction=new GeneralFunction();
		LayoutInflater factory = LayoutInflater.from(this);
		View dialogview = factory.inflate(R.layout.battleamount_dialog, root);
		final EditText et_battleamount_distance=(EditText)dialogview.findViewById(R.id.et_battleamount_distance);
		Button btn_before=(Button)dialogview.findViewById(R.id.btn_before);
		Button btn_after=(Button)dialogview.findViewById(R.id.btn_after);
		Button btn_left=(Button)dialogview.findViewById(R.id.btn_left);
		Button btn_right=(Button)dialogview.findViewById(R.id.btn_right);
		Button btn_quit=(Button)dialogview.findViewById(R.id.btn_quit);
		final AlertDialog alertDialog=	new AlertDialog.Builder(this).setView(dialogview).create();
		 alertDialog.show();
		 
		 
		 btn_quit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//退出dialog
					alertDialog.dismiss();
				}
			});
		 
		 
		 btn_before.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every direction works the same way. The last measured line runs from point 0
					// to point 1, and the new line starts at point 1. A new id is stored only when
					// it is positive, so the next tap chains from it.
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						// An empty or partial number is refused with a message, as in the other
						// dialogs, before the distance is read.
						if(!is_input_ok(et_battleamount_distance)){
							Toast.makeText(Activity_main.this, "请输入正确参数!", Toast.LENGTH_SHORT).show();
							return;
						}
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 3, distance);//3前方
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
				}
			});
			btn_after.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						if(!is_input_ok(et_battleamount_distance)){
							Toast.makeText(Activity_main.this, "请输入正确参数!", Toast.LENGTH_SHORT).show();
							return;
						}
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 4, distance);//4后方
						
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
					
						
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						
						if(!is_input_ok(et_battleamount_distance)){
							Toast.makeText(Activity_main.this, "请输入正确参数!", Toast.LENGTH_SHORT).show();
							return;
						}
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 1, distance);//1左侧
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
					
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						if(!is_input_ok(et_battleamount_distance)){
							Toast.makeText(Activity_main.this, "请输入正确参数!", Toast.LENGTH_SHORT).show();
							return;
						}
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 2, distance);//2右侧
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
						
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}

	/**
	 * 实时绘制画多段线
	 * 
	 * @param canvas
	 */
	public void mdrawInvalidPolyline(Canvas canvas) {
		// 实现多段线实时效果
		if (this.listVertexOfPolyline.size() > 1) {
			Paint paint = new Paint();
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setTextSize(50);

			Path path = new Path();
			for (int i = 0; i < this.listVertexOfPolyline.size(); i++) {
				double[] dpt = this.listVertexOfPolyline.get(i);
				// Vertices are kept in drawing coordinates and converted on every redraw, so the
				// preview follows pan and zoom. At least two vertices are needed before anything
				// is drawn.
				dpt = MdrawLib.mdrawDrawingtoScreen(dpt[0], dpt[1]);
				if (i == 0)
					path.moveTo((float) dpt[0], (float) dpt[1]);// 第一点
				else
					path.lineTo((float) dpt[0], (float) dpt[1]);

			}
			// 通过Path类画线
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 画线面（需要实时）
	 */
	public void mdrawpolygon(double dx,double dy,Canvas canvas){
		// A point with either coordinate exactly 0 is ignored and nothing is drawn.
		if(dx==0||dy==0)
			return;
		double[] polygon3D = new double[] {dx, dy};
		list_polygon_mdraw.add(polygon3D);
		Paint p1 = new Paint();
		p1.reset();
		p1.setAntiAlias(true);
		p1.setColor(Color.RED);
		p1.setStyle(Paint.Style.STROKE);
		p1.setTextSize(50);
		Path p = new Path();
		if (list_polygon_mdraw.size() >= 1) {
			for (int i = 0; i < list_polygon_mdraw.size(); i++) {
				double[] pointcoordinate_one = list_polygon_mdraw.get(i);
				if (i == 0) {
					p.moveTo((float) pointcoordinate_one[0],
							(float) pointcoordinate_one[1]);// 第一点
				} else {
					p.lineTo((float) pointcoordinate_one[0],
							(float) pointcoordinate_one[1]);
				}
			}
		}
			// Closing joins the last point back to the first, so the preview is always a filled
			// outline.
			p.close();//封闭图形
			// 通过Path类画线
			canvas.drawPath(p, p1);
			myview.postInvalidate();	
	}

	/**
	 * 画三维线面
	 */
	public void polygon_add_vertex(double x, double y, double z) {
		// This only records the vertex. mdrawsa builds the polygon.
		double[] polygon3D = new double[] {x, y, z};
		list_polygon3D.add(polygon3D);
	}

	public void mdrawsa() {
		// Fewer than three vertices draw nothing. The vertices are flattened into x, y, z triples.
		// For example, 4 vertices give 12 doubles, and vertex 2 fills pts[6..8].
		if (list_polygon3D.size() >= 3) {
			double[] pts = new double[list_polygon3D.size() * 3];
			for (int i = 0; i < list_polygon3D.size(); i++) {
				double[] xyz = list_polygon3D.get(i);
				double dx = xyz[0];
				double dy = xyz[1];
				double dz = xyz[2];
				int j = i * 3;
				pts[j] = dx;
				pts[j + 1] = dy;
				pts[j + 2] = dz;
				Log.e("pts", "index:" + i + ", (" + dx + ", " + dy + ", " + dz
						+ ")");
			}

			// 首先删除图形
			MdrawLib.mdrawDeleteObject(polygon3Did);
			MdrawView.redrawAll();
			// 添加图形
			MdrawLib.mdrawModifyBegin("");
			int id = MdrawLib.mdrawCreatePolygon3D(pts,
					list_polygon3D.size() * 3);
			this.polygon3Did = id;
			MdrawLib.mdrawModifyEnd();
		}
	}

	/**
	 * 计算两点距离
	 */
	public void counttwopointdistance(int x, int y, Canvas canvas) {
		GeneralFunction generalFunction = new GeneralFunction();
		Paint p1 = new Paint();
		p1.setAntiAlias(true);
		p1.setColor(Color.RED);
		p1.setStyle(Paint.Style.STROKE);
		p1.setTextSize(50);
		if (b_ifenddistance == true) {
			// 首先绘制点并且计算距离
			canvas.drawLine((x - 50), y, (x + 50), y, p1);
			canvas.drawLine(x, (y - 50), x, (y + 50), p1);
			canvas.drawCircle(x, y, 50, p1);
			// Both points are converted from screen to drawing coordinates, so the distance is in
			// drawing units. It is rounded to a whole number before display.
			double[] d_distance_coordinate_one = MdrawLib.mdrawScreentoDrawing(
					d_countpointdistance_x_one, d_countpointdistance_y_one);
			double[] d_distance_coordinate_two = MdrawLib.mdrawScreentoDrawing(
					x, y);
			canvas.drawLine((float) d_countpointdistance_x_one,
					(float) d_countpointdistance_y_one, x, y, p1);
			double d_distance = generalFunction.CalcDistance(
					d_distance_coordinate_one[0], d_distance_coordinate_one[1],
					d_distance_coordinate_two[0], d_distance_coordinate_two[1]);
			if (b_ifenddistance == false) {
				d_countpointdistance_x_one = 0;
				d_countpointdistance_y_one = 0;

			} else {
				txt_main_show_state.setText("距离:" + Math.round(d_distance) + "米");
			}
			myview.postInvalidate();

		} else {
			// 第一点的赋值
			b_ifenddistance = true;
			d_countpointdistance_x_one = x;
			d_countpointdistance_y_one = y;
			canvas.drawLine((x - 50), y, (x + 50), y, p1);
			canvas.drawLine(x, (y - 50), x, (y + 50), p1);
			canvas.drawCircle(x, y, 50, p1);
		}
	}

	/**
	 * 计算面积
	 */
	public  void countarea (int x,int y, Canvas canvas){
		// 将屏幕的坐标转化为CAD的坐标
		double[] pointid = MdrawLib.mdrawScreentoDrawing(x, y);
		//记录点
		if (canvas==null) {
		
			// A null canvas means record mode: the tap is stored in drawing coordinates and
			// nothing is drawn. A non-null canvas means draw mode: no point is added.
			list_point_coordinate_are.add(pointid);
			
		} else {
			// 先画点
			Paint p1 = new Paint();
			p1.setAntiAlias(true);
			p1.setColor(Color.RED);
			p1.setStyle(Paint.Style.STROKE);
			p1.setTextSize(50);
			if (list_point_coordinate_are.size() > 0) {
				// Only the most recent recorded point gets the cross marker. Its screen position
				// is recomputed from drawing coordinates, which replaces the x and y passed in.
				double[] pointCad = list_point_coordinate_are.get(list_point_coordinate_are.size() - 1);
				double[] pointScreen = MdrawLib.mdrawDrawingtoScreen(pointCad[0],
						pointCad[1]);
				 x = (int) pointScreen[0];
				 y = (int) pointScreen[1];

				canvas.drawLine(x - 50, y, x + 50, y, p1);
				canvas.drawLine(x, y - 50, x, y + 50, p1);
				canvas.drawCircle(x, y, 50, p1);

			}

			if (list_point_coordinate_are.size() >= 1) {
				
				Path path = new Path();
				for (int i = 0; i < list_point_coordinate_are.size(); i++) {
					double[] pointcoordinate_one = list_point_coordinate_are
							.get(i);
					double[] pointcoordinate_ps_one = MdrawLib
							.mdrawDrawingtoScreen(pointcoordinate_one[0],
									pointcoordinate_one[1]);
					if (i == 0) {
						path.moveTo((float) pointcoordinate_ps_one[0],
								(float) pointcoordinate_ps_one[1]);// 第一点
					} else {
						path.lineTo((float) pointcoordinate_ps_one[0],
								(float) pointcoordinate_ps_one[1]);
					}
				}
			path.close();//封闭图形
			// 通过Path类画线
			canvas.drawPath(path, p1);
			GeneralFunction generalFunction = new GeneralFunction();
			// The area is computed from drawing coordinates of every recorded point. The outline
			// is closed just like the drawn path. The result is rounded for display.
			double are=generalFunction.CalcAreaPloy(list_point_coordinate_are);
			txt_main_show_state.setText("面积:"+ Math.round(are)+"平方"+"米");
			myview.postInvalidate();
			p1.reset();
				}

		
		}

	}

		public void stakeshowdialog() {
			LayoutInflater factory = LayoutInflater.from(this);
			View dialogview = factory.inflate(R.layout.point_stake_dialog,
					root);
			final EditText et_point_stake_x = (EditText) dialogview
					.findViewById(R.id.et_point_stake_x);

			final EditText et_point_stake_y = (EditText) dialogview
					.findViewById(R.id.et_point_stake_y);
			final EditText et_point_stake_h = (EditText) dialogview
					.findViewById(R.id.et_point_stake_h);
			// The fields start with the last accepted stake point, which is 0 for each field until
			// one is set.
			et_point_stake_x.setText(d_point_stake_x + "");
			et_point_stake_y.setText(d_point_stake_y + "");
			et_point_stake_h.setText(d_point_stake_h + "");
		   final Dialog dlg = new AlertDialog.Builder(this)
					.setTitle("设置放样点").setView(dialogview)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
								try {
									// The fields are parsed in the order x, y, h. If a later field
									// fails to parse, the earlier values have already been stored,
									// but no point is created.
									d_point_stake_x = Double.valueOf(et_point_stake_x
											.getText().toString());
									d_point_stake_y = Double.valueOf(et_point_stake_y
											.getText().toString());
									d_point_stake_h = Double.valueOf(et_point_stake_h
											.getText().toString());
									//绘制点
									MdrawLib.mdrawCreatePoint(
											d_point_stake_x,
											d_point_stake_y, d_point_stake_h, 25, 3);
									MdrawView.redrawAll();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Click Cancel

								}
							}).create();
			dlg.show();

		}

	/**
	 * 函数功能：点放样函数，根据当前点与放样点的位置关系，提示前后或左右移动的距离
	 */
	public void mdrawstakePoint(double dx1, double dy1, double dz1, double dx2, double dy2, double dz2)
	{
		GeneralFunction generalFunction = new GeneralFunction();
		//两点间的距离
		double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
		//计算当前点跟设定桩点的距离
		double d_distance_two = Math.sqrt((dx1 - d_point_stake_x)*(dx1 - d_point_stake_x) + (dy1 - d_point_stake_y)*(dy1 - d_point_stake_y));
		
		// Distance from the base point to the current point, minus distance from the current point
		// to the stake. Its sign chooses the forward or backward prompt.
		double d_difference = d_distance - d_distance_two;
		
		int flag = generalFunction.Angleleftorright(dx2, dy2, dx1, dy1, d_point_stake_x, d_point_stake_y);
		Log.e("flag:",flag + "");
		DecimalFormat df = new DecimalFormat( "#0.##" );
		//当前点在桩点的前后面
		if(flag == 0){
			if(d_difference > 0){
				txt_main_show_state.setText("往前走" + df.format(Math.abs(d_difference)) + "米");
			}else if(d_difference < 0){
				txt_main_show_state.setText("往后走" + df.format(Math.abs(d_difference)) + "米");
			}else if(d_difference == 0){
				// This is exact double equality, so the point is created only when the two
				// distances match to the last bit.
				txt_main_show_state.setText("该点是寻找放样点");
				MdrawLib.mdrawCreatePoint(d_point_stake_x, d_point_stake_y, d_point_stake_h, 12, 4); 
			}
		}else{
			//在桩点的左右两边,1往左走，2往右走
			if(1 == flag){
				//这时y坐标的差等于d_point_stake_y - dy2
				double distance = Math.abs(d_point_stake_y - dy2);
				txt_main_show_state.setText("往左走" + df.format(distance) + "米");
			}else if(2 == flag){
				double distance = Math.abs(d_point_stake_y - dy2);
				txt_main_show_state.setText("往右走" + df.format(distance) + "米");
			}
		}
	}

	/**
	 * 函数功能:弹出参数设置框，进行参数设置
	 */
	@SuppressWarnings("static-access")
	public void mdrawstakelineDialog(final double dx1, final double dy1, final double dz1, final double dx2, final double dy2, final double dz2, final double d_distance)
	{
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.line_stake_dialog, root);
		
		final RadioGroup rg_main_line_stake = (RadioGroup)dialogview.findViewById(R.id.rg_main_line_stake);
		//通过标识符得到两个单选按钮
		final RadioButton rb_line_stake_count = (RadioButton)dialogview.findViewById(R.id.rb_line_stake_count);
		final RadioButton rb_line_stake_distance = (RadioButton)dialogview.findViewById(R.id.rb_line_stake_distance);
		
		//两个编辑框
		final EditText et_line_stake_count = (EditText)dialogview.findViewById(R.id.et_line_stake_count);
		final EditText et_line_stake_distance = (EditText)dialogview.findViewById(R.id.et_line_stake_distance);
		
		//判断第一个按钮是否被选中，为真，第二个按钮置成false，以此类推
		if(rb_line_stake_count.isChecked()){
			rb_line_stake_distance.setChecked(false);
			et_line_stake_count.setVisibility(dialogview.VISIBLE);
			et_line_stake_distance.setVisibility(dialogview.GONE);
		}if(rb_line_stake_distance.isChecked()){
			rb_line_stake_count.setChecked(false);
			et_line_stake_count.setVisibility(dialogview.GONE);
			et_line_stake_distance.setVisibility(dialogview.VISIBLE);
		}
		
		rg_main_line_stake.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//判断第一个按钮是否被选中，为真，第二个按钮置成false，以此类推
				if(rb_line_stake_count.isChecked()){
					rb_line_stake_distance.setChecked(false);
					et_line_stake_count.setVisibility(dialogview.VISIBLE);
					et_line_stake_distance.setVisibility(dialogview.GONE);
				}else if(rb_line_stake_distance.isChecked()){
					rb_line_stake_count.setChecked(false);
					et_line_stake_count.setVisibility(dialogview.GONE);
					et_line_stake_distance.setVisibility(dialogview.VISIBLE);
				}
			}
		});
		
		AlertDialog dlg = new AlertDialog.Builder(this)
		.setTitle("设置距离放样")
		.setView(dialogview)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				// 确定放样平距
				double xs, ys, ns, d_radian, d_angle;
				xs = dx2 - dx1;
				ys = dy2 - dy1;
				// When xs is 0, ys is non-zero because mdrawstakeline only opens this dialog for
				// d_distance > 0. The division then gives ±Infinity and atan returns ±90°, so a
				// due-north or due-south line still gets a bearing.
				ns = ys / xs;
				d_radian = 0;
				d_angle = 0;
				// Each quadrant offset puts the bearing in [0°, 360°). For example, xs=-1, ys=-1
				// gives atan(1)=45°, plus 180 is 225°. xs=1, ys=-1 gives -45° plus 360, which is
				// 315°. xs=-1, ys=1 gives -45° plus 180, which is 135°.
				if (xs < 0 && ys < 0) {// 第三象限 d_angle=180+tan(y/x)180/PI
					d_angle = d_angle + 180;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				} else if (xs < 0 && ys >= 0) {// 第四象限 d_angle=180+tan(y/x)180/PI
					d_angle = d_angle + 180;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				} else if (xs >= 0 && ys >= 0) {// 第一象限 d_angle=0+tan(y/x)180/PI
					d_angle = d_angle + 0;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				} else if (xs >= 0 && ys < 0) {// 第二象限 d_angle=360+tan(y/x)180/PI
					d_angle = d_angle + 360;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				}
				// The bearing is kept in degrees until here because the quadrant offsets are in
				// degrees. Math.cos and Math.sin below need radians.
				d_radian = (d_radian) * (Math.PI / 180);
				//点数放样
				if(rb_line_stake_count.isChecked()){
					// An empty entry, or a count of 0 that would give no stakes, is refused with a
					// message, as in the other dialogs.
					if(!is_input_ok(et_line_stake_count) || Integer.valueOf(et_line_stake_count.getText().toString()) == 0){
						Toast.makeText(context, "请输入正确参数!", Toast.LENGTH_LONG).show();
						return;
					}
					b_linepilestatus = true;
					stakevalue = Integer.valueOf(et_line_stake_count.getText().toString());
					// The stakes are evenly spaced and the last one lands at the full line length.
					// For example, a length of 100 with 4 stakes gives a spacing of 25 and points
					// at 25, 50, 75 and 100 from the line's start.
					double d_pile_distance = d_distance/stakevalue;
					// A new count replaces the stakes of an earlier one, and staking starts again
					// at pile 1.
					list_coordinate.clear();
					selectedItem = "1";
					for(int i =1; i <= stakevalue; i++){
						double[] coordinate = new double[2];
						// Each point is the line's start plus cos/sin of the bearing times its
						// distance.
						double px = dx1 + Math.cos(d_radian)*(i*d_pile_distance);
						double py = dy1 + Math.sin(d_radian)*(i*d_pile_distance);
						coordinate[0] = px;
						coordinate[1] = py;
						list_coordinate.add(coordinate);
					}
					
				}else if(rb_line_stake_distance.isChecked()){//距离放样
					if(!is_input_ok(et_line_stake_distance)){
						Toast.makeText(context, "请输入正确参数!", Toast.LENGTH_LONG).show();
						return;
					}
					b_linedistancestatus = true;
					// Distance mode replaces an earlier count mode, which mdrawstakepilescount and
					// the stake picker would otherwise still use.
					b_linepilestatus = false;
					double d_stake_distance = Double.valueOf(et_line_stake_distance.getText().toString());
					// In distance mode a single stake sits that many metres (decimals allowed) along
					// the bearing from the line's start. It reuses the point-stake fields that
					// mdrawstakepilescount reads.
					d_point_stake_x = dx1 + Math.cos(d_radian)*d_stake_distance;
					d_point_stake_y = dy1 + Math.sin(d_radian)*d_stake_distance;
				}
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				// Cancel turns off both modes, so mdrawstakepilescount then gives no guidance.
				b_linepilestatus = false;
				b_linedistancestatus = false;
			}
		})
		.create();
		dlg.show();
	}

	/**
	 * 函数作用，进行线放样的主函数，供其它函数进行调用
	 */
	public void mdrawstakeline(double dx1, double dy1, double dz1, double dx2, double dy2, double dz2) {
		double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
		// A zero-length line has no bearing, so no dialog is shown. Auto-collect is still enabled
		// below in either case.
		if(d_distance > 0){
			mdrawstakelineDialog(dx1, dy1, dz1, dx2, dy2, dz2, d_distance);
		}
		viewGpsAutoCollect.setBAutoCollectEnableAddPoint(true);
	}

	/**
	 * 函数功能:找到当前桩点的坐标，判断当前点在桩点的前后或左右，并提示移动距离
	 * @param dx1,dy1,dz1,测量点坐标
	 * @param dx2,dy2,dz2,基准点坐标
	 */
	public void mdrawstakepilescount(double dx1, double dy1, double dz1, double dx2, double dy2, double dz2) {
		//目标桩位坐标
		GeneralFunction generalFunction = new GeneralFunction();
		int flag = -1;
		
		if(b_linepilestatus){
			//桩号从1开始，列表下标从0开始
			double[] coordinate = list_coordinate.get(Integer.valueOf(selectedItem) - 1);
			//进行左右偏的判断
			flag = generalFunction.Angleleftorright(dx2, dy2, dx1, dy1, coordinate[0], coordinate[1]);
			//两点间的距离
			double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
			//计算当前点跟设定桩点的距离
			double d_distance_two = Math.sqrt((dx1 - coordinate[0])*(dx1 - coordinate[0]) + (dy1 - coordinate[1])*(dy1 - coordinate[1]));
			
			double d_difference = d_distance - d_distance_two;
			
			DecimalFormat df = new DecimalFormat( "#0.##" );
			//当前点在桩点的前后面
			if(flag == 0){
				if(d_difference > 0){
					txt_main_show_state.setText("往前走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference < 0){
					txt_main_show_state.setText("往后走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference == 0){
					txt_main_show_state.setText("该点是寻找的放样点！");
					MdrawLib.mdrawCreatePoint(coordinate[0], coordinate[1], 0, 12, 3); 
				}
			}else{
				//在桩点的左右两边,1往左走，2往右走
				if(1 == flag){
					//这时y坐标的差等于coordinate[1] - dy2
					double distance = Math.abs(coordinate[1] - dy2);
					txt_main_show_state.setText("往左走" + df.format(distance) + "米");
				}else if(2 == flag){
					double distance = Math.abs(coordinate[1] - dy2);
					txt_main_show_state.setText("往右走" + df.format(distance) + "米");
				}
			}
			
		}else if(b_linedistancestatus){
			//进行左右偏的判断
			flag = generalFunction.Angleleftorright(dx2, dy2, dx1, dy1, d_point_stake_x, d_point_stake_y);
			//两点间的距离
			double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
			//计算当前点跟设定桩点的距离
			double d_distance_two = Math.sqrt((dx1 - d_point_stake_x)*(dx1 - d_point_stake_x) + (dy1 - d_point_stake_y)*(dy1 - d_point_stake_y));
			
			double d_difference = d_distance - d_distance_two;
			
			DecimalFormat df = new DecimalFormat( "#0.##" );
			//当前点在桩点的前后面
			if(flag == 0){
				if(d_difference > 0){
					txt_main_show_state.setText("往前走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference < 0){
					txt_main_show_state.setText("往后走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference == 0){
					txt_main_show_state.setText("该点是寻找放样点！");
					MdrawLib.mdrawCreatePoint(d_point_stake_x, d_point_stake_y, 0, 12, 3); 
				}
			}else{
				//在桩点的左右两边,1往左走，2往右走
				if(1 == flag){
					//这时y坐标的差等于d_point_stake_y - dy2
					double distance = Math.abs(d_point_stake_y - dy2);
					txt_main_show_state.setText("往左走" + df.format(distance) + "米");
				}else if(2 == flag){
					double distance = Math.abs(d_point_stake_y - dy2);
					txt_main_show_state.setText("往右走" + df.format(distance) + "米");
				}
			}
		}
		viewGpsAutoCollect.setBAutoCollectEnableAddPoint(true);
	}

	/**
	 * 功能描述：选择桩号
	 */
	public void mdrawstakepiles()
	{
		// The stake picker only makes sense after count mode has filled list_coordinate, so the
		// dialog is shown only in that mode.
		if(b_linepilestatus){
			LayoutInflater factory = LayoutInflater.from(this);
			View dialogview = factory.inflate(R.layout.piles_stake_dialog, root);
			//通过id找到spinnder控件
			Spinner sp_piles_stake = (Spinner)dialogview.findViewById(R.id.sp_piles_stake);
			
			//新建adapter对象，用来绑定数据源
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
					android.R.layout.simple_spinner_item);
			// The labels run from "1" to stakevalue, matching the 1-based numbers that
			// mdrawstakepilescount turns back into list indices.
			for(int i = 1; i <= stakevalue ; i++){
				adapter.add(i + "");
			}
			
			//spinner设置数据
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//spinner设置adapter
			sp_piles_stake.setAdapter(adapter);
			//选中桩号后更新状态显示
			sp_piles_stake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3)
				{
					String newSelectedItem = arg0.getItemAtPosition(arg2).toString();
					// This logs the previous selection, because the assignment happens after it.
					Log.e("selectedItem:", selectedItem);
					selectedItem = newSelectedItem;
					txt_main_show_state.setText("当第" + selectedItem + "桩！");
				}
				
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			AlertDialog dlg = new AlertDialog.Builder(this)
			.setTitle("设置桩点数")
			.setView(dialogview)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				// OK has nothing to do here, because the listener already stored the choice in
				// selectedItem.
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.create();
			dlg.show();
		}
	}

	/**
	 * 功能描述：函数功能，画测站点的主函数，供其它函数进行调用
	 */
	public void mdrawcanvasstations(Canvas canvas, double dx1, double dy1) {
		//画出测站点位置
		Paint p1 = new Paint();
		p1.setAntiAlias(true);
		p1.setColor(Color.RED);
		p1.setStyle(Paint.Style.STROKE);
		p1.setTextSize(50);
		// The mark is a cross with 50 px arms and a 50 px circle, with the label 100 px below the
		// centre.
		canvas.drawLine((float)(dx1-50), (float)dy1, (float)(dx1+50), (float)dy1, p1);
		canvas.drawLine((float)dx1, (float)(dy1-50), (float)dx1, (float)(dy1+50), p1);
		canvas.drawCircle((float)dx1, (float)dy1, 50, p1);
		canvas.drawText("测站点", (float)dx1, (float)(dy1+100), p1);
		// postInvalidate only queues a redraw, so it may be called off the UI thread.
		myview.postInvalidate();
	}

	/**
	 * 功能描述：画棱镜的主函数，供其它函数进行调用
	 */
	public void mdrawcanvasPrism(Canvas canvas, double dx2, double dy2) {
		//画出反射器位置
		Paint p2 = new Paint();
		p2.setAntiAlias(true);
		p2.setColor(Color.RED);
		p2.setStyle(Paint.Style.STROKE);
		p2.setTextSize(50);
		canvas.drawLine((float)(dx2-50), (float)dy2, (float)(dx2+50), (float)dy2, p2);
		canvas.drawLine((float)dx2, (float)(dy2-50), (float)dx2, (float)(dy2+50), p2);
		canvas.drawCircle((float)dx2, (float)dy2, 50, p2);
		canvas.drawText("棱镜架点", (float)dx2, (float)(dy2+100), p2);
		myview.postInvalidate();
	}

	/**
	 * 功    能：获取当前截屏
	 * 参    数：无
	 * 输入参数：无
	 * 返 回 值：无
	 * 抛    出：无
	 */
	//保存的图片类型是PNG的
	private void GetandSaveCurrentImage()  
	{  
	    //1.构建Bitmap  
	    WindowManager windowManager = getWindowManager();  
	    Display display = windowManager.getDefaultDisplay();  
	    int w = display.getWidth();  
	    int h = display.getHeight();  
	     
	  
	    Bitmap Bmp = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );  
	      
	    //2.获取屏幕  
	    View decorview = this.getWindow().getDecorView();  
	    // The drawing cache must be enabled before getDrawingCache, or no bitmap of the window is
	    // produced. The bitmap created above is replaced by the cached one.
	    decorview.setDrawingCacheEnabled(true);  
	    Bmp = decorview.getDrawingCache();  
	     
	    String SavePath = getSDCardPath()+"/SurveyGeneralists_cainiao/ScreenImages";  
		      
	    //3.保存Bitmap  
	    try {  
	        File path = new File(SavePath);  
	        //文件   
			Date now = new Date();
			// File names have one-second resolution. Two captures in the same second reuse one
			// path, and FileOutputStream overwrites the earlier file.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy_MM_dd HH_mm_ss", Locale.getDefault());
			String str_datetime =  dateFormat.format(now);
	        String filepath = SavePath + "/" + str_datetime + ".png"; 
	        File file = new File(filepath);  
	        if(!path.exists()){  
	            path.mkdirs();  
	        }  
	        if(!file.exists()){  
	            file.createNewFile();  
	        }  
	          
	        FileOutputStream fos = new FileOutputStream(file);  
	        if(fos != null){  
	            // PNG is lossless, so Android ignores the quality value 90 for this format.
	            Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);  
	            fos.flush();  
	            fos.close();  
	            Toast.makeText(this, filepath, Toast.LENGTH_LONG).show();
	        }  
	    } catch (Exception e) {  
	        // Any failure is only printed. The user gets no toast in that case.
	        e.printStackTrace();  
	    }  
	  
	}  

	/**
	 * 功    能：获取外置存储卡路径
	 * 参    数：无 
	 * 输入参数：无
	 * 返 回 值：String
	 * 抛    出：无
	 */
	private String getSDCardPath()   
    {   
        File sdcardDir = null;  
       //判断SDcard是否存在   
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);      
        if(sdcardExist)   
        {                               
           //获取根目录   
           sdcardDir = Environment.getExternalStorageDirectory();  
         }   
        return sdcardDir.toString();  
   }

	/**
	 * 功    能：点击处拾取实体，若为点则打开点属性设置对话框
	 * 参    数：int x, int y 屏幕坐标
	 * 返 回 值：无
	 * 抛    出：无
	 */
	public void getentitytype(int x, int y) {
		GeneralFunction generalFunction = new GeneralFunction();
		//屏幕坐标拾取点
		int m_sp2px = generalFunction.sp2px(this, 20);
		//通过屏幕坐标拾取实体，得到对应的实体编号
		//矩形框左下角取坐标，控制拾取范围大小
		double[] pointcoordinate_one = MdrawLib.mdrawScreentoDrawing(x - m_sp2px, y + m_sp2px);
		//矩形框右上角取坐标，控制拾取范围大小
		double[] pointcoordinate_two = MdrawLib.mdrawScreentoDrawing(x + m_sp2px, y - m_sp2px);
		// 选中对象
		MdrawLib.mdrawRectSelect(pointcoordinate_one[0], pointcoordinate_one[1], 
				pointcoordinate_two[0], pointcoordinate_two[1], 0, true);
		//获取点线虚三种类型的id数组
		int[] elementid = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_SELECTED, 0, "");
		//判断是否获取实体ID数组
		if(elementid != null && elementid.length > 0){
			// Only the first selected object is checked. Type 0 is handled as a point here, and
			// type 1 as a line in getentitylinetype.
			int elementtype = MdrawLib.mdrawGetObjectType(elementid[0]);
			//判断是点还是线，如果是点，进行以下操作
			if(elementtype == 0){
				attributequery_point_set_dialog(elementid[0]);
			}
		}else{
			Toast.makeText(this, "很抱歉，无法查询点属性！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 *  功    能：获取实体的类型，进行点 线连接的选中
	 *  输入参数：int x, int y 屏幕坐标
	 *  返 回 值：无
	 *  抛    出：无
	 */
	public void getEntityTypeByConnectingTwoPoints(int x, int y){
		GeneralFunction generalFunction = new GeneralFunction();
		//屏幕坐标拾取点
		int m_sp2px = generalFunction.sp2px(this, 20);
		//通过屏幕坐标拾取实体，得到对应的实体编号
		//矩形框左下角取坐标，控制拾取范围大小
		double[] pointcoordinate_one = MdrawLib.mdrawScreentoDrawing(x - m_sp2px, y + m_sp2px);
		//矩形框右上角取坐标，控制拾取范围大小
		double[] pointcoordinate_two = MdrawLib.mdrawScreentoDrawing(x + m_sp2px, y - m_sp2px);
		// 选中对象
		MdrawLib.mdrawRectSelect(pointcoordinate_one[0], pointcoordinate_one[1], 
				pointcoordinate_two[0], pointcoordinate_two[1], 0, true);
		//获取点线虚三种类型的id数组
		int[] elementid = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_SELECTED, 0, "");
		//判断是否获取实体ID数组
		if(elementid != null && elementid.length > 0){
			int elementtype = MdrawLib.mdrawGetObjectType(elementid[0]);
			//判断是点还是线，如果是点，进行以下操作
			if(elementtype == 0){
				try {
					// Only positive object ids are used to read coordinates.
					if(elementid[0] > 0){
						final double[] dCurrentSelected = MdrawLib.mdrawGetObjectPoint(elementid[0], 0, 0, 0);
						// The first tap stores a point and waits. A second tap on a point with
						// different x or y draws the line. Tapping the same point again leaves the
						// first point pending.
						if(dConnectingTwoPointsCoord == null){
							dConnectingTwoPointsCoord = dCurrentSelected;
							Toast.makeText(context, "请选择将要连线的第二点", Toast.LENGTH_LONG).show();
						}
						else if((dCurrentSelected[0] != dConnectingTwoPointsCoord[0]) || 
								(dCurrentSelected[1] != dConnectingTwoPointsCoord[1]))
						{
							// The line creation is placed between mdrawModifyBegin and
							// mdrawModifyEnd, so both calls pair up on every path that reaches
							// here.
							MdrawLib.mdrawModifyBegin("");
							// A 3D line is drawn only if both points carry a z value. Otherwise a
							// 2D line is drawn.
							if(dCurrentSelected.length >= 3 && dConnectingTwoPointsCoord.length >= 3){
								MdrawLib.mdrawCreateLine3D(dCurrentSelected[0], dCurrentSelected[1], dCurrentSelected[2],
										dConnectingTwoPointsCoord[0], dConnectingTwoPointsCoord[1], dConnectingTwoPointsCoord[2]);
							}
							else
							{
								MdrawLib.mdrawCreateLine(dCurrentSelected[0], dCurrentSelected[1], dConnectingTwoPointsCoord[0], dConnectingTwoPointsCoord[1]);
							}
							
							// This clears the pending point so the next tap starts a new pair.
							dConnectingTwoPointsCoord = null;
							MdrawLib.mdrawModifyEnd();
							Toast.makeText(context, "完成连线，请选择下个将要连线的第一点", Toast.LENGTH_LONG).show();
							
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}else{
			Toast.makeText(this, "很抱歉，无法查询点属性！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 功    能：获取选中实体类型，若为线则打开线属性设置对话框
	 * 参    数：无
	 * 返 回 值：无
	 * 抛    出：无
	 */
	public void getentitylinetype() {
		//设置被选中的状态
		MdrawLib.mdrawSettool(MdrawDef.TOOL_SELECT, "", 1);
		int[] elementid = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_SELECTED, 0, "");
		if(elementid != null && elementid.length > 0){
			// Every line in the current selection gets its own attribute dialog. Points and other
			// types are skipped.
			for(int i = 0 ;i < elementid.length; i++){
				int elementtype = MdrawLib.mdrawGetObjectType(elementid[i]);
				if(1 == elementtype){
					attributequery_line_set_dialog(elementid[i]);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public void attributequery_line_set_dialog(final int entityid) {



		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.line_date_dialog, root);

		final EditText et_line_date_name = (EditText) dialogview
				.findViewById(R.id.et_line_date_name);

		final EditText et_line_begin_date_x = (EditText) dialogview
				.findViewById(R.id.et_line_begin_date_x);
		final EditText et_line_begin_date_y = (EditText) dialogview
				.findViewById(R.id.et_line_begin_date_y);
		final EditText et_line_begin_date_z = (EditText) dialogview
				.findViewById(R.id.et_line_begin_date_z);

		final EditText et_line_end_date_x = (EditText) dialogview
				.findViewById(R.id.et_line_end_date_x);
		final EditText et_line_end_date_y = (EditText) dialogview
				.findViewById(R.id.et_line_end_date_y);
		final EditText et_line_end_date_z = (EditText) dialogview
				.findViewById(R.id.et_line_end_date_z);


		// An id of 0 or less opens the dialog with empty fields. Confirming still writes to that
		// id.
		if (entityid > 0) {
			try {
				double[] line_point_one = MdrawLib.mdrawGetObjectPoint(entityid, 0, 0,0);
				double[] line_point_two = MdrawLib.mdrawGetObjectPoint(entityid, 1, 0,0);
				// Only the first comma field of attribute -302 is used, as the name. The
				// coordinates always come from the object's two points.
				String str_getdate = MdrawLib.mdrawGetObjectStringEx(entityid, MdrawDef.STRING_XDATA,"");

				// If the string is null, every field stays empty. Confirming then writes six empty
				// coordinates.
				if (str_getdate != null) {
					String[] str_getdate_line = str_getdate.split(",");
					et_line_date_name.setText(str_getdate_line[0]);
					et_line_begin_date_x.setText(line_point_one[0] + "");
					et_line_begin_date_y.setText(line_point_one[1] + "");
					et_line_begin_date_z.setText(line_point_one[2] + "");

					et_line_end_date_x.setText(line_point_two[0] + "");
					et_line_end_date_y.setText(line_point_two[1] + "");
					et_line_end_date_z.setText(line_point_two[2] + "");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("线属性查询")
				.setView(dialogview)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {



								String str_xdate = et_line_date_name
										.getText().toString()
										+ ","
										+ et_line_begin_date_x.getText()
										.toString()
										+ ","
										+ et_line_begin_date_y.getText()
										.toString()
										+ ","
										+ et_line_begin_date_z.getText()
										.toString()
										+ ","
										+ et_line_end_date_x.getText()
										.toString()
										+ ","
										+ et_line_end_date_y.getText()
										.toString()
										+ ","
										+ et_line_end_date_z.getText()
										.toString();

								// This stores "name,x1,y1,z1,x2,y2,z2" in place of the previous
								// string.
								MdrawLib.mdrawSetObjectString(entityid, MdrawDef.STRING_XDATA, str_xdate);



							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

							}
						}).create();
		dlg.show();
	}

	@SuppressLint("NewApi")
	public void attributequery_point_set_dialog(final int entityid) {

		LayoutInflater factory = LayoutInflater.from(this);

		final View dialogview = factory.inflate(R.layout.point_date_dialog,
				root);

		final EditText et_point_date_name = (EditText) dialogview
				.findViewById(R.id.et_point_date_name);

		final EditText et_point_date_x = (EditText) dialogview
				.findViewById(R.id.et_point_date_x);
		final EditText et_point_date_y = (EditText) dialogview
				.findViewById(R.id.et_point_date_y);
		final EditText et_point_date_z = (EditText) dialogview
				.findViewById(R.id.et_point_date_z);

		if (entityid > 0) {
			try {
				double[] d_point = MdrawLib.mdrawGetObjectPoint(entityid, 0, 0,0);
				// As in the line query, opening only shows the name and the coordinates; the
				// stored string is rewritten as "name,x,y,z" only when OK is pressed.
				String str_getdate = MdrawLib.mdrawGetObjectStringEx(entityid,  MdrawDef.STRING_XDATA,"");
				if (str_getdate != null) {
					String[] str_getdate_point = str_getdate.split(",");

					et_point_date_name.setText(str_getdate_point[0]);
					et_point_date_x.setText(d_point[0] + "");
					et_point_date_y.setText(d_point[1] + "");
					et_point_date_z.setText(d_point[2] + "");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("点属性查询")
				.setView(dialogview)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

								String str_xdate = et_point_date_name
										.getText().toString()
										+ ","
										+ et_point_date_x.getText().toString()
										+ ","
										+ et_point_date_y.getText().toString()
										+ ","
										+ et_point_date_z.getText().toString();




								MdrawLib.mdrawSetObjectString(entityid,  MdrawDef.STRING_XDATA, str_xdate);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

							}
						}).create();
		dlg.show();
	}

	public void mdrawpointorlinedialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.pointorline_dialog,
				root);

		final RadioGroup group = (RadioGroup) dialogview
				.findViewById(R.id.radioGroup_pointandline);
		final RadioButton radio_yes = (RadioButton) dialogview
				.findViewById(R.id.radio_yes);
		final RadioButton radio_no = (RadioButton) dialogview
				.findViewById(R.id.radio_no);

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressLint("UseValueOf")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This listener records only a switch to yes. The OK button settles both flags
				// from the final state.
				if (radio_yes.isChecked()) {
					b_radio_yes = true;
					b_radio_no = false;
				}
			}
		});

		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("是否连线")
				.setView(dialogview)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

								if (radio_yes.isChecked()) {
									b_radio_yes = true;
									b_radio_no = false;
								}

								if (radio_no.isChecked()) {
									b_radio_yes = false;
									b_radio_no = true;
								}

								// Only list_pointdate is cleared, so the next coded point starts a
								// new sequence. list_str keeps its entries.
								list_pointdate.clear();

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

							}
						}).create();
		dlg.show();
	}

	/**
	 * This sends a down event and then an up event 300 ms later straight to the view's
	 * onTouchEvent, without going through dispatch. Both events are recycled afterwards and must
	 * not be kept.
	 */
	private void setSimulateClick(View view, float x, float y) {

		// 模拟按下操作
		long downTime = SystemClock.uptimeMillis();
		final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
				MotionEvent.ACTION_DOWN, x, y, 0);
		downTime += 300;

		// 模拟放开操作
		final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
				MotionEvent.ACTION_UP, x, y, 0);
		view.onTouchEvent(downEvent);
		view.onTouchEvent(upEvent);
		downEvent.recycle();
		upEvent.recycle();
	}

	public void mdrawPointAndLineReceive(String pointCode, double m_x0, double m_y0, double m_z, String pointName) {

		double m_x=m_x0;
		double m_y=m_y0;
		// When the instrument flag is set, x and y are swapped. Everything below, including the
		// pan and the stored point, uses the swapped values.
		if (app.getInstrument().getBExchangeXYForInCoord()){
			m_x=m_y0;
			m_y=m_x0;
		}

		// 计算出偏移，拖动整个地图到视图中心.
		int center_x = Activity_main.myview.getWidth() / 2;
		int center_y = Activity_main.myview.getHeight() / 2;

		// The code must be exactly 8 characters: the first 2 pick the type and the last 6 are the
		// number. For example, "01010001" gives type "01" and number "010001", which is stored as
		// "道路010001". A type outside 00 to 04 passes this check but draws nothing.
		if (pointCode.length() == 8) {

			txt_main_show_state.setText(pointCode+","+m_x+","+m_y+","+m_z+","+pointName);

			if (!pointCode.equals("")) {
				String strPointType = pointCode.substring(0, pointCode.length()- 6);
				String strPointCode = pointCode.substring( pointCode.length() - 6, pointCode.length());



				// This pans by the distance from the point to the drawing position under the view
				// centre, so the received point lands in the middle of the view.
				double[] centerPoint = MdrawLib.mdrawScreentoDrawing(center_x,center_y);
				double dDeviation_x = centerPoint[0] - m_x;
				double dDeviation_y = centerPoint[1] - m_y;
				MdrawLib.mdrawPanView(dDeviation_x, dDeviation_y);
				myview.postInvalidate();

				if (strPointType.equals("00")) {





					// Number "000000" makes a plain labelled point. It is not added to
					// list_pointdate or list_str, so it takes no part in duplicate checks or
					// connecting.
					if (strPointCode.equals("000000")) {

                        MdrawLib.mdrawCreatePoint(m_x, m_y, m_z, 1, 15);
                        MdrawLib.mdrawCreateText(pointName, "", m_x, m_y, 0, 1.0,0,0, 0);


					} else {

						// Integer.valueOf drops leading zeros, so "000123" looks up key "123", and
						// mapCode keys must be written without them. A number with non-digit
						// characters looks up -1, which no code has, so it counts as missing.
						int m_pointcode = strPointCode.matches("\\d+") ? Integer.valueOf(strPointCode) : -1;
						String strCode = mapCode.get(String.valueOf(m_pointcode));
						if (mapCode.containsKey(String.valueOf(m_pointcode))) {
							MdrawLib.mdrawSettool(
									MdrawDef.TOOL_CREATE_INSERT, strCode,
									1.0);

							// The tool -216 is set first, so the zoom button's click runs with it
							// active.
							rdb_tools_main_zoom_fit_two.performClick();
						} else {
							MdrawLib.mdrawCreatePoint(m_x, m_y, m_z, 15, 1);
							Toast.makeText(context, "抱歉，没有这块！",
									Toast.LENGTH_SHORT).show();
						}
						// The tap is sent to the point's screen position after the pan, whether or
						// not the code was found in mapCode.
						double[] dpPoint = MdrawLib.mdrawDrawingtoScreen(m_x, m_y);
						setSimulateClick(myview, (float)dpPoint[0],(float) dpPoint[1]);
					}
				} else if (strPointType.equals("01")) {
					String str_m = "道路" + strPointCode;
					// Duplicate numbers are rejected only while list_pointdate is non-empty. The
					// first point after the list is cleared is always accepted, even if list_str
					// already holds its number.
					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;

							// Each path that calls Begin also calls End after the point, its
							// attribute and its label are created. Keep the two paired if steps
							// are added or removed.
							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							// This is set only for points added to a non-empty list. The first
							// point of a sequence leaves it unchanged.
							m_point_inde_id = m_point_id;
							// Attribute -302 holds "pointName,number". The query dialogs show only
							// the text before the first comma as the name, so a pointName
							// containing a comma is cut short there.
							MdrawLib.mdrawSetObjectString(m_point_id,MdrawDef.STRING_XDATA, str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							// This runs only when at least one earlier point exists, so it always
							// gets two or more points. It uses the flags chosen in the connect
							// dialog.
							OrderWrapper.joinLastTwoOfPrefix(list_pointdate, b_radio_yes, b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();

						}

					} else {

						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib.mdrawSetObjectString(m_point_id,MdrawDef.STRING_XDATA, str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}

				} else if (strPointType.equals("02")) {
					String str_m = "房屋" + strPointCode;
					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;
							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							m_point_inde_id = m_point_id;
							MdrawLib.mdrawSetObjectString(m_point_id, MdrawDef.STRING_XDATA,str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							OrderWrapper.joinLastTwoOfPrefix(list_pointdate, b_radio_yes,b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();
						}
					} else {
						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib.mdrawSetObjectString(m_point_id, MdrawDef.STRING_XDATA,str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}
				} else if (strPointType.equals("03")) {
					String str_m = "丘陵" + strPointCode;

					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;


							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							m_point_inde_id = m_point_id;
							MdrawLib.mdrawSetObjectString(m_point_id, MdrawDef.STRING_XDATA,str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);


							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							OrderWrapper.joinLastTwoOfPrefix(list_pointdate, b_radio_yes,b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();
						}
					} else {
						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib
								.mdrawSetObjectString(m_point_id, MdrawDef.STRING_XDATA,str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}
				} else if (strPointType.equals("04")) {
					String str_m = "农田" + strPointCode;

					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;
							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							m_point_inde_id = m_point_id;
							MdrawLib.mdrawSetObjectString(m_point_id, MdrawDef.STRING_XDATA,str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);

							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							OrderWrapper.joinLastTwoOfPrefix(list_pointdate, b_radio_yes,b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();
						}

					} else {
						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib
								.mdrawSetObjectString(m_point_id, MdrawDef.STRING_XDATA,str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}
				}

			} else {
				Toast.makeText(this, "很抱歉,请发送点编号！",Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "很抱歉,请发送点编号格式编号不对，如：01010001！",Toast.LENGTH_SHORT).show();
		}




	}

  public void mdrawSimpleCodeReceive(String strPointCode, double inX, double inY, double inZ, String strPointName) {
    double dx = inX;
    double dy = inY;
    double dz = inZ;

    // When the instrument flag is set, X and Y are swapped once here. Every drawing, the stored
    // base point and the recentring below use the swapped values.
    if (app.getInstrument().getBExchangeXYForInCoord()) {
      dx = inY;
      dy = inX;
    }

    txt_main_show_state.setText(strPointCode + "," + dx + "," + dy + "," + dz + "," + strPointName);

    // Saved before branching so that mdrawSetCodeAndName can prefill them, even when the code is
    // unknown.
    app.getInstrument().setStrLastCode(strPointCode);
    app.getInstrument().setStrLastPointName(strPointName);

    // 不在简码库中的点
    if (!simpleCodeDefined.getDicUserDefined().containsKey(strPointCode)) {
      MdrawLib.mdrawModifyBegin("");
      int nObjId = MdrawLib.mdrawCreatePoint(dx, dy, dz, 15, 1);
      MdrawLib.mdrawSetObjectString(nObjId, MdrawDef.STRING_XDATA, strPointCode);


      String strText = getDrawShowText(strPointName, strPointCode);
      int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
      // Stored form is tag + "*#*#*" + JSON. updateSimpleCodeElementString finds labels by this
      // prefix and strips exactly this separator, so all three writers must keep the same format.
      strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
      MdrawLib.mdrawSetObjectString(nTextId, MdrawDef.STRING_XDATA, strText);
      MdrawLib.mdrawModifyEnd();

      // 设置上一个点为当前点
      simpleCodeDefined.setDCoord(dx, dy, dz);

      // 设置当前点为空（一点不连线）
      simpleCodeDefined.setDCoordNull();

      Log.e("SimpleCode", "nObjId1:" + nObjId);

      Toast.makeText(context, "抱歉，未检测到此简码！", Toast.LENGTH_LONG)
              .show();
    } else if (strPointCode.equals("+")) {
      // 在简码库中
      // 判断是否为连线命令。是--两点连线--功能也包括：当首点未确定时，只绘制首点，不连线。
      double[] baseCoord = simpleCodeDefined.getDCoord();
      // No base point yet. The point is drawn alone and becomes the base for the next "+", so no
      // line is drawn this time.
      if (baseCoord == null) {
        MdrawLib.mdrawModifyBegin("");
        int nObjId = MdrawLib.mdrawCreatePoint(dx, dy, dz, 15, 1);
        MdrawLib.mdrawSetObjectString(nObjId, MdrawDef.STRING_XDATA, strPointCode);

        MdrawLib.mdrawCreateText(strPointName, "", dx, dy, 0, 1.0, 0, 0, 0);
        MdrawLib.mdrawModifyEnd();

        // 设置上一个点为当前点
        simpleCodeDefined.setDCoord(dx, dy, dz);

        Log.e("SimpleCode", "nObjId1:" + nObjId);

        Toast.makeText(context, "抱歉，未确定前一个点，无法连线！", Toast.LENGTH_LONG)
                .show();
      } else {
        // The new segment runs from the stored base point to this point on the line id kept by
        // simpleCodeDefined. Errors are only printed. ModifyEnd and the base-point update still
        // run, so the next "+" continues from here.
        int nObjId = simpleCodeDefined.getLineId();

        MdrawLib.mdrawModifyBegin("");
        try {
          nObjId = MdrawLib.mdrawAddPolylinePoint(nObjId, baseCoord[0], baseCoord[1], baseCoord[2], dx, dy, dz);
          MdrawLib.mdrawCreateText(strPointName, "", dx, dy, 0, 1.0, 0, 0, 0);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        MdrawLib.mdrawModifyEnd();

        // 设置上一个点为当前点
        simpleCodeDefined.setDCoord(dx, dy, dz);

        Log.e("SimpleCode", "nObjId3:" + nObjId);
      }
    } else {
      // 设置块
      String strBlockName = simpleCodeDefined.getStrBlockName(strPointCode);

      boolean bBlockNameDxfSupport = simpleCodeDefined.checkBlockNameDxfSupport(strBlockName);

      if (bBlockNameDxfSupport) {
        // 设置当前点为空（一点不连线）
        simpleCodeDefined.setDCoordNull();

        MdrawLib.mdrawModifyBegin("");
        try {
          // 设置图块前的所有要素ID
          int nObjId = 0;
          // Snapshot of every object id before the block is inserted. Any id found afterwards that
          // is not in this list is treated as part of the new block. Each such id is tagged, and
          // nObjId ends as the last one.
          int[] elementidBefor = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_ALL, 0, "");

          ArrayList<Integer> alElementidBefor = new ArrayList<Integer>();
          if (elementidBefor != null && elementidBefor.length > 0) {
            for (int item : elementidBefor) {
              alElementidBefor.add(item);
            }
          }

          // Temporarily rescales the view by dcur / dmax so that the inserted block is not drawn
          // enlarged. The view is restored further down from a fresh reading, dcur2 / dcur.
          double dmax = 1.1574074074074073e-05;
          // 修改比例尺（设置大比例尺使块插入时图形不被放大。）
          double dcur = MdrawLib.mdrawGetDisplayScaling(1);
          double dToScale = dcur / dmax;
          MdrawLib.mdrawScaleview(dToScale);

          // Selects the block tool for strBlockName and then feeds an event at (dx, dy), which
          // places the block there. The tool is reset to -100 after ModifyEnd, outside the try, so
          // it is reset even when insertion throws.
          MdrawLib.mdrawSettool(MdrawDef.TOOL_CREATE_INSERT, strBlockName, 1.0);
          MdrawLib.mdrawDealEventEx(MdrawDef.MOUSE_LBUTTONUP, dx, dy);

          // 查找图块插入后的所有要素，找出与图块前的要素及不同的要素ID，即为新描述码图块
          int[] elementidAfter = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_ALL, 0, "");
          if (elementidAfter != null && elementidAfter.length > 0) {
            for (int item : elementidAfter) {
              if (!alElementidBefor.contains(item)) {
                nObjId = item;
                // 设置图块描述码
                MdrawLib.mdrawSetObjectString(nObjId, MdrawDef.STRING_XDATA, strBlockName);

                // 设置图块原始描述码
                MdrawLib.mdrawSetObjectString(nObjId, MdrawDef.STRING_XDATA, "gxct", strBlockName);
              }
            }
          }

          // 恢复比例尺
          double dcur2 = MdrawLib.mdrawGetDisplayScaling(1);
          MdrawLib.mdrawScaleview(dcur2 / dcur);

          String strText = getDrawShowText(strPointName, strPointCode);
          int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
          strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
          MdrawLib.mdrawSetObjectString(nTextId, MdrawDef.STRING_XDATA, strText);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        MdrawLib.mdrawModifyEnd();
        MdrawLib.mdrawSettool(MdrawDef.TOOL_PAN_VIEW, "", 1.0);
      } else {
        MdrawLib.mdrawModifyBegin("");
        try {
          int nObjId = MdrawLib.mdrawCreatePoint(dx, dy, dz, 15, 1);
          MdrawLib.mdrawSetObjectString(nObjId, MdrawDef.STRING_XDATA, strPointCode);

          String strText = getDrawShowText(strPointName, strPointCode);
          int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
          strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
          MdrawLib.mdrawSetObjectString(nTextId, MdrawDef.STRING_XDATA, strText);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        MdrawLib.mdrawModifyEnd();
      }

      // 设置上一个点为当前点
      simpleCodeDefined.setDCoord(dx, dy, dz);
    }

    moveToScreenCenter(dx, dy);
  }

  /**
   * Pans by the drawing-space offset between the screen centre and the point. For example, a
   * centre at (100, 50) and a point at (90, 40) pans by (10, 10).
   */
  public void moveToScreenCenter(double dx, double dy) {
    // 平移视图（使视觉中心在视图中心）
    int cx = myview.getWidth() / 2;
    int cy = myview.getHeight() / 2;
    double[] centerPoint = MdrawLib.mdrawScreentoDrawing(cx, cy);
    double dDeviation_x = centerPoint[0] - dx;
    double dDeviation_y = centerPoint[1] - dy;

    MdrawLib.mdrawPanView(dDeviation_x, dDeviation_y);
    myview.postInvalidate();
  }

  /**
   * 根据点名、描述码获取点要素绘制时显示文字
   *
   * @param strPointName 点名
   * @param strPointCode 描述码
   * @return 显示文字
   */
  public String getDrawShowText(String strPointName, String strPointCode) {
    // 显示文字
    String strText = "";
    String strJcode = "";
    String strXcode = "";
    String strBlockDescription = "";

    // "+" is excluded, so line points get empty code fields. Each enabled field still adds "; ".
    // For example, name "P1" with simple and CASS code shown gives "P1; ; ".
    if (simpleCodeDefined.getDicUserDefined().containsKey(strPointCode) && !strPointCode.equals("+")) {
      strJcode = simpleCodeDefined.getStrJcode(strPointCode);
      strXcode = simpleCodeDefined.getStrXcode(strPointCode);
      strBlockDescription = simpleCodeDefined.getStrBlockDescription(strPointCode);
    }

    if (app.getShowOptions().getBShowPointNumber()) {
      strText += strPointName;
    }
    if (app.getShowOptions().getBShowPointSimpleCode()) {
      strText += "; " + strJcode;
    }
    if (app.getShowOptions().getBShowPointCassCode()) {
      strText += "; " + strXcode;
    }
    if (app.getShowOptions().getBShowPointCassCodeDescribe()) {
      strText += "; " + strBlockDescription;
    }

    return strText;
  }

  /**
   * 根据点名、描述码获取点要素绘制时显示文字的Json数据
   *
   * @param strPointName 点名
   * @param strPointCode 描述码
   * @return Json数据
   */
  public String getDrawShowTextJson(String strPointName, String strPointCode) {
    String strJcode = "";
    String strXcode = "";
    String strBlockDescription = "";

    if (simpleCodeDefined.getDicUserDefined().containsKey(strPointCode) && !strPointCode.equals("+")) {
      strJcode = simpleCodeDefined.getStrJcode(strPointCode);
      strXcode = simpleCodeDefined.getStrXcode(strPointCode);
      strBlockDescription = simpleCodeDefined.getStrBlockDescription(strPointCode);
    }

    // The keys PointName and PointCode are read back by updateSimpleCodeElementString. Renaming
    // them would stop label refresh.
    JSONObject jsonText = new JSONObject();
    try {
      jsonText.put("PointName", strPointName);
      jsonText.put("PointCode", strPointCode);
      jsonText.put("Jcode", strJcode);
      jsonText.put("Xcode", strXcode);
      jsonText.put("BlockDescription", strBlockDescription);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return jsonText.toString();
  }

  /**
   * 更新描述码绘制时的文字内容
   */
  public void updateSimpleCodeElementString() {
    boolean bUpdated = false;
    // Scans every object and rebuilds only the labels whose -302 string carries the simple-code
    // tag. The new text is written to -301 using the current show options. Missing or null JSON
    // keys become empty strings.
    int[] elementid = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_ALL, 0, "");
    if (elementid != null) {
      for (int id : elementid) {
        try {
          String strXdata = MdrawLib.mdrawGetObjectStringEx(id, MdrawDef.STRING_XDATA, "");

          if (strXdata != null && strXdata.startsWith(DataSimpleCodeDefined.STRING_XDATA_START_TAG)) {
            // 是简码XData，更新绘制文字
            strXdata = strXdata.replace(DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*", "");

            JSONObject jsonText = new JSONObject(strXdata);
            String strPointName = "";
            String strPointCode = "";
            if (jsonText.has("PointName") && !jsonText.isNull("PointName")) {
              strPointName = jsonText.getString("PointName");
            }
            if (jsonText.has("PointCode") && !jsonText.isNull("PointCode")) {
              strPointCode = jsonText.getString("PointCode");
            }

            strXdata = getDrawShowText(strPointName, strPointCode);
            MdrawLib.mdrawSetObjectString(id, MdrawDef.STRING_TEXT_STRING, strXdata);
            MdrawLib.mdrawBuildDraw(id);
            bUpdated = true;
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        if (bUpdated) {
          MdrawLib.mdrawDealRedrawAll();
          MdrawView.mdrawView.invalidate();
        }
      }
    }
  }

  /**
   * 获取图块ID列表
   *
   * @param dx x坐标
   * @param dy y坐标
   * @return 图块ID列表
   */
  public int[] getSelectBlocks(double dx, double dy) {
    int[] results = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_ALL, 0, "");
    return results;
  }

  /**
   * 创建简码绘图指令对话框
   */
  public void mdrawdialog() {
    LayoutInflater factory = LayoutInflater.from(this);
    final View dialogview = factory.inflate(R.layout.pointitem_dialog, root);
    final EditText edt_PointName = (EditText) dialogview
            .findViewById(R.id.edt_PointName);
    final EditText edt_Code = (EditText) dialogview.findViewById(R.id.edt_Code);
    final EditText edt_SDist = (EditText) dialogview
            .findViewById(R.id.edt_SDist);
    final EditText edt_HDegree = (EditText) dialogview
            .findViewById(R.id.edt_HDegree);
    final EditText edt_VDegree = (EditText) dialogview
            .findViewById(R.id.edt_VDegree);
    final EditText edt_HTar = (EditText) dialogview.findViewById(R.id.edt_HTar);
    RadioGroup rg_Code = (RadioGroup) dialogview.findViewById(R.id.rg_Code);

    // Every child is cast to RadioButton and must carry a tag. The tag text becomes the code when
    // that button is checked.
    for (int i = 0; i < rg_Code.getChildCount(); i++) {
      RadioButton rb_Code = (RadioButton) rg_Code.getChildAt(i);
      rb_Code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton radio, boolean ischecked) {
          if (ischecked) {
            edt_Code.setText(radio.getTag().toString());
          }
        }
      });
    }

    AlertDialog dlg = new AlertDialog.Builder(this).setTitle("创建简码绘图指令")
            .setView(dialogview)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                String strPointName = edt_PointName.getText().toString().trim();
                String strCode = edt_Code.getText().toString().trim();
                String strSDist = edt_SDist.getText().toString().trim();
                String strHDegree = edt_HDegree.getText().toString().trim();
                String strVDegree = edt_VDegree.getText().toString().trim();
                String strHTar = edt_HTar.getText().toString().trim();
                // Only the four measurement fields are required to be non-empty. Their content is
                // not checked as a number, and the name and code may be empty.
                if ("".equals(strSDist) || "".equals(strHDegree)
                        || "".equals(strVDegree) || "".equals(strHTar)) {
                  Toast.makeText(context, "请输入正确参数!", Toast.LENGTH_LONG)
                          .show();
                  return;
                }
                bluetooth_do.TestDoSendCommand(strPointName, strVDegree, strHDegree, strSDist, strHTar, strCode);
                dialog.dismiss();
              }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).create();
    dlg.show();
  }

  /**
   * 手工输入点编码名称
   *
   * @param strCode      点编码
   * @param dx           x坐标
   * @param dy           y坐标
   * @param dz           z坐标
   * @param strPointName 点名
   */
  public void mdrawSetCodeAndName(String strCode, final double dx, final double dy, final double dz,
                                  String strPointName) {
    LayoutInflater factory = LayoutInflater.from(this);
    final View dialogview = factory.inflate(R.layout.pointcodename_dialog, root);
    final EditText edt_Code = (EditText) dialogview.findViewById(R.id.edt_Code);
    final EditText edt_PointName = (EditText) dialogview
            .findViewById(R.id.edt_PointName);

    // An empty argument falls back to the last code or name saved by mdrawSimpleCodeReceive.
    edt_Code.setText("".equals(strCode) ? app.getInstrument()
            .getStrLastCode() : strCode);
    edt_PointName
            .setText("".equals(strPointName) ? app.getInstrument()
                    .getStrLastPointName() : strPointName);

    AlertDialog dlg = new AlertDialog.Builder(this).setTitle("编码和名称")
            .setView(dialogview)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                String strCode = edt_Code.getText().toString().trim();
                String strPointName = edt_PointName.getText().toString().trim();
                // Both the code and the name are required before the point is passed on.
                if ("".equals(strPointName) || "".equals(strCode)) {
                  Toast.makeText(context, "请输入正确参数!", Toast.LENGTH_LONG)
                          .show();
                  return;
                }

                dialog.dismiss();

                surveyAddToInstrumente(strCode, dx, dy, dz, strPointName);
              }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).create();
    dlg.show();
  }

	/**
	 * 创建点线的窗口
	 */
	public void mdrawpointandlinedialog(final double m_x, final double m_y,
			final double m_z) {
		LayoutInflater factory = LayoutInflater.from(this);

		// A null root makes inflate return the layout itself without attaching it, which is what
		// setView needs.
		final View dialogview = factory.inflate(R.layout.pointandline_dialog,
				root);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Activity_main.this,
				android.R.layout.simple_spinner_item);
		// The order of these four labels must match the setSelection indices below, and the same
		// strings are compared in the click handler.
		adapter.add("道路");
		adapter.add("房屋");
		adapter.add("丘陵");
		adapter.add("农田");
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		final EditText et_pointandline_name = (EditText) dialogview
				.findViewById(R.id.et_pointandline_name);
		final EditText et_pointandline_elevation = (EditText) dialogview
				.findViewById(R.id.et_pointandline_elevation);
		final EditText et_pointandline_number = (EditText) dialogview
				.findViewById(R.id.et_pointandline_number);
		final Spinner sp_pointandline_type = (Spinner) dialogview
				.findViewById(R.id.sp_pointandline_type);

		// Prefills the elevation with m_z as text, e.g. 12.5 becomes "12.5", so it parses back
		// unchanged if the user does not edit it.
		et_pointandline_elevation.setText(m_z + "");
		sp_pointandline_type.setAdapter(adapter);


		if (pointselection.equals("道路")) {
			sp_pointandline_type.setSelection(0);
		} else if (pointselection.equals("房屋")) {
			sp_pointandline_type.setSelection(1);
		} else if (pointselection.equals("丘陵")) {
			sp_pointandline_type.setSelection(2);
		} else if (pointselection.equals("农田")) {
			sp_pointandline_type.setSelection(3);
		}
		final AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("创建点线").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						pointselection = sp_pointandline_type
								.getSelectedItem().toString();
							// An empty or partial elevation, or an empty number, shows a toast and
							// creates nothing; any non-empty text is accepted as the number.
							if(!is_input_ok(et_pointandline_elevation)){
								Toast.makeText(Activity_main.this, R.string.txt_pointandline_elevation_hint, Toast.LENGTH_SHORT).show();
							}else if(!et_pointandline_number.getText().toString().equals("")){
								if (sp_pointandline_type.getSelectedItem()
										.toString().equals("道路")) {
									// The duplicate key is type plus number, e.g. "道路" and "7"
									// give "道路7", so the same number is allowed under different
									// types.
									String str_m = sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number.getText().toString();
									// The first point is never checked against list_str; every
									// later one is rejected with a toast if its key is already
									// there.
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if(list_str.contains(str_m)){
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", Toast.LENGTH_SHORT).show();
										}else{
									// Text stored on the point is "name,typeNumber", e.g. name
									// "A", type "房屋", number "3" give "A,房屋3". An empty name still
									// yields the leading comma.
									String str_xdate = et_pointandline_name
											.getText().toString()
											+ ","
											+ sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number.getText().toString();
									// Every drawing call for the point and its label sits between
									// mdrawModifyBegin and mdrawModifyEnd; keep new drawing calls
									// inside this pair.
									MdrawLib.mdrawModifyBegin("");
									// The elevation text passed is_input_ok above, so
									// Double.valueOf reads it.
									int m_point_id = MdrawLib
											.mdrawCreatePoint(
													m_x,
													m_y,
													Double.valueOf(et_pointandline_elevation
															.getText().toString()), 15,
													1);
									// m_point_inde_id is only updated in this non-first-point
									// path; the first point leaves it unchanged.
									m_point_inde_id = m_point_id;

									MdrawLib.mdrawSetObjectString(m_point_id,
											MdrawDef.STRING_XDATA,
											str_xdate);
									MdrawLib.mdrawCreateText(
											sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString(), "", m_x,
											m_y, 0, 1, 0, 0, 0);

									Pointdate pointdate = new Pointdate();
									pointdate.setPointId(m_point_id + "");
									pointdate
											.setPointNumber(sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString());
									// list_pointdate and list_str grow together, one entry per
									// created point, and both are static, so they outlive this
									// activity instance.
									list_pointdate.add(pointdate);
									list_str.add(str_m);
									// OrderWrapper.joinLastTwoOfPrefix runs only when a point is added after
									// the first; the first point of each type branch skips it.
									OrderWrapper.joinLastTwoOfPrefix(list_pointdate,b_radio_yes, b_radio_no);

									myview.postInvalidate();
									MdrawLib.mdrawModifyEnd();
										}
									} else {
										String str_xdate = et_pointandline_name
												.getText().toString()
												+ ","
												+ sp_pointandline_type
												.getSelectedItem().toString()
												+ et_pointandline_number.getText().toString();
										MdrawLib.mdrawModifyBegin("");
										int m_point_id = MdrawLib
												.mdrawCreatePoint(
														m_x,
														m_y,
														Double.valueOf(et_pointandline_elevation
																.getText().toString()), 15,
														1);
											
											MdrawLib.mdrawSetObjectString(m_point_id,
													MdrawDef.STRING_XDATA,
													str_xdate);
											MdrawLib.mdrawCreateText(
													sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString(), "", m_x,
													m_y, 0, 1, 0, 0, 0);
											
									Pointdate pointdate = new Pointdate();
									pointdate.setPointId(m_point_id + "");
									pointdate
											.setPointNumber(sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString());

									list_pointdate.add(pointdate);
									list_str.add(str_m);
									myview.postInvalidate();
									MdrawLib.mdrawModifyEnd();
									
									}
								} else if(sp_pointandline_type.getSelectedItem().toString().equals("房屋")){
									String str_m = sp_pointandline_type.getSelectedItem().toString()+et_pointandline_number.getText().toString();
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if (list_str.contains(str_m)) {
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", Toast.LENGTH_SHORT).show();
										}else{
										String str_xdate = et_pointandline_name
												.getText().toString()
												+ ","
												+ sp_pointandline_type
												.getSelectedItem().toString()
												+ et_pointandline_number.getText().toString();
										MdrawLib.mdrawModifyBegin("");
										int m_point_id = MdrawLib
												.mdrawCreatePoint(
														m_x,
														m_y,
														Double.valueOf(et_pointandline_elevation
																.getText().toString()), 15,
														1);
											m_point_inde_id = m_point_id;
											MdrawLib.mdrawSetObjectString(m_point_id,
													MdrawDef.STRING_XDATA,
													str_xdate);
											MdrawLib.mdrawCreateText(
													sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString(), "", m_x,
													m_y, 0, 1, 0, 0, 0);
											
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());
											list_pointdate.add(pointdate);
											list_str.add(str_m);
											OrderWrapper.joinLastTwoOfPrefix(list_pointdate,b_radio_yes, b_radio_no);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}} else {
												
												String str_xdate = et_pointandline_name
														.getText().toString()
														+ ","
														+ sp_pointandline_type
														.getSelectedItem().toString()
														+ et_pointandline_number.getText().toString();
												MdrawLib.mdrawModifyBegin("");
												int m_point_id = MdrawLib
														.mdrawCreatePoint(
																m_x,
																m_y,
																Double.valueOf(et_pointandline_elevation
																		.getText().toString()), 15,
																1);
													
													MdrawLib.mdrawSetObjectString(m_point_id,
															MdrawDef.STRING_XDATA,
															str_xdate);
													MdrawLib.mdrawCreateText(
															sp_pointandline_type
																	.getSelectedItem()
																	.toString()
																	+ et_pointandline_number
																			.getText()
																			.toString(), "", m_x,
															m_y, 0, 1, 0, 0, 0);
													
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());

											list_pointdate.add(pointdate);
											list_str.add(str_m);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}
								} else if(sp_pointandline_type.getSelectedItem().toString().equals("丘陵")){
									String str_m = sp_pointandline_type.getSelectedItem().toString()+et_pointandline_number.getText().toString();
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if (list_str.contains(str_m)) {
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", Toast.LENGTH_SHORT).show();
										}else{
										String str_xdate = et_pointandline_name
												.getText().toString()
												+ ","
												+ sp_pointandline_type
												.getSelectedItem().toString()
												+ et_pointandline_number.getText().toString();
										MdrawLib.mdrawModifyBegin("");
										int m_point_id = MdrawLib
												.mdrawCreatePoint(
														m_x,
														m_y,
														Double.valueOf(et_pointandline_elevation
																.getText().toString()), 15,
														1);
											m_point_inde_id = m_point_id;
											MdrawLib.mdrawSetObjectString(m_point_id,
													MdrawDef.STRING_XDATA,
													str_xdate);
											MdrawLib.mdrawCreateText(
													sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString(), "", m_x,
													m_y, 0, 1, 0, 0, 0);
											
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());
											list_pointdate.add(pointdate);
											list_str.add(str_m);
											OrderWrapper.joinLastTwoOfPrefix(list_pointdate,b_radio_yes, b_radio_no);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}} else {
												
												String str_xdate = et_pointandline_name
														.getText().toString()
														+ ","
														+ sp_pointandline_type
														.getSelectedItem().toString()
														+ et_pointandline_number.getText().toString();
												MdrawLib.mdrawModifyBegin("");
												int m_point_id = MdrawLib
														.mdrawCreatePoint(
																m_x,
																m_y,
																Double.valueOf(et_pointandline_elevation
																		.getText().toString()), 15,
																1);
													
													MdrawLib.mdrawSetObjectString(m_point_id,
															MdrawDef.STRING_XDATA,
															str_xdate);
													MdrawLib.mdrawCreateText(
															sp_pointandline_type
																	.getSelectedItem()
																	.toString()
																	+ et_pointandline_number
																			.getText()
																			.toString(), "", m_x,
															m_y, 0, 1, 0, 0, 0);
													
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());

											list_pointdate.add(pointdate);
											list_str.add(str_m);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}
								}
								
								// A plain if rather than else-if; since the selection equals only
								// one label, at most one branch still runs.
								if (sp_pointandline_type.getSelectedItem()
										.toString().equals("农田")) {
									String str_m = sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number.getText().toString();
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if (list_str.contains(str_m)) {
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", Toast.LENGTH_SHORT).show();
										}else{
											String str_xdate = et_pointandline_name
													.getText().toString()
													+ ","
													+ sp_pointandline_type
													.getSelectedItem().toString()
													+ et_pointandline_number.getText().toString();
									MdrawLib.mdrawModifyBegin("");
									int m_point_id = MdrawLib
											.mdrawCreatePoint(
													m_x,
													m_y,
													Double.valueOf(et_pointandline_elevation
															.getText().toString()), 15,
													1);
									m_point_inde_id = m_point_id;
									MdrawLib.mdrawSetObjectString(m_point_id,
											MdrawDef.STRING_XDATA,
											str_xdate);
									MdrawLib.mdrawCreateText(
											sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString(), "", m_x,
											m_y, 0, 1, 0, 0, 0);
									
									Pointdate pointdate = new Pointdate();
									pointdate.setPointId(m_point_id + "");
									pointdate.setPointNumber(sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number
													.getText().toString());
									list_pointdate.add(pointdate);
									list_str.add(str_m);
									OrderWrapper.joinLastTwoOfPrefix(list_pointdate,b_radio_yes, b_radio_no);
									myview.postInvalidate();
									MdrawLib.mdrawModifyEnd();
										}
									 }else {
											
											String str_xdate = et_pointandline_name
													.getText().toString()
													+ ","
													+ sp_pointandline_type
													.getSelectedItem().toString()
													+ et_pointandline_number.getText().toString();
											MdrawLib.mdrawModifyBegin("");
											int m_point_id = MdrawLib
													.mdrawCreatePoint(
															m_x,
															m_y,
															Double.valueOf(et_pointandline_elevation
																	.getText().toString()), 15,
															1);
												
												MdrawLib.mdrawSetObjectString(m_point_id,
														MdrawDef.STRING_XDATA,
														str_xdate);
												MdrawLib.mdrawCreateText(
														sp_pointandline_type
																.getSelectedItem()
																.toString()
																+ et_pointandline_number
																		.getText()
																		.toString(), "", m_x,
														m_y, 0, 1, 0, 0, 0);
												
										Pointdate pointdate = new Pointdate();
										pointdate.setPointId(m_point_id + "");
										pointdate
												.setPointNumber(sp_pointandline_type
														.getSelectedItem()
														.toString()
														+ et_pointandline_number
																.getText()
																.toString());

										list_pointdate.add(pointdate);
										list_str.add(str_m);
										myview.postInvalidate();
										MdrawLib.mdrawModifyEnd();
									}
									
								 }
							}else{
								Toast.makeText(Activity_main.this, "很抱歉,请按格式输入点编号！", Toast.LENGTH_SHORT).show();
							}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();

		dlg.show();
	}

	/**
	 * 取最小值
	 */
	public int[] getMinNum(List<int[]> args) {
		int min = 0;
		if (args.size() > 0) {
			for (int i = 0; i < args.size(); i++) {
				if (args.get(i)[0] < args.get(min)[0]) {
					min = i;
				}
			}
		}
		return args.get(min);
	}

	/**
	 * 取最大值
	 */
	public String getMaxNum(List list) {
		int max = 0;
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// Only the text from index 2 onward, after the two-character type name, is
				// compared, as an int. For "道路0012" that is 12. Text whose tail is not an integer
				// throws NumberFormatException.
				if (Integer.valueOf(list
						.get(i)
						.toString()
						.substring(2, list.get(i).toString().length())) > Integer
						.valueOf(list
								.get(max)
								.toString()
								.substring(2,
										list.get(max).toString().length()))) {
					max = i;
				}
			}
		}
		// Ties keep the earliest entry. An empty list skips the loop and get(0) throws
		// IndexOutOfBoundsException.
		return list.get(max).toString();
	}

	/**
	 * 取最小值
	 */
	public String getMinNumString(List list) {
		int min = 0;
		if (list.size() > 0) {
			for (int i = 1; i < list.size(); i++) {
				if (Integer.valueOf(list
						.get(i)
						.toString()
						.substring(2, list.get(i).toString().length())) < Integer
						.valueOf(list
								.get(min)
								.toString()
								.substring(2,
										list.get(min).toString().length()))) {
					min = i;
				}
			}

		}
		return list.get(min).toString();
	}

	public void mdrawline() {}

	/**
	 * Hands the collected points to OrderWrapper.joinPrefixRunsAndEnds only when at least one exists.
	 */
	public void mdrawpointandlinecolse() {
		if (list_pointdate.size() > 0)
			OrderWrapper.joinPrefixRunsAndEnds(list_pointdate, b_radio_yes, b_radio_no);
	}

	/**
	 * Sorts in place by string length, shortest first, with a selection-style pass that swaps only
	 * when the earlier string is strictly longer. Equal lengths may change order: {"aa","bb","c"}
	 * becomes {"c","bb","aa"}. A null element throws NullPointerException.
	 */
	public static void sortStringArray(String[] arrStr){   
        //冒泡
		for(int i=0;i<arrStr.length;i++){   
            for(int j=arrStr.length-1;j>i;j--){   
                if(arrStr[i].length()>arrStr[j].length()){   
                    String temp = arrStr[i];   
                    arrStr[i] = arrStr[j];   
                    arrStr[j]=temp;   
                 }   
            }   
         }   
    }

	public void drawPoint(String strPointCode, double dx, double dy, double dz, String strPointName, boolean bSurvery)
	{
		String entryType = simpleCodeDefined.getStrBlockEntityType(strPointCode);
		// equals is only reached when bSurvery is true, because && stops on false.
		if(bSurvery && entryType.equals("POINT"))
		{
			mdrawSimpleCodeReceive(strPointCode, dx, dy, dz, strPointName);
		}
		else
		{
			MdrawLib.mdrawModifyBegin("");
			// The point keeps the elevation dz, as in the delegated branch.
			MdrawLib.mdrawCreatePoint(dx, dy, dz, 15, 1);

			if(bSurvery)
			{
				String strText = getDrawShowText(strPointName, strPointCode);
				int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
				// The descriptive string goes on the label text object, not on the point, prefixed
				// with the start tag and "*#*#*".
				strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
				MdrawLib.mdrawSetObjectString(nTextId, MdrawDef.STRING_XDATA, strText);
			}

			MdrawLib.mdrawModifyEnd();
			myview.postInvalidate();
			// The view recentres only for surveyed points.
			if(bSurvery)
				moveToScreenCenter(dx, dy);
		}

		// Runs after either branch, so drawing any point discards polyline vertices collected so
		// far.
		listVertexOfPolyline.clear();
		listVertexIdOfPolyline.clear();
	}

	public void drawSegment(String strPointCode, double dx, double dy, double dz, String strPointName, boolean bSurvery){
		MdrawLib.mdrawModifyBegin("");
		// The marker point is placed at z 0, while the stored vertex keeps dz for the 3D line.
		int nId = MdrawLib.mdrawCreatePoint(dx, dy, 0, 15, 1);
		
		if(bSurvery == true){
			String strText = getDrawShowText(strPointName, strPointCode);
			int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0); 
			strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
			MdrawLib.mdrawSetObjectString(nTextId, MdrawDef.STRING_XDATA, strText);
		}
		
		listVertexIdOfPolyline.add(nId);
		
		// Each pair of calls draws one 3D line from the first vertex to the second, and then both
		// lists are cleared. Consecutive segments therefore share no vertex, and the third call
		// starts a new pair.
		if(listVertexOfPolyline.size() == 0){
			listVertexOfPolyline.add(new double[]{dx,dy,dz});
		} else {
			listVertexOfPolyline.add(new double[]{dx,dy,dz});
			
			double[] dPt1 = listVertexOfPolyline.get(0);
			double[] dPt2 = listVertexOfPolyline.get(1);
			MdrawLib.mdrawModifyBegin("");
			// The line is kept for the measure dialog, which goes on from the last line drawn.
			int nLineId = MdrawLib.mdrawCreateLine3D(dPt1[0], dPt1[1], dPt1[2], dPt2[0], dPt2[1], dPt2[2]);
			if(nLineId > 0){
				line_id_list.add(nLineId);
			}
			MdrawLib.mdrawModifyEnd();

			listVertexOfPolyline.clear();
			listVertexIdOfPolyline.clear();
		}
		MdrawLib.mdrawModifyEnd();
		myview.postInvalidate();
		
		if(bSurvery == true){
			moveToScreenCenter(dx, dy);
		}
	}

	public void drawPolyline(String strPointCode, double dx, double dy, double dz, String strPointName, boolean bClose, boolean bFinish, boolean bSurvery){
		if(!bClose && !bFinish){
			listVertexOfPolyline.add(new double[]{dx,dy,dz});
			
			if(bSurvery == true){
				moveToScreenCenter(dx, dy);
			}
		
		} else {
			// A closed shape needs at least three vertices. On rejection the collected vertices
			// are kept, so the user can add more and try again.
			if(bClose == true && listVertexOfPolyline.size() < 3){
				Toast.makeText(context,"顶点数量需要大于3",Toast.LENGTH_LONG).show();
				return;
			}
			
			if(listVertexOfPolyline.size() > 0){
				// Appending a copy of the first vertex makes the last pair run back to the start,
				// which closes the outline.
				if(bClose == true){
					double[] dPt1 = listVertexOfPolyline.get(0);
					listVertexOfPolyline.add(new double[]{dPt1[0],dPt1[1],dPt1[2]});
				}
				
				long nId = -1; 
				MdrawLib.mdrawModifyBegin("");  
		    	// Index 0 only anchors the first pair; n vertices add n-1 pairs to polyline id -1.
		    	for(int i=0; i< listVertexOfPolyline.size(); i++){
		    		if(i == 0){
		    		} else {
		    			double[] dPt1 = listVertexOfPolyline.get(i - 1);
		    			double[] dPt2 = listVertexOfPolyline.get(i);
		    			MdrawLib.mdrawAddPolylinePoint(nId, dPt1[0], dPt1[1], dPt1[2], dPt2[0], dPt2[1], dPt2[2]);
		    		}
		   		}
				MdrawLib.mdrawModifyEnd();
		        myview.postInvalidate();  
			}
			
			// Finishing always resets both lists, including when no vertex was collected.
			listVertexOfPolyline.clear();
			listVertexIdOfPolyline.clear();
		}
	}

	/**
	 * Rejects only empty text and the partial numbers "-", "." and "-.". Any other text passes.
	 */
	public static boolean is_input_ok(EditText item){
		if(item.getText().length() == 0) return false;
		if(item.getText().toString().equalsIgnoreCase("-")) return false;
		if(item.getText().toString().equalsIgnoreCase(".")) return false;
		if(item.getText().toString().equalsIgnoreCase("-.")) return false;
		if(item.getText().length() == 0) return false;
		return true;
	}

	public void loadLinelibrary(){
		String str_template_filename_dxf = SYSTEM_DIR+"support/ProjectModel.dxf";
		String str_template_filename_dwg = SYSTEM_DIR+"support/ProjectModel.dwg";
		File file = new File(str_template_filename_dxf);
	    // When only the DWG exists, it is converted to DXF but not opened on this call. The DXF is
	    // read on a later call, once it exists.
	    if(!file.exists()){
			File file1 = new File(str_template_filename_dwg);
			if(file1.exists()){
				MdrawLib.mdrawAcadInit();
				MdrawLib.mdrawAcadConvertEx(str_template_filename_dwg, str_template_filename_dxf, 27);
				MdrawLib.mdrawAcadClose();
				MdrawLib.mdrawAcadFinit();
			}
		} else {
			MdrawLib.mdrawOpenfile(800, 600, str_template_filename_dxf, false);
			int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_LINE_TYPE, 0, "");
			for(int i=0;i<ltype_lsit.length;i++){
				try {
					MdrawLib.mdrawGetObjectStringEx(ltype_lsit[i], MdrawDef.STRING_LINE_TYPE_NAME, "");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
	    }
	}

	public void loadSegment(){
		InputStream mInputStream;
		try {
			mInputStream = context.getAssets().open("segment.txt");
			BufferedReader mReader = new BufferedReader(new InputStreamReader(mInputStream,"UTF-8"));
			
			String line = mReader.readLine();
			while(line != null){
				// The first space-separated field is the code and the second is the name.
				String strCoed = line.split(" ")[0];
				String strName = line.split(" ")[1];
				
				if(strCoed != null && strName != null && !strCoed.equals("") && !strName.equals("")){
					// When a code appears more than once, the first line wins; the whole line is
					// stored as the value.
					if(!mapCode.containsKey(strCoed)){
						mapCode.put(strCoed, line);
					}
				}
				
				line = mReader.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void loadtemplate(){
		String str_template_filename_dxf = SYSTEM_DIR+"support/ProjectModel.dxf";
		String str_template_filename_dwg = SYSTEM_DIR+"support/ProjectModel.dwg";
		File file = new File(str_template_filename_dxf);
		if(!file.exists()){
			File file1 = new File(str_template_filename_dwg);
			if(file1.exists()){
				MdrawLib.mdrawAcadInit();
				MdrawLib.mdrawAcadConvertEx(str_template_filename_dwg, str_template_filename_dxf, 27);
				MdrawLib.mdrawAcadClose();
				MdrawLib.mdrawAcadFinit();
		}
		} else {
			MdrawLib.mdrawOpenfile(800, 600, str_template_filename_dxf, true);
			int blkids[] = MdrawLib.mdrawGetObjectIDArray(MdrawDef.ENTLIST_BLOCK, 0, "");
			if (blkids != null) {
				int m_size = blkids.length;
				Integer m_tmp = 0;
				// The block list is static and shared, so it is emptied before refilling to avoid
				// duplicates across reloads.
				m_blockinfo_list.clear();
				for (int i = 0; i < m_size; i++) {
					try {
						m_tmp = blkids[i];
						byte[] byte1 = MdrawLib.mdrawGetObjectString(
								m_tmp,
								-301, "");
						String str_name = new String(byte1, "ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备类别");
						String str_category = new String(byte1,
								"ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备厂家");
						String str_factory = new String(byte1,
								"ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备类型");
						String str_type = new String(byte1,
								"ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备型号 ");
						String str_model = new String(byte1,
								"ucs4");
						BlockInfo blockInfo = new BlockInfo();
						blockInfo.setId(m_tmp+"");
						blockInfo.setStr_name(str_name);
						blockInfo.setStr_category(str_category);
						blockInfo.setStr_factory(str_factory);
						blockInfo.setStr_type(str_type);
						blockInfo.setStr_model(str_model);
						m_blockinfo_list.add(blockInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// 在加载模板dxf时把东西弄到空间中
				AddBlocksToList();
			}
		}
	}

    public void AddBlocksToList(){
    	List<BlockInfo> blkname_list = findBlock();
    	if(blkname_list == null) return;
    	for(int i=0;i<blkname_list.size();i++){
    		BlockInfo info = blkname_list.get(i);
    		String str = info.getStr_name();  			
    		boolean bInvalid = false;
    		String strInvalid = context.getString(R.string.file_invalid_char);
    		// A block name containing any character from the file_invalid_char resource is left
    		// out entirely.
    		for(int jchar=0;jchar<str.length();jchar++){
    			if(strInvalid.contains("" + str.charAt(jchar))){
    				bInvalid = true;
    				break;
    			}
    		}
    		
    		if(bInvalid == true) continue;
    			
    		// If the preview image fails, the block is still registered with an empty image
    		// string.
    		String image = "";
    		try{
    			image = myview.GetImageByBlockName(str,48,48); 
    		} catch(Exception exp){
    			exp.printStackTrace();
    		}
    		
    		if(str != null){
    			DataManage.addBlockToCategoryList(info,image,true);
    		}
    		simpleCodeDefined.addBlockNameDxfSupport(str, image);
    	}
    }

    private void changeUsuallyListHeight( List<CategoryInfoBean> categoryinfo){
    	if(categoryinfo == null || mCategoryListSearch == null) return;
    	CateGoryList.changeListViewHeight(mCategoryListSearch.getmLvlist(), 2);
	}

	/**
	 * Returns a new list on every call, never null, so callers can change it without touching the
	 * shared static list.
	 */
	public static List<BlockInfo> findBlock() {
		List<BlockInfo> list = new ArrayList<BlockInfo>();
		for (int i = 0; i < m_blockinfo_list.size(); i++) {
			BlockInfo blockInfo = m_blockinfo_list.get(i);
			list.add(blockInfo);
		}
		return list;
	}

	/**
	 * Swaps the red and blue bytes and sets full alpha. For example 0x0000FF gives 0xFFFF0000.
	 */
	public static int get_java_color(int set_color){
		int m_color_value;
		m_color_value=((set_color&0xff00)|0xff000000
				|((set_color&0xff0000)>>16)|((set_color&0xff)<<16));
		return m_color_value;
	}

	private void install_file(String str_assetsname,String str_sdcardfname){
		InputStream str_is = null;
		int m_size;
		try {
			str_is=getAssets().open(str_assetsname); 
			// The whole asset is read in one call, sized by available().
			m_size=str_is.available();
			byte[] buffer=new byte[m_size];
			str_is.read(buffer); 
			File templatefile=new File(str_sdcardfname);
			templatefile.createNewFile();
			OutputStream output = new FileOutputStream(templatefile);

			output.write(buffer);
			output.flush();
			str_is.close();
			output.close();
		}
		catch (Exception e) {	
			e.printStackTrace();	
		}
	}

	private void InitDir(String str_setpath){
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Without mounted external storage the process exits, because every working directory
			// lives there.
			System.exit(0);
		}
		File destDir = new File(str_setpath);
		File projectModelFile = new File(str_setpath+"support/ProjectModel.dxf");
		destDir.mkdirs();
		if (destDir.exists()) {
			destDir = new File(str_setpath+"media/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"down/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"cache/png/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"template/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"home/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"setting/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"fonts/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"samples/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"support/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"photo/");
			destDir.mkdirs();
			// Bundled assets are copied only while support/ProjectModel.dxf is absent. Files
			// already present are therefore not overwritten on later starts, and all four are
			// copied together.
			if(!projectModelFile.exists())
			{
				install_file("moban1.dxf",str_setpath+"template/模板文件1.dxf");
				install_file("mobanA3.dxf",str_setpath+"template/通信模板.dxf");
				install_file("images.zip",str_setpath+"fonts/" + "images.zip");
				install_file("ProjectModel.dxf",str_setpath+"support/ProjectModel.dxf");
			}
		}
	}

	private File writeDataToSDCrard(String path, String fileName, InputStream input) {
		File file = null;
		OutputStream fileOutput = null;
		try {
			file = new File(path + fileName);
			file.createNewFile();
			fileOutput = new FileOutputStream(file);
			byte[] b = new byte[1024];
			int readsize = 0;
			// read returns -1 at end of stream, which ends the loop.
			while ((readsize = input.read(b)) >= 0) {
				fileOutput.write(b, 0, readsize);
			}
			fileOutput.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// A partial file is no download, so downFile reports the failure.
			file = null;
		} finally {
			try {
				if(fileOutput != null){
					fileOutput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	private InputStream getInputSreamFromUrl(String urlstr) throws IOException {
		URL url = new URL(urlstr);
		HttpURLConnection urlconn = (HttpURLConnection) url.openConnection();
		InputStream is = urlconn.getInputStream();
		return is;
	}

	// 通过 HttpURLConnection 下载文件到指定目录
	private int downFile(Context context, String urlStr, String path, String fileName) throws IOException {
		InputStream inputStream = null;
		try {
			inputStream = getInputSreamFromUrl(urlStr);
			File resultFile = writeDataToSDCrard(path, fileName, inputStream);
			if (resultFile == null) {
				Toast.makeText(context, "Down error!!", Toast.LENGTH_LONG).show();
			}else{
				// Returns 0 on success and -1 on any failure; IOExceptions are caught here.
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(inputStream != null){
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	private void unzip(File file, String targetDir) {
		try {
			ZipFile zFile = new ZipFile(file);
			// Entry names are decoded as GBK.
			zFile.setFileNameCharset("GBK");
			// An invalid archive is only logged, and extraction is still attempted.
			if (!zFile.isValidZipFile()) {
				Log.e("error", "zip bad.");
			}

			File destDir = new File(targetDir);
			if (destDir.isDirectory() && !destDir.exists()) {
				destDir.mkdir();
			}

			zFile.extractAll(targetDir);

		} catch (ZipException e) {
			e.printStackTrace();
		}

	}

	private void initDevicesSettings(){
		app.initCoordinateSystem();
		app.readCoordinateSystemFromXml(SYSTEM_DIR);
		app.readInstrumentFromXml(SYSTEM_DIR);
		app.readShowOptionsFromXml(SYSTEM_DIR);
	}

	private void initBluetooth() {
		bluetooth_do = new Device_bluetooth_do(this);
	}

	private void initGpsSurey(){
		GpsAndroid gpsAndroid = new GpsAndroid(context);			//android gps
		GpsOuterDevice gpsOuterDevice = new GpsOuterDevice(context);//outer device gps
		
		app.setGpsAndroid(gpsAndroid);
		app.setGpsOuterDevice(gpsOuterDevice);
		
		gpsAndroid.setBAndroidGpsNmea0183(app.getInstrument().getBAndroidGpsNmea0183());
		
		viewGpsAutoCollect = new View_gps_autocollect(context);
		gpsAndroid.SetOnListenerLocationChanged(new GpsContent.OnListenerLocationChanged() {
			@Override
			public boolean onLocationChanged(int nGpsType, GpsContent gpsContent) {
				// Both GPS sources have listeners, and each ignores updates unless its instrument
				// type is currently selected.
				if(app.getInstrument().getInstrumentTypeSelected() != Instrument.InstrumentType.IT_INNER_GPS) return false;

				app.setGpsContent(gpsContent);
				// The update is posted to the handler created with the activity, so
				// gpsLocationChanged runs on that handler's thread.
				ownHandler.post(new Runnable() {
					@Override
					public void run() {
						gpsLocationChanged();
					}
				});
				
				return true;
			}
		});
		gpsOuterDevice.SetOnListenerLocationChanged(new GpsContent.OnListenerLocationChanged() {
			@Override
			public boolean onLocationChanged(int nGpsType, GpsContent gpsContent) {
				if(app.getInstrument().getInstrumentTypeSelected() != Instrument.InstrumentType.IT_OUTER_GPS) return false;

				app.setGpsContent(gpsContent);
				ownHandler.post(new Runnable() {
					@Override
					public void run() {
						gpsLocationChanged();
					}
				});
				
				return true;
			}
		});
		
		// Only the selected source is started; any other instrument type starts neither.
		if(app.getInstrument().getInstrumentTypeSelected() == Instrument.InstrumentType.IT_INNER_GPS){
			gpsAndroid.initLocationManager();
		} else if(app.getInstrument().getInstrumentTypeSelected() == Instrument.InstrumentType.IT_OUTER_GPS){
			gpsOuterDevice.initLocationManager();
		}
		
		viewGpsAutoCollect.startAutoCollect();
	}

	public void bluetoothStatusChanged(boolean bBluetoothSupport, int nOpenStatus, int nConnectStatus){
		String strState = context.getString(R.string.bluetooth_status_non_support);
		
		if(!bBluetoothSupport){
			strState = context.getString(R.string.bluetooth_status_non_support);
		} else {
			if(nOpenStatus == BluetoothAdapter.STATE_OFF){
				strState = context.getString(R.string.bluetooth_status_close);
			} else {
				if(nConnectStatus == Device_bluetooth_service.STATE_NONE){
					strState = context.getString(R.string.bluetooth_status_disconnected);
				} else {
					// Any connect status other than STATE_NONE is shown as connected.
					strState = context.getString(R.string.bluetooth_status_connected);
				}
			}
		}
		
		showmainstatetwo_bluetooth(strState);
	}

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
										if(!is_input_ok(edtOffset)){
											Toast.makeText(context, "请输入偏距!", Toast.LENGTH_LONG).show();
										}else{
											// Empty text and a lone "." are caught just above.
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
			int iPos = strCurFilename.lastIndexOf(".");
			String strFilename = strCurFilename.substring(0, iPos);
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
				showmainstate(dx, dy, dz);/*状态界面显示点坐标*/
				if(rdb_tools_main_set_symbolselect.isChecked()){
					MdrawLib.mdrawDealEventEx(MdrawDef.MOUSE_LBUTTONUP, dx,dy);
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
					polygon_add_vertex(dx,dy,dz);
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
		// A second back press within 5000 ms saves the settings, as onDestroy would, and ends the
		// activity and the whole process before onDestroy runs. Otherwise the press time is stored
		// and a hint is shown.
		if (secondeTime - firstExitTime < EXIT_TIME) {
			app.writeCoordinateSystemToXml(SYSTEM_DIR);
			app.writeInstrumentToXml(SYSTEM_DIR);
			app.writeShowOptionsToXml(SYSTEM_DIR);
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
