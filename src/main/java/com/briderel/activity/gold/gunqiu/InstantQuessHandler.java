/*
 * Handles the quiz screen's messages: what 1 restarts the countdown and requests data, 2 passes
 * the remaining time to updateCountdown, 3 handles a request error.
 */
package com.briderel.activity.gold.gunqiu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.briderel.util.PublicMethod;

// Anonymous Handler for async messages
class InstantQuessHandler extends Handler {
	final InstantQuessActivity activity;

	InstantQuessHandler(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				activity.startCountDown();
				activity.requestData();
				break;
			case 2:
				// msg.obj must be a Long, else the cast throws and is only printed.
				long remaining = (Long) msg.obj;
				activity.updateCountdown(remaining);
				break;
			case 3:
				Bundle bundle = msg.getData();
				String message = bundle.getString("message");
				String exceptionMsg = bundle.getString("code");
				String requestCode = bundle.getString("requestCode");
				// Only the info request's error closes the progress dialog and allows bet
				// submission again; every error still goes to handleErrorCode.
				if (activity.infoRequestCode.equals(requestCode)) {
					activity.publicMethod.dismissDialog(activity.progressDialog);
					activity.progressDialog = null;
					activity.canSubmitBet = true;
				}
				PublicMethod.handleErrorCode(activity, exceptionMsg, message);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
