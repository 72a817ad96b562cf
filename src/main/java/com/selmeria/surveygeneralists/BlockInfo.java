package com.selmeria.surveygeneralists;

/**
 * Plain holder for one symbol block's fields. Every field starts null, so
 * DataManage.addBlockToCategoryList needs the name and category set before a block is passed in.
 */
public class BlockInfo {
	// 符号名称
	private String str_name = null;
	private String str_category;
	private String str_factory;
	private String str_type;
	private String str_model;
	private String id;
	

	public String getStr_name() {
		return str_name;
	}

	public void setStr_name(String str_name) {
		this.str_name = str_name;
	}



	public String getStr_category() {
		return str_category;
	}

	public void setStr_category(String str_category) {
		this.str_category = str_category;
	}

	public String getStr_factory() {
		return str_factory;
	}

	public void setStr_factory(String str_factory) {
		this.str_factory = str_factory;
	}



	public String getStr_type() {
		return str_type;
	}

	public void setStr_type(String str_type) {
		this.str_type = str_type;
	}

	public String getStr_model() {
		return str_model;
	}

	public void setStr_model(String str_model) {
		this.str_model = str_model;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
