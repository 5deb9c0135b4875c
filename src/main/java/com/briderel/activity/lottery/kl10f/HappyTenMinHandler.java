/*
 * Updates the HappyTenMin top bar's lottery-time text from host.publicMethod.getBatchMessage,
 * passing msg.what (1, 2 or 3) with the host's batch code, dialogShowCount and lottery id. What 2
 * also schedules a delayed refresh, grays every ball group and shows the cutoff dialog. Any other
 * what leaves the text alone. Afterwards the loading dialog is dismissed, unless an exception was
 * thrown first.
 */
package com.briderel.activity.lottery.kl10f;

import android.os.Handler;
import android.os.Message;

/**
 * HappyTenMin 倒计时Handler
 */
class HappyTenMinHandler extends Handler {

    private final HappyTenMin host;

    HappyTenMinHandler(HappyTenMin host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    host.topLayout.setLotteryTime(host.publicMethod.getBatchMessage(1, host.batchCode, host.dialogShowCount, host.lotteryId));
                    break;
                case 2:
                    host.topLayout.setLotteryTime(host.publicMethod.getBatchMessage(2, host.batchCode, host.dialogShowCount, host.lotteryId));
                    host.delayedRefresh3s();
                    host.clearBallColors(host.ballGroups, host.grayColor);
                    host.showCutoffDialog("温馨提示", "继续选号");
                    break;
                case 3:
                    host.topLayout.setLotteryTime(host.publicMethod.getBatchMessage(3, host.batchCode, host.dialogShowCount, host.lotteryId));
                    break;
            }
            host.publicMethod.dismissDialog(host.loadingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
