/*
 * Lets the user browse external storage from its root and pick one file, which goes back to the
 * calling activity as "path" and "filename" extras. fileCurrentParent holds the open folder and
 * fileCurrentFiles holds the entries shown. Each folder click or back step replaces both and then
 * calls inflateListView. inflateListView filters, sorts and binds the rows, and it rewrites
 * fileCurrentFiles in row order. The optional "extension" extra limits which files are listed,
 * while folders are always listed. The on-screen back icon and the system Back key run the same
 * handler.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Activity_explorer extends Activity{
	
	private Context context=null;
	/**
	 * Lower-cased extensions to show; when empty, no file is filtered out. It is filled once in
	 * onCreate from the "extension" extra.
	 */
	private ArrayList<String> alExtension=new ArrayList<String>();
	private File fileCurrentParent;
	/**
	 * Kept in the same order as the list rows, so a click position picks the entry that row shows.
	 */
	private File[] fileCurrentFiles;
	private ListView lv_files;
	private TextView text_path;
	private ImageView iv_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_explorer);
		
		context=this;
		
		Intent intent=getIntent();
		
		initExtension(intent);
		
		lv_files=(ListView)findViewById(R.id.lv_files);
		text_path=(TextView)findViewById(R.id.text_path);
		iv_back=(ImageView)findViewById(R.id.iv_back);
		
		File fileRoot;
		String strSdCard=Environment.getExternalStorageDirectory().getPath();		
		fileRoot=new File(strSdCard);
		
		// If the storage root is missing, no list is built and fileCurrentParent stays null, which
		// makes the back handler close the picker.
		if(fileRoot.exists()){
			fileCurrentParent=fileRoot;
			fileCurrentFiles=fileRoot.listFiles();
			
			inflateListView(fileCurrentFiles);
		}
		
		lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// This index is valid only because inflateListView rewrote fileCurrentFiles to
				// match the sorted, filtered rows.
				if(fileCurrentFiles[position].isFile()){
					//is a file					
					Log.e("lv_files",fileCurrentFiles[position].getAbsolutePath());
					
					Intent intent=new Intent();
					
					intent.putExtra("path", fileCurrentFiles[position].getAbsolutePath());
					intent.putExtra("filename", fileCurrentFiles[position].getName());
					
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				else{
					//is a directory
					File[] temp=fileCurrentFiles[position].listFiles();
					
					// The parent must be set before inflateListView, which shows its canonical
					// path in text_path. A null listing from an unreadable folder becomes an empty
					// list there.
					fileCurrentParent=fileCurrentFiles[position];
					fileCurrentFiles=temp;
					
					inflateListView(fileCurrentFiles);
				}
			}
			
		});
		
		iv_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try{
					String strSdCard=Environment.getExternalStorageDirectory().getCanonicalPath();

					// Back moves up one folder until the canonical path equals the storage root's,
					// then closes the picker without setting a result. With no folder open (the root
					// did not exist at start) it closes at once.
					if(fileCurrentParent!=null&&!fileCurrentParent.getCanonicalPath().equals(strSdCard)){
						fileCurrentParent=fileCurrentParent.getParentFile();
						fileCurrentFiles=fileCurrentParent.listFiles();
						
						inflateListView(fileCurrentFiles);
					}
					else{
						finish();
					}					
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}			
		});
	}//end onCreate
	
	private void initExtension(Intent intent){
		if(intent.hasExtra("extension")){
			// The extra is a semicolon-separated list: "dxf;TXT" gives [dxf, txt], and these are
			// matched against file names without regard to case.
			String[] arrExtension=intent.getStringExtra("extension").split(";");
			
			for(String str:arrExtension){
				alExtension.add(str.toLowerCase(Locale.getDefault()));
			}
		}
	}//end initExtension
	
	private void inflateListView(File[] files){
		// an unreadable directory lists as null
		if(files==null){
			files=new File[0];
		}
		
		ArrayList<Map<String,Object>> alItems=new ArrayList<Map<String,Object>>();
		
		boolean bSplitExtension;
		
		if(alExtension.size()>0){
			bSplitExtension=true;
		}
		else{
			bSplitExtension=false;
		}
		
		Map<String,Object> mapItem;
		for(int i=0;i<files.length;++i){
			File file=files[i];
			String strExtension="";
			
			if(bSplitExtension&&file.isFile()){
				// Takes the text after the last dot, so "Map.DXF" gives "dxf". A name with no dot
				// gives lastIndexOf -1, so the whole name is treated as its extension.
				strExtension=file.getName().substring(file.getName().lastIndexOf(".")+1);
				strExtension=strExtension.toLowerCase(Locale.getDefault());
	    		
	    		if(!alExtension.contains(strExtension)){
	    			//strExtension not in ArrayList
	    			continue;
				}
			}
			
			mapItem=new HashMap<String,Object>();
			if(files[i].isDirectory()){
				mapItem.put("icon", R.drawable.tools_explorer_folder);
				mapItem.put("type", "folder");
			}
			else{
				mapItem.put("icon", R.drawable.tools_explorer_file);
				mapItem.put("type", "file");	
			}
			mapItem.put("filename",file.getName());
			mapItem.put("file", file);
			
			long lModTime=file.lastModified();
			
			SimpleDateFormat fmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
			mapItem.put("modify", "modify:" + fmt.format(new Date(lModTime)));
			
			alItems.add(mapItem);
		}
		
		//sort files before folders, then by name
		try{
			Collections.sort(alItems,new Comparator<Map<String,Object>>(){
				@Override
				public int compare(Map<String,Object> object1,Map<String,Object> object2){
					File file1=(File)object1.get("file");
					File file2=(File)object2.get("file");
					
					int flag;
					if(file1.isDirectory()&&file2.isFile()){
						flag=1;
					}
					else if(file1.isFile()&&file2.isDirectory()){
						flag=-1;
					}
					else{
						flag=0;
					}
					
			        // Two files are compared by name without extension, so "a.txt" and "a.dxf"
			        // compare equal and keep their listing order because Collections.sort is
			        // stable. Two folders are compared by full name.
			        if (flag == 0) {
			        	String strFilename1,strFilename2;
			        	
			        	if(file1.isFile()){
			        		int iDot1=file1.getName().lastIndexOf(".");
			        		int iDot2=file2.getName().lastIndexOf(".");
				            strFilename1=iDot1>=0?file1.getName().substring(0, iDot1):file1.getName();
				            strFilename2=iDot2>=0?file2.getName().substring(0, iDot2):file2.getName();
			        	}
			        	else{
			        		strFilename1=file1.getName();
			        		strFilename2=file2.getName();
			        	}
			        	
			            flag=strFilename1.compareTo(strFilename2);
			        }
			        
			        return flag;
				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		// Rebuilt from the sorted rows so that fileCurrentFiles and the adapter share one order;
		// files removed by the filter disappear from both.
		fileCurrentFiles=new File[alItems.size()];
		for(int i=0;i<alItems.size();++i){
			fileCurrentFiles[i]=(File)alItems.get(i).get("file");
		}
		
		// Only filename, icon and modify are bound to row views; type and file stay in the map
		// unused by the adapter.
		SimpleAdapter adapter=new SimpleAdapter(context,alItems,R.layout.listview_item_explorer,new String[]{"filename","icon","modify"},new int[]{R.id.text_file,R.id.iv_icon,R.id.text_modify});
		lv_files.setAdapter(adapter);
		
		try {
			text_path.setText(fileCurrentParent.getCanonicalPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}//end inflateListView

	@Override
	public void onBackPressed(){
		// Sends the system Back key through the back icon, so Back climbs up folders instead of
		// leaving the picker at once.
		iv_back.performClick();
	}
}
