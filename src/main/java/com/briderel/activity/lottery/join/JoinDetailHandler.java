/*
 * Applies background results to JoinDetailActivity on the handler's thread and picks the action
 * from msg.what: 0 shows the detail, 1 handles an error, 2 shows a bet result and 4 updates the
 * account. After any of these, and for codes not listed, the progress dialog is dismissed and the
 * field is set to null, which other code tests.
 */
package com.briderel.activity.lottery.join;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.dialogs.ToastUtils;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.ReturnBean;

class JoinDetailHandler extends Handler {

    final JoinDetailActivity activity;

    JoinDetailHandler(JoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        CharSequence toastMessage = (CharSequence) msg.getData().get("msg");
        try {
            switch (msg.what) {
                case 0:
                    JoinDetatilBean detailBean = (JoinDetatilBean) msg.obj;
                    activity.showDetail(detailBean);
                    break;
                case 1:
                    Bundle errorBundle = msg.getData();
                    String errorMsg = errorBundle.getString("message");
                    String code = errorBundle.getString("code");
                    // Error code 1002 opens RechargeActivity with the current total, for example
                    // "20元" when totalAmount is 20, plus a return marker. Any other code shows the
                    // server message as a toast.
                    if ("1002".equals(code)) {
                        Intent intent = new Intent(activity, RechargeActivity.class);
                        intent.putExtra("orderAmount", activity.totalAmount + "元");
                        intent.putExtra("turnDirection", "JoinActivity");
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showToast(activity.mContext, errorMsg);
                    }
                    break;
                case 2:
                    ReturnBean bean = (ReturnBean) msg.obj;
                    activity.showBetResult(bean);
                    break;
                case 4:
                    ReturnBean userBean = (ReturnBean) msg.obj;
                    activity.updateUserAccount(userBean);
                    break;
            }
            // An exception thrown inside a case skips this dismissal, because the catch only logs
            // it.
            activity.publicMethod.dismissDialog(activity.progressDialog);
            activity.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
