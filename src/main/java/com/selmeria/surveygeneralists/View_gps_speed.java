/*
 * Draws a speedometer dial centred in the view: a blue disk, a yellow rim, two dashed rings, three
 * sets of red ticks, labels 0 to 240, a needle and the speed as text. The dial's size comes from
 * the measured size of an empty TextView, taken in the constructor. setGpsContent stores the data
 * and calls invalidate. onDraw reads getDSpeed on each pass, or uses 0 when no data is set. One
 * Paint is reused, so each drawing step sets its own stroke, dash, colour and anti-aliasing.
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

import java.text.DecimalFormat;

public class View_gps_speed extends View {

	private GpsContent gpsContent = null;
	
	private Paint paint = null;
	private PathEffect PathEffects = null;
	private FontMetrics fontMetrics = null;
	private int nTextViewHeight = 0;
	private int nWidth = 0;
	private Rect rectText = null;
	/**
	 * This format rounds to one decimal, so 12.34 becomes "12.3".
	 */
	private DecimalFormat dcmFmt = new DecimalFormat("0.0");
	
	public View_gps_speed(Context context) {
		super(context);

		TextView tv = new TextView(context);//这个对象只是为了获取文字宽度和长度
		int widhtMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightMS = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		tv.measure(widhtMS, heightMS);

		// The larger side of the empty TextView is the size unit, and the dial is 11 units wide.
		nTextViewHeight = Math.max(tv.getMeasuredWidth(), tv.getMeasuredHeight());
		nWidth = nTextViewHeight * 11;
		
		paint = new Paint();
		paint.setAntiAlias(true);

		// 虚线设置
		PathEffects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		paint.setPathEffect(PathEffects);

		paint.setTextSize(tv.getTextSize());
		fontMetrics = paint.getFontMetrics();
		
		rectText = new Rect(50, 50, 1000, 200);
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
		
		//画个大圆出来
		int nRadius = nWidth / 2;
		
		// All tick radii use integer division. With radius 100 the ticks start at 75, major ticks
		// end at 87, minor at 83, fine at 79 and the needle tip at 78.
		int nRadiusStart = nRadius * 3 / 4;// 刻度起点

		int nRadiusLen = nRadius / 4;// 刻度长度
		int nRadiusMain = nRadiusStart + nRadiusLen / 2;// 大刻度终点
		int nRadiusMinor = nRadiusStart + nRadiusLen / 3;// 小刻度终点
		int nRadiusMin = nRadiusStart + nRadiusLen / 6;// 细密刻度终点
		int nRadiusSpeed = nRadiusStart + nRadiusLen / 7;// 速度线终点

		paint.setTextAlign(Align.CENTER);
		paint.setStrokeWidth(1);
		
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
		canvas.drawCircle(nViewCx, nViewCy, (int) (nRadius / 2.), paint);		
		// The smallest dashed ring is a third of a text unit in radius and marks the needle's
		// pivot.
		canvas.drawCircle(nViewCx, nViewCy, (int) (nTextViewHeight / 3.), paint);
		
		//刻度是加粗的线
		paint.setStrokeWidth(2);
		paint.setAntiAlias(false);
		paint.setPathEffect(null);
		paint.setColor(Color.RED);
		paint.setStyle(Style.FILL);
		
		//画一圈细密刻度，每4.5度是一个刻度
		int nCx1, nCy1, nCx2, nCy2;
		double dAzimuth;
		// The 80 fine ticks are 4.5° apart. Angle 0 is straight up and angles grow clockwise,
		// because y is subtracted.
		for (int i = 0; i < 80; i++) {
			dAzimuth = (360 * i) / 80. * Math.PI / 180.0;
			nCx1 = nViewCx + (int) (nRadiusStart * Math.sin(dAzimuth));
			nCy1 = nViewCy - (int) (nRadiusStart * Math.cos(dAzimuth));
			nCx2 = nViewCx + (int) (nRadiusMin * Math.sin(dAzimuth));
			nCy2 = nViewCy - (int) (nRadiusMin * Math.cos(dAzimuth));
			canvas.drawLine(nCx1, nCy1, nCx2, nCy2, paint);
		}

		//画一圈小刻度，旋转角度22.5
		for (int i = 0; i < 16; i++) {
			dAzimuth = (360 * i) / 16. * Math.PI / 180.0;
			nCx1 = nViewCx + (int) (nRadiusStart * Math.sin(dAzimuth));
			nCy1 = nViewCy - (int) (nRadiusStart * Math.cos(dAzimuth));
			nCx2 = nViewCx + (int) (nRadiusMinor * Math.sin(dAzimuth));
			nCy2 = nViewCy - (int) (nRadiusMinor * Math.cos(dAzimuth));
			canvas.drawLine(nCx1, nCy1, nCx2, nCy2, paint);
		}
		
		//画一圈大刻度，旋转角度45
		for (int i = 0; i < 8; i++) {
			dAzimuth = (360 * i) / 8. * Math.PI / 180.0;
			nCx1 = nViewCx + (int) (nRadiusStart * Math.sin(dAzimuth));
			nCy1 = nViewCy - (int) (nRadiusStart * Math.cos(dAzimuth));
			nCx2 = nViewCx + (int) (nRadiusMain * Math.sin(dAzimuth));
			nCy2 = nViewCy - (int) (nRadiusMain * Math.cos(dAzimuth));
			canvas.drawLine(nCx1, nCy1, nCx2, nCy2, paint);
			
			// Only every second major tick gets a label, 40*i, which gives 0, 80, 160 and 240 at
			// the top, right, bottom and left.
			if (i % 2 == 0) {
				int nLen = (int) paint.measureText("" + 40 * i);
				if (i == 0) {
					nCx2 = nViewCx;
					nCy2 = nViewCy - nRadiusMain;
				} else if (2 == i) {
					// The label is centre-aligned, so moving it in by half its width keeps it
					// inside the rim.
					nCx2 = nViewCx + nRadius - nLen / 2;
					nCy2 = nViewCy;
				} else if (4 == i) {
					nCx2 = nViewCx;
					nCy2 = nViewCy + nRadius;
				} else if (6 == i) {
					nCx2 = nViewCx - nRadius + nLen / 2;
					nCy2 = nViewCy;
				}
				
				canvas.drawText("" + 40 * i, nCx2, nCy2, paint);
			}
		}
		
		double dSpeed = 0;
		if (gpsContent != null) {
			dSpeed = gpsContent.getDSpeed();
		}
		
		//画箭头线
		dAzimuth = (360. * dSpeed / 320) * Math.PI / 180.0;
		nCx2 = nViewCx + (int) (nRadiusSpeed * Math.sin(dAzimuth));
		nCy2 = nViewCy - (int) (nRadiusSpeed * Math.cos(dAzimuth));
		paint.setColor(Color.RED);
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(6);
		canvas.drawLine(nViewCx, nViewCy, nCx2, nCy2, paint);
		
		//画车速，并居中
		rectText.set(nViewCx - (int) (nRadius / 2.), nViewCy + (int) (nTextViewHeight / 2.), nViewCx + (int) (nRadius / 2.), nViewCy + (int) (nTextViewHeight * 1.5));
		int nBaseline = (int) (rectText.top + (rectText.bottom - rectText.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
		
		paint.setColor(Color.YELLOW);
		paint.setStrokeWidth(2);
		paint.setStyle(Style.FILL);
		canvas.drawText(dcmFmt.format(dSpeed) + " km/h", rectText.centerX(), nBaseline, paint);
		
		// The next frame draws its circles before touching anti-aliasing, so it is restored here.
		paint.setAntiAlias(true);
	}
}
