/*
 * Closes the high-frequency title bar's play menu when the clicked view is tapped. The layout's
 * popupWindow field is read at each click, so it acts on whichever window is current.
 */
package com.briderel.component;

import android.view.View;

/**
 * A tap on the dimmed area around the play menu of the high-frequency title bar closes the menu.
 */
class OutsideClickListener implements View.OnClickListener {
    final CommonHighLotteryTopLayout layout;

    OutsideClickListener(CommonHighLotteryTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.popupWindow != null && layout.popupWindow.isShowing()) {
            layout.popupWindow.dismiss();
        }
    }
}
