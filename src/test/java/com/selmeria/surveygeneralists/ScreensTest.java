/*
 * Walks the app's secondary screens in Robolectric, starting each test from the main activity and
 * the shared Aapplication that AppStart.launch returns. Screens are opened by clicking the main
 * activity's buttons and building the activity from the intent that click started, so each screen
 * gets exactly the extras the app passes. Most checks read back state that the application object
 * holds, such as the instrument, projection, show options and current GPS fix, after a screen has
 * saved into it. A fixed NMEA fix feeds the coordinate and sky checks, and files written under
 * SYSTEM_DIR and external storage carry settings and images between steps.
 */
package com.selmeria.surveygeneralists;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.TalleRio.Lib.MdrawLib;
import com.selmeria.instrument.GpsContent;
import com.selmeria.instrument.Instrument;
import com.selmeria.instrument.ShowOptions;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/** Settings, station, GPS sky, compass, explorer and projection calculator screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Closes the app after every test so that the next launch starts from a fresh main activity.
	 */
	@After
	public void closeApp() {
		AppStart.close();
	}

	/**
	 * Set by start before every test. The casts hold because AppStart.launch returns the app's
	 * main activity.
	 */
	private Activity_main main;
	private Aapplication app;

	/**
	 * Launching first gives every test the main activity and the application object whose settings
	 * and GPS fix the screens read and write.
	 */
	@Before
	public void start() throws Exception {
		main = (Activity_main) AppStart.launch();
		app = (Aapplication) main.getApplication();
	}

	/** Clicks the button of `from` and starts the screen it asks for, with its intent. */
	private static <T extends Activity> ActivityController<T> open(Activity from, int button, Class<T> cls) {
		// Asserting the class name first makes a wrong button fail here, not later with a
		// confusing cast or missing view.
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so views exist and the screen's first load has run
		// before the test reads them.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		ShadowLooper.idleMainLooper();
		return c;
	}

	/**
	 * Drains the main looper after the click so that work posted by the click, such as a panel
	 * switch or a save, is done on return.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Throws ClassCastException if v is not a TextView, so callers must pass text views only.
	 */
	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * Depth-first walk that adds v before its children, so the result lists views in layout order;
	 * the calculator test relies on that order for its fields and buttons.
	 */
	private static void all(View v, Class<?> cls, List<View> out) {
		if (cls.isInstance(v)) out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), cls, out);
	}

	/**
	 * The unchecked cast is sound because the walk adds only views for which cls.isInstance is
	 * true.
	 */
	@SuppressWarnings("unchecked")
	private static <V extends View> List<V> all(Activity a, Class<V> cls) {
		List<View> out = new ArrayList<>();
		all(a.getWindow().getDecorView(), cls, out);
		return (List<V>) out;
	}

	/** A single fix at B=30, L=115, 50 m, 18.52 km/h, with the satellites 1 2 12 14 15 18 22 in view. */
	private static GpsContent fix() {
		// GPGSV lists eight satellites, but satellite 31 has no signal value, so seven are
		// expected on the sky screens. The RMC speed of 10.0 knots times 1.852 gives 18.52 km/h.
		GpsContent gps = new GpsContent();
		gps.pushNmea0183("$GPGGA,123519,3000.000,N,11500.000,E,1,08,0.9,50.0,M,46.9,M,,*47\r\n"
				+ "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39\r\n"
				+ "$GPRMC,123519,A,3000.000,N,11500.000,E,010.0,084.4,230394,003.1,W,A*6A\r\n"
				+ "$GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75\r\n"
				+ "$GPGSV,2,2,08,15,10,050,30,18,55,120,44,22,35,270,40,31,05,190,*7B\r\n");
		return gps;
	}

	/**
	 * Checks the whole settings round trip: edits are saved to files when the settings tabs
	 * change, applied to the next fix, and read back by a later launch.
	 */
	@Test
	public void settingsAreSavedReadAtNextStartAndProjectTheNextFix() throws Exception {
		app.setGpsContent(fix());
		GpsContent before = app.getGpsContent();
		// At L=115 the point is about 96 km east of meridian 114, so the easting with its 500 km
		// false easting, 596490.39, lands in x because X and Y are exchanged.
		assertEquals(596490.39, before.getDCoordx(), 0.01); // Beijing 54, CM 114, X and Y exchanged
		ActivityController<Activity_settings> c = open(main, R.id.rdb_tools_main_set_set, Activity_settings.class);
		Activity_settings s = c.get();
		// Toggles the exchange flag, which is on at the start as the value of x above shows, so
		// the next fix has northing in x.
		click(s, R.id.chb_exchangeXY);
		set(s, R.id.edit_targetHeight, "2"); // GPS panel: antenna height
		// Leaving a tab saves it, so Instrument.xml exists as soon as the projection tab opens.
		click(s, R.id.rdb_projection);
		assertTrue(new File(Activity_main.SYSTEM_DIR + "Instrument.xml").exists());
		assertEquals("114.000000", text(s.findViewById(R.id.edit_central_meridian)));
		set(s, R.id.edit_central_meridian, "117");
		click(s, R.id.rdb_showoptions);
		assertTrue(new File(Activity_main.SYSTEM_DIR + "CoordinateSystem.xml").exists());
		click(s, R.id.chb_showPointSimpleCode);
		// Pausing and destroying the screen saves the fields still being edited, here the central
		// meridian and the show option.
		c.pause().stop().destroy();

		app.setGpsContent(fix());
		GpsContent after = app.getGpsContent();
		// With meridian 117 the point is 2 degrees west, so y falls to 307004.41, and x now holds
		// the northing, slightly larger than the calculator's 3320593.452 at meridian 114 because
		// the point lies farther from the meridian.
		assertEquals(3321854.70, after.getDCoordx(), 0.01);
		assertEquals(307004.41, after.getDCoordy(), 0.01);
		// An antenna height of 2 lowers every fix's height by 2 metres.
		assertEquals(before.getDCoordz() - 2, after.getDCoordz(), 0.01);

		// next start: a fresh application reads the three files
		app.setInstrument(new Instrument());
		// Blank objects make sure the values asserted below come from the files written above, not
		// from memory.
		app.setShowOptions(new ShowOptions());
		AppStart.launch();
		assertFalse(app.getInstrument().getBExchangeXYForInCoord());
		assertEquals(2, app.getInstrument().getDTargetHeight(), 0);
		assertEquals(117, app.getPjCtProj().getDCentralMeridian(), 0);
		assertTrue(app.getShowOptions().getBShowPointSimpleCode());
	}

	/**
	 * Invalid or empty fields keep their stored values, an interval below the minimum is raised to
	 * 10, and a very small fitting term is kept as it was.
	 */
	@Test
	public void settingsKeepStoredValuesForBadInputAndFloorTheInterval() {
		// Checks that saving the settings does not drop or round away a term as small as 4e-7.
		app.getPjCtElevFitting().setDA3(4e-7); // a surface-fitting term below a millionth
		ActivityController<Activity_settings> c = open(main, R.id.rdb_tools_main_set_set, Activity_settings.class);
		Activity_settings s = c.get();
		((Spinner) s.findViewById(R.id.sp_gpsCollectType)).setSelection(1);
		// The interval field appears only after the spinner's selection handler has run on the
		// main looper.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, s.findViewById(R.id.layout_gpsIntervalTimeRecord).getVisibility());
		set(s, R.id.edit_gpsIntervalTimeRecord, "3");
		set(s, R.id.edit_targetHeight, "abc");
		// Switching tabs saves the GPS panel, carrying the interval of 3 and the bad target
		// height.
		click(s, R.id.rdb_projection);
		set(s, R.id.edit_central_meridian, "");
		set(s, R.id.edit_scale_factor, "0.9996");
		c.pause().stop().destroy();
		assertEquals(Instrument.GpsCollectType.GCT_INTERVAL_TIME, app.getInstrument().getGpsCollectTypeSelected());
		// The entered 3 is below the minimum, so the stored interval is 10.
		assertEquals(10, app.getInstrument().getNGpsIntervalTimeRecord());
		assertEquals(0, app.getInstrument().getDTargetHeight(), 0);
		assertEquals(114, app.getPjCtProj().getDCentralMeridian(), 0);
		assertEquals(0.9996, app.getPjCtProj().getDScaleFactor(), 0);
		assertEquals(4e-7, app.getPjCtElevFitting().getDA3(), 0);
	}

	/**
	 * The field is edited in place, so it keeps the separator the screen itself wrote under a
	 * German locale, and saving must still read the value as 117.
	 */
	@Test
	public void projectionFieldsEditedUnderACommaLocaleAreSaved() {
		Locale def = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			ActivityController<Activity_settings> c = open(main, R.id.rdb_tools_main_set_set, Activity_settings.class);
			Activity_settings s = c.get();
			click(s, R.id.rdb_projection);
			set(s, R.id.edit_central_meridian, text(s.findViewById(R.id.edit_central_meridian)).replace("114", "117"));
			// Restoring the default locale in finally keeps the German locale from leaking into
			// later tests, even when an assertion fails.
			c.pause().stop().destroy();
			assertEquals(117, app.getPjCtProj().getDCentralMeridian(), 0);
		} finally {
			Locale.setDefault(def);
		}
	}

	/**
	 * Station coordinates set from the total station panel must be used by the next observation
	 * record entered on the main screen.
	 */
	@Test
	public void stationCoordinatesAreUsedByTheNextStationRecord() {
		ActivityController<Activity_settings> c = open(main, R.id.rdb_tools_main_set_set, Activity_settings.class);
		Activity_settings s = c.get();
		((Spinner) s.findViewById(R.id.sp_instrumentType)).setSelection(2); // total station: its panel replaces the GPS one
		// Lets the instrument type handler swap in the total station panel before its spinner and
		// fields are used.
		ShadowLooper.idleMainLooper();
		((Spinner) s.findViewById(R.id.sp_totalStation)).setSelection(2); // 中海达(带编码)
		set(s, R.id.edit_instrumentHeight, "1.5");
		// The station screen is opened from the settings screen, so the test checks the intent
		// that the settings screen started.
		Activity_instrument_station_settings st = open(s, R.id.btn_setStationCoord, Activity_instrument_station_settings.class).get();
		set(st, R.id.edit_stationX, "1000");
		set(st, R.id.edit_stationY, "2000");
		set(st, R.id.edit_stationZ, "50");
		// Saving the station finishes the screen, which isFinishing confirms.
		click(st, R.id.btn_setStationCoord);
		assertTrue(st.isFinishing());
		c.pause().stop().destroy();

		// Switches the main screen to the drawing mode that the record dialog below writes into.
		click(main, R.id.rdb_tools_main_create_simplecode_draw);
		main.mdrawdialog(); // the app's own record entry: a REC line through Device_bluetooth_do's parser
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// Point name, code, slope distance, horizontal angle, vertical angle and target height, in
		// the order of the ids below.
		String[] fields = {"P1", "ZZ", "12.345", "04530200", "09030150", "1.8"};
		int[] ids = {R.id.edt_PointName, R.id.edt_Code, R.id.edt_SDist, R.id.edt_HDegree, R.id.edt_VDegree, R.id.edt_HTar};
		for (int i = 0; i < ids.length; i++) ((EditText) d.findViewById(ids[i])).setText(fields[i]);
		// The positive button parses the record; the resulting point lies within about 9 m of the
		// station at 1000, 2000, 50 and appears with Y before X.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// X and Y are exchanged for the drawing
		assertEquals("ZZ,2008.8055748313855,1008.6515361125753,49.59137320000795,P1", text(main.findViewById(R.id.txt_main_show_state)));
	}

	/** Checks a tab of the sky screen and waits for its first refresh from the application's fix. */
	private static void tab(Activity sky, int id) throws InterruptedException {
		// Changing tabs starts a refresh that takes the application's current fix.
		click(sky, id);
		// A real sleep lets the screen's timed refresh come due before the main looper is drained,
		// which idling the looper alone does not do.
		Thread.sleep(900);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Robolectric's canvas records drawText calls instead of drawing pixels, so the recorded texts
	 * show what a custom view painted.
	 */
	private static List<String> drawn(View v) {
		Canvas canvas = new Canvas();
		v.draw(canvas);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
		return texts;
	}

	/**
	 * Every tab of the sky screen must show the fix set on the application before the screen
	 * opens.
	 */
	@Test
	public void skyTabsShowTheCurrentFix() throws Exception {
		app.setGpsContent(fix());
		Activity_gps_sky sky = open(main, R.id.rdb_tools_main_insert_sky_two, Activity_gps_sky.class).get();
		tab(sky, R.id.rdb_satellites_details);
		assertEquals("30.00000000", text(sky.findViewById(R.id.txt_lat)));
		assertEquals("596490.391", text(sky.findViewById(R.id.txt_coordx)));
		// Eight is the GGA count of satellites in use, and seven is the number listed with a
		// signal value.
		assertEquals("8/7", text(sky.findViewById(R.id.txt_satellites)));
		// 1.3 is the HDOP from GPGSA, not the 0.9 of GPGGA, so the screen reads the dilution from
		// the GSA sentence.
		assertEquals("1.3", text(sky.findViewById(R.id.txt_hdop)));
		tab(sky, R.id.rdb_satellites_cell);
		List<ProgressBar> bars = all(sky, ProgressBar.class);
		assertEquals(7, bars.size());
		// Bars follow the GSV order 1, 2, 12, so index 2 is satellite 12 with signal 39.
		assertEquals(39, bars.get(2).getProgress()); // satellite 12
		tab(sky, R.id.rdb_satellites_status);
		ListView lv = sky.findViewById(R.id.lv_satellites_status);
		assertEquals(7, lv.getAdapter().getCount());
		// Satellite 12's row shows its GSV elevation 07, azimuth 344 and signal 39 as decimals.
		assertEquals("[12] [7.0] [344.0] [39.0] ", AppStart.texts(lv.getAdapter().getView(2, null, lv)));
		tab(sky, R.id.rdb_satellites_graphics);
		ViewGroup g = sky.findViewById(R.id.layout_graphics);
		// The sky view draws the north mark and then each satellite number in GSV order.
		assertEquals(Arrays.asList("N ↑", "1", "2", "12", "14", "15", "18", "22"), drawn(g.getChildAt(0)));
		// Switches from the sky view to the speed gauge, which has its own refresh and needs the
		// longer wait below.
		click(sky, R.id.btn_sky_or_speed);
		Thread.sleep(2000); // the gauge takes the fix at the next refresh
		ShadowLooper.idleMainLooper();
		// The sky view is hidden while the gauge shows, and the gauge draws 18.52 km/h rounded to
		// one decimal.
		assertEquals(View.GONE, g.getChildAt(0).getVisibility());
		assertTrue(drawn(g.getChildAt(1)).contains("18.5 km/h"));
	}

	/**
	 * Without an orientation sensor the compass shows a message; with one, it shows the heading
	 * and turns the pointer the other way.
	 */
	@Test
	public void compassShowsTheSensorHeading() {
		Activity_compass compass = open(main, R.id.rdb_tools_main_insert_compass_two, Activity_compass.class).get();
		// The device starts without an orientation sensor, so the screen shows its message instead
		// of an angle.
		assertEquals("[无法获取方向传感器] ", AppStart.texts(compass.findViewById(R.id.layout_angle)));
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sm).addSensor(sensor);
		// Reopened after the sensor is added, because the screen looks for the sensor when it is
		// created.
		compass = open(main, R.id.rdb_tools_main_insert_compass_two, Activity_compass.class).get();
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {90.4f, 0, 0}).build());
		assertEquals("[90°] ", AppStart.texts(compass.findViewById(R.id.layout_angle)));
		// The pointer is turned by minus the full heading, so the needle points north while the
		// shown angle drops the fraction: 90.4 is shown as 90°.
		assertEquals(-90.4f, compass.findViewById(R.id.compass_pointer).getRotation(), 1e-4);
	}

	/** The phone's media provider, as far as a file:// camera output needs it: scan_file gives the file's Uri. */
	public static class Media extends ContentProvider {
		/**
		 * Returns the file Uri for the path passed as arg, which is what the camera flow asks the
		 * media provider for when it scans the photo.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Counts the drawing's objects of type 23; the image test expects the count to rise by one for
	 * each picture inserted.
	 */
	private static int images() {
		int n = 0;
		for (int id : MdrawLib.mdrawGetObjectIDArray(-1, 0, "")) n += MdrawLib.mdrawGetObjectType(id) == 23 ? 1 : 0;
		return n;
	}

	/**
	 * Writes a real 4 by 3 PNG, creating the folders first, so the app can decode the file it
	 * inserts.
	 */
	private static void png(File file) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
	}

	/**
	 * A picture chosen in the file explorer or taken by the camera must each add one object to the
	 * drawing.
	 */
	@Test
	public void imageChosenInTheExplorerOrTakenByTheCameraGoesIntoTheDrawing() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "pics");
		png(new File(dir, "a.png"));
		// A text file in the same folder checks that the explorer lists only images.
		new File(dir, "b.txt").createNewFile();
		click(main, R.id.rdb_tools_main_insert_images_two);
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		Activity_explorer ex = Robolectric.buildActivity(Activity_explorer.class, asked.intent).setup().get();
		ListView lv = ex.findViewById(R.id.lv_files);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) names.add(text(lv.getAdapter().getView(i, null, lv).findViewById(R.id.text_file)));
		// Clicks the folder by its position in the list, so the test does not depend on how the
		// explorer sorts entries.
		lv.performItemClick(null, names.indexOf("pics"), 0);
		assertEquals(dir.getCanonicalPath(), text(ex.findViewById(R.id.text_path)));
		// Only a.png remains, because b.txt is filtered out.
		assertEquals(1, lv.getAdapter().getCount()); // b.txt is not listed
		lv.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(ex).getResultCode());
		// Hands the explorer's result back to the main activity as the system would, which inserts
		// the chosen file.
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(ex).getResultIntent());
		assertEquals(1, images());

		// Registers the media provider above, so the camera flow can get the Uri of the saved
		// photo.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		click(main, R.id.rdb_tools_main_insert_camera_two);
		asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is asked to write into the app's photo folder, so the test can create the
		// photo there.
		assertTrue(out.getPath().startsWith(Activity_main.SYSTEM_DIR + "photo/"));
		// Creates the file the camera would have written, at the path the app asked for, before
		// the result is delivered.
		png(new File(out.getPath())); // the camera's photo
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
		assertEquals(2, images());
	}

	/**
	 * Back pressed at the storage root must close the explorer even when the root is a symbolic
	 * link or does not exist.
	 */
	@Test
	public void backAtTheStorageRootClosesTheExplorer() throws Exception {
		// storage reached through a link, so its canonical path differs; then storage not there at all
		Path link = RuntimeEnvironment.getTempDirectory().create("storage").resolve("sdcard");
		// A link makes the canonical path differ from the configured storage path, so the root
		// check has to compare resolved paths.
		Files.createSymbolicLink(link, Environment.getExternalStorageDirectory().toPath());
		// The second root does not exist, checking that a missing storage folder still lets back
		// close the explorer.
		for (Path root : new Path[] { link, link.resolveSibling("missing") }) {
			ShadowEnvironment.setExternalStorageDirectory(root);
			// Built with no intent, so the explorer starts at the storage root.
			Activity_explorer ex = Robolectric.buildActivity(Activity_explorer.class).setup().get();
			ex.onBackPressed();
			assertTrue(root.toString(), ex.isFinishing());
		}
	}

	/**
	 * The calculator's forward and inverse projections must give back the input latitude and
	 * longitude, in both decimal-degree and degree-minute-second input modes.
	 */
	@Test
	public void projectionCalculatorForwardAndInverseAgree() {
		Activity_proj_coord_calc calc = open(main, R.id.rdb_tools_main_insert_coord_two, Activity_proj_coord_calc.class).get();
		List<EditText> e = all(calc, EditText.class); // B L x y
		List<Button> b = all(calc, Button.class); // 度 度.分秒 正算 反算
		// The four buttons are the decimal-degree mode, the degree-minute-second mode, forward and
		// inverse, in layout order.
		assertEquals(Arrays.asList("度", "度.分秒", "正算", "反算"), Arrays.asList(text(b.get(0)), text(b.get(1)), text(b.get(2)), text(b.get(3))));
		e.get(0).setText("30");
		e.get(1).setText("115");
		b.get(2).performClick();
		// At B=30, L=115 and meridian 114 the forward result matches the application's own fix
		// above, except for its last digits.
		assertEquals("3320593.452", text(e.get(2))); // Beijing 54, Gauss-Krueger CM 114
		assertEquals("596490.370", text(e.get(3)));
		// Switches to degree-minute-second mode before the inverse; 30 and 115 have no minutes, so
		// they read the same in either mode.
		b.get(1).performClick();
		b.get(3).performClick();
		assertEquals("30.00000000", text(e.get(0)));
		assertEquals("115.00000000", text(e.get(1)));
		// In degree-minute-second form 30.3015 is 30°30'15", which is 30 + 30/60 + 15/3600 =
		// 30.50416667, and 115.4530 is 115°45'30", which is 115.75833333.
		e.get(0).setText("30.3015");
		e.get(1).setText("115.4530");
		b.get(2).performClick();
		// Switching back to decimal-degree mode before the inverse makes it show the latitude and
		// longitude as decimal degrees.
		b.get(0).performClick();
		b.get(3).performClick();
		assertEquals("30.50416667", text(e.get(0)));
		assertEquals("115.75833333", text(e.get(1)));
	}
}
