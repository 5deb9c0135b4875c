/*
 * Gives MoneyDetailCommonActivity's tips popup a listener whose callbacks do nothing. The stored
 * activity is never read, so nothing here closes the popup.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;

/**
 * Every callback is empty, so confirming, cancelling or dismissing changes nothing here.
 */
class TipsPopWindowListener implements CommonPopWindow.ConfirmDialogListener {
    final MoneyDetailCommonActivity activity;

    TipsPopWindowListener(MoneyDetailCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
