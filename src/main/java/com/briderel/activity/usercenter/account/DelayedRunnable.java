package com.briderel.activity.usercenter.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按银行卡: asks to unbind the pressed card. selectedPosition marks the card that
 * removeBankCard drops once the unbind succeeds.
 */
class DelayedRunnable implements AdapterView.OnItemLongClickListener {
    final CommonBankCardListActivity activity;

    DelayedRunnable(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.showUnbindDialog(activity.bankCardList.get(position));
        return true;
    }
}
