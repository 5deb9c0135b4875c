/*
 * Relays adapter events to the VerticalListView. A change sets the view's data-changed flag, and
 * an invalidation calls reset; both then ask for a redraw and a new layout.
 */
package com.briderel.component;

import android.database.DataSetObserver;

/**
 * Watches the adapter of a VerticalListView: a change rebuilds the children at the same offset
 * on the next layout, an invalidation starts the list over.
 */
class AdapterDataObserver extends DataSetObserver {
    final VerticalListView listView;

    AdapterDataObserver(VerticalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        synchronized (listView) {
            // The flag is written while holding the list view's monitor. The requestLayout call
            // after it lets the next layout pass act on the flag.
            listView.mDataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
