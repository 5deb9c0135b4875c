/*
 * On click, swaps guide views on a GoldLottery: the current guideView leaves parentLayout and the
 * view built by createNextGuideView() is added in its place.
 */
package com.briderel.activity.gold;

import android.view.View;

class RemoveAndAddViewListener implements View.OnClickListener {
    final GoldLottery lottery;

     RemoveAndAddViewListener(GoldLottery goldLottery) {
        lottery=goldLottery;
    }

    @Override
     public void onClick(View view) {
        lottery.parentLayout.removeView(lottery.guideView);
        lottery.parentLayout.addView(lottery.createNextGuideView());
    }
}
