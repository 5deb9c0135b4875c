/*
 * Opens the bet-amount keyboard for the order screen. It fills the keyboard with the lottery
 * number, this listener's subject, the current multiple, the bet count, both pending flags, and an
 * amount of two per bet (5 bets give 10). The gold flag and the theoretical prize are set on the
 * keyboard too. PayResultCallback and PayPasswordCallback then write confirm and amount changes
 * back into the activity.
 */
package com.briderel.activity.lottery.lq;

import android.view.View;

import com.briderel.component.BetAmountKeyboard;

/**
 * Opens the amount keyboard for the order.
 */
class OrderClickListener implements View.OnClickListener {
    final JcLqOrderActivity activity;
    final String subject;

    OrderClickListener(JcLqOrderActivity activity, String subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        BetAmountKeyboard dialog = new BetAmountKeyboard(activity.mContext);
        dialog.initData(activity.lotNo, subject, activity.multipleEdit.getText().toString(), activity.betPanel.getBetCount() + "", activity.hasPendingUpdate, activity.hasPendingSubmit, activity.betPanel.getBetCount() * 2L);
        dialog.setUseCoin(activity.betPojo.isGoldLottery());
        dialog.setTheoreticalPrize(activity.betPanel.getResultText());
        dialog.showKeyboard(activity.mContext, activity.mainLayout);
        dialog.setMaxAmount("99999");

        dialog.setConfirmListener(new PayResultCallback(this));

        dialog.setAmountListener(new PayPasswordCallback(this, dialog));
    }
}
