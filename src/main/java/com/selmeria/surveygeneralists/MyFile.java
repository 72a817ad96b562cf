/*
 * The folder is scanned once in onCreate, so files added later show only after reopening. The kept
 * names are stored in listFiles, which also backs the adapter, so a tapped position indexes the
 * same name that was shown.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Open-drawing picker: lists the .dxf and .dwg files in SYSTEM_DIR/home/ and returns the chosen
 * file's full path in the "filename" extra with RESULT_OK.
 */
public class MyFile extends Activity {

	private String strPath = "";
	private List<String> listFiles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		strPath = Activity_main.SYSTEM_DIR + "home/";
		setTitle(strPath);

		// listFiles returns null when the folder is missing or unreadable, which leaves the list
		// empty.
		File[] files = new File(strPath).listFiles();
		if (files != null) {
			for (File file : files) {
				// Lowercase only for the test, so "A.DWG" matches but is still listed and returned
				// as "A.DWG".
				String strName = file.getName().toLowerCase(Locale.getDefault());
				if (file.isFile() && (strName.endsWith(".dxf") || strName.endsWith(".dwg")))
					listFiles.add(file.getName());
			}
		}
		// Natural String order is case-sensitive: "Zeta.dxf" sorts before "alpha.dxf".
		Collections.sort(listFiles);

		ListView lv_files = new ListView(this);
		lv_files.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listFiles));
		lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("filename", strPath + listFiles.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		setContentView(lv_files);
	}
}
