package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {
	/**
	 * Every drawing method below calls postInvalidate on this shared view, so it must be assigned
	 * before any of them runs.
	 */
	public static MdrawView myview = null;
	public TextView txt_main_show_state;
	
	//线型设置全局的变量
	private ViewGroup root=null;
	//画多段线的全局变量
	private ArrayList<double[]> listVertexOfPolyline = new ArrayList<double[]>();
	/**
	 * Screen position of the first tap of a distance measurement. It is converted to drawing
	 * coordinates only when the distance is computed.
	 */
	private double d_countpointdistance_x_one = 0;
	private double d_countpointdistance_y_one = 0;
	/**
	 * Set to true by the first tap. Every later tap is then measured against the stored first
	 * point.
	 */
	public boolean b_ifenddistance = false;
	//设置放样点
	public double d_point_stake_x = 0;
	public double d_point_stake_y = 0;
	public double d_point_stake_h = 0;
	
	
	private ArrayList<double[]> list_point_coordinate_are = new ArrayList<double[]>();
	private ArrayList<double[]> list_point_coordinate_broken_line = new ArrayList<double[]>();
	
	/**
	 * Ids of lines created while measuring. The last id is the base line that the next measurement
	 * extends.
	 */
	private List<Integer> line_id_list = new ArrayList<Integer>();// 用于画可丈量
	
	//画三维线面的变量
	private List<double[]> list_polygon3D = new ArrayList<double[]>();
	private int polygon3Did = 0;
	
	//画线面实时绘制的全局变量
	public List<double[]> list_polygon_mdraw=new ArrayList<double[]>();
	
	
	/**
	 * Polyline vertices in screen coordinates, in tap order.
	 */
	public List<double[]> list_rokelnine_mdraw=new ArrayList<double[]>();
	public void line_type_set_dialog(	
			final TextView txt_line_type,
			final LayerEntity layerbeen
			) {
		LayoutInflater factorty = LayoutInflater.from(this);
		LinearLayout dialogview = (LinearLayout) factorty.inflate(
				R.layout.line_type_dialog, root);
		ListView mylist = (ListView) dialogview
				.findViewById(R.id.list_line_type);
		// 准备数据
		List<LineTypeEntity> beens = new ArrayList<LineTypeEntity>();
		int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(
				-9, 0, "");
		// A null id array means no line types could be read, so only a toast is shown and no
		// dialog is built.
		if (ltype_lsit != null) {
			int count = ltype_lsit.length;
			// 显示一个对话框
			final Dialog dlg = new AlertDialog.Builder(this)
					.setTitle("设置线型").setView(dialogview).create();

			// The dialog is shown before its list is filled. The adapter and the window width are
			// applied afterwards.
			dlg.show();
			try {
				String cur_ltype_name = txt_line_type.getText().toString();
				for (int i = 0; i < count; i++) {
					int ltype_id = ltype_lsit[i];
					String str_line_type_name = MdrawLib.mdrawGetObjectStringEx(
							ltype_id, -304, "");
					String str_line_type_dec = MdrawLib.mdrawGetObjectStringEx(
							ltype_id, -305, "");

					LineTypeEntity been = new LineTypeEntity();
					been.setName(str_line_type_name);
					
					been.main_dlg=dlg;
					been.text_view=txt_line_type;
					been.layer_bean=layerbeen;
					
					// Line types that are not bylayer or byblock show their pattern description.
					// Those two, and a null name, show a plain underline instead.
					if (str_line_type_name != null
							&& !str_line_type_name.equalsIgnoreCase("bylayer")
							&& !str_line_type_name.equals("byblock")) {
						been.setDesc(str_line_type_dec);
					} else {
						been.setDesc("__________________");
					}
					// Comparison ignores case. A null name never matches, so no entry is marked
					// current.
					if (cur_ltype_name.equalsIgnoreCase(str_line_type_name)) {
						been.setisCurrent(true);
					}
					beens.add(been);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			LineTypeAdapter adapter1 = new LineTypeAdapter(this);
			mylist.setAdapter(adapter1);

			adapter1.setMlistitem(beens);// 设置了值
			adapter1.notifyDataSetChanged();
			// 得到当前屏幕的像素尺寸：
			Display dispaly = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams params = dlg.getWindow()
					.getAttributes();
			// The dialog is as wide as the screen.
			params.width = (int) (dispaly.getWidth() * 1);
			dlg.getWindow().setAttributes(params);

		} else {
			Toast.makeText(Activity_main.this, "很抱歉，无法获取线型",
					Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * 画可丈量，多段线的封闭问题
	 */
	public void colsbrokenline() {
		// With no recorded points nothing is drawn. Otherwise one line joins the first and last
		// points, and the list is cleared so the next polyline starts fresh.
		if (list_point_coordinate_broken_line.size() > 0) {
			double[] coordinate_broken_line_one = list_point_coordinate_broken_line
					.get(0);
			double[] coordinate_broken_line_two = list_point_coordinate_broken_line
					.get(list_point_coordinate_broken_line.size() - 1);
			// Drawing edits are made between mdrawModifyBegin and mdrawModifyEnd.
			MdrawLib.mdrawModifyBegin("");
			// 闭合
			MdrawLib.mdrawCreateLine(coordinate_broken_line_one[0],
					coordinate_broken_line_one[1],
					coordinate_broken_line_two[0],
					coordinate_broken_line_two[1]);
			MdrawLib.mdrawModifyEnd();
			myview.postInvalidate();
			// 清空
			list_point_coordinate_broken_line.clear();
		}
	}
	//画多段线实时绘制
	public void mdrawbrokenline(double dx_screen,double dy_screen,Canvas canvas) {
		double[] coordinate_broken_line=new double[]{dx_screen,dy_screen};
		// A tap on an existing vertex returns without adding a point or redrawing.
		for (int i = 0; i < list_rokelnine_mdraw.size(); i++) {
			double[] coordinate_broken=list_rokelnine_mdraw.get(i);
			//多段线闭合
			if (coordinate_broken[0]==dx_screen&&coordinate_broken[1]==dy_screen) {
				return;
			}
		}
		list_rokelnine_mdraw.add(coordinate_broken_line);
			Paint p1 = new Paint();
			p1.reset();
			p1.setAntiAlias(true);
			p1.setColor(Color.RED);
			p1.setStyle(Paint.Style.STROKE);
			p1.setTextSize(50);
			Path p = new Path();
			// This is always true after the add above, so even one point builds a path.
			if (list_rokelnine_mdraw.size() >= 1) {
				for (int i = 0; i < list_rokelnine_mdraw.size(); i++) {
					double[] pointcoordinate_one = list_rokelnine_mdraw.get(i);
					if (i == 0) {
						p.moveTo((float) pointcoordinate_one[0],
								(float) pointcoordinate_one[1]);// 第一点
					} else {
						p.lineTo((float) pointcoordinate_one[0],
								(float) pointcoordinate_one[1]);
					}
				}
				// 通过Path类画线
				canvas.drawPath(p, p1);
				myview.postInvalidate();
			}
		}
	
	
	/**
	 * 可丈量：单点必须先在画多义线状态画线
	 */
	public void battleamount_set_dialog(){
		final GeneralFunction generalFunction=new GeneralFunction();
		LayoutInflater factory = LayoutInflater.from(this);
		View dialogview = factory.inflate(R.layout.battleamount_dialog, root);
		final EditText et_battleamount_distance=(EditText)dialogview.findViewById(R.id.et_battleamount_distance);
		Button btn_before=(Button)dialogview.findViewById(R.id.btn_before);
		Button btn_after=(Button)dialogview.findViewById(R.id.btn_after);
		Button btn_left=(Button)dialogview.findViewById(R.id.btn_left);
		Button btn_right=(Button)dialogview.findViewById(R.id.btn_right);
		Button btn_quit=(Button)dialogview.findViewById(R.id.btn_quit);
		final AlertDialog alertDialog=	new AlertDialog.Builder(this).setView(dialogview).create();
		 alertDialog.show();
		 
		 
		 btn_quit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//退出dialog
					alertDialog.dismiss();
				}
			});
		 
		 
		 btn_before.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every direction works the same way. The last measured line runs from point 0
					// to point 1, and the new line starts at point 1. A new id is stored only when
					// it is positive, so the next tap chains from it.
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						// The distance field must hold a number. Double.valueOf throws on empty or
						// non-numeric text, and this handler does not catch it.
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 3, distance);//3前方
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
				}
			});
			btn_after.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 4, distance);//4后方
						
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
					
						
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 1, distance);//1左侧
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
					
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(line_id_list.size()>=1){// 起码有一条线
						int m_line_id = line_id_list.get(line_id_list.size()-1);
						double[] point_coordinate_one = MdrawLib.mdrawGetObjectPoint(m_line_id, 0, 0, 0);
						double[] point_coordinate_two = MdrawLib.mdrawGetObjectPoint(m_line_id, 1, 0, 0);
						double distance = Double.valueOf(et_battleamount_distance.getText().toString());
						// 求出距离上条线的值
						MdrawCadpoint pt = generalFunction.mdrawMeasure( point_coordinate_one[0], point_coordinate_one[1],
								point_coordinate_two[0],point_coordinate_two[1], 2, distance);//2右侧
						MdrawLib.mdrawModifyBegin("");
						int m_lineid = MdrawLib.mdrawCreateLine(point_coordinate_two[0],
								point_coordinate_two[1], pt.x, pt.y);
						//绘制点
						MdrawLib.mdrawCreatePoint( pt.x, pt.y, 0, 15, 1);
						
						MdrawLib.mdrawModifyEnd();
						myview.postInvalidate();
						if(m_lineid>0){
							line_id_list.add(m_lineid);
						}
						
					}else {
						Toast.makeText(Activity_main.this, "先画线方可丈量！", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}
	
	/**
	 * 实时绘制画多段线
	 * 
	 * @param canvas
	 */
	public void mdrawInvalidPolyline(Canvas canvas) {
		// 实现多段线实时效果
		if (this.listVertexOfPolyline.size() > 1) {
			Paint paint = new Paint();
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setTextSize(50);

			Path path = new Path();
			for (int i = 0; i < this.listVertexOfPolyline.size(); i++) {
				double[] dpt = this.listVertexOfPolyline.get(i);
				// Vertices are kept in drawing coordinates and converted on every redraw, so the
				// preview follows pan and zoom. At least two vertices are needed before anything
				// is drawn.
				dpt = MdrawLib.mdrawDrawingtoScreen(dpt[0], dpt[1]);
				if (i == 0)
					path.moveTo((float) dpt[0], (float) dpt[1]);// 第一点
				else
					path.lineTo((float) dpt[0], (float) dpt[1]);

			}
			// 通过Path类画线
			canvas.drawPath(path, paint);
		}
	}
	/**
	 * 画线面（需要实时）
	 */
	public void mdrawpolygon(double dx,double dy,Canvas canvas){
		// A point with either coordinate exactly 0 is ignored and nothing is drawn.
		if(dx==0||dy==0)
			return;
		double[] polygon3D = new double[] {dx, dy};
		list_polygon_mdraw.add(polygon3D);
		Paint p1 = new Paint();
		p1.reset();
		p1.setAntiAlias(true);
		p1.setColor(Color.RED);
		p1.setStyle(Paint.Style.STROKE);
		p1.setTextSize(50);
		Path p = new Path();
		if (list_polygon_mdraw.size() >= 1) {
			for (int i = 0; i < list_polygon_mdraw.size(); i++) {
				double[] pointcoordinate_one = list_polygon_mdraw.get(i);
				if (i == 0) {
					p.moveTo((float) pointcoordinate_one[0],
							(float) pointcoordinate_one[1]);// 第一点
				} else {
					p.lineTo((float) pointcoordinate_one[0],
							(float) pointcoordinate_one[1]);
				}
			}
		}
			// Closing joins the last point back to the first, so the preview is always a filled
			// outline.
			p.close();//封闭图形
			// 通过Path类画线
			canvas.drawPath(p, p1);
			myview.postInvalidate();	
	}
	/**
	 * 画三维线面
	 */
	public void polygon_set_dialog(double x, double y, double z) {
		// This only records the vertex. mdrawsa builds the polygon.
		double[] polygon3D = new double[] {x, y, z};
		list_polygon3D.add(polygon3D);
	}

	public void mdrawsa() {
		// Fewer than three vertices draw nothing. The vertices are flattened into x, y, z triples.
		// For example, 4 vertices give 12 doubles, and vertex 2 fills pts[6..8].
		if (list_polygon3D.size() >= 3) {
			double[] pts = new double[list_polygon3D.size() * 3];
			for (int i = 0; i < list_polygon3D.size(); i++) {
				double[] xyz = list_polygon3D.get(i);
				double dx = xyz[0];
				double dy = xyz[1];
				double dz = xyz[2];
				int j = i * 3;
				pts[j] = dx;
				pts[j + 1] = dy;
				pts[j + 2] = dz;
				Log.e("pts", "index:" + i + ", (" + dx + ", " + dy + ", " + dz
						+ ")");
			}

			// 首先删除图形
			MdrawLib.mdrawDeleteObject(polygon3Did);
			MdrawView.redrawAll();
			// 添加图形
			MdrawLib.mdrawModifyBegin("");
			int id = MdrawLib.mdrawCreatePolygon3D(pts,
					list_polygon3D.size() * 3);
			this.polygon3Did = id;
			MdrawLib.mdrawModifyEnd();
		}
	}
	/**
	 * 计算两点距离
	 */
	public void counttwopointdistance(int x, int y, Canvas canvas) {
		GeneralFunction generalFunction = new GeneralFunction();
		Paint p1 = new Paint();
		p1.setAntiAlias(true);
		p1.setColor(Color.RED);
		p1.setStyle(Paint.Style.STROKE);
		p1.setTextSize(50);
		if (b_ifenddistance == true) {
			// 首先绘制点并且计算距离
			canvas.drawLine((x - 50), y, (x + 50), y, p1);
			canvas.drawLine(x, (y - 50), x, (y + 50), p1);
			canvas.drawCircle(x, y, 50, p1);
			// Both points are converted from screen to drawing coordinates, so the distance is in
			// drawing units. It is rounded to a whole number before display.
			double[] d_distance_coordinate_one = MdrawLib.mdrawScreentoDrawing(
					d_countpointdistance_x_one, d_countpointdistance_y_one);
			double[] d_distance_coordinate_two = MdrawLib.mdrawScreentoDrawing(
					x, y);
			canvas.drawLine((float) d_countpointdistance_x_one,
					(float) d_countpointdistance_y_one, x, y, p1);
			double d_distance = generalFunction.CalcDistance(
					d_distance_coordinate_one[0], d_distance_coordinate_one[1],
					d_distance_coordinate_two[0], d_distance_coordinate_two[1]);
			if (b_ifenddistance == false) {
				d_countpointdistance_x_one = 0;
				d_countpointdistance_y_one = 0;

			} else {
				txt_main_show_state.setText("距离:" + Math.round(d_distance) + "米");
			}
			myview.postInvalidate();

		} else {
			// 第一点的赋值
			b_ifenddistance = true;
			d_countpointdistance_x_one = x;
			d_countpointdistance_y_one = y;
			canvas.drawLine((x - 50), y, (x + 50), y, p1);
			canvas.drawLine(x, (y - 50), x, (y + 50), p1);
			canvas.drawCircle(x, y, 50, p1);
		}
	}
	/**
	 * 计算面积
	 */
	public  void countarea (int x,int y, Canvas canvas){
		// 将屏幕的坐标转化为CAD的坐标
		double[] pointid = MdrawLib.mdrawScreentoDrawing(x, y);
		//记录点
		if (canvas==null) {
		
			// A null canvas means record mode: the tap is stored in drawing coordinates and
			// nothing is drawn. A non-null canvas means draw mode: no point is added.
			list_point_coordinate_are.add(pointid);
			
		} else {
			// 先画点
			Paint p1 = new Paint();
			p1.setAntiAlias(true);
			p1.setColor(Color.RED);
			p1.setStyle(Paint.Style.STROKE);
			p1.setTextSize(50);
			if (list_point_coordinate_are.size() > 0) {
				// Only the most recent recorded point gets the cross marker. Its screen position
				// is recomputed from drawing coordinates, which replaces the x and y passed in.
				double[] pointCad = list_point_coordinate_are.get(list_point_coordinate_are.size() - 1);
				double[] pointScreen = MdrawLib.mdrawDrawingtoScreen(pointCad[0],
						pointCad[1]);
				 x = (int) pointScreen[0];
				 y = (int) pointScreen[1];

				canvas.drawLine(x - 50, y, x + 50, y, p1);
				canvas.drawLine(x, y - 50, x, y + 50, p1);
				canvas.drawCircle(x, y, 50, p1);

			}

			if (list_point_coordinate_are.size() >= 1) {
				
				Path path1 = new Path();
				for (int i = 0; i < list_point_coordinate_are.size(); i++) {
					double[] pointcoordinate_one = list_point_coordinate_are
							.get(i);
					double[] pointcoordinate_ps_one = MdrawLib
							.mdrawDrawingtoScreen(pointcoordinate_one[0],
									pointcoordinate_one[1]);
					if (i == 0) {
						path1.moveTo((float) pointcoordinate_ps_one[0],
								(float) pointcoordinate_ps_one[1]);// 第一点
					} else {
						path1.lineTo((float) pointcoordinate_ps_one[0],
								(float) pointcoordinate_ps_one[1]);
					}
				}
			path1.close();//封闭图形
			// 通过Path类画线
			canvas.drawPath(path1, p1);
			GeneralFunction generalFunction = new GeneralFunction();
			// The area is computed from drawing coordinates of every recorded point. The outline
			// is closed just like the drawn path. The result is rounded for display.
			double are=generalFunction.CalcAreaPloy(list_point_coordinate_are);
			txt_main_show_state.setText("面积:"+ Math.round(are)+"平方"+"米");
			myview.postInvalidate();
			p1.reset();
				}

		
		}

	}
		public void stakeshowdialog() {
			LayoutInflater factory = LayoutInflater.from(this);
			View dialogview = factory.inflate(R.layout.point_stake_dialog,
					root);
			final EditText et_point_stake_x = (EditText) dialogview
					.findViewById(R.id.et_point_stake_x);

			final EditText et_point_stake_y = (EditText) dialogview
					.findViewById(R.id.et_point_stake_y);
			final EditText et_point_stake_h = (EditText) dialogview
					.findViewById(R.id.et_point_stake_h);
			// The fields start with the last accepted stake point, which is 0 for each field until
			// one is set.
			et_point_stake_x.setText(d_point_stake_x + "");
			et_point_stake_y.setText(d_point_stake_y + "");
			et_point_stake_h.setText(d_point_stake_h + "");
		   final Dialog dlg = new AlertDialog.Builder(this)
					.setTitle("设置放样点").setView(dialogview)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
								try {
									// The fields are parsed in the order x, y, h. If a later field
									// fails to parse, the earlier values have already been stored,
									// but no point is created.
									d_point_stake_x = Double.valueOf(et_point_stake_x
											.getText().toString());
									d_point_stake_y = Double.valueOf(et_point_stake_y
											.getText().toString());
									d_point_stake_h = Double.valueOf(et_point_stake_h
											.getText().toString());
									//绘制点
									MdrawLib.mdrawCreatePoint(
											d_point_stake_x,
											d_point_stake_y, d_point_stake_h, 25, 3);
									MdrawView.redrawAll();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Click Cancel

								}
							}).create();
			dlg.show();

		}

	
	
	
	
	
	
	}
