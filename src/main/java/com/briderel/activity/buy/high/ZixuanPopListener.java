/*
 * Listener of the exit confirmation pop window on a ZixuanAndJiXuan screen. Only the OK button
 * acts; cancel and dismiss leave the screen as it is, and OK does nothing while isBetPending is
 * false.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CommonPopWindow;

/**
 * 退出确定按钮
 */
class ZixuanPopListener implements CommonPopWindow.ConfirmDialogListener {

    final ZixuanAndJiXuan owner;

    ZixuanPopListener(ZixuanAndJiXuan activity) {
        owner = activity;
    }

    @Override
    public void OnOkClick() {
        // OK only leaves when isBetPending is true. The basket's bet data is cleared before
        // finishing.
        if (owner.isBetPending) {
            owner.numberBasket.getBetData().clear();
            owner.finish();
        }
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
