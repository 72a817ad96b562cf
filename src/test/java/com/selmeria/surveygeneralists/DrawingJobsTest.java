/*
 * Runs the main screen's drawing jobs end to end: each test launches the app, clicks toolbar
 * buttons by ID, fills in and presses dialogs, feeds taps or instrument measurements, then reads
 * results back from the kernel through MdrawLib or from the status bar, toasts and titles. The
 * helpers idle the main looper after every action, so dialogs, toasts and posted work exist before
 * the next assertion. Taps are given in drawing coordinates and converted to screen pixels, so
 * they hit the intended point whatever the pan and zoom. Object IDs come in creation order, so
 * many checks take the last one or count how many were added.
 */
package com.selmeria.surveygeneralists;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.TalleRio.Lib.MdrawLib;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main screen's drawing jobs, driven from their toolbar buttons and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DrawingJobsTest {
	/**
	 * Closes what start() launched, so each test's launch begins without the previous test's
	 * activity.
	 */
	@After
	public void closeApp() {
		AppStart.close();
	}

	/**
	 * The launched main activity, set before each test and used by the helpers to find views and
	 * feed measurements.
	 */
	Activity_main a;

	@Before
	public void start() throws Exception {
		a = (Activity_main) AppStart.launch();
	}

	/**
	 * Idling after the click runs what the click posted, such as showing a dialog, so alert() and
	 * state() see its effect at once.
	 */
	void click(View v) {
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Clicks in the given order, e.g. a panel's button first and then a tool inside that panel.
	 */
	void click(int... ids) {
		for (int id : ids) click(a.findViewById(id));
	}

	/**
	 * The most recently shown alert; after a click that opens one, this is that dialog.
	 */
	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Only sets the text; nothing is applied until a dialog button is pressed.
	 */
	static void type(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	String state() {
		return a.txt_main_show_state.getText().toString();
	}

	/**
	 * IDs in creation order; the tests count them and take the last as the newest object.
	 */
	static int[] ents() {
		return MdrawLib.mdrawGetObjectIDArray(-1, 0, "");
	}

	/**
	 * On an empty drawing the index is -1 and this throws, so it is only used after something has
	 * been created.
	 */
	static int last() {
		int[] ids = ents();
		return ids[ids.length - 1];
	}

	static String str(int id, int item) throws Exception {
		return MdrawLib.mdrawGetObjectStringEx(id, item, "");
	}

	/**
	 * Vertex k as x, y, z; for a vertex that doesn't exist the result is null, as the polygon
	 * check relies on.
	 */
	static double[] pt(int id, int k) {
		return MdrawLib.mdrawGetObjectPoint(id, k, 0, 0);
	}

	static void touch(int action, float x, float y) {
		// Sends a raw event in screen pixels to myview; tap() wraps it for drawing coordinates.
		Activity_main.myview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A tap on the drawing at drawing point (x, y), then one frame drawn (Robolectric draws none by itself). */
	static void tap(double x, double y) {
		// Converting first keeps a tap on drawing point (x, y) after any pan or zoom: ranging taps
		// at (0, 0) and (30, 40) give 50 at any scale.
		double[] s = MdrawLib.mdrawDrawingtoScreen(x, y);
		touch(MotionEvent.ACTION_DOWN, (float) s[0], (float) s[1]);
		touch(MotionEvent.ACTION_UP, (float) s[0], (float) s[1]);
		ShadowLooper.idleMainLooper();
		// The second idle runs anything the frame posted before the caller asserts.
		Activity_main.myview.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
		ShadowLooper.idleMainLooper();
	}

	/** Picks swatch k of the colour picker on top (0 is its initial colour, then red, yellow, green, cyan, blue, ...). */
	void pickColour(int k) {
		// The picker's content holds rows of seven swatches, so swatch k sits in row k / 7, column
		// k % 7: swatch 7 is the first of the second row, swatch 3 the fourth of the first.
		ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		click(((ViewGroup) rows.getChildAt(k / 7)).getChildAt(k % 7));
	}

	/** Row i of a list, as its adapter builds it. */
	static View row(Dialog d, int list, int i) {
		// Built straight from the adapter with no recycled view, so the row and its listeners
		// exist without laying the list out.
		ListView lv = d.findViewById(list);
		return lv.getAdapter().getView(i, null, lv);
	}

	static int layer(int i) {
		// Index into the layer ID list; in these tests index 0 is the layer a new drawing starts
		// with, so layer(1) is the first one added.
		return MdrawLib.mdrawGetObjectIDArray(-4, 0, "")[i];
	}

	/** A point measured by the instrument. */
	void measure(double x, double y, double z) {
		// Goes in through the same entry point as instrument readings, so whichever tool is active
		// (point, line, stake or symbol) takes the point.
		a.surveyAddCoordinateFromInstrument(x, y, z);
		ShadowLooper.idleMainLooper();
	}

	void openFile(String path) {
		ShadowActivity sa = shadowOf(a);
		// The open button must have started MyFile for a result; answering RESULT_OK with a
		// "filename" extra acts as the user picking that file.
		ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
		assertEquals(MyFile.class.getName(), req.intent.getComponent().getClassName());
		sa.receiveResult(req.intent, Activity_main.RESULT_OK, new Intent().putExtra("filename", path));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void fileNewSaveOpen() throws Exception {
		click(R.id.rdb_tools_main_open_file, R.id.rdb_tools_main_new_file_two);
		AlertDialog d = alert();
		assertEquals("设置比例以及模板", shadowOf(d).getTitle());
		((Spinner) d.findViewById(R.id.spinner_select_newfile_proportion)).setSelection(1);
		Spinner tpl = d.findViewById(R.id.spinner_select_newfile_template);
		for (int i = 0; i < tpl.getCount(); i++)
			if (tpl.getItemAtPosition(i).equals("模板文件1.dxf")) tpl.setSelection(i);
		ShadowLooper.idleMainLooper();
		press(d, BUTTON_POSITIVE);
		// The chosen template brings four objects into the new drawing.
		assertEquals(4, ents().length);
		assertEquals(50.0, MdrawLib.mdrawGetDefaultReal(18), 0);

		// a change, then the unsaved-changes question; 取消 keeps the drawing
		click(R.id.rdb_tools_main_open_editor);
		// With the editor tool a tap at (250, 0) selects one template object, so the delete takes
		// the count from 4 to 3.
		tap(250, 0);
		click(R.id.rdb_tools_main_editor_delete_two);
		assertEquals(3, ents().length);
		click(R.id.rdb_tools_main_open_file, R.id.rdb_tools_main_new_file_two);
		// The drawing now has an unsaved change, so new file asks first, and the negative button
		// leaves all three objects.
		assertEquals("文件发生改变，是否舍弃修改并继续新建？", shadowOf(alert()).getTitle());
		press(alert(), BUTTON_NEGATIVE);
		assertEquals(3, ents().length);

		// save: .dwg is refused, .dxf goes into home/
		String home = Activity_main.SYSTEM_DIR + "home/";
		click(R.id.rdb_tools_main_save_file_two);
		d = alert();
		type(d, R.id.et_filename, "a");
		// With the .dwg radio chosen, OK is refused by a toast saying this version doesn't support
		// dwg, and no file is written.
		click(d.findViewById(R.id.rb_save_dwg));
		press(d, BUTTON_POSITIVE);
		assertEquals("此版本不支持dwg格式！", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(home + "a.dwg").exists());
		click(R.id.rdb_tools_main_save_file_two);
		type(alert(), R.id.et_filename, "a");
		press(alert(), BUTTON_POSITIVE);
		// The second save keeps the default format and writes a.dxf into home/; the title then
		// names the file and the modified flag is cleared.
		assertTrue(new File(home + "a.dxf").exists());
		assertEquals("当前文件:a.dxf ", a.getTitle().toString());
		assertEquals(0, MdrawLib.mdrawRun("IS_MODIFY"));

		// a new blank drawing, then open the saved one
		click(R.id.rdb_tools_main_new_file_two);
		press(alert(), BUTTON_NEGATIVE);
		assertEquals(0, ents().length);
		click(R.id.rdb_tools_main_open_file_two);
		openFile(home + "a.dxf");
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waits up to 10 s (10_000_000_000 ns) of real time, idling each turn so the worker's
		// result reaches the main thread and the progress dialog can close.
		for (long t = System.nanoTime(); progress.isShowing() && System.nanoTime() - t < 10_000_000_000L;)
			ShadowLooper.idleMainLooper(); // the file is opened on a worker thread
		assertFalse(progress.isShowing());
		assertEquals(3, ents().length);
		click(R.id.rdb_tools_main_open_file_two);
		// No b.dwg was ever written, so the refusal comes from the .dwg name alone.
		openFile(home + "b.dwg");
		assertEquals("此版本不支持dwg格式！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewButtons() {
		click(R.id.rdb_tools_main_open_show, R.id.rdb_tools_main_show_pan_two);
		// The pan tool's kernel ID is -100, and the status bar says panning is in progress.
		assertEquals(-100, MdrawLib.mdrawGetToolID());
		assertEquals("正在操作平移！", state());
		double[] p = MdrawLib.mdrawScreentoDrawing(100, 100);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 150, 120);
		touch(MotionEvent.ACTION_UP, 150, 120);
		// Dragging from (100, 100) to (150, 120) moves the drawing with the finger, so the point
		// first under (100, 100) ends up under (150, 120).
		assertArrayEquals(p, MdrawLib.mdrawScreentoDrawing(150, 120), 1e-9);

		double s = MdrawLib.mdrawGetDisplayScaling(1);
		// Each zoom button scales the display scaling by a fixed factor: from 1.0 it becomes 1 /
		// 1.2 ≈ 0.8333, then 0.8333 / 0.8 ≈ 1.0417.
		click(R.id.rdb_tools_main_zoom_out_two);
		assertEquals("正在操作放大！", state());
		assertEquals(s / 1.2, MdrawLib.mdrawGetDisplayScaling(1), 1e-12);
		click(R.id.rdb_tools_main_zoom_in_two);
		assertEquals("正在操作缩小！", state());
		assertEquals(s / 1.2 / 0.8, MdrawLib.mdrawGetDisplayScaling(1), 1e-12);

		// stake out two points far apart, then zoom to all brings both into the view
		click(R.id.rdb_tools_main_set_stake);
		// Only x is typed, so the staked points lie at (-5000, 0) and (9000, 0), 14000 apart; zoom
		// to all must then fit both inside the view.
		for (double x : new double[] { -5000, 9000 }) {
			click(R.id.rdb_tools_main_tool_stake_keyboard_three);
			type(alert(), R.id.et_point_stake_x, "" + x);
			press(alert(), BUTTON_POSITIVE);
		}
		click(R.id.rdb_tools_main_open_show, R.id.rdb_tools_main_zoom_fit_two);
		assertEquals("正在操作全部！", state());
		for (double x : new double[] { -5000, 9000 }) { // the kernel's view is 800 x 600, as onCreate's template load sets it
			double[] q = MdrawLib.mdrawDrawingtoScreen(x, 0);
			assertTrue(q[0] >= 0 && q[0] <= 800 && q[1] >= 0 && q[1] <= 600);
		}
	}

	@Test
	public void createKernelTools() throws Exception {
		click(R.id.rdb_tools_main_open_create);
		// Each create button is paired with the kernel tool ID it must select; the buttons are
		// only clicked here, nothing is drawn.
		int[][] tools = { { R.id.rdb_tools_main_create_edit_two, -218 }, { R.id.rdb_tools_main_create_rectangle_two, -233 },
				{ R.id.rdb_tools_main_create_arc_cse_two, -204 }, { R.id.rdb_tools_main_create_arc_sem_two, -206 },
				{ R.id.rdb_tools_main_create_arc_sme_two, -205 }, { R.id.rdb_tools_main_create_circle2pt_two, -210 },
				{ R.id.rdb_tools_main_create_circle3pt_two, -209 }, { R.id.rdb_tools_main_create_ellipse_two, -213 },
				{ R.id.rdb_tools_main_create_bspline_two, -214 } };
		for (int[] t : tools) {
			click(t[0]);
			assertEquals(t[1], MdrawLib.mdrawGetToolID());
		}
		click(R.id.rdb_tools_main_create_rectangle_two);
		assertEquals("创建矩形！", state());
		click(R.id.rdb_tools_main_create_circle_two);
		assertEquals("创建圆！", state());

		click(R.id.rdb_tools_main_create_text_two);
		AlertDialog d = alert();
		// The text dialog takes size and content; OK arms tool -230, and the next tap places the
		// text there.
		type(d, R.id.textsizevalue, "2.5");
		type(d, R.id.textcontentvalue, "A\nB");
		press(d, BUTTON_POSITIVE);
		assertEquals(-230, MdrawLib.mdrawGetToolID());
		tap(10, 20);
		int t = last();
		assertEquals(13, MdrawLib.mdrawGetObjectType(t));
		// The typed line break is stored as the two characters \p between the lines.
		assertEquals("A\\pB", str(t, -301));
		assertArrayEquals(new double[] { 10, 20, 0 }, pt(t, 0), 1e-6);
	}

	@Test
	public void measuredPointModes() throws Exception {
		click(R.id.rdb_tools_main_open_create, R.id.rdb_tools_main_create_point_two);
		assertEquals("创建点！", state());
		int n = ents().length;
		// The point is the first new object at index n and keeps the measured coordinates exactly.
		measure(10, 20, 5);
		assertEquals(n + 2, ents().length); // the point and its label
		assertArrayEquals(new double[] { 10, 20, 5 }, pt(ents()[n], 0), 0);
		// Undo takes back point and label together, back to n, and redo restores both.
		click(R.id.rdb_tools_main_tool_point_undo_three);
		assertEquals(n, ents().length);
		click(R.id.rdb_tools_main_tool_point_redo_three);
		assertEquals(n + 2, ents().length);
		click(R.id.rdb_tools_main_tool_point_end_three);

		// line: two measured points give a 3D line; the measure dialog goes on from its end
		click(R.id.rdb_tools_main_create_line_two);
		assertEquals("创建直线！", state());
		measure(0, 0, 1);
		measure(30, 40, 2);
		int line = last();
		assertEquals(1, MdrawLib.mdrawGetObjectType(line));
		// Two measurements make a line (type 1); vertex 1 is the second one with its height 2.
		assertArrayEquals(new double[] { 30, 40, 2 }, pt(line, 1), 0);
		click(R.id.rdb_tools_main_tool_line_measure_three);
		AlertDialog d = alert();
		// With the distance empty, the before button is refused by a toast asking for correct
		// parameters and nothing is added, so last() is still the line.
		click(d.findViewById(R.id.btn_before)); // an empty distance is refused
		assertEquals("请输入正确参数!", ShadowToast.getTextOfLatestToast());
		assertEquals(line, last());
		type(d, R.id.et_battleamount_distance, "10");
		click(d.findViewById(R.id.btn_before));
		int[] ids = ents();
		assertEquals(1, MdrawLib.mdrawGetObjectType(ids[ids.length - 2]));
		// Before goes on 10 along the line from its end: (30, 40) has unit direction (0.6, 0.8),
		// so (30, 40) + 10 × (0.6, 0.8) = (36, 48); a line and then that point are added.
		assertArrayEquals(new double[] { 36, 48 }, java.util.Arrays.copyOf(pt(last(), 0), 2), 1e-9);
		// The right-hand perpendicular of (0.6, 0.8) is (0.8, -0.6), so 10 from (36, 48) gives
		// (44, 42); the after button then goes the same 10 back.
		click(d.findViewById(R.id.btn_right)); // to (44, 42): right and down
		click(d.findViewById(R.id.btn_after)); // back the opposite way
		assertArrayEquals(new double[] { 36, 48 }, java.util.Arrays.copyOf(pt(last(), 0), 2), 1e-9);

		// polyline: finish keeps it open, close joins the last vertex to the first
		for (int close = 0; close < 2; close++) {
			click(R.id.rdb_tools_main_create_polyline_two);
			n = ents().length;
			measure(0, 0, 0);
			measure(10, 0, 0);
			measure(10, 10, 0);
			click(close == 0 ? R.id.rdb_tools_main_tool_polylines_cose_three : R.id.rdb_tools_main_tool_polylines_cose_beginandend_three);
			// An open polyline of three points adds two objects and a closed one three, the newest
			// of type 12 in both cases.
			assertEquals(n + 2 + close, ents().length);
			assertEquals(12, MdrawLib.mdrawGetObjectType(last()));
		}
		// After the close, vertex 1 of the newest object is the first measured point, (0, 0, 0).
		assertArrayEquals(new double[] { 0, 0, 0 }, pt(last(), 1), 0);

		click(R.id.rdb_tools_main_create_polygon_two);
		measure(0, 0, 1);
		measure(10, 0, 2);
		measure(10, 10, 3);
		click(R.id.rdb_tools_main_tool_polygon_cose_three);
		// Each vertex keeps its own height; the polygon undo button drops the last vertex, after
		// which vertex 2 no longer exists and pt returns null.
		assertArrayEquals(new double[] { 10, 10, 3 }, pt(last(), 2), 0);
		click(R.id.rdb_tools_main_tool_polygon_undo_three);
		assertEquals(null, pt(last(), 2));
	}

	@Test
	public void editTools() throws Exception {
		// Stakes a point at (10, 20) for the editor to select below.
		click(R.id.rdb_tools_main_set_stake, R.id.rdb_tools_main_tool_stake_keyboard_three);
		AlertDialog d = alert();
		type(d, R.id.et_point_stake_x, "10");
		type(d, R.id.et_point_stake_y, "20");
		press(d, BUTTON_POSITIVE);
		int n = ents().length;

		click(R.id.rdb_tools_main_open_editor);
		assertEquals(-300, MdrawLib.mdrawGetToolID());
		// A tap on (10, 20) with the editor tool selects that point; delete reports by toast that
		// one selected element was removed.
		tap(10, 20);
		click(R.id.rdb_tools_main_editor_delete_two);
		assertEquals("删除选择元素1个", ShadowToast.getTextOfLatestToast());
		assertEquals(n - 1, ents().length);
		// Editor undo and redo move the count between n and n - 1.
		click(R.id.rdb_tools_main_editor_undo);
		assertEquals(n, ents().length);
		click(R.id.rdb_tools_main_editor_redo);
		assertEquals(n - 1, ents().length);

		Object[][] tools = { { R.id.rdb_tools_main_editor_rotation_two, -302, "旋转" }, { R.id.rdb_tools_main_editor_scale_two, -303, "缩放" },
				{ R.id.rdb_tools_main_editor_move_two, -304, "移动" }, { R.id.rdb_tools_main_editor_copy_two, -314, "复制" },
				{ R.id.rdb_tools_main_editor_paste_two, -315, "粘贴" }, { R.id.rdb_tools_main_editor_trim_two, -308, "裁剪" },
				{ R.id.rdb_tools_main_editor_extend_two, -309, "延伸" }, { R.id.rdb_tools_main_editor_array_two, -306, "矩形阵列" },
				{ R.id.rdb_tools_main_editor_offset_two, -317, "偏移" } };
		// Each editor button must select its kernel tool ID and show 正在操作 plus the tool's name in
		// the status bar.
		for (Object[] t : tools) {
			click((Integer) t[0]);
			assertEquals(t[1], MdrawLib.mdrawGetToolID());
			assertEquals("正在操作" + t[2] + "！", state());
		}
		click(R.id.rdb_tools_main_editor_explode_two);
		// Explode shows an alert whose message runs to 11 lines.
		assertEquals(11, shadowOf(alert()).getMessage().toString().split("\n").length);

		// The dimension buttons sit in the callout panel, which is opened first; they select tools
		// -240 and -241.
		click(R.id.rdb_tools_main_open_callout, R.id.rdb_tools_main_callout_dim1_two);
		assertEquals(-240, MdrawLib.mdrawGetToolID());
		assertEquals("正在操作水平竖直尺寸！", state());
		click(R.id.rdb_tools_main_callout_dim3_two);
		assertEquals(-241, MdrawLib.mdrawGetToolID());
		assertEquals("正在操作对齐尺寸！", state());
	}

	@Test
	public void layerDialog() throws Exception {
		click(R.id.rdb_tools_main_set_layers);
		AlertDialog layers = alert();
		// The new layer is appended after the starting one, so it is layer(1).
		click(layers.findViewById(R.id.btn_add_layer));
		AlertDialog d = alert();
		type(d, R.id.et_layername, "L1");
		type(d, R.id.et_line_width, "0.5");
		click(d.findViewById(R.id.btn_layer_color));
		pickColour(3);
		press(d, BUTTON_POSITIVE);
		assertEquals("L1", str(layer(1), -310));
		// The width 0.5 typed in the dialog is stored as 50 under item -255, i.e. times 100, and
		// swatch 3 gives 0x00FF00.
		assertEquals(50, MdrawLib.mdrawGetObjectLong(layer(1), -255, 0));
		assertEquals(0x00FF00, MdrawLib.mdrawGetObjectLong(layer(1), -251, 0)); // the picked green

		// hide, lock, make current, colour and line type of L1, written by OK
		View r = row(layers, R.id.lv_layer, 1);
		// After OK, L1 reads hidden (-252 is 0), locked (-253 is 1), current, with swatch 1's
		// 0x0000FF and line type DASHED.
		click(r.findViewById(R.id.ib_layer_light));
		click(r.findViewById(R.id.ib_layer_lock));
		click(r.findViewById(R.id.txt_layer_name));
		click(r.findViewById(R.id.bt_layer_color));
		pickColour(1);
		click(r.findViewById(R.id.bt_layer_type));
		AlertDialog types = alert();
		// Only the first four line type rows are looked at, and the one named DASHED is clicked.
		for (int i = 0; i < 4; i++) {
			View t = row(types, R.id.list_line_type, i);
			if (((android.widget.TextView) t.findViewById(R.id.txt_line_type_name)).getText().toString().equals("DASHED"))
				click(t.findViewById(R.id.txt_line_type_name));
		}
		click(layers.findViewById(R.id.btn_ok_layer));
		int l1 = layer(1);
		assertEquals(0, MdrawLib.mdrawGetObjectLong(l1, -252, 0));
		assertEquals(1, MdrawLib.mdrawGetObjectLong(l1, -253, 0));
		assertEquals(l1, MdrawLib.mdrawGetCurrentLayerID());
		assertEquals(0x0000FF, MdrawLib.mdrawGetObjectLong(l1, -251, 0));
		assertEquals("DASHED", str(l1, -322));

		// the dialog reads them back; unlocking is written too
		click(R.id.rdb_tools_main_set_layers);
		layers = alert();
		r = row(layers, R.id.lv_layer, 1);
		// Reopened, row 1 shows the name L1* and DASHED on its line type button.
		assertEquals("L1*", ((android.widget.TextView) r.findViewById(R.id.txt_layer_name)).getText().toString());
		assertEquals("DASHED", ((android.widget.TextView) r.findViewById(R.id.bt_layer_type)).getText().toString());
		// the current line type's row is red, and a row recycled from it for another type is not
		click(r.findViewById(R.id.bt_layer_type));
		ListView lt = alert().findViewById(R.id.list_line_type);
		// The loop has no bound, so the list must hold an entry marked current.
		int cur = 0;
		while (!((LineTypeEntity) lt.getItemAtPosition(cur)).isCurrent()) cur++;
		View v = lt.getAdapter().getView(cur, null, lt);
		assertEquals(Color.RED, ((ColorDrawable) v.findViewById(R.id.txt_line_type_name).getBackground()).getColor());
		// Reusing the red row as convertView for another type must reset its background, or the
		// recycled row would stay red.
		v = lt.getAdapter().getView(cur == 0 ? 1 : 0, v, lt);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) v.findViewById(R.id.txt_line_type_name).getBackground()).getColor());
		// A second press on lock unlocks, and OK writes -253 back to 0.
		click(r.findViewById(R.id.ib_layer_lock));
		click(layers.findViewById(R.id.btn_ok_layer));
		assertEquals(0, MdrawLib.mdrawGetObjectLong(l1, -253, 0));

		// edit: the name alone keeps the colour and the width 0.5; then the colour; delete a new layer
		click(R.id.rdb_tools_main_set_layers);
		layers = alert();
		click(row(layers, R.id.lv_layer, 1).findViewById(R.id.ib_layer_edit));
		type(alert(), R.id.et_layername, "L2");
		press(alert(), BUTTON_POSITIVE);
		// Renaming alone keeps the colour 0x0000FF and the width 50 from before.
		assertEquals(0x0000FF, MdrawLib.mdrawGetObjectLong(l1, -251, 0));
		assertEquals(50, MdrawLib.mdrawGetObjectLong(l1, -255, 0));
		click(row(layers, R.id.lv_layer, 1).findViewById(R.id.ib_layer_edit));
		d = alert();
		click(d.findViewById(R.id.btn_layer_color));
		pickColour(7);
		press(d, BUTTON_POSITIVE);
		// Swatch 7 gives 0x0080FF while the name L2 from the previous edit stays.
		assertEquals("L2", str(l1, -310));
		assertEquals(0x0080FF, MdrawLib.mdrawGetObjectLong(l1, -251, 0));
		click(layers.findViewById(R.id.btn_add_layer));
		type(alert(), R.id.et_layername, "L3");
		press(alert(), BUTTON_POSITIVE);
		// The starting layer plus L2 and L3 make three; deleting row 2 after confirming leaves
		// two.
		assertEquals(3, MdrawLib.mdrawGetObjectIDArray(-4, 0, "").length);
		click(row(layers, R.id.lv_layer, 2).findViewById(R.id.ib_layer_delete));
		press(alert(), BUTTON_POSITIVE);
		assertEquals(2, MdrawLib.mdrawGetObjectIDArray(-4, 0, "").length);
	}

	@Test
	public void colourAndLineTypeDialogs() throws Exception {
		click(R.id.rdb_tools_main_set_color);
		AlertDialog d = alert();
		click(d.findViewById(R.id.rb_color_setbyblockr));
		click(d.findViewById(R.id.bt_color_set));
		pickColour(1);
		// Set by block followed by the set button changes the default colour: swatch 1 makes
		// default long 1 read 0x0000FF.
		assertEquals(0x0000FF, MdrawLib.mdrawGetDefaultLong(1));
		click(R.id.rdb_tools_main_set_stake, R.id.rdb_tools_main_tool_stake_keyboard_three);
		// OK with the fields left empty stakes a point, which takes the default colour as its item
		// -200.
		press(alert(), BUTTON_POSITIVE);
		int p = last();
		assertEquals(0x0000FF, MdrawLib.mdrawGetObjectLong(p, -200, 0));

		// the selected point takes the colour picked under 修改
		click(R.id.rdb_tools_main_open_editor);
		// The tap at (0, 0) selects that staked point, so the colour picked under update (swatch
		// 7, 0x0080FF) is written to it.
		tap(0, 0);
		click(R.id.rdb_tools_main_set_color);
		d = alert();
		click(d.findViewById(R.id.rb_color_updatebyblockr));
		click(d.findViewById(R.id.bt_color_update));
		pickColour(7);
		assertEquals(0x0080FF, MdrawLib.mdrawGetObjectLong(p, -200, 0));

		click(R.id.rdb_tools_main_set_linelibrary);
		ListView lv = alert().findViewById(R.id.list_line_type);
		// Item 3 of the line library becomes the line type of layer 0, DASHED.
		lv.performItemClick(null, 3, 0);
		assertEquals("DASHED", str(layer(0), -322));
	}

	@Test
	public void symbols() throws Exception {
		click(R.id.rdb_tools_main_set_symbolselect, R.id.rdb_tools_main_cass_symbol_kzd);
		assertEquals("正在操作符号库-控制点！", state());
		ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.list_line_type);
		// The control point list offers two entries; picking item 1 arms placement, and a tap puts
		// an insert (type 22) named after that entry at the tap point.
		assertEquals(2, lv.getCount());
		lv.performItemClick(null, 1, 0);
		tap(7, 8);
		int ins = last();
		assertEquals(22, MdrawLib.mdrawGetObjectType(ins));
		assertEquals(((CategoryInfoBean) lv.getItemAtPosition(1)).getName(), str(ins, -301));
		assertArrayEquals(new double[] { 7, 8, 0 }, pt(ins, 0), 1e-9);
		measure(3, 4, 0); // a measured point places the symbol too
		assertArrayEquals(new double[] { 3, 4, 0 }, pt(last(), 0), 1e-9);

		int[] cass = { R.id.rdb_tools_main_cass_symbol_gcd, R.id.rdb_tools_main_cass_symbol_sxss, R.id.rdb_tools_main_cass_symbol_jmd,
				R.id.rdb_tools_main_cass_symbol_dldw, R.id.rdb_tools_main_cass_symbol_dlss, R.id.rdb_tools_main_cass_symbol_gxyz,
				R.id.rdb_tools_main_cass_symbol_dmtz, R.id.rdb_tools_main_cass_symbol_zbtz, R.id.rdb_tools_main_cass_symbol_component,
				R.id.rdb_tools_main_cass_symbol_jj, R.id.rdb_tools_main_cass_symbol_dlj };
		String counts = "";
		for (int id : cass) {
			click(id);
			// Counts are appended as digits, one per button, which holds while each list has fewer
			// than ten entries; 11111111010 means the ninth and eleventh lists are empty.
			counts += ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_line_type)).getCount();
		}
		assertEquals("11111111010", counts);

		int[] category = { R.id.rdb_tools_main_set_residential_and_huangate, R.id.rdb_tools_main_set_building_and_facility,
				R.id.rdb_tools_main_set_transport_and_facility, R.id.rdb_tools_main_set_pipeline_and_facility,
				R.id.rdb_tools_main_set_river_and_facility, R.id.rdb_tools_main_set_topography_and_soil,
				R.id.rdb_tools_main_set_vegetation, R.id.rdb_tools_main_set_measure_and_point };
		for (int id : category) {
			click(id);
			lv = ShadowDialog.getLatestDialog().findViewById(R.id.list_line_type);
			assertTrue(lv.getCount() > 0);
		}
		// The last category opened is measure and point; its first item selects tool -216, and a
		// tap places gc014.
		lv.performItemClick(null, 0, 0);
		assertEquals(-216, MdrawLib.mdrawGetToolID());
		tap(1, 2);
		assertEquals("gc014", str(last(), -301));
	}

	@Test
	public void categoryListReportsARowDraggedPastItsRightEdge() {
		CateGoryList list = new CateGoryList(a);
		ListView lv = (ListView) list.getView();
		CategoryInfoBean bean = new CategoryInfoBean();
		bean.setName("gc014");
		list.setOriginData(new ArrayList<>(Arrays.asList(bean)));
		// A one-row list laid out 200 pixels wide; the move to x 300 takes the finger past its
		// right edge.
		lv.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 200, 400);
		List<String> got = new ArrayList<>();
		// Records each reported action with the dragged row's name.
		list.setModeDragItemListener((ev, data, x, y, action) -> got.add(action + " " + data.getName()));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 10, 0));
		assertEquals(Arrays.asList("0 gc014", "8 gc014"), got); // dragged out, then dropped
	}

	@Test
	public void rangingAreaScreenshot() {
		click(R.id.rdb_tools_main_open_tool, R.id.rdb_tools_main_tool_ranging_two);
		assertEquals("正在操作测距！", state());
		tap(0, 0);
		// Taps at (0, 0) and (30, 40) are 50 apart, a 3-4-5 triangle scaled by 10.
		tap(30, 40);
		assertEquals("距离:50米", state());
		click(R.id.rdb_tools_main_tool_area_two);
		tap(0, 0);
		tap(30, 0);
		// The three taps form a right triangle with legs 30 and 40, so the area is 30 × 40 / 2 =
		// 600.
		tap(30, 40);
		assertEquals("面积:600平方米", state());
		click(R.id.rdb_tools_main_tool_screenshot_two);
		assertEquals("正在操作截图！", state());
		// The screenshot is written as one .png into ScreenImages on external storage, which
		// AppStart reports as mounted.
		String[] shots = new File(android.os.Environment.getExternalStorageDirectory(), "SurveyGeneralists_cainiao/ScreenImages").list();
		assertEquals(1, shots.length);
		assertTrue(shots[0].endsWith(".png"));
	}

	@Test
	public void pointAndLineQueryConnect() throws Exception {
		a.mdrawPointAndLineReceive("0013110A", 50, 60, 0, "P"); // a type-00 number that is no code
		// The toast says there is no such block.
		assertEquals("抱歉，没有这块！", ShadowToast.getTextOfLatestToast());
		click(R.id.rdb_tools_main_open_create, R.id.rdb_tools_main_create_pointandline_two);
		assertEquals("创建点线！", state());
		int n = ents().length;
		for (int k = 0; k < 2; k++) {
			tap(30 * k, 40 * k);
			AlertDialog d = alert();
			type(d, R.id.et_pointandline_name, "A" + k);
			type(d, R.id.et_pointandline_number, k == 0 ? "10" : "101"); // the type name is two characters, so "10" is read from index 2
			press(d, BUTTON_POSITIVE);
		}
		// The second point sits at index n + 2 because the first tap added the point and one more
		// object; the newest object is the line joining the two points.
		int p0 = ents()[n], p1 = ents()[n + 2];
		// The stored string joins the name with the type name and the typed number.
		assertEquals("A1,道路101", str(p1, -302));
		assertArrayEquals(new double[] { 30, 40, 0 }, pt(p1, 0), 0);
		assertArrayEquals(new double[] { 0, 0, 0, 30, 40, 0 }, concat(pt(last(), 0), pt(last(), 1)), 0);
		tap(60, 80); // a cleared elevation asks for one
		type(alert(), R.id.et_pointandline_number, "102");
		type(alert(), R.id.et_pointandline_elevation, "");
		press(alert(), BUTTON_POSITIVE);
		// With the elevation cleared, OK is refused by a toast asking for an elevation.
		assertEquals("请输入高程", ShadowToast.getTextOfLatestToast());
		click(R.id.rdb_tools_main_tool_pointandline_cose_beginandend_three); // closes back to the first point
		// The closing line runs from the last point (30, 40) back to the first, (0, 0).
		assertArrayEquals(new double[] { 30, 40, 0, 0, 0, 0 }, concat(pt(last(), 0), pt(last(), 1)), 0);
		for (int k = 0; k < 3; k++) { // two runs, 道路20x and 道路300
			tap(100, 30 * k);
			type(alert(), R.id.et_pointandline_number, new String[] { "200", "201", "300" }[k]);
			press(alert(), BUTTON_POSITIVE);
		}
		click(R.id.rdb_tools_main_tool_pointandline_cose_beginandend_three);
		n = ents().length;
		click(R.id.rdb_tools_main_open_editor);
		// The tap at (100, 60) picks the last point of the second run for the delete.
		tap(100, 60);
		click(R.id.rdb_tools_main_editor_delete_two, R.id.rdb_tools_main_editor_undo);
		assertEquals(n, ents().length); // the close ended its edit, so undo takes back the delete alone

		// point query: the dialog shows the tapped point and writes what is typed
		click(R.id.rdb_tools_main_create_point_two, R.id.rdb_tools_main_tool_find_three);
		assertEquals("画点属性查询！", state());
		tap(30, 40);
		// The first tap only views; on the second, the name Q and the shown coordinates replace
		// the stored string.
		press(alert(), BUTTON_NEGATIVE); // viewing keeps the stored number
		assertEquals("A1,道路101", str(p1, -302));
		tap(30, 40);
		AlertDialog d = alert();
		assertEquals("点属性查询", shadowOf(d).getTitle());
		// The dialog fills x from the tapped point, shown with one decimal.
		assertEquals("30.0", ((EditText) d.findViewById(R.id.et_point_date_x)).getText().toString());
		type(d, R.id.et_point_date_name, "Q");
		press(d, BUTTON_POSITIVE);
		assertEquals("Q,30.0,40.0,0.0", str(p1, -302));

		// connect two points: a 3D line from the second tapped point to the first
		click(R.id.rdb_tools_main_open_connect_two_pt);
		assertEquals("两点连线！", state());
		tap(0, 0);
		// The first tap picks a point and a toast asks for the second one.
		assertEquals("请选择将要连线的第二点", ShadowToast.getTextOfLatestToast());
		tap(30, 40);
		int line = last();
		assertArrayEquals(new double[] { 30, 40, 0, 0, 0, 0 }, concat(pt(line, 0), pt(line, 1)), 0);

		// line query (its first tap sets the select tool, the next picks the line)
		click(R.id.rdb_tools_main_open_create, R.id.rdb_tools_main_create_line_two, R.id.rdb_tools_main_tool_line_find_three);
		assertEquals("画线属性查询！", state());
		// (15, 20) is the midpoint of the line just drawn, so the second tap picks it.
		tap(15, 20);
		tap(15, 20);
		d = alert();
		assertEquals("线属性查询", shadowOf(d).getTitle());
		type(d, R.id.et_line_date_name, "L");
		press(d, BUTTON_POSITIVE);
		// Only the name is filled in, so the stored string is L followed by six empty fields.
		assertEquals("L,,,,,,", str(line, -302));
	}

	/**
	 * Joins two arrays so two vertices compare in one assertion, e.g. (0, 0, 0) and (30, 40, 0)
	 * give six values.
	 */
	static double[] concat(double[] u, double[] v) {
		double[] r = java.util.Arrays.copyOf(u, u.length + v.length);
		System.arraycopy(v, 0, r, u.length, v.length);
		return r;
	}

	@Test
	public void simpleCodeAndOffsetDrawing() throws Exception {
		click(R.id.rdb_tools_main_open_simple_code_drawing);
		assertEquals("创建简码绘图！", state());
		// Code SJD with x 5, y 6, z 7 places the gc014 symbol, second to last of the new objects,
		// at drawing (6, 5).
		a.surveyAddCoordinateFromInstrumentCode("SJD", 5, 6, 7, "P1");
		ShadowLooper.idleMainLooper();
		int[] ids = ents();
		int ins = ids[ids.length - 2];
		assertEquals("gc014", str(ins, -301));
		assertArrayEquals(new double[] { 6, 5 }, java.util.Arrays.copyOf(pt(ins, 0), 2), 1e-9); // x, y swapped by default

		click(R.id.rdb_tools_main_open_create, R.id.rdb_tools_main_create_beside_draw);
		assertEquals("创建偏心测量+简码绘图！", state());
		a.surveyAddCoordinateFromInstrumentCode("SJD", 10, 0, 0, "P2");
		ShadowLooper.idleMainLooper();
		// An offset of "." is not a number and is refused with a toast asking for an offset; the
		// measurement is then sent again to get a fresh dialog.
		type(alert(), R.id.edt_offset, ".");
		press(alert(), BUTTON_POSITIVE);
		assertEquals("请输入偏距!", ShadowToast.getTextOfLatestToast());
		a.surveyAddCoordinateFromInstrumentCode("SJD", 10, 0, 0, "P2");
		ShadowLooper.idleMainLooper();
		AlertDialog d = alert();
		type(d, R.id.edt_offset, "2");
		press(d, BUTTON_POSITIVE);
		ids = ents();
		double[] p = pt(ids[ids.length - 2], 0);
		// With x and y swapped, the measured (10, 0) lies at drawing (0, 10), and the offset point
		// is 2 away from it.
		assertEquals(2, Math.hypot(p[1] - 10, p[0]), 1e-9);
	}

	@Test
	public void stakeOut() throws Exception {
		click(R.id.rdb_tools_main_set_stake, R.id.rdb_tools_main_tool_stake_keyboard_three);
		AlertDialog d = alert();
		type(d, R.id.et_point_stake_x, "100");
		type(d, R.id.et_point_stake_h, "3");
		press(d, BUTTON_POSITIVE);
		// Only x and height are typed; the empty y gives 0, so the staked point is (100, 0, 3).
		assertArrayEquals(new double[] { 100, 0, 3 }, pt(last(), 0), 0);

		// stake a point: guidance from the station at the origin, and a point where it is found
		click(R.id.rdb_tools_main_tool_stake_point_three);
		assertEquals("请在绘图区域内放置目标点！", state());
		measure(40, 0, 0);
		// Standing at (40, 0), the target at x 100 is 60 further on, shown as 往后走60米; at (100, 0)
		// the point is found and one object is added.
		assertEquals("往后走60米", state());
		int n = ents().length;
		measure(100, 0, 0);
		assertEquals("该点是寻找放样点", state());
		assertEquals(n + 1, ents().length);

		// stake a line from the station at (5, 0) to (105, 0): by distance, by count (pile 3 chosen),
		// by distance again, an empty count and a count of 0 (refused), then a new count, which starts at its pile 1
		((Aapplication) a.getApplication()).getInstrument().setDStation(new double[] { 5, 0, 0 });
		// As the expected texts show, piles run along the 100-long line from x 5 to 105 with the
		// instrument at x 10: 30.5 puts the first pile at 35.5, 25.5 on; a count of 4 spaces them
		// 25, so 30 and 20 on; distance 20 gives 25 and 15; the empty count and the count of 0 are
		// refused and 15 stays; a count of 2 gives 55 and 45.
		String[] setups = { "30.5", "#4", "20", "#", "#0", "#2" }; // "#" marks a count
		String[] states = { "往后走25.5米", "往后走20米", "往后走15米", "往后走15米", "往后走15米", "往后走45米" };
		for (int k = 0; k < setups.length; k++) {
			click(R.id.rdb_tools_main_tool_stake_definition_three, R.id.rdb_tools_main_tool_stake_line_three);
			measure(1, 0, 0);
			measure(105, 0, 0);
			d = alert();
			assertEquals("设置距离放样", shadowOf(d).getTitle());
			boolean count = setups[k].startsWith("#");
			if (!count)
				click(d.findViewById(R.id.rb_line_stake_distance));
			type(d, count ? R.id.et_line_stake_count : R.id.et_line_stake_distance, setups[k].replace("#", ""));
			press(d, BUTTON_POSITIVE);
			measure(10, 0, 0);
			assertEquals(states[k], state());
			if (k == 1) {
				click(R.id.rdb_tools_main_tool_stake_piles_three);
				d = alert();
				((Spinner) d.findViewById(R.id.sp_piles_stake)).setSelection(2);
				ShadowLooper.idleMainLooper();
				assertEquals("当第3桩！", state());
				press(d, BUTTON_POSITIVE);
				measure(10, 0, 0);
				assertEquals("往后走70米", state());
			}
		}
	}
}
