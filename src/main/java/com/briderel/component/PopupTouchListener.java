/*
 * Closes the digital title bar's current popup on a click. The null and isShowing checks make a
 * click with no menu open, or a second click, do nothing.
 */
package com.briderel.component;

import android.view.View;

/**
 * A tap on the dimmed area around the play menu of the title bar closes the menu.
 */
class PopupTouchListener implements View.OnClickListener {
    final CommonDigitalLotteryTopLayout layout;

    PopupTouchListener(CommonDigitalLotteryTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.popupWindow != null && layout.popupWindow.isShowing()) {
            layout.popupWindow.dismiss();
        }
    }
}
