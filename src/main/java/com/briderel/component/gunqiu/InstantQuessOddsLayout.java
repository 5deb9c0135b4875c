package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InstantQuessOddsLayout extends LinearLayout {

    public InstantQuessOddsLayout(Context context) {
        super(context);
    }

    public InstantQuessOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
