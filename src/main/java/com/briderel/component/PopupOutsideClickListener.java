/*
 * Passes every click on to the common title bar's dissmiss method, which does the closing; the
 * clicked view is not read.
 */
package com.briderel.component;

import android.view.View;

/**
 * A tap outside the play-method grids closes the menu.
 */
class PopupOutsideClickListener implements View.OnClickListener {
    final CommonLotteryTopLayout layout;

    PopupOutsideClickListener(CommonLotteryTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.dissmiss();
    }
}
