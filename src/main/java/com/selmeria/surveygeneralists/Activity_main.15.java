package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.TalleRio.Lib.MdrawLib;
import com.TalleRio.Lib.MdrawView;
import com.selmeria.instrument.GpsAndroid;
import com.selmeria.instrument.GpsContent;
import com.selmeria.instrument.GpsOuterDevice;
import com.selmeria.instrument.Instrument;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

@SuppressLint("ShowToast") public class Activity_main extends Activity {
	public static MdrawView myview = null;
	public static String SYSTEM_DIR = "";
	private Aapplication app = null;
	private Context context = null;
	private Handler ownHandler = new Handler();
	private Device_bluetooth_do bluetooth_do = null;
	public View_gps_autocollect viewGpsAutoCollect = null;
	private DataSimpleCodeDefined simpleCodeDefined = new DataSimpleCodeDefined();
	
	private ArrayList<double[]> listVertexOfPolyline = new ArrayList<double[]>();
	private ArrayList<Integer> listVertexIdOfPolyline = new ArrayList<Integer>();
	private Map<String,String> mapCode = new HashMap<String, String>();

	public void drawSegment(String strPointCode, double dx, double dy, double dz, String strPointName, boolean bSurvery){
		MdrawLib.mdrawModifyBegin("");
		// The marker point is placed at z 0, while the stored vertex keeps dz for the 3D line.
		int nId = MdrawLib.mdrawCreatePoint(dx, dy, 0, 15, 1);
		
		if(bSurvery == true){
			String strText = getDrawShowText(strPointName, strPointCode);
			int nTextId = MdrawLib.mdrawCreateText(strText, "", dx, dy, 0, 1.0, 0, 0, 0); 
			strText = DataSimpleCodeDefined.STRING_XDATA_START_TAG + "*#*#*" + getDrawShowTextJson(strPointName, strPointCode);
			MdrawLib.mdrawSetObjectString(nTextId, -302, strText);
		}
		
		listVertexIdOfPolyline.add(nId);
		
		// Each pair of calls draws one 3D line from the first vertex to the second, and then both
		// lists are cleared. Consecutive segments therefore share no vertex, and the third call
		// starts a new pair.
		if(listVertexOfPolyline.size() == 0){
			listVertexOfPolyline.add(new double[]{dx,dy,dz});
		} else {
			listVertexOfPolyline.add(new double[]{dx,dy,dz});
			
			double[] dPt1 = listVertexOfPolyline.get(0);
			double[] dPt2 = listVertexOfPolyline.get(1);
			MdrawLib.mdrawModifyBegin("");
			MdrawLib.mdrawCreateLine3D(dPt1[0], dPt1[1], dPt1[2], dPt2[0], dPt2[1], dPt2[2]);
			MdrawLib.mdrawModifyEnd();

			listVertexOfPolyline.clear();
			listVertexIdOfPolyline.clear();
		}
		MdrawLib.mdrawModifyEnd();
		myview.postInvalidate();
		
		if(bSurvery == true){
			moveToScreenCenter(dx, dy);
		}
	}
	
	public void drawPolyline(String strPointCode, double dx, double dy, double dz, String strPointName, boolean bClose, boolean bFinish, boolean bSurvery){
		if(!bClose && !bFinish){
			listVertexOfPolyline.add(new double[]{dx,dy,dz});
			
			if(bSurvery == true){
				moveToScreenCenter(dx, dy);
			}
		
		} else {
			// A closed shape needs at least three vertices. On rejection the collected vertices
			// are kept, so the user can add more and try again.
			if(bClose == true && listVertexOfPolyline.size() < 3){
				Toast.makeText(context,"顶点数量需要大于3",Toast.LENGTH_LONG).show();
				return;
			}
			
			if(listVertexOfPolyline.size() > 0){
				// Appending a copy of the first vertex makes the last pair run back to the start,
				// which closes the outline.
				if(bClose == true){
					double[] dPt1 = listVertexOfPolyline.get(0);
					listVertexOfPolyline.add(new double[]{dPt1[0],dPt1[1],dPt1[2]});
				}
				
				long nId = -1; 
				MdrawLib.mdrawModifyBegin("");  
		    	// Index 0 only anchors the first pair; n vertices add n-1 pairs to polyline id -1.
		    	for(int i=0; i< listVertexOfPolyline.size(); i++){
		    		if(i == 0){
		    		} else {
		    			double[] dPt1 = listVertexOfPolyline.get(i - 1);
		    			double[] dPt2 = listVertexOfPolyline.get(i);
		    			MdrawLib.mdrawAddPolylinePoint(nId, dPt1[0], dPt1[1], dPt1[2], dPt2[0], dPt2[1], dPt2[2]);
		    		}
		   		}
				MdrawLib.mdrawModifyEnd();
		        myview.postInvalidate();  
			}
			
			// Finishing always resets both lists, including when no vertex was collected.
			listVertexOfPolyline.clear();
			listVertexIdOfPolyline.clear();
		}
	}
	
	/**
	 * Rejects only empty text and the partial numbers "-", "." and "-.". Any other text passes.
	 */
	public static boolean is_input_ok(EditText item){
		if(item.getText().length() == 0) return false;
		if(item.getText().toString().equalsIgnoreCase("-")) return false;
		if(item.getText().toString().equalsIgnoreCase(".")) return false;
		if(item.getText().toString().equalsIgnoreCase("-.")) return false;
		if(item.getText().length() == 0) return false;
		return true;
	}
	
	public void loadLinelibrary(){
		String str_template_filename_dxf = SYSTEM_DIR+"support/ProjectModel.dxf";
		String str_template_filename_dwg = SYSTEM_DIR+"support/ProjectModel.dwg";
		File file = new File(str_template_filename_dxf);
	    // When only the DWG exists, it is converted to DXF but not opened on this call. The DXF is
	    // read on a later call, once it exists.
	    if(!file.exists()){
			File file1 = new File(str_template_filename_dwg);
			if(file1.exists()){
				MdrawLib.mdrawAcadInit();
				MdrawLib.mdrawAcadConvertEx(str_template_filename_dwg, str_template_filename_dxf, 27);
				MdrawLib.mdrawAcadClose();
				MdrawLib.mdrawAcadFinit();
			}
		} else {
			MdrawLib.mdrawOpenfile(800, 600, str_template_filename_dxf, false);
			int[] ltype_lsit = MdrawLib.mdrawGetObjectIDArray(-9, 0, "");
			for(int i=0;i<ltype_lsit.length;i++){
				try {
					MdrawLib.mdrawGetObjectStringEx(ltype_lsit[i], -304, "");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
	    }
	}
	
	public void loadSegment(){
		InputStream mInputStream;
		try {
			mInputStream = context.getAssets().open("segment.txt");
			BufferedReader mReader = new BufferedReader(new InputStreamReader(mInputStream,"UTF-8"));
			
			String line = mReader.readLine();
			while(line != null){
				// The first space-separated field is the code and the second is the name.
				String strCoed = line.split(" ")[0];
				String strName = line.split(" ")[1];
				
				if(strCoed != null && strName != null && !strCoed.equals("") && !strName.equals("")){
					// When a code appears more than once, the first line wins; the whole line is
					// stored as the value.
					if(!mapCode.containsKey(strCoed)){
						mapCode.put(strCoed, line);
					}
				}
				
				line = mReader.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static List<BlockInfo> m_blockinfo_list = new ArrayList<BlockInfo>();
	public void loadtemplate(){
		String str_template_filename_dxf = SYSTEM_DIR+"support/ProjectModel.dxf";
		String str_template_filename_dwg = SYSTEM_DIR+"support/ProjectModel.dwg";
		File file = new File(str_template_filename_dxf);
		if(!file.exists()){
			File file1 = new File(str_template_filename_dwg);
			if(file1.exists()){
				MdrawLib.mdrawAcadInit();
				MdrawLib.mdrawAcadConvertEx(str_template_filename_dwg, str_template_filename_dxf, 27);
				MdrawLib.mdrawAcadClose();
				MdrawLib.mdrawAcadFinit();
		}
		} else {
			MdrawLib.mdrawOpenfile(800, 600, str_template_filename_dxf, true);
			int blkids[] = MdrawLib.mdrawGetObjectIDArray(-5, 0, "");
			if (blkids != null) {
				int m_size = blkids.length;
				Integer m_tmp = 0;
				// The block list is static and shared, so it is emptied before refilling to avoid
				// duplicates across reloads.
				m_blockinfo_list.clear();
				for (int i = 0; i < m_size; i++) {
					try {
						m_tmp = blkids[i];
						byte[] byte1 = MdrawLib.mdrawGetObjectString(
								m_tmp,
								-301, "");
						String str_name = new String(byte1, "ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备类别");
						String str_category = new String(byte1,
								"ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备厂家");
						String str_factory = new String(byte1,
								"ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备类型");
						String str_type = new String(byte1,
								"ucs4");
						byte1 = MdrawLib.mdrawGetObjectString(m_tmp,
								0, "设备型号 ");
						String str_model = new String(byte1,
								"ucs4");
						BlockInfo blockInfo = new BlockInfo();
						blockInfo.setId(m_tmp+"");
						blockInfo.setStr_name(str_name);
						blockInfo.setStr_category(str_category);
						blockInfo.setStr_factory(str_factory);
						blockInfo.setStr_type(str_type);
						blockInfo.setStr_model(str_model);
						m_blockinfo_list.add(blockInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// 在加载模板dxf时把东西弄到空间中
				AddNuggetToList();
			}
		}
	}
	
    public void AddNuggetToList(){
    	List<BlockInfo> blkname_list = findBlock();
    	if(blkname_list == null) return;
    	for(int i=0;i<blkname_list.size();i++){
    		BlockInfo info = blkname_list.get(i);
    		String str = info.getStr_name();  			
    		boolean bInvalid = false;
    		String strInvalid = context.getString(R.string.file_invalid_char);
    		// A block name containing any character from the file_invalid_char resource is left
    		// out entirely.
    		for(int jchar=0;jchar<str.length();jchar++){
    			if(strInvalid.contains("" + str.charAt(jchar))){
    				bInvalid = true;
    				break;
    			}
    		}
    		
    		if(bInvalid == true) continue;
    			
    		// If the preview image fails, the block is still registered with an empty image
    		// string.
    		String image = "";
    		try{
    			image = myview.GetImageByBlockName(str,48,48); 
    		} catch(Exception exp){
    			exp.printStackTrace();
    		}
    		
    		if(str != null){
    			DataManage.finadblockfromlist(info,image,true);
    		}
    		simpleCodeDefined.addBlockNameDxfSupport(str, image);
    	}
    }
	
   
    private void changeUsuallyListHeight( List<CategoryInfoBean> categoryinfo){
    	if(categoryinfo == null || mCategoryListSearch == null) return;
    	CateGoryList.changeListViewHeight(mCategoryListSearch.getmLvlist(), 2);
	}
    
	public CateGoryList mCategoryListSearch;
	/**
	 * Returns a new list on every call, never null, so callers can change it without touching the
	 * shared static list.
	 */
	public static List<BlockInfo> findBlock() {
		List<BlockInfo> list = new ArrayList<BlockInfo>();
		for (int i = 0; i < m_blockinfo_list.size(); i++) {
			BlockInfo blockInfo = m_blockinfo_list.get(i);
			list.add(blockInfo);
		}
		return list;
	}
	
	/**
	 * Keeps bits 8-15, moves the low byte up to bits 16-23, shifts bits 20-27 down by 16 and
	 * always sets 0xf000000. For example 0x0000FF gives 0x0FFF0000.
	 */
	public static int get_java_color(int set_color){
		int m_color_value;
		m_color_value=((set_color&0xff00)|0xf000000
				|((set_color&0xff00000)>>16)|((set_color&0xff)<<16));
		return m_color_value;
	}

	private void install_file(String str_assetsname,String str_sdcardfname){
		InputStream str_is = null;
		int m_size;
		try {
			str_is=getAssets().open(str_assetsname); 
			// The whole asset is read in one call, sized by available().
			m_size=str_is.available();
			byte[] buffer=new byte[m_size];
			str_is.read(buffer); 
			File templatefile=new File(str_sdcardfname);
			templatefile.createNewFile();
			OutputStream output = new FileOutputStream(templatefile);

			output.write(buffer);
			output.flush();
			str_is.close();
			output.close();
		}
		catch (Exception e) {	
			e.printStackTrace();	
		}
	}
	
	private void InitDir(String str_setpath){
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Without mounted external storage the process exits, because every working directory
			// lives there.
			System.exit(0);
		}
		File destDir = new File(str_setpath);
		File destDir1 = new File(str_setpath+"support/ProjectModel.dxf");
		destDir.mkdirs();
		if (destDir.exists()) {
			destDir = new File(str_setpath+"media/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"down/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"cache/png/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"template/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"home/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"setting/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"fonts/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"samples/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"support/");
			destDir.mkdirs();
			destDir = new File(str_setpath+"photo/");
			destDir.mkdirs();
			// Bundled assets are copied only while support/ProjectModel.dxf is absent. Files
			// already present are therefore not overwritten on later starts, and all four are
			// copied together.
			if(!destDir1.exists())
			{
				install_file("moban1.dxf",str_setpath+"template/模板文件1.dxf");
				install_file("mobanA3.dxf",str_setpath+"template/通信模板.dxf");
				install_file("images.zip",str_setpath+"fonts/" + "images.zip");
				install_file("ProjectModel.dxf",str_setpath+"support/ProjectModel.dxf");
			}
		}
	}
	
	private File writeDataToSDCrard(String path, String fileName, InputStream input) {
		File file = null;
		OutputStream fileOutput = null;
		try {
			file = new File(path + fileName);
			file.createNewFile();
			fileOutput = new FileOutputStream(file);
			byte[] b = new byte[1024];
			int readsize = 0;
			// read returns -1 at end of stream, which ends the loop.
			while ((readsize = input.read(b)) >= 0) {
				fileOutput.write(b, 0, readsize);
			}
			fileOutput.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(fileOutput != null){
					fileOutput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	private InputStream getInputSreamFromUrl(String urlstr) throws IOException {
		URL url = new URL(urlstr);
		HttpURLConnection urlconn = (HttpURLConnection) url.openConnection();
		InputStream is = urlconn.getInputStream();
		return is;
	}
	// 通过 HttpURLConnection 下载文件到指定目录
	private int downFile(Context context, String urlStr, String path, String fileName) throws IOException {
		InputStream inputStream = null;
		try {
			inputStream = getInputSreamFromUrl(urlStr);
			File resultFile = writeDataToSDCrard(path, fileName, inputStream);
			if (resultFile == null) {
				Toast.makeText(context, "Down error!!", Toast.LENGTH_LONG).show();
			}else{
				// Returns 0 on success and -1 on any failure; IOExceptions are caught here.
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(inputStream != null){
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}
	
	private void unzip(File file, String targetDir) {
		try {
			ZipFile zFile = new ZipFile(file);
			// Entry names are decoded as GBK.
			zFile.setFileNameCharset("GBK");
			// An invalid archive is only logged, and extraction is still attempted.
			if (!zFile.isValidZipFile()) {
				Log.e("error", "zip bad.");
			}

			File destDir = new File(targetDir);
			if (destDir.isDirectory() && !destDir.exists()) {
				destDir.mkdir();
			}

			zFile.extractAll(targetDir);

		} catch (ZipException e) {
			e.printStackTrace();
		}

	}
	
	private void initDevicesSettings(){
		app.initCoordinateSystem();
		app.readCoordinateSystemFromXml(SYSTEM_DIR);
		app.readInstrumentFromXml(SYSTEM_DIR);
		app.readShowOptionsFromXml(SYSTEM_DIR);
	}

	private void initBluetooth() {
		bluetooth_do = new Device_bluetooth_do(this);
	}
	
	private void initGpsSurey(){
		GpsAndroid gpsAndroid = new GpsAndroid(context);			//android gps
		GpsOuterDevice gpsOuterDevice = new GpsOuterDevice(context);//outer device gps
		
		app.setGpsAndroid(gpsAndroid);
		app.setGpsOuterDevice(gpsOuterDevice);
		
		gpsAndroid.setBAndroidGpsNmea0183(app.getInstrument().getBAndroidGpsNmea0183());
		
		viewGpsAutoCollect = new View_gps_autocollect(context);
		gpsAndroid.SetOnListenerLocationChanged(new GpsContent.OnListenerLocationChanged() {
			@Override
			public boolean onLocationChanged(int nGpsType, GpsContent gpsContent) {
				// Both GPS sources have listeners, and each ignores updates unless its instrument
				// type is currently selected.
				if(app.getInstrument().getInstrumentTypeSelected() != Instrument.InstrumentType.IT_INNER_GPS) return false;

				app.setGpsContent(gpsContent);
				// The update is posted to the handler created with the activity, so
				// gpsLocationChanged runs on that handler's thread.
				ownHandler.post(new Runnable() {
					@Override
					public void run() {
						gpsLocationChanged();
					}
				});
				
				return true;
			}
		});
		gpsOuterDevice.SetOnListenerLocationChanged(new GpsContent.OnListenerLocationChanged() {
			@Override
			public boolean onLocationChanged(int nGpsType, GpsContent gpsContent) {
				if(app.getInstrument().getInstrumentTypeSelected() != Instrument.InstrumentType.IT_OUTER_GPS) return false;

				app.setGpsContent(gpsContent);
				ownHandler.post(new Runnable() {
					@Override
					public void run() {
						gpsLocationChanged();
					}
				});
				
				return true;
			}
		});
		
		// Only the selected source is started; any other instrument type starts neither.
		if(app.getInstrument().getInstrumentTypeSelected() == Instrument.InstrumentType.IT_INNER_GPS){
			gpsAndroid.initLocationManager();
		} else if(app.getInstrument().getInstrumentTypeSelected() == Instrument.InstrumentType.IT_OUTER_GPS){
			gpsOuterDevice.initLocationManager();
		}
		
		viewGpsAutoCollect.startAutoCollect();
	}
	
	public void bluetoothStatusChanged(boolean bBluetoothSupport, int nOpenStatus, int nConnectStatus){
		String strState = context.getString(R.string.bluetooth_status_non_support);
		
		if(!bBluetoothSupport){
			strState = context.getString(R.string.bluetooth_status_non_support);
		} else {
			// 10 is the value of BluetoothAdapter.STATE_OFF.
			if(nOpenStatus == 10){
				strState = context.getString(R.string.bluetooth_status_close);
			} else {
				if(nConnectStatus == 100000100){
					strState = context.getString(R.string.bluetooth_status_disconnected);
				} else {
					// Any connect status other than 100000100 is shown as connected.
					strState = context.getString(R.string.bluetooth_status_connected);
				}
			}
		}
		
		showmainstatetwo_bluetooth(strState);
	}
}
