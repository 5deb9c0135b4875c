package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JcAnalysisProfitLossLayout extends LinearLayout {

    public JcAnalysisProfitLossLayout(Context context) {
        super(context);
    }

    public JcAnalysisProfitLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
