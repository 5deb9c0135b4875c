package com.briderel.activity.setting;

import com.qiyukf.unicorn.api.UnreadCountChangeListener;

/**
 * 客服未读消息数: each change updates the badge on the customer-service row.
 */
class GoldPayCallback implements UnreadCountChangeListener {
	final SettingActivity activity;

	GoldPayCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnreadCountChange(int count) {
		activity.updateUnreadBadge(count);
	}
}
