/*
 * Receives the article loader's result on LotteryNewsContentActivity. Drawing is left to the
 * activity's showNews, and closing the dialog to its publicMethod.
 */
package com.briderel.activity.information;

import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;
import com.briderel.model.NewsQueryBean;

/**
 * 彩票新闻详情: what 0 shows the NewsQueryBean in obj, what 1 shows the error text kept under "message". The loading
 * dialog is closed either way.
 */
class NewsContentHandler extends Handler {
    final LotteryNewsContentActivity activity;

    NewsContentHandler(LotteryNewsContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // obj must be a NewsQueryBean; anything else throws, the catch only prints it,
                    // and the dialog stays open.
                    activity.showNews((NewsQueryBean) msg.obj);
                    break;
                case 1:
                    ToastUtils.showToast(activity, msg.getData().getString("message"));
                    break;
                default:
                    break;
            }
            // Unknown what codes fall through the switch and still close the dialog.
            activity.publicMethod.dismissDialog(activity.progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
