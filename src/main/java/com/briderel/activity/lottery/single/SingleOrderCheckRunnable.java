/*
 * Reports an error-code reply to a bet submission on the order screen. It first checks whether the
 * reply's key matches the activity's current betRequestTag.
 */
package com.briderel.activity.lottery.single;

import com.briderel.util.PublicMethod;

import app.dialogs.ToastUtils;

class SingleOrderCheckRunnable implements Runnable {
    final SingleOrderActivity activity;
    final String expectedKey;

    final String lotteryId; final String message; final String fallbackMessage;

    SingleOrderCheckRunnable(SingleOrderActivity activity, String expectedKey, String lotteryId, String message, String fallbackMessage) {
        this.activity = activity;
        this.expectedKey = expectedKey;
        this.lotteryId = lotteryId;
        this.message = message;
        this.fallbackMessage = fallbackMessage;
    }

    @Override
    public void run() {
        try {
            // Only the matching reply unlocks the screen: nulling progressDialog lets
            // SingleOrderDialogListener accept a new password, and canSubmit re-enables
            // submission.
            if (activity.betRequestTag.equals(expectedKey)) {
                activity.publicMethod.dismissDialog(activity.progressDialog);
                activity.progressDialog = null;
                activity.canSubmit = true;
                // When handleErrorCode returns false, code 1002 shows a fixed toast for
                // activity-money buys and otherwise opens recharge with the fallback message. Any
                // other code shows the message.
                if (!PublicMethod.handleErrorCode(activity.mContext, lotteryId, message)) {
                    if ("1002".equals(lotteryId)) {
                        // 如果是1002
                        if (activity.betPojo.isLotteryMoneyBuy()) {
                            ToastUtils.showMessage(activity.mContext, "活动金额不足");
                        } else {
                            activity.goRecharge(fallbackMessage);
                        }
                    } else {
                        ToastUtils.showMessage(activity.mContext, message);
                    }
                }
            } else {
                // 非本次提交的请求
                if (!PublicMethod.handleErrorCode(activity.mContext, lotteryId, message)) {
                    // A reply from an older request still shows its message but leaves the dialog
                    // and the submit state untouched.
                    ToastUtils.showMessage(activity.mContext, message);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
