/*
 * Connects to a surveying instrument over Bluetooth and turns what it receives into survey
 * coordinates. The constructor starts a timer that reports adapter and connection state to the
 * main activity every 1.5 s. setup() must create the service before connectDevice, sendMessage or
 * sendByte are used, since they dereference it. Bytes read by the service arrive as MESSAGE_READ
 * on handler and go to doReadSurvey, which either forwards them to the outer GPS device or parses
 * one of four total-station record formats into a target coordinate. A background thread can
 * replay GGA-led NMEA groups from a text file through the same handler path, and onDestroy stops
 * the service, the timer and that thread's loop.
 */
package com.selmeria.surveygeneralists;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.selmeria.instrument.GeneralLib;
import com.selmeria.instrument.Instrument;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;

public class Device_bluetooth_do {//蓝牙设备管理

    /**
     * Source of the instrument settings, the main activity and the outer GPS device used by the
     * timer and by doReadSurvey.
     */
    private Aapplication app = null;

    private Context context = null;

    /**
     * Bound to the looper of the thread that builds this object, so timer results posted here run
     * on that thread, not on the Timer thread.
     */
    private Handler ownHandler = new Handler();

    /**
     * Set only from MESSAGE_DEVICE_NAME and read only for the toast.
     */
    private String strBluetoothConnectedDeviceName = null;

    private BluetoothAdapter adapterBluetooth = null;

    private Device_bluetooth_service bluetoothService = null;

    private Timer tmUpdateStatus = null;

    /**
     * Stays empty until connectDevice stores the chosen device's MAC address; the timer checks it
     * for non-empty.
     */
    private String strAddress = ""; // 蓝牙地址
    private boolean bTryToConnecting = false;

    /**
     * Divisor for slope distance and target height before the coordinate is computed: 1.0 leaves
     * them unchanged, 2.0 halves them.
     */
    private double dScale = 1.0;//比例尺

    private Thread thNmea0183 = null;

    /**
     * Loop condition of the NMEA replay thread; onDestroy clears it.
     */
    private boolean bNmea0183Running = true;

    /**
     * Passed to the service in setup(); MESSAGE_STATE_CHANGE is ignored because the timer polls
     * the state instead.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {//接收从Device_bluetooth_service类传回的数据，100001002解析测量数据，100001004显示已连接设备，100001005短暂提示
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Device_bluetooth_service.MESSAGE_STATE_CHANGE:
                    break;

                case Device_bluetooth_service.MESSAGE_READ://解析测量数据
                    // Without the application or its instrument there are no settings to parse
                    // against, so the data is dropped.
                    if (null == app || null == app.getInstrument())
                        break;
                    // Data is dropped unless Bluetooth is the selected outer interface; this also
                    // applies to data injected by the Test methods.
                    if (Instrument.OuterInterfaceType.OIT_BLUETOOTH != app.getInstrument().getOuterInterfaceTypeSelected())
                        break;
                    doReadSurvey(msg);
                    break;

                // The cast requires the context to be an Activity_main, otherwise this message
                // throws.
                case Device_bluetooth_service.MESSAGE_DEVICE_NAME://连接设备
                    ((Activity_main) context).showmainstatetwo_bluetooth("已连接");
                    // save the connected device's name
                    strBluetoothConnectedDeviceName = msg.getData().getString("device_name");
                    Toast.makeText(context, "Connected to " + strBluetoothConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;

                // Shows whatever text the service put under the "toast" key.
                case Device_bluetooth_service.MESSAGE_TOAST:
                    Toast.makeText(context, msg.getData().getString("toast"), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The context must be an Activity whose application is an Aapplication, because of the cast.
     * InitThreadNmea0183 only builds the replay thread and does not start it.
     */
    public Device_bluetooth_do(Context context) {//初始化蓝牙适配器和状态定时器
        this.context = context;
        app = (Aapplication) ((Activity) this.context).getApplication();
        adapterBluetooth = BluetoothAdapter.getDefaultAdapter();

        InitThreadNmea0183();
        try {
            tmUpdateStatus = new Timer();
            // The first run comes after 2000 ms and then every 1500 ms; the body is posted to
            // ownHandler because TimerTask runs on the Timer's own thread.
            tmUpdateStatus.schedule(new TimerTask() {
                @Override
                public void run() {
                    ownHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        	// Off and not connected are reported unless the checks below find
                        	// otherwise.
                        	boolean bOpened = false;
                        	int nOpenStatus = BluetoothAdapter.STATE_OFF;// 蓝牙关闭
                        	int nConnectStatus = Device_bluetooth_service.STATE_NONE;// 未连接
                            if (null != adapterBluetooth) {
                            	// bOpened means only that an adapter exists; it is true even while
                            	// the radio is off.
                            	bOpened = true;
                                if (BluetoothAdapter.STATE_ON == adapterBluetooth.getState()) {

                                    nOpenStatus = BluetoothAdapter.STATE_ON;
                            	
                                	if (null != bluetoothService){                    		
                                		// Connected is reported only when the radio is on, the
                                		// service exists and the service reports STATE_CONNECTED.
                                		if (Device_bluetooth_service.STATE_CONNECTED == bluetoothService.getState()) {// 已连接
                                			nConnectStatus = Device_bluetooth_service.STATE_CONNECTED;
                                		}
                                	}
                                }

                                // 连接
                                if (! "".equals(strAddress)){
                                	if (0 == nConnectStatus || Device_bluetooth_service.STATE_NONE == nConnectStatus){
                                		if (! bTryToConnecting){
                                			bTryToConnecting = true;
                                			
                                        	bTryToConnecting = false;
                                		}
                                	}
                                }
                            }
            	            
                            // Sends all three values on every tick, changed or not;
                            // app.getActivityMain() must be non-null by then.
                            app.getActivityMain().bluetoothStatusChanged(bOpened, nOpenStatus, nConnectStatus);
                        }
                    });

                }
            }, 2 * 1000, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {//停止蓝牙服务，停止状态定时器和NMEA0183线程
        // Each resource is released only if it was created, so this is harmless before setup().
        if (null != bluetoothService) bluetoothService.stop();

        if (null != tmUpdateStatus) tmUpdateStatus.cancel();

        if (null != thNmea0183) {
            // The thread sees the cleared flag only at its next loop check, so it may send one
            // more group and sleep up to 1 s before ending.
            bNmea0183Running = false;
        }
    }

    // 设置蓝牙服务
    public void setup() {
        // Initialize the BluetoothService to perform bluetooth connections
    	try{
            // Created only once, so repeated calls keep the same service; if construction throws,
            // the field stays null.
            if (null == bluetoothService) bluetoothService = new Device_bluetooth_service(context, handler);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    // 设置蓝牙可发现状态
    public void ensureDiscoverable() {
    	try{
	        // Asks only when the adapter exists and is not already connectable and discoverable.
	        if (null != adapterBluetooth && adapterBluetooth.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
	            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
	            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);//允许300s可发现
	            // Starts the system activity that asks the user to confirm discoverability.
	            context.startActivity(discoverableIntent);
	        }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    /**
     * Takes the MAC address from the device list's result Intent and keeps it in strAddress. Any
     * failure, such as a missing extra or a service not yet set up, is swallowed without a
     * message. bTryToConnecting stays true for the duration of the attempt.
     */
    public void connectDevice(android.content.Intent data){
    	bTryToConnecting = true;
    	try{
	        // Get the device MAC address
	        strAddress = data.getExtras().getString(Device_bluetooth_devicelist.EXTRA_DEVICE_ADDRESS);
	
	        // Get the BluetoothDevice object
	        BluetoothDevice device = adapterBluetooth.getRemoteDevice(strAddress);
	        // Attempt to connect to the device
	        bluetoothService.connect(device);
    	}catch(Exception e){}
        bTryToConnecting = false;    	
    }
 
    /**
     * See dScale for how the value divides distances.
     */
    public void setScale(double dScale){//设定比例尺
    	this.dScale = dScale;
    }
    
    // 发消息
    public void sendMessage(String message) {
        // Check that we're actually connected before trying anything
        if (bluetoothService.getState() != Device_bluetooth_service.STATE_CONNECTED) {
            Toast.makeText(context, R.string.bluetooth_scan_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that there's actually something to send
        if (null != message && message.length() > 0) {
            // Get the message bytes and tell the Device_bluetooth_service to write
        	message = message + "\r\n";
            // CRLF is appended before encoding with the platform default charset; sendByte repeats
            // the connection check.
            byte[] send = message.getBytes();
            sendByte(send);
        }
    }
    
    /**
     * Requires setup() first. When not connected, it shows a toast and sends nothing; a null or
     * empty array is ignored.
     */
    public void sendByte(byte[] send) {
        // Check that we're actually connected before trying anything
        if (bluetoothService.getState() != Device_bluetooth_service.STATE_CONNECTED) {
            Toast.makeText(context, R.string.bluetooth_scan_not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that there's actually something to send
        if (null != send && send.length > 0) {
            bluetoothService.write(send);
        }    	
    }

    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Only the two request codes below are handled; any other result is ignored.
        switch (requestCode) {
            case 10000001://连接设备，连接成功后可以sendmessage
                // When the device list returns with a device to connect
                if (resultCode == android.app.Activity.RESULT_OK) {
                    // Connects only when the device list returned RESULT_OK, because only then
                    // does the Intent carry an address.
                    connectDevice(data);
                }
                break;
            // This is the last case, so it needs no break.
            case 10000003://等待打开蓝牙，打开成功后开启蓝牙服务
                // When the request to enable Bluetooth returns
                if (resultCode == android.app.Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    setup();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Toast.makeText(context, R.string.bluetooth_scan_not_enabled, Toast.LENGTH_SHORT).show();
                }
        }    	
    }
        
	/**
	 * Sends a fixed byte sequence. Each space-separated token is parsed as base-16 into one byte,
	 * and the trailing space adds no token because split drops trailing empty strings. A parse
	 * failure is printed and nothing is sent.
	 */
	public void doSendCommand(){
	   try{
	        String[] strItems = "5a 33 32 30 39 31 03 0d 0a 43 30 36 37 00 00 00 03 0d 0a ".split(" ");
	        byte [] bCommand = new byte[strItems.length];
	        for (int i = 0; i < strItems.length; i++){
	        	bCommand[i] = Byte.valueOf(strItems[i], 16).byteValue();
	        }
	        
	        sendByte(bCommand);
	   }catch(Exception e){
	   	e.printStackTrace();
	   }
	   
	}

    /**
     * Builds a REC record in the field order the REC parser reads it: name, vertical, horizontal,
     * distance, target height, code. It posts the record as MESSAGE_READ with arg1 set to the byte
     * count, so doReadSurvey handles it as if it had been received.
     */
    public void TestDoSendCommand(String strPointName, String strVDegree, String strHDegree, String strSDist, String strHTar, String strCode){
        String strCommand = "REC," + strPointName + "," + strVDegree + "," + strHDegree + "," + strSDist + "," + strHTar + "," +strCode+"\r\n ";
        byte[] bCommand = strCommand.getBytes();
        int bytes = bCommand.length;

        handler.obtainMessage(Device_bluetooth_service.MESSAGE_READ, bytes, -1, bCommand).sendToTarget();
    }

    /**
     * Feeds NMEA text through the same MESSAGE_READ path, so it reaches the outer GPS device only
     * when Bluetooth is the selected interface.
     */
    public void TestDoSendNmea0183(String strNmea0183){
        byte[] bCommand = strNmea0183.getBytes();
        int bytes = bCommand.length;

        handler.obtainMessage(Device_bluetooth_service.MESSAGE_READ, bytes, -1, bCommand).sendToTarget();
    }

    @SuppressLint("NewApi")
    public void InitThreadNmea0183(){
        if (null == thNmea0183) {
            thNmea0183 = new Thread(){
                @Override
                public void run(){
                    String strContent = "";
                    FileInputStream instream = null;
                    try {
                        // Reads Msg_String.txt from the root of external storage; if it cannot be
                        // opened, strContent stays empty.
                        String strFile = Environment.getExternalStorageDirectory().getPath() + "/Msg_String.txt";
                        try {
                            instream = new FileInputStream(strFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.gc();
                        }
                        if (instream != null) {
                            try {
                                // Reads the file in one call, using available() as the buffer
                                // size.
                                int length = instream.available();
                                // 创建字节数组
                                byte[] buffer = new byte[length];
                                instream.read(buffer);
                                // 字节数组转换为字符串
                                strContent = EncodingUtils.getString(buffer, "UTF-8");
                                buffer = null;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            } finally {
                                try {
                                    System.gc();
                                } catch (Exception e2) {
                                }
                                // instream is non-null here because of the enclosing check, and it
                                // is closed even if the read failed.
                                try {
                                    instream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("gps", e.getMessage());
                    }

                    // Upper-casing lets a lower-case "gga" match. Removing CR makes CRLF and LF
                    // files split into the same lines.
                    String[] strVGps = strContent.toUpperCase(Locale.getDefault()).replace("\r", "").split("\n");
                    int btLen = strVGps.length;

                    // Trace for the lines [GPGGA a, GPRMC b, GPGSA c, GPGGA d, GPRMC e]. The first
                    // pass sends a, b and c, each ending in CRLF, and leaves nStep at 2. The next
                    // pass skips to 3 and sends d and e.
                    int nStep = 0;
                    while (bNmea0183Running) {
                        // Wraps back to the first line once the index reaches the line count.
                        if (nStep >= btLen)
                            nStep = 0;
                        try {
                            while (! strVGps[nStep].contains("GGA")) {
                                nStep++;
                            }
                            String strSend = strVGps[nStep] +"\r\n";
                            while (nStep + 1 < btLen && ! strVGps[nStep+1].contains("GGA")) {
                                strSend += strVGps[nStep+1] + "\r\n";
                                nStep++;
                            }

                            TestDoSendNmea0183(strSend);
                            // Paces the replay at one group per second.
                            sleep(1000);
                        } catch (Exception ex) {
                            Log.e("gps", ex.getMessage());
                        }
                    }
                }
            };
        }
    }

    int index = 0;

    /**
     * arg1 gives the number of valid bytes in the buffer, so only those bytes are decoded, with
     * the default charset.
     */
    public void doReadSurvey(Message msg){

        byte[] btBuf = (byte[]) msg.obj;
        String strMessage = new String(btBuf, 0, msg.arg1);
        int nLenMessage = strMessage.length();
		Log.e("bluetooth_测绘通", strMessage);
		

		// Point name and code stay empty except in the REC and fixed-column branches, which fill
		// them from the record.
		boolean bResult = false;
		double dCoordx = 0;
		double dCoordy = 0;
		double dCoordz = 0;
		String strCode = "";
		String strPointName = "";
        // Inner GPS data from Bluetooth is not used.
        if(Instrument.InstrumentType.IT_INNER_GPS == app.getInstrument().getInstrumentTypeSelected()){

        }else if(Instrument.InstrumentType.IT_OUTER_GPS == app.getInstrument().getInstrumentTypeSelected()){
            // Both branches push the same text to the outer GPS device, whatever GPS type is
            // selected.
            if(Instrument.OuterGpsType.OGT_NMEA0183 == app.getInstrument().getOuterGpsTypeSelected()){
                app.getGpsOuterDevice().pushNmea0183(strMessage);
            	
            }else{
            	app.getGpsOuterDevice().pushNmea0183(strMessage);
        	
            }     
        }else if(Instrument.InstrumentType.IT_TOTAL_STATION_COM == app.getInstrument().getInstrumentTypeSelected()){
        	// A record cut short or with a bad number throws while it is read, before bResult is set.
        	try {
        	// Records start with "?+" (distance and angles) or "U+" (coordinates).
        	if (Instrument.TotalStationComType.TSCT_ZHONGHAIDA == app.getInstrument().getTotalStationComTypeSelected()){
        		String strZhongHaiDa1 = "U+";
                String strZhongHaiDa2 = "?+";
                // At least 37 characters must be present, and only the first 36 are kept.
                if (nLenMessage >= 37 && (strMessage.startsWith(strZhongHaiDa1) || strMessage.startsWith(strZhongHaiDa2))) {
                    strMessage = strMessage.substring(0, 36);//只留下36字节，多余的字节数删掉
                    if (strMessage.startsWith(strZhongHaiDa2)) {
                        // Trace: after the prefix is removed and the text is cut at "d",
                        // "12345m0900000+1234530" becomes "12345m0900000m1234530". It splits into
                        // distance "12345" (12.345 after /1000), vertical "0900000" and horizontal
                        // "1234530".
                        strMessage = strMessage.replace("?+0", "");//去掉特定字符部分
                        strMessage = strMessage.substring(0, strMessage.indexOf("d"));//只留下字符d之前的部分
                        strMessage = strMessage.replace("+", "m");
                        String[] strCoord = strMessage.split("m");
                        String strSDist = strCoord[0];//斜距
                        String strVDegree = strCoord[1];//天顶距
                        String strHDegree = strCoord[2];//水平角
                        double dsDist = Double.valueOf(strSDist) / 1000;
                        // Angles are DDDMMSS. For "1234530": 30/60 = 0.5, then (0.5+45)/60 =
                        // 0.758333, plus 123 gives 123.758333 degrees.
                        double dhDegree = Double.valueOf(strHDegree.substring(5, 7)) / 60;
                        dhDegree = (dhDegree + Double.valueOf(strHDegree.substring(3, 5))) / 60;
                        dhDegree += Double.valueOf(strHDegree.substring(0, 3));
                        double dvDegree = Double.valueOf(strVDegree.substring(5, 7)) / 60;
                        dvDegree = (dvDegree + Double.valueOf(strVDegree.substring(3, 5))) / 60;
                        dvDegree += Double.valueOf(strVDegree.substring(0, 3));

                        double dx0 = app.getInstrument().getDStationX();//测站x
                        double dy0 = app.getInstrument().getDStationY();//测站y
                        double dz0 = app.getInstrument().getDStationZ();//测站的Z
                        double dhInstrument = app.getInstrument().getDInstrumentHeight();//仪器高
                        double dhTarget = app.getInstrument().getDTargetHeight();//棱镜高

                        // The scale applies to the measured distance and the target height, not to
                        // the station coordinates or the instrument height.
                        dsDist = dsDist / dScale;
                        dhTarget = dhTarget / dScale;

                        final GeneralLib generalLib = new GeneralLib();
                        // Computes the target point from distance, horizontal angle, vertical
                        // angle, station position and the two heights.
                        final GeneralLib.Coordinate coord = generalLib.CalcTargetCoordinate(dsDist, dhDegree, dvDegree, dx0, dy0, dz0, dhInstrument, dhTarget);

                        dCoordx = coord.getDX();
                        dCoordy = coord.getDY();
                        dCoordz = coord.getDZ();
                        bResult = true;
                    } else if(strMessage.startsWith(strZhongHaiDa1)){
				        // This format carries coordinates directly. After "U+0" is removed, the
				        // text is cut at the first "m", "+" becomes "m", and the three parts are
				        // each divided by 1000, with no station or scale applied.
				        strMessage = strMessage.replace("U+0", "");
			        	strMessage = strMessage.substring(0,strMessage.indexOf("m"));
			        	strMessage = strMessage.replace("+", "m");
				        	
			        	String[] strCoord = strMessage.split("m");
			        	dCoordx = Double.valueOf(strCoord[0]) / 1000;
						dCoordy = Double.valueOf(strCoord[1]) / 1000;
						dCoordz = Double.valueOf(strCoord[2]) / 1000;
						bResult = true;
                    }
                }
			} else if (Instrument.TotalStationComType.TSCT_ZHONGHAIDA_120 == app.getInstrument().getTotalStationComTypeSelected()){
				// The record starts with the control character \002 followed by "RD", and its
				// fields sit in fixed columns.
				String strZhongHaiDa = "\002RD";
				// Twenty-four characters guarantee that the distance column 17 to 24 exists.
				if (nLenMessage >= 24 && strMessage.startsWith(strZhongHaiDa)) {
					String strHDegree = strMessage.substring(3, 10);
					String strVDegree = strMessage.substring(10, 17);
					double dsDist = Double.valueOf(strMessage.substring(17, 24))/1000;
					
					double dhDegree = Double.valueOf(strHDegree.substring(5, 7))/60;
					dhDegree = (dhDegree+Double.valueOf(strHDegree.substring(3, 5)))/60;
					dhDegree += Double.valueOf(strHDegree.substring(0, 3));
					double dvDegree = Double.valueOf(strVDegree.substring(5, 7))/60;
					dvDegree = (dvDegree+Double.valueOf(strVDegree.substring(3, 5)))/60;
					dvDegree += Double.valueOf(strVDegree.substring(0, 3));
					
					double dx0 = app.getInstrument().getDStationX();
					double dy0 = app.getInstrument().getDStationY();
					double dz0 = app.getInstrument().getDStationZ();
					double dhInstrument = app.getInstrument().getDInstrumentHeight();
					double dhTarget = app.getInstrument().getDTargetHeight();
					
					dsDist = dsDist/dScale;
					dhTarget = dhTarget/dScale;
					
					final GeneralLib generalLib = new GeneralLib();
					final GeneralLib.Coordinate coord = generalLib.CalcTargetCoordinate(dsDist, dhDegree, dvDegree, dx0, dy0, dz0, dhInstrument, dhTarget);
					
					dCoordx = coord.getDX();
					dCoordy = coord.getDY();
					dCoordz = coord.getDZ();
					bResult = true;
				}				
        	} else if (Instrument.TotalStationComType.TSCT_ZHONGHAIDA_CODE == app.getInstrument().getTotalStationComTypeSelected()){
        		// The record must start with "REC," and contain a CRLF; only the text before the
        		// first CRLF is read.
        		String strZhongHaiDa1 = "REC,";
                String strZhongHaiDa2 = "\r\n";
                if (strMessage.startsWith(strZhongHaiDa1) && strMessage.contains(strZhongHaiDa2)) {
                	// The -1 limit keeps trailing empty fields, so
                	// "REC,P1,0900000,1234530,12.345,1.5," still gives 7 fields, with an empty
                	// code.
                	String[] strData = strMessage.substring(0, strMessage.indexOf(strZhongHaiDa2)).split(",", -1);//REC,点名,天顶距,水平角,斜距,棱镜高,编码
                	if (strData.length >= 7) {
            			strCode = strData[6];
            			strPointName = strData[1];
            			String strHDegree = strData[3];
            			String strVDegree = strData[2];
            			String strSDist = strData[4];
            			String strHTar = strData[5];
            			// Angle strings are cut to 8 characters, or left-padded with zeros to 8.
            			int nLen = 8;//格式化角度数据用于计算

            			if (strHDegree.length() >= nLen) {
    	        			strHDegree = strHDegree.substring(0, nLen);
    					} else {
    						// A 6-character value gets the format "%1$02d", which prepends "00"
    						// and brings the length to 8.
    						strHDegree = String.format("%1$0" + (nLen - strHDegree.length()) + "d", 0) + strHDegree;
    					}

    					if (strVDegree.length() >= nLen) {
    	        			strVDegree = strVDegree.substring(0, nLen);
    					} else {
    						strVDegree = String.format("%1$0" + (nLen - strVDegree.length()) + "d", 0) + strVDegree;
    					}

    					strHDegree = strHDegree.replace(",", "");
    					strVDegree = strVDegree.replace(",", "");

    					// The distance is used as sent, with no division by 1000, and the target
    					// height comes from the record rather than from the instrument settings.
    					double dsDist = Double.valueOf(strSDist);
    					// Only characters 0 to 7 are read, as DDD, MM and SS; the eighth character
    					// is not used.
    					double dhDegree = Double.valueOf(strHDegree.substring(5, 7)) / 60;
    					dhDegree = (dhDegree + Double.valueOf(strHDegree.substring(3, 5))) / 60;
    					dhDegree += Double.valueOf(strHDegree.substring(0, 3));
    					double dvDegree = Double.valueOf(strVDegree.substring(5, 7)) / 60;
    					dvDegree = (dvDegree + Double.valueOf(strVDegree.substring(3, 5))) / 60;
                        dvDegree += Double.valueOf(strVDegree.substring(0, 3));
    					double dhTar = Double.valueOf(strHTar);

    					double dx0 = app.getInstrument().getDStationX();
    					double dy0 = app.getInstrument().getDStationY();
    					double dz0 = app.getInstrument().getDStationZ();
    					double dhInstrument =  app.getInstrument().getDInstrumentHeight();
    					double dhTarget = dhTar;

    					dsDist = dsDist / dScale;
    					dhTarget = dhTarget / dScale;

    					final GeneralLib generalLib = new GeneralLib();
    					final GeneralLib.Coordinate coord = generalLib.CalcTargetCoordinate(dsDist, dhDegree, dvDegree, dx0, dy0, dz0, dhInstrument, dhTarget);

                        dCoordx = coord.getDX();
                        dCoordy = coord.getDY();
                        dCoordz = coord.getDZ();
                        bResult = true;
            		}
                }				
        	} else if (Instrument.TotalStationComType.TSCT_LEICA_TS06 == app.getInstrument().getTotalStationComTypeSelected()){
        		// Reads the first line that starts with "11", contains "+" and "..", and is at
        		// least 80 characters long.
        		String strLeica1 = "11";
                String strLeica2 = "+";
                String strLeica3 = "..";
                // CRLF is normalized before splitting. If no line qualifies, strMessage stays
                // empty and the record counts as not recognized.
                strMessage = strMessage.replace("\r\n", "\n");
                String[] strMessageLines = strMessage.split("\n");
                strMessage = "";
                for (String strItemLine : strMessageLines){
					if (strItemLine.startsWith(strLeica1) && strItemLine.contains(strLeica2) && strItemLine.contains(strLeica3) && strItemLine.length()>=80){
						strMessage = strItemLine;
						break;
					}
				}
			    if (!"".equals(strMessage) && strMessage.length() >= 80) {
				    strCode = "";
				    // The point name is the 8 characters in columns 7 to 15; this format supplies
				    // no code.
				    strPointName = strMessage.substring(7,15);
				    		    
				    double dhDegree = 0;
				    double dvDegree = 0;
				    double dsDist = 0;
				    double dhTar = 0;
				    
				    // Sign in column 54, integer part in columns 55 to 60, three fraction digits
				    // in 60 to 63. For "+01234567": 1234 + 0.567 = 1234.567.
				    dsDist = Double.valueOf(strMessage.substring(55,60)) + Double.valueOf("0." + strMessage.substring(60, 63));
				    dsDist *= strMessage.substring(54, 55).equals("-") ? -1 : 1;
				    
				    // Sign in column 22, degrees in 23 to 26, minutes in 26 to 28, tenths of
				    // seconds in 28 to 31. For "123","45","305": 305/10/60 = 0.508333, then
				    // (0.508333+45)/60 = 0.758472, plus 123 gives 123.758472.
				    dhDegree = Double.valueOf(strMessage.substring(28, 31)) / 10 / 60;                    
				    dhDegree = (dhDegree + Double.valueOf(strMessage.substring(26, 28))) / 60;                    
				    dhDegree += Double.valueOf(strMessage.substring(23, 26));                    
				    dhDegree *= strMessage.substring(22, 23).equals("-") ? -1 : 1;
				    
				    // The vertical angle uses the same layout shifted to columns 38 to 47.
				    dvDegree = Double.valueOf(strMessage.substring(44, 47)) / 10 / 60;
				    dvDegree = (dvDegree + Double.valueOf(strMessage.substring(42, 44))) / 60;
				    dvDegree += Double.valueOf(strMessage.substring(39, 42));
				    dvDegree *= strMessage.substring(38, 39).equals("-") ? -1 : 1;
				    
				    double dx0 = app.getInstrument().getDStationX();
					double dy0 = app.getInstrument().getDStationY();
					double dz0 = app.getInstrument().getDStationZ();
					double dhInstrument = app.getInstrument().getDInstrumentHeight();
					double dhTarget = app.getInstrument().getDTargetHeight();
							
					dsDist = dsDist / dScale;
					dhTarget = dhTarget / dScale;
					final GeneralLib generalLib = new GeneralLib();
					final GeneralLib.Coordinate coord = generalLib.CalcTargetCoordinate(dsDist, dhDegree, dvDegree, dx0, dy0, dz0, dhInstrument, dhTarget);
							
					dCoordx = coord.getDX();
				    dCoordy = coord.getDY();
				    dCoordz = coord.getDZ();
				    bResult = true;
			    }
        	}
        	} catch (Exception e) {
        		// Any exception here leaves bResult false, so the message takes the failure path
        		// below.
        		e.printStackTrace();
        	}
			// This check belongs to the total station branch only, so GPS messages never vibrate;
			// any total station message that matched no format, or could not be read, raises the
			// vibration and the prompt.
			if(bResult){
	            // Hands the coordinate, code and point name to the main activity to add to the
	            // survey.
	            app.getActivityMain().surveyAddCoordinateFromInstrumentCode(strCode, dCoordx, dCoordy, dCoordz, strPointName);

			}else{
				 // Vibrates for 1000 ms and shows a long toast asking the user to set the matching
				 // instrument.
				 Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE); //震动提醒
             	vibrator.vibrate(1000);  // 设置震动时间
             	Toast.makeText(context, "请在设置中相应的仪器!", Toast.LENGTH_LONG).show();
			}
		
			
		}
    }
}
