/*
 * Click listener that removes the GoldLottery's guideView from its parentLayout and adds nothing
 * in its place.
 */
package com.briderel.activity.gold;

import android.view.View;

class CloseViewListener implements View.OnClickListener {
    final GoldLottery lottery;

     CloseViewListener(GoldLottery goldLottery) {
        lottery=goldLottery;
    }

    @Override
     public void onClick(View v) {
        lottery.parentLayout.removeView(lottery.guideView);
    }
}
