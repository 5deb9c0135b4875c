/*
 * Updates the top bar's draw-time text from messages that Dlt.onBatchCodeIndexed posts, where what
 * 1, 2 or 3 picks the format mode. Mode 2 also starts a refresh and a countdown and grays the ball
 * colors. Each message, including unknown codes, dismisses the loading dialog.
 */
package com.briderel.activity.lottery.dlt;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final Dlt dlt;

	CountdownHandler(Dlt activity) {
		dlt = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				dlt.topLayout.setLotteryTime(dlt.publicMethod.formatLotteryTime(1, dlt.batchCode, dlt.dialogShowCount));
				break;
			case 2:
				dlt.topLayout.setLotteryTime(dlt.publicMethod.formatLotteryTime(2, dlt.batchCode, dlt.dialogShowCount));
				dlt.delayedRefresh3s();
				dlt.startCountdown(3000);
				dlt.clearBallColors(dlt.ballGroups, dlt.grayColor);
				break;
			case 3:
				dlt.topLayout.setLotteryTime(dlt.publicMethod.formatLotteryTime(3, dlt.batchCode, dlt.dialogShowCount));
				break;
			default:
				break;
			}
			dlt.publicMethod.dismissDialog(dlt.loadingDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
