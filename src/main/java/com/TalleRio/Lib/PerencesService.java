/*
 * Persists three verification strings under fixed keys in a private SharedPreferences file and
 * reads them back as a map. save and read must use the same file name and keys to see each other's
 * data.
 */
package com.TalleRio.Lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PerencesService {
	
	private Context context;

	public PerencesService(Context context){
		this.context = context;
	}
	
	/**
	 * 保存校验信息
	 */
	public void save(String ver_value,String verflag,String datetime){
		//获得SharedPreferences对象
		SharedPreferences sp = context.getSharedPreferences("yanzheng", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("ver_value", ver_value);
		editor.putString("verflag", verflag);
		editor.putString("datetime", datetime);
		// commit writes synchronously and blocks the caller; its boolean result is ignored.
		editor.commit();			
	}
	
	public Map<String,String> read(){
		Map<String,String> map = new HashMap<String,String>();
		SharedPreferences sp = context.getSharedPreferences("yanzheng", Context.MODE_PRIVATE);
		// A key that was never saved reads as "", never null.
		String ver_value = sp.getString("ver_value", "");
		String verflag = sp.getString("verflag", "");
		String datetime = sp.getString("datetime", "");
		map.put("ver_value", ver_value);
		map.put("verflag", verflag);
		map.put("datetime", datetime);
		return map;
	}
}
