/*
 * Carries out GoldOrderForCashActivity's request outcomes on the handler's thread. what 1 shows
 * the bundle's message as a toast; what 2 takes obj as the ReturnBean of a successful bet and
 * opens the success page with direction puTongBet.
 */
package com.briderel.activity.gold;

import android.os.Handler;
import android.os.Message;

import com.briderel.model.ReturnBean;

import app.dialogs.ToastUtils;

class ResultHandler extends Handler {
    final GoldOrderForCashActivity activity;

     ResultHandler(GoldOrderForCashActivity goldOrderForCashActivity) {
        activity=goldOrderForCashActivity;
    }

    @Override
     public void handleMessage(Message msg) {
        try {
            String message;
            switch (msg.what) {
                case 1:
                    // 提示信息
                    message = msg.getData().getString("message");
                    ToastUtils.show(activity.context, message);
                    activity.publicMethod.dismissDialog(activity.progressDialog);
                    // Both branches clear progressDialog, which lets submitExchange start a new
                    // request.
                    activity.progressDialog = null;
                    break;
                case 2:
                    activity.publicMethod.dismissDialog(activity.progressDialog);
                    activity.progressDialog = null;
                    ReturnBean returnBean = (ReturnBean) msg.obj;
                    activity.openSuccessPage(returnBean, "puTongBet");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
