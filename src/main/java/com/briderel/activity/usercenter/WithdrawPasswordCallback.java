/*
 * Links the payment password dialog to the withdrawal request. Cancelling makes the confirm button
 * clickable again and closes the dialog. Entering a password shows a loading dialog and submits
 * the withdrawal with that password.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.PayPwdDialog;

import java.math.BigDecimal;

class WithdrawPasswordCallback implements PayPwdDialog.PayPwdDialogCallback
{
    final WithdrawMoneyActivity activity;

    WithdrawPasswordCallback(WithdrawMoneyActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onCancelled()
    {
        // WithdrawResultHandler also makes the confirm button clickable again once a request has
        // finished.
        activity.confirmButton.setClickable(true);
        activity.payPwdDialog.dismiss();
    }

    public void onPasswordEntered(String payPwd)
    {
        activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
        // The request is sent only when both the user bean and its account bean are loaded.
        // toBigInteger truncates rather than rounds, so "12.345" becomes 1234.
        if(activity.userBean != null && activity.userBean.getUserAccountBean() != null)
            try{
                // The amount is sent in hundredths using BigDecimal, so "12.34" becomes "1234".
                // A non-numeric amount throws, is caught here, and no request is sent.
                activity.rechargeService.requestWithdrawal(activity.userBean.getUserno(), "", activity.bankName, activity.bankNo,  activity.userBean.getUserAccountBean().getBankUserName(), (new BigDecimal(activity.withdrawalMoney)).multiply(new BigDecimal(String.valueOf(100))).toBigInteger().toString(), activity.userBean.getUserAccountBean().getBankUserName(), payPwd);
            } catch(Exception e){
                e.printStackTrace();
            }
    }
}
