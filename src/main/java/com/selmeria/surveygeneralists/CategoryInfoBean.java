package com.selmeria.surveygeneralists;

/**
 * One symbol in the symbol lists: block name, shown title and preview image file.
 */
public class CategoryInfoBean {
	private int id;
	private String name;
	private String title;
	private String imagefile;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImagefile() {
		return imagefile;
	}
	public void setImagefile(String imagefile) {
		this.imagefile = imagefile;
	}
}
