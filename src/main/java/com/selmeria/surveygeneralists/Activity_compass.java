/*
 * Rotates a pointer view against the device heading and prints that heading in whole degrees.
 * onCreate builds the readout and looks up the orientation sensor, while onResume and onPause
 * register and unregister the listener, so readings arrive only while the screen is in front, and
 * never when the sensor is missing.
 */
package com.selmeria.surveygeneralists;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Compass: turns compass_pointer against the heading from the orientation sensor and shows the
 * heading in degrees in layout_angle; without that sensor it shows cannot_get_sensor there.
 */
public class Activity_compass extends Activity {

	private SensorManager sensorManager = null;
	private Sensor sensorOrientation = null;
	private View compass_pointer = null;
	private TextView txt_angle = null;

	private SensorEventListener listener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// values[0]为方位角，0~360°，0为北
			float fHeading = event.values[0];
			// Rotating by the negative heading keeps the pointer aimed at north as the device
			// turns; a heading of 90 turns it 90 degrees counter-clockwise.
			compass_pointer.setRotation(-fHeading);
			// The modulo keeps rounding from showing 360: a heading of 359.6 rounds to 360 and is
			// shown as 0°.
			txt_angle.setText(Math.round(fHeading) % 360 + "°");
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass);

		compass_pointer = findViewById(R.id.compass_pointer);
		txt_angle = new TextView(this);
		txt_angle.setTextSize(30);
		((ViewGroup) findViewById(R.id.layout_angle)).addView(txt_angle);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorOrientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// With no sensor this text stays, because onResume then never registers the listener.
		if (sensorOrientation == null)
			txt_angle.setText(R.string.cannot_get_sensor);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorOrientation != null)
			sensorManager.registerListener(listener, sensorOrientation, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (sensorOrientation != null)
			sensorManager.unregisterListener(listener);
	}
}
