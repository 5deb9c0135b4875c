/*
 * Overrides only the height measurement, so the list always measures every row and reports their
 * total height instead of the height its parent offers.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that shows all of its rows at full height, for lists placed inside a scroll view.
 */
public class QmcListView extends ListView {

    public QmcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 stays within the size bits of a MeasureSpec, so the AT_MOST mode
        // is kept and the limit is never reached.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
