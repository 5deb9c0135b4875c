/*
 * Base class for shake handling. attach must be called first to set the context and preferences;
 * startListening then registers a ShakeListener for the accelerometer at UI rate, and
 * stopListening unregisters it. When the listener detects a shake it calls handleShake, which runs
 * the subclass's onShake and then vibrates for 100 ms, unless the "shock" flag under "addInfo" is
 * true.
 */
package com.briderel.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import prefs.ShellRW;

/**
 * 摇一摇功能Detector, 此类为抽象出来的工具类
 */
public abstract class ShakeDetector {
	private SensorManager sensorManager = null;
	Context context;
	ShellRW prefs;
	public final SensorEventListener listener = new ShakeListener(this);

    public abstract void onShake();

    final void handleShake() {
        onShake();
        vibrate2();
    }

    public void vibrate2() {
		if(!prefs.getBoolean("addInfo", "shock", false)){
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if(null == v){
				// Tries the application context when the given context returns no vibrator.
				v = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
			}
			v.vibrate(100);
		}
    }

	public void startListening() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(listener, aSensor, SensorManager.SENSOR_DELAY_UI);
	}

	public void attach(Context context) {
		this.context = context;
		prefs = new ShellRW();
		prefs = prefs.init(context);
	}

	public void stopListening() {
		// Guards against stopping before startListening has created the manager.
		if (sensorManager != null) {
			sensorManager.unregisterListener(listener);
		}
	}

}
