package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisChartTransverseLayout extends LinearLayout {

    public AnalysisChartTransverseLayout(Context context) {
        super(context);
    }

    public AnalysisChartTransverseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
