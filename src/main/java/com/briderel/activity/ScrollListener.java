/*
 * Keeps BuyActivity's titleImage in step with scrolling: on every scroll callback, the first
 * visible row picks an entry of titleImageResIds.
 */
package com.briderel.activity;

import android.widget.AbsListView;

/**
 * Shows the title picture that belongs to the first visible row of the lottery list; rows past
 * the last picture keep the last one.
 */
class ScrollListener implements AbsListView.OnScrollListener {

    final BuyActivity activity;

    ScrollListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with three pictures, row 5 at the top gives index 2. titleImageResIds must not
        // be empty, or the index becomes -1.
        int index = Math.min(firstVisibleItem, activity.titleImageResIds.length - 1);
        activity.titleImage.setImageResource(activity.titleImageResIds[index]);
    }
}
