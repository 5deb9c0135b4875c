/*
 * Handles the exit confirmation on HighOrderDetail. OK marks the order clearable, resets it
 * through resetAfterBet and finishes the activity; cancel and dismiss leave everything as is.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CommonPopWindow;

class HighOrderExitDialogListener implements CommonPopWindow.ConfirmDialogListener {

    final HighOrderDetail owner;

    HighOrderExitDialogListener(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void OnOkClick() {
        owner.isClearable = true;
        owner.resetAfterBet();
        owner.finish();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {

    }

}
