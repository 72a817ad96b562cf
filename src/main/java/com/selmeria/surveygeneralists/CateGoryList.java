/*
 * Builds a category ListView on demand and turns a finger drag that leaves the list's right edge
 * into drag and drop callbacks for the caller. getView must run first, because it creates the
 * adapter that setOriginData and notifyDataChange use. A touch-down records the row under the
 * finger. Later moves past the edge report action 0, and a release past the edge after such a move
 * reports action 8, all through the one listener.
 */
package com.selmeria.surveygeneralists;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

public class CateGoryList {
	private static final String TAG = CateGoryList.class.getSimpleName();
	public List<CategoryInfoBean> mCateGoryInfo;
	private ModeDragItemListener mModeDragItemListener;
	private ListView mLvlist;
	private CateGoryAdpter mAdapter;
	private boolean mHasData;
	private Context mContext;
	/**
	 * Set on the first move past the edge and cleared only by a drop release, this links the move
	 * phase to the release phase.
	 */
	private boolean mCurrentDrag = false;
	private boolean mListViewScrollStatus = false;
	public CateGoryList(Context context) {
		mContext = context;
	}
	public View getView() {
		// Each call makes a fresh ListView and replaces mLvlist, while the adapter is created once
		// and kept across calls.
		mLvlist = new LocalListView(mContext);
		if (mAdapter == null) {
			mAdapter = new CateGoryAdpter(mContext);
		}
		mLvlist.setAdapter(mAdapter);
		// A transparent cache hint stops the list filling its background with a solid colour while
		// it scrolls.
		mLvlist.setCacheColorHint(mContext.getResources().getColor(android.R.color.transparent));	
		// 进行listview的item点击时间和滚动事件的处理
		listViewEvent();
		return mLvlist;
	}
	public class LocalListView extends ListView {
		// the row taken on touch-down, kept for the moves and the release that follow
		private CategoryInfoBean mItemData = null;
		public LocalListView(Context context) {
			super(context);
		}
		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return super.onInterceptTouchEvent(ev);
		}
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			int action = ev.getAction();
			int locx = (int) ev.getX();
			int locy = (int) ev.getY();
			// past the list's right edge, over the drawing panel
			boolean isInPanelBottom = locx > mLvlist.getWidth();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					// pointToPosition gives -1 away from any row, and getItem turns that into
					// null, so a drag that starts in empty space carries null data.
					int itemnum = pointToPosition(locx, locy);
					if (mAdapter != null) {
						mItemData = (CategoryInfoBean)mAdapter.getItem(itemnum);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (mCurrentDrag && mModeDragItemListener != null && isInPanelBottom) {
						// 8: drop action
						mModeDragItemListener.onDragMode(ev, mItemData, locx, locy, 8);
						mCurrentDrag = false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					itemnum = pointToPosition(locx, locy);
					if (itemnum == -1 && locx > mLvlist.getWidth()) {
						if (mModeDragItemListener != null && isInPanelBottom) {
							mCurrentDrag = true;
							// 0: drag action
							mModeDragItemListener.onDragMode(ev, mItemData, locx, locy, 0);
							// Returning false here skips ListView's own handling, so the list does
							// not scroll while the item is dragged over the panel.
							return false;
						}	
					}
					break;
			}
			return super.onTouchEvent(ev);
		}
	}
	public static void changeListViewHeight(ListView listView, int weight) {
		LinearLayout.LayoutParams llParamm;
		if (listView != null) {
			llParamm = (LinearLayout.LayoutParams) listView.getLayoutParams();
			// Weight 0 is mapped to 1, while 3 stays 3. The cast requires the ListView's parent to
			// be a LinearLayout.
			if (weight != 0) {
				llParamm.weight = weight;
			} else {
				llParamm.weight = 1;
			}
			listView.setLayoutParams(llParamm);
		}
	}
	public void setOriginData(List<CategoryInfoBean> categoryinfo) {
		mCateGoryInfo = categoryinfo;
		if (categoryinfo != null) {
			// A null or empty list leaves the adapter showing whatever it held before and marks
			// the data as not ready.
			mHasData = categoryinfo.size() > 0;
			if (mHasData) {
				mAdapter.setListItems(categoryinfo);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	private void listViewEvent() {
		mLvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {		
			}
		});
		mLvlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {	
			}
		});
		mLvlist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// This is true only while the finger drives the scroll, and the fling state leaves
				// it as it was.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					mListViewScrollStatus = true;
				} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					mListViewScrollStatus = false;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {		
			}
		});
	}
	public void notifyDataChange() {
		mAdapter.notifyDataSetChanged();
	}
	public boolean isDataInited() {
		return mHasData;
	}
	public void clear() {
		if (mCateGoryInfo != null) {
			// This empties the caller's list itself, which the adapter also holds, so the rows
			// vanish at the next notify.
			mCateGoryInfo.clear();
			mCateGoryInfo = null;
		}
	}
	public ListView getmLvlist() {
		return mLvlist;
	}
	public interface ModeDragItemListener {
		public void onDragMode(MotionEvent ev, CategoryInfoBean data, int x, int y, int action);
	}
	public void setModeDragItemListener(ModeDragItemListener modeDragItemListener) {
		mModeDragItemListener = modeDragItemListener;
	}
}
