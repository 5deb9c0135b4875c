/*
 * Updates the countdown text at the top of the screen. onBatchCodeIndexed posts what 1, 2 or 3 for
 * tips of -1, 0 or any other value. Each case formats the time text from that code, the batch code
 * and the tips value. Case 2 also calls delayedRefresh3s and grays all balls.
 */
package com.briderel.activity.lottery.ssq;

import android.os.Handler;
import android.os.Message;

    /**
     * 根据期次状态更新顶部的倒计时显示
     */
    class LotteryTimeHandler extends Handler {

        final Ssq ssq;

        LotteryTimeHandler(Ssq owner) {
            ssq = owner;
        }

        @Override
        public void handleMessage(Message msg) {

            try{
                switch (msg.what) {
                    case 1:
                        ssq.topLayout.setLotteryTime(ssq.publicMethod.formatLotteryTime(1, ssq.batchCode, ssq.dialogShowCount));
                        break;
                    case 2:
                        ssq.topLayout.setLotteryTime(ssq.publicMethod.formatLotteryTime(2, ssq.batchCode, ssq.dialogShowCount));
                        ssq.delayedRefresh3s();
                        ssq.clearBallColors(ssq.ballGroups, ssq.grayColor);
                        break;
                    case 3:
                        ssq.topLayout.setLotteryTime(ssq.publicMethod.formatLotteryTime(3, ssq.batchCode, ssq.dialogShowCount));
                        break;
                    default:
                        break;
                }
                // Runs after every message, including unknown what codes, so the loading dialog
                // closes whichever branch was taken.
                ssq.publicMethod.dismissDialog(ssq.loadingDialog);
            }catch(Exception e){
                e.printStackTrace();
            }

        }
    }
