/*
 * Reads the layout's imageArrowUp field at each close and gives it the down-arrow background. The
 * field is read at that moment, not held from construction.
 */
package com.briderel.component;

import android.widget.PopupWindow;

import com.talnotec.information.R;

/**
 * Close of the play-method menu of the common lottery title bar: the title arrow points down
 * again.
 */
class PopupDismissListener3 implements PopupWindow.OnDismissListener {
    final CommonLotteryTopLayout layout;

    PopupDismissListener3(CommonLotteryTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        layout.imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_down);
    }
}
