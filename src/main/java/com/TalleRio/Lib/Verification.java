/*
 * Builds GET requests to PHP scripts under a base URL given to the constructor, identifying the
 * device by a machine id that the native library derives from ANDROID_ID. Each request method
 * opens one connection and returns -2 if the request cannot be made. It then scans response lines
 * for markers beginning with ### and turns them into an int status. verification_online passes the
 * code after its OK marker to check_vercode, which has the native library validate it, and stores
 * that code in the shared field. All request methods block on the network, so they must run off
 * the Android main thread.
 */
package com.TalleRio.Lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("DefaultLocale")
public class Verification {
	
	private Context context = null;
	/**
	 * Concatenated directly with script names such as reg_user.php, so it must end with a slash.
	 */
	private String strVerificationUrl = "";
	/**
	 * Holds "0" until it is set explicitly or overwritten by a successful online check.
	 */
	private String strVerificationCode = "0";
	
	public Verification(Context context,String strVerificationUrl) {
		this.context = context;
		this.strVerificationUrl = strVerificationUrl;
	}
	//设置在线校验码
	public void setVerificationCode(String strVerificationCode) {
		this.strVerificationCode = strVerificationCode;
	}
	//得到在线校验码
	public String getVerificationCode(){
		return this.strVerificationCode;
	}
	
	//获取CPU信息（只读取第一块）
	public String getCpu(){
		String result = "";
		try {
			String[] args = {"/system/bin/cat", "/proc/cpuinfo"}; 
			ProcessBuilder cmd = new ProcessBuilder(args); 
		
			Process process = cmd.start(); 
			InputStream in = process.getInputStream(); 
			// Keeps only one read of at most 1024 bytes, so the result holds at most the start of
			// /proc/cpuinfo. It returns "" if nothing could be read or the command failed.
			byte[] re = new byte[1024]; 
			if(in.read(re) != -1){
				System.out.println(new String(re));
				result = result + new String(re);
				return result.toString();
			} 
			in.close(); 
			
		} catch(IOException ex) { 
			ex.printStackTrace();
		}
		return result.toString();
	}

	//得到机器ID
	public String get_machineid(){
		String strCpu = "", pinstr = "";
		//这个是安卓提供的唯一标识设备的id
		pinstr = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		strCpu = MdrawLib.mdrawGetMachineID(pinstr);
		return strCpu;
	}
	//检查用户是否注册: 返回服务器状态值，-1：失败, -2:网络连接失败
	public  int check_user_is_reg(String machineid,EditText username_edit_ctrl,EditText groupname_edit_ctrl,
			EditText tel_edit_ctrl,EditText email_edit_ctrl, String[] idstring) throws IOException{
		// Stays -2 unless a STATE or ERROR line appears, so a reply with neither reports the same
		// as a network failure.
		int retval = -2;
		URL url = null;
		HttpURLConnection connection = null;
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("machineid", machineid));
		String param = URLEncodedUtils.format(params, "UTF-8");		
		String getURL = strVerificationUrl + "find_user_info.php?" + param;
		try {
			url = new URL(getURL);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		Log.e("register", "after, HttpURLConnection");
		connection.setConnectTimeout(10000);
		try {
			// Forces the request to be sent; on failure both references are nulled so the check
			// below returns -2.
			connection.getResponseCode();
		} catch (IOException e1) {
			url = null;
			connection = null;
			e1.printStackTrace();
		}
		Log.e("register", "after, getResponseCode");
		if (((url == null) || (connection == null))) {
			return -2;
		}
		connection.connect();
		Log.e("register", "after, connection.connect()");
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		Log.e("register", "after, BufferedReader reader");
		String lines;
		while ((lines = reader.readLine()) != null) {
			lines.trim();		
			// Markers are found anywhere in a line but cut by their own length from its start, so
			// each must begin the line. For ###STATE:3 the status becomes 3. A later STATE line
			// overwrites it, and a non-numeric value throws NumberFormatException.
			if(lines.indexOf("###STATE:") >= 0){
				String stateval = lines.substring("###STATE:".length());
				retval = Integer.parseInt(stateval);
			}
			else if (lines.indexOf("###ERROR!!!") >= 0) {
				retval = -1;
				break;
			}
			else if(lines.indexOf("###USERNAME:") >= 0){
				String tmpval = lines.substring("###USERNAME:".length());
				username_edit_ctrl.setText(tmpval);
			}
			else if(lines.indexOf("###GROUPNAME:") >= 0){
				String tmpval = lines.substring("###GROUPNAME:".length());
				groupname_edit_ctrl.setText(tmpval);
			}
			else if(lines.indexOf("###TEL:") >= 0){
				String tmpval = lines.substring("###TEL:".length());
				tel_edit_ctrl.setText(tmpval);
			}
			else if(lines.indexOf("###EMAIL:") >= 0){
				String tmpval = lines.substring("###EMAIL:".length());
				email_edit_ctrl.setText(tmpval);
			}
			else if(lines.indexOf("###ID:") >= 0){
				String tmpval = lines.substring("###ID:".length());
				// idstring works as an output parameter and must have at least one element.
				idstring[0] = new String(tmpval);
			}
			Log.e("register", "reader.readLine:" + lines);
		}
		reader.close();
		connection.disconnect();
		Log.e("register", "after, connection.disconnect();");
		
		return retval;
	}
	//注册用户：返回 0：成功，-1：失败. -2: 网络错误
	public int reg_user(String machineid,String username,String groupname,
			String telval,String emailval) throws IOException {
		// 0 for OK, -1 for ERROR, and -2 for a network failure or a reply with neither marker; the
		// first marker found ends the read.
		int retval = -2;
		URL url = null;
		HttpURLConnection connection = null;
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("machineid", machineid));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("groupname", groupname));
		params.add(new BasicNameValuePair("telinfo", telval));
		params.add(new BasicNameValuePair("emailinfo", emailval));
		String param = URLEncodedUtils.format(params, "UTF-8");		
		String getURL = strVerificationUrl + "reg_user.php?" + param;
		try {
			url = new URL(getURL);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		connection.setConnectTimeout(6000);
		try {
			connection.getResponseCode();
		} catch (IOException e1) {
			url = null;
			connection = null;
			e1.printStackTrace();
		}
		if (((url == null) || (connection == null))) {
			return -2;
		}
		connection.connect();
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String lines;
		while ((lines = reader.readLine()) != null) {
			lines.trim();			
			if (lines.indexOf("###ERROR!!!") >= 0) {
				retval = -1;
				break;
			}
			else if(lines.indexOf("###OK!!!") >= 0){
				retval = 0;
				break;
			}
		}
		reader.close();
		connection.disconnect();
		return retval;
	}
	//在线校验: 返回校验结果，-1：失败. -2: 网络错误
	public int verification_online(String machineid) throws IOException {
		int retval = -2;
		URL url = null;
		HttpURLConnection connection = null;
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("machineid", machineid));
		params.add(new BasicNameValuePair("OPNAME", "AUTO"));
		String param = URLEncodedUtils.format(params, "UTF-8");		
		String getURL = strVerificationUrl + "verification.php?" + param;
		try {
			url = new URL(getURL);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		connection.setConnectTimeout(6000);
		try {
			connection.getResponseCode();
		} catch (IOException e1) {
			url = null;
			connection = null;
			e1.printStackTrace();
		}
		if (((url == null) || (connection == null))) {
			return -2;
		}
		connection.connect();
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String lines;
		while ((lines = reader.readLine()) != null) {
			lines.trim();			
			if (lines.indexOf("###ERROR!!!") >= 0) {
				retval = -1;
				break;
			}
			else if(lines.indexOf("###OK!!!") >= 0){
				// For a line ###OK!!!ab12, the code ab12 is stored in the field before validation,
				// so getVerificationCode returns it even when the native check rejects it.
				String tmpval = lines.substring("###OK!!!".length());
				strVerificationCode = tmpval;
				retval = this.check_vercode(strVerificationCode);
				break;
			}
		}
		reader.close();
		connection.disconnect();
		return retval;		
	}
	//离线校验
	public int check_vercode(String vercode) {
		// Upper-cases first, so ab12 and AB12 are checked alike; a null vercode throws before the
		// try.
		String newv_ercode = vercode.toUpperCase();
		int nvercode = 0;
		try {
			// Returns 0 if the call throws an Exception; UnsatisfiedLinkError is an Error, not an
			// Exception, so it still propagates.
			nvercode = MdrawLib.mdrawCheckVerificationCode(newv_ercode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nvercode;
	}
}
