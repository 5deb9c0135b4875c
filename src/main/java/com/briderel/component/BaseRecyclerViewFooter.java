package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseRecyclerViewFooter<T> extends LinearLayout {

    public BaseRecyclerViewFooter(Context context) {
        super(context);
    }

    public BaseRecyclerViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
