/*
 * Handles a request result on behalf of JCOrdersActivity, choosing the branch by requestKey. Bet
 * results close the loading dialog, allow a new bet request and, for codes not handled elsewhere,
 * show a message, refresh the user info or send the user to recharge; gold results close the
 * dialog and allow gold requests again. Any exception is printed and dropped.
 */
package com.briderel.activity.lottery.jc;

import android.text.TextUtils;

import app.dialogs.ToastUtils;
import com.briderel.util.PublicMethod;

/**
 * 支付结果处理任务
 */
class PaymentResultTask implements Runnable {
    final JCOrdersActivity activity;
    final String requestKey;
    final String resultCode;
    final String resultMessage;
    final String payAmount;

    PaymentResultTask(JCOrdersActivity activity, String requestKey, String resultCode, String resultMessage, String payAmount) {
        this.activity = activity;
        this.requestKey = requestKey;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
        this.payAmount = payAmount;
    }

    @Override
    public void run() {
        try {
            // The request key picks the branch: betRequestTag is a bet, goldLimitTag is the gold
            // exchange-limit query, and any other key only toasts a failed response.
            if (activity.betRequestTag.equals(requestKey)) {
                // The dialog is dismissed, its reference cleared and canRequest reopened before
                // the result is inspected, so an exception further down still leaves a new bet
                // possible.
                activity.publicMethod.dismissDialog(activity.progressDialog);
                activity.progressDialog = null;
                activity.canRequest = true;
                // Only codes that handleErrorCode does not take care of are handled here.
                if (!PublicMethod.handleErrorCode(activity.context, resultCode, resultMessage)) {
                    // Code 1002 is split by payment kind; every other code just shows
                    // resultMessage.
                    if ("1002".equals(resultCode)) {
                        if (activity.betAndGift.isLotteryMoneyBuy()) {
                            ToastUtils.showToast(activity.context, "活动金额不足");
                        } else {
                            String balance = activity.userUtils.getUserBean().getUserAccountBean().getBalance();
                            String goldBalance = activity.userUtils.getUserBean().getUserAccountBean().getGoldBalance();

                            // 进行余额查询再次验证
                            if (activity.betAndGift.isGoldLottery() &&
                                    (TextUtils.isEmpty(balance) || TextUtils.isEmpty(goldBalance)
                                            || "-".equals(balance) || "-".equals(goldBalance))) {
                                // For gold lottery bets with an empty or "-" balance, the user
                                // info is fetched again instead of prompting.
                                activity.fetchUserInfo(activity.userUtils.getUserBean().getUserno());

                            } else if (!activity.betAndGift.isGoldLottery() || !activity.checkGoldAmount(balance, goldBalance)) {
                                // 判断是否能够进行彩金和普通票混合投注
                                ToastUtils.showTip(activity, payAmount);
                                // A non-gold bet, or a gold bet that checkGoldAmount rejects,
                                // shows payAmount as a tip and opens recharge.
                                activity.goToRecharge();
                            }
                        }
                    } else {
                        ToastUtils.showToast(activity.context, resultMessage);
                    }
                }
            } else if (activity.goldLimitTag.equals(requestKey)) { // 彩金投注之后的返回
                activity.publicMethod.dismissDialog(activity.progressDialog);
                activity.progressDialog = null;
                // Resetting canGoldRequest lets another gold request be sent.
                activity.canGoldRequest = true;
                ToastUtils.showToast(activity.context, resultMessage);
            } else {

                // Other keys close no dialog and change no flags.
                if (!PublicMethod.handleErrorCode(activity.context, resultCode, resultMessage)) {
                    ToastUtils.showToast(activity.context, resultMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
