/*
 * Resets the bet popup's shared state when it closes. The order-showing and submitted flags are
 * cleared, the amount is zeroed and resetQuickBtns is called, so one bet's state does not carry
 * into the next opening.
 */
package com.briderel.component.gunqiu;

import android.widget.PopupWindow;

/**
 * Close of the in-play bet popup: the next opening starts from the bet form, not from an order
 * result, with no amount and the slider back at its start.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final InstantQuessBetDialog dialog;

    PopupDismissListener(InstantQuessBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        dialog.isShowingOrder = false;
        dialog.isBetSubmitted = false;
        dialog.betAmount = 0;
        dialog.resetQuickBtns();
    }
}
