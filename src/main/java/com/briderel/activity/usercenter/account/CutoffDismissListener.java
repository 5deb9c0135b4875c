/*
 * Runs the code-resend countdown of UcfQuickPayConfirmActivity from handler messages: each tick
 * writes the seconds left into countdownText, and the finish message sets it to "0s", hides the
 * countdown layout and shows getCodeButton again with the resend label.
 */
package com.briderel.activity.usercenter.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CutoffDismissListener extends Handler{
    final UcfQuickPayConfirmActivity activity;

    CutoffDismissListener(UcfQuickPayConfirmActivity ucfQuickPayConfirmActivity) {
        activity = ucfQuickPayConfirmActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // countdown finished
                case 1:
                    activity.countdownText.setText("0s");
                    activity.countdownLayout.setVisibility(View.GONE);
                    activity.getCodeButton.setVisibility(View.VISIBLE);
                    activity.getCodeButton.setText("重新发送");
                    break;
                // countdown tick, seconds left in msg.obj
                case 2:
                    // msg.obj must hold a Long; a null or any other type throws, and the catch
                    // below swallows it, so the text keeps its last value.
                    long millisUntilFinished = (Long) msg.obj;
                    activity.countdownText.setText(millisUntilFinished + "s");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
};
