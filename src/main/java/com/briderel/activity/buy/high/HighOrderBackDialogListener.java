/*
 * Reacts to the back confirmation dialog on HighOrderDetail. cleanRequested chooses between
 * leaving the screen and resetting while staying on it.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CommonPopWindow;

class HighOrderBackDialogListener implements CommonPopWindow.ConfirmDialogListener {

    final HighOrderDetail owner;

    HighOrderBackDialogListener(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void OnOkClick() {
        // With no pending clean request, OK leaves with isClearable false and Cancel leaves with
        // it true. With a pending request the flag is cleared, and only OK resets through
        // resetAfterBet.
        if (!owner.cleanRequested) {
            owner.isClearable = false;
            owner.resetBetState();
            owner.finish();
        } else {
            owner.cleanRequested = false;
            owner.resetAfterBet();
        }
        // restoreBetAmount runs on both paths, after finish has been requested.
        owner.restoreBetAmount();
    }

    @Override
    public void OnCancleClick() {
        if (!owner.cleanRequested) {
            owner.isClearable = true;
            owner.resetBetState();
            owner.finish();
        } else {
            owner.cleanRequested = false;
        }
        owner.restoreBetAmount();
    }

    @Override
    public void OnDismiss() {
        owner.cleanRequested = false;
    }

}
