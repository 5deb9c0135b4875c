/*
 * Turns accelerometer samples into shake events for a ShakeDetector. In LuckyActivity every
 * detected shake is handled directly. Elsewhere the shake fires only when neither the global
 * "shake" flag nor the lottery's "isCloseFlag" is set; otherwise a toast says shake is off.
 */
package com.briderel.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.dialogs.ToastUtils;

import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.luckytest.LuckyActivity;

class ShakeListener implements SensorEventListener {
    final ShakeDetector owner;
    private boolean overThreshold;

    ShakeListener(ShakeDetector shakeDetector) {
        owner = shakeDetector;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] lets = e.values;
            float x = lets[0];
            float y = lets[1];
            float z = lets[2];

            float px = Math.abs(x);
            float py = Math.abs(y);
            float pz = Math.abs(z);
            // Values are in m/s². A sample of (3, 15, 9) counts, because 15 exceeds 14 on the y
            // axis.
            boolean over = px > 14.0 || py > 14.0 || pz > 14.0;
            boolean wasOver = overThreshold;
            // Remembering the state means sustained shaking fires once, until every axis drops
            // back to 14 or below.
            overThreshold = over;
            // Only the first sample of each run above the threshold counts as a shake.
            if (over && !wasOver) {

                if (owner.context instanceof LuckyActivity) {
                    owner.handleShake();
                } else {
                	if(!owner.prefs.getBoolean("addInfo", "shake", false)){
                		// Outside LuckyActivity, the context must be a ZixuanAndJiXuan, or this
                		// cast throws ClassCastException.
                		if(!owner.prefs.getBoolean("addInfo", ((ZixuanAndJiXuan) owner.context).lotteryId + "isCloseFlag", false)){
                			// OldK3 gets its beforeShake call before the shake is handled.
                			if(owner.context instanceof OldK3){
                				((OldK3) owner.context).beforeShake();
                			}
                    		owner.handleShake();
                    	}else{
                    		ToastUtils.show(owner.context,
            						"摇一摇功能已关闭，请在设置中开启");
                    	}
                	}else{
                		ToastUtils.show(owner.context, "摇一摇功能已关闭，请在设置中开启");
                	}
                    
                }
            }
        }
    }
}
