/*
 * Draws a satellite sky plot centred in the view: a filled blue disk, a yellow rim, five dashed
 * rings, a red cross, a north label and one numbered green marker per visible satellite. The
 * constructor sizes everything from the measured size of an empty TextView, and onDraw reuses one
 * Paint and one Rect. setGpsContent stores the data and calls invalidate so onDraw runs again.
 * Because onDraw changes the Paint's dash, colour, style and anti-aliasing step by step, each
 * drawing step sets the Paint state it needs first.
 */
package com.selmeria.surveygeneralists;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.selmeria.instrument.GpsContent;
import com.selmeria.instrument.GpsContent.Satellite;

public class View_gps_graphics extends View {

	private GpsContent gpsContent = null;
	
	private Paint paint = null;
	private PathEffect PathEffects = null;
	private FontMetrics fontMetrics = null;
	private int nTextViewHeight = 0;
	private int nWidth = 0;
	private int nGpsRadius = 0;
	private Rect rectText = null;
	
	// 北方
	private String strNorth = "N ↑";
	private int nNorthTextLen = 0;

	public View_gps_graphics(Context context) {		
		super(context);

		// Measuring with UNSPECIFIED specs gives the natural size of an empty TextView in the
		// default text size.
		TextView tv = new TextView(context);//这个对象只是为了获取文字宽度和长度
		int widhtMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		tv.measure(widhtMS, heightMS);

		// The larger measured side becomes the size unit: the dial is 11 units wide, and a
		// satellite marker's radius is 0.67 of a unit.
		nTextViewHeight = Math.max(tv.getMeasuredWidth(), tv.getMeasuredHeight());
		nWidth = nTextViewHeight * 11;
		nGpsRadius = (int) (nTextViewHeight * .67);
		
		paint = new Paint();
		paint.setAntiAlias(true);

		// 虚线设置
		PathEffects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		paint.setPathEffect(PathEffects);

		paint.setTextSize(tv.getTextSize());
		fontMetrics = paint.getFontMetrics();
		
		// These bounds are overwritten before each use in onDraw.
		rectText = new Rect(50, 50, 1000, 200);
		// The extra pixel is a margin so the label is not clipped.
		nNorthTextLen = (int)paint.measureText(strNorth) + 1;
	}

	public void setGpsContent(GpsContent gpsContent) {
		this.gpsContent = gpsContent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int nViewWidth = getWidth();
		int nViewHeight = getHeight();
		int nViewCx = nViewWidth / 2;
		int nViewCy = nViewHeight / 2;
		
		int nRadius = nWidth / 2;

		paint.setTextAlign(Align.CENTER);
		
		//先画个蓝色大圆出来
		paint.setColor(Color.argb(255, 0, 100, 200));
		paint.setStyle(Style.FILL);
		canvas.drawCircle(nViewCx, nViewCy, nRadius, paint);
		
		// 画出外圈黄色边框
		paint.setPathEffect(null);
		paint.setColor(Color.YELLOW);
		paint.setStyle(Style.STROKE);
		canvas.drawCircle(nViewCx, nViewCy, nRadius, paint);
		
		// 画出内圈黄色虚线
		paint.setPathEffect(PathEffects);		
		// The rings are at 5/6 to 1/6 of the radius, so with radius 120 they fall at 100, 80, 60,
		// 40 and 20 px.
		canvas.drawCircle(nViewCx, nViewCy, (int) (nRadius * 5 / 6.0), paint);
		canvas.drawCircle(nViewCx, nViewCy, (int) (nRadius * 4 / 6.0), paint);
		canvas.drawCircle(nViewCx, nViewCy, (int) (nRadius * 3 / 6.0), paint);
		canvas.drawCircle(nViewCx, nViewCy, (int) (nRadius * 2 / 6.0), paint);
		canvas.drawCircle(nViewCx, nViewCy, (int) (nRadius * 1 / 6.0), paint);
		
		//画十字线
		paint.setPathEffect(null);
		// Anti-aliasing is off for the cross lines and is turned back on before the text, so it is
		// on when the next frame starts.
		paint.setAntiAlias(false);
		paint.setColor(Color.RED);
		paint.setStyle(Style.FILL);
		
		//画横线
		canvas.drawLine(nViewCx - nRadius, nViewCy, nViewCx + nRadius, nViewCy, paint);
		//画竖线
		canvas.drawLine(nViewCx, nViewCy - nRadius, nViewCx, nViewCy + nRadius, paint);		
		
		//画出北方
		rectText.set(nViewCx - nRadius, nViewCy - nRadius, nViewCx - nRadius + nNorthTextLen, nViewCy - nRadius +  + nTextViewHeight);
		// This baseline centres the text vertically in the box, since fontMetrics.top is negative.
		// For example, a 40 px box with top -30 and bottom 8 gives (40-38)/2+30, so the baseline
		// is 31 px below the box top.
		int nBaseline = (int) (rectText.top + (rectText.bottom - rectText.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
		
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(255, 70, 120, 172));
		paint.setStyle(Style.FILL);
		paint.setTextAlign(Align.CENTER);
		canvas.drawText(strNorth, rectText.centerX(), nBaseline, paint);
		
		//画每个卫星
		if (gpsContent != null) {
			try {
				for (Integer nIndex : gpsContent.getAlSatelliteNumVisible()) {
					// Visible satellite numbers start at 1, so number n is read from position n-1
					// of the full list.
					Satellite satellite = gpsContent.getAlSatelliteAll().get(nIndex - 1);
					// 获取卫星相对当前站的xy坐标，东为正，北为负
					double dGpsEleInDeg = nRadius / 90. * (90 - satellite.getDEleInDeg());
					double dAzimuth = satellite.getDAzimuth() * Math.PI / 180.0;
					// Azimuth 0 points up and 90° points right, and y is negated because screen y
					// grows downward.
					int nGpsCx = (int) (dGpsEleInDeg * Math.sin(dAzimuth));
					int nGpsCy = -(int) (dGpsEleInDeg * Math.cos(dAzimuth));
					// 转移坐标轴
					nGpsCx += nViewCx;
					nGpsCy += nViewCy;
					// 画外圆
					paint.setColor(Color.GREEN);
					paint.setStyle(Style.FILL);
					canvas.drawCircle(nGpsCx, nGpsCy, nGpsRadius, paint);
					// 画白边
					paint.setColor(Color.WHITE);
					paint.setStyle(Style.STROKE);
					canvas.drawCircle(nGpsCx, nGpsCy, nGpsRadius, paint);
					// 经过修正的文字坐标(居中)，并画出来
					rectText.set(nGpsCx - nGpsRadius, nGpsCy - nGpsRadius, nGpsCx + nGpsRadius, nGpsCy + nGpsRadius);
					nBaseline = (int) (rectText.top + (rectText.bottom - rectText.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
					// 黑字
					paint.setColor(Color.BLACK);
					paint.setStyle(Style.FILL);
					paint.setTextAlign(Align.CENTER);
					canvas.drawText("" + nIndex, rectText.centerX(), nBaseline, paint);
				}
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}
}
