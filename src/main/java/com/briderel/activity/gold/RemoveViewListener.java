/*
 * Click listener that detaches the GoldLottery's guideView from parentLayout and adds nothing in
 * its place.
 */
package com.briderel.activity.gold;

import android.view.View;

class RemoveViewListener implements View.OnClickListener {
    final GoldLottery lottery;

     RemoveViewListener(GoldLottery goldLottery) {
        lottery=goldLottery;
    }

    @Override
     public void onClick(View view) {
        lottery.parentLayout.removeView(lottery.guideView);
    }
}
