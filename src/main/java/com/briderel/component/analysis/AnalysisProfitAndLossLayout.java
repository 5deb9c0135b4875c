package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisProfitAndLossLayout extends LinearLayout {

    public AnalysisProfitAndLossLayout(Context context) {
        super(context);
    }

    public AnalysisProfitAndLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
