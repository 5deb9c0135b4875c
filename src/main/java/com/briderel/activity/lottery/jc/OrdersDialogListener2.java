/*
 * Receives the payment password dialog's outcome for the orders screen, either submitting the
 * order or closing the bet dialog.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.PayPwdDialog;

class OrdersDialogListener2 implements PayPwdDialog.PayPwdDialogCallback {
    final JCOrdersActivity activity;

    OrdersDialogListener2(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String result) {
        // Submits only while the activity has no progress dialog, so a password entered while one
        // exists is dropped; the password is stored before submitOrder(true) runs.
        if (activity.progressDialog == null) {
            activity.encPassword = result;
            activity.submitOrder(true);
        }
    }

    @Override
    public void onCancelled() {
        activity.betDialog.dismiss();
    }
}
