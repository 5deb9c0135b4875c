package com.briderel.component.gunqiu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SlideBar extends RelativeLayout {

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTriggerListener {
    }
}
