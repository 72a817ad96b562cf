package com.TalleRio.Lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.selmeria.instrument.Instrument;
import com.selmeria.surveygeneralists.Aapplication;
import com.selmeria.surveygeneralists.Activity_main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawing sheet. Taps go to the kernel while a kernel tool is set (as a left-button-up at
 * the drawing point) and to Activity_main's hooks of the checked mode; a drag with the pan tool
 * (-100) pans the view. onDraw paints the previews and marks of the active mode; the kernel
 * itself draws nothing here.
 */
public class MdrawView extends View {

	/** The live view, set by the constructor. */
	public static MdrawView mdrawView = null;
	/** Images inserted into the drawing; the kernel refers to them by 1-based index. */
	public static List<Bitmap> userImageList = new ArrayList<Bitmap>();

	public Activity_main m_main = null;
	/** Screen position of the last tap; Activity_main sets both to 0 when a mode starts or ends. */
	public float mdraw_dx = 0F;
	public float mdraw_dy = 0F;

	// 点击尚未绘制（折线/多边形的顶点只在点击后的第一次绘制时添加）
	private boolean bTap = false;
	// 测距：最后一次点击是第二点（画线）
	private boolean bRangingLine = false;
	// 平移：上一个触摸位置
	private float fLastX = 0F;
	private float fLastY = 0F;

	public MdrawView(Activity_main main) {
		super(main);
		m_main = main;
		mdrawView = this;
	}

	public static void redrawAll() {
		if (mdrawView != null)
			mdrawView.postInvalidate();
	}

	/**
	 * Preview image of a block: the png unpacked from images.zip, or "" if there is none.
	 */
	public String GetImageByBlockName(String name, int w, int h) {
		String strFile = Activity_main.SYSTEM_DIR + "photo/images/" + name + ".png";
		if (new File(strFile).exists())
			return strFile;
		return "";
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int nTool = MdrawLib.mdrawGetToolID();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fLastX = x;
			fLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// 平移：按手指移动的图面距离平移视图
			if (nTool == MdrawDef.TOOL_PAN_VIEW) {
				double[] dFrom = MdrawLib.mdrawScreentoDrawing(fLastX, fLastY);
				double[] dTo = MdrawLib.mdrawScreentoDrawing(x, y);
				MdrawLib.mdrawPanView(dTo[0] - dFrom[0], dTo[1] - dFrom[1]);
				fLastX = x;
				fLastY = y;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (nTool != MdrawDef.TOOL_PAN_VIEW)
				doTap(nTool, x, y);
			break;
		}
		return true;
	}

	private void doTap(int nTool, float x, float y) {
		double[] dPt = MdrawLib.mdrawScreentoDrawing(x, y);
		if (nTool != MdrawDef.TOOL_NONE)
			MdrawLib.mdrawDealEventEx(MdrawDef.MOUSE_LBUTTONUP, dPt[0], dPt[1]);

		if (m_main.rdb_tools_main_tool_area_two.isChecked())
			m_main.countarea((int) x, (int) y, null);// 记录点
		else if (m_main.rdb_tools_main_tool_find_three.isChecked())
			m_main.getentitytype((int) x, (int) y);
		else if (m_main.rdb_tools_main_tool_line_find_three.isChecked())
			m_main.getentitylinetype();
		else if (m_main.rdb_tools_main_connecting_two_points.isChecked())
			m_main.getEntityTypeByConnectingTwoPoints((int) x, (int) y);
		else if (m_main.rdb_tools_main_create_pointandline_two.isChecked())
			m_main.mdrawpointandlinedialog(dPt[0], dPt[1], 0);

		// 测距、折线、多边形在onDraw中处理
		mdraw_dx = x;
		mdraw_dy = y;
		bTap = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (m_main == null)
			return;

		m_main.mdrawInvalidPolyline(canvas);

		if (m_main.rdb_tools_main_create_polyline_two.isChecked()) {
			if (bTap)
				m_main.mdrawbrokenline(mdraw_dx, mdraw_dy, canvas);
			else
				drawScreenPath(canvas, m_main.list_brokenline_mdraw, false);
		}
		if (m_main.rdb_tools_main_create_polygon_two.isChecked()) {
			if (bTap)
				m_main.mdrawpolygon(mdraw_dx, mdraw_dy, canvas);
			else
				drawScreenPath(canvas, m_main.list_polygon_mdraw, true);
		}
		if (m_main.rdb_tools_main_tool_ranging_two.isChecked()) {
			// 第一点只在点击时记录；之后的重绘只重画到第二点的线
			if (bTap)
				bRangingLine = m_main.b_ifenddistance;
			if (bTap || (bRangingLine && (mdraw_dx != 0 || mdraw_dy != 0)))
				m_main.counttwopointdistance((int) mdraw_dx, (int) mdraw_dy, canvas);
		}
		if (m_main.rdb_tools_main_tool_area_two.isChecked())
			m_main.countarea((int) mdraw_dx, (int) mdraw_dy, canvas);

		// 测站点、棱镜架点
		if (m_main.b_ifprism_point) {
			Instrument instrument = ((Aapplication) m_main.getApplication()).getInstrument();
			double[] dStation = MdrawLib.mdrawDrawingtoScreen(instrument.dStationX, instrument.dStationY);
			m_main.mdrawcanvasstations(canvas, dStation[0], dStation[1]);
			double[] dPrism = MdrawLib.mdrawDrawingtoScreen(m_main.d_prism_Point_x, m_main.d_prism_Point_y);
			m_main.mdrawcanvasPrism(canvas, dPrism[0], dPrism[1]);
		}
		bTap = false;
	}

	// 按屏幕坐标画红色预览线
	private void drawScreenPath(Canvas canvas, List<double[]> list, boolean bClose) {
		if (list.size() < 1)
			return;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		Path path = new Path();
		for (int i = 0; i < list.size(); i++) {
			double[] dpt = list.get(i);
			if (i == 0)
				path.moveTo((float) dpt[0], (float) dpt[1]);
			else
				path.lineTo((float) dpt[0], (float) dpt[1]);
		}
		if (bClose)
			path.close();
		canvas.drawPath(path, paint);
	}
}
