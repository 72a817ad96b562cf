/*
 * Lets the user pick a Bluetooth device and returns its address. onCreate fills the paired list
 * and registers a receiver for found devices and for the end of discovery, and the scan button
 * starts discovery, whose results fill the second list. Both lists share one click handler, which
 * cuts the address out of the row text after its newline; onDestroy stops discovery and
 * unregisters the receiver.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Set;

/**
 * Lists the paired Bluetooth devices and, after btn_scan, the ones found by discovery. Picking a
 * device returns RESULT_OK with its MAC address in EXTRA_DEVICE_ADDRESS; leaving without a pick
 * returns RESULT_CANCELED.
 */
public class Device_bluetooth_devicelist extends Activity {

	/**
	 * Key of the result extra that holds the chosen device's address.
	 */
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	private BluetoothAdapter adapterBluetooth = null;
	private ArrayAdapter<String> adapterPairedDevices = null;
	private ArrayAdapter<String> adapterNewDevices = null;
	private Button btn_scan = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_bluetooth_devicelist);
		setTitle(R.string.bluetooth_select_device);

		// 按返回键退出时为取消
		setResult(Activity.RESULT_CANCELED);

		btn_scan = (Button) findViewById(R.id.btn_scan);
		btn_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doDiscovery();
				// The button is hidden after one press, so this screen offers a single scan.
				btn_scan.setVisibility(View.GONE);
			}
		});

		// 每行一个设备：名称，换行，地址
		adapterPairedDevices = new ArrayAdapter<String>(this, R.layout.device_bluetooth_device_name);
		adapterNewDevices = new ArrayAdapter<String>(this, R.layout.device_bluetooth_device_name);

		ListView lv_paired_devices = (ListView) findViewById(R.id.lv_paired_devices);
		lv_paired_devices.setAdapter(adapterPairedDevices);
		lv_paired_devices.setOnItemClickListener(deviceClickListener);

		ListView lv_new_devices = (ListView) findViewById(R.id.lv_new_devices);
		lv_new_devices.setAdapter(adapterNewDevices);
		lv_new_devices.setOnItemClickListener(deviceClickListener);

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		// Registered here and unregistered in onDestroy, so found devices are added for the whole
		// life of the screen, including while it is in the background.
		registerReceiver(receiver, filter);

		adapterBluetooth = BluetoothAdapter.getDefaultAdapter();

		// 已配对的设备
		Set<BluetoothDevice> pairedDevices = adapterBluetooth.getBondedDevices();
		if (pairedDevices != null && pairedDevices.size() > 0) {
			findViewById(R.id.txt_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				adapterPairedDevices.add(device.getName() + "\n" + device.getAddress());
			}
		} else {
			// This hint row has no newline, which is how the click handler tells it apart from a
			// device row and ignores it.
			adapterPairedDevices.add(getResources().getString(R.string.bluetooth_scan_none_paired));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapterBluetooth != null)
			adapterBluetooth.cancelDiscovery();
		unregisterReceiver(receiver);
	}

	// 搜索设备
	private void doDiscovery() {
		setTitle(R.string.bluetooth_scanning);
		findViewById(R.id.txt_new_devices).setVisibility(View.VISIBLE);

		// A discovery already running is cancelled before a new one is started.
		if (adapterBluetooth.isDiscovering())
			adapterBluetooth.cancelDiscovery();
		adapterBluetooth.startDiscovery();
	}

	private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String strInfo = (String) parent.getItemAtPosition(position);
			// 提示行（无设备）没有地址
			if (strInfo.indexOf('\n') < 0)
				return;
			// Discovery is stopped before returning, so it does not keep running after the choice
			// is made.
			adapterBluetooth.cancelDiscovery();

			// 地址在换行之后
			String strAddress = strInfo.substring(strInfo.indexOf('\n') + 1);
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, strAddress);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// 已配对的设备已在上面的列表中
				if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
					// Found devices are appended in the order the broadcasts arrive; the same
					// device reported twice is added twice.
					adapterNewDevices.add(device.getName() + "\n" + device.getAddress());
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				setTitle(R.string.bluetooth_scan_select_device);
				// The hint row is added only when discovery found nothing, so an empty scan still
				// shows a reason.
				if (adapterNewDevices.getCount() == 0) {
					adapterNewDevices.add(getResources().getString(R.string.bluetooth_scan_none_found));
				}
			}
		}
	};
}
