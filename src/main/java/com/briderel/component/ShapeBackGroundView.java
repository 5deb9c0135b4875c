package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeBackGroundView extends LinearLayout {

    public ShapeBackGroundView(Context context) {
        super(context);
    }

    public ShapeBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
