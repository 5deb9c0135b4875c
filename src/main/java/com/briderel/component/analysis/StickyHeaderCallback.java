/*
 * Listener for taps on the pinned title; it scrolls the against page's list to the tapped group.
 */
package com.briderel.component.analysis;

import android.support.v7.widget.RecyclerView;

import com.talnotec.information.R;

/**
 * Tap on the pinned group title of the against page: the list goes back to that group's title.
 */
class StickyHeaderCallback implements AnalysisStickyHeaderHelper.OnStickyHeaderClickListener {
    final AnalysisAgainstContentLayout layout;

    StickyHeaderCallback(AnalysisAgainstContentLayout layout) {
        this.layout = layout;
    }

    /**
     * The list is looked up by id on each tap. The sticky helper clicks the group's title after
     * this scroll has been laid out.
     */
    @Override
    public void onStickyHeaderClick(int position) {
        ((RecyclerView) layout.findViewById(R.id.analysis_list)).scrollToPosition(position);
    }
}
