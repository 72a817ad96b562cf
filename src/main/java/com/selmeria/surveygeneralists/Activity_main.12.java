package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {

	private Aapplication app = null;

	private Context context = null;

	public static MdrawView myview = null;



	private ViewGroup root = null;



	/**
	 * The key is the decimal number without leading zeros. The value is the name passed to tool
	 * -216.
	 */
	private Map<String, String> mapCode = new HashMap<String, String>();

	public int m_point_inde_id = 0;

	/**
	 * These lists are static, so every instance of the activity shares them. list_str holds the
	 * numbers used for duplicate checks.
	 */
	public static List<Pointdate> list_pointdate = new ArrayList<Pointdate>();
	public static List<String> list_str = new ArrayList<String>();

	/**
	 * These hold the connect choice from mdrawpointorlinedialog. They change only when OK is
	 * pressed or when yes is selected.
	 */
	public boolean b_radio_yes = true;
	public boolean b_radio_no = false;

	private RadioButton rdb_tools_main_zoom_fit_two;

	public TextView txt_main_show_state;


	@SuppressLint("NewApi")
	public void attributequery_line_set_dialog(final int entityid) {



		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.line_date_dialog, root);

		final EditText et_line_date_name = (EditText) dialogview
				.findViewById(R.id.et_line_date_name);

		final EditText et_line_begin_date_x = (EditText) dialogview
				.findViewById(R.id.et_line_begin_date_x);
		final EditText et_line_begin_date_y = (EditText) dialogview
				.findViewById(R.id.et_line_begin_date_y);
		final EditText et_line_begin_date_z = (EditText) dialogview
				.findViewById(R.id.et_line_begin_date_z);

		final EditText et_line_end_date_x = (EditText) dialogview
				.findViewById(R.id.et_line_end_date_x);
		final EditText et_line_end_date_y = (EditText) dialogview
				.findViewById(R.id.et_line_end_date_y);
		final EditText et_line_end_date_z = (EditText) dialogview
				.findViewById(R.id.et_line_end_date_z);


		// An id of 0 or less opens the dialog with empty fields. Confirming still writes to that
		// id.
		if (entityid > 0) {
			try {
				double[] line_point_one = MdrawLib.mdrawGetObjectPoint(entityid, 0, 0,0);
				double[] line_point_two = MdrawLib.mdrawGetObjectPoint(entityid, 1, 0,0);
				// Only the first comma field of attribute -302 is used, as the name. The
				// coordinates always come from the object's two points.
				String str_getdate = MdrawLib.mdrawGetObjectStringEx(entityid, -302,"");

				// If the string is null, every field stays empty. Confirming then writes six empty
				// coordinates.
				if (str_getdate != null) {
					String[] str_getdate_line = str_getdate.split(",");
					et_line_date_name.setText(str_getdate_line[0]);
					et_line_begin_date_x.setText(line_point_one[0] + "");
					et_line_begin_date_y.setText(line_point_one[1] + "");
					et_line_begin_date_z.setText(line_point_one[2] + "");

					et_line_end_date_x.setText(line_point_two[0] + "");
					et_line_end_date_y.setText(line_point_two[1] + "");
					et_line_end_date_z.setText(line_point_two[2] + "");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("线属性查询")
				.setView(dialogview)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {



								String str_xdate = et_line_date_name
										.getText().toString()
										+ ","
										+ et_line_begin_date_x.getText()
										.toString()
										+ ","
										+ et_line_begin_date_y.getText()
										.toString()
										+ ","
										+ et_line_begin_date_z.getText()
										.toString()
										+ ","
										+ et_line_end_date_x.getText()
										.toString()
										+ ","
										+ et_line_end_date_y.getText()
										.toString()
										+ ","
										+ et_line_end_date_z.getText()
										.toString();

								// This stores "name,x1,y1,z1,x2,y2,z2" in place of the previous
								// string.
								MdrawLib.mdrawSetObjectString(entityid, -302, str_xdate);



							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

							}
						}).create();
		dlg.show();
	}


	@SuppressLint("NewApi")
	public void attributequery_point_set_dialog(final int entityid) {

		LayoutInflater factory = LayoutInflater.from(this);

		final View dialogview = factory.inflate(R.layout.point_date_dialog,
				root);

		final EditText et_point_date_name = (EditText) dialogview
				.findViewById(R.id.et_point_date_name);

		final EditText et_point_date_x = (EditText) dialogview
				.findViewById(R.id.et_point_date_x);
		final EditText et_point_date_y = (EditText) dialogview
				.findViewById(R.id.et_point_date_y);
		final EditText et_point_date_z = (EditText) dialogview
				.findViewById(R.id.et_point_date_z);

		if (entityid > 0) {
			try {
				double[] d_point = MdrawLib.mdrawGetObjectPoint(entityid, 0, 0,0);
				// On opening, the stored string is rewritten as "name,x,y,z" from the fields. Both
				// buttons write the same form again, so cancel also saves any edits.
				String str_getdate = MdrawLib.mdrawGetObjectStringEx(entityid,  -302,"");
				if (str_getdate != null) {
					String[] str_getdate_point = str_getdate.split(",");

					et_point_date_name.setText(str_getdate_point[0]);
					et_point_date_x.setText(d_point[0] + "");
					et_point_date_y.setText(d_point[1] + "");
					et_point_date_z.setText(d_point[2] + "");




					String str_xdate = et_point_date_name.getText().toString()
							+ ","
							+ et_point_date_x.getText().toString()
							+ ","
							+ et_point_date_y.getText().toString()
							+ ","
							+ et_point_date_z.getText().toString();

					MdrawLib.mdrawSetObjectString(entityid,  -302, str_xdate);

				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("点属性查询")
				.setView(dialogview)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

								String str_xdate = et_point_date_name
										.getText().toString()
										+ ","
										+ et_point_date_x.getText().toString()
										+ ","
										+ et_point_date_y.getText().toString()
										+ ","
										+ et_point_date_z.getText().toString();




								MdrawLib.mdrawSetObjectString(entityid,  -302, str_xdate);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {
								String str_xdate = et_point_date_name
										.getText().toString()
										+ ","
										+ et_point_date_x.getText().toString()
										+ ","
										+ et_point_date_y.getText().toString()
										+ ","
										+ et_point_date_z.getText().toString();

								MdrawLib.mdrawSetObjectString(entityid,  -302, str_xdate);
							}
						}).create();
		dlg.show();
	}

	public void mdrawpointorlinedialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.pointorline_dialog,
				root);

		final RadioGroup group = (RadioGroup) dialogview
				.findViewById(R.id.radioGroup_pointandline);
		final RadioButton radio_yes = (RadioButton) dialogview
				.findViewById(R.id.radio_yes);
		final RadioButton radio_no = (RadioButton) dialogview
				.findViewById(R.id.radio_no);

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressLint("UseValueOf")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// This listener records only a switch to yes. The OK button settles both flags
				// from the final state.
				if (radio_yes.isChecked()) {
					b_radio_yes = true;
					b_radio_no = false;
				}
			}
		});

		AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("是否连线")
				.setView(dialogview)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

								if (radio_yes.isChecked()) {
									b_radio_yes = true;
									b_radio_no = false;
								}

								if (radio_no.isChecked()) {
									b_radio_yes = false;
									b_radio_no = true;
								}

								// Only list_pointdate is cleared, so the next coded point starts a
								// new sequence. list_str keeps its entries.
								list_pointdate.clear();

							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
                                                int which) {

							}
						}).create();
		dlg.show();
	}
	/**
	 * This sends a down event and then an up event 300 ms later straight to the view's
	 * onTouchEvent, without going through dispatch. Both events are recycled afterwards and must
	 * not be kept.
	 */
	private void setSimulateClick(View view, float x, float y) {

		// 模拟按下操作
		long downTime = SystemClock.uptimeMillis();
		final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
				MotionEvent.ACTION_DOWN, x, y, 0);
		downTime += 300;

		// 模拟放开操作
		final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
				MotionEvent.ACTION_UP, x, y, 0);
		view.onTouchEvent(downEvent);
		view.onTouchEvent(upEvent);
		downEvent.recycle();
		upEvent.recycle();
	}

	public void mdrawPointAndLineReceive(String pointCode, double m_x0, double m_y0, double m_z, String pointName) {

		double m_x=m_x0;
		double m_y=m_y0;
		// When the instrument flag is set, x and y are swapped. Everything below, including the
		// pan and the stored point, uses the swapped values.
		if (app.getInstrument().getBExchangeXYForInCoord()){
			m_x=m_y0;
			m_y=m_x0;
		}

		new OrderWrapper("");



		// 计算出偏移，拖动整个地图到视图中心.
		int center_x = Activity_main.myview.getWidth() / 2;
		int center_y = Activity_main.myview.getHeight() / 2;

		// The code must be exactly 8 characters: the first 2 pick the type and the last 6 are the
		// number. For example, "01010001" gives type "01" and number "010001", which is stored as
		// "道路010001". A type outside 00 to 04 passes this check but draws nothing.
		if (pointCode.length() == 8) {

			txt_main_show_state.setText(pointCode+","+m_x+","+m_y+","+m_z+","+pointName);

			if (!pointCode.equals("")) {
				String strPointType = pointCode.substring(0, pointCode.length()- 6);
				String strPointCode = pointCode.substring( pointCode.length() - 6, pointCode.length());



				// This pans by the distance from the point to the drawing position under the view
				// centre, so the received point lands in the middle of the view.
				double[] centerPoint = MdrawLib.mdrawScreentoDrawing(center_x,center_y);
				double dDeviation_x = centerPoint[0] - m_x;
				double dDeviation_y = centerPoint[1] - m_y;
				MdrawLib.mdrawPanView(dDeviation_x, dDeviation_y);
				myview.postInvalidate();

				if (strPointType.equals("00")) {





					// Number "000000" makes a plain labelled point. It is not added to
					// list_pointdate or list_str, so it takes no part in duplicate checks or
					// connecting.
					if (strPointCode.equals("000000")) {

                        MdrawLib.mdrawCreatePoint(m_x, m_y, m_z, 1, 15);
                        MdrawLib.mdrawCreateText(pointName, "", m_x, m_y, 0, 1.0,0,0, 0);


					} else {

						// Integer.valueOf drops leading zeros, so "000123" looks up key "123", and
						// mapCode keys must be written without them. A number with non-digit
						// characters throws NumberFormatException here.
						int m_pointcode = Integer.valueOf(strPointCode);
						String strCode = mapCode.get(String.valueOf(m_pointcode));
						if (mapCode.containsKey(String.valueOf(m_pointcode))) {
							String strName =strCode;
							MdrawLib.mdrawSettool(
									-216, strName,
									1.0);

							// The tool -216 is set first, so the zoom button's click runs with it
							// active.
							rdb_tools_main_zoom_fit_two.performClick();
						} else {
							MdrawLib.mdrawCreatePoint(m_x, m_y, m_z, 15, 1);
							Toast.makeText(context, "抱歉，没有这块！",
									Toast.LENGTH_SHORT).show();
						}
						// The tap is sent to the point's screen position after the pan, whether or
						// not the code was found in mapCode.
						double[] dpPoint = MdrawLib.mdrawDrawingtoScreen(m_x, m_y);
						setSimulateClick(myview, (float)dpPoint[0],(float) dpPoint[1]);
					}
				} else if (strPointType.equals("01")) {
					String str_m = "道路" + strPointCode;
					// Duplicate numbers are rejected only while list_pointdate is non-empty. The
					// first point after the list is cleared is always accepted, even if list_str
					// already holds its number.
					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;

							// Each path that calls Begin also calls End after the point, its
							// attribute and its label are created. Keep the two paired if steps
							// are added or removed.
							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							// This is set only for points added to a non-empty list. The first
							// point of a sequence leaves it unchanged.
							m_point_inde_id = m_point_id;
							// Attribute -302 holds "pointName,number". The query dialogs show only
							// the text before the first comma as the name, so a pointName
							// containing a comma is cut short there.
							MdrawLib.mdrawSetObjectString(m_point_id,-302, str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							// This runs only when at least one earlier point exists, so it always
							// gets two or more points. It uses the flags chosen in the connect
							// dialog.
							OrderWrapper.testNew13(list_pointdate, b_radio_yes, b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();

						}

					} else {

						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib.mdrawSetObjectString(m_point_id,-302, str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}

				} else if (strPointType.equals("02")) {
					String str_m = "房屋" + strPointCode;
					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;
							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							m_point_inde_id = m_point_id;
							MdrawLib.mdrawSetObjectString(m_point_id, -302,str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							OrderWrapper.testNew13(list_pointdate, b_radio_yes,b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();
						}
					} else {
						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib.mdrawSetObjectString(m_point_id, -302,str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y,0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}
				} else if (strPointType.equals("03")) {
					String str_m = "丘陵" + strPointCode;

					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;


							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							m_point_inde_id = m_point_id;
							MdrawLib.mdrawSetObjectString(m_point_id, -302,str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);


							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							OrderWrapper.testNew13(list_pointdate, b_radio_yes,b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();
						}
					} else {
						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib
								.mdrawSetObjectString(m_point_id, -302,str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}
				} else if (strPointType.equals("04")) {
					String str_m = "农田" + strPointCode;

					if (list_pointdate.size() > 0) {
						Log.e("str_m", str_m);
						if (list_str.contains(str_m)) {
							Toast.makeText(this, "很抱歉，发送 点编号不能相等！",Toast.LENGTH_SHORT).show();
						} else {
							String str_xdate = pointName + "," + str_m;
							MdrawLib.mdrawModifyBegin("");
							int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
							m_point_inde_id = m_point_id;
							MdrawLib.mdrawSetObjectString(m_point_id, -302,str_xdate);
							MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);

							Pointdate pointdate = new Pointdate();
							pointdate.setPointId(m_point_id + "");
							pointdate.setPointNumber(str_m);
							list_pointdate.add(pointdate);
							list_str.add(str_m);

							OrderWrapper.testNew13(list_pointdate, b_radio_yes,b_radio_no);
							myview.postInvalidate();
							MdrawLib.mdrawModifyEnd();
						}

					} else {
						String str_xdate = pointName + "," + str_m;
						MdrawLib.mdrawModifyBegin("");
						int m_point_id = MdrawLib.mdrawCreatePoint(m_x, m_y,m_z, 15, 1);
						MdrawLib
								.mdrawSetObjectString(m_point_id, -302,str_xdate);
						MdrawLib.mdrawCreateText(str_m, "", m_x, m_y, 0, 1.0,0,0, 0);

						Pointdate pointdate = new Pointdate();
						pointdate.setPointId(m_point_id + "");
						pointdate.setPointNumber(str_m);
						list_pointdate.add(pointdate);
						list_str.add(str_m);
						myview.postInvalidate();
						MdrawLib.mdrawModifyEnd();
					}
				}

			} else {
				Toast.makeText(this, "很抱歉,请发送点编号！",Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "很抱歉,请发送点编号格式编号不对，如：01010001！",Toast.LENGTH_SHORT).show();
		}




	}

}
