/*
 * Applies the result of a notice-history page load: code 0 shows the loaded list and ends the
 * refresh, and code 1 shows the error text and stops the list. Both codes allow requests again and
 * set the flag that decides whether the page advances. The progress dialog closes after any code
 * unless an earlier step throws.
 */
package com.briderel.activity.notice;

import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;

import java.util.List;

class NoticeHistoryMessageHandler extends Handler {
	private final NoticeHistoryActivity activity;
	
	NoticeHistoryMessageHandler(NoticeHistoryActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				activity.pageIncrementPending = true;
				activity.canRequest = true;
				List listmoreuBeens = (List) msg.obj;
				activity.showNotices(listmoreuBeens);
				activity.stopListRefresh();
				break;
			case 1:
				activity.pageIncrementPending = false;
				activity.canRequest = true;
				// On a failure at the last page, the counter steps back one and the flag is set
				// again; for example, page 3 of 3 becomes page 2.
				if (activity.currentPage == activity.totalPages) {
					activity.currentPage = activity.currentPage - 1;
					activity.pageIncrementPending = true;
				}
				// A failure on the first page also leaves the increment flag set.
				if (activity.currentPage == 1) {
					activity.pageIncrementPending = true;
				}
				String errMsg = msg.getData().getString("message");
				ToastUtils.showToast(activity, errMsg);
				activity.noticeHistoryList.stopAll();
				break;
			default:
				break;
			}
			activity.publicMethod.dismissDialog(activity.progressDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
