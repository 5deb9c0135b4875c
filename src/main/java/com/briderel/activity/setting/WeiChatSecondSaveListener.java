/*
 * Saves the QR image of WeiChatSecondActivity when the dialog's only item is chosen. It enables
 * the view's drawing cache, writes the cached bitmap at quality 100 under a fixed name in the
 * "/weixin/" save directory, logs the returned path, inserts it into the gallery, and asks the
 * media scanner to scan that saved file.
 */
package com.briderel.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import com.briderel.util.FileUtil;
import com.briderel.util.PublicMethod;
import imaging.BitmapSaver;

class WeiChatSecondSaveListener implements DialogInterface.OnClickListener {
	
	final WeiChatSecondLongClickListener owner;

	WeiChatSecondSaveListener(WeiChatSecondLongClickListener activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.weiChatImage.setDrawingCacheEnabled(true);
		try {
			Bitmap img = owner.owner.weiChatImage.getDrawingCache();
			String path = FileUtil.getSavePath(owner.owner, "/weixin/");
			// A null bitmap skips saving entirely, and nothing is shown to the user.
			if (img != null) {
				new BitmapSaver();
				String savePath = BitmapSaver.saveBitmap(
						img, 100, path, "qmcaitwocode.jpg");
				PublicMethod.logKeyValue(getClass().getSimpleName(), savePath);
				BitmapSaver.insertToGallery(owner.owner, savePath);
				// Unlike the first page's listener, this scan request names the saved file path
				// returned by saveBitmap rather than the directory.
				owner.owner.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.fromFile(new File(savePath))));
			}
		} catch (Exception e) {

		}
	}
}
