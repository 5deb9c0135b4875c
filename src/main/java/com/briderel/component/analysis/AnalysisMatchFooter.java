package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisMatchFooter extends LinearLayout {

    public AnalysisMatchFooter(Context context) {
        super(context);
    }

    public AnalysisMatchFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
