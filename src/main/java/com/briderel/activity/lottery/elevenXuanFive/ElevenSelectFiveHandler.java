/*
 * Turns countdown messages into top-bar text for ElevenSelectFive, which installs this handler as
 * its messageHandler. Each case passes msg.what with the host's batchCode, dialogShowCount and
 * lotteryId to getBatchMessage. Case 2 also calls delayedRefresh3s, grays every ball group and
 * shows the cutoff dialog. After any message, known or not, the loading dialog is dismissed;
 * exceptions are only printed.
 */
package com.briderel.activity.lottery.elevenXuanFive;

import android.os.Handler;
import android.os.Message;

/**
 * ElevenSelectFive 倒计时Handler: 1 the issue could not be read, 2 the round closed, 3 a tick.
 */
class ElevenSelectFiveHandler extends Handler {

    private final ElevenSelectFive host;

    ElevenSelectFiveHandler(ElevenSelectFive host) {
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
