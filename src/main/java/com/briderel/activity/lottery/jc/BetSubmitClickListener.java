/*
 * Opens a bet amount keyboard when the submit view is clicked, seeding it from the orders
 * activity's multiplier text, bet calculator, loading flags and gold-lottery flag. Confirmation
 * goes to SelectionStateListener, which receives this listener. Amount changes go to
 * TextUpdateListener, which receives this listener and the keyboard.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

import com.briderel.component.BetAmountKeyboard;

class BetSubmitClickListener implements View.OnClickListener {
    final JCOrdersActivity activity;
    final String option;

    BetSubmitClickListener(JCOrdersActivity activity, String option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        BetAmountKeyboard keyboard = new BetAmountKeyboard(activity.context);
        // The last argument is twice the calculator's bet amount, for example 8 when the bet
        // amount is 4.
        keyboard.initData(activity.lotno, option, activity.beishuEdit.getText().toString(), activity.calculator.getBetAmount() + "", activity.isLoading, activity.isSubmitting, activity.calculator.getBetAmount() * 2);
        keyboard.setUseCoin(activity.betAndGift.isGoldLottery());
        keyboard.setTheoreticalPrize(activity.calculator.getPrizeText());
        keyboard.showKeyboard(activity.context, activity.mainLayout);

        keyboard.setMaxAmount("99999");

        keyboard.setConfirmListener(new SelectionStateListener(this));
        keyboard.setAmountListener(new TextUpdateListener(this, keyboard));
    }
}
