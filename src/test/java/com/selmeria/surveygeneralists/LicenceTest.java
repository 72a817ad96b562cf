/*
 * Drives the app's licence dialog through Robolectric against a local HTTP server on port 80 that
 * the class starts once and stops after all tests. Each test launches the app with
 * AppStart.launch, reads the dialog on top, presses its buttons by id through click, and then
 * checks toasts, titles, field texts, sent SMS and saved preferences. AppStart.close runs after
 * every test, so each one starts from a fresh launch. The server is the only state the tests
 * share, so a test that stops it must start it again before it ends.
 */
package com.selmeria.surveygeneralists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.PerencesService;
import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ISmsImplBase;
import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import stubs.licence.LicenceServer;

/**
 * The licence dialog (ToolDlg) against the licence server's stand-in on port 80, the app's own
 * address (stubs/hosts points www.verification.example at this machine; the tests run as root).
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
	/**
	 * Runs after every test so that the next launch does not find the previous app or its dialogs
	 * still open.
	 */
	@After
	public void closeApp() {
		AppStart.close();
	}

	/**
	 * Static because JUnit calls startServer and stopServer on the class, and
	 * anUnreachableServerKeepsTheDialogToo replaces it with a newly started server.
	 */
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = LicenceServer.start(80);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/** Clicks a button of the dialog on top (ids 161..180 are ToolDlg's) and returns the dialog then on top. */
	private static Dialog click(Dialog dialog, int id) {
		// The click only posts work to the main looper, so the looper must be drained before the
		// next dialog is read.
		dialog.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		// When a click opens no new dialog, the same dialog is returned, which lets a test
		// assertSame on it.
		return ShadowDialog.getLatestDialog();
	}

	private static boolean onScreen(Dialog dialog) {
		// A dismissed dialog's decor view is detached from its window, so this is false once the
		// dialog has closed.
		return dialog.getWindow().getDecorView().isAttachedToWindow();
	}

	/**
	 * Returns the yyyyMM text of the current month moved by offset months; offset -1 in January
	 * gives December of the year before, because Calendar carries the change into the year.
	 */
	private static String month(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, offset);
		return new SimpleDateFormat("yyyyMM").format(c.getTime());
	}

	/**
	 * Neither back, a refused online check, nor a refused manual code may close the registration
	 * dialog, and a refused manual code must not set the verflag preference to "true".
	 */
	@Test
	public void refusedOnlineAndManualVerificationKeepTheDialog() throws Exception {
		Activity activity = AppStart.launch();
		Dialog register = ShadowDialog.getLatestDialog();
		assertEquals("注册&验证", shadowOf(register).getTitle());
		register.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(onScreen(register));

		// Button 162 leaves the same dialog on top, and the server's refusal shows up as error -1.
		assertSame(register, click(register, 162));
		assertEquals("验证失败 error:-1", ShadowToast.getTextOfLatestToast());
		assertTrue(onScreen(register));

		Dialog manual = click(register, 163);
		assertEquals("人工验证", shadowOf(manual).getTitle());
		String id = MdrawLib.mdrawGetMachineID(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
		assertEquals(20, id.length());
		// Field 175 shows the 20-character machine id in groups of five joined by " - ":
		// ABCDEFGHIJKLMNOPQRST becomes "ABCDE - FGHIJ - KLMNO - PQRST". The lookahead keeps the
		// last group without a separator.
		assertEquals(id.replaceAll("(.{5})(?!$)", "$1 - "), ((EditText) manual.findViewById(175)).getText().toString());
		((EditText) manual.findViewById(176)).setText("12345-abcde");
		click(manual, 173);
		assertEquals("验证失败 error:-1", ShadowToast.getTextOfLatestToast());
		assertTrue(onScreen(manual));
		assertTrue(onScreen(register));
		assertFalse("true".equals(activity.getSharedPreferences("yanzheng", Context.MODE_PRIVATE).getString("verflag", "")));
		// Button 174 closes only the manual dialog, so the registration dialog under it stays on
		// screen.
		click(manual, 174);
		assertFalse(onScreen(manual));
		assertTrue(onScreen(register));
	}

	/**
	 * With the server stopped the check fails with error -2 rather than -1, and the registration
	 * form's title reports the network failure.
	 */
	@Test
	public void anUnreachableServerKeepsTheDialogToo() throws Exception {
		server.stop(0);
		try {
			AppStart.launch();
			Dialog register = ShadowDialog.getLatestDialog();
			click(register, 162);
			assertEquals("验证失败 error:-2", ShadowToast.getTextOfLatestToast());
			assertTrue(onScreen(register));
			assertEquals("注册 (ID:0 网络连接失败)", shadowOf(click(register, 161)).getTitle());
		} finally {
			// Starts a new server in the finally block so that the tests after this one still find
			// a server on port 80, even if an assertion above failed.
			server = LicenceServer.start(80);
		}
	}

	/**
	 * The SMS button, 172, is enabled only while the SIM state is READY, and it sends the machine
	 * code shown in field 175.
	 */
	@Test
	public void smsButtonSendsTheMachineCodeOnlyWithAReadySim() throws Exception {
		Activity activity = AppStart.launch();
		Dialog register = ShadowDialog.getLatestDialog();
		TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
		// A phone has an SMS service; Robolectric's SmsManager.divideMessage needs one for the subscription.
		ShadowServiceManager.addBinderService("isms", ISms.class, new ISmsImplBase() {
			@Override
			public int getPreferredSmsSubscription() {
				return 1;
			}

			@Override
			public boolean isImsSmsSupportedForSubscriber(int subId) {
				return false;
			}
		});
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// With no SIM the button is already disabled when the manual dialog opens.
		assertFalse(click(register, 163).findViewById(172).isEnabled());

		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		Dialog manual = click(register, 163);
		assertTrue(manual.findViewById(172).isEnabled());
		click(manual, 172);
		String code = ((EditText) manual.findViewById(175)).getText().toString();
		assertEquals("13000000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("机器码: " + code, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	/**
	 * A new install shows ID 0 and an empty name field, and submitting the form shows the server's
	 * refusal as a toast.
	 */
	@Test
	public void registrationShowsTheServersAnswers() throws Exception {
		AppStart.launch();
		Dialog form = click(ShadowDialog.getLatestDialog(), 161);
		assertEquals("注册 (ID:0 尚未注册)", shadowOf(form).getTitle());
		assertEquals("", ((EditText) form.findViewById(168)).getText().toString());
		((EditText) form.findViewById(168)).setText("张三");
		((EditText) form.findViewById(171)).setText("a@b.example");
		click(form, 166);
		assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionInfoShowsItsText() throws Exception {
		AppStart.launch();
		Dialog info = click(ShadowDialog.getLatestDialog(), 164);
		assertEquals("版本信息", shadowOf(info).getTitle());
		assertEquals("VERSION:1.1.3", ((TextView) info.findViewById(178)).getText().toString());
	}

	/**
	 * A verification flag saved for the current month lets the app start without any dialog.
	 */
	@Test
	public void aVerificationSavedThisMonthSkipsTheDialog() throws Exception {
		new PerencesService(RuntimeEnvironment.getApplication()).save("0", "true", month(0));
		AppStart.launch();
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * A flag saved for the previous month no longer counts, so the registration dialog opens
	 * again.
	 */
	@Test
	public void aVerificationSavedAnotherMonthAsksAgain() throws Exception {
		new PerencesService(RuntimeEnvironment.getApplication()).save("0", "true", month(-1));
		AppStart.launch();
		assertEquals("注册&验证", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
	}
}
