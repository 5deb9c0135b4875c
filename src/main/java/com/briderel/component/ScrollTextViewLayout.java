package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrollTextViewLayout extends LinearLayout {

    public ScrollTextViewLayout(Context context) {
        super(context);
    }

    public ScrollTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
