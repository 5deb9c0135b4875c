package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HappyPokerLayout extends LinearLayout {

    public HappyPokerLayout(Context context) {
        super(context);
    }

    public HappyPokerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
