/*
 * Mutable bean for one drawing layer: name, color, line thickness and type, and current, locked
 * and visible flags, with plain accessors and no validation.
 */
package com.selmeria.surveygeneralists;

/**
 * @Description: 图层实体
 */
public class LayerEntity {

	/**
	 * Returned by LayerAdapter.getItemId.
	 */
	private int id;
	private String loyarname;
	/**
	 * ARGB int used directly as a background color; the layer color picker stores it with alpha
	 * forced to 0xff.
	 */
	private int layarcolor;
	private double lineThichnerss;
	private String lineType;
	/**
	 * Tapping a layer name clears this on every entry before setting one.
	 */
	private boolean isCurrent;
	private boolean isLock; 
	private boolean isVisble; 
	public String getLoyarname() {
		return loyarname;
	}
	public void setLoyarname(String loyarname) {
		this.loyarname = loyarname;
	}
	public int getLayarcolor() {
		return layarcolor;
	}
	public void setLayarcolor(int layarcolor) {
		this.layarcolor = layarcolor;
	}
	public double getLineThichnerss() {
		return lineThichnerss;
	}
	public void setLineThichnerss(double lineThichnerss) {
		this.lineThichnerss = lineThichnerss;
	}
	public String getLineType() {
		return lineType;
	}
	public void setLineType(String lineType) {
		this.lineType = lineType;
	}
	public boolean isCurrent() {
		return isCurrent;
	}
	public void setCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}
	public boolean isLock() {
		return isLock;
	}
	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}
	public boolean isVisble() {
		return isVisble;
	}
	public void setVisble(boolean isVisble) {
		this.isVisble = isVisble;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
