/*
 * Lays adapter items out in a single row. setAdapter swaps the data observer and calls fillList,
 * which discards all children and asks the adapter for a fresh view for each item. onMeasure sums
 * the child widths and takes the tallest child, and onLayout places each child right after the one
 * before, starting at the left edge; any change the adapter reports rebuilds the whole row.
 */
package com.selmeria.surveygeneralists;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Horizontal list: one child per adapter item, laid out left to right. A tap on an item goes to
 * the OnItemClickListener with its position.
 */
public class SelmeriaHorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter = null;

	/**
	 * Both a change and an invalidation rebuild every child from the adapter.
	 */
	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillList();
		}

		@Override
		public void onInvalidated() {
			fillList();
		}
	};

	public SelmeriaHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering first keeps a replaced adapter from rebuilding this view when its data
		// changes.
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		fillList();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void fillList() {
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				final int position = i;
				// convertView is null, so no view is reused and the adapter must build every item
				// anew on each fill.
				View child = mAdapter.getView(i, null, this);
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						performItemClick(v, position, mAdapter.getItemId(position));
					}
				});
				LayoutParams params = child.getLayoutParams();
				if (params == null)
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// addViewInLayout does not request a layout for each child; the single
				// requestLayout below covers the whole batch.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int nWidth = 0;
		int nHeight = 0;
		// Children may be as tall as the parent allows, or unbounded when the parent's height is
		// unspecified, while their width is always unbounded so each takes its natural width.
		int nChildHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), nChildHeightSpec);
			nWidth += child.getMeasuredWidth();
			nHeight = Math.max(nHeight, child.getMeasuredHeight());
		}
		// resolveSize caps the sum by the parent's spec: children 40 and 60 wide under an AT_MOST
		// 80 spec make the view 80 wide while the second child still ends at x=100.
		setMeasuredDimension(resolveSize(nWidth, widthMeasureSpec), resolveSize(nHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are top-aligned at y=0 and packed without gaps: widths 40 and 60 give spans
			// 0–40 and 40–100.
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}
}
