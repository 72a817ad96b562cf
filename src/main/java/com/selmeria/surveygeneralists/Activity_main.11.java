package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("ShowToast")
public class Activity_main extends Activity {

	public static MdrawView myview = null;
	
	public TextView txt_main_show_state;
	
	private Context context = null;
	private String selectedItem = "";
	
	private ViewGroup root = null;
	
	public View_gps_autocollect viewGpsAutoCollect = null;
	
	public double[] dConnectingTwoPointsCoord = null;
	
//点放样参数	
	public double d_point_stake_x = 0.0;
	public double d_point_stake_y = 0.0;
	public double d_point_stake_h = 0.0;
	
//线放样参数	
	//设置桩点数
	private int stakevalue = 0;
	//打桩状态
	private boolean b_linepilestatus = false;
	//距离已知状态
	private boolean b_linedistancestatus = false;
	//桩点坐标列表
	private List<double[]> list_coordinate = new ArrayList<double[]>();
	
	
	/**
	 * 函数功能：点放样函数，根据当前点与放样点的位置关系，提示前后或左右移动的距离
	 */
	public void mdrawstakePoint(double dx1, double dy1, double dz1, double dx2, double dy2, double dz2)
	{
		GeneralFunction generalFunction = new GeneralFunction();
		//两点间的距离
		double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
		//计算当前点跟设定桩点的距离
		double d_distance_two = Math.sqrt((dx1 - d_point_stake_x)*(dx1 - d_point_stake_x) + (dy1 - d_point_stake_y)*(dy1 - d_point_stake_y));
		
		// Distance from the base point to the current point, minus distance from the current point
		// to the stake. Its sign chooses the forward or backward prompt.
		double d_difference = d_distance - d_distance_two;
		
		int flag = generalFunction.Angleleftorright(dx2, dy2, dx1, dy1, d_point_stake_x, d_point_stake_y);
		Log.e("flag:",flag + "");
		DecimalFormat df = new DecimalFormat( "#0.##" );
		//当前点在桩点的前后面
		if(flag == 00){
			if(d_difference > 0){
				txt_main_show_state.setText("往前走" + df.format(Math.abs(d_difference)) + "米");
			}else if(d_difference < 0){
				txt_main_show_state.setText("往后走" + df.format(Math.abs(d_difference)) + "米");
			}else if(d_difference == 0){
				// This is exact double equality, so the point is created only when the two
				// distances match to the last bit.
				txt_main_show_state.setText("该点是寻找放样点");
				MdrawLib.mdrawCreatePoint(d_point_stake_x, d_point_stake_y, d_point_stake_h, 12, 4); 
			}
		}else{
			//在桩点的左右两边,1往左走，2往右走
			if(1 == flag){
				//这时y坐标的差等于d_point_stake_y - dy2
				double distance = Math.abs(d_point_stake_y - dy2);
				txt_main_show_state.setText("往左走" + df.format(distance) + "米");
			}else if(2 == flag){
				double distance = Math.abs(d_point_stake_y - dy2);
				txt_main_show_state.setText("往右走" + df.format(distance) + "米");
			}
		}
	}
	
	/**
	 * 函数功能:弹出参数设置框，进行参数设置
	 */
	@SuppressWarnings("static-access")
	public void mdrawstakelineDialog(final double dx1, final double dy1, final double dz1, final double dx2, final double dy2, final double dz2, final double d_distance)
	{
		LayoutInflater factory = LayoutInflater.from(this);
		final View dialogview = factory.inflate(R.layout.line_stake_dialog, root);
		
		final RadioGroup rg_main_line_stake = (RadioGroup)dialogview.findViewById(R.id.rg_main_line_stake);
		//通过标识符得到两个单选按钮
		final RadioButton rg_line_stake_count = (RadioButton)dialogview.findViewById(R.id.rb_line_stake_count);
		final RadioButton rg_line_stake_distance = (RadioButton)dialogview.findViewById(R.id.rb_line_stake_distance);
		
		//两个编辑框
		final EditText et_line_stake_count = (EditText)dialogview.findViewById(R.id.et_line_stake_count);
		final EditText et_line_stake_distance = (EditText)dialogview.findViewById(R.id.et_line_stake_distance);
		
		//判断第一个按钮是否被选中，为真，第二个按钮置成false，以此类推
		if(rg_line_stake_count.isChecked()){
			rg_line_stake_distance.setChecked(false);
			et_line_stake_count.setVisibility(dialogview.VISIBLE);
			et_line_stake_distance.setVisibility(dialogview.GONE);
		}if(rg_line_stake_distance.isChecked()){
			rg_line_stake_count.setChecked(false);
			et_line_stake_count.setVisibility(dialogview.GONE);
			et_line_stake_distance.setVisibility(dialogview.VISIBLE);
		}
		
		rg_main_line_stake.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//判断第一个按钮是否被选中，为真，第二个按钮置成false，以此类推
				if(rg_line_stake_count.isChecked()){
					rg_line_stake_distance.setChecked(false);
					et_line_stake_count.setVisibility(dialogview.VISIBLE);
					et_line_stake_distance.setVisibility(dialogview.GONE);
				}else if(rg_line_stake_distance.isChecked()){
					rg_line_stake_count.setChecked(false);
					et_line_stake_count.setVisibility(dialogview.GONE);
					et_line_stake_distance.setVisibility(dialogview.VISIBLE);
				}
			}
		});
		
		AlertDialog dlg = new AlertDialog.Builder(this)
		.setTitle("设置距离放样")
		.setView(dialogview)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				// 确定放样平距
				double xs, ys, ns, d_radian, d_angle;
				xs = dx2 - dx1;
				ys = dy2 - dy1;
				// When xs is 0, ys is non-zero because mdrawstakeline only opens this dialog for
				// d_distance > 0. The division then gives ±Infinity and atan returns ±90°, so a
				// due-north or due-south line still gets a bearing.
				ns = ys / xs;
				d_radian = 0;
				d_angle = 0;
				// Each quadrant offset puts the bearing in [0°, 360°). For example, xs=-1, ys=-1
				// gives atan(1)=45°, plus 180 is 225°. xs=1, ys=-1 gives -45° plus 360, which is
				// 315°. xs=-1, ys=1 gives -45° plus 180, which is 135°.
				if (xs < 0 && ys < 0) {// 第三象限 d_angle=180+tan(y/x)180/PI
					d_angle = d_angle + 180;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				} else if (xs < 0 && ys >= 0) {// 第四象限 d_angle=180+tan(y/x)180/PI
					d_angle = d_angle + 180;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				} else if (xs >= 0 && ys >= 0) {// 第一象限 d_angle=0+tan(y/x)180/PI
					d_angle = d_angle + 0;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				} else if (xs >= 0 && ys < 0) {// 第二象限 d_angle=360+tan(y/x)180/PI
					d_angle = d_angle + 360;
					d_radian = d_angle + Math.atan(ns) * 180 / Math.PI;
				}
				// The bearing is kept in degrees until here because the quadrant offsets are in
				// degrees. Math.cos and Math.sin below need radians.
				d_radian = (d_radian) * (Math.PI / 180);
				//点数放样
				if(rg_line_stake_count.isChecked()){
					b_linepilestatus = true;
					// Integer.valueOf throws NumberFormatException on an empty or non-numeric
					// entry. A count of 0 makes the spacing infinite, and the loop then adds no
					// points.
					stakevalue = Integer.valueOf(et_line_stake_count.getText().toString());
					// The stakes are evenly spaced and the last one lands at the full line length.
					// For example, a length of 100 with 4 stakes gives a spacing of 25 and points
					// at 25, 50, 75 and 100.
					double b_pile_distance = d_distance/stakevalue;
					for(int i =1; i <= stakevalue; i++){
						double[] coordinate = new double[2];
						// Each point is cos/sin of the bearing times its distance. The points are
						// appended to whatever list_coordinate already holds.
						double px = Math.cos(d_radian)*(i*b_pile_distance);
						double py = Math.sin(d_radian)*(i*b_pile_distance);
						coordinate[0] = px;
						coordinate[1] = py;
						list_coordinate.add(coordinate);
					}
					
				}else if(rg_line_stake_distance.isChecked()){//距离放样
					b_linedistancestatus = true;
					stakevalue = Integer.valueOf(et_line_stake_distance.getText().toString());
					// In distance mode a single stake sits stakevalue metres along the bearing. It
					// reuses the point-stake fields that mdrawstakepilescount reads.
					d_point_stake_x = Math.cos(d_radian)*stakevalue;
					d_point_stake_y = Math.sin(d_radian)*stakevalue;
				}
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				// Cancel turns off both modes, so mdrawstakepilescount then gives no guidance.
				b_linepilestatus = false;
				b_linedistancestatus = false;
			}
		})
		.create();
		dlg.show();
	}
	
	/**
	 * 函数作用，进行线放样的主函数，供其它函数进行调用
	 */
	public void mdrawstakeline(double dx1, double dy1, double dz1, double dx2, double dy2, double dz2) {
		double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
		// A zero-length line has no bearing, so no dialog is shown. Auto-collect is still enabled
		// below in either case.
		if(d_distance > 0){
			mdrawstakelineDialog(dx1, dy1, dz1, dx2, dy2, dz2, d_distance);
		}
		viewGpsAutoCollect.setBAutoCollectEnableAddPoint(true);
	}
	
	
	/**
	 * 函数功能:找到当前桩点的坐标，判断当前点在桩点的前后或左右，并提示移动距离
	 * @param dx1,dy1,dz1,测量点坐标
	 * @param dx2,dy2,dz2,基准点坐标
	 */
	public void mdrawstakepilescount(double dx1, double dy1, double dz1, double dx2, double dy2, double dz2) {
		//目标桩位坐标
		GeneralFunction generalFunction = new GeneralFunction();
		int flag = -1;
		
		if(b_linepilestatus){
			//桩号从1开始，列表下标从0开始
			double[] coordinate = list_coordinate.get(Integer.valueOf(selectedItem) - 1);
			//进行左右偏的判断
			flag = generalFunction.Angleleftorright(dx2, dy2, dx1, dy1, coordinate[0], coordinate[1]);
			//两点间的距离
			double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
			//计算当前点跟设定桩点的距离
			double d_distance_two = Math.sqrt((dx1 - coordinate[0])*(dx1 - coordinate[0]) + (dy1 - coordinate[1])*(dy1 - coordinate[1]));
			
			double d_difference = d_distance - d_distance_two;
			
			DecimalFormat df = new DecimalFormat( "#0.##" );
			//当前点在桩点的前后面
			if(flag == 00){
				if(d_difference > 0){
					txt_main_show_state.setText("往前走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference < 0){
					txt_main_show_state.setText("往后走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference == 0){
					txt_main_show_state.setText("该点是寻找的放样点！");
					MdrawLib.mdrawCreatePoint(coordinate[0], coordinate[1], 0, 12, 3); 
				}
			}else{
				//在桩点的左右两边,1往左走，2往右走
				if(1 == flag){
					//这时y坐标的差等于coordinate[1] - dy2
					double distance = Math.abs(coordinate[1] - dy2);
					txt_main_show_state.setText("往左走" + df.format(distance) + "米");
				}else if(2 == flag){
					double distance = Math.abs(coordinate[1] - dy2);
					txt_main_show_state.setText("往右走" + df.format(distance) + "米");
				}
			}
			
		}else if(b_linedistancestatus){
			//进行左右偏的判断
			flag = generalFunction.Angleleftorright(dx2, dy2, dx1, dy1, d_point_stake_x, d_point_stake_y);
			//两点间的距离
			double d_distance = Math.sqrt((dx1 - dx2)*(dx1 - dx2) + (dy1 - dy2)*(dy1 - dy2));
			//计算当前点跟设定桩点的距离
			double d_distance_two = Math.sqrt((dx1 - d_point_stake_x)*(dx1 - d_point_stake_x) + (dy1 - d_point_stake_y)*(dy1 - d_point_stake_y));
			
			double d_difference = d_distance - d_distance_two;
			
			DecimalFormat df = new DecimalFormat( "#0.##" );
			//当前点在桩点的前后面
			if(flag == 00){
				if(d_difference > 0){
					txt_main_show_state.setText("往前走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference < 0){
					txt_main_show_state.setText("往后走" + df.format(Math.abs(d_difference)) + "米");
				}else if(d_difference == 0){
					txt_main_show_state.setText("该点是寻找放样点！");
					MdrawLib.mdrawCreatePoint(d_point_stake_x, d_point_stake_y, 0, 12, 3); 
				}
			}else{
				//在桩点的左右两边,1往左走，2往右走
				if(1 == flag){
					//这时y坐标的差等于d_point_stake_y - dy2
					double distance = Math.abs(d_point_stake_y - dy2);
					txt_main_show_state.setText("往左走" + df.format(distance) + "米");
				}else if(2 == flag){
					double distance = Math.abs(d_point_stake_y - dy2);
					txt_main_show_state.setText("往右走" + df.format(distance) + "米");
				}
			}
		}
		viewGpsAutoCollect.setBAutoCollectEnableAddPoint(true);
	}

	
	/**
	 * 功能描述：选择桩号
	 */
	public void mdrawstakepiles()
	{
		// The stake picker only makes sense after count mode has filled list_coordinate, so the
		// dialog is shown only in that mode.
		if(b_linepilestatus){
			LayoutInflater factory = LayoutInflater.from(this);
			View dialogview = factory.inflate(R.layout.piles_stake_dialog, root);
			//通过id找到spinnder控件
			Spinner sp_piles_stake = (Spinner)dialogview.findViewById(R.id.sp_piles_stake);
			
			//新建adapter对象，用来绑定数据源
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
					android.R.layout.simple_spinner_item);
			// The labels run from "1" to stakevalue, matching the 1-based numbers that
			// mdrawstakepilescount turns back into list indices.
			for(int i = 1; i <= stakevalue ; i++){
				adapter.add(i + "");
			}
			
			//spinner设置数据
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//spinner设置adapter
			sp_piles_stake.setAdapter(adapter);
			//选中桩号后更新状态显示
			sp_piles_stake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
				public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3)
				{
					String newSelectedItem = arg0.getItemAtPosition(arg2).toString();
					// This logs the previous selection, because the assignment happens after it.
					Log.e("selectedItem:", selectedItem);
					selectedItem = newSelectedItem;
					txt_main_show_state.setText("当第" + selectedItem + "桩！");
				}
				
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			AlertDialog dlg = new AlertDialog.Builder(this)
			.setTitle("设置桩点数")
			.setView(dialogview)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				// OK has nothing to do here, because the listener already stored the choice in
				// selectedItem.
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.create();
			dlg.show();
		}
	}
	
	/**
	 * 功能描述：函数功能，画测站点的主函数，供其它函数进行调用
	 */
	public void mdrawcanvasstations(Canvas canvas, double dx1, double dy1) {
		//画出测站点位置
		Paint p1 = new Paint();
		p1.setAntiAlias(true);
		p1.setColor(Color.RED);
		p1.setStyle(Paint.Style.STROKE);
		p1.setTextSize(50);
		// The mark is a cross with 50 px arms and a 50 px circle, with the label 100 px below the
		// centre.
		canvas.drawLine((float)(dx1-50), (float)dy1, (float)(dx1+50), (float)dy1, p1);
		canvas.drawLine((float)dx1, (float)(dy1-50), (float)dx1, (float)(dy1+50), p1);
		canvas.drawCircle((float)dx1, (float)dy1, (float)50, p1);
		canvas.drawText("测站点", (float)dx1, (float)(dy1+100), p1);
		// postInvalidate only queues a redraw, so it may be called off the UI thread.
		myview.postInvalidate();
	}

	/**
	 * 功能描述：画棱镜的主函数，供其它函数进行调用
	 */
	public void mdrawcanvasPrism(Canvas canvas, double dx2, double dy2) {
		//画出反射器位置
		Paint p2 = new Paint();
		p2.setAntiAlias(true);
		p2.setColor(Color.RED);
		p2.setStyle(Paint.Style.STROKE);
		p2.setTextSize(50);
		canvas.drawLine((float)(dx2-50), (float)dy2, (float)(dx2+50), (float)dy2, p2);
		canvas.drawLine((float)dx2, (float)(dy2-50), (float)dx2, (float)(dy2+50), p2);
		canvas.drawCircle((float)dx2, (float)dy2, (float)50, p2);
		canvas.drawText("棱镜架点", (float)dx2, (float)(dy2+100), p2);
		myview.postInvalidate();
	}
	
	/**
	 * 功    能：获取当前截屏
	 * 参    数：无
	 * 输入参数：无
	 * 返 回 值：无
	 * 抛    出：无
	 */
	//保存的图片类型是PNG的
	private void GetandSaveCurrentImage()  
	{  
	    //1.构建Bitmap  
	    WindowManager windowManager = getWindowManager();  
	    Display display = windowManager.getDefaultDisplay();  
	    int w = display.getWidth();  
	    int h = display.getHeight();  
	     
	  
	    Bitmap Bmp = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );  
	      
	    //2.获取屏幕  
	    View decorview = this.getWindow().getDecorView();  
	    // The drawing cache must be enabled before getDrawingCache, or no bitmap of the window is
	    // produced. The bitmap created above is replaced by the cached one.
	    decorview.setDrawingCacheEnabled(true);  
	    Bmp = decorview.getDrawingCache();  
	     
	    String SavePath = getSDCardPath()+"/SurveyGeneralists_cainiao/ScreenImages";  
		      
	    //3.保存Bitmap  
	    try {  
	        File path = new File(SavePath);  
	        //文件   
			Date now = new Date();
			// File names have one-second resolution. Two captures in the same second reuse one
			// path, and FileOutputStream overwrites the earlier file.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy_MM_dd HH_mm_ss", Locale.getDefault());
			String str_datetime =  dateFormat.format(now);
	        String filepath = SavePath + "/" + str_datetime + ".png"; 
	        File file = new File(filepath);  
	        if(!path.exists()){  
	            path.mkdirs();  
	        }  
	        if(!file.exists()){  
	            file.createNewFile();  
	        }  
	          
	        FileOutputStream fos = new FileOutputStream(file);  
	        if(fos != null){  
	            // PNG is lossless, so Android ignores the quality value 90 for this format.
	            Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);  
	            fos.flush();  
	            fos.close();  
	            Toast.makeText(this, filepath, Toast.LENGTH_LONG).show();
	        }  
	    } catch (Exception e) {  
	        // Any failure is only printed. The user gets no toast in that case.
	        e.printStackTrace();  
	    }  
	  
	}  
	
	/**
	 * 功    能：获取外置存储卡路径
	 * 参    数：无 
	 * 输入参数：无
	 * 返 回 值：String
	 * 抛    出：无
	 */
	private String getSDCardPath()   
    {   
        File sdcardDir = null;  
       //判断SDcard是否存在   
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);      
        if(sdcardExist)   
        {                               
           //获取根目录   
           sdcardDir = Environment.getExternalStorageDirectory();  
         }   
        return sdcardDir.toString();  
   }

	/**
	 * 功    能：点击处拾取实体，若为点则打开点属性设置对话框
	 * 参    数：int x, int y 屏幕坐标
	 * 返 回 值：无
	 * 抛    出：无
	 */
	public void getentitytype(int x, int y) {
		GeneralFunction generalFunction = new GeneralFunction();
		//屏幕坐标拾取点
		int m_sp2px = generalFunction.sp2px(this, 20);
		//通过屏幕坐标拾取实体，得到对应的实体编号
		//矩形框左下角取坐标，控制拾取范围大小
		double[] pointcoordinate_one = MdrawLib.mdrawScreentoDrawing(x - m_sp2px, y + m_sp2px);
		//矩形框右上角取坐标，控制拾取范围大小
		double[] pointcoordinate_two = MdrawLib.mdrawScreentoDrawing(x + m_sp2px, y - m_sp2px);
		// 选中对象
		MdrawLib.mdrawRectSelect(pointcoordinate_one[0], pointcoordinate_one[1], 
				pointcoordinate_two[0], pointcoordinate_two[1], 0, true);
		//获取点线虚三种类型的id数组
		int[] elementid = MdrawLib.mdrawGetObjectIDArray(-2, 0, "");
		//判断是否获取实体ID数组
		if(elementid != null && elementid.length > 0){
			// Only the first selected object is checked. Type 0 is handled as a point here, and
			// type 1 as a line in getentitylinetype.
			int elementtype = MdrawLib.mdrawGetObjectType(elementid[0]);
			//判断是点还是线，如果是点，进行以下操作
			if(elementtype == 0){
				attributequery_point_set_dialog(elementid[0]);
			}
		}else{
			Toast.makeText(this, "很抱歉，无法查询点属性！", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 *  功    能：获取实体的类型，进行点 线连接的选中
	 *  输入参数：int x, int y 屏幕坐标
	 *  返 回 值：无
	 *  抛    出：无
	 */
	public void getEntityTypeByConnectingTwoPoints(int x, int y){
		GeneralFunction generalFunction = new GeneralFunction();
		//屏幕坐标拾取点
		int m_sp2px = generalFunction.sp2px(this, 20);
		//通过屏幕坐标拾取实体，得到对应的实体编号
		//矩形框左下角取坐标，控制拾取范围大小
		double[] pointcoordinate_one = MdrawLib.mdrawScreentoDrawing(x - m_sp2px, y + m_sp2px);
		//矩形框右上角取坐标，控制拾取范围大小
		double[] pointcoordinate_two = MdrawLib.mdrawScreentoDrawing(x + m_sp2px, y - m_sp2px);
		// 选中对象
		MdrawLib.mdrawRectSelect(pointcoordinate_one[0], pointcoordinate_one[1], 
				pointcoordinate_two[0], pointcoordinate_two[1], 0, true);
		//获取点线虚三种类型的id数组
		int[] elementid = MdrawLib.mdrawGetObjectIDArray(-2, 0, "");
		//判断是否获取实体ID数组
		if(elementid != null && elementid.length > 0){
			int elementtype = MdrawLib.mdrawGetObjectType(elementid[0]);
			//判断是点还是线，如果是点，进行以下操作
			if(elementtype == 0){
				try {
					// Only positive object ids are used to read coordinates.
					if(elementid[0] > 0){
						final double[] dCurrentSelected = MdrawLib.mdrawGetObjectPoint(elementid[0], 0, 0, 0);
						// The first tap stores a point and waits. A second tap on a point with
						// different x or y draws the line. Tapping the same point again leaves the
						// first point pending.
						if(dConnectingTwoPointsCoord == null){
							dConnectingTwoPointsCoord = dCurrentSelected;
							Toast.makeText(context, "请选择将要连线的第二点", Toast.LENGTH_LONG).show();
						}
						else if((dCurrentSelected[0] != dConnectingTwoPointsCoord[0]) || 
								(dCurrentSelected[1] != dConnectingTwoPointsCoord[1]))
						{
							// The line creation is placed between mdrawModifyBegin and
							// mdrawModifyEnd, so both calls pair up on every path that reaches
							// here.
							MdrawLib.mdrawModifyBegin("");
							// A 3D line is drawn only if both points carry a z value. Otherwise a
							// 2D line is drawn.
							if(dCurrentSelected.length >= 3 && dConnectingTwoPointsCoord.length >= 3){
								MdrawLib.mdrawCreateLine3D(dCurrentSelected[0], dCurrentSelected[1], dCurrentSelected[2],
										dConnectingTwoPointsCoord[0], dConnectingTwoPointsCoord[1], dConnectingTwoPointsCoord[2]);
							}
							else
							{
								MdrawLib.mdrawCreateLine(dCurrentSelected[0], dCurrentSelected[1], dConnectingTwoPointsCoord[0], dConnectingTwoPointsCoord[1]);
							}
							
							// This clears the pending point so the next tap starts a new pair.
							dConnectingTwoPointsCoord = null;
							MdrawLib.mdrawModifyEnd();
							Toast.makeText(context, "完成连线，请选择下个将要连线的第一点", Toast.LENGTH_LONG).show();
							
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
		}else{
			Toast.makeText(this, "很抱歉，无法查询点属性！", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 功    能：获取选中实体类型，若为线则打开线属性设置对话框
	 * 参    数：无
	 * 返 回 值：无
	 * 抛    出：无
	 */
	public void getentitylinetype() {
		//设置被选中的状态
		MdrawLib.mdrawSettool(-300, "", 1);
		int[] elementid = MdrawLib.mdrawGetObjectIDArray(-2, 0, "");
		if(elementid != null && elementid.length > 0){
			// Every line in the current selection gets its own attribute dialog. Points and other
			// types are skipped.
			for(int i = 0 ;i < elementid.length; i++){
				int elementtype = MdrawLib.mdrawGetObjectType(elementid[i]);
				if(1 == elementtype){
					attributequery_line_set_dialog(elementid[i]);
				}
			}
		}
	}
}
