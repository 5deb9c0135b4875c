package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YaoyiyaoSwitch extends View {

    public YaoyiyaoSwitch(Context context) {
        super(context);
    }

    public YaoyiyaoSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
