/*
 * Drives the verification-code label of CommonBindBankCardAndPayActivity from countdown messages
 * posted to this handler: each tick rewrites the label with the seconds left, and the finish
 * message restores the request label and makes it clickable again.
 */
package com.briderel.activity.usercenter.account;

import android.os.Handler;
import android.os.Message;

class AbandonPlanCallback extends Handler {
    final CommonBindBankCardAndPayActivity activity;

    AbandonPlanCallback(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // countdown finished
                case 1:
                    activity.identifyingCodeText.setText("获取验证码");
                    activity.identifyingCodeText.setClickable(true);
                    break;
                // countdown tick, seconds left in msg.obj
                case 2:
                    // msg.obj must hold a Long; a null or any other type throws, and the catch
                    // below swallows it, so the label keeps its previous text.
                    long millisUntilFinished = (Long) msg.obj;
                    activity.identifyingCodeText.setText(millisUntilFinished + "s后重新发送");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
