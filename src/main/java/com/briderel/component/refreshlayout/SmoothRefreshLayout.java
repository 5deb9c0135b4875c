package com.briderel.component.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class SmoothRefreshLayout extends ViewGroup {

    public SmoothRefreshLayout(Context context) {
        super(context);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
    }

    public interface h_2 {
    }
}
