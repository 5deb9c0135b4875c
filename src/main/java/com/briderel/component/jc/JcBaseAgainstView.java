package com.briderel.component.jc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class JcBaseAgainstView extends LinearLayout {

    public JcBaseAgainstView(Context context) {
        super(context);
    }

    public JcBaseAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
