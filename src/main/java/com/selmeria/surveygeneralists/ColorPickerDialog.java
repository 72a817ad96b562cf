/*
 * Builds a grid of colour swatches in code and reports the one tapped. The constructor forces the
 * initial colour opaque, and onCreate lays out that colour first, then each COLORS entry, seven to
 * a row. Each swatch's click passes its own colour to the listener and dismisses the dialog.
 */
package com.selmeria.surveygeneralists;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Colour picker built in code: rows of colour swatches, the first one being the initial colour.
 * A tap on a swatch hands its opaque ARGB to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private static final int[] COLORS = { Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
			Color.BLUE, Color.MAGENTA, 0xFFFF8000, 0xFF800000, 0xFF008000, 0xFF000080,
			Color.WHITE, Color.GRAY, Color.BLACK };

	private OnColorChangedListener listener = null;
	private int nInitialColor = 0;
	private String strTitle = "";

	public ColorPickerDialog(Context context, int initialColor, String title, OnColorChangedListener listener) {
		super(context);
		this.listener = listener;
		// 传入颜色的透明度不可靠，一律按不透明处理
		this.nInitialColor = initialColor | 0xFF000000;
		this.strTitle = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(strTitle);

		// 48 dp converted to pixels; at density 2.0 each swatch is 96 px square.
		int nSize = (int) (48 * getContext().getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		// 每行7个色块，第一个为当前颜色
		for (int i = 0; i <= COLORS.length; i++) {
			if (i % 7 == 0) {
				row = new LinearLayout(getContext());
				layout.addView(row);
			}
			final int color = (i == 0) ? nInitialColor : COLORS[i - 1];
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(color);
			shape.setStroke(2, Color.GRAY);
			View swatch = new View(getContext());
			swatch.setBackground(shape);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is called without a null check, so the constructor must be
					// given one.
					listener.colorChanged(color);
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(nSize, nSize);
			params.setMargins(4, 4, 4, 4);
			row.addView(swatch, params);
		}
		setContentView(layout);
	}
}
