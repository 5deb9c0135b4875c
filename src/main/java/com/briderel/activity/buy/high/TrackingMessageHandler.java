/*
 * Handler of the tracking page that turns its messages into screen updates. Values 1 to 3 of what
 * are the countdown stages, and each updates the countdown text through getBatchMessage. Value 4
 * carries a failed bet answer in its data bundle. It shares pendingFlag, tabFlags, progressDialog
 * and the account fields with IntelligentTrackingNumber. Any exception is caught and printed, so
 * the handler keeps serving later messages.
 */
package com.briderel.activity.buy.high;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.briderel.util.PublicMethod;

class TrackingMessageHandler extends Handler {

    final IntelligentTrackingNumber thiz;

    TrackingMessageHandler(IntelligentTrackingNumber intelligentTrackingNumber) {
        this.thiz = intelligentTrackingNumber;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // The progress dialog is dismissed first for every message, so the early return in
            // case 4 still leaves none showing.
            thiz.publicMethod.dismissDialog(thiz.progressDialog);
            // progressDialog is nulled for every message, so the page never keeps a reference to a
            // dismissed dialog.
            thiz.progressDialog = null;

            switch (msg.what) {
                case 1:
                    // Stages 1 and 2 arm pendingFlag. Case 3 clears it and calls startRealBet, so
                    // that happens once per arming.
                    thiz.pendingFlag = true;
                    thiz.showCountdownText(thiz.publicMethod.getBatchMessage(1, thiz.batchCode, thiz.batchStatus, thiz.lotno));
                    break;
                case 2:
                    thiz.pendingFlag = true;

                    thiz.showCountdownText(thiz.publicMethod.getBatchMessage(2, thiz.batchCode, thiz.batchStatus, thiz.lotno));
                    // When the period closes, every tab flag is reset to true before the delayed
                    // switch.
                    for (int n = 0; n < thiz.tabFlags.length; n++) {
                        thiz.tabFlags[n] = true;
                    }

                    // delayedAction runs after the loop, so it sees every tab flag set to true.
                    thiz.delayedAction();
                    break;
                case 3://更新倒期
                    if (thiz.pendingFlag) {
                        thiz.pendingFlag = false;
                        IntelligentTrackingNumber.access$9400(thiz, thiz.isReadjustHidden());
                    }
                    // The countdown text is updated on every stage-3 message, whether or not
                    // pendingFlag was set.
                    thiz.showCountdownText(thiz.publicMethod.getBatchMessage(3, thiz.batchCode, thiz.batchStatus, thiz.lotno));
                    break;

                case 4:
                    Bundle data = msg.getData();
                    // The failure's text and code are read from the message's data bundle under
                    // "message" and "code".
                    String respMessage = data.getString("message");
                    String respCode = data.getString("code");
                    // When handleErrorCode reports the code as handled, the method returns before
                    // any balance check or toast.
                    if (PublicMethod.handleErrorCode(thiz.context, respCode, respMessage)) {
                        return;
                    }
                    //判断如果用户金额为空，则刷新余额。重新判断、
                    String balance = thiz.userUtils.getInstance().getUserAccountBean().getBalance();
                    // Both balances come from the same account bean of the userUtils instance.
                    String goldBalance = thiz.userUtils.getInstance().getUserAccountBean().getGoldBalance();
                    // A gold lottery with an empty or "-" balance refetches the account and shows
                    // nothing. Insufficient gold shows the message only. Every other case also
                    // opens recharge.
                    if (thiz.isGoldLottery && (TextUtils.isEmpty(balance) || TextUtils.isEmpty(goldBalance) || "-".equals(balance) || "-".equals(goldBalance))) {
                        IntelligentTrackingNumber.access$8900(thiz, thiz.userUtils.getInstance().getUserno());
                    } else if (thiz.isGoldLottery && IntelligentTrackingNumber.access$8500(thiz, balance, goldBalance)) {
                        thiz.publicMethod.showToast(thiz, respMessage);
                    } else {
                        thiz.publicMethod.showToast(thiz, respMessage);
                        // Non-gold lotteries always take this branch, whatever their balances are.
                        thiz.openRecharge();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
