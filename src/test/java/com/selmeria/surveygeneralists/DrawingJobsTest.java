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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.TalleRio.Lib.MdrawLib;

import java.io.File;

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
	Activity_main a;

	@Before
	public void start() throws Exception {
		a = (Activity_main) AppStart.launch();
	}

	void click(View v) {
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	void click(int... ids) {
		for (int id : ids) click(a.findViewById(id));
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void type(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	String state() {
		return a.txt_main_show_state.getText().toString();
	}

	static int[] ents() {
		return MdrawLib.mdrawGetObjectIDArray(-1, 0, "");
	}

	static int last() {
		int[] ids = ents();
		return ids[ids.length - 1];
	}

	static String str(int id, int item) throws Exception {
		return MdrawLib.mdrawGetObjectStringEx(id, item, "");
	}

	static double[] pt(int id, int k) {
		return MdrawLib.mdrawGetObjectPoint(id, k, 0, 0);
	}

	static void touch(int action, float x, float y) {
		Activity_main.myview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A tap on the drawing at drawing point (x, y), then one frame drawn. */
	static void tap(double x, double y) {
		double[] s = MdrawLib.mdrawDrawingtoScreen(x, y);
		touch(MotionEvent.ACTION_DOWN, (float) s[0], (float) s[1]);
		touch(MotionEvent.ACTION_UP, (float) s[0], (float) s[1]);
		ShadowLooper.idleMainLooper();
		Activity_main.myview.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
		ShadowLooper.idleMainLooper();
	}

	/** A point measured by the instrument. */
	void measure(double x, double y, double z) {
		a.surveyAddCoordinateFromInstrument(x, y, z);
		ShadowLooper.idleMainLooper();
	}

	void openFile(String path) {
		ShadowActivity sa = shadowOf(a);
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
		assertEquals(4, ents().length);
		assertEquals(50.0, MdrawLib.mdrawGetDefaultReal(18), 0);

		// a change, then the unsaved-changes question; 取消 keeps the drawing
		click(R.id.rdb_tools_main_open_editor);
		tap(250, 0);
		click(R.id.rdb_tools_main_editor_delete_two);
		assertEquals(3, ents().length);
		click(R.id.rdb_tools_main_open_file, R.id.rdb_tools_main_new_file_two);
		assertEquals("文件发生改变，是否舍弃修改并继续新建？", shadowOf(alert()).getTitle());
		press(alert(), BUTTON_NEGATIVE);
		assertEquals(3, ents().length);

		// save: .dwg is refused, .dxf goes into home/
		String home = Activity_main.SYSTEM_DIR + "home/";
		click(R.id.rdb_tools_main_save_file_two);
		d = alert();
		type(d, R.id.et_filename, "a");
		click(d.findViewById(R.id.rb_save_dwg));
		press(d, BUTTON_POSITIVE);
		assertEquals("此版本不支持dwg格式！", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(home + "a.dwg").exists());
		click(R.id.rdb_tools_main_save_file_two);
		type(alert(), R.id.et_filename, "a");
		press(alert(), BUTTON_POSITIVE);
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
		while (progress.isShowing()) ShadowLooper.idleMainLooper();
		assertEquals(3, ents().length);
		click(R.id.rdb_tools_main_open_file_two);
		openFile(home + "b.dwg");
		assertEquals("此版本不支持dwg格式！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewButtons() {
		click(R.id.rdb_tools_main_open_show, R.id.rdb_tools_main_show_pan_two);
		assertEquals(-100, MdrawLib.mdrawGetToolID());
		assertEquals("正在操作平移！", state());
		double[] p = MdrawLib.mdrawScreentoDrawing(100, 100);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 150, 120);
		touch(MotionEvent.ACTION_UP, 150, 120);
		assertArrayEquals(p, MdrawLib.mdrawScreentoDrawing(150, 120), 1e-9);

		double s = MdrawLib.mdrawGetDisplayScaling(1);
		click(R.id.rdb_tools_main_zoom_out_two);
		assertEquals("正在操作放大！", state());
		assertEquals(s / 1.2, MdrawLib.mdrawGetDisplayScaling(1), 1e-12);
		click(R.id.rdb_tools_main_zoom_in_two);
		assertEquals("正在操作缩小！", state());
		assertEquals(s / 1.2 / 0.8, MdrawLib.mdrawGetDisplayScaling(1), 1e-12);

		// stake out two points far apart, then zoom to all brings both into the view
		click(R.id.rdb_tools_main_set_stake);
		for (double x : new double[] { -5000, 9000 }) {
			click(R.id.rdb_tools_main_tool_stake_keyboard_three);
			type(alert(), R.id.et_point_stake_x, "" + x);
			press(alert(), BUTTON_POSITIVE);
		}
		click(R.id.rdb_tools_main_open_show, R.id.rdb_tools_main_zoom_fit_two);
		assertEquals("正在操作全部！", state());
		for (double x : new double[] { -5000, 9000 }) {
			double[] q = MdrawLib.mdrawDrawingtoScreen(x, 0);
			assertTrue(q[0] >= 0 && q[0] <= 800 && q[1] >= 0 && q[1] <= 600);
		}
	}
}
