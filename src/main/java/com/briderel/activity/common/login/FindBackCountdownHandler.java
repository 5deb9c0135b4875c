/*
 * Runs the resend countdown on the password-recovery screen. Message 2 refreshes the remaining
 * count in FindBackPasswordActivity's countdown text, and message 1 ends the countdown and
 * restores the code button.
 */
package com.briderel.activity.common.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FindBackCountdownHandler extends Handler {
    final FindBackPasswordActivity activity;

    FindBackCountdownHandler(FindBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch(msg.what) {
                // When the countdown ends, the layout is hidden and the button is shown with the
                // resend label. The button is also made clickable again so a new code can be
                // requested.
                case 1:
                    activity.countDownText.setText("0s");
                    activity.countdownLayout.setVisibility(View.GONE);
                    activity.verifyCodeButton.setVisibility(View.VISIBLE);
                    activity.verifyCodeButton.setText("重新发送");
                    activity.verifyCodeButton.setClickable(true);
                    break;
                case 2:
                    // obj must be a Long; for example 30L is shown as "30s". Any other type throws
                    // and is printed by the catch. Other what values are ignored.
                    long millisUntilFinish=(Long) msg.obj;
                    activity.countDownText.setText(millisUntilFinish+"s");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
