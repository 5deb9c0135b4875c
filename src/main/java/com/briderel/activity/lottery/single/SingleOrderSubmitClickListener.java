/*
 * Opens the bet amount keyboard for one order. The keyboard is seeded from the multiple field, the
 * bet count and the stored option flags, and its confirm and amount callbacks are attached.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

import com.briderel.component.BetAmountKeyboard;

class SingleOrderSubmitClickListener implements View.OnClickListener {
    final SingleOrderActivity activity;
    final String orderNo;

    SingleOrderSubmitClickListener(SingleOrderActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View view) {
        BetAmountKeyboard dialog = new BetAmountKeyboard(activity.mContext);
        // getBetCount() * 2L is computed as a long, so 3 bets passes 6 and large counts do not
        // overflow an int.
        dialog.initData(activity.lotno, orderNo,
                activity.beishuEdit.getText().toString(), "" + activity.betCalculator.getBetCount(),
                activity.flagW, activity.flagX, activity.betCalculator.getBetCount() * 2L);

        dialog.setUseCoin(activity.betPojo.isGoldLottery());
        dialog.setTheoreticalPrize(activity.betCalculator.getTheoryPrizeText());
        dialog.showKeyboard(activity.mContext, activity.buyOlderMainLayout);
        dialog.setMaxAmount("99999");
        // Both callbacks are attached after the keyboard is shown, and each keeps this listener to
        // reach the activity.
        dialog.setConfirmListener(new SingleOrderResultCallback(this));
        dialog.setAmountListener(new SingleOrderTextCallback(this, dialog));
    }


}
