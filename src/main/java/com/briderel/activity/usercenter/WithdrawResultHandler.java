/*
 * Handles the outcome of a withdrawal request. A what of 0 updates the stored balances, opens
 * WithdrawMoneySuccessActivity with formatted amounts and finishes this screen. A what of 1
 * reports the server error. Unless handleErrorCode returns true, the method then closes the
 * loading dialog and makes the confirm button clickable again.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import app.dialogs.ToastUtils;

 class WithdrawResultHandler extends Handler {

    final WithdrawMoneyActivity activity;

    WithdrawResultHandler(WithdrawMoneyActivity activity){
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    ReturnBean returnBean = (ReturnBean) msg.obj;
                    activity.payPwdDialog.dismiss();
                    // These values stay 0.00 when no account bean is loaded, and the success page
                    // then shows 0.00 for both balances.
                    Double balanceDouble = 0.00;
                    Double drawBalanceDouble = 0.00;
                    Intent intent = new Intent(activity, WithdrawMoneySuccessActivity.class);
                    if (activity.userBean != null && activity.userBean.getUserAccountBean() != null) {

                        // The new balances come from plain subtraction. For example, a balance of
                        // "100.00" minus "30" gives 70.0, which amountFormat formats before it is
                        // saved.
                        balanceDouble = Double.parseDouble(activity.balance) - Double.parseDouble(activity.withdrawalMoney);
                        drawBalanceDouble = Double.parseDouble(activity.drawBalance) - Double.parseDouble(activity.withdrawalMoney);
                        activity.userBean.getUserAccountBean().setBalance(activity.amountFormat.format(balanceDouble));
                        activity.userBean.getUserAccountBean().setDrawBalance(activity.amountFormat.format(drawBalanceDouble));
                        activity.userUtils.saveUserBean(activity.userBean);
                    }
                    // Only text longer than 13 characters that ends with "." loses its dots. For
                    // example, "12345678901234." becomes "12345678901234" before Double.valueOf
                    // parses it.
                    if (activity.withdrawalMoney.length() > 13 && activity.withdrawalMoney.toString().endsWith(".")) {
                        activity.withdrawalMoney = activity.withdrawalMoney.replace(".", "");
                    }
                    intent.putExtra("withdrawalMoney", "" + activity.amountFormat.format(Double.valueOf(activity.withdrawalMoney)));
                    intent.putExtra("balance", activity.amountFormat.format(balanceDouble));
                    intent.putExtra("drawBalance", activity.amountFormat.format(drawBalanceDouble));
                    activity.startActivity(intent);
                    activity.drawBalanceValue.setText(activity.amountFormat.format(drawBalanceDouble));
                    activity.finish();
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    String messageStr = bundle.getString("message");
                    String codeStr = bundle.getString("code");
                    // When handleErrorCode returns true, the method returns here and skips the
                    // dialog dismissal and button reset below. Otherwise the message is shown as a
                    // toast, and the break leads on to those steps.
                    if (!PublicMethod.handleErrorCode(activity, codeStr, messageStr)) {
                        ToastUtils.showMessage(activity, messageStr);
                        break;
                    }
                    return;
                default:
                    break;
            }
            // Reached after a success, after an error shown as a toast, or after an unknown what
            // value.
            activity.publicMethod.dismissDialog(activity.progressDialog);
            activity.confirmButton.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
