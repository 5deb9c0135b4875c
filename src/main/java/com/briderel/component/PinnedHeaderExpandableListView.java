package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView {

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnHeaderUpdateListener {
    }
}
