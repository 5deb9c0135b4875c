/*
 * Shows a notice detail on code 0, taking the bean from the message object, or on code 1 shows the
 * error text stored under the "message" key of the data bundle. After either code the progress
 * dialog is dismissed, unless the cast or display throws first.
 */
package com.briderel.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.briderel.model.NoticeDetailBean;
import app.dialogs.ToastUtils;

class NoticeInfoMessageHandler extends Handler {
	private final NoticeInfoActivity activity;
	
	NoticeInfoMessageHandler( NoticeInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {

			switch (msg.what) {
			case 0:
				NoticeDetailBean noticeDetailBean = (NoticeDetailBean) msg.obj;
				activity.showDetail(noticeDetailBean);
				break;
			case 1:
				String errMsg = msg.getData().getString("message");
				ToastUtils.showMessage(activity, errMsg);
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
