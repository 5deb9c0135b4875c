/*
 * Holds the analysis list layout. On every scroll change of the view it is attached to, it asks
 * that layout's mRecyclerView to invalidate its item decorations so they are drawn again.
 */
package com.briderel.component;

import android.view.View;

/**
 * Scroll of an analysis list: its item decorations (the sticky section headers) are drawn again
 * for the new position.
 */
class ScrollChangeListener implements View.OnScrollChangeListener {
    final BaseAnalysisListLayout layout;

    ScrollChangeListener(BaseAnalysisListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        layout.mRecyclerView.invalidateItemDecorations();
    }
}
