package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisChartCircleLayout extends LinearLayout {

    public AnalysisChartCircleLayout(Context context) {
        super(context);
    }

    public AnalysisChartCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
