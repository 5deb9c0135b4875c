package com.briderel.activity.buy.high;

import android.view.View;

import com.briderel.component.PayPwdDialog;

class IntelligentLoadingCallback implements PayPwdDialog.PayPwdDialogCallback {
    final IntelligentTrackingNumber owner;

    IntelligentLoadingCallback(IntelligentTrackingNumber owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        // Cancelling closes the balance popup and shows the bet button again.
        owner.balancePopup.dismiss();
        owner.betButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPasswordEntered(String str){
        // Ignored while progressDialog is set, so a repeated entry cannot start a second request.
        if (owner.progressDialog == null) {
            owner.encPassword = str;
            owner.submitBet(true);
        }
    }
}
