/*
 * Each run only requests a new layout pass of the held VerticalListView. Nothing here reposts or
 * stops the run.
 */
package com.briderel.component;

/**
 * Next frame of a VerticalListView scroll: lays the list out again while its scroller runs.
 */
class ScrollRunnable implements Runnable {
    final VerticalListView listView;

    ScrollRunnable(VerticalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
