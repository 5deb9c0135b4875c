/*
 * On a long press, if an SD card is mounted and FileUtil reports enough free space, it shows a
 * one-item dialog whose choice goes to WeiChatFirstSaveListener; otherwise it shows a toast.
 */
package com.briderel.activity.setting;

import android.app.AlertDialog;
import android.view.View;

import com.briderel.util.FileUtil;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

class WeiChatFirstLongClickListener implements View.OnLongClickListener{

	/**
	 * Package-private so WeiChatFirstSaveListener can reach the activity through it.
	 */
	final WeiChatFirstActivity owner;

	WeiChatFirstLongClickListener(WeiChatFirstActivity activity) {
		this.owner = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if(FileUtil.isSdCardMounted() && FileUtil.hasFreeSpace(owner, 2, false)){
			AlertDialog.Builder builder = new AlertDialog.Builder(owner);
			String []options = new String[1];
			options[0] = owner.getResources().getString(R.string.save_picture);
			builder.setItems(options, new WeiChatFirstSaveListener(this));
			builder.show();
		}else {
			ToastUtils.showToast(owner, "未找到SD卡SD卡空间已满!");
		}
		// Returns true in both branches, so the long press is consumed either way.
		return true;
	}
	
}
