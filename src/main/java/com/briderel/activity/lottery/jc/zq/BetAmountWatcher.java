/*
 * Reacts to each edit of the bet amount on PrizeOptimizationActivity by updating the bottom totals
 * and starting a new OptimizationLoadTask. The activity's amountSetManually flag tells an edit
 * made by setBetAmount from a typed one.
 */
package com.briderel.activity.lottery.jc.zq;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 下注金额输入监听: a new amount is spread again by the chosen optimization type, and the note
 * count and total at the bottom follow it. An amount set through setBetAmount has already been
 * counted there, so only the spreading runs for it.
 */
class BetAmountWatcher implements TextWatcher {
    final PrizeOptimizationActivity activity;

    BetAmountWatcher(PrizeOptimizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag covers one edit only: resetting it here means the next typed change recomputes
        // the total again.
        if (activity.amountSetManually) {
            activity.amountSetManually = false;
        } else {
            activity.computeTotal(activity.getBetAmount());
        }
        activity.new OptimizationLoadTask().execute(false);
    }
}
