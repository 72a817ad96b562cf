/*
 * Feeds a list of category beans to an Android list as rows, each showing a title and an icon
 * decoded from the bean's image file. The caller hands the list in through setListItems and keeps
 * ownership, so the adapter reads that same list object each time and shows changes after
 * notifyDataSetChanged.
 */
package com.selmeria.surveygeneralists;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CateGoryAdpter extends BaseAdapter {
	private static final String TAG = CateGoryAdpter.class.getSimpleName();
	private Context mContext;
	private LayoutInflater mInflater;
	private CategoryInfoBean mcateinfo; 
	private boolean misHaveData;
	private List<CategoryInfoBean> mListItem;
	public CateGoryAdpter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	public void setListItems(List<CategoryInfoBean> list) {
		mListItem = list;
	}
	@Override
	public int getCount() {
		// With no list set the adapter reports zero rows, so the view draws nothing.
		return mListItem != null ? mListItem.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		// Out-of-range positions yield null rather than throwing, such as the -1 that
		// pointToPosition gives for empty space.
		return (mListItem != null && position >= 0 && position < mListItem.size()) ? mListItem.get(position) : null;
	}
	@Override
	public long getItemId(int position) {
		return mListItem != null ? mListItem.get(position).getId() : 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryItemHolder itemHolder;
		if (convertView == null) {
			// Row views are inflated once and then recycled, and the holder kept in the tag saves
			// repeating the two findViewById lookups.
			convertView = mInflater.inflate(R.layout.category_list_item, null);
			itemHolder = new CategoryItemHolder();
			itemHolder.mCategoryTitile = (TextView)convertView.findViewById(R.id.category_title);
			itemHolder.mCategoryIcon = (ImageView)convertView.findViewById(R.id.category_icon);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (CategoryItemHolder) convertView.getTag();
		}
		misHaveData = (position < getCount() && position >= 0);
		if (misHaveData) {
			mcateinfo = mListItem.get(position);
			itemHolder.mCategoryTitile.setText(mcateinfo.getTitle());
			// BitmapFactory.decodeFile returns null when the file can't be decoded, which leaves
			// the icon empty, and a recycled row's old image is still replaced.
			itemHolder.mCategoryIcon.setImageBitmap(BitmapFactory.decodeFile(mcateinfo.getImagefile()));
		}
		return convertView;
	}
	private static class CategoryItemHolder {
		private ImageView mCategoryIcon;
		private TextView mCategoryTitile;
	}
}
