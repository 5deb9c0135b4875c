/*
 * Handles clicks on the multiple field of the order page. Each click builds a new
 * BetAmountKeyboard seeded with the activity's lottery, current field text, bet count and analysis
 * and odds flags, then shows it over the parent layout. The confirmed value goes to a
 * MultiChangeListener that wraps this listener.
 */
package com.briderel.activity.lottery.zc;

import android.view.View;

import com.briderel.component.BetAmountKeyboard;

class BeishuClickListener implements View.OnClickListener {
    final ZcOrderActivity activity;
    /**
     * Holds the field text captured when the listener was bound; the live text is read separately
     * on each click.
     */
    final String beishuStr;
    
    BeishuClickListener(ZcOrderActivity zcorderactivity, String beishustr) {
      this.activity = zcorderactivity;
      this.beishuStr = beishustr;
    }

    @Override
    public void onClick(View view){
        BetAmountKeyboard inputView = new BetAmountKeyboard(activity.mContext);
      // The last argument is the bet count times 2, so 3 bets give 6, the same per-bet factor
      // calcTotalAmount uses.
      inputView.initData(activity.lotNo,beishuStr, activity.beishuEdit.getText().toString(), "" + activity.teamAdapter.getBetCount(), activity.withAnalysis, activity.withSp, activity.teamAdapter.getBetCount() * 2);
      inputView.setUseCoin(activity.betInfo.isGoldLottery());
      inputView.showKeyboard(activity.mContext,activity.parentLayout);
      inputView.setMaxAmount("99999");
      inputView.setConfirmListener(new MultiChangeListener(this));
    }
}
