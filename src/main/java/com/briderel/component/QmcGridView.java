/*
 * Measures with an AT_MOST height so large that every row is laid out, so the grid grows to fit
 * all its cells and does no scrolling of its own.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that shows all of its cells at full height, for grids placed inside a scroll view or a
 * popup.
 */
public class QmcGridView extends GridView {

    public QmcGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two because the top two bits of a measure spec hold its mode; the
        // result is the largest size that still fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
