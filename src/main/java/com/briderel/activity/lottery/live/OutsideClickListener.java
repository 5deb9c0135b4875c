/*
 * A scroll listener on FootBallLiveActivity's score list that copies the first visible row into
 * activity.scrollPosition.
 */
package com.briderel.activity.lottery.live;

import android.widget.AbsListView;

/**
 * Remembers the first visible row of the score list, so a reload keeps the user's place;
 * switchDate sets it back to 0.
 */
class OutsideClickListener implements AbsListView.OnScrollListener {
    final FootBallLiveActivity activity;

    OutsideClickListener(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is acted on, so the position is saved once when a scroll settles
        // rather than on every frame. onScroll itself does nothing.
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.scrollPosition = view.getFirstVisiblePosition();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
