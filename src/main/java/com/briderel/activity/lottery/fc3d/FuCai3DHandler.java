/*
 * Handles UI messages for a FuCai3D screen: codes 1 to 3 are passed to getBatchMessage, and the
 * text it returns becomes the lottery time on the top layout. Code 2 also schedules a refresh and
 * shows a cutoff dialog, and exceptions are printed rather than rethrown.
 */
package com.briderel.activity.lottery.fc3d;

import android.os.Handler;
import android.os.Message;

class FuCai3DHandler extends Handler {

    final FuCai3D owner;

    FuCai3DHandler(FuCai3D fuCai3D) {
        owner = fuCai3D;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 1:
                    owner.topLayout.setLotteryTime(owner.publicMethod.getBatchMessage(1, owner.batchCode, owner.dialogShowCount, owner.lotteryId));
                    break;
                case 2:
                    owner.topLayout.setLotteryTime(owner.publicMethod.getBatchMessage(2, owner.batchCode, owner.dialogShowCount, owner.lotteryId));
                    owner.delayedRefresh3s();
                    owner.showCutoffDialog("温馨提示", "继续选号");
                    break;
                case 3:
                    owner.topLayout.setLotteryTime(owner.publicMethod.getBatchMessage(3, owner.batchCode, owner.dialogShowCount, owner.lotteryId));
                    break;
                default:
                    break;
            }
            // Sits after the switch, so the loading dialog is dismissed for every message, unknown
            // codes included.
            owner.publicMethod.dismissDialog(owner.loadingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
