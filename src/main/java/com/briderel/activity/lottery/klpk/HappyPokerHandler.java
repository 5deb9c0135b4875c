/*
 * Drives the HappyPoker cutoff header from msg.what. What 1 shows a failure tip with 00:00. What 2
 * shows the issue tip with 00:00, schedules a delayed refresh, grays the balls and opens the
 * cutoff dialog. What 3 shows the tip with the remaining dialogShowCount as mm:ss. After the
 * switch the loading dialog is dismissed.
 */
package com.briderel.activity.lottery.klpk;

import android.os.Handler;
import android.os.Message;

import com.briderel.util.RandomUtils;

/**
 * HappyPoker 倒计时 Handler
 */
class HappyPokerHandler extends Handler {

    private final HappyPoker host;

    HappyPokerHandler(HappyPoker host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    host.stopTipText.setText("获取期号失败");
                    host.countDownText.setText("00:00");
                    break;
                case 2:
                    // The tip uses only the last two characters of batchCode, so a code of 1234567
                    // gives 距67期截止. A null or empty code puts nothing between 距 and 期.
                    host.stopTipText.setText("距" + ((host.batchCode != null && !"".equals(host.batchCode)) ? host.batchCode.substring(host.batchCode.length() - 2) : "") + "期截止");
                    host.countDownText.setText("00:00");
                    host.delayedRefresh3s();
                    host.clearBallColors(host.ballGroups, host.grayColor);
                    host.showCutoffDialog("温馨提示", "继续选号");
                    break;
                case 3:
                    host.stopTipText.setText("距" + ((host.batchCode != null && !"".equals(host.batchCode)) ? host.batchCode.substring(host.batchCode.length() - 2) : "") + "期截止");
                    // Splits dialogShowCount into minutes and seconds, e.g. 125 gives 2 and 5.
                    // Minutes are not capped, so 3700 gives 61 and 40.
                    host.countDownText.setText(RandomUtils.formatTwoDigits(host.dialogShowCount / 60) + ":" + RandomUtils.formatTwoDigits(host.dialogShowCount % 60));
                    break;
            }
            host.publicMethod.dismissDialog(host.loadingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
