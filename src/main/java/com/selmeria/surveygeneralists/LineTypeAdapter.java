/*
 * Lists line types with name, note, the second comma-separated part of the description, and a
 * preview PNG from external storage named after the type; the current type's name has a red
 * background. Tapping a name writes it into the entity's text_view and layer_bean and dismisses
 * its main_dlg, each only if not null. Rows are reused through a holder in the view tag, and
 * setHolderClick rebinds the listener on every bind.
 */
package com.selmeria.surveygeneralists;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class LineTypeAdapter extends BaseAdapter {
	private List<LineTypeEntity> mlistitem;
	private LayoutInflater mInflater;
	private LineTypeEntity mLineTypeInfo;
	private boolean mIsHaveData;
	Context context;

	public List<LineTypeEntity> getMlistitem() {
		return mlistitem;
	}

	public void setMlistitem(List<LineTypeEntity> mlistitem) {
		this.mlistitem = mlistitem;
	}

	public LineTypeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return mlistitem != null ? mlistitem.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mlistitem != null && (position >= 0 && position < mlistitem
				.size())) ? mlistitem.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// No bounds check, unlike getItem.
		return mlistitem != null ? mlistitem.get(position).getId() : 0;
	}

	public static class LtypeitemHolder {
		private TextView txt_line_type_name = null;
		private TextView txt_line_type_desc = null;
		private TextView txt_line_type_note = null;
		private ImageView line_images = null;

	}

	/**
	 * Rebound on every bind so the listener refers to the entity now shown in a recycled row.
	 */
	public void setHolderClick(final LtypeitemHolder itemHolder, final int pos) {
		final LineTypeEntity been = mlistitem.get(pos);
		if (itemHolder != null) {
			itemHolder.txt_line_type_name
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each target is optional; null ones are skipped and the rest still
							// update.
							if (been.text_view != null) {
								been.text_view.setText(been.getName());
							}
							if (been.layer_bean != null) {
								been.layer_bean.setLineType(been.getName());
							}
							if (been.main_dlg != null) {
								been.main_dlg.dismiss();
							}
						}
					});
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;
		mLineTypeInfo = mlistitem.get(pos);
		LtypeitemHolder itemHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.line_type_item, null);
			// 获取控件对象
			itemHolder = new LtypeitemHolder();
			itemHolder.txt_line_type_name = (TextView) convertView
					.findViewById(R.id.txt_line_type_name);
			itemHolder.txt_line_type_desc = (TextView) convertView
					.findViewById(R.id.txt_line_type_dec);
			itemHolder.txt_line_type_note = (TextView) convertView
					.findViewById(R.id.txt_line_type_note);
			itemHolder.line_images = (ImageView) convertView
					.findViewById(R.id.line_images);
			itemHolder.txt_line_type_name.setSingleLine();
			itemHolder.txt_line_type_name.setEllipsize(TextUtils.TruncateAt.END);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (LtypeitemHolder) convertView.getTag();
		}
		mIsHaveData = ((pos < getCount()) && (pos >= 0)) ? true : false;
		if (mIsHaveData) {
			mLineTypeInfo = mlistitem.get(pos);
			itemHolder.txt_line_type_name.setText(mLineTypeInfo.getName());
			itemHolder.txt_line_type_note.setText(mLineTypeInfo.getNote());
			// A description with no comma or a null one throws here; the catch logs it and skips
			// the image load, so the row keeps its previous description and image.
			try {
				itemHolder.txt_line_type_desc.setText(mLineTypeInfo.getDesc()
						.split(",")[1]);

				// Appended to the external storage root, so it must begin with "/".
				String str_images = "/SurveyGeneralists/photo/images/"
						+ mLineTypeInfo.getName() + ".png";

				Bitmap m_getBitmap = getImageFromExternalFile(str_images);
				// A null bitmap clears the image.
				itemHolder.line_images.setImageBitmap(m_getBitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mLineTypeInfo.isCurrent()) {
				itemHolder.txt_line_type_name.setBackgroundColor(Color.RED);
			} else {
				// Transparent for the others, so a recycled row drops an earlier red highlight.
				itemHolder.txt_line_type_name.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		if (itemHolder != null) {
			setHolderClick(itemHolder, pos);
		}

		return convertView;
	}

	/**
	 * Returns null when storage is not mounted, the file is missing, decoding fails or an
	 * exception is caught.
	 */
	public Bitmap getImageFromExternalFile(String fileName) {
		Bitmap image = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String sdPath = Environment.getExternalStorageDirectory()
						.getPath();
				String filePath = sdPath + fileName;
				File mFile = new File(filePath);

				if (mFile.exists()) {
					image = BitmapFactory.decodeFile(filePath);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
}
