package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {
	public static MdrawView myview = null;

	public static List<Pointdate> list_pointdate = new ArrayList<Pointdate>();
	public static List<String> list_str = new ArrayList<String>();

	private ViewGroup root = null;

	private DataSimpleCodeDefined simpleCodeDefined = new DataSimpleCodeDefined();

	private ArrayList<double[]> listVertexOfPolyline = new ArrayList<double[]>();
	private ArrayList<Integer> listVertexIdOfPolyline = new ArrayList<Integer>();


	/**
	 * Remembers the last chosen type so the next dialog preselects it; it is only assigned from
	 * the spinner, so it always holds one of the four labels.
	 */
	public String pointselection="道路";

	//绘制点的ID
	public int m_point_inde_id =0;
	public boolean b_radio_yes = true;
	public boolean b_radio_no = false;
	/**
	 * 创建点线的窗口
	 */
	public void mdrawpointandlinedialog(final double m_x, final double m_y,
			final double m_z) {
		LayoutInflater factory = LayoutInflater.from(this);

		// A null root makes inflate return the layout itself without attaching it, which is what
		// setView needs.
		final View dialogview = factory.inflate(R.layout.pointandline_dialog,
				root);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Activity_main.this,
				android.R.layout.simple_spinner_item);
		// The order of these four labels must match the setSelection indices below, and the same
		// strings are compared in the click handler.
		adapter.add("道路");
		adapter.add("房屋");
		adapter.add("丘陵");
		adapter.add("农田");
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		final EditText et_pointandline_name = (EditText) dialogview
				.findViewById(R.id.et_pointandline_name);
		final EditText et_pointandline_elevation = (EditText) dialogview
				.findViewById(R.id.et_pointandline_elevation);
		final EditText et_pointandline_number = (EditText) dialogview
				.findViewById(R.id.et_pointandline_number);
		final Spinner sp_pointandline_type = (Spinner) dialogview
				.findViewById(R.id.sp_pointandline_type);

		// Prefills the elevation with m_z as text, e.g. 12.5 becomes "12.5", so it parses back
		// unchanged if the user does not edit it.
		et_pointandline_elevation.setText(m_z + "");
		sp_pointandline_type.setAdapter(adapter);


		if (pointselection.equals("道路")) {
			sp_pointandline_type.setSelection(0);
		} else if (pointselection.equals("房屋")) {
			sp_pointandline_type.setSelection(1);
		} else if (pointselection.equals("丘陵")) {
			sp_pointandline_type.setSelection(2);
		} else if (pointselection.equals("农田")) {
			sp_pointandline_type.setSelection(3);
		}
		final AlertDialog dlg = new AlertDialog.Builder(this)
				.setTitle("创建点线").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						OrderWrapper oderWrapper = new OrderWrapper("");
						pointselection = sp_pointandline_type
								.getSelectedItem().toString();
							// An empty number shows the format toast and creates nothing; any
							// non-empty text is accepted as the number.
							if(!et_pointandline_number.getText().toString().toString().equals("")){
								if (sp_pointandline_type.getSelectedItem()
										.toString().equals("道路")) {
									// The duplicate key is type plus number, e.g. "道路" and "7"
									// give "道路7", so the same number is allowed under different
									// types.
									String str_m = sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number.getText().toString();
									// The first point is never checked against list_str; every
									// later one is rejected with a toast if its key is already
									// there.
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if(list_str.contains(str_m)){
											// A duration of 0 is Toast.LENGTH_SHORT.
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", 0).show();
										}else{
									// Text stored on the point is "name,typeNumber", e.g. name
									// "A", type "房屋", number "3" give "A,房屋3". An empty name still
									// yields the leading comma.
									String str_xdate = et_pointandline_name
											.getText().toString()
											+ ","
											+ sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number.getText().toString();
									// Every drawing call for the point and its label sits between
									// mdrawModifyBegin and mdrawModifyEnd; keep new drawing calls
									// inside this pair.
									MdrawLib.mdrawModifyBegin("");
									// Double.valueOf throws NumberFormatException on empty or
									// non-numeric elevation text, which ends the click before the
									// point is created but after mdrawModifyBegin has run.
									int m_point_id = MdrawLib
											.mdrawCreatePoint(
													m_x,
													m_y,
													Double.valueOf(et_pointandline_elevation
															.getText().toString()), 15,
													1);
									// m_point_inde_id is only updated in this non-first-point
									// path; the first point leaves it unchanged.
									m_point_inde_id = m_point_id;

									MdrawLib.mdrawSetObjectString(m_point_id,
											-302,
											str_xdate);
									MdrawLib.mdrawCreateText(
											sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString(), "", m_x,
											m_y, 0, 1, 0, 0, 0);

									Pointdate pointdate = new Pointdate();
									pointdate.setPointId(m_point_id + "");
									pointdate
											.setPointNumber(sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString());
									// list_pointdate and list_str grow together, one entry per
									// created point, and both are static, so they outlive this
									// activity instance.
									list_pointdate.add(pointdate);
									list_str.add(str_m);
									// OrderWrapper.testNew13 runs only when a point is added after
									// the first; the first point of each type branch skips it.
									OrderWrapper.testNew13(list_pointdate,b_radio_yes, b_radio_no);

									myview.postInvalidate();
									MdrawLib.mdrawModifyEnd();
										}
									} else {
										String str_xdate = et_pointandline_name
												.getText().toString()
												+ ","
												+ sp_pointandline_type
												.getSelectedItem().toString()
												+ et_pointandline_number.getText().toString();
										MdrawLib.mdrawModifyBegin("");
										int m_point_id = MdrawLib
												.mdrawCreatePoint(
														m_x,
														m_y,
														Double.valueOf(et_pointandline_elevation
																.getText().toString()), 15,
														1);
											
											MdrawLib.mdrawSetObjectString(m_point_id,
													-302,
													str_xdate);
											MdrawLib.mdrawCreateText(
													sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString(), "", m_x,
													m_y, 0, 1, 0, 0, 0);
											
									Pointdate pointdate = new Pointdate();
									pointdate.setPointId(m_point_id + "");
									pointdate
											.setPointNumber(sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString());

									list_pointdate.add(pointdate);
									list_str.add(str_m);
									myview.postInvalidate();
									MdrawLib.mdrawModifyEnd();
									
									}
								} else if(sp_pointandline_type.getSelectedItem().toString().equals("房屋")){
									String str_m = sp_pointandline_type.getSelectedItem().toString()+et_pointandline_number.getText().toString();
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if (list_str.contains(str_m)) {
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", 0).show();
										}else{
										String str_xdate = et_pointandline_name
												.getText().toString()
												+ ","
												+ sp_pointandline_type
												.getSelectedItem().toString()
												+ et_pointandline_number.getText().toString();
										MdrawLib.mdrawModifyBegin("");
										int m_point_id = MdrawLib
												.mdrawCreatePoint(
														m_x,
														m_y,
														Double.valueOf(et_pointandline_elevation
																.getText().toString()), 15,
														1);
											m_point_inde_id = m_point_id;
											MdrawLib.mdrawSetObjectString(m_point_id,
													-302,
													str_xdate);
											MdrawLib.mdrawCreateText(
													sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString(), "", m_x,
													m_y, 0, 1, 0, 0, 0);
											
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());
											list_pointdate.add(pointdate);
											list_str.add(str_m);
											OrderWrapper.testNew13(list_pointdate,b_radio_yes, b_radio_no);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}} else {
												
												String str_xdate = et_pointandline_name
														.getText().toString()
														+ ","
														+ sp_pointandline_type
														.getSelectedItem().toString()
														+ et_pointandline_number.getText().toString();
												MdrawLib.mdrawModifyBegin("");
												int m_point_id = MdrawLib
														.mdrawCreatePoint(
																m_x,
																m_y,
																Double.valueOf(et_pointandline_elevation
																		.getText().toString()), 15,
																1);
													
													MdrawLib.mdrawSetObjectString(m_point_id,
															-302,
															str_xdate);
													MdrawLib.mdrawCreateText(
															sp_pointandline_type
																	.getSelectedItem()
																	.toString()
																	+ et_pointandline_number
																			.getText()
																			.toString(), "", m_x,
															m_y, 0, 1, 0, 0, 0);
													
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());

											list_pointdate.add(pointdate);
											list_str.add(str_m);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}
								} else if(sp_pointandline_type.getSelectedItem().toString().equals("丘陵")){
									String str_m = sp_pointandline_type.getSelectedItem().toString()+et_pointandline_number.getText().toString();
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if (list_str.contains(str_m)) {
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", 0).show();
										}else{
										String str_xdate = et_pointandline_name
												.getText().toString()
												+ ","
												+ sp_pointandline_type
												.getSelectedItem().toString()
												+ et_pointandline_number.getText().toString();
										MdrawLib.mdrawModifyBegin("");
										int m_point_id = MdrawLib
												.mdrawCreatePoint(
														m_x,
														m_y,
														Double.valueOf(et_pointandline_elevation
																.getText().toString()), 15,
														1);
											m_point_inde_id = m_point_id;
											MdrawLib.mdrawSetObjectString(m_point_id,
													-302,
													str_xdate);
											MdrawLib.mdrawCreateText(
													sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString(), "", m_x,
													m_y, 0, 1, 0, 0, 0);
											
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());
											list_pointdate.add(pointdate);
											list_str.add(str_m);
											OrderWrapper.testNew13(list_pointdate,b_radio_yes, b_radio_no);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}} else {
												
												String str_xdate = et_pointandline_name
														.getText().toString()
														+ ","
														+ sp_pointandline_type
														.getSelectedItem().toString()
														+ et_pointandline_number.getText().toString();
												MdrawLib.mdrawModifyBegin("");
												int m_point_id = MdrawLib
														.mdrawCreatePoint(
																m_x,
																m_y,
																Double.valueOf(et_pointandline_elevation
																		.getText().toString()), 15,
																1);
													
													MdrawLib.mdrawSetObjectString(m_point_id,
															-302,
															str_xdate);
													MdrawLib.mdrawCreateText(
															sp_pointandline_type
																	.getSelectedItem()
																	.toString()
																	+ et_pointandline_number
																			.getText()
																			.toString(), "", m_x,
															m_y, 0, 1, 0, 0, 0);
													
											Pointdate pointdate = new Pointdate();
											pointdate.setPointId(m_point_id + "");
											pointdate
													.setPointNumber(sp_pointandline_type
															.getSelectedItem()
															.toString()
															+ et_pointandline_number
																	.getText()
																	.toString());

											list_pointdate.add(pointdate);
											list_str.add(str_m);
											myview.postInvalidate();
											MdrawLib.mdrawModifyEnd();
										}
								}
								
								// A plain if rather than else-if; since the selection equals only
								// one label, at most one branch still runs.
								if (sp_pointandline_type.getSelectedItem()
										.toString().equals("农田")) {
									String str_m = sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number.getText().toString();
									if (list_pointdate.size() > 0) {
										Log.e("str_m", str_m);
										if (list_str.contains(str_m)) {
											Toast.makeText(Activity_main.this, "很抱歉，输入点编号不能相等！", 0).show();
										}else{
											String str_xdate = et_pointandline_name
													.getText().toString()
													+ ","
													+ sp_pointandline_type
													.getSelectedItem().toString()
													+ et_pointandline_number.getText().toString();
									MdrawLib.mdrawModifyBegin("");
									int m_point_id = MdrawLib
											.mdrawCreatePoint(
													m_x,
													m_y,
													Double.valueOf(et_pointandline_elevation
															.getText().toString()), 15,
													1);
									m_point_inde_id = m_point_id;
									MdrawLib.mdrawSetObjectString(m_point_id,
											-302,
											str_xdate);
									MdrawLib.mdrawCreateText(
											sp_pointandline_type
													.getSelectedItem()
													.toString()
													+ et_pointandline_number
															.getText()
															.toString(), "", m_x,
											m_y, 0, 1, 0, 0, 0);
									
									Pointdate pointdate = new Pointdate();
									pointdate.setPointId(m_point_id + "");
									pointdate.setPointNumber(sp_pointandline_type
											.getSelectedItem().toString()
											+ et_pointandline_number
													.getText().toString());
									list_pointdate.add(pointdate);
									list_str.add(str_m);
									OrderWrapper.testNew13(list_pointdate,b_radio_yes, b_radio_no);
									myview.postInvalidate();
									MdrawLib.mdrawModifyEnd();
										}
									 }else {
											
											String str_xdate = et_pointandline_name
													.getText().toString()
													+ ","
													+ sp_pointandline_type
													.getSelectedItem().toString()
													+ et_pointandline_number.getText().toString();
											MdrawLib.mdrawModifyBegin("");
											int m_point_id = MdrawLib
													.mdrawCreatePoint(
															m_x,
															m_y,
															Double.valueOf(et_pointandline_elevation
																	.getText().toString()), 15,
															1);
												
												MdrawLib.mdrawSetObjectString(m_point_id,
														-302,
														str_xdate);
												MdrawLib.mdrawCreateText(
														sp_pointandline_type
																.getSelectedItem()
																.toString()
																+ et_pointandline_number
																		.getText()
																		.toString(), "", m_x,
														m_y, 0, 1, 0, 0, 0);
												
										Pointdate pointdate = new Pointdate();
										pointdate.setPointId(m_point_id + "");
										pointdate
												.setPointNumber(sp_pointandline_type
														.getSelectedItem()
														.toString()
														+ et_pointandline_number
																.getText()
																.toString());

										list_pointdate.add(pointdate);
										list_str.add(str_m);
										myview.postInvalidate();
										MdrawLib.mdrawModifyEnd();
									}
									
								 }
							}else{
								Toast.makeText(Activity_main.this, "很抱歉,请按格式输入点编号！", 0).show();
							}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();

		dlg.show();
	}


	/**
	 * 取最小值
	 */
	public int[] getMinNum(List<int[]> args) {
		int min = 0;
		if (args.size() > 0) {
			for (int i = 0; i < args.size(); i++) {
				if (args.get(i)[0] < args.get(min)[0]) {
					min = i;
				}
			}
		}
		return args.get(min);
	}

	/**
	 * 取最大值
	 */
	public String getMaxNum(List list) {
		int max = 0;
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// Only the text from index 4 onward is compared, as an int. For "Pt0012" that is
				// 12. Text shorter than 4 characters throws StringIndexOutOfBoundsException, and
				// text whose tail is not an integer (including an empty tail) throws
				// NumberFormatException.
				if (Integer.valueOf(list
						.get(i)
						.toString()
						.substring(4, list.get(i).toString().length())) > Integer
						.valueOf(list
								.get(max)
								.toString()
								.substring(4,
										list.get(max).toString().length()))) {
					max = i;
				}
			}
		}
		// Ties keep the earliest entry. An empty list skips the loop and get(0) throws
		// IndexOutOfBoundsException.
		return list.get(max).toString();
	}
	/**
	 * 取最小值
	 */
	public String getMinNum12(List list) {
		int min = 0;
		if (list.size() > 0) {
			for (int i = 1; i < list.size(); i++) {
				if (Integer.valueOf(list
						.get(i)
						.toString()
						.substring(4, list.get(i).toString().length())) < Integer
						.valueOf(list
								.get(min)
								.toString()
								.substring(4,
										list.get(min).toString().length()))) {
					min = i;
				}
			}

		}
		return list.get(min).toString();
	}

	public void mdrawline() {}

	/**
	 * Hands the collected points to OrderWrapper.testNew only when at least one exists.
	 */
	public void mdrawpointandlinecolse() {

		OrderWrapper oderwrapper = new OrderWrapper("");
		if (list_pointdate.size() > 0)
			OrderWrapper.testNew(list_pointdate, b_radio_yes, b_radio_no);
	}
	
	/**
	 * Sorts in place by string length, shortest first, with a selection-style pass that swaps only
	 * when the earlier string is strictly longer. Equal lengths may change order: {"aa","bb","c"}
	 * becomes {"c","bb","aa"}. A null element throws NullPointerException.
	 */
	public static void sortStringArray(String[] arrStr){   
        //冒泡
		for(int i=0;i<arrStr.length;i++){   
            for(int j=arrStr.length-1;j>i;j--){   
                if(arrStr[i].length()>arrStr[j].length()){   
                    String temp = arrStr[i];   
                    arrStr[i] = arrStr[j];   
                    arrStr[j]=temp;   
                 }   
            }   
         }   
    }

	public void drawPoint(String strPointCode, double dx, double dy, double dz, String strPointName, boolean bSurvery)
	{
		String entryType = simpleCodeDefined.getStrBlockEntityType(strPointCode);
		// equals is only reached when bSurvery is true, because && stops on false.
		if(bSurvery && entryType.equals("POINT"))
		{
			mdrawSimpleCodeReceive(strPointCode, dx, dy, dz, strPointName);
		}
		else
		{
			MdrawLib.mdrawModifyBegin("");
			// This path always places the point at elevation 0.0; dz is only passed on in the
			// delegated branch.
			MdrawLib.mdrawCreatePoint(dx, dy, 0.0, 15, 1);

			if(bSurvery)
			{
				String strText = getDrawShowText(strPointName, strPointCode);
				int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0);
				// The descriptive string goes on the label text object, not on the point, prefixed
				// with the start tag and "*#*#*".
				strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
				MdrawLib.mdrawSetObjectString(nTextId, -302, strText);
			}

			MdrawLib.mdrawModifyEnd();
			myview.postInvalidate();
			// The view recentres only for surveyed points.
			if(bSurvery)
				moveToScreenCenter(dx, dy);
		}

		// Runs after either branch, so drawing any point discards polyline vertices collected so
		// far.
		listVertexOfPolyline.clear();
		listVertexIdOfPolyline.clear();
	}

}
