package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InstantQuessAgainstOddsLayout extends LinearLayout {

    public InstantQuessAgainstOddsLayout(Context context) {
        super(context);
    }

    public InstantQuessAgainstOddsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
