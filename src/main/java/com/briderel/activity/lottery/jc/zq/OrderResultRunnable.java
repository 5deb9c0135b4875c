/*
 * Handles a finished request for the prize optimization screen, choosing a branch by comparing the
 * request tag with the activity's bet-info and balance-consume action names. The bet-info branch
 * re-enables that payment path and closes the dialog. For result code 1002 it then chooses between
 * a toast, an account refresh or the recharge screen. Other results pass through
 * PublicMethod.handleErrorCode before any toast. Any exception is caught and printed, so it never
 * leaves run.
 */
package com.briderel.activity.lottery.jc.zq;

import android.text.TextUtils;

import com.briderel.util.PublicMethod;

import app.dialogs.ToastUtils;

class OrderResultRunnable implements Runnable {
    final PrizeOptimizationActivity activity;
    final String requestTag;
    final String resultCode;
    final String resultMessage;

    OrderResultRunnable(PrizeOptimizationActivity activity, String requestTag, String resultCode, String resultMessage) {
        this.activity = activity;
        this.requestTag = requestTag;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        try {
            if (activity.betInfoQueryAction.equals(requestTag)) {
                // The payment flag is reset and the dialog cleared before any checks, so this
                // happens even when handleErrorCode consumes the error.
                activity.couldPosNetGoldPay = true;
                activity.publicMethod.dismissDialog(activity.dia);
                activity.dia = null;
                if (!PublicMethod.handleErrorCode(activity, resultCode, resultMessage)) {
                    if ("1002".equals(resultCode)) {
                        if (activity.betAndGiftPojo.isLotteryMoneyBuy()) {
                            ToastUtils.showToast(activity, "活动金额不足");
                        } else {
                            String xyBalance = activity.userUtils.getUserBean().getUserAccountBean().getBalance();
                            String jbBalance = activity.userUtils.getUserBean().getUserAccountBean().getGoldBalance();
                            // Recharge opens with the server message when the bet is not a gold
                            // lottery or canUseGoldBalance returns false. A gold bet with both
                            // balances present that passes that check gets no toast at all.
                            if (activity.betAndGiftPojo.isGoldLottery() && (TextUtils.isEmpty(xyBalance)
                                    || TextUtils.isEmpty(jbBalance) || "-".equals(xyBalance) || "-".equals(jbBalance))) {
                                // Balances not loaded yet: refresh the user's account first
                                activity.requestUserInfo(activity.userUtils.getUserBean().getUserno());
                            } else if (!activity.betAndGiftPojo.isGoldLottery()
                                    || !activity.canUseGoldBalance(xyBalance, jbBalance)) {
                                activity.openRecharge();
                                ToastUtils.showToast(activity, resultMessage);
                            }
                        }
                    } else {
                        ToastUtils.showToast(activity, resultMessage);
                    }
                }
            } else if (activity.consumeBalanceAction.equals(requestTag)) {
                activity.publicMethod.dismissDialog(activity.dia);
                activity.dia = null;
                // This branch shows the message directly, without handleErrorCode, after reopening
                // the gold exchange payment path.
                activity.couldPosGoldExPay = true;
                ToastUtils.showToast(activity, resultMessage);
            } else if (!PublicMethod.handleErrorCode(activity, resultCode, resultMessage)) {
                ToastUtils.showToast(activity, resultMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
