/*
 * On a long press of the QR code, it checks that external storage is present and has space. It
 * then offers a one-item dialog, and SavePictureClickListener handles that choice. Otherwise a
 * toast reports the storage problem.
 */
package com.briderel.activity.usercenter;

import android.app.AlertDialog;
import android.view.View;

import com.briderel.util.FileUtil;
import com.talnotec.information.R;
import app.dialogs.ToastUtils;

/**
 * 个人中心充值二维码支付场景  保存二维码监听
 */
class ScannerLongClickListener implements View.OnLongClickListener {

    final ScannerCodePayActivity activity;

    ScannerLongClickListener(ScannerCodePayActivity activity){
        super();
        this.activity = activity;
    }

    public boolean onLongClick(View v) {
        if (FileUtil.isSdCardAvailable()
                && FileUtil.hasStorageSpace(activity, 2, false)) {
            //条目 保存图片到相册
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(new String[]{activity.getResources().getString(R.string.save_picture)},
                    new  SavePictureClickListener(this));
            builder.show();
        } else {
            ToastUtils.showToast(activity, "未找到SD卡SD卡空间已满!");
        }
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
