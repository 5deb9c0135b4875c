package com.briderel.component.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectorButton extends LinearLayout {

    public SelectorButton(Context context) {
        super(context);
    }

    public SelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSelectorChangeListener {
    }
}
