package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisChartArrowLayout extends LinearLayout {

    public AnalysisChartArrowLayout(Context context) {
        super(context);
    }

    public AnalysisChartArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
