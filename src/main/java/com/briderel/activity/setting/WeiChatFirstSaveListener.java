/*
 * Saves the QR image when the dialog's only item is chosen. It turns on the image view's drawing
 * cache, takes the cached bitmap, writes it through BitmapSaver at quality 100 as a fixed file
 * name in the "/weixin/" save directory, inserts it into the gallery and asks the media scanner to
 * scan. The which index is not read.
 */
package com.briderel.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import com.briderel.util.FileUtil;
import imaging.BitmapSaver;

class WeiChatFirstSaveListener implements DialogInterface.OnClickListener {
	
	final WeiChatFirstLongClickListener owner;

	WeiChatFirstSaveListener(WeiChatFirstLongClickListener activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The drawing cache is enabled before getDrawingCache is called; the cached bitmap can
		// still be null, which the check below handles.
		owner.owner.weiChatImage.setDrawingCacheEnabled(true);
		try {
			Bitmap img = owner.owner.weiChatImage.getDrawingCache();
			String path = FileUtil.getSavePath(owner.owner, "/weixin/");
			if (img != null) {
				new BitmapSaver();
				String savePath = BitmapSaver.saveBitmap(
						img, 100, path, "qmcaitwocode.jpg");
				BitmapSaver.insertToGallery(owner.owner, savePath);
				owner.owner.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.fromFile(new File(path))));
			}
		} catch (Exception e) {

		}
	}
}
