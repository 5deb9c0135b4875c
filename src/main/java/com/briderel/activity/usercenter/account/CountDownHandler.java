/*
 * Drives the SMS-code countdown on three pages. Messages arrive on the handler's looper, and each
 * one looks up the current page's views, then either writes the remaining count or restores the
 * code button. The handler keeps no count of its own. Whoever posts the messages supplies the
 * seconds in each tick and decides when to send the end message.
 */
package com.briderel.activity.usercenter.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * 短信验证码倒计时, shared by the phone-binding page and the two bank-card pages. what 2 is a tick
 * with the remaining seconds in obj; what 1 is the end, which gives the code button back.
 */
class CountDownHandler extends Handler {

    /**
     * Senders must use these two values; any other what falls to the default case and changes
     * nothing on screen.
     */
    private static final int COUNT_DOWN_FINISHED = 1;
    private static final int COUNT_DOWN_TICK = 2;

    /*
     * The pages make this handler in a field initializer, before their views are injected, so the
     * views are looked up on each message rather than kept from the constructor.
     */
    private final BindingPhoneActivity phonePage;
    private final BindBankCardAndPayActivity bankPage;
    private final CommonBindBankCardAndPayActivity commonBankPage;

    /**
     * Each constructor fills exactly one page field and leaves the other two null. handleMessage
     * relies on that to pick the page's views: phonePage first, then bankPage, else
     * commonBankPage.
     */
    CountDownHandler(BindingPhoneActivity activity) {
        this.phonePage = activity;
        this.bankPage = null;
        this.commonBankPage = null;
    }

    CountDownHandler(BindBankCardAndPayActivity activity) {
        this.phonePage = null;
        this.bankPage = activity;
        this.commonBankPage = null;
    }

    CountDownHandler(CommonBindBankCardAndPayActivity activity) {
        this.phonePage = null;
        this.bankPage = null;
        this.commonBankPage = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Shows the seconds; on the bank pages this is the code button itself.
        TextView timeText = phonePage != null ? phonePage.countDownText
                : bankPage != null ? bankPage.identifyingCodeText : commonBankPage.identifyingCodeText;
        // Phone page only: the countdown row and the code button it replaces while counting.
        View countdownLayout = phonePage != null ? phonePage.countdownLayout : null;
        View getCodeButton = phonePage != null ? phonePage.getCodeButton : null;
        switch (msg.what) {
            case COUNT_DOWN_TICK:
                // A non-null countdown row means the phone page, which shows the bare number (obj
                // 57 gives "57"). The bank pages show "57s后重新发送" on the button and lock it while
                // counting.
                if (countdownLayout != null) {
                    timeText.setText(String.valueOf(msg.obj));
                } else {
                    timeText.setClickable(false);
                    timeText.setText(msg.obj + "s后重新发送");
                }
                break;
            case COUNT_DOWN_FINISHED:
                // On the phone page the countdown row and seconds text are hidden and the separate
                // code button comes back. The bank pages restore the button's label and make it
                // tappable again.
                if (countdownLayout != null) {
                    countdownLayout.setVisibility(View.GONE);
                    countdownLayout.setClickable(true);
                    timeText.setVisibility(View.GONE);
                    getCodeButton.setVisibility(View.VISIBLE);
                } else {
                    timeText.setText("获取验证码");
                    timeText.setClickable(true);
                }
                break;
            default:
                break;
        }
    }
}
