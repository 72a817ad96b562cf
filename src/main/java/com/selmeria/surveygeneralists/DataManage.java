/*
 * Sorts symbol blocks into static category lists by exact comparison of their category text,
 * wrapping each accepted block as a CategoryInfoBean with its name and image file path. The lists
 * are static and shared by the whole process. Each call only appends and nothing here removes
 * entries, so loading the same blocks twice duplicates them.
 */
package com.selmeria.surveygeneralists;

import java.util.ArrayList;
import java.util.List;

public class DataManage {
    public final static boolean TEST_MODE = false;  
	/**
	 * One list per category, filled by addBlockToCategoryList in the order blocks arrive.
	 */
	public static List<CategoryInfoBean> CATEGORY_LIST_MEASURE = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_RESIDENT = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_MINING = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_TRAFFIC = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_PIPELINE = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_RIVER = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_REALM = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_SOIL = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_VEGETATION = new ArrayList<CategoryInfoBean>();
	
	/**
	 * A second set of lists, parallel to the first with one per category, which
	 * addBlockToCategoryList does not touch.
	 */
	public static List<CategoryInfoBean> CATEGORY_LIST_MEASURE_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_RESIDENT_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_MINING_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_TRAFFIC_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_PIPELINE_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_RIVER_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_REALM_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_SOIL_else = new ArrayList<CategoryInfoBean>();
	public static List<CategoryInfoBean> CATEGORY_LIST_VEGETATION_else = new ArrayList<CategoryInfoBean>();
	/**
	 * Every test below runs on its own rather than as an else-if chain, so one block is checked
	 * against all of them, and the filename argument becomes the image path of each bean made.
	 */
	public static void addBlockToCategoryList(BlockInfo blockInfo, String filename, boolean is_searching) {
		if (true) {
			// A block with this name goes to the measure list whatever its category. If its
			// category also matches the next test it is added there twice, giving two beans for
			// one block.
			if (blockInfo.getStr_name().equals("gc014")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_MEASURE.add(mCategoryInfoBean);
			}	
		}
		// 测量控制点
		if (true) {			
			// Category comparisons are exact string equality, so a category text that differs by
			// even one character matches no list and the block is silently dropped.
			if (blockInfo.getStr_category().equals("测量控制点")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_MEASURE.add(mCategoryInfoBean);
			}	
		}
		// 1居民地和垣栅
		if (true) {
			// Each match builds a new bean holding only the name and image path, and the block's
			// factory, type, model and id are not carried over.
			if (blockInfo.getStr_category().equals("居民地和桓栅")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_RESIDENT.add(mCategoryInfoBean);
			}	
		}	
		// 2工矿建（构）筑物及其它设施
		if (true) {
			if (blockInfo.getStr_category().equals("工矿建(构)筑物及其它设施")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_MINING.add(mCategoryInfoBean);
			}	
		}	
		// 3交通及附属设施
		if (true) {
			// Since the category strings all differ, at most one of these category tests can match
			// a given block.
			if (blockInfo.getStr_category().equals("交通及附属设施")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_TRAFFIC.add(mCategoryInfoBean);
			}	
		}	
		// 4管线及附属设施
		if (true) {
			if (blockInfo.getStr_category().equals("管线及附属设施")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_PIPELINE.add(mCategoryInfoBean);
			}	
		}	
		// 5水系及附属设施
		if (true) {
			if (blockInfo.getStr_category().equals("水系及附属设施")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_RIVER.add(mCategoryInfoBean);
			}	
		}	
		// 6境界
		if (true) {
			if (blockInfo.getStr_category().equals("境界")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_REALM.add(mCategoryInfoBean);
			}	
		}	
		// 7地貌和土质
		if (true) {
			if (blockInfo.getStr_category().equals("地貌和土质")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_SOIL.add(mCategoryInfoBean);
			}	
		}	
		// 8植被
		if (true) {
			// A block named tree1 with category 植被 and file a.png, for example, fails every
			// earlier test and ends here as the last entry of the vegetation list, with name tree1
			// and image a.png.
			if (blockInfo.getStr_category().equals("植被")) {
				CategoryInfoBean mCategoryInfoBean = new CategoryInfoBean();
				mCategoryInfoBean.setName(blockInfo.getStr_name());
				mCategoryInfoBean.setImagefile(filename);
				CATEGORY_LIST_VEGETATION.add(mCategoryInfoBean);
			}	
		}			
	}
}
