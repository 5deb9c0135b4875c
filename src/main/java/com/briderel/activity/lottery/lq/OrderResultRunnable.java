/*
 * Processes the result of an order-screen request. It first closes and clears the progress dialog,
 * then branches on which request the tag belongs to. Bet results allow submitting again and treat
 * code 1002 as insufficient funds. Gold-limit results allow ordering again and show the message.
 * Any other result shows the message unless handleErrorCode returns true.
 */
package com.briderel.activity.lottery.lq;

import android.text.TextUtils;

import com.briderel.util.PublicMethod;

import app.dialogs.ToastUtils;

/**
 * Runnable that handles the bet request result.
 */
class OrderResultRunnable implements Runnable {
    final JcLqOrderActivity activity;
    final String requestTag;
    final String code;
    final String message;
    final String successMessage;

    OrderResultRunnable(JcLqOrderActivity activity, String requestTag, String code, String message, String successMessage) {
        this.activity = activity;
        this.requestTag = requestTag;
        this.code = code;
        this.message = message;
        this.successMessage = successMessage;
    }

    @Override
    public void run() {
        try {
            activity.publicMethod.dismissDialog(activity.progressDialog);
            activity.progressDialog = null;
            // submitAllowed is reset before any code checks, so the user can submit again whatever
            // the outcome.
            if (activity.betRequestTag.equals(requestTag)) {
                activity.submitAllowed = true;
                // Further handling runs only when handleErrorCode returns false.
                if (!PublicMethod.handleErrorCode(activity.mContext, code, message)) {
                    if ("1002".equals(code)) {
                        // Bets paid with activity money only get the "activity amount
                        // insufficient" toast.
                        if (activity.betPojo.isLotteryMoneyBuy()) {
                            ToastUtils.showToast(activity, "活动金额不足");
                        } else {
                            String balance = activity.userUtils.getUserBean().getUserAccountBean().getBalance();
                            String goldAmount = activity.userUtils.getUserBean().getUserAccountBean().getGoldBalance();
                            // For a gold bet with an empty or "-" balance, user info is requested
                            // again instead of judging funds. Otherwise, a non-gold bet, or a gold
                            // bet that isGoldEnough rejects, shows successMessage and goes to
                            // recharge. A gold bet with enough gold shows nothing.
                            if (activity.betPojo.isGoldLottery() && (TextUtils.isEmpty(balance) || TextUtils.isEmpty(goldAmount) || "-".equals(balance) || "-".equals(goldAmount))) {
                                activity.requestUserInfo(activity.userUtils.getUserBean().getUserno());
                            } else if (!activity.betPojo.isGoldLottery() || !activity.isGoldEnough(balance, goldAmount)) {
                                ToastUtils.showToast(activity, successMessage);
                                activity.goRecharge();
                            }
                        }
                    } else {
                        ToastUtils.showToast(activity, message);
                    }
                }
            } else if (activity.goldLimitRequestTag.equals(requestTag)) {
                activity.publicMethod.dismissDialog(activity.progressDialog);
                activity.progressDialog = null;
                activity.orderAllowed = true;
                ToastUtils.showToast(activity, successMessage);
            } else {
                if (!PublicMethod.handleErrorCode(activity.mContext, code, message)) {
                    ToastUtils.showToast(activity, message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
