/*
 * Handles a tap on one bank-card row: clears every card's selection through the adapter, marks the
 * card at the stored position, redraws the list, then passes that card's id to the hosting
 * BankCardListActivity, which the adapter's context must be.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.activity.usercenter.account.BankCardListActivity;
import com.briderel.model.BankCardInfo;

class BankCardClickListener implements View.OnClickListener {
    final BankCardListAdapter adapter;
    final int position;

    BankCardClickListener(BankCardListAdapter bankCardListAdapter, int index) {
        super();
        adapter = bankCardListAdapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        adapter.resetSelection();
        ((BankCardInfo) adapter.bankCardList.get(position)).setClick(true);
        adapter.notifyDataSetChanged();
        ((BankCardListActivity) adapter.context).setSelectedCardId(((BankCardInfo) adapter.bankCardList.get(position)).getId());
    }
}
