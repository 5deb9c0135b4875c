package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InstantQuessRqOddsLayout extends LinearLayout {

    public InstantQuessRqOddsLayout(Context context) {
        super(context);
    }

    public InstantQuessRqOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
