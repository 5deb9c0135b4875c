/*
 * Click listener on GoldLottery's first guide. It detaches guideView from parentLayout instead of
 * hiding it, so a repeat click finds no child and changes nothing.
 */
package com.briderel.activity.gold;

import android.view.View;

/**
 * 金彩第一页引导 点击空白处: removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class GuideViewClickListener implements View.OnClickListener {
    final GoldLottery activity;

    GuideViewClickListener(GoldLottery activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.parentLayout.removeView(activity.guideView);
    }
}
