/*
 * Declares the shared numeric vocabulary of the drawing library. It holds integer codes for format
 * levels, object types, positions, snap kinds, tools, mouse messages, property selectors and
 * option slots, plus a 256-entry indexed color table. Nothing here runs logic; callers pass these
 * numbers to other methods. Many families reuse the same values (-100 is TOOL_PAN_VIEW,
 * ERROR_NO_ENTITY and REAL_LENGTH), so a number's meaning depends on the parameter that receives
 * it. The COLOR_BY, LINETYPE_BY, WIDTH_BY, FS_, TAS_ and LAYER_OPTION_ families are single bits
 * that can be OR-ed; the rest are plain enumerations. ACAD_COLOR is built at class load with the
 * platform's Color.argb, every entry fully opaque.
 */
package com.TalleRio.Lib;

import android.graphics.Color;

/**
 * Every int here with a literal or constant initializer is a compile-time constant that Java
 * inlines into callers, so changing one value takes effect only in classes recompiled afterwards.
 * ACAD_COLOR is filled at class load instead. Index 0 is black and 1 to 9 are fixed colors and
 * grays. Indices 10 to 249 form 24 hue groups of ten, such as 10 = (255,0,0) and 11 =
 * (255,127,127), and 250 to 255 is a gray ramp ending in white. Each int from Color.argb has alpha
 * 255, so it is negative and sign-extends into the long. Casting (int) entry restores it, but
 * 0xFFFF0000L never equals the red entry.
 */
public class MdrawDef {
	/**
	 * kDHL_ codes run densely from 0 to 29, then two sentinels. Names do not sort in value order,
	 * so any comparison of levels must go by the numbers: kDHL_1500 is 22, between kDHL_1014 (21)
	 * and kDHL_1015 (23).
	 */
	public static final int kDHL_MC0_0 = 0;
	public static final int kDHL_AC1_2 = 1;
	public static final int kDHL_AC1_40 = 2;
	public static final int kDHL_AC1_50 = 3;
	public static final int kDHL_AC2_20 = 4;
	public static final int kDHL_AC2_10 = 5;
	public static final int kDHL_AC2_21 = 6;
	public static final int kDHL_AC2_22 = 7;

	// AutoCAD version constants

	public static final int kDHL_1001 = 8;

	/**
	 * This equals vAC025 further down. Every vAC constant reuses a kDHL value, so codes from the
	 * two families compare directly.
	 */
	public static final int kDHL_1002 = 9;
	public static final int kDHL_1003 = 10;
	public static final int kDHL_1004 = 11;
	public static final int kDHL_1005 = 12;
	public static final int kDHL_1006 = 13;
	public static final int kDHL_1007 = 14;
	public static final int kDHL_1008 = 15;
	public static final int kDHL_1009 = 16;
	public static final int kDHL_1010 = 17;
	public static final int kDHL_1011 = 18;
	public static final int kDHL_1012 = 19;
	public static final int kDHL_1013 = 20;
	public static final int kDHL_1014 = 21;
	public static final int kDHL_1500 = 22;
	public static final int kDHL_1015 = 23;
	public static final int kDHL_1800a = 24;
	public static final int kDHL_1800 = 25;
	/**
	 * kDHL_1021 (27) is declared before kDHL_2100a (26), and kDHL_1024 (29) before kDHL_2400a
	 * (28). In each pair the 'a' code sits one below its partner, as kDHL_1800a (24) does below
	 * kDHL_1800 (25).
	 */
	public static final int kDHL_1021 = 27;
	public static final int kDHL_2100a = 26;
	public static final int kDHL_1024 = 29;
	public static final int kDHL_2400a = 28;
	/**
	 * Both sentinels lie far above the dense 0 to 29 range. 32767 is the largest value a Java
	 * short holds, and kDHL_Unknown is one below it, so both survive narrowing to short unchanged.
	 */
	public static final int kDHL_Unknown = 32766;
	public static final int kDHL_Max = 32767;
	/**
	 * The aliases resolve to 27 and 29, and kDHL_CURRENT is the highest dense code. Pointing an
	 * alias at another level changes the level every caller uses once they are recompiled.
	 */
	public static final int kDHL_PRECURR = kDHL_1021;
	public static final int kDHL_CURRENT = kDHL_1024;

	/**
	 * Each vAC value matches a kDHL code: vAC09 = 11 = kDHL_1004, vAC18 = 25 = kDHL_1800, vAC24 =
	 * 29 = kDHL_CURRENT.
	 */
	public static final int vAC09 = 11;
	public static final int vAC10 = 13;
	public static final int vAC12 = 16;
	public static final int vAC13 = 19;
	public static final int vAC14beta = 20;
	public static final int vAC14 = 21;
	public static final int vAC15 = 23;
	public static final int vAC18 = 25;
	public static final int vAC21 = 27;
	public static final int vAC24 = 29;
	/**
	 * vAC025 and vAC026 are declared last but carry the smallest vAC values, 9 and 10, equal to
	 * kDHL_1002 and kDHL_1003.
	 */
	public static final int vAC025 = 9;
	public static final int vAC026 = 10;
	
	/**
	 * Coordinate space selector: 0 picks screen units and 1 picks drawing units.
	 */
	public static final int COOR_SCREEN = 0;
	public static final int COOR_DRAWING = 1;
	
	/**
	 * This value (-15) differs from CURRENT_DRAWING (-998), so a check for one sentinel does not
	 * recognise the other. -15 also equals POS_START_TRAN in the position family.
	 */
	public static final int DRAWING_CURRENT = -15; // 当前图纸，一般用在不需要图纸参数时

	/**
	 * Both literals carry more digits than a double holds and round to the same double as Math.PI,
	 * so AS_PI, MPI and Math.PI compare equal with ==.
	 */
	public static final double AS_PI = 3.1415926535897932385;
	public static final double MPI = 3.1415926535897932385;

	public static final double IC_ZRO = 1e-10;

	/**
	 * Object type codes run 0 to 14 for geometry and text, 15 to 21 for the dimension subtypes
	 * declared further down, and 22 to 37 for the other object kinds. 100, 101 and 256 lie outside
	 * that range. Every value in this family is distinct.
	 */
	public static final int AS_TYPE_POINT = 0;
	public static final int AS_TYPE_LINE = 1;
	public static final int AS_TYPE_LINES = 2;
	public static final int AS_TYPE_RAY = 3;
	public static final int AS_TYPE_MLINE = 4;
	public static final int AS_TYPE_XLINE = 5;
	public static final int AS_TYPE_CIRCLE = 6;
	public static final int AS_TYPE_ARC = 7;
	public static final int AS_TYPE_ELLIPSE = 8;
	public static final int AS_TYPE_ELLIPSE_ARC = 9;
	public static final int AS_TYPE_SPLINE = 10;
	public static final int AS_TYPE_FUN_CURVER = 11;

	/** 多义线 */
	public static final int AS_TYPE_POLYLINE = 12;
	/** 单行文字 */
	public static final int AS_TYPE_TEXT = 13;

	/** 多行文字 */
	public static final int AS_TYPE_MTEXT = 14;
	/** 图块插入对象 */
	public static final int AS_TYPE_INSERT = 22;
	/**
	 * 图片对象
	 */
	public static final int AS_TYPE_IMAGE = 23;
	public static final int AS_TYPE_SOLID = 24;
	public static final int AS_TYPE_HATCH = 25;
	/**
	 * 三维实面
	 */
	public static final int AS_TYPE_FACE3D = 26;
	public static final int AS_TYPE_POLYGON_MESH = 27;
	/**
	 * 多重引线（Multileaders）
	 */
	public static final int AS_TYPE_LEARDER = 28;
	public static final int AS_TYPE_ARC_TEXT = 29;
	public static final int AS_TYPE_POLYGON = 30;
	public static final int AS_TYPE_TOLERANCE = 31;
	public static final int AS_TYPE_POLYFACE_MESH = 32;
	public static final int AS_TYPE_TRACE_TEXT = 33;
	public static final int AS_TYPE_GROUP = 34;
	public static final int AS_TYPE_EXTEND_OBJ = 35;
	/**
	 * AS_TYPE_DIMENSION (36) is a separate number from the dimension subtypes 15 to 21. A test
	 * against 36 alone does not match an object typed with one of the subtypes, and the reverse
	 * also holds.
	 */
	public static final int AS_TYPE_DIMENSION = 36;
	public static final int AS_TYPE_OLE = 37;
	/**
	 * 图块，在内存图中并不成立，实际插入的是图块里的对象
	 */
	public static final int AS_TYPE_BLOCK = 101;
	
	/**
	 * AS_TYPE_LAYER (100) and AS_TYPE_BLOCK (101) sit outside the 0 to 37 object range, as does
	 * AS_TYPE_UNKOWN (256). A range check on object types excludes these three.
	 */
	public static final int AS_TYPE_LAYER = 100;

	// 标注
	public static final int AS_TYPE_POS_DIM = 21;
	/**
	 * The subtypes are declared in descending order, 21 down to 15. They fill the gap between
	 * AS_TYPE_MTEXT (14) and AS_TYPE_INSERT (22), so 15 <= t && t <= 21 picks out exactly these
	 * seven.
	 */
	public static final int AS_TYPE_ANGLE_DIM = 20;
	public static final int AS_TYPE_DIA_DIM = 19;
	public static final int AS_TYPE_RAD_DIM = 18;
	public static final int AS_TYPE_PARA_DIM = 17;
	public static final int AS_TYPE_VER_DIM = 16;
	public static final int AS_TYPE_HOR_DIM = 15;

	public static final int AS_TYPE_UNKOWN = 256;
	/**
	 * APP_KERN_MODULE (-999) and CURRENT_DRAWING (-998) sit far below the selectors declared next,
	 * which run from -11 to -23. LAYER_CURRENT (-12) and CUR_LAYER (-18) both refer to the current
	 * layer, and LAYOUT_CURRENT (-14) and CUR_LAYOUT (-19) to the current layout, yet each pair
	 * holds distinct values. The method that receives a value decides which one applies.
	 */
	public static final int APP_KERN_MODULE = -999;

	/** 当前图纸 */
	public static final int CURRENT_DRAWING = -998;
	/** 当前关联子模块 */
	public static final int KERN_MODULE_CURRENT = -16;
	/** 当前图层 */
	public static final int LAYER_CURRENT = -12;
	/** 所有图层 */
	public static final int LAYER_ALL = -11;
	/** 当前视图 */
	public static final int LAYOUT_CURRENT = -14;
	/** 所有视图 */
	public static final int LAYOUT_ALL = -13;
	/** 当前文本样式 */
	public static final int CUR_TEXTSTYLE = -21;
	/** 当前文本标注样式 */
	public static final int CUR_DIMSTYLE = -22;
	/** 当前图层 */
	public static final int CUR_LAYER = -18;
	/** 当前视图 */
	public static final int CUR_LAYOUT = -19;
	/** 当前线型 */
	public static final int CUR_LINETYPE = -20;
	/** 当前 undo redo 信息 */
	public static final int CUR_UNDO_REDO = -23;

	// 位置定义
	public static final int POS_CENTER = -3;
	/**
	 * Position selectors are all negative, from -1 to -36, and distinct within the family.
	 * Declaration order does not follow value: POS_CENTER (-3) is declared before POS_START (-1)
	 * and POS_END (-2).
	 */
	public static final int POS_START = -1;
	public static final int POS_MIDDLE = -4;
	public static final int POS_TEXT = -5;
	public static final int POS_BASE = -6;
	public static final int POS_END = -2;
	/**
	 * POS_CURRENT (-11) and POS_SNAP (-12) equal LAYER_ALL and LAYER_CURRENT. The same integer is
	 * a layer selector or a position depending on the argument it is passed as.
	 */
	public static final int POS_CURRENT = -11;
	/** 捕捉点 */
	public static final int POS_SNAP = -12;
	/** first of array */
	public static final int POS_FIRST = -7;
	public static final int POS_LAST = -8;
	/**
	 * The corners are not consecutive. POS_LT (-9) and POS_RB (-10) follow POS_LAST, while POS_LB
	 * (-13) and POS_RT (-14) come after POS_CURRENT and POS_SNAP.
	 */
	public static final int POS_LT = -9;
	public static final int POS_RB = -10;
	/** 左下 */
	public static final int POS_LB = -13;
	/** 右上 */
	public static final int POS_RT = -14;
	// 单图形中 transfered 时用
	public static final int POS_START_TRAN = -15;
	public static final int POS_END_TRAN = -16;

	public static final int POS_BSPLINE_CTL = -17;
	public static final int POS_BSPLINE_FIT = -18;
	public static final int POS_EDGE = -19;
	public static final int POS_EDGE_WITH_LTYPE = -20;
	/**
	 * POS_MTEXT_DIR jumps to -24, leaving -21 to -23 unassigned in this family. The image draw
	 * points then take -25 to -27.
	 */
	public static final int POS_MTEXT_DIR = -24;
	public static final int POS_IMAGE_DRAWPT1 = -25;
	public static final int POS_IMAGE_DRAWPT2 = -26;
	public static final int POS_IMAGE_DRAWPT3 = -27;
	
	/**
	 * Dimension points form their own block from -30 to -36, leaving -28 and -29 free between them
	 * and the image points.
	 */
	public static final int POS_DIM_DEFINITION_PT = -30; // Linear
	public static final int POS_DIM_TEXT_MID = -31;
	public static final int POS_DIM_INSERT_PT = -32;
	public static final int POS_DIM_PT2 = -33;
	public static final int POS_DIM_PT3 = -34;
	public static final int POS_DIM_PT4 = -35;
	public static final int POS_DIM_ARCDEF_PT = -36; // Arclen
	
	/**
	 * Snap codes are written in hex. 0x03f2 is 1010, and the single-object point snaps run without
	 * gaps up to SNAP_KEY_POINT at 0x03fe (1022).
	 */
	public static final int SNAP_NO = 0x03f2;
	public static final int SNAP_POS_COINCIDE = 0x03f3;
	public static final int SNAP_POINT = 0x03f4;
	public static final int SNAP_START = 0x03f5;
	public static final int SNAP_END = 0x03f6;
	public static final int SNAP_MIDDLE = 0x03f7;
	public static final int SNAP_CENTER = 0x03f8;
	public static final int SNAP_ELLIPSE_LONG = 0x03f9;
	public static final int SNAP_ELLIPSE_SHORT = 0x03fa;
	public static final int SNAP_SPLINE_CONTROL = 0x03fb;
	public static final int SNAP_INTERSECT = 0x03fc;
	public static final int SNAP_PLOYLINE_CONTROL = 0x03fd;
	public static final int SNAP_KEY_POINT = 0x03fe;	
	
	public static final int SNAP_OBJLIST_CENTER = 0x03ff; // 与SNAP_KEY_POINT不同处在于,是多图形而不是单图形
	/**
	 * Object-list snaps fill 0x03ff to 0x0410 (1023 to 1040). Inside that span SNAP_DIM_BOUNDPT
	 * takes 0x0408, between the plain codes and the EX codes.
	 */
	public static final int SNAP_OBJLIST_TOP = 0x0400;
	public static final int SNAP_OBJLIST_BOTTOM = 0x0401;
	public static final int SNAP_OBJLIST_LEFT = 0x0402;
	public static final int SNAP_OBJLIST_RIGHT = 0x0403;
	public static final int SNAP_OBJLIST_LT = 0x0404;
	/**
	 * SNAP_OBJLIST_RB (0x0407) is declared before LB (0x0405) and RT (0x0406). By value the
	 * corners run LT, LB, RT, RB from 0x0404 to 0x0407.
	 */
	public static final int SNAP_OBJLIST_RB = 0x0407;
	public static final int SNAP_OBJLIST_LB = 0x0405;
	public static final int SNAP_OBJLIST_RT = 0x0406;
	
	public static final int SNAP_DIM_BOUNDPT = 0x0408;
	/**
	 * Each EX code is its plain counterpart plus 9: TOP 0x0400 gives TOPEX 0x0409, LT 0x0404 gives
	 * LTEX 0x040d, and RB 0x0407 gives RBEX 0x0410.
	 */
	public static final int SNAP_OBJLIST_TOPEX = 0x0409;
	public static final int SNAP_OBJLIST_BOTTOMEX = 0x040a;
	public static final int SNAP_OBJLIST_LEFTEX = 0x040b;
	public static final int SNAP_OBJLIST_RIGHTEX = 0x040c;
	public static final int SNAP_OBJLIST_LTEX = 0x040d;
	public static final int SNAP_OBJLIST_LBEX = 0x040e;
	public static final int SNAP_OBJLIST_RTEX = 0x040f;
	public static final int SNAP_OBJLIST_RBEX = 0x0410;
	

	/**
	 * Line and arc relation snaps use 0x1004 to 0x100a (4100 to 4106). SNAP_2LINE_PERP is 0x1006,
	 * although it is declared before LINE_HOR (0x1004) and LINE_VER (0x1005).
	 */
	public static final int SNAP_2LINE_PERP = 0x1006;
	public static final int SNAP_LINE_HOR = 0x1004;
	public static final int SNAP_LINE_VER = 0x1005;
	public static final int SNAP_2LINE_PARA = 0x1007;	
	public static final int SNAP_LINE_ARC_TAN = 0x1008;

	public static final int SNAP_2ARC_TAN = 0x1009;
	public static final int SNAP_ARC_LINE_TAN = 0x100a;
	
	
	
	// for select table ,most use by dim
	public static final int SNAP_DIM_LINE = 0x080E;
	/**
	 * These selection codes fill 0x0802 to 0x0812 (2050 to 2066) with no gaps. SNAP_DIM_LINE
	 * (0x080E) is declared first but sits near the end of the run, after SNAP_FUN_CURVER (0x080D).
	 */
	public static final int SNAP_DIM_BOUND = 0x080F;
	public static final int SNAP_TEXT_MARK = 0x0810;
	public static final int SNAP_ATTRIBUTE_IN_INSERT = 0x0811;
	public static final int SNAP_INSERT_ALIGN = 0x0812;
	public static final int SNAP_TRACK = 0x0802;
	public static final int SNAP_LINE = 0x0803;
	public static final int SNAP_ARC = 0x0804;
	public static final int SNAP_CIRCLE = 0x0805;
	public static final int SNAP_ELLIPSE = 0x0806;
	public static final int SNAP_SPLINE = 0x0807;
	public static final int SNAP_EXTLINE = 0x0808;
	public static final int SNAP_PLOYLINE = 0x0809;
	public static final int SNAP_POS_HOR = 0x080A;
	public static final int SNAP_POS_VER = 0x080B;
	public static final int SNAP_LINES = 0x080C;
	public static final int SNAP_FUN_CURVER = 0x080D;

	/**
	 * This group takes 0x0C08, 0x0C0A, 0x0C0B and 0x0C0C (3080 to 3084), with 0x0C09 unassigned.
	 * Java hex digits are case-insensitive, so 0x0C0c and 0x0C0C are the same number.
	 */
	public static final int SNAP_DIM_TEXT = 0x0C0A;
	public static final int SNAP_LINK =0x0C0c;
	public static final int SNAP_PICTURE =0x0C0b;
	public static final int SNAP_REGION=0x0C08;

	//可选对象
	public static final int SNAP_SELECTED_OBJS		=0x13EC;
	
	//dim style
	public final static int MD_DIMTYPE_ROTATED = 0;
	public final static int MD_DIMTYPE_ALIGNED = 1;
	public final static int MD_DIMTYPE_ANGULAR = 2;
	public final static int MD_DIMTYPE_DIAMETER = 3;
	public final static int MD_DIMTYPE_RADIUS = 4;
	public final static int MD_DIMTYPE_ANGULAR3PT = 5;
	public final static int MD_DIMTYPE_ORDINATE = 6;
	/**
	 * XORDDIM (0x40 = 64) and TEXTPOS (0x80 = 128) are single bits above the dimension kinds 0 to
	 * 6, which fit in the low three bits, so a kind and these flags can share one int. ORDINATE |
	 * XORDDIM = 6 | 64 = 70, and 70 & 0x07 gives 6 back.
	 */
	public final static int MD_DIMTYPE_XORDDIM = 0x40;
	public final static int MD_DIMTYPE_TEXTPOS = 0x80;

	/**
	 * Tool codes are 0 for no tool and negative otherwise, grouped in bands of a hundred. View
	 * tools sit near -100, creation tools at -201 to -247, editing tools at -300 to -319, and
	 * measuring and other tools from -400 down. Java integer division truncates toward zero, so
	 * -243 / 100 is -2.
	 */
	public static final int TOOL_NONE = 0;	
	public static final int TOOL_PAN_VIEW = -100;
	public static final int TOOL_ZOOM_WIN = -101;
	public static final int TOOL_ZOOM_OUTIN = -102;
	public static final int TOOL_ZOOM3D = -103;

	/**
	 * TOOLCE_PAN_VIEW and TOOLCE_ZOOM_WIN (-110, -111) are different numbers from TOOL_PAN_VIEW
	 * and TOOL_ZOOM_WIN (-100, -101). A test for one pair does not match the other.
	 */
	public static final int TOOLCE_PAN_VIEW = -110;
	public static final int TOOLCE_ZOOM_WIN = -111;

	// 创建对象工具
	public static final int TOOL_CREATE_POINT = -201;
	/**
	 * No TOOL_ code uses -225 to -229 or -235 to -239. Several creation codes share values with
	 * LONG_ property selectors, such as TOOL_CREATE_LINE and LONG_COLOR_DIMTEXT, both -202.
	 */
	public static final int TOOL_CREATE_LINE = -202;
	public static final int TOOL_CREATE_LINES = -203;
	public static final int TOOL_CREATE_ARC_CSE = -204;
	public static final int TOOL_CREATE_ARC_SME = -205;
	public static final int TOOL_CREATE_ARC_SEM = -206;
	public static final int TOOL_CREATE_ARC2PT = -207;
	public static final int TOOL_CREATE_CIRCLE = -208;
	public static final int TOOL_CREATE_CIRCLE3PT = -209;
	public static final int TOOL_CREATE_CIRCLE2PT = -210;
	public static final int TOOL_CREATE_RAY = -211;
	public static final int TOOL_CREATE_ELLIPSE = -212;
	public static final int TOOL_CREATE_ELLIPSE3PT = -213;
	public static final int TOOL_CREATE_SPLINE = -214;
	public static final int TOOL_CREATE_IMAGE = -215;
	public static final int TOOL_CREATE_INSERT = -216;
	public static final int TOOL_CREATE_BLOCK = -217;
	public static final int TOOL_CREATE_SKETCH = -218;
	public static final int TOOL_CREATE_IMAGE_RECT = -219;
	public static final int TOOL_CREATE_OLE_IMAGE = -220;
	public static final int TOOL_RECT_SEL_COPY = -221;
	public static final int TOOL_CREATE_DONUT = -222;
	public static final int TOOL_CREATE_MLINE = -223;
	public static final int TOOL_CREATE_JIFANG = -224;
	public static final int TOOL_CREATE_TEXT = -230;
	public static final int TOOL_CREATE_SOLID = -231;
	public static final int TOOL_CREATE_HATCH = -232;
	public static final int TOOL_CREATE_RECT = -233;
	public static final int TOOL_CREATE_POLYGON = -234;
	public static final int TOOL_CREATE_DIMHORVER = -240;
	public static final int TOOL_CREATE_DIMAGI = -241;
	public static final int TOOL_CREATE_DIMVER = -242;
	public static final int TOOL_CREATE_DIMANGLE = -243;
	public static final int TOOL_CREATE_DIMARC = -244;
	public static final int TOOL_CREATE_DIMD = -245;
	public static final int TOOL_CREATE_LEADER = -246;
	public static final int TOOL_CREATE_BIAOGAO = -247;

	// 编辑工具
	public static final int TOOL_SELECT = -300;
	public static final int TOOL_DELETE_SNAPED = -301;
	public static final int TOOL_SELECTED_ROTATE = -302;
	public static final int TOOL_SELECTED_SCALE = -303;
	public static final int TOOL_SELECTED_MOVE = -304;
	public static final int TOOL_SELECTED_ARRAY_CIR = -305;
	public static final int TOOL_SELECTED_ARRAY_RECT = -306;
	public static final int TOOL_SELECTED_MIRROR = -307;
	public static final int TOOL_TRIM = -308;
	public static final int TOOL_EXPEND = -309;
	public static final int TOOL_SCALE = -310;
	public static final int TOOL_BREAK = -311;
	public static final int TOOL_CREATE_PARALLET = -312;
	public static final int TOOL_DRAG = -313;
	public static final int TOOL_COPY = -314;
	public static final int TOOL_PASTE = -315;
	public static final int TOOL_BREAK_OBJECT = -316;
	public static final int TOOL_OFFSET = -317;
	public static final int TOOL_SCALE_INSERT = -318;
	public static final int TOOL_MOVE_INSERT = -319;

	// 测量及其它工具
	public static final int TOOL_MEASURE_POINT = -400;
	public static final int TOOL_MEASURE_DIST = -401;
	public static final int TOOL_MEASURE_AREA = -402;
	/**
	 * These three reuse the CSE, SME and SEM suffixes of TOOL_CREATE_ARC_CSE to
	 * TOOL_CREATE_ARC_SEM (-204 to -206) but live in the -400 band. The hundreds band alone
	 * therefore does not separate creation tools from the rest.
	 */
	public static final int TOOL_CREATE_EARC_CSE = -403;
	public static final int TOOL_CREATE_EARC_SME = -404;
	public static final int TOOL_CREATE_EARC_SEM = -405;
	public static final int TOOL_WANNENG_TOOL = -410;
	public static final int TOOL_YAWEI_TOOL = -411;
	public static final int TOOL_INSERT_POSITION = -412;
	public static final int TOOL_TEST = -500;
	public static final int TOOL_TADIAO = -501;
	public static final int TOOL_CREATE_POLYLINE_EX = -502;
	public static final int TOOL_SEARCH_POSITION = -503;
	/**
	 * TOOL_ZOUXIANJIA (-1000) and TOOL_SELECT_TABLE_BASE (-1001) are the lowest tool codes. -1001
	 * is below every other negative constant in this class, including APP_KERN_MODULE (-999).
	 */
	public static final int TOOL_ZOUXIANJIA = -1000;
	public static final int TOOL_SELECT_TABLE_BASE = -1001;

	// 鼠标消息
	public static final int MOUSE_MOUSEMOVE = 512;
	/**
	 * Message codes 512 to 519 are consecutive, but the middle button's up and double-click jump
	 * to 600 and 601. For the left button, up is down + 1 and double-click is down + 2 (513, 514,
	 * 515), and the right button follows the same pattern. The middle button does not (519, 600,
	 * 601).
	 */
	public static final int MOUSE_LBUTTONDOWN = 513;
	public static final int MOUSE_LBUTTONUP = 514;
	public static final int MOUSE_LBUTTONDBLCLK = 515;
	public static final int MOUSE_RBUTTONDOWN = 516;
	public static final int MOUSE_RBUTTONUP = 517;
	public static final int MOUSE_RBUTTONDBLCLK = 518;
	public static final int MOUSE_MBUTTONDOWN = 519;
	public static final int MOUSE_MBUTTONUP = 600;
	public static final int MOUSE_MBUTTONDBLCLK = 601;

	// 开关
	public static final int OFF = 0;
	/**
	 * ON and ON_ALL are odd, OFF and OFF_ALL even, and both ALL forms are 2 or more. So v & 1
	 * gives on or off and v >= 2 marks the ALL form: ON_ALL (3) gives 1 and true.
	 */
	public static final int ON = 1;
	public static final int OFF_ALL = 2;
	public static final int ON_ALL = 3;

	// 用户权限
	public static final int USER_LIMIT_LOAD = 1;
	/**
	 * Permission levels are numbered 1 to 6 in declaration order, with no 0 in this family.
	 */
	public static final int USER_LIMIT_VIEWER = 2;
	public static final int USER_LIMIT_PRINT = 3;
	public static final int USER_LIMIT_CREATE = 4;
	public static final int USER_LIMIT_MODIFY = 5;
	public static final int USER_LIMIT_SAVE = 6;

	/**
	 * Dash styles 0 to 4. DEF_STYLE_LINE to DEF_STYLE_HIGHLIGHT further down use the same numbers
	 * 0 to 4 as option slots, a different meaning for the same values.
	 */
	public static final int STYLE_SOLID = 0 ;
	public static final int STYLE_DASH = 1 ;
	public static final int STYLE_DOT = 2 ;
	public static final int STYLE_DASHDOT = 3 ;
	public static final int STYLE_DASHDOTDOT = 4 ;
	
	// 线宽
	public static final int WIDTH_BY_LAYER = 64;
	/**
	 * Width flags 64 to 2048 continue the single-bit run of the color and linetype flags (1 to
	 * 32). All twelve fit in one int without overlap: COLOR_BY_LAYER | LINETYPE_BY_LAYER |
	 * WIDTH_BY_LAYER = 1 + 8 + 64 = 73.
	 */
	public static final int WIDTH_BY_BLOCK = 128;
	public static final int WIDTH_BY_MYSELF = 256;
	public static final int DISPLAY_WIDTH_BY_LAYER = 512;
	public static final int DISPLAY_WIDTH_BY_BLOCK = 1024;
	public static final int DISPLAY_WIDTH_BY_MYSELF = 2048;
	
	// 颜色
	public static final int COLOR_BY_LAYER = 1;
	/**
	 * Each attribute takes three bits, one per source: 1, 2, 4 for color and 8, 16, 32 for
	 * linetype. For a combined value v, v & 7 isolates color and v & 56 linetype, so 73 & 7 = 1
	 * (by layer) and 73 & 56 = 8 (by layer).
	 */
	public static final int COLOR_BY_BLOCK = 2;
	public static final int COLOR_BY_MYSELF = 4;
	public static final int LINETYPE_BY_LAYER = 8;
	public static final int LINETYPE_BY_BLOCK = 16;
	public static final int LINETYPE_BY_MYSELF = 32;
	
	public static final int PAPER_FIT = 0;
	/**
	 * Values 1 to 9 lay out a 3 by 3 grid row by row, top to bottom and left to right. Row = (v -
	 * 1) / 3 and column = (v - 1) % 3, so PAPER_MIDDLE_RIGHT (6) gives row 1, column 2. PAPER_FIT
	 * (0) lies outside the grid; the same formula gives it row 0 and column -1, so it needs its
	 * own branch.
	 */
	public static final int PAPER_TOP_LEFT = 1;
	public static final int PAPER_TOP_CENTER = 2;
	public static final int PAPER_TOP_RIGHT = 3;
	public static final int PAPER_MIDDLE_LEFT = 4;
	public static final int PAPER_MIDDLE_CENTER = 5;
	public static final int PAPER_MIDDLE_RIGHT = 6;
	public static final int PAPER_BOTTOM_LEFT = 7;
	public static final int PAPER_BOTTOM_CENTER = 8;
	public static final int PAPER_BOTTOM_RIGHT = 9; 
	
	public static final int USE_MESSAGE_TURN_TWO_POINT = -1;//使用画面上消息转圆弧的第二点输入，减少用户键盘输入

	/**
	 * Entity-kind list codes use -30 to -43 and are declared out of value order; ENTLIST_CIRCLE
	 * (-34) comes before ENTLIST_LINES (-33).
	 */
	public static final int ENTLIST_POINT = -30;
	public static final int ENTLIST_LINE = -31;
	public static final int ENTLIST_ARC = -32;
	public static final int ENTLIST_CIRCLE = -34;
	public static final int ENTLIST_LINES = -33;
	public static final int ENTLIST_ELLIPSE_ARC = -35;
	public static final int ENTLIST_POLYLINE = -36;
	public static final int ENTLIST_BSPLINE = -37;
	public static final int ENTLIST_HATCH = -38;
	public static final int ENTLIST_TEXT = -39;
	public static final int ENTLIST_MTEXT = -40;

	/**
	 * ENTLIST_ALL to ENTLIST_BLOCK (-1 to -5) share values with POS_START, POS_END, POS_CENTER,
	 * POS_MIDDLE and POS_TEXT. A list selector and a position are told apart only by the parameter
	 * they go to.
	 */
	public static final int ENTLIST_ALL = -1;
	public static final int ENTLIST_SELECTED = -2;
	public static final int ENTLIST_SNAPED = -3;
	public static final int ENTLIST_LAYER = -4;
	public static final int ENTLIST_BLOCK = -5;
	public static final int ENTLIST_NAMEDVIEW = -6;

	public static final int ENTLIST_DIMSTYLE = -7;
	public static final int ENTLIST_TEXT_STYLE = -8;
	public static final int ENTLIST_LINE_TYPE = -9;
	public static final int ENTLIST_HATCH_TYPE = -10;
	public static final int ENTLIST_MLINE_TYPE = -17;

	/**
	 * SOLID (-43) is declared before IMAGE (-41) and INSERT (-42). With these three, the
	 * entity-kind codes fill -30 to -43 with no gaps: fourteen values.
	 */
	public static final int ENTLIST_SOLID= -43;
	public static final int ENTLIST_IMAGE= -41;
	public static final int ENTLIST_INSERT= -42;

	// 用户自定义对象列表
	public static final int ENTLIST_USER101 = -101;
	/**
	 * The twenty user list codes are consecutive, so ENTLIST_USERn is -n for n from 101 to 120;
	 * ENTLIST_USER115 is -115. This range overlaps the REAL_ selectors, so ENTLIST_USER101 and
	 * REAL_AREA are both -101.
	 */
	public static final int ENTLIST_USER102 = -102;
	public static final int ENTLIST_USER103 = -103;
	public static final int ENTLIST_USER104 = -104;
	public static final int ENTLIST_USER105 = -105;
	public static final int ENTLIST_USER106 = -106;
	public static final int ENTLIST_USER107 = -107;
	public static final int ENTLIST_USER108 = -108;
	public static final int ENTLIST_USER109 = -109;
	public static final int ENTLIST_USER110 = -110;
	public static final int ENTLIST_USER111 = -111;
	public static final int ENTLIST_USER112 = -112;
	public static final int ENTLIST_USER113 = -113;
	public static final int ENTLIST_USER114 = -114;
	public static final int ENTLIST_USER115 = -115;
	public static final int ENTLIST_USER116 = -116;
	public static final int ENTLIST_USER117 = -117;
	public static final int ENTLIST_USER118 = -118;
	public static final int ENTLIST_USER119 = -119;
	public static final int ENTLIST_USER120 = -120;

	/**
	 * ERROR_NO_ENTITY shares -100 with REAL_LENGTH and TOOL_PAN_VIEW, so the value alone cannot
	 * say which one is meant.
	 */
	public static final int ERROR_NO_ENTITY = -100;
	/**
	 * Real-valued property selectors run from -100 to -159, with -138 to -140 unassigned. They do
	 * not overlap the LONG_ selectors (-200 to -274) or the STRING_ ones (-300 to -329), so the
	 * band alone tells which family a selector belongs to. -157, for example, falls in the REAL_
	 * band.
	 */
	public static final int REAL_LENGTH = -100;
	public static final int REAL_AREA = -101;
	public static final int REAL_RADIUS = -103;
	public static final int REAL_RADIUS1 = -104;

	public static final int REAL_LINE_WIDTH = -105;
	/**
	 * REAL_ANGLE (-102) is declared after -104 and -105, so values in this group do not follow
	 * declaration order.
	 */
	public static final int REAL_ANGLE = -102;
	public static final int REAL_SCALEX = -106;
	public static final int REAL_SCALEY = -107;
	public static final int REAL_SCALEZ = -108;


	public static final int REAL_ENT_WIDTH = -109;
	public static final int REAL_ENT_HEIGHT= -110;
	public static final int REAL_TEXT_ANGLE= -111;
	public static final int REAL_TEXT_HEIGHT= -112;
	public static final int REAL_TEXT_WIDTHSCALE=-113;
	public static final int REAL_XDATA=-114;
	public static final int REAL_TEXT_OBLIQUE=-115;
	public static final int REAL_TEXT_SPACE=-116;
	public static final int REAL_ARCTEXT_LOFFSET=-117;

	public static final int REAL_ARCTEXT_ROFFSET=-118;
	public static final int REAL_ARCTEXT_OFFSET=-119;
	public static final int REAL_START_ANGLE=-120;
	public static final int REAL_END_ANGLE=-121;
	public static final int REAL_LINE_SCALE=-122;
	public static final int REAL_HATCH_SCALE=-123;
	public static final int REAL_PRINT_WIDTH=-124;
	public static final int REAL_POINT_SIZE=-125;
	public static final int REAL_LINE_SPACE_FACTOR=-126;
	public static final int REAL_TRACE_START_DISTANCE=-127;
	public static final int REAL_TRACE_END_DISTANCE=-128;
	public static final int REAL_DIM_MEASUREMENT=-129;
	public static final int REAL_START_PARAM=-130;
	public static final int REAL_END_PARAM=-131;
	public static final int REAL_PLINE_BULGE=-132;
	public static final int REAL_PLINE_START_WID=-133;
	public static final int REAL_PLINE_END_WID=-134;
	public static final int REAL_BSPLINE_FITTOL=-135;
	public static final int REAL_BSPLINE_WEIGHT=-136;
	public static final int REAL_BSPLINE_KNOT=-137;
	/**
	 * For every name shared with the DEF_DIM_ slots further down, REAL_DIM_X equals -(DEF_DIM_X +
	 * 130). DEF_DIM_ASZ is 11 and REAL_DIM_ASZ is -141; DEF_DIM_TXT is 25 and REAL_DIM_TXT is
	 * -155. The relation holds only while both lists stay in step.
	 */
	public static final int REAL_DIM_ASZ=-141;
	public static final int REAL_DIM_CEN=-142;
	public static final int REAL_DIM_DLE=-143;
	public static final int REAL_DIM_DLI=-144;
	public static final int REAL_DIM_EXE=-145;
	public static final int REAL_DIM_EXO=-146;
	public static final int REAL_DIM_GAP=-147;
	public static final int REAL_DIM_LFAC=-148;
	public static final int REAL_DIM_RND=-149;
	public static final int REAL_DIM_SCALE=-150;
	public static final int REAL_DIM_TM=-151;
	public static final int REAL_DIM_TP=-152;
	public static final int REAL_DIM_TSZ=-153;
	public static final int REAL_DIM_TVP=-154;
	public static final int REAL_DIM_TXT=-155;
	public static final int REAL_DIM_VAL=-156;
	public static final int REAL_LAYER_THICKNESS=-157;
	public static final int REAL_LAYER_LINE_SCALE=-158;
	/**
	 * REAL_POLYLINE_BIAOGAO (-159) is the lowest REAL_ selector and closes the band above the
	 * LONG_ codes.
	 */
	public static final int REAL_POLYLINE_BIAOGAO=-159;

	// Integer
	public static final int LONG_ATT_COUNT 	= -224;
	/**
	 * Integer property selectors fill -200 to -274, except -267 to -269. Declaration order differs
	 * from value: LONG_ATT_COUNT (-224) is declared first, and LONG_COLOR_LINE (-200) third.
	 */
	public static final int LONG_COLOR_DIMBOUND=-201;
	public static final int LONG_COLOR_DIMTEXT=-202;
	public static final int LONG_COLOR_LINE = -200;
	public static final int LONG_PTCOUNT = -204;
	public static final int LONG_LINE_STYLE = -203;
	public static final int LONG_XDATA 		= -205;
	public static final int LONG_IMAGE_HEIGHT = -206;
	public static final int LONG_IMAGE_WIDHT = -207;
	public static final int LONG_IMAGE_ALPHA = -208;

	public static final int  LONG_FIT_PTCOUNT 	= -209; // 拟合点个数
	public static final int  LONG_CTRL_PTCOUNT 	= -210; // 控制点个数
	public static final int  LONG_TEXT_ATT 		= -211;
	public static final int  LONG_DISPLAY_WIDTH 	= -212;
	public static final int  LONG_POINT_TYPE 	= -213; // 点样式
	public static final int  LONG_LOOP_COUNT 	= -214; // 值为重复次数
	public static final int  LONG_LINE_SPACE_STYLE 	= -215; // 间距样式
	public static final int  LONG_IMAGE_TRANSPARENT_COLOR 	= -216;//外框图片透明背景颜色
	public static final int  LONG_COLOR_BY_INSERT 	= -217;
	public static final int  LONG_OFFSET_HATCH_LOOPSIZE 	= -218; // 截面代理结点
	public static final int  LONG_OBJECT_BACK_COLOR 	= -219;// 参考对象背景色(目前为文字对象)
	public static final int  LONG_GIF_ELAPSE = -220;//gif elapse time
	public static final int  LONG_COLOR_BY_GROUP = -221; // 图块中嵌套指定 group 颜色

	public static final int  LONG_SCREEN_HEI = -222; // 屏幕高度
	public static final int  LONG_SCREEN_WID = -223; // 屏幕宽度

	public static final int  LONG_TEXT_ALI = -225; // 文字对齐方式
	public static final int  LONG_COLOR_BY_LAYER = -226;
	public static final int  LONG_GROUP_IS_MANAGE = -227; // 是否为拼装图
	public static final int  LONG_FILL_COLOR = -228;
	public static final int  LONG_BITMAP_SAVE_FILENAME = -229; // bitmap first create time string as file name .

	/**
	 * For every name shared with the DEF_DIM_ slots, LONG_DIM_X equals -(DEF_DIM_X + 200).
	 * LONG_DIM_ALTD is -230 against DEF_DIM_ALTD 30, and LONG_DIM_ZIN is -242 against DEF_DIM_ZIN
	 * 42. The relation holds only while both lists stay in step.
	 */
	public static final int  LONG_DIM_ALTD = -230;
	public static final int  LONG_DIM_ALTTD = -231;
	public static final int  LONG_DIM_ALTU = -232;
	public static final int  LONG_DIM_AUNIT = -233;
	public static final int  LONG_DIM_DEC = -234;
	public static final int  LONG_DIM_FIT = -235;
	public static final int  LONG_DIM_JUST = -236;
	public static final int  LONG_DIM_TAD = -237;
	public static final int  LONG_DIM_TDEC = -238;
	public static final int  LONG_DIM_TFAC = -239;
	public static final int  LONG_DIM_TOLJ = -240;
	public static final int  LONG_DIM_UNIT = -241;
	public static final int  LONG_DIM_ZIN = -242;
	public static final int  LONG_DIM_DIS = -243; // 标注对象其它关联图形
	public static final int  LONG_DIM_INDEX = -244; // 标注样式关联值
	public static final int  LONG_CIRCLE_FILLED = -245; // 圆是否填充
	public static final int  LONG_VISABLE = -246; // 显示属性(如对象是否用于删除)
	public static final int  LONG_BSPLINE_DEGREE = -247; // 阶数
	public static final int  LONG_BSPLINE_KNOT_SIZE = -248; // 结点数
	public static final int  LONG_POS_EDGE_SIZE = -249; // 边界多义线顶点数
	public static final int  LONG_POS_EDGE_WITH_LTYPE_SIZE = -250;
	public static final int  LONG_LAYER_COLOR = -251;
	public static final int  LONG_LAYER_VISIBILITY = -252;
	public static final int  LONG_LAYER_LOCK = -253;
	public static final int  LONG_LAYER_FREEZE = -254;
	public static final int  LONG_LAYER_WIDTH = -255;
	public static final int  LONG_DRAW_KEY_POINT = -256; // 是否绘制顶点、中点等
	public static final int  LONG_PEN_NUMBER = -257;
	public static final int  LONG_BLOCK_ID = -258;
	/**
	 * By value the id selectors run -258 (block), -259 (layer, declared further down), -260 (text
	 * style), -261 (line type), -262 and -263. Declaration order differs from this.
	 */
	public static final int  LONG_LINE_TYPE_ID = -261;
	public static final int  LONG_TEXT_STYLE_ID = -260;
	public static final int  LONG_HATCH_STYLE_ID = -262; // 填充样式
	public static final int  LONG_DIM_STYLE_ID = -263; // 标注样式

	public static final int  LONG_COLOR_BYBLOCK_OR_BYLAYER = -264; // 颜色
	public static final int  LONG_LINETYPE_BYBLOCK_OR_BYLAYER = -265; // 线型
	public static final int  LONG_LINEWIDTH_BYBLOCK_OR_BYLAYER = -266; // 线宽
	public static final int  LONG_LAYER_ID = -259; // layer id
	public static final int  LONG_ATTACHPT = -271;
	public static final int  LONG_DRAWDIR = -272;
	public static final int  LONG_OBJ_ALPHA = -270; // 透明度 0-255 ,255 表示不透明
	public static final int  LONG_LOCK_OBJ = -273; // 锁定
	public static final int  LONG_INSERT_COUNT = -274; //插入个数

	// String
	public static final int STRING_FILE_NAME = -300;
	/**
	 * String property selectors fill -300 to -329 with no gaps. -300 is also TOOL_SELECT, and the
	 * parameter decides which is meant.
	 */
	public static final int STRING_TEXT_STRING = -301;
	public static final int STRING_XDATA=-302;
	public static final int STRING_FONT_NAME=-303;
	public static final int STRING_LINE_TYPE_NAME=-304;
	public static final int STRING_LINE_TYPE_DESC=-305;
	public static final int STRING_LINE_TYPE_DATA=-306;
	public static final int STRING_BIG_FONT_NAME=-307;
	public static final int STRING_HATCH_NAME=-308;
	public static final int STRING_BLOCK_NAME=-309;
	public static final int STRING_LAYER_NAME=-310;
	public static final int STRING_OBJECT_NOTE=-311; // 图块未考虑,原始
	public static final int STRING_HATCH_DATA=-312;
	public static final int STRING_BACK_IMAGE_FILE=-313;
	public static final int STRING_LINK_NAME=-314;
	public static final int STRING_LINK_URL=-315;

	public static final int STRING_BLOCK_DESC=-316;
	public static final int STRING_TAG=-317;
	public static final int STRING_PROMPT=-318;
	public static final int STRING_DIM_TXT=-319;
	public static final int STRING_GDI_FONT=-320;
	public static final int STRING_TEXTSTYLE_NAME=-321;
	public static final int STRING_LAYER_LTYPE_NAME=-322;
	public static final int STRING_FONT_FILE_NAME=-323;
	public static final int STRING_BIG_FONT_FILE_NAME=-324;
	public static final int STRING_DIM_STYLE_NAME=-325;

	public static final int STRING_ANTHOR_INFO=-326;
	public static final int STRING_KEYWORDS_INFO=-327;
	public static final int STRING_COPYRIGHT_INFO=-328;
	public static final int STRING_OBJECT_NAME=-329;

	// 字体样式
	public static final int FS_ISTTF = 0x00000001; // use ttf
	/**
	 * Font style flags are single bits that combine with |: FS_ISTTF | FS_BOLD is 5. FS_UPSIDEDOWN
	 * (0x40) is declared after FS_BACKWORDS (0x80), and FS_VERTICAL takes 0x100, the next bit
	 * above 0x80.
	 */
	public static final int FS_USEBIGFONT = 0x00000002; // use big font
	public static final int FS_BOLD = 0x00000004; // initially bold
	public static final int FS_OBLIQUE = 0x00000008; // initially oblique
	public static final int FS_UNLINE = 0x00000010; // initially under line
	public static final int FS_DELLINE = 0x00000020; // initially delete line
	public static final int FS_BACKWORDS = 0x00000080; // backwards effect
	public static final int FS_UPSIDEDOWN = 0x00000040; // upsidedown effect
	public static final int FS_VERTICAL = 0x100;

	// default color及width 类型
	public static final int DEF_COLOR_LINE = 1; // default for create line、circle
												// 可选设当前层还是当前颜色
	public static final int DEF_COLOR_RUBBER = 2; // default select color (used
													// for rubber redraw,line
													// color)
	public static final int DEF_COLOR_SELECTED = 3; // default select color
	/**
	 * DEF_ constants are slot indices, and their groups reuse small numbers. 0 is
	 * DEF_COLOR_BACK_GROUND, DEF_STYLE_LINE, DEF_DISPLAY_COOR_VAL and DEF_REAL_WIDTH_PRINTER, so a
	 * DEF_ value has meaning only together with the method or table it is passed to.
	 */
	public static final int DEF_COLOR_RELATION = 4; // default relation color
	public static final int DEF_COLOR_SNAP_HIGHLIGHT = 5;
	public static final int DEF_COLOR_TEXT = 6;
	public static final int DEF_COLOR_SELECTED_KEY_POINT = 7;
	public static final int DEF_COLOR_DIM_LINE= 8;
	public static final int DEF_COLOR_DIM_TEXT= 9;

	/**
	 * DEF_COLOR_ skips 10, so DEF_COLOR_DIM_BOUND is 11, the same number as DEF_DIM_ASZ and
	 * DEF_CONVERT_SHX_TO_TTF.
	 */
	public static final int DEF_COLOR_DIM_BOUND= 11;
	
	
	public static final int DEF_COLOR_COOR = 21; // 坐标
	public static final int DEF_COLOR_GRID = 20;
	public static final int DEF_COLOR_BACK_GROUND = 0;

	/**
	 * 27 is also DEF_DISPLAY_WIDTH and DEF_PRINTPAPER_WID. The two BYBLOCK_OR_BYLAYER slots, 62
	 * and 63, sit well above the other color slots.
	 */
	public static final int DEF_COLOR_DISABLE_RECT = 27;
	public static final int DEF_COLOR_BYBLOCK_OR_BYLAYER = 62;
	public static final int DEF_LINETYPE_BYBLOCK_OR_BYLAYER = 63;

	/**
	 * DEF_STYLE_ slots (0 to 4) and DEF_WIDTH_ slots (5 to 9) do not overlap each other;
	 * DEF_WIDTH_LINE continues directly after DEF_STYLE_HIGHLIGHT.
	 */
	public static final int DEF_STYLE_LINE = 0;
	public static final int DEF_STYLE_RUBBER = 1;
	public static final int DEF_STYLE_SELECTED = 2;
	public static final int DEF_STYLE_RELATION = 3;
	public static final int DEF_STYLE_HIGHLIGHT = 4;

	// width
	public static final int DEF_WIDTH_LINE = 5;
	public static final int DEF_WIDTH_RUBBER = 6;
	public static final int DEF_WIDTH_SELECTED = 7;
	public static final int DEF_WIDTH_HIGHLIGHT = 8;
	public static final int DEF_WIDTH_LINE_SYNC_DRAW = 9;

	public static final int DEF_Y_COOR_DIR = 12;
	public static final int DEF_X_COOR_DIR = 13;
	public static final int DEF_ENABLE_WHEEL = 17;

	/**
	 * Display slots 0 to 10 run in order, but later ones scatter: DEF_DISPLAY_GRID_SCREEN is 14,
	 * DEF_DISPLAY_TEXT_OUTLINE 23 and DEF_DISPLAY_RULER 49.
	 */
	public static final int DEF_DISPLAY_COOR_VAL = 0; // 坐标量值(x,y)
	public static final int DEF_DISPLAY_COOR_LINE = 1;
	public static final int DEF_DISPLAY_GRID = 2;
	public static final int DEF_DISPLAY_RULER = 49;
	public static final int DEF_DISPLAY_GRID_SCREEN =14;
	public static final int DEF_DISPLAY_TOOL_NAME = 3;
	public static final int DEF_DISPLAY_USER_MARK = 4; // 用户点
	public static final int DEF_DISPLAY_MEM_DRAW = 5; // 是否内存中绘制
	public static final int DEF_DISPLAY_RUBBER = 6;
	public static final int DEF_DISPLAY_HIGHTLIGHT = 7; // 显示高亮色
	public static final int DEF_DISPLAY_GEOM_MIDDLE = 8;
	public static final int DEF_DISPLAY_DRAWABLE_RECT = 9; // 显示可绘范围
	public static final int DEF_DISPLAY_MODULE = 10;
	public static final int DEF_DISPLAY_TEXT_FAST= 41; //显示响应性能，可以加快显示速度
	public static final int DEF_DISPLAY_TEXT_OUTLINE = 23; // 显示文本轮廓
	public static final int DEF_DISPLAY_KEY_POINT = 28; // 显示关键点
	public static final int DEF_DISPLAY_LRTB_PIONT = 35; // 显示上下左右中心点
	public static final int DEF_DISPLAY_4CORNER_PT = 34; // 显示四角点
	public static final int DEF_DISPLAY_4RECT_CENTER = 36; // 旋转中心点
	/**
	 * DEF_DRAG_4RECT_SCALE (26) shares its number with DEF_UNDO_REDO_STEPS and
	 * DEF_EXPORT_PLT_PRECISION.
	 */
	public static final int DEF_DRAG_4RECT_SCALE = 26;
	public static final int DEF_DRAG_4RECT_ROTATE = 33;
	public static final int DEF_SELKEYPT_SOLID_COLOR = 44; // 实心点颜色
	public static final int DEF_SELKEYPT_RECT_COLOR = 45; // 框颜色
	/**
	 * This slot and DEF_DISPLAY_WINDOW_TIP are both 46. DEF_PT_CTRL_COLOR (47) and
	 * DEF_DRAW_KEY_POINT (48) equal DEF_ALLOWED_VIRTUAL_PRINTER and DEF_PLT_PAPER_SIZE. Where such
	 * names index one shared table, they name the same entry.
	 */
	public static final int DEF_SELKEYPT_RECT_SIZE = 46; 
	public static final int DEF_PT_CTRL_COLOR = 47; // 控制点颜色
	public static final int DEF_DRAW_KEY_POINT = 48;
	
	public static final int DEF_WHEEL_DISABLE_WHEN_LEAVING = 38; 
	public static final int DEF_DISPLAY_RECT_AT_MUCH_SELECTED = 37; // 大于此值显示框
	public static final int DEF_DISPLAY_WIDTH = 27; // 默认显示线宽状态
	public static final int DEF_DISPLAY_INSERT_BACKGROUD_WHEN_SELECT = 21; // 选中时显示图块背景
	public static final int DEF_DISPLAY_WINDOW_TIP= 46; //显示窗口状态，如鼠标、模型数

	// scale
	public static final int DEF_REAL_LINE_SCALE = 1; // line scale
	/**
	 * The DEF_REAL_ indices in this class run 0 to 8, from DEF_REAL_WIDTH_PRINTER to
	 * DEF_REAL_MLINE_DIST, all below DEF_REAL_VALS_SIZE (30).
	 */
	public static final int DEF_REAL_THICKNESS = 3; // 默认Z向移动距离
	public static final int DEF_PRINT_SCALE = 4;
	public static final int DEF_REAL_EAGLE_SCALE = 5;

	public static final int DEF_ENABLE_RMENU = 31;
	public static final int DEF_URL_DBCLICK_ENABLE = 30;

	public static final int DEF_REAL_WIDTH_PRINTER = 0; // real min line width for
														// printer
	public static final int DEF_REAL_WIDTH = 2;
	public static final int DEF_LINE_WiDTH = 28;
	/**
	 * DEF_LONG_CREATE_ALPHA (50) equals DEF_POINT_RUBBER_IN_SELECT. DEF_LONG_LINE_START_CAP (51)
	 * equals DEF_CREATE_LINE_LIANXU.
	 */
	public static final int DEF_LONG_CREATE_ALPHA = 50;
	public static final int DEF_LONG_LINE_START_CAP = 51; // 起点线型 对应 cairo_line_cap_t
	public static final int DEF_LONG_LINE_END_CAP = 52; // 终点点型 对应 cairo_line_cap_t
	public static final int DEF_LONG_LINE_CAP = 53; // 中间点型 对应 cairo_line_join__t
	public static final int DEF_LONG_DASH_STYLE = 54;

	// 用户自定义值
	public static final int DEF_LONG_USER00 = 100;
	/**
	 * DEF_LONG_USER00 to DEF_LONG_USER09 are 100 to 109, so DEF_LONG_USERn is 100 + n. All lie
	 * below DEF_LONG_VALS_SIZE (120).
	 */
	public static final int DEF_LONG_USER01 = 101;
	public static final int DEF_LONG_USER02 = 102;
	public static final int DEF_LONG_USER03 = 103;
	public static final int DEF_LONG_USER04 = 104;
	public static final int DEF_LONG_USER05 = 105;
	public static final int DEF_LONG_USER06 = 106;
	public static final int DEF_LONG_USER07 = 107;
	public static final int DEF_LONG_USER08 = 108;
	public static final int DEF_LONG_USER09 = 109;

	//dim
	public static final int DEF_DIM_ALTF = 10;
	/**
	 * DEF_DIM_ALTF (10) and DEF_DIM_ASZ to DEF_DIM_TXT (11 to 25) share numbers with other DEF_
	 * slots, such as DEF_CONVERT_TTF_TO_SHX (10). The slots with LONG_DIM_ counterparts form a
	 * second run from DEF_DIM_ALTD (30).
	 */
	public static final int DEF_DIM_ALTD = 30;
	public static final int DEF_DIM_ASZ= 11;
	public static final int DEF_DIM_CEN= 12;
	public static final int DEF_DIM_DLE= 13;
	public static final int DEF_DIM_DLI= 14;
	public static final int DEF_DIM_EXE= 15;
	public static final int DEF_DIM_EXO= 16;
	public static final int DEF_DIM_GAP= 17;
	public static final int DEF_DIM_LFAC= 18;
	public static final int DEF_DIM_RND= 19;
	public static final int DEF_DIM_SCALE= 20;
	public static final int DEF_DIM_TM= 21;
	public static final int DEF_DIM_TP= 22;
	public static final int DEF_DIM_TSZ= 23;
	public static final int DEF_DIM_TVP= 24;
	public static final int DEF_DIM_TXT= 25;


	/**
	 * JUST, UNIT and TDEC are declared out of value order. With the lines below, the second run
	 * fills 30 to 42 with no gaps.
	 */
	public static final int DEF_DIM_JUST= 36;
	public static final int DEF_DIM_UNIT= 41;
	public static final int DEF_DIM_TDEC= 38;

	public static final int DEF_DIM_TAD= 37;
	public static final int DEF_DIM_DEC= 34;
	public static final int DEF_DIM_TOLJ= 40;
	
	public static final int DEF_DIM_ALTTD= 31;
	public static final int DEF_DIM_ALTU= 32;
	public static final int DEF_DIM_AUNIT= 33;
	public static final int DEF_DIM_FIT= 35;
	public static final int DEF_DIM_TFAC= 39;
	public static final int DEF_DIM_ZIN= 42;
	/**
	 * DEF_BOOL_SAVE_DWG_WITH_XDATA (60) and DEF_LONG_SAVEIMAGE_FLAG (61) sit above the other slots
	 * in this area.
	 */
	public static final int DEF_BOOL_SAVE_DWG_WITH_XDATA= 60;
	/**
	 * Using the flag values noted on this line, 5 (0x01 | 0x04) selects the first and third
	 * formats, and 7 selects all three.
	 */
	public static final int DEF_LONG_SAVEIMAGE_FLAG = 61; //0x01 jpg ,0x02 png ,0x04 gif ,

	public static final int DEF_CREATE_DIM_BY_BLOCK= 22; //创建标注
	public static final int DEF_ALLOWED_VIRTUAL_PRINTER= 47; //打印机到虚拟打印机
	public static final int DEF_PLT_PAPER_SIZE = 48;
	
	public static final int DEF_CREATE_LINE_LIANXU= 51; //创建直线时，连续
	/**
	 * DEF_CONVERT_TTF_TO_SHX (10) and DEF_CONVERT_SHX_TO_TTF (11) equal DEF_DIM_ALTF and
	 * DEF_DIM_ASZ.
	 */
	public static final int DEF_CONVERT_TTF_TO_SHX= 10; //将系统TTF对应SHX字体绘制大字体
	public static final int DEF_CONVERT_SHX_TO_TTF= 11; //将SHX对应TTF字体进行绘制

	public static final int DEF_PRINT_HENGXIANG= 40; //打印时选择横向印章等顺序
	public static final int DEF_OPEN_BUFFER_FILE= 29;//是否启用缓存
	public static final int DEF_UNDO_REDO_STEPS = 26; //undo redo最大步数	

	public static final int DEF_POINT_RUBBER_IN_SELECT = 50; //未选中前橡皮线模式	
	/**
	 * DEF_EDIT_GROUP and DEF_SELECT_STYLE are both 25, as is DEF_DIM_TXT. A switch cannot list two
	 * of them as case labels, because Java rejects duplicate case constants, and a stored slot 25
	 * serves every such name.
	 */
	public static final int DEF_EDIT_GROUP = 25;
	public static final int DEF_SELECT_STYLE = 25;
	public static final int DEF_SELECT_SINGLE= 15;
	public static final int DEF_SELECT_RECT = 16;
	public static final int DEF_TEXT_PRECISION = 23;
	/**
	 * DEF_RUBBER_XOR and DEF_SNAP_TOL are both 24, as is DEF_DIM_TVP.
	 */
	public static final int DEF_RUBBER_XOR = 24;
	public static final int DEF_SNAP_TOL = 24;
	public static final int DEF_SNAP_LOCK_OBJ=18;
	public static final int DEF_SNAP_HIDE_OBJ=32;
	public static final int DEF_DEFAULT_SELECT = 19;

	/**
	 * DEF_MAX_LTYPE_PERSIZE and DEF_QUICK_DWG_DXF_LOADING are both 43.
	 */
	public static final int DEF_MAX_LTYPE_PERSIZE = 43;
	public static final int DEF_QUICK_DWG_DXF_LOADING =43;
	public static final int DEF_SAVE_DISPLAY_NODE = 39;
	public static final int DEF_EXPORT_WMF_BLACK_WHITE=42;
	public static final int DEF_PRINT_WHITE_BLACK=44;
	public static final int DEF_LONG_WIDTH_PRINTER = 12; // short for min lwpolyline
	public static final int DEF_LONG_WIDTH_SCREEN = 13; // short for min lwpolyline

	public static final int DEF_PRINT_PAPER_POSITION = 22;
	public static final int DEF_PRINTPAPER_WID = 27;
	public static final int DEF_PRINTPAPER_HEI = 28;
	
	public final static int DEF_REAL_MLINE_DIST = 8;
	/**
	 * The DEF_PREC_DRAW_ slots run 14 to 19 in declaration order, and DEF_DRAW_MOUSELINES takes 20
	 * right after.
	 */
	public static final int DEF_PREC_DRAW_ARC = 14;
	public static final int DEF_PREC_DRAW_CIR = 15;
	public static final int DEF_PREC_DRAW_ELLIPSE = 16;
	public static final int DEF_PREC_DRAW_ELLIPSE_ARC =17;
	public static final int DEF_PREC_DRAW_SPLINE =18;
	public static final int DEF_PREC_DRAW_PLINE_ARC =19;
	public static final int DEF_DRAW_MOUSELINES =20;
	public static final int DEF_EXPORT_PLT_PRECISION =26;
	public static final int DEF_INSERT_DISPLAY_HIDE_LINE =45;
	public static final int DEF_REAL_EXPORT_WMF_SCALE =6;
	public final static int DEF_REAL_CIRCLE_PREC = 7;

	/**
	 * Every DEF_ index in this class is below 120; the largest, DEF_LONG_USER09, is 109.
	 */
	public static final int DEF_LONG_VALS_SIZE = 120; // def long 类型数组的有效大小
	/**
	 * An index of 20 or more lies past an array of this length. DEF_LONG_WIDTH_PRINTER (12) and
	 * DEF_LONG_WIDTH_SCREEN (13), whose comments mention short, fall below it.
	 */
	public static final int DEF_SHORT_VALS_SIZE = 20; 

	public static final int DEF_REAL_VALS_SIZE = 30;
	/**
	 * A plain count of 80, not in the hex numbering of the SNAP_ codes, which start at 1010.
	 */
	public static final int SNAP_VALS_SIZE = 80;


	// LAYER
	public static final int LAYER_OPTION_VISIBILITY = 0x01 ;
	/**
	 * Layer options are single bits from 0x01 to 0x10, so flags combine: visible and locked is
	 * 0x01 | 0x02 = 3. (opts & LAYER_OPTION_LOCK) != 0 tests one flag.
	 */
	public static final int LAYER_OPTION_LOCK = 0x02;
	public static final int LAYER_OPTION_FREEZE = 0x04;
	public static final int LAYER_OPTION_PLOT = 0x08;
	public static final int LAYER_OPTION_DISABLE = 0x10;


	/** 对象对齐方式 */	
	public static final int TA_LEFT = 0;
	/**
	 * TA_LEFT and TA_TOP are both 0, so 0 reads as left and top at once. The horizontal values (0,
	 * 2, 6) fit in mask 6 and the vertical ones (0, 8) in bit 8, so one of each can be OR-ed:
	 * TA_CENTER | TA_BOTTOM = 14, and 14 & 6 = 6, 14 & 8 = 8.
	 */
	public static final int TA_TOP = 0;
	public static final int TA_RIGHT = 2;
	public static final int TA_CENTER = 6;
	public static final int TA_BOTTOM = 8;
	
	/** 测量单位 */
	public static final int UNIT_MM = 0;
	/**
	 * Unit codes run 0 to 6 in declaration order. The numbers carry no conversion factor.
	 */
	public static final int UNIT_CM = 1;
	public static final int UNIT_DM = 2;
	public static final int UNIT_M = 3;
	public static final int UNIT_IN = 4;
	public static final int UNIT_FE = 5;
	public static final int UNIT_KM = 6;
	
	/** 对象对齐方式 */	
	public static final int TAS_LEFT = 	0x0001;
	/**
	 * Fifteen single-bit flags from 0x0001 to 0x4000 (16384). TAS_RIGHT takes the highest bit,
	 * though its name pairs with TAS_LEFT. Flags combine without overlap: TAS_MIDDLE_CENTER |
	 * TAS_FIT = 0x0210.
	 */
	public static final int TAS_CENTER = 	0x0002;
	public static final int TAS_ALIGNED = 	0x0004;
	public static final int TAS_MIDDLE = 	0x0008;
	public static final int TAS_FIT = 	0x0010;
	public static final int TAS_TOP_LEFT = 	0x0020;
	public static final int TAS_TOP_CENTER = 	0x0040;
	public static final int TAS_TOP_RIGHT = 	0x0080;
	public static final int TAS_MIDDLE_LEFT = 	0x0100;
	public static final int TAS_MIDDLE_CENTER = 0x0200;
	public static final int TAS_MIDDLE_RIGHT = 	0x0400;
	public static final int TAS_BOTTOM_LEFT = 	0x0800;
	public static final int TAS_BOTTOM_CENTER = 0x1000;
	public static final int TAS_BOTTOM_RIGHT = 	0x2000;
	public static final int TAS_RIGHT = 		0x4000;
	
	/** AutoCAD 索引颜色表 */
	public static final long[] ACAD_COLOR = new long[] {
			Color.argb(255, 0, 0, 0),
			Color.argb(255,255,0,0),
			Color.argb(255,255,255,0), 
			Color.argb(255,0,255,0),
			Color.argb(255,0,255,255),
			Color.argb(255,0,0,255),
			Color.argb(255,255,0,255),
			Color.argb(255,255,255,255), 
			Color.argb(255,128,128,128),
			Color.argb(255,192,192,192),
			Color.argb(255,255,0,0),Color.argb(255,255,127,127),
			Color.argb(255,204,0,0),Color.argb(255,204,102,102),
			Color.argb(255,153,0,0),Color.argb(255,153,76,76),
			Color.argb(255,127,0,0),Color.argb(255,127,63,63),
			Color.argb(255,76,0,0),Color.argb(255,76,38,38),
			Color.argb(255,255,63,0),Color.argb(255,255,159,127),
			Color.argb(255,204,51,0),Color.argb(255,204,127,102),
			Color.argb(255,153,38,0),Color.argb(255,153,95,76),
			Color.argb(255,127,31,0),Color.argb(255,127,79,63),
			Color.argb(255,76,19,0),Color.argb(255,76,47,38),
			Color.argb(255,255,127,0),Color.argb(255,255,191,127),
			Color.argb(255,204,102,0),Color.argb(255,204,153,102),
			Color.argb(255,153,76,0),Color.argb(255,153,114,76),
			Color.argb(255,127,63,0),Color.argb(255,127,95,63),
			Color.argb(255,76,38,0),Color.argb(255,76,57,38),
			Color.argb(255,255,191,0),Color.argb(255,255,223,127),
			Color.argb(255,204,153,0),Color.argb(255,204,178,102),
			Color.argb(255,153,114,0),Color.argb(255,153,133,76),
			Color.argb(255,127,95,0),Color.argb(255,127,111,63),
			Color.argb(255,76,57,0),Color.argb(255,76,66,38),
			Color.argb(255,255,255,0),Color.argb(255,255,255,127),
			Color.argb(255,204,204,0),Color.argb(255,204,204,102),
			Color.argb(255,153,153,0),Color.argb(255,153,153,76),
			Color.argb(255,127,127,0),Color.argb(255,127,127,63),
			Color.argb(255,76,76,0),Color.argb(255,76,76,38),
			Color.argb(255,191,255,0),Color.argb(255,223,255,127),
			Color.argb(255,153,204,0),Color.argb(255,178,204,102),
			Color.argb(255,114,153,0),Color.argb(255,133,153,76),
			Color.argb(255,95,127,0),Color.argb(255,111,127,63),
			Color.argb(255,57,76,0),Color.argb(255,66,76,38),
			Color.argb(255,127,255,0),Color.argb(255,191,255,127),
			Color.argb(255,102,204,0),Color.argb(255,153,204,102),
			Color.argb(255,76,153,0),Color.argb(255,114,153,76),
			Color.argb(255,63,127,0),Color.argb(255,95,127,63),
			Color.argb(255,38,76,0),Color.argb(255,57,76,38),
			Color.argb(255,63,255,0),Color.argb(255,159,255,127),
			Color.argb(255,51,204,0),Color.argb(255,127,204,102),
			Color.argb(255,38,153,0),Color.argb(255,95,153,76),
			Color.argb(255,31,127,0),Color.argb(255,79,127,63),
			Color.argb(255,19,76,0),Color.argb(255,47,76,38),
			Color.argb(255,0,255,0),Color.argb(255,127,255,127),
			Color.argb(255,0,204,0),Color.argb(255,102,204,102),
			Color.argb(255,0,153,0),Color.argb(255,76,153,76),
			Color.argb(255,0,127,0),Color.argb(255,63,127,63),
			Color.argb(255,0,76,0),Color.argb(255,38,76,38),
			Color.argb(255,0,255,63),Color.argb(255,127,255,159),
			Color.argb(255,0,204,51),Color.argb(255,102,204,127),
			Color.argb(255,0,153,38),Color.argb(255,76,153,95),
			Color.argb(255,0,127,31),Color.argb(255,63,127,79),
			Color.argb(255,0,76,19),Color.argb(255,38,76,47),
			Color.argb(255,0,255,127),Color.argb(255,127,255,191),
			Color.argb(255,0,204,102),Color.argb(255,102,204,153),
			Color.argb(255,0,153,76),Color.argb(255,76,153,114),
			Color.argb(255,0,127,63),Color.argb(255,63,127,95),
			Color.argb(255,0,76,38),Color.argb(255,38,76,57),
			Color.argb(255,0,255,191),Color.argb(255,127,255,223),
			Color.argb(255,0,204,153),Color.argb(255,102,204,178),
			Color.argb(255,0,153,114),Color.argb(255,76,153,133),
			Color.argb(255,0,127,95),Color.argb(255,63,127,111),
			Color.argb(255,0,76,57),Color.argb(255,38,76,66),
			Color.argb(255,0,255,255),Color.argb(255,127,255,255),
			Color.argb(255,0,204,204),Color.argb(255,102,204,204),
			Color.argb(255,0,153,153),Color.argb(255,76,153,153),
			Color.argb(255,0,127,127),Color.argb(255,63,127,127),
			Color.argb(255,0,76,76),Color.argb(255,38,76,76),
			Color.argb(255,0,191,255),Color.argb(255,127,223,255),
			Color.argb(255,0,153,204),Color.argb(255,102,178,204),
			Color.argb(255,0,114,153),Color.argb(255,76,133,153),
			Color.argb(255,0,95,127),Color.argb(255,63,111,127),
			Color.argb(255,0,57,76),Color.argb(255,38,66,76),
			Color.argb(255,0,127,255),Color.argb(255,127,191,255),
			Color.argb(255,0,102,204),Color.argb(255,102,153,204),
			Color.argb(255,0,76,153),Color.argb(255,76,114,153),
			Color.argb(255,0,63,127),Color.argb(255,63,95,127),
			Color.argb(255,0,38,76),Color.argb(255,38,57,76),
			Color.argb(255,0,63,255),Color.argb(255,127,159,255),
			Color.argb(255,0,51,204),Color.argb(255,102,127,204),
			Color.argb(255,0,38,153),Color.argb(255,76,95,153),
			Color.argb(255,0,31,127),Color.argb(255,63,79,127),
			Color.argb(255,0,19,76),Color.argb(255,38,47,76),
			Color.argb(255,0,0,255),Color.argb(255,127,127,255),
			Color.argb(255,0,0,204),Color.argb(255,102,102,204),
			Color.argb(255,0,0,153),Color.argb(255,76,76,153),
			Color.argb(255,0,0,127),Color.argb(255,63,63,127),
			Color.argb(255,0,0,76),Color.argb(255,38,38,76),
			Color.argb(255,63,0,255),Color.argb(255,159,127,255),
			Color.argb(255,51,0,204),Color.argb(255,127,102,204),
			Color.argb(255,38,0,153),Color.argb(255,95,76,153),
			Color.argb(255,31,0,127),Color.argb(255,79,63,127),
			Color.argb(255,19,0,76),Color.argb(255,47,38,76),
			Color.argb(255,127,0,255),Color.argb(255,191,127,255),
			Color.argb(255,102,0,204),Color.argb(255,153,102,204),
			Color.argb(255,76,0,153),Color.argb(255,114,76,153),
			Color.argb(255,63,0,127),Color.argb(255,95,63,127),
			Color.argb(255,38,0,76),Color.argb(255,57,38,76),
			Color.argb(255,191,0,255),Color.argb(255,223,127,255),
			Color.argb(255,153,0,204),Color.argb(255,178,102,204),
			Color.argb(255,114,0,153),Color.argb(255,133,76,153),
			Color.argb(255,95,0,127),Color.argb(255,111,63,127),
			Color.argb(255,57,0,76),Color.argb(255,66,38,76),
			Color.argb(255,255,0,255),Color.argb(255,255,127,255),
			Color.argb(255,204,0,204),Color.argb(255,204,102,204),
			Color.argb(255,153,0,153),Color.argb(255,153,76,153),
			Color.argb(255,127,0,127),Color.argb(255,127,63,127),
			Color.argb(255,76,0,76),Color.argb(255,76,38,76),
			Color.argb(255,255,0,191),Color.argb(255,255,127,223),
			Color.argb(255,204,0,153),Color.argb(255,204,102,178),
			Color.argb(255,153,0,114),Color.argb(255,153,76,133),
			Color.argb(255,127,0,95),Color.argb(255,127,63,111),
			Color.argb(255,76,0,57),Color.argb(255,76,38,66),
			Color.argb(255,255,0,127),Color.argb(255,255,127,191),
			Color.argb(255,204,0,102),Color.argb(255,204,102,153),
			Color.argb(255,153,0,76),Color.argb(255,153,76,114),
			Color.argb(255,127,0,63),Color.argb(255,127,63,95),
			Color.argb(255,76,0,38),Color.argb(255,76,38,57),
			Color.argb(255,255,0,63),Color.argb(255,255,127,159),
			Color.argb(255,204,0,51),Color.argb(255,204,102,127),
			Color.argb(255,153,0,38),Color.argb(255,153,76,95),
			Color.argb(255,127,0,31),Color.argb(255,127,63,79),
			Color.argb(255,76,0,19),Color.argb(255,76,38,47),
			Color.argb(255,51,51,51),Color.argb(255,91,91,91),
			Color.argb(255,132,132,132),Color.argb(255,173,173,173),
			Color.argb(255,214,214,214),Color.argb(255,255,255,255)
	};
}
