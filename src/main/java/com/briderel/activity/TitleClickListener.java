/*
 * A tap on the title bar calls setSelection(0) on BuyActivity's listView, which scrolls the
 * lottery hall back to its first row.
 */
package com.briderel.activity;

import android.view.View;

/**
 * A tap on the title bar brings the lottery list back to its top.
 */
class TitleClickListener implements View.OnClickListener {

    final BuyActivity activity;

    TitleClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setSelection(0);
    }
}
