/*
 * Keeps one Bluetooth serial link to a device and relays what it receives. connect drops any
 * current threads and starts a connect thread; on success that thread hands its socket to
 * connected, which starts the reading thread. Each thread, when it ends, checks under the service
 * lock that it is still the current one before resetting the state, so threads replaced by stop or
 * by a newer connect end without sending messages.
 */
package com.selmeria.surveygeneralists;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth link to the instrument over an RFCOMM (SPP) socket: a thread connects, another one
 * reads. Each received record (bytes up to and including '\n') goes to the handler as its own
 * byte array: what=100001002, arg1=byte count, obj=bytes. State changes go as 100001001 with
 * arg1=state, the connected device's name as 100001004 ("device_name"), failures as 100001005
 * ("toast").
 */
public class Device_bluetooth_service {//蓝牙连接服务

	/**
	 * The standard Serial Port Profile service UUID.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	// 连接状态
	public static final int STATE_NONE = 100000100;// 未连接
	public static final int STATE_CONNECTING = 100000102;// 正在连接
	public static final int STATE_CONNECTED = 100000103;// 已连接

	// 发给Handler的消息
	public static final int MESSAGE_STATE_CHANGE = 100001001;
	public static final int MESSAGE_READ = 100001002;
	public static final int MESSAGE_DEVICE_NAME = 100001004;
	public static final int MESSAGE_TOAST = 100001005;

	private BluetoothAdapter adapterBluetooth = null;
	private Handler handler = null;
	private ConnectThread connectThread = null;
	private ConnectedThread connectedThread = null;
	private int nState = STATE_NONE;

	public Device_bluetooth_service(Context context, Handler handler) {
		adapterBluetooth = BluetoothAdapter.getDefaultAdapter();
		this.handler = handler;
	}

	/**
	 * Each state change also goes to the handler, with the new state in arg1.
	 */
	private synchronized void setState(int state) {
		nState = state;
		handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
	}

	public synchronized int getState() {
		return nState;
	}

	// 连接设备
	public synchronized void connect(BluetoothDevice device) {
		stopThreads();
		connectThread = new ConnectThread(device);
		connectThread.start();
		// connect holds the lock, so the new thread cannot enter its synchronized blocks until
		// this returns; STATE_CONNECTING is therefore sent before STATE_CONNECTED or the failure
		// reset.
		setState(STATE_CONNECTING);
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
		connectThread = null;
		connectedThread = new ConnectedThread(socket);
		connectedThread.start();

		// The name goes in a Bundle under "device_name" and is sent before the STATE_CONNECTED
		// message.
		sendText(MESSAGE_DEVICE_NAME, "device_name", device.getName());
		setState(STATE_CONNECTED);
	}

	public synchronized void stop() {
		stopThreads();
		setState(STATE_NONE);
	}

	// 发送数据
	public void write(byte[] out) {
		ConnectedThread thread;
		// The thread is read under the lock but written to outside it, so a slow write does not
		// block connect, stop or getState; data passed while not connected is dropped without
		// notice.
		synchronized (this) {
			if (nState != STATE_CONNECTED)
				return;
			thread = connectedThread;
		}
		thread.write(out);
	}

	/**
	 * Callers hold the lock. Closing a socket makes its thread's blocking connect or read fail,
	 * and when that thread then takes the lock its field no longer points to it, so it exits
	 * quietly.
	 */
	private void stopThreads() {
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
	}

	private void sendText(int what, String key, String text) {
		Message msg = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString(key, text);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	private class ConnectThread extends Thread {
		private BluetoothSocket socket = null;
		private BluetoothDevice device = null;

		public ConnectThread(BluetoothDevice device) {
			this.device = device;
			try {
				socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			// 搜索会拖慢连接
			if (adapterBluetooth != null)
				adapterBluetooth.cancelDiscovery();
			try {
				socket.connect();
			} catch (Exception e) {
				cancel();
				synchronized (Device_bluetooth_service.this) {
					if (connectThread != this)
						return;// 已被stop或新的连接取代
					connectThread = null;
					setState(STATE_NONE);
				}
				sendText(MESSAGE_TOAST, "toast", "无法连接设备");
				return;
			}
			synchronized (Device_bluetooth_service.this) {
				// A stop or a newer connect during the blocking connect makes this thread stale;
				// its socket is closed instead of being handed on.
				if (connectThread != this) {
					cancel();
					return;
				}
				connected(socket, device);
			}
		}

		public void cancel() {
			try {
				if (socket != null)
					socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private class ConnectedThread extends Thread {
		private BluetoothSocket socket = null;
		private InputStream inStream = null;
		private OutputStream outStream = null;

		public ConnectedThread(BluetoothSocket socket) {
			this.socket = socket;
			try {
				inStream = socket.getInputStream();
				outStream = socket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void run() {
			byte[] buffer = new byte[1024];
			ByteArrayOutputStream record = new ByteArrayOutputStream();
			try {
				while (true) {
					// read blocks until data arrives and returns -1 when the stream ends.
					int bytes = inStream.read(buffer);
					if (bytes < 0)
						break;
					for (int i = 0; i < bytes; i++) {
						record.write(buffer[i]);
						// 一条记录以换行结束，每条记录单独发出
						if (buffer[i] == '\n') {
							// Chunks "12,3" and "4\nAB" give one message "12,34\n" with arg1 6,
							// while "AB" waits for its own newline; a partial record left when the
							// link ends is never sent.
							byte[] btRecord = record.toByteArray();
							// Each record is a fresh array, so the handler may keep it after
							// record is reset.
							handler.obtainMessage(MESSAGE_READ, btRecord.length, -1, btRecord).sendToTarget();
							record.reset();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached on end of stream or on a read error, including the error caused when stop
			// closes the socket.
			synchronized (Device_bluetooth_service.this) {
				if (connectedThread != this)
					return;// 已被stop
				connectedThread = null;
				setState(STATE_NONE);
			}
			sendText(MESSAGE_TOAST, "toast", "设备连接已断开");
		}

		public void write(byte[] buffer) {
			try {
				outStream.write(buffer);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void cancel() {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
