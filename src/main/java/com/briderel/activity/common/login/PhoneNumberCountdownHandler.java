/*
 * Runs the verification-code countdown on the phone registration screen. The view code posts
 * message 2 with the remaining count and message 1 when time is up, and this handler applies each
 * message to RegisterActivityPhoneNumber's views on its Looper thread.
 */
package com.briderel.activity.common.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PhoneNumberCountdownHandler extends Handler {
    final RegisterActivityPhoneNumber activity;

    PhoneNumberCountdownHandler(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch(msg.what) {
                // When the countdown ends, it shows "0s", hides the countdown layout, and shows
                // the code button with the resend label. The button is made clickable so another
                // code can be sent.
                case 1:
                    activity.countDownTextView.setText("0s");
                    activity.countDownLayout.setVisibility(View.GONE);
                    activity.btnYanZhengMa.setVisibility(View.VISIBLE);
                    activity.btnYanZhengMa.setText("重新发送");
                    activity.btnYanZhengMa.setClickable(true);
                    break;
                case 2:
                    // obj must hold a Long, shown with an "s" suffix; for example 12L gives "12s".
                    // A missing or mistyped value throws and is printed. Unknown codes are
                    // ignored.
                    long millisUntilFinish=(Long) msg.obj;
                    activity.countDownTextView.setText(millisUntilFinish+"s");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
