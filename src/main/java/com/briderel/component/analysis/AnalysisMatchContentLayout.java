package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisMatchContentLayout extends LinearLayout {

    public AnalysisMatchContentLayout(Context context) {
        super(context);
    }

    public AnalysisMatchContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
