/*
 * Handles the cutoff dialog on HighOrderDetail: cancel closes confirmDialog, while confirm resets
 * the bet state through resetAfterBet and then finishes the activity.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CutoffDialog;

class HighOrderCancelDialogListener implements CutoffDialog.CutoffDialogListener {

    final HighOrderDetail owner;

    HighOrderCancelDialogListener(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.confirmDialog.cancel();
    }

    @Override
    public void onConfirm() {
        owner.resetAfterBet();
        owner.finish();
    }
}
