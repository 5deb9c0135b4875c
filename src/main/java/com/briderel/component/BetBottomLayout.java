package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BetBottomLayout extends LinearLayout {

    public BetBottomLayout(Context context) {
        super(context);
    }

    public BetBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface BetBottomListener {
    }
}
