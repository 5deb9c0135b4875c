/*
 * On click, removes the GoldLottery's guideView from parentLayout, the same step CloseViewListener
 * and RemoveViewListener take.
 */
package com.briderel.activity.gold;

import android.view.View;

class DismissViewListener implements View.OnClickListener {
    final GoldLottery lottery;

     DismissViewListener(GoldLottery goldLottery) {
        lottery=goldLottery;
    }

    @Override
     public void onClick(View view) {
        lottery.parentLayout.removeView(lottery.guideView);
    }
}
