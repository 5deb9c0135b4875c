/*
 * Handles a tap on the card list. It records the tapped row in the activity, then starts a
 * recharge through it with the card number, the account's mobile id and the bank name.
 */
package com.briderel.activity.usercenter.account;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.model.BankCardListBean;

/**
 * 点击银行卡: pays with the tapped card. The user's bound mobile number goes with the request.
 */
class PopConfirmCallback implements AdapterView.OnItemClickListener {
    final CommonBankCardListActivity activity;

    PopConfirmCallback(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            BankCardListBean cardBean = activity.bankCardList.get(position);
            // selectedPosition is stored before the request starts, so it already names the tapped
            // row while startRecharge runs.
            activity.selectedPosition = position;
            activity.startRecharge(cardBean.getBankCardNo(),
                    activity.userBean.getUserAccountBean().getMobileId(), cardBean.getBankName());
        } catch (Exception e) {
            // A position outside bankCardList or a missing user account ends here, and the tap
            // does nothing more.
            e.printStackTrace();
        }
    }
}
