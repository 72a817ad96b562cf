/*
 * Launches the app through AppStart and checks what start-up leaves behind: the application class
 * and its link back to the main activity, the folders and files under SYSTEM_DIR, the template
 * block in the measure symbol list, and the licence dialog shown on top. A second test checks that
 * toolbar buttons show their panels. Each test closes the app afterwards.
 */
package com.selmeria.surveygeneralists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@After
	public void closeApp() {
		AppStart.close();
	}

	@Test
	public void startsFromItsManifestBehindTheLicenceDialog() throws Exception {
		Activity_main main = (Activity_main) AppStart.launch();
		assertTrue(main.getApplication() instanceof Aapplication);
		assertEquals(main, ((Aapplication) main.getApplication()).getActivityMain());
		// These paths must exist right after launch, so start-up itself has to create or copy each
		// of them.
		for (String path : new String[] {"home", "template", "photo/images", "support/ProjectModel.dxf",
				"SimpleCode/UserDefined.txt", "SimpleCode/JCODE.DEF", "SimpleCode/WORK.DEF", "SimpleCode/CodeSymbol.txt"}) {
			assertTrue(path, new File(Activity_main.SYSTEM_DIR + path).exists());
		}
		boolean gc014 = false;
		for (CategoryInfoBean bean : DataManage.CATEGORY_LIST_MEASURE) {
			gc014 |= "gc014".equals(bean.getName());
		}
		assertTrue("template block in the symbol list", gc014);
		Dialog licence = ShadowDialog.getLatestDialog();
		assertTrue(licence.isShowing());
		// The licence dialog is recognised by the text 在线验证 (online verification) found anywhere
		// among its visible views.
		assertTrue(AppStart.texts(licence.getWindow().getDecorView()).contains("在线验证"));
	}

	@Test
	public void toolbarButtonOpensItsPanel() throws Exception {
		Activity_main main = (Activity_main) AppStart.launch();
		View panel = main.findViewById(R.id.layout_open_file);
		assertFalse(panel.isShown());
		main.findViewById(R.id.rdb_tools_main_open_file).performClick();
		assertTrue(panel.isShown());
		// the draw panel stays shown when its box and the connect-two-points box follow each other
		View create = main.findViewById(R.id.layout_open_create);
		for (int id : new int[] {R.id.rdb_tools_main_open_create, R.id.rdb_tools_main_open_connect_two_pt, R.id.rdb_tools_main_open_create}) {
			main.findViewById(id).performClick();
			assertTrue(create.isShown());
		}
	}
}
