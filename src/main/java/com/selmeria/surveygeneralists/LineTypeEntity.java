package com.selmeria.surveygeneralists;

import android.app.Dialog;
import android.widget.TextView;

/**
 * @Description: 线型实体
 */
public class LineTypeEntity {

	/**
	 * Set by the line-type dialogs; a click on the row shows the name in text_view, stores it in
	 * layer_bean and dismisses main_dlg (each only if set).
	 */
	public Dialog main_dlg = null;
	public TextView text_view = null;
	public LayerEntity layer_bean = null;

	private int id;
	private String name;
	private String desc;
	private String note;
	private boolean isCurrent;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getNote() {
		return note;
	}
	public boolean isCurrent() {
		return isCurrent;
	}
	public void setisCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}
}
