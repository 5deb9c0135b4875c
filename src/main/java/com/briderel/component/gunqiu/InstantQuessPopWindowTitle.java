package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InstantQuessPopWindowTitle extends LinearLayout {

    public InstantQuessPopWindowTitle(Context context) {
        super(context);
    }

    public InstantQuessPopWindowTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
