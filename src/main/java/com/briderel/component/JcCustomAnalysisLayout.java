package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JcCustomAnalysisLayout extends LinearLayout {

    public JcCustomAnalysisLayout(Context context) {
        super(context);
    }

    public JcCustomAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
