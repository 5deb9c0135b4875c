/*
 * Bound to one title bar and the page it showed when the menu opened. It turns a pick into a call
 * to that bar's click listener.
 */
package com.briderel.component;

/**
 * A pick in the football play menu goes to the title bar's listener as its play type, with the
 * page the bar showed when the menu opened and the play's name for the title.
 */
class PlayMethodSelectListener2 implements PlayMethodWindow2.OnPlayMethodSelectListener {
    final CommonJCLotteryTopLayout layout;
    final int position;

    PlayMethodSelectListener2(CommonJCLotteryTopLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onPlayMethodSelected(int index, String name) {
        if (layout.commonTopViewClickListener != null) {
            // The play name is passed as both the third and the fourth argument. When the bar has
            // no listener, the pick is dropped.
            layout.commonTopViewClickListener.onSelected(index, position, name, name);
        }
    }
}
