package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisChartColumnLayout extends LinearLayout {

    public AnalysisChartColumnLayout(Context context) {
        super(context);
    }

    public AnalysisChartColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
