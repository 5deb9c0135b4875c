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
                    activity.topLayout.setLotteryTime(activity.publicMethod.buildCountdownText(1, activity.batchCode, activity.dialogShowCount, activity.lotteryId));
                    break;
                case 2:
                    activity.topLayout.setLotteryTime(activity.publicMethod.buildCountdownText(2, activity.batchCode, activity.dialogShowCount, activity.lotteryId));
                    activity.delayedRefresh3s();
                    activity.clearBallColors(activity.groups, activity.grayColor);
                    break;
                case 3:
                    activity.topLayout.setLotteryTime(activity.publicMethod.buildCountdownText(3, activity.batchCode, activity.dialogShowCount, activity.lotteryId));
                    break;
            }
            activity.publicMethod.dismissLoading(activity.loadingDialog);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
