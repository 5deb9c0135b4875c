/*
 * Receives RecommendDialog events for DirectionPaySuccessActivity. A submitted key is URL-decoded
 * and passed, together with the orderInfo fixed at construction, to a new DirectionPayTask. Cancel
 * closes the dialog, and the checkbox state is stored in the activity's checkedFlag as 1 or 0.
 */
package com.briderel.activity.buy.high;

import android.text.TextUtils;

import app.dialogs.ToastUtils;

import com.briderel.component.RecommendDialog;
import com.briderel.util.PublicMethod;

import java.net.URLDecoder;

class DirectionPayCallback implements RecommendDialog.RecommendDialogCallback {

    final DirectionPaySuccessActivity owner;
    final String orderInfo;

    DirectionPayCallback(DirectionPaySuccessActivity owner, String orderInfo) {
        this.owner =  owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onSubmit(String key) {
        try {
            // An empty or null key shows the prompt asking for valid input and leaves the dialog
            // open; with no network, the not-connected message is shown instead.
            if (!TextUtils.isEmpty(key)) {

                if (PublicMethod.isNetworkAvailable(owner)) {
                    String value = URLDecoder.decode(key, "UTF-8");
                    // The dialog is dismissed only after the task starts, so a decode or execute
                    // failure, which is caught below, leaves it open.
                    owner.new DirectionPayTask().execute(value, orderInfo);
                    owner.dialog.dismiss();
                } else {
                    ToastUtils.showMessage(owner, "网络未连接");
                }

            } else {
                ToastUtils.showMessage(owner, "请输入有效信息");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        owner.dialog.dismiss();
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            owner.checkedFlag = 1;
        } else {
            owner.checkedFlag = 0;
        }
    }
}
