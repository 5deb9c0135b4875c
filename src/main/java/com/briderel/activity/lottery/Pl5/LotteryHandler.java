/*
 * Applies issue-state messages posted by PaiLie5.onBatchCodeIndexed on the handler's looper. The
 * message code chooses which batch message the top bar shows, and the loading dialog is dismissed
 * afterward for any code. An exception thrown here is printed and not passed on.
 */
package com.briderel.activity.lottery.Pl5;

import android.os.Handler;
import android.os.Message;

class LotteryHandler extends Handler {
    final PaiLie5 lottery;

    LotteryHandler(PaiLie5 activity) {
        lottery = activity;
    }

    @Override
    public void handleMessage(Message myMessage) {
        try {
            switch (myMessage.what) {
                // Codes 1, 2 and 3 stand for a dialogShowCount of -1, 0 and any other value in
                // onBatchCodeIndexed; the same code is passed on to getBatchMessage.
                case 1:
                    lottery.topLayout.setLotteryTime(lottery.publicMethod.getBatchMessage(1, lottery.batchCode, lottery.dialogShowCount, lottery.lotteryId));
                    break;
                case 2:
                    lottery.topLayout.setLotteryTime(lottery.publicMethod.getBatchMessage(2, lottery.batchCode, lottery.dialogShowCount, lottery.lotteryId));
                    // Code 2 also schedules the delayed refresh and grays every ball group.
                    lottery.delayedRefresh3s();
                    lottery.clearBallColors(lottery.ballGroups, lottery.grayColor);
                    break;
                case 3:
                    lottery.topLayout.setLotteryTime(lottery.publicMethod.getBatchMessage(3, lottery.batchCode, lottery.dialogShowCount, lottery.lotteryId));
                    break;
                default:
                    break;
            }
            lottery.publicMethod.dismissDialog(lottery.loadingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
