package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnalysisReferenceFooter extends LinearLayout {

    public AnalysisReferenceFooter(Context context) {
        super(context);
    }

    public AnalysisReferenceFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
