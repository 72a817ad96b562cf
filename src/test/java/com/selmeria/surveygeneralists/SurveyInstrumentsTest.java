package com.selmeria.surveygeneralists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.TalleRio.Lib.MdrawLib;
import com.selmeria.instrument.Instrument;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Survey instruments feeding the drawing: a total station and a GPS receiver over Bluetooth (the
 * shadows' adapter and socket stream), the phone's GPS (the location manager's shadow).
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyInstrumentsTest {
	@After
	public void closeApp() {
		AppStart.close();
	}

	// WGS84 30°N 115°E, H 50 m, with the default coordinate system (Beijing 54, Gauss CM 114)
	private static final String X = "x:3320591.1142", Y = "y:596490.3907", Z = "z:-58.6743";

	private Activity_main main;
	private Aapplication app;

	@Before
	public void start() throws Exception {
		main = (Activity_main) AppStart.launch();
		app = (Aapplication) main.getApplication();
	}

	/** Leaving the settings screen: the edited copy is installed and saved, auto-collect restarted, the external GPS started. */
	private void settings(Consumer<Instrument> edit) {
		Instrument instrument = app.getInstrumentClone(true);
		edit.accept(instrument);
		app.setInstrument(instrument);
		app.writeInstrumentToXml(Activity_main.SYSTEM_DIR);
		main.viewGpsAutoCollect.startAutoCollect();
		if (instrument.getInstrumentTypeSelected() == Instrument.InstrumentType.IT_OUTER_GPS)
			app.getGpsOuterDevice().initLocationManager();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 8000; ; Thread.sleep(20)) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private static int[] ids() {
		int[] ids = MdrawLib.mdrawGetObjectIDArray(-1, 0, "");
		return ids == null ? new int[0] : ids;
	}

	private static int count(int type) {
		int n = 0;
		for (int id : ids()) n += MdrawLib.mdrawGetObjectType(id) == type ? 1 : 0;
		return n;
	}

	private static double[] last(int type) {
		int[] ids = ids();
		for (int i = ids.length - 1; i >= 0; i--)
			if (MdrawLib.mdrawGetObjectType(ids[i]) == type) return MdrawLib.mdrawGetObjectPoint(ids[i], 0, 0, 0);
		return null;
	}

	private static List<String> dat() {
		try {
			return Files.readAllLines(new File(Activity_main.SYSTEM_DIR + "home/survey.dat").toPath());
		} catch (IOException e) {
			return Collections.emptyList();
		}
	}

	private static void assertRecord(String line, String nameCode, double x, double y, double z) {
		String[] f = line.split(",");
		assertEquals(nameCode, f[0] + "," + f[1]);
		assertEquals(x, Double.parseDouble(f[2]), 1e-4);
		assertEquals(y, Double.parseDouble(f[3]), 1e-4);
		assertEquals(z, Double.parseDouble(f[4]), 1e-4);
	}

	/** Bluetooth button, its menu's scan, the paired device picked in the list; returns what the device sends. */
	private OutputStream connect() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(device).setName("HTS");
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		main.findViewById(R.id.rdb_tools_main_open_bluetooth).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_scan_bluetooth).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		Device_bluetooth_devicelist list = Robolectric.buildActivity(Device_bluetooth_devicelist.class, pick).setup().get();
		list.findViewById(R.id.btn_scan).performClick();
		((ListView) list.findViewById(R.id.lv_paired_devices)).performItemClick(null, 0, 0);
		shadowOf(main).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		await(() -> text(R.id.txt_main_stool_bluetooth_close).equals("蓝牙:已连接"));
		return shadowOf(device.createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder();
	}

	private static void send(OutputStream device, String data) throws Exception {
		device.write(data.getBytes("US-ASCII"));
		device.flush();
	}

	private void phoneFix(double altitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30);
		fix.setLongitude(115);
		fix.setAltitude(altitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	@Test
	public void totalStationRecordsOverBluetoothBecomeDrawnPoints() throws Exception {
		OutputStream station = connect();
		main.save_file(Activity_main.SYSTEM_DIR + "home/survey.dxf");
		main.rdb_tools_main_create_simplecode_draw.performClick();
		// model, record, name and code, surveyed X Y Z, drawn as a point (0) or the code's symbol
		// (22, block gc014 through the SimpleCode files); the drawing swaps X and Y (ExchangeXY)
		Object[][] records = {
				{0, "?+00012345m0903015+0453020d+0000000t", ",", 1008.6515, 2008.8056, 49.5914, 0},
				{0, "U+01234567+7654321+0012345m00000000", ",", 1234.567, 7654.321, 12.345, 0},
				{1, "\u0002RD045302009030150012345", ",", 1008.6515, 2008.8056, 49.5914, 0},
				{2, "REC,P1,09030150,04530200,12.345,1.8,SJD", "P1,SJD", 1008.6515, 2008.8056, 49.5914, 22},
				{3, "110001+0000P123 21.324+04530200 22.324+09030150 31..00+00012345 87..10+00001800 ", "0000P123,", 1008.6515, 2008.8056, 49.5914, 0}};
		for (Object[] r : records) {
			settings(in -> {
				in.setInstrumentTypeSelected(Instrument.InstrumentType.IT_TOTAL_STATION_COM);
				in.setTotalStationComTypeSelected(Instrument.TotalStationComType.values()[(Integer) r[0]]);
				in.setDStation(new double[] {1000, 2000, 50});
				in.setDInstrumentHeight(1.5);
				in.setDTargetHeight(1.8);
			});
			int lines = dat().size();
			send(station, r[1] + "\r\n");
			await(() -> dat().size() > lines);
			List<String> dat = dat();
			assertRecord(dat.get(dat.size() - 1), (String) r[2], (Double) r[3], (Double) r[4], (Double) r[5]);
			double[] drawn = last((Integer) r[6]);
			assertEquals((Double) r[4], drawn[0], 1e-4);
			assertEquals((Double) r[3], drawn[1], 1e-4);
		}

		// offset drawing: the measured point moved 2 m to the front, along the line to the station
		main.rdb_tools_main_create_beside_draw.performClick();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		int lines = dat().size();
		send(station, "110001+0000P124 21.324+04530200 22.324+09030150 31..00+00012345 87..10+00001800 \r\n");
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog offset = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) offset.findViewById(R.id.edt_offset)).setText("2");
		offset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> dat().size() > lines);
		List<String> dat = dat();
		assertRecord(dat.get(dat.size() - 1), "0000P124,", 1007.2499, 2007.3789, 49.5914);

		// a record that matches no format of the chosen model
		send(station, "?+00012345m0903015+0453020d\r\n");
		await(() -> "请在设置中相应的仪器!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(lines + 1, dat().size());

		// a ZHONGHAIDA record with no 'd' in its first 36 characters, or with a bad number, is refused the same way
		settings(in -> in.setTotalStationComTypeSelected(Instrument.TotalStationComType.TSCT_ZHONGHAIDA));
		for (String bad : new String[] { "?+00012345m0903015+0453020x+0000000t", "?+0001234Xm0903015+0453020d+0000000t" }) {
			int toasts = ShadowToast.shownToastCount();
			send(station, bad + "\r\n");
			await(() -> ShadowToast.shownToastCount() > toasts);
		}
		assertEquals(lines + 1, dat().size());
	}

	@Test
	public void externalGpsNmeaOverBluetoothShowsGridCoordinates() throws Exception {
		OutputStream gps = connect();
		settings(in -> in.setInstrumentTypeSelected(Instrument.InstrumentType.IT_OUTER_GPS));
		send(gps, "$GPGGA,123519,3000.000,N,11500.000,E,1,08,0.9,50.0,M,0.0,M,,*47\r\n"
				+ "$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39\r\n"
				+ "$GPGSV,2,1,08,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75\r\n"
				+ "$GPGSV,2,2,08,15,10,050,30,18,55,120,44,22,35,270,40,31,05,190,*7B\r\n"
				+ "$GPGGA,123520,3000.000,N,11500.000,E,1,08,0.9,50.0,M,0.0,M,,*4D\r\n");
		await(() -> text(R.id.txt_main_stool_state_x).equals(X));
		assertEquals(Y, text(R.id.txt_main_stool_state_y));
		assertEquals(Z, text(R.id.txt_main_stool_state_h));
		assertEquals("卫星数:7", text(R.id.txt_main_stool_satellite_number));
		assertEquals("定位:单点定位", text(R.id.txt_main_stool_location_state));
	}

	@Test
	public void phoneFixTakenAsPointsByGpsButton() throws Exception {
		main.save_file(Activity_main.SYSTEM_DIR + "home/survey.dxf");
		main.rdb_tools_main_create_simplecode_draw.performClick();
		phoneFix(50);
		await(() -> text(R.id.txt_main_stool_state_x).equals(X));
		assertEquals("定位:单点定位", text(R.id.txt_main_stool_location_state));
		main.findViewById(R.id.ibtn_gps).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.ibtn_gps).performClick();
		await(() -> dat().size() == 2);
		// the fix in survey order, with the next point name; drawn with X and Y swapped (ExchangeXY)
		assertRecord(dat().get(0), "GPS1,", 3320591.1142, 596490.3907, -58.6743);
		assertRecord(dat().get(1), "GPS2,", 3320591.1142, 596490.3907, -58.6743);
		assertEquals(596490.3907, last(0)[0], 1e-4);
	}

	@Test
	public void autoCollectAddsPointsByTimeUntilCancelled() throws Exception {
		settings(in -> {
			in.setGpsCollectTypeSelected(Instrument.GpsCollectType.GCT_INTERVAL_TIME);
			in.setNGpsIntervalTimeRecord(1);
		});
		phoneFix(50);
		await(() -> text(R.id.txt_main_stool_state_x).equals(X));
		main.rdb_tools_main_create_point_two.performClick();
		int points = count(0);
		await(() -> count(0) > points);
		assertEquals(596490.3907, last(0)[0], 1e-4);

		// a total station is chosen: auto-collect is cancelled and adds nothing more
		settings(in -> in.setInstrumentTypeSelected(Instrument.InstrumentType.IT_TOTAL_STATION_COM));
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		int cancelled = count(0);
		for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Thread.sleep(50))
			ShadowLooper.idleMainLooper();
		assertEquals(cancelled, count(0));
	}

	@Test
	@SuppressWarnings("removal") // a security manager stops the System.exit of the app's exit
	public void targetHeightKeptAfterRestart() throws Exception {
		main.findViewById(R.id.ibtn_height).performClick();
		Activity_instrument_target_height screen = Robolectric.buildActivity(Activity_instrument_target_height.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(R.id.edit_targetHeight)).setText("1.5");
		screen.findViewById(R.id.btn_setTargetHeight).performClick();
		assertTrue(screen.isFinishing());
		// the station, set as its screen sets it, is saved when back is pressed twice to exit
		app.getInstrument().setDStation(new double[] {1, 2, 3});
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {}

			@Override
			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
		try {
			main.onBackPressed();
			main.onBackPressed();
		} catch (SecurityException exited) {
		} finally {
			System.setSecurityManager(null);
		}

		app.setInstrument(new Instrument()); // a new process starts from the defaults, then reads Instrument.xml
		main = (Activity_main) AppStart.launch();
		assertEquals(1.5, app.getInstrument().getDTargetHeight(), 0);
		assertEquals(3, app.getInstrument().getDStationZ(), 0);
		phoneFix(51.5);
		await(() -> text(R.id.txt_main_stool_state_h).equals(Z));
	}
}
