/*
 * Exercises the MdrawLib drawing kernel directly: before each test mdrawInit is pointed at the
 * app's files directory and mdrawNewfile starts an empty 1280 by 800 drawing, and after it
 * AppStart.close shuts anything launched. Tests create objects, read them back by numeric item
 * codes, and cover undo and redo, layers, selection, a DXF round trip, the view transform and the
 * machine ID check. The last test taps through the launched app's view instead.
 */
package com.TalleRio.Lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selmeria.surveygeneralists.Activity_main;
import com.selmeria.surveygeneralists.AppStart;
import com.selmeria.surveygeneralists.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawing kernel as the app calls it through MdrawLib. */
@RunWith(RobolectricTestRunner.class)
public class MdrawLibTest {
	@After
	public void closeApp() {
		AppStart.close();
	}

	@Before
	public void newDrawing() {
		MdrawLib.mdrawInit(RuntimeEnvironment.getApplication().getFilesDir().getPath());
		MdrawLib.mdrawNewfile(1280, 800);
	}

	@Test
	public void pointKeepsItsHeightAndName() throws Exception {
		// One UNDO after this modify block empties the -1 ID list, and one REDO restores its
		// single entry.
		MdrawLib.mdrawModifyBegin("");
		int id = MdrawLib.mdrawCreatePoint(100, 200, 35.5, 15, 1);
		MdrawLib.mdrawSetObjectString(id, -302, "P1,JD1");
		MdrawLib.mdrawModifyEnd();
		assertTrue(id > 0);
		assertEquals(0, MdrawLib.mdrawGetObjectType(id));
		// Vertex 0 holds x, y and the height 35.5 passed as the third creation argument.
		assertArrayEquals(new double[] {100, 200, 35.5}, MdrawLib.mdrawGetObjectPoint(id, 0, 0, 0), 1e-9);
		assertEquals("P1,JD1", MdrawLib.mdrawGetObjectStringEx(id, -302, ""));
		// IS_MODIFY is 1 while there are unsaved changes; saving brings it to 0, as the DXF test
		// checks.
		assertEquals(1, MdrawLib.mdrawRun("IS_MODIFY"));
		MdrawLib.mdrawRun("UNDO");
		assertEquals(0, MdrawLib.mdrawGetObjectIDArray(-1, 0, "").length);
		MdrawLib.mdrawRun("REDO");
		assertEquals(1, MdrawLib.mdrawGetObjectIDArray(-1, 0, "").length);
	}

	@Test
	public void layersAreKeptInOrderAndReadBack() throws Exception {
		// Counted first, so only the increase by one is checked, whatever layers a new drawing
		// starts with.
		int before = MdrawLib.mdrawGetObjectIDArray(-4, 0, "").length;
		assertEquals(1, MdrawLib.mdrawCreateLayer("KZD", "KZD", 0x0000FF, 150, 1));
		int[] layers = MdrawLib.mdrawGetObjectIDArray(-4, 0, "");
		int id = layers[layers.length - 1];
		assertEquals(before + 1, layers.length);
		assertEquals("KZD", MdrawLib.mdrawGetObjectStringEx(id, -310, ""));
		assertEquals(0x0000FF, MdrawLib.mdrawGetObjectLong(id, -251, 0));
		assertEquals(150, MdrawLib.mdrawGetObjectLong(id, -255, 0));
		MdrawLib.mdrawSetCurrentLayer("KZD");
		assertEquals(id, MdrawLib.mdrawGetCurrentLayerID());
		// Item -253 set on the layer's own ID reads back through ID -18 while KZD is the current
		// layer.
		MdrawLib.mdrawSetObjectLong(id, -253, 0, 1);
		assertEquals(1, MdrawLib.mdrawGetObjectLong(-18, -253, 0));
		// Layer 0 is made current again before KZD is deleted; the delete returns 0 and the layer
		// count drops back to where it was.
		MdrawLib.mdrawSetCurrentLayer("0");
		assertEquals(0, MdrawLib.mdrawDeleteLayer("KZD", 0));
		assertEquals(before, MdrawLib.mdrawGetObjectIDArray(-4, 0, "").length);
	}

	@Test
	public void rectangleSelectsAndDeleteRemoves() {
		int inside = MdrawLib.mdrawCreatePoint(10, 10, 0, 15, 1);
		int outside = MdrawLib.mdrawCreatePoint(50, 50, 0, 15, 1);
		// Only the point at (10, 10) falls inside the selection rectangle, so the -2 list holds
		// just it and DELETE leaves the one at (50, 50).
		MdrawLib.mdrawRectSelect(20, 0, 0, 20, 0, true);
		assertArrayEquals(new int[] {inside}, MdrawLib.mdrawGetObjectIDArray(-2, 0, ""));
		MdrawLib.mdrawRun("DELETE");
		assertArrayEquals(new int[] {outside}, MdrawLib.mdrawGetObjectIDArray(-1, 0, ""));
	}

	@Test
	public void savedDxfOpensAgain() throws Exception {
		MdrawLib.mdrawCreateLayer("GCD", "GCD", 0x00FF00, 100, 1);
		MdrawLib.mdrawSetCurrentLayer("GCD");
		int point = MdrawLib.mdrawCreatePoint(1.25, 2.5, 3.75, 15, 1);
		MdrawLib.mdrawSetObjectString(point, -302, "高程点,1");
		MdrawLib.mdrawCreateLine(0, 0, 10, 5);
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.dxf");
		assertEquals(0, MdrawLib.mdrawSavefile(file.getPath()));
		assertEquals(0, MdrawLib.mdrawRun("IS_MODIFY"));
		// A fresh file first, so what is counted after opening comes from the saved file alone.
		MdrawLib.mdrawNewfile(1280, 800);
		MdrawLib.mdrawOpenfile(1280, 800, file.getPath(), false);
		// Objects reopen in creation order: the point first, then the line (type 1), whose vertex
		// 1 is (10, 5, 0).
		int[] ids = MdrawLib.mdrawGetObjectIDArray(-1, 0, "");
		assertEquals(2, ids.length);
		assertArrayEquals(new double[] {1.25, 2.5, 3.75}, MdrawLib.mdrawGetObjectPoint(ids[0], 0, 0, 0), 1e-9);
		assertEquals("高程点,1", MdrawLib.mdrawGetObjectStringEx(ids[0], -302, ""));
		assertEquals(1, MdrawLib.mdrawGetObjectType(ids[1]));
		assertArrayEquals(new double[] {10, 5, 0}, MdrawLib.mdrawGetObjectPoint(ids[1], 1, 0, 0), 1e-9);
		boolean layer = false;
		for (int id : MdrawLib.mdrawGetObjectIDArray(-4, 0, "")) layer |= "GCD".equals(MdrawLib.mdrawGetObjectStringEx(id, -310, ""));
		assertTrue(layer);
	}

	@Test
	public void viewTransformRoundTripsAndZooms() {
		MdrawLib.mdrawPanView(30, -20);
		MdrawLib.mdrawScaleview(2);
		double[] d = MdrawLib.mdrawScreentoDrawing(100, 300);
		assertArrayEquals(new double[] {100, 300}, java.util.Arrays.copyOf(MdrawLib.mdrawDrawingtoScreen(d[0], d[1]), 2), 1e-6);
		double below = MdrawLib.mdrawScreentoDrawing(100, 310)[1];
		// Screen y grows downwards and drawing y upwards, so a pixel 10 lower maps to a smaller
		// drawing y.
		assertTrue("screen y points down", below < d[1]);
		// Zooming by 1.25 divides the display scaling by 1.25: a scaling of 0.5 becomes 0.4.
		double scaling = MdrawLib.mdrawGetDisplayScaling(1);
		MdrawLib.mdrawScaleview(1.25);
		assertEquals(scaling / 1.25, MdrawLib.mdrawGetDisplayScaling(1), 1e-9);
	}

	@Test
	public void licenceCheckRefusesEveryCode() {
		// The same seed string gives the same machine ID on each call, and the check returns
		// nonzero both for that ID used as a code and for an empty code.
		String id = MdrawLib.mdrawGetMachineID("0123456789abcdef");
		assertEquals(id, MdrawLib.mdrawGetMachineID("0123456789abcdef"));
		assertNotEquals(0, MdrawLib.mdrawCheckVerificationCode(id));
		assertNotEquals(0, MdrawLib.mdrawCheckVerificationCode(""));
	}

	private static void touch(MdrawView view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.onTouchEvent(e);
		e.recycle();
		view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void viewRoutesRangingTapsToADistance() throws Exception {
		Activity_main main = (Activity_main) AppStart.launch();
		main.findViewById(R.id.rdb_tools_main_open_tool).performClick();
		main.findViewById(R.id.rdb_tools_main_tool_ranging_two).performClick();
		MdrawView view = MdrawView.mdrawView;
		for (float x : new float[] {100, 400}) {
			touch(view, MotionEvent.ACTION_DOWN, x, 100);
			touch(view, MotionEvent.ACTION_UP, x, 100);
		}
		// Taps at x 100 and x 400 on one row are 300 pixels apart; at a display scaling of 0.5 the
		// status bar would read 距离:150米.
		long metres = Math.round(300 * MdrawLib.mdrawGetDisplayScaling(1));
		assertEquals("距离:" + metres + "米", ((TextView) main.findViewById(R.id.txt_main_show_state)).getText().toString());
	}
}
