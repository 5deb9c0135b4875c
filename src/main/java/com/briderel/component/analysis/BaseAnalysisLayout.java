package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseAnalysisLayout<T> extends LinearLayout {

    public BaseAnalysisLayout(Context context) {
        super(context);
    }

    public BaseAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TabClickListener {
    }
}
