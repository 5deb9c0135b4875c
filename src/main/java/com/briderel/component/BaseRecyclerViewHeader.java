package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseRecyclerViewHeader<T> extends LinearLayout {

    public BaseRecyclerViewHeader(Context context) {
        super(context);
    }

    public BaseRecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
