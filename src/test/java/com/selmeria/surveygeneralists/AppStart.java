package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as a phone would: the manifest's launcher activity, with
 * external storage mounted. Prints the title, the status bar and the dialog on top.
 * Run it with README's start command; the tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

	public static Activity launch() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		launched.add(controller);
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/** Closes what launch() started, as leaving the app does, so its timers stop with it. */
	public static void close() {
		for (ActivityController<? extends Activity> controller : launched) controller.pause().stop().destroy();
		launched.clear();
	}

	static String texts(View view) {
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text.length() == 0 ? "" : "[" + text + "] ";
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println("title: " + activity.getTitle());
		System.out.println("status: " + texts(activity.findViewById(R.id.txt_main_show_state))
				+ texts(activity.findViewById(R.id.layout_main_stool_state)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog on top: " + (dialog == null ? "none" : texts(dialog.getWindow().getDecorView())));
	}
}
