package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class InstantQuessBaseOddsLayout extends LinearLayout {

    public InstantQuessBaseOddsLayout(Context context) {
        super(context);
    }

    public InstantQuessBaseOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
