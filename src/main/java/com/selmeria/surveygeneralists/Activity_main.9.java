package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {
	public static MdrawView myview = null;
	public static String SYSTEM_DIR = "";
	private Context context = null;
	private ViewGroup root = null;

	private int m_color_value = 0;

	private Device_bluetooth_do bluetooth_do = null;

	private DataSimpleCodeDefined simpleCodeDefined = new DataSimpleCodeDefined();

	private String str_tmp_text = "100";

	/**
	 *
	 * 说明：新建一个图形文件后，设置比例尺和模板；
	 */
	public void newfile_setScaleAndTemplate() {
		// 从XML文件中加载布局
		LayoutInflater factory = LayoutInflater.from(this);
		View dialogview = factory.inflate(R.layout.newfile_dialog, root);

		final Spinner spinner_select_newfile_template = (Spinner) dialogview
				.findViewById(R.id.spinner_select_newfile_template);
		final Spinner spinner_select_newfile_proportion = (Spinner) dialogview
				.findViewById(R.id.spinner_select_newfile_proportion);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		adapter.add("1:1");
		adapter.add("1:50");
		adapter.add("1:100");

		adapter.add("自定义1:200");
		// 设置适配器
		spinner_select_newfile_proportion.setAdapter(adapter);

		// 设置监听器spinner
		spinner_select_newfile_proportion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				str_tmp_text = adapter.getItem(arg2);
				// Only the custom entry opens the scale dialog, passing the text after ':', here
				// "200". A Spinner does not call this when the already selected entry is picked
				// again, so the dialog does not reopen that way.
				if (str_tmp_text.indexOf("自定义") >= 0) {
					int m_index = str_tmp_text.indexOf(":");
					if (m_index != -1) {
						String str_tmp_text_first = str_tmp_text.substring(m_index + 1, str_tmp_text.length());
						adapter_scake_dialog(adapter, str_tmp_text_first);
					}
				}
			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> arg0) {
			}
		});

		// SYSTEM_DIR must end with a separator, since "template/" is appended directly.
		final String str_templatefiles = SYSTEM_DIR + "template/";
		final String[] files = getdirFile(str_templatefiles);
		if ((files == null) || (spinner_select_newfile_template == null)) {
		} else {
			ArrayAdapter<String> adapter_first = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
					files);
			spinner_select_newfile_template.setAdapter(adapter_first);
		}

		// 设置监听器
		spinner_select_newfile_template.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			}

			@Override
			public void onNothingSelected(android.widget.AdapterView<?> arg0) {
			}
		});

		Dialog dlg = new AlertDialog.Builder(this).setTitle("设置比例以及模板").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 添加"Yes"按钮
					public void onClick(DialogInterface dialog, int which) {

						String strScale = spinner_select_newfile_proportion.getSelectedItem().toString();
						double dScale = 1.0;
						if (!"".equals(strScale)) {
							if (strScale.contains(":")) {
								try {
									// "1:50" splits into "1" and "50" and gives 50; the custom
									// entry "自定义1:200" gives 200. The left side is always taken as
									// 1, and a parse failure leaves the scale at 1.0.
									String[] strScaleItems = strScale.split(":");
									double dScaleOne = 1.0;
									double dScaleTwo = Double.valueOf(strScaleItems[1]);
									dScale = dScaleTwo / dScaleOne;
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}

						// With no template listing, neither a template nor a blank file is opened;
						// only the scale below is applied.
						if (files == null) {
						} else {
							// 模板目录为空时没有选中项，按新建空白文件处理
							Object selected_template = spinner_select_newfile_template.getSelectedItem();
							String text_spinner = selected_template != null ? selected_template.toString() : "";
							if (text_spinner.length() > 0) {

								// Spinner entries are bare file names from the listing, joined
								// back to the same directory.
								File file = new File(str_templatefiles + text_spinner);
								if (file.exists()) {
									MdrawLib.mdrawOpenfile(myview.getWidth(), myview.getHeight(),
											str_templatefiles + text_spinner, false);
									MdrawLib.mdrawZoomall();
								} else {
									MdrawLib.MessageBox(Activity_main.this, "错误", "没有有找到模板文件");
								}
							} else {
								MdrawLib.mdrawNewfile(myview.getWidth(), myview.getHeight());
							}
						}
						// This runs on every OK path, after any open or new-file call, and the
						// same value goes to the Bluetooth handler.
						MdrawLib.mdrawSetDefaultReal(18, dScale);

						bluetooth_do.setScale(dScale);

						if (myview != null) {
							MdrawView.redrawAll();
						}

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 添加取消按钮
					public void onClick(DialogInterface dialog, int which) {// 响应事件
						if (myview != null) {
							MdrawView.redrawAll();
						}
					}
				}).create();
		dlg.show();
	}

	/**
	 * 
	 * 功能：设置(修改)颜色
	 */

	private void color_set_dialog() {
		// 从XML文件中加载布局
		LayoutInflater factory = LayoutInflater.from(this);
		View dialogview = factory.inflate(R.layout.color_dialog, root);

		RadioButton rb_color_setbylayer = (RadioButton) dialogview.findViewById(R.id.rb_color_setbylayer);
		final RadioButton rb_color_updatebylayer = (RadioButton) dialogview.findViewById(R.id.rb_color_updatebylayer);
		final Button bt_color_set = (Button) dialogview.findViewById(R.id.bt_color_set);
		final Button bt_color_update = (Button) dialogview.findViewById(R.id.bt_color_update);

		// Both buttons stay disabled until their by-layer radio is unchecked; the radio listeners
		// below toggle them.
		bt_color_set.setEnabled(false);
		bt_color_update.setEnabled(false);

		bt_color_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// This local shadows the field m_color_value, so nothing in this dialog changes
				// the value the layer dialog reads.
				int m_color_value = MdrawLib.mdrawGetDefaultLong(1);
				ColorPickerDialog dialog = new ColorPickerDialog(Activity_main.this, Activity_main.get_java_color(m_color_value),
						getResources().getString(R.string.bt_color_set), new ColorPickerDialog.OnColorChangedListener() {
							@Override
							public void colorChanged(int color) {
								// The top byte is dropped before the value goes to the native
								// default: 0xFF336699 becomes 0x336699. The button below gets the
								// picker's raw value instead.
								int m_color_value = Activity_main.get_java_color(color) & 0xffffff;

								MdrawLib.mdrawSetDefaultLong(1, m_color_value);
								m_color_value = color;
								bt_color_set.setBackgroundColor(m_color_value);
								// Inverting each channel keeps the label readable on the new
								// background: rgb(200, 50, 0) gets text rgb(55, 205, 255).
								int r = 255 - Color.red(m_color_value);
								int g = 255 - Color.green(m_color_value);
								int b = 255 - Color.blue(m_color_value);
								m_color_value = Color.rgb(r, g, b);
								bt_color_set.setTextColor(m_color_value);
							}
						});
				dialog.show();

			}
		});

		rb_color_setbylayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean bChecked) {

				bt_color_set.setEnabled(!bChecked);
				int m_color_value = 0;
				if (bChecked == true) {
					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetObjectLong(-18, -251, 0));
					// Both radios write the same native default 62, 1 while by-layer is checked
					// and 0 when not, so the last one toggled decides.
					MdrawLib.mdrawSetDefaultLong(62, 1);
				} else {

					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetDefaultLong(1));
					MdrawLib.mdrawSetDefaultLong(62, 0);
				}

				bt_color_set.setBackgroundColor(m_color_value);
				int r = 255 - Color.red(m_color_value);
				int g = 255 - Color.green(m_color_value);
				int b = 255 - Color.blue(m_color_value);
				m_color_value = Color.rgb(r, g, b);
				bt_color_set.setTextColor(m_color_value);

			}
		});
		rb_color_updatebylayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean bChecked) {

				bt_color_update.setEnabled(!bChecked);
				int m_color_value = 0;
				if (bChecked == true) {
					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetObjectLong(-18, -251, 0));
					MdrawLib.mdrawSetDefaultLong(62, 1);
				} else {

					m_color_value = Activity_main.get_java_color(MdrawLib.mdrawGetDefaultLong(1));
					MdrawLib.mdrawSetDefaultLong(62, 0);

				}

				bt_color_update.setBackgroundColor(m_color_value);
				int r = 255 - Color.red(m_color_value);
				int g = 255 - Color.green(m_color_value);
				int b = 255 - Color.blue(m_color_value);
				m_color_value = Color.rgb(r, g, b);
				bt_color_update.setTextColor(m_color_value);

			}
		});
		bt_color_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					int[] objs = MdrawLib.mdrawGetObjectIDArray(-2, 0, "");
					if (objs != null && objs.length != 0) {
						// Only the first returned id seeds the picker; the chosen color is then
						// written through id -2, the same id the query used. A null or empty
						// result shows a toast instead.
						int m_color_value = MdrawLib.mdrawGetObjectLong(objs[0], -200, 0);
						ColorPickerDialog dialog = new ColorPickerDialog(Activity_main.this, Activity_main.get_java_color(m_color_value),
								getResources().getString(R.string.bt_color_set),
								new ColorPickerDialog.OnColorChangedListener() {
									@Override
									public void colorChanged(int color) {
										int m_color_value = Activity_main.get_java_color(color) & 0xffffff;

										MdrawLib.mdrawSetObjectLong(-2, -200, 0, m_color_value);
										m_color_value = color;
										bt_color_update.setBackgroundColor(m_color_value);
										int r = 255 - Color.red(m_color_value);
										int g = 255 - Color.green(m_color_value);
										int b = 255 - Color.blue(m_color_value);
										m_color_value = Color.rgb(r, g, b);
										bt_color_update.setTextColor(m_color_value);

									}
								});
						dialog.show();
					} else {
						Toast.makeText(context, "请选择元素!", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("设置(修改)颜色").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 添加"Yes"按钮
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 添加取消按钮
					public void onClick(DialogInterface dialog, int which) {// 响应事件

						dialog.dismiss();
					}
				}).create();
		dlg.show();

	}

	/**
	 *
	 * 说明：新建/修改图层
	 */
	public void neworeditlayer_set_dialog(List<LayerEntity> beans, final LayerAdapter adapter, final boolean neworedit, final int position) {
		final List<LayerEntity> layers = beans;
		final LayerAdapter layeradapter = adapter;
		final boolean ifneworedit = neworedit;
		final int pos = position;
		LayerEntity layermodr = null;
		if (ifneworedit == false) {
			layermodr = layers.get(position);
		}

		// 从XML文件中加载布局
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.edit_layer_dialog, root);

		final EditText et_layername = (EditText) dialogview.findViewById(R.id.et_layername);
		final EditText et_line_width = (EditText) dialogview.findViewById(R.id.et_line_width);
		Button btn_layer_color = (Button) dialogview.findViewById(R.id.btn_layer_color);

		int m_layercolr = 0xffffffff;

		if (ifneworedit == false) {
			m_layercolr = layermodr.getLayarcolor();

			btn_layer_color.setBackgroundColor(m_layercolr);

			et_line_width.setText(layermodr.getLineThichnerss() + "");

			et_layername.setText(layermodr.getLoyarname());
			DecimalFormat m_df = new DecimalFormat("0");
			// This replaces the text set above; the "0" pattern drops the fraction, so 2.6 shows
			// as "3" and 0.3 as "0".
			et_line_width.setText(m_df.format(layermodr.getLineThichnerss()));
		} else {
			et_line_width.setText("0.3");
		}

		// This is fixed when the dialog opens, from the edited layer or 0xffffffff for a new one;
		// later picks reach only the field m_color_value.
		final int m_color_layer = m_layercolr;
		final LayerEntity layermodr1 = layermodr;
		final Button btn_layer_color1 = btn_layer_color;
		btn_layer_color.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ColorPickerDialog dialog = new ColorPickerDialog(Activity_main.this, 0xFFFFFF, getResources().getString(R.string.bt_color_set),
						new ColorPickerDialog.OnColorChangedListener() {
							@Override
							public void colorChanged(int color) {

								btn_layer_color1.setBackgroundColor(color);
								// This writes the activity field, not a local, and the OK handler
								// reads it for the entity and the native color. If no pick is
								// made, it still holds an earlier pick, or 0.
								m_color_value = color;

							}
						});
				dialog.show();

			}
		});
		new AlertDialog.Builder(this).setTitle("新建(编辑)图层").setView(dialogview)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					// 添加"Yes"按钮
					public void onClick(DialogInterface dialog, int which) {

						double width = 0;
						// The width stays 0 when is_input_ok rejects the text.
						if (is_input_ok(et_line_width)) {
							width = Float.parseFloat(et_line_width.getText().toString());
						}

						if (ifneworedit) {
							// If the name or the width is empty, OK closes the dialog without
							// changes.
							if ((et_layername.getText().length() > 0) && (et_line_width.getText().length() > 0)) {
								int m_color = m_color_layer;
								m_color = ((m_color & 0x000000ff) << 16) + (m_color & 0x0000ff00) + ((m_color & 0x00ff0000) >> 16) & 0x00ff0000;

								// The width goes to native code in hundredths, truncated: 0.3
								// becomes 30. The entity is added only when the native call
								// returns 1.
								if (MdrawLib.mdrawCreateLayer(et_layername.getText().toString(), "", m_color, (int) (width * 100), 1) == 1) {
									LayerEntity LayerEntity1 = new LayerEntity();
									LayerEntity1.setLayarcolor(m_color_value);
									LayerEntity1.setCurrent(false);
									LayerEntity1.setVisble(true);
									LayerEntity1.setLoyarname(et_layername.getText().toString());
									LayerEntity1.setLineThichnerss(width);

									layers.add(LayerEntity1);
									// layers is the caller's own list, so the caller sees the new
									// entry too.
									layeradapter.setLayerEntitys(layers);
									layeradapter.notifyDataSetChanged();
								}

							}
						} else {

							if ((et_layername.getText().length() > 0) && (et_line_width.getText().length() > 0)) {

								layermodr1.setLayarcolor(m_color_value);
								layermodr1.setLoyarname(et_layername.getText().toString());
								layermodr1.setLineThichnerss(width);
								layeradapter.notifyDataSetChanged();

								int[] layer_list = MdrawLib.mdrawGetObjectIDArray(-4, 0, "");
								// pos indexes both the caller's list and this native layer id
								// list, so the two must list layers in the same order; otherwise
								// the edit lands on a different native layer.
								int layer_id = layer_list[pos];

								int m_color = m_color_value;

								m_color = ((m_color & 0x000000ff) << 16) + (m_color & 0x0000ff00) + ((m_color & 0x00ff0000) >> 16) & 0x00ff0000;

								MdrawLib.mdrawSetObjectString(layer_id, -310, layermodr1.getLoyarname());
								MdrawLib.mdrawSetObjectLong(layer_id, -251, 0, m_color);
								MdrawLib.mdrawSetObjectLong(layer_id, -255, 0, (int) (layermodr1.getLineThichnerss() * 100));

							}
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// 添加取消按钮
					public void onClick(DialogInterface dialog, int which) {// 响应事件
					}
				}).create().show();

	}
	public String m_urrent_blkname = "";

	/**
	 * Lists the symbols whose work entry belongs to strLayer and has a DXF image; picking one
	 * makes it the current tool block.
	 */
	public void symbolLibraryDialog(String strLayer) {

		List<CategoryInfoBean> listBean = new ArrayList<CategoryInfoBean>();

		HashMap<String, String> dicDxfSupport = simpleCodeDefined.getDxfSupport();
		HashMap<String, DataSimpleCodeDefined.Work> dicWork = simpleCodeDefined.getDicWork();

		// HashMap order is unspecified, so the order of listed symbols can differ between runs.
		for (Object objKey : dicWork.keySet().toArray()) {
			String strKey = objKey.toString();
			DataSimpleCodeDefined.Work work = dicWork.get(strKey);

			// Only works whose para1 has an image entry in the DXF support map are listed.
			if (dicDxfSupport.containsKey(work.getStrPara1())) {

				// strLayer must not be null; the match ignores case.
				if (strLayer.equalsIgnoreCase(work.getStrLayer())) {
					CategoryInfoBean bean = new CategoryInfoBean();
					bean.setTitle(work.getStrDescription());
					bean.setName(work.getStrPara1());
					bean.setImagefile(dicDxfSupport.get(work.getStrPara1()));
					listBean.add(bean);
				}
			}
		}

		// 从XML文件中加载布局
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(R.layout.line_type_dialog, root);
		ListView lvSymbol = (ListView) dialogview.findViewById(R.id.list_line_type);

		CateGoryAdpter cateGoryAdpter = new CateGoryAdpter(this);
		cateGoryAdpter.setListItems(listBean);
		lvSymbol.setAdapter(cateGoryAdpter);
		cateGoryAdpter.notifyDataSetChanged();

		final Dialog dlg = new Dialog(this, R.style.mydialog);
		dlg.setContentView(dialogview);
		dlg.show();
		lvSymbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
				Log.e("categoryInfoBeans:", listBean.get(position).getName() + "," + listBean.get(position).getTitle());
				// The picked name is kept in m_urrent_blkname and handed to mdrawSettool with
				// -216.
				m_urrent_blkname = listBean.get(position).getName();
				MdrawLib.mdrawSettool(-216, m_urrent_blkname, 1);

				dlg.dismiss();
			}
		});

	}

	/**
	 * Shows the given symbols for picking. The list must not change while the dialog is open,
	 * since click positions index into it.
	 */
	public void symbollibrary_dialog(final List<CategoryInfoBean> categoryInfoBeans) {

		// 从XML文件中加载布局
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(R.layout.line_type_dialog, root);
		ListView lvSymbol = (ListView) dialogview.findViewById(R.id.list_line_type);

		CateGoryAdpter cateGoryAdpter = new CateGoryAdpter(this);
		cateGoryAdpter.setListItems(categoryInfoBeans);
		lvSymbol.setAdapter(cateGoryAdpter);
		cateGoryAdpter.notifyDataSetChanged();

		final Dialog dlg = new Dialog(this, R.style.mydialog);
		dlg.setContentView(dialogview);
		dlg.show();
		lvSymbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
				Log.e("categoryInfoBeans:", categoryInfoBeans.get(position).getName());
				m_urrent_blkname = categoryInfoBeans.get(position).getName();
				MdrawLib.mdrawSettool(-216, m_urrent_blkname, 1);

				Log.e("symbol", "symbol:" + m_urrent_blkname);

				dlg.dismiss();
			}
		});
	}

	/**
	 * 
	 * 功能：线型设置
	 */

	public void line_type_set_dialog12() {

		// 从XML文件中加载布局
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(R.layout.line_type_dialog, root);
		ListView mylist = (ListView) dialogview.findViewById(R.id.list_line_type);

		final List<LineTypeEntity> beens = new ArrayList<LineTypeEntity>();
		int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(-9, 0, "");

		// A null id list shows a toast instead; an empty one opens a dialog with no entries.
		if (ltype_lsit != null) {
			int count = ltype_lsit.length;

			final Dialog dlg = new AlertDialog.Builder(this).setTitle("设置线型").setView(dialogview).create();
			Display dispaly = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
			// Multiplying by 1 keeps the dialog at the full display width.
			params.width = (int) dispaly.getWidth() * 1;
			dlg.getWindow().setAttributes(params);
			// The dialog is shown before the list is filled; entries appear once the adapter is
			// set below.
			dlg.show();

			for (int i = 0; i < count; i++) {

				try {
					int ltype_id = ltype_lsit[i];
					String str_line_type_name = MdrawLib.mdrawGetObjectStringEx(ltype_id, -304, "");
					String str_line_type_dec = MdrawLib.mdrawGetObjectStringEx(ltype_id, -305, "");

					LineTypeEntity been = new LineTypeEntity();
					been.setId(ltype_id);
					been.setName(str_line_type_name);
					// Every entry keeps a reference to this dialog.
					been.main_dlg = dlg;
					// "bylayer" is matched ignoring case, but "byblock" only in lower case;
					// matched entries get no description.
					if (str_line_type_name != null)
						if ((str_line_type_name.equalsIgnoreCase("bylayer") == false) && (str_line_type_name.equals("byblock") == false)) {
							been.setDesc(str_line_type_dec);
						}
					beens.add(been);
				} catch (Exception e1) {
					e1.printStackTrace();
					// The first failing read stops the loop; the entries read so far are still
					// listed.
					break;
				}
			}

			LineTypeAdapter adapter = new LineTypeAdapter(this);
			mylist.setAdapter(adapter);
			adapter.setMlistitem(beens);
			adapter.notifyDataSetChanged();

			mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					// The picked name goes to the first id of the -4 list, the same list the layer
					// dialog indexes; this local shadows the outer id array.
					int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(-4, 0, "");
					MdrawLib.mdrawSetObjectString(ltype_lsit[0], -304, beens.get(position).getName());
					myview.postInvalidate();
					dlg.dismiss();
				}
			});
		} else {
			Toast.makeText(this, "很抱歉，无法获取线型", Toast.LENGTH_SHORT).show();
		}

	}

}
