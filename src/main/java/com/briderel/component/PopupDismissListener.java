/*
 * Sets the title arrow back to the down picture when a play menu closes. Each constructor takes
 * the arrow from one kind of title bar at construction time, so the ImageView held then is the one
 * that changes, even if the layout's field is replaced later.
 */
package com.briderel.component;

import android.widget.PopupWindow;

import com.talnotec.information.R;

/**
 * Close of the play-method menu of the high-frequency and K3 title bars: the title arrow points
 * down again.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final android.widget.ImageView arrow;

    PopupDismissListener(CommonHighLotteryTopLayout layout) {
        this.arrow = layout.imageArrowUp;
    }

    PopupDismissListener(LotteryK3TopLayout layout) {
        this.arrow = layout.imageArrowUp;
    }

    @Override
    public void onDismiss() {
        arrow.setBackgroundResource(R.drawable.comm_arrow_down);
    }
}
