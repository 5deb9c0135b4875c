/*
 * Scroll listener that calls the sticky helper's update on every scroll step, in either direction.
 */
package com.briderel.component.analysis;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll of the against page list: the pinned group title follows.
 */
class StickyScrollListener extends RecyclerView.OnScrollListener {
    final AnalysisStickyHeaderHelper helper;

    StickyScrollListener(AnalysisAgainstContentLayout layout, AnalysisStickyHeaderHelper helper) {
        this.helper = helper;
    }

    /**
     * This also runs with zero deltas after a layout pass, so the pinned title follows data
     * changes as well as finger scrolls.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        helper.update();
    }
}
