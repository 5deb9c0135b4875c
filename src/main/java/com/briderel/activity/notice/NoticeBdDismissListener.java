package com.briderel.activity.notice;

import android.widget.PopupWindow;

import com.talnotec.information.R;

/**
 * 下拉列表关闭监听
 * 
 */
class NoticeBdDismissListener implements PopupWindow.OnDismissListener{
	private final NoticeBdActivity activity;
	NoticeBdDismissListener(NoticeBdActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDismiss() {
		activity.arrowUpImage
				.setBackgroundResource(R.drawable.comm_arrow_down);
	}
}
