/*
 * Handles the pay password dialog on HighOrderDetail. Cancelling closes it and shows the bet
 * button again, and an entered password is stored as encPassword before the order is submitted.
 */
package com.briderel.activity.buy.high;

import android.view.View;

import com.briderel.component.PayPwdDialog;

class HighOrderLoadingCallback implements PayPwdDialog.PayPwdDialogCallback {

    final HighOrderDetail owner;

    HighOrderLoadingCallback(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        owner.payDialog.dismiss();
        owner.betButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPasswordEntered(String data) {
        // While progressDialog is set, a request is already showing, so the password entry is
        // ignored.
        if (owner.progressDialog == null) {
            owner.encPassword = data;
            owner.submitOrder(true);
        }
    }

}
