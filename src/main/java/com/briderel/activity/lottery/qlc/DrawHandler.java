/*
 * Updates the draw countdown text of SevenFun on the handler's thread, from messages sent by
 * onBatchCodeIndexed. The what value is 1 for a remaining value of -1, 2 for 0 and 3 otherwise.
 */
package com.briderel.activity.lottery.qlc;

import android.os.Handler;
import android.os.Message;

/**
 * 处理开奖等倒计时界面
 */
class DrawHandler extends Handler {
    final SevenFun sevenFun;

    DrawHandler(SevenFun sevenFun) {
        this.sevenFun = sevenFun;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Every case formats the time using the same code as its what value, together with
                // the current batchCode and dialogShowCount.
                case 3:
                    sevenFun.topLayout.setLotteryTime(sevenFun.publicMethod
                            .formatLotteryTime(3, sevenFun.batchCode, sevenFun.dialogShowCount));
                    break;
                case 1:
                    sevenFun.topLayout.setLotteryTime(sevenFun.publicMethod
                            .formatLotteryTime(1, sevenFun.batchCode, sevenFun.dialogShowCount));
                    break;
                case 2:
                    sevenFun.topLayout.setLotteryTime(sevenFun.publicMethod
                            .formatLotteryTime(2, sevenFun.batchCode, sevenFun.dialogShowCount));
                    // When the countdown reaches 0, the screen also schedules a delayed refresh
                    // and paints all ball groups in grayColor.
                    sevenFun.delayedRefresh3s();
                    sevenFun.clearBallColors(sevenFun.ballGroups, sevenFun.grayColor);
                    break;
            }

            // The loading dialog is dismissed after every message, including a what value that no
            // case handles.
            sevenFun.publicMethod.dismissDialog(sevenFun.loadingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
