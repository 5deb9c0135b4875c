/*
 * Runs the resend countdown on the phone-binding code screen. Messages posted to this handler
 * either update or finish the countdown, using views held in fields of
 * BindPhoneVerifyCodeActivity. Handler() binds to the creating thread's Looper.
 */
package com.briderel.activity.common.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BindPhoneCountdownHandler extends Handler {
    final BindPhoneVerifyCodeActivity activity;

    BindPhoneCountdownHandler(BindPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch(msg.what) {
                // When the countdown ends, the text shows "0s", the countdown layout is hidden,
                // and the code button comes back with the resend label.
                case 1:
                    activity.countDownText.setText("0s");
                    activity.countdownLayout.setVisibility(View.GONE);
                    activity.verifyCodeButton.setVisibility(View.VISIBLE);
                    activity.verifyCodeButton.setText("重新发送");
                    break;
                case 2:
                    // obj must be a Long, which is shown with an "s" after it; for example 45L
                    // becomes "45s". A wrong type throws and is printed by the catch below.
                    long millisUntilFinish=(Long) msg.obj;
                    activity.countDownText.setText(millisUntilFinish+"s");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
