/*
 * Handles messages posted to the all-play screen: what 1 restarts the countdown and reloads data,
 * 2 delivers a countdown tick, 3 reports a request error.
 */
package com.briderel.activity.gold.gunqiu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.briderel.util.PublicMethod;

// Anonymous Handler for async messages
class AllPlayHandler extends Handler {
	final InstantQuessAllPlayActivity activity;

	AllPlayHandler(InstantQuessAllPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				// The pending countdown request is cancelled first, then a fresh countdown is
				// started.
				activity.countDownService.cancel(activity.countDownRequestCode);
				activity.startCountDown();
				activity.loadInitialData();
				break;
			case 2:
				// msg.obj must be a Long; anything else throws in the cast and is only printed.
				long cpTime = (Long) msg.obj;
				activity.onCountDownTick(cpTime);
				break;
			case 3:
				Bundle bundle = msg.getData();
				String exceptionMessage = bundle.getString("message");
				String exceptionCode = bundle.getString("code");
				String requestCode = bundle.getString("requestCode");
				// Only an error for the info request closes the progress dialog and re-enables
				// betting; every error still goes to handleErrorCode.
				if (activity.infoRequestCode.equals(requestCode)) {
					activity.appUtils.dismissDialog(activity.progressDialog);
					activity.progressDialog = null;
					activity.canBet = true;
				}
				PublicMethod.handleErrorCode(activity, exceptionCode, exceptionMessage);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
