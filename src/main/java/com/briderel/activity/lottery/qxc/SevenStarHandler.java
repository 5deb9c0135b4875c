/*
 * Applies countdown states to SevenStar's top bar on the handler's thread. Message 1, 2 or 3 picks
 * the format passed to formatLotteryTime. State 2 also schedules a refresh and grays every ball.
 */
package com.briderel.activity.lottery.qxc;

import android.os.Handler;
import android.os.Message;

class SevenStarHandler extends Handler {
	final SevenStar owner;

	SevenStarHandler(SevenStar sevenstar) {
		owner = sevenstar;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				owner.topLayout.setLotteryTime(owner.publicMethod
						.formatLotteryTime(1, owner.batchCode, owner.dialogShowCount));
				break;
			case 2:
				owner.topLayout.setLotteryTime(owner.publicMethod
						.formatLotteryTime(2, owner.batchCode, owner.dialogShowCount));
				owner.delayedRefresh3s();
				owner.clearBallColors(owner.ballGroups, owner.grayColor);
				break;
			case 3:
				owner.topLayout.setLotteryTime(owner.publicMethod
						.formatLotteryTime(3, owner.batchCode, owner.dialogShowCount));
				break;
			}
			// Runs after every message, including unknown codes, so any loading dialog is closed.
			owner.publicMethod.dismissDialog(owner.loadingDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
