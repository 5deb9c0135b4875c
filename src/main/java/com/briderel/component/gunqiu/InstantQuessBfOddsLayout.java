package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InstantQuessBfOddsLayout extends LinearLayout {

    public InstantQuessBfOddsLayout(Context context) {
        super(context);
    }

    public InstantQuessBfOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
