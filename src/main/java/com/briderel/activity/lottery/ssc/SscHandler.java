/*
 * Updates the Ssc draw countdown text from handler messages: codes 1, 2 and 3 each pass their own
 * code to getBatchMessage with the current batch and lottery code.
 */
package com.briderel.activity.lottery.ssc;

import android.os.Handler;
import android.os.Message;

class SscHandler extends Handler {
    final Ssc ssc;

    SscHandler(Ssc ssc) { this.ssc = ssc; }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    ssc.lotteryTimeView.setLotteryTime(ssc.publicMethod.getBatchMessage(1, ssc.batchCode, ssc.dialogShowCount, ssc.lotNo));
                    break;
                case 2:
                    ssc.lotteryTimeView.setLotteryTime(ssc.publicMethod.getBatchMessage(2, ssc.batchCode, ssc.dialogShowCount, ssc.lotNo));
                    // Code 2 also stops the refresh timer, shows the issue info and raises a tip
                    // dialog.
                    ssc.stopRefreshTimer();
                    ssc.showIssueInfo(ssc.lotteryIssue, ssc.issueNo);
                    ssc.showTipDialog("温馨提示", "继续选号");
                    break;
                case 3:
                    ssc.lotteryTimeView.setLotteryTime(ssc.publicMethod.getBatchMessage(3, ssc.batchCode, ssc.dialogShowCount, ssc.lotNo));
                    break;
            }
            // ssc.loadingDialog is dismissed for every message, including unknown codes.
            ssc.publicMethod.dismissDialog(ssc.loadingDialog);
        } catch (Exception e) {
            // A failure in any update is printed and skips the loading-dialog dismissal.
            e.printStackTrace();
        }
    }
}
