package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import com.TalleRio.Lib.ToolDlg;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Silences the lint check for a Toast that is created but not shown in the same expression.
 */
@SuppressLint("ShowToast")
public class Activity_main extends Activity {

	private static TextView txt_main_stool_bluetooth_close;
	/**
	 * Shared by every instance of this activity. It is assigned in onCreate and stays null before
	 * that.
	 */
	public static MdrawView myview = null;
	public static String SYSTEM_DIR = "";
	//地址
	public static String WEB_STRING="http://www.tallerio.net";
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
	public static List<Pointdate> list_pointdate = new ArrayList<Pointdate>();
	public static List<Pointdate> list_pintdate_packet = new ArrayList<Pointdate>();
	public static List<int[]> list_double=new ArrayList<int[]>();
	public static List<String> list_str=new ArrayList<String>();

	// 界面控件
	private HorizontalScrollView hsv_scroll_two;
	private ImageButton ibtn_gps;
	private ImageButton ibtn_height;
	private RelativeLayout layout_main;
	private LinearLayout layout_main_stool_state;
	private LinearLayout layout_open_create;
	private LinearLayout layout_open_editor;
	private LinearLayout layout_open_file;
	private LinearLayout layout_open_insert;
	private LinearLayout layout_open_show;
	private LinearLayout layout_show_callout;
	private LinearLayout layout_show_tool;
	private LinearLayout layout_tools_main_tool_find_three;
	private LinearLayout layout_tools_main_tool_line_findandcolse_three;
	private LinearLayout layout_tools_main_tool_pointandline_three;
	private LinearLayout layout_tools_main_tool_polygon_three;
	private LinearLayout layout_tools_main_tool_polylines_three;
	private LinearLayout layout_tools_main_tool_simplecode_three;
	private LinearLayout layout_tools_main_tool_stake_three;
	private LinearLayout layout_tools_main_tool_symbolselect_three;
	private LinearLayout layout_tools_main_tool_symbolselect_two;
	private LinearLayout layout_tracks_two;
	private SelmeriaHorizontalListView list_symbolselect_adapter;
	public CateGoryList mCategoryListSearch;
	public CateGoryList mCategoryListUsually;
	private RadioGroup radioGroup_open_editor;
	private RadioButton rdb_tools_main_blocks_list_two;
	private RadioButton rdb_tools_main_callout_dim1_two;
	private RadioButton rdb_tools_main_callout_dim3_two;
	private RadioButton rdb_tools_main_cass_symbol_component;
	private RadioButton rdb_tools_main_cass_symbol_dldw;
	private RadioButton rdb_tools_main_cass_symbol_dlj;
	private RadioButton rdb_tools_main_cass_symbol_dlss;
	private RadioButton rdb_tools_main_cass_symbol_dmtz;
	private RadioButton rdb_tools_main_cass_symbol_gcd;
	private RadioButton rdb_tools_main_cass_symbol_gxyz;
	private RadioButton rdb_tools_main_cass_symbol_jj;
	private RadioButton rdb_tools_main_cass_symbol_jmd;
	private RadioButton rdb_tools_main_cass_symbol_kzd;
	private RadioButton rdb_tools_main_cass_symbol_sxss;
	private RadioButton rdb_tools_main_cass_symbol_zbtz;
	public CheckBox rdb_tools_main_connecting_two_points;
	private CheckBox rdb_tools_main_create_arc_cse_two;
	private CheckBox rdb_tools_main_create_arc_sem_two;
	private CheckBox rdb_tools_main_create_arc_sme_two;
	public CheckBox rdb_tools_main_create_beside_draw;
	private CheckBox rdb_tools_main_create_bspline_two;
	private CheckBox rdb_tools_main_create_circle2pt_two;
	private CheckBox rdb_tools_main_create_circle3pt_two;
	public CheckBox rdb_tools_main_create_circle_two;
	private CheckBox rdb_tools_main_create_edit_two;
	private CheckBox rdb_tools_main_create_ellipse_two;
	public CheckBox rdb_tools_main_create_line_two;
	public CheckBox rdb_tools_main_create_point_two;
	public CheckBox rdb_tools_main_create_pointandline_two;
	public CheckBox rdb_tools_main_create_polygon_two;
	public CheckBox rdb_tools_main_create_polyline_two;
	private CheckBox rdb_tools_main_create_rectangle_two;
	public CheckBox rdb_tools_main_create_simplecode_draw;
	private CheckBox rdb_tools_main_create_text_two;
	private RadioButton rdb_tools_main_download_file_two;
	private RadioButton rdb_tools_main_editor_array_two;
	private RadioButton rdb_tools_main_editor_copy_two;
	private RadioButton rdb_tools_main_editor_delete_two;
	private RadioButton rdb_tools_main_editor_explode_two;
	private RadioButton rdb_tools_main_editor_extend_two;
	private RadioButton rdb_tools_main_editor_move_two;
	private RadioButton rdb_tools_main_editor_offset_two;
	private RadioButton rdb_tools_main_editor_paste_two;
	private CheckBox rdb_tools_main_editor_redo;
	private RadioButton rdb_tools_main_editor_rotation_two;
	private RadioButton rdb_tools_main_editor_scale_two;
	private RadioButton rdb_tools_main_editor_select_two;
	private RadioButton rdb_tools_main_editor_trim_two;
	private CheckBox rdb_tools_main_editor_undo;
	private RadioButton rdb_tools_main_insert_blocks_two;
	private RadioButton rdb_tools_main_insert_camera_two;
	private RadioButton rdb_tools_main_insert_compass_two;
	private RadioButton rdb_tools_main_insert_coord_two;
	private RadioButton rdb_tools_main_insert_images_two;
	private RadioButton rdb_tools_main_insert_micphone_two;
	private RadioButton rdb_tools_main_insert_sky_two;
	private RadioButton rdb_tools_main_insert_video_two;
	private RadioButton rdb_tools_main_new_file_two;
	private CheckBox rdb_tools_main_open_bluetooth;
	private CheckBox rdb_tools_main_open_callout;
	private CheckBox rdb_tools_main_open_connect_two_pt;
	private CheckBox rdb_tools_main_open_create;
	private CheckBox rdb_tools_main_open_editor;
	private CheckBox rdb_tools_main_open_file;
	private RadioButton rdb_tools_main_open_file_two;
	private CheckBox rdb_tools_main_open_insert;
	private CheckBox rdb_tools_main_open_show;
	private CheckBox rdb_tools_main_open_simple_code_drawing;
	private CheckBox rdb_tools_main_open_tool;
	private RadioButton rdb_tools_main_save_file_two;
	private RadioButton rdb_tools_main_set_building_and_facility;
	private CheckBox rdb_tools_main_set_color;
	public CheckBox rdb_tools_main_set_esc;
	private CheckBox rdb_tools_main_set_layers;
	public CheckBox rdb_tools_main_set_linelibrary;
	private RadioButton rdb_tools_main_set_measure_and_point;
	private RadioButton rdb_tools_main_set_pipeline_and_facility;
	private RadioButton rdb_tools_main_set_residential_and_huangate;
	private RadioButton rdb_tools_main_set_river_and_facility;
	private CheckBox rdb_tools_main_set_set;
	public CheckBox rdb_tools_main_set_stake;
	public CheckBox rdb_tools_main_set_symbolselect;
	private RadioButton rdb_tools_main_set_topography_and_soil;
	private RadioButton rdb_tools_main_set_transport_and_facility;
	private RadioButton rdb_tools_main_set_vegetation;
	private RadioButton rdb_tools_main_show_pan_two;
	public RadioButton rdb_tools_main_tool_area_two;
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
	public TextView txt_main_show_state;
	private TextView txt_main_stool_location_state;
	private TextView txt_main_stool_satellite_number;
	private TextView txt_main_stool_state_h;
	private TextView txt_main_stool_state_x;
	private TextView txt_main_stool_state_y;

	private Aapplication app = null;
	private Context context = null;// 当前对象
	/**
	 * Handler() binds to the looper of the thread running field initialisation, which here is the
	 * main thread. Posted work therefore runs on the UI thread.
	 */
	private Handler ownHandler = new Handler();
	private ViewGroup root = null;
	private ProgressDialog m_process_dlg = null;// 进度条对话框全局变量
	private String strImageCaptureFilename = "";

	private int m_color_value = 0;

	// 蓝牙对象
	private Device_bluetooth_do bluetooth_do = null;
	private PopupWindow pwBluetoothMenu = null;

	// GPS自动采集
	public View_gps_autocollect viewGpsAutoCollect = null;

	// 简码定义
	private DataSimpleCodeDefined simpleCodeDefined = new DataSimpleCodeDefined();

	// 连接两点
	public double[] dConnectingTwoPointsCoord = null;

	// 绘制折线
	private ArrayList<double[]> listVertexOfPolyline = new ArrayList<double[]>(); // 两个数字数组，X,Y
	private ArrayList<Integer> listVertexIdOfPolyline = new ArrayList<Integer>();

	// 测量距离中，两点距离
	private double d_countpointdistance_x_one = 0;
	private double d_countpointdistance_y_one = 0;
	public boolean b_ifenddistance = false;
	public boolean b_ifprism_point = false;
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
	private ArrayList<double[]> list_point_coordinate_broken_line = new ArrayList<double[]>();
	private Map<String,String> mapCode=new HashMap<String,String>();
	private List<double[]> str_list = new ArrayList<double[]>();
	/**
	 * Bound to the main looper, for the same reason as ownHandler.
	 */
	private Handler mHandler =new Handler();
	private long firstExitTime = 0;
	private List<Integer> line_id_list = new ArrayList<Integer>();
	// 多边形（三维）
	private List<double[]> list_polygon3D = new ArrayList<double[]>();
	public List<double[]> list_polygon_mdraw=new ArrayList<double[]>();
	private int polygon3Did = 0;
	// 折线（三维）
	private List<double[]> list_brokenline = new ArrayList<double[]>();
	public List<double[]> list_rokelnine_mdraw = new ArrayList<double[]>();
	// 放样点
	private int stakevalue = 0;
	private boolean b_linepilestatus = false;
	private boolean b_linedistancestatus = false;
	private List<double[]> list_coordinate = new ArrayList<double[]>();
	private String selectedItem = "";
	// 线放样桩
	public boolean b_linestake_piles_two = false;
	public boolean b_linestake_piles_three = false;

	// 编号
	public String roadnumber = "";
	public String housesnumber = "";
	public String hillsnumber = "";
	public String farmlandnumber = "";

	/**
	 * Default point category is "road".
	 */
	public String pointselection = "道路";

	public String m_urrent_blkname = "";
	public double d_min_value = 0;
	public int m_point_inde_id = 0;

	/**
	 * The two flags start opposite, yes selected and no cleared.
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
		root = root == null ? null : root;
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
		initialfilsttoolControls();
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
}
