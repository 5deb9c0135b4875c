/*
 * Keyboard confirm listener that copies the two pending flags chosen in the dialog back onto the
 * order activity; typeName is not used, and any exception is only printed.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.BetAmountKeyboard;

class PayResultCallback implements BetAmountKeyboard.OnConfirmListener {
    final OrderClickListener parent;

    PayResultCallback(OrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(String typeName, boolean hasPendingUpdate, boolean hasPendingSubmit) {
        try {
            parent.activity.hasPendingUpdate = hasPendingUpdate;
            parent.activity.hasPendingSubmit = hasPendingSubmit;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
