/*
 * Saves a snapshot of the QR payment container when the dialog's save item is chosen. It takes the
 * view's drawing cache as a Bitmap and writes it as a JPEG, named after the current time in
 * milliseconds, under the "/scancode/" save directory. It then asks the gallery and the media
 * scanner to pick the file up. Nothing is written when the drawing cache is null, and any
 * exception ends the attempt.
 */
package com.briderel.activity.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.briderel.util.FileUtil;

import java.io.File;

import imaging.BitmapSaver;

class SavePictureClickListener implements DialogInterface.OnClickListener {

    final ScannerLongClickListener longClickListener;

    SavePictureClickListener(ScannerLongClickListener longClickListener){
        super();
        this.longClickListener = longClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        String fileName = System.currentTimeMillis() + ".jpg";
        longClickListener.activity.codePayContainer.setDrawingCacheEnabled(true);
        try {
            Bitmap loadBmp = longClickListener.activity.codePayContainer.getDrawingCache();
            String dirString = FileUtil.getSaveDirectory(longClickListener.activity, "/scancode/");
            if (loadBmp != null) {
                BitmapSaver bitmapSaver= new BitmapSaver();
                String savedFilePath = bitmapSaver.saveBitmap(loadBmp, 100,
                        dirString, fileName);
                bitmapSaver.refreshGallery(longClickListener.activity, savedFilePath);
                longClickListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(dirString))));
            }
        } catch (Exception e) {
        }
    }
}
