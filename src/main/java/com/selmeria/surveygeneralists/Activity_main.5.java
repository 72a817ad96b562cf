package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import com.TalleRio.Lib.MdrawLib;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {
	/**
	 * Each request code must differ from the others so a returned result can be matched to the
	 * action that started it.
	 */
	private static int FLAG_IMAGE_CAPTURE = 2011001;
	private static int FLAG_VIDEO_CAPTURE = 2011002;
	private static int FLAG_RECORD_SOUND = 2011003;
	private static int FLAG_IMAGE_EXPLORER = 2011004;

	private Context context = null;
	public static String SYSTEM_DIR = "";
	private String strImageCaptureFilename = "";
	public boolean b_ifprism_point = false;
	private String strCurFilename = "";
	
	private RadioButton rdb_tools_main_insert_blocks_two;
	private RadioButton rdb_tools_main_blocks_list_two;
	private RadioButton rdb_tools_main_insert_images_two;
	private RadioButton rdb_tools_main_insert_camera_two;
	private RadioButton rdb_tools_main_insert_video_two;
	private RadioButton rdb_tools_main_insert_micphone_two;
	
	private RadioButton rdb_tools_main_new_file_two;
	private RadioButton rdb_tools_main_open_file_two;
	private RadioButton rdb_tools_main_save_file_two;
	private RadioButton rdb_tools_main_download_file_two;
	private RadioButton rdb_tools_main_upload_file_two;

	public void monitorToolsinsert() {
		rdb_tools_main_blocks_list_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		rdb_tools_main_insert_blocks_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		rdb_tools_main_insert_images_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				b_ifprism_point = false;
				Intent intentexplorer = new Intent(context, Activity_explorer.class);
				// Extensions are given without dots and separated by semicolons.
				intentexplorer.putExtra("extension", "jpg;png");
				startActivityForResult(intentexplorer, FLAG_IMAGE_EXPLORER);
			}
		});
		rdb_tools_main_insert_camera_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The photo is stored under SYSTEM_DIR/photo/, named by the current time
				strImageCaptureFilename = SYSTEM_DIR + "photo/";
				File tmpPhotoRootdir = new File(strImageCaptureFilename);
				// The folder must exist before the camera app writes to EXTRA_OUTPUT.
				tmpPhotoRootdir.mkdirs();
				SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
				String strFilename = sDateFormat.format(new Date()) + "";
				// The stamp has one-second resolution (8 date digits, "_", 6 time digits), so two
				// captures within the same second target the same file.
				strImageCaptureFilename += strFilename + ".jpg";
				Intent intentcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The path is kept in a field because only this method knows it; the camera
				// returns no file name when EXTRA_OUTPUT is given.
				intentcamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(strImageCaptureFilename)));
				startActivityForResult(intentcamera, FLAG_IMAGE_CAPTURE);
			}
		});
		rdb_tools_main_insert_video_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentcamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		        startActivityForResult(intentcamera, FLAG_VIDEO_CAPTURE);
			}
		});
		rdb_tools_main_insert_micphone_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentcamera = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
				startActivityForResult(intentcamera, FLAG_RECORD_SOUND);
			}
		});
	}

	private void monitorToolsfile() {
		rdb_tools_main_new_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ask before discarding unsaved changes
				if (MdrawLib.mdrawRun("IS_MODIFY") == 1){
					AlertDialog msgdlg = new AlertDialog.Builder(Activity_main.this)
				   .setIcon(R.drawable.ic_launcher)
				   .setTitle("文件发生改变，是否舍弃修改并继续新建？")
				   .setPositiveButton("继续新建", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
				        dialog.dismiss();
				        	MynewFile();
				       }
				   })
				   .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
				        dialog.dismiss();
				       }
				   }).create();
					msgdlg.show();
				}
				else{
					 MynewFile();
				}
			}
		});
		rdb_tools_main_open_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyOpenFile();
			}
		});
		rdb_tools_main_save_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty name means the document has no file yet, so a name is asked for first;
				// otherwise the current file is overwritten.
				if (strCurFilename.equals("")) {
					savefile_set_dialog();
				} else {
					save_file(strCurFilename);
				}
			}
		});
		rdb_tools_main_download_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		rdb_tools_main_upload_file_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
}
