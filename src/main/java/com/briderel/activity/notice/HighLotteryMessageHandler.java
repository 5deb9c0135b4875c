/*
 * Updates the lottery header text from messages with codes 1, 2 and 3. Each code formats a batch
 * message from the query's batch code, remaining seconds and lottery number. Code 1 also closes
 * the loading dialog. Code 2 schedules a retry and then a delayed request, and code 3 changes only
 * the text.
 */
package com.briderel.activity.notice;

import android.os.Handler;
import android.os.Message;

class HighLotteryMessageHandler extends Handler {
	
	private final HighLotteryHistoryQuery query;
	
	HighLotteryMessageHandler(HighLotteryHistoryQuery query){
		this.query = query;
	}
	
	@Override
	public void handleMessage(Message lotMessage) {
		// Any exception, such as one from a null field on the query, is printed and dropped, so
		// that message has no further effect.
		try {
			switch (lotMessage.what) {
			case 1:
				query.topSelectText.setText(query.publicMethod.getBatchMessage(1, query.batchCode,
						query.remainingSeconds, query.lotNo));
				query.publicMethod.dismissDialog(query.loadingDialog);
				break;
			case 2:
				query.topSelectText.setText(query.publicMethod.getBatchMessage(2, query.batchCode,
						query.remainingSeconds, query.lotNo));
				query.scheduleRetry();
				query.scheduleDelayedRequest(3000,"");
				break;
			case 3:
				query.topSelectText.setText(query.publicMethod.getBatchMessage(3, query.batchCode,
						query.remainingSeconds, query.lotNo));
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
}
