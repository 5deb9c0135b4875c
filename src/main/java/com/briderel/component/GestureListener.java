/*
 * Turns gesture detector callbacks into the list view's own handlers and fields: down and fling go
 * to its onDown and onFling, a drag adds to mNextY and asks for layout, and taps are mapped to a
 * child and its adapter position before the item listeners hear them.
 */
package com.briderel.component;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch gestures of a VerticalListView: down stops a fling, a drag moves the offset, a fling
 * hands over to the scroller, and a tap or long press on a child reaches the item listeners.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final VerticalListView listView;

    GestureListener(VerticalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (listView) {
            // distanceY is the last Y minus the current Y, so dragging the finger up 30 px adds
            // 30; the change is made while holding the list view's monitor.
            listView.mNextY += (int) distanceY;
        }
        // The new offset takes effect only at the next layout pass.
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Confirmed taps are used so the first tap of a double tap is not taken as a click.
        int index = childAt(e);
        if (index >= 0) {
            View child = listView.getChildAt(index);
            // Child indices count from the first visible item: index 2 with first visible position
            // 10 is position 12.
            int position = listView.getFirstVisiblePosition() + index;
            if (listView.mOnItemClicked != null) {
                listView.mOnItemClicked.onItemClick(listView, child, position, listView.mAdapter.getItemId(position));
            }
            if (listView.mOnItemSelected != null) {
                listView.mOnItemSelected.onItemSelected(listView, child, position, listView.mAdapter.getItemId(position));
            }
        }
        // The tap is consumed even when it hits no child.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int index = childAt(e);
        if (index >= 0 && listView.mOnItemLongClicked != null) {
            int position = listView.getFirstVisiblePosition() + index;
            listView.mOnItemLongClicked.onItemLongClick(listView, listView.getChildAt(index), position,
                    listView.mAdapter.getItemId(position));
        }
    }

    /** Index of the child under the touch, or -1. */
    private int childAt(MotionEvent e) {
        Rect rect = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }
}
