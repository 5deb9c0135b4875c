package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HvScrollView extends FrameLayout {

    public HvScrollView(Context context) {
        super(context);
    }

    public HvScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
