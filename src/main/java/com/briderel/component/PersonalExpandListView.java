/*
 * Measures with an AT_MOST height so large that every row is laid out, which makes the list as
 * tall as its content and leaves the scrolling to the parent scroll view.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The function list of the personal centre: an expandable list shown at full height inside the
 * page's scroll view.
 */
public class PersonalExpandListView extends ExpandableListView {

    public PersonalExpandListView(Context context, AttributeSet attrs) {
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
