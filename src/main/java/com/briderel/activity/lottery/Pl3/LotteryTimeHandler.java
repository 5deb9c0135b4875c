/*
 * Turns the status code posted by onBatchCodeIndexed into top-bar text. Codes 1, 2 and 3 pass that
 * same number to getBatchMessage as its mode, along with the current batch code, window and
 * lottery id. Every message, including any other code, ends by dismissing the loading dialog, and
 * exceptions are logged and swallowed.
 */
package com.briderel.activity.lottery.Pl3;

import android.os.Handler;
import android.os.Message;

class LotteryTimeHandler extends Handler {
    final PaiLie3 activity;

    LotteryTimeHandler(PaiLie3 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    activity.topLayout.setLotteryTime(activity.publicMethod.getBatchMessage(1, activity.batchCode, activity.dialogShowCount, activity.lotteryId));
                    break;
                case 2:
                    activity.topLayout.setLotteryTime(activity.publicMethod.getBatchMessage(2, activity.batchCode, activity.dialogShowCount, activity.lotteryId));
                    // Code 2 is posted when the window is 0; besides the text, it calls
                    // delayedRefresh3s and paints every ball gray.
                    activity.delayedRefresh3s();
                    activity.clearBallColors(activity.ballGroups, activity.grayColor);
                    break;
                case 3:
                    activity.topLayout.setLotteryTime(activity.publicMethod.getBatchMessage(3, activity.batchCode, activity.dialogShowCount, activity.lotteryId));
                    break;
            }
            activity.publicMethod.dismissDialog(activity.loadingDialog);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
