/*
 * Handles two message codes for MySsqActivity. Code 1 reveals the reactivation layout and sets the
 * state text to expired. Code 2 reads code and message from the message bundle. If
 * PublicMethod.handleErrorCode does not take that error, it shows a prompt popup with the message
 * and a single confirm button. Exceptions are printed and the message is dropped.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briderel.util.PublicMethod;

class SsqMessageHandler extends Handler {
    final MySsqActivity activity;

    SsqMessageHandler(MySsqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    activity.reactiveFreeLayout.setVisibility(View.VISIBLE);
                    activity.currentStateText.setText("已到期");
                    break;
                case 2: {
                    Bundle data = msg.getData();
                    String message = data.getString("message");
                    String code = data.getString("code");
                    if (!PublicMethod.handleErrorCode(activity, code, message)) {
                        activity.showPopWindow("提示", message, false, "确定", "");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
