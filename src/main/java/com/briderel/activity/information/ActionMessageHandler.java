/*
 * Turns worker results into screen updates for ActionActivity on the handler's thread. A what of 0
 * carries a list in obj that goes to updateList. A what of 1 carries an error text under
 * "message", which is toasted. Both end the pull-refresh.
 */
package com.briderel.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;

import java.util.List;

class ActionMessageHandler extends Handler {

    final ActionActivity activity;

    ActionMessageHandler(ActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:// 成功
                    List actionInfos = (List) msg.obj;
                    activity.updateList(actionInfos);
                    activity.stopRefreshing();
                    break;
                case 1:// 失败
                    Bundle bundle = msg.getData();
                    String message = bundle.getString("message");
                    ToastUtils.showToast(activity.context, message);
                    activity.stopRefreshing();
                    break;
                default:
                    break;
            }
            // Runs for every message, including unknown what codes, to close the loading dialog,
            // but is skipped if an earlier step throws.
            activity.publicMethod.dismissDialog(activity.progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
